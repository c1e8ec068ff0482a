package com.torlarex.carlauncher.mini.repertory.db;

import java.util.List;

/**
 * One page of rows from DbManage.page, with the count of all rows.
 */
public class PageRes<T> {

    private long total;

    private List<T> list;

    public long getTotal() {
        return total;
    }

    public PageRes<T> setTotal(long total) {
        this.total = total;
        return this;
    }

    public List<T> getList() {
        return list;
    }

    public PageRes<T> setList(List<T> list) {
        this.list = list;
        return this;
    }
}
