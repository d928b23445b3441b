// Stand-in for the Adjust SDK, which is not to be had here. There is no server to ask: once started it takes each event
// and answers the config's event-succeeded listener itself.
package com.adjust.sdk;

import android.util.Log;

import java.time.Instant;
import java.util.UUID;

public final class Adjust {
    private static final String TAG = "Adjust";

    private static AdjustConfig config;
    private static String adid;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        adid = UUID.randomUUID().toString().replace("-", "");
        Log.i(TAG, "started: app token " + config.appToken + ", environment " + config.environment);
    }

    public static void onResume() {
        Log.i(TAG, "session to the front");
    }

    public static void onPause() {
        Log.i(TAG, "session to the back");
    }

    public static void trackEvent(AdjustEvent event) {
        if (config == null) {
            Log.w(TAG, "not started, event dropped: " + event.eventToken);
            return;
        }
        Log.i(TAG, "event tracked: " + event.eventToken);
        if (config.onEventTrackingSucceededListener != null) {
            AdjustEventSuccess success = new AdjustEventSuccess();
            success.message = "Event tracked";
            success.eventToken = event.eventToken;
            success.timestamp = Instant.now().toString();
            success.adid = adid;
            config.onEventTrackingSucceededListener.onFinishedEventTrackingSucceeded(success);
        }
    }
}
