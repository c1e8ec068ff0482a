/*
 * Shows a half-width action sheet for an app entry whose appMark is 1, offering to launch the app
 * or to remove it. Launching goes through AppIconLoader with a key built from the mark and clazz,
 * while removal hands off to a system screen chosen by Android version.
 */
package com.torlarex.carlauncher.mini.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.torlarex.carlauncher.mini.ex.app.AppInfo;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;

public class AppActionDialog {
    public static void showAppActions(Activity activity, AppInfo app) {
        // For any other appMark value the method returns without showing anything.
        if (app.appMark == 1) {
            String[] operations = new String[]{ "运行APP","卸载"};
            ActionSheetDialog dialog = new ActionSheetDialog(activity, operations, null);
            dialog.isTitleShow(false);
            dialog.widthScale(0.5f)
                    .show();
            // The listener is attached after show(). Position follows the operations array, so 0
            // launches and 1 removes, and the sheet is dismissed first in both cases.
            dialog.setOnOperItemClickL((adapterView, view, position, id) -> {
                dialog.dismiss();
                if (position == 0) {
                    // Key example: mark 1 and clazz "com.example.app" give "1:com.example.app".
                    AppIconLoader.getInstance().openApp(app.appMark + ":" + app.clazz);
                }
                else if (position == 1) {

                    // On API 26 and above, the app's system details page opens and the user
                    // uninstalls from there. Below 26, ACTION_DELETE with a package: URI asks the
                    // system to uninstall directly.
                    if (Build.VERSION.SDK_INT >= 26) {
                        Uri packageURI = Uri.parse("package:" + app.clazz);
                        Intent uninstallIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        activity.startActivity(uninstallIntent);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DELETE);
                        intent.setData(Uri.parse("package:" + app.clazz));
                        activity.startActivity(intent);
                    }
                }
            });

        }
    }
}
