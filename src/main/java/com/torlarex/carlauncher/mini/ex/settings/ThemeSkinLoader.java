/*
 * Gives the skin-support library a loader that takes skin resources from another installed
 * package, named by the skin key. It also serves mipmap drawables from the launcher's own
 * resources.
 */
package com.torlarex.carlauncher.mini.ex.settings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;

public class ThemeSkinLoader implements SkinCompatManager.SkinLoaderStrategy {
  @Override
  public String loadSkinInBackground(final Context context, final String key) {
    if (ObjectUtils.equal(key, "com.torlarex.carlauncher.theme")) return null;
    Resources resources = null;
    try {
      // The key is used as a package name, and that package's Resources are handed to
      // SkinCompatResources. Returning the key reports success; any failure, such as a package
      // that is not installed, returns null.
      resources = context.createPackageContext(key, Context.CONTEXT_IGNORE_SECURITY).getResources();
      SkinCompatResources.getInstance().setupSkin(resources, key, key, this);
      return key;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  public String getTargetResourceEntryName(Context context, String skinName, int resId) {
    return null;
  }

  @Override
  public Drawable getDrawable(Context context, String skinName, int resId) {
    // Only mipmap ids get an answer, taken from the app's own Resources; every other type returns
    // null.
    if (ObjectUtils.equal(context.getResources().getResourceTypeName(resId), "mipmap")) {
      return context.getResources().getDrawable(resId);
    }
    return null;
  }

  @Override
  public ColorStateList getColorStateList(Context context, String skinName, int resId) {
    return null;
  }

  @Override
  public int getType() {
    // Identifies this strategy to SkinCompatManager.
    return Short.MAX_VALUE;
  }

  @Override
  public ColorStateList getColor(Context context, String skinName, int resId) {
    return null;
  }
}
