package com.ellerix.common.api;

import com.ellerix.common.data.bean.BDLocationBean;

import k.b;
import k.z.f_2;
import k.z.t;

public interface MapApi {

    @f_2("https://api.map.baidu.com/reverse_geocoding/v3/?output=json&coordtype=bd09ll")
    b<BDLocationBean> transferAddress(@t("location") String location, @t("ak") String ak);
}
