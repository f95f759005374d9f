// Stand-in for the Klevin ad SDK's com.tencent.klevin.utils.HeaderUtils (not served).
package com.tencent.klevin.utils;

public class HeaderUtils {
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
