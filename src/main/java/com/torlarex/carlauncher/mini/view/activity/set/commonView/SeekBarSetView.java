/*
 * Integer setting edited with a seek bar. The bar's progress runs from 0 to max minus min, and the
 * value shown is the progress offset by min, with the unit appended. onClick loads the current
 * value into the bar, drags snap down to a multiple of step, and isSelectable saves through
 * onValueChanged only when the value differs from getCurr.
 */
package com.torlarex.carlauncher.mini.view.activity.set.commonView;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppSignatureGuard;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;

public abstract class SeekBarSetView extends SetPageView implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private String name;

    public SeekBarSetView(SetActivity activity, String name, String unit, Integer min, Integer max) {
        // A step of 1 lets every whole value in the range be chosen.
        this(activity, name, unit, min, max, 1);
    }

    private TextView minText;
    private TextView maxText;
    private TextView valueText;
    private SeekBar seekBar;
    private String unit;

    private Integer maxValue;
    private Integer minValue;
    private Integer step;

    public SeekBarSetView(SetActivity activity, String name, String unit, Integer min, Integer max, Integer step) {
        super(activity);
        this.name = name;
        this.unit = unit;
        this.maxValue = max;
        this.minValue = min;
        this.step = step;
    }

    public abstract Integer getCurr();

    public abstract void onValueChanged(Integer value, String text);

    @Override
    protected void initView() {
        AppSignatureGuard.verifyAppSignature();
        minText = findViewById(R.id.tv_min);
        maxText = findViewById(R.id.tv_max);
        valueText = findViewById(R.id.tv_value);
        seekBar = findViewById(R.id.sb_seekBar);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public boolean isSelectable() {
        // Adds minValue back to the progress: with min 10 and progress 5, the value is 15, and the
        // text passed on is 15 followed by the unit.
        int curr = seekBar.getProgress() + minValue;
        if (!ObjectUtils.equal(curr, getCurr())) {
            onValueChanged(curr, (curr + unit));
        }
        return true;
    }

    @Override
    protected int getContent() {
        return R.layout.card_seek_bar;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void onClick(View view) {
        // Unboxed here, so getCurr must not return null.
        int currTemp = getCurr();
        int limitTemp = maxValue - minValue;
        // Keeps the bar's range at least 1: with min 5 and max 5 the bar still has one step, and
        // the max label reads 6.
        if (limitTemp < 1) {
            limitTemp = 1;
        }
        int progress = currTemp - minValue;
        // Clamps the current value into range: with min 10, max 30 and current 40, progress
        // becomes 20 and 30 is shown.
        if (progress < 0) {
            progress = 0;
        } else if (progress > limitTemp) {
            progress = limitTemp;
        }
        minText.setText(minValue + unit);
        maxText.setText((minValue + limitTemp) + unit);
        valueText.setText((progress + minValue) + unit);
        // setMax comes before setProgress so the progress is not clipped against an older, smaller
        // max.
        seekBar.setMax(limitTemp);
        seekBar.setProgress(progress);
        getActivity().showSetView(this);
    }

    @Override
    public String getSummary() {
        return "保存";
    }

    @Override
    public boolean hasSubOptions() {
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Progress off the step grid is rounded down by integer division: with step 5,
            // progress 13 becomes 13/5*5 = 10. A step of 0 would throw on the modulo.
            if (progress % step == 0) {
                valueText.setText((seekBar.getProgress() + minValue + unit));
            } else {
                // A setProgress call from code reports fromUser as false, so the snap does not run
                // again for its own change.
                seekBar.setProgress(progress / step * step);
                valueText.setText((seekBar.getProgress() + minValue + unit));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
