/*
 * Message with an untyped Object payload and type constants 0, 1 and 2 to choose from.
 */
package common.result;

import com.obraren.sceneadsdk.base.common.BaseMessage;

public class ObjectResult extends BaseMessage<Object> {

    public ObjectResult(int type) {
        super(type);
    }

    public ObjectResult(int type, Object value) {
        super(type, value);
    }

    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
}
