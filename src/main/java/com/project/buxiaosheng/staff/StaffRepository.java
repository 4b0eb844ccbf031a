/*
 * Forwards staff calls to the StaffApi service from ApiClient.createService, passing each
 * parameter map through unchanged and returning the Observable it gives. No state is kept between
 * calls.
 */
package com.project.buxiaosheng.staff;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.KPIResponseEntity;
import com.project.buxiaosheng.Entity.StaffEntity;
import com.project.buxiaosheng.Entity.StaffShopEntity;
import com.project.buxiaosheng.api.StaffApi;
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

public class StaffRepository {

    public Observable<ApiResponse> addMemberStaff(Map<String, Object> params) {
        return ApiClient.createService(StaffApi.class).addMemberStaff(params);
    }

    /**
     * Backed by listMonthStaff, so the KPI list comes from that monthly staff endpoint.
     */
    public Observable<ApiResponse<List<KPIResponseEntity>>> getKpiList(Map<String, Object> params) {
        return ApiClient.createService(StaffApi.class).listMonthStaff(params);
    }

    /**
     * listShopStaff and listStaff are list-named endpoints, but both methods here are typed to
     * return a single entity.
     */
    public Observable<ApiResponse<StaffShopEntity>> getStaffShop(Map<String, Object> params) {
        return ApiClient.createService(StaffApi.class).listShopStaff(params);
    }

    public Observable<ApiResponse<StaffEntity>> getStaff(Map<String, Object> params) {
        return ApiClient.createService(StaffApi.class).listStaff(params);
    }
}
