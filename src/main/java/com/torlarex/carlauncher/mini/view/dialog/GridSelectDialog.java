/*
 * Shows a list of SelectItem entries in a grid and reports the tapped entry through
 * SelectCallback. The constructor sizes the dialog and stores the list, the selected position and
 * the callback. setUiBeforShow builds an adapter whose row layout depends on orientation and
 * theme, and it marks the row at selectedIndex. On a tap it dismisses the dialog before calling
 * the callback.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.util.DensityUtil;
import com.torlarex.carlauncher.mini.device.DeviceUtils;
import com.torlarex.carlauncher.mini.view.activity.set.model.SelectItem;
import com.torlarex.carlauncher.mini.view.base.BaseDialog;
import com.torlarex.carlauncher.mini.view.base.BaseListAdapter;

import java.util.List;

public class GridSelectDialog<T extends SelectItem> extends BaseDialog{

    /**
     * Receives the item the user tapped; the dialog is already dismissed when this runs.
     */
    public interface SelectCallback<T> {

        void onItemSelected(T item);

    }

    @BindView(R.id.lv_list)
    GridView lv_list;

    /**
     * Grid position that gets the selected marker; a value outside the list marks no row.
     */
    private final int selectedIndex;

    private final List<T> items;

    private final SelectCallback<T> listener;

    @Override
    protected int[] getLayoutIds() {
        return new int[] {R.layout.grid_select_dialog, R.layout.grid_select_dialog_2};
    }

    public GridSelectDialog(Activity context, String title, int selectedIndex, List<T> list, SelectCallback<T> listener) {
        super(context, title);
        // The width scale is a multiple of screen height divided by screen width; e.g. in
        // landscape a height of 1080 and a width of 1920 give 1080 * 1.06 / 1920 ≈ 0.596.
        if (DensityUtil.isPortrait()) {
            widthScale(DensityUtil.getScreenHeight() * 0.83f / DensityUtil.getScreenWidth());
        } else {
            widthScale(DensityUtil.getScreenHeight() * 1.06f / DensityUtil.getScreenWidth());
        }
        heightScale(0.75f);
        this.selectedIndex = selectedIndex;
        this.items = list;
        this.listener = listener;
        Logger.log(this, "????????");
    }

    @Override
    public void setUiBeforShow() {

        BaseListAdapter<T> adapter = new BaseListAdapter<T>(getContext(), DensityUtil.isPortrait() ?
            (DeviceUtils.isDarkTheme(getMyActivity()) ? R.layout.grid_select_dialog_item : R.layout.grid_select_dialog_item_2) :
            (DeviceUtils.isDarkTheme(getMyActivity()) ? R.layout.grid_select_dialog_item_3 : R.layout.grid_select_dialog_item_4)) {

            @Override
            public void onBindItem(ViewHolder holder, T item, int position) {
                holder.setText(R.id.tv_text, item.getName());
                // The dark theme uses the item's dark icon, and any other theme uses its normal
                // icon.
                holder.setImageResource(R.id.riv_icon, DeviceUtils.isDarkTheme(getMyActivity()) ? item.getDarkIcon() : item.getIcon());
                // Both branches set the visibility, so a row's marker depends only on its
                // position.
                if (position == selectedIndex) {
                    holder.setVisibility(R.id.iv_selected, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_selected, View.GONE);
                }
            }
        };
        adapter.addAll(items);
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener((parent, view, pos, id) -> {
            dismiss();
            if (listener != null) {
                // A null listener is allowed, and then the tap only closes the dialog.
                listener.onItemSelected(adapter.getItem(pos));
            }
        });
    }

}
