// Stand-in for the getui push SDK's com.igexin.sdk.message.GTCmdMessage (not served): the result of
// an SDK command (only logged by the app; the stand-in runs no commands).
package com.igexin.sdk.message;

public class GTCmdMessage {
    /**
     * Unlike the SDK class, it has no getAction() getter.
     */
    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "GTCmdMessage{action=" + action + "}";
    }
}
