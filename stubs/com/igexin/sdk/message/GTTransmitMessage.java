// Stand-in for the getui push SDK's com.igexin.sdk.message.GTTransmitMessage (not served): a
// transmitted (pass-through) message with its payload bytes.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final String taskId;
    private final String messageId;
    private final String pkgName;
    private final String clientId;
    private final byte[] payload;

    public GTTransmitMessage(String taskId, String messageId, String pkgName, String clientId, byte[] payload) {
        this.taskId = taskId;
        this.messageId = messageId;
        this.pkgName = pkgName;
        this.clientId = clientId;
        this.payload = payload;
    }

    /**
     * Only the payload has a getter here; the SDK class also exposes its task and message ids.
     */
    public byte[] getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return "GTTransmitMessage{taskId=" + taskId + ", messageId=" + messageId + ", pkg=" + pkgName
                + ", cid=" + clientId + ", payload=" + (payload == null ? 0 : payload.length) + " bytes}";
    }
}
