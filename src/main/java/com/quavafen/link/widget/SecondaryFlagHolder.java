/*
 * Process-wide singleton that holds one mutable boolean, false until setEnabled is called. The
 * nested holder class is loaded on the first getInstance call, so the shared instance is created
 * lazily, once.
 */
package com.quavafen.link.widget;

public class SecondaryFlagHolder {

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static SecondaryFlagHolder getInstance() {
        return SecondaryFlagHolder.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static SecondaryFlagHolder instance = new SecondaryFlagHolder();

        private SingletonHolder() {
        }
    }
}
