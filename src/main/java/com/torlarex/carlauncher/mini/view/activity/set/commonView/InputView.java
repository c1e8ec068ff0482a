/*
 * Text-input settings page. A click shows the page, fills the field from getValue and shows the
 * optional hint, and the page confirms only when the subclass's validateInput accepts the current
 * field text. InputView_ViewBinding sets the et_input and tv_msg fields.
 */
package com.torlarex.carlauncher.mini.view.activity.set.commonView;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.startup.AntiTamper;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;

public abstract class InputView extends SetPageView implements View.OnClickListener {

    private String name;

    /**
     * Stays null with the two-argument constructor, so no message is shown.
     */
    private String hint;

    @BindView(R.id.et_input)
    EditText et_input;

    @BindView(R.id.tv_msg)
    TextView tv_msg;

    public InputView(SetActivity activity, String name) {
        super(activity);
        this.name = name;
    }

    public InputView(SetActivity activity, String name, String hint) {
        super(activity);
        this.name = name;
        this.hint = hint;
    }

    public abstract String getValue();

    @Override
    protected void initView() {
        AntiTamper.verifySignature();
    }

    public abstract boolean validateInput(String input);

    @Override
    public boolean isSelectable() {
        // Confirmation gate: the text is read fresh on each call, and validateInput alone decides
        // whether the page may be saved.
        return validateInput(et_input.getText().toString());
    }

    @Override
    protected int getContent() {
        return R.layout.card_input;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void onClick(View v) {
        getActivity().showSetView(this);
        if (ObjectUtils.isNotEmpty(hint)) {
            // Nothing here hides tv_msg again, so once shown it stays visible on later openings.
            tv_msg.setText(hint);
            tv_msg.setVisibility(View.VISIBLE);
        }
        String value = getValue();
        if (ObjectUtils.isNotEmpty(value)) {
            et_input.setText(value);
        } else {
            // Cleared explicitly so that text left from an earlier opening does not remain when
            // getValue is null or empty.
            et_input.setText("");
        }
    }

    @Override
    public String getSummary() {
        return "保存";
    }

    @Override
    public boolean hasSubOptions() {
        return true;
    }
}
