/*
 * Forwards tab selection from the icon dialog's TabLayout to the dialog; unselect and reselect do
 * nothing, so tapping the tab already shown does not call onTabChanged again.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.support.design.widget.TabLayout;

/**
 * Hands each selected tab of the icon dialog to IconSelectDialog.onTabChanged.
 */
class IconSelectTabListener implements TabLayout.OnTabSelectedListener {
    private final IconSelectDialog dialog;

    IconSelectTabListener(IconSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        dialog.onTabChanged(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
