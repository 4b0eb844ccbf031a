package com.project.buxiaosheng.rework;

import c.a.l;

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

/**
 * Thin wrapper over ReworkService. Each call asks ApiClient for the service anew. No parameters
 * are added or checked here.
 */
public class ReworkApi {
    /**
     * Returns bare name strings, not entities.
     */
    public l<ApiResponse<List<String>>> getReworkNames(Map<String, Object> map) {
        return ApiClient.createService(ReworkService.class).getReworkNames(map);
    }

    /**
     * Save, update and delete return an untyped ApiResponse and carry no body.
     */
    public l<ApiResponse> saveRework(Map<String, Object> map) {
        return ApiClient.createService(ReworkService.class).saveRework(map);
    }

    public l<ApiResponse> updateRework(Map<String, Object> map) {
        return ApiClient.createService(ReworkService.class).updateRework(map);
    }

    public l<ApiResponse> deleteRework(Map<String, Object> map) {
        return ApiClient.createService(ReworkService.class).deleteRework(map);
    }

    /**
     * getReceiptInfo and getReceiptDetail both yield ReworkReceiptDetailEntity but call different
     * service methods. Pick the one that matches the endpoint.
     */
    public l<ApiResponse<ReworkReceiptDetailEntity>> getReceiptInfo(Map<String, Object> map) {
        return ApiClient.createService(ReworkService.class).getReceiptInfo(map);
    }

    public l<ApiResponse<QueryReworkProductEntity>> queryReworkProduct(Map<String, Object> map) {
        return ApiClient.createService(ReworkService.class).queryReworkProduct(map);
    }

    public l<ApiResponse<ReworkReceiptDetailEntity>> getReceiptDetail(Map<String, Object> map) {
        return ApiClient.createService(ReworkService.class).getReceiptDetail(map);
    }

    /**
     * The approval view has its own entity type, distinct from the receipt detail.
     */
    public l<ApiResponse<ReworkReceiptApprovalDetailEntity>> getReceiptApprovalDetail(Map<String, Object> map) {
        return ApiClient.createService(ReworkService.class).getReceiptApprovalDetail(map);
    }

    public l<ApiResponse<List<ReworkFactoryEntity>>> getReworkFactories(Map<String, Object> map) {
        return ApiClient.createService(ReworkService.class).getReworkFactories(map);
    }

    public l<ApiResponse<ReworkDetailEntity>> getReworkDetail(Map<String, Object> map) {
        return ApiClient.createService(ReworkService.class).getReworkDetail(map);
    }
}
