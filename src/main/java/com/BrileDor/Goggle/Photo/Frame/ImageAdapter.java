package com.BrileDor.Goggle.Photo.Frame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The frames, as ImageLoader URIs of their drawables.
 */
public class ImageAdapter extends BaseAdapter {
	private Context mContext;

	public String[] mThumbIds = { "drawable://" + R.drawable.frame1,
			"drawable://" + R.drawable.frame2, "drawable://" + R.drawable.frame3 };

	public ImageAdapter(Context c) {
		mContext = c;
	}

	public int getCount() {
		return mThumbIds.length;
	}

	public Object getItem(int position) {
		return mThumbIds[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(mContext);
			// Cells are fixed at 160 by 120 pixels, and FIT_XY stretches each frame to fill the
			// cell whatever its aspect ratio.
			imageView.setLayoutParams(new AbsListView.LayoutParams(160, 120));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		ImageLoader.getInstance().displayImage(mThumbIds[position], imageView);
		return imageView;
	}
}
