/*
 * Callback that receives a loaded list of items as untyped objects.
 */
package com.torlarex.carlauncher.mini.ex.base;

import java.util.List;

public interface ItemsListener {

    void onItemsLoaded(List<Object> items);

}
