/*
 * Forwards purchase-side requests, such as collects, houses, buy details and handled or
 * not-handled records, to the DocumentaryApi service interface, not to a purchase-named service.
 * Each method calls ApiClient.createService and passes the params map through unchanged. Several
 * wrapper names differ from their delegates, and the class holds no state.
 */
package com.project.buxiaosheng.purchase;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.Entity.BuyCollectListEntity;
import com.project.buxiaosheng.Entity.BuyDetailEntity;
import com.project.buxiaosheng.Entity.BuyProductDetailEntity;
import com.project.buxiaosheng.Entity.HandleDetailEntity;
import com.project.buxiaosheng.Entity.HandleListEntity;
import com.project.buxiaosheng.Entity.HouseBottomListEntity;
import com.project.buxiaosheng.Entity.YesHandleDetailEntity;
import com.project.buxiaosheng.Entity.YesHandleProductEntity;
import com.project.buxiaosheng.api.DocumentaryApi;
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

public class PurchaseApi {
    public Observable<ApiResponse> addCollect(Map<String, Object> params) {
        return ApiClient.createService(DocumentaryApi.class).addCollect(params);
    }

    public Observable<ApiResponse> addHouse(Map<String, Object> params) {
        return ApiClient.createService(DocumentaryApi.class).addHouse(params);
    }

    public Observable<ApiResponse<List<BuyCollectListEntity>>> listBuyCollects(Map<String, Object> params) {
        return ApiClient.createService(DocumentaryApi.class).listBuyCollects(params);
    }

    /**
     * Calls DocumentaryApi.getBuyDetail and returns BuyDetailEntity. This is separate from
     * FinanceApi.getFactoryBuyDetail, which reaches a service method with the same name on
     * FinanceApi.
     */
    public Observable<ApiResponse<BuyDetailEntity>> getBuyDetail(Map<String, Object> params) {
        return ApiClient.createService(DocumentaryApi.class).getBuyDetail(params);
    }

    public Observable<ApiResponse<List<BuyProductDetailEntity>>> listBuyProducts(Map<String, Object> params) {
        return ApiClient.createService(DocumentaryApi.class).listBuyProductDetails(params);
    }

    public Observable<ApiResponse<AppointCollectDetailEntity>> getAppointCollectDetail(Map<String, Object> params) {
        return ApiClient.createService(DocumentaryApi.class).getAppointCollectDetail(params);
    }

    public Observable<ApiResponse<List<HouseBottomListEntity>>> listHouseBottoms(Map<String, Object> params) {
        return ApiClient.createService(DocumentaryApi.class).listHouseBottomDetails(params);
    }

    /**
     * The wrapper is named submitHandle, but it forwards to addSpeed. Search the service by
     * addSpeed when tracing this call.
     */
    public Observable<ApiResponse> submitHandle(Map<String, Object> params) {
        return ApiClient.createService(DocumentaryApi.class).addSpeed(params);
    }

    /**
     * Handle maps to the service's NotHandled methods, here getNotHandledDetail and in listHandles
     * listNotHandled. The YesHandle wrappers below map to the YesHandled methods.
     */
    public Observable<ApiResponse<HandleDetailEntity>> getHandleDetail(Map<String, Object> params) {
        return ApiClient.createService(DocumentaryApi.class).getNotHandledDetail(params);
    }

    public Observable<ApiResponse<List<HandleListEntity>>> listHandles(Map<String, Object> params) {
        return ApiClient.createService(DocumentaryApi.class).listNotHandled(params);
    }

    public Observable<ApiResponse> updateCollect(Map<String, Object> params) {
        return ApiClient.createService(DocumentaryApi.class).updateCollect(params);
    }

    public Observable<ApiResponse> updateStatus(Map<String, Object> params) {
        return ApiClient.createService(DocumentaryApi.class).updateStatus(params);
    }

    public Observable<ApiResponse<YesHandleDetailEntity>> getYesHandleDetail(Map<String, Object> params) {
        return ApiClient.createService(DocumentaryApi.class).getYesHandledDetail(params);
    }

    /**
     * Returns the same HandleListEntity list type as listHandles but from listYesHandled, so one
     * adapter can show both lists.
     */
    public Observable<ApiResponse<List<HandleListEntity>>> listHandleRecords(Map<String, Object> params) {
        return ApiClient.createService(DocumentaryApi.class).listYesHandled(params);
    }

    public Observable<ApiResponse<List<YesHandleProductEntity>>> listYesHandleProducts(Map<String, Object> params) {
        return ApiClient.createService(DocumentaryApi.class).listYesHandledProducts(params);
    }
}
