/*
 * Records the state of one page fetch; each companion factory sets fetchState and fills only the
 * fields that state uses, leaving the rest at their defaults.
 */
package com.ellerix.common.data.bean

class Page<T> {

  var error: String? = null
  var bean: T? = null
  /**
   * Defaults to 0, equal to STATUS_FETCHING, so a bare Page() reads as fetching.
   */
  var fetchState: Int = 0
  var index: Int = 0
  var size: Int = 0


  companion object {

    val STATUS_FETCHING = 0
    val STATUS_FETCH_SUCCESS = 1
    val STATUS_FETCH_ERROR = 2

    fun <T> getErrorPage(error: String?): Page<T> {
      val page = Page<T>()
      page.fetchState = STATUS_FETCH_ERROR
      page.error = error
      return page
    }

    fun <T> getFetchPage(index: Int): Page<T> {
      val page = Page<T>()
      page.fetchState = STATUS_FETCHING
      page.index = index
      return page
    }

    fun <T> getSuccessPage(index: Int, size: Int, bean: T?): Page<T> {
      val page = Page<T>()
      page.fetchState = STATUS_FETCH_SUCCESS
      page.index = index
      page.size = size
      page.bean = bean
      return page
    }
  }
}
