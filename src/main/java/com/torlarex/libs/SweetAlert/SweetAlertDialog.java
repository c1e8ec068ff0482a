/*
 * Dialog showing one of several alert styles, chosen once at construction, with texts and button
 * handlers set through chaining setters. Setters only store their values until onCreate inflates
 * the layout and the binding fills the view fields. onCreate then shows the frame for the type and
 * applies the stored texts, and from then on a setter updates the views at once. Clicks go through
 * onClick to the confirm or cancel listener.
 */
package com.torlarex.libs.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.view.dialog.messageDialog.SuccessTickView;
import com.torlarex.carlauncher.mini.view.dialog.messageDialog.SweetAlertDialog_ViewBinding;

/**
 * Alert dialog of one type (normal, error, success, warning, progress) with a title, an optional
 * content text and a confirm and an optional cancel button. Its views come from
 * layout sweet_alert_dialog through SweetAlertDialog_ViewBinding. A button without a click
 * listener closes the dialog.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {
    /**
     * onCreate compares alertType against these to show one frame; NORMAL_TYPE matches none of
     * them, so no frame shows.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;

    // filled by SweetAlertDialog_ViewBinding
    public TextView title_text;
    public TextView content_text;
    public FrameLayout error_frame;
    public FrameLayout success_frame;
    public FrameLayout progress_frame;
    public SuccessTickView success_tick;
    public ImageView error_x;
    public View mask_left;
    public View mask_right;
    public Button confirm_button;
    public Button cancel_button;
    public FrameLayout warning_frame;

    /**
     * Fixed by the constructor; no setter changes it.
     */
    private int alertType;
    private String titleText;
    private String contentText;
    private String confirmText;
    private String cancelText;
    private OnSweetClickListener confirmClickListener;
    private OnSweetClickListener cancelClickListener;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        this.alertType = alertType;
        // The back key closes the dialog, but a touch outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; the window takes no title bar because title_text carries
        // the title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sweet_alert_dialog);
        // Fills the public view fields; every line after this dereferences them, so the binding
        // must come first.
        new SweetAlertDialog_ViewBinding(this);
        error_frame.setVisibility(alertType == ERROR_TYPE ? View.VISIBLE : View.GONE);
        success_frame.setVisibility(alertType == SUCCESS_TYPE ? View.VISIBLE : View.GONE);
        warning_frame.setVisibility(alertType == WARNING_TYPE ? View.VISIBLE : View.GONE);
        progress_frame.setVisibility(alertType == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        // a progress dialog has no buttons until it is dismissed by its owner
        confirm_button.setVisibility(alertType == PROGRESS_TYPE ? View.GONE : View.VISIBLE);
        updateTexts();
    }

    /**
     * Pushes the stored texts into the views. Before onCreate, title_text is still null, so this
     * returns and the values wait for onCreate's own call. A null title or confirm text keeps the
     * layout's text, while a null content or cancel text hides that view.
     */
    private void updateTexts() {
        if (title_text == null) {
            return;
        }
        if (titleText != null) {
            title_text.setText(titleText);
        }
        content_text.setVisibility(contentText != null ? View.VISIBLE : View.GONE);
        if (contentText != null) {
            content_text.setText(contentText);
        }
        if (confirmText != null) {
            confirm_button.setText(confirmText);
        }
        cancel_button.setVisibility(cancelText != null ? View.VISIBLE : View.GONE);
        if (cancelText != null) {
            cancel_button.setText(cancelText);
        }
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText = text;
        updateTexts();
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentText = text;
        updateTexts();
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        updateTexts();
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        updateTexts();
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    public void dismissWithAnimation() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Any view other than cancel_button counts as confirm.
        OnSweetClickListener listener = v == cancel_button ? cancelClickListener : confirmClickListener;
        if (listener != null) {
            // A listener replaces the default close, so it must dismiss the dialog itself if it
            // should close.
            listener.onClick(this);
        } else {
            dismissWithAnimation();
        }
    }

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }
}
