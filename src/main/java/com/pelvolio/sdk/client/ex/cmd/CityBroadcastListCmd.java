/*
 * Command named "cityBroadcastList" with a version; its Result type has no fields.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;

public class CityBroadcastListCmd extends Command {
    public CityBroadcastListCmd(int version) {
        super("cityBroadcastList", version);
    }

    public static class Result {
    }
}
