/*
 * Supplies EventBus with a precomputed table of which classes receive events, through which
 * handler methods and on which thread, so registration can read this table instead of scanning
 * each class for annotated methods by reflection. The static initializer builds one
 * SimpleSubscriberInfo per subscriber class, each holding SubscriberMethodInfo entries of method
 * name, event type and thread mode. putIndex stores each one under its class. EventBus later calls
 * getSubscriberInfo with the class of each object passed to register and turns the matching
 * entries into live subscriptions. The single static map is filled once during class
 * initialization and is only read afterwards.
 */
package com.torlarex.carlauncher.mini.common;

import com.torlarex.carlauncher.mini.dialogs.ImagePicker;
import com.torlarex.carlauncher.mini.ex.speed.SpeedManager;
import com.torlarex.carlauncher.mini.ex.speed.SpeedRequest;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicRefreshInfo;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventUseInfo;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventFlagInfo;
import com.torlarex.carlauncher.mini.ex.plugin.music.plugin.NeutronMusicPlugin;
import com.torlarex.carlauncher.mini.ex.plugin.music.plugin.ViperMusicPlugin;
import com.torlarex.carlauncher.mini.ex.plugin.music.plugin.KugouCarPlugin;
import com.torlarex.carlauncher.mini.ex.plugin.music.plugin.KugouMobilePlugin;
import com.torlarex.carlauncher.mini.service.exclusive.ExZotyeM12Service;
import com.torlarex.carlauncher.mini.service.module.ModuleDrivingService;
import com.torlarex.carlauncher.mini.view.activity.launcher.LauncherActivity;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LDockView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LDuduFmMiniView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LDuduFmView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LMusicMiniView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LMusicView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LNavExView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LNavMiniView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LNavView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LPersionMiniView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LPersionView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LPromptView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LTaiyaMiniView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LTaiyaView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LTimeMiniView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LTimeView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LTimeWeatherView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LWeatherExView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LWeatherMiniView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LWeatherView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LWidgetView;
import com.torlarex.carlauncher.mini.view.activity.persion.BindEmailDialog;
import com.torlarex.carlauncher.mini.view.activity.persion.PersionActivity;
import com.torlarex.carlauncher.mini.view.activity.set.setComponent.SDrivingView;
import com.torlarex.carlauncher.mini.view.activity.set.setComponent.home.SHomeAppIconConfigAdd;
import com.torlarex.carlauncher.mini.view.activity.set.setComponent.home.WallpaperGridView;
import com.torlarex.carlauncher.mini.view.activity.set.setComponent.item.SItemMusicView;
import com.torlarex.carlauncher.mini.view.activity.set.setComponent.item.SItemNavView;
import com.torlarex.carlauncher.mini.view.activity.set.setComponent.lib.SLibItemWidgetView;
import com.torlarex.carlauncher.mini.view.activity.skin.SkinActivity;
import com.torlarex.carlauncher.mini.view.popup.ConsoleWin;
import com.torlarex.carlauncher.mini.view.popup.NaviWin;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Index of subscriber classes and the event handler methods they declare. */
public class EventBusSubscriberIndex implements SubscriberInfoIndex {

  /**
   * Keyed by the exact Class object, so a subclass of a listed type, or the outer class of a
   * listed nested class, is a different key and gets no entry.
   */
  private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

