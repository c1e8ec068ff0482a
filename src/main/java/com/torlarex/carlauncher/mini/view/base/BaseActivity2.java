/*
 * Base for screens whose subclass supplies the whole layout through getLayoutId. onCreate calls
 * beforeInit, registers with the default EventBus if the class has public @Subscribe methods, and
 * applies a theme and status bar from a setting. It then sets the layout, prepares a progress
 * dialog, binds views and installs the optional toolbar as the action bar before calling initViews
 * and initData. It finishes by logging how long this took, and onDestroy unregisters and dismisses
 * the dialog.
 */
package com.torlarex.carlauncher.mini.view.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity2 extends AppCompatActivity {
    /**
     * Optional: a layout without this id leaves it null, and no action bar is set.
     */
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    protected SweetAlertDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_NoActionBar);
        // Start time for the duration logged at the end of onCreate.
        long ct = System.currentTimeMillis();
        beforeInit();
        boolean isRegistered = false;
        Method[] methods = this.getClass().getMethods();
        for (Method mInvoke : methods) {
            Subscribe mSubscribe = mInvoke.getAnnotation(Subscribe.class);
            if (mSubscribe != null) {
                isRegistered = true;
                break;
            }
        }
        if (isRegistered) {
            EventBus.getDefault().register(this);
        }

        // Full screen unless the setting is stored as false; otherwise, on API 21 and up, the
        // content lays out behind a status bar drawn in toolbar_bg.
        if (SettingsUtils.getBoolean2("SDATA_HOME_FULL", true)) {
            setTheme(R.style.full_screen);
        } else {
            setTheme(R.style.AppTheme_NoActionBar);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.toolbar_bg));
            }
        }

        super.setContentView(getLayoutId());
        // Created but not shown here; setCanceledOnTouchOutside(false) keeps a tap outside it from
        // closing it.
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        initViews();
        initData();
        // Logs the milliseconds from the start of onCreate to the end of initData.
        Logger.log(BaseActivity2.class,"init time:" + (System.currentTimeMillis() - ct));
    }

    /**
     * @return layout resource id.
     */
    protected abstract int getLayoutId();

    public void initViews() {

    }

    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void beforeInit() {
    }
}
