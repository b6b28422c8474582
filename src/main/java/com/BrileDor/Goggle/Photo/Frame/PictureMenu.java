/*
 * Runs the photo-editing screen. It shows the picture from CommonResources.bmA inside a frame
 * layout, lets the user apply ImageFilters effects to it, and saves the composed frame as a PNG.
 * Effect buttons go through buttonClicked, which filters bitmapA and passes the result to
 * saveBitmap; saveBitmap displays it and snapshots the frame layout into
 * CommonResources.lastcreateimage. The save button and the back key both take a fresh snapshot and
 * ask for confirmation. On OK they write a timestamped file, register it with the media scanner
 * and open ShareImage. Most clicks also call loadAds, which requests an interstitial ad and may
 * show one.
 */
package com.BrileDor.Goggle.Photo.Frame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Screen locked to landscape. Several fields are static, so the displayed view, the saved file and
 * the shared bitmaps are held at class level rather than per instance.
 */
public class PictureMenu extends Activity {
	/**
	 * onActivityResult compares incoming results against this request code, so it must match the
	 * code used when the camera capture was started.
	 */
	private static final int CAMERA_REQUEST = 1888;
	LinearLayout editmenu, effectviewmenu;
	ImageView effects, frame, done, save, home, reflaction;
	/**
	 * Assigned in onCreate and given a new bitmap by every filter, restore or camera result.
	 */
	static ImageView mainimg;
	/**
	 * Folder path built in onCreate; ensureSDCardAccess creates it, and every saved PNG is written
	 * inside it.
	 */
	private String mScreenshotPath;
	static Boolean for_reflection = false;
	public static final double PI = 3.14159;
	public static final double HALF_CIRCLE_DEGREE = 180;
	public static final double FULL_CIRCLE_DEGREE = 360;
	public static final double RANGE = 256;
	Uri mImageCaptureUri;
	/**
	 * Code of the last chosen effect: buttonClicked stores 3 to 23, and asyncall.doInBackground
	 * branches on it, but only value 2 runs a filter there.
	 */
	int appyeffects = 1;
	ImageView brigtness, contrast, blur;
	SeekBar seekBar_bri, seekBar_contrast, seekBar_blur,
			seekBar_color, seekBar_posterize, seekBar_sephia,
			seekBar_Grayscale, seekBar_saturation;
	Button btn_bri_ok, btn_blur_ok, btn_color_ok, btn_posterize_ok,
			btn_sephia_ok, btn_Grayscale_ok, btn_saturation_ok,btn_sephia_cancel,
			btn_Grayscale_cancel,btn_contrast_ok,btn_reflection_apply,btn_reflection_cancel;

	/**
	 * Created and shown by asyncall.onPreExecute and dismissed in onPostExecute, which null-checks
	 * it first.
	 */
	ProgressDialog pdLoading; 
	LinearLayout layout_bri, layout_reflection, layout_contrast, layout_blur,
			layout_color, layout_posterize, layout_sephia,
			layout_Grayscale, layout_hue;
	Bitmap bit_origional;
	static File file;
	static Bitmap bitmap, sharebitmap;
	Bitmap bitmap_original;
	/**
	 * Source image for every filter; buttonClicked never reassigns it. Each effect therefore
	 * starts from the same picture, so choosing emboss and then invert gives plain invert, not the
	 * two combined.
	 */
	Bitmap bitmapA;
	ImageLoader imageLoader;
	FrameLayout lastimage;
    Bitmap bitmap_grow;
	DisplayImageOptions options;
	String curentDateandTime;

	AdRequest adRequest1;
	InterstitialAd interstitialAds;
	/**
	 * Set to true only when a camera result arrives successfully in onActivityResult.
	 */
	Boolean selectimgflg = false;
	TextView grayscale, posterize, saturation, sephia,color_change;

