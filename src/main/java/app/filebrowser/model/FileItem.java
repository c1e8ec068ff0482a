/*
 * Mutable holder for one directory-listing row, filled field by field through setters; only the
 * name and icon can be read back here.
 */
package app.filebrowser.model;

import android.graphics.drawable.Drawable;

/**
 * One row of a directory listing.
 */
public class FileItem {
	private String name;
	private String path;
	private long size;
	private boolean directory;
	private boolean hasSubdirectories;
	/**
	 * Icon drawable for the row; stays null until setIcon is called.
	 */
	private Drawable icon;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setDirectory(boolean directory) {
		this.directory = directory;
	}

	public void setHasSubdirectories(boolean hasSubdirectories) {
		this.hasSubdirectories = hasSubdirectories;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
}
