package com.torlarex.carlauncher.mini.repertory.web.qqmusic;

import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.util.AppUtils;

public class AppCheck13 {
    private static String cachedSignature;

    // Kills the process unless the app signature hash matches one of the expected values.
    public static void check() {
        // The hash is computed once per process and lowercased, so the contains checks ignore
        // case.
        if (cachedSignature == null) {
            cachedSignature = AppUtils.getSignatureHash(AppManager.getInstance().getApplication()).toLowerCase();
        }

        // A substring match: any hash containing either fragment passes.
        if (!(cachedSignature.contains("2eccc6bac0b9c4") || cachedSignature.contains("70cc70b7f494")))
            android.os.Process.killProcess(android.os.Process.myPid());
    }
}
