/*
 * Connects a LDuduFmMiniView to its inflated layout. The constructor looks up each required child
 * by id and stores it in the card's fields. It routes clicks on the four tap areas to clickEvent
 * and a long press on rl_base to longClickEvent. The binder keeps the target and the four
 * clickable views so that unbind can clear the fields and detach every listener. unbind can be
 * called only once.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class LDuduFmMiniView_ViewBinding implements Unbinder {
    /**
     * Becomes null when unbind runs, and the check at the start of unbind relies on that.
     */
    private LDuduFmMiniView target;

    private View viewBase;
    private View viewPrew;
    private View viewPlay;
    private View viewNext;

    public LDuduFmMiniView_ViewBinding(final LDuduFmMiniView target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException with the description text when the id is missing or the
        // view has another type, so a layout without one of these ids fails at bind time rather
        // than on first use.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_about = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tv_about'", TextView.class);
        target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
        target.iv_prew = Utils.findRequiredViewAsType(source, R.id.iv_prew, "field 'iv_prew'", ImageView.class);
        target.iv_next = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'iv_next'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_base, "method 'clickEvent' and method 'longClickEvent'");
        viewBase = view;
        // Butter Knife's DebouncingOnClickListener drops a click that follows another too closely,
        // so a quick double tap sends a single command.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        // The long-click listener is not debounced, and it returns whatever longClickEvent
        // returns.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_prew, "method 'clickEvent'");
        viewPrew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_play, "method 'clickEvent'");
        viewPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_next, "method 'clickEvent'");
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        LDuduFmMiniView target = this.target;
        // target is cleared before the views are touched, so a second call fails here instead of
        // working on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_about = null;
        target.iv_play = null;
        target.iv_prew = null;
        target.iv_next = null;

        // Removing the listeners drops the views' references to the listener objects and, through
        // them, to the card.
        viewBase.setOnClickListener(null);
        viewBase.setOnLongClickListener(null);
        viewBase = null;
        viewPrew.setOnClickListener(null);
        viewPrew = null;
        viewPlay.setOnClickListener(null);
        viewPlay = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
