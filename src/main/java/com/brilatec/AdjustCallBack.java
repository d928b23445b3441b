/*
 * Callback that receives a JSON summary of a successfully tracked event.
 */
package com.brilatec;

import org.json.JSONObject;

public interface AdjustCallBack {

    public void onSuccess(JSONObject jsonObject);

}
