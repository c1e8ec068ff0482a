/*
 * Supplies the row views of a wheel picker from text items. Subclasses provide getItem and the
 * item count, and this class creates or reuses a row view and fills in its text. A resource id
 * decides what kind of view is made: -1 gives a plain TextView styled by configureTextView, 0
 * gives none, and any other value inflates that layout. textResourceId picks the TextView inside
 * an inflated row, and 0 means the row itself is the TextView.
 */
package com.torlarex.carlauncher.mini.common.view.wheelWidget.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 滚轮适配器抽象类
 */
public abstract class AbstractWheelAdapter extends ObservableWheelAdapter {
    /// 空结果控件ID
    protected int emptyItemResourceId;
    /// 展示控件ID
    protected int itemResourceId;
    /// 显示文本控件ID
    protected int textResourceId;
    /// 上下文
    protected Context context;
    /// XML布局扩展器
    protected LayoutInflater inflater;
    /// 组件文本显示颜色
    private int textColor = 0xFF585858;
    /// 组件文本显示大小
    private int textSize = 18;

    /**
     * With no layout given, itemResourceId is -1 and textResourceId is 0, so rows are plain,
     * styled TextViews.
     */
    protected AbstractWheelAdapter(Context context) {
        this(context, -1);
    }

    protected AbstractWheelAdapter(Context context, int itemResourceId) {
        this(context, itemResourceId, 0);
    }

    protected AbstractWheelAdapter(Context context, int itemResourceId, int textResourceId) {
        this.context = context;
        this.itemResourceId = itemResourceId;
        this.textResourceId = textResourceId;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        // emptyItemResourceId is not set by any constructor and stays 0 unless a subclass assigns
        // it. With 0, createItemView returns null, so no empty view is produced.
        if (convertView == null) {
            convertView = createItemView(emptyItemResourceId, parent);
        }
        if (emptyItemResourceId == -1 && convertView instanceof TextView) {
            configureTextView((TextView) convertView);
        }

        return convertView;
    }

    @Override
    public View getItemView(int index, View convertView, ViewGroup parent) {
        // An index out of range returns null instead of a view.
        if (index >= 0 && index < getItemsCount()) {
            if (convertView == null) {
                convertView = createItemView(itemResourceId, parent);
            }
            // A row with no matching TextView is still returned, with its text left as it was.
            TextView textView = findTextView(convertView, textResourceId);
            if (textView != null) {
                CharSequence text = getItem(index);
                // A null item is shown as empty text, which also clears any text left in a reused
                // view.
                if (text == null) {
                    text = "";
                }
                textView.setText(text);

                // Only plain TextViews get the default styling; inflated layouts keep their own.
                if (itemResourceId == -1) {
                    configureTextView(textView);
                }
            }
            return convertView;
        }
        return null;
    }

    /**
     * 获取展示文本
     *
     * @param index 滚轮索引
     */
    protected abstract CharSequence getItem(int index);

    /**
     * Configures text view. Is called for views created as plain TextViews.
     *
     * @param view the text view to be configured
     */
    protected void configureTextView(TextView view) {
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(textSize);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setLines(1);
    }

    /**
     * 寻找文本展示控件
     *
     * @param view 老的布局
     * @param id 展示套件ID
     */
    private TextView findTextView(View view, int id) {
        try {
            // With id 0, the view is used only if it is itself a TextView, otherwise the result is
            // null. A nonzero id looks up a child, and a child that is not a TextView throws
            // ClassCastException, which is rethrown as IllegalStateException.
            return (id == 0 && view instanceof TextView) ? (TextView) view : (id != 0 ? (TextView) view.findViewById(id) : null);
        } catch (ClassCastException e) {
            throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }
    }

    /**
     * Creates a view from resource
     *
     * @param itemResource resource id
     * @param parent optional view parent
     * @return a view creating from resource
     */
    private View createItemView(int itemResource, ViewGroup parent) {
        switch (itemResource) {
            case -1:
                return new TextView(context);
            case 0:
                return null;
            default:
                return inflater.inflate(itemResource, parent, false);
        }
    }
}
