/*
 * Command named "broadcastRadioDetail" with a version; its Result type has no fields.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;

public class BroadcastRadioDetailCmd extends Command {
    public BroadcastRadioDetailCmd(int version) {
        super("broadcastRadioDetail", version);
    }

    public static class Result {
    }
}
