/*
 * Shows the member pay dialog for order 1 against the HTTP server held by a JUnit rule and waits
 * for the order's QR image to load. It then posts a payment event and checks that nothing marks
 * the order paid. A user with token t1 is logged in before the PersionActivity that hosts the
 * dialog is built.
 */
package com.torlarex.carlauncher.mini.view.activity.persion;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.user.LocalUser;
import com.torlarex.carlauncher.mini.ex.manager.pay.event.PayEvent;
import com.torlarex.carlauncher.mini.repertory.server.StandInServer;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.server.AppHttpServer;

/**
 * The pay dialog against the server stand-in: the order's QR code shows, and the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberOrderPayDialogTest {

    @Rule
    public final StandInServer standIn = new StandInServer();
    private final AppHttpServer server = standIn.server;

    /**
     * Drains the main looper and tests the condition up to tries times, 20 ms apart, so 250 tries
     * wait about five seconds and 75 about one and a half. It returns false if the condition never
     * held.
     */
    private static boolean await(BooleanSupplier condition, int tries) throws InterruptedException {
        for (int i = 0; i < tries; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void showsTheOrderQrCodeAndStaysUnpaid() throws Exception {
        AppManager.getInstance().login(new LocalUser().setToken("t1").setUserId(1L).setNickname("driver").setCanUseNio(0));
        PersionActivity activity = Robolectric.buildActivity(PersionActivity.class).setup().get();
        AtomicBoolean activated = new AtomicBoolean();
        // The callback sets activated if the dialog ever reports the order activated; the test
        // needs it to stay false.
        MemberOrderPayDialog dialog = new MemberOrderPayDialog(activity, 1L, "扫码支付", (d, type, expire) -> activated.set(true));
        dialog.show();
        // The QR image is looked up by a raw view id and awaited until a drawable is set.
        ImageView qr = dialog.findViewById(2131296509);
        assertTrue(await(() -> qr.getDrawable() != null, 250));

        // A bare PayEvent is posted. Within 75 tries the dialog must neither call back nor change
        // its title to the success text, and it must stay open.
        EventBus.getDefault().post(new PayEvent());
        TextView title = dialog.findViewById(R.id.title);
        assertFalse(await(() -> activated.get() || "支付成功".contentEquals(title.getText()), 75));
        assertTrue(dialog.isShowing());
        assertNotEquals("支付成功", title.getText().toString());
    }
}
