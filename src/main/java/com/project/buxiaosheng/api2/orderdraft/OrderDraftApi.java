/*
 * Forwards order-draft calls to the network-layer com.project.buxiaosheng.api.OrderDraftApi
 * obtained from ApiClient, passing the caller's map and returning its Observable. These cover
 * listing drafts, reading one, saving, updating and deleting. The class has no fields and
 * implements no interface, so callers use an OrderDraftApi instance directly.
 */
package com.project.buxiaosheng.api2.orderdraft;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.OrderDraftEntity;
import com.project.buxiaosheng.Entity.OrderDraftListEntity;
import com.project.buxiaosheng.network.ApiClient;

import java.util.Map;

//草稿
public class OrderDraftApi {

    //草稿列表
    public Observable<ApiResponse<OrderDraftListEntity>> getOrderDraftList(Map<String, Object> params) {
        // The list comes back as one OrderDraftListEntity, not a java.util.List.
        return ApiClient.createService(com.project.buxiaosheng.api.OrderDraftApi.class).listOrderDrafts(params);
    }
    public Observable<ApiResponse<OrderDraftEntity>> getOrderDraft(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.OrderDraftApi.class).getOrderDraft(params);
    }
    //保存草稿
    public Observable<ApiResponse> saveOrderDraft(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.OrderDraftApi.class).saveOrderDraft(params);
    }

    //修改草稿
    public Observable<ApiResponse> updateOrderDraft(Map<String, Object> params) {
        // Reaches updateOrderDraftDetail on the service.
        return ApiClient.createService(com.project.buxiaosheng.api.OrderDraftApi.class).updateOrderDraftDetail(params);
    }
    //删除草稿
    public Observable<ApiResponse> deleteOrderDraft(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.OrderDraftApi.class).deleteOrderDraft(params);
    }
}
