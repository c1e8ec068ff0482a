/*
 * Shows a dialog with a text field prefilled with the initial text, an optional message, and OK
 * and cancel buttons. OK hands the typed text to the callback and closes the dialog only when the
 * callback returns true. Cancel, or OK without a callback, closes it directly. Touching the scroll
 * view hides the soft keyboard.
 */
package com.torlarex.carlauncher.mini.view.activity.set.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.view.base.BaseDialog;

public class InputDialog extends BaseDialog {

    private final String initialText;
    private final String message;
    private final InputCallback callback;

    public InputDialog(Activity activity, String title, String initialText, String message, InputCallback callback) {
        super(activity, title);
        this.widthScale(0.7f);
        this.heightScale(0.8f);
        this.initialText = initialText;
        this.message = message;
        this.callback = callback;
    }

    @Override
    protected int[] getLayoutIds() {
        return new int[]{R.layout.input_dialog, R.layout.input_dialog_2};
    }

    @BindView(R.id.et_input)
    EditText et_input;

    @BindView(R.id.tv_msg)
    TextView tv_msg;

    @BindView(R.id.sv_base)
    ScrollView sv_base;

    @OnClick({R.id.btn_ok, R.id.btn_quxiao})
    public void modelClick(View v) {
        // A false return from onConfirm keeps the dialog open, so the callback can reject the text
        // and let the user edit it.
        if (v.getId() == R.id.btn_ok && callback != null) {
            if (callback.onConfirm(et_input.getText().toString())) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setUiBeforShow() {
        et_input.setText(initialText);
        // The message view is made visible only for a non-empty message; otherwise it keeps
        // whatever visibility the layout gives it.
        if (ObjectUtils.isNotEmpty(message)) {
            tv_msg.setText(message);
            tv_msg.setVisibility(View.VISIBLE);
        }
        sv_base.setOnTouchListener((v, event) -> {
            InputMethodManager inputMethodManager = (InputMethodManager) getMyActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(et_input.getWindowToken(),0);
            // Returning false leaves the event unconsumed, so the scroll view still scrolls after
            // the keyboard is hidden.
            return false;
        });
    }

    public interface InputCallback {
        boolean onConfirm(String text);
    }
}
