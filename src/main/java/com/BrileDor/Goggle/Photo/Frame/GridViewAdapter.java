/*
 * Adapts two parallel arrays, file paths and display names, to a grid. Each cell shows a
 * downscaled decode of the file at that index beside the name at the same index. getCount reads
 * only the path array, so the names array must be at least as long.
 */
package com.BrileDor.Goggle.Photo.Frame;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The saved images: a thumbnail of each file with its name.
 */
public class GridViewAdapter extends BaseAdapter {
	private Context mContext;
	private String[] filepath, filename;

	public GridViewAdapter(Context context, String[] filePaths, String[] fileNames) {
		mContext = context;
		filepath = filePaths;
		filename = fileNames;
	}

	public int getCount() {
		return filepath.length;
	}

	public Object getItem(int position) {
		return filepath[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View item = convertView;
		if (item == null) {
			item = LayoutInflater.from(mContext).inflate(R.layout.gridview_item, parent, false);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 4 decodes a quarter of the width and height, so a 2000x2000 file
		// becomes a 500x500 thumbnail using a sixteenth of the memory.
		options.inSampleSize = 4;
		((ImageView) item.findViewById(R.id.thumb)).setImageBitmap(
				BitmapFactory.decodeFile(filepath[position], options));
		((TextView) item.findViewById(R.id.name)).setText(filename[position]);
		return item;
	}
}
