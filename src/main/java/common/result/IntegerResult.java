/*
 * Message carrying an Integer payload, always created with type TYPE_ONE.
 */
package common.result;

import com.obraren.sceneadsdk.base.common.BaseMessage;

public class IntegerResult extends BaseMessage<Integer> {

    public IntegerResult(Integer value) {
        super(TYPE_ONE,value);
    }

    public static final int TYPE_ONE = 1;
}
