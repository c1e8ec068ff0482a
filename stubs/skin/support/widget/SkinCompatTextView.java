// Stand-in for Android-skin-support's text view (skin.support.widget.SkinCompatTextView): its
// background resource is resolved through the current skin.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatTextView extends TextView {

    public SkinCompatTextView(Context context) {
        super(context);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        if (resId == 0) {
            super.setBackgroundResource(resId);
        } else {
            // Resolved once here; the library's view also reapplies its background when the skin
            // changes.
            setBackground(SkinCompatResources.getInstance().getDrawable(getContext(), resId));
        }
    }
}
