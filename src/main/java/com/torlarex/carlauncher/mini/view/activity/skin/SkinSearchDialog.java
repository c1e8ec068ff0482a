/*
 * Shows a search form for skins with a text key and a choice of sort order, and hands both to a
 * SearchListener when confirmed. The constructor sets the size and 250 ms show and dismiss
 * animations. onCreateView inflates the layout and binds the fields through ButterKnife. The click
 * handler reads those fields, so binding must happen before any button is pressed.
 */
package com.torlarex.carlauncher.mini.view.activity.skin;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.CircleFrameLayout;
import com.torlarex.libs.flycodialog.animation.BaseAnimator;
import com.torlarex.libs.flycodialog.animation.dismiss.DismissAnimator;
import com.torlarex.libs.flycodialog.animation.show.ShowAnimator;
import com.torlarex.libs.flycodialog.dialog.widget.base.BaseDialog;

public class SkinSearchDialog extends BaseDialog<SkinSearchDialog> {

    @BindView(R.id.et_key)
    EditText et_key;
    @BindView(R.id.rb_update)
    RadioButton rb_update;
    @BindView(R.id.rb_star)
    RadioButton rb_star;

    private SearchListener listener;

    public SkinSearchDialog(SkinActivity activity, SearchListener listener) {
        super(activity);
        widthScale(0.7f);
        BaseAnimator in = new ShowAnimator();
        in.setDuration(250L);
        showAnim(in);
        BaseAnimator out = new DismissAnimator();
        out.setDuration(250L);
        dismissAnim(out);
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        // The layout's root view must be a CircleFrameLayout, or this cast throws
        // ClassCastException.
        CircleFrameLayout view = (CircleFrameLayout) View.inflate(context, R.layout.skin_search_dialog, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.btn_sure, R.id.btn_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            // Confirm maps the radio buttons to a type code, and update wins over star if both
            // report checked. The key text is passed as typed, possibly empty. The listener is
            // called without a null check, so it must be non-null by the time sure is clicked.
            case R.id.btn_sure:
                dismiss();
                // 0: default order, 1: by update, 2: by star
                int type = 0;
                if (rb_update.isChecked()) type = 1;
                else if (rb_star.isChecked()) type = 2;
                listener.onSearch(et_key.getText().toString(), type);
                break;
        }
    }

    public interface SearchListener {
        void onSearch(String key, int type);
    }
}