	@SuppressLint({ "NewApi", "ShowToast" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picturemenu);

		imageLoader = ImageLoader.getInstance();
		// Frame thumbnails are cached in memory and on disk, and separate drawables stand in for
		// an empty URI, a failed load and a load in progress.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
			    .cacheOnDisc(true).resetViewBeforeLoading(true)
			    .showImageForEmptyUri(R.drawable.ic_empty)
			    .showImageOnFail(R.drawable.ic_error)
			    .showImageOnLoading(R.drawable.ic_launcher).build();

		interstitialAds = new InterstitialAd(this);
		// The ad unit id comes from Global.interid; adRequest1 is built once below and reused by
		// every loadAds call.
		interstitialAds.setAdUnitId(Global.interid);

		// Create ad request.
		adRequest1 = new AdRequest.Builder().build();


		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Resolves to the external storage root plus the app_name string, for example
		// "<root>/Name"; the save handlers append "/<timestamp>.png".
		this.mScreenshotPath = Environment.getExternalStorageDirectory() + "/"
				+ getApplicationContext().getString(R.string.app_name).toString();
		Log.d("mScreenshotPath", "" + mScreenshotPath);

		editmenu = (LinearLayout) findViewById(R.id.editmenu);
		effectviewmenu = (LinearLayout) findViewById(R.id.effectviewmenu);

		lastimage = (FrameLayout) findViewById(R.id.fl_lastimage);

		effects = (ImageView) findViewById(R.id.effects);
		// Switches the toolbar from the edit menu to the effects menu; the done button below
		// switches it back.
		effects.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadAds();
				editmenu.setVisibility(View.GONE);
				effectviewmenu.setVisibility(View.VISIBLE);
			}
		});
		mainimg = (ImageView) findViewById(R.id.mainimg);
		mainimg.setOnTouchListener(new TouchWithRotate());
		
		// The launching intent must carry extras, because the "id" check below reads from this
		// bundle without a null check.
		Bundle bundle = getIntent().getExtras();
		frame=(ImageView) findViewById(R.id.frame);
		frame.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Opens the frame picker on top of this screen, so this activity stays on the back
				// stack.
				Intent i=new Intent(PictureMenu.this,Frames.class);
				startActivity(i);
				loadAds();
			}
		});
		
		
		done=(ImageView) findViewById(R.id.done);
		done.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				loadAds();
				editmenu.setVisibility(View.VISIBLE);
				effectviewmenu.setVisibility(View.GONE);
				
			}
		});

		// Only when an "id" extra is present does this pick a frame thumbnail by that index from
		// ImageAdapter.mThumbIds, load it asynchronously into frameimg and take bitmapA from
		// CommonResources.bmA; otherwise bitmapA stays unset.
		if (bundle.get("id") != null) {
			int position = bundle.getInt("id");
			Log.i("pos", ""+position);

			ImageAdapter imageAdapter = new ImageAdapter(this);
			ImageView frameimg=(ImageView) findViewById(R.id.frameimg);
			imageLoader.displayImage(imageAdapter.mThumbIds[position],frameimg, options);
			Log.i("frameset", "frame");
			
	bitmapA = CommonResources.bmA;
	mainimg.setImageBitmap(bitmapA);
			}
			

		

		save = (ImageView) findViewById(R.id.save);
		save.setOnClickListener(new OnClickListener() {
			@SuppressLint("SimpleDateFormat")
			public void onClick(View v) {
				loadAds();
				// Enabling and then building the drawing cache lets getDrawingCache return one
				// bitmap of the whole frame layout as rendered, with the frame image and the photo
				// composed together.
				lastimage.setDrawingCacheEnabled(true);
				lastimage.buildDrawingCache();
                Bitmap bm = lastimage.getDrawingCache();
				
				// Published before the dialog opens, because the OK handler reads the image back
				// from here when writing the file.
				CommonResources.lastcreateimage = bm;
			
			


				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						PictureMenu.this);

				// set title
				alertDialogBuilder.setTitle("Save");

				// set dialog message
				alertDialogBuilder
						.setMessage("Would you like to save?")
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										// Stays false if the folder can't be created, the stream
										// can't open, compress returns false or an IO error
										// occurs; each of these leads to the error toast and an
										// early return, which skips the scan and the share screen.
										boolean saved = false;
										if (ensureSDCardAccess()) {
											System.runFinalization();
											Runtime.getRuntime().gc();
											// Names the file after the current time to the second,
											// in the pattern yyyyMMdd_HHmmss, with ".png"
											// appended.
											SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
										     curentDateandTime = sdf.format(new Date());
											file = new File(mScreenshotPath
													+ "/"+curentDateandTime+".png");
											try {
												System.runFinalization();
												Runtime.getRuntime().gc();
												FileOutputStream fos = new FileOutputStream(
														file);
												Bitmap mysave = CommonResources.lastcreateimage;
												// PNG is lossless, so Android ignores the quality
												// value of 100 for this format; compress returns
												// whether the write succeeded.
												saved = mysave.compress(
														Bitmap.CompressFormat.PNG,
														100, fos);
												fos.close();
											} catch (FileNotFoundException e1) {
											} catch (IOException e2) {
											}
										}
										if (!saved) {
											Toast.makeText(PictureMenu.this, "Error! Image not saved!", Toast.LENGTH_LONG).show();
											return;
										}
										// Asks the media scanner to index the new file so gallery
										// apps can list it; the callback only logs the path and
										// the resulting URI.
										MediaScannerConnection
												.scanFile(
														PictureMenu.this,
														new String[] { file.getPath() },
														null,
														new MediaScannerConnection.OnScanCompletedListener() {

															public void onScanCompleted(
																	String path,
																	Uri uri) {
																Log.i("ExternalStorage",
																		"Scanned "
																				+ path
																				+ ":");
																Log.i("ExternalStorage",
																		"-> uri="
																				+ uri);
															}
														});
										// Only reached after a successful write.
										Intent intent = new Intent(PictureMenu.this,ShareImage.class);
										startActivity(intent);
									}
								})
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										dialog.dismiss();

									}
								});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();


			}
		});
		home = (ImageView) findViewById(R.id.home);
		home.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(PictureMenu.this,
						SelectOption.class);
				// If SelectOption is already on the back stack, CLEAR_TOP finishes every activity
				// above it, including this one, instead of stacking a new copy.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				loadAds();

			}
		});

	}

	/**
	 * Has the public void (View) shape Android uses for click handlers declared in layout XML.
	 * Compares the view id against each effect id, and the first match runs one filter on bitmapA
	 * with fixed arguments and hands the result to saveBitmap. An unmatched id only shows the
	 * toast.
	 */
	public void buttonClicked(View v) {
		Toast.makeText(this, "Processing...", Toast.LENGTH_SHORT).show();
		ImageFilters imgFilter = new ImageFilters();

		if (v.getId() == R.id.original) {
            // Restores CommonResources.bmA_original directly, without saveBitmap, so
            // lastcreateimage keeps the last filtered snapshot until the next save or back press
            // rebuilds it.
            bitmap_original = CommonResources.bmA_original;
			mainimg.setImageBitmap(bitmap_original);
			
		} else if (v.getId() == R.id.effect_black) {
			saveBitmap(imgFilter.applyBlackFilter(bitmapA, this),
					"effect_black");
		}
		else if (v.getId() == R.id.effect_boost_1) {
			appyeffects = 3;
			saveBitmap(imgFilter.applyBoostEffect(bitmapA, 1, 40), "effect_boost_1");
		} else if (v.getId() == R.id.effect_boost_2) {
			appyeffects = 4;
			saveBitmap(imgFilter.applyBoostEffect(bitmapA, 2, 30), "effect_boost_2");
		}
		else if (v.getId() == R.id.effect_boost_3) {
			appyeffects = 5;
			saveBitmap(imgFilter.applyBoostEffect(bitmapA, 3, 67),
					"effect_boost_3");
		} else if (v.getId() == R.id.effect_brightness) {
			appyeffects = 6;
			saveBitmap(imgFilter.applyBrightnessEffect(bitmapA, 80), "effect_brightness");
		} else if (v.getId() == R.id.effect_color_red) {
			appyeffects = 7;
			saveBitmap(imgFilter.applyColorFilterEffect(bitmapA, 255, 0, 0),
					"effect_color_red");
		}
		else if (v.getId() == R.id.effect_color_green) {
			appyeffects = 8;
			saveBitmap(imgFilter.applyColorFilterEffect(bitmapA, 0, 255, 0),
					"effect_color_green");
		} else if (v.getId() == R.id.effect_color_blue) {
			appyeffects = 9;
			saveBitmap(imgFilter.applyColorFilterEffect(bitmapA, 0, 0, 255),
					"effect_color_blue");
		} else if (v.getId() == R.id.effect_color_depth_64) {
			appyeffects = 10;
			saveBitmap(imgFilter.applyDecreaseColorDepthEffect(bitmapA,64),
					"effect_color_depth_64");
		}
		else if (v.getId() == R.id.effect_color_depth_32) {
			appyeffects = 11;
			saveBitmap(imgFilter.applyDecreaseColorDepthEffect(bitmapA,32),
					"effect_color_depth_32");
		} else if (v.getId() == R.id.effect_contrast) {
			appyeffects = 12;
			saveBitmap(imgFilter.applyContrastEffect(bitmapA ,70),
					"effect_contrast");
		} else if (v.getId() == R.id.effect_emboss) {
			appyeffects = 13;
			// execute calls onPreExecute, which shows the loading dialog, before it returns. The
			// filter on the next line then runs here on the calling thread, and onPostExecute
			// dismisses the dialog once the background step completes.
			asyncall as=new asyncall();
			as.execute();
			saveBitmap(imgFilter.applyEmbossEffect(bitmapA),
					"effect_emboss");
		}
		else if (v.getId() == R.id.effect_engrave) {
			appyeffects = 14;
			asyncall as=new asyncall();
			as.execute();
			saveBitmap(imgFilter.applyEngraveEffect(bitmapA),
					"effect_engrave");
		} else if (v.getId() == R.id.effect_flea) {
			appyeffects = 15;

			asyncall as=new asyncall();
			as.execute();
			saveBitmap(imgFilter.applyFleaEffect(bitmapA),
					"effect_flea");
		}
		else if (v.getId() == R.id.effect_gaussian_blue) {
			appyeffects = 16;

			asyncall as=new asyncall();
			as.execute();
		
			saveBitmap(imgFilter.applyGaussianBlurEffect(bitmapA),
					"effect_gaussian_blue");
		}
		else if (v.getId() == R.id.effect_gamma) {
			appyeffects = 17;

			asyncall as=new asyncall();
			as.execute();
			saveBitmap(imgFilter.applyGammaEffect(bitmapA, 1.8, 1.8, 1.8),
					"effect_gamma");
		}
		else if (v.getId() == R.id.effect_grayscale) {
			appyeffects = 18;

			asyncall as=new asyncall();
			as.execute();
			saveBitmap(imgFilter.applyGreyscaleEffect(bitmapA),
					"effect_grayscale");
		} else if (v.getId() == R.id.effect_hue) {
			appyeffects = 19;

			asyncall as=new asyncall();
			as.execute();
			saveBitmap(imgFilter.applyHueFilter(bitmapA,2),
					"effect_hue");
		}
		else if (v.getId() == R.id.effect_invert) {
			appyeffects = 20;

			asyncall as=new asyncall();
			as.execute();
			saveBitmap(imgFilter.applyInvertEffect(bitmapA),
					"effect_invert");
		} else if (v.getId() == R.id.effect_mean_remove) {
			appyeffects = 21;

			asyncall as=new asyncall();
			as.execute();
			saveBitmap(imgFilter.applyMeanRemovalEffect(bitmapA),
					"effect_mean_remove");
		}
		else if (v.getId() == R.id.effect_round_corner) {
			appyeffects = 22;

			asyncall as=new asyncall();
			as.execute();
			saveBitmap(imgFilter.applyRoundCornerEffect(bitmapA, 45),
					"effect_round_corner");
		} else if (v.getId() == R.id.effect_saturation) {
			appyeffects = 23;

			asyncall as=new asyncall();
			as.execute();
			saveBitmap(imgFilter.applySaturationFilter(bitmapA,1),
					"effect_saturation");
		}
		
		else if (v.getId() == R.id.effect_sepia) {
			// The three sepia variants share the first numeric argument of 10 and differ only in
			// the three decimal factors passed after it.
			saveBitmap(imgFilter.applySepiaToningEffect(bitmapA, 10, 1.5, 0.6, 0.12),
					"effect_sepia");
		}
		else if (v.getId() == R.id.effect_sepia_green) {
			saveBitmap(imgFilter.applySepiaToningEffect(bitmapA, 10, 0.88,2.45, 1.43),
					"effect_sepia_green");
		}
		else if (v.getId() == R.id.effect_sepia_blue) {
			saveBitmap(imgFilter.applySepiaToningEffect(bitmapA, 10, 1.2, 0.87, 2.1),
					"effect_sepia_blue");
		}
		else if (v.getId() == R.id.effect_smooth) {
			saveBitmap(imgFilter.applySmoothEffect(bitmapA,100),
					"effect_smooth");
		}
		else if (v.getId() == R.id.effect_sheding_cyan) {
			// The three shading variants differ only in the Color constant passed.
			saveBitmap(imgFilter.applyShadingFilter(bitmapA, Color.CYAN),
					"effect_sheding_cyan");
		}
		
		 else if (v.getId() == R.id.effect_sheding_yellow) {
				saveBitmap(imgFilter.applyShadingFilter(bitmapA, Color.YELLOW),
						"effect_sheding_yellow");
			}
		 else if (v.getId() == R.id.effect_sheding_green) {
				saveBitmap(imgFilter.applyShadingFilter(bitmapA, Color.GREEN),
						"effect_sheding_green");
			}
		
		 else if (v.getId() == R.id.effect_tint) {
				saveBitmap(imgFilter.applyTintEffect(bitmapA,100),
						"effect_tint");
			}


	}

	/**
	 * Writes no file, despite its name. It displays bmp, rebuilds the frame layout's drawing cache
	 * and publishes that snapshot as sharebitmap and CommonResources.lastcreateimage. Any
	 * exception is printed and swallowed, and if it happens before the last assignment,
	 * lastcreateimage keeps its previous snapshot.
	 */
	private void saveBitmap(Bitmap bmp, String fileName) {
		try {
			mainimg.setImageBitmap(bmp);
			
			lastimage.buildDrawingCache();
			sharebitmap = lastimage.getDrawingCache();
			CommonResources.lastcreateimage = sharebitmap;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * True when the folder already exists or mkdirs creates it along with any missing parents;
	 * false makes both save handlers skip the write and show the error toast.
	 */
	private boolean ensureSDCardAccess() {
		File file = new File(mScreenshotPath);
		return file.exists() || file.mkdirs();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for CAMERA_REQUEST is handled. The image comes from the "data"
		// extra, and any exception, such as a missing extra, is swallowed and leaves the view as
		// it was.
		if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
			try {
				selectimgflg=true;
				Bitmap photo = (Bitmap) data.getExtras().get("data");
				mainimg.setImageBitmap(photo);
				// Reads the bitmap back from the view's drawable and keeps it in bit_origional.
				bit_origional=((BitmapDrawable)mainimg.getDrawable()).getBitmap();
			} catch (Exception e) {
			}
			}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back, takes the same snapshot and shows the same save dialog as the save button,
		// except that Cancel here also finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Pass a non-back key on so the default handler does not close the activity
			keyCode = KeyEvent.KEYCODE_1;
			lastimage.setDrawingCacheEnabled(true);
			lastimage.buildDrawingCache();
            Bitmap bm = lastimage.getDrawingCache();
			
			CommonResources.lastcreateimage = bm;

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					PictureMenu.this);

			// set title
			alertDialogBuilder.setTitle("Save");

			// set dialog message
			alertDialogBuilder
					.setMessage("Would you like to save?")
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog, int id) {
									boolean saved = false;
									if (ensureSDCardAccess()) {
										System.runFinalization();
										Runtime.getRuntime().gc();
								       SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
										 curentDateandTime = sdf.format(new Date());
										file = new File(mScreenshotPath
												+ "/"+curentDateandTime+".png");
										try {
											System.runFinalization();
											Runtime.getRuntime().gc();
											FileOutputStream fos = new FileOutputStream(
													file);
											Bitmap mysave = CommonResources.lastcreateimage;
											saved = mysave.compress(
													Bitmap.CompressFormat.PNG,
													100, fos);
											fos.close();
										} catch (FileNotFoundException e1) {
										} catch (IOException e2) {
										}
									}
									if (!saved) {
										Toast.makeText(PictureMenu.this, "Error! Image not saved!", Toast.LENGTH_LONG).show();
										return;
									}
									MediaScannerConnection
											.scanFile(
													PictureMenu.this,
													new String[] { file.getPath() },
													null,
													new MediaScannerConnection.OnScanCompletedListener() {

														public void onScanCompleted(
																String path,
																Uri uri) {
															Log.i("ExternalStorage",
																	"Scanned "
																			+ path
																			+ ":");
															Log.i("ExternalStorage",
																	"-> uri="
																			+ uri);
														}
													});
									 Intent intent = new Intent(PictureMenu.this,ShareImage.class);
									 startActivity(intent);

								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog, int id) {
									dialog.dismiss();
									// Closes the screen; the save button's Cancel only dismisses
									// the dialog.
									finish();

								}
							});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

           
			// show it
			alertDialog.show();

		}
		// Returning true marks every key event as handled here, whatever the superclass returned.
		super.onKeyDown(keyCode, event);
		return true;

	}

	@Override
	public void onBackPressed() {
		
		// Runs the default back handling first and then requests an ad.
		super.onBackPressed();
		loadAds();
	}

	@Override
	protected void onRestart() {
	
		super.onRestart();
		// Runs each time the activity comes back from being stopped, for example on return from
		// the frame picker or the share screen.
		loadAds();
	}
	

	/**
	 * loadAd starts an asynchronous request, so isLoaded reports on an ad that an earlier call has
	 * already finished loading; the first call normally shows nothing.
	 */
	public void loadAds() {
		interstitialAds.loadAd(adRequest1);
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}

	}
	
	/**
	 * Wrapper whose main visible effect is the progress dialog. onPreExecute creates a new
	 * non-cancelable, indeterminate dialog and replaces pdLoading, and onPostExecute dismisses it
	 * if it is still showing.
	 */
	private class asyncall extends AsyncTask<Void, Void, Void> {
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (pdLoading != null) {
				if (pdLoading.isShowing()) {
					pdLoading.dismiss();
				}
			}

		}

		protected void onPreExecute() {
			super.onPreExecute();
			pdLoading = new ProgressDialog(PictureMenu.this);
			pdLoading.setMessage("\tLoading Effect...");
			pdLoading.setIndeterminate(true);
			pdLoading.setCancelable(false);
			pdLoading.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			 // Every appyeffects value except 2 falls through an empty branch to return null, so
			 // the task completes at once and its dialog is dismissed.
			 ImageFilters imgFilter = new ImageFilters();

			if (appyeffects == 1) {

			} else if (appyeffects == 2) {
				saveBitmap(imgFilter.applyBlackFilter(bitmapA,
						PictureMenu.this), "effect_black");
			}
			else if (appyeffects == 3) {
			
			}
			else if (appyeffects == 4) {
			
			} 
			else if (appyeffects == 5) {
			
			} 
			else if (appyeffects == 6) {

			}
			else if (appyeffects == 7) {
			
			} 
			else if (appyeffects == 8) {
				
			} 
			else if (appyeffects == 9) {
			}
			else if (appyeffects == 10) {
			} 
			else if (appyeffects == 11) {
			
			} 
			else if (appyeffects == 12) {
			} 
			else if (appyeffects == 13) {
	 		} 
			else if (appyeffects == 14) {
				} 
			else if (appyeffects == 15) {
			} 
			else if (appyeffects == 16) {
			} 
			else if (appyeffects == 17) {
			} 
			else if (appyeffects == 18) {
		
			} 
			else if (appyeffects == 19) {
				
			} 
			else if (appyeffects == 20) {
			
			}
			else if (appyeffects == 21) {
			
			} 
			else if (appyeffects == 22) {

			} 
			else if (appyeffects == 23) {
			} 
			else if (appyeffects == 24) {
			} 
			else if (appyeffects == 25) {
			} 
			else if (appyeffects == 26) {
			} 
			else if (appyeffects == 27) {
			} 
			else if (appyeffects == 28) {
			} 
			else if (appyeffects == 29) {
			} 
			else if (appyeffects == 30) {
			} 
			else if (appyeffects == 31) {
			} 
			// AsyncTask with a Void result type must still return a value, and null is the only
			// one possible.
			return null;
		}

	}

}
