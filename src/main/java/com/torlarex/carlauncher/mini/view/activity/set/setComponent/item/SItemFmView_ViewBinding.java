/*
 * ButterKnife binding for SItemFmView. The constructor finds sv_fm_cover_open in the source view
 * and stores it in the target's field, and unbind clears that field again.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.item;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SItemFmView_ViewBinding implements Unbinder {
  private SItemFmView target;

  public SItemFmView_ViewBinding(SItemFmView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view there is not
    // a SetView, and its message names the field.
    target.sv_fm_cover_open = Utils.findRequiredViewAsType(source, R.id.sv_fm_cover_open, "field 'sv_fm_cover_open'", SetView.class);
  }

  @Override
  public void unbind() {
    SItemFmView target = this.target;
    // unbind works only once: the first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_fm_cover_open = null;
  }
}
