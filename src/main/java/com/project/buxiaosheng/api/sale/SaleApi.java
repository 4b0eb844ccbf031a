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

    /**
     * Public names here do not match the SaleOrderApi methods they call; this one forwards to
     * sendCallNotice. Check the service method, not the name, before changing behaviour.
     */
    public Observable<ApiResponse>  sendCallNotice(Map<String, Object> params){
        return ApiClient.createService(SaleOrderApi.class).sendCallNotice(params);
    }

    /**
     * Forwards to deleteSaleButton.
     */
    public Observable<ApiResponse> deleteSaleButton(Map<String, Object> params) {
        return ApiClient.createService(SaleOrderApi.class).deleteSaleButton(params);
    }

    /**
     * Forwards to getCustomerMsgPush.
     */
    public Observable<ApiResponse> getCustomerMsgPush(Map<String, Object> params) {
        return ApiClient.createService(SaleOrderApi.class).getCustomerMsgPush(params);
    }

    public Observable<ApiResponse<SaleLogEntity>> getSaleLog(Map<String, Object> params) {
        return ApiClient.createService(SaleOrderApi.class).getSaleLog(params);
    }

    /**
     * Forwards to insertSaleButton.
     */
    public Observable<ApiResponse> insertSaleButton(Map<String, Object> params){
        return ApiClient.createService(SaleOrderApi.class).insertSaleButton(params);
    }

    /**
     * Forwards to insertSaleLog.
     */
    public Observable<ApiResponse> insertSaleLog(Map<String, Object> params){
        return ApiClient.createService(SaleOrderApi.class).insertSaleLog(params);
    }

    public Observable<ApiResponse<List<SalesProgressEntity>>> getSalesProgress(Map<String, Object> params) {
        return ApiClient.createService(SaleOrderApi.class).getSaleOrderList(params);
    }

    /**
     * Forwards to sendMessageNotice.
     */
    public Observable<ApiResponse> sendMessageNotice(Map<String, Object> params) {
        return ApiClient.createService(SaleOrderApi.class).sendMessageNotice(params);
    }

    public Observable<ApiResponse<NoticeTimesEntity>> getNoticeTimes(Map<String, Object> params) {
        return ApiClient.createService(SaleOrderApi.class).queryNoticeTimes(params);
    }


    public Observable<ApiResponse<List<SaleOrderButtonListEntity>>> getSaleOrderButtonList(Map<String, Object> params) {
        return ApiClient.createService(SaleOrderApi.class).getSaleButtonList(params);
    }

    public Observable<ApiResponse<SaleOrderInfoEntity>> getSaleOrderInfo(Map<String, Object> params) {
        return ApiClient.createService(SaleOrderApi.class).getSaleOrderInfo(params);
    }

    /**
     * Forwards to updateOrderSale.
     */
    public Observable<ApiResponse> updateOrderSale(Map<String, Object> params) {
        return ApiClient.createService(SaleOrderApi.class).updateOrderSale(params);
    }

    /**
     * Forwards to updateSaleButton.
     */
    public Observable<ApiResponse> updateSaleButton(Map<String, Object> params) {
        return ApiClient.createService(SaleOrderApi.class).updateSaleButton(params);
    }
}
