package com.torlarex.libs.filepicker2;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Filter of the picker's listings: folders always pass, files pass when their extension is one
 * of the given types (any file when no types are given). Extensions compare without case.
 */
public class PathStack implements FileFilter {
    private String[] types;

    public PathStack(String[] types) {
        this.types = types;
    }

    @Override
    public boolean accept(File file) {
        if (file.isDirectory() || types == null || types.length == 0) {
            return true;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String type : types) {
            if (name.endsWith("." + type.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
