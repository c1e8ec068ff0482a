/*
 * Command named "broadcastDate" with a version; its Result type is empty.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;

public class BroadcastDateCmd extends Command {
    public BroadcastDateCmd(int version) {
        super("broadcastDate", version);
    }

    public static class Result {
    }
}
