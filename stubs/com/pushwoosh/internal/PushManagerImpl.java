// Stand-in for the Pushwoosh SDK (not served by any registry): reads the push data an opened notification carried.
package com.pushwoosh.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushManagerImpl {
    private PushManagerImpl() {
    }

    /** Returns the push bundle the intent carries, or null; the real SDK also reports the open. */
    public static Bundle preHandlePush(Context context, Intent intent) {
        if (intent == null) {
            return null;
        }
        return intent.getBundleExtra("pushBundle");
    }
}
