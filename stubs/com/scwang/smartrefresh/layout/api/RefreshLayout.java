// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshLayout: the
// layout handed to header callbacks; the project's header calls nothing on it.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here, unlike SmartRefreshLayout's interface, which declares its setters and finish calls.
 */
public interface RefreshLayout {
}
