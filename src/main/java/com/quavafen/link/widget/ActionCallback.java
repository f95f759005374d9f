/*
 * Callback interface whose single method takes no arguments and returns nothing, invoked when an
 * action is triggered.
 */
package com.quavafen.link.widget;

public interface ActionCallback {

     void onTriggered();

}
