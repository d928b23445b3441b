package com.selrotec.era7;

import com.alibaba.fastjson.JSONObject;

/** A public static bridge-shaped method outside the app's package, which the pipe must refuse. */
public class OutsideBridge {
    public static JSONObject received;

    public static void poke(JSONObject message) {
        received = message;
    }
}
