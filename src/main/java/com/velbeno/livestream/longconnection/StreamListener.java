/*
 * Declares one callback per live-room push, each given the parsed nano message, followed by
 * callbacks for the connection's course. None has a default, so an implementation must define
 * every method, and no call order among them is fixed here.
 */
package com.velbeno.livestream.longconnection;

import com.kuaishou.livestream.message.nano.LiveFansGroupMessages;
import com.kuaishou.livestream.message.nano.LiveStreamMessages;

/**
 * Listener of the app-side connection (LongConnectionClient): the pushes of the live room and the
 * connection's course. The client feeds it from its LiveMessageListener and ErrorListener.
 */
public interface StreamListener {
    void onConnectionRejected();
    /**
     * A bare server time value, with no message object.
     */
    void onServerTimestamp(long serverTimestamp);
    void onFansGroupStatusChanged(LiveFansGroupMessages.SCLiveFansGroupStatusChanged message);
    void onAssistantStatus(LiveStreamMessages.SCAssistantStatus message);
    void onAuthorPause(LiveStreamMessages.SCAuthorPause message);
    void onAuthorPushTrafficZero(LiveStreamMessages.SCAuthorPushTrafficZero message);
    void onAuthorResume(LiveStreamMessages.SCAuthorResume message);
    void onCurrentArrowRedPackFeed(LiveStreamMessages.SCCurrentArrowRedPackFeed message);
    void onCurrentRedPackFeed(LiveStreamMessages.SCCurrentRedPackFeed message);
    /**
     * The same ack type that EnterRoomAckHandler passes to LiveMessageListener.onEnterRoomAck.
     */
    void onEnterRoomAck(LiveStreamMessages.SCEnterRoomAck message);
    void onFeedPush(LiveStreamMessages.SCFeedPush message);
    void onLiveChatCall(LiveStreamMessages.SCLiveChatCall message);
    void onLiveChatCallAccepted(LiveStreamMessages.SCLiveChatCallAccepted message);
    void onLiveChatCallRejected(LiveStreamMessages.SCLiveChatCallRejected message);
    void onLiveChatGuestEndCall(LiveStreamMessages.SCLiveChatGuestEndCall message);
    void onLiveChatReady(LiveStreamMessages.SCLiveChatReady message);
    void onLiveDistrictRankClosed(LiveStreamMessages.SCLiveDistrictRankClosed message);
    void onLiveDistrictRankInfo(LiveStreamMessages.SCLiveDistrictRankInfo message);
    void onLiveFansTopClosed(LiveStreamMessages.SCLiveFansTopClosed message);
    void onLiveFansTopOpened(LiveStreamMessages.SCLiveFansTopOpened message);
    void onAddToMusicStation(LiveStreamMessages.SCLiveStreamAddToMusicStation message);
    void onRemoveFromMusicStation(LiveStreamMessages.SCLiveStreamRemoveFromMusicStation message);
    void onLiveWatchingList(LiveStreamMessages.SCLiveWatchingList message);
    void onSuspectedViolation(LiveStreamMessages.SCSuspectedViolation message);
    void onVoipSignal(LiveStreamMessages.SCVoipSignal message);
    void onWishListClosed(LiveStreamMessages.SCWishListClosed message);
    void onWishListOpened(LiveStreamMessages.SCWishListOpened message);
    /**
     * The only course callback carrying data: a host name and a server timestamp.
     */
    void onServerConnected(String hostName, long serverTimestamp);
    /**
     * The remaining callbacks take no arguments and report only that an event happened.
     */
    void onConnectStart();
    void onDisconnected();
    void onReconnecting();
    void onHeartbeatTimeout();
    void onEnterRoomTimeout();
    void onConnectionClosed();
}
