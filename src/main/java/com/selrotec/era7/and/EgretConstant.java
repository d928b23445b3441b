/*
 * Holds the Egret runtime and routes messages between native code and the game script. init
 * registers a callNative interface; each incoming JSON message names a class and a method, which
 * are looked up by reflection and invoked with the parsed object, but only when the method is
 * static and declared in a class of this same package. callJS sends a named call the other way and
 * needs init to have run first.
 */
package com.selrotec.era7.and;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class EgretConstant {
    public static EgretNativeAndroid nativeAndroid;

    public static void init(EgretNativeAndroid android) {
        nativeAndroid = android;

        //添加js管道，用于js调native
        nativeAndroid.setExternalInterface("callNative", new INativePlayer.INativeInterface() {
            public void callback(String message) {
                callNative(message);
            }
        });
    }

    public static void callNative(String params) {
        Log.i("egret", params);
        JSONObject com = JSONObject.parseObject(params);
        String cls = com.getString("clazz");
        String method = com.getString("method");

        try {
            // Passing false loads the class without running its static initializer.
            Class<?> calledClass = Class.forName(cls, false, EgretConstant.class.getClassLoader());
            Log.i("egret", calledClass.toString());
            // The method must be public and take exactly one fastjson JSONObject; otherwise
            // getMethod throws and the error is logged below.
            Method calledMethod = calledClass.getMethod(method, JSONObject.class);
            if (!isBridgeMethod(calledMethod)) {
                return;
            }
            // A null receiver works because isBridgeMethod has required a static method; the whole
            // message, clazz and method fields included, is passed through.
            calledMethod.invoke(null, com);
        } catch (Exception ex) {
            Log.e("egret", "callNative: " + params, ex);
        }
    }

    private static boolean isBridgeMethod(Method m) {
        Package own = EgretConstant.class.getPackage();
        Package target = m.getDeclaringClass().getPackage();
        return own != null && target != null
                && own.getName().equals(target.getName())
                && Modifier.isStatic(m.getModifiers());
    }

    public static void callJS(String funName, String params) {
        nativeAndroid.callExternalInterface(funName, params);
    }
}
