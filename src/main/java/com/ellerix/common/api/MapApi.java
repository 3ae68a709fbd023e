/*
 * Reverse-geocoding call to an external map service at an absolute URL that overrides the Retrofit
 * base URL, passing a location string and an access key.
 */
package com.ellerix.common.api;

import com.ellerix.common.data.bean.BDLocationBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
public interface MapApi {

    @GET("https://api.map.baidu.com/reverse_geocoding/v3/?output=json&coordtype=bd09ll")
    Call<BDLocationBean> transferAddress(@Query("location") String location, @Query("ak") String ak);
}
