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

import http.client.e0;

import java.util.ArrayList;
import java.util.List;

import k.z.a;
import k.z.c;
import k.z.e_2;
import k.z.o;

public interface ConsoleApi {

    //家长获取应用使用记录
    @e_2
    @o("console/app_activity")
    BaseViewModel.ForeverLiveData<ApiResponse<AppHistoryBean>> getAppHistory(@c("device_id") String deviceId,
                                                                             @c("page") int page,
                                                                             @c("size") int size,
                                                                             @c("date") String date,
                                                                             @c("startDate") String startDate,
                                                                             @c("endDate") String endDate);

    //家长端获取总结
    @e_2
    @o("console/activity_summary")
    BaseViewModel.ForeverLiveData<ApiResponse<SummaryHistoryBean>> getSummary(@c("device_id") String device_id,
                                                                              @c("page") int page,
                                                                              @c("size") int size,
                                                                              @c("date") String date,
                                                                              @c("startDate") String startDate,
                                                                              @c("endDate") String endDate);

    //家长端获取电子围栏历史记录
    @e_2
    @o("console/geofence_reports")
    BaseViewModel.ForeverLiveData<ApiResponse<GeofenceReportBean>> getGeoReportHistory(@c("device_id") String deviceId,
                                                                                       @c("page") int page,
                                                                                       @c("size") int size,
                                                                                       @c("date") String date,
                                                                                       @c("startDate") String startDate,
                                                                                       @c("endDate") String endDate,
                                                                                       @c("search") String search,
                                                                                       @c("parent_id") String parent_id);

    //家长获取网页使用记录
    @e_2
    @o("console/web_activity")
    BaseViewModel.ForeverLiveData<ApiResponse<WebHistoryBean>> getWebHistory(@c("device_id") String deviceId,
                                                                             @c("page") int page,
                                                                             @c("size") int size,
                                                                             @c("date") String date,
                                                                             @c("startDate") String startDate,
                                                                             @c("endDate") String endDate);

    //家长获取位置记录
    @e_2
    @o("parents/console/location_history")
    BaseViewModel.ForeverLiveData<ApiResponse<LocationHistoryBean>> getLocationHistory(@c("device_id") String deviceId,
                                                                                       @c("page") int page,
                                                                                       @c("size") int size,
                                                                                       @c("date") String date,
                                                                                       @c("startDate") String startDate,
                                                                                       @c("endDate") String endDate);

    //家长端获取app限制组列表
    @e_2
    @o("parents/restric/getRestrictionList")
    BaseViewModel.ForeverLiveData<ApiResponse<AppLimitsBean>> getAppLimits(@c("device_id") String device_id);


    //家长端获取app限制组列表
    @e_2
    @o("parents/restric/getRestrictionList")
    BaseViewModel.ForeverLiveData<ApiResponse<AppLimitsList>> getAppLimitsList(@c("device_id") String device_id);

    //家长端添加新的应用限制组
    @e_2
    @o("parents/restric/add")
    BaseViewModel.ForeverLiveData<ApiResponse<String>> addAppLimit(@c("device_id") String device_id,
                                                                   @c("type") String type,
                                                                   @c("application_ids[]") List<Integer> applicationIds,
                                                                   @c("week") String week,
                                                                   @c("start_period") String start_period,
                                                                   @c("end_period") String end_period);

    //家长端编辑应用限制组
    @e_2
    @o("parents/restric/bulk_edit")
    BaseViewModel.ForeverLiveData<ApiResponse<String>> updateAppGroups(@c("device_id") String device_id,
                                                                       @c("type") String type,
                                                                       @c("application_ids") String applicationIds,
                                                                       @c("week") String week,
                                                                       @c("start_period") String start_period,
                                                                       @c("end_period") String end_period);

    //家长端编辑应用限制组
    @e_2
    @o("parents/restric/edit")
    BaseViewModel.ForeverLiveData<ApiResponse<String>> updateAppGroup(@c("app_restriction_id") String appId,
                                                                 @c("type") String type,
                                                                 @c("application_ids[]") List<Integer> applicationIds,
                                                                 @c("rulesList[]") List<AppLimitsList.RuleInfo> rules);

    //家长端编辑应用限制组
    @o("parents/restric/edit")
    BaseViewModel.ForeverLiveData<ApiResponse<String>> updateAppGroup(
            @a e0 requestBody);

    //家长端删除应用限制组
    @e_2
    @o("parents/restric/delRestriction")
    BaseViewModel.ForeverLiveData<ApiResponse<String>> deleteAppGroup(@c("app_restriction_id") String appId);

    //家长端获取未被选应用列表
    @e_2
    @o("parents/restric/applicationList")
    BaseViewModel.ForeverLiveData<ApiResponse<ArrayList<AppLimitsGroup>>> getUnSelectAppLimitList(@c("device_id") String appId, @c("app_restriction_id") String appRestrictionId);


    //家长端获取未被选应用列表
    @e_2
    @o("parents/restric/applicationList")
    BaseViewModel.ForeverLiveData<ApiResponse<ArrayList<AppLimitGroup>>> getUnSelectAppLimitList2(@c("device_id") String appId, @c("app_restriction_id") String appRestrictionId);

    //家长端获取应用限制组详情
    @e_2
    @o("parents/restric/getRestrictionInfo")
    BaseViewModel.ForeverLiveData<ApiResponse<AppLimitGroupDescBean>> getAppGroupDesc(@c("app_restriction_id") String appId);

    @e_2
    @o("/parents/welfare/getWelfare")
    BaseViewModel.ForeverLiveData<ApiResponse<WelfareBean>> getWelfare(@c("welfare_code") String welfare_code);

    @o("/parents/activity/getLossPreventionData")
    BaseViewModel.ForeverLiveData<ApiResponse<UserWelfareData>> getLossPreventionData();

    @e_2
    @o("/parents/TemporaryUnlock/applyUnlockUpdate")
    BaseViewModel.ForeverLiveData<ApiResponse<String>> applyUnlockUpdate(@c("unlock_apply_id") String unlock_apply_id, @c("status") String status);

    @e_2
    @o("/parents/TemporaryUnlock/applyUnlockDetails")
    BaseViewModel.ForeverLiveData<ApiResponse<RequestUnlockBean>> getUnlockDetails(@c("unlock_apply_id") String id);
}
