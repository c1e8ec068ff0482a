/*
 * A FrameLayout that lists a directory and reports the chosen file paths to an
 * OnFileSelectListener. Nothing is built until setConfig runs. It inflates one of two layouts,
 * finds the child views, checks that external storage is mounted, lists the start directory
 * through FileUtils with a PathStack filter, and wires a PathAdapter and the click handlers.
 * Tapping a folder or the back text replaces the list. In multi mode, tapping a file toggles its
 * path in selectedPaths; in single mode, it reports the path at once. Every report goes through
 * notifyResult, which enforces maxNum before calling the listener.
 */
package com.torlarex.libs.filepicker2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.libs.filepicker2.util.FileUtils;
import com.torlarex.libs.filepicker2.util.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LFilePickerView extends FrameLayout {

    private FilePickerConfig config;//配置

    private EmptyRecyclerView recyclerView;//recylerview
    private TextView pathText;//最上面显示路径的textview
    private Button confirmButton;//确定按钮
    private View emptyView; //空的view
    /**
     * This is the listing of currentPath, and it is replaced on every navigation. Click positions
     * from the adapter index into it, so it must stay the same list the adapter was last given.
     */
    private List<File> files;
    private TextView backText; //回退按钮
    private PathAdapter adapter;

    private String currentPath; //存储当前路径

    /**
     * It is built from config.fileTypes and used as the FileFilter for every listing, both here
     * and inside the adapter.
     */
    private PathStack pathStack;

    /**
     * Absolute paths picked in multi mode. The contains check keeps duplicates out. Only the back
     * handler clears it.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();//用户选的文件

    //监听事件
    private OnFileSelectListener onFileSelectListener;

    /**
     * This is handed to the adapter inside setConfig, so a listener set after that call never
     * reaches it.
     */
    private OnIconLoadListener onIconLoadListener;

    public LFilePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFileSelectListener(OnFileSelectListener onFileSelectListener) {
        this.onFileSelectListener = onFileSelectListener;
    }

    public LFilePickerView(Context context) {
        super(context);
    }

    /**
     * Lets the caller draw the icon of each file row; set it before setConfig.
     */
    public void setOnIconLoadListener(OnIconLoadListener onIconLoadListener) {
        this.onIconLoadListener = onIconLoadListener;
    }

    /**
     * This builds the whole view. Until it runs, the child view fields, adapter and path stack are
     * null.
     */
    public void setConfig(FilePickerConfig pickerConfig) {
        this.config = pickerConfig;

        if (config.useDefaultLayout){
            addView(LayoutInflater.from(getContext()).inflate(R.layout.lfile_view, null),
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }else {
            addView(LayoutInflater.from(getContext()).inflate(R.layout.lfile_view_n, null),
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }


        recyclerView = findViewById(R.id.recylerview);
        pathText = findViewById(R.id.tv_path);
        backText = findViewById(R.id.tv_back);
        confirmButton = findViewById(R.id.btn_addbook);
        emptyView = findViewById(R.id.empty_view);


        // In multi mode, the OK text set below replaces addText at once. In single mode, the
        // button is hidden.
        String b = config.addText;
        if (b != null) {
            confirmButton.setText(b);
        }
        if (!config.multiMode) {
            confirmButton.setVisibility(View.GONE);
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(getContext().getResources().getString(R.string.lfile_OK));
        }


        String state = Environment.getExternalStorageState();
        // When storage is not mounted, this returns after inflating. The adapter, path stack and
        // all click handlers stay unset, so the list shows nothing and taps do nothing.
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(getContext(), R.string.lfile_NotFoundPath, Toast.LENGTH_SHORT).show();
            return;
        }

        this.currentPath = config.startPath;
        // An empty start path falls back to the external storage root.
        if (PathUtils.isEmpty(currentPath)) {
            this.currentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        pathText.setText(currentPath);
        pathStack = new PathStack(config.fileTypes);

        files = FileUtils.getFileList(currentPath, pathStack,
                config.filterDirs, config.includeHidden, config.sizeLimit);

        //适配器
        adapter = new PathAdapter(files, getContext(), pathStack,
                config.multiMode, config.useDefaultLayout, config.filterDirs, config.includeHidden, config.sizeLimit);
        adapter.setOnIconLoadListener(onIconLoadListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setmEmptyView(emptyView);

        adapter.setOnItemClickListener(new PathAdapter.OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(int position) {
                if (config.multiMode) {
                    if (files.get(position).isDirectory()) {
                        //如果是文件夹
                        enterDirectory(position);
                        // The label loses its count here, but selectedPaths is kept, so files
                        // picked in other folders stay selected.
                        confirmButton.setText(getContext().getResources().getString(R.string.lfile_Selected));
                    } else {
                        //多选文件
                        //判断selectedPaths列表是否已经有这个文件
                        if (selectedPaths.contains(files.get(position).getAbsolutePath())) {
                            selectedPaths.remove(files.get(position).getAbsolutePath());
                        } else {
                            selectedPaths.add(files.get(position).getAbsolutePath());
                        }
                        if (config.addText != null) {
                            confirmButton.setText(config.addText + "( " + selectedPaths.size() + " )");
                        } else {
                            confirmButton.setText(getContext().getResources()
                                    .getString(R.string.lfile_Selected) + "( " + selectedPaths.size() + " )");
                        }

                        //如果设置了最大可选文件数量并且当前选中的文件数量大于了最大可选文件数量
                        if (config.maxNum > 0 && selectedPaths.size() > config.maxNum) {
                            Toast.makeText(getContext(), R.string.lfile_OutSize, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (files.get(position).isDirectory()) {
                        enterDirectory(position);
                    } else {
                        //单选文件
                        pathText.setText(files.get(position).getAbsolutePath());
                        notifyResult();
                    }
                }
            }
        });

        confirmButton.setOnClickListener(v -> {
            // An empty selection in multi mode shows config.notFoundMessage, or the default text
            // when that is empty. In single mode the button is hidden, so only taps on file rows
            // report.
            if (config.multiMode && selectedPaths.size() < 1) {
                String message = config.notFoundMessage;

                if (TextUtils.isEmpty(message)) {
                    Toast.makeText(getContext(), R.string.lfile_NotFoundBooks, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            } else {
                notifyResult();
            }
        });

        backText.setOnClickListener(v -> {
            //点击微回到父级目录
            String parentPath = new File(currentPath).getParent();
            // getParent returns null at the filesystem root, so back does nothing there.
            if (parentPath == null) {
                return;
            }
            currentPath = parentPath;
            files = FileUtils.getFileList(currentPath, pathStack,
                    config.filterDirs, config.includeHidden, config.sizeLimit);

            adapter.setFiles(files);
            adapter.notifyDataSetChanged();

            confirmButton.setText(getContext().getResources().getString(R.string.lfile_Selected));
            //滚回到最上面
            recyclerView.scrollToPosition(0);


            pathText.setText(currentPath);
            // Leaving a folder this way drops every selection. The label is then reset without a
            // count.
            selectedPaths.clear();
            if (config.addText != null) {
                confirmButton.setText(config.addText);
            } else {
                confirmButton.setText(R.string.lfile_Selected);
            }
        });
    }


    /**
     * enterDirectory
     * 刷新文件列表
     *
     * @param position 被点击的文件夹的位置
     */
    private void enterDirectory(int position) {
        // The new list goes to both this view and the adapter. setFiles also resets the adapter's
        // check states, so positions stay in step for both.
        currentPath = files.get(position).getAbsolutePath();
        //更新路径
        pathText.setText(currentPath);
        files = FileUtils.getFileList(currentPath, pathStack, config.filterDirs,
                config.includeHidden, config.sizeLimit);
        adapter.setFiles(files);
        adapter.notifyDataSetChanged();
        //滚回到最上面
        recyclerView.scrollToPosition(0);
    }


    /**
     * 将选择的文件路径返回去
     */
    private void notifyResult() {

        // This repeats the maxNum check so that an over-limit selection is never delivered, even
        // after the warning was shown.
        if (config.multiMode && config.maxNum > 0 && selectedPaths.size() > config.maxNum) {
            Toast.makeText(getContext(), R.string.lfile_OutSize, Toast.LENGTH_SHORT).show();
            return;
        }

        if (null != onFileSelectListener) {
            if (config.multiMode) {
                // Paths are delivered in the order they were picked.
                String[] paths = selectedPaths.toArray(new String[]{});
                onFileSelectListener.onSelected(paths);
            } else {
                // The single-mode result is the text that the row click wrote into pathText.
                onFileSelectListener.onSelected(new String[]{pathText.getText().toString().trim()});
            }
        }
    }

    /**
     * Loads the icon of a file row; returns false to keep the default file icon.
     */
    public interface OnIconLoadListener {
        /**
         * Before this call, the adapter has already cleared imageView's drawable. Returning true
         * also removes the default background.
         */
        boolean onLoadIcon(ImageView imageView, String path);
    }
}
