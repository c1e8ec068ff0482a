// Stand-in for Android-skin-support's resource switch (skin.support.content.res.SkinCompatResources):
// holds the loaded skin and resolves drawables through it, falling back to the app's own.
package skin.support.content.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import skin.support.SkinCompatManager;

public class SkinCompatResources {
    private static final SkinCompatResources INSTANCE = new SkinCompatResources();

    private Resources skinResources;
    private String skinPackageName;
    private String skinName;
    private SkinCompatManager.SkinLoaderStrategy strategy;

    public static SkinCompatResources getInstance() {
        return INSTANCE;
    }

    public void setupSkin(Resources resources, String packageName, String skinName,
                          SkinCompatManager.SkinLoaderStrategy strategy) {
        synchronized (this) {
            this.skinResources = resources;
            this.skinPackageName = packageName;
            this.skinName = skinName;
            this.strategy = strategy;
        }
        SkinCompatManager.getInstance().notifyUpdateSkin(skinName);
    }

    /** The strategy's drawable, else the skin package's resource of the same name, else the app's. */
    public synchronized Drawable getDrawable(Context context, int resId) {
        if (strategy != null) {
            Drawable d = strategy.getDrawable(context, skinName, resId);
            if (d != null) {
                return d;
            }
        }
        if (skinResources != null) {
            Resources own = context.getResources();
            int skinId = skinResources.getIdentifier(own.getResourceEntryName(resId),
                    own.getResourceTypeName(resId), skinPackageName);
            if (skinId != 0) {
                return skinResources.getDrawable(skinId, null);
            }
        }
        return context.getDrawable(resId);
    }
}
