/*
 * Renders download rows and keeps each row that is not finished or failed updated live. getView
 * binds a recycled row to an item and, for such an item, registers a ProgressListener with
 * DownloadManager under the item's id as a string. The listener gets download callbacks, writes
 * the item's state and sizes, and posts view updates to the main thread. It touches the row only
 * while the row still shows its item. Registered listeners are also recorded in listeners, so
 * cancelAllDownloads can unregister them all. That method calls only removeListener.
 */
package com.torlarex.carlauncher.mini.view.activity.downloadManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.repertory.db.entiy.DownloadItem;
import com.torlarex.carlauncher.mini.view.base.BaseAdapterEx;
import com.torlarex.libs.downloader.DownloadListener;
import com.torlarex.libs.downloader.DownloadManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.torlarex.carlauncher.mini.R;

/**
 * List adapter for download rows. Each row that is still downloading gets one ProgressListener,
 * recorded by item id in listeners. States: STATE_RUN running, STATE_STOP paused, STATE_FINISH complete, STATE_ERROR error.
 */
public class DownloadItemAdapter extends BaseAdapterEx<DownloadItem> {

    /**
     * Item id to the listener currently registered with DownloadManager for that id. getView adds
     * an entry when it binds a row and removes it when the row is rebound to another item.
     */
    private Map<Long, DownloadListener> listeners = new ConcurrentHashMap<>();

    public DownloadItemAdapter(Context context) {
        super(context);
    }

