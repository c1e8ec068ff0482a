/*
 * Holds the fields shared by the Baidu responses, which Gson fills by field name, so
 * set_cache_time, status and t must keep matching the JSON keys; setters return this for chaining.
 */
package com.torlarex.carlauncher.mini.repertory.web.baidu.res;

public class BaseRes {
    private String set_cache_time;
    private Integer status;
    private Long t;

    public String getSet_cache_time() {
        return set_cache_time;
    }

    public Integer getStatus() {
        return status;
    }

    public Long getT() {
        return t;
    }

    public BaseRes setSet_cache_time(String set_cache_time) {
        this.set_cache_time = set_cache_time;
        return this;
    }

    public BaseRes setStatus(Integer status) {
        this.status = status;
        return this;
    }

    public BaseRes setT(Long t) {
        this.t = t;
        return this;
    }
}
