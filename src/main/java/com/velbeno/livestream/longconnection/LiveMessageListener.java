/*
 * Declares the callbacks a live-stream message consumer implements: connection lifecycle events, a
 * timestamp, one typed callback per server message class and a custom-message callback. Typed
 * callbacks take a message object from LiveStreamMessages, apart from one taking a
 * LiveFansGroupMessages type. The nested LiveMessageAdapter gives every method an empty body, so a
 * consumer can extend it and override only the events it needs. Nothing here fixes the order or
 * thread in which calls arrive.
 */
package com.velbeno.livestream.longconnection;

import com.kuaishou.livestream.message.nano.LiveFansGroupMessages;
import com.kuaishou.livestream.message.nano.LiveStreamMessages;

public interface LiveMessageListener {
    /**
     * Takes no arguments, like the other lifecycle callbacks grouped at the end of the interface.
     */
    void onConnected();
    /**
     * A bare long; this interface sets neither its unit nor its clock.
     */
    void onTimestamp(long timestamp);

    /**
     * The only callback whose message type comes from LiveFansGroupMessages.
     */
    void onFansGroupStatusChanged(LiveFansGroupMessages.SCLiveFansGroupStatusChanged message);
    void onAssistantStatus(LiveStreamMessages.SCAssistantStatus message);
    /**
     * Pairs with onAuthorResume and carries a message, unlike the argument-free onPaused and
     * onResumed below.
     */
    void onAuthorPause(LiveStreamMessages.SCAuthorPause message);
    void onAuthorPushTrafficZero(LiveStreamMessages.SCAuthorPushTrafficZero message);
    void onAuthorResume(LiveStreamMessages.SCAuthorResume message);
    /**
     * The arrow red-pack feed and the plain red-pack feed are separate message classes with
     * separate callbacks.
     */
    void onCurrentArrowRedPackFeed(LiveStreamMessages.SCCurrentArrowRedPackFeed message);
    void onCurrentRedPackFeed(LiveStreamMessages.SCCurrentRedPackFeed message);
    void onEnterRoomAck(LiveStreamMessages.SCEnterRoomAck message);
    void onFeedPush(LiveStreamMessages.SCFeedPush message);

    /**
     * Live-chat callbacks cover the call, its acceptance or rejection, the guest ending it,
     * readiness and the end, each with its own message type.
     */
    void onLiveChatCall(LiveStreamMessages.SCLiveChatCall message);
    void onLiveChatCallAccepted(LiveStreamMessages.SCLiveChatCallAccepted message);
    void onLiveChatCallRejected(LiveStreamMessages.SCLiveChatCallRejected message);
    void onLiveChatGuestEndCall(LiveStreamMessages.SCLiveChatGuestEndCall message);
    void onLiveChatReady(LiveStreamMessages.SCLiveChatReady message);
    void onLiveChatEnded(LiveStreamMessages.SCLiveChatEnded message);
    /**
     * Disable and enable arrive as two distinct messages rather than one with a flag.
     */
    void onRenderingMagicFaceDisable(LiveStreamMessages.SCRenderingMagicFaceDisable message);
    void onRenderingMagicFaceEnable(LiveStreamMessages.SCRenderingMagicFaceEnable message);

    void onLiveDistrictRankClosed(LiveStreamMessages.SCLiveDistrictRankClosed message);
    void onLiveDistrictRankInfo(LiveStreamMessages.SCLiveDistrictRankInfo message);

    void onLiveFansTopClosed(LiveStreamMessages.SCLiveFansTopClosed message);
    void onLiveFansTopOpened(LiveStreamMessages.SCLiveFansTopOpened message);

    /**
     * The method names drop the LiveStream part of the message class names
     * SCLiveStreamAddToMusicStation and SCLiveStreamRemoveFromMusicStation.
     */
    void onAddToMusicStation(LiveStreamMessages.SCLiveStreamAddToMusicStation message);
    void onRemoveFromMusicStation(LiveStreamMessages.SCLiveStreamRemoveFromMusicStation message);

    void onLiveWatchingList(LiveStreamMessages.SCLiveWatchingList message);
    void onSuspectedViolation(LiveStreamMessages.SCSuspectedViolation message);
    void onVoipSignal(LiveStreamMessages.SCVoipSignal message);
    void onWishListClosed(LiveStreamMessages.SCWishListClosed message);
    void onWishListOpened(LiveStreamMessages.SCWishListOpened message);
    /**
     * Receives no message object, only the payload type string and a numeric ID, so any payload
     * body is not available through this callback.
     */
    void onCustomMessage(String customPayloadType, long messageID);

