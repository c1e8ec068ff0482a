/*
 * Base for protocol state events; withType stores nothing and returns this same object.
 */
package com.torlarex.carlauncher.mini.ex.protocol.state;

import com.torlarex.carlauncher.mini.ex.protocol.FangkongType;

public class ProtocolState {

    public ProtocolState withType(FangkongType type) {
        return this;
    }
}
