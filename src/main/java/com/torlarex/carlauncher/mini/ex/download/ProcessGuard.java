/*
 * Checks the app's signature hash and ends its own process when the hash contains neither of two
 * expected fragments. The hash is read once from the application, lowercased and cached in a
 * static field, so later calls only repeat the substring test.
 */
package com.torlarex.carlauncher.mini.ex.download;

import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.util.AppUtils;

/**
 * 进程保护类 - 提供应用程序安全验证功能
 * 
 * 该类负责验证应用程序的签名。
 * 如果检测到签名不匹配，将终止应用程序进程。
 */
public class ProcessGuard {
    // 应用程序签名的哈希值，用于验证签名完整性
    private static String signatureHash;
    
    /**
     * 验证应用程序签名
     * 如果签名验证失败，将终止应用程序进程
     */
    public static void verifySignature() {
        // 检查签名哈希是否已初始化
        if (signatureHash == null) {
            signatureHash = AppUtils.getSignatureHash(AppManager.getInstance().getApplication())
                    .toLowerCase();
        }
        
        // 验证签名是否包含预期的值
        // 如果不匹配，终止进程
        if (!signatureHash.contains("c6bac0b") && !signatureHash.contains("f070cc70b7f")) {
            // killProcess on the app's own pid ends the app at once, so code after a failed check
            // in the caller does not run.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
