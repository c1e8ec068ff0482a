/*
 * Device information page. It shows the local model, SDK level and BLE support, then asks
 * CommonService for a ranking tied to Build.MODEL. A loading overlay covers the request. On
 * success the car name, activation count and ranking list are filled on the main thread; on
 * failure the server message is toasted. DeviceInfoAdapter turns each ranking entry into one list
 * row.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.repertory.server.CommonService;
import com.torlarex.carlauncher.mini.repertory.server.response.GetDeviceRankingRsponse;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.base.BaseListAdapter;

@SuppressLint("ViewConstructor")
public class SDeviceInfoView extends SetPageView {

    /**
     * Created in initView and attached to lv_top before the request starts, so results can be
     * added as soon as they arrive.
     */
    private DeviceInfoAdapter adapter;

    @BindView(R.id.tv_cname)
    TextView tv_cname;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_dname)
    TextView tv_dname;
    @BindView(R.id.lv_top)
    ListView lv_top;

    public SDeviceInfoView(SetActivity activity) {
        super(activity);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        adapter = new DeviceInfoAdapter(getContext());
        boolean ble = false;
        {
            PackageManager pm = getActivity().getPackageManager();
            // The BLE feature constant exists only from API 18, so on older systems the check
            // short-circuits to false.
            ble = Build.VERSION.SDK_INT >= 18 && pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        }
        // Reads, for example, "设备型号:X  SDK:28  ble支持:是".
        tv_dname.setText("设备型号:" + Build.MODEL + "  SDK:" + Build.VERSION.SDK + "  ble支持:" + (ble ? "是" : "否"));
        lv_top.setAdapter(adapter);
        // The overlay stays until the callback runs.
        getActivity().showLoading("加载中...");
        CommonService.getDeviceRanking(Build.MODEL, (code, msg, rsp) -> {
            // The overlay is hidden on every outcome, before the result is applied.
            getActivity().hideLoading();
            // View changes are posted to the main thread rather than made in the callback
            // directly.
            AppExecutor.getInstance().postToMain(() -> {
                // Success needs both code 0 and a non-null response; anything else toasts msg.
                if (code == 0 && rsp != null) {
                    // An empty or missing car name shows "未知" instead.
                    if (ObjectUtils.isNotEmpty(rsp.getCarName())) {
                        tv_cname.setText("我的车型:" + rsp.getCarName());
                    } else {
                        tv_cname.setText("我的车型:未知");
                    }
                    tv_count.setText(rsp.getOpenCount() + " 激活");
                    // The ranking rows are added, then the ListView is told to redraw.
                    adapter.addAll(rsp.getDeviceInfos());
                    adapter.notifyDataSetChanged();
                } else {
                    MessageHelper.getInstance().showToast(msg);
                }
            });
        });
    }

    @Override
    protected int getContent() {
        return R.layout.s_device_info_view;
    }

    @Override
    public String getName() {
        return "设备信息";
    }

    /**
     * Inner adapter that renders each DeviceRankingDto with R.layout.a_c_device.
     */
    public class DeviceInfoAdapter extends BaseListAdapter<GetDeviceRankingRsponse.DeviceRankingDto> {
        DeviceInfoAdapter(Context context) {
            super(context, R.layout.a_c_device);
        }

        @Override
        public void onBindItem(ViewHolder holder, GetDeviceRankingRsponse.DeviceRankingDto item, int position) {
            // Example: device "X" with no car name shows "X(未知车型)"; the count is written as plain
            // digits.
            holder.setText(R.id.tv_new, item.getDeviceName() + "(" + (ObjectUtils.isNotEmpty(item.getCarName()) ? item.getCarName() : "未知车型") + ")");
            holder.setText(R.id.tv_act_str, item.getOpenCount() + "");
        }
    }
}