    /**
     * Lifecycle signals carry no data; an implementer must keep its own connection state if it
     * needs one.
     */
    void onReconnecting();
    void onDisconnected();
    void onClosed();
    void onPaused();
    void onResumed();
    void onHeartbeat();

    /**
     * Every override is empty, so events a subclass does not override are dropped silently. Any
     * method added to the interface needs an empty override here too, or every subclass stops
     * compiling.
     */
    class LiveMessageAdapter implements LiveMessageListener {

        @Override
        public void onConnected() {

        }

        @Override
        public void onTimestamp(long timestamp) {

        }

        @Override
        public void onFansGroupStatusChanged(LiveFansGroupMessages.SCLiveFansGroupStatusChanged message) {

        }

        @Override
        public void onAssistantStatus(LiveStreamMessages.SCAssistantStatus message) {

        }

        @Override
        public void onAuthorPause(LiveStreamMessages.SCAuthorPause message) {

        }

        @Override
        public void onAuthorPushTrafficZero(LiveStreamMessages.SCAuthorPushTrafficZero message) {

        }

        @Override
        public void onAuthorResume(LiveStreamMessages.SCAuthorResume message) {

        }

        @Override
        public void onCurrentArrowRedPackFeed(LiveStreamMessages.SCCurrentArrowRedPackFeed message) {

        }

        @Override
        public void onCurrentRedPackFeed(LiveStreamMessages.SCCurrentRedPackFeed message) {

        }

        @Override
        public void onEnterRoomAck(LiveStreamMessages.SCEnterRoomAck message) {

        }

        @Override
        public void onFeedPush(LiveStreamMessages.SCFeedPush message) {

        }

        @Override
        public void onLiveChatCall(LiveStreamMessages.SCLiveChatCall message) {

        }

        @Override
        public void onLiveChatCallAccepted(LiveStreamMessages.SCLiveChatCallAccepted message) {

        }

        @Override
        public void onLiveChatCallRejected(LiveStreamMessages.SCLiveChatCallRejected message) {

        }

        @Override
        public void onLiveChatGuestEndCall(LiveStreamMessages.SCLiveChatGuestEndCall message) {

        }

        @Override
        public void onLiveChatReady(LiveStreamMessages.SCLiveChatReady message) {

        }

        @Override
        public void onLiveChatEnded(LiveStreamMessages.SCLiveChatEnded message) {

        }

        @Override
        public void onRenderingMagicFaceDisable(LiveStreamMessages.SCRenderingMagicFaceDisable message) {

        }

        @Override
        public void onRenderingMagicFaceEnable(LiveStreamMessages.SCRenderingMagicFaceEnable message) {

        }

        @Override
        public void onLiveDistrictRankClosed(LiveStreamMessages.SCLiveDistrictRankClosed message) {

        }

        @Override
        public void onLiveDistrictRankInfo(LiveStreamMessages.SCLiveDistrictRankInfo message) {

        }

        @Override
        public void onLiveFansTopClosed(LiveStreamMessages.SCLiveFansTopClosed message) {

        }

        @Override
        public void onLiveFansTopOpened(LiveStreamMessages.SCLiveFansTopOpened message) {

        }

        @Override
        public void onAddToMusicStation(LiveStreamMessages.SCLiveStreamAddToMusicStation message) {

        }

        @Override
        public void onRemoveFromMusicStation(LiveStreamMessages.SCLiveStreamRemoveFromMusicStation message) {

        }

        @Override
        public void onLiveWatchingList(LiveStreamMessages.SCLiveWatchingList message) {

        }

        @Override
        public void onSuspectedViolation(LiveStreamMessages.SCSuspectedViolation message) {

        }

        @Override
        public void onVoipSignal(LiveStreamMessages.SCVoipSignal message) {

        }

        @Override
        public void onWishListClosed(LiveStreamMessages.SCWishListClosed message) {

        }

        @Override
        public void onWishListOpened(LiveStreamMessages.SCWishListOpened message) {

        }

        /**
         * Discards both the payload type and the ID.
         */
        @Override
        public void onCustomMessage(String customPayloadType, long messageID) {

        }

        /**
         * Lifecycle overrides are empty as well; a subclass tracking connection state must
         * override each one it relies on.
         */
        @Override
        public void onReconnecting() {

        }

        @Override
        public void onDisconnected() {

        }

        @Override
        public void onClosed() {

        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onResumed() {

        }

        /**
         * Empty like the rest, so heartbeats go unnoticed unless overridden.
         */
        @Override
        public void onHeartbeat() {

        }
    }
}
