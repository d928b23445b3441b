/*
 * Static bridge targets that the game script calls by name through EgretConstant.callNative, each
 * taking the message as a fastjson object. They use the context stored by init, which MainActivity
 * supplies, to open a URL, write or read the clipboard, and report the installed version code;
 * replies go back to the script through EgretConstant.callJS.
 */
package com.selrotec.era7.and;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import org.egret.egretnativeandroid.EgretNativeAndroid;

public class NativeTools {

    public static Context context;
    public static EgretNativeAndroid nativeAndroid;

    public static void init(Context mainActivity, EgretNativeAndroid android) {
        context = mainActivity;
        nativeAndroid = android;
    }

    public static void openUrl(JSONObject par) {
        // Opens the url field with ACTION_VIEW; the context is the activity, so the new screen
        // starts on top of the game.
        Uri uri = Uri.parse(par.getString("url"));
        Intent it = new Intent();
        it.setAction(Intent.ACTION_VIEW);
        it.setData(uri);
        context.startActivity(it);
    }

    public static void copy(JSONObject par) {
        String copyString = par.getString("content");

        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is empty; only the content text matters.
        ClipData clipData = ClipData.newPlainText("", copyString);
        cmb.setPrimaryClip(clipData);
    }

    public static void getCopy(JSONObject par) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = cmb.getPrimaryClip();

        // With an empty clipboard nothing is sent back, so the script gets no onGetCopy reply.
        if (data != null && data.getItemCount() > 0) {
            // coerceToText turns non-text items such as URIs or intents into text.
            CharSequence copy = data.getItemAt(0).coerceToText(context);
            String copyStringNative = copy.toString();
            Log.i("egret", "copyStringNative:" + copyStringNative);

            JSONObject com = new JSONObject();
            com.put("copyString", copyStringNative);
            EgretConstant.callJS("onGetCopy", com.toJSONString());
        }
    }

    public static void appUpdate(JSONObject pars) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The version code goes out as a decimal string; for a build with code 8 the script
            // receives "8".
            EgretConstant.callJS("onAppUpdate", packageInfo.versionCode + "");
        } catch (Exception e) {
            Log.i("egret", "appUpdate: " + e.getMessage());
            e.printStackTrace();
        }
    }

}
