/*
 * Builds one page of app icons as a grid of nested LinearLayouts: a vertical stack of rows, each
 * split into equal-width cells. setApps clears and rebuilds the whole grid on each call and fills
 * cells in row-major order from the list. Each filled cell's tap and long-press lambdas capture
 * their own AppInfo.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.theme.SkinAppItemCellView;
import com.torlarex.carlauncher.mini.dialogs.AppActionDialog;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.app.AppInfo;
import com.torlarex.carlauncher.mini.view.base.BaseView;

import java.util.List;

/**
 * One home page of app icons in rows of the given number of columns. A tap opens the app, a long
 * press shows its actions.
 */
public class LAppsView extends BaseView {

    @BindView(R.id.ll_base)
    LinearLayout ll_base;

    public LAppsView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.l_apps_view;
    }

    public void setApps(List<AppInfo> apps, int columns, int rows) {
        // Clearing first makes a repeated call replace the grid instead of appending a second one
        // below it.
        ll_base.removeAllViews();
        ll_base.setOrientation(LinearLayout.VERTICAL);
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            // Height 0 with weight 1 splits the page height evenly among the rows; the cells below
            // use width 0 with weight 1 to split each row evenly.
            ll_base.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            for (int c = 0; c < columns; c++) {
                // Row-major index: with 4 columns, row 1 column 2 reads apps[6].
                int index = r * columns + c;
                SkinAppItemCellView cell = new SkinAppItemCellView(getContext());
                if (index < apps.size()) {
                    AppInfo app = apps.get(index);
                    cell.setClazz(app.clazz);
                    // The launch key joins appMark and clazz with a colon, the same form the dock
                    // uses.
                    cell.setOnClickListener(v -> AppIconLoader.getInstance().launch(app.appMark + ":" + app.clazz));
                    cell.setOnLongClickListener(v -> {
                        // The long press is consumed (true) even when the context is not an
                        // Activity; in that case no dialog is shown and nothing else fires.
                        if (getContext() instanceof Activity) {
                            AppActionDialog.showAppActions((Activity) getContext(), app);
                        }
                        return true;
                    });
                } else {
                    // Slots past the end of the list are INVISIBLE rather than GONE, so they keep
                    // their weight. With 4 columns, 2 rows and 5 apps, cells 5 to 7 hold empty
                    // space and the five icons keep the same width as on a full page.
                    cell.setVisibility(INVISIBLE);
                }
                row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
    }
}
