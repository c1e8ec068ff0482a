/*
 * Binds a ColorSelectDialog to its layout. The constructor finds the colour picker, the input
 * field and the OK button in source, stores the first two in the dialog's fields and forwards
 * debounced OK clicks to clickEvent. unbind clears those fields and the OK listener, and it may
 * run only once.
 */
package com.torlarex.carlauncher.mini.view.activity.set.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.color.XColorPicker;

public class ColorSelectDialog_ViewBinding implements Unbinder {
    private ColorSelectDialog target;

    /**
     * This reference is kept so that unbind can remove the OK listener.
     */
    private View viewOk;

    public ColorSelectDialog_ViewBinding(ColorSelectDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has a different type, so
        // a layout that lacks these views fails here at bind time.
        target.color_picker = Utils.findRequiredViewAsType(source, R.id.color_picker, "field 'color_picker'", XColorPicker.class);
        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'clickEvent'");
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickEvent(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ColorSelectDialog target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.color_picker = null;
        target.et_input = null;

        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
