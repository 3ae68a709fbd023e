/*
 * Holds one page of exchange applications along with its paging totals and position.
 */
package com.ellerix.common.data.bean

data class ExchangeListBean (
    val total : Long,
    val per_page : Int,
    val current_page : Int,
    val last_page : Int,
    val data : List<ApplyExchangeBean>?
)
