/*
 * Declares a dialog subclass exposing a single list view, which its view binding fills from the
 * lv_list2 id.
 */
package com.torlarex.carlauncher.mini.view.activity.skin;

import android.widget.ListView;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.view.base.BaseDialog;

public class SkinUpdateDialog extends BaseDialog {

    @BindView(R.id.lv_list2)
    ListView lv_list;

    @Override
    protected int[] getLayoutIds() {
        throw new AbstractMethodError();
    }

    protected SkinUpdateDialog() {
        super(null, null);
    }
}
