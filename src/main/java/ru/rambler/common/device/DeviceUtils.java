package ru.rambler.common.device;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Device identity helpers.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * The device's ANDROID_ID.
     *
     * @throws IllegalStateException when the device reports no id
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            throw new IllegalStateException("No ANDROID_ID on this device");
        }
        return androidId;
    }
}
