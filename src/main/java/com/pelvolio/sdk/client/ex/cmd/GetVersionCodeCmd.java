/*
 * Command named "getVersionCode" with a version; its Result type is empty.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;

public class GetVersionCodeCmd extends Command {
    public GetVersionCodeCmd(int version) {
        super("getVersionCode", version);
    }

    public static class Result {
    }
}
