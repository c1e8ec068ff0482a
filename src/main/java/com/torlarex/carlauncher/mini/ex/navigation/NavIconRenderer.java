/*
 * Builds one bitmap from the status icons of a LukuangTmcList. Each entry with a positive status
 * has its skin drawable rendered 58 px high, and the icons are laid left to right with 1 px white
 * separator lines. The strip can then be warped into a trapezoid. Null comes back when no icon was
 * drawable or when any exception occurs.
 */
package com.torlarex.carlauncher.mini.ex.navigation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.ex.lukuang.model.LukuangTmcList;

public class NavIconRenderer {
    public static Bitmap renderIcons(LukuangTmcList item, int tiltAngle) {
        try {
            Drawable[] icons = new Drawable[item.getSize()];
            Bitmap[] bitmaps = new Bitmap[item.getSize()];
            int width = 0;
            for (int i = 0; i < icons.length; i++) {
                LukuangTmcList.TmcItem child = item.getTmcInfos().get(i);
                // Entries with a status of 0 or below leave null slots in both arrays, and those
                // slots are skipped later.
                if (child.getStatus() > 0) {
                    icons[i] = SkinManager.getInstance().getStatusDrawable(child.getStatus());
                    if (icons[i] != null) {
                        // each icon is scaled to a height of 58 px
                        int scaledWidth = icons[i].getIntrinsicWidth() * 58 / icons[i].getIntrinsicHeight();
                        // The width keeps the aspect ratio using integer division, so a 40x20 icon
                        // becomes 116x58; a zero intrinsic height throws, and the outer catch
                        // returns null.
                        width = width + scaledWidth;
                        bitmaps[i] = Bitmap.createBitmap(scaledWidth, 58, icons[i].getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                        Canvas canvas = new Canvas(bitmaps[i]);
                        icons[i].setBounds(0, 0, scaledWidth, 58);
                        icons[i].draw(canvas);
                    }
                }
            }
            if (width == 0) {
                return null;
            }
            // One extra pixel for each array slot after the first leaves room for the 1 px gaps.
            Bitmap result = Bitmap.createBitmap(width + (bitmaps.length - 1), 58, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(1);
            int xpos = 0;
            boolean first = true;
            for (Bitmap bitmap : bitmaps) {
                if (bitmap == null) {
                    continue;
                }
                // separator line between adjacent icons
                if (first) {
                    first = false;
                } else {
                    // Drawn at the left edge of the next icon, from y 5 down to height minus 10,
                    // which is 48 for 58 px icons.
                    canvas.drawLine(xpos, 5, xpos, bitmap.getHeight() - 10, paint);
                }
                try {
                    canvas.drawBitmap(bitmap, xpos, 0, null);
                } catch (Exception e) {
                    return null;
                }
                // Step past the icon plus the 1 px gap; the per-icon bitmap is recycled once it
                // has been copied onto the strip.
                xpos = xpos + bitmap.getWidth() + 1;
                bitmap.recycle();
            }
            // Warping needs a nonzero tilt and this setting, which defaults to true when unset.
            if (tiltAngle != 0 && SettingsUtils.getBoolean2("SDATA_AMAP_CHEDAO_QINGXIE", true)) {
                // skew the strip into a trapezoid wider at the bottom
                Matrix matrix = new Matrix();
                int w = result.getWidth();
                int h = result.getHeight();
                // The top corners stay put and the bottom corners move outward by tiltAngle, so
                // with w 200 and tilt 10 they land at x -10 and x 210. createBitmap then sizes the
                // output to fit the mapped corners.
                float[] dst = {0, 0, -tiltAngle, h, w + tiltAngle, h, w, 0};
                float[] src = {0, 0, 0, h, w, h, w, 0};
                matrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
                Bitmap dstbmp = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), matrix, true);
                result.recycle();
                return dstbmp;
            } else {
                return result;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
