/*
 * Binds a SkinStarDialog's rating bar field and forwards clicks on its btn_ok and btn_no buttons
 * to the dialog's onClick. unbind, allowed once, clears the field and removes both listeners.
 */
package com.torlarex.carlauncher.mini.view.activity.skin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.ratingbar.CBRatingBar;

public class SkinStarDialog_ViewBinding implements Unbinder {
    private SkinStarDialog target;
    private View viewBtnNo;
    private View viewBtnOk;

    public SkinStarDialog_ViewBinding(final SkinStarDialog target, View source) {
        this.target = target;

        target.rb_star = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rb_star'", CBRatingBar.class);
        View view;
        // The buttons have no fields on the dialog, so these references exist only so that unbind
        // can detach their listeners.
        view = Utils.findRequiredView(source, R.id.btn_no, "method 'onClick'");
        viewBtnNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SkinStarDialog target = this.target;
        // target is nulled before clearing, so a second unbind throws here rather than acting on
        // released views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rb_star = null;

        viewBtnNo.setOnClickListener(null);
        viewBtnNo = null;
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
    }
}
