package com.torlarex.libs.weatherAnim;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView for a {@link WeatherDrawable}: the scene runs only while the view is attached, and a
 * replaced scene is stopped.
 */
public class WeatherAnimView extends ImageView {

    public WeatherAnimView(Context context) {
        super(context);
    }

    public WeatherAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeatherAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        Drawable old = getDrawable();
        if (old != drawable && old instanceof WeatherDrawable) {
            ((WeatherDrawable) old).stop();
        }
        super.setImageDrawable(drawable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getDrawable() instanceof WeatherDrawable) {
            ((WeatherDrawable) getDrawable()).start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getDrawable() instanceof WeatherDrawable) {
            ((WeatherDrawable) getDrawable()).stop();
        }
    }
}
