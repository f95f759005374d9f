// Stand-in for the maker ad SDK's IAdListenerProxy: the listener a worker hands its loaders, which
// wraps the caller's own listener.
package com.obraren.sceneadsdk.adcore.core;

public interface IAdListenerProxy extends IAdListener {
    IAdListener getSourceListener();
}
