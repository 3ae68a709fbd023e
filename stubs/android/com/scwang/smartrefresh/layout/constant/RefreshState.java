// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which Maven Central does not serve.
package com.scwang.smartrefresh.layout.constant;

/** The states of a refresh layout that its footer tells apart. */
public enum RefreshState {
    None, PullUpToLoad, ReleaseToLoad, LoadReleased, Loading, Refreshing
}
