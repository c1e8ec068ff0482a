/*
 * ButterKnife binding for SItemMusicView. The constructor finds twelve SetView rows by id in the
 * source view and writes them into the target's package-private fields. unbind sets the same
 * twelve fields back to null. The target reference is held only between those two calls.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.item;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SItemMusicView_ViewBinding implements Unbinder {
  private SItemMusicView target;

  /**
   * The lookups run in order. If an id is missing or a view is not a SetView,
   * findRequiredViewAsType throws with the field name in its message. Fields assigned before that
   * failure stay set, and later ones stay null.
   */
  public SItemMusicView_ViewBinding(SItemMusicView target, View source) {
    this.target = target;

    target.sv_music_inside_cover = Utils.findRequiredViewAsType(source, R.id.sv_music_inside_cover, "field 'sv_music_inside_cover'", SetView.class);
    target.sv_music_lrc = Utils.findRequiredViewAsType(source, R.id.sv_music_lrc, "field 'sv_music_lrc'", SetView.class);
    target.sv_music_kw_auto_run = Utils.findRequiredViewAsType(source, R.id.sv_music_kw_auto_run, "field 'sv_music_kw_auto_run'", SetView.class);
    target.sv_music_kugou_chajian = Utils.findRequiredViewAsType(source, R.id.sv_music_kugou_chajian, "field 'sv_music_kugou_chajian'", SetView.class);
    target.sv_music_wy_chajian = Utils.findRequiredViewAsType(source, R.id.sv_music_wy_chajian, "field 'sv_music_wy_chajian'", SetView.class);
    target.sv_music_lrc_lines = Utils.findRequiredViewAsType(source, R.id.sv_music_lrc_lines, "field 'sv_music_lrc_lines'", SetView.class);
    target.sv_music_kw_auto_open = Utils.findRequiredViewAsType(source, R.id.sv_music_kw_auto_open, "field 'sv_music_kw_auto_open'", SetView.class);
    target.sv_music_dic_use = Utils.findRequiredViewAsType(source, R.id.sv_music_dic_use, "field 'sv_music_dic_use'", SetView.class);
    target.sv_music_lrc_open = Utils.findRequiredViewAsType(source, R.id.sv_music_lrc_open, "field 'sv_music_lrc_open'", SetView.class);
    target.sv_music_kugoum_chajian = Utils.findRequiredViewAsType(source, R.id.sv_music_kugoum_chajian, "field 'sv_music_kugoum_chajian'", SetView.class);
    target.sv_music_viper_chajian = Utils.findRequiredViewAsType(source, R.id.sv_music_viper_chajian, "field 'sv_music_viper_chajian'", SetView.class);
    target.sv_music_cover_open = Utils.findRequiredViewAsType(source, R.id.sv_music_cover_open, "field 'sv_music_cover_open'", SetView.class);
  }

  @Override
  public void unbind() {
    SItemMusicView target = this.target;
    // Because this.target is cleared before the fields, unbind works only once, and a repeated
    // call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, nothing in SItemMusicView may touch them. The slider callback
    // and onEvent both dereference rows such as sv_music_lrc_lines and sv_music_wy_chajian.
    target.sv_music_inside_cover = null;
    target.sv_music_lrc = null;
    target.sv_music_kw_auto_run = null;
    target.sv_music_kugou_chajian = null;
    target.sv_music_wy_chajian = null;
    target.sv_music_lrc_lines = null;
    target.sv_music_kw_auto_open = null;
    target.sv_music_dic_use = null;
    target.sv_music_lrc_open = null;
    target.sv_music_kugoum_chajian = null;
    target.sv_music_viper_chajian = null;
    target.sv_music_cover_open = null;
  }
}
