package com.torlarex.carlauncher.mini.common.util;

/**
 * Names a heading by the nearest of the eight compass points.
 */
public class DirectionUtils {

    private static final String[] NAMES = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    /**
     * Degrees clockwise from north; each name covers 45 degrees centred on its point, e.g. 350
     * and 10 are both "北", 100 is "东".
     */
    public static String getDirectionName(float direction) {
        int index = Math.round(((direction % 360) + 360) % 360 / 45f) % 8;
        return NAMES[index];
    }
}
