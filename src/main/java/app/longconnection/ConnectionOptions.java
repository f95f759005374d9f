package app.longconnection;

import com.velbeno.livestream.longconnection.LiveConfig;

/**
 * The settings a LiveConnectionManager is built with: the same as the connection's LiveConfig
 * (endpoint "host:port" and the enter-room values).
 */
public class ConnectionOptions extends LiveConfig {
}
