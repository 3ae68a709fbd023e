// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which Maven Central does not serve.
package com.scwang.smartrefresh.layout.api;

/**
 * What a refresh layout hands its header and footer to drive it back; the app's footer calls
 * none of it.
 */
public interface RefreshKernel {
}
