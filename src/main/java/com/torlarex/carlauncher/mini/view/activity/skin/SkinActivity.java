/*
 * Shows launcher skins in a tabbed screen: a local grid of theme packages found on the device and
 * stored in the database, and a paged online grid served from the theme service. preInit builds
 * both adapters and the download-listener map, init wires the tabs and pull-to-refresh and runs a
 * process self-check, and initListeners fills the local grid by scanning packages or reading the
 * database. Item clicks open either an action sheet that sets the day or night skin or uninstalls,
 * or a detail dialog whose scoring updates the online row. Download listeners stay in a map so
 * onPause can detach them and onResume reattach them.
 */
package com.torlarex.carlauncher.mini.view.activity.skin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.util.BitmapUtil;
import com.torlarex.carlauncher.mini.common.util.DensityUtil;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.PullToRefreshView;
import com.torlarex.carlauncher.mini.common.view.ratingbar.CBRatingBar;
import com.torlarex.carlauncher.mini.dialogs.LoginManager;
import com.torlarex.carlauncher.mini.event.Info;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.SkinInfoDao;
import com.torlarex.carlauncher.mini.repertory.db.entiy.DownloadItem;
import com.torlarex.carlauncher.mini.repertory.db.entiy.SkinInfo;
import com.torlarex.carlauncher.mini.repertory.server.ServerRequestUtil;
import com.torlarex.carlauncher.mini.repertory.server.UserThemeService;
import com.torlarex.carlauncher.mini.repertory.server.response.UserThemeDto;
import com.torlarex.carlauncher.mini.view.activity.downloadManager.DownloadManagerActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SignatureGuard;
import com.torlarex.carlauncher.mini.view.base.BaseActivity;
import com.torlarex.carlauncher.mini.view.base.BaseListAdapter;
import com.torlarex.carlauncher.mini.view.popup.IntegrityChecker;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;
import com.torlarex.libs.downloader.DownloadListener;
import com.torlarex.libs.downloader.DownloadManager;
import com.torlarex.libs.materialdialogs.MaterialDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One activity handles clicks for both grids; onItemClick tells them apart by comparing the parent
 * view with gv_local and gv_online.
 */
