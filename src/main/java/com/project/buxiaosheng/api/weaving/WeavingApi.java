/*
 * A thin wrapper that builds a fresh ProductionApi service from ApiClient on every call and
 * forwards the caller's map unchanged. All three calls answer with an AppointCollectDetailEntity,
 * so a screen can show any of them the same way.
 */
package com.project.buxiaosheng.api.weaving;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.api.ProductionApi;
import com.project.buxiaosheng.network.ApiClient;

import java.util.Map;

/**
 * 织造: the receipt details that ProductionReceiptDetailActivity loads by approval, by appoint and
 * by order number.
 */
public class WeavingApi {

    //审批单详情
    public Observable<ApiResponse<AppointCollectDetailEntity>> getAppointCollectDetail(Map<String, Object> params) {
        // Posts through ProductionApi.getCollectDetail; as with the other two, nothing is sent
        // until the Observable is subscribed.
        return ApiClient.createService(ProductionApi.class).getCollectDetail(params);
    }

    //领取单详情
    public Observable<ApiResponse<AppointCollectDetailEntity>> getAppointCollectDetailById(Map<String, Object> params) {
        return ApiClient.createService(ProductionApi.class).openCollectDetail(params);
    }

    //通过编号查询(完成生产)
    public Observable<ApiResponse<AppointCollectDetailEntity>> getReceiveDetailByOrderNo(Map<String, Object> params) {
        return ApiClient.createService(ProductionApi.class).getReceiveDetailByOrderNo(params);
    }
}
