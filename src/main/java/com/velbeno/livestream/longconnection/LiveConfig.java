/*
 * Holds the endpoint and enter-room values for one live connection, built by chaining the setters.
 * LongConnection.reconnect writes back through the same chain: it bumps reconnectCount, copies the
 * connection's last error code and clears firstEnter. Getters return fields as stored, with no
 * copying or checks.
 */
package com.velbeno.livestream.longconnection;

/**
 * Settings of a live-room connection: the server endpoint and the values sent in the enter-room
 * request. Each value has a getter and a chained setter of the same name; text values default to
 * "" (never null, as the request writes them as they are).
 */
public class LiveConfig {

    /** A server endpoint given as "host:port". */
    public static class Bootstraps {
        /**
         * Kept as given; host and port are split out on each call.
         */
        public final String address;

        public Bootstraps(String address) {
            this.address = address;
        }

        public String host() {
            // Everything before the last colon is the host, so "a:b:80" gives "a:b"; an address
            // with no colon makes lastIndexOf return -1 and substring throw.
            return address.substring(0, address.lastIndexOf(':'));
        }

        public int port() {
            // Parses the text after the last colon: "h:8080" gives 8080, and non-numeric text
            // throws NumberFormatException.
            return Integer.parseInt(address.substring(address.lastIndexOf(':') + 1));
        }
    }

    /**
     * Null until endpoint(String) is called; getEndpoint then returns it as is.
     */
    private Bootstraps endpoint;
    private String token = "";
    private int clientId;
    private String deviceId = "";
    private boolean isAuthor;
    private boolean isCustodian;
    /**
     * Raised by one on every LongConnection.reconnect call and never reset here.
     */
    private int reconnectCount;
    /**
     * Filled from the connection's last error code at each reconnect.
     */
    private int lastErrorCode;
    private String locale = "";
    private String location = "";
    private String operator = "";
    private String liveStreamId = "";
    /**
     * False by default and set false again by every reconnect.
     */
    private boolean firstEnter;
    private String appVer = "";
    private String expTag = "";
    private String attach = "";
    private int appType;
    private int sourceType;
    private String broadcastGiftToken = "";
    private String redPackId = "";
    private String serviceToken = "";
    private String kpf = "";
    private String kpn = "";
    private String authorId = "";

    public Bootstraps getEndpoint() {
        return endpoint;
    }

    /**
     * Wraps the address without checking it, so a malformed address fails only when host() or
     * port() is called.
     */
    public LiveConfig endpoint(String address) {
        endpoint = new Bootstraps(address);
        return this;
    }

    public String token() {
        return token;
    }

    /**
     * Text setters store the value as given, with no null check, so the "" default holds only
     * until a setter is called.
     */
    public LiveConfig token(String value) {
        token = value;
        return this;
    }

    public int clientId() {
        return clientId;
    }

    public LiveConfig clientId(int value) {
        clientId = value;
        return this;
    }

    public String deviceId() {
        return deviceId;
    }

    public LiveConfig deviceId(String value) {
        deviceId = value;
        return this;
    }

    public boolean isAuthor() {
        return isAuthor;
    }

    public LiveConfig isAuthor(boolean value) {
        isAuthor = value;
        return this;
    }

    public boolean isCustodian() {
        return isCustodian;
    }

    public LiveConfig isCustodian(boolean value) {
        isCustodian = value;
        return this;
    }

    public int reconnectCount() {
        return reconnectCount;
    }

    public LiveConfig reconnectCount(int value) {
        reconnectCount = value;
        return this;
    }

    public int lastErrorCode() {
        return lastErrorCode;
    }

    public LiveConfig lastErrorCode(int value) {
        lastErrorCode = value;
        return this;
    }

    public String locale() {
        return locale;
    }

    public LiveConfig locale(String value) {
        locale = value;
        return this;
    }

    public String location() {
        return location;
    }

    public LiveConfig location(String value) {
        location = value;
        return this;
    }

    public String operator() {
        return operator;
    }

    public LiveConfig operator(String value) {
        operator = value;
        return this;
    }

    public String liveStreamId() {
        return liveStreamId;
    }

    public LiveConfig liveStreamId(String value) {
        liveStreamId = value;
        return this;
    }

    public boolean firstEnter() {
        return firstEnter;
    }

    public LiveConfig firstEnter(boolean value) {
        firstEnter = value;
        return this;
    }

    public String appVer() {
        return appVer;
    }

    public LiveConfig appVer(String value) {
        appVer = value;
        return this;
    }

    public String expTag() {
        return expTag;
    }

    public LiveConfig expTag(String value) {
        expTag = value;
        return this;
    }

    public String attach() {
        return attach;
    }

    public LiveConfig attach(String value) {
        attach = value;
        return this;
    }

    public int appType() {
        return appType;
    }

    public LiveConfig appType(int value) {
        appType = value;
        return this;
    }

    public int sourceType() {
        return sourceType;
    }

    public LiveConfig sourceType(int value) {
        sourceType = value;
        return this;
    }

    public String broadcastGiftToken() {
        return broadcastGiftToken;
    }

    public LiveConfig broadcastGiftToken(String value) {
        broadcastGiftToken = value;
        return this;
    }

    public String redPackId() {
        return redPackId;
    }

    public LiveConfig redPackId(String value) {
        redPackId = value;
        return this;
    }

    public String serviceToken() {
        return serviceToken;
    }

    public LiveConfig serviceToken(String value) {
        serviceToken = value;
        return this;
    }

    public String kpf() {
        return kpf;
    }

    public LiveConfig kpf(String value) {
        kpf = value;
        return this;
    }

    public String kpn() {
        return kpn;
    }

    public LiveConfig kpn(String value) {
        kpn = value;
        return this;
    }

    public String authorId() {
        return authorId;
    }

    public LiveConfig authorId(String value) {
        authorId = value;
        return this;
    }
}
