/*
 * Holds the full details of one app entry as plain fields. Lombok generates the getters, setters,
 * equals, hashCode and toString, and the setters return this so several values can be set in one
 * expression.
 */
package com.torlarex.carlauncher.mini.repertory.server.response;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class AppEntityInfoResponse {
    private Long id;
    /**
     * Times are kept as strings here, not as parsed date types.
     */
    private String modifyTime;
    private String sname;
    private String about;
    private String apkPackage;
    private Long newestUpdate;
    private Integer version;
    private String versionName;
    private Integer downTime;
    private String icon;
    private String pic;
    private String type;
    private String updateMessage;
    private Integer updateType;
    private String url;
    private Long apkSize;
    private String createTime;
    private String updateUser;
    private Integer minSdk;
}
