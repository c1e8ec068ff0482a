/*
 * Command named "recommendPgcList" with a version; its Result type is empty.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;

public class RecommendPgcListCmd extends Command {
    public RecommendPgcListCmd(int version) {
        super("recommendPgcList", version);
    }

    public static class Result {
    }
}
