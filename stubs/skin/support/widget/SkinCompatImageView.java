// Stand-in for Android-skin-support's image view (skin.support.widget.SkinCompatImageView): image
// resources are resolved through the current skin.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatImageView extends ImageView {

    public SkinCompatImageView(Context context) {
        super(context);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageResource(int resId) {
        if (resId == 0) {
            super.setImageResource(resId);
        } else {
            // Resolved once here; the library's view also reapplies the image when the skin
            // changes.
            setImageDrawable(SkinCompatResources.getInstance().getDrawable(getContext(), resId));
        }
    }
}
