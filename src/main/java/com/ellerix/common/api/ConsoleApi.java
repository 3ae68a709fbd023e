/*
 * Retrofit interface for the parent console: app, web, location and geofence history, activity
 * summaries, app restriction groups, welfare and loss-prevention data, and temporary unlock
 * requests. Every method is a POST returning a BaseViewModel.ForeverLiveData of ApiResponse, which
 * RetrofitManager's LiveDataCallFactory adapts by enqueueing the call as soon as the method is
 * invoked and posting a single ApiResponse. On an HTTP error or network failure that response is
 * built locally with null data. The history queries share a device id, page and size, and either a
 * date or a start and end date, all sent as form fields.
 */
package com.ellerix.common.api;

import com.ellerix.common.base.BaseViewModel;
import com.ellerix.common.data.bean.AppLimitGroup;
import com.ellerix.common.data.bean.AppLimitGroupDescBean;
import com.ellerix.common.data.bean.AppLimitsBean;
import com.ellerix.common.data.bean.AppLimitsGroup;
import com.ellerix.common.data.bean.AppLimitsList;
import com.ellerix.common.data.bean.RequestUnlockBean;
import com.ellerix.common.data.bean.UserWelfareData;
import com.ellerix.common.data.bean.parent.AppHistoryBean;
import com.ellerix.common.data.bean.parent.GeofenceReportBean;
import com.ellerix.common.data.bean.parent.LocationHistoryBean;
import com.ellerix.common.data.bean.parent.SummaryHistoryBean;
import com.ellerix.common.data.bean.parent.WebHistoryBean;
import com.ellerix.common.data.bean.parent.WelfareBean;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
public interface ConsoleApi {

    //家长获取应用使用记录
    @FormUrlEncoded
    @POST("console/app_activity")
    BaseViewModel.ForeverLiveData<ApiResponse<AppHistoryBean>> getAppHistory(@Field("device_id") String deviceId,
                                                                             @Field("page") int page,
                                                                             @Field("size") int size,
                                                                             @Field("date") String date,
                                                                             @Field("startDate") String startDate,
                                                                             @Field("endDate") String endDate);

    //家长端获取总结
    @FormUrlEncoded
    @POST("console/activity_summary")
    BaseViewModel.ForeverLiveData<ApiResponse<SummaryHistoryBean>> getSummary(@Field("device_id") String device_id,
                                                                              @Field("page") int page,
                                                                              @Field("size") int size,
                                                                              @Field("date") String date,
                                                                              @Field("startDate") String startDate,
                                                                              @Field("endDate") String endDate);

    //家长端获取电子围栏历史记录
    @FormUrlEncoded
    @POST("console/geofence_reports")
    BaseViewModel.ForeverLiveData<ApiResponse<GeofenceReportBean>> getGeoReportHistory(@Field("device_id") String deviceId,
                                                                                       @Field("page") int page,
                                                                                       @Field("size") int size,
                                                                                       @Field("date") String date,
                                                                                       @Field("startDate") String startDate,
                                                                                       @Field("endDate") String endDate,
                                                                                       @Field("search") String search,
                                                                                       @Field("parent_id") String parent_id);

    //家长获取网页使用记录
    @FormUrlEncoded
    @POST("console/web_activity")
    BaseViewModel.ForeverLiveData<ApiResponse<WebHistoryBean>> getWebHistory(@Field("device_id") String deviceId,
                                                                             @Field("page") int page,
                                                                             @Field("size") int size,
                                                                             @Field("date") String date,
                                                                             @Field("startDate") String startDate,
                                                                             @Field("endDate") String endDate);

    //家长获取位置记录
    @FormUrlEncoded
    @POST("parents/console/location_history")
    BaseViewModel.ForeverLiveData<ApiResponse<LocationHistoryBean>> getLocationHistory(@Field("device_id") String deviceId,
                                                                                       @Field("page") int page,
                                                                                       @Field("size") int size,
                                                                                       @Field("date") String date,
                                                                                       @Field("startDate") String startDate,
                                                                                       @Field("endDate") String endDate);

    //家长端获取app限制组列表
    @FormUrlEncoded
    @POST("parents/restric/getRestrictionList")
    BaseViewModel.ForeverLiveData<ApiResponse<AppLimitsBean>> getAppLimits(@Field("device_id") String device_id);


