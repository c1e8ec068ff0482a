/*
 * Derives a tag string with a fixed prefix and turns the message into text with String.valueOf, so
 * a null message becomes "null".
 */
package com.torlarex.carlauncher.mini.common;

public class Logger {

    /**
     * A Class tag uses its simple name, a String tag is used as is, and any other object uses its
     * class's simple name. A null tag throws at getClass.
     */
    public static void log(Object tag, Object msg) {
        String msgString;
        String tagString;

        if (tag instanceof Class) {
            tagString = "DUDU-LAUNCHER-" + ((Class) tag).getSimpleName();
            msgString = String.valueOf(msg);
        } else if (tag instanceof String) {
            tagString = "DUDU-LAUNCHER-" + tag;
            msgString = String.valueOf(msg);
        } else {
            tagString = "DUDU-LAUNCHER-" + tag.getClass().getSimpleName();
            msgString = String.valueOf(msg);
        }
    }

    /**
     * There is no String branch here: a tag "Net" gives the suffix "String", not "Net".
     */
    public static void logSimple(Object tag, Object msg) {
        String tagString;
        String msgString;

        if (tag instanceof Class) {
            tagString = "DUDU-LAUNCHER-" + ((Class) tag).getSimpleName();
            msgString = String.valueOf(msg);
        } else {
            tagString = "DUDU-LAUNCHER-" + tag.getClass().getSimpleName();
            msgString = String.valueOf(msg);
        }
    }
}
