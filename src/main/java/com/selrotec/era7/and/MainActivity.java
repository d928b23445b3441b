/*
 * Single activity that hosts the Egret game: it checks GL support, hands the runtime to the two
 * bridge helpers, configures and starts it on a local game page, then shows its root layout. A
 * full wake lock is held while the activity is resumed and released on pause, and the game script
 * is told of each pause and resume. The back key needs two presses within 2.5 seconds to exit.
 */
package com.selrotec.era7.and;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import org.egret.egretnativeandroid.EgretNativeAndroid;

public class MainActivity extends Activity {
    private final String TAG = "MainActivity";
    private EgretNativeAndroid nativeAndroid;
    PowerManager powerManager = null;
    /**
     * Stays null when startup aborts, and onPause and onResume treat that null as the sign that
     * the runtime never started.
     */
    PowerManager.WakeLock wakeLock = null;

    /**
     * 设置启动地址
     */
    private final String gameUrl = "http://127.0.0.1/index.html?reg_channel=30002";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建NativeAndroid实例
        nativeAndroid = new EgretNativeAndroid(this);
        //检查运行环境
        if (!nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            // On this path no content view is set and wakeLock stays null, so the later lifecycle
            // methods do nothing.
            return;
        }
        // Both helpers receive the runtime here, before any config or initialize call, and keep it
        // in static fields.
        EgretConstant.init(nativeAndroid);
        NativeTools.init(this, nativeAndroid);
        /**
         * 设置白鹭时候显示FPS
         *
         * Set to display the FPS and quantity of draw calls.
         */
        nativeAndroid.config.showFPS = false;
        nativeAndroid.config.fpsLogTime = 30;

        /**
         * Disable native rendering.
         */
        nativeAndroid.config.disableNativeRender = true;

        /**
         * 纹理缓存是否要清除
         *
         * Whether clear texture cache when initialize complete.
         */
        nativeAndroid.config.clearCache = false;

        /*
         * 加载超时时间
         *
         * Timeout of egret startup.
         */
        nativeAndroid.config.loadingTimeout = 0;

        /**
         * Use cutout
         */
        nativeAndroid.config.useCutout = true;

        /**
         * Use immersive mode
         */
        nativeAndroid.config.immersiveMode = true;

        /**
         * 初始化Egret
         * 您可以在此处指定要加载的游戏资源
         * Initialize the Egret
         * You can specify the game resources to be loaded here
         */
        if (!nativeAndroid.initialize(gameUrl)) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }
        // The runtime's root layout becomes the whole screen.
        setContentView(nativeAndroid.getRootFrameLayout());

        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen at full brightness while held; it is first acquired in
        // onResume, which follows onCreate.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wakeLock == null) {
            return;
        }
        // nativeAndroid is usable here because wakeLock is only set after initialize succeeded.
        nativeAndroid.pause();
        //status_off
        wakeLock.release();
        Log.i("egret", "App onPause");
        // The script only needs the event name, so the argument is an empty string.
        EgretConstant.callJS("onAppPause", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wakeLock == null) {
            return;
        }
        nativeAndroid.resume();
        //status_on
        wakeLock.acquire();
        Log.i("egret", "App onResume");
        EgretConstant.callJS("onAppResume", "");
    }

    /**
     * Starting at -1 makes the first back press always show the toast, since the current time
     * minus -1 is far above 2500.
     */
    private long exitTimestamp = -1;

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent evt) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long now = System.currentTimeMillis();
            // Example: presses at 10000 ms and 11000 ms give a gap of 1000, not above 2500, so the
            // game exits; a press at 13000 ms after one at 10000 ms gives 3000, so it only shows
            // the toast and re-arms.
            if (now - exitTimestamp > 2500) {
                Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
                exitTimestamp = now;
                return true;
            } else {
                // After exitGame the event still falls through to the default key handling.
                nativeAndroid.exitGame();
            }
        }
        return super.onKeyDown(keyCode, evt);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
