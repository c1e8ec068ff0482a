/*
 * Wires a ConsoleWin's view fields to the widgets under an inflated layout and routes clicks from
 * eight views to the window's single clickEvent handler. The constructor looks up each id under
 * source, stores it into the target's fields, and keeps its own reference to every clickable view
 * so unbind can later detach the listeners. unbind may succeed only once after construction: it
 * nulls every bound field on the target and removes the listeners, and a second call throws.
 */
package com.torlarex.carlauncher.mini.view.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torlarex.carlauncher.mini.R;

public class ConsoleWin_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null here marks the bindings as released,
     * which unbind uses to reject a second call.
     */
    private ConsoleWin target;

    /**
     * Held only so unbind can clear its click listener, because click_area has no matching field
     * on the target.
     */
    private View viewClickArea;

    private View viewMusicPrew;

    private View viewMusicPlay;

    private View viewMusicNext;

    private View viewDock1;

    private View viewDock2;

    private View viewDock3;

    private View viewDock4;

    public ConsoleWin_ViewBinding(final ConsoleWin target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view is not a
        // Switch, so a layout missing either switch fails here rather than later through a null
        // field.
        target.switch_skin = Utils.findRequiredViewAsType(source, R.id.switch_skin, "field 'switch_skin'", Switch.class);
        target.switch_fangkong = Utils.findRequiredViewAsType(source, R.id.switch_fangkong, "field 'switch_fangkong'", Switch.class);
        // Looked up once as a plain View so the same instance can be cast into the field,
        // remembered for unbind and given a listener; the description string names both uses for
        // the error message.
        view = Utils.findRequiredView(source, R.id.music_ll_prew, "field 'music_ll_prew' and method 'clickEvent'");
        target.music_ll_prew = Utils.castView(view, R.id.music_ll_prew, "field 'music_ll_prew'", LinearLayout.class);
        viewMusicPrew = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
        // clicks after the previous one. All eight listeners call the same clickEvent, with the
        // clicked view as its only argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.music_ll_play, "field 'music_ll_play' and method 'clickEvent'");
        target.music_ll_play = Utils.castView(view, R.id.music_ll_play, "field 'music_ll_play'", LinearLayout.class);
        viewMusicPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.music_ll_next, "field 'music_ll_next' and method 'clickEvent'");
        target.music_ll_next = Utils.castView(view, R.id.music_ll_next, "field 'music_ll_next'", LinearLayout.class);
        viewMusicNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dock1, "field 'll_dock1' and method 'clickEvent'");
        target.ll_dock1 = Utils.castView(view, R.id.ll_dock1, "field 'll_dock1'", LinearLayout.class);
        viewDock1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dock2, "field 'll_dock2' and method 'clickEvent'");
        target.ll_dock2 = Utils.castView(view, R.id.ll_dock2, "field 'll_dock2'", LinearLayout.class);
        viewDock2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dock3, "field 'll_dock3' and method 'clickEvent'");
        target.ll_dock3 = Utils.castView(view, R.id.ll_dock3, "field 'll_dock3'", LinearLayout.class);
        viewDock3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dock4, "field 'll_dock4' and method 'clickEvent'");
        target.ll_dock4 = Utils.castView(view, R.id.ll_dock4, "field 'll_dock4'", LinearLayout.class);
        viewDock4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        // These image and text views get no listener, so they are stored only on the target and
        // need no local reference.
        target.iv_dock1 = Utils.findRequiredViewAsType(source, R.id.iv_dock1, "field 'iv_dock1'", ImageView.class);
        target.iv_dock2 = Utils.findRequiredViewAsType(source, R.id.iv_dock2, "field 'iv_dock2'", ImageView.class);
        target.iv_dock3 = Utils.findRequiredViewAsType(source, R.id.iv_dock3, "field 'iv_dock3'", ImageView.class);
        target.iv_dock4 = Utils.findRequiredViewAsType(source, R.id.iv_dock4, "field 'iv_dock4'", ImageView.class);
        target.music_tv_title = Utils.findRequiredViewAsType(source, R.id.music_tv_title, "field 'music_tv_title'", TextView.class);
        target.music_iv_play = Utils.findRequiredViewAsType(source, R.id.music_iv_play, "field 'music_iv_play'", ImageView.class);
        target.music_iv_prew = Utils.findRequiredViewAsType(source, R.id.music_iv_prew, "field 'music_iv_prew'", ImageView.class);
        target.music_iv_next = Utils.findRequiredViewAsType(source, R.id.music_iv_next, "field 'music_iv_next'", ImageView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        // click_area is bound for its click only; the description asks for a method, not a field,
        // so nothing is assigned on the target.
        view = Utils.findRequiredView(source, R.id.click_area, "method 'clickEvent'");
        viewClickArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying into a local before nulling the field lets the rest of the method clear the
        // target while this binding already counts as released.
        ConsoleWin target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switch_skin = null;
        target.switch_fangkong = null;
        target.music_ll_prew = null;
        target.music_ll_play = null;
        target.music_ll_next = null;
        target.ll_dock1 = null;
        target.ll_dock2 = null;
        target.ll_dock3 = null;
        target.ll_dock4 = null;
        target.iv_dock1 = null;
        target.iv_dock2 = null;
        target.iv_dock3 = null;
        target.iv_dock4 = null;
        target.music_tv_title = null;
        target.music_iv_play = null;
        target.music_iv_prew = null;
        target.music_iv_next = null;
        target.tv_time = null;

        // The local view references stay valid after the target's fields are nulled because they
        // were captured at bind time, not read back from the target.
        viewMusicPrew.setOnClickListener(null);
        viewMusicPrew = null;
        viewMusicPlay.setOnClickListener(null);
        viewMusicPlay = null;
        viewMusicNext.setOnClickListener(null);
        viewMusicNext = null;
        viewDock1.setOnClickListener(null);
        viewDock1 = null;
        viewDock2.setOnClickListener(null);
        viewDock2 = null;
        viewDock3.setOnClickListener(null);
        viewDock3 = null;
        viewDock4.setOnClickListener(null);
        viewDock4 = null;
        viewClickArea.setOnClickListener(null);
        viewClickArea = null;
    }
}
