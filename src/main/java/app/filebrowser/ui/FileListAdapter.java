/*
 * Backs a list view with the contents of one directory at a time. loadDirectory builds a fresh
 * list of FileItem entries: an optional "." entry back to the first directory loaded, an optional
 * ".." entry, then the listed children filtered by the flags set beforehand. It swaps that list
 * into items and notifies the view, and getView then turns each entry into a recycled row showing
 * an icon and a single-line name. The filter setters only take effect on the next loadDirectory
 * call, so call them before it.
 */
package app.filebrowser.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

import app.filebrowser.drawable.ItemBackgroundDrawable;
import app.filebrowser.model.FileItem;
import app.filebrowser.res.IconData;
import app.filebrowser.util.FileUtils;
import app.filebrowser.util.ViewUtils;

public class FileListAdapter extends BaseAdapter {

	/**
	 * Entries currently shown; replaced as a whole by loadDirectory and read by position in
	 * getCount, getItem and getView.
	 */
	private ArrayList<FileItem> items = new ArrayList<FileItem>();
	
	/**
	 * Set only by the first non-null loadDirectory call and never reset, so the "." entry keeps
	 * pointing at that starting directory however far the user navigates.
	 */
	private String rootPath = null;
	private String currentPath = null;

	/**
	 * When null no extension filtering happens; when set, listing goes through the filtered
	 * FileUtils helpers.
	 */
	private String[] filterExtensions = null;
	
	private boolean directoryOnly = false;
	private boolean showRootEntry = false;
	private boolean showParentEntry = true;
	private boolean showHiddenFiles = true;
	
	private int itemHeightDp = 40;
	
	/**
	 * Decoded from IconData lazily on the first loadDirectory call, then shared by every entry of
	 * later listings.
	 */
	private Drawable rootIcon = null;
	private Drawable parentIcon = null;
	private Drawable folderIcon = null;
	private Drawable fileIcon = null;
	
	public String getCurrentPath() {
		return currentPath;
	}
	
	public boolean isShowRootEntry() {
		return showRootEntry;
	}
	
	public void setShowRootEntry(boolean showRootEntry) {
		this.showRootEntry = showRootEntry;
	}
	
	public void setShowParentEntry(boolean showParentEntry) {
		this.showParentEntry = showParentEntry;
	}
	
	public boolean isShowParentEntry() {
		return showParentEntry;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public FileItem getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id changes meaning after each reload.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Context pc = parent.getContext();
		FileListViewHolder vh = null;
		
		// A row is built only when no recycled view is offered; recycled rows carry their
		// FileListViewHolder in the tag, so the child views need no lookup.
		if (convertView == null) {
			
			LinearLayout view = new LinearLayout(pc);
			view.setBackground(new ItemBackgroundDrawable(Color.WHITE, Color.LTGRAY));
			view.setOrientation(LinearLayout.HORIZONTAL);
			view.setGravity(Gravity.CENTER_VERTICAL);
			
			int height = ViewUtils.dpToPx(pc, itemHeightDp);
			
			// AbsListView parents such as ListView expect their own LayoutParams subclass on rows,
			// so plain ViewGroup params are used only for other containers.
			if (parent instanceof AbsListView) {
				view.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, height));
			}
			else {
				view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
			}
			
			int padding = ViewUtils.dpToPx(pc, 5);
			view.setPadding(padding, padding, padding, padding);
			
			ImageView icon = new ImageView(pc);
			
			int iconSize = ViewUtils.dpToPx(pc, 30);
			icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
			// Placeholder only; the item's own icon replaces it before getView returns.
			icon.setImageResource(android.R.drawable.ic_menu_report_image);
			view.addView(icon);
			
			
			TextView label = new TextView(pc);
			// The label fills the rest of the row after a 10 dp gap, and single-line mode keeps
			// long names from spilling out of the fixed-height row.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			params.leftMargin = ViewUtils.dpToPx(pc, 10);
			label.setLayoutParams(params);
			label.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
			label.setSingleLine();
			view.addView(label);
			
			vh = new FileListViewHolder();
			vh.icon = icon;
			vh.label = label;
			
