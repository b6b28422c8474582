package com.BrileDor.Goggle.Photo.Frame;

/**
 * The fields are not final, so any class may reassign them at run time.
 */
public class Global {
	// Ad unit placeholders for the ad stand-in in stubs/
	public static String interid = "interstitial-ad-unit";
	public static String bannerid = "banner-ad-unit";
	// Publisher name for the store search in ShareImage
	public static String moreapp = "BrileDor";
}
