/*
 * Static helpers for building JavaScript call strings. The fill methods insert arguments inside
 * the first pair of empty parentheses found in a script, and hashOf turns an action key into an
 * int. String arguments are wrapped in single quotes, while other objects are inserted in their
 * string form.
 */
package com.quavafen.web;

import android.text.TextUtils;

public class JsCallFormatter {

    /**
     * Null or whitespace-only keys give 0; any other key is hashed untrimmed, so " a" and "a" give
     * different hashes.
     */
    public static int hashOf(String actionKey) {
        if(actionKey == null || TextUtils.isEmpty(actionKey.trim())) {
            return 0;
        }
        return actionKey.hashCode();
    }

    /**
     * Returns the script unchanged when it is blank, when arg is null or when it contains no "()".
     * For example, "cb()" with "ok" gives "cb('ok')" and with 5 gives "cb(5)"; only the first "()"
     * is filled.
     */
    public static String fillCallArg(String script, Object arg) {
        if(script == null || TextUtils.isEmpty(script.trim())) {
            return script;
        }
        if(arg == null) {
            return script;
        }

        final int index = script.indexOf("()");
        if(-1 == index) {
            return script;
        }
        Object args = arg;
        if(args instanceof String) {
            args = "'" + args + "'";
        }
        // Splitting at index + 1 places the argument between the opening and the closing
        // parenthesis.
        return script.substring(0, index + 1) + args + script.substring(index + 1, script.length());
    }

    public static String fillCallArgs(String script, Object ... args) {
        if(script == null || TextUtils.isEmpty(script.trim())) {
            return script;
        }
        if(args == null) {
            return script;
        }

        final int index = script.indexOf("()");
        if(-1 == index) {
            return script;
        }

        // Counts inserted arguments so that a comma comes before every argument but the first;
        // null entries are skipped and add no comma. For example, "f()" with ("a", null, 2) gives
        // "f('a',2)".
        int index_args = 0;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(script.substring(0, index + 1));
        for(Object o : args){
            if(o == null) {
                continue;
            }
            Object new_arg = o;
            if(new_arg instanceof String) {
                new_arg = "'" + new_arg + "'";
            }
            if(0 == index_args) {
                stringBuffer.append(new_arg);
            } else {
                stringBuffer.append(",");
                stringBuffer.append(new_arg);
            }
            index_args ++;
        }
        return stringBuffer.append(script.substring(index + 1, script.length())).toString();
    }
}
