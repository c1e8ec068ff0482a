/*
 * Connects LMusicView to its inflated layout. The constructor looks up each required view in the
 * source, stores it in the matching field of the target, and wires debounced click listeners to
 * clickEvent and a long-click listener on rl_base to longClickEvent. Each view that has a listener
 * is also kept in a private field. unbind then clears the target's fields and detaches those
 * listeners, and it can run only once per binding.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.MusicCoverView;
import com.torlarex.carlauncher.mini.common.view.progress.ProgressView;
import com.torlarex.libs.lrcview.LrcView;

public class LMusicView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private LMusicView target;

  /**
   * The private view fields hold the views that received listeners, so unbind can detach them even
   * after the target's fields are nulled.
   */
  private View viewRlBase;

  private View viewTvMusicTitle;

  private View viewTvZuozhe;

  private View viewFlLrc;

  private View viewPrew;

  private View viewNext;

  private View viewPlay;

  public LMusicView_ViewBinding(final LMusicView target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is missing from the layout, instead of
    // leaving a null field behind.
    view = Utils.findRequiredView(source, R.id.rl_base, "field 'rl_base', method 'clickEvent', and method 'longClickEvent'");
    target.rl_base = view;
    viewRlBase = view;
    // Clicks go through DebouncingOnClickListener, which drops extra clicks that arrive in quick
    // succession before they reach clickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The long-click result is passed back as is, so the true from longClickEvent consumes the
    // press.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClickEvent(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.iv_prew = Utils.findRequiredViewAsType(source, R.id.iv_prew, "field 'iv_prew'", ImageView.class);
    target.iv_next = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'iv_next'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_music_title, "field 'tv_music_title' and method 'clickEvent'");
    target.tv_music_title = Utils.castView(view, R.id.tv_music_title, "field 'tv_music_title'", TextView.class);
    viewTvMusicTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zuozhe, "field 'tv_zuozhe' and method 'clickEvent'");
    target.tv_zuozhe = Utils.castView(view, R.id.tv_zuozhe, "field 'tv_zuozhe'", TextView.class);
    viewTvZuozhe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // Only the first progress widget is bound here. applyTheme may later swap the target's field
    // to the second one.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressView.class);
    target.lv_lrc = Utils.findRequiredViewAsType(source, R.id.lv_lrc, "field 'lv_lrc'", LrcView.class);
    target.ll_info = Utils.findRequiredView(source, R.id.ll_info, "field 'll_info'");
    view = Utils.findRequiredView(source, R.id.fl_lrc, "field 'fl_lrc' and method 'clickEvent'");
    target.fl_lrc = view;
    viewFlLrc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.music_iv_cover = Utils.findRequiredViewAsType(source, R.id.music_iv_cover, "field 'music_iv_cover'", MusicCoverView.class);
    // These three ids have click handlers but no fields in the target, so only the listener
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.ll_prew, "method 'clickEvent'");
    viewPrew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next, "method 'clickEvent'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_play, "method 'clickEvent'");
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LMusicView target = this.target;
    // A second call throws, because the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's view fields are cleared first, then each stored view has its listeners removed
    // and its reference dropped.
    target.rl_base = null;
    target.tv_title = null;
    target.iv_play = null;
    target.iv_prew = null;
    target.iv_next = null;
    target.tv_music_title = null;
    target.tv_zuozhe = null;
    target.progressBar = null;
    target.lv_lrc = null;
    target.ll_info = null;
    target.fl_lrc = null;
    target.music_iv_cover = null;

    viewRlBase.setOnClickListener(null);
    viewRlBase.setOnLongClickListener(null);
    viewRlBase = null;
    viewTvMusicTitle.setOnClickListener(null);
    viewTvMusicTitle = null;
    viewTvZuozhe.setOnClickListener(null);
    viewTvZuozhe = null;
    viewFlLrc.setOnClickListener(null);
    viewFlLrc = null;
    viewPrew.setOnClickListener(null);
    viewPrew = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
  }
}
