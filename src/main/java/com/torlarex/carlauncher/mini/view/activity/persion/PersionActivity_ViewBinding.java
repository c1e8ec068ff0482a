/*
 * Connects PersionActivity to its layout. It finds six views, assigns the declared fields, and
 * routes clicks on five views into clickEvent through DebouncingOnClickListener. Each clickable
 * view is also kept in a field of its own so that unbind can remove its listener. unbind clears
 * target before anything else, so a second call throws IllegalStateException. The description
 * strings name the field or method in the error raised when a required view is missing.
 */
package com.torlarex.carlauncher.mini.view.activity.persion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class PersionActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind sets it to null.
     */
    private PersionActivity target;

    /**
     * Clickable view for tv_bind, kept so unbind can remove its listener.
     */
    private View view2131296986;

    /**
     * Clickable view for tv_nio_service.
     */
    private View view2131297022;

    /**
     * Clickable view for tv_logout, which has no field in the activity.
     */
    private View view2131297009;

    /**
     * Clickable view for tv_download_qrcode, which has no field in the activity.
     */
    private View view2131297052;

    /**
     * Clickable view for tv_backup_settings, which has no field in the activity.
     */
    private View view2131296985;

    public PersionActivity_ViewBinding(final PersionActivity target, View source) {
        this.target = target;

        View view;
        // tv_bind is both a field and a click target, so it is looked up once with
        // findRequiredView and then cast to SetView.
        view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tv_bind' and method 'clickEvent'");
        target.tv_bind = Utils.castView(view, R.id.tv_bind, "field 'tv_bind'", SetView.class);
        view2131296986 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        // Views that only need a field are found and cast in one call, with no listener.
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
        target.iv_user_pic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'iv_user_pic'", ImageView.class);
        target.tv_upload_location = Utils.findRequiredViewAsType(source, R.id.tv_upload_location, "field 'tv_upload_location'", SetView.class);
        // tv_nio_service is handled like tv_bind: one lookup, cast to TextView, then a click
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_nio_service, "field 'tv_nio_service' and method 'clickEvent'");
        target.tv_nio_service = Utils.castView(view, R.id.tv_nio_service, "field 'tv_nio_service'", TextView.class);
        view2131297022 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        // The next three views only get click listeners forwarding to clickEvent.
        view = Utils.findRequiredView(source, R.id.tv_logout, "method 'clickEvent'");
        view2131297009 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_download_qrcode, "method 'clickEvent'");
        view2131297052 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_backup_settings, "method 'clickEvent'");
        view2131296985 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersionActivity target = this.target;
        // Reading target into a local and nulling the field first makes a repeated unbind fail
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_bind = null;
        target.tv_nickname = null;
        target.tv_email = null;
        target.iv_user_pic = null;
        target.tv_upload_location = null;
        target.tv_nio_service = null;

        // Removing each listener stops released views from calling back into the activity.
        view2131296986.setOnClickListener(null);
        view2131296986 = null;
        view2131297022.setOnClickListener(null);
        view2131297022 = null;
        view2131297009.setOnClickListener(null);
        view2131297009 = null;
        view2131297052.setOnClickListener(null);
        view2131297052 = null;
        view2131296985.setOnClickListener(null);
        view2131296985 = null;
    }
}
