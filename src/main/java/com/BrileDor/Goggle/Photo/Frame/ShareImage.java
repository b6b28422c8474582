/*
 * Shows the most recently created picture from CommonResources.lastcreateimage on a screen locked
 * to landscape, with buttons to share it, browse the publisher's other apps, open YourCreations,
 * or go back to SelectOption. Sharing sends PictureMenu.file, a different static from the
 * displayed bitmap, through an ACTION_SEND chooser. Most button handlers, the back key and
 * onRestart call loadAds, which reuses the one interstitial and request built in onCreate.
 */
package com.BrileDor.Goggle.Photo.Frame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ShareImage extends Activity {

	ImageView shareimage, share, moreapps, folder, home;
	Bitmap bitmap_last;
	/**
	 * Created in onCreate and reused by every loadAds call, so loadAds must not run before
	 * onCreate.
	 */
	InterstitialAd interstitialAds;
	AdRequest adRequest1;

	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.shareimage);

		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Global.interid);
		adRequest1 = new AdRequest.Builder().build();

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		shareimage = (ImageView) findViewById(R.id.shareimage);
		share = (ImageView) findViewById(R.id.share_image);

		moreapps = (ImageView) findViewById(R.id.moreapps);

		moreapps.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The market scheme asks the Play Store app for a publisher search on
				// Global.moreapp; if no app handles it, the catch below shows a toast instead of
				// crashing.
				Uri uri = Uri.parse("market://search?q=pub:"+Global.moreapp);
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(ShareImage.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
				}
				loadAds();
			}
		});

		// If this static is null, setImageBitmap(null) leaves the ImageView empty.
		bitmap_last = CommonResources.lastcreateimage;

		shareimage.setImageBitmap(bitmap_last);
		share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				loadAds();
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("image/png");

				// The text reads "-Download Free Application(", the app name, a newline, then "("
				// with the store link built from this package name and ")".
				sendIntent.putExtra(
						Intent.EXTRA_TEXT,
						"-Download Free Application("
								+ getApplicationContext().getResources().getString(R.string.app_name) + "\n" + "(https://play.google.com/store/apps/details?id="
								+ getPackageName() + ")");

				sendIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(PictureMenu.file));
				startActivityForResult(sendIntent, 0);

			}
		});

		folder = (ImageView) findViewById(R.id.folder);

		folder.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(ShareImage.this, YourCreations.class);
				startActivity(i);
				loadAds();
			}
		});
		home = (ImageView) findViewById(R.id.home);
		
		home.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(ShareImage.this, SelectOption.class);
				// CLEAR_TOP finishes any activities above an existing SelectOption so it comes
				// back to the top.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				loadAds();

			}
		});
		
	}

	@Override
	public void onBackPressed() {

		// Frames is started first, then super.onBackPressed finishes this screen.
		Intent i = new Intent(ShareImage.this, Frames.class);
		startActivity(i);

		super.onBackPressed();
		loadAds();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		loadAds();
	}

	/**
	 * Starts a load on each call but shows the interstitial only when one is already loaded at the
	 * moment of the check.
	 */
	public void loadAds() {
		interstitialAds.loadAd(adRequest1);
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}
	}

}
