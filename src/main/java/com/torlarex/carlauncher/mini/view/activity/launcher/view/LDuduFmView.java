/*
 * Sends play, previous and next taps to the shared ControllerHub after an install check that may
 * offer a download. It shows radio state that arrives as EventBus events or as a list passed to
 * onItemsLoaded. Text is split over three views: tv_title holds the hub's display name, set after
 * a 500 ms delay and again on each RadioEvent, while RadioInfo fills tv_name and tv_about.
 * RadioName supplies the source of the cover image, which Glide loads. The playing flag is the
 * only state kept between events, and resetSettings turns it into the play button icon.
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

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.DownloadHelper;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.view.NiceImageView;
import com.torlarex.carlauncher.mini.dialogs.DesktopWidgetHelper;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.base.ItemsListener;
import com.torlarex.carlauncher.mini.ex.fm.ControllerHub;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.ex.radio.control.DuduFm2Radio;
import com.torlarex.carlauncher.mini.ex.radio.control.XiaoyuFmSource;
import com.torlarex.carlauncher.mini.ex.radio.info.RadioEvent;
import com.torlarex.carlauncher.mini.ex.radio.info.RadioInfo;
import com.torlarex.carlauncher.mini.ex.radio.info.RadioName;
import com.torlarex.carlauncher.mini.ex.radio.info.RadioPlayState;
import com.torlarex.carlauncher.mini.ex.settings.BoolSetting;
import com.torlarex.carlauncher.mini.ex.settings.ClipShape;
import com.torlarex.carlauncher.mini.ex.settings.LauncherSettings;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.repertory.db.entiy.DownloadItem;
import com.torlarex.carlauncher.mini.repertory.server.AppEntityService;
import com.torlarex.carlauncher.mini.repertory.server.CommonService;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Full-size radio card. It works like the compact card, but shows the display name on its own title
 * line and adds a cover image driven by RadioName.
 */
