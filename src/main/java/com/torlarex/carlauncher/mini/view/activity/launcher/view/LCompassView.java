/*
 * Larger compass tile that shows the needle, direction name, altitude and current place.
 * CompassEvent drives the first three and AddressEvent the place label, both on the main thread.
 * applyTheme moves the title according to a launcher setting.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.DirectionUtils;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.theme.SkinCompassView;
import com.torlarex.carlauncher.mini.ex.location.AddressEvent;
import com.torlarex.carlauncher.mini.ex.module.location.CompassEvent;
import com.torlarex.carlauncher.mini.ex.settings.BoolSetting;
import com.torlarex.carlauncher.mini.ex.settings.LauncherSettings;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.repertory.web.qqmusic.AppCheck13;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;
import com.zhy.android.percent.support.PercentLayoutHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LCompassView extends BaseItemView {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_hb)
    TextView tv_hb;
    @BindView(R.id.tv_fx)
    TextView tv_fx;
    @BindView(R.id.tv_local)
    TextView tv_local;
    @BindView(R.id.clock_view)
    SkinCompassView clock_view;


    public LCompassView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.l_compass_view;
    }

    @Override
    protected void initView() {
        AppCheck13.check();
        Logger.log(this, "initView: ");
    }

    @OnLongClick(R.id.fl_root)
    public boolean longClickEvent(View v) {
        performLongClick();
        return true;
    }

    @Override
    public void applyTheme(SkinManager skinManager) {
        // The cast assumes the title sits in a percent layout; any other parent would make it fail
        // with ClassCastException.
        PercentLayoutHelper.PercentLayoutParams p = (PercentLayoutHelper.PercentLayoutParams) tv_title.getLayoutParams();
        // With the flag on, the title's top margin is 15% of the parent; otherwise it is 0 and the
        // title sits at the top.
        if (LauncherSettings.isFlagEnabled(BoolSetting.THEME_ITEM_TITLE_ALIGN_BUTTOM)) {
            p.getPercentLayoutInfo().topMarginPercent.percent = 0.15f;
        } else {
            p.getPercentLayoutInfo().topMarginPercent.percent = 0.0f;
        }
        // Setting the same params object again makes the changed percentage take effect on the
        // next layout.
        tv_title.setLayoutParams(tv_title.getLayoutParams());
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CompassEvent event) {
        clock_view.setDirection(event.getDirection());
        // The direction's name comes from DirectionUtils, so its wording is chosen there.
        tv_fx.setText(getContext().getString(R.string.compass_direction, DirectionUtils.getDirectionName(event.getDirection())));
        tv_hb.setText(getContext().getString(R.string.compass_altitude, event.getAltitude()));
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressEvent event) {
        // Parts are joined with spaces from the broadest down, skipping empty leading parts.
        // Province A, city B and district C give "A B C". An empty province gives "B C", and an
        // empty province and city give just the district.
        String pname = event.getProvince();
        String cityText;
        if (ObjectUtils.isNotEmpty(pname)) {
            cityText = pname + " " + event.getCity();
        } else {
            cityText = event.getCity();
        }

        String localText;
        if (ObjectUtils.isNotEmpty(cityText)) {
            localText = cityText + " " + event.getDistrict();
        } else {
            localText = event.getDistrict();
        }

        // When even the joined text is empty, the no-location string is shown.
        if (ObjectUtils.isNotEmpty(localText)) {
            tv_local.setText(localText);
        } else {
            tv_local.setText(R.string.compass_no_location);
        }
    }
}
