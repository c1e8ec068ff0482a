/*
 * Command named "getHistory" with a version; its Result type is empty.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;

public class GetHistoryCmd extends Command {
    public GetHistoryCmd(int version) {
        super("getHistory", version);
    }

    public static class Result {
    }
}
