/*
 * Runs the login, store and calendar screens against the AppHttpServer held by the StandInServer
 * rule, filling it with users, apps or holidays before the screen opens. Each test then polls with
 * the inherited await until the screen shows what was served. The server field is only a shorter
 * name for the rule's server.
 */
package com.torlarex.carlauncher.mini.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.repertory.server.response.AppSimpleInfoResponse.AppSimpleInfoDto;
import com.torlarex.carlauncher.mini.service.ServiceTestSupport;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LPersionView;
import com.torlarex.carlauncher.mini.view.activity.store.StoreActivity;
import com.torlarex.carlauncher.mini.view.dialog.LoginSelectDialog;
import com.torlarex.carlauncher.mini.repertory.server.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.Map;

import standin.server.AppHttpServer;

/**
 * The login, the store and the calendar, filled from the server stand-ins.
 */
public class ServerScreensTest extends ServiceTestSupport {

    /**
     * A rule field is created with each test instance, so every test gets its own StandInServer,
     * which JUnit applies around the test.
     */
    @Rule
    public final StandInServer standIn = new StandInServer();
    /**
     * Field initializers run in order, so standIn is already set when its server is read here.
     */
    private final AppHttpServer server = standIn.server;

    @Test
    public void personIconOpensTheQrLoginAndSignsNobodyIn() {
        // Logging out first makes the click start from no user, which the null check at the end
        // depends on.
        AppManager.getInstance().logout();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The card is hosted in a plain Activity so it can be tested without the launcher screen.
        LPersionView card = new LPersionView(activity);
        activity.setContentView(card);
        card.findViewById(R.id.iv_bg).performClick();

        // The supplier returns the dialog only once it is the latest one and its QR image holds a
        // drawable, and null before that.
        LoginSelectDialog dialog = await(() -> ShadowDialog.getLatestDialog() instanceof LoginSelectDialog
                && ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_qrcode)).getDrawable() != null
                ? (LoginSelectDialog) ShadowDialog.getLatestDialog() : null);
        assertNotNull(dialog.findViewById(R.id.btn_open));
        // Showing the QR login leaves the local user null.
        assertNull(AppManager.getInstance().getLocalUser());
        dialog.dismiss();
    }

    @Test
    public void storeListsTheAppsAndFindsOneByKeyword() {
        server.addApp("高德地图", "com.autonavi.amapauto", "导航", 3, new byte[2048]);
        server.addApp("酷狗音乐", "com.kugou.android", "音乐", 5, new byte[1024]);
        StoreActivity activity = Robolectric.buildActivity(StoreActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // The unfiltered list must show both served apps.
        await(() -> list.getAdapter().getCount() == 2);

        activity.findViewById(R.id.ll_search).performClick();
        // The search view's text field is nested inside it, so it is found by type.
        EditText keyword = firstView(activity.findViewById(R.id.sv_search), EditText.class);
        keyword.setText("酷狗");
        // Sending IME_ACTION_SEARCH is how a keyboard submit reaches the field's editor-action
        // listener, which runs the keyword search.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("酷狗音乐", ((AppSimpleInfoDto) list.getAdapter().getItem(0)).getSname());

        // Clicking the single result opens its details, whose app name view should show the same
        // name.
        list.performItemClick(null, 0, 0);
        TextView name = activity.findViewById(R.id.tv_app_name);
        await(() -> "酷狗音乐".equals(name.getText().toString()));
    }

    @Test
    public void aHolidayOfThisMonthIsMarked() {
        // Every month has a 2nd, so the chosen day always exists.
        LocalDate day = LocalDate.now().withDayOfMonth(2);
        // The holiday key is the year, the unpadded month and the day joined by hyphens, so month
        // 3 gives a key ending -3-2.
        server.addHoliday("假日", Map.of(day.getYear() + "-" + day.getMonthValue() + "-2", "1"));
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        CalendarView calendar = activity.findViewById(2131296330);

        Calendar marked = await(() -> {
            // schemes is read reflectively from the CalendarView; the supplier returns null while
            // it is empty, so polling continues until the holiday is applied.
            Map<String, Calendar> schemes = ReflectionHelpers.getField(calendar, "schemes");
            return schemes.isEmpty() ? null : schemes.values().iterator().next();
        });
        // The marked day must be the 2nd and carry the 假 scheme text.
        assertEquals(2, marked.getDay());
        assertEquals("假", marked.getScheme());
    }
}
