/*
 * Holds an app update's version number, about text and url, with chained Lombok setters.
 */
package com.torlarex.carlauncher.mini.repertory.server.response;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class AppUpdateResponse {
    private Integer version;
    private String about;
    private String url;
}
