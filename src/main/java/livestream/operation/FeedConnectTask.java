/*
 * Replaces the client's connection with a fresh one and routes the new channel's incoming messages
 * and state changes to the client's listeners. run() first runs DisconnectTask, posts
 * onReconnecting, builds a new ConnectionFactory, connects to the config's endpoint and stores the
 * connection on the client before registerMessageHandlers binds dispatcher keys and starts the
 * heartbeat. Error and inactive callbacks on the channel then stop the heartbeat and clear the
 * connection, each reporting in its own way. Listener calls are posted to client.mainHandler(),
 * and any throwable during setup releases the factory and reaches the error listener as
 * BootstrapClientException.
 */
package livestream.operation;

import android.util.Log;

import com.kuaishou.livestream.message.nano.LiveFansGroupMessages;
import com.kuaishou.livestream.message.nano.LiveStreamMessages;
import com.velbeno.livestream.longconnection.ErrorListener;
import com.velbeno.livestream.longconnection.LiveConfig;
import com.velbeno.livestream.longconnection.LiveMessageListener;
import com.velbeno.livestream.longconnection.LongConnection;
import com.velbeno.livestream.longconnection.Logger;
import com.velbeno.livestream.longconnection.exception.BootstrapClientException;
import com.velbeno.livestream.longconnection.exception.ChannelException;

import transport.ClientChannel;
import transport.Connection;
import transport.ConnectionFactory;
import dispatch.Dispatcher;
import io.netty.channel.ChannelHandlerContext;
import handler.HeartbeatHandler;
import handler.MessageHandler;
import handler.ServerCloseHandler;

public class FeedConnectTask implements Runnable {
    /**
     * Shared with every handler and callback created here; each of them reads the connection,
     * error code and listeners from it at the time it runs, not when it was registered.
     */
    protected final LongConnection client;

    public FeedConnectTask(LongConnection client) {
        this.client = client;
    }

