/*
 * Binds the activity's listView for ButterKnife: the constructor finds R.id.listView3 in the
 * source view and assigns it, and unbind sets the field back to null. Unbind works once, and a
 * second call throws IllegalStateException because the activity reference is cleared first.
 */
package com.torlarex.carlauncher.mini.view.activity.downloadManager;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torlarex.carlauncher.mini.R;

public class DownloadManagerActivity_ViewBinding implements Unbinder {
    private DownloadManagerActivity activity;

    public DownloadManagerActivity_ViewBinding(DownloadManagerActivity activity, View source) {
        this.activity = activity;

        activity.listView = Utils.findRequiredViewAsType(source, R.id.listView3, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        DownloadManagerActivity activity = this.activity;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.listView = null;
    }
}
