/*
 * Connects TripInfoDialog to its layout: it assigns four view fields and routes clicks on
 * btn_stop_trip and btn_disconnect into onClick through DebouncingOnClickListener. unbind nulls
 * the fields and removes both listeners; because target is cleared first, a second call throws
 * IllegalStateException.
 */
package com.torlarex.carlauncher.mini.view.activity.persion;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class TripInfoDialog_ViewBinding implements Unbinder {
    private TripInfoDialog target;

    /**
     * Clickable view for btn_stop_trip.
     */
    private View view2131296326;

    /**
     * Clickable view for btn_disconnect, which has no field in the dialog.
     */
    private View view2131296315;

    public TripInfoDialog_ViewBinding(final TripInfoDialog target, View source) {
        this.target = target;

        View view;
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        target.iv_path = Utils.findRequiredViewAsType(source, R.id.iv_path, "field 'iv_path'", ImageView.class);
        // btn_stop_trip is both a field and a click target, so it is looked up once and then cast
        // to Button.
        view = Utils.findRequiredView(source, R.id.btn_stop_trip, "field 'btn_stop_trip' and method 'onClick'");
        target.btn_stop_trip = Utils.castView(view, R.id.btn_stop_trip, "field 'btn_stop_trip'", Button.class);
        view2131296326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btn_disconnect only gets a listener forwarding to onClick.
        view = Utils.findRequiredView(source, R.id.btn_disconnect, "method 'onClick'");
        view2131296315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TripInfoDialog target = this.target;
        // Guards against a second unbind after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_state = null;
        target.tv_start_time = null;
        target.iv_path = null;
        target.btn_stop_trip = null;

        // Removing the listeners stops the released buttons from calling back into the dialog.
        view2131296326.setOnClickListener(null);
        view2131296326 = null;
        view2131296315.setOnClickListener(null);
        view2131296315 = null;
    }
}
