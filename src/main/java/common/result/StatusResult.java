/*
 * Message built on raw BaseMessage, so its payload is untyped, with type constants 1 to 3.
 */
package common.result;

import com.obraren.sceneadsdk.base.common.BaseMessage;

public class StatusResult extends BaseMessage {


    public StatusResult() {
    }

    public StatusResult(int type) {
        super(type);
    }

    public StatusResult(int type, Object payload) {
        super(type, payload);
    }


    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;


    public static final int TYPE_THREE = 3;
}
