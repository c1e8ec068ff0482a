/*
 * Draws audio visualizer frames into an offscreen ARGB bitmap that lasts between frames, then
 * copies that bitmap onto the view. On each draw, every renderer in the set paints the waveform
 * bytes and then the FFT bytes, when present, over what earlier frames left. A multiply tint then
 * darkens the whole buffer, so older strokes fade out over the next frames.
 */
package com.torlarex.carlauncher.mini.common.view.visualizer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.torlarex.libs.duduSkin.view.SkinView;

import java.util.HashSet;
import java.util.Set;

public class VisualizerView extends SkinView {
    private byte[] waveform;
    private byte[] fft;

    private Set<VisualizerRenderer> renderers;

    /**
     * Reused every frame and reset to (0, 0, width, height) so that renderers get the current view
     * size without a new Rect.
     */
    private Rect bounds = new Rect();

    /**
     * Half-transparent white, painted over the buffer only on a frame where fadeRequested is set.
     */
    private Paint fadePaint;
    private Paint tintPaint;
    private Matrix matrix;

    /**
     * The bitmap and the canvas that wraps it persist across draws; that is what lets older frames
     * linger under the tint.
     */
    private Bitmap bitmap;
    private Canvas canvas;

    /**
     * One-shot flag, cleared on the same draw that applies fadePaint.
     */
    private boolean fadeRequested = false;

    public VisualizerView(Context context) {
        this(context, null, 0);
    }

    public VisualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init();
    }

    private void init() {
        waveform = null;
        fft = null;

        matrix = new Matrix();

        fadePaint = new Paint();
        fadePaint.setColor(Color.argb(122, 255, 255, 255));
        tintPaint = new Paint();
        tintPaint.setColor(Color.argb(192, 255, 255, 255));
        tintPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        renderers = new HashSet<>();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        bounds.set(0, 0, getWidth(), getHeight());

        // Reallocate when there is no buffer or the view size changed, for example 800x480 to
        // 1024x600; earlier content is lost, and canvas is nulled so it gets rebuilt around the
        // new bitmap.
        if (bitmap == null || bitmap.getWidth() != bounds.width() || bitmap.getHeight() != bounds.height()) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            this.canvas = null;
        }

        if (this.canvas == null) {
            this.canvas = new Canvas(bitmap);
        }

        if (waveform != null) {
            for (VisualizerRenderer renderer : renderers) {
                renderer.drawWaveform(this.canvas, waveform, bounds);
            }
        }

        if (fft != null) {
            for (VisualizerRenderer renderer : renderers) {
                renderer.drawFft(this.canvas, fft, bounds);
            }
        }
        // MULTIPLY with 192-alpha white scales each pixel's colour and alpha by about 0.75, so an
        // opaque stroke is near 56% after two frames.
        this.canvas.drawPaint(tintPaint);

        if (fadeRequested) {
            fadeRequested = false;
            this.canvas.drawPaint(fadePaint);
        }

        // The matrix is never changed from a new Matrix(), so it stays identity and the buffer is
        // drawn at 0,0 unscaled.
        canvas.drawBitmap(bitmap, matrix, null);
    }
}
