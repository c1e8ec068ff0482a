/*
 * Command named "page", built with a version and no reply type.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;

public class PageCmd extends Command {
    public PageCmd(int version) {
        super("page", version);
    }
}
