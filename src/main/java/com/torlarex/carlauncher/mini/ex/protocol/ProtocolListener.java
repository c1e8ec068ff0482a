/*
 * Callbacks from a key protocol, each tagged with the protocol's type.
 */
package com.torlarex.carlauncher.mini.ex.protocol;

public interface ProtocolListener {
    void onItemChanged(FangkongType type, ProtocolItem item);

    void onEnabledChanged(FangkongType type, boolean enabled);
}
