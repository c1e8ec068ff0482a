/*
 * Command named "broadcastProgramDetail" with a version; its Result type has no fields.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;

public class BroadcastProgramDetailCmd extends Command {
    public BroadcastProgramDetailCmd(int version) {
        super("broadcastProgramDetail", version);
    }

    public static class Result {
    }
}
