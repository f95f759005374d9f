package com.quavafen.base.net.bearhttp;

import com.quavafen.base.net.NetWorkManager;

/**
 * The app's Retrofit under the name the bear APIs use: the same instance as {@link NetWorkManager}.
 */
public class NetWorkManagerBear extends NetWorkManager {
}
