/*
 * Drives a launcher music card: it shows the current track's title, artist and cover, a progress
 * bar and a lyrics panel, and it sends play, previous and next taps to the shared MusicController.
 * Player state arrives as events on the main thread, or as a batch of cached events through
 * onItemsLoaded, which sends each item to the matching onEvent handler. The playing flag and
 * currentTitle are shared by these handlers, so the play icon, the disc animation and the header
 * title stay in step. applyTheme rebuilds the cover shape, the progress widget and the button
 * padding from launcher settings. toggleLrcPanel saves which panel is shown so initView can
 * restore it.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.util.BitmapUtil;
import com.torlarex.carlauncher.mini.common.util.DownloadHelper;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.MusicCoverView;
import com.torlarex.carlauncher.mini.common.view.progress.ProgressView;
import com.torlarex.carlauncher.mini.dialogs.DesktopWidgetHelper;
import com.torlarex.carlauncher.mini.ex.base.ItemsListener;
import com.torlarex.carlauncher.mini.ex.music.MusicController;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicEventCoverRefresh;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicEventFlags;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicEventPlayState;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicNameEvent;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicRefreshInfo;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicTitleEvent;
import com.torlarex.carlauncher.mini.ex.music.model.ProgressEvent;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.download.ProcessGuard;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.ex.settings.BoolSetting;
import com.torlarex.carlauncher.mini.ex.settings.IconShape;
import com.torlarex.carlauncher.mini.ex.settings.LauncherSettings;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.ex.settings.StyleType;
import com.torlarex.carlauncher.mini.repertory.db.entiy.DownloadItem;
import com.torlarex.carlauncher.mini.repertory.server.AppEntityService;
import com.torlarex.carlauncher.mini.repertory.server.CommonService;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.mini.view.activity.set.event.SettingChangeEvent;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;
import com.torlarex.libs.indicatorSeekBar.IndicatorSeekBar;
import com.torlarex.libs.lrcview.LrcView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 音乐view
 */
@SuppressLint("RtlHardcoded")
public class LMusicView extends BaseItemView implements ItemsListener {
    @Override
    protected int getContent() {
        return R.layout.l_music;
    }

