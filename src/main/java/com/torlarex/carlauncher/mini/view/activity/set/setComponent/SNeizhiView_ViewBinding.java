/*
 * Connects an SNeizhiView to its layout by looking up eleven SetView fields by id and attaching
 * debounced click listeners to four icon views that forward to target.iconClick. The icon views
 * are kept in fields so unbind can detach their listeners and drop the references along with the
 * nulled SetView fields. unbind runs only once; a second call throws IllegalStateException.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SNeizhiView_ViewBinding implements Unbinder {
    private SNeizhiView target;

    /**
     * These four fields are kept only for unbind. They hold, in order, the views found for
     * icon_skin, icon_store, icon_download and icon_driving.
     */
    private View view2131296572;
    private View view2131296573;
    private View view2131296551;
    private View view2131296552;

    public SNeizhiView_ViewBinding(SNeizhiView target, View source) {
        this.target = target;

        // A missing id or a view that is not a SetView makes the lookup throw during construction
        // instead of leaving a null field for initView to hit.
        target.sv_change_theme = Utils.findRequiredViewAsType(source, R.id.sv_change_theme, "field 'sv_change_theme'", SetView.class);
        target.sv_store = Utils.findRequiredViewAsType(source, R.id.sv_store, "field 'sv_store'", SetView.class);
        target.sv_driving = Utils.findRequiredViewAsType(source, R.id.sv_driving, "field 'sv_driving'", SetView.class);
        target.sv_skin = Utils.findRequiredViewAsType(source, R.id.sv_skin, "field 'sv_skin'", SetView.class);
        target.sv_dudu_music_auto = Utils.findRequiredViewAsType(source, R.id.sv_dudu_music_auto, "field 'sv_dudu_music_auto'", SetView.class);
        target.sv_dudu_fm_auto = Utils.findRequiredViewAsType(source, R.id.sv_dudu_fm_auto, "field 'sv_dudu_fm_auto'", SetView.class);
        target.sv_download = Utils.findRequiredViewAsType(source, R.id.sv_download, "field 'sv_download'", SetView.class);
        target.sv_set = Utils.findRequiredViewAsType(source, R.id.sv_set, "field 'sv_set'", SetView.class);
        target.sv_console = Utils.findRequiredViewAsType(source, R.id.sv_console, "field 'sv_console'", SetView.class);
        target.sv_allapp = Utils.findRequiredViewAsType(source, R.id.sv_allapp, "field 'sv_allapp'", SetView.class);
        target.sv_restart = Utils.findRequiredViewAsType(source, R.id.sv_restart, "field 'sv_restart'", SetView.class);
        // Unlike the field lookups, this one requires only that the view exists and checks no
        // type. The description names the method, so a missing icon is reported against iconClick.
        view2131296572 = Utils.findRequiredView(source, R.id.icon_skin, "method 'iconClick'");
        // A DebouncingOnClickListener ignores clicks that arrive right after one it has just
        // handled, so a quick double tap starts only one activity.
        view2131296572.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked icon view, and iconClick switches on its id.
                target.iconClick(p0);
            }
        });
        // Same wiring for the store icon.
        view2131296573 = Utils.findRequiredView(source, R.id.icon_store, "method 'iconClick'");
        view2131296573.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iconClick(p0);
            }
        });
        // Same wiring for the download icon.
        view2131296551 = Utils.findRequiredView(source, R.id.icon_download, "method 'iconClick'");
        view2131296551.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iconClick(p0);
            }
        });
        // Same wiring for the driving icon.
        view2131296552 = Utils.findRequiredView(source, R.id.icon_driving, "method 'iconClick'");
        view2131296552.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iconClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SNeizhiView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first makes the check above reject any repeated unbind.
        this.target = null;

        target.sv_change_theme = null;
        target.sv_store = null;
        target.sv_driving = null;
        target.sv_skin = null;
        target.sv_dudu_music_auto = null;
        target.sv_dudu_fm_auto = null;
        target.sv_download = null;
        target.sv_set = null;
        target.sv_console = null;
        target.sv_allapp = null;
        target.sv_restart = null;

        // The anonymous listeners capture target. Detaching them from the icon views before
        // dropping the references means those views no longer hold the page through their
        // listeners.
        view2131296572.setOnClickListener(null);
        view2131296572 = null;
        view2131296573.setOnClickListener(null);
        view2131296573 = null;
        view2131296551.setOnClickListener(null);
        view2131296551 = null;
        view2131296552.setOnClickListener(null);
        view2131296552 = null;
    }
}
