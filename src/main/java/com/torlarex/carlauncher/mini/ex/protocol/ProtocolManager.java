/*
 * Owns the active key protocol and connects it to ActionDispatcher. refreshProtocol stops the
 * current protocol, builds a new one for the saved type on the executor and reloads the
 * dispatcher's key table. The protocol reports keys and enabled changes back through one shared
 * listener. Keys are dispatched on the executor by item id unless setEnabled has gated them off,
 * and enabled changes update a single reused ModeState that is posted as an event.
 */
package com.torlarex.carlauncher.mini.ex.protocol;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.AppSignatureGuard;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.ex.ContextEx;
import com.torlarex.carlauncher.mini.ex.base.ItemsListener;
import com.torlarex.carlauncher.mini.ex.dudu.DuduFkController;
import com.torlarex.carlauncher.mini.ex.protocol2.C3HardkeyProtocol;
import com.torlarex.carlauncher.mini.ex.protocol2.CoagentKeyProtocol;
import com.torlarex.carlauncher.mini.ex.protocol2.McuKeyProtocol;
import com.torlarex.carlauncher.mini.ex.protocol2.NwdKeyProtocol;
import com.torlarex.carlauncher.mini.ex.protocol2.SpdKeyProtocol;
import com.torlarex.carlauncher.mini.ex.protocol2.XflKeyProtocol;
import com.torlarex.carlauncher.mini.ex.keymap.ActionDispatcher;
import com.torlarex.carlauncher.mini.ex.keys.MediaKeyController;
import com.torlarex.carlauncher.mini.ex.keys.ZotyeVoiceController;
import com.torlarex.carlauncher.mini.ex.protocol.state.ModeState;

import java.util.ArrayList;
import java.util.List;

public class ProtocolManager extends ContextEx {

    @SuppressLint("StaticFieldLeak")
    private static class ProtocolManagerHolder {
        private static ProtocolManager instance = new ProtocolManager();
    }

    public static ProtocolManager getInstance() {
        return ProtocolManagerHolder.instance;
    }

    private BaseProtocol currentProtocol;
    /**
     * Serialises refreshes, so only one protocol is stopped and replaced at a time.
     */
    private final byte[] lock = new byte[0];
    /**
     * The same instance is posted on every change and handed out by requestLast, so holders see
     * later updates through it.
     */
    private ModeState state = new ModeState();
    private ProtocolListener listener = new ProtocolListener() {

        @Override
        public void onItemChanged(FangkongType type, ProtocolItem item) {
            if (notifyEnabled) {
                // The item id is used as the key code, and dispatch runs off the reporting thread.
                AppExecutor.getInstance().execute(() -> ActionDispatcher.getInstance().dispatch(item.getId()));
            }
        }

        @Override
        public void onEnabledChanged(FangkongType type, boolean enabled) {
            state.withType(type);
            state.setEnabled(enabled);
            post(state);
        }
    };
    private boolean notifyEnabled = true;

    public boolean isEnabled() {
        return notifyEnabled;
    }

    public void refreshProtocol() {
        // Returns at once and the swap happens later on the executor, so getProtocol may still
        // return the old protocol, or null before the first refresh finishes.
        AppExecutor.getInstance().execute(() -> {
            synchronized (lock) {
                // the previous protocol is stopped before being replaced
                if (currentProtocol != null) {
                    currentProtocol.stop();
                }
                // NONE, and any type without a case here, gets a NoneProtocol, which reports
                // itself disabled while it is being built.
                FangkongType fkType = FangkongType.loadSelected();
                switch (fkType) {
                    case CQ_1:
                        currentProtocol = new MediaKeyController(getContext(), listener);
                        break;
                    case CA_1:
                        currentProtocol = new McuKeyProtocol(getContext(), listener);
                        break;
                    case CA_2:
                        currentProtocol = new CoagentKeyProtocol(getContext(), listener);
                        break;
                    case CA_3:
                        currentProtocol = new C3HardkeyProtocol(getContext(), listener);
                        break;
                    case JL_1:
                        currentProtocol = new SpdKeyProtocol(getContext(), listener);
                        break;
                    case XFL_1:
                        currentProtocol = new XflKeyProtocol(getContext(), listener);
                        break;
                    case NWD1:
                        currentProtocol = new NwdKeyProtocol(getContext(), listener);
                        break;
                    case ZT_1:
                        currentProtocol = new ZotyeVoiceController(getContext(), listener);
                        break;
                    case DUDU_FK:
                        currentProtocol = new DuduFkController(getContext(), listener);
                        break;
                    default:
                        currentProtocol = new NoneProtocol(getContext(), listener);
                }
                Logger.log(ProtocolManager.class, "refreshProtocl:" + currentProtocol);
                // Reloaded inside the lock after the swap, so the key table matches the new
                // protocol's type.
                ActionDispatcher.getInstance().reloadActions();
            }
        });
    }

    private ProtocolManager() {
        state.withType(FangkongType.NONE);
    }

    /**
     * Replies synchronously with the latest ModeState in a one-item list.
     */
    public void requestLast(ItemsListener listener) {
        Logger.log(this, "requestLast");
        List<Object> items = new ArrayList<>();
        if (null != state) {
            items.add(state);
        }
        listener.onItemsLoaded(items);
    }

    public void init(Context context) {
        AppSignatureGuard.verifyAppSignature();
        long start = System.currentTimeMillis();
        // The dispatcher is initialised first because refreshProtocol ends with reloadActions,
        // which needs the dispatcher's map; the context is set before the refresh task reads it.
        ActionDispatcher.getInstance().init(context);
        setContext(context);
        refreshProtocol();
        Logger.log(this, "init time:" + (System.currentTimeMillis() - start));
    }

    public BaseProtocol getProtocol() {
        // Read without the lock.
        return currentProtocol;
    }

    /**
     * Only gates key dispatch; the protocol's enabled changes are still posted.
     */
    public ProtocolManager setEnabled(boolean enabled) {
        this.notifyEnabled = enabled;
        return this;
    }
}
