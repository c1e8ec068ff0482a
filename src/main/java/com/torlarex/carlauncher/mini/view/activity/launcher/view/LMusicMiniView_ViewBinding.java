/*
 * Connects LMusicMiniView's annotated fields and click handlers to the views of its inflated
 * layout, as a ButterKnife Unbinder. The constructor finds each required id and casts it into the
 * target field. For clickable ids it installs a DebouncingOnClickListener that calls clickEvent,
 * and layoutMusic also gets a long-click listener that calls longClickEvent. The clickable views
 * are kept in private fields so unbind can detach their listeners and null the target fields. A
 * second call to unbind on the same instance throws.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.progress.ProgressView;

public class LMusicMiniView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings were already released.
     */
    private LMusicMiniView target;
    /**
     * These views carry listeners and are kept only so unbind can remove them.
     */
    private View viewMusicTitle;
    private View viewZuozhe;
    private View viewPlay;
    private View viewPrev;
    private View viewNext;
    private View viewLayoutMusic;

    public LMusicMiniView_ViewBinding(LMusicMiniView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with a message naming the field if the id is missing or has
        // the wrong type, so the layout must hold all of these ids.
        target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
        target.iv_prew = Utils.findRequiredViewAsType(source, R.id.iv_prew, "field 'iv_prew'", ImageView.class);
        target.iv_next = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'iv_next'", ImageView.class);
        // tv_music_title is both a field and a click source, so it is found once, cast for the
        // field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_music_title, "field 'tv_music_title' and method 'clickEvent'");
        target.tv_music_title = Utils.castView(view, R.id.tv_music_title, "field 'tv_music_title'", TextView.class);
        viewMusicTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zuozhe, "field 'tv_zuozhe' and method 'clickEvent'");
        target.tv_zuozhe = Utils.castView(view, R.id.tv_zuozhe, "field 'tv_zuozhe'", TextView.class);
        viewZuozhe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        // Always binds the regular progressBar; applyTheme may later repoint the field to the
        // simple variant.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressView.class);
        // ll_music_play, ll_menu_h and iv_phone2 fill no target field and only route clicks to
        // clickEvent, which tells them apart by id.
        view = Utils.findRequiredView(source, R.id.ll_music_play, "method 'clickEvent'");
        viewPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_menu_h, "method 'clickEvent'");
        viewPrev = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_phone2, "method 'clickEvent'");
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutMusic, "method 'clickEvent' and method 'longClickEvent'");
        viewLayoutMusic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        // The long click is not debounced, and the boolean from longClickEvent decides whether the
        // press counts as handled.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        LMusicMiniView target = this.target;
        // target is nulled by the first unbind, so a second call fails here rather than clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        // With these fields null, the view's event handlers return early or skip their updates.
        target.iv_play = null;
        target.iv_prew = null;
        target.iv_next = null;
        target.tv_music_title = null;
        target.tv_zuozhe = null;
        target.progressBar = null;
        viewMusicTitle.setOnClickListener(null);
        viewMusicTitle = null;

        viewZuozhe.setOnClickListener(null);
        viewZuozhe = null;

        viewPlay.setOnClickListener(null);
        viewPlay = null;

        viewPrev.setOnClickListener(null);
        viewPrev = null;

        viewNext.setOnClickListener(null);
        viewNext = null;

        // layoutMusic is the only view with a long-click listener, so it is the only one that
        // needs both listeners removed.
        viewLayoutMusic.setOnClickListener(null);
        viewLayoutMusic.setOnLongClickListener(null);
        viewLayoutMusic = null;
    }
}
