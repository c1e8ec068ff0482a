// Stand-in for the radio client SDK's command base (com.pelvolio.sdk.client.cmd.Command): a named
// command with the protocol version and its string parameters, sent as JSON.
package com.pelvolio.sdk.client.cmd;

public class Command {
    private final String method;
    private final int version;
    private String[] params;

    public Command(String method, int version) {
        this.method = method;
        this.version = version;
    }

    public void setParam(String[] params) {
        this.params = params;
    }
}