    /**
     * Unregisters every recorded listener, using the same string form of the id that addListener
     * used. Entries are left in the map, and no download is paused or cancelled here.
     */
    public void cancelAllDownloads() {
        for (Long id : listeners.keySet()) {
            DownloadManager.removeListener(String.valueOf(id), listeners.get(id));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // View-holder recycling: a new row inflates the layout and caches its child views in a
        // ViewHolder stored as the view's tag, and a recycled row takes the holder back from its
        // tag.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.download_item_adapter_item, parent, false);
            holder.nameView = convertView.findViewById(R.id.tv_app_name);
            holder.iconView = convertView.findViewById(R.id.icon);
            holder.statusView = convertView.findViewById(R.id.statusView);
            holder.progressBar = convertView.findViewById(R.id.progressBar2);
            holder.pathView = convertView.findViewById(R.id.pathView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The row is refreshed only when it shows a different item, judged by equals. Calling
        // getView again for the same item changes nothing, and the live listener keeps that row
        // current.
        DownloadItem downloadItem = items.get(position);
        //更新视图
        if (!downloadItem.equals(holder.item)) {
            // holder.listener stays set after a switch to a STATE_FINISH or STATE_ERROR item, so it may be
            // removed twice. Removing a listener that is already gone is assumed harmless.
            if (holder.listener != null) {
                // unregister the listener of the item this recycled row showed before
                DownloadManager.removeListener(String.valueOf(holder.item.getId()), holder.listener);
                // Drops the old entry so cancelAllDownloads does not later look up a listener that
                // this row no longer owns.
                listeners.remove(holder.item.getId());
            }
            holder.item = downloadItem;
            // Only items not in STATE_FINISH or STATE_ERROR get a listener. A paused item gets
            // one, so its row updates after a resume.
            if (!ObjectUtils.equal(downloadItem.getState(), DownloadItem.STATE_FINISH) && !ObjectUtils.equal(downloadItem.getState(), DownloadItem.STATE_ERROR)) {
                // ProgressListener captures holder.item in its constructor, so it must be created
                // after holder.item is set to the new item above.
                holder.listener = new ProgressListener(holder);
                listeners.put(downloadItem.getId(), holder.listener);
                DownloadManager.addListener(String.valueOf(downloadItem.getId()), holder.listener);
            }
            // Glide loads the icon, shows the launcher icon as placeholder and on error, and
            // requests a 0.1-size thumbnail first.
            DrawableTypeRequest request = Glide.with(context).load(downloadItem.getIcon());
            request.error(R.mipmap.ic_launcher);
            request.thumbnail(0.1f);
            request.placeholder(R.mipmap.ic_launcher);
            request.into(holder.iconView);
            holder.nameView.setText(downloadItem.getName());
            if (ObjectUtils.equal(holder.item.getState(), DownloadItem.STATE_FINISH)) {
                holder.statusView.setText("完成");
                // The path shown is the directory string and the file name joined with no
                // separator, so getFilePath must end with one.
                holder.pathView.setText(holder.item.getFilePath() + holder.item.getFileName());
                if (holder.progressBar.getVisibility() == View.VISIBLE) {
                    holder.progressBar.setVisibility(View.GONE);
                }
                if (holder.pathView.getVisibility() == View.GONE) {
                    holder.pathView.setVisibility(View.VISIBLE);
                }
            }else if (ObjectUtils.equal(holder.item.getState(), DownloadItem.STATE_ERROR)) {
                holder.statusView.setText("错误");
            } else {
                // Null sizes are replaced with 0 on the item itself, so a fresh item shows an
                // empty bar and 0KB/0KB.
                if (downloadItem.getTotalSize() == null) {
                    downloadItem.setTotalSize(0L);
                }
                if (downloadItem.getLoadedSize() == null) {
                    downloadItem.setLoadedSize(0L);
                }
                holder.progressBar.setMax(downloadItem.getTotalSize().intValue());
                holder.progressBar.setProgress(downloadItem.getLoadedSize().intValue());
                // Integer division by 1024 truncates. For example, 1,536,000 loaded of 3,072,000
                // bytes shows 1500KB/3000KB.
                int l = (int) (downloadItem.getLoadedSize() / 1024);
                int t = (int) (downloadItem.getTotalSize() / 1024);
                holder.statusView.setText(l + "KB/" + t + "KB");

                // Shows the bar and hides the path, the reverse of the finished layout, because
                // the recycled row may have shown a finished item before.
                if (holder.progressBar.getVisibility() == View.GONE) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                }
                if (holder.pathView.getVisibility() == View.VISIBLE) {
                    holder.pathView.setVisibility(View.GONE);
                }
            }
        }

        return convertView;
    }

    /**
     * Cached child views of one row, plus the item the row shows now and the listener registered
     * for it. ProgressListener compares holder.item with its own item to tell whether the row has
     * been reused.
     */
    private static class ViewHolder {
        private DownloadItem item;
        private TextView nameView;
        private ImageView iconView;
        private TextView statusView;
        private TextView pathView;
        private ProgressBar progressBar;
        private ProgressListener listener;
    }

    @SuppressLint("SetTextI18n")
    private static class ProgressListener implements DownloadListener {
        private DownloadItemAdapter.ViewHolder holder;
        private final DownloadItem item;
        /**
         * Time of the last accepted view update. Progress, pause and error callbacks share it.
         */
        private long lastUpdateTime = 0L;

        ProgressListener(DownloadItemAdapter.ViewHolder holder) {
            this.holder = holder;
            // The item is fixed at construction while the holder may later show another item.
            // Every posted update checks this with an identity comparison.
            this.item = holder.item;
        }

        @Override
        public void onProgress(String tag, String output, long total, long progress) {
            updateProgress(total, progress);
            // Every progress callback marks the item running, even when the view update is
            // throttled away.
            item.setState(DownloadItem.STATE_RUN);
        }

        @Override
        public void onError(String tag, String file, long total, long progress) {
            // The state is set before the throttled update, so STATE_ERROR is recorded even when the
            // view update is dropped.
            item.setState(DownloadItem.STATE_ERROR);
            updateProgress(total, progress);
            // Posted separately from updateProgress, so the error label is set even when the
            // throttle drops that update.
            AppExecutor.getInstance().postToMain(() -> {
                if (holder.item == item) {
                    holder.statusView.setText("错误");
                }
            });
        }

        /**
         * The throttle works per listener. With callbacks every 50 ms, the calls at 0 and 200 ms
         * pass and the three between are dropped. Dropped calls also skip storing sizes, so the
         * item keeps the sizes from the last accepted update.
         */
        private void updateProgress(long total, long progress) {
            // throttle UI updates to one every 200 ms
            if (System.currentTimeMillis() - lastUpdateTime < 200) {
                return;
            }
            lastUpdateTime = System.currentTimeMillis();
            AppExecutor.getInstance().postToMain(() -> {
                if (holder.item == item) {
                    holder.progressBar.setMax((int) total);
                    holder.progressBar.setProgress((int) progress);
                    int l = (int) (progress / 1024);
                    int t = (int) (total / 1024);
                    holder.statusView.setText(l + "KB/" + t + "KB");
                }
                // Sizes are written to the item even when the row now shows another item, so
                // getView reads the latest accepted values when the item is bound again.
                item.setTotalSize(total).setLoadedSize(progress);
            });
        }

        /**
         * Start and cancel callbacks change neither the item nor the view.
         */
        @Override
        public void onStart(String tag) {
        }

        @Override
        public void onCancel(String tag) {
        }

        @Override
        public void onPause(String tag, long total, long progress) {
            updateProgress(total, progress);
            // The item is marked paused after the throttled update, and the label keeps its last
            // KB text.
            item.setState(DownloadItem.STATE_STOP);
        }

        @Override
        public void onComplete(String file) {
            // The state is set at once, so a later getView shows the finished layout. The view
            // switch runs on the main thread and only if this row still shows the item.
            item.setState(DownloadItem.STATE_FINISH);
            AppExecutor.getInstance().postToMain(() -> {
                if (holder.item != item) {
                    return;
                }
                holder.statusView.setText("完成");
                holder.pathView.setText(holder.item.getFilePath() + holder.item.getFileName());
                if (holder.progressBar.getVisibility() == View.VISIBLE) {
                    holder.progressBar.setVisibility(View.GONE);
                }
                if (holder.pathView.getVisibility() == View.GONE) {
                    holder.pathView.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
