package com.torlarex.libs.filepicker2.util;

public class PathUtils {

    /**
     * True for null or "" (a path of spaces is not empty).
     */
    public static boolean isEmpty(String path) {
        return path == null || path.length() == 0;
    }
}
