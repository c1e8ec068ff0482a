/*
 * Draws a vertical bar split into colored bands, one per model, stacked from the top in descending
 * order of number. Each band's height is its distance's share of the sum of all distances. Colors
 * come from six skin colors loaded in applySkin and are picked by each model's status. The view
 * registers with SkinManager while attached, and setLukuangs replaces the data and requests a
 * redraw.
 */
package com.torlarex.carlauncher.mini.common.theme;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.libs.duduSkin.Skinnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SkinLukuangView extends View implements Skinnable {

    private List<LukuangModel> lukuangs;
    /**
     * Sum of distances from the last setLukuangs, used as the denominator for every band height.
     */
    private int total;
    private Paint paint;
    /**
     * Six colors: one for each status 0 to 4, plus index 5 for any out-of-range status. Stays null
     * until applySkin runs, and onDraw draws nothing while it is null.
     */
    private int[] colors;

    public SkinLukuangView(Context context) {
        super(context);
        init();
    }

    public SkinLukuangView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lukuangs = new ArrayList<>();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SkinManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinManager.getInstance().unregister(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (null == lukuangs || colors == null) {
            return;
        }
        // Stack one colored segment per model, sized by its share of the total distance
        int y = 0;
        for (LukuangModel b : lukuangs) {

            // An out-of-range status is rewritten to 5 on the model itself, so it uses the sixth
            // color and stays 5 on later draws.
            if (b.status < 0 || b.status > 4) {
                b.status = 5;
            }

            paint.setColor(colors[b.status]);

            // Band ends are cumulative: with distances 30 and 70 and a height of 200, the first
            // band spans 0 to 60 and the second 60 to 200. Truncation to int can leave a few
            // pixels unpainted at the bottom.
            int h = (int) ((1.0f * b.distance / total) * getHeight()) + y;
            canvas.drawRect(0, y, getWidth(), h, paint);
            y = h;
        }

    }

    public void setLukuangs(List<LukuangModel> datas) {
        if (null == datas) {
            return;
        }
        lukuangs.clear();
        total = 0;
        for (LukuangModel b : datas) {
            total += b.distance;
            lukuangs.add(b);
        }
        // Sorted by number, highest first: numbers 1, 3, 2 draw from the top as 3, 2, 1.
        Collections.sort(lukuangs, (o1, o2) -> (o2.number - o1.number));
        invalidate();
    }

    public static class LukuangModel {
        private int status;
        private int number;
        private int distance;

        @Override
        public String toString() {
            return "LukuangModel{" +
                    "status=" + status +
                    ", number=" + number +
                    ", distance=" + distance +
                    '}';
        }

        public LukuangModel setNumber(int number) {
            this.number = number;
            return this;
        }

        public LukuangModel setStatus(int status) {
            this.status = status;
            return this;
        }

        public LukuangModel setDistance(int distance) {
            this.distance = distance;
            return this;
        }
    }

    @Override
    public void applySkin() {
        colors = new int[]{
                SkinManager.getInstance().getColor(R.color.skin_lukuang_0),
                SkinManager.getInstance().getColor(R.color.skin_lukuang_1),
                SkinManager.getInstance().getColor(R.color.skin_lukuang_2),
                SkinManager.getInstance().getColor(R.color.skin_lukuang_3),
                SkinManager.getInstance().getColor(R.color.skin_lukuang_4),
                SkinManager.getInstance().getColor(R.color.skin_lukuang_5),
        };
    }

}
