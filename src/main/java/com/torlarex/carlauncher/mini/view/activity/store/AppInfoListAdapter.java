/*
 * Shows server app summaries as list rows in one fixed layout, loading each row's icon through
 * Glide with a launcher-icon placeholder and filling in the version name and download count. A
 * row's title gets an update marker when the locally known app for that package has a flags value
 * below the server version. Row height is one seventh of the screen height, computed once in the
 * constructor and applied in onViewClick.
 */
package com.torlarex.carlauncher.mini.view.activity.store;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.app.AppInfo;
import com.torlarex.carlauncher.mini.repertory.server.response.AppSimpleInfoResponse;
import com.torlarex.carlauncher.mini.view.base.BaseListAdapter;

public class AppInfoListAdapter extends BaseListAdapter<AppSimpleInfoResponse.AppSimpleInfoDto> {
    /**
     * Pixel height for every row, fixed at construction; it does not follow later display changes.
     */
    private int rowHeight;

    @Override
    public void onViewClick(View v) {
        // Overwrites only the height of the existing layout params, so the width and any other
        // layout settings stay as they were.
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.height = rowHeight;
        v.setLayoutParams(lp);
    }

    public AppInfoListAdapter(Context context) {
        super(context, R.layout.s_dev_user_view_3);
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // Integer division: a 1280 px tall display gives 1280 / 7 = 182 px per row.
        rowHeight = dm.heightPixels / 7;
    }

    @Override
    public void onBindItem(ViewHolder holder, AppSimpleInfoResponse.AppSimpleInfoDto data, int position) {
        AppInfo appInfo = AppIconLoader.getInstance().getAppInfo(data.getApkPackage());
        // A null lookup means the loader has no entry for the package, so the plain name is shown
        // with no update marker.
        if (appInfo != null && appInfo.flags < data.getVersion()) {
            holder.setText(R.id.title, data.getSname() + "(有更新)");
        } else {
            holder.setText(R.id.title, data.getSname());
        }
        DrawableTypeRequest requestBuilder = Glide.with(this.context).load(data.getIcon());
        // The placeholder is shown until the icon request completes.
        requestBuilder.placeholder(R.mipmap.ic_launcher);
        requestBuilder.into((ImageView) holder.findView(R.id.cover));
        holder.setText(R.id.typ, data.getVersionName());
        holder.setText(R.id.downcounts, data.getDownTime() + "次下载");
    }
}
