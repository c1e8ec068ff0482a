/*
 * Is itself a list of app types, each pairing a numeric type code with a name, so callers iterate
 * the response directly.
 */
package com.torlarex.carlauncher.mini.repertory.server.response;

import java.util.ArrayList;

import lombok.Data;
import lombok.experimental.Accessors;

public class AppEntityTypeResponse extends ArrayList<AppEntityTypeResponse.AppEntityType> {

    @Data
    @Accessors(chain = true)
    public static class AppEntityType {
        private Integer type;
        private String name;
    }

}
