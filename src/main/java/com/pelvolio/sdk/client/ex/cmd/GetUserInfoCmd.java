/*
 * Command named "getUserInfo" with a version; its Result type is empty.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;

public class GetUserInfoCmd extends Command {
    public GetUserInfoCmd(int version) {
        super("getUserInfo", version);
    }

    public static class Result {
    }
}
