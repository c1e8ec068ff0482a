/*
 * Command named "bindTingban", sent with the caller's version number.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;

public class BindTingbanCmd extends Command {
    public BindTingbanCmd(int version) {
        super("bindTingban", version);
    }
}
