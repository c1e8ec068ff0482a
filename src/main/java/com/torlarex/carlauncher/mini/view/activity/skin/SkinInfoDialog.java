/*
 * Shows the details of one online theme in a fade-in dialog 45% of the screen wide, and lets the
 * user download the theme or submit a star rating. setUiBeforShow fills the views from the
 * UserThemeDto. It compares the theme's version with a locally stored SkinInfo keyed by package to
 * choose the download button's label and whether a re-download needs confirming, then draws the
 * rating. The download button runs downloadTheme, which asks the server for an address and hands
 * the enqueued download to the owning SkinActivity. The other button fetches a star value, opens a
 * SkinStarDialog preset to it, posts the chosen value, then reloads the totals, redraws the bar
 * and notifies any ScoreUpdateListener.
 */
package com.torlarex.carlauncher.mini.view.activity.skin;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.dialog.widget.base.BaseDialog;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.util.DensityUtil;
import com.torlarex.carlauncher.mini.common.util.DownloadHelper;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.view.CircleFrameLayout;
import com.torlarex.carlauncher.mini.common.view.ratingbar.CBRatingBar;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.entiy.DownloadItem;
import com.torlarex.carlauncher.mini.repertory.db.entiy.SkinInfo;
import com.torlarex.carlauncher.mini.repertory.server.ServerRequestUtil;
import com.torlarex.carlauncher.mini.repertory.server.UserThemeService;
import com.torlarex.carlauncher.mini.repertory.server.response.UserThemeDto;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

import markdown.Markdown;

