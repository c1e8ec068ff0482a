// Stand-in for Android-skin-support's manager (skin.support.SkinCompatManager): the observable that
// skin activities watch, and the shape of a skin loader strategy.
package skin.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import skin.support.observe.SkinObservable;

public class SkinCompatManager extends SkinObservable {
    private static final SkinCompatManager INSTANCE = new SkinCompatManager();

    public interface SkinLoaderStrategy {
        String loadSkinInBackground(Context context, String skinName);

        String getTargetResourceEntryName(Context context, String skinName, int resId);

        Drawable getDrawable(Context context, String skinName, int resId);

        ColorStateList getColorStateList(Context context, String skinName, int resId);

        ColorStateList getColor(Context context, String skinName, int resId);

        int getType();
    }

    public static SkinCompatManager getInstance() {
        return INSTANCE;
    }
}
