/*
 * A single floating panel mirrors the skin and steering-key settings in two switches, sends music
 * commands to MusicController and launches the apps stored in dock slots 1 to 4. The panel also
 * keeps the track title, the play icon, the dock icons and the clock current through event-bus
 * handlers on the main thread. One focus index walks the seven buttons in a fixed order; NEXT and
 * PRE move it and wrap around, and OK runs the same click handler a touch would. attach binds the
 * switches and fills the icons and clock once.
 */
package com.torlarex.carlauncher.mini.view.popup;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlarex.carlauncher.mini.CarLauncherApplication;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.util.DateUtils;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.app.AppInfo;
import com.torlarex.carlauncher.mini.ex.module.app.event.AppChangedEvent;
import com.torlarex.carlauncher.mini.ex.event.NetworkEvent;
import com.torlarex.carlauncher.mini.ex.music.MusicController;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicEventFlags;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicRefreshInfo;
import com.torlarex.carlauncher.mini.ex.protocol.ProtocolManager;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.view.base.FloatingWindow;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Floating control window: day/night skin and steering-key switches, music previous / play /
 * next, the first four dock apps and the time. Steering keys move a focus over its buttons through
 * ConsoleEvent (NEXT, PRE, OK, CLOSE).
 */
public class ConsoleWin extends FloatingWindow {

    @BindView(R.id.switch_skin) Switch switch_skin;
    @BindView(R.id.switch_fangkong) Switch switch_fangkong;
    @BindView(R.id.music_ll_prew) LinearLayout music_ll_prew;
    @BindView(R.id.music_ll_play) LinearLayout music_ll_play;
    @BindView(R.id.music_ll_next) LinearLayout music_ll_next;
    @BindView(R.id.ll_dock1) LinearLayout ll_dock1;
    @BindView(R.id.ll_dock2) LinearLayout ll_dock2;
    @BindView(R.id.ll_dock3) LinearLayout ll_dock3;
    @BindView(R.id.ll_dock4) LinearLayout ll_dock4;
    @BindView(R.id.iv_dock1) ImageView iv_dock1;
    @BindView(R.id.iv_dock2) ImageView iv_dock2;
    @BindView(R.id.iv_dock3) ImageView iv_dock3;
    @BindView(R.id.iv_dock4) ImageView iv_dock4;
    @BindView(R.id.music_tv_title) TextView music_tv_title;
    @BindView(R.id.music_iv_play) ImageView music_iv_play;
    @BindView(R.id.music_iv_prew) ImageView music_iv_prew;
    @BindView(R.id.music_iv_next) ImageView music_iv_next;
    @BindView(R.id.tv_time) TextView tv_time;

    public enum ConsoleAction {
        NEXT, PRE, OK, CLOSE
    }

    public static class ConsoleEvent {
        private ConsoleAction action;

        public ConsoleEvent(ConsoleAction action) {
            this.action = action;
        }

        public ConsoleAction getAction() {
            return action;
        }
    }

    /**
     * One shared instance holds the views bound in attach, so every caller and every event works
     * on the same panel and the same focus index.
     */
    @SuppressLint("StaticFieldLeak")
    private static final ConsoleWin instance = new ConsoleWin();

    public static ConsoleWin getInstance() {
        return instance;
    }

    /**
     * Index of the focused button in getFocusViews(), moved by the steering keys.
     */
    private int focus = 0;

    private ConsoleWin() {
    }

    @Override
    public void attach(CarLauncherApplication context) {
        super.attach(context);
        // The switch is set from the current skin before its listener exists, so this initial
        // setChecked switches nothing.
        switch_skin.setChecked(SkinManager.getInstance().isNight());
        switch_skin.setOnCheckedChangeListener((b, checked) -> {
            // Switching only when the new state differs from the skin keeps a switch already in
            // step, such as one set while the skin is night, from flipping the skin back.
            if (checked != SkinManager.getInstance().isNight()) SkinManager.getInstance().switchSkin();
        });
        switch_fangkong.setChecked(ProtocolManager.getInstance().isEnabled());
        switch_fangkong.setOnCheckedChangeListener((b, checked) -> ProtocolManager.getInstance().setEnabled(checked));
        // The handlers ignore their event argument, so null is passed to fill the dock icons and
        // the clock once at attach time.
        onEvent((AppChangedEvent) null);
        onEvent((NetworkEvent) null);
        // With focus still 0 at this point, the previous-track button is the one marked selected.
        showFocus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.console_win;
    }

