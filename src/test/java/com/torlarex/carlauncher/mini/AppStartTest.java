/*
 * Builds LauncherActivity under Robolectric on the application the manifest creates. It checks the
 * home intent routing, the visible top bar and dock, and the three columns of cards on the first
 * page. A second test builds the activity twice to compare the dialog shown with the permission
 * setting on and off.
 */
package com.torlarex.carlauncher.mini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.service.ServiceTestSupport;
import com.torlarex.carlauncher.mini.view.activity.launcher.LauncherActivity;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LMusicView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LNavView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LPageView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LWeatherView;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/**
 * The app starts from its manifest (its Application, the HOME activity) and the home screen shows
 * its top bar, its dock and its pages of cards; the signature checks stay in force. While its setting
 * is on, the start checks the permissions.
 */
public class AppStartTest extends ServiceTestSupport {

    @Test
    public void appStartsFromItsManifestAndTheLauncherShowsDockAndPages() {
        assertTrue(app instanceof CarLauncherApplication);
        // Robolectric records a kill of the own process instead of ending the run, so the test can
        // assert that the start asked for it.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Limited to the app's own package, so only its HOME activity is resolved and not another
        // launcher's.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.getPackageName());
        assertEquals(LauncherActivity.class.getName(), app.getPackageManager().resolveActivity(home, 0).activityInfo.name);

        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_top).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_dock).getVisibility());
        assertEquals("添加", ((TextView) activity.findViewById(R.id.dock1_text)).getText().toString());

        // The six cards open by default, three to a page, then the app pages.
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Six cards at three per page make two card pages, and the app pages follow, so there are
        // more than two pages in all.
        assertTrue(pager.getAdapter().getCount() > 2);
        // findViewById returns the first ll_base in depth-first order, which is the row of columns
        // on the first card page.
        ViewGroup columns = activity.findViewById(R.id.viewPager).findViewById(R.id.ll_base);
        assertTrue(columns.getParent() instanceof LPageView);
        assertEquals(3, columns.getChildCount());
        // Each column wraps its card, so the card is the column's first child: nav, music and
        // weather from left to right.
        assertTrue(((ViewGroup) columns.getChildAt(0)).getChildAt(0) instanceof LNavView);
        assertTrue(((ViewGroup) columns.getChildAt(1)).getChildAt(0) instanceof LMusicView);
        assertTrue(((ViewGroup) columns.getChildAt(2)).getChildAt(0) instanceof LWeatherView);
    }

    @Test
    public void startChecksThePermissionsOnlyWhileTheSettingIsOn() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        SweetAlertDialog warning = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertTrue(warning.content_text.getText().toString().contains("正在申请"));
        warning.dismiss();

        SettingsUtils.putBoolean2("SDATA_LOAD_CHECK_QUANXIAN", false);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // The latest dialog is still the one dismissed above, so the second start, with the
        // setting off, showed none.
        assertSame(warning, ShadowDialog.getLatestDialog());
        // The setting is put back on so later starts see the dialog again.
        SettingsUtils.putBoolean2("SDATA_LOAD_CHECK_QUANXIAN", true);
    }
}
