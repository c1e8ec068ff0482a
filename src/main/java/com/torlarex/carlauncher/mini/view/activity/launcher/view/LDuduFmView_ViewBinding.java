/*
 * Connects a LDuduFmView to its inflated layout. The constructor looks up the title, name, about,
 * cover and three control views, and stores them in the card's fields. It sends clicks on the four
 * tap areas to clickEvent and a long press on rl_base to longClickEvent. The binder keeps the
 * target and the four clickable views so that unbind can clear all seven fields and remove every
 * listener. unbind works only once.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.NiceImageView;

public class LDuduFmView_ViewBinding implements Unbinder {
    /**
     * Becomes null when unbind runs, and the check at the start of unbind depends on that.
     */
    private LDuduFmView target;

    private View viewBase;
    private View viewPrew;
    private View viewPlay;
    private View viewNext;

    public LDuduFmView_ViewBinding(final LDuduFmView target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException with the description text when an id is missing or the view
        // has the wrong type, so a layout change that drops one of these views fails at bind time.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_about = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tv_about'", TextView.class);
        // The cover must be a NiceImageView, because applyTheme calls its circle and border
        // setters.
        target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", NiceImageView.class);
        target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
        target.iv_prew = Utils.findRequiredViewAsType(source, R.id.iv_prew, "field 'iv_prew'", ImageView.class);
        target.iv_next = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'iv_next'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_base, "method 'clickEvent' and method 'longClickEvent'");
        viewBase = view;
        // Butter Knife's DebouncingOnClickListener drops a click that follows another too closely,
        // so a quick double tap sends one command.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        // The long-click listener is not debounced, and it returns longClickEvent's result, which
        // decides whether the press is consumed.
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
        LDuduFmView target = this.target;
        // target is cleared before any view is touched, so a second call fails here instead of
        // nulling fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_name = null;
        target.tv_about = null;
        target.iv_cover = null;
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
