// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshKernel: the
// handle the layout gives its header; the project's header calls nothing on it.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here, unlike SmartRefreshLayout's kernel, which declares many methods.
 */
public interface RefreshKernel {
}
