/*
 * Serializable options of the image list, filled through the chained Builder. Each Builder owns
 * one config and writes every setter straight into it. build() returns that same object, so
 * Builder calls made after build() still change the config already handed out.
 */
package com.torlarex.libs.imageselect.config;

import java.io.Serializable;

/**
 * Options of the image list screen, built with {@link Builder}.
 */
public class ISListConfig implements Serializable {
    public boolean multiSelect;
    // this selector keeps no picks between openings, offers no camera cell and no crop step,
    // so only false is honoured for these three
    public boolean rememberSelected;
    public boolean needCamera;
    public boolean needCrop;
    /**
     * Nine unless maxNum is called; multiSelect is a separate flag and defaults to false.
     */
    public int maxNum = 9;
    public String title;
    public int titleColor;
    public int titleBgColor;
    public int btnBgColor;
    /**
     * Color values are ints, and each stays 0 when its setter is never called.
     */
    public int statusBarColor;

    public static class Builder {
        /**
         * Created along with the Builder, so even a Builder with no setters called yields a config
         * with the defaults above.
         */
        private final ISListConfig config = new ISListConfig();

        public Builder multiSelect(boolean multiSelect) {
            config.multiSelect = multiSelect;
            return this;
        }

        public Builder rememberSelected(boolean rememberSelected) {
            config.rememberSelected = rememberSelected;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            config.needCamera = needCamera;
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            config.needCrop = needCrop;
            return this;
        }

        public Builder maxNum(int maxNum) {
            config.maxNum = maxNum;
            return this;
        }

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            config.titleColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            config.titleBgColor = color;
            return this;
        }

        public Builder btnBgColor(int color) {
            config.btnBgColor = color;
            return this;
        }

        public Builder statusBarColor(int color) {
            config.statusBarColor = color;
            return this;
        }

        public ISListConfig build() {
            // No copy and no checks: each call returns the same instance with the values exactly
            // as set.
            return config;
        }
    }
}
