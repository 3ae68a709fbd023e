/*
 * Retrofit interface that lists sale activities as ApiResponse-wrapped LiveData. It offers a
 * parents-prefixed path and a deprecated path without that prefix.
 */
package com.ellerix.common.api

import androidx.lifecycle.LiveData
import com.ellerix.common.data.bean.parent.SaleActiveBean
import retrofit2.http.POST

interface SaleApi {
    @POST("parents/sale/list_sale_activies")
    fun saleActivityList2(): LiveData<ApiResponse<List<SaleActiveBean>>>

    @Deprecated("")
    @POST("sale/list_sale_activies")
    fun saleActivityList(): LiveData<ApiResponse<List<SaleActiveBean>>>
}
