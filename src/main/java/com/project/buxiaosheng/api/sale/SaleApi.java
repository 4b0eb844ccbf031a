/*
 * Forwards sale order, sale log, sale button and notice requests to the SaleOrderApi service,
 * obtained from ApiClient.createService on each call, passing the caller's parameter map through
 * and returning the service Observable. The class has no fields, so calls can be made in any
 * order. Send, insert, update and delete calls return a raw ApiResponse with no typed body, as
 * does getCustomerMsgPush. The other get methods return a typed entity or list. Several public
 * names differ from the service methods they reach.
 */
package com.project.buxiaosheng.api.sale;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.NoticeTimesEntity;
import com.project.buxiaosheng.Entity.SaleLogEntity;
import com.project.buxiaosheng.Entity.SaleOrderButtonListEntity;
import com.project.buxiaosheng.Entity.SaleOrderInfoEntity;
import com.project.buxiaosheng.Entity.SalesProgressEntity;
import com.project.buxiaosheng.network.ApiClient;
import com.project.buxiaosheng.api.SaleOrderApi;

import java.util.List;
import java.util.Map;

/**
 * 销售单相关API
 */
public class SaleApi {

    public Observable<ApiResponse>  sendCallNotice(Map<String, Object> params){
        return ApiClient.createService(SaleOrderApi.class).sendCallNotice(params);
    }

    public Observable<ApiResponse> deleteSaleButton(Map<String, Object> params) {
        return ApiClient.createService(SaleOrderApi.class).deleteSaleButton(params);
    }

    /**
     * Returns a raw ApiResponse like the action calls, so callers get no typed body from this get
     * method.
     */
    public Observable<ApiResponse> getCustomerMsgPush(Map<String, Object> params) {
        return ApiClient.createService(SaleOrderApi.class).getCustomerMsgPush(params);
    }

    public Observable<ApiResponse<SaleLogEntity>> getSaleLog(Map<String, Object> params) {
        return ApiClient.createService(SaleOrderApi.class).getSaleLog(params);
    }

    public Observable<ApiResponse> insertSaleButton(Map<String, Object> params){
        return ApiClient.createService(SaleOrderApi.class).insertSaleButton(params);
    }

    public Observable<ApiResponse> insertSaleLog(Map<String, Object> params){
        return ApiClient.createService(SaleOrderApi.class).insertSaleLog(params);
    }

    public Observable<ApiResponse<List<SalesProgressEntity>>> getSalesProgress(Map<String, Object> params) {
        // Reaches getSaleOrderList, yet the result is typed as SalesProgressEntity items, so the
        // progress screen depends on that service method's response shape.
        return ApiClient.createService(SaleOrderApi.class).getSaleOrderList(params);
    }

    public Observable<ApiResponse> sendMessageNotice(Map<String, Object> params) {
        return ApiClient.createService(SaleOrderApi.class).sendMessageNotice(params);
    }

    public Observable<ApiResponse<NoticeTimesEntity>> getNoticeTimes(Map<String, Object> params) {
        // Reaches queryNoticeTimes, the only service method in this class whose name starts with
        // query.
        return ApiClient.createService(SaleOrderApi.class).queryNoticeTimes(params);
    }


    public Observable<ApiResponse<List<SaleOrderButtonListEntity>>> getSaleOrderButtonList(Map<String, Object> params) {
        // Reaches getSaleButtonList, whose name leaves out the Order part used by the public
        // method.
        return ApiClient.createService(SaleOrderApi.class).getSaleButtonList(params);
    }

    public Observable<ApiResponse<SaleOrderInfoEntity>> getSaleOrderInfo(Map<String, Object> params) {
        return ApiClient.createService(SaleOrderApi.class).getSaleOrderInfo(params);
    }

    public Observable<ApiResponse> updateOrderSale(Map<String, Object> params) {
        return ApiClient.createService(SaleOrderApi.class).updateOrderSale(params);
    }

    public Observable<ApiResponse> updateSaleButton(Map<String, Object> params) {
        return ApiClient.createService(SaleOrderApi.class).updateSaleButton(params);
    }
}