    /**
     * Registers one handler per incoming message key on the new connection's dispatcher, then
     * starts the heartbeat. run() calls it only after setConnection, so the client already holds
     * this connection when handlers and the heartbeat begin. Each key here appears once, so the
     * order of the register calls has no effect on routing.
     */
    private void registerMessageHandlers(Connection connection) {
        ClientChannel channel = connection.getChannel();
        Dispatcher dispatcher = channel.getDispatcher();
        // Keys 103 and 105 go to dedicated handler classes that receive the client itself; every
        // other key below forwards to one client.listener method.
        dispatcher.register(103, new HeartbeatHandler(client));
        dispatcher.register(105, new ServerCloseHandler(client));
        // Every other key uses the same shape: an anonymous MessageHandler whose generic argument
        // fixes the decoded type handle receives, posting a Runnable that calls one
        // client.listener method. Adding a message means one more register call here with an
        // unused key and a matching listener method.
        dispatcher.register(310, new MessageHandler<LiveStreamMessages.SCFeedPush>(client) {
            @Override
            public void handle(final LiveStreamMessages.SCFeedPush message) {
                // The post moves listener work off the thread that calls handle onto the main
                // handler; message is final so the Runnable can capture it.
                client.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // client.listener is read inside the Runnable, not at registration, so a
                        // listener swapped in or cleared before the post runs either gets the
                        // message or silently drops it.
                        if (client.listener != null) {
                            client.listener.onFeedPush(message);
                        }
                    }
                });
            }
        });
        dispatcher.register(301, new MessageHandler<LiveStreamMessages.SCAuthorPause>(client) {
            @Override
            public void handle(final LiveStreamMessages.SCAuthorPause message) {
                client.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (client.listener != null) {
                            client.listener.onAuthorPause(message);
                        }
                    }
                });
            }
        });
        // Key 303 is registered between 301 and 302; since each key is bound once, this order
        // changes nothing.
        dispatcher.register(303, new MessageHandler<LiveStreamMessages.SCAuthorPushTrafficZero>(client) {
            @Override
            public void handle(final LiveStreamMessages.SCAuthorPushTrafficZero message) {
                client.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (client.listener != null) {
                            client.listener.onAuthorPushTrafficZero(message);
                        }
                    }
                });
            }
        });

        dispatcher.register(302, new MessageHandler<LiveStreamMessages.SCAuthorResume>(client) {
            @Override
            public void handle(final LiveStreamMessages.SCAuthorResume message) {
                client.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (client.listener != null) {
                            client.listener.onAuthorResume(message);
                        }
                    }
                });
            }
        });

        dispatcher.register(311, new MessageHandler<LiveStreamMessages.SCAssistantStatus>(client) {
            @Override
            public void handle(final LiveStreamMessages.SCAssistantStatus message) {
                client.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (client.listener != null) {
                            client.listener.onAssistantStatus(message);
                        }
                    }
                });
            }
        });

        // Keys 320 through 325 each map one live-chat call message type to the listener method of
        // the same name.
        dispatcher.register(320, new MessageHandler<LiveStreamMessages.SCLiveChatCall>(client) {
            @Override
            public void handle(final LiveStreamMessages.SCLiveChatCall message) {
                client.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (client.listener != null) {
                            client.listener.onLiveChatCall(message);
                        }
                    }
                });
            }
        });

        dispatcher.register(321, new MessageHandler<LiveStreamMessages.SCLiveChatCallAccepted>(client) {
            @Override
            public void handle(final LiveStreamMessages.SCLiveChatCallAccepted message) {
                client.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (client.listener != null) {
                            client.listener.onLiveChatCallAccepted(message);
                        }
                    }
                });
            }
        });

        dispatcher.register(322, new MessageHandler<LiveStreamMessages.SCLiveChatCallRejected>(client) {
            @Override
            public void handle(final LiveStreamMessages.SCLiveChatCallRejected message) {
                client.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (client.listener != null) {
                            client.listener.onLiveChatCallRejected(message);
                        }
                    }
                });
            }
        });

        dispatcher.register(323, new MessageHandler<LiveStreamMessages.SCLiveChatReady>(client) {
            @Override
            public void handle(final LiveStreamMessages.SCLiveChatReady message) {
                client.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (client.listener != null) {
                            client.listener.onLiveChatReady(message);
                        }
                    }
                });
            }
        });

        dispatcher.register(324, new MessageHandler<LiveStreamMessages.SCLiveChatGuestEndCall>(client) {
            @Override
            public void handle(final LiveStreamMessages.SCLiveChatGuestEndCall message) {
                client.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (client.listener != null) {
                            client.listener.onLiveChatGuestEndCall(message);
                        }
                    }
                });
            }
        });

        dispatcher.register(325, new MessageHandler<LiveStreamMessages.SCLiveChatEnded>(client) {
            @Override
            public void handle(final LiveStreamMessages.SCLiveChatEnded message) {
                client.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (client.listener != null) {
                            client.listener.onLiveChatEnded(message);
                        }
                    }
                });
            }
        });

        // Keys 326 and 327 are delivered as two independent posts; nothing here tracks which of
        // the two was seen last.
        dispatcher.register(326, new MessageHandler<LiveStreamMessages.SCRenderingMagicFaceDisable>(client) {
            @Override
            public void handle(final LiveStreamMessages.SCRenderingMagicFaceDisable message) {
                client.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (client.listener != null) {
                            client.listener.onRenderingMagicFaceDisable(message);
                        }
                    }
                });
            }
        });

        dispatcher.register(327, new MessageHandler<LiveStreamMessages.SCRenderingMagicFaceEnable>(client) {
            @Override
            public void handle(final LiveStreamMessages.SCRenderingMagicFaceEnable message) {
                client.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (client.listener != null) {
                            client.listener.onRenderingMagicFaceEnable(message);
                        }
                    }
                });
            }
        });

        // Keys 330 and 331 pass each decoded message on as it is, with no filtering or merging
        // here.
        dispatcher.register(330, new MessageHandler<LiveStreamMessages.SCCurrentRedPackFeed>(client) {
            @Override
            public void handle(final LiveStreamMessages.SCCurrentRedPackFeed message) {
                client.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (client.listener != null) {
                            client.listener.onCurrentRedPackFeed(message);
                        }
                    }
                });
            }
        });

        dispatcher.register(331, new MessageHandler<LiveStreamMessages.SCCurrentArrowRedPackFeed>(client) {
            @Override
            public void handle(final LiveStreamMessages.SCCurrentArrowRedPackFeed message) {
                client.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (client.listener != null) {
                            client.listener.onCurrentArrowRedPackFeed(message);
                        }
                    }
                });
            }
        });

        dispatcher.register(340, new MessageHandler<LiveStreamMessages.SCLiveWatchingList>(client) {
            @Override
            public void handle(final LiveStreamMessages.SCLiveWatchingList message) {
                client.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (client.listener != null) {
                            client.listener.onLiveWatchingList(message);
                        }
                    }
                });
            }
        });

        dispatcher.register(355, new MessageHandler<LiveStreamMessages.SCSuspectedViolation>(client) {
            @Override
            public void handle(final LiveStreamMessages.SCSuspectedViolation message) {
                client.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (client.listener != null) {
                            client.listener.onSuspectedViolation(message);
                        }
                    }
                });
            }
        });

        // Key 308 sits out of numeric order but is a plain forward like the others.
        dispatcher.register(308, new MessageHandler<LiveStreamMessages.SCVoipSignal>(client) {
            @Override
            public void handle(final LiveStreamMessages.SCVoipSignal message) {
                client.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (client.listener != null) {
                            client.listener.onVoipSignal(message);
                        }
                    }
                });
            }
        });

        dispatcher.register(410, new MessageHandler<LiveStreamMessages.SCWishListOpened>(client) {
            @Override
            public void handle(final LiveStreamMessages.SCWishListOpened message) {
                client.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (client.listener != null) {
                            client.listener.onWishListOpened(message);
                        }
                    }
                });
            }
        });

        dispatcher.register(411, new MessageHandler<LiveStreamMessages.SCWishListClosed>(client) {
            @Override
            public void handle(final LiveStreamMessages.SCWishListClosed message) {
                client.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (client.listener != null) {
                            client.listener.onWishListClosed(message);
                        }
                    }
                });
            }
        });

        dispatcher.register(521, new MessageHandler<LiveStreamMessages.SCLiveFansTopOpened>(client) {
            @Override
            public void handle(final LiveStreamMessages.SCLiveFansTopOpened message) {
                client.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (client.listener != null) {
                            client.listener.onLiveFansTopOpened(message);
                        }
                    }
                });
            }
        });

        dispatcher.register(522, new MessageHandler<LiveStreamMessages.SCLiveFansTopClosed>(client) {
            @Override
            public void handle(final LiveStreamMessages.SCLiveFansTopClosed message) {
                client.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (client.listener != null) {
                            client.listener.onLiveFansTopClosed(message);
                        }
                    }
                });
            }
        });

        // Listener method names for keys 460 and 461 drop the LiveStream prefix of the message
        // type, so search by method name when tracing them.
        dispatcher.register(460, new MessageHandler<LiveStreamMessages.SCLiveStreamAddToMusicStation>(client) {
            @Override
            public void handle(final LiveStreamMessages.SCLiveStreamAddToMusicStation message) {
                client.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (client.listener != null) {
                            client.listener.onAddToMusicStation(message);
                        }
                    }
                });
            }
        });

        dispatcher.register(461, new MessageHandler<LiveStreamMessages.SCLiveStreamRemoveFromMusicStation>(client) {
            @Override
            public void handle(final LiveStreamMessages.SCLiveStreamRemoveFromMusicStation message) {
                client.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (client.listener != null) {
                            client.listener.onRemoveFromMusicStation(message);
                        }
                    }
                });
            }
        });

        dispatcher.register(587, new MessageHandler<LiveStreamMessages.SCLiveDistrictRankInfo>(client) {
            @Override
            public void handle(final LiveStreamMessages.SCLiveDistrictRankInfo message) {
                client.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (client.listener != null) {
                            client.listener.onLiveDistrictRankInfo(message);
                        }
                    }
                });
            }
        });

        dispatcher.register(588, new MessageHandler<LiveStreamMessages.SCLiveDistrictRankClosed>(client) {
            @Override
            public void handle(final LiveStreamMessages.SCLiveDistrictRankClosed message) {
                client.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (client.listener != null) {
                            client.listener.onLiveDistrictRankClosed(message);
                        }
                    }
                });
            }
        });

        // Key 595 is the only one typed from LiveFansGroupMessages rather than LiveStreamMessages;
        // the handler shape is unchanged.
        dispatcher.register(595, new MessageHandler<LiveFansGroupMessages.SCLiveFansGroupStatusChanged>(client) {
            @Override
            public void handle(final LiveFansGroupMessages.SCLiveFansGroupStatusChanged message) {
                client.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (client.listener != null) {
                            client.listener.onFansGroupStatusChanged(message);
                        }
                    }
                });
            }
        });

        // Started last, once every key is bound; DisconnectTask and both channel callbacks in
        // run() are where it is stopped again.
        client.startHeartbeat();
    }

    /**
     * Runs the whole reconnect sequence on the calling thread: disconnect, notify reconnecting,
     * connect, store, register, install callbacks, notify connected. Listener notifications are
     * posted, so they run later on the main handler in the order they were posted here.
     */
    @Override
    public void run() {
        // Declared outside the try so the catch can release it; it stays null when the failure
        // comes before it is created, and then no release is tried.
        ConnectionFactory factory = null;
        try {
            // Any previous connection is torn down first, so the client holds no connection and no
            // heartbeat until setConnection below; if a step before that throws, it stays that
            // way.
            new DisconnectTask(client).run();
            // onReconnecting is posted on every run, including the very first connect.
            client.mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    LiveMessageListener listener = client.getLiveListener();
                    if (listener != null) {
                        listener.onReconnecting();
                    }
                }
            });
            LiveConfig config = client.getConfig();
            factory = new ConnectionFactory();
            LiveConfig.Bootstraps bootstraps = config.getEndpoint();

            // Recorded on the client before the connect attempt, so the client holds the endpoint
            // that was tried even when the attempt fails.
            client.setEndpoint(bootstraps);

            Log.d("LiveStreamFeedConn", "bootstrap");
            // prepare() comes before connect() on the same factory; a new factory is created per
            // run, so each attempt starts from a fresh one.
            factory.prepare();

            Log.d("LiveStreamFeedConn", String.format("connect %s", bootstraps == null ? "null" : bootstraps.address));
            // A failure here, including one thrown while reading host() or port(), jumps to the
            // catch and is reported as BootstrapClientException.
            final Connection connection = factory.connect(bootstraps.host(), bootstraps.port());
            // Stored before registerMessageHandlers, so the client already exposes the new
            // connection when the handlers and the heartbeat start.
            client.setConnection(connection);
            registerMessageHandlers(connection);

            // Runs when the channel reports an error: it stops the heartbeat and clears the
            // client's connection on the thread that calls it, then posts a ChannelException
            // wrapping the cause. Unlike the inactive callback it neither checks nor changes the
            // last error code, so it reports on every call.
            connection.getChannel().setErrorCallback(new ClientChannel.ErrorCallback() {
                @Override
                public void onError(final Throwable cause) {
                    Log.d("livestream", "post reconnect onChannelError");
                    client.stopHeartbeat();
                    client.setConnection(null);
                    client.mainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ErrorListener listener = client.getErrorListener();
                            if (listener != null) {
                                listener.onError(new ChannelException(cause));
                            }
                        }
                    });
                }
            });

            // Runs when the channel goes inactive; the heartbeat and connection are cleared on
            // every call, while the listener is told at most once per zero error code.
            connection.getChannel().setInactiveCallback(new ClientChannel.InactiveCallback() {
                @Override
                public void onInactive(ChannelHandlerContext ctx) {
                    Logger.log("ks://ConnectOperation", "onChannelInactive", "lastErrorCode", client.getLastErrorCode());
                    client.stopHeartbeat();
                    client.setConnection(null);
                    // Only a last error code of 0 marks this close with 1051 and posts
                    // onDisconnected; e.g. code 0 becomes 1051 with one notification, and a later
                    // inactive event sees 1051 and stays silent until something such as
                    // EnterRoomTask resets the code to 0. Because the error callback leaves the
                    // code alone, an error followed by inactive can yield both ChannelException
                    // and onDisconnected.
                    if (client.getLastErrorCode() == 0) {
                        client.setLastErrorCode(1051);
                        client.mainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                LiveMessageListener listener = client.getLiveListener();
                                if (listener != null) {
                                    listener.onDisconnected();
                                }
                            }
                        });
                    }
                }
            });

            // Posted after both callbacks are installed, so on the main handler onConnected
            // follows onReconnecting; entering a room is not part of this task and is done by
            // EnterRoomTask.
            client.mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    LiveMessageListener listener = client.getLiveListener();
                    if (listener != null) {
                        listener.onConnected();
                    }
                }
            });

        } catch (final Throwable cause) {
            Log.d("livestream", "post reconnect on connect try catch");
            cause.printStackTrace();
            // release() has its own catch so a failure there is only printed and the error
            // listener is still notified.
            if (factory != null) {
                try {
                    factory.release();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            // Every setup failure reaches the error listener wrapped as BootstrapClientException
            // with the original cause, whichever step threw.
            client.mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    ErrorListener listener = client.getErrorListener();
                    if (listener != null) {
                        listener.onError(new BootstrapClientException(cause));
                    }
                }
            });
        }
    }
}
