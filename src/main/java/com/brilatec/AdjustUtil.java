/*
 * Lazily created singleton that tracks a named event through the Adjust SDK, after storing the
 * caller's callback on the application object where the success listener reads it.
 */
package com.brilatec;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

/**
 * Adjust上报逻辑控制
 */
public class AdjustUtil {

    private static AdjustUtil instance;

    private static final String TAG = "Adjust";

    public static AdjustUtil getInstance() {
        if (instance == null) {
            synchronized (AdjustUtil.class) {
                if (instance == null) {
                    instance = new AdjustUtil();
                }
            }
        }
        return instance;
    }

    public void AdjustEvent(String event, AdjustCallBack adjustCallBack) {
        // One callback is held app-wide, so a later call replaces it before an earlier event's
        // success arrives.
        BrilatecApplication.getInstance().setAdjustCallBack(adjustCallBack);
        Adjust.trackEvent(new AdjustEvent(event));
    }

}
