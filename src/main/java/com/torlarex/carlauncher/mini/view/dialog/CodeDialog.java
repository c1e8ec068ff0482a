/*
 * Shows a titled dialog at a 0.6 width and height scale, with an image and code text that come
 * from setContent. onCreateView inflates the layout and binds the three views through ButterKnife.
 * initView then fills those views from the stored title, bitmap and code.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.libs.flycodialog.dialog.widget.base.BaseDialog;

/**
 * Dialog with a title, an optional image and an optional code text. setContent only takes effect
 * if it is called before initView runs.
 */
public class CodeDialog extends BaseDialog<CodeDialog> {

    private final String title;
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_code)
    TextView tv_code;

    private Bitmap bitmap;
    private String code;
    private Activity activity;

    /**
     * The activity is kept so onCreateView can inflate the layout from it.
     */
    public CodeDialog(Activity context, String title) {
        super(context);
        widthScale(0.6f);
        heightScale(0.6f);
        this.title = title;
        this.activity = context;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public CodeDialog setContent(Bitmap bitmap, String code){
        this.bitmap = bitmap;
        this.code = code;
        return this;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public View onCreateView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.set_neizhi_view, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        tv_title.setText(title);
        // A null bitmap or a null code leaves that view as the layout defines it.
        if(bitmap != null){
            iv.setImageBitmap(bitmap);
        }
        if(code != null){
            tv_code.setText(code);
        }
    }
}
