/*
 * Screen that lists download records from the database and lets the user pause, resume, install or
 * delete them. Taps and an action sheet do this. preInit creates the adapter, and init wires the
 * list's click and long-click handlers. initListeners loads up to 300 records on a background
 * executor and hands them to the adapter on the main thread. Every action reaches DownloadManager
 * by the record id as a string, the key the adapter also uses for its listeners. onDestroy
 * unregisters those listeners.
 */
package com.torlarex.carlauncher.mini.view.activity.downloadManager;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.util.DownloadHelper;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.DownloadItemDao;
import com.torlarex.carlauncher.mini.repertory.db.entiy.DownloadItem;
import com.torlarex.carlauncher.mini.view.base.BaseActivity;
import com.torlarex.carlauncher.mini.view.base.SignatureChecker;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;
import com.torlarex.libs.downloader.DownloadManager;

import java.io.File;
import java.util.List;

/**
 * 下载管理页
 */

public class DownloadManagerActivity extends BaseActivity {
    /**
     * Assigned by DownloadManagerActivity_ViewBinding from R.id.listView3. It is package-private
     * so that class can set it.
     */
    @BindView(R.id.listView3)
    ListView listView;

    private DownloadItemAdapter adapter;

    @Override
    public void preInit() {
        // The signature check runs first, before any layout or adapter is created.
        SignatureChecker.checkSignature();
        setContentLayoutId(R.layout.activity_download_manager);
        adapter = new DownloadItemAdapter(this);
    }

    @Override
    public void init() {
        setTitle("下载中心");
        listView.setAdapter(adapter);
        // A tap acts on the current state: running pauses, paused resumes, and finished requests
        // install permission for the file. Error and any other state do nothing. The state is the
        // one the adapter's listener last wrote to the item.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            DownloadItem downloadItem = adapter.getItem(position);
            if (ObjectUtils.equal(downloadItem.getState(), DownloadItem.STATE_RUN)) {
                DownloadManager.pause(String.valueOf(downloadItem.getId()));
            } else if (ObjectUtils.equal(downloadItem.getState(), DownloadItem.STATE_STOP)) {
                DownloadManager.resume(String.valueOf(downloadItem.getId()));
            } else if (ObjectUtils.equal(downloadItem.getState(), DownloadItem.STATE_FINISH)) {
                DownloadHelper.requestInstallPermission(this, downloadItem.getFilePath() + downloadItem.getFileName());
            }
        });

        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            DownloadItem downloadItem = adapter.getItem(position);
            // The first option is 打开 by default, 暂停 for running and 开始 for paused. The second
            // option is 删除 in all three cases.
            String[] data = {"打开", "删除"};
            if (ObjectUtils.equal(downloadItem.getState(), DownloadItem.STATE_RUN)) {
                data = new String[]{"暂停", "删除"};
            } else if (ObjectUtils.equal(downloadItem.getState(), DownloadItem.STATE_STOP)) {
                data = new String[]{"开始", "删除"};
            }
            ActionSheetDialog dialog = new ActionSheetDialog(this, data, null);
            dialog.isTitleShow(false);
            dialog.widthScale(0.5f).show();

            // The state is read again at click time, so if the download changed state while the
            // sheet was open, the action follows the new state rather than the label shown.
            dialog.setOnOperItemClickL((AdapterView<?> parent1, View view1, int position1, long id1) -> {
                dialog.dismiss();
                // Option 0 repeats the tap action, so for an error item it does nothing.
                if (position1 == 0) {
                    if (ObjectUtils.equal(downloadItem.getState(), DownloadItem.STATE_RUN)) {
                        DownloadManager.pause(String.valueOf(downloadItem.getId()));
                    } else if (ObjectUtils.equal(downloadItem.getState(), DownloadItem.STATE_STOP)) {
                        DownloadManager.resume(String.valueOf(downloadItem.getId()));
                    } else if (ObjectUtils.equal(downloadItem.getState(), DownloadItem.STATE_FINISH)) {
                        DownloadHelper.requestInstallPermission(this, downloadItem.getFilePath() + downloadItem.getFileName());
                    }
                } else if (position1 == 1) {
                    new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("确认删除" + downloadItem.getName() + "?")
                            .setCancelText("取消")
                            .setConfirmText("确认")
                            .setConfirmClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismiss();
                                // Steps run in this order: remove the row and refresh the list,
                                // delete the database record, delete the file, then ask
                                // DownloadManager to cancel the id.
                                adapter.removeItem(position);
                                adapter.notifyDataSetChanged();
                                DbManage.self().delete(downloadItem);
                                // Exceptions from deleting the file are ignored. File.delete
                                // itself returns false, not an exception, when the file is absent.
                                try {
                                    new File(downloadItem.getFilePath() + downloadItem.getFileName()).delete();
                                } catch (Exception ignore) {
                                }
                                DownloadManager.cancel(String.valueOf(downloadItem.getId()));
                            })
                            .show();
                }
            });
            return true;
        });
    }

    @Override
    public void initListeners() {
        showLoading("加载中...");
        AppExecutor.getInstance().execute(() -> {
            // Loads at most 300 items, newest id first, off the main thread. The items are then
            // added and the list refreshed on the main thread.
            List<DownloadItem> items = DbManage.self().getSession().queryBuilder(DownloadItem.class).limit(300).orderDesc(DownloadItemDao.Properties.Id).build().list();
            AppExecutor.getInstance().postToMain(() -> {
                adapter.addAll(items);
                adapter.notifyDataSetChanged();
            });
            // hideLoading runs on the executor thread right after the post, not after the items
            // have been added.
            hideLoading();
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the adapter's progress listeners are detached. No DownloadManager.cancel is issued.
        adapter.cancelAllDownloads();
    }
}
