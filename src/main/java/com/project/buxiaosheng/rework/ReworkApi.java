/*
 * Forwards rework calls to ReworkService: name lookup, save, update and delete, receipt and
 * approval details, product query, factory list and rework detail. Each method creates the service
 * through ApiClient, hands the map over unchanged and returns its Observable, keeping no state.
 */
package com.project.buxiaosheng.rework;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.QueryReworkProductEntity;
import com.project.buxiaosheng.Entity.ReworkDetailEntity;
import com.project.buxiaosheng.Entity.ReworkFactoryEntity;
import com.project.buxiaosheng.Entity.ReworkReceiptApprovalDetailEntity;
import com.project.buxiaosheng.Entity.ReworkReceiptDetailEntity;
import com.project.buxiaosheng.api.ReworkService;
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

public class ReworkApi {
    /**
     * Rework names come back as a List of String, so no id comes with each name.
     */
    public Observable<ApiResponse<List<String>>> getReworkNames(Map<String, Object> map) {
        return ApiClient.createService(ReworkService.class).getReworkNames(map);
    }

    /**
     * Save, update and delete return untyped ApiResponse values, so no body is available to
     * callers.
     */
    public Observable<ApiResponse> saveRework(Map<String, Object> map) {
        return ApiClient.createService(ReworkService.class).saveRework(map);
    }

    public Observable<ApiResponse> updateRework(Map<String, Object> map) {
        return ApiClient.createService(ReworkService.class).updateRework(map);
    }

    public Observable<ApiResponse> deleteRework(Map<String, Object> map) {
        return ApiClient.createService(ReworkService.class).deleteRework(map);
    }

    /**
     * getReceiptInfo and getReceiptDetail both yield ReworkReceiptDetailEntity but call different
     * ReworkService methods. The type alone does not tell which endpoint filled it.
     */
    public Observable<ApiResponse<ReworkReceiptDetailEntity>> getReceiptInfo(Map<String, Object> map) {
        return ApiClient.createService(ReworkService.class).getReceiptInfo(map);
    }

    /**
     * queryReworkProduct returns one QueryReworkProductEntity, not a list.
     */
    public Observable<ApiResponse<QueryReworkProductEntity>> queryReworkProduct(Map<String, Object> map) {
        return ApiClient.createService(ReworkService.class).queryReworkProduct(map);
    }

    public Observable<ApiResponse<ReworkReceiptDetailEntity>> getReceiptDetail(Map<String, Object> map) {
        return ApiClient.createService(ReworkService.class).getReceiptDetail(map);
    }

    /**
     * Approval detail uses its own entity, ReworkReceiptApprovalDetailEntity, rather than the
     * receipt detail type.
     */
    public Observable<ApiResponse<ReworkReceiptApprovalDetailEntity>> getReceiptApprovalDetail(Map<String, Object> map) {
        return ApiClient.createService(ReworkService.class).getReceiptApprovalDetail(map);
    }

    public Observable<ApiResponse<List<ReworkFactoryEntity>>> getReworkFactories(Map<String, Object> map) {
        return ApiClient.createService(ReworkService.class).getReworkFactories(map);
    }

    public Observable<ApiResponse<ReworkDetailEntity>> getReworkDetail(Map<String, Object> map) {
        return ApiClient.createService(ReworkService.class).getReworkDetail(map);
    }
}
