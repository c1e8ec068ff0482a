/*
 * Single-choice list of installed apps. The full list and the current choice both come from the
 * AppIconLoader singleton, with each AppInfo wrapped in a new SetAppInfo, while subclasses name
 * the current app's class and handle the pick.
 */
package com.torlarex.carlauncher.mini.view.activity.set.commonView;

import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.app.AppInfo;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.app.SetAppInfo;

import java.util.ArrayList;
import java.util.Collection;

public abstract class AppClassSelectView extends ListSelectView<SetAppInfo> {

    public AppClassSelectView(SetActivity activity, String name) {
        super(activity, name);
    }

    /**
     * Class name passed to findByClazz to find the row that starts selected.
     */
    public abstract String getCurrClazz();

    @Override
    public Collection<SetAppInfo> getAll() {
        Collection<SetAppInfo> result = new ArrayList<>();
        // Loops over a copy of the loader's app list, not the loader's own collection.
        for (AppInfo info : new ArrayList<>(AppIconLoader.getInstance().getAllApps())) {
            result.add(new SetAppInfo(info));
        }
        return result;
    }

    @Override
    public SetAppInfo getCurr() {
        AppInfo info = AppIconLoader.getInstance().findByClazz(getCurrClazz());
        if (info != null) {
            return new SetAppInfo(info);
        }
        // Null when no app has that class name, which leaves every row unselected because
        // isSameItem never matches null.
        return null;
    }
}
