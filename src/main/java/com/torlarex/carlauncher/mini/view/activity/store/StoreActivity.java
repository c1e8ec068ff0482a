/*
 * App store screen: a paged, type-filtered, searchable list of apps, a detail panel (AppInfoView)
 * for the chosen app, and a floating button that either downloads a newer version or opens the
 * installed one. Startup sends three background requests (types, a first app detail through dudu,
 * and the first page), and checkAllLoaded hides the loading view only after all three have
 * succeeded. Later page loads go through loadPage, where loadSeq lets only the newest response
 * change the list. Download listeners are kept in downloadTasks, detached in onPause and
 * reattached in onResume; resumed also gates detail display and completion toasts.
 */
package com.torlarex.carlauncher.mini.view.activity.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppConfig;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.util.AppUtils;
import com.torlarex.carlauncher.mini.common.util.DownloadHelper;
import com.torlarex.carlauncher.mini.common.util.HomeUtils;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.PullToRefreshView;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.app.SignatureVerifier;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.entiy.DownloadItem;
import com.torlarex.carlauncher.mini.repertory.server.AppEntityService;
import com.torlarex.carlauncher.mini.repertory.server.ServerRequestUtil;
import com.torlarex.carlauncher.mini.repertory.server.response.AppEntityInfoResponse;
import com.torlarex.carlauncher.mini.repertory.server.response.AppEntityTypeResponse;
import com.torlarex.carlauncher.mini.view.activity.downloadManager.DownloadManagerActivity;
import com.torlarex.carlauncher.mini.view.base.BaseActivity;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;
import com.torlarex.libs.downloader.DownloadListener;
import com.torlarex.libs.downloader.DownloadManager;
import com.torlarex.libs.searchview.SearchView;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressLint("SetTextI18n")
public class StoreActivity extends BaseActivity {
    @BindView(R.id.appinfo)
    AppInfoView appinfo;
    @BindView(R.id.fb_down)
    FloatingActionButton fb_down;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.sv_search)
    SearchView sv_search;
    @BindView(R.id.fl_search_bg)
    View fl_search_bg;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_app_name)
    TextView tv_app_name;
    @BindView(R.id.refresh_view)
    PullToRefreshView refresh_view;
    @BindView(R.id.btn_back)
    View btn_back;
    @BindView(R.id.errorView)
    View errorView;

    /**
     * Created in preInit and shared by the startup page request and every loadPage call.
     */
    private AppInfoListAdapter adapter;

    /**
     * The app shown in the detail panel; it stays null until a detail response is applied, and the
     * download button does nothing while it is null.
     */
    private AppEntityInfoResponse appInfo;
    /**
     * Index 0 is the all-apps entry with type 0 added in preInit, and server types are appended
     * after it, so dialog positions index this list directly.
     */
    private List<AppEntityTypeResponse.AppEntityType> appTypes;
    /**
     * The current type filter, sent with every page request; 0 matches the all-apps entry.
     */
    private int typeId = 0;
    /**
     * The current search text; empty means no keyword filter.
     */
    private String keyword = "";

    /**
     * Stays -1 until a page response arrives; the footer check pageIndex < maxPage is then false
     * (1 < -1), so no further page is requested.
     */
    private long maxPage = -1;
    /**
     * One-based index of the last page requested.
     */
    private int pageIndex = 1;
    /**
     * Counts loadPage requests. Only the response to the latest request is applied.
     */
    private int loadSeq = 0;
    private boolean resumed = false;
    private boolean typesLoaded = false;
    private boolean simpleListLoaded = false;
    private boolean firstPageLoaded = false;
    private boolean errorShown = false;
    /**
     * Maps a download id to its listener; entries are removed from listener callbacks while
     * onPause and onResume iterate the keys, which ConcurrentHashMap's iterators tolerate.
     */
    private Map<Long, DownloadListener> downloadTasks;

    private void loadPage() {
        // The sequence number is taken before the request so the callback can tell whether a newer
        // request has started since.
        final int requestSeq = ++loadSeq;
        ServerRequestUtil.request(this, AppEntityService.page(pageIndex, 10, typeId, keyword, (code, message, result) -> {
            AppExecutor.getInstance().runOnMain(() -> {
                // An outdated response is ignored entirely, including the refresh-complete calls;
                // the newer request finishes the refresh instead.
                if (requestSeq != loadSeq) {
                    return;
                }
                if (code == 0) {
                    // Page count is the ceiling of total / 10: a total of 25 gives 2 + 1 = 3
                    // pages, and a total of 20 gives 2.
                    if ((result.getTotal() % 10) == 0) {
                        maxPage = ((int) (result.getTotal() / 10));
                    } else {
                        maxPage = ((int) (result.getTotal() / 10)) + 1;
                    }
                    // Page 1 replaces the list contents; later pages are appended.
                    if (pageIndex == 1) {
                        adapter.clear();
                    }
                    adapter.addAll(result.getRows());
                    adapter.notifyDataSetChanged();
                } else {
                    // Undoes the increment made by the footer listener, so the next pull asks for
                    // the same page again.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    MessageHelper.getInstance().showToast(message);
                }
                refresh_view.onHeaderRefreshComplete();
                refresh_view.onFooterRefreshComplete();
                // Scrolls back to the top only after a successful first page, as happens after a
                // new filter or search.
                if (code == 0 && pageIndex == 1) {
                    list.setSelection(0);
                }
                this.hideLoading();
            });
        }));
    }

    private void checkAllLoaded() {
        // All three startup requests must succeed before the loading view is hidden.
        if (typesLoaded && simpleListLoaded && firstPageLoaded) {
            hideLoading();
        }
    }

    private void showTypeDialog() {
        // Names are built in appTypes order so the dialog's which index maps straight back to the
        // list.
        String[] names = new String[appTypes.size()];
        for (int i = 0; i < appTypes.size(); i++) {
            names[i] = appTypes.get(i).getName();
        }
        new AlertDialog.Builder(StoreActivity.this).setAdapter(new ArrayAdapter<>(StoreActivity.this, android.R.layout.simple_list_item_1, names), (dialog, which) -> {
            AppEntityTypeResponse.AppEntityType data = appTypes.get(which);
            // Entries with a null type are ignored; a valid choice restarts paging from page 1
            // under the new filter.
            if (data.getType() != null) {
                tv_type.setText(data.getName());
                typeId = data.getType();
                pageIndex = 1;
                loadPage();
            }
        }).show();
    }

    private void showDownloadDialog() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("下载确认")
                .setContentText("即将开始下载:" + appInfo.getSname())
                .setCancelText("取消")
                .setConfirmText("开始")
                .setConfirmClickListener(sDialog -> {
                    sDialog.dismiss();
                    // The download count is reported at confirm time, before the download is
                    // queued.
                    AppEntityService.addDownCount(appInfo.getId());
                    // TYPE_APP is the download type. onComplete only shows its toast for items of this
                    // type.
                    long id = DownloadHelper.enqueueDownload(StoreActivity.this, appInfo.getIcon(), appInfo.getSname(), appInfo.getVersion(), DownloadItem.TYPE_APP, appInfo.getUrl());
                    // startDownload ignores non-positive ids, so no listener is registered for
                    // them.
                    startDownload(id);
                })
                .show();

    }

    /**
     * R.id.ll_search opens the search view. The same id must match its case in the switch below.
     */
    @OnClick({R.id.btn_back, R.id.iv_back, R.id.tv_type, R.id.fb_down, R.id.ll_search, R.id.fl_search_bg, R.id.fb_down_list})
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_type:
                showTypeDialog();
                break;
            case R.id.fb_down:
                if (appInfo == null) {
                    break;
                }
                // A server version above the installed version code means a download is offered;
                // otherwise the app is opened, and this launcher's own package returns to the home
                // screen instead.
                if (appInfo.getVersion() > AppUtils.getVersionCodeOf(this.getApplication(), appInfo.getApkPackage())) {
                    showDownloadDialog();
                } else {
                    if (ObjectUtils.equal("com.torlarex.carlauncher.mini", appInfo.getApkPackage())) {
                        HomeUtils.returnToLauncher(getApplicationContext());
                    } else {
                        AppIconLoader.getInstance().openApp(appInfo.getApkPackage());
                    }
                }
                break;
            case R.id.ll_search:
                sv_search.openSearch();
                // The backdrop is shown while search is open; tapping it closes the search again.
                fl_search_bg.setVisibility(View.VISIBLE);
                break;
            case R.id.fl_search_bg:
                sv_search.closeSearch();
                fl_search_bg.setVisibility(View.GONE);
                break;
            case R.id.fb_down_list:
                startActivity(new Intent(this, DownloadManagerActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void preInit() {
        if (SettingsUtils.getBoolean2("SDATA_HOME_FULL", true)) {
            // 0x400 is WindowManager.LayoutParams.FLAG_FULLSCREEN, applied unless the setting is
            // turned off; it defaults to on.
            getWindow().setFlags(0x400, 0x00000400);
        }
        setContentLayoutId(R.layout.activity_store);
        SignatureVerifier.verifySignature();
        appTypes = new ArrayList<>();
        // Type 0 here matches the initial typeId, so the all-apps entry shows every app.
        appTypes.add(new AppEntityTypeResponse.AppEntityType().setName("所有应用").setType(0));
        adapter = new AppInfoListAdapter(this);
        downloadTasks = new ConcurrentHashMap<>();
    }

    @Override
    public void init() {
        this.hideLoadingView();
        // setting search view
        sv_search.setOnSearchActionListener(text -> {
            sv_search.closeSearch();
            // An empty text clears the keyword filter, and the placeholder text and grey colour
            // come back.
            keyword = text;
            if (ObjectUtils.isNotEmpty(text)) {
                tv_search.setText(text);
                tv_search.setTextColor(Color.parseColor("#333333"));
            } else {
                tv_search.setText("关键字");
                tv_search.setTextColor(Color.parseColor("#B5B5B5"));
            }
            // Every submitted search restarts from page 1.
            pageIndex = 1;
            loadPage();
        });
        // Kill the process if the package manager is proxied or the signature does not match
        try {
            String classPath = new String(Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWRFRQ==".getBytes(), Base64.DEFAULT));
            Class<?> activityThreadClazz = Class.forName(classPath.replace("EE", ""));
            String d = new String(Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFk".getBytes(), Base64.DEFAULT));
            Object activityThread = activityThreadClazz.getDeclaredMethod(d).invoke(null);
            String s = new String(Base64.decode("c1BhY2thZ2VNYW5hZ2Vy".getBytes(), Base64.DEFAULT));
            Field iPackageManager = activityThreadClazz.getDeclaredField(s);
            iPackageManager.setAccessible(true);
            Object iPackageObj = iPackageManager.get(activityThread);
            // A Proxy instance here ends the process at once, and the return skips the signature
            // check.
            if (iPackageObj instanceof Proxy) {
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
            @SuppressLint("PackageManagerGetSignatures")
            PackageInfo packageinfo = AppManager.getInstance().getApplication().getPackageManager().getPackageInfo(
                    new String(Base64.decode("Y29tLndvdy5jYXJsYXVuY2hlci5taW5p".getBytes(), Base64.DEFAULT)),
                    PackageManager.GET_SIGNATURES);
            // Startup continues only for these two hash values; any other value ends the process.
            if (packageinfo.signatures[0].hashCode() == -2108835421 || packageinfo.signatures[0].hashCode() == -1978117395) {
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure during the lookup, such as a missing class, field or package, also ends
            // the process.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        sv_search.setOnSearchBackIconClickListener(v -> fl_search_bg.setVisibility(View.GONE));

        refresh_view.setOnHeaderRefreshListener((source) -> {
            // Pulling down always reloads from page 1.
            pageIndex = 1;
            loadPage();
        });

        refresh_view.setOnFooterRefreshListener((source) -> {
            // A next page is requested only while pages remain; otherwise the footer spinner is
            // stopped at once.
            if (pageIndex < maxPage) {
                pageIndex++;
                loadPage();
            } else {
                refresh_view.onFooterRefreshComplete();
            }
        });
        list.setAdapter(adapter);
        // Tapping a row fetches the full detail for that app's id.
        list.setOnItemClickListener((parent, view, position, id) -> loadAppInfo(adapter.getItem(position).getId()));
    }

    @Override
    public void initListeners() {
        // Hidden either by checkAllLoaded once all three requests succeed or by showError.
        showLoading("请求中..");
        // load data
        AppExecutor.getInstance().execute(() -> AppEntityService.types((code, message, result) -> {
            if (code == 0) {
                // Server types are appended after the all-apps entry at index 0.
                appTypes.addAll(result);
                typesLoaded = true;
                checkAllLoaded();
            } else {
                showError(message);
            }
        }));

        AppExecutor.getInstance().execute(() -> AppEntityService.dudu(AppConfig.getDebugMark(), (code, message, result) -> {
            if (code == 0) {
                // showAppInfo ignores null data and applies it only while the screen is resumed.
                showAppInfo(result);
                simpleListLoaded = true;
                checkAllLoaded();
            } else {
                showError(message);
            }
        }));

        // Uses page 1 with no filter, which is the starting state, and is not tracked by loadSeq.
        AppExecutor.getInstance().execute(() -> AppEntityService.page(pageIndex, 10, typeId, keyword, (code, message, result) -> {
            if (code == 0) {
                firstPageLoaded = true;
                if ((result.getTotal() % 10) == 0) {
                    maxPage = ((int) (result.getTotal() / 10));
                } else {
                    maxPage = ((int) (result.getTotal() / 10)) + 1;
                }
                // The adapter is changed on the main thread.
                AppExecutor.getInstance().runOnMain(() -> {
                    adapter.addAll(result.getRows());
                    adapter.notifyDataSetChanged();
                });
                checkAllLoaded();
            }
        }));
    }

    @Override
    protected void onPause() {
        // Cleared so showAppInfo and the completion toast skip their UI work while paused.
        resumed = false;
        if (appinfo != null) {
            appinfo.setRunning(false);
        }
        // Listeners are detached on pause so no completion toast is posted from here. Their map
        // entries stay, and onResume re-attaches them.
        for (Long id : downloadTasks.keySet()) {
            DownloadManager.removeListener(String.valueOf(id), downloadTasks.get(id));
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        resumed = true;
        if (appinfo != null) {
            appinfo.setRunning(true);
        }
        for (Long id : downloadTasks.keySet()) {
            // Re-registers every still-running download so its callbacks reach this screen again.
            DownloadManager.addListener(String.valueOf(id), downloadTasks.get(id));
        }
        super.onResume();
    }

    private void startDownload(Long id) {
        if (id > 0) {
            DownloadListener downloadListener = new DownloadListener() {
                @Override
                public void onComplete(String id) {
                    try {
                        // The id comes back as text and is parsed to the Long map key; a parse
                        // failure is caught below.
                        downloadTasks.remove(Long.parseLong(id));
                        if (resumed) {
                            // The stored download record supplies the type and name for the toast.
                            DownloadItem downloadItem = DbManage.self().get(DownloadItem.class, Long.parseLong(id));
                            // Only store downloads (TYPE_APP) get the completion toast.
                            if (downloadItem.getType() == DownloadItem.TYPE_APP) {
                                MessageHelper.getInstance().showToast(downloadItem.getName() + " 下载完成,打开下载列表查看!");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onProgress(String id, String filePath, long progress, long fileSizeDownloaded) {

                }

                @Override
                public void onStart(String id) {

                }

                @Override
                public void onPause(String id, long progress, long total) {

                }

                @Override
                public void onCancel(String id) {

                }

                @Override
                public void onError(String id, String err, long progress, long total) {
                    try {
                        // A failed download's entry is dropped so onResume does not register its
                        // listener again.
                        downloadTasks.remove(Long.parseLong(id));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            downloadTasks.put(id, downloadListener);
            DownloadManager.addListener(String.valueOf(id), downloadListener);
        }
    }

    private void loadAppInfo(Long id) {
        // Hidden in the callback on both success and failure.
        this.showLoading("加载中");
        AppExecutor.getInstance().execute(() -> {
            AppEntityService.getAppInfo(id, AppConfig.getDebugMark(), (code, message, result) -> {
                this.hideLoading();
                if (code == 0) {
                    showAppInfo(result);
                } else {
                    MessageHelper.getInstance().showToast(message);
                }
            });
        });

    }

    private void showAppInfo(AppEntityInfoResponse data) {
        if (data == null) {
            return;
        }
        // While paused, the response is dropped and the previously shown app stays in appInfo.
        if (resumed) {
            appInfo = data;
            AppExecutor.getInstance().runOnMain(() -> {
                tv_app_name.setText(appInfo.getSname());
                appinfo.bindInfo(appInfo);
                // The button icon uses the same version comparison as the button's click handling.
                if (data.getVersion() > AppUtils.getVersionCodeOf(this.getApplication(), data.getApkPackage())) {
                    fb_down.setImageResource(R.mipmap.ic_store_download);
                } else {
                    fb_down.setImageResource(R.mipmap.ic_store_open);
                }
            });
        }
    }

    private void showError(String message) {
        // Only the first failure shows the error dialog; later failures are ignored.
        if (errorShown) {
            return;
        }
        hideLoading();
        errorShown = true;
        AppExecutor.getInstance().runOnMain(() -> {
            errorView.setVisibility(View.VISIBLE);
            new SweetAlertDialog(StoreActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("加载失败:" + message).show();
        });
    }
}
