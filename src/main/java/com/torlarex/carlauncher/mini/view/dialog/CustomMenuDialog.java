/*
 * Builds a popup menu from what callers set before it is shown: an optional header row with icon
 * and title, a vertical list of items, and a horizontal row of equally wide items that always ends
 * with a close entry. The setters only store values in fields, and onCreateView reads those fields
 * once, so all setters must be called before the view is created. Every layout comes as a day and
 * a night variant, chosen by DeviceUtils.isDayTheme. Taps on the header or on an item go to the
 * one OnMenuClickListener and then dismiss the dialog; the close entry only dismisses.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.mini.device.DeviceUtils;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.libs.flycodialog.dialog.widget.base.BaseDialog;
import com.torlarex.carlauncher.mini.R;

public class CustomMenuDialog extends BaseDialog<CustomMenuDialog> {
    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.ll_menu_v)
    LinearLayout ll_menu_v;
    @BindView(R.id.ll_menu_h)
    LinearLayout ll_menu_h;

    private String title;       //标题，如果为空则不显示标题
    private String iconUrl;     //标题头的图标
    private Drawable headerDrawable;
    private MenuItem[] menuItems;
    private OnMenuClickListener listener;
    private final Activity activity;

    public CustomMenuDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // The scale is a fraction of the screen width. On a 1280x720 landscape screen it is 0.6 *
        // 720 / 1280 = 0.3375, so the dialog is 432 px wide. Portrait and square screens take the
        // else branch and use 0.3 of the width.
        if (dm.widthPixels > dm.heightPixels) {
            // 0.6 of the screen height.
            widthScale(0.6f * dm.heightPixels / dm.widthPixels);
        } else {
            widthScale(0.3f);
        }
    }

    /**
     * If a drawable is set here, it wins over any URL from setHeaderUrl, because onCreateView
     * checks headerDrawable first. Both header setters overwrite title.
     */
    public CustomMenuDialog setHeader(Drawable drawable, String title) {
        this.headerDrawable = drawable;
        this.title = title;
        return this;
    }

    /**
     * Glide loads this URL only while headerDrawable is null.
     */
    public CustomMenuDialog setHeaderUrl(String iconUrl, String title) {
        this.iconUrl = iconUrl;
        this.title = title;
        return this;
    }

    /**
     * The array is read once in onCreateView. Items keep their array order within each of the two
     * containers.
     */
    public CustomMenuDialog setMenuItems(MenuItem[] menuItems) {
        this.menuItems = menuItems;
        return this;
    }

    public CustomMenuDialog setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Left empty; all views are built and filled in onCreateView.
     */
    @Override
    public void initView() {

    }

    @Override
    public View onCreateView() {
        View view;
        // The day and night layouts must both contain every id bound below.
        if (DeviceUtils.isDayTheme((android.content.Context) activity)) {
            view = LayoutInflater.from(activity).inflate(R.layout.custom_menu_dialog, null);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.custom_menu_dialog_2, null);
        }
        // Binding must happen before ll_head, icon, name, ll_menu_v or ll_menu_h are used.
        ButterKnife.bind(this, view);
        // The header row is made visible only for a title that isNotEmpty accepts; a drawable or
        // URL alone does not show it.
        if (ObjectUtils.isNotEmpty(title)) {
            ll_head.setVisibility(View.VISIBLE);
            if (headerDrawable != null) {
                icon.setImageDrawable(headerDrawable);
            } else {
                // Glide first shows a thumbnail at one tenth of the size. The placeholder shows
                // while loading and again if the load fails.
                DrawableTypeRequest request = Glide.with(activity).load(iconUrl);
                request.error(R.mipmap.ic_menu_placeholder);
                request.thumbnail(0.1f);
                request.placeholder(R.mipmap.ic_menu_placeholder);
                request.into(icon);
            }
            name.setText(title);
            // A header tap reports isTitle true with a null item, then dismisses whether or not a
            // listener is set.
            ll_head.setOnClickListener((v) -> {
                if (listener != null)
                    listener.onItemClick(true, null);
                dismiss();
            });
        }
        // These flags record which containers got items. They decide whether the vertical list is
        // hidden and which layout and sizing the close entry gets.
        boolean haveH = false;
        boolean haveV = false;

        if (menuItems != null) {
            for (final MenuItem menuItem : menuItems) {

                View item = null;
                // Horizontal items use the same layout pair as the close entry when horizontal
                // items exist; vertical items use their own pair.
                if (menuItem.horizontal) {
                    haveH = true;
                    if (DeviceUtils.isDayTheme((android.content.Context) activity)) {
                        item = LayoutInflater.from(activity).inflate(R.layout.custom_menu_dialog_item, null);
                    } else {
                        item = LayoutInflater.from(activity).inflate(R.layout.custom_menu_dialog_item_2, null);
                    }
                } else {
                    haveV = true;
                    if (DeviceUtils.isDayTheme((android.content.Context) activity)) {
                        item = LayoutInflater.from(activity).inflate(R.layout.custom_menu_dialog_item_3, null);
                    } else {
                        item = LayoutInflater.from(activity).inflate(R.layout.custom_menu_dialog_item_4, null);
                    }
                }
                // Each item layout must provide the icon and name ids, or these lookups return
                // null.
                ImageView itemIcon = item.findViewById(R.id.icon);
                TextView itemName = item.findViewById(R.id.name);
                if (DeviceUtils.isDayTheme((Context) activity)) {
                    itemIcon.setImageResource(menuItem.iconResDay);
                } else {
                    itemIcon.setImageResource(menuItem.iconResNight);
                }
                itemName.setText(menuItem.text);
                // The lambda captures the final loop variable, so each row reports its own item.
                item.setOnClickListener((v) -> {
                    if (listener != null)
                        listener.onItemClick(false, menuItem);
                    dismiss();
                });
                if (menuItem.horizontal) {
                    // Width 0 with weight 1 splits the horizontal row equally among its children;
                    // -1 is MATCH_PARENT for the height.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1);
                    layoutParams.weight = 1;
                    item.setLayoutParams(layoutParams);
                    ll_menu_h.addView(item);
                } else {
                    // Vertical items span the full width (-1, MATCH_PARENT) with a wrap-content
                    // height (-2).
                    item.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                    ll_menu_v.addView(item);
                }
            }
        }
        // A null or empty menuItems array also hides the vertical list.
        if (!haveV)
            ll_menu_v.setVisibility(View.GONE);
        View close;
        // With no horizontal items, the close entry uses its own layout at full width. Otherwise
        // it copies the row items' layout and weight, so with two horizontal items it takes one
        // third of the row.
        if (!haveH) {
            if (DeviceUtils.isDayTheme((android.content.Context) activity)) {
                close = LayoutInflater.from(activity).inflate(R.layout.custom_menu_dialog_item_5, null);
            } else {
                close = LayoutInflater.from(activity).inflate(R.layout.custom_menu_dialog_item_6, null);
            }
        } else {
            if (DeviceUtils.isDayTheme((android.content.Context) activity)) {
                close = LayoutInflater.from(activity).inflate(R.layout.custom_menu_dialog_item, null);
            } else {
                close = LayoutInflater.from(activity).inflate(R.layout.custom_menu_dialog_item_2, null);
            }
        }
        ImageView closeIcon = close.findViewById(R.id.icon);
        TextView closeName = close.findViewById(R.id.name);
        if (DeviceUtils.isDayTheme((android.content.Context) activity)) {
            closeIcon.setImageResource(R.mipmap.ic_menu_close_dark);
        } else {
            closeIcon.setImageResource(R.mipmap.ic_menu_close);
        }
        closeName.setText("关闭");
        if (!haveH) {
            close.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1);
            layoutParams.weight = 1;
            close.setLayoutParams(layoutParams);
        }
        // Close always goes into the horizontal row, even when no horizontal items were added.
        ll_menu_h.addView(close);
        // Close only dismisses; the listener is not called.
        close.setOnClickListener((v) -> dismiss());
        return view;
    }

    /**
     * Data for one menu entry: an icon for each theme, a label, and which container it goes into.
     */
    public static class MenuItem {
        int iconResDay;
        int iconResNight;
        String text;            //菜单文字
        boolean horizontal;     //菜单是否横向排列

        public MenuItem(int iconResDay, int iconResNight, String text, boolean horizontal) {
            this.iconResDay = iconResDay;
            this.iconResNight = iconResNight;
            this.text = text;
            this.horizontal = horizontal;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * One callback serves both header and item taps; isTitle true always comes with a null menu.
     */
    public interface OnMenuClickListener {
        /**
         * 菜单项单击事件
         *
         * @param isTitle 是否是标题
         * @param menu    点击的菜单项
         */
        void onItemClick(boolean isTitle, MenuItem menu);
    }
}
