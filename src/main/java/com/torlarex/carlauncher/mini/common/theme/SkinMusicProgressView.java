/*
 * Music progress bar that shows either a plain progress bar or a colored seek bar, depending on
 * the launcher style type. Both child views always get the same progress value, so switching
 * styles in applySkin never shows a stale position. Registration with SkinManager lasts only while
 * the view is attached, so skin updates reach it only then.
 */
package com.torlarex.carlauncher.mini.common.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.ex.settings.StyleType;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.ex.settings.LauncherSettings;
import com.torlarex.libs.duduSkin.Skinnable;
import com.torlarex.libs.duduSkin.view.SkinProgressBar;
import com.torlarex.libs.indicatorSeekBar.IndicatorSeekBar;

public class SkinMusicProgressView extends FrameLayout implements Skinnable {

    private SkinProgressBar progressBar;
    private IndicatorSeekBar seekBar;

    public SkinMusicProgressView(Context context) {
        this(context, null);
    }

    public SkinMusicProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinMusicProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout holds both bars. They are found once here and kept for the life of the view.
        View content = View.inflate(getContext(), R.layout.skin_music_progress_view, null);
        addView(content, new LayoutParams(-1, -1));
        progressBar = findViewById(R.id.progressBar);
        seekBar = findViewById(R.id.seekBar);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SkinManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinManager.getInstance().unregister(this);
    }

    /**
     * Both bars are updated even though only one is visible, so the hidden one is correct the
     * moment applySkin swaps them.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        seekBar.setProgress(progress);
    }

    @Override
    public void applySkin() {
        // StyleType.type1 uses the plain progress bar. Every other style uses the seek bar and
        // recolors it from the current skin.
        if (ObjectUtils.equal(LauncherSettings.getStyleType(), StyleType.type1)) {
            seekBar.setVisibility(GONE);
            progressBar.setVisibility(VISIBLE);
        } else {
            seekBar.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
            // Track, progress and thumb each take their own skin color, read on each applySkin
            // call, so a new skin fully replaces the previous colors.
            seekBar.setBackgroundTrackColor(SkinManager.getInstance().getColor(R.color.skin_seek_track));
            seekBar.setProgressTrackColor(SkinManager.getInstance().getColor(R.color.skin_seek_progress));
            seekBar.setThumbColor(SkinManager.getInstance().getColor(R.color.skin_seek_thumb));
            // Forces a redraw so the new colors appear right away rather than on the next progress
            // change.
            seekBar.invalidate();
        }
    }
}
