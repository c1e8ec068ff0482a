/*
 * A RecyclerView adapter that renders one row per File. A file row shows an icon from the optional
 * icon listener or a default one, a size line and a checkbox. A folder row shows a folder icon and
 * the number of its filtered children. checkedStates runs parallel to files and is reallocated
 * whenever setFiles swaps the list. Row and checkbox taps are forwarded to the OnItemClickListener
 * as adapter positions.
 */
package com.torlarex.libs.filepicker2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.libs.filepicker2.util.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

public class PathAdapter extends RecyclerView.Adapter<PathAdapter.ItemHolder> {
    private List<File> files;
    private Context context;
    private FileFilter fileFilter;
    /**
     * One flag per row, indexed like files. All flags are false on creation and after setFiles.
     */
    private boolean[] checkedStates;
    private boolean showChecks;
    private boolean useDefaultLayout;
    private boolean includeHidden;
    private boolean filterDirs;
    private long sizeLimit;
    private LFilePickerView.OnIconLoadListener iconLoadListener;


    public PathAdapter(List<File> files, Context context, FileFilter fileFilter,
                       boolean showChecks, boolean useDefaultLayout, boolean filterDirs,
                       boolean includeHidden, long sizeLimit) {
        this.files = files;
        this.context = context;
        this.fileFilter = fileFilter;
        this.showChecks = showChecks;
        this.includeHidden = includeHidden;
        this.sizeLimit = sizeLimit;
        this.useDefaultLayout = useDefaultLayout;
        this.filterDirs = filterDirs;

        //默认都是没有选择的
        checkedStates = new boolean[files.size()];
    }

    /**
     * 点击事件回调
     */
    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public void setOnIconLoadListener(LFilePickerView.OnIconLoadListener iconLoadListener) {
        this.iconLoadListener = iconLoadListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final File file = files.get(holder.getAdapterPosition());
        final String name = files.get(holder.getAdapterPosition()).getName();
        if (file.isFile()) {
            //文件
            holder.icon.setImageDrawable(null);
            if (iconLoadListener != null && iconLoadListener.onLoadIcon(holder.icon, file.getAbsolutePath())) {
                holder.icon.setBackgroundResource(0);
            } else {
                holder.icon.setBackgroundResource(R.mipmap.lfile_file);
            }
            holder.nameText.setText(name);
            holder.detailText.setText("" + context.getString(R.string.lfile_FileSize) + " " + FileUtils.formatFileSize(file.length()));

            //可选可不选
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            //文件夹
            holder.icon.setImageDrawable(null);
            holder.icon.setBackgroundResource(R.mipmap.lfile_folder);
            holder.nameText.setText(name);

            // 拿到显示到ui上的文件夹总共有多少文件
            List<File> list = FileUtils.getFileList(file.getAbsolutePath(),
                    fileFilter, filterDirs, includeHidden, sizeLimit);
            holder.detailText.setText("" + list.size() + " " + context.getString(R.string.lfile_LItem));

            holder.checkBox.setVisibility(View.GONE);
        }

        //是否显示多选框
        if (!showChecks) {
            holder.checkBox.setVisibility(View.GONE);
        }

        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row tap on a file flips the checkbox itself, and its change listener then
                // records the new state before the click is reported.
                if (file.isFile()) {
                    boolean checked = holder.checkBox.isChecked();
                    holder.checkBox.setChecked(!checked);
                }
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox has already toggled itself by the time this runs, so this only
                // reports the position.
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });


        // The old listener is removed first so that restoring the saved state with setChecked does
        // not call it.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checkedStates[holder.getAdapterPosition()]);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                //记录下选择的状态
                checkedStates[holder.getAdapterPosition()] = b;
            }
        });
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout follows the same default or alternate choice as the picker's own layout.
        View view = View.inflate(context, useDefaultLayout ?
                R.layout.lfile_listitem : R.layout.lfile_listitem_n, null);
        ItemHolder holder = new ItemHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }


    /**
     * LFilePickerView follows this call with notifyDataSetChanged. The new array clears every
     * check, even for files that were ticked before.
     */
    public void setFiles(List<File> files) {
        this.files = files;

        this.checkedStates = new boolean[files.size()];
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private RelativeLayout itemRoot;
        private TextView nameText;
        private TextView detailText;
        private CheckBox checkBox;

        public ItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_type);
            itemRoot = itemView.findViewById(R.id.layout_item_root);
            nameText = itemView.findViewById(R.id.tv_name);
            detailText = itemView.findViewById(R.id.tv_detail);
            checkBox = itemView.findViewById(R.id.cb_choose);
        }
    }

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
