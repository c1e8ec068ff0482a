/*
 * Command named "isSubscribed" with a version; its Result type is empty.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;

public class IsSubscribedCmd extends Command {
    public IsSubscribedCmd(int version) {
        super("isSubscribed", version);
    }

    public static class Result {
    }
}
