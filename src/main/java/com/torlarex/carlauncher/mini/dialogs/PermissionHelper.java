/*
 * Checks and requests the permissions the launcher relies on: the location and storage groups plus
 * READ_PHONE_STATE, merged into requiredPermissions, and then the overlay permission. When any
 * required permission is missing, requestPermissions shows a warning and, on confirm, runs an
 * AndPermission runtime request. If that is granted it chains into an overlay request, and if it
 * is denied it offers the settings screen. requestMissingPermissions only re-checks each group and
 * reports the ones still missing, or shows a success toast.
 */
package com.torlarex.carlauncher.mini.dialogs;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.overlay.OverlayRequest;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public class PermissionHelper {
    private static final String[] phoneStatePermissions = {Manifest.permission.READ_PHONE_STATE};
    /**
     * phoneStatePermissions is declared above, so it is already set when this static initializer
     * runs; swapping the two declarations would hand mergeArrays a null array.
     */
    private static final String[] requiredPermissions = mergeArrays(Permission.Group.LOCATION,
            Permission.Group.STORAGE, phoneStatePermissions);

    /**
     * Concatenates in argument order in two passes: sum the lengths to size the result, then copy
     * each array at a running offset. For example, {a,b} and {c} give length 3, copied at offsets
     * 0 and 2 into {a,b,c}. Null or no arguments return an empty array; each element array must be
     * non-null.
     */
    private static String[] mergeArrays(String[]... args) {
        if (args == null || args.length == 0) {
            return new String[0];
        }
        int len = 0;
        for (String[] arg : args) {
            len += arg.length;
        }
        String[] ret = new String[len];
        len = 0;
        for (String[] arg : args) {
            System.arraycopy(arg, 0, ret, len, arg.length);
            len += arg.length;
        }
        return ret;
    }

    public static void requestMissingPermissions(Activity context) {
        // Each group not yet held is appended, so the error dialog names only the missing
        // permissions, translated to display text by Permission.transformText.
        String[] deniedAry = new String[0];
        if (!AndPermission.hasPermissions(context, Permission.Group.LOCATION)) {
            deniedAry = mergeArrays(deniedAry, Permission.Group.LOCATION);
        }
        if (!AndPermission.hasPermissions(context, Permission.Group.STORAGE)) {
            deniedAry = mergeArrays(deniedAry, Permission.Group.STORAGE);
        }
        if (!AndPermission.hasPermissions(context, phoneStatePermissions)) {
            deniedAry = mergeArrays(deniedAry, phoneStatePermissions);
        }
        if (deniedAry.length > 0) {
            List<String> deniedList = Permission.transformText(context, deniedAry);
            MessageHelper.getInstance().showDialog(context, "授权失败," + TextUtils.join(",", deniedList)
                    + "权限无法获取,可能导致其他问题!", SweetAlertDialog.ERROR_TYPE);
        } else {
            MessageHelper.getInstance().showToast("授权成功!");
        }
    }

    public static void requestPermissions(Activity context, boolean successToast) {
        Logger.log(context, "requestRuntime request permission");
        // The check covers the whole merged array, so a single missing permission triggers the
        // request for all of them.
        boolean hasPermission = AndPermission.hasPermissions(context, requiredPermissions);
        if (!hasPermission) {
            List<String> permissionNames = Permission.transformText(context, requiredPermissions);
            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("警告!")
                    .setContentText("示例启动器正在申请:" + TextUtils.join(",", permissionNames) + " 权限")
                    .setCancelText("不授权")
                    .setConfirmText("前往授权")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismissWithAnimation();
                        // Building or starting the AndPermission request is wrapped so that a
                        // failure shows a toast rather than propagating.
                        try {
                            AndPermission.with(context)
                                    .runtime()
                                    .permission(requiredPermissions)
                                    .onGranted(rationalPermission -> {
                                        // Overlay is requested only after every runtime permission
                                        // is granted. The rationale dialog continues the request
                                        // with executor.execute or abandons it with
                                        // executor.cancel.
                                        OverlayRequest request = AndPermission.with(context).overlay();
                                        request.rationale((context1, data, executor) -> new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                                .setTitleText("警告!")
                                                .setContentText("示例启动器正在申请:悬浮窗权限")
                                                .setCancelText("不授权")
                                                .setCancelClickListener(sweetAlertDialog12 -> {
                                                    executor.cancel();
                                                    sweetAlertDialog12.dismissWithAnimation();
                                                })
                                                .setConfirmText("重新授权")
                                                .setConfirmClickListener(sweetAlertDialog1 -> {
                                                    executor.execute();
                                                    sweetAlertDialog1.dismissWithAnimation();
                                                }).show());
                                        request.onGranted(data -> {
                                            // successToast controls only this success dialog; the
                                            // denial dialogs always appear.
                                            if (successToast) {
                                                MessageHelper.getInstance().showDialog(context, "所有权限均已获得!", SweetAlertDialog.SUCCESS_TYPE);
                                            }
                                        });
                                        request.onDenied(data -> MessageHelper.getInstance().showDialog(context, "悬浮窗权限获取失败!", SweetAlertDialog.ERROR_TYPE));

                                        request.start();
                                    })
                                    .onDenied(deniedPermissions -> {
                                        if (deniedPermissions.size() > 0) {
                                            List<String> deniedPermissionNames = Permission.transformText(context, deniedPermissions);
                                            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                                    .setTitleText("警告!")
                                                    .setContentText("示例启动器需要:" + TextUtils.join(",", deniedPermissionNames) + " 权限才能正常运行,前往设置界面设置!")
                                                    .setCancelText("不授权")
                                                    .setConfirmText("重新授权")
                                                    .setConfirmClickListener(sweetAlertDialog13 -> {
                                                        // Opens the app's permission settings screen with
                                                        // request code 9876, so the return arrives at the
                                                        // activity's onActivityResult.
                                                        AndPermission.with(context).runtime().setting().start(9876);
                                                        sweetAlertDialog13.dismissWithAnimation();
                                                    })
                                                    .show();
                                        }
                                    })
                                    .start();
                        } catch (Exception e) {
                            e.printStackTrace();
                            MessageHelper.getInstance().showToast("权限申请框架无法加载!");
                        }
                    }).show();
        } else if (successToast) {
            // This branch reports success from the runtime permissions alone and does not check or
            // request the overlay permission.
            MessageHelper.getInstance().showDialog(context, "所有权限均已获得!", SweetAlertDialog.SUCCESS_TYPE);
        }
    }

}