    //家长端获取app限制组列表
    @FormUrlEncoded
    @POST("parents/restric/getRestrictionList")
    BaseViewModel.ForeverLiveData<ApiResponse<AppLimitsList>> getAppLimitsList(@Field("device_id") String device_id);

    //家长端添加新的应用限制组
    @FormUrlEncoded
    @POST("parents/restric/add")
    BaseViewModel.ForeverLiveData<ApiResponse<String>> addAppLimit(@Field("device_id") String device_id,
                                                                   @Field("type") String type,
                                                                   @Field("application_ids[]") List<Integer> applicationIds,
                                                                   @Field("week") String week,
                                                                   @Field("start_period") String start_period,
                                                                   @Field("end_period") String end_period);

    //家长端编辑应用限制组
    @FormUrlEncoded
    @POST("parents/restric/bulk_edit")
    BaseViewModel.ForeverLiveData<ApiResponse<String>> updateAppGroups(@Field("device_id") String device_id,
                                                                       @Field("type") String type,
                                                                       @Field("application_ids") String applicationIds,
                                                                       @Field("week") String week,
                                                                       @Field("start_period") String start_period,
                                                                       @Field("end_period") String end_period);

    //家长端编辑应用限制组
    @FormUrlEncoded
    @POST("parents/restric/edit")
    BaseViewModel.ForeverLiveData<ApiResponse<String>> updateAppGroup(@Field("app_restriction_id") String appId,
                                                                 @Field("type") String type,
                                                                 @Field("application_ids[]") List<Integer> applicationIds,
                                                                 @Field("rulesList[]") List<AppLimitsList.RuleInfo> rules);

    //家长端编辑应用限制组
    @POST("parents/restric/edit")
    BaseViewModel.ForeverLiveData<ApiResponse<String>> updateAppGroup(
            @Body RequestBody requestBody);

    //家长端删除应用限制组
    @FormUrlEncoded
    @POST("parents/restric/delRestriction")
    BaseViewModel.ForeverLiveData<ApiResponse<String>> deleteAppGroup(@Field("app_restriction_id") String appId);

    //家长端获取未被选应用列表
    @FormUrlEncoded
    @POST("parents/restric/applicationList")
    BaseViewModel.ForeverLiveData<ApiResponse<ArrayList<AppLimitsGroup>>> getUnSelectAppLimitList(@Field("device_id") String appId, @Field("app_restriction_id") String appRestrictionId);


    //家长端获取未被选应用列表
    @FormUrlEncoded
    @POST("parents/restric/applicationList")
    BaseViewModel.ForeverLiveData<ApiResponse<ArrayList<AppLimitGroup>>> getUnSelectAppLimitList2(@Field("device_id") String appId, @Field("app_restriction_id") String appRestrictionId);

    //家长端获取应用限制组详情
    @FormUrlEncoded
    @POST("parents/restric/getRestrictionInfo")
    BaseViewModel.ForeverLiveData<ApiResponse<AppLimitGroupDescBean>> getAppGroupDesc(@Field("app_restriction_id") String appId);

    /**
     * Paths that begin with a slash, as here and in the three methods below, are resolved by
     * Retrofit from the host root and drop any path segment of the base URL, while the paths above
     * are appended to it. With the default base URL, which has no path, both forms reach the same
     * place, but a parent.base_url value that carries a path would send these requests somewhere
     * else.
     */
    @FormUrlEncoded
    @POST("/parents/welfare/getWelfare")
    BaseViewModel.ForeverLiveData<ApiResponse<WelfareBean>> getWelfare(@Field("welfare_code") String welfare_code);

    @POST("/parents/activity/getLossPreventionData")
    BaseViewModel.ForeverLiveData<ApiResponse<UserWelfareData>> getLossPreventionData();

    /**
     * Sends the unlock request id and the new status as plain strings, and the String payload of
     * the reply is the only result. As with every method here, the request starts when this method
     * is called, so calling it twice sends two updates.
     */
    @FormUrlEncoded
    @POST("/parents/TemporaryUnlock/applyUnlockUpdate")
    BaseViewModel.ForeverLiveData<ApiResponse<String>> applyUnlockUpdate(@Field("unlock_apply_id") String unlock_apply_id, @Field("status") String status);

    /**
     * Fetches one unlock request by the id sent in unlock_apply_id; a null id is left out of the
     * form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/parents/TemporaryUnlock/applyUnlockDetails")
    BaseViewModel.ForeverLiveData<ApiResponse<RequestUnlockBean>> getUnlockDetails(@Field("unlock_apply_id") String id);
}
