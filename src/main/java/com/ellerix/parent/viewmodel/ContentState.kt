/*
 * Holds one list's paging state; isFetching is computed once from status when the object is built.
 */
package com.ellerix.parent.viewmodel

data class ContentState(
    val page: Int = 1,
    val status: LoadState = LoadState.Initial,
    val more: Boolean = false
) {
    val isFetching = status == LoadState.Fetching

    override fun toString(): String {
        return "Content(page=$page, status=$status, more=$more)"
    }
}
