/*
 * Connects the notice popup's three views to its fields, then clears them on unbind.
 */
package com.torlarex.carlauncher.mini.view.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class NoticeMessageWin_ViewBinding implements Unbinder {
  private NoticeMessageWin target;

  public NoticeMessageWin_ViewBinding(NoticeMessageWin target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or is not the expected type, naming the field in
    // the message.
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.message, "field 'tv_message'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoticeMessageWin target = this.target;
    // A second unbind call fails here because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_message = null;
    target.tv_title = null;
    target.icon = null;
  }
}
