// Stand-in for the maker's ad SDK class com.obraren.sceneadsdk.base.common.BaseMessage
// (not served): an EventBus message with a type ("what") and a payload, as its callers use it.
package com.obraren.sceneadsdk.base.common;

public class BaseMessage<T> {
    private int what;
    private T data;

    public BaseMessage() {
    }

    public BaseMessage(int what) {
        this.what = what;
    }

    public BaseMessage(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public T getData() {
        return data;
    }
}
