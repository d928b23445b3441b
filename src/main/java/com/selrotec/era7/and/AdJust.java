/*
 * Bridge target reached from the game script through EgretConstant.callNative: reads the event
 * name and tracks it via AdjustUtil with a callback that ignores the result.
 */
package com.selrotec.era7.and;

import com.alibaba.fastjson.JSONObject;
import com.brilatec.AdjustCallBack;
import com.brilatec.AdjustUtil;

public class AdJust {

    public static void reportEvent(JSONObject par) {
        String event = par.getString("event");

        AdjustUtil.getInstance().AdjustEvent(event, new AdjustCallBack() {
            @Override
            public void onSuccess(org.json.JSONObject jsonObject) {

            }
        });
    }
}
