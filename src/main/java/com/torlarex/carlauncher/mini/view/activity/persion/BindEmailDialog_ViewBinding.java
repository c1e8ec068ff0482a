/*
 * Connects a BindEmailDialog to its layout: three EditText fields for email, password and code,
 * and two TextViews, tv_send and btn_bind. Clicks on both TextViews go to the dialog's single
 * onClick method, which must tell them apart by the view it receives. DebouncingOnClickListener
 * filters out rapid repeated clicks. unbind nulls every field and removes both listeners, and it
 * can run only once.
 */
package com.torlarex.carlauncher.mini.view.activity.persion;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class BindEmailDialog_ViewBinding implements Unbinder {
    private BindEmailDialog target;
    /**
     * The raw clickable views are kept so unbind can remove their listeners after the dialog's
     * fields are cleared.
     */
    private View tvSendView;
    private View btnBindView;

    public BindEmailDialog_ViewBinding(final BindEmailDialog target, View source) {
        this.target = target;

        View view;
        target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
        target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        // The same found view is both cast into the typed field and stored raw for the listener.
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
        target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both buttons share this handler, so onClick must branch on v's id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btn_bind' and method 'onClick'");
        target.btn_bind = Utils.castView(view, R.id.btn_bind, "field 'btn_bind'", TextView.class);
        btnBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BindEmailDialog target = this.target;
        // Clearing target first makes any later unbind call throw instead of repeating the
        // cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_email = null;
        target.et_pass = null;
        target.et_code = null;
        target.tv_send = null;
        target.btn_bind = null;

        // Removing the listeners stops the views from keeping a reference to the dialog through
        // the anonymous classes.
        tvSendView.setOnClickListener(null);
        tvSendView = null;
        btnBindView.setOnClickListener(null);
        btnBindView = null;
    }
}
