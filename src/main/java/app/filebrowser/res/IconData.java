/*
 * Builds each browser icon on every call by drawing one character in a fixed colour onto a new
 * 48x48 bitmap and encoding it as PNG bytes. Every public method goes through glyph, so nothing is
 * cached and each call renders afresh.
 */
package app.filebrowser.res;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;

/**
 * The browser's icons as PNG data, each a glyph drawn on a 48x48 transparent square.
 */
public class IconData {

	public static byte[] rootIcon() {
		return glyph("/", 0xFF607D8B);
	}

	public static byte[] parentIcon() {
		return glyph("\u2191", 0xFF607D8B);
	}

	public static byte[] folderIcon() {
		return glyph("\u25A0", 0xFFFFC107);
	}

	public static byte[] fileIcon() {
		return glyph("\u25A1", 0xFF9E9E9E);
	}

	public static byte[] separatorIcon() {
		return glyph("\u203A", Color.GRAY);
	}

	private static byte[] glyph(String text, int color) {
		Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setTextSize(40);
		paint.setTextAlign(Paint.Align.CENTER);
		// Centre alignment makes x=24 the middle of the glyph, and y=38 is the text baseline
		// rather than its top.
		new Canvas(bitmap).drawText(text, 24, 38, paint);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		// The bitmap is freed once its pixels are in the stream, and only the PNG bytes are
		// returned.
		bitmap.recycle();
		return out.toByteArray();
	}
}
