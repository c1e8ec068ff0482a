/*
 * Lists the custom app-icon entries stored as AppIconConfig rows, each with its image, title and a
 * day or night label, and lets the user add one, delete one, or trigger a refresh of the home
 * icons. loadData reads all rows on the executor and fills MyAdapter on the main thread. The add
 * page is opened through isSelectable and reloads this list when it saves. A long press removes
 * one entry from the list at once and deletes its database row in the background.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.home;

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
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.ex.download.ProcessGuard;
import com.torlarex.carlauncher.mini.ex.module.app.event.AppChangedEvent;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.entiy.AppIconConfig;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.base.BaseAdapterEx;
import com.torlarex.carlauncher.mini.view.base.SignatureChecker;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.torlarex.carlauncher.mini.R;

@SuppressLint("ViewConstructor")
public class SHomeAppIconConfig extends SetPageView implements AdapterView.OnItemLongClickListener, View.OnClickListener {

    public SHomeAppIconConfig(SetActivity activity) {
        super(activity);
    }

    private MyAdapter adapter;

    /**
     * The adapter is assigned only here and loadData dereferences it, so this must run before
     * init.
     */
    @Override
    protected void initView() {
        ProcessGuard.verifySignature();
        ListView listView = findViewById(R.id.listView2);
        listView.setOnItemLongClickListener(this);
        adapter = new MyAdapter(getActivity());
        listView.setAdapter(adapter);

        // After confirmation, an AppChangedEvent with a null argument is posted on the default
        // EventBus; nothing here waits for or checks what its subscribers do with it.
        findViewById(R.id.filePickerView2).setOnClickListener((e) -> {
            new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("警告!")
                    .setContentText("桌面图标即将刷新?")
                    .setCancelText("取消")
                    .setConfirmText("确认")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        EventBus.getDefault().post(new AppChangedEvent(null));
                    }).show();
        });
        SignatureChecker.checkSignature();
    }

    @Override
    public void init() {
        loadData();
    }

    /**
     * Opening this entry shows the add page and always returns false. The anonymous subclass
     * reloads the list only when the add page's own isSelectable returns true, meaning it has
     * saved, and it forwards that result.
     */
    @Override
    public boolean isSelectable() {
        getActivity().showSetView(new SHomeAppIconConfigAdd(getActivity()) {
            @Override
            public boolean isSelectable() {
                boolean b = super.isSelectable();
                if (b) {
                    SHomeAppIconConfig.this.loadData();
                }
                return b;
            }
        });
        return false;
    }

    /**
     * The loading indicator is hidden inside the main-thread task, after the adapter has been
     * refilled.
     */
    public void loadData() {
        getActivity().showLoading("数据加载中");
        AppExecutor.getInstance().execute(() -> {
            List<AppIconConfig> planEntityList = DbManage.self().getAll(AppIconConfig.class);
            AppExecutor.getInstance().postToMain(() -> {
                adapter.clear();
                adapter.addAll(planEntityList);
                adapter.notifyDataSetChanged();
                getActivity().hideLoading();
            });
        });
    }

    @Override
    protected int getContent() {
        return R.layout.s_home_app_icon_config;
    }

    @Override
    public String getName() {
        return "APP图标自定义(图片过大会导致崩溃)";
    }

    /**
     * A click on any view registered with this listener reopens this page.
     */
    @Override
    public void onClick(View v) {
        getActivity().showSetView(this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("警告!")
                .setContentText("是确认删除这个配置?")
                .setCancelText("取消")
                .setConfirmText("确认")
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    // The item is read and removed on the main thread. The database row is deleted on
                    // the executor by packname, so for a night icon only the "NIGHT:"-prefixed entry goes.
                    AppIconConfig entity = adapter.getItem(position);
                    // The list drops the entry before the executor runs the delete, so the UI does
                    // not wait for the database.
                    adapter.removeItem(position);
                    adapter.notifyDataSetInvalidated();
                    AppExecutor.getInstance().execute(() -> {
                        DbManage.self().delete(new AppIconConfig().setPackname(entity.getPackname()));
                    });
                }).show();
        return true;
    }

    @Override
    public String getSummary() {
        return "添加";
    }

    @Override
    public boolean hasSubOptions() {
        return true;
    }

    public static class MyAdapter extends BaseAdapterEx<AppIconConfig> {

        public MyAdapter(Context context) {
            super(context);
        }

        /**
         * Each row keeps the entity it shows as its tag. Rebinding, including the Glide load,
         * happens only when the new entity is not equal to that tag; a fresh row has a null tag,
         * so it is always bound.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.s_home_app_icon_config_item, parent, false);
            }
            AppIconConfig entity = items.get(position);
            if (!entity.equals(convertView.getTag())) {
                // Glide loads the icon file from the stored path into the icon view and shows the
                // launcher mipmap until the file arrives.
                DrawableTypeRequest<File> request = Glide.with(context).load(new File(entity.getIconpath()));
                request.placeholder(R.mipmap.ic_launcher);
                request.into((ImageView) convertView.findViewById(R.id.icon));
                ((TextView) convertView.findViewById(R.id.tv_app_name)).setText(entity.getTitle());
                // The "NIGHT:" prefix added by the add page marks a night-mode entry; any other
                // package name is labelled as the default icon.
                if (entity.getPackname().startsWith("NIGHT:")) {
                    ((TextView) convertView.findViewById(R.id.tv_night_use)).setText("夜间用");
                } else {
                    ((TextView) convertView.findViewById(R.id.tv_night_use)).setText("默认");
                }
                convertView.setTag(entity);
            }
            return convertView;
        }
    }
}
