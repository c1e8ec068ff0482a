/*
 * Command named "broadcastCurrentProgram" with a version; its Result type has no fields.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;

public class BroadcastCurrentProgramCmd extends Command {
    public BroadcastCurrentProgramCmd(int version) {
        super("broadcastCurrentProgram", version);
    }

    public static class Result {
    }
}
