/*
 * Binds the four widget-slot SetView fields of an SLibItemWidgetView to their ids under a source
 * view, and nulls them on unbind, which may run only once.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.lib;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SLibItemWidgetView_ViewBinding implements Unbinder {
  private SLibItemWidgetView target;

  /**
   * All four lookups are required. A missing id, or a view that is not a SetView, makes
   * construction throw with the field named in the message.
   */
  public SLibItemWidgetView_ViewBinding(SLibItemWidgetView target, View source) {
    this.target = target;

    target.sv_litem_widget1 = Utils.findRequiredViewAsType(source, R.id.sv_litem_widget1, "field 'sv_litem_widget1'", SetView.class);
    target.sv_litem_widget2 = Utils.findRequiredViewAsType(source, R.id.sv_litem_widget2, "field 'sv_litem_widget2'", SetView.class);
    target.sv_litem_widget1_mini = Utils.findRequiredViewAsType(source, R.id.sv_litem_widget1_mini, "field 'sv_litem_widget1_mini'", SetView.class);
    target.sv_litem_widget2_mini = Utils.findRequiredViewAsType(source, R.id.sv_litem_widget2_mini, "field 'sv_litem_widget2_mini'", SetView.class);
  }

  @Override
  public void unbind() {
    SLibItemWidgetView target = this.target;
    // A second unbind finds the target already null and throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_litem_widget1 = null;
    target.sv_litem_widget2 = null;
    target.sv_litem_widget1_mini = null;
    target.sv_litem_widget2_mini = null;
  }
}
