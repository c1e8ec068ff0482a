/*
 * Command named "broadcastProgramList" with a version; its Result type has no fields.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;

public class BroadcastProgramListCmd extends Command {
    public BroadcastProgramListCmd(int version) {
        super("broadcastProgramList", version);
    }

    public static class Result {
    }
}
