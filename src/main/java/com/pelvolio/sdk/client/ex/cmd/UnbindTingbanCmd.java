/*
 * Command named "unbindTingban", built with a version and no reply type.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;

public class UnbindTingbanCmd extends Command {
    public UnbindTingbanCmd(int version) {
        super("unbindTingban", version);
    }
}
