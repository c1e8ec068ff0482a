package com.torlarex.carlauncher.mini.common.view.wheelWidget.adapters;

import android.content.Context;

/**
 * 数字滚轮适配器
 */
public class NumericWheelAdapter extends AbstractWheelAdapter {
    /// 最小值
    private int minValue;

    /// 最大值
    private int maxValue;

    /// 数字格式
    private String format;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public NumericWheelAdapter(Context context) {
        // Defaults to the range 0 to 9, giving 10 items.
        this(context, 0, 9);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param minValue 最小值
     * @param maxValue 最大值
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param minValue 最小值
     * @param maxValue 最大值
     * @param format 数字格式
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);

        // Both bounds are inclusive. If maxValue is less than minValue, the count is zero or
        // negative, so every index is rejected.
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public CharSequence getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            // The format receives one Integer argument. For example, "%02d" turns 5 into "05".
            // Without a format, the value is shown in plain decimal.
            return format != null ? String.format(format, Integer.valueOf(value)) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // Inclusive range, so 1 to 12 gives 12 items.
        return maxValue - minValue + 1;
    }
}
