/*
 * Shows and edits the stored wallpaper images of one type, fixed at construction, as a grid.
 * Clicking the row that owns this object opens it through showSetView. init then loads matching
 * Wallpaper rows on a worker thread and fills WallpaperAdapter on the main thread. The add button
 * opens ImagePicker for up to 20 images in total, and the picked paths come back as an
 * ImagePicker.SelectOptions EventBus event that inserts new rows. A long press deletes one image
 * after confirmation, and both adding and deleting post StyleSetEvent.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.ex.download.ProcessGuard;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.WallpaperDao;
import com.torlarex.carlauncher.mini.repertory.db.entiy.Wallpaper;
import com.torlarex.carlauncher.mini.dialogs.ImagePicker;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.event.StyleSetEvent;
import com.torlarex.carlauncher.mini.view.base.BaseListAdapter;
import com.torlarex.carlauncher.mini.view.base.SignatureChecker;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ViewConstructor")
public class WallpaperGridView extends SetPageView implements View.OnClickListener, AdapterView.OnItemLongClickListener {

    /**
     * adapter is created in initView, so loadWallpapers and onItemLongClick depend on initView
     * having run first.
     */
    private WallpaperAdapter adapter;
    /**
     * wallpaperType filters every query here and forms the first part of each stored id.
     */
    private int wallpaperType;

    public WallpaperGridView(SetActivity activityIn, int wallpaperType) {
        super(activityIn);
        this.wallpaperType = wallpaperType;
    }

    /**
     * The query matches Type to wallpaperType, so images of type 0 and type 1 never appear in the
     * same grid.
     */
    private void loadWallpapers() {
        getActivity().showLoading("数据加载中");
        AppExecutor.getInstance().execute(() -> {
            List<Wallpaper> wallpapers = DbManage.self().getAll(Wallpaper.class, WallpaperDao.Properties.Type.eq(wallpaperType));
            // The list is replaced and redrawn and the loading indicator hidden on the main thread.
            AppExecutor.getInstance().postToMain(() -> {
                adapter.clear();
                adapter.addAll(wallpapers);
                adapter.notifyDataSetChanged();
                getActivity().hideLoading();
            });
        });
    }

    @Override
    protected int getContent() {
        return R.layout.activity_set_wallpaper_items;
    }

    @Override
    protected void initView() {
        ProcessGuard.verifySignature();
        GridView gv = findViewById(R.id.gv);
        gv.setOnItemLongClickListener(this);
        adapter = new WallpaperAdapter(getActivity());
        gv.setAdapter(adapter);
        findViewById(R.id.subject_float_add).setOnClickListener(v -> {
            // The cap is counted in the database for this type: with 15 stored, the picker allows
            // 5 more; with 20 or more, only the toast shows and no picker opens.
            int cnt = (int) DbManage.self().getCount(Wallpaper.class, WallpaperDao.Properties.Type.eq(wallpaperType));
            if (cnt >= 20) {
                MessageHelper.getInstance().showToast("最多添加20张壁纸!");
                return;
            }
            // The 11000 passed here is the value onEvent later compares against.
            ImagePicker.pickImages(getActivity(), 20 - cnt, 11000, "请选择壁纸");
        });
        SignatureChecker.checkSignature();
    }

    @Override
    public void init() {
        // init reloads on every call, so reopening the page shows rows added or removed since the
        // last visit.
        loadWallpapers();
    }

    @Override
    public void onClick(View v) {
        // The same instance is shown each time, so its adapter and wallpaperType carry over
        // between openings.
        getActivity().showSetView(this);
    }

    // 11000 is the request code used when picking wallpapers above
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ImagePicker.SelectOptions options) {
        // Any SelectOptions event with a different count, or with a null item list, is ignored.
        if (11000 == options.getCount() && options.getItems() != null) {
            int cnt = 0;
            int cntE = 0;
            for (String url : options.getItems()) {
                // The id joins type and path, so type 0 with "/a.jpg" gives "0::/a.jpg", and the
                // same file can be stored once per type. A path that already exists, including one
                // repeated within the same selection, is counted in cntE instead.
                String id = wallpaperType + "::" + url;
                boolean exist = DbManage.self().exist(Wallpaper.class, WallpaperDao.Properties.Id.eq(id));
                if (!exist) {
                    DbManage.self().insert(new Wallpaper().setId(id).setPath(url).setType(wallpaperType));
                    cnt++;
                } else {
                    cntE++;
                }
            }
            // With 3 added and 2 already present, the message is "成功添加3张图片,2张图片已经存在"; the comma
            // appears only when both parts are present, and if both counts are zero the text stays
            // empty.
            String msg = "";
            if (cnt > 0) {
                msg = "成功添加" + cnt + "张图片";
            }
            if (cntE > 0) {
                if (ObjectUtils.isNotEmpty(msg)) {
                    msg += ",";
                }
                msg += cntE + "张图片已经存在";
            }
            MessageHelper.getInstance().showToast(msg);
            // Reloads so the new rows appear in the grid; the launcher reapplies its wallpaper.
            loadWallpapers();
            EventBus.getDefault().post(new StyleSetEvent());
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Wallpaper item = adapter.getItem(position);
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("警告!")
                .setContentText("是确认删除这个壁纸?")
                .setCancelText("取消")
                .setConfirmText("确认")
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    // Uses the item taken at the long press; the adapter entry is removed on the
                    // main thread before the database row is deleted.
                    if (position < adapter.getCount() && adapter.getItem(position) == item) {
                        adapter.removeItem(position);
                        adapter.notifyDataSetInvalidated();
                    }
                    AppExecutor.getInstance().execute(() -> {
                        DbManage.self().delete(item);
                        EventBus.getDefault().post(new StyleSetEvent());
                    });
                })
                .show();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    @Override
    public String getName() {
        return "使用的壁纸";
    }


    /**
     * One grid cell per Wallpaper; the item layout must contain R.id.image as an ImageView for
     * onBindItem's cast.
     */
    static class WallpaperAdapter extends BaseListAdapter<Wallpaper> {
        WallpaperAdapter(Context context) {
            super(context, R.layout.activity_set_wallpaper_items_item);
        }

        @Override
        public void onBindItem(ViewHolder holder, Wallpaper item, int position) {
            // The stored path is loaded as a local file, and Glide fills the cell's image view
            // asynchronously.
            Glide.with(context).load(new File(item.getPath())).into((ImageView) holder.findView(R.id.image));
        }
    }
}
