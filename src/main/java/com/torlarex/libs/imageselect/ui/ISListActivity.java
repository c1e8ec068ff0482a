/*
 * Builds its whole screen in code from an ISListConfig taken from the intent, then reads every
 * image path from MediaStore once into images. The selected list is shared by the click handler,
 * the adapter, which dims picked images, and the confirm label. Both single and multi mode end in
 * finishWith, which returns the paths with RESULT_OK.
 */
package com.torlarex.libs.imageselect.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torlarex.libs.imageselect.ISNav;
import com.torlarex.libs.imageselect.config.ISListConfig;

import java.util.ArrayList;

/**
 * Grid of the device's images, newest first. Single mode returns the tapped image at once; multi
 * mode toggles images (up to maxNum) and returns them with the confirm button.
 */
public class ISListActivity extends Activity {
    public static final String INTENT_CONFIG = "config";
    public static final String INTENT_RESULT = "result";

    private ISListConfig config;
    /**
     * Paths in DATE_ADDED descending order; grid positions index straight into this list.
     */
    private final ArrayList<String> images = new ArrayList<>();
    /**
     * Keeps picking order, and is returned in that order.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private Button confirm;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to a default ISListConfig rather than failing.
        config = (ISListConfig) getIntent().getSerializableExtra(INTENT_CONFIG);
        if (config == null) {
            config = new ISListConfig();
        }
        // setStatusBarColor exists only from API 21; a color of 0 leaves the system color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && config.statusBarColor != 0) {
            getWindow().setStatusBarColor(config.statusBarColor);
        }
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(config.titleBgColor);
        // 8dp in pixels, e.g. density 2.0 gives 16px.
        int pad = (int) (8 * density);
        titleBar.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(config.title);
        title.setTextColor(config.titleColor);
        title.setTextSize(18);
        // Width 0 with weight 1 lets the title take the free width and pushes confirm to the right
        // end.
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        confirm = new Button(this);
        confirm.setBackgroundColor(config.btnBgColor);
        confirm.setTextColor(config.titleColor);
        confirm.setVisibility(config.multiSelect ? View.VISIBLE : View.GONE);
        confirm.setOnClickListener(v -> {
            // Tapping confirm with nothing picked does nothing; the activity stays open.
            if (!selected.isEmpty()) {
                finishWith(selected);
            }
        });
        titleBar.addView(confirm);
        root.addView(titleBar);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        // Row height is 120dp, e.g. 360px at density 3.0; the adapter must exist before
        // loadImages, which notifies it.
        adapter = new ImageAdapter((int) (120 * density));
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onImageClick(images.get(position)));
        // Height 0 with weight 1 makes the grid fill everything below the title bar.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        loadImages();
        updateConfirm();
    }

    private void loadImages() {
        // Only the DATA column is queried, so getString(0) is the file path; try-with-resources
        // closes the cursor, and a null cursor leaves the grid empty.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                images.add(cursor.getString(0));
            }
        } catch (SecurityException e) {
            // Without read permission the exception message is shown and the grid stays empty.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
    }

    private void onImageClick(String path) {
        if (!config.multiSelect) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
            return;
        }
        // Deselecting works even at the limit; the limit only blocks adding, e.g. with maxNum 3
        // and three picked, a fourth tap shows the toast and changes nothing; a maxNum of 0 or
        // less blocks every add.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= config.maxNum) {
            Toast.makeText(this, "最多选择" + config.maxNum + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        // Redraws so the dimming follows the selection, then refreshes the count.
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void updateConfirm() {
        // Shows picked count over maxNum, e.g. 2 of 9 gives "确定(2/9)"; it is set in single mode
        // too, though the button is hidden there.
        confirm.setText("确定(" + selected.size() + "/" + config.maxNum + ")");
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        // Single mode sends a one-element list under the same key.
        data.putStringArrayListExtra(INTENT_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        private final int size;

        ImageAdapter(int size) {
            this.size = size;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only ImageViews are created below, so a recycled convertView is always one.
            ImageView view = (ImageView) convertView;
            if (view == null) {
                view = new ImageView(ISListActivity.this);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            }
            String path = images.get(position);
            // Loading is delegated to ISNav, which draws into the recycled view.
            ISNav.getInstance().displayImage(ISListActivity.this, path, view);
            // picked images are shown dimmed
            view.setAlpha(selected.contains(path) ? 0.5f : 1f);
            return view;
        }
    }
}
