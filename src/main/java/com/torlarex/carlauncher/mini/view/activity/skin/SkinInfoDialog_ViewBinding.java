/*
 * Attaches a SkinInfoDialog to its inflated view. Ten views are looked up by id and stored in the
 * dialog's fields, and both action buttons forward clicks to the dialog's onClick, which tells
 * them apart by id. unbind reverses this once, clearing the fields and detaching the stored
 * listeners.
 */
package com.torlarex.carlauncher.mini.view.activity.skin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.ratingbar.CBRatingBar;

public class SkinInfoDialog_ViewBinding implements Unbinder {
    private SkinInfoDialog target;
    private View viewBtnXiazai;
    private View viewBtnFenxiang;

    public SkinInfoDialog_ViewBinding(final SkinInfoDialog target, View source) {
        this.target = target;

        target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
        target.upic = Utils.findRequiredViewAsType(source, R.id.upic, "field 'upic'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.uname = Utils.findRequiredViewAsType(source, R.id.uname, "field 'uname'", TextView.class);
        target.xiazai_num = Utils.findRequiredViewAsType(source, R.id.xiazai_num, "field 'xiazai_num'", TextView.class);
        target.update_msg = Utils.findRequiredViewAsType(source, R.id.update_msg, "field 'update_msg'", TextView.class);
        target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", TextView.class);
        target.tv_vname = Utils.findRequiredViewAsType(source, R.id.tv_vname, "field 'tv_vname'", TextView.class);
        target.rb_star = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rb_star'", CBRatingBar.class);
        // btn_xiazai is needed both as a typed Button field and as a click target, so it is found
        // once, cast for the field and kept for unbind.
        View view = Utils.findRequiredView(source, R.id.btn_xiazai, "field 'btn_xiazai' and method 'onClick'");
        target.btn_xiazai = Utils.castView(view, R.id.btn_xiazai, "field 'btn_xiazai'", Button.class);
        viewBtnXiazai = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // btn_fenxiang has no field on the dialog; this reference is the only one unbind can use
        // to remove its listener.
        view = Utils.findRequiredView(source, R.id.btn_fenxiang, "method 'onClick'");
        viewBtnFenxiang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SkinInfoDialog target = this.target;
        // Because target is nulled first, a repeated call fails here instead of touching released
        // views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pic = null;
        target.upic = null;
        target.name = null;
        target.uname = null;
        target.xiazai_num = null;
        target.update_msg = null;
        target.about = null;
        target.tv_vname = null;
        target.rb_star = null;
        target.btn_xiazai = null;

        // Detaching the listeners drops the references the views hold to the dialog through the
        // forwarding callbacks.
        viewBtnXiazai.setOnClickListener(null);
        viewBtnXiazai = null;
        viewBtnFenxiang.setOnClickListener(null);
        viewBtnFenxiang = null;
    }
}
