/*
 * Plain record of an app entry's display name, class or package string, mark number and flags;
 * toString leaves flags out.
 */
package com.torlarex.carlauncher.mini.ex.app;

public class AppInfo {
    /**
     * Both constructors overwrite this default of 1.
     */
    public int appMark = 1;
    public String clazz;
    public CharSequence name;
    /**
     * Stays 0 unless the four-argument constructor is used.
     */
    public int flags;

    public AppInfo(CharSequence name, String clazz, int appMark) {
        this.appMark = appMark;
        this.name = name;
        this.clazz = clazz;
    }

    @Override
    public String toString() {
        return "AppInfo{" +
                "appMark=" + appMark +
                ", clazz='" + clazz + '\'' +
                ", name=" + name +
                '}';
    }

    public AppInfo(CharSequence name, String clazz, int appMark, int flags) {
        this.appMark = appMark;
        this.name = name;
        this.clazz = clazz;
        this.flags = flags;
    }


}
