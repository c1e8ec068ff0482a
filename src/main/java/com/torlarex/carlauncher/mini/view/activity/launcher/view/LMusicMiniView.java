/*
 * Shows a compact music widget on the launcher desktop: play/pause, previous and next buttons,
 * title and artist text, and a progress bar, all driven by MusicController and music events.
 * Button clicks go straight to MusicController. Tapping the title, the artist or the widget body
 * opens the current player app; if that app is missing and is one of two known packages, it offers
 * to fetch and queue a download. State arrives either as EventBus events handled on the main
 * thread or as a batch through onItemsLoaded, which replays the same handlers. The playing flag
 * links the flags event to the play icon, and applyTheme may change which ProgressView the
 * progressBar field points at.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.DownloadHelper;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.view.progress.ProgressView;
import com.torlarex.carlauncher.mini.dialogs.DesktopWidgetHelper;
import com.torlarex.carlauncher.mini.dialogs.SignatureGuard;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.ex.settings.BoolSetting;
import com.torlarex.carlauncher.mini.ex.settings.LauncherSettings;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.ex.settings.StyleType;
import com.torlarex.carlauncher.mini.ex.base.ItemsListener;
import com.torlarex.carlauncher.mini.ex.music.MusicController;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicEventFlags;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicNameEvent;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicRefreshInfo;
import com.torlarex.carlauncher.mini.ex.music.model.ProgressEvent;
import com.torlarex.carlauncher.mini.repertory.db.entiy.DownloadItem;
import com.torlarex.carlauncher.mini.repertory.server.AppEntityService;
import com.torlarex.carlauncher.mini.repertory.server.CommonService;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The generated binding class injects the annotated fields, so they are null before binding and
 * after unbind, and the event handlers check for null before using them.
 */
