/*
 * Adds APK downloads to a database-backed queue, drives them through a downloader library, and
 * asks for install permission before an APK is installed. enqueueDownload caps the number of
 * active rows, builds a target path and file name, inserts a DownloadItem in STATE_RUN and hands
 * it to startDownload on a worker thread. startDownload turns the row into a request keyed by the
 * row id. It registers a listener that writes progress, pause, error and completion back to that
 * same row, so the database row is the shared record of each download.
 */
package com.torlarex.carlauncher.mini.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.DownloadItemDao;
import com.torlarex.carlauncher.mini.repertory.db.entiy.DownloadItem;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;
import com.torlarex.libs.downloader.DownloadListener;
import com.torlarex.libs.downloader.DownloadManager;
import com.torlarex.libs.downloader.DownloadRequest;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.install.InstallRequest;

import java.io.File;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class DownloadHelper {


    //返回下载记录ID
    public static long enqueueDownload(Context ctx, String icon, String name, int type, int loadType, String downloadUrl) {
        // Returns -1 without inserting anything when too many items are in STATE_RUN or
        // STATE_STOP.
        Context appCtx = ctx.getApplicationContext();
        // The downloader is initialised with the application context before any request or
        // listener is added.
        DownloadManager.init(appCtx);
        QueryBuilder<DownloadItem> queryBuilder = DbManage.self().getSession().queryBuilder(DownloadItem.class);
        queryBuilder.where(DownloadItemDao.Properties.State.in(DownloadItem.STATE_RUN, DownloadItem.STATE_STOP));
        // The check is strictly greater than 10: with 10 running or stopped items an eleventh is
        // still accepted. With 11, the call shows a toast and returns -1.
        if (queryBuilder.buildCount().count() > 10) {
            MessageHelper.getInstance().showToast("下载任务过多,请等待下载完成");
            return -1;
        }

        String filePath;
        // Uses shared external storage when it is mounted, otherwise the app's private files
        // directory; both paths end in duduLauncher/down/.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { //判断外存是否可用
            filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "duduLauncher" + File.separator + "down" + File.separator;
        } else {
            filePath = ctx.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "duduLauncher" +
                    File.separator + "down" + File.separator;
        }
        // Example: name " Maps ", type 3 and time 1234 give "Maps(3)-1234.apk"; the timestamp
        // keeps repeated downloads of the same app from sharing a file. type goes into the name,
        // while loadType is stored as the item's type.
        String fileName = String.format("%s(%s)-%s.apk", name.trim(), type, System.currentTimeMillis());
        final DownloadItem downloadItem = new DownloadItem()
                .setIcon(icon)
                .setName(name)
                .setLoadedSize(0L)
                .setState(DownloadItem.STATE_RUN)
                .setTotalSize(0L)
                .setType(loadType)
                .setFilePath(filePath)
                .setFileName(fileName)
                .setUrl(downloadUrl);
        // The row is inserted first because its id is the task id used by startDownload and by the
        // return value.
        DbManage.self().insert(downloadItem);
        // Returns without waiting; the download starts and the toast shows from a worker-pool
        // thread.
        AppExecutor.getInstance().execute(() -> {
            startDownload(downloadItem, true);
            MessageHelper.getInstance().showToast("已经添加到下载中心");
        });
        return downloadItem.getId();
    }

    /**
     * Loaded and total sizes come from the row, so a paused or failed item restarts from its
     * stored progress. With isNewDownload false, the request and listener are only registered, and
     * the caller has to start the task.
     */
    public static void startDownload(DownloadItem downloadItem, boolean isNewDownload) {
        DownloadRequest.Builder builder = new DownloadRequest.Builder();
        builder.setLoadedSize(downloadItem.getLoadedSize());
        builder.setTotalSize(downloadItem.getTotalSize());
        builder.setFileName(downloadItem.getFileName());
        builder.setFilePath(downloadItem.getFilePath());
        builder.setTaskId(String.valueOf(downloadItem.getId()));
        builder.setUrl(downloadItem.getUrl());
        DownloadRequest request = builder.build();
        DownloadManager.addRequest(request);
        DownloadManager.setListener(String.valueOf(downloadItem.getId()), new DownloadListener() {

            // A per-listener timestamp that starts at 0, so the first progress event is always
            // written.
            long lastUpdateTime = 0L;

            @Override
            public void onProgress(String taskId, String filePath, long totalSize, long loadedSize) {
                // Writes at most one progress update per 200 ms: an event 150 ms after the last
                // write is dropped, and one at 250 ms is written.
                if (System.currentTimeMillis() - lastUpdateTime > 200) {
                    lastUpdateTime = System.currentTimeMillis();
                    try {
                        DbManage.self().update(DownloadItem.class, new Property[]{DownloadItemDao.Properties.TotalSize,
                                DownloadItemDao.Properties.LoadedSize}, new Object[]{totalSize, loadedSize}, Long.parseLong(taskId));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onComplete(String taskId) {
                try {
                    // Exceptions here are printed, and the row keeps its previous state.
                    DownloadItem current = DbManage.self().get(DownloadItem.class, Long.parseLong(taskId));
                    // STATE_FINISH marks completion, and the loaded size is forced to the stored total.
                    DbManage.self().update(current.setState(DownloadItem.STATE_FINISH).setLoadedSize(current.getTotalSize()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String taskId) {

            }

            @Override
            public void onError(String taskId, String message, long totalSize, long loadedSize) {
                try {
                    // STATE_ERROR records the sizes reached when the download failed. startDownload
                    // later passes the stored loadedSize back into the request.
                    DbManage.self().update(DownloadItem.class, new Property[]{DownloadItemDao.Properties.TotalSize,
                            DownloadItemDao.Properties.LoadedSize, DownloadItemDao.Properties.State}, new Object[]{totalSize, loadedSize, DownloadItem.STATE_ERROR}, Long.parseLong(taskId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart(String taskId) {

            }

            @Override
            public void onPause(String taskId, long totalSize, long loadedSize) {
                try {
                    // STATE_STOP marks a paused download, along with the sizes reached at the pause.
                    DbManage.self().update(DownloadItem.class, new Property[]{DownloadItemDao.Properties.TotalSize,
                            DownloadItemDao.Properties.LoadedSize, DownloadItemDao.Properties.State}, new Object[]{totalSize, loadedSize, DownloadItem.STATE_STOP}, Long.parseLong(taskId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (isNewDownload) {
            DownloadManager.start(String.valueOf(downloadItem.getId()));
        }
    }


    /**
     * Shows a toast and stops when the APK path does not exist. Otherwise it asks AndPermission to
     * install the file, with a warning dialog whose buttons cancel or continue the request and an
     * error dialog if permission is denied.
     */
    public static void requestInstallPermission(Activity activity, String apkFilePath) {
        File file = new File(apkFilePath);
        if (!file.exists()) {
            MessageHelper.getInstance().showToast("文件不存在!");
            return;
        }
        InstallRequest builder = AndPermission.with(activity).install();
        builder.file(file);
        builder.rationale((context, data, executor) -> new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("警告!")
                .setContentText("嘟嘟桌面没有软件安装权限,是否发起申请")
                .setCancelText("取消")
                .setCancelClickListener(sweetAlertDialog -> {
                    executor.cancel();
                    sweetAlertDialog.dismissWithAnimation();
                })
                .setConfirmText("申请此权限")
                .setConfirmClickListener(sweetAlertDialog -> {
                    // 如果用户同意授权，执行此方法。
                    executor.execute();
                    sweetAlertDialog.dismissWithAnimation();
                })
                .show());

        builder.onDenied(data -> {
            // 拒绝时提醒用户。
            MessageHelper.getInstance().showDialog(activity, "软件安装权限获取失败!", SweetAlertDialog.ERROR_TYPE);
        });
        // The handlers are attached first; start then launches the request.
        builder.start();
    }


}
