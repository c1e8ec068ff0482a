/*
 * Holds recommended trips as a plain list, each element a Lombok bean whose chained setters return
 * the DTO itself.
 */
package com.torlarex.carlauncher.mini.repertory.server.response;

import java.util.ArrayList;

import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

public class RecommendTripResponse extends ArrayList<RecommendTripResponse.RecommendTripDto> {

    @Data
    @ToString
    @Accessors(chain = true)
    public static class RecommendTripDto {
        private Long id;
        private Double endLat;
        private Double endLon;
        private Integer tirpCount;
        private Integer dtime;
    }
}
