/*
 * Connects SHomeWallpaperView's seven SetView fields and two TextView fields to views with the
 * same ids under a source view, and clears them on unbind. Each lookup requires the view to exist
 * with the given type, so a layout missing one of these ids fails during binding. The types
 * requested here must agree with the field declarations in SHomeWallpaperView.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SHomeWallpaperView_ViewBinding implements Unbinder {
  private SHomeWallpaperView target;

  public SHomeWallpaperView_ViewBinding(SHomeWallpaperView target, View source) {
    this.target = target;

    target.sv_open_neizhi_wallpaper = Utils.findRequiredViewAsType(source, R.id.sv_open_neizhi_wallpaper, "field 'sv_open_neizhi_wallpaper'", SetView.class);
    target.sv_open_neizhi_wallpaper_night = Utils.findRequiredViewAsType(source, R.id.sv_open_neizhi_wallpaper_night, "field 'sv_open_neizhi_wallpaper_night'", SetView.class);
    target.sv_change_time = Utils.findRequiredViewAsType(source, R.id.sv_change_time, "field 'sv_change_time'", SetView.class);
    target.sv_file_path = Utils.findRequiredViewAsType(source, R.id.sv_file_path, "field 'sv_file_path'", SetView.class);
    target.sv_file_path_night = Utils.findRequiredViewAsType(source, R.id.sv_file_path_night, "field 'sv_file_path_night'", SetView.class);
    target.sv_home_wallpaper = Utils.findRequiredViewAsType(source, R.id.sv_home_wallpaper, "field 'sv_home_wallpaper'", SetView.class);
    target.tv_t1 = Utils.findRequiredViewAsType(source, R.id.tv_t1, "field 'tv_t1'", TextView.class);
    target.tv_t2 = Utils.findRequiredViewAsType(source, R.id.tv_t2, "field 'tv_t2'", TextView.class);
    target.sv_wallpaper_ss = Utils.findRequiredViewAsType(source, R.id.sv_wallpaper_ss, "field 'sv_wallpaper_ss'", SetView.class);
  }

  @Override
  public void unbind() {
    SHomeWallpaperView target = this.target;
    // target is cleared before the fields are, so a second unbind throws IllegalStateException
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the page's fields are null, and any later use of them by the page would throw
    // NullPointerException.
    target.sv_open_neizhi_wallpaper = null;
    target.sv_open_neizhi_wallpaper_night = null;
    target.sv_change_time = null;
    target.sv_file_path = null;
    target.sv_file_path_night = null;
    target.sv_home_wallpaper = null;
    target.tv_t1 = null;
    target.tv_t2 = null;
    target.sv_wallpaper_ss = null;
  }
}
