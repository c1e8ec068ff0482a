/*
 * Lets the user pick one membership package and start the purchase. onCreateView builds one
 * clickable, equally weighted item per package, tags each item with its package and selects the
 * first. Clicking an item moves the highlight and updates the message line. That line is also the
 * buy button and passes the selected package to the listener. The title reads as opening or
 * renewing the service, depending on openService.
 */
package com.torlarex.carlauncher.mini.view.activity.persion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlarex.carlauncher.mini.common.util.DensityUtil;
import com.torlarex.carlauncher.mini.device.DeviceUtils;
import com.torlarex.carlauncher.mini.repertory.server.response.MemberPackageResponse;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.libs.flycodialog.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MemberPackageDialog extends BaseDialog<MemberPackageDialog> {

    @BindView(R.id.title)
    TextView tv_title;

    @BindView(R.id.content)
    LinearLayout content;

    @BindView(R.id.tv_message)
    TextView tv_message;

    private PurchaseListener listener;
    private Activity activity;


    /**
     * Must hold at least one package: the first item is selected right after the items are built,
     * and get(0) throws on an empty list.
     */
    private List<MemberPackageResponse.MemberPackageDto> packages;
    private boolean openService;
    private List<View> packageViews;
    /**
     * Set by onPackageSelected from the clicked view's tag, so it is non-null once onCreateView
     * returns.
     */
    private MemberPackageResponse.MemberPackageDto selectedPackage;

    private View.OnClickListener clickListener = v -> onPackageSelected(v);

    public MemberPackageDialog(Activity activity, boolean openService, List<MemberPackageResponse.MemberPackageDto> packages, PurchaseListener listener) {
        super(activity);
        this.activity = activity;
        this.openService = openService;
        this.packages = packages;
        this.packageViews = new ArrayList<>();
        widthScale(0.6f);
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    private void onPackageSelected(View v) {
        // Every item is reset to the plain background first, so only the clicked one stays
        // highlighted.
        for (View view : packageViews) {
            view.setBackgroundResource(R.drawable.bg_list_item);
        }

        v.setBackgroundResource(R.drawable.bg_list_item_checked);

        selectedPackage = (MemberPackageResponse.MemberPackageDto) v.getTag();

        // realAmount is in hundredths: 1990 becomes 19.9f and is formatted as 19.90, with the
        // decimal separator of the default locale.
        tv_message.setText(
                "立即以 " +
                        String.format(Locale.getDefault(), "%.2f", selectedPackage.getRealAmount().longValue() / 100f)
                        + " 元的价格购买 " + selectedPackage.getAddMemberDay() + " 天在线服务");
    }

    @Override
    public void initView() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView() {
        FrameLayout layout = (FrameLayout) View.inflate(activity, DeviceUtils.isLandscape(activity) ? R.layout.member_package_dialog : R.layout.member_package_dialog_2, null);
        ButterKnife.bind(this, layout);

        tv_title.setText(openService ? "开通在线服务" : "在线服务续费");
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        // Item height is a third of (60% of the screen width minus 100 dp), scaled by 29/25. With
        // a 1280 pixel screen and 100 dp as 100 pixels, (768 - 100) / 3 * 29 / 25 gives 258.
        int itemHeight = (int) (((width * 0.6) - DensityUtil.dpToPx(activity, 100f)) / 3 * 29 / 25);
        for (MemberPackageResponse.MemberPackageDto pack : packages) {
            DeviceUtils.isLandscape(activity);
            View packageView = View.inflate(activity, R.layout.member_package_dialog_item, null);
            packageView.setTag(pack);
            packageView.setOnClickListener(clickListener);
            ((TextView) packageView.findViewById(R.id.tv_next_road)).setText(pack.getAddMemberDay() + "天");
            ((TextView) packageView.findViewById(R.id.tv_price)).setText(String.format(Locale.getDefault(), "%.2f", pack.getRealAmount().longValue() / 100f));
            TextView originPrice = packageView.findViewById(R.id.originPrice);
            originPrice.setText(String.format(Locale.getDefault(), "%.2f", pack.getAmount().longValue() / 100f));
            // Adds strike-through to the existing paint flags without clearing the others.
            originPrice.setPaintFlags(originPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Width 0 with weight 1 gives every item an equal share of the layout's width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, itemHeight);
            layoutParams.weight = 1f;
            int margin = DensityUtil.dpToPx(activity, 10f);
            layoutParams.setMargins(margin, margin, margin, margin);
            content.addView(packageView, layoutParams);
            packageViews.add(packageView);
        }

        onPackageSelected(packageViews.get(0));

        tv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPurchase(MemberPackageDialog.this, selectedPackage);
            }
        });

        return layout;
    }

    public interface PurchaseListener {
        void onPurchase(MemberPackageDialog dialog, MemberPackageResponse.MemberPackageDto selectedPackage);
    }
}
