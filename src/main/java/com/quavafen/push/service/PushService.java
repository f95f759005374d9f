/*
 * Subclass of the push SDK's PushService with no members, so it behaves exactly like its base
 * class.
 */
package com.quavafen.push.service;

public class PushService extends com.igexin.sdk.PushService {
}
