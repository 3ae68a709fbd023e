// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which Maven Central does not serve.
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer moves with a pull: Translate moves it along with the content. */
public enum SpinnerStyle {
    Translate
}
