/*
 * Two public string fields, both null until something assigns them.
 */
package ad.config;

/**
 * The app's ids on one ad platform (its app-source config).
 */
public class AdSourceIdConfig {
    public String platform;
    public String appId;
}
