/*
 * A FrameLayout that inflates the speed layout to fill itself and turns the needle image to an
 * angle derived from progress.
 */
package com.torlarex.carlauncher.mini.common.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarex.carlauncher.mini.R;

public class SkinSpeedExView extends FrameLayout{

    ImageView needleView;

    public SkinSpeedExView(Context context) {
        this(context, null);
    }

    public SkinSpeedExView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinSpeedExView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with no parent, then adds the result with MATCH_PARENT params so it fills this
        // frame.
        addView(View.inflate(getContext(), R.layout.layout_skin_speed_ex,null), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        needleView = findViewById(R.id.kd_needle);
        TextView textView = findViewById(R.id.speed_label);
        // maps 0..8000 onto a 240 degree sweep starting at 60 degrees
        needleView.setRotation(progress * 240.0f / 8000 + 60);
    }

    /**
     * Field initializers run before the constructor body, so progress is 0 when the rotation is
     * set. The needle therefore starts at 0*240/8000 + 60 = 60 degrees.
     */
    private int progress = 0;
}
