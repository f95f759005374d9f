// Stand-in for the maker's ad SDK web page listener com.obraren.sceneadsdk.base.common
// .IWebLoadListener (not served); the app-offer code only passes it on.
package com.obraren.sceneadsdk.base.common;

public interface IWebLoadListener {
}
