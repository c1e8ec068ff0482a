/*
 * Holds a list of theme update entries, each with an id, an apk package name and a version, as
 * chained Lombok beans.
 */
package com.torlarex.carlauncher.mini.repertory.server.response;

import java.util.ArrayList;

import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

public class ThemeUpdateResponse extends ArrayList<ThemeUpdateResponse.UserThemeUpdateDto> {
    @Data
    @ToString
    @Accessors(chain = true)
    public static class UserThemeUpdateDto {
        private Integer version;
        private String apkPackage;
        private Long id;
    }
}
