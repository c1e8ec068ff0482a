/*
 * Shows a warning-type SweetAlertDialog in a Robolectric activity, then checks its title and that
 * the warning frame is visible while the error frame is gone. It then clicks confirm and cancel.
 * The confirm listener receives the dialog itself and leaves it open. Cancel, which has no
 * listener set, closes it. The plain Application in @Config keeps Robolectric from starting the
 * manifest's own application class.
 */
package com.torlarex.libs.SweetAlert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SweetAlertDialogTest {

    @Test
    public void confirmCallsBackAndCancelWithoutListenerCloses() {
        // ButterKnife re-enables clicks through the main looper, so it is idled before each click
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = Robolectric.setupActivity(Activity.class);
        // A one-element array lets the lambda record the dialog it was given, because a captured
        // local must be effectively final.
        SweetAlertDialog[] clicked = new SweetAlertDialog[1];
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("警告!")
                .setCancelText("取消")
                .setConfirmText("确认")
                .setConfirmClickListener(d -> clicked[0] = d);
        dialog.show();

        assertEquals("警告!", dialog.title_text.getText().toString());
        assertEquals(View.VISIBLE, dialog.warning_frame.getVisibility());
        assertEquals(View.GONE, dialog.error_frame.getVisibility());
        dialog.confirm_button.performClick();
        assertSame(dialog, clicked[0]);
        // A confirm click with a listener set must not dismiss the dialog.
        assertTrue(dialog.isShowing());

        shadowOf(Looper.getMainLooper()).idle();
        dialog.cancel_button.performClick();
        assertFalse(dialog.isShowing());
        // A final idle drains whatever main-looper work the dismiss left queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
