/*
 * Static logging facade that forwards to one process-wide LogDelegate; with none set, log does
 * nothing and isEnabled returns true.
 */
package com.velbeno.livestream.longconnection;

public class Logger {
    public interface LogDelegate {
        void log(String tag, String format, Object... args);
        boolean isEnabled();
    }

    private static LogDelegate delegate;

    public static void setDelegate(LogDelegate logDelegate) {
        delegate = logDelegate;
    }

    public static void log(String tag, String format, Object... args) {
        // Reading the field once keeps the null check and the call on the same delegate if
        // setDelegate runs meanwhile.
        LogDelegate current = delegate;
        if (current != null) {
            current.log(tag, format, args);
        }
    }

    public static boolean isEnabled() {
        LogDelegate current = delegate;
        if (current != null) {
            return current.isEnabled();
        }

        return true;
    }
}
