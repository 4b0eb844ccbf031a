package com.project.buxiaosheng.model.distribution;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.DistributionEntity;
import com.project.buxiaosheng.Entity.StockProductValEntity;
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

/**
 * Thin wrappers over the api DistributionApi service. Every method builds its service through
 * ApiClient.createService on each call and passes the params map on unchanged, so callers own
 * every key and value in it.
 */
public class DistributionApi {

    public Observable<ApiResponse<DistributionEntity>> loadDistribution(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.DistributionApi.class).getDistributionDetail(params);
    }

    public Observable<ApiResponse<DistributionEntity>> getDistributionInfo(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.DistributionApi.class).getDistributionInfo(params);
    }

    /**
     * Forwards to getProductAssignInfo.
     */
    public Observable<ApiResponse<DistributionEntity>> getProductAssignInfo(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.DistributionApi.class).getProductAssignInfo(params);
    }

    public Observable<ApiResponse<List<DistributionEntity>>> listDistributions(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.DistributionApi.class).listDistributions(params);
    }

    public Observable<ApiResponse<StockProductValEntity>> getStockProductVal(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.DistributionApi.class).getStockProductVal(params);
    }

    /**
     * The response carries no typed body.
     */
    public Observable<ApiResponse> addDistribution(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.DistributionApi.class).addDistribution(params);
    }

    public Observable<ApiResponse> revokeDistribution(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.DistributionApi.class).revokeDistribution(params);
    }
}
