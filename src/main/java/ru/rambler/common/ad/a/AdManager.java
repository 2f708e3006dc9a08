/*
 * Keeps the ad user id in process-wide static state, persisted in the private "AdFoxPrefs"
 * preferences under "UserID". init opens the preferences and loads the id once. AdFoxDataLoader
 * reads the id with getUserId and stores server values with setUserId. Before init, prefs is null,
 * so setUserId changes only memory.
 */
package ru.rambler.common.ad.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

@SuppressWarnings("deprecation")
public class AdManager 
{
	private static boolean initialized = false;
	
	private static boolean isEmulator = false;

	private static SharedPreferences prefs = null;

	private static String userId = null;

	public static void init(Context context) {
		// Later calls do nothing, so a context passed afterwards is ignored.
		if (!initialized) {
			initialized = true;
			
			checkEmulator();
			openPrefs(context);
			loadUserId();
		}
	}

	private static void openPrefs(Context context) {
		prefs = context.getSharedPreferences("AdFoxPrefs",
				Context.MODE_PRIVATE);
	}

	/**
	 * Clears the entire preferences file, not just UserID.
	 */
	private static void clearPrefs() {
		if (prefs != null) {
			prefs.edit().clear().commit();
		}
	}

	private static void loadUserId() {
		if (prefs != null) {
			userId = prefs.getString("UserID", null);
			Log.v("AdManager", "LOADED: UID=" + userId);
		}
	}

	private static void saveUserId() {
		if (prefs != null) {
			SharedPreferences.Editor e = prefs.edit();
			e.putString("UserID", userId);
			if (e.commit()) {
				Log.v("AdManager", "SAVED: UID=" + userId);
			}
			else {
				Log.v("AdManager", "SAVING FAILED");
			}
		}
	}

	private static void checkEmulator() {
		isEmulator = Build.PRODUCT.contains("sdk");
	}

	static String getUserId() {
		return userId;
	}

	/**
	 * null removes the id, while an id equal to the current one causes no write.
	 */
	static void setUserId(String newUid) {
		if (newUid == null) {
			if (userId != null) {
				userId = null;
				clearPrefs();
			}
		} else if (!newUid.equals(userId)) {
			userId = newUid;
			saveUserId();
		}
	}
}