  static {
    // Must be assigned before the first putIndex call, because the static block runs top to bottom
    // and an entry moved above this line would hit a null map. HashMap.put replaces the value for
    // an equal key, so a second entry for the same class would silently discard the first. Each
    // class therefore needs exactly one block that lists all its handlers.
    SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

    // Every entry in this index names a method onEvent, and EventBus tells the overloads apart
    // only by parameter type. It resolves each one with getDeclaredMethod on the listed class, so
    // the method must be declared in that class itself with exactly this single parameter type, or
    // registering that class fails. The true argument is the constructor's shouldCheckSuperclass
    // flag. Of this class's eight handlers, seven run on MAIN and only the PNavEventTmcInfo one
    // runs on BACKGROUND.
    putIndex(new SimpleSubscriberInfo(LNavView.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventEmpty.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", PNavEventFlagInfo.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", PNavEventUseInfo.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventRoadInfo.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventLukuangInfo.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", SpeedRequest.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.view.activity.launcher.event.NavViewEvent.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventTmcInfo.class,
            ThreadMode.BACKGROUND),}));

    // Like every entry except one in the ConsoleWin block, this uses the three-argument
    // SubscriberMethodInfo constructor, which leaves priority at zero and sticky off. No handler
    // here replays a sticky event on registration, and priority does not set the order among
    // subscribers of one event type. MAIN calls the handler directly when the post comes from the
    // main thread and queues it to the main thread otherwise.
    putIndex(new SimpleSubscriberInfo(LTimeView.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.NetworkEvent.class, ThreadMode.MAIN),
    }));

    // The key is the nested factory class, not its enclosing popup class, so only instances of the
    // nested type are matched. Both handlers use BACKGROUND: when posted from the main thread they
    // run one after another on EventBus's background thread, and when posted from any other thread
    // they run on that thread directly. PNavEventRoadInfo is also indexed for six other classes
    // here, so a single post of it reaches handlers both on the main thread and off it.
    putIndex(new SimpleSubscriberInfo(
        com.torlarex.carlauncher.mini.view.popup.WarningPopup.WarningPopupFactory.class, true,
        new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.model.TirePressureData.class,
                ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventRoadInfo.class,
                ThreadMode.BACKGROUND),}));

    // Only the Info event type is indexed for SkinActivity, on BACKGROUND, so its handler is not
    // run on the main thread when the post comes from there.
    putIndex(new SimpleSubscriberInfo(SkinActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.event.Info.class, ThreadMode.BACKGROUND),}));

    // Three radio event types, all on MAIN. The LDuduFmView entry further down lists the same
    // three plus RadioName, so a RadioName post reaches that view's handler but has no handler
    // here.
    putIndex(new SimpleSubscriberInfo(LDuduFmMiniView.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.radio.info.RadioPlayState.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.radio.info.RadioEvent.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.radio.info.RadioInfo.class,
            ThreadMode.MAIN),
    }));

    // TirePressureData is indexed for four classes in this table: this view, LTaiyaMiniView and
    // LPromptView on MAIN, and the warning popup factory on BACKGROUND. BluetoothReadyEvent goes
    // to the same three views, all on MAIN.
    putIndex(new SimpleSubscriberInfo(LTaiyaView.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.model.BluetoothReadyEvent.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.model.TirePressureData.class,
            ThreadMode.MAIN),
    }));

    // Many controller and service entries, like this one, index only a NetworkEvent handler on
    // BACKGROUND. The classes that take NetworkEvent on MAIN are LTimeView, LTimeMiniView,
    // LTimeWeatherView and ConsoleWin, so one NetworkEvent post fans out across both kinds of
    // delivery.
    putIndex(new SimpleSubscriberInfo(
        com.torlarex.carlauncher.mini.ex.protocol.vendor.DofunTpmsController.class, true,
        new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.NetworkEvent.class,
                ThreadMode.BACKGROUND),}));

    // Another network-only entry. Lookup uses this exact type, so a subclass registered with
    // EventBus gets no indexed info from it, and EventBus falls back to reflection for that
    // subclass.
    putIndex(new SimpleSubscriberInfo(
        com.torlarex.carlauncher.mini.ex.plugin.music.plugin.DuduMusicPlugin.class, true,
        new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.NetworkEvent.class,
                ThreadMode.BACKGROUND),}));

    // AppChangedEvent is indexed here, in LauncherActivity and in ConsoleWin, all on MAIN, so an
    // app change reaches every registered instance of these three classes on the main thread.
    putIndex(new SimpleSubscriberInfo(LDockView.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.view.activity.launcher.event.BooleanEvent.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.module.app.event.AppChangedEvent.class,
            ThreadMode.MAIN),
    }));

    // Eight handlers on MAIN: seven music event types plus SettingChangeEvent. PMusicRefreshInfo,
    // PMusicEventFlags and PMusicEventCoverRefresh are also indexed for ModuleDrivingService on
    // BACKGROUND, so this view and that service handle the same post on different threads.
    putIndex(new SimpleSubscriberInfo(LMusicView.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.music.model.PMusicTitleEvent.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.music.model.PMusicNameEvent.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", PMusicRefreshInfo.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.music.model.PMusicEventFlags.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.music.model.ProgressEvent.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.music.model.PMusicEventCoverRefresh.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.music.model.PMusicEventPlayState.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.view.activity.set.event.SettingChangeEvent.class,
            ThreadMode.MAIN),}));

    // The largest entry, with thirteen handlers: nine on MAIN and four on BACKGROUND (BooleanFlag,
    // NetworkEvent, GpsEvent and LauncherTaskEvent). Those four run off the main thread when
    // posted from it. LPersionView, LPersionMiniView and LPromptView, by contrast, take
    // BooleanFlag on MAIN.
    putIndex(new SimpleSubscriberInfo(LauncherActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.view.activity.launcher.event.LauncherUiEvent.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.view.activity.set.event.StyleSetEvent.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.view.activity.set.event.HomeSetEvent.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.view.activity.set.event.LayoutSetEvent.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.module.app.event.AppChangedEvent.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.view.activity.launcher.event.LauncherRefreshEvent.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.view.activity.launcher.event.ActionEvent.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.view.activity.set.event.ValueFlag.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.common.user.model.BooleanFlag.class,
            ThreadMode.BACKGROUND),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.console.type.state.AccState.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.NetworkEvent.class,
            ThreadMode.BACKGROUND),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.GpsEvent.class,
            ThreadMode.BACKGROUND),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.view.activity.launcher.event.LauncherTaskEvent.class,
            ThreadMode.BACKGROUND),}));

    // BooleanFlag on MAIN, while LauncherActivity takes the same type on BACKGROUND. Thread mode
    // is chosen per handler entry, not per event type.
    putIndex(new SimpleSubscriberInfo(LPersionMiniView.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.common.user.model.BooleanFlag.class,
            ThreadMode.MAIN),}));

    // AppChoice is indexed for nine classes in this table, always on MAIN. Four of them come from
    // the plugin package, and those same four take SpeedEvent on BACKGROUND.
    putIndex(new SimpleSubscriberInfo(LWidgetView.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.view.activity.set.event.AppChoice.class,
            ThreadMode.MAIN),}));

    // Two handlers on different threads within one class: SpeedEvent on BACKGROUND and AppChoice
    // on MAIN. Any state the two handlers share can therefore be touched from two threads.
    putIndex(new SimpleSubscriberInfo(ViperMusicPlugin.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.SpeedEvent.class,
            ThreadMode.BACKGROUND),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.view.activity.set.event.AppChoice.class,
            ThreadMode.MAIN),
    }));

    // Another AppChoice-only entry on MAIN, keyed by this settings item view.
    putIndex(new SimpleSubscriberInfo(SItemMusicView.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.view.activity.set.event.AppChoice.class,
            ThreadMode.MAIN),}));

    // When the index is in use and a class has an entry, EventBus takes that class's handlers from
    // this list alone, so a subscribe-annotated method added to the class but not listed here is
    // not registered. This entry has only SpeedEvent on BACKGROUND and no AppChoice handler.
    putIndex(new SimpleSubscriberInfo(NeutronMusicPlugin.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.SpeedEvent.class,
            ThreadMode.BACKGROUND),}));

    // A single BACKGROUND handler for an event type from the exclusive service event package; this
    // class is that type's only subscriber in the table.
    putIndex(new SimpleSubscriberInfo(com.torlarex.carlauncher.mini.ex.protocol.vendor.YuancheController.class, true,
        new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.service.exclusive.event.YuancheTyreEvent.class,
                ThreadMode.BACKGROUND),}));

    // Keyed by the nested subscriber class inside NaviWin. NaviWin itself has a separate entry
    // below with different event types, and neither entry covers the other's handlers.
    putIndex(new SimpleSubscriberInfo(NaviWin.RoadInfoSubscriber.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventRoadInfo.class,
            ThreadMode.BACKGROUND),}));

    // The same two-handler shape as the other plugin entries: SpeedEvent on BACKGROUND and
    // AppChoice on MAIN.
    putIndex(new SimpleSubscriberInfo(KugouMobilePlugin.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.SpeedEvent.class,
            ThreadMode.BACKGROUND),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.view.activity.set.event.AppChoice.class,
            ThreadMode.MAIN),
    }));

    // Network-only, on BACKGROUND. When a NetworkEvent is posted from a worker thread, this
    // handler runs on that same thread before post returns.
    putIndex(new SimpleSubscriberInfo(
        com.torlarex.carlauncher.mini.ex.connection.ConnectionManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.NetworkEvent.class,
                ThreadMode.BACKGROUND),}));

    // The same single NetworkEvent handler as LTimeView, also on MAIN.
    putIndex(new SimpleSubscriberInfo(LTimeMiniView.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.NetworkEvent.class, ThreadMode.MAIN),
    }));

    // AppChoice on MAIN for the library widget item view.
    putIndex(new SimpleSubscriberInfo(SLibItemWidgetView.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.view.activity.set.event.AppChoice.class,
            ThreadMode.MAIN),}));

    // Mirrors the two-handler plugin entries above: SpeedEvent on BACKGROUND and AppChoice on
    // MAIN.
    putIndex(new SimpleSubscriberInfo(KugouCarPlugin.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.SpeedEvent.class,
            ThreadMode.BACKGROUND),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.view.activity.set.event.AppChoice.class,
            ThreadMode.MAIN),
    }));

    // Four handlers with mixed modes: NaviStateEvent, LockState and TimerEvent on MAIN, and
    // NewLocationEvent on BACKGROUND. TimerEvent is also indexed for TripRecorder, and LockState
    // for LNavExView and PlanManager, all on BACKGROUND, so this class is the only MAIN receiver
    // of those two types in the table.
    putIndex(new SimpleSubscriberInfo(com.torlarex.carlauncher.mini.ex.settings.SkinManager.class, true,
        new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.nav.amap.NaviStateEvent.class,
                ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.console.type.state.LockState.class,
                ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.TimerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.location.NewLocationEvent.class,
                ThreadMode.BACKGROUND),}));

    // ImagePicker.SelectOptions is indexed for three classes: this one and SHomeAppIconConfigAdd
    // on MAIN, and WallpaperGridView on BACKGROUND.
    putIndex(new SimpleSubscriberInfo(SDrivingView.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", ImagePicker.SelectOptions.class, ThreadMode.MAIN),}));

    // Three MAIN handlers. ObdEvent has no other subscriber in this table, so only registered
    // NaviWin instances handle it through the index.
    putIndex(new SimpleSubscriberInfo(NaviWin.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.view.activity.set.event.AppChoice.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.ObdEvent.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", PNavEventFlagInfo.class, ThreadMode.MAIN),}));

    // Eleven handlers, all on BACKGROUND, covering settings, music, navigation, speed and weather
    // events. Events posted from the main thread queue for EventBus's background poster and run
    // one at a time, so a slow handler here delays the other BACKGROUND deliveries posted from the
    // main thread, including those to other classes. With EventBus's default event inheritance, a
    // posted subclass of ConfigBase also reaches the ConfigBase handler.
    putIndex(new SimpleSubscriberInfo(ModuleDrivingService.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.view.activity.set.event.DrivingTimeStyleEvent.class,
            ThreadMode.BACKGROUND),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.core.event.message.ConfigBase.class,
            ThreadMode.BACKGROUND),
        new SubscriberMethodInfo("onEvent", PMusicRefreshInfo.class, ThreadMode.BACKGROUND),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.view.activity.set.event.DrivingStyleEvent.class,
            ThreadMode.BACKGROUND),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.music.model.PMusicEventFlags.class,
            ThreadMode.BACKGROUND),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.music.model.PMusicEventCoverRefresh.class,
            ThreadMode.BACKGROUND),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.protocol.state.DrivingModeRequest.class,
            ThreadMode.BACKGROUND),
        new SubscriberMethodInfo("onEvent", PNavEventFlagInfo.class, ThreadMode.BACKGROUND),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventRoadInfo.class,
            ThreadMode.BACKGROUND),
        new SubscriberMethodInfo("onEvent", SpeedRequest.class, ThreadMode.BACKGROUND),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.weather.WeatherInfo.class,
            ThreadMode.BACKGROUND),}));

    // Two BACKGROUND handlers, one for LampletState and one for an event type named Placeholder.
    // Neither type has any other subscriber in this table.
    putIndex(
        new SimpleSubscriberInfo(com.torlarex.carlauncher.mini.ex.keymap.ActionDispatcher.class, true,
            new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.console.type.state.LampletState.class,
                    ThreadMode.BACKGROUND),
                new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.view.activity.set.event.Placeholder.class,
                    ThreadMode.BACKGROUND),}));

    putIndex(new SimpleSubscriberInfo(com.torlarex.carlauncher.mini.ex.plugin.music.plugin.NeteaseMusicPlugin.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.SpeedEvent.class,
            ThreadMode.BACKGROUND),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.view.activity.set.event.AppChoice.class,
            ThreadMode.MAIN),
    }));

    // Every subscriber of NewLocationEvent and GpsEvent in this table uses BACKGROUND, here and in
    // SkinManager, SpeedManager, PlanManager, LauncherActivity and WeatherManager. Neither event
    // type is delivered on the main thread through the index.
    putIndex(new SimpleSubscriberInfo(com.torlarex.carlauncher.mini.ex.trip.TripRecorder.class, true,
        new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.location.NewLocationEvent.class,
                ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.GpsEvent.class,
                ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.TimerEvent.class,
                ThreadMode.BACKGROUND),}));

    // Four radio event types on MAIN, one more than LDuduFmMiniView.
    putIndex(new SimpleSubscriberInfo(LDuduFmView.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.radio.info.RadioEvent.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.radio.info.RadioPlayState.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.radio.info.RadioInfo.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.radio.info.RadioName.class,
            ThreadMode.MAIN),
    }));

    // WeatherInfo is taken on MAIN by this view, LTimeWeatherView, LWeatherView and
    // LWeatherMiniView, and on BACKGROUND by ModuleDrivingService.
    putIndex(new SimpleSubscriberInfo(LWeatherExView.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.weather.WeatherInfo.class, ThreadMode.MAIN),
    }));

    // BooleanFlag on MAIN, the same as LPersionMiniView.
    putIndex(new SimpleSubscriberInfo(LPersionView.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.common.user.model.BooleanFlag.class,
            ThreadMode.MAIN),}));

    // Unlike the other two SelectOptions subscribers, this one is BACKGROUND, so it is not called
    // on the main thread when SelectOptions is posted from there.
    putIndex(new SimpleSubscriberInfo(WallpaperGridView.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", ImagePicker.SelectOptions.class, ThreadMode.BACKGROUND),}));

    // Three BACKGROUND handlers. SpeedEvent is taken here and by the plugin classes on BACKGROUND,
    // while LPromptView takes it on MAIN. SpeedRequest is a different type with its own
    // subscribers.
    putIndex(new SimpleSubscriberInfo(SpeedManager.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.SpeedEvent.class,
            ThreadMode.BACKGROUND),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventRoadInfo.class,
            ThreadMode.BACKGROUND),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.location.NewLocationEvent.class,
            ThreadMode.BACKGROUND),}));

    // NetworkEvent and SwitchState, both on BACKGROUND; SwitchState has no other subscriber in
    // this table.
    putIndex(new SimpleSubscriberInfo(
        com.torlarex.carlauncher.mini.ex.nav.amap.AmapProtocol.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.NetworkEvent.class,
                ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.state.SwitchState.class,
                ThreadMode.BACKGROUND),}));


    // A network-only BACKGROUND entry for this exclusive service class.
    putIndex(
        new SimpleSubscriberInfo(ExZotyeM12Service.class, true,
            new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.NetworkEvent.class,
                    ThreadMode.BACKGROUND),}));

    // The same two handlers and modes as LTaiyaView.
    putIndex(new SimpleSubscriberInfo(LTaiyaMiniView.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.model.BluetoothReadyEvent.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.model.TirePressureData.class,
            ThreadMode.MAIN),
    }));

    // Eleven handlers, every one on MAIN, so all of them run on the main thread whatever thread
    // posts. A post made from the main thread calls them directly and does not return until they
    // finish.
    putIndex(new SimpleSubscriberInfo(LPromptView.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.SpeedEvent.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.location.AddressEvent.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.protocol.state.ModeState.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.model.BluetoothReadyEvent.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.event.Flag.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.connection.TripStateEvent.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.connection.LoginStateEvent.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.model.TirePressureData.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.base.event.PromptEvent.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.common.user.model.BooleanFlag.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.view.activity.set.event.FlagHolder.class,
            ThreadMode.MAIN),}));

    // Another network-only BACKGROUND entry, for this radio control class.
    putIndex(
        new SimpleSubscriberInfo(com.torlarex.carlauncher.mini.ex.radio.control.DuduFm2Radio.class, true,
            new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.NetworkEvent.class,
                    ThreadMode.BACKGROUND),}));

    // ExclusiveKeyEvent has this class as its only subscriber in the table, on BACKGROUND.
    putIndex(new SimpleSubscriberInfo(
        com.torlarex.carlauncher.mini.ex.keys.ZotyeVoiceController.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.service.exclusive.event.ExclusiveKeyEvent.class,
                ThreadMode.BACKGROUND),}));

    // Two MAIN handlers, combining the event types that LTimeView and LWeatherView each take
    // separately.
    putIndex(new SimpleSubscriberInfo(LTimeWeatherView.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.weather.WeatherInfo.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.NetworkEvent.class, ThreadMode.MAIN),}));

    // Each vendor controller has its own key, because lookup matches exact classes and not a
    // shared supertype.
    putIndex(new SimpleSubscriberInfo(
        com.torlarex.carlauncher.mini.ex.protocol.vendor.TmpsController.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.NetworkEvent.class,
                ThreadMode.BACKGROUND),}));

    // Network-only on BACKGROUND, the same as the controller entry above.
    putIndex(new SimpleSubscriberInfo(
        com.torlarex.carlauncher.mini.ex.protocol.vendor.A800Controller.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.NetworkEvent.class,
                ThreadMode.BACKGROUND),}));


    // A single WeatherInfo handler on MAIN.
    putIndex(new SimpleSubscriberInfo(LWeatherView.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.weather.WeatherInfo.class, ThreadMode.MAIN),}));

    // Eight navigation-related handlers: LockState and PNavEventTmcInfo on BACKGROUND and the
    // other six on MAIN. Compared with LNavView, this entry adds LockState and drops NavViewEvent.
    putIndex(new SimpleSubscriberInfo(LNavExView.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventEmpty.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", PNavEventFlagInfo.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.console.type.state.LockState.class,
            ThreadMode.BACKGROUND),
        new SubscriberMethodInfo("onEvent", PNavEventUseInfo.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventRoadInfo.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventLukuangInfo.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", SpeedRequest.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventTmcInfo.class,
            ThreadMode.BACKGROUND),}));

    // WeatherInfo on MAIN, the same as LWeatherView.
    putIndex(new SimpleSubscriberInfo(LWeatherMiniView.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.weather.WeatherInfo.class, ThreadMode.MAIN),
    }));


    // Seven handlers, six of them on MAIN. Unlike LNavView it has no PNavEventLukuangInfo handler,
    // so among indexed classes that event reaches only LNavView and LNavExView.
    putIndex(new SimpleSubscriberInfo(LNavMiniView.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventEmpty.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", SpeedRequest.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.view.activity.launcher.event.NavViewEvent.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", PNavEventFlagInfo.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", PNavEventUseInfo.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventRoadInfo.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventTmcInfo.class,
            ThreadMode.BACKGROUND),}));

    // Four BACKGROUND handlers. LauncherRefreshEvent also goes to LauncherActivity on MAIN,
    // AddressEvent also goes to LPromptView on MAIN, and Status also goes to WifiChecker on
    // BACKGROUND.
    putIndex(new SimpleSubscriberInfo(
        com.torlarex.carlauncher.mini.ex.weather.WeatherManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.event.Status.class,
                ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent",
                com.torlarex.carlauncher.mini.view.activity.launcher.event.LauncherRefreshEvent.class,
                ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.GpsEvent.class,
                ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.location.AddressEvent.class,
                ThreadMode.BACKGROUND),}));

    // A network-only BACKGROUND entry.
    putIndex(new SimpleSubscriberInfo(
        com.torlarex.carlauncher.mini.ex.dudu.DuduFkController.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.NetworkEvent.class,
                ThreadMode.BACKGROUND),}));

    // Five BACKGROUND handlers. AccState is also taken by LauncherActivity on MAIN and by
    // WifiChecker on BACKGROUND, and IntEvent has no other subscriber in this table.
    putIndex(new SimpleSubscriberInfo(
        com.torlarex.carlauncher.mini.ex.core.event.PlanManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.core.event.message.LayoutConfig.class,
                ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.location.NewLocationEvent.class,
                ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.view.activity.launcher.event.IntEvent.class,
                ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.console.type.state.AccState.class,
                ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.console.type.state.LockState.class,
                ThreadMode.BACKGROUND),}));

    // The first entry is the only one in the table built with the two-argument constructor, which
    // the library gives ThreadMode.POSTING. ConsoleEvent handlers therefore run synchronously on
    // whichever thread posts, main or not. The other four handlers here are MAIN.
    putIndex(new SimpleSubscriberInfo(ConsoleWin.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", ConsoleWin.ConsoleEvent.class),
        new SubscriberMethodInfo("onEvent", PMusicRefreshInfo.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.music.model.PMusicEventFlags.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.NetworkEvent.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.module.app.event.AppChangedEvent.class,
            ThreadMode.MAIN),}));

    // AppChoice on MAIN, matching SItemMusicView.
    putIndex(new SimpleSubscriberInfo(SItemNavView.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.view.activity.set.event.AppChoice.class,
            ThreadMode.MAIN),}));


    // Four music handlers on MAIN, all of them among the types LMusicView takes.
    putIndex(new SimpleSubscriberInfo(LMusicMiniView.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.music.model.ProgressEvent.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", PMusicRefreshInfo.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.music.model.PMusicEventFlags.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.music.model.PMusicNameEvent.class,
            ThreadMode.MAIN),}));

    // Two MAIN handlers. LoginStateEvent is shared with LPromptView, and the nested
    // BindEmailDialog.EmailChangeEvent type has this class as its only subscriber here.
    putIndex(new SimpleSubscriberInfo(PersionActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.connection.LoginStateEvent.class,
            ThreadMode.MAIN),
        new SubscriberMethodInfo("onEvent", BindEmailDialog.EmailChangeEvent.class, ThreadMode.MAIN),}));

    // Three BACKGROUND handlers, for Status, AccState and NetworkEvent.
    putIndex(
        new SimpleSubscriberInfo(com.torlarex.carlauncher.mini.ex.wifi.WifiChecker.class, true,
            new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.event.Status.class,
                    ThreadMode.BACKGROUND),
                new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.console.type.state.AccState.class,
                    ThreadMode.BACKGROUND),
                new SubscriberMethodInfo("onEvent", com.torlarex.carlauncher.mini.ex.event.NetworkEvent.class,
                    ThreadMode.BACKGROUND),}));

    // The last entry: SelectOptions on MAIN.
    putIndex(new SimpleSubscriberInfo(SHomeAppIconConfigAdd.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", ImagePicker.SelectOptions.class, ThreadMode.MAIN),}));

  }

  /**
   * The only writer of the map, called only from the static block above. The key is taken from the
   * info object itself, so the class named inside each SimpleSubscriberInfo is what lookups match
   * against.
   */
  private static void putIndex(SubscriberInfo info) {
    SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
  }

  /**
   * EventBus calls this while registering a subscriber, passing the subscriber's class and then
   * each superclass in turn as it walks up the hierarchy.
   */
  @Override
  public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
    // Returns null for any class without an entry, including the superclasses of listed classes.
    // EventBus treats null as no indexed info and falls back to reflection for that class.
    SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
    if (info != null) {
      return info;
    } else {
      return null;
    }
  }
}
