package zzdebug;

import static org.robolectric.Shadows.shadowOf;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.app.AppInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZzScreensDebugTest {
    @Test public void a() { go(); }
    @Test public void b() { go(); }
    void go() {
        SettingsUtils.putBoolean2("SDATA_NEIZHI_STORE", true);
        System.out.println("DBG setting " + SettingsUtils.getBoolean2("SDATA_NEIZHI_STORE", false));
        AppIconLoader.getInstance().reload();
        for (AppInfo i : AppIconLoader.getInstance().getAllApps()) System.out.println("DBG app " + i.clazz + " " + i.getClass());
        AppIconLoader.getInstance().openApp("com.torlarex.carlauncher.store");
        System.out.println("DBG rt " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        System.out.println("DBG am " + shadowOf(AppManager.getInstance().getApplication()).getNextStartedActivity() + " same=" + (AppManager.getInstance().getApplication()==RuntimeEnvironment.getApplication()));
    }
}
