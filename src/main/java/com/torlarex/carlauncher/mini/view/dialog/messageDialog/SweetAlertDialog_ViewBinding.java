/*
 * Connects a SweetAlertDialog's fields to views in its layout and sends clicks on its two buttons
 * to the dialog's onClick. The constructor looks up each required view by id, casts it and stores
 * it on the dialog, with a listener attached to each button. unbind reverses this once: it nulls
 * the dialog's fields and detaches both listeners.
 */
package com.torlarex.carlauncher.mini.view.dialog.messageDialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SweetAlertDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then uses the null to reject a second call.
     */
    private SweetAlertDialog target;

    /**
     * Kept only so unbind can detach the listener after the dialog's field is cleared.
     */
    private View confirmButtonView;

    private View cancelButtonView;

    public SweetAlertDialog_ViewBinding(SweetAlertDialog target) {
        // Searches the dialog window's whole decor view tree, so the content must already be set
        // on the window.
        this( target,  target.getWindow().getDecorView());
    }

    public SweetAlertDialog_ViewBinding(final SweetAlertDialog target, View source) {
        this.target = target;

        View view;
        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
        target.content_text = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'content_text'", TextView.class);
        target.error_frame = Utils.findRequiredViewAsType(source, R.id.error_frame, "field 'error_frame'", FrameLayout.class);
        target.success_frame = Utils.findRequiredViewAsType(source, R.id.success_frame, "field 'success_frame'", FrameLayout.class);
        // The field name and the id differ: progress_frame is filled from the view with id
        // progress_dialog.
        target.progress_frame = Utils.findRequiredViewAsType(source, R.id.progress_dialog, "field 'progress_frame'", FrameLayout.class);
        target.success_tick = Utils.findRequiredViewAsType(source, R.id.success_tick, "field 'success_tick'", SuccessTickView.class);
        target.error_x = Utils.findRequiredViewAsType(source, R.id.error_x, "field 'error_x'", ImageView.class);
        target.mask_left = Utils.findRequiredView(source, R.id.mask_left, "field 'mask_left'");
        target.mask_right = Utils.findRequiredView(source, R.id.mask_right, "field 'mask_right'");
        // One lookup serves both the field and the click listener, and the description names both
        // so a missing view reports both uses.
        view = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirm_button' and method 'onClick'");
        target.confirm_button = Utils.castView(view, R.id.confirm_button, "field 'confirm_button'", Button.class);
        confirmButtonView = view;
        // Both buttons call the same onClick, so the dialog tells them apart by the view it is
        // passed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancel_button' and method 'onClick'");
        target.cancel_button = Utils.castView(view, R.id.cancel_button, "field 'cancel_button'", Button.class);
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.warning_frame = Utils.findRequiredViewAsType(source, R.id.warning_frame, "field 'warning_frame'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SweetAlertDialog target = this.target;
        // A second call fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_text = null;
        target.content_text = null;
        target.error_frame = null;
        target.success_frame = null;
        target.progress_frame = null;
        target.success_tick = null;
        target.error_x = null;
        target.mask_left = null;
        target.mask_right = null;
        target.confirm_button = null;
        target.cancel_button = null;
        target.warning_frame = null;

        // The listeners capture target, so detaching them drops the views' reference to the
        // dialog.
        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
