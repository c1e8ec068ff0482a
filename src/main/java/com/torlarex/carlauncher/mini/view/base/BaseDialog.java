/*
 * Builds a bottom-anchored dialog from a shared frame with a title, a cancel icon, a content area
 * and a bottom bar. The constructor inflates the frame, sizes the window, fills both areas from
 * getLayoutIds and binds views with ButterKnife. All of this happens before a subclass constructor
 * body runs, so getLayoutIds must not depend on subclass fields. setUiBeforShow runs when the
 * dialog is first created, and widthScale or heightScale can resize the window afterwards.
 */
package com.torlarex.carlauncher.mini.view.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torlarex.carlauncher.mini.R;

/**
 * Dialog anchored to the bottom of the screen, 80% of the screen width wide unless widthScale sets
 * otherwise. getLayoutIds() names two layouts: [0] goes into the content area, [1] into the
 * bottom bar.
 */
public abstract class BaseDialog extends Dialog {
    protected Context context;
    private Activity activity;

    public BaseDialog(Activity activity, String title) {
        super(activity, R.style.BaseDialogStyle);
        this.context = activity;
        this.activity = activity;
        initWindow();
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    private void initWindow() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // A throwaway parent lets the inflater apply the root's layout params without attaching;
        // setContentView then adds the view.
        LinearLayout view = new LinearLayout(context);
        setContentView(LayoutInflater.from(context).inflate(R.layout.base_dialog, view, false));
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Example: a 1280-pixel-wide screen gives a 1024-pixel-wide dialog.
        params.width = (int) (dm.widthPixels * 0.8);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        ImageView cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RelativeLayout contentLayout = findViewById(R.id.content);
        LinearLayout bottomLayout = findViewById(R.id.list_tab);
        // Must hold at least two ids; a shorter array throws ArrayIndexOutOfBoundsException.
        int[] layoutIds = getLayoutIds();
        LayoutInflater.from(context).inflate(layoutIds[0], contentLayout, true);
        LayoutInflater.from(context).inflate(layoutIds[1], bottomLayout, true);
        // Binds against the decor view so views in the frame and in both inflated layouts can be
        // found.
        ButterKnife.bind(this, window.getDecorView());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog.onCreate runs on the first show, so setUiBeforShow sees the fully built view
        // tree.
        setUiBeforShow();
    }

    /**
     * Width as a fraction of the screen width, e.g. 0.5f.
     */
    public void widthScale(float scale) {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Truncated by the int cast: 0.5f on 1281 pixels gives 640.
        params.width = (int) (dm.widthPixels * scale);
        getWindow().setAttributes(params);
    }

    /**
     * Height as a fraction of the screen height, e.g. 0.75f.
     */
    public void heightScale(float scale) {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = (int) (dm.heightPixels * scale);
        getWindow().setAttributes(params);
    }

    public Activity getMyActivity() {
        return activity;
    }

    protected abstract int[] getLayoutIds();

    public void setUiBeforShow() {
    }
}
