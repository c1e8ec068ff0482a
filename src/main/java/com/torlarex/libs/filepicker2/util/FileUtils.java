package com.torlarex.libs.filepicker2.util;

import java.io.File;
import java.io.FileFilter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileUtils {

    /**
     * Lists path through filter: folders first, then files, each by name ignoring case. Hidden
     * entries (name starting with '.') only with includeHidden, folders not with filterDirs, and
     * files longer than sizeLimit bytes not when sizeLimit is above 0. An unreadable path gives an
     * empty list.
     */
    public static List<File> getFileList(String path, FileFilter filter, boolean filterDirs,
                                         boolean includeHidden, long sizeLimit) {
        List<File> list = new ArrayList<>();
        File[] files = new File(path).listFiles(filter);
        if (files == null) {
            return list;
        }
        for (File file : files) {
            if (!includeHidden && file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory() ? filterDirs : (sizeLimit > 0 && file.length() > sizeLimit)) {
                continue;
            }
            list.add(file);
        }
        Collections.sort(list, (a, b) -> {
            if (a.isDirectory() != b.isDirectory()) {
                return a.isDirectory() ? -1 : 1;
            }
            return a.getName().compareToIgnoreCase(b.getName());
        });
        return list;
    }

    /**
     * Size with a unit in steps of 1024, e.g. 512 gives "512B" and 1536 gives "1.50KB".
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1073741824) {
            return df.format(size / 1048576.0) + "MB";
        }
        return df.format(size / 1073741824.0) + "GB";
    }
}
