package com.torlarex.libs.weatherAnim;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A simple Drawable object able to display weather elements
 * that implement {@link WeatherElement}.
 */
public abstract class WeatherDrawable extends Drawable {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Handler handler = new Handler(Looper.getMainLooper());
    private ArrayList<WeatherElement> elements = new ArrayList<>();
    private LinkedList<WeatherElement> activeElements = new LinkedList<>();
    private ArrayList<WeatherEmitter> emitters = new ArrayList<>();
    protected boolean running = false;

    /**
     * Default constructor
     */
    public WeatherDrawable() {

    }

    /**
     * Main Draw routine for a layer.
     * @param canvas - the canvas to draw with.
     */
    public void draw(Canvas canvas) {
        // Every element in one frame shares the same elapsedRealtime timestamp, the same clock
        // that start() hands to elements.
        long t = SystemClock.elapsedRealtime();
        // draw our primary elements.
        int size = elements.size();
        // Primary elements are drawn first and in list order, so emitted elements always appear on
        // top of them.
        for(int i = 0; i < size; i++){
            elements.get(i).draw(canvas, paint, t);
        }
        // draw any running elements we may have.
        for(WeatherElement element : activeElements) {
            // Finished emitted elements are skipped here but stay in the list until the 5-second
            // cleanup drops them.
            if(element.getStatus() == 1) {
                element.draw(canvas, paint, t);
            }
        }
    }

    /**
     * Configure the bounds.
     *
     * @param bounds - the new bounds of the Drawable.
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        // Any bounds change stops everything, rebuilds elements and emitters for the new size,
        // then restarts. createElements runs before createEmitters, so emitters can read fields
        // that createElements sets.
        super.onBoundsChange(bounds);
        // stop
        stop();

        // reset
        elements.clear();
        // activeElements is not cleared, so already emitted elements remain listed.
        emitters.clear();

        // notify children.
        createElements(elements, getBounds());
        createEmitters(emitters, getBounds());

        // restart
        start();
    }

    /**
     * Establish the rendering elements and arrangement.
     * @param elements - arraylist to insert elements
     * @param bounds - reactangle to control its bounds
     */
    protected void createElements(List<WeatherElement> elements, Rect bounds){

    }

    /**
     * Establish the emitting elements and arrangement.
     * @param emitters - arraylist to insert emitters
     * @param bounds - rectangle to control its bounds
     */
    protected void createEmitters(List<WeatherEmitter> emitters, Rect bounds) {

    }


    /**
     * Set the alpha for the amount
     * @param alpha - value between 0 -> 255
     */
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }


    /**
     * Set the colorFilter
     *
     * @param colorFilter - {@link ColorFilter} to set (or null to remove a filter);
     */
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    /**
     * Defines the transparency of the drawable
     *
     * @return - TRANSLUCENT
     */
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Starts the rendering operations of the interior, foreground elements.
     */
    public void start() {
        // Does nothing when already running or when the subclass created nothing, so repeated
        // calls never stack extra frame loops.
        if(!running && (elements.size() != 0 || emitters.size() != 0)) {
            // set the running flag since we
            // are about to start.
            running = true;
            // The frame loop invalidates after 50 ms, then every 20 ms (about 50 frames a second).
            // It does not check running and ends only when stop() removes the handler's callbacks.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    invalidateSelf();
                    handler.postDelayed(this, 20);
                }
            }, 50);

            // start all elements
            long t = SystemClock.elapsedRealtime();
            for(WeatherElement element : elements) {
                element.start(t);
            }
            // start all emitters
            for(final WeatherEmitter emitter : emitters) {
                // Each emitter emits its first element at once, then reposts itself with its own
                // getDelay(). The running check lets a pending post end quietly after stop().
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(!running) {
                            return;
                        }
                        WeatherElement element = emitter.createElement();
                        activeElements.add(element);
                        element.start(SystemClock.elapsedRealtime());
                        handler.postDelayed(this, emitter.getDelay());
                    }
                });
            }

            // periodically drop inactive emitted elements
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!running) {
                        return;
                    }
                    // Removal goes through the iterator, because removing from the list inside a
                    // for-each would throw ConcurrentModificationException. Every task runs on the
                    // main looper, so draw() never iterates at the same time.
                    for(Iterator<WeatherElement> it = activeElements.iterator(); it.hasNext(); ) {
                        WeatherElement element = it.next();
                        if(element.getStatus() == 0) {
                            it.remove();
                        }
                    }
                    handler.postDelayed(this, 5000);
                }
            }, 5000);
        }
    }

    /**
     * Stops the rendering operations of the interior, foreground elements.
     */
    public void stop() {
        // Cancels every pending task on this handler: the frame loop, the emitters and the
        // cleanup. Emitted elements are not stopped.
        handler.removeCallbacksAndMessages(null);
        // stop all elements
        for(WeatherElement element : elements) {
            element.stop();
        }
        // set flag to reject new incoming emitters.
        running = false;
    }
}
