package com.ellerix.common.api;

import com.ellerix.common.base.BaseViewModel;
import com.ellerix.common.data.bean.PayProductBean;

import k.z.f_2;
import k.z.t;

/**
 * 商品
 */
public interface ProductApi {

    @f_2(value = "parents/product/getproductdata")
    BaseViewModel.ForeverLiveData<ApiResponse<PayProductBean>> getProductData(@t("type") String type);
}
