/*
 * Claims launch messages of type "webMessageHandle" with an object "param", then dispatches on its
 * "tag". For "showPopInfoList", the "message" text is parsed as a JSON array, and each element
 * becomes a PopInfo (id, code, and an Action decoded with Gson) queued on PopManager. For
 * "message", the text is parsed as an object, and its "what"/"obj" pair is posted on the default
 * EventBus. Any recognised type returns true whatever the tag; failures that escape the inner
 * catch return false.
 */
package com.quavafen.base.obraren;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.base.bean.Action;
import com.quavafen.base.bean.PopInfo;
import com.quavafen.base.manager.PopManager;
import com.quavafen.base.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import com.obraren.sceneadsdk.adcore.core.launch.LaunchHandle;

import common.pair.KeyValue;
import common.pair.KeyValueResult;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LaunchWebMessageHandle extends LaunchHandle {
    @Override
    public boolean doLaunchSelf(Context context, String message) {
        JSONObject jo;
        try {
            jo = new JSONObject(message);
            final String type = jo.optString("type");
            final JSONObject param = jo.optJSONObject("param");
            if (!TextUtils.isEmpty(type) && type.equals("webMessageHandle") && null != param) {
                final String tag = param.optString("tag");
                final String msg = param.optString("message");
                if (tag.equals("showPopInfoList")) {
                    // A blank or whitespace-only list is still claimed, but nothing is added to
                    // PopManager.
                    if (msg == null || TextUtils.isEmpty(msg.trim())) {
                        return true;
                    }
                    try {
                        JSONArray array = new JSONArray(msg);
                        List<PopInfo> popInfos = new ArrayList<>();
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            // The cast expects every element to be an object. A ClassCastException
                            // is not caught by the inner JSONException handler, so it reaches the
                            // outer catch and the method returns false.
                            JSONObject obj = (JSONObject) array.get(i);
                            int id = obj.optInt("id");
                            String code = obj.optString("code");
                            Action action = GsonUtil.fromJson(obj.optString("action"), Action.class);
                            PopInfo popInfo = new PopInfo();
                            popInfo.setId(id);
                            popInfo.setCode(code);
                            popInfo.setAction(action);
                            popInfos.add(popInfo);
                        }
                        // The list is handed over only after every element has parsed, so a bad
                        // element stops the whole batch.
                        PopManager.getInstance().addPopInfos(popInfos);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (tag.equals("message")) {
                    // A malformed message throws JSONException here. The outer catch handles it,
                    // and the method returns false.
                    JSONObject msgObj = new JSONObject(msg);
                    String what = msgObj.optString("what");
                    String obj = msgObj.optString("obj");
                    // The result code is always 0, and the pair carries the raw "what" and "obj"
                    // strings.
                    EventBus.getDefault().post(new KeyValueResult(0,
                             new KeyValue(what, obj)));
                }

                // Unknown tags also land here, so the message is claimed even though nothing was
                // done.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
