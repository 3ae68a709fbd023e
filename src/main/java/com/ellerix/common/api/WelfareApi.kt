package com.ellerix.common.api

import com.ellerix.common.data.bean.parent.WelfareBean
import retrofit2.http.POST

/**
 * Welfare activity API
 */
interface WelfareApi {

    /**
     * Welfare Activity Interface
     */
    @POST("/parents/welfare/getWelfare")
    suspend fun getWelfare(): Api<WelfareBean>?

}
