package com.torlarex.carlauncher.mini.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlarex.carlauncher.mini.view.base.BaseDialog;

public class InputDialog extends BaseDialog {
    protected InputDialog() {
        super(null, null);
    }

    /**
     * Both fields are set by InputDialog_ViewBinding, and the layout must hold both ids or binding
     * throws.
     */
    @BindView(2131296390)
    EditText et_input;

    @BindView(2131297044)
    TextView tv_msg;

    @OnClick({2131296322, 2131296310})
    public void modelClick(View v) {
        throw null;
    }

    protected int[] getIds() {
        throw new AbstractMethodError();
    }
}
