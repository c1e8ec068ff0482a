/*
 * Holds the error code and message shared by result values; subclasses add their own data after
 * them.
 */
package com.zaltatro.auto.proxy.result;

/**
 * Description 结果值的公共部分: 错误码与错误信息, 各结果类在其后写入自己的数据
 */
public abstract class BaseResult {
    protected int errorCode;
    protected String errorMsg;

    public BaseResult(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
