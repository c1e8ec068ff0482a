/*
 * Declares a dialog built on BaseDialog with a text input, a message line and one handler shared
 * by the OK and cancel buttons; InputDialog_ViewBinding fills the fields and routes both clicks to
 * modelClick.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.view.base.BaseDialog;

public class InputDialog extends BaseDialog {
    protected InputDialog() {
        super(null, null);
    }

    @BindView(R.id.et_key)
    EditText et_input;

    @BindView(R.id.tv_msg2)
    TextView tv_msg;

    @OnClick({R.id.btn_ok, R.id.btn_cancel})
    public void modelClick(View v) {
        throw null;
    }

    protected int[] getIds() {
        throw new AbstractMethodError();
    }
}
