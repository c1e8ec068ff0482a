/*
 * Runs the settings screen as a stack of SetPageView pages shown in set_content. A menu tap clears
 * the stack and shows a new root page, showSetView pushes a page, and closePage pops one but never
 * below the root. showTop is the single place that swaps the content view, runs page.init() and
 * sets the title, back button and save button from the top page. The activity also forwards
 * image-picker results to pages over EventBus and shows the developer menu entry only while
 * SDATA_APP_OPEN_DEV is set. It also offers pages loading-dialog and permission helpers.
 */
package com.torlarex.carlauncher.mini.view.activity.set;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.dialogs.ImagePicker;
import com.torlarex.carlauncher.mini.dialogs.PermissionHelper;
import com.torlarex.carlauncher.mini.view.activity.set.setComponent.SBaidianView;
import com.torlarex.carlauncher.mini.view.activity.set.setComponent.SDevView;
import com.torlarex.carlauncher.mini.view.activity.set.setComponent.SDrivingView;
import com.torlarex.carlauncher.mini.view.activity.set.setComponent.SFkView;
import com.torlarex.carlauncher.mini.view.activity.set.setComponent.SNeizhiView;
import com.torlarex.carlauncher.mini.view.activity.set.setComponent.SPlanConfig;
import com.torlarex.carlauncher.mini.view.activity.set.setComponent.SSystemView;
import com.torlarex.carlauncher.mini.view.activity.set.setComponent.STimeCheckView;
import com.torlarex.carlauncher.mini.view.activity.set.setComponent.STyView;
import com.torlarex.carlauncher.mini.view.activity.set.setComponent.SZhichiView;
import com.torlarex.carlauncher.mini.view.activity.set.setComponent.home.SHomeView;
import com.torlarex.carlauncher.mini.view.activity.set.setComponent.item.SItemView;
import com.torlarex.carlauncher.mini.view.activity.set.setComponent.lib.SLibView;
import com.torlarex.carlauncher.mini.view.base.BaseActivity2;
import com.torlarex.libs.imageselect.ui.ISListActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings screen: a menu on the left, and on the right the page stack of the chosen menu entry.
 * A menu entry starts a new stack; showSetView pushes a sub-page, back pops it, and save pops it
 * once the page accepts (isSelectable).
 */
public class SetActivity extends BaseActivity2 {

    FrameLayout set_content;
    TextView set_content_title;
    TextView set_content_save;
    View set_content_back;
    View sg_dev;

    /**
     * Page stack with the root first. showTop reads the last element, so the stack must not be
     * empty when shown; openMenu adds right after clearing, and closePage keeps at least one page.
     */
    private final List<SetPageView> pages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void initViews() {
        // The home page is the first root.
        openMenu(new SHomeView(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The entry is checked on every resume, so a developer-mode switch changed elsewhere shows
        // up when the user returns.
        sg_dev.setVisibility(SettingsUtils.getBoolean2("SDATA_APP_OPEN_DEV", false) ? View.VISIBLE : View.GONE);
    }

    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.set_menu_0:
                openMenu(new SBaidianView(this));
                break;
            case R.id.sg_dev:
                openMenu(new SDevView(this));
                break;
            case R.id.set_menu_1:
                openMenu(new SDrivingView(this));
                break;
            case R.id.set_menu_2:
                openMenu(new SFkView(this));
                break;
            case R.id.set_menu_3:
                openMenu(new SHomeView(this));
                break;
            case R.id.set_menu_4:
                openMenu(new SItemView(this));
                break;
            case R.id.set_menu_5:
                openMenu(new SLibView(this));
                break;
            case R.id.set_menu_6:
                openMenu(new SNeizhiView(this));
                break;
            case R.id.set_menu_7:
                openMenu(new SPlanConfig(this));
                break;
            case R.id.set_menu_8:
                openMenu(new SSystemView(this));
                break;
            case R.id.set_menu_9:
                openMenu(new STimeCheckView(this));
                break;
            case R.id.set_menu_10:
                openMenu(new STyView(this));
                break;
            case R.id.set_menu_11:
                openMenu(new SZhichiView(this));
                break;
        }
    }

    public void clickEvent2(View view) {
        switch (view.getId()) {
            case R.id.set_content_save:
                // The save button closes the page only when the stack is non-empty and the top
                // page answers isSelectable(). Otherwise the tap is ignored and the page stays.
                if (!pages.isEmpty() && pages.get(pages.size() - 1).isSelectable()) {
                    closePage();
                }
                break;
            case R.id.set_content_back:
                closePage();
                break;
            default:
                // Any other id routed to this handler finishes the activity.
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first unwinds sub-pages. At the root it falls through to the default handling,
        // which leaves the screen.
        if (pages.size() > 1) {
            closePage();
        } else {
            super.onBackPressed();
        }
    }

    private void openMenu(SetPageView page) {
        // The old stack is dropped rather than popped, so switching menu entries discards all of
        // its sub-pages.
        pages.clear();
        showSetView(page);
    }

    public void showSetView(SetPageView page) {
        pages.add(page);
        showTop();
    }

    /**
     * Pops the top page; the first page of a menu entry stays.
     */
    private void closePage() {
        // A lone root page is kept, so back and save do nothing on a root page.
        if (pages.size() > 1) {
            pages.remove(pages.size() - 1);
            showTop();
        }
    }

    private void showTop() {
        SetPageView page = pages.get(pages.size() - 1);
        // Only the top page is attached, at full width and height (-1 is MATCH_PARENT). On a pop
        // the page underneath is added again and its init() runs again.
        set_content.removeAllViews();
        set_content.addView(page, -1, -1);
        page.init();
        set_content_title.setText(page.getName());
        // The back button appears only above the root. The save button appears when the page has
        // sub-options and takes its label from getSummary().
        set_content_back.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
        set_content_save.setVisibility(page.hasSubOptions() ? View.VISIBLE : View.GONE);
        set_content_save.setText(page.getSummary());
    }

    /**
     * The image selector's answer goes to the pages as a SelectOptions event whose count is the
     * request code that the page gave to ImagePicker.pickImages.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are dropped, so pages receive no event for
        // them.
        if (resultCode == RESULT_OK && data != null) {
            EventBus.getDefault().post(new ImagePicker.SelectOptions().setCount(requestCode)
                    .setItems(data.getStringArrayListExtra(ISListActivity.INTENT_RESULT)));
        }
    }

    /**
     * Pages call this from their event threads too (the wallpaper page reloads after a pick on a
     * background thread); the dialog is shown on the main thread.
     */
    public void showLoading(String msg) {
        runOnUiThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.setTitleText(msg);
                loadingDialog.show();
            }
        });
    }

    public void hideLoading() {
        // Unlike showLoading, this dismisses on the caller's thread without posting to the main
        // thread.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void checkPermissions() {
        PermissionHelper.requestPermissions(this, true);
    }
}
