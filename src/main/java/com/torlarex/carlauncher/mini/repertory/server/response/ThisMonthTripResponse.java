package com.torlarex.carlauncher.mini.repertory.server.response;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * This month's totals: times in seconds, distances in metres.
 */
@Data
@Accessors(chain = true)
public class ThisMonthTripResponse {
    private Integer tripCount;
    private Long distance;
    private Long avgDistance;
    private Long dtime;
    private Long avgDtime;
}
