/*
 * Starts two image choosers. pickImages configures the imageselect library's list screen with a
 * selection count clamped to 1..9 and launches it for a result, so the picked paths come back
 * through the calling Activity's onActivityResult under the given request code. pickFile opens a
 * FilePicker limited to common image extensions and passes a chosen file on only if BitmapFactory
 * can read its dimensions. SelectOptions is a plain holder of a count and a string list with
 * chained setters.
 */
package com.torlarex.carlauncher.mini.dialogs;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;

import filepicker.FilePicker;

import java.util.List;

public class ImagePicker {

    /**
     * Checked before registering the Glide-based thumbnail loader with ISNav, which the list
     * screen uses to draw each image.
     */
    private static boolean initialized;

    public static void pickImages(Activity context, int count, int request, String title) {
        if (!initialized) {
            com.torlarex.libs.imageselect.ISNav.getInstance().init((context1, path, view) ->
                    Glide.with(context1)
                            .load(path)
                            .into(view)
            );
        }
        final int newCount;
        // Clamps the count to 1..9: 12 becomes 9, 0 or -3 become 1, and 4 stays 4.
        if (count > 9) {
            newCount = 9;
        } else {
            newCount = count < 1 ? 1 : count;
        }
        com.torlarex.libs.imageselect.config.ISListConfig.Builder builder = new com.torlarex.libs.imageselect.config.ISListConfig.Builder();
        // Multi-select is on only when more than one image is allowed, so a request for 1, or any
        // value clamped up to 1, gives single selection.
        builder.multiSelect(newCount > 1);// 是否多选
        builder.statusBarColor(ContextCompat.getColor(context, R.color.bluePrimaryDark));
        builder.btnBgColor(ContextCompat.getColor(context, R.color.blueAccent));
        builder.title(title);//标题
        builder.rememberSelected(false);
        builder.titleColor(Color.WHITE);
        builder.titleBgColor(ContextCompat.getColor(context, R.color.bluePrimaryDark));
        builder.needCrop(false);
        builder.needCamera(false);
        builder.maxNum(newCount);// 图片选择数量
        com.torlarex.libs.imageselect.config.ISListConfig config = builder.build();
        // The chosen paths are delivered to context's onActivityResult with request as the request
        // code.
        com.torlarex.libs.imageselect.ISNav.getInstance().toListActivity(context, config, request);
    }

    public static void pickFile(Activity context,
                                String title,
                                FilePicker.OnFilePickListener pickCallBack) {
        String initPath = "";
        // The browser starts at external storage when it is mounted, and otherwise at the app's
        // private files directory.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            initPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            initPath = context.getFilesDir().getAbsolutePath();
        }

        FilePicker fileDialog = new FilePicker(context, 1);
        fileDialog.setRootPath(initPath);
        fileDialog.setTitleText(title);
        fileDialog.setShowHidden(true);
        fileDialog.setShowUpDir(true);
        final String[] picExts = new String[]{ "png", "jpg", "jpeg", "gif", "bmp"};
        // Only these extensions are listed, but the extension alone is not trusted; the listener
        // below also checks the content.
        fileDialog.setAllowExtensions(picExts);
        fileDialog.show();
        // 只接受能解析出尺寸的图片文件
        fileDialog.setOnFilePickListener((String file) -> {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile reads only the header into outWidth and
            // outHeight and allocates no pixels. A file that cannot be decoded, such as a renamed
            // text file, fails the positive-size check and gets a toast instead of reaching the
            // callback.
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file, opt);
            if (opt.outHeight > 0 && opt.outWidth > 0) {
                if (pickCallBack != null) {
                    pickCallBack.onFilePicked(file);
                }
            } else {
                MessageHelper.getInstance().showToast("请选择一个图片文件");
            }
        });
    }

    /**
     * Setters return this so calls chain, for example new
     * SelectOptions().setCount(3).setItems(list).
     */
    public static class SelectOptions {
        private int count;
        private List<String> items;

        public SelectOptions setItems(List<String> items) {
            this.items = items;
            return this;
        }

        public int getCount() {
            return this.count;
        }

        public SelectOptions setCount(int count) {
            this.count = count;
            return this;
        }

        public List<String> getItems() {
            return this.items;
        }
    }
}
