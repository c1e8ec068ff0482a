/*
 * Connects SHomeView's eight SetView fields to the views with matching ids under a source view,
 * and clears them again on unbind. Each id is looked up as a required view of type SetView, so a
 * missing id or a wrong view type fails at bind time rather than at first use.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SHomeView_ViewBinding implements Unbinder {
  private SHomeView target;

  public SHomeView_ViewBinding(SHomeView target, View source) {
    this.target = target;

    target.sv_launcher_item_sort = Utils.findRequiredViewAsType(source, R.id.sv_launcher_item_sort, "field 'sv_launcher_item_sort'", SetView.class);
    target.sv_plugin_theme = Utils.findRequiredViewAsType(source, R.id.sv_plugin_theme, "field 'sv_plugin_theme'", SetView.class);
    target.sv_layout = Utils.findRequiredViewAsType(source, R.id.sv_layout, "field 'sv_layout'", SetView.class);
    target.sv_warn = Utils.findRequiredViewAsType(source, R.id.sv_warn, "field 'sv_warn'", SetView.class);
    target.sv_item = Utils.findRequiredViewAsType(source, R.id.sv_item, "field 'sv_item'", SetView.class);
    target.sv_other = Utils.findRequiredViewAsType(source, R.id.sv_other, "field 'sv_other'", SetView.class);
    target.sv_wallpaper = Utils.findRequiredViewAsType(source, R.id.sv_wallpaper, "field 'sv_wallpaper'", SetView.class);
    target.sv_app_icon_config = Utils.findRequiredViewAsType(source, R.id.sv_app_icon_config, "field 'sv_app_icon_config'", SetView.class);
  }

  @Override
  public void unbind() {
    SHomeView target = this.target;
    // Unbinding works only once: target is nulled before the fields, so a second call reaches this
    // check and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the released views be freed; any later use of the fields by
    // SHomeView would throw NullPointerException.
    target.sv_launcher_item_sort = null;
    target.sv_plugin_theme = null;
    target.sv_layout = null;
    target.sv_warn = null;
    target.sv_item = null;
    target.sv_other = null;
    target.sv_wallpaper = null;
    target.sv_app_icon_config = null;
  }
}
