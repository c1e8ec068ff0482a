/*
 * Shows a top-right popup that displays notices one at a time, sized from the display's metrics.
 * The size and margin are computed in initWindow before the base window is set up. After that,
 * each NoticeEvent tick on the main thread decides whether the popup keeps its current notice,
 * swaps to the next queued one, or hides. The list of notices is shared state that the tick
 * handler drains from the front, one per swap.
 */
package com.torlarex.carlauncher.mini.view.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.CarLauncherApplication;
import com.torlarex.carlauncher.mini.common.LogUtil;
import com.torlarex.carlauncher.mini.ex.manage.time.event.NoticeEvent;
import com.torlarex.carlauncher.mini.view.base.BaseWin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.torlarex.carlauncher.mini.R;

public class NoticeMessageWin extends BaseWin {
    /**
     * Top and side offsets in pixels, filled in by initWindow.
     */
    private int[] margin;
    /**
     * Width and height in pixels; -2 is the Android WRAP_CONTENT value, so the height follows the
     * content.
     */
    private int[] size = new int[]{400, -2};
    @BindView(R.id.message)
    TextView tv_message;
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.icon)
    ImageView icon;
    private int counter = 0;

    /**
     * Notices waiting to be shown; the front entry is shown next.
     */
    private List<NoticeItem> notices;

    public static class NoticeItem {
        String packageName;
        String title;
        String message;
    }

    @Override
    public void initWindow(CarLauncherApplication carLauncherApplication) {
        // The list is wrapped as synchronized so that adds and removes coming from different
        // threads are serialized.
        notices = Collections.synchronizedList(new ArrayList<NoticeItem>());
        WindowManager windowManager = (WindowManager) carLauncherApplication.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // Both offsets are 3% of the screen height, e.g. a height of 720 gives 21 px.
        margin = new int[]{(int) (0.03 * outMetrics.heightPixels), (int) (0.03 * outMetrics.heightPixels)};
        // Width is 35% of the screen width, e.g. 1280 gives 448 px; this is set before
        // super.initWindow so the getters already return final values.
        size[0] = (int) (outMetrics.widthPixels * 0.35);
        super.initWindow(carLauncherApplication);
    }

    @Override
    public int[] getMargin() {
        return margin;
    }

    @Override
    public int[] getSize() {
        return size;
    }

    // Counts timer ticks while visible; then shows the next queued notice or hides the window.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeEvent event) {
        if (isShow()) {
            counter++;
            // With an empty queue the popup stays for three ticks, then hides; with queued notices
            // it swaps after two ticks.
            if (counter > 2 || (notices.size() > 0 && counter > 1)) {
                LogUtil.log(this, "TMEvent3Second " + " " + counter);
                counter = 0;
                if (notices.size() > 0) {
                    // Notices are taken in FIFO order, oldest first.
                    NoticeItem item = notices.get(0);
                    notices.remove(item);
                    // The drawable name is built from the package name, e.g. "a.B.c" becomes
                    // "notice_a_b_c"; a lookup that finds nothing returns 0, which falls back to
                    // the default icon.
                    int resId = getContext().getResources()
                            .getIdentifier("notice_" + item.packageName.toLowerCase().replace(".", "_"), "drawable", "com.torlarex.carlauncher.mini");
                    if (resId > 0) {
                        icon.setImageResource(resId);
                    } else {
                        icon.setImageResource(R.mipmap.ic_notice);
                    }
                    tv_title.setText(item.title);
                    tv_message.setText(item.message);
                    show();
                } else {
                    hide();
                }
            }
        } else {
            // The count restarts while hidden, so each new showing gets the full display time.
            counter = 0;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.group_list_select_ex_dialog;
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public int getGravity() {
        return Gravity.TOP | Gravity.RIGHT;
    }

}
