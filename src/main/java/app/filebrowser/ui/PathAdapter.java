/*
 * Splits an absolute path into breadcrumb segments for a horizontal list. setPath rebuilds the
 * segment list with a "ROOT" label first, and getView shows each label followed by a separator
 * icon. getItem rebuilds the path prefix that ends at a segment, so the same list drives both
 * display and navigation.
 */
package app.filebrowser.ui;

import android.content.Context;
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

import java.util.LinkedList;

import app.filebrowser.res.IconData;
import app.filebrowser.util.ViewUtils;

public class PathAdapter extends BaseAdapter {

	private LinkedList<String> segments = new LinkedList<String>();
	
	private Drawable segmentIcon = null;

	/**
	 * path must be non-null, because equals is called on it.
	 */
	public void setPath(String path) {
		
		if (segmentIcon == null) {
			segmentIcon = ViewUtils.decodeDrawable(IconData.separatorIcon());
		}
		
		this.segments.clear();
		
		// Everything after the first slash is split on "/": "/sdcard/Music" gives [sdcard, Music],
		// and after "ROOT" is prepended the list is [ROOT, sdcard, Music]. String.split drops
		// trailing empty strings, so a trailing slash adds no empty segment.
		if (!path.equals("/")) {
			String fullPath = path;
			int index = fullPath.indexOf("/");
			fullPath = fullPath.substring(index + 1);
			String[] items = fullPath.split("/");
			for (String item : items) {
				this.segments.add(item);
			}
		}
		
		this.segments.addFirst("ROOT");
		
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return segments.size();
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public String getItem(int position) {
		// Position 0 is the root; other positions join segments 1 through position, each followed
		// by a slash, so for [ROOT, sdcard, Music] position 2 returns "/sdcard/Music/".
		if (position == 0) {
			return "/";
		}
		String path = "/";
		for (int i = 1; i <= position; i++) {
			path += segments.get(i) + "/";
		}
		return path;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Context pc = parent.getContext();
		PathViewHolder vh = null;
		
		if (convertView == null) {
			
			LinearLayout view = new LinearLayout(pc);
			view.setOrientation(LinearLayout.HORIZONTAL);
			view.setGravity(Gravity.CENTER_VERTICAL);
			if (parent instanceof AbsListView) {
				view.setLayoutParams(
						new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
			else {
				view.setLayoutParams(
						new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
			
			TextView label = new TextView(pc);
			label.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			label.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
			int padding = ViewUtils.dpToPx(pc, 5);
			label.setPadding(padding, 0, padding, 0);
			
			view.addView(label);
			
			ImageView icon = new ImageView(pc);
			LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(ViewUtils.dpToPx(pc, 20), LayoutParams.MATCH_PARENT);
			icon.setLayoutParams(iconParams);
			
			view.addView(icon);
			
			vh = new PathViewHolder();
			vh.label = label;
			vh.icon = icon;
			
			convertView = view;
			convertView.setTag(vh);
		}
		else {
			vh = (PathViewHolder)convertView.getTag();
		}
		
		vh.label.setText(segments.get(position));
		
		// Every segment, the last one included, gets the same separator icon.
		vh.icon.setImageDrawable(segmentIcon);
		
		return convertView;
	}

	static private class PathViewHolder {
		TextView label;
		ImageView icon;
	}
}
