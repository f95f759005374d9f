package com.tencent.klevin.download.callback;

/**
 * The party a download result is meant for; the owner decides what it hears.
 */
public interface ResultListener {
}
