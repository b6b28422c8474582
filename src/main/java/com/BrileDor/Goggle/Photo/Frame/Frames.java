/*
 * Shows the frames in a grid fed by ImageAdapter and, on a tap, opens PictureMenu with the tapped
 * position as the "id" extra. The photo itself does not travel in the intent; it reaches the
 * editor through CommonResources.
 */
package com.BrileDor.Goggle.Photo.Frame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

/**
 * Grid of the frames; a tap opens the editor with the chosen frame.
 */
public class Frames extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frames);

		GridView grid = (GridView) findViewById(R.id.gridview);
		grid.setAdapter(new ImageAdapter(this));
		grid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent(Frames.this, PictureMenu.class);
				// The position is the index into ImageAdapter's frame list, so it runs from 0 to 2
				// for its three entries.
				i.putExtra("id", position);
				startActivity(i);
			}
		});
	}
}
