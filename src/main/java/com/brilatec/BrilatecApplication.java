/*
 * Application subclass that publishes itself as a static instance, then configures and starts the
 * Adjust SDK in production mode with verbose logging, using a token read from manifest meta-data.
 * The event-success listener turns each success response into a JSON object and hands it to
 * whichever AdjustCallBack was last stored through setAdjustCallBack, which AdjustUtil sets before
 * each tracked event. A lifecycle observer forwards activity resume and pause to Adjust so
 * sessions are measured. getInstance returns null until onCreate has run.
 */
package com.brilatec;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * app 变量设置
 */
public class BrilatecApplication extends Application {
    public static final String ADJUST_TAG = "ADJUST";

    private static BrilatecApplication app;

    public static BrilatecApplication getInstance() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so that from here on getInstance returns this object to AdjustUtil; before
        // onCreate it returns null.
        app = this;
        AdjustInit();
    }

    /**
     * adjust 初始化信息
     */
    private void AdjustInit() {
        //渠道标识
        String adjustToken = null;

        ApplicationInfo appInfo = null;
        try {
            // GET_META_DATA is required, otherwise metaData is not filled in and the token lookup
            // below has nothing to read.
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            //包名信息读取失败
            e.printStackTrace();
        }
        // The token comes from a manifest meta-data entry keyed adjustToken; if that entry is
        // absent, getString yields null.
        adjustToken = appInfo.metaData.getString("adjustToken");

        String adjustEnvironment = AdjustConfig.ENVIRONMENT_PRODUCTION;

        AdjustConfig adjustConfig = new AdjustConfig(this, adjustToken, adjustEnvironment);

        // Log level and all listeners are set on the config before Adjust.onCreate receives it
        // below.
        adjustConfig.setLogLevel(LogLevel.VERBOSE);

        //adjust 回调
        adjustConfig(adjustConfig);

        //初始化
        Adjust.onCreate(adjustConfig);

        // Forwards each activity resume and pause to Adjust so session time is tracked across
        // every activity of the app.
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());

        Log.e(ADJUST_TAG, "adjust初始化成功");
    }

    /**
     * adjust 回调信息
     */
    private void adjustConfig(AdjustConfig adjustConfig) {
        // Only the event-success listener does work; the attribution, failure, session and
        // deeplink listeners have empty bodies.
        adjustConfig.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
            }
        });

        adjustConfig.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData) {
                Log.e("事件回传参数", eventSuccessResponseData.toString());

                JSONObject json = new JSONObject();
                try {
                    json.put("message", eventSuccessResponseData.message);
                    json.put("eventToken", eventSuccessResponseData.eventToken);
                    // The key is spelled timeStampe, so receivers must read that exact key.
                    json.put("timeStampe", eventSuccessResponseData.timestamp);
                    json.put("adid", eventSuccessResponseData.adid);

                    // The field is read at delivery time, so this is whichever callback was set
                    // most recently, not necessarily the one passed with this event; null means
                    // the result is only logged.
                    if (adjustCallBack != null) {
                        adjustCallBack.onSuccess(json);
                    }
                } catch (JSONException e) {
                    // If any put throws, the callback is skipped for this event.
                    e.printStackTrace();
                }
            }
        });

        adjustConfig.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData) {
            }
        });


        adjustConfig.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
            @Override
            public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData) {

            }
        });

        adjustConfig.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {
            @Override
            public void onFinishedSessionTrackingFailed(AdjustSessionFailure sessionFailureResponseData) {

            }
        });

        adjustConfig.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
            @Override
            public boolean launchReceivedDeeplink(Uri deeplink) {

                // Returning true lets the SDK open any deferred deeplink it receives.
                return true;
            }
        });
    }

    /**
     * Static nested class, so it keeps no reference to the application; only resume and pause are
     * acted on.
     */
    private static final class AdjustLifecycleCallbacks implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    }

    /**
     * Single shared slot written by setAdjustCallBack and read by the event-success listener.
     */
    private AdjustCallBack adjustCallBack;

    public void setAdjustCallBack(AdjustCallBack adjustCallBack) {
        this.adjustCallBack = adjustCallBack;
    }
}
