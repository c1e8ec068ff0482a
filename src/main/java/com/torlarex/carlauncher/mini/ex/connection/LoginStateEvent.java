/*
 * Carries the ConnectionState that ConnectionManager posts through EventBus on every state change
 * the client reports.
 */
package com.torlarex.carlauncher.mini.ex.connection;

import app.client.net.ConnectionState;

/**
 * 登录状态事件类
 */
public class LoginStateEvent {
    /**
     * 连接状态信息
     */
    private ConnectionState status;

    /**
     * 构造函数
     * 初始化连接状态信息
     */
    public LoginStateEvent(ConnectionState status) {
        this.status = status;
    }

    /**
     * 获取连接状态信息
     */
    public ConnectionState getStatus() {
        return status;
    }
}
