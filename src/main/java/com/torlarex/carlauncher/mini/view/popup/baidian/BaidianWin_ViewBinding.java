/*
 * Fills BaidianWin's two view fields by id from an inflated view, failing if either is missing,
 * and clears them again on unbind.
 */
package com.torlarex.carlauncher.mini.view.popup.baidian;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class BaidianWin_ViewBinding implements Unbinder {

    private BaidianWin target;

    public BaidianWin_ViewBinding(BaidianWin target, View source) {
        this.target = target;

        target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
        target.baidian = Utils.findRequiredView(source, R.id.baidian, "field 'baidian'");
    }

    @Override
    public void unbind() {
        BaidianWin target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_pic = null;
        target.baidian = null;
    }
}
