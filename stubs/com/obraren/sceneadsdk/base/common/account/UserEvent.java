// Stand-in for the maker SDK's com.obraren.sceneadsdk.base.common.account.UserEvent (not served): the
// EventBus message about user/coin requests (what = event code, data = user or error message).
package com.obraren.sceneadsdk.base.common.account;

import com.obraren.sceneadsdk.base.common.BaseMessage;

public class UserEvent extends BaseMessage<Object> {

    public UserEvent(int what) {
        super(what);
    }

    public UserEvent(int what, Object data) {
        super(what, data);
    }
}
