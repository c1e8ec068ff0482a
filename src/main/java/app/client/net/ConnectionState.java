/*
 * Connection lifecycle of NetClient; CONNECTED means socket open but not yet authenticated.
 */
package app.client.net;

public enum ConnectionState {
    NOT_CONNECT("未连接"),
    CONNECTING("连接中"),
    CONNECTED("未认证"),
    LOGIN_SUCCESS("已认证");

    ConnectionState(String label) {}
}
