/*
 * Shows the files in a folder named after the app on external storage as a grid and opens a tapped
 * one in Fullimage. onCreate creates the folder, builds the path and name arrays and the adapter;
 * onRestart rebuilds them so the grid follows the folder's contents. The item click listener reads
 * the static FilePathStrings by position, so it always uses whichever array was built last. A
 * banner ad is added to mainLayout, and interstitials run through loadAds.
 */
package com.BrileDor.Goggle.Photo.Frame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class YourCreations extends Activity {
	GridView gv;
	GridViewAdapter adapter;
	/**
	 * Static so the static SetTEXTNOFAV can reach it; it holds the view of whichever instance ran
	 * onCreate last.
	 */
	static LinearLayout txt_nofav;

	public File[] listFile;
	File file;
	/**
	 * Indexed in step with FileNameStrings and with the adapter's positions; replaced on every
	 * rebuild.
	 */
	public static String FilePathStrings[];
	public String FileNameStrings[];

	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yourcreations);

		// Create an ad.
		AdView mAdView = new AdView(this);
		mAdView.setAdUnitId(Global.bannerid);
		mAdView.setAdSize(AdSize.BANNER);

		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.mainLayout);
		// Full width and only as tall as the loaded ad; with no placement rules it sits at the
		// top-left of mainLayout.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams. MATCH_PARENT,
		        RelativeLayout.LayoutParams. WRAP_CONTENT
		);
		layout.addView(mAdView,params);
		
		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		mAdView.loadAd(adRequest);

		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Global.interid);
		adRequest1 = new AdRequest.Builder().build();

		txt_nofav = (LinearLayout)findViewById(R.id.ll_nofav);

		// When storage is not mounted, file stays null and the listing below falls to the empty
		// branch.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG)
					.show();
		else {
			Log.i("in else of sd card found", "else");
			// For example, the external storage root followed by a separator and the app name;
			// mkdirs also creates missing parent folders.
			file = new File(Environment.getExternalStorageDirectory()
					+ File.separator
					+ getApplicationContext().getString(R.string.app_name)
							.toString());
			file.mkdirs();
		}
		// listing all the files of the app's directory; with no folder or no listing it is empty
		if (file != null && file.isDirectory()) {
			Log.i("in if of isdirectory", "if");
			// listFiles returns null on an I/O error and gives no defined order.
			listFile = file.listFiles();
			if (listFile == null)
				listFile = new File[0];
			FilePathStrings = new String[listFile.length];
			FileNameStrings = new String[listFile.length];

			for (int i = 0; i < listFile.length; i++) {
				FilePathStrings[i] = listFile[i].getAbsolutePath();
				FileNameStrings[i] = listFile[i].getName();
			}
		} else {
			listFile = new File[0];
			FilePathStrings = new String[0];
			FileNameStrings = new String[0];
		}
		// onCreate only shows the notice; onRestart is where it is hidden again.
		if (listFile.length == 0) {
			SetTEXTNOFAV();
		}
		gv = (GridView) findViewById(R.id.gridview);
		adapter = new GridViewAdapter(YourCreations.this, FilePathStrings,
				FileNameStrings);
		gv.setAdapter(adapter);

		gv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The decoded bitmap is stored in the shared static before Fullimage starts;
				// decodeFile gives null for a file it cannot decode.
				CommonResources.bmp = BitmapFactory.decodeFile(FilePathStrings[position]);
				
				Intent i = new Intent(YourCreations.this, Fullimage.class);
				// passing the image path
				i.putExtra("path", FilePathStrings[position]);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				loadAds();
			}
		});
	}

	/**
	 * SelectOption is brought to the top with activities above it cleared, then
	 * super.onBackPressed finishes this screen.
	 */
	public void onBackPressed() {
		Intent i = new Intent(YourCreations.this, SelectOption.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		loadAds();

		super.onBackPressed();
	}

	/**
	 * Compresses the bitmap to JPEG at quality 100 into a byte stream, inserts the bitmap into
	 * MediaStore titled "Title", and parses the returned string into a Uri.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(),
				inImage, "Title", null);
		return Uri.parse(path);
	}

	/**
	 * Needs txt_nofav set by onCreate; it only makes the notice visible.
	 */
	public static void SetTEXTNOFAV() {
		txt_nofav.setVisibility(View.VISIBLE);

	}
	/**
	 * Built in onCreate and shared by every loadAds call.
	 */
	InterstitialAd interstitialAds;
	AdRequest adRequest1;

	@Override
	protected void onRestart() {
		super.onRestart();
		// Repeats the listing from onCreate so files saved while this screen was stopped appear.
		if (file != null && file.isDirectory()) {
			Log.i("in if of isdirectory", "if");
			listFile = file.listFiles();
			if (listFile == null)
				listFile = new File[0];
			FilePathStrings = new String[listFile.length];
			FileNameStrings = new String[listFile.length];

			for (int i = 0; i < listFile.length; i++) {
				FilePathStrings[i] = listFile[i].getAbsolutePath();
				FileNameStrings[i] = listFile[i].getName();
			}
		} else {
			listFile = new File[0];
			FilePathStrings = new String[0];
			FileNameStrings = new String[0];
		}
		// The else branch hides the notice once the folder has files again.
		if (listFile.length == 0) {
			SetTEXTNOFAV();
		} else {
			txt_nofav.setVisibility(View.GONE);
		}

		// A fresh adapter replaces the old one so the grid shows the rebuilt arrays.
		adapter = new GridViewAdapter(YourCreations.this, FilePathStrings,
				FileNameStrings);
		gv.setAdapter(adapter);
		loadAds();
	}

	/**
	 * Requests a new interstitial each time and shows it only if one is already loaded when
	 * isLoaded is checked.
	 */
	public void loadAds() {
		interstitialAds.loadAd(adRequest1);
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}
	}
}
