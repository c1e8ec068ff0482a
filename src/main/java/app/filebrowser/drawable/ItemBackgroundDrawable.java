/*
 * Solid-colour row background chosen by press state.
 */
package app.filebrowser.drawable;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Row background: pressedColor while pressed, normalColor otherwise.
 */
public class ItemBackgroundDrawable extends StateListDrawable {

	public ItemBackgroundDrawable(int normalColor, int pressedColor) {
		// Added before the catch-all entry because the first matching state set wins; with the
		// order reversed the row would never look pressed.
		addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
		addState(new int[]{}, new ColorDrawable(normalColor));
	}
}
