/*
 * Lets the user choose a color either on an XColorPicker or by typing six hex digits, and passes
 * that color to a ColorSelectListener on confirm. Both inputs stay in step through the shared
 * color field. Picker changes arrive via onColorChanged, which updates the field and rewrites the
 * text. Text edits parse back into the field and are pushed to the picker.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.color.ColorChangeListener;
import com.torlarex.carlauncher.mini.common.view.color.XColorPicker;
import com.torlarex.carlauncher.mini.device.DeviceUtils;
import com.torlarex.libs.flycodialog.animation.BaseAnimator;
import com.torlarex.libs.flycodialog.animation.dismiss.DismissAnimator;
import com.torlarex.libs.flycodialog.animation.show.ShowAnimator;
import com.torlarex.libs.flycodialog.dialog.widget.base.BaseDialog;

public class ColorSelectDialog extends BaseDialog<ColorSelectDialog> implements ColorChangeListener {

    @BindView(R.id.color_picker)
    XColorPicker color_picker;
    @BindView(R.id.et_input)
    EditText et_input;

    private Activity activity;
    /**
     * Current choice as ARGB. It starts as the constructor's value and is what the sure button
     * reports.
     */
    private int color;
    private ColorSelectListener listener;

    public ColorSelectDialog(Activity context, ColorSelectListener listener, int color) {
        super(context);
        this.activity = context;
        this.color = color;
        this.listener = listener;
        widthScale(0.5f);
        BaseAnimator in = new ShowAnimator();
        in.setDuration(250L);
        showAnim(in);
        BaseAnimator out = new DismissAnimator();
        out.setDuration(250L);
        dismissAnim(out);
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(context, DeviceUtils.isLargeScreen(activity) ? R.layout.color_select_dialog : R.layout.color_select_dialog_2, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        color_picker.setColor(color);
        color_picker.setOnColorSelectListener(this);
        // Caps input at six characters, the exact length the watcher below requires before
        // parsing.
        et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        // RGB part of the color as six hex digits
        et_input.setText(String.format("%06X", 0xFFFFFF & color));
        // Attached only after the initial setText, so that text is not parsed back and the
        // starting color keeps its own alpha.
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Only a complete six-digit entry is parsed, and shorter text or text that is not
                // hex leaves color unchanged. A six-digit value parses as opaque, so "FF8000"
                // becomes 0xFFFF8000.
                if (str.length() == 6) {
                    try {
                        color = Color.parseColor("#" + str);
                        color_picker.setColor(color);
                    } catch (IllegalArgumentException ignored) {
                    }
                }
            }
        });
    }

    @OnClick({R.id.btn_sure})
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                dismiss();
                // The listener may be null; then confirming only dismisses the dialog.
                if (listener != null) {
                    listener.onColorSelected(color);
                }
                break;
        }
    }

    @Override
    public void onColorChanged(int color, int pos) {
        this.color = color;
        // setText fires the watcher, which reparses the six digits and pushes an opaque color back
        // into the field and the picker. For example, 0x80FF8000 becomes the text "FF8000" and
        // then the color 0xFFFF8000.
        et_input.setText(String.format("%06X", 0xFFFFFF & color));
    }

    public interface ColorSelectListener {
        void onColorSelected(int color);
    }
}
