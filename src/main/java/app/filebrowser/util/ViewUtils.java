package app.filebrowser.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class ViewUtils {

	/**
	 * Rounds to the nearest pixel, e.g. 5dp at density 1.5 gives 8px.
	 */
	public static int dpToPx(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Image data (PNG, JPEG...) as a drawable; null when it cannot be decoded.
	 */
	public static Drawable decodeDrawable(byte[] data) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		return bitmap == null ? null : new BitmapDrawable(null, bitmap);
	}
}
