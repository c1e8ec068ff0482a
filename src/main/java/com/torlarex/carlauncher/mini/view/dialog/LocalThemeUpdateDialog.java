/*
 * Declares a dialog with a bound ListView field and a protected no-argument constructor that
 * passes a null activity and title to the base dialog.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.widget.ListView;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.view.base.BaseDialog;

public class LocalThemeUpdateDialog<T> extends BaseDialog {
    @BindView(R.id.lv_list)
    ListView lv_list;

    @Override
    protected int[] getLayoutIds() {
        throw new AbstractMethodError();
    }

    protected LocalThemeUpdateDialog() {
        super(null, null);
    }
}
