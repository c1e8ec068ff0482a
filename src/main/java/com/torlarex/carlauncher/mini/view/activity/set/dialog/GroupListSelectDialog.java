/*
 * Dialog holding a single ListView for choosing among items typed as NamedItem subtypes. Its only
 * constructor is protected and passes null for both BaseDialog arguments.
 */
package com.torlarex.carlauncher.mini.view.activity.set.dialog;

import android.widget.ListView;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;
import com.torlarex.carlauncher.mini.view.base.BaseDialog;

/**
 * 选择条目
 */
public class GroupListSelectDialog<T extends NamedItem> extends BaseDialog {
    /**
     * T limits the items to NamedItem subtypes. GroupListSelectDialog_ViewBinding fills in
     * lv_list.
     */
    @BindView(R.id.lv_list)
    ListView lv_list;

    protected int[] getLayoutIds() {
        throw new AbstractMethodError();
    }

    protected GroupListSelectDialog() {
        super(null, null);
    }
}
