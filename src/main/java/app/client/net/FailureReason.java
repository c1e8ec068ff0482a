/*
 * Reasons reported to StatusListener.onFailure when authentication does not succeed.
 */
package app.client.net;

public enum FailureReason {
    FAIL("失败"),
    LOGIN_FAIL("登陆失败"),
    NOT_ALLOW("不允许");

    FailureReason(String label) {}
}
