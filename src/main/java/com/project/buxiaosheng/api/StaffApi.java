/*
 * Declares staff endpoints for Retrofit. Every call form-encodes its map into a POST under staff/
 * and returns an RxJava Observable of ApiResponse, which is issued when subscribed.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.KPIResponseEntity;
import com.project.buxiaosheng.Entity.StaffEntity;
import com.project.buxiaosheng.Entity.StaffShopEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StaffApi {

    /**
     * The staff and shop staff lists come back as single wrapper objects, StaffEntity and
     * StaffShopEntity, not as Lists.
     */
    @FormUrlEncoded
    @POST("staff/getStaffList.do")
    io.reactivex.Observable<ApiResponse<StaffEntity>> listStaff(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("staff/addMemberStaff.do")
    io.reactivex.Observable<ApiResponse> addMemberStaff(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("staff/getShopStaffList.do")
    io.reactivex.Observable<ApiResponse<StaffShopEntity>> listShopStaff(
            @FieldMap Map<String, Object> params);

    /**
     * Only this staff call yields a bare List, of KPIResponseEntity rows.
     */
    @FormUrlEncoded
    @POST("staff/getMonthStaffList.do")
    io.reactivex.Observable<ApiResponse<List<KPIResponseEntity>>> listMonthStaff(
            @FieldMap Map<String, Object> params);
}
