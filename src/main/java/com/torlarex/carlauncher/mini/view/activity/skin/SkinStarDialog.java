/*
 * Lets the user choose a star value in a fade-in dialog 45% of the screen wide. The bar starts at
 * the score given to the constructor. OK dismisses the dialog and passes the bar's progress,
 * truncated to an int, to the StarSelectListener; the other button only dismisses.
 */
package com.torlarex.carlauncher.mini.view.activity.skin;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.dialog.widget.base.BaseDialog;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.ratingbar.CBRatingBar;
import com.torlarex.carlauncher.mini.view.base.BaseActivity;

public class SkinStarDialog extends BaseDialog<SkinStarDialog> {
    @BindView(R.id.rb_star)
    CBRatingBar rb_star;
    /**
     * Initial bar progress, on the same scale the bar reports back on OK.
     */
    private Integer score;
    private StarSelectListener starListener;
    private BaseActivity activity;

    public SkinStarDialog(BaseActivity context, Integer score) {
        super(context);
        widthScale(0.45f);
        showAnim(new FadeEnter());
        dismissAnim(new FadeExit());
        this.score = score;
        this.activity = context;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public View onCreateView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_star, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        rb_star.setStarProgress(score);
    }

    @OnClick({R.id.btn_ok, R.id.btn_no})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // The dialog closes before the listener runs; with no listener set, the chosen
                // value is discarded.
                dismiss();
                if (starListener != null) {
                    starListener.onStarSelected((int) rb_star.getStarProgress());
                }
                break;
            case R.id.btn_no:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setStarListener(StarSelectListener listener) {
        this.starListener = listener;
    }

    /**
     * Receives the chosen progress; SkinInfoDialog posts it to the server as the rating.
     */
    interface StarSelectListener {
        void onStarSelected(Integer score);
    }
}
