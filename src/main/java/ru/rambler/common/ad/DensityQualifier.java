/*
 * Maps a screen's densityDpi to a resource bucket name by upper bounds; for example, 213 gives
 * hdpi and 480 gives xxhdpi.
 */
package ru.rambler.common.ad;

import android.util.DisplayMetrics;

public class DensityQualifier {

    public static String getDensityQualifier(DisplayMetrics metrics){
		int densityDpi = metrics.densityDpi;
		if (densityDpi <= 120)
			return "ldpi";
		else if (densityDpi <= 160)
			return "mdpi";
		else if (densityDpi <= 240)
			return "hdpi";
		else if (densityDpi <= 320)
			return "xhdpi";
		else
			return "xxhdpi";
	}

}
