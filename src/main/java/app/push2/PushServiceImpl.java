/*
 * ARouter-registered IPushService. init stores the context. updatePushID reads a saved client id
 * and type from the default shared preferences and passes them to PushManager. saveMessageInfo
 * parses a JSON string into a MessageInfo and saves it through PushManager. init must run before
 * updatePushID, which reads preferences through the stored context.
 */
package app.push2;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.base.provider.IPushService;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.PreferencesManager;
import com.quavafen.push.PushManager;
import com.quavafen.push.bean.MessageInfo;

import app.push.MessageInfoParser;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/push/provider/PushProviderService")
public class PushServiceImpl implements IPushService {
    /**
     * Set only by init; null until it runs.
     */
    private Context context;

    @Override
    public void initPushConfig(Context context){
    }

    @Override
    public void updatePushID(){
        String clientId = PreferencesManager.getDefaultSharedPreference(context).getString("push_key_clientid_getui", null);
        int type = PreferencesManager.getDefaultSharedPreference(context).getInt("push_key_type_getui", -1);
        // Both values must be present. Since -1 is the getInt default, an absent type skips the
        // update, and so does a missing or empty client id.
        if(type != -1 && !TextUtils.isEmpty(clientId)){
            PushManager.getInstance(context).updateClientId(type, clientId);
        }
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void saveMessageInfo(String jsonData) {
        if(!TextUtils.isEmpty(jsonData)){
            MessageInfo info = null;
            // Malformed JSON is printed and ignored, leaving info null so nothing is saved.
            try {
                info = MessageInfoParser.parse(new JSONObject(jsonData));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(info != null){
                // Saving uses the context from ContextUtil rather than the field set by init, so
                // this path does not depend on init.
                PushManager.getInstance(ContextUtil.get().getContext()).saveMessage(info);
            }
        }
    }

    @Override
    public void addDefaultMessageToDB() {

    }
}
