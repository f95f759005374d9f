/*
 * Process-wide singleton that holds one mutable boolean, false until setEnabled is called. The
 * nested holder class is loaded on the first getInstance call, which creates the shared instance
 * lazily.
 */
package com.quavafen.link.widget;

public class PrimaryFlagHolder {

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static PrimaryFlagHolder getInstance() {
        return PrimaryFlagHolder.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        /**
         * Class initialisation runs this once, so every getInstance call returns the same object.
         */
        private static PrimaryFlagHolder instance = new PrimaryFlagHolder();

        private SingletonHolder() {
        }
    }
}
