/*
 * Builds an LFilePickerView over a temporary folder that holds icon.png and notes.txt, with the
 * file types limited to png. It lays the view out by hand, taps the first row of its list, and
 * expects the selection listener to receive exactly one path, that of icon.png. External storage
 * is reported as mounted before the picker is created.
 */
package com.torlarex.libs.filepicker2;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.torlarex.carlauncher.mini.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LFilePickerViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void tappingAFileReportsItsPath() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File icon = folder.newFile("icon.png");
        folder.newFile("notes.txt");
        Activity activity = Robolectric.setupActivity(Activity.class);
        LFilePickerView picker = new LFilePickerView(activity);
        FilePickerConfig config = new FilePickerConfig();
        config.setFileTypes(new String[]{"png"});
        config.startPath = folder.getRoot().getAbsolutePath();
        picker.setConfig(config);
        // picked stays null unless a selection reaches the listener, which would fail the final
        // assert.
        String[][] picked = new String[1][];
        picker.setOnFileSelectListener(paths -> picked[0] = paths);
        activity.setContentView(picker);
        // A manual measure and layout makes the RecyclerView create its rows, so getChildAt(0)
        // exists without a real frame pass.
        picker.measure(800, 600);
        picker.layout(0, 0, 800, 600);

        RecyclerView list = picker.findViewById(R.id.recylerview);
        // notes.txt is filtered out, so the only row is icon.png
        list.getChildAt(0).findViewById(R.id.layout_item_root).performClick();

        assertArrayEquals(new String[]{icon.getAbsolutePath()}, picked[0]);
    }
}
