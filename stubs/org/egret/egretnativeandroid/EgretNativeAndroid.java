// Stand-in for the Egret native engine, which is not to be had here. It runs no game and draws nothing:
// it keeps the pipe between the app and the game, whose end the game's script would use is callApp and setGameFunction.
package org.egret.egretnativeandroid;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer.INativeInterface;

import java.util.HashMap;
import java.util.Map;

public class EgretNativeAndroid {
    private static final String TAG = "EgretNativeAndroid";

    public final Config config = new Config();

    private final Context context;
    private final Map<String, INativeInterface> appFunctions = new HashMap<>();
    private final Map<String, INativeInterface> gameFunctions = new HashMap<>();
    private FrameLayout rootLayout;

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
        public boolean useCutout;
        public boolean immersiveMode;
    }

    public EgretNativeAndroid(Context context) {
        this.context = context;
    }

    /** Whether the device reports OpenGL ES 2.0 or later, which the engine needs. */
    public boolean checkGlEsVersion() {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    /** Loads nothing and calls no address: the game and its server are not here. */
    public boolean initialize(String url) {
        Log.i(TAG, "initialize " + url);
        rootLayout = new FrameLayout(context);
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootLayout;
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void exitGame() {
        Log.i(TAG, "exitGame");
    }

    public void setExternalInterface(String name, INativeInterface function) {
        appFunctions.put(name, function);
    }

    /** Delivers a message from the app to the game's function of that name. */
    public void callExternalInterface(String name, String message) {
        deliver(gameFunctions, name, message);
    }

    /** The game's end: calls the app's function of that name, as the game's script calls callNative. */
    public void callApp(String name, String message) {
        deliver(appFunctions, name, message);
    }

    /** The game's end: sets the game's own function under a name, for callExternalInterface. */
    public void setGameFunction(String name, INativeInterface function) {
        gameFunctions.put(name, function);
    }

    private static void deliver(Map<String, INativeInterface> functions, String name, String message) {
        INativeInterface function = functions.get(name);
        if (function == null) {
            Log.w(TAG, "no function " + name + ", dropped: " + message);
            return;
        }
        function.callback(message);
    }
}