@SuppressLint("RtlHardcoded")
public class LMusicMiniView extends BaseItemView implements ItemsListener {
    @BindView(R.id.iv_next)
    ImageView iv_next;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.iv_prew)
    ImageView iv_prew;

    @BindView(R.id.tv_music_title)
    TextView tv_music_title;
    @BindView(R.id.tv_zuozhe)
    TextView tv_zuozhe;
    @BindView(R.id.progressBar)
    ProgressView progressBar;

    /**
     * Last play state reported by a PMusicEventFlags event, which loadItems reads to choose the
     * icon; it starts false, so the play icon shows until the first event arrives.
     */
    private boolean playing;

    public LMusicMiniView(Context context) {
        super(context);
    }

    /**
     * BaseItemView inflates this layout. Every id the binding looks up must exist in it, and so
     * must progressBar_simple, because applyTheme calls equals on that lookup's result.
     */
    @Override
    protected int getContent() {
        return R.layout.lview_music_mini;
    }

    /**
     * Keeps the play button image in step with playing: the pause icon while playing, the play
     * icon otherwise.
     */
    private void loadItems() {
        if (playing) {
            iv_play.setImageResource(R.drawable.player_pause_white_shape);
        } else {
            iv_play.setImageResource(R.drawable.player_play_white_shape);
        }
    }

    @Override
    protected void initView() {
        SignatureGuard.verifyIntegrity();
        this.loadItems();
        // The progress bar here only displays progress; dragging by the user is turned off.
        progressBar.setUserSeekAble(false);
    }

    @Override
    public void applyTheme(SkinManager skinManager) {
        // Picks the progress bar variant for the current style: progressBar_simple for style
        // type1, the regular progressBar for any other style.
        ProgressView v;
        if (ObjectUtils.equal(LauncherSettings.getStyleType(), StyleType.type1)) {
            v = findViewById(R.id.progressBar_simple);
        } else {
            v = findViewById(R.id.progressBar);
        }
        // When the chosen bar differs from the current one, it takes over the current visibility
        // and the old bar is hidden. The field is then repointed so later progress and visibility
        // updates reach the new bar, and seeking is turned off on it again. A repeat call with the
        // same style changes nothing.
        if (!v.equals(this.progressBar)) {
            v.setVisibility(this.progressBar.getVisibility());
            progressBar.setVisibility(View.GONE);
            progressBar = v;
            progressBar.setUserSeekAble(false);
        }
        // All three buttons get padding 15 on every side when the setting is on and 0 when it is
        // off, so switching the setting back restores the earlier spacing.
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

    @OnClick({R.id.ll_music_play, R.id.ll_menu_h, R.id.iv_phone2, R.id.layoutMusic, R.id.tv_music_title, R.id.tv_zuozhe})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_music_play:
                MusicController.getInstance().playOrPause();
                break;
            case R.id.ll_menu_h:
                MusicController.getInstance().previous();
                break;
            case R.id.iv_phone2:
                MusicController.getInstance().next();
                break;
            case R.id.tv_music_title:
            case R.id.tv_zuozhe:
            case R.id.layoutMusic:
                //如果安装了音乐,那么直接启动,否则提醒安装音乐
                if (AppIconLoader.getInstance().isAppInstalled(MusicController.getInstance().getCurrentPackage())) {
                    DesktopWidgetHelper.debounce(() -> AppIconLoader.getInstance().openApp(MusicController.getInstance().getCurrentPackage()));
                } else {
                    // Only these two package names get a download offer; a tap does nothing for
                    // any other package that is not installed.
                    if (ObjectUtils.equal(MusicController.getInstance().getCurrentPackage(), "com.torlarex.dudu.music")) {
                        new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("嘟嘟音乐未安装,是否下载?如不下载音乐,请设置其他播放器插件!!")
                                .setCancelText("忽略")
                                .setConfirmText("添加下载")
                                .setConfirmClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismiss();
                                    // Requests update info with arguments 2 and 1. A code of 0
                                    // bumps the download count for id 102 and queues the returned
                                    // URL and version as an app download; any other code only
                                    // shows a failure toast.
                                    CommonService.getUpdate(2, 1, ((code, message, response) -> {
                                        if (code == 0) {
                                            AppEntityService.addDownCount(102L);
                                            DownloadHelper.enqueueDownload(getContext().getApplicationContext(), "", "嘟嘟音乐", response.getVersion(), DownloadItem.TYPE_APP, response.getUrl());
                                        } else {
                                            MessageHelper.getInstance().showToast("下载嘟嘟音乐失败!");
                                        }
                                    }));
                                }).show();
                    } else if (ObjectUtils.equal(MusicController.getInstance().getCurrentPackage(), "com.torlarex.dudu.music2")) {
                        new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("DC音乐未安装,是否下载?如不下载音乐,请设置其他播放器插件!!")
                                .setCancelText("忽略")
                                .setConfirmText("添加下载")
                                .setConfirmClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismiss();
                                    CommonService.getUpdate(2, 4, ((code, message, response) -> {
                                        if (code == 0) {
                                            AppEntityService.addDownCount(104L);
                                            DownloadHelper.enqueueDownload(getContext().getApplicationContext(), "", "DC音乐", response.getVersion(), DownloadItem.TYPE_APP, response.getUrl());
                                        } else {
                                            MessageHelper.getInstance().showToast("下载DC音乐失败!");
                                        }
                                    }));
                                }).show();
                    }
                }
                break;
        }
    }

    @OnLongClick(R.id.layoutMusic)
    public boolean longClickEvent(View view) {
        this.performLongClick();
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers this view as an ItemsListener, which lets MusicController deliver state
        // through onItemsLoaded.
        MusicController.getInstance().addListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgressEvent sProgressEvent) {
        if (progressBar != null) {
            // Percentage of the track played. For example, current 30 and total 120 give 25. A
            // total of 0 (length not known) shows 0.
            this.progressBar.setProgress(sProgressEvent.getDuration() > 0 ? (int) (100.0f * ((float) sProgressEvent.getPosition()) / ((float) sProgressEvent.getDuration())) : 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PMusicRefreshInfo pMusicRefreshInfo) {
        if (tv_music_title == null || tv_zuozhe == null) {
            return;
        }
        if (ObjectUtils.isNotEmpty(pMusicRefreshInfo.getTitle())) {
            tv_music_title.setText(pMusicRefreshInfo.getTitle());
        } else {
            tv_music_title.setText("音乐");
        }

        if (ObjectUtils.isNotEmpty(pMusicRefreshInfo.getArtist())) {
            tv_zuozhe.setText(pMusicRefreshInfo.getArtist());
        } else {
            tv_zuozhe.setText("");
        }
    }

    @Override
    public void onItemsLoaded(List<Object> list) {
        for (Object item : list) {
            if (item instanceof PMusicRefreshInfo) {
                onEvent((PMusicRefreshInfo) item);
            }

            if (item instanceof PMusicEventFlags) {
                onEvent((PMusicEventFlags) item);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PMusicEventFlags pMusicEventFlags) {
        if (iv_play != null) {
            this.playing = pMusicEventFlags.isPlaying();
            this.loadItems();
            if (pMusicEventFlags.isPaused()) {
                if (progressBar != null) {
                    progressBar.setVisibility(VISIBLE);
                }
            } else {
                if (progressBar != null) {
                    progressBar.setVisibility(GONE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PMusicNameEvent pMusicNameEvent) {
        if (tv_zuozhe == null) {
            return;
        }
        tv_zuozhe.setText(pMusicNameEvent.getName());
    }
}
