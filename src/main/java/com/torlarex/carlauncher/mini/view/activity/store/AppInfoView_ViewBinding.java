/*
 * Connects each @BindView field of an AppInfoView to the child with the matching id under the
 * source view. ButterKnife's findRequiredViewAsType throws when a view is missing or has the wrong
 * type, so binding fails at once rather than leaving a null field. unbind nulls the target and
 * every field, and a second call throws IllegalStateException.
 */
package com.torlarex.carlauncher.mini.view.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.youth.banner.Banner;

public class AppInfoView_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private AppInfoView target;

    public AppInfoView_ViewBinding(AppInfoView target, View source) {
        this.target = target;
        // The quoted field description is the text ButterKnife puts in its exception when this
        // view cannot be found or cast.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.update_msg = Utils.findRequiredViewAsType(source, R.id.update_msg, "field 'update_msg'", TextView.class);
        target.tv_downcounts = Utils.findRequiredViewAsType(source, R.id.tv_downcounts, "field 'tv_downcounts'", TextView.class);
        target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
        target.tv_updatetime = Utils.findRequiredViewAsType(source, R.id.tv_updatetime, "field 'tv_updatetime'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tv_uploader = Utils.findRequiredViewAsType(source, R.id.tv_uploader, "field 'tv_uploader'", TextView.class);
        target.tv_minsdk = Utils.findRequiredViewAsType(source, R.id.tv_minsdk, "field 'tv_minsdk'", TextView.class);
        target.apk_about = Utils.findRequiredViewAsType(source, R.id.apk_about, "field 'apk_about'", TextView.class);
        target.tv_update_type = Utils.findRequiredViewAsType(source, R.id.tv_update_type, "field 'tv_update_type'", TextView.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target has been nulled.
        AppInfoView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields so a repeated unbind hits the check above instead of clearing
        // twice.
        this.target = null;
        target.banner = null;
        target.update_msg = null;
        target.tv_downcounts = null;
        target.tv_size = null;
        target.tv_version = null;
        target.tv_updatetime = null;
        target.title = null;
        target.tv_uploader = null;
        target.tv_minsdk = null;
        target.apk_about = null;
        target.tv_update_type = null;
        target.cover = null;
    }
}
