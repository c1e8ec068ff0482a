/*
 * Connects SkinMusicCoverView's cover, coverbg and disc fields to the views in its inflated
 * layout, and sets them back to null on unbind. ButterKnife.bind in that view's constructor finds
 * this class by its Target_ViewBinding name. Each lookup is required, so a missing view, or one of
 * another type, fails at bind time. One instance can be unbound once; a second unbind throws.
 */
package com.torlarex.carlauncher.mini.common.theme;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.NiceImageView;

public class SkinMusicCoverView_ViewBinding implements Unbinder {
    private SkinMusicCoverView target;

    public SkinMusicCoverView_ViewBinding(SkinMusicCoverView target, View source) {
        this.target = target;
        // Each field is found by id inside the given source view, and the description string names
        // the field in the error if the lookup fails.
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", NiceImageView.class);
        target.coverbg = Utils.findRequiredViewAsType(source, R.id.coverbg, "field 'coverbg'", NiceImageView.class);
        target.disc = Utils.findRequiredViewAsType(source, R.id.disc, "field 'disc'", ImageView.class);
    }

    @Override
    public void unbind() {
        SkinMusicCoverView target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of clearing
        // fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, which makes this binding
        // single-use.
        this.target = null;

        target.cover = null;
        target.coverbg = null;
        target.disc = null;
    }
}
