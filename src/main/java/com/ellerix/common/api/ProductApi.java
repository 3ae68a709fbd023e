/*
 * Single GET for product data selected by type; the returned live data is fed by a request that
 * starts as soon as the method is called.
 */
package com.ellerix.common.api;

import com.ellerix.common.base.BaseViewModel;
import com.ellerix.common.data.bean.PayProductBean;

import retrofit2.http.GET;
import retrofit2.http.Query;
/**
 * 商品
 */
public interface ProductApi {

    @GET(value = "parents/product/getproductdata")
    BaseViewModel.ForeverLiveData<ApiResponse<PayProductBean>> getProductData(@Query("type") String type);
}
