/*
 * Connects LBluetoothPhoneMiniView to its layout. The constructor looks up the five display fields
 * and attaches a debouncing listener to each of the four click sources, rl_close, iv_list,
 * iv_phone1 and iv_phone2, each forwarding to target.clickEvent. The clickable views are kept in
 * this binding's own fields so unbind can detach their listeners. unbind works once: it nulls the
 * view fields, clears the listeners and then throws on any later call.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class LBluetoothPhoneMiniView_ViewBinding implements Unbinder {
    /**
     * Set until unbind; null afterward means the bindings are cleared.
     */
    private LBluetoothPhoneMiniView target;

    /**
     * Views whose listeners unbind must remove, one for each click source bound in the
     * constructor.
     */
    private View view2131296690;
    private View view2131296550;
    private View view2131296561;
    private View view2131296562;

    public LBluetoothPhoneMiniView_ViewBinding(final LBluetoothPhoneMiniView target, View source
    ) {
        this.target = target;

        // Every field view is required; a missing id or wrong type fails the binding with the
        // quoted description.
        target.iv_list = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'iv_list'", ImageView.class);
        target.iv_phone1 = Utils.findRequiredViewAsType(source, R.id.iv_phone1, "field 'iv_phone1'", ImageView.class);
        target.iv_phone2 = Utils.findRequiredViewAsType(source, R.id.iv_phone2, "field 'iv_phone2'", ImageView.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);

        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
        View view;
        // rl_close has no field in the view class, so this binding's stored view is the only
        // reference it holds.
        view = Utils.findRequiredView(source, R.id.rl_close, "method 'clickEvent'");
        view2131296690 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });

        // iv_list, iv_phone1 and iv_phone2 are found a second time here for their listeners,
        // although they are already stored in the target's fields.
        view = Utils.findRequiredView(source, R.id.iv_list, "method 'clickEvent'");
        view2131296550 = view;
        // The debounce drops quick repeat taps, so one tap dials once or opens one contacts
        // dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_phone1, "method 'clickEvent'");
        view2131296561 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_phone2, "method 'clickEvent'");
        view2131296562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LBluetoothPhoneMiniView target = this.target;
        // The target is nulled right after this check, so a repeated unbind throws instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_list = null;
        target.iv_phone1 = null;
        target.iv_phone2 = null;
        target.iv_icon = null;
        target.tv_message = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views
        // stop referring to the tile.
        view2131296690.setOnClickListener(null);
        view2131296690 = null;
        view2131296550.setOnClickListener(null);
        view2131296550 = null;
        view2131296561.setOnClickListener(null);
        view2131296561 = null;
        view2131296562.setOnClickListener(null);
        view2131296562 = null;
    }
}
