/*
 * Base for screens that share one frame: a title bar with a back area and a container that holds
 * the subclass's own layout. onCreate picks the theme from a setting and registers with the
 * default EventBus when the class has public @Subscribe methods. It then inflates the frame and
 * the content layout, binds views with ButterKnife, and calls init and initListeners. Subclasses
 * must pass their layout to setContentLayoutId from preInit, before the frame is built. As a
 * ResultCallback it uses one shared progress dialog, which onDestroy dismisses after unregistering
 * from EventBus.
 */
package com.torlarex.carlauncher.mini.view.base;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.dialogs.SignatureGuard;
import com.torlarex.carlauncher.mini.repertory.web.qqmusic.AppCheck13;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends AppCompatActivity implements ResultCallback {
    /**
     * Receives the subclass content once, in onCreate.
     */
    private RelativeLayout contentContainer;
    private View loadingView;
    private TextView titleView;
    /**
     * Must hold a real layout id before onCreate inflates it; inflating the default 0 would fail.
     */
    private int contentLayoutId = 0;
    protected SweetAlertDialog dialog;
    /**
     * Turns true once views are bound; from then on setContentLayoutId throws.
     */
    private boolean initialized = false;

    public View getLoadingView() {
        return loadingView;
    }

    protected void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The setting defaults to true, so the full-screen theme is used when no value is stored.
        if (SettingsUtils.getBoolean2("SDATA_HOME_FULL", true)) {
            setTheme(R.style.full_screen);
        } else {
            setTheme(R.style.AppTheme_NoActionBar);
        }
        AppCheck13.check();
        preInit();
        boolean isRegistered = false;
        // getMethods lists only public methods, inherited ones included, so only public @Subscribe
        // methods lead to registration; EventBus.register throws for a class that has none.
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
        // From API 23 the content draws under a transparent status bar with dark icons; on API 19
        // to 22 only a translucent status bar is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(0);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // super.setContentView installs the shared frame; the subclass layout goes into
        // contentContainer, not into the window directly.
        super.setContentView(R.layout.base_activity);
        findViewById(R.id.header);
        // The view with id toolbar serves as loadingView, which hideLoadingView hides.
        loadingView = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.tv_title);
        contentContainer = findViewById(R.id.contentContainer);

        TextView btnRight = findViewById(R.id.rightText);
        findViewById(R.id.leftLayout).setOnClickListener(view -> BaseActivity.this.finish());
        // Inflated with no parent, then added with -1, -1 (MATCH_PARENT) so it fills the
        // container.
        View contentView = LayoutInflater.from(this).inflate(contentLayoutId, null);
        contentContainer.addView(contentView, -1, -1);

        // Binding after the content is added lets ButterKnife find views in both the frame and the
        // subclass layout.
        ButterKnife.bind(this);
        initialized = true;

        init();
        initListeners();
        // When not full screen, the status bar color set above is replaced with colorPrimary on
        // API 21 and up.
        if (!SettingsUtils.getBoolean2("SDATA_HOME_FULL", true)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
            }
        }
    }

    /**
     * Runs before the frame is built, which is the point where setContentLayoutId is still
     * allowed.
     */
    public void preInit() {

    }

    public void init() {

    }

    public void initListeners() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }

        SignatureGuard.verifyIntegrity();
    }

    @Override
    public void showLoading(String message) {
        showDialog(message, null);
    }

    protected void setContentLayoutId(int contentLayoutId) {
        if (initialized) {
            // Thrown once views are bound, because the content layout has already been inflated by
            // then.
            throw new RuntimeException("内容页必须在init里面设置");
        }
        this.contentLayoutId = contentLayoutId;
    }

    public void setTitle(String pageTitle) {
        // A null title leaves the current text unchanged.
        if (pageTitle == null) {
            return;
        }
        titleView.setText(pageTitle);
    }

    public void showDialog(final String msg, final DialogInterface.OnDismissListener listener) {
        // All work on the dialog goes through AppExecutor's runOnMain.
        AppExecutor.getInstance().runOnMain(() -> {
            // Only one dialog exists at a time; a call while it is showing just changes its title,
            // and that call's listener is not attached.
            if (dialog == null) {
                dialog = new SweetAlertDialog(BaseActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setTitleText(msg);
                dialog.show();
                if (listener != null) {
                    dialog.setOnDismissListener(listener);
                }
            } else {
                dialog.setTitleText(msg);
            }
        });
    }

    @Override
    public void hideLoading() {
        // Dismissal is posted with a 100 ms delay; a showDialog in that window only retitles the
        // same dialog, which is then still dismissed.
        AppExecutor.getInstance().postDelayed(() -> {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        }, 100);
    }
}
