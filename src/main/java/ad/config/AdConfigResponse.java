/*
 * Each config item stays an untyped map, so readers cast its values themselves.
 */
package ad.config;

import java.util.List;
import java.util.Map;

/**
 * The SDK's global ad config as the server sends it: one entry per config item.
 */
public class AdConfigResponse {
    public List<Map<String, Object>> configs;
}
