/*
 * Shows each picker dialog over a plain activity, taps a row or menu item, and checks that the
 * listener got the matching value. setUp first drains the main looper and swallows the errors that
 * leftover start-up work throws, so a fresh activity hosts each dialog. clickRow gives a list a
 * fixed 800 by 1200 layout and then fakes the item click with a row view taken from the adapter.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.ex.app.AppInfo;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The picker dialogs: each shows what it is given and reports the pick.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private Activity activity;

    @Before
    public void setUp() {
        // Under Robolectric the start's binds to apps that are not installed connect with a null binder.
        for (int i = 0; i < 10; i++) {
            try {
                ShadowLooper.idleMainLooper();
            } catch (RuntimeException startBindWithoutApp) {
                // settled
            }
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void clickRow(ListView list, int position) {
        // measure(0, 0) passes unspecified specs, and layout then fixes the list at 800 by 1200
        // pixels.
        list.measure(0, 0);
        list.layout(0, 0, 800, 1200);
        // The row view comes from the adapter, and the position is passed both as position and as
        // id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void listSelectReportsTheTappedItem() {
        AtomicReference<String> picked = new AtomicReference<>();
        // Two entries: tapping row 1 must report the second entry and close the dialog.
        ListSelectDialog<String> dialog = new ListSelectDialog<>(activity, "选择", 1,
                Arrays.asList("酷狗", "网易云"), picked::set);
        dialog.show();
        ListView list = dialog.findViewById(R.id.lv_list);
        assertEquals(2, list.getAdapter().getCount());
        clickRow(list, 1);
        assertEquals("网易云", picked.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bindAppSelectReportsTheChosenApp() {
        AtomicReference<AppInfo> picked = new AtomicReference<>();
        BindAppSelectDialog dialog = new BindAppSelectDialog(activity);
        dialog.setListener(new BindAppSelectDialog.AppSelectListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onAppSelected(AppInfo appInfo) {
                picked.set(appInfo);
            }
        });
        dialog.show();
        // The list is found by raw view id. The dialog fills it with the apps it finds, so the
        // test only needs at least one row.
        ListView list = dialog.findViewById(2131296604);
        assertTrue(list.getAdapter().getCount() > 0);
        clickRow(list, 0);
        // The pick must equal the item the adapter holds at row 0.
        assertEquals(list.getAdapter().getItem(0), picked.get());
    }

    @Test
    public void customMenuReportsTheMenuItem() {
        AtomicReference<CustomMenuDialog.MenuItem> picked = new AtomicReference<>();
        // One menu item, with the launcher icon in both icon fields.
        CustomMenuDialog.MenuItem learn = new CustomMenuDialog.MenuItem(R.mipmap.ic_launcher, R.mipmap.ic_launcher, "学习按键", false);
        CustomMenuDialog dialog = new CustomMenuDialog(activity)
                .setMenuItems(new CustomMenuDialog.MenuItem[]{learn})
                .setOnMenuClickListener((header, item) -> picked.set(item));
        dialog.show();
        // Drains the looper so the menu's item views exist before the lookup.
        ShadowLooper.idleMainLooper();
        // The item container is found by raw view id. Its first child is the view of the only
        // item.
        ViewGroup vertical = dialog.findViewById(2131296568);
        vertical.getChildAt(0).performClick();
        assertEquals("学习按键", picked.get().getText());
    }
}
