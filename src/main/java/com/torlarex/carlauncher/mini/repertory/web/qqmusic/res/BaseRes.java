/*
 * Generic response wrapper pairing an Integer code with a payload of type T; both setters return
 * this, so calls can be chained.
 */
package com.torlarex.carlauncher.mini.repertory.web.qqmusic.res;

public class BaseRes<T> {

    private Integer code;

    private T data;

    public Integer getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public BaseRes<T> setCode(Integer code) {
        this.code = code;
        return this;
    }

    public BaseRes<T> setData(T data) {
        this.data = data;
        return this;
    }
}
