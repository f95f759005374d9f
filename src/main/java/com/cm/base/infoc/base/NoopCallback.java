/*
 * A DoneCallback that ignores completion; its stored client is kept but never read.
 */
package com.cm.base.infoc.base;

import callback.DoneCallback;

final class NoopCallback implements DoneCallback {

    final InfocClient client;

    NoopCallback(InfocClient client) {
        this.client = client;
    }

    @Override
    public void onDone() {
    }
}
