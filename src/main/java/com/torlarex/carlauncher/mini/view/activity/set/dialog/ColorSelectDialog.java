/*
 * Colour selection dialog that holds an XColorPicker and a text input, both assigned by
 * ColorSelectDialog_ViewBinding, with the OK button routed to clickEvent. It implements
 * ColorPickerCallback, and its only constructor is protected and passes null to BaseDialog2.
 */
package com.torlarex.carlauncher.mini.view.activity.set.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.color.ColorPickerCallback;
import com.torlarex.carlauncher.mini.common.view.color.XColorPicker;
import com.torlarex.carlauncher.mini.view.base.BaseDialog2;

public class ColorSelectDialog extends BaseDialog2 implements ColorPickerCallback {

    @BindView(R.id.color_picker)
    XColorPicker color_picker;
    @BindView(R.id.et_input)
    EditText et_input;

    @OnClick(R.id.btn_ok)
    public void clickEvent(View view) {
        throw null;
    }

    protected ColorSelectDialog() {
        super(null);
    }
}
