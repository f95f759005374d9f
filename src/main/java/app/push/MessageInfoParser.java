/*
 * Converts a push message JSON object into a MessageInfo and returns null for null input. Missing
 * fields take the opt defaults: an empty string, 0 or 0L.
 */
package app.push;

import com.quavafen.push.bean.MessageInfo;

import org.json.JSONObject;

public class MessageInfoParser {

    public static MessageInfo parse(JSONObject jsonObject){
        if (null == jsonObject){
            return null;
        }
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setServerId(jsonObject.optString("serverId"));
        messageInfo.setIconUrl(jsonObject.optString("icon"));
        messageInfo.setTitle(jsonObject.optString("title"));
        messageInfo.setContent(jsonObject.optString("content"));
        messageInfo.setShowType(jsonObject.optInt("showType"));
        messageInfo.setNotifyType(jsonObject.optInt("notifyType"));
        // Only user_id defaults to null rather than an empty string, so an absent user can be told
        // apart from an empty one.
        messageInfo.setUserId(jsonObject.optString("user_id", null));
        messageInfo.setResponseType(jsonObject.optInt("responseType"));
        // The action field is stored as the response params, and timestamp as the time.
        messageInfo.setResponseParams(jsonObject.optString("action"));
        messageInfo.setTime(jsonObject.optLong("timestamp"));
        return messageInfo;
    }
}
