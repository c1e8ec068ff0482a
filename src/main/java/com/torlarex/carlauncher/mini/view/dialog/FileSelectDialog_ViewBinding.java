/*
 * Assigns FileSelectDialog's picker view from the source by id, throwing if it is absent, and
 * nulls it again on unbind.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.libs.filepicker2.LFilePickerView;

public class FileSelectDialog_ViewBinding implements Unbinder {
  private FileSelectDialog target;

  public FileSelectDialog_ViewBinding(FileSelectDialog target, View source) {
    this.target = target;

    target.filePickerView = Utils.findRequiredViewAsType(source, R.id.filePickerView2, "field 'filePickerView'", LFilePickerView.class);
  }

  @Override
  public void unbind() {
    FileSelectDialog target = this.target;
    // unbind may run once only; a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filePickerView = null;
  }
}
