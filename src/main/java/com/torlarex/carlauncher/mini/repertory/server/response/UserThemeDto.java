/*
 * Describes one theme together with its author's nickname and avatar, its package and version
 * data, its descriptive texts and its rating totals; Lombok generates accessors and chainable
 * setters.
 */
package com.torlarex.carlauncher.mini.repertory.server.response;

import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@ToString
@Accessors(chain = true)
public class UserThemeDto {
    /**
     * 用户名
     */
    private String nickName;
    /**
     * 用户头像
     */
    private String userPic;
    /**
     * 主题名称
     */
    private String themeName;

    /**
     * 主题背景
     */
    private String themePic;

    private Long id;

    private Integer version;

    private String apkPackage;

    private String versionName;

    private Integer downTime;


    /**
     * Both rating fields are boxed Integers, so either may be null when unset.
     */
    private Integer totalScore;//总分
    private Integer scoringCount;//参与分数总人数

    private String about;

    private String updateInfo;
}