@SuppressLint("SetTextI18n")
public class LDuduFmView extends BaseItemView implements ItemsListener {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_about)
    TextView tv_about;

    @BindView(R.id.iv_cover)
    NiceImageView iv_cover;

    @BindView(R.id.iv_play)
    ImageView iv_play;

    @BindView(R.id.iv_prew)
    ImageView iv_prew;

    @BindView(R.id.iv_next)
    ImageView iv_next;

    /**
     * Last value reported by RadioPlayState. It is false until the first event, so a new card
     * starts with the play icon.
     */
    private boolean playing;

    public LDuduFmView(Context context) {
        super(context);
    }

    // Offers to download the current FM app when it is not installed
    private void loadItems() {
        // Only these two source classes can bring up the prompt. Any other source, or an installed
        // package, makes this a no-op. The check uses whichever source the hub reports at click
        // time.
        if ((ControllerHub.getInstance().getCurrent() instanceof XiaoyuFmSource) && !AppIconLoader.getInstance().isInstalled(ControllerHub.getInstance().getCurrentPackageName())) {
            // show() returns at once, so the command in clickEvent after this call still runs
            // while the dialog is open.
            new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("嘟嘟FM未安装,是否下载?")
                    .setCancelText("忽略")
                    .setConfirmText("添加下载")
                    .setConfirmClickListener(dialog -> {
                        // The dialog is dismissed before the request starts, whatever the reply
                        // turns out to be.
                        dialog.dismiss();
                        // A code of 0 is treated as success, and the response's version and URL
                        // are used. Any other code only shows a failure toast.
                        CommonService.getUpdate(2, 2, (code, message, response) -> {
                            if (code == 0) {
                                // Records the download through AppEntityService before queueing
                                // it. The two branches pass different request codes and counter
                                // ids.
                                AppEntityService.addDownCount(103L);
                                // The application context keeps the queued download independent of
                                // this card, which may be detached by the time the reply arrives.
                                DownloadHelper.enqueueDownload(getContext().getApplicationContext(), "", "嘟嘟FM", response.getVersion().intValue(), DownloadItem.TYPE_APP, response.getUrl());
                            } else {
                                MessageHelper.getInstance().showToast("下载嘟嘟FM失败!");
                            }
                        });
                    }).show();
        } else if ((ControllerHub.getInstance().getCurrent() instanceof DuduFm2Radio) && !AppIconLoader.getInstance().isInstalled(ControllerHub.getInstance().getCurrentPackageName())) {
            // Same flow as the branch above for DuduFm2Radio, with its own request codes, counter
            // id and texts.
            new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("晴天FM未安装,是否下载?")
                    .setCancelText("忽略")
                    .setConfirmText("添加下载")
                    .setConfirmClickListener(dialog -> {
                        dialog.dismiss();
                        CommonService.getUpdate(2, 5, (code, message, response) -> {
                            if (code == 0) {
                                AppEntityService.addDownCount(105L);
                                DownloadHelper.enqueueDownload(getContext().getApplicationContext(), "", "晴天FM", response.getVersion().intValue(), DownloadItem.TYPE_APP, response.getUrl());
                            } else {
                                MessageHelper.getInstance().showToast("下载晴天FM失败!");
                            }
                        });
                    }).show();
        }
    }

    /**
     * Despite its name, this only sets the play button icon: the pause drawable while playing, the
     * play drawable otherwise.
     */
    private void resetSettings() {
        if (playing) {
            iv_play.setImageResource(R.drawable.btn_pause_dialog);
        } else {
            iv_play.setImageResource(R.drawable.btn_play_dialog);
        }
    }

    @Override
    protected int getContent() {
        return R.layout.item_music;
    }

    @Override
    protected void initView() {
        resetSettings();
        // Here the display name goes to tv_title, not tv_name, and only after 500 ms.
        AppExecutor.getInstance().postDelayed(() -> tv_title.setText(ControllerHub.getInstance().getCurrentDisplayName()), 500L);
    }

    @OnClick({
            R.id.rl_base,
            R.id.ll_prew,
            R.id.ll_play,
            R.id.ll_next
    })
    public void clickEvent(View v) {
        // Exceptions from the dialog or the hub calls are printed and not rethrown, so a failing
        // command leaves the card as it was.
        try {
            switch (v.getId()) {
                case R.id.ll_play:
                    // The install prompt comes first, but the command is sent whether or not the
                    // prompt appears.
                    loadItems();
                    ControllerHub.getInstance().toggle();
                    break;
                case R.id.ll_next:
                    loadItems();
                    ControllerHub.getInstance().next();
                    break;
                case R.id.ll_prew:
                    loadItems();
                    ControllerHub.getInstance().pre();
                    break;
                case R.id.rl_base:
                    loadItems();
                    // A tap on the card body calls AppIconLoader.install for the current package,
                    // wrapped in DesktopWidgetHelper.debounce. It does so only when isInstalled
                    // reports that package as present.
                    if (AppIconLoader.getInstance().isInstalled(ControllerHub.getInstance().getCurrentPackageName())) {
                        DesktopWidgetHelper.debounce(() -> AppIconLoader.getInstance().install(ControllerHub.getInstance().getCurrentPackageName()));
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnLongClick({
            R.id.rl_base
    })
    public boolean longClickEvent(View v) {
        // Passes the long press on rl_base to this card's own long-click handling. Returning true
        // consumes the event.
        performLongClick();
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Passes this view to the hub as an ItemsListener. The reply goes through onItemsLoaded,
        // so a newly attached card can restore play state, text and cover without waiting for bus
        // events.
        ControllerHub.getInstance().requestLast(this);
    }

    /**
     * MAIN mode makes EventBus deliver on the UI thread, so the handlers can change views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RadioEvent event) {
        // Skips the update once unbind has cleared the bound fields.
        if (tv_title != null)
            tv_title.setText(ControllerHub.getInstance().getCurrentDisplayName());
    }

    @Override
    public void applyTheme(SkinManager skin) {
        // The alignment setting applies only to the title line.
        tv_title.setGravity(LauncherSettings.getAlignment());
        // The circle shape gets a border width from getDefaultCount. Any other shape gets a
        // non-circular cover with no border, so switching shapes also removes the earlier border.
        if (LauncherSettings.getShape() == ClipShape.circ) {
            iv_cover.setCircle(true);
            iv_cover.setBorderWidth(LauncherSettings.getDefaultCount());
        } else {
            iv_cover.setCircle(false);
            iv_cover.setBorderWidth(0);
        }
        // The cover's transparency follows getBaseScale on every theme pass.
        iv_cover.setAlpha(LauncherSettings.getBaseScale());

        // setPadding works in pixels: 15 px on every side of each control icon with the flag on,
        // and none with it off.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RadioPlayState event) {
        playing = event.isPlaying();
        resetSettings();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RadioInfo event) {
        // Title and name go to tv_name and tv_about. tv_title keeps the display name.
        resetSettings();
        tv_name.setText(event.getTitle());
        tv_about.setText(event.getName());
    }

    @Override
    public void onItemsLoaded(List<Object> dataList) {
        // Items are applied in list order, so when several items share a type the last one wins.
        // RadioName is handled here too, so a replayed list can also restore the cover. Objects of
        // any other type are ignored.
        for (Object obj : dataList) {
            if (obj instanceof RadioPlayState) {
                onEvent((RadioPlayState) obj);
            }
            if (obj instanceof RadioInfo) {
                onEvent((RadioInfo) obj);
            }
            if (obj instanceof RadioName) {
                onEvent((RadioName) obj);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RadioName event) {
        // Refreshes only the play icon. The cover is handled by the Glide request below.
        resetSettings();
        // The event's name string is used as the image source. Glide.with(getContext()) ties the
        // load to this card's context.
        DrawableTypeRequest<String> request = Glide.with(getContext()).load(event.getName());
        // bg_card is shown while loading and when the load fails. In this Glide API these builder
        // calls change the request itself, so they take effect without chaining as long as they
        // come before into().
        request.error(R.drawable.bg_card);
        request.placeholder(R.drawable.bg_card);
        // Starting a load into iv_cover replaces any earlier load on it, so after a quick series
        // of RadioName events the cover shows the last image.
        request.into(iv_cover);
    }
}
