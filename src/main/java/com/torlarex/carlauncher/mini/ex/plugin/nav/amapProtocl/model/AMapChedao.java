/*
 * Plain data holder for a drive-way record: a size, an enabled flag and a list of nested WayInfo
 * entries, each with an icon value and a number. Every setter returns the object itself, so a
 * record can be filled in one chained expression. toString prints all fields, and the list is
 * printed through each WayInfo's own toString.
 */
package com.torlarex.carlauncher.mini.ex.plugin.nav.amapProtocl.model;

import java.util.List;

public class AMapChedao{

    /**
     * Stored separately from drive_way_info; nothing here keeps it equal to the list's length.
     */
    private int drive_way_size;
    private boolean drive_way_enabled;
    /**
     * Null until setDrive_way_info is called, and toString then prints null.
     */
    private List<WayInfo> drive_way_info;

    public static class WayInfo{
        private int drive_way_lane_Back_icon;
        private int drive_way_number;

        public int getDrive_way_lane_Back_icon() {
            return drive_way_lane_Back_icon;
        }

        public int getDrive_way_number() {
            return drive_way_number;
        }

        /**
         * Returns this so calls can chain, e.g. new
         * WayInfo().setDrive_way_number(2).setDrive_way_lane_Back_icon(5).
         */
        public WayInfo setDrive_way_lane_Back_icon(int drive_way_lane_Back_icon) {
            this.drive_way_lane_Back_icon = drive_way_lane_Back_icon;
            return this;
        }

        public WayInfo setDrive_way_number(int drive_way_number) {
            this.drive_way_number = drive_way_number;
            return this;
        }

        @Override
        public String toString() {
            return "WayInfo{" +
                    "drive_way_number=" + drive_way_number +
                    ", drive_way_lane_Back_icon=" + drive_way_lane_Back_icon +
                    '}';
        }
    }

    public List<WayInfo> getDrive_way_info() {
        return drive_way_info;
    }

    public int getDrive_way_size() {
        return drive_way_size;
    }

    public boolean isDrive_way_enabled() {
        return drive_way_enabled;
    }

    public AMapChedao setDrive_way_enabled(boolean drive_way_enabled) {
        this.drive_way_enabled = drive_way_enabled;
        return this;
    }

    /**
     * The caller's list is kept by reference, so later changes to it show through
     * getDrive_way_info.
     */
    public AMapChedao setDrive_way_info(List<WayInfo> drive_way_info) {
        this.drive_way_info = drive_way_info;
        return this;
    }

    public AMapChedao setDrive_way_size(int drive_way_size) {
        this.drive_way_size = drive_way_size;
        return this;
    }


    @Override
    public String toString() {
        return "AMapChedao{" +
                "drive_way_enabled=" + drive_way_enabled +
                ", drive_way_size=" + drive_way_size +
                ", drive_way_info=" + drive_way_info +
                '}';
    }
}
