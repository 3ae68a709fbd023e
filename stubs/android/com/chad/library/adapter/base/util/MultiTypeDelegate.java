// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad), which Maven Central does not serve.
package com.chad.library.adapter.base.util;

/**
 * The view-type to layout map of a multi-type adapter. The work is done by the copy of this class
 * kept in the project tree (com.chad.library.b.a.k.a); this gives it its library name.
 */
public abstract class MultiTypeDelegate<T> extends com.chad.library.b.a.k.a<T> {
}