    @BindView(R.id.rl_base)
    View rl_base;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.iv_prew)
    ImageView iv_prew;
    @BindView(R.id.iv_next)
    ImageView iv_next;
    @BindView(R.id.tv_music_title)
    TextView tv_music_title;
    @BindView(R.id.tv_zuozhe)
    TextView tv_zuozhe;
    @BindView(R.id.progress_bar)
    ProgressView progressBar;
    @BindView(R.id.lv_lrc)
    LrcView lv_lrc;

    @BindView(R.id.ll_info)
    View ll_info;
    @BindView(R.id.fl_lrc)
    View fl_lrc;

    @BindView(R.id.music_iv_cover)
    MusicCoverView music_iv_cover;

    /**
     * Last play state from a flags event; resetSettings and applyTheme read it to pick the play or
     * pause icon and to start the disc animation.
     */
    private boolean playing;

    /**
     * Title shown in the header while the lyrics panel is visible; otherwise the header shows the
     * controller's title.
     */
    private String currentTitle = "";

    public LMusicView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers this view with the controller as an ItemsListener, so batches of cached events
        // can reach onItemsLoaded.
        MusicController.getInstance().addListener(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PMusicRefreshInfo info) {
        // An empty title in the event falls back to the controller's title, so currentTitle is
        // only empty if both are.
        if (ObjectUtils.isNotEmpty(info.getTitle())) {
            currentTitle = info.getTitle();
        } else {
            currentTitle = MusicController.getInstance().getTitle();
        }
        // While info is not loaded, the title and artist come straight from the event, with a
        // fixed placeholder title and a blank artist when they are empty. Once loaded, the artist
        // line is always cleared.
        if (!info.isLoaded()) {
            if (tv_music_title != null && tv_zuozhe != null) {
                if (ObjectUtils.isNotEmpty(info.getTitle())) {
                    tv_music_title.setText(info.getTitle());
                } else {
                    tv_music_title.setText("音乐");
                }
                if (ObjectUtils.isNotEmpty(info.getArtist())) {
                    tv_zuozhe.setText(info.getArtist());
                } else {
                    tv_zuozhe.setText("");
                }
            }
        } else {
            if (tv_music_title != null && tv_zuozhe != null) {
                if (ObjectUtils.isNotEmpty(info.getTitle())) {
                    tv_music_title.setText(currentTitle);
                } else {
                    tv_music_title.setText("音乐");
                }
                tv_zuozhe.setText("");
            }
        }
        // The header follows the panel: lyrics visible shows currentTitle, otherwise the
        // controller's title, the same rule as in toggleLrcPanel.
        if (fl_lrc.getVisibility() == View.VISIBLE) {
            tv_title.setText(currentTitle);
        } else {
            tv_title.setText(MusicController.getInstance().getTitle());
        }
    }
    @Override
    public void onItemsLoaded(List<Object> items) {
        // Replays the cached items in list order through the same handlers the event bus uses, so
        // the view shows the same state whichever way the data arrived. Items of other types are
        // ignored.
        for (Object item : items) {
            if (item instanceof PMusicRefreshInfo) {
                onEvent((PMusicRefreshInfo) item);
            }
            if (item instanceof PMusicEventFlags) {
                onEvent((PMusicEventFlags) item);
            }
            if (item instanceof PMusicEventCoverRefresh) {
                onEvent((PMusicEventCoverRefresh) item);
            }
            if (item instanceof PMusicTitleEvent) {
                onEvent((PMusicTitleEvent) item);
            }
            if (item instanceof PMusicNameEvent) {
                onEvent((PMusicNameEvent) item);
            }
            if (item instanceof ProgressEvent) {
                onEvent((ProgressEvent) item);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PMusicTitleEvent event) {
        // Loads the new lyrics and rewinds the highlight to time zero; later ProgressEvents move
        // it forward.
        lv_lrc.loadLrc(event.getTitle());
        lv_lrc.updateTime(0L);

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PMusicNameEvent event) {
        tv_zuozhe.setText(event.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PMusicEventFlags event) {
        if (iv_play != null) {
            // The flag is stored before resetSettings, which reads it to choose the icon and
            // whether the disc spins.
            playing = event.isPlaying();
            resetSettings();
            // The progress bar's visibility follows isPaused(): shown when the event reports
            // paused, hidden otherwise.
            if (event.isPaused()) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            } else {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgressEvent event) {
        if (progressBar != null) {
            // Progress is a whole percent, for example position 30000 and duration 120000 give 25.
            // With a duration of zero or less it stays at 0, so there is no division by zero.
            progressBar.setProgress(event.getDuration() > 0 ? (int) (event.getPosition() * 100f / event.getDuration()) : 0);
        }
        // Lyrics time only moves while the lyrics view is visible, so a hidden panel does no work.
        if (lv_lrc != null && lv_lrc.getVisibility() == View.VISIBLE) {
            lv_lrc.updateTime(event.getPosition());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PMusicEventCoverRefresh event) {
        // With the cover-off setting enabled, every event resets to the default icon. Otherwise,
        // type 2 loads a URL with Glide into the inner cover, type 3 decodes an inline image, and
        // any other type shows the default.
        if (!SettingsUtils.getBoolean2("SDATA_MUSIC_CLOSE_COVER", false)) {
            switch (event.getCoverType()) {
                case 2:
                    // The default icon is set first so it stays in place while Glide loads, or if
                    // the load fails.
                    music_iv_cover.setImageResource(R.drawable.ic_music);
                    Glide.with(getContext()).load(event.getUrl()).into(music_iv_cover.getCover());
                    break;
                case 3:
                    music_iv_cover.setImageResource(R.drawable.ic_music);
                    try {
                        music_iv_cover.setImageBitmap(BitmapUtil.decodeBitmap(event.getCoverBase64()));
                    } catch (Exception e) {
                        // keep the default cover if decoding fails
                    }
                    break;
                default:
                    music_iv_cover.setImageResource(R.drawable.ic_music);
                    break;
            }
        } else {
            music_iv_cover.setImageResource(R.drawable.ic_music);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PMusicEventPlayState event) {
        if (tv_title != null) {
            tv_title.setText(MusicController.getInstance().getTitle());
            currentTitle = MusicController.getInstance().getTitle();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SettingChangeEvent event) {
        // Settings may change the lyric line count, so the lyric text size is worked out again.
        loadOpenItems();
    }

    @Override
    protected void initView() {
        ProcessGuard.verifySignature();

        // playing is still false here, so the card starts with the play icon and no disc animation
        // until the first flags event.
        resetSettings();

        // Sets the header title half a second later, after the controller has had time to report a
        // title.
        AppExecutor.getInstance().postDelayed(() -> tv_title.setText(MusicController.getInstance().getTitle()), 500L);
        // The saved flag is true when the info panel was last shown. False means lyrics were
        // showing, so one toggle flips the panel away from its layout state.
        if (!SettingsUtils.getBoolean2("SDATA_MUSIC_LAST_STATE", true)) {
            toggleLrcPanel();
        }
        loadOpenItems();

        // The bar only shows progress; users cannot drag it to seek.
        progressBar.setUserSeekAble(false);
    }

    private void resetSettings() {
        if (playing) {
            iv_play.setImageResource(R.drawable.ic_pause);
            // Only the disc cover (type 3, set in applyTheme) spins. Pausing clears the animation
            // for every cover type.
            if (music_iv_cover.getType() == 3) {
                music_iv_cover.playDiscAnimation();
            }
        } else {
            iv_play.setImageResource(R.drawable.ic_play);
            music_iv_cover.clearAnimation();
        }
    }

    private void loadOpenItems() {
        // Waits for a pre-draw pass where the lyrics view has a real height, then sets both text
        // sizes to height divided by the configured line count. For example, 400 px and the
        // default 10 lines give 40 px text. The listener removes itself after sizing once, keeps
        // waiting while the height is 0, and returns true so drawing always goes ahead.
        lv_lrc.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (lv_lrc.getHeight() > 0) {
                    float size = SettingsUtils.getInt2("SDATA_MUSIC_LRC_LINES", 10);
                    lv_lrc.setCurrentTextSize(lv_lrc.getHeight() / size);
                    lv_lrc.setNormalTextSize(lv_lrc.getHeight() / size);
                    lv_lrc.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return true;
            }
        });
    }

    @OnClick({R.id.ll_prew, R.id.ll_next, R.id.ll_play, R.id.rl_base, R.id.fl_lrc, R.id.tv_music_title, R.id.tv_zuozhe})
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.fl_lrc:
                toggleLrcPanel();
                break;
            case R.id.ll_play:
                MusicController.getInstance().playOrPause();
                break;
            case R.id.ll_prew:
                MusicController.getInstance().previous();
                break;
            case R.id.ll_next:
                MusicController.getInstance().next();
                break;
            case R.id.tv_music_title:
            case R.id.tv_zuozhe:
                // With lyrics enabled, tapping the title or artist toggles the panel. When they
                // are disabled, the case has no break and falls through to the rl_base branch
                // below.
                if (!SettingsUtils.getBoolean2("SDATA_MUSIC_CLOSE_LRC", false)) {
                    toggleLrcPanel();
                    break;
                }
                // with the lyrics panel disabled, a tap opens the player like rl_base
            case R.id.rl_base:
                // If the current player package is installed, it is launched through a debounce so
                // repeated taps do not launch it several times.
                if (AppIconLoader.getInstance().isInstalled(MusicController.getInstance().getCurrentPackage())) {
                    DesktopWidgetHelper.debounce(() -> AppIconLoader.getInstance().launchApp(MusicController.getInstance().getCurrentPackage()));
                } else {
                    // For two specific player packages that are not installed, a dialog offers to
                    // download them. Any other missing package does nothing on tap.
                    if (ObjectUtils.equal(MusicController.getInstance().getCurrentPackage(), "com.torlarex.dudu.music")) {
                        new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("嘟嘟音乐未安装,是否下载?如不下载音乐,请设置其他播放器插件!!")
                                .setCancelText("忽略")
                                .setConfirmText("添加下载")
                                .setConfirmClickListener(dialog -> {
                                    dialog.dismiss();
                                    // A code of 0 counts as success: the download count is
                                    // recorded, then the response's version and URL are queued as
                                    // an app download with the application context. Any other code
                                    // shows a failure toast.
                                    CommonService.getUpdate(2, 1, (code, msg, resp) -> {
                                        if (code == 0) {
                                            AppEntityService.addDownCount(102L);
                                            DownloadHelper.enqueueDownload(getContext().getApplicationContext(), "", "嘟嘟音乐", resp.getVersion(), DownloadItem.TYPE_APP, resp.getUrl());
                                        } else {
                                            MessageHelper.getInstance().showToast("下载嘟嘟音乐失败!");
                                        }
                                    });

                                }).show();
                    } else if (ObjectUtils.equal(MusicController.getInstance().getCurrentPackage(), "com.torlarex.dudu.music2")) {
                        new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("DC音乐未安装,是否下载?如不下载音乐,请设置其他播放器插件!!")
                                .setCancelText("忽略")
                                .setConfirmText("添加下载")
                                .setConfirmClickListener(dialog -> {
                                    dialog.dismiss();
                                    CommonService.getUpdate(2, 4, (code, msg, resp) -> {
                                        if (code == 0) {
                                            AppEntityService.addDownCount(104L);
                                            DownloadHelper.enqueueDownload(getContext().getApplicationContext(), "", "DC音乐", resp.getVersion(), DownloadItem.TYPE_APP, resp.getUrl());
                                        } else {
                                            MessageHelper.getInstance().showToast("下载DC音乐失败!");
                                        }
                                    });

                                }).show();
                    }
                }
                break;
        }
    }

    @OnLongClick(R.id.rl_base)
    public boolean longClickEvent(View v) {
        // Hands the long press to this view's own long-click handling. Returning true consumes it,
        // so no click follows.
        performLongClick();
        return true;
    }

    private void toggleLrcPanel() {
        // The two panels are swapped, so exactly one of lyrics and info is visible after each
        // call.
        if (fl_lrc.getVisibility() == GONE) {
            fl_lrc.setVisibility(VISIBLE);
            ll_info.setVisibility(GONE);
        } else {
            ll_info.setVisibility(VISIBLE);
            fl_lrc.setVisibility(GONE);
        }
        if (fl_lrc.getVisibility() == View.VISIBLE) {
            tv_title.setText(currentTitle);

        } else {
            tv_title.setText(MusicController.getInstance().getTitle());
        }
        // Saves true when the lyrics are hidden, which is the value initView checks on the next
        // start.
        SettingsUtils.putBoolean2("SDATA_MUSIC_LAST_STATE", fl_lrc.getVisibility() == View.GONE);
    }

    @Override
    public void applyTheme(SkinManager sm) {
        tv_title.setGravity(LauncherSettings.getAlignment());
        lv_lrc.setCurrentColor(sm.getColor(R.color.music_lrc_current));
        lv_lrc.setNormalColor(sm.getColor(R.color.music_lrc_normal));
        IconShape mShape = LauncherSettings.getIconShape();

        // The animation is cleared before the shape is applied again, so it restarts below only
        // for a disc cover while music is playing.
        music_iv_cover.clearAnimation();

        music_iv_cover.setAlpha(LauncherSettings.getIconScale());
        // The disc shape falls back to a circle when the disc setting is off. Shapes map to cover
        // types: disc is 3, circle is 1, and any other shape is 2.
        if (mShape == IconShape.disc && !SettingsUtils.getBoolean2("SDATA_MUSIC_DIC_USE", true)) {
            mShape = IconShape.circ;
        }
        switch (mShape) {
            case disc:
                music_iv_cover.setType(3);
                if (playing) {
                    music_iv_cover.playDiscAnimation();
                }
                break;
            case circ:
                music_iv_cover.setType(1);
                break;
            default:
                music_iv_cover.setType(2);
        }

        ProgressView progressView;
        // Style type1 uses the second progress widget. Other styles use the first one, which is
        // recoloured from the skin if it is a seek bar.
        if (ObjectUtils.equal(LauncherSettings.getStyleType(), StyleType.type1)) {
            progressView = findViewById(R.id.progress_bar2);
        } else {
            progressView = findViewById(R.id.progress_bar);
            if (progressView instanceof IndicatorSeekBar) {
                IndicatorSeekBar rbs = (IndicatorSeekBar) progressView;
                rbs.setBackgroundTrackColor(SkinManager.getInstance().getColor(R.color.music_seekBar_unprogress));
                rbs.setProgressTrackColor(SkinManager.getInstance().getColor(R.color.music_seekBar_progress));
                rbs.setThumbColor(SkinManager.getInstance().getColor(R.color.music_seekBar_thumb));
                rbs.invalidate();
            }
        }
        // When the widget changes, the new one takes the old one's visibility and the old one is
        // hidden. The field then points at the new widget, so later progress and flags events
        // update it.
        if (!progressView.equals(progressBar)) {
            progressView.setVisibility(progressBar.getVisibility());
            progressBar.setVisibility(View.GONE);
            progressBar = progressView;
            progressBar.setUserSeekAble(false);
        }

        // The MUSIC_BTN_PADDING flag adds 15 px padding on all sides of the three control icons;
        // otherwise the padding is zero.
        if (LauncherSettings.isFlagEnabled(BoolSetting.MUSIC_BTN_PADDING)) {
            iv_play.setPadding(15, 15, 15, 15);
            iv_prew.setPadding(15, 15, 15, 15);
            iv_next.setPadding(15, 15, 15, 15);
        } else {
            iv_play.setPadding(0, 0, 0, 0);
            iv_prew.setPadding(0, 0, 0, 0);
            iv_next.setPadding(0, 0, 0, 0);
        }
    }
}
