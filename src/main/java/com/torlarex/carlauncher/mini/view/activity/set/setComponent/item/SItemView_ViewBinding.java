/*
 * Fills the eight SetView fields of an SItemView by looking up the views with matching ids under a
 * source view, and clears them again on unbind. The constructor binds the fields. unbind may run
 * only once, because a second call finds the target already cleared and throws.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.item;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SItemView_ViewBinding implements Unbinder {
  private SItemView target;

  /**
   * Each lookup uses Butterknife's Utils.findRequiredViewAsType, which throws an exception naming
   * the field when the id is absent from source or the view is not a SetView, so the layout must
   * contain all eight ids.
   */
  public SItemView_ViewBinding(SItemView target, View source) {
    this.target = target;

    target.sv_plugin_music_select = Utils.findRequiredViewAsType(source, R.id.sv_plugin_music_select, "field 'sv_plugin_music_select'", SetView.class);
    target.sv_plugin_music_info = Utils.findRequiredViewAsType(source, R.id.sv_plugin_music_info, "field 'sv_plugin_music_info'", SetView.class);
    target.sv_plugin_fm_select = Utils.findRequiredViewAsType(source, R.id.sv_plugin_fm_select, "field 'sv_plugin_fm_select'", SetView.class);
    target.sv_plugin_fm_info = Utils.findRequiredViewAsType(source, R.id.sv_plugin_fm_info, "field 'sv_plugin_fm_info'", SetView.class);
    target.tianqi_city = Utils.findRequiredViewAsType(source, R.id.tianqi_city, "field 'tianqi_city'", SetView.class);
    target.sv_console = Utils.findRequiredViewAsType(source, R.id.sv_console, "field 'sv_console'", SetView.class);
    target.sv_plugin_nav_select = Utils.findRequiredViewAsType(source, R.id.sv_plugin_nav_select, "field 'sv_plugin_nav_select'", SetView.class);
    target.sv_plugin_nav_info = Utils.findRequiredViewAsType(source, R.id.sv_plugin_nav_info, "field 'sv_plugin_nav_info'", SetView.class);
  }

  @Override
  public void unbind() {
    SItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields makes any later unbind call hit the guard
    // above.
    this.target = null;

    target.sv_plugin_music_select = null;
    target.sv_plugin_music_info = null;
    target.sv_plugin_fm_select = null;
    target.sv_plugin_fm_info = null;
    target.tianqi_city = null;
    target.sv_console = null;
    target.sv_plugin_nav_select = null;
    target.sv_plugin_nav_info = null;
  }
}
