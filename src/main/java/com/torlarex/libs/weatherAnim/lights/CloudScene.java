/*
 * Builds a cloudy sky for three modes. Day (0) and night (1) share one layout of three cloud
 * layers around a sun or moon, and any other mode gets a grey-tinted cloud layout with no sun or
 * moon. Only night adds an emitter of fading square stars. Every layout starts from a full-bounds
 * celestial backdrop and sizes its pieces from the bounds.
 */
package com.torlarex.libs.weatherAnim.lights;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.weatherAnim.BaseWeatherElement;
import com.torlarex.libs.weatherAnim.WeatherDrawable;
import com.torlarex.libs.weatherAnim.WeatherElement;
import com.torlarex.libs.weatherAnim.WeatherEmitter;
import com.torlarex.libs.weatherAnim.effects.BobbingLayer;
import com.torlarex.libs.weatherAnim.effects.CloudLayer;
import com.torlarex.libs.weatherAnim.effects.DrawableLayer;
import com.torlarex.libs.weatherAnim.effects.FadeRectLayer;
import com.torlarex.libs.weatherAnim.effects.PulsingSunLayer;
import com.torlarex.libs.weatheranim.R;

import java.util.List;
import java.util.Random;

public class CloudScene extends WeatherDrawable {
    private Drawable cloud1;
    private Drawable cloud2;
    private Drawable cloud3;
    private Drawable cloud4;
    private Drawable light1;
    private Drawable light2;
    private Drawable moon;
    private Drawable celestial;
    // 0: day, 1: night, other: overcast
    private int mode;

    /**
     * Each mode loads the four cloud drawables. Mode 0 also loads the two light drawables for the
     * sun layer, and mode 1 loads the moon field from resources, while the moon argument becomes
     * the celestial backdrop. Fields that are not loaded stay null, and only the createElements
     * branch for the same mode reads them.
     */
    public CloudScene(Context context, int mode, Drawable sunny, Drawable moon, Drawable normal) {
        cloud1 = context.getResources().getDrawable(R.drawable.v2_anim_cloud_1);
        cloud2 = context.getResources().getDrawable(R.drawable.v2_anim_cloud_2);
        cloud3 = context.getResources().getDrawable(R.drawable.v2_anim_cloud_3);
        cloud4 = context.getResources().getDrawable(R.drawable.v2_anim_cloud_4);
        this.mode = mode;
        if(this.mode == 0) {
            celestial = sunny;
            light1 = context.getResources().getDrawable(R.drawable.v2_anim_light);
            light2 = context.getResources().getDrawable(R.drawable.v2_anim_light2);
        }else if(this.mode == 1) {
            celestial = moon;
            this.moon = context.getResources().getDrawable(R.drawable.v2_anim_moon);
        }else {
            celestial = normal;
        }
    }



    /**
     * Establish the rendering elements and arrangement.
     */
    @Override
    protected void createEmitters(List<WeatherEmitter> emitters, Rect bounds) {
        if(mode == 1) {
            // celestialHeight is the celestial drawable's height once its width is scaled to the
            // bounds width. Each star's y range stops that far plus the star size above the
            // bottom.
            int h = (int) (1f * celestial.getIntrinsicHeight() * bounds.width() / celestial.getIntrinsicWidth());
            // Star size falls in [minSize, maxSize). At 1080 px wide, minSize is 2 and maxSize 12,
            // so a star is 2 to 11 px square.
            final int minSize = (int) (bounds.width() * 0.002f);
            final int maxSize = (int) (bounds.width() * 0.012f);
            final Rect bounds2 = bounds;
            final Random random = new Random();
            final int celestialHeight = h;
            emitters.add(new WeatherEmitter() {
                @Override
                public WeatherElement createElement() {
                    BaseWeatherElement star = new FadeRectLayer();
                    int dim = maxSize - minSize;
                    // Random.nextInt needs a positive bound, so a range that is not positive is
                    // replaced by 1, 20 or 10. With the last two, a star is placed within the
                    // first 20 or 10 px of the bounds instead.
                    if(dim <= 0) dim = 1;
                    int s = minSize + random.nextInt(dim);
                    dim = bounds2.width() - s;
                    if(dim <= 0) dim = 20;
                    int x = bounds2.left + random.nextInt(dim);
                    dim = bounds2.height() - celestialHeight - s;
                    if(dim <= 0) dim = 10;
                    int y = bounds2.top + random.nextInt(dim);
                    star.setBounds(x, y, x + s, y + s);
                    return star;
                }

                @Override
                public int getDelay() {
                    return 700;
                }
            });
        }
    }

