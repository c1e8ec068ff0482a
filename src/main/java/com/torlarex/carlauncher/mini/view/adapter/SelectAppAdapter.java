/*
 * List adapter that shows each AppInfo as a row with its name and its icon from AppIconLoader,
 * reusing recycled row views.
 */
package com.torlarex.carlauncher.mini.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.app.AppInfo;
import com.torlarex.carlauncher.mini.view.base.BaseAdapterEx;

import com.torlarex.carlauncher.mini.R;

public class SelectAppAdapter extends BaseAdapterEx<AppInfo> {
    public SelectAppAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.s_dev_user_view_2, parent, false);
        }
        AppInfo appInfo = items.get(position);
        // The row's tag records which AppInfo it last showed; when a recycled row already holds an
        // equal AppInfo, the text and icon stay as they are and the icon lookup is skipped.
        if (!appInfo.equals(convertView.getTag())) {
            TextView textView = convertView.findViewById(R.id.tv_app_name);
            textView.setText(appInfo.name);
            ImageView icon = convertView.findViewById(R.id.icon);
            icon.setImageDrawable(AppIconLoader.getInstance().getIcon(appInfo.clazz, false));
            convertView.setTag(appInfo);
        }
        return convertView;
    }
}