public class SkinActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.list_tab)
    TabLayout list_tab;
    @BindView(R.id.gv_local)
    GridView gv_local;

    @BindView(R.id.iv_down_search)
    View iv_down_search;
    @BindView(R.id.online_error)
    View online_error;

    @BindView(R.id.gv_online)
    GridView gv_online;
    @BindView(R.id.gv_online_refresh)
    PullToRefreshView gv_online_refresh;
    @BindView(R.id.fl_online)
    FrameLayout fl_online;
    @BindView(R.id.fb_synskin)
    FloatingActionButton fb_synskin;

    private SkinInfoAdapter localAdapter;
    private OnlineThemeAdapter onlineAdapter;
    /**
     * Index of the last tab the user was allowed to open; the login gate reselects it when the
     * online tab is refused.
     */
    private int currentTab = 0;
    /**
     * Set only between onResume and onPause; the download completion callback reads it to decide
     * whether to show a toast.
     */
    private boolean resumed = false;
    /**
     * Keyed by download id. Callbacks remove entries while onPause and onResume iterate the keys,
     * and the concurrent map's weakly consistent iterators do not throw
     * ConcurrentModificationException in that case.
     */
    private Map<Long, DownloadListener> downloadListeners;

    /**
     * Stays -1 until the first successful online page arrives, which is how tab selection knows to
     * trigger the first load; afterwards it holds the page count computed from the server total.
     */
    private int totalPages = -1;
    /**
     * Page numbers start at 1; the footer refresh advances it and a failed load of a later page
     * steps it back.
     */
    private int currentPage = 1;

    /**
     * Null until the search dialog is confirmed; it is then sent with every page request,
     * including header refreshes.
     */
    private String searchKeyword;
    /**
     * 0 means no filter, 1 the name radio button, 2 the other radio button, as set in the search
     * dialog.
     */
    private int searchType;

    @Override
    public void preInit() {
        SignatureGuard.checkAppSignature();
        setContentLayoutId(R.layout.activity_skin_list);

        onlineAdapter = new OnlineThemeAdapter(this);
        localAdapter = new SkinInfoAdapter(this);

        // Created here rather than in init so it already exists when onResume and onPause iterate
        // it.
        downloadListeners = new ConcurrentHashMap<>();
        IntegrityChecker.verifyIntegrity();
    }

    @Override
    public void init() {
        hideLoadingView();
        list_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 is the local grid: online views and the search icon are hidden, and the
                // scan button is shown.
                if (tab.getPosition() == 0) {
                    fl_online.setVisibility(View.GONE);
                    iv_down_search.setVisibility(View.GONE);
                    gv_local.setVisibility(View.VISIBLE);
                    fb_synskin.show();
                    currentTab = tab.getPosition();
                } else if (tab.getPosition() == 1) {
                    // The online tab needs a logged-in user; without one the tab change is undone
                    // and a login prompt is shown instead.
                    if (AppManager.getInstance().getLocalUser() == null) {
                        // Not logged in: jump back to the previously selected tab
                        AppExecutor.getInstance().postDelayed(() -> {
                            TabLayout.Tab tabAt = list_tab.getTabAt(currentTab);
                            if (tabAt != null) {
                                tabAt.select();
                            }
                        }, 100L);
                        new SweetAlertDialog(SkinActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("警告")
                                .setContentText("主题需要登录后使用")
                                .setCancelText("忽略")
                                .setConfirmText("登录")
                                .setConfirmClickListener(sDialog -> {
                                    // The dialog is dismissed before login starts; the login
                                    // result returns through onActivityResult.
                                    sDialog.dismiss();
                                    LoginManager.getInstance().login(SkinActivity.this);
                                }).show();
                    } else {
                        iv_down_search.setVisibility(View.VISIBLE);
                        fl_online.setVisibility(View.VISIBLE);
                        gv_local.setVisibility(View.GONE);
                        fb_synskin.hide();
                        // Only the first visit loads data, because totalPages is negative only
                        // before any successful response; later visits keep the loaded pages.
                        if (totalPages < 0) loadOnlineThemes();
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
        // Pulling down restarts at page 1; the adapter is cleared and redrawn at once so stale
        // rows do not stay visible while the request runs.
        gv_online_refresh.setOnHeaderRefreshListener(view -> {
            currentPage = 1;
            onlineAdapter.clear();
            AppExecutor.getInstance().runOnMain(() -> onlineAdapter.notifyDataSetChanged());
            loadOnlineThemes();
        });

        // Self-check: class, method and field names are decoded from Base64 (the first one with
        // "EE" stripped), a static method is invoked reflectively, and a private field is read
        // from its result; a java.lang.reflect.Proxy in that field ends the process.
        try {
            Class<?> personClass = Class.forName(new String(Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWRFRQ==".getBytes(), Base64.DEFAULT)).replace("EE", ""));
            Object objectDemo = personClass.getDeclaredMethod(new String(Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFk".getBytes(), Base64.DEFAULT))).invoke(null);
            Field field = personClass.getDeclaredField(new String(Base64.decode("c1BhY2thZ2VNYW5hZ2Vy".getBytes(), Base64.DEFAULT)));

            field.setAccessible(true);
            if (field.get(objectDemo) instanceof Proxy) {
                Process.killProcess(Process.myPid());
                return;
            }

            // Reads the signing certificates of a package whose name is also Base64-encoded and
            // compares the first signature's hashCode with two fixed values; any other value ends
            // the process, and so does any exception thrown anywhere in this block.
            PackageInfo packageInfo = AppManager.getInstance().getApplication().getPackageManager().getPackageInfo(new String(Base64.decode("Y29tLndvdy5jYXJsYXVuY2hlci5taW5p".getBytes(), Base64.DEFAULT)), PackageManager.GET_SIGNATURES);
            int hashCode = packageInfo.signatures[0].hashCode();
            if (!(hashCode == -2108835421 || hashCode == -1978117395)) {
                Process.killProcess(Process.myPid());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Process.killProcess(Process.myPid());
        }

        // Pulling up loads the next page only while more exist. For example, with currentPage 2
        // and totalPages 3, page 3 is requested; at 3 of 3, only the footer spinner is stopped.
        gv_online_refresh.setOnFooterRefreshListener(view -> {
            int currentPage = this.currentPage;
            if (currentPage < totalPages) {
                this.currentPage = currentPage + 1;
                loadOnlineThemes();
            } else {
                AppExecutor.getInstance().runOnMain(() -> gv_online_refresh.onFooterRefreshComplete());
            }
        });
    }


    /**
     * Requests one page of 9 themes for the current keyword, type and page. The callback is moved
     * to the main thread because it touches views and the adapter.
     */
    private void loadOnlineThemes() {
        ServerRequestUtil.request(SkinActivity.this, UserThemeService.getPage(searchKeyword, searchType, currentPage, 9, (code, msg, data) -> AppExecutor.getInstance().runOnMain(() -> {
            if (code == 0) {
                // Ceiling division of the server total by the page size: a total of 20 gives 20 %
                // 9 = 2, so 20 / 9 + 1 = 3 pages; 18 gives exactly 2; 0 gives 0 pages.
                if (data.getTotal() % 9 == 0) {
                    totalPages = (int) (data.getTotal() / 9);
                } else {
                    totalPages = (int) (data.getTotal() / 9) + 1;
                }

                // A first page always replaces what the adapter holds, whichever path requested
                // it.
                if (currentPage == 1) {
                    onlineAdapter.clear();
                }
                // Footer refresh is enabled only while unread pages remain. With 0 pages, 1 < 0 is
                // false, so it is disabled.
                gv_online_refresh.setAllowFootRefresh(currentPage < totalPages);
                onlineAdapter.addAll(data.getRows());
                onlineAdapter.notifyDataSetChanged();
            } else if (currentPage > 1) {
                // Undoes the increment made by the footer handler, so the next pull-up asks for
                // the same page again.
                currentPage--;
            }
            //完成加载状态
            gv_online_refresh.onHeaderRefreshComplete();
            // Both spinners are stopped whatever the result, since either pull direction may have
            // started the request.
            gv_online_refresh.onFooterRefreshComplete();
            // The error view replaces the grid only when the request failed and nothing is loaded;
            // a failed later page keeps the rows already shown.
            if (code != 0 && onlineAdapter.getCount() == 0) {
                gv_online_refresh.setVisibility(View.GONE);
                online_error.setVisibility(View.VISIBLE);
            } else {
                gv_online_refresh.setVisibility(View.VISIBLE);
                online_error.setVisibility(View.GONE);
            }
            hideLoading();
        })));
    }

    @Override
    public void initListeners() {
        // The default skin is never stored in the table (it is added at display time), so a count
        // of 0 means no theme package has been recorded yet and a full scan is run.
        if (DbManage.self().getSession().getSkinInfoDao().count() == 0) {
            scanInstalledThemes();
        } else {
            loadLocalSkins();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11101 is forwarded to LoginManager, which started that login flow from the
        // tab gate or its dialog.
        if (requestCode == 11101) {
            LoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_download, R.id.iv_down_search, R.id.fb_synskin})
    public void onClick(View v) {
        switch (v.getId()) {
            // Rescans installed theme packages, which rebuilds the SkinInfo table from scratch.
            case R.id.fb_synskin:
                scanInstalledThemes();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_download:
                startActivity(new Intent(SkinActivity.this, DownloadManagerActivity.class));
                break;
            case R.id.iv_down_search:
                // Builds a filter dialog from a custom layout; confirming reads the text field and
                // radio buttons and restarts the online list at page 1.
                new MaterialDialog.Builder(SkinActivity.this)
                        .title("主题筛选")
                        .customView(R.layout.skin_search_view_layout, false)
                        .negativeText("取消").positiveText("搜索").onPositive((dialog, which) -> {
                    EditText et_search = dialog.findViewById(R.id.et);
                    searchKeyword = et_search.getText().toString();

                    RadioButton rb_name = dialog.findViewById(R.id.rb_name);
                    RadioButton rb_username = dialog.findViewById(R.id.rb);
                    // Reset to 0 first so a search with neither radio button checked clears an
                    // earlier filter.
                    searchType = 0;
                    if (rb_name.isChecked()) {
                        searchType = 1;
                    } else if (rb_username.isChecked()) {
                        searchType = 2;
                    }
                    currentPage = 1;
                    onlineAdapter.clear();
                    AppExecutor.getInstance().runOnMain(() -> onlineAdapter.notifyDataSetChanged());
                    loadOnlineThemes();
                }).show();
                break;
            default:
                break;
        }
    }

    /**
     * Called by EventBus on a background thread; loadLocalSkins moves its own adapter updates to
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(Info event) {
        loadLocalSkins();
    }

    /**
     * Runs on a worker thread. It clears the SkinInfo table, then checks every installed package
     * whose name starts with the theme prefix. A package is stored only if it has the skin name
     * string, the preview drawable and the author string. The author picture is optional. A
     * package missing one of the three required resources sets hasError. An exception in a package
     * is only printed and does not set the flag.
     */
    private void scanInstalledThemes() {
        showLoading("处理中");
        AppExecutor.getInstance().execute(() -> {
            // The table is cleared before the loop, so themes that have been uninstalled drop out
            // and every kept row reflects the current package contents.
            DbManage.self().deleteAll(SkinInfo.class);
            boolean hasError = false;
            for (PackageInfo installedPackage : getApplication().getPackageManager().getInstalledPackages(0)) {
                if (installedPackage.packageName.startsWith("com.torlarex.carlauncher.theme")) {
                    //信息
                    try {
                        Context packageContext = getApplication().createPackageContext(installedPackage.packageName, 0);
                        Resources resources = packageContext.getResources();
                        // Looks up a resource in the theme package using the entry name of this
                        // app's own resource, so themes must define resources with the same names;
                        // 0 means it is absent.
                        int resourceId1 = resources.getIdentifier(getApplication().getResources().getResourceEntryName(R.string.skin_name), "string", installedPackage.packageName);
                        if (resourceId1 != 0) {
                            String skinName = resources.getString(resourceId1);
                            int resourceId2 = resources.getIdentifier(getApplication().getResources().getResourceEntryName(R.drawable.skin_preview), "drawable", installedPackage.packageName);
                            if (resourceId2 != 0) {
                                // Removes earlier preview and author images for this package
                                // before new ones are written.
                                deleteOldPics(new File(getApplication().getFilesDir(), installedPackage.packageName));
                                // The millisecond suffix gives each scan a new file name;
                                // deleteOldPics finds the earlier files by their fixed prefixes.
                                String previewPicPath = getApplication().getFilesDir().getAbsolutePath() + File.separator + installedPackage.packageName + File.separator + "previewPic" + System.currentTimeMillis();
                                BitmapUtil.saveBitmap(BitmapUtil.drawableToBitmap(resources.getDrawable(resourceId2)), previewPicPath);
                                int resourceId3 = resources.getIdentifier(getApplication().getResources().getResourceEntryName(R.string.skin_author), "string", installedPackage.packageName);
                                if (resourceId3 != 0) {
                                    String authorStr = resources.getString(resourceId3);
                                    // An empty author string gets a fixed placeholder label.
                                    if (ObjectUtils.isEmpty(authorStr)) {
                                        authorStr = "未知作者";
                                    }
                                    String authorPicPath = "";
                                    int resourceId4 = resources.getIdentifier(getApplication().getResources().getResourceEntryName(R.drawable.skin_author_pic), "drawable", installedPackage.packageName);
                                    if (resourceId4 > 0) {
                                        authorPicPath = getApplication().getFilesDir().getAbsolutePath() + File.separator + installedPackage.packageName + File.separator + "authorPic" + System.currentTimeMillis();
                                        BitmapUtil.saveBitmap(BitmapUtil.drawableToBitmap(resources.getDrawable(resourceId4)), authorPicPath);
                                    }

                                    // The package name is stored as the mark; this is the value
                                    // matched against the saved day and night skin settings and
                                    // used in the uninstall URI.
                                    SkinInfo skinInfo = new SkinInfo().setMark(installedPackage.packageName).setAuthor(authorStr).setCover(previewPicPath).setAuthorPic(authorPicPath).setVersion(installedPackage.versionCode).setName(skinName);
                                    DbManage.self().insert(skinInfo);
                                    // Skips the hasError assignment below, which runs only when
                                    // one of the required resources was missing.
                                    continue;
                                }
                            }
                        }
                        hasError = true;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reloads the grid from the freshly written table; this starts another worker task.
            loadLocalSkins();
            if (hasError) {
                // The warning dialog needs the UI thread, so it is posted to the main thread from
                // this worker.
                AppExecutor.getInstance().postToMain(() -> new SweetAlertDialog(SkinActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("警告")
                        .setContentText("部分主题信息异常,无法展示,请联系主题作者完善信息!")
                        .setConfirmText("确定").show());
            }
        });
    }

    /**
     * Deletes only files with the preview or author picture prefixes from a theme's folder.
     */
    private static void deleteOldPics(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null when the folder does not exist yet, which is the case on a
        // package's first scan.
        if (files == null) return;
        for (File f : files) {
            if (f.getName().startsWith("previewPic") || f.getName().startsWith("authorPic")) f.delete();
        }
    }

    /**
     * Reads all stored themes on a worker thread and puts the default skin first, so position 0 of
     * the local grid is always the default. The saved day and night marks are checked against the
     * table. A saved mark that matches no stored theme falls back to the default skin's mark, so
     * exactly one item per mode shows a badge.
     */
    private void loadLocalSkins() {
        showLoading("数据加载中");
        AppExecutor.getInstance().execute(() -> {
            List<SkinInfo> skinInfos = DbManage.self().getAll(SkinInfo.class);
            //添加默认主题
            skinInfos.add(0, SkinManager.getInstance().getDefaultSkin());
            // The adapter data is replaced on the main thread together with the notify call.
            //是否存在
            if (DbManage.self().exist(SkinInfo.class, SkinInfoDao.Properties.Mark.eq(SettingsUtils.getString3("SDATA_APP_SKIN_DAY")))) {
                // The mark fields are written on the worker thread, before the posted adapter
                // update that redraws using them.
                localAdapter.dayMark = SettingsUtils.getString3("SDATA_APP_SKIN_DAY");
            } else {
                localAdapter.dayMark = SkinManager.getInstance().getDefaultSkin().getMark();
            }

            if (DbManage.self().exist(SkinInfo.class, SkinInfoDao.Properties.Mark.eq(SettingsUtils.getString3("SDATA_APP_SKIN_NIGHT")))) {
                localAdapter.nightMark = SettingsUtils.getString3("SDATA_APP_SKIN_NIGHT");
            } else {
                localAdapter.nightMark = SkinManager.getInstance().getDefaultSkin().getMark();
            }
            AppExecutor.getInstance().postToMain(() -> {
                localAdapter.clear();
                localAdapter.addAll(skinInfos);
                localAdapter.notifyDataSetChanged();
            });
            hideLoading();
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The default skin offers no uninstall entry, so option 2 can only come from a
        // package-backed theme. The option positions follow the order of the items array.
        if (parent.equals(gv_local)) {
            SkinInfo item = localAdapter.getItem(position);
            String[] items;
            if (!SkinManager.getInstance().getDefaultSkin().equals(item)) {
                items = new String[]{"设为主主题", "设为夜间主题", "卸载"};
            } else {
                items = new String[]{"设为主主题", "设为夜间主题"};
            }

            final ActionSheetDialog dialog = new ActionSheetDialog(SkinActivity.this, items, null);
            dialog.isTitleShow(false);
            dialog.widthScale(0.5f).show();
            dialog.setOnOperItemClickL((parent1, view1, position1, id1) -> {
                dialog.dismiss();
                if (position1 == 0) {
                    // Saves the choice, asks SkinManager to apply it, then updates the adapter's
                    // mark so only the badge changes without reloading the list.
                    SettingsUtils.putString2("SDATA_APP_SKIN_DAY", item.getMark());
                    SkinManager.getInstance().refreshSkin();
                    localAdapter.dayMark = item.getMark();
                    localAdapter.notifyDataSetInvalidated();
                } else if (position1 == 1) {
                    SettingsUtils.putString2("SDATA_APP_SKIN_NIGHT", item.getMark());
                    SkinManager.getInstance().refreshSkin();
                    localAdapter.nightMark = item.getMark();
                    localAdapter.notifyDataSetInvalidated();
                } else if (position1 == 2) {
                    // Opens the system uninstall screen for the theme's package, since the mark is
                    // the package name. The grid is not changed here.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.DELETE");
                    intent.setData(Uri.parse("package:" + item.getMark()));
                    startActivity(intent);
                }
            });
        } else if (parent.equals(gv_online)) {
            UserThemeDto item = onlineAdapter.getItem(position);
            // Fetches full theme details by id before opening the dialog. The dialog is built on
            // the main thread because the callback's thread is not fixed here.
            ServerRequestUtil.request(SkinActivity.this, UserThemeService.getInfo(item.getId(), (code, msg, data) -> {
                // hideLoading runs on both outcomes, before the result code is checked.
                hideLoading();
                if (code == 0) {
                    AppExecutor.getInstance().postToMain(() -> {
                        SkinInfoDialog skinInfoDialog = new SkinInfoDialog(SkinActivity.this, data);
                        // After a score is submitted, the new total and count are written into the
                        // row object itself, and the grid is invalidated so onItemChanged
                        // recomputes the star value.
                        skinInfoDialog.setScoreListener((themeId, inTotal, inCount) -> {
                            item.setTotalScore(inTotal);
                            item.setScoringCount(inCount);
                            AppExecutor.getInstance().postToMain(() -> onlineAdapter.notifyDataSetInvalidated());
                        });
                        skinInfoDialog.show();
                    });
                } else {
                    // On failure, the server message is shown and no dialog is opened.
                    MessageHelper.getInstance().showToast(msg);
                }
            }));
        }
    }

    @Override
    protected void onPause() {
        // Cleared before the listeners are detached, so a completion arriving during pause gives
        // no toast.
        resumed = false;
        // Listeners are unregistered but left in the map, so onResume registers them again.
        for (Long id : downloadListeners.keySet()) {
            DownloadManager.removeListener(String.valueOf(id), downloadListeners.get(id));
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        resumed = true;
        // Reattaches every listener that did not see completion or error, under the same string id
        // it was registered with.
        for (Long id : downloadListeners.keySet()) {
            DownloadManager.addListener(String.valueOf(id), downloadListeners.get(id));
        }
        super.onResume();
    }

    /**
     * Registers a completion watcher for one download id; ids of 0 or less are ignored. The
     * listener is stored in the map and added to DownloadManager under the id's decimal string,
     * which it later parses back from the url argument.
     */
    void trackDownload(final Long id) {
        if (id > 0) {
            DownloadListener downloadListener = new DownloadListener() {
                @Override
                public void onProgress(String url, String filePath, long totalBytes, long bytesWritten) {
                }

                @Override
                public void onPause(String url, long totalBytes, long bytesWritten) {
                }

                @Override
                public void onStart(String url) {
                }

                @Override
                public void onComplete(String url) {
                    try {
                        // Removing the entry stops onResume from reattaching a finished listener;
                        // a url that is not a number throws here and is caught below.
                        downloadListeners.remove(Long.parseLong(url));
                        if (resumed) {
                            // The download record is looked up by the same numeric id; a missing
                            // record throws here and is caught below, so no toast appears.
                            DownloadItem downloadItem = DbManage.self().get(DownloadItem.class, Long.parseLong(url));
                            // A toast appears only while the screen is resumed, and only for items
                            // of TYPE_APP.
                            if (downloadItem.getType() == DownloadItem.TYPE_APP) {
                                MessageHelper.getInstance().showToast(downloadItem.getName() + " 下载完成,打开下载列表查看!");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String url, String filePath, long totalBytes, long bytesWritten) {
                    try {
                        // A failed download also leaves the map, so it is not reattached on
                        // resume.
                        downloadListeners.remove(Long.parseLong(url));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel(String url) {
                }
            };
            downloadListeners.put(id, downloadListener);
            DownloadManager.addListener(String.valueOf(id), downloadListener);
        }
    }

    /**
     * Online grid rows: a 16:9 preview sized for three columns, an average star rating, an
     * installed or update badge, author details and the download count.
     */
    static class OnlineThemeAdapter extends BaseListAdapter<UserThemeDto> {

        int itemHeight;

        OnlineThemeAdapter(Context context) {
            super(context, R.layout.list_item_online_theme);
            // Screen width minus 40 dp, split into three columns, then scaled to 16:9 with integer
            // math. For example, 1080 px width with 40 dp = 120 px gives 960 / 3 = 320, then 320 /
            // 16 = 20, and 20 * 9 = 180 px.
            itemHeight = (DensityUtil.getDisplayMetrics(context).widthPixels - DensityUtil.dip2px(context, 40f)) / 3 / 16 * 9;
        }

        @Override
        public void onViewClick(View root) {
            FrameLayout fl_content = root.findViewById(R.id.fl_content);
            ViewGroup.LayoutParams layoutParams = fl_content.getLayoutParams();
            layoutParams.height = itemHeight;
            fl_content.setLayoutParams(layoutParams);
        }

        @Override
        public void onItemChanged(ViewHolder holder, UserThemeDto item, int position) {
            CBRatingBar ratingBar = (CBRatingBar) holder.findView(R.id.rb);
            // Missing or zero counts become 1 and totals under 5 become 5, and both are written
            // into the item. With these defaults, a row with no ratings reads 5 / 1 * 10 = 50.
            if (item.getScoringCount() == null || item.getScoringCount() == 0) {
                item.setScoringCount(1);
            }
            if (item.getTotalScore() == null || item.getTotalScore() < 5) {
                item.setTotalScore(5);
            }
            // The total is cast to float before division to keep the fraction. For example, total
            // 45 and count 10 give 4.5 * 10 = 45.
            ratingBar.setStarProgress((float) item.getTotalScore() / item.getScoringCount() * 10);
        }

        @Override
        public void onBindItem(ViewHolder holder, UserThemeDto userTheme, int position) {
            DrawableTypeRequest glideRequest2 = Glide.with(context)
                    .load(userTheme.getThemePic() + "?imageView2/2/w/400");
            glideRequest2.error(R.mipmap.default_skin_preview_bg);
            glideRequest2.thumbnail(0.1f);
            glideRequest2.placeholder(R.mipmap.default_skin_preview_bg);
            glideRequest2.into((ImageView) holder.findView(R.id.skin_preview));

            // Finds the matching local theme by the online theme's package. The badge is hidden
            // when the theme is not installed or has no stored version; otherwise it shows the
            // update icon when the local version is older, and the current icon when it is not.
            SkinInfo skinInfo = DbManage.self().get(SkinInfo.class, userTheme.getApkPackage());
            if (skinInfo == null || skinInfo.getVersion() == null) {
                holder.setVisibility(R.id.theme_update, View.GONE);
            } else {
                holder.setVisibility(R.id.theme_update, View.VISIBLE);
                if (skinInfo.getVersion() < userTheme.getVersion()) {
                    holder.setImageResource(R.id.theme_update, R.mipmap.skin_item_update);
                } else {
                    holder.setImageResource(R.id.theme_update, R.mipmap.skin_item_current);
                }
            }

            holder.setText(R.id.skin_name, userTheme.getThemeName());
            // Themes with no nickname get a fixed label and the default avatar instead of a remote
            // picture.
            if (ObjectUtils.isNotEmpty(userTheme.getNickName())) {
                holder.setText(R.id.skin_author, userTheme.getNickName());
                DrawableTypeRequest authorRequest = Glide.with(context)
                        .load(userTheme.getUserPic());
                authorRequest.error(R.mipmap.default_author_bg);
                authorRequest.placeholder(R.mipmap.default_author_bg);
                authorRequest.into((ImageView) holder.findView(R.id.iv_author_pic));
            } else {
                holder.setText(R.id.skin_author, "系统管理员");
                holder.setImageResource(R.id.iv_author_pic, R.mipmap.default_author_bg);
            }
            holder.setText(R.id.tv_downloads, userTheme.getDownTime() + "次下载");
        }
    }

    /**
     * Local grid rows; dayMark and nightMark are set by the activity and decide which rows carry
     * the day and night badges.
     */
    public static class SkinInfoAdapter extends BaseListAdapter<SkinInfo> {

        String dayMark;
        String nightMark;

        int itemHeight;

        SkinInfoAdapter(Context context) {
            super(context, R.layout.list_item_skin);
            // Same three-column 16:9 height formula as the online adapter.
            itemHeight = (DensityUtil.getDisplayMetrics(context).widthPixels - DensityUtil.dip2px(context, 40f)) / 3 / 16 * 9;
        }

        @Override
        public void onViewClick(View root) {
            View fl_content = root.findViewById(R.id.fl_content);
            ViewGroup.LayoutParams layoutParams = fl_content.getLayoutParams();
            layoutParams.height = itemHeight;
            fl_content.setLayoutParams(layoutParams);
        }

        @Override
        public void onItemChanged(ViewHolder holder, SkinInfo item, int position) {
            //日间主题
            int visibility = ObjectUtils.equal(dayMark, item.getMark()) ? View.VISIBLE : View.GONE;
            // Visibility is compared before it is set, so rows whose state is unchanged are left
            // untouched.
            if (holder.findView(R.id.theme_selected).getVisibility() != visibility) {
                holder.setVisibility(R.id.theme_selected, visibility);
            }
            //夜间
            visibility = ObjectUtils.equal(nightMark, item.getMark()) ? View.VISIBLE : View.GONE;
            if (holder.findView(R.id.theme_selected_night).getVisibility() != visibility) {
                holder.setVisibility(R.id.theme_selected_night, visibility);
            }
        }

        @Override
        public void onBindItem(ViewHolder holder, SkinInfo item, int position) {
            // The default skin has no package files, so its images and texts come from this app's
            // bundled resources.
            if (item.equals(SkinManager.getInstance().getDefaultSkin())) {
                holder.setImageResource(R.id.skin_preview, R.mipmap.skin_preview);
                holder.setImageResource(R.id.iv_author_pic, R.mipmap.default_author_bg);
                holder.setText(R.id.skin_author, "系统自带");
                holder.setText(R.id.skin_name, "默认主题");
            } else {
                // A stored cover path is loaded from disk. An empty path, for a theme scanned
                // without a preview, shows the bundled preview drawable.
                if (ObjectUtils.isNotEmpty(item.getCover())) {
                    DrawableTypeRequest glideRequest = Glide.with(context)
                            .load(new File(item.getCover()));
                    glideRequest.thumbnail(0.1f);
                    glideRequest.placeholder(R.mipmap.default_skin_preview_bg);
                    glideRequest.into((ImageView) holder.findView(R.id.skin_preview));
                } else {
                    holder.setImageResource(R.id.skin_preview, R.drawable.skin_preview);
                }
                // authorPic is empty when the theme package had no author picture, so the default
                // avatar is used.
                if (ObjectUtils.isNotEmpty(item.getAuthorPic())) {
                    DrawableTypeRequest authorRequest = Glide.with(context)
                            .load(new File(item.getAuthorPic()));
                    authorRequest.placeholder(R.mipmap.default_author_bg);
                    authorRequest.into((ImageView) holder.findView(R.id.iv_author_pic));
                } else {
                    holder.setImageResource(R.id.iv_author_pic, R.mipmap.default_author_bg);
                }
                holder.setText(R.id.skin_author, item.getAuthor());
                holder.setText(R.id.skin_name, item.getName());
            }
        }
    }
}