public class SkinInfoDialog extends BaseDialog<SkinInfoDialog> {
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.upic)
    ImageView upic;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.uname)
    TextView uname;
    @BindView(R.id.xiazai_num)
    TextView xiazai_num;
    @BindView(R.id.update_msg)
    TextView update_msg;
    @BindView(R.id.about)
    TextView about;
    @BindView(R.id.tv_vname)
    TextView tv_vname;
    @BindView(R.id.rb_star)
    CBRatingBar rb_star;
    @BindView(R.id.btn_xiazai)
    Button btn_xiazai;
    /**
     * Server-side record of the theme. updateRatingBar and setUiBeforShow write defaults back into
     * it, so it is changed in place.
     */
    private UserThemeDto theme;
    /**
     * Set only when the stored copy is at least as new as the server version; the download button
     * then asks for confirmation first.
     */
    private boolean installed = false;
    private SkinActivity activity;
    /**
     * Optional; when null, a refreshed score is drawn only on this dialog.
     */
    private ScoreUpdateListener scoreListener;

    public SkinInfoDialog(SkinActivity context, UserThemeDto theme) {
        super(context);
        widthScale(0.45f);
        showAnim(new FadeEnter());
        dismissAnim(new FadeExit());
        this.theme = theme;
        this.activity = context;
    }

    /**
     * showLoading with the processing text is called before the request, and hideLoading comes
     * first in the reply whatever the result. A non-zero code or an empty address shows a toast and
     * starts nothing. Otherwise the download is enqueued and handed to the activity to track.
     */
    private void downloadTheme() {
        activity.showLoading("处理中...");
        ServerRequestUtil.request(activity, UserThemeService.getUrl(theme.getId(), (code, msg, data) -> {
            activity.hideLoading();
            if (code != 0 || !ObjectUtils.isNotEmpty(data)) {
                MessageHelper.getInstance().showToast("下载地址不存在");
                return;
            }
            // The return value of enqueueDownload, filed as DownloadItem.TYPE_APP with the theme's
            // name and version, goes straight to activity.trackDownload.
            activity.trackDownload(DownloadHelper.enqueueDownload(activity, "", theme.getThemeName(), theme.getVersion(), DownloadItem.TYPE_APP, data));
        }));
    }

    /**
     * Draws the average score as star progress on a ten-times scale. A missing or zero count is
     * first replaced with 1, and a missing or below-5 total with 5, so the division is always
     * defined. Example: a total of 42 over 10 votes gives 42f / 10 * 10 = 42; a theme with no
     * votes gives 5 / 1 * 10 = 50.
     */
    private void updateRatingBar() {
        if (theme.getScoringCount() == null || theme.getScoringCount() == 0) {
            theme.setScoringCount(1);
        }
        if (theme.getTotalScore() == null || theme.getTotalScore() < 5) {
            theme.setTotalScore(5);
        }
        rb_star.setStarProgress((float) theme.getTotalScore() / theme.getScoringCount() * 10f);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public View onCreateView() {
        int w = DensityUtil.getDisplayMetrics(getContext()).widthPixels;

        CircleFrameLayout view = (CircleFrameLayout) View.inflate(mContext, R.layout.dialog_youjia_skin, null);
        view.setRadius(5);
        // Fills the @BindView fields from this view; setUiBeforShow and onClick read them.
        ButterKnife.bind(this, view);
        FrameLayout fl = view.findViewById(R.id.online_xq);
        ViewGroup.LayoutParams params = fl.getLayoutParams();
        // The preview area gets a 16:9 height matched to the dialog's 45% width. On a
        // 1280-pixel-wide screen the area is 1280 * 0.45 = 576 pixels wide and 576 / 16 * 9 = 324
        // pixels high.
        params.height = (int) ((w * 0.45) / 16.00f * 9);
        fl.setLayoutParams(params);
        return view;
    }

    @OnClick({R.id.btn_xiazai, R.id.btn_fenxiang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_xiazai:
                // When the stored skin is current, a re-download goes through a warning dialog:
                // its confirm button dismisses the dialog and then downloads, and cancel only
                // closes it.
                if (installed) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                    sweetAlertDialog.setTitleText("提示")
                            .setContentText("是否重新下载主题?")
                            .setCancelText("取消")
                            .setConfirmText("下载")
                            .setConfirmClickListener((param) -> {
                        param.dismiss();
                        downloadTheme();
                    })
                            .show();
                } else {
                    downloadTheme();
                }
                break;
            case R.id.btn_fenxiang:
                activity.showLoading("处理中...");
                // The rating flow nests three requests: fetch the star value to preset the picker,
                // post the chosen value, then reload the totals. The picker is created inside a
                // task posted to the main thread through AppExecutor.
                ServerRequestUtil.request(activity, UserThemeService.getStar(theme.getId(), (code, msg, data) -> {
                    if (code == 0) {
                        AppExecutor.getInstance().postToMain(() -> {
                            activity.hideLoading();
                            SkinStarDialog starDialog = new SkinStarDialog(activity, data);
                            starDialog.setStarListener((star) -> {
                                activity.showLoading("处理中...");
                                // star is the integer SkinStarDialog passes on OK. A non-zero
                                // reply shows the server message and skips the refresh.
                                ServerRequestUtil.request(activity, UserThemeService.postStar(theme.getId(), star, (code2, msg2, data2) -> {
                                    activity.hideLoading();
                                    if (code2 != 0) {
                                        MessageHelper.getInstance().showToast(msg2);
                                    } else {
                                        MessageHelper.getInstance().showToast("评价成功");
                                        // 刷新数据
                                        ServerRequestUtil.request(activity, UserThemeService.getThemeStar(theme.getId(), (code3, msg3, data3) -> {
                                            if (code3 != 0) {
                                                return;
                                            }
                                            // Copying the fresh totals into theme means
                                            // updateRatingBar, posted to the main thread, draws
                                            // the new average. The listener is called directly in
                                            // this callback, outside that post, with the theme id
                                            // and the new totals.
                                            theme.setScoringCount(data3.getScoringCount());
                                            theme.setTotalScore(data3.getTotalScore());
                                            AppExecutor.getInstance().postToMain(this::updateRatingBar);
                                            if(scoreListener != null) {
                                                scoreListener.onScoreUpdated(theme.getId(), theme.getTotalScore(), theme.getScoringCount());
                                            }
                                        }));
                                    }
                                }));
                            });
                            starDialog.show();
                        });
                    } else {
                        // When the first request fails, the loading indicator is hidden here,
                        // since the success path hides it inside the posted task.
                        activity.hideLoading();
                        MessageHelper.getInstance().showToast(msg);
                    }
                }));
                break;
            default:
                break;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setUiBeforShow() {
        // Glide shows the placeholder while loading, then a thumbnail at 10% size, and the same
        // default image on error.
        DrawableTypeRequest glide = Glide.with(getContext()).load(theme.getThemePic());
        glide.error(R.drawable.def);
        glide.thumbnail(0.1f);
        glide.placeholder(R.drawable.def);
        glide.into(pic);

        // Local record of an installed skin with the same package. This local variable shadows the
        // field, so the DTO is reached as this.theme below.
        SkinInfo theme = DbManage.self().get(SkinInfo.class, this.theme.getApkPackage());
        btn_xiazai.setText("安装");
        // Label rule: no local record, or no stored version, keeps the first label; an older
        // stored version sets the second; an equal or newer one sets the third and marks
        // installed. Example: stored 3 against server 4 gives the second label; stored 4 against
        // server 4 gives the third.
        if (theme != null && theme.getVersion() != null) {
            if (theme.getVersion() < this.theme.getVersion()) {
                btn_xiazai.setText("更新");
            } else {
                btn_xiazai.setText("已安装");
                installed = true;
            }
        }
        name.setText(this.theme.getThemeName());
        // A theme with no nickname gets a fixed author text and the default avatar, and no image
        // is loaded.
        if (ObjectUtils.isNotEmpty(this.theme.getNickName())) {
            uname.setText(this.theme.getNickName());
            DrawableTypeRequest uglide = Glide.with(getContext()).load(this.theme.getUserPic());
            uglide.error(R.drawable.def_yonghu);
            uglide.placeholder(R.drawable.def_yonghu);
            uglide.into(upic);
        } else {
            uname.setText("系统管理员");
            upic.setImageResource(R.drawable.def_yonghu);
        }
        tv_vname.setText("更新内容(" + this.theme.getVersionName() + "):");
        xiazai_num.setText(this.theme.getDownTime() + "次下载");
        // Empty texts are replaced in the DTO with fixed notes before rendering, so both Markdown
        // views always show some text.
        if (ObjectUtils.isEmpty(this.theme.getAbout())) {
            this.theme.setAbout(" - 没有简介");
        }
        if (ObjectUtils.isEmpty(this.theme.getUpdateInfo())) {
            this.theme.setUpdateInfo(" - 没有更新信息");
        }
        Markdown.setMarkdown(update_msg, this.theme.getUpdateInfo());
        Markdown.setMarkdown(about, this.theme.getAbout());
        this.updateRatingBar();
    }

    public void setScoreListener(ScoreUpdateListener listener) {
        this.scoreListener = listener;
    }

    /**
     * Receives the theme id and the refreshed total and count after a successful rating.
     */
    interface ScoreUpdateListener {
        void onScoreUpdated(Long id, Integer totalScore, Integer scoringCount);
    }
}
