/*
 * Message type whose payload is a KeyValue; the constructors pass type and payload on to
 * BaseMessage.
 */
package common.pair;

import com.obraren.sceneadsdk.base.common.BaseMessage;

public class KeyValueResult extends BaseMessage<KeyValue> {

    public KeyValueResult(){}
    public KeyValueResult(int type){
        super(type);
    }
    public KeyValueResult(int type,KeyValue payload){
        super(type,payload);
    }
    
    public static final int DEFAULT_TYPE = 0;
}
