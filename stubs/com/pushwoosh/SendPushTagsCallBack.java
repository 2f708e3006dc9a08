// Stand-in for the Pushwoosh SDK (not served by any registry): told how a tag update went.
package com.pushwoosh;

import java.util.Map;

public interface SendPushTagsCallBack {
    void taskStarted();

    void onSentTagsSuccess(Map<String, String> skippedTags);

    void onSentTagsError(Exception error);
}
