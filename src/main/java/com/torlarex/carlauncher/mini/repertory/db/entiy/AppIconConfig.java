/*
 * Holds one app icon override: the package it applies to, a display title and the path of the
 * image to show. Each setter returns the same object so calls can chain.
 */
package com.torlarex.carlauncher.mini.repertory.db.entiy;

/**
 * 应用图标配置
 */

public class AppIconConfig {
    /**
     * Prefix text for night theme entries; nothing in this class adds it or checks for it.
     */
    public static final String NIGHT_START_MAERK = "NIGHT:";//夜间主题模式标记

    public AppIconConfig() {
    }

    public AppIconConfig(String packname, String title, String iconpath) {
        this.packname = packname;
        this.title = title;
        this.iconpath = iconpath;
    }

    /**
     * All three fields start as null when the no-argument constructor is used.
     */
    private String packname;//包名
    private String title;//标题
    private String iconpath;//图片路径

    public String getIconpath() {
        return iconpath;
    }

    public String getPackname() {
        return packname;
    }

    public String getTitle() {
        return title;
    }

    public AppIconConfig setIconpath(String iconpath) {
        this.iconpath = iconpath;
        return this;
    }

    public AppIconConfig setPackname(String packname) {
        this.packname = packname;
        return this;
    }

    public AppIconConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        return "AppIconConfig{" +
                "packname='" + packname + '\'' +
                ", title='" + title + '\'' +
                ", iconpath='" + iconpath + '\'' +
                '}';
    }
}
