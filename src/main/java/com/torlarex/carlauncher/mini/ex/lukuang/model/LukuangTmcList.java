/*
 * Chainable holder for an enabled flag, a declared size and a list of TmcItem entries, each of
 * which keeps only a status.
 */
package com.torlarex.carlauncher.mini.ex.lukuang.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 路况数据
 */

public class LukuangTmcList {

    private boolean use;

    /**
     * Independent of tmcInfos: after setSize(5) on a fresh object, getSize returns 5 while
     * getTmcInfos().size() is 0.
     */
    private int size;

    public LukuangTmcList setEnabled(boolean use) {
        this.use = use;
        return this;
    }

    /**
     * Empty by default, so callers can iterate without a null check until a setter replaces it.
     */
    private List<TmcItem> tmcInfos = new ArrayList<>(0);

    public List<TmcItem> getTmcInfos() {
        return tmcInfos;
    }

    public boolean isEnabled() {
        return use;
    }

    public int getSize() {
        return size;
    }

    public LukuangTmcList setSize(int size) {
        this.size = size;
        return this;
    }

    /**
     * 设置 路况数据
     */
    public LukuangTmcList setTmcInfos(List<TmcItem> tmcInfos) {
        // Keeps the passed list by reference; passing null makes getTmcInfos return null.
        this.tmcInfos = tmcInfos;
        return this;
    }

    public static class TmcItem {
        private int status;

        public int getStatus() {
            return status;
        }

        // 不保存该值，仅用于链式调用
        public TmcItem setIndex(int index) {
            return this;
        }

        // 不保存该值，仅用于链式调用
        public TmcItem setLength(int length) {
            return this;
        }

        public TmcItem setStatus(int status) {
            this.status = status;
            return this;
        }
    }
}
