/*
 * Settings page that lists per-app icon overrides stored as AppIconConfig rows. initView creates
 * the adapter, and refresh runs loadData, which reads every row on a background thread and swaps
 * the rows into the adapter on the UI thread. The action button opens an SAppIconConfigAdd page
 * whose confirm reloads this list when a save succeeds. A long press asks for confirmation, then
 * removes the entry from the adapter at once and deletes the row in the background by packname. A
 * separate button posts IconRefreshEvent after confirmation, and the page is itself a click
 * listener that opens this same instance.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.mini.common.TaskRunner;
import com.torlarex.carlauncher.mini.ex.module.app.event.IconRefreshEvent;
import com.torlarex.carlauncher.mini.ex.module.helper.AppHelper;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.entiy.AppIconConfig;
import com.torlarex.carlauncher.mini.view.activity.set.BaseSetPage;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.base.BaseAdapterEx;
import com.torlarex.carlauncher.mini.view.base.ViewHelper;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

import com.torlarex.carlauncher.mini.R;

@SuppressLint("ViewConstructor")
public class SAppIconConfig extends BaseSetPage implements AdapterView.OnItemLongClickListener, View.OnClickListener {
    /**
     * Created in initView; loadData and the long-press handler both use it, so neither can run
     * before initView.
     */
    private MyAdapter adapter;

    public SAppIconConfig(SetActivity activity) {
        super(activity);
    }

    @Override
    protected int getContent() {
        return R.layout.s_app_icon_config;
    }

    @Override
    public String getName() {
        return "APP图标自定义(图片过大会导致崩溃)";
    }

    @Override
    protected void initView() {
        AppHelper.init();
        ListView listView = findViewById(R.id.listView);
        listView.setOnItemLongClickListener(this);
        adapter = new MyAdapter(getActivity());
        listView.setAdapter(adapter);
        // This button opens no picker: after the user confirms, it only posts an IconRefreshEvent
        // on the default EventBus for its subscribers to handle.
        findViewById(R.id.filePickerView).setOnClickListener(view -> new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("警告!")
                .setContentText("桌面图标即将刷新?")
                .setCancelText("取消")
                .setConfirmText("确认")
                .setConfirmClickListener(sDialog -> {
                    sDialog.dismiss();
                    EventBus.getDefault().post(new IconRefreshEvent());
                })
                .show());
        ViewHelper.init();
    }

    @Override
    public boolean hasActionButton() {
        return true;
    }

    @Override
    public String getActionButtonText() {
        return "添加";
    }

    @Override
    public void refresh() {
        loadData();
    }

    @Override
    public boolean onActionButtonClick() {
        // The anonymous subclass wraps the add page's confirm. Only when the parent returns true
        // does this list reload. A validation failure returns false and leaves the list unchanged.
        getActivity().openPage(new SAppIconConfigAdd(getActivity()) {
            @Override
            public boolean onActionButtonClick() {
                boolean ok = super.onActionButtonClick();
                if (ok)
                    SAppIconConfig.this.loadData();
                return ok;
            }
        });
        return false;
    }

    /**
     * Database reads happen off the UI thread, and the adapter is cleared and refilled on the UI
     * thread. The loading indicator stays visible until that second step finishes.
     */
    public void loadData() {
        getActivity().showLoading("数据加载中");
        TaskRunner.self().runInBackground(() -> {
            List<AppIconConfig> iconConfigs = DbManage.self().getAll(AppIconConfig.class);
            TaskRunner.self().runOnUiThread(() -> {
                adapter.clear();
                adapter.addAll(iconConfigs);
                adapter.notifyDataSetChanged();
                getActivity().hideLoading();
            });
        });
    }


    @Override
    public void onClick(View view) {
        // Opens this very instance in the activity. SHomeView registers an SAppIconConfig as a
        // row's click listener, so tapping that row lands here.
        getActivity().openPage(this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The entry is captured when the long press happens. The list may be reloaded before the
        // dialog is confirmed, so the removal below matches by packname instead of reusing
        // position i.
        final AppIconConfig config = adapter.getItem(i);
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("警告!")
                .setContentText("是确认删除这个配置?")
                .setCancelText("取消")
                .setConfirmText("确认")
                .setConfirmClickListener(sDialog -> {
                    sDialog.dismiss();
                    // The entry is the one captured when the long press happened. Delete
                    // receives a fresh entity carrying only the packname.
                    for (int p = 0; p < adapter.getCount(); p++) {
                        if (adapter.getItem(p).getPackname().equals(config.getPackname())) {
                            adapter.remove(p);
                            break;
                        }
                    }
                    adapter.notifyDataSetInvalidated();
                    // The list changes before the row is actually deleted, and the background
                    // delete reports no result back.
                    TaskRunner.self().runInBackground(() -> {
                        DbManage.self().delete(new AppIconConfig().setPackname(config.getPackname()));
                    });

                })
                .show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }

    public static class MyAdapter extends BaseAdapterEx<AppIconConfig> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = inflater.inflate(R.layout.s_app_icon_config_item, viewGroup, false);
            }
            AppIconConfig config = items.get(i);
            // A recycled row's tag holds the config last drawn into it. When an equal config is
            // bound again, the image load and the text updates are skipped.
            if (!config.equals(view.getTag())) {
                DrawableTypeRequest builder = Glide.with(context).load(new File(config.getIconpath()));
                builder.placeholder(R.mipmap.ic_icon_config_placeholder);
                builder.into(((ImageView) view.findViewById(R.id.icon)));
                ((TextView) view.findViewById(R.id.music_iv_prew)).setText(config.getTitle());
                // Night overrides are stored under a "NIGHT:" prefix on the packname, which picks
                // the label here. For example, "NIGHT:com.example.app" shows the night label, and
                // "com.example.app" shows the default label.
                if (config.getPackname().startsWith("NIGHT:")) {
                    ((TextView) view.findViewById(R.id.tv_night)).setText("夜间用");
                } else {
                    ((TextView) view.findViewById(R.id.tv_night)).setText("默认");
                }
                view.setTag(config);
            }
            return view;
        }
    }
}
