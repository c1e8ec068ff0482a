/*
 * A frame that inflates app_info_view, binds its children with ButterKnife, and fills them from a
 * detailed app response: name, download count, size in MB, release label, version, date, uploader,
 * minimum system, screenshot banner, icon and two Markdown texts. A running flag gates both
 * bindInfo and the banner's image loader. While it is false, no text changes and no banner image
 * loads. The owning activity toggles the flag from its pause and resume.
 */
package com.torlarex.carlauncher.mini.view.activity.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.repertory.server.response.AppEntityInfoResponse;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.transformer.ZoomOutSlideTransformer;

import markdown.Markdown;

import java.text.DecimalFormat;
import java.util.Arrays;

public class AppInfoView extends FrameLayout {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.update_msg)
    TextView update_msg;
    @BindView(R.id.tv_downcounts)
    TextView tv_downcounts;
    @BindView(R.id.tv_size)
    TextView tv_size;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_updatetime)
    TextView tv_updatetime;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_uploader)
    TextView tv_uploader;
    @BindView(R.id.tv_minsdk)
    TextView tv_minsdk;
    @BindView(R.id.apk_about)
    TextView apk_about;
    @BindView(R.id.tv_update_type)
    TextView tv_update_type;
    @BindView(R.id.cover)
    ImageView cover;

    /**
     * Defaults to false, so bindInfo does nothing until setRunning(true) has been called.
     */
    private boolean running;

    public AppInfoView(Context context) {
        super(context);
        init();
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    private void init() {
        // -1 is MATCH_PARENT for both width and height, so the inflated layout fills this frame.
        addView(View.inflate(this.getContext(), R.layout.app_info_view, null), -1, -1);
        // Must run after the layout is added, because every bound id lives in the inflated layout.
        ButterKnife.bind(this);
        this.banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // When not running, the load is skipped and the image view keeps whatever it
                // showed before.
                if (running) {
                    Glide.with(getContext()).load(String.valueOf(path)).into(imageView);
                }
            }
        });
        banner.setBannerAnimation(ZoomOutSlideTransformer.class);
    }

    public AppInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    @SuppressLint("SetTextI18n")
    public void bindInfo(AppEntityInfoResponse appInfo) {
        // The response is dropped, not queued, so data that arrives while paused is never shown
        // unless bound again.
        if (!running) {
            return;
        }
        title.setText(appInfo.getSname());
        tv_downcounts.setText(appInfo.getDownTime() + "次下载");
        DecimalFormat df = new DecimalFormat("0.0");
        // Bytes to megabytes with one decimal: 5242880 / 1024 / 1024 = 5.0, shown as 5.0MB.
        tv_size.setText("大小:" + df.format(appInfo.getApkSize() / 1024f / 1024f) + "MB");
        // Update type 1 gets the test-build label and colour; every other value gets the release
        // label.
        if (appInfo.getUpdateType() == 1) {
            tv_update_type.setText("测试版");
            tv_update_type.setTextColor(ContextCompat.getColor(getContext(), R.color.store_update_type_new));
        } else {
            tv_update_type.setText("正式版");
            tv_update_type.setTextColor(ContextCompat.getColor(getContext(), R.color.store_update_type_normal));
        }
        tv_version.setText(appInfo.getVersionName());
        // Keeps the first ten characters of the creation time; a shorter or null value throws
        // here.
        tv_updatetime.setText(appInfo.getCreateTime().substring(0, 10));
        tv_uploader.setText("上传:" + (ObjectUtils.isNotEmpty(appInfo.getUpdateUser()) ? appInfo.getUpdateUser() : "未知"));
        tv_minsdk.setText("系统要求:" + appInfo.getMinSdk());
        if (ObjectUtils.isNotEmpty(appInfo.getPic())) {
            // The pic field is a comma-separated list, one banner page per entry: "a.png,b.png"
            // gives two pages.
            banner.update(Arrays.asList(appInfo.getPic().split(",")));
            banner.setVisibility(VISIBLE);
        } else {
            banner.setVisibility(GONE);
        }
        // String.valueOf turns a null icon into the text "null" rather than passing null to Glide.
        Glide.with(getContext()).load(String.valueOf(appInfo.getIcon())).into(cover);
        Markdown.setMarkdown(update_msg, appInfo.getUpdateMessage());
        Markdown.setMarkdown(apk_about, appInfo.getAbout());
    }
}
