// Stand-in for the maker's ad SDK event com.obraren.sceneadsdk.model.event
// .NotifyChangeForegroundEvent (not served): posted on EventBus when the app changes between
// foreground (what 1) and background.
package com.obraren.sceneadsdk.model.event;

import com.obraren.sceneadsdk.base.common.BaseMessage;

public class NotifyChangeForegroundEvent extends BaseMessage<Object> {
    public NotifyChangeForegroundEvent(int what) {
        super(what);
    }
}
