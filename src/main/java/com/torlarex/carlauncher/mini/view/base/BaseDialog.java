package com.torlarex.carlauncher.mini.view.base;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torlarex.carlauncher.mini.R;

/**
 * Dialog anchored to the bottom of the screen, 80% of the screen width wide.
 */
public class BaseDialog extends Dialog {
    protected Context context;

    public BaseDialog(Context context) {
        super(context, 2131689707);
        this.context = context;
        initWindow();
    }

    private void initWindow() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        LinearLayout view = new LinearLayout(context);
        // Inflated against a throwaway LinearLayout so the root's layout params are resolved
        // without attaching it.
        setContentView(LayoutInflater.from(context).inflate(2131492991, view, false));
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, a 1280 px wide display gives a 1024 px wide dialog.
        params.width = (int) (dm.widthPixels * 0.8);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // Tapping this image dismisses the dialog.
        ImageView cancel = (ImageView) findViewById(2131296460);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RelativeLayout contentLayout = (RelativeLayout) findViewById(R.id.content);
        LinearLayout bottomLayout = (LinearLayout) findViewById(2131296544);
    }
}
