/*
 * Four named page states: loading, refresh, load more and normal.
 */
package com.ellerix.parent.bean

enum class PageState {
    LOADING, REFRESH, LOAD_MORE, NORMAL
}