			convertView = view;
			convertView.setTag(vh);
			
		}
		else {
			vh = (FileListViewHolder)convertView.getTag();
		}
		
		// 아래 vh를 채움
		FileItem item = this.items.get(position);
		// Both views are set on every call, so nothing from a previously bound item remains on a
		// recycled row.
		vh.icon.setImageDrawable(item.getIcon());
		vh.label.setText(item.getName());
		
		return convertView;
	}
	
	public void setFilterExtensions(String[] filterExtensions) {
		this.filterExtensions = filterExtensions;
	}
	
	public void setShowHiddenFiles(boolean showHiddenFiles) {
		this.showHiddenFiles = showHiddenFiles;
	}
	
	public void setDirectoryOnly(boolean directoryOnly) {
		this.directoryOnly = directoryOnly;
	}
	
	public void loadDirectory(String path) {
		
		// A null path leaves the current listing, rootPath and currentPath unchanged.
		if (path == null) {
			return;
		}
		
		if (rootIcon == null) {
			rootIcon = ViewUtils.decodeDrawable(IconData.rootIcon());
		}
		if (parentIcon == null) {
			parentIcon = ViewUtils.decodeDrawable(IconData.parentIcon());
		}
		if (folderIcon == null) {
			folderIcon = ViewUtils.decodeDrawable(IconData.folderIcon());
		}
		if (fileIcon == null) {
			fileIcon = ViewUtils.decodeDrawable(IconData.fileIcon());
		}
		
		ArrayList<FileItem> newItems = new ArrayList<FileItem>();
		
		if (rootPath == null) {
			rootPath = path;
		}
		currentPath = path;
		
		if (showRootEntry) {
			FileItem item = new FileItem();
			item.setDirectory(true);
			item.setIcon(rootIcon);
			item.setName(".");
			item.setSize(0);
			item.setPath(rootPath);
			newItems.add(item);
		}
		if (showParentEntry) {
			// The ".." entry is omitted only at exactly "/"; its target comes from File.getParent,
			// so for "/sdcard/Music" it points at "/sdcard".
			if (!path.equals("/")) {
				FileItem item = new FileItem();
				item.setDirectory(true);
				item.setIcon(parentIcon);
				item.setName("..");
				item.setSize(0);
				item.setPath(new File(path).getParent());
				newItems.add(item);
			}
		}
		
		File[] fileList = null;
		
		// Four cases, filter or not times directoryOnly or not, each delegating to a FileUtils
		// helper with the current path.
		if (this.filterExtensions == null) {
			
			// 확장자 필터가 없는 경우 전체를 표시
			
			if (this.directoryOnly) {
				// 폴더만
				fileList = FileUtils.listDirectories(this.currentPath);
			}
			else {
				// 전부
				fileList = FileUtils.listAll(this.currentPath);
			}
		}
		else {
			
			// 확장자 필터가 있는 경우 해당 확장자만 표시
			
			if (this.directoryOnly) {
				// 폴더만
				fileList = FileUtils.listDirectoriesFiltered(this.currentPath, this.filterExtensions);
			}
			else {
				// 지정된 확장자
				fileList = FileUtils.listFiltered(this.currentPath, this.filterExtensions);
			}
		}
		
		// A null array from the helper leaves only the optional "." and ".." entries.
		if (fileList != null) {
			for (File file : fileList) {
				
				// Hidden means a name starting with a dot; the "." and ".." entries were added
				// earlier and are unaffected.
				if (!this.showHiddenFiles) {
					// 숨김 파일은 제외
					if (file.getName().startsWith(".")) {
						continue;
					}
				}
				
				FileItem item = new FileItem();
				
				boolean dir = file.isDirectory();
				
				item.setDirectory(dir);
				
				// Directories get size 0 and a one-level scan for child directories; a null
				// listFiles result counts as having none.
				if (dir) {
					item.setIcon(folderIcon);
					item.setSize(0);
					File[] files = file.listFiles(new FileFilter() {
						
						@Override
						public boolean accept(File pathname) {
							return pathname.isDirectory();
						}
					});
					item.setHasSubdirectories((files != null) && (files.length > 0));
				}
				else {
					item.setIcon(fileIcon);
					item.setSize(file.length());
				}
				
				item.setName(file.getName());
				item.setPath(file.getAbsolutePath());
				
				newItems.add(item);
				
			}
		}
		
		// The new list is fully built before items is touched, so the view never sees a
		// half-filled listing.
		this.items.clear();
		this.items.addAll(newItems);
		
		this.notifyDataSetChanged();
	}

	static private class FileListViewHolder {
		ImageView icon;
		TextView label;
	}

}