    @Override
    protected void createElements(List<WeatherElement> elements, final Rect bounds) {
        // The backdrop is added first, so every later element draws over it. Emitted stars draw
        // after all elements.
        DrawableLayer celestialLayer = new DrawableLayer(celestial);
        celestialLayer.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
        elements.add(celestialLayer);

        if(mode == 0 || mode == 1) {
            int cloudColor = 0xFFFFFFFF;
            if(mode == 1) cloudColor = 0xFF87B4C6;
            // At 720 px high, scale is 1, so cloud layer 1 is 175 by 35 px, ends at the centre
            // line and has its top at y 130. Cloud tops are scale multiples counted from y 0,
            // while the sun and moon tops add bounds.top.
            float scale = bounds.height()/ 720f;

            //Cloud Layer 1
            int wd = (int) (scale * 175);
            int left = bounds.centerX() - wd;
            int top = (int) (scale * 130);

            CloudLayer cloudLayer = new CloudLayer(cloud1, cloud2, cloud3, cloud4);
            cloudLayer.setMode(0);
            cloudLayer.setBounds(left, top, left + wd, top + (int) (scale * 35));
            cloudLayer.setOffset(scale * 25);
            cloudLayer.setTint(cloudColor);
            elements.add(cloudLayer);

            //Sun/Moon
            if(mode == 1) {
                // The moon box is a square of side 2r, with r a tenth of the height and its top
                // 7/40 of the height down. At 720 px high, that is 144 px square starting 126 px
                // below bounds.top.
                BaseWeatherElement moonLayer = new BobbingLayer(moon);
                int r = (int) (0.1f * bounds.height());
                top = (int) (bounds.top + (7f * bounds.height()) / 40);
                moonLayer.setBounds(bounds.centerX() - r, top, bounds.centerX() + r, top + r * 2);
                elements.add(moonLayer);
            }else {
                // The sun uses r of a fifth of the height and starts 3/40 of the height down,
                // giving a 288 px square at y 54 for 720 px.
                PulsingSunLayer sunLayer = new PulsingSunLayer(light1, light2);
                int r = (int) (0.2f * bounds.height());
                top = (int) (bounds.top + (30f * bounds.height()) / 400);
                sunLayer.setBounds(bounds.centerX() - r,
                        top, bounds.centerX() + r, top + r * 2);
                sunLayer.setDrawablesVisible(false);
                sunLayer.setColor(0xFFFFF2BB);
                elements.add(sunLayer);
            }

            //Cloud Layer 2
            wd = (int) (scale * 180);
            left = (int) (bounds.centerX() + 10 * scale);
            top = (int) (scale * 165);

            cloudLayer = new CloudLayer(cloud1, cloud2, cloud3, cloud4);
            cloudLayer.setMode(1);
            cloudLayer.setBounds(left, top, left + wd, top + (int) (scale * 36));
            cloudLayer.setOffset(scale * 30);
            cloudLayer.setTint(cloudColor);
            elements.add(cloudLayer);

            //Cloud Layer 3
            wd = (int) (scale * 285);
            // Eighty percent of cloud layer 3's width lies left of centre, while layer 2 begins 10
            // scaled px right of it.
            left = (int) (bounds.centerX() - wd * 0.8f);
            top = (int) (scale * 210);
            cloudLayer = new CloudLayer(cloud1, cloud2, cloud3, cloud4);
            cloudLayer.setMode(2);
            cloudLayer.setOffset(scale * 40);
            cloudLayer.setBounds(left, top, left + wd, top + (int) (scale * 57));
            cloudLayer.setTint(cloudColor);
            elements.add(cloudLayer);
        }else {
            //Cloud Layer 1
            float scale = bounds.height() /600f;
            int wd = (int) (scale * 174);
            int left = (int) (bounds.centerX() - wd * 0.8f);
            int top = (int) (scale * 100);
            CloudLayer cloudLayer = new CloudLayer(cloud1, cloud2, cloud3, cloud4);
            cloudLayer.setMode(0);
            cloudLayer.setBounds(left, top, left + wd, top + (int) (scale * 32));
            cloudLayer.setOffset(scale * 30);
            cloudLayer.setTint(0xFFDDDDDD);
            elements.add(cloudLayer);
            //Cloud Layer 2
            left = bounds.centerX();
            top = (int) (scale * 138);
            wd = (int) (scale * 162);
            // Layer 2's height h is also passed as its offset, 40 scaled px for both.
            float h = scale * 40;
            cloudLayer = new CloudLayer(cloud1, cloud2, cloud3, cloud4);
            cloudLayer.setMode(1);
            cloudLayer.setBounds(left, top, left + wd, top + (int) h);
            cloudLayer.setOffset(h);
            cloudLayer.setTint(0xFFDDDDDD);
            elements.add(cloudLayer);
            //Cloud Layer 3
            wd = (int) (scale * 340);
            h = scale * 60;
            left = (int) (bounds.centerX() - wd * 0.6f);
            top = (int) (scale * 186);
            cloudLayer = new CloudLayer(cloud1, cloud2, cloud3, cloud4);
            cloudLayer.setMode(2);
            cloudLayer.setOffset(scale * 50);
            cloudLayer.setBounds(left, top, left + wd, top + (int) h);
            cloudLayer.setTint(0xFFDDDDDD);
            elements.add(cloudLayer);
        }
    }
}
