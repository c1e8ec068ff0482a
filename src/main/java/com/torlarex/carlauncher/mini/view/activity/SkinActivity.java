/*
 * Runs the launcher's skin screen, with a local tab listing theme packages recorded in the
 * database and an online tab paging through server themes for download. Local data goes from
 * scanThemePackages, which rebuilds the SkinInfo table from installed packages, to loadLocalSkins,
 * which reads that table on a background thread and fills LocalSkinAdapter with the built-in skin
 * placed first. Online data goes from loadOnlineSkins into OnlineSkinAdapter, with currentPage,
 * totalPages, keyword and searchType as paging state shared by search, pull-to-refresh and
 * load-more. Download listeners for themes chosen online are kept in downloadTasks, detached in
 * onPause and reattached in onResume.
 */
package com.torlarex.carlauncher.mini.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Process;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppContext;
import com.torlarex.carlauncher.mini.common.TaskRunner;
import com.torlarex.carlauncher.mini.common.util.BitmapUtil;
import com.torlarex.carlauncher.mini.common.util.DownloadUtil;
import com.torlarex.carlauncher.mini.common.util.PreferenceStore;
import com.torlarex.carlauncher.mini.common.util.ScreenUtil;
import com.torlarex.carlauncher.mini.common.util.StringChecks;
import com.torlarex.carlauncher.mini.common.view.PullToRefreshView;
import com.torlarex.carlauncher.mini.ex.module.skin.ItemInfo;
import com.torlarex.carlauncher.mini.ex.module.toast.ToastManager;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.SkinInfoDao;
import com.torlarex.carlauncher.mini.repertory.db.entiy.DownloadItem;
import com.torlarex.carlauncher.mini.repertory.db.entiy.SkinInfo;
import com.torlarex.carlauncher.mini.repertory.server.ServerRequestUtil;
import com.torlarex.carlauncher.mini.repertory.server.UserThemeService;
import com.torlarex.carlauncher.mini.repertory.server.response.ThemePageResponse;
import com.torlarex.carlauncher.mini.service.event.SkinUpdateEvent;
import com.torlarex.carlauncher.mini.service.login.LoginManager;
import com.torlarex.carlauncher.mini.view.activity.downloadManager.DownloadManagerActivity;
import com.torlarex.carlauncher.mini.view.base.BaseActivity;
import com.torlarex.carlauncher.mini.view.base.BaseAdapterEx;
import com.torlarex.carlauncher.mini.view.base.SimpleItemAdapter;
import com.torlarex.carlauncher.mini.view.popup.PopupHelper;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;
import com.torlarex.libs.downloader.DownloadListener;
import com.torlarex.libs.downloader.Downloader;
import com.torlarex.libs.materialdialogs.MaterialDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SkinActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.fl_online)
    FrameLayout fl_online;
    @BindView(R.id.fb_synskin)
    FloatingActionButton fb_synskin;
    @BindView(R.id.online_error)
    View online_error;

    @BindView(R.id.iv_down_search)
    View iv_down_search;

    @BindView(R.id.list_tab)
    TabLayout list_tab;
    /**
     * Last tab the user was allowed to stay on, so an online-tab click without a login can select
     * this tab again.
     */
    private int currentTab = 0;
    @BindView(R.id.gv_local)
    GridView gv_local;
    private LocalSkinAdapter localAdapter;
    @BindView(R.id.gv_online)
    GridView gv_online;
    @BindView(R.id.gv_online_refresh)
    PullToRefreshView gv_online_refresh;
    private OnlineSkinAdapter onlineAdapter;
    /**
     * True between onResume and onPause, and checked by the download listener so the completion
     * toast only appears while this screen is in front.
     */
    private boolean resumed = false;
    /**
     * Download listeners keyed by download id, filled by startDownload and emptied as downloads
     * succeed or fail; a ConcurrentHashMap is created in initData.
     */
    private Map<Long, DownloadListener> downloadTasks;

    /**
     * Stays -1 until the first successful page load, which is how the online tab decides whether
     * it still needs its first request.
     */
    private int totalPages = -1;
    private String keyword;
    /**
     * 0 unless the filter dialog's rb_one button was checked, then 1; passed straight through to
     * the page request.
     */
    private int searchType;
    /**
     * One-based page index sent to the server; reset to 1 on search or header refresh and raised
     * by load-more.
     */
    private int currentPage = 1;

    /**
     * Grid adapter for installed skins that marks the skin chosen for day use and the one chosen
     * for night use with two separate badges.
     */
    public static class LocalSkinAdapter extends SimpleItemAdapter<SkinInfo> {
        /**
         * Marks of the current day and night skins, set by loadLocalSkins and by the action sheet
         * in onItemClick, and compared against each item's mark.
         */
        String dayMark;
        String nightMark;
        int coverHeight;

        /**
         * Integer arithmetic truncates at each step: a 1280 px wide screen at density 2 gives
         * (1280 - 80) / 3 = 400, then 400 / 16 = 25, then 25 * 9 = 225 px for the cover height.
         */
        LocalSkinAdapter(Context context) {
            super(context, R.layout.adapter_skin_item);
            // three columns, 16:9 cover
            coverHeight = (ScreenUtil.getDisplayMetrics(context).widthPixels - ScreenUtil.dpToPx(context, 40.0F)) / 3 / 16 * 9;
        }

        @Override
        public void adjustCoverHeight(View coverView) {
            // Sizes the fl_pic frame rather than the image itself, so every cell in the grid gets
            // the same cover height.
            View img_cover = coverView.findViewById(R.id.fl_pic);
            ViewGroup.LayoutParams layoutParams = img_cover.getLayoutParams();
            layoutParams.height = coverHeight;
            img_cover.setLayoutParams(layoutParams);
        }

        @Override
        public void updateBadges(SimpleItemAdapter.ItemViewHolder holder, SkinInfo item, int position) {
            // When one skin is both the day and the night choice, both badges are shown on the
            // same cell.
            int dayMarkVisibility = StringChecks.isEqual(dayMark, item.getMark()) ? View.VISIBLE : View.GONE;
            // setVisibility is only called when the visibility actually changes, which avoids
            // needless relayout while the grid scrolls.
            if (holder.getView(R.id.mark_1).getVisibility() != dayMarkVisibility) {
                holder.setVisibility(R.id.mark_1, dayMarkVisibility);
            }

            int nightMarkVisibility = StringChecks.isEqual(nightMark, item.getMark()) ? View.VISIBLE : View.GONE;
            if (holder.getView(R.id.mark_2).getVisibility() != nightMarkVisibility) {
                holder.setVisibility(R.id.mark_2, nightMarkVisibility);
            }
        }

        @Override
        public void bindItem(SimpleItemAdapter.ItemViewHolder holder, SkinInfo item, int position) {
            // The built-in skin has no files on disk, so it is drawn with bundled images and fixed
            // labels rather than the stored paths.
            if (item.equals(ItemInfo.self().getDefaultSkin())) {
                holder.setImage(R.id.img_cover, R.mipmap.skin_default);
                holder.setImage(R.id.img_author, R.mipmap.ic_launcher_round);
                holder.setText(R.id.tv_author_name, "系统自带");
                holder.setText(R.id.tv_name, "默认主题");
            } else {
                // The cover path is the file that scanThemePackages wrote into app storage; an
                // empty path falls back to the bundled cover.
                if (StringChecks.isNotEmpty(item.getCover())) {
                    DrawableTypeRequest coverRequest = Glide.with(context).load(new File(item.getCover()));
                    coverRequest.thumbnail(0.1F);
                    coverRequest.placeholder(R.mipmap.placeholder_grey);
                    coverRequest.into((ImageView) holder.getView(R.id.img_cover));
                } else {
                    holder.setImage(R.id.img_cover, R.drawable.skin_cover);
                }
                // The author picture is optional in a theme package, so its path can be empty and
                // then the launcher icon is shown instead.
                if (StringChecks.isNotEmpty(item.getAuthorPic())) {
                    DrawableTypeRequest authorRequest = Glide.with(context).load(new File(item.getAuthorPic()));
                    authorRequest.placeholder(R.mipmap.ic_launcher_round);
                    authorRequest.into((ImageView) holder.getView(R.id.img_author));
                } else {
                    holder.setImage(R.id.img_author, R.mipmap.ic_launcher_round);
                }
                holder.setText(R.id.tv_author_name, item.getAuthor());
                holder.setText(R.id.tv_name, item.getName());
            }

        }
    }

    /**
     * Holds view references for a recycled online cell, together with the theme last drawn into
     * it.
     */
    private static class ItemHolder {
        private ImageView coverView;
        private TextView nameView;
        private TextView authorView;
        private ImageView authorPicView;
        private TextView downloadView;

        /**
         * Compared with the item at the current position so that a recycled cell still showing the
         * same theme skips reloading its images and text.
         */
        private ThemePageResponse.UserThemeDto boundTheme;
    }

    /**
     * Grid adapter for server themes that labels each one against the locally recorded SkinInfo
     * with the same package.
     */
    public static class OnlineSkinAdapter extends BaseAdapterEx<ThemePageResponse.UserThemeDto> {
        int coverHeight;

        public OnlineSkinAdapter(Context context) {
            super(context);
            coverHeight = (ScreenUtil.getDisplayMetrics(context).widthPixels - ScreenUtil.dpToPx(context, 40.0F)) / 3 / 16 * 9;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder itemHolder;
            // A new cell is inflated, its cover is set to the shared height, and its child views
            // are cached in the tag; a recycled cell reads them back from the tag.
            if (convertView == null) {
                itemHolder = new ItemHolder();
                convertView = inflater.inflate(R.layout.adapter_skin_item_online, parent, false);
                itemHolder.coverView = convertView.findViewById(R.id.img_cover);
                ViewGroup.LayoutParams layoutParams = itemHolder.coverView.getLayoutParams();
                layoutParams.height = coverHeight;
                itemHolder.coverView.setLayoutParams(layoutParams);
                itemHolder.nameView = convertView.findViewById(R.id.tv_name);
                itemHolder.downloadView = convertView.findViewById(R.id.tv_download);
                itemHolder.authorView = convertView.findViewById(R.id.tv_author_name);
                itemHolder.authorPicView = convertView.findViewById(R.id.img_author);
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ItemHolder) convertView.getTag();
            }

            ThemePageResponse.UserThemeDto item = items.get(position);

            // only rebind when the recycled view shows another theme
            if (!item.equals(itemHolder.boundTheme)) {
                itemHolder.boundTheme = item;
                DrawableTypeRequest coverRequest = Glide.with(context).load(item.getThemePic());
                coverRequest.error(R.mipmap.placeholder_grey);
                coverRequest.thumbnail(0.1F);
                coverRequest.placeholder(R.mipmap.placeholder_grey);
                coverRequest.into(itemHolder.coverView);
                // Looks up the local record by the theme's package name; no record, or a record
                // without a version, leaves the name without a suffix.
                SkinInfo skinInfo = DbManage.self().get(SkinInfo.class, item.getApkPackage());
                String name = item.getThemeName();
                if (skinInfo != null && skinInfo.getVersion() != null) {
                    // A local version of 3 against a server version of 4 adds the update suffix,
                    // while an equal or higher local version adds the installed suffix.
                    if (skinInfo.getVersion() < item.getVersion()) {
                        name += "(有更新)";
                    } else {
                        name += "(已安装)";
                    }
                }
                itemHolder.nameView.setText(name);
                // Themes without a nickname are shown with a fixed author label and the launcher
                // icon, and no image is requested for them.
                if (StringChecks.isNotEmpty(item.getNickName())) {
                    itemHolder.authorView.setText(item.getNickName());
                    DrawableTypeRequest authorRequest = Glide.with(context).load(item.getUserPic());
                    authorRequest.error(R.mipmap.ic_launcher_round);
                    authorRequest.placeholder(R.mipmap.ic_launcher_round);
                    authorRequest.into(itemHolder.authorPicView);
                } else {
                    itemHolder.authorView.setText("系统管理员");
                    itemHolder.authorPicView.setImageResource(R.mipmap.ic_launcher_round);
                }

                itemHolder.downloadView.setText(item.getDownTime() + "次下载");

            }
            return convertView;
        }
    }

    /**
     * Shows a loading dialog, reads every stored SkinInfo off the UI thread, puts the built-in
     * skin at index 0, works out the day and night marks, and swaps the adapter contents.
     */
    private void loadLocalSkins() {
        showLoading("数据加载中");
        TaskRunner.self().runInBackground(() -> {
            List<SkinInfo> skins = DbManage.self().getAll(SkinInfo.class);
            skins.add(0, ItemInfo.self().getDefaultSkin());
            // fall back to the built-in skin when the saved one is no longer installed
            if (DbManage.self().exist(SkinInfo.class, SkinInfoDao.Properties.Mark.eq(PreferenceStore.getString("SDATA_APP_SKIN_DAY")))) {
                localAdapter.dayMark = PreferenceStore.getString("SDATA_APP_SKIN_DAY");
            } else {
                localAdapter.dayMark = ItemInfo.self().getDefaultSkin().getMark();
            }
            if (DbManage.self().exist(SkinInfo.class, SkinInfoDao.Properties.Mark.eq(PreferenceStore.getString("SDATA_APP_SKIN_NIGHT")))) {
                localAdapter.nightMark = PreferenceStore.getString("SDATA_APP_SKIN_NIGHT");
            } else {
                localAdapter.nightMark = ItemInfo.self().getDefaultSkin().getMark();
            }
            // The list contents are replaced and the grid is notified on the UI thread.
            TaskRunner.self().runOnUiThread(() -> {
                localAdapter.clear();
                localAdapter.addAll(skins);
                localAdapter.notifyDataSetChanged();
            });
            hideLoading();
        });
    }

    /**
     * Requests page currentPage with a page size of 9 for the current keyword and search type, and
     * applies the result on the UI thread.
     */
    private void loadOnlineSkins() {
        ServerRequestUtil.request(this, UserThemeService.getPage(keyword, searchType, currentPage, 9, (code, msg, response) -> {
            TaskRunner.self().postOnUi(() -> {
                if (code == 0) {
                    // Rounds the page count up: a total of 20 gives 20 / 9 = 2 with remainder 2,
                    // so 3 pages; a total of 18 gives exactly 2; a total of 0 gives 0.
                    if (response.getTotal() % 9 == 0) {
                        totalPages = (int) (response.getTotal() / 9);
                    } else {
                        totalPages = (int) (response.getTotal() / 9) + 1;
                    }
                    // Only the first page replaces the list, and later pages are appended to what
                    // is already shown.
                    if (currentPage == 1) {
                        onlineAdapter.clear();
                    }

                    // Load-more stays enabled only while pages remain: on page 2 of 3 it is on,
                    // and on page 3 of 3 it is off.
                    gv_online_refresh.setAllowFootRefresh(currentPage < totalPages);
                    onlineAdapter.addAll(response.getRows());
                    onlineAdapter.notifyDataSetChanged();
                } else if (currentPage > 1) {
                    currentPage--;
                }
                // Both refresh indicators are stopped after success or failure, because this
                // callback serves header refresh and footer load-more alike.
                gv_online_refresh.onHeaderRefreshComplete();
                gv_online_refresh.onFooterRefreshComplete();
                // The error view takes the place of the grid only when the request failed and
                // nothing is left to show; a failure with earlier pages on screen keeps the grid
                // visible.
                if (code != 0 && onlineAdapter.getCount() == 0) {
                    gv_online_refresh.setVisibility(View.GONE);
                    online_error.setVisibility(View.VISIBLE);
                } else {
                    gv_online_refresh.setVisibility(View.VISIBLE);
                    online_error.setVisibility(View.GONE);
                }
                hideLoading();
            });
        }));
    }

    @OnClick({R.id.iv_back, R.id.iv_download, R.id.iv_down_search, R.id.fb_synskin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_download:
                startActivity(new Intent(this, DownloadManagerActivity.class));
                break;
            case R.id.fb_synskin:
                scanThemePackages();
                break;
            case R.id.iv_down_search:
                // The filter dialog replaces the keyword and search type and restarts paging from
                // page 1, clearing the old results before the new request is sent.
                new MaterialDialog.Builder(this)
                        .title("主题筛选")
                        .customView(R.layout.layout_skin_filter, false)
                        .negativeText("取消")
                        .positiveText("搜索")
                        .onPositive((dialog, which) -> {
                            keyword = ((EditText) dialog.findViewById(R.id.ed_keyword)).getText().toString();
                            searchType = 0;
                            if (((RadioButton) dialog.findViewById(R.id.rb_one)).isChecked()) {
                                searchType = 1;
                            }
                            currentPage = 1;
                            onlineAdapter.clear();
                            TaskRunner.self().postOnUi(() -> onlineAdapter.notifyDataSetChanged());
                            loadOnlineSkins();
                        })
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the local list whenever a SkinUpdateEvent is posted, delivered on a background
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SkinUpdateEvent event) {
        loadLocalSkins();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with this request code are passed to LoginManager, which handles the login
        // flow started from the online tab.
        if (requestCode == 11101) {
            LoginManager.self().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both grids share this listener, so the parent view decides whether the click opens the
        // local action sheet or the online download prompt.
        if (parent.equals(gv_local)) {
            final SkinInfo item = localAdapter.getItem(position);
            String[] items;
            // the built-in skin cannot be uninstalled
            if (!ItemInfo.self().getDefaultSkin().equals(item)) {
                items = new String[]{"设为主主题", "设为夜间主题", "卸载"};
            } else {
                items = new String[]{"设为主主题", "设为夜间主题"};
            }
            ActionSheetDialog dialog = new ActionSheetDialog(this, items, null);
            dialog.isTitleShow(false);
            dialog.widthScale(0.5F).show();
            dialog.setOnOperItemClickL((parent1, view1, position1, id1) -> {
                dialog.dismiss();
                // Action sheet positions map to the items array: 0 sets the day skin, 1 the night
                // skin, and 2, which exists only for skins other than the built-in one,
                // uninstalls.
                if (position1 == 0) {
                    // Saves the preference first so ItemInfo.refreshSkin reads the new mark, then
                    // updates the badge field and redraws the grid.
                    PreferenceStore.setString("SDATA_APP_SKIN_DAY", item.getMark());
                    ItemInfo.self().refreshSkin();
                    localAdapter.dayMark = item.getMark();
                    localAdapter.notifyDataSetInvalidated();
                } else if (position1 == 1) {
                    PreferenceStore.setString("SDATA_APP_SKIN_NIGHT", item.getMark());
                    ItemInfo.self().refreshSkin();
                    localAdapter.nightMark = item.getMark();
                    localAdapter.notifyDataSetInvalidated();
                } else if (position1 == 2) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DELETE);
                    // The mark of a scanned skin is its package name, so this opens the system
                    // uninstall screen for that theme package.
                    intent.setData(Uri.parse("package:" + item.getMark()));
                    startActivity(intent);
                }
            });
        } else if (parent.equals(gv_online)) {
            final ThemePageResponse.UserThemeDto item = onlineAdapter.getItem(position);
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("是否下载新皮肤?")
                    .setCancelText("取消")
                    .setConfirmText("立即下载")
                    .setConfirmClickListener(dialog -> {
                        dialog.dismiss();
                        ServerRequestUtil.request(this, UserThemeService.getUrl(item.getId(), (code, msg, resp) -> {
                            // The download type TYPE_APP passed below is the same value onSuccess
                            // checks before showing its toast.
                            hideLoading();
                            // An empty download URL, as well as a non-zero result code, ends in
                            // the missing-address toast and no download is started.
                            if (code == 0 && StringChecks.isNotEmpty(resp)) {
                                // TYPE_APP is the download type of a skin package
                                startDownload(DownloadUtil.download(SkinActivity.this, "",
                                        item.getThemeName(), item.getVersion(), DownloadItem.TYPE_APP, resp));
                            } else {
                                ToastManager.self().showToast("下载地址不存在");
                            }
                        }));
                    })
                    .show();
        }
    }

    @Override
    protected void onPause() {
        resumed = false;
        // Detaches every tracked listener from Downloader while the screen is paused; the entries
        // stay in downloadTasks so onResume can attach them again.
        for (Long tid : downloadTasks.keySet()) {
            Downloader.removeListener(String.valueOf(tid), downloadTasks.get(tid));
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        resumed = true;
        // Reattaches the listeners removed in onPause, using the same string form of the download
        // id as the key.
        for (Long tid : downloadTasks.keySet()) {
            Downloader.addListener(String.valueOf(tid), downloadTasks.get(tid));
        }
        super.onResume();
    }

    @Override
    public void loadData() {
        // An empty SkinInfo table triggers a full package scan, which ends by loading the list
        // itself; otherwise the stored rows are shown without rescanning.
        long localThemeCount = DbManage.self().getSession().getSkinInfoDao().count();
        if (localThemeCount == 0) {
            this.scanThemePackages();
        } else {
            loadLocalSkins();
        }
    }

    /**
     * Rebuilds the SkinInfo table from installed packages whose names start with the theme prefix,
     * then reloads the grid and warns if any package lacked required resources.
     */
    private void scanThemePackages() {
        showLoading("处理中");
        TaskRunner.self().runInBackground(() -> {
            // All rows are cleared before the scan, so a theme package that has since been
            // uninstalled no longer appears afterwards.
            DbManage.self().deleteAll(SkinInfo.class);
            List<PackageInfo> packageInfos = getApplication().getPackageManager().getInstalledPackages(0);
            boolean shouldErrorInfo = false;
            for (PackageInfo pkInfo : packageInfos) {
                if (pkInfo.packageName.startsWith("com.torlarex.carlauncher.theme")) {
                    try {
                        // Opens the theme package's own resources so its strings and drawables can
                        // be looked up by name.
                        Context packageContext = getApplication().createPackageContext(pkInfo.packageName, 0);
                        Resources resources = packageContext.getResources();
                        // theme packages expose resources under the same entry names as this app
                        int themeNameId = resources.getIdentifier(getApplication().getResources().getResourceEntryName(R.string.skin_name), "string", pkInfo.packageName);
                        // getIdentifier returns 0 when the name does not exist, so a theme without
                        // a name, cover or author string is skipped and the warning flag is set.
                        if (themeNameId == 0) {
                            shouldErrorInfo = true;
                            continue;
                        }
                        String themeName = resources.getString(themeNameId);
                        int coverId = resources.getIdentifier(getApplication().getResources().getResourceEntryName(R.drawable.skin_cover), "drawable", pkInfo.packageName);
                        String coverPath = "";
                        if (coverId == 0) {
                            shouldErrorInfo = true;
                            continue;
                        } else {
                            Bitmap bitmap = BitmapUtil.drawableToBitmap(resources.getDrawable(coverId));
                            // The cover is written to files/<package>/previewPic in app storage,
                            // and that path is stored for LocalSkinAdapter to load.
                            coverPath = getApplication().getFilesDir().getAbsolutePath() + File.separator + pkInfo.packageName + File.separator + "previewPic";
                            BitmapUtil.saveBitmap(bitmap, coverPath);
                        }
                        int authorNameId = resources.getIdentifier(getApplication().getResources().getResourceEntryName(R.string.skin_author), "string", pkInfo.packageName);
                        if (authorNameId == 0) {
                            shouldErrorInfo = true;
                            continue;
                        }
                        String authorName = resources.getString(authorNameId);
                        // An author string that resolves to empty text is replaced by a fixed
                        // placeholder instead of skipping the theme.
                        authorName = StringChecks.isEmpty(authorName) ? "未知作者" : authorName;
                        String authorPicPath = "";
                        int authorPicId = resources.getIdentifier(getApplication().getResources().getResourceEntryName(R.drawable.skin_author), "drawable", pkInfo.packageName);
                        // The author picture is optional, so its absence leaves an empty path
                        // without setting the warning flag.
                        if (authorPicId > 0) {
                            Bitmap authorBitmap = BitmapUtil.drawableToBitmap(resources.getDrawable(authorPicId));
                            authorPicPath = getApplication().getFilesDir().getAbsolutePath() + File.separator + pkInfo.packageName + File.separator + "authorPic";
                            BitmapUtil.saveBitmap(authorBitmap, authorPicPath);
                        }

                        DbManage.self().insert(new SkinInfo()
                                .setMark(pkInfo.packageName)
                                .setAuthor(authorName)
                                .setCover(coverPath)
                                .setAuthorPic(authorPicPath)
                                .setVersion(pkInfo.versionCode)
                                .setName(themeName));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Called after the loop so the grid reflects the rebuilt table; loadLocalSkins starts
            // its own background task and loading dialog.
            loadLocalSkins();
            if (shouldErrorInfo) {
                TaskRunner.self().runOnUiThread(() -> {
                    new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("警告")
                            .setContentText("部分主题信息异常,无法展示,请联系主题作者完善信息!")
                            .setConfirmText("确定")
                            .show();
                });
            }
        });
    }

    @Override
    public void initData() {
        com.torlarex.carlauncher.mini.view.activity.set.SetHelper.init();
        // The adapters and the download map are created here and must exist before initListeners
        // attaches them to the grids and before onPause or onResume iterate the map.
        setContent(R.layout.activity_skin);
        onlineAdapter = new OnlineSkinAdapter(this);
        localAdapter = new LocalSkinAdapter(this);
        downloadTasks = new ConcurrentHashMap<>();

        PopupHelper.init();
    }

    @Override
    public void initListeners() {
        bindViews();
        list_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows the local grid and the sync button, and tab 1 shows the online grid
                // and the filter button.
                if (tab.getPosition() == 0) {
                    fl_online.setVisibility(View.GONE);
                    iv_down_search.setVisibility(View.GONE);
                    gv_local.setVisibility(View.VISIBLE);
                    fb_synskin.show();
                    currentTab = tab.getPosition();
                } else if (tab.getPosition() == 1) {
                    // Without a logged-in user, the previous tab is selected again after 100 ms
                    // and a login prompt opens; currentTab is left unchanged so that earlier tab
                    // is the one restored.
                    if (AppContext.self().getUser() == null) {
                        // online themes need a login: switch back to the previous tab
                        TaskRunner.self().postOnUiDelayed(() -> {
                            TabLayout.Tab tab1 = list_tab.getTabAt(currentTab);
                            if (tab1 != null) {
                                tab1.select();
                            }
                        }, 100);
                        new SweetAlertDialog(SkinActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("警告")
                                .setContentText("主题需要登录后使用")
                                .setCancelText("忽略")
                                .setConfirmText("登录")
                                .setConfirmClickListener(dialog -> {
                                    dialog.dismiss();
                                    LoginManager.self().login(SkinActivity.this);
                                })
                                .show();
                    } else {
                        iv_down_search.setVisibility(View.VISIBLE);
                        fl_online.setVisibility(View.VISIBLE);
                        gv_local.setVisibility(View.GONE);
                        fb_synskin.hide();
                        // The first visit loads page 1; later visits keep the pages already
                        // loaded, and after a failed first load totalPages is still -1, so the
                        // request is retried.
                        if (totalPages < 0) {
                            loadOnlineSkins();
                        }
                        currentTab = tab.getPosition();
                    }
                } else if (tab.getPosition() == 2) {
                    fb_synskin.show();
                    currentTab = tab.getPosition();
                }
            }
        });
        gv_local.setAdapter(localAdapter);
        gv_local.setOnItemClickListener(this);
        gv_online.setAdapter(onlineAdapter);
        gv_online.setOnItemClickListener(this);
        // A pull on the header restarts paging from page 1 and clears the grid before requesting.
        gv_online_refresh.setOnHeaderRefreshListener(view -> {
            currentPage = 1;
            onlineAdapter.clear();
            TaskRunner.self().postOnUi(() -> onlineAdapter.notifyDataSetChanged());
            loadOnlineSkins();
        });
        // integrity check: exit if the package manager is hooked or the signature does not match
        try {
            // The class name and the field name are Base64 strings decoded at run time, and the
            // decoded class name has every "EE" removed before lookup.
            Class<?> ActivityThread = Class.forName(
                    new String(Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWRFRQ==".getBytes(), Base64.DEFAULT)).replace("EE", ""));
            Method method = ActivityThread.getDeclaredMethod(new String(Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFk".getBytes(), Base64.DEFAULT)));
            Object currentActivityThread = method.invoke(null);
            Field f = ActivityThread.getDeclaredField(new String(Base64.decode("c1BhY2thZ2VNYW5hZ2Vy".getBytes(), Base64.DEFAULT)));
            f.setAccessible(true);
            // The process is ended when the value stored in that field is a
            // java.lang.reflect.Proxy instance.
            if (f.get(currentActivityThread) instanceof Proxy) {
                Process.killProcess(Process.myPid());
                return;
            }
            PackageInfo info = AppContext.self().getContext()
                    .getPackageManager().getPackageInfo(new String(Base64.decode("Y29tLndvdy5jYXJsYXVuY2hlci5taW5p".getBytes(), Base64.DEFAULT)),
                            PackageManager.GET_SIGNATURES);
            // Compares the hash code of the package's first signature with two fixed values; no
            // match ends the process, and so does any exception in this block.
            if (!(info.signatures[0].hashCode() == -2108835421 || info.signatures[0].hashCode() == -1978117395)) {
                Process.killProcess(Process.myPid());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Process.killProcess(Process.myPid());
        }
        // Load-more only requests a further page while currentPage is below totalPages; otherwise
        // it just stops the footer indicator.
        gv_online_refresh.setOnFooterRefreshListener(view -> {
            if (currentPage < totalPages) {
                currentPage++;
                loadOnlineSkins();
            } else {
                TaskRunner.self().postOnUi(() -> {
                    gv_online_refresh.onFooterRefreshComplete();
                });
            }
        });
    }

    /**
     * Ids of 0 or less are ignored; a positive id gets a listener that is stored in downloadTasks
     * and registered with Downloader under the id's string form.
     */
    private void startDownload(Long downloadId) {
        if (downloadId > 0) {
            DownloadListener downloadTask = new DownloadListener() {
                @Override
                public void onSuccess(String key) {
                    try {
                        // Keys come back as strings, so they are parsed to Long to match the map;
                        // a key that cannot be parsed is caught and logged.
                        downloadTasks.remove(Long.parseLong(key));
                        if (resumed) {
                            // Shows the toast only while the screen is resumed, after reading the
                            // finished item from the database to get its type and name.
                            DownloadItem downloadItem = DbManage.self().get(DownloadItem.class, Long.parseLong(key));
                            // Only downloads of TYPE_APP, the skin package type used in
                            // onItemClick, show this toast.
                            if (downloadItem.getType() == DownloadItem.TYPE_APP) {
                                ToastManager.self().showToast(downloadItem.getName() + " 下载完成,打开下载列表查看!");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String key, String url, long currentRead, long totalRead) {
                    try {
                        // A failed download is removed from tracking so onResume does not attach
                        // its listener again.
                        downloadTasks.remove(Long.parseLong(key));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStart(String key) {
                }

                @Override
                public void onWait(String key) {
                }

                @Override
                public void onProgress(String key, long currentRead, long totalRead) {
                }

                @Override
                public void onStopped(String key, String filePath, long currentRead, long totalRead) {

                }
            };
            downloadTasks.put(downloadId, downloadTask);
            Downloader.addListener(String.valueOf(downloadId), downloadTask);
        }
    }

}
