/*
 * Command named "continuePlay", built with a version and no reply type.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;

public class ContinuePlayCmd extends Command {
    public ContinuePlayCmd(int version) {
        super("continuePlay", version);
    }
}