    /**
     * The order of this array defines the focus order: index 0 is previous track, 1 play, 2 next,
     * 3 to 6 dock slots 1 to 4.
     */
    private View[] getFocusViews() {
        return new View[]{music_ll_prew, music_ll_play, music_ll_next, ll_dock1, ll_dock2, ll_dock3, ll_dock4};
    }

    private void showFocus() {
        View[] views = getFocusViews();
        for (int i = 0; i < views.length; i++) {
            views[i].setSelected(i == focus);
        }
    }

    private AppInfo getDockApp(int slot) {
        // The setting DOCK<slot>_BEAN holds the class name of the app placed in that slot; an
        // empty value means the slot is unset and yields null.
        String clazz = SettingsUtils.getString3("DOCK" + slot + "_BEAN");
        return ObjectUtils.isEmpty(clazz) ? null : AppIconLoader.getInstance().findByClazz(clazz);
    }

    @OnClick({R.id.music_ll_prew, R.id.music_ll_play, R.id.music_ll_next, R.id.ll_dock1, R.id.ll_dock2, R.id.ll_dock3, R.id.ll_dock4, R.id.click_area})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.music_ll_prew:
                MusicController.getInstance().previous();
                break;
            case R.id.music_ll_play:
                MusicController.getInstance().playOrPause();
                break;
            case R.id.music_ll_next:
                MusicController.getInstance().next();
                break;
            case R.id.ll_dock1:
            case R.id.ll_dock2:
            case R.id.ll_dock3:
            case R.id.ll_dock4:
                // The slot number is the id's distance from ll_dock1 plus one, so ll_dock1 gives
                // slot 1; an unset slot does nothing and leaves the panel open.
                AppInfo app = getDockApp(view.getId() - R.id.ll_dock1 + 1);
                if (app != null) {
                    hide();
                    // The panel is hidden first, then the app is launched by the string built from
                    // its appMark and class joined with a colon.
                    AppIconLoader.getInstance().launch(app.appMark + ":" + app.clazz);
                }
                break;
            // Only click_area reaches here among the bound ids, so a tap outside the buttons
            // closes the panel.
            default:
                hide();
                break;
        }
    }

    /**
     * Delivered on the poster's thread, so the view work is passed to the main thread.
     */
    @Subscribe
    public void onEvent(ConsoleEvent event) {
        AppExecutor.getInstance().runOnMain(() -> {
            View[] views = getFocusViews();
            switch (event.getAction()) {
                case NEXT:
                    // Wraps past the last button: with seven views, NEXT from 6 gives (6 + 1) % 7
                    // = 0, back to previous track.
                    focus = (focus + 1) % views.length;
                    showFocus();
                    break;
                case PRE:
                    // Adding views.length before subtracting keeps the value non-negative: PRE
                    // from 0 gives (0 + 7 - 1) % 7 = 6, the fourth dock slot.
                    focus = (focus + views.length - 1) % views.length;
                    showFocus();
                    break;
                case OK:
                    // OK acts exactly like touching the focused view, including hiding the panel
                    // when a dock app launches.
                    clickEvent(views[focus]);
                    break;
                case CLOSE:
                    hide();
                    break;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PMusicRefreshInfo info) {
        // An empty or missing title falls back to the fixed placeholder label so the field is
        // never blank.
        music_tv_title.setText(ObjectUtils.isNotEmpty(info.getTitle()) ? info.getTitle() : "音乐");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PMusicEventFlags flags) {
        // Shows the pause icon while music plays and the play icon otherwise, so the button offers
        // the opposite action.
        music_iv_play.setImageResource(flags.isPlaying() ? R.drawable.player_pause_white_shape : R.drawable.player_play_white_shape);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkEvent event) {
        // The clock is refreshed only when a NetworkEvent arrives (or at attach); the event's
        // contents are not read, only the current time formatted as hours and minutes.
        tv_time.setText(DateUtils.format(new Date(), "HH:mm"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppChangedEvent event) {
        ImageView[] icons = {iv_dock1, iv_dock2, iv_dock3, iv_dock4};
        for (int i = 0; i < icons.length; i++) {
            AppInfo app = getDockApp(i + 1);
            if (app != null) {
                // A set slot shows its app's icon loaded by class name; an unset slot shows the
                // system add icon instead.
                AppIconLoader.getInstance().loadIcon(icons[i], app.clazz);
            } else {
                icons[i].setImageResource(android.R.drawable.ic_input_add);
            }
        }
    }
}
