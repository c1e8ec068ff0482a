package com.torlarex.carlauncher.mini.view.activity.set.setComponent.quickapp;

import com.torlarex.carlauncher.mini.view.activity.set.dialog.InputDialog;

/**
 * Takes the shortcut name typed on the quick-app page; SQuickAppAddView.isSelectable checks it.
 */
public class NameInputListener implements InputDialog.InputCallback {

    private final SQuickAppAddView view;

    public NameInputListener(SQuickAppAddView view) {
        this.view = view;
    }

    @Override
    public boolean onConfirm(String text) {
        view.name = text;
        view.sv_name.setShowSummary(text);
        return true;
    }
}
