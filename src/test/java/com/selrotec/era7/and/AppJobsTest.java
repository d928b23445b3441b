/*
 * Drives the app end to end under Robolectric: before each test the device is made to report a GL
 * version and MainActivity is built and brought up, so every test starts from a running app. Tests
 * talk to the app only the way the game would, by sending JSON down EgretConstant.nativeAndroid's
 * callApp under "callNative" and by setting game functions that collect what the app sends back.
 * Checks read three places: the log buffer, the Toast record and the platform shadows (wake lock,
 * clipboard, started intents). Engine and Adjust state is static, so tests reset or re-register
 * what they read.
 */
package com.selrotec.era7.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.adjust.sdk.AdjustConfig;
import com.alibaba.fastjson.JSONObject;
import com.brilatec.AdjustUtil;
import com.brilatec.BrilatecApplication;
import com.selrotec.era7.OutsideBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Each job of the app, from its start: Robolectric creates the manifest's Application and launches MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * Kept beside activity so tests can drive later lifecycle steps such as pause and resume on
     * the same instance.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** The device reports this OpenGL ES version, as 0xMMMMmmmm. */
    private static void deviceGlEs(int version) {
        // The engine's checkGlEsVersion reads reqGlEsVersion from this configuration and needs at
        // least 0x20000, so this must run before an activity is set up.
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = version;
        ActivityManager activityManager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setDeviceConfigurationInfo(info);
    }

    @Before
    public void startApp() {
        // 0x30000 means version 3.0, which passes the engine's 0x20000 check, so setup below gets
        // a started engine.
        deviceGlEs(0x30000);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Sends a message down the game's callNative pipe, as the game's script does. */
    private static void fromGame(JSONObject message) {
        // callApp looks up the app function registered under "callNative". With none registered it
        // logs a warning and drops the message instead of throwing.
        EgretConstant.nativeAndroid.callApp("callNative", message.toJSONString());
    }

    /** What the game receives under a function name it sets. */
    private static List<String> gameFunction(String name) {
        List<String> received = new ArrayList<>();
        // setGameFunction keeps one function per name, so a later call with the same name replaces
        // this collector. Strings the app sends there through callExternalInterface land in the
        // returned list in order.
        EgretConstant.nativeAndroid.setGameFunction(name, received::add);
        return received;
    }

    private static boolean logged(String tag, String part) {
        // Matches on a substring of the message, so extra words around the expected text still
        // pass.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(part));
    }

    private static JSONObject call(String clazz, String method) {
        JSONObject message = new JSONObject();
        message.put("clazz", clazz);
        message.put("method", method);
        return message;
    }

    @Test
    public void appStarts() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BrilatecApplication);
        String token = activity.getPackageManager()
                .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("adjustToken");
        // Adjust.onCreate logs "started: app token …, environment …", so this proves the app began
        // Adjust with the manifest's adjustToken in production mode.
        assertTrue(logged("Adjust", "app token " + token + ", environment " + AdjustConfig.ENVIRONMENT_PRODUCTION));
        assertTrue(logged("EgretNativeAndroid", "initialize http://127.0.0.1/index.html?reg_channel=30002"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(EgretConstant.nativeAndroid.getRootFrameLayout(), content.getChildAt(0));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void pauseAndResumeReachEngineGameAndAdjust() {
        List<String> paused = gameFunction("onAppPause");
        List<String> resumed = gameFunction("onAppResume");
        // Drops the startup logs, so only logs written by the pause and resume calls below can
        // satisfy the checks.
        ShadowLog.clear();

        controller.pause();
        assertTrue(logged("EgretNativeAndroid", "pause"));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(1, paused.size());
        assertTrue(logged("Adjust", "session to the back"));

        controller.resume();
        assertTrue(logged("EgretNativeAndroid", "resume"));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(1, resumed.size());
        assertTrue(logged("Adjust", "session to the front"));

        // 0x10000 means version 1.0, below the engine's 0x20000 threshold, so the new activity
        // must show the unsupported-device toast.
        deviceGlEs(0x10000);
        ActivityController<MainActivity> withoutGl = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
        // Carries no assertion: it passes only if pausing and resuming an activity whose GL check
        // failed throws nothing.
        withoutGl.pause().resume();
    }

    private void pressBack() {
        // The event is sent as a down and then an up, the way a real key press arrives.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backKeyExitsOnlyOnTheSecondPress() {
        pressBack();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(logged("EgretNativeAndroid", "exitGame"));

        // The second press follows straight after, so whatever time window the activity allows
        // between presses is met.
        pressBack();
        assertTrue(logged("EgretNativeAndroid", "exitGame"));
        assertTrue(activity.isFinishing());
    }

    /** A bridge-shaped method that is not static. */
    public static class NotStatic {
        public static JSONObject received;

        public void poke(JSONObject message) {
            received = message;
        }
    }

    @Test
    public void pipeRefusesOutsideOrNonStaticMethodsAndIgnoresUnknownOnes() {
        // These static fields outlive a single test, so they are cleared first and a null
        // afterwards can only mean no call went through.
        OutsideBridge.received = null;
        NotStatic.received = null;
        // Four refused or unknown targets in turn: a class outside the app's package, an instance
        // method, a missing class and a missing method. The last two pass only if callApp returns
        // without throwing.
        fromGame(call(OutsideBridge.class.getName(), "poke"));
        fromGame(call(NotStatic.class.getName(), "poke"));
        fromGame(call("com.selrotec.era7.and.NoSuchClass", "poke"));
        fromGame(call(NativeTools.class.getName(), "noSuchMethod"));
        assertNull(OutsideBridge.received);
        assertNull(NotStatic.received);
    }

    @Test
    public void openUrlViewsTheUrl() {
        JSONObject message = call(NativeTools.class.getName(), "openUrl");
        message.put("url", "https://example.org/page");
        fromGame(message);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.org/page", started.getDataString());
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        JSONObject message = call(NativeTools.class.getName(), "copy");
        message.put("content", "invite-42");
        fromGame(message);

        assertEquals("invite-42", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void getCopySendsTheClipboardTextOrNothing() {
        List<String> copies = gameFunction("onGetCopy");
        // An empty clipboard must send nothing at all, not a message with an empty copyString.
        clipboard().clearPrimaryClip();
        fromGame(call(NativeTools.class.getName(), "getCopy"));
        assertTrue(copies.isEmpty());

        clipboard().setPrimaryClip(ClipData.newPlainText("", "code 7"));
        fromGame(call(NativeTools.class.getName(), "getCopy"));
        assertEquals(1, copies.size());
        assertEquals("code 7", JSONObject.parseObject(copies.get(0)).getString("copyString"));

        // A clip holding only a URI must still arrive as its text form in copyString.
        clipboard().setPrimaryClip(ClipData.newRawUri("", Uri.parse("https://example.org/invite")));
        fromGame(call(NativeTools.class.getName(), "getCopy"));
        assertEquals(2, copies.size());
        assertEquals("https://example.org/invite", JSONObject.parseObject(copies.get(1)).getString("copyString"));
    }

    @Test
    public void appUpdateSendsTheVersionCode() {
        List<String> update = gameFunction("onAppUpdate");
        fromGame(call(NativeTools.class.getName(), "appUpdate"));
        // The app sends the bare version code as the whole message, with no JSON around it.
        assertEquals(List.of(String.valueOf(BuildConfig.VERSION_CODE)), update);
    }

    @Test
    public void reportEventTracksTheEvent() {
        JSONObject message = call(AdJust.class.getName(), "reportEvent");
        message.put("event", "abc123");
        fromGame(message);

        assertTrue(logged("Adjust", "event tracked: abc123"));
        // AdjustEventSuccess.toString writes "eventToken:" followed by the token, so this second
        // log, under the tag shown, carries the success object that Adjust handed to the app's
        // listener.
        assertTrue(logged("事件回传参数", "eventToken:abc123"));
    }

    @Test
    public void confirmedEventReachesTheCallBack() {
        List<org.json.JSONObject> confirmed = new ArrayList<>();
        // Adjust.trackEvent calls the success listener before it returns, and Adjust was started
        // at app start, so the callback has already run once by the next line.
        AdjustUtil.getInstance().AdjustEvent("def456", confirmed::add);

        assertEquals(1, confirmed.size());
        org.json.JSONObject json = confirmed.get(0);
        assertEquals("def456", json.optString("eventToken"));
        // Adjust fills message with "Event tracked" and adid with a random UUID with its dashes
        // removed, so neither field can be empty.
        assertFalse(json.optString("message").isEmpty());
        // The timestamp is read under the key spelled timeStampe, exactly as the callback's JSON
        // names it.
        assertNotNull(json.opt("timeStampe"));
        assertFalse(json.optString("adid").isEmpty());
    }
}
