/*
 * A reported key, whose id ActionDispatcher treats as a key code.
 */
package com.torlarex.carlauncher.mini.ex.protocol;

import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;

public interface ProtocolItem extends NamedItem {
    Integer getId();
}
