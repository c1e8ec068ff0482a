/*
 * Checks two accessibility services. KeyAccessibilityService consumes hardware keys only when the
 * selected key protocol handles them. ImitateKeyAccessibilityService turns an ImitateKeyMessage
 * posted on the bus into a global action.
 */
package com.torlarex.carlauncher.mini.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.view.KeyEvent;

import com.torlarex.carlauncher.mini.ex.keys.MediaKeyController;
import com.torlarex.carlauncher.mini.ex.protocol.FangkongType;
import com.torlarex.carlauncher.mini.ex.protocol.ProtocolManager;
import com.torlarex.carlauncher.mini.service.imitateKey.ImitateKeyAccessibilityService;
import com.torlarex.carlauncher.mini.service.imitateKey.ImitateKeyMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AccessibilityServicesTest extends ServiceTestSupport {

    @Test
    public void hardwareKeysGoToTheSelectedKeyProtocol() {
        FangkongType.saveSelected(FangkongType.CQ_1);
        ProtocolManager.getInstance().refreshProtocol();
        // The test polls until the refreshed protocol is a MediaKeyController; await treats false
        // as not ready and keeps waiting.
        await(() -> ProtocolManager.getInstance().getProtocol() instanceof MediaKeyController);
        KeyAccessibilityService service = Robolectric.setupService(KeyAccessibilityService.class);

        // A media key is consumed and returns true, while a letter key is not handled and returns
        // false.
        assertTrue(service.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT)));
        assertFalse(service.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void floatingDotBackPressesGlobalBack() {
        ImitateKeyAccessibilityService service = Robolectric.setupService(ImitateKeyAccessibilityService.class);
        // what the floating dot posts for its back action
        EventBus.getDefault().post(new ImitateKeyMessage(1));
        // The wait ends once the shadow records any global action; the first one must be the back
        // action.
        await(() -> !shadowOf(service).getGlobalActionsPerformed().isEmpty());
        assertEquals(AccessibilityService.GLOBAL_ACTION_BACK,
                (int) shadowOf(service).getGlobalActionsPerformed().get(0));
    }
}
