/*
 * A page of short app entries, built on PageResponse with AppSimpleInfoDto as its item type.
 */
package com.torlarex.carlauncher.mini.repertory.server.response;

import lombok.Data;
import lombok.experimental.Accessors;

public class AppSimpleInfoResponse extends PageResponse<AppSimpleInfoResponse.AppSimpleInfoDto> {

    /**
     * Keeps only a subset of the full app entry's fields, with chained Lombok setters.
     */
    @Data
    @Accessors(chain = true)
    public static class AppSimpleInfoDto {
        private Long id;
        private String sname;
        private String apkPackage;
        private Integer version;
        private String versionName;
        private Integer downTime;
        private String icon;
    }
}
