/*
 * ButterKnife binder that fills MusicCoverView's three view fields from the inflated layout by id,
 * and clears them again on unbind.
 */
package com.torlarex.carlauncher.mini.common.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class MusicCoverView_ViewBinding implements Unbinder {
  private MusicCoverView target;

  public MusicCoverView_ViewBinding(MusicCoverView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the requested type.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", NiceImageView.class);
    target.coverbg = Utils.findRequiredViewAsType(source, R.id.coverbg, "field 'coverbg'", NiceImageView.class);
    target.disc = Utils.findRequiredViewAsType(source, R.id.disc, "field 'disc'", ImageView.class);
  }

  @Override
  public void unbind() {
    MusicCoverView target = this.target;
    // A second unbind fails here because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.coverbg = null;
    target.disc = null;
  }
}
