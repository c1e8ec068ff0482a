/*
 * Builds every weather scene and draws each one into a 640×360 bitmap under native graphics, so
 * pixels are really rendered. Before drawing, the main looper runs for 600 ms so the scene has
 * content. Each scene is stopped after drawing. At least one of two sample pixels must not be
 * transparent. Each scene and each cloud layer gets its own solid blue 64×32 background drawable.
 */
package com.torlarex.libs.weatherAnim;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.weatherAnim.lights.CloudScene;
import com.torlarex.libs.weatherAnim.lights.MoonScene;
import com.torlarex.libs.weatherAnim.lights.RainScene;
import com.torlarex.libs.weatherAnim.lights.SnowScene;
import com.torlarex.libs.weatherAnim.lights.StaticScene;
import com.torlarex.libs.weatherAnim.lights.SunLightProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherDrawableTest {

    private Drawable background(Context context) {
        Bitmap bitmap = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    @Test
    public void everyWeatherDraws() {
        Context context = RuntimeEnvironment.getApplication();
        List<WeatherDrawable> scenes = new ArrayList<>();
        scenes.add(new SunLightProvider(context, background(context)));
        scenes.add(new MoonScene(context, background(context)));
        // Cloud modes 0–2, rain modes 0–6 and snow modes 0–5 are all built, which together with
        // sun, moon and static makes 19 scenes.
        for (int mode = 0; mode < 3; mode++) {
            scenes.add(new CloudScene(context, mode, background(context), background(context), background(context)));
        }
        for (int mode = 0; mode <= 6; mode++) {
            scenes.add(new RainScene(context, mode, background(context)));
        }
        for (int mode = 0; mode <= 5; mode++) {
            scenes.add(new SnowScene(context, mode, background(context)));
        }
        scenes.add(new StaticScene(context, background(context)));

        for (WeatherDrawable scene : scenes) {
            // The bounds match the target bitmap, so the scene fills the whole canvas.
            scene.setBounds(0, 0, 640, 360);
            // let the emitters add elements
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            // An ARGB_8888 bitmap starts fully transparent, so a pixel value of 0 means nothing
            // was drawn there.
            Bitmap bitmap = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
            scene.draw(new Canvas(bitmap));
            // stop is called before the assert, so a scene that fails is still stopped.
            scene.stop();
            assertTrue(scene.getClass().getSimpleName() + " drew nothing",
                    bitmap.getPixel(320, 10) != 0 || bitmap.getPixel(10, 180) != 0);
        }
    }
}
