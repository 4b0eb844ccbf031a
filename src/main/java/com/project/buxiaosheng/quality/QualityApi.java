/*
 * Forwards quality testing calls to QualityTestingApi, building the service through ApiClient on
 * each call and passing the map unchanged. It covers opening a test, two product lookups, saving
 * and updating, and listing and reading inspections.
 */
package com.project.buxiaosheng.quality;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.QualityEntity;
import com.project.buxiaosheng.Entity.QualityInspectionDetailEntity;
import com.project.buxiaosheng.Entity.QualityInspectionEntity;
import com.project.buxiaosheng.Entity.QueryProductEntity;
import com.project.buxiaosheng.api.QualityTestingApi;
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

public class QualityApi {
    /**
     * getQuality maps to openQualityTesting and returns one QualityEntity.
     */
    public Observable<ApiResponse<QualityEntity>> getQuality(Map<String, Object> map) {
        return ApiClient.createService(QualityTestingApi.class).openQualityTesting(map);
    }

    /**
     * queryProducts and searchProducts both return QueryProductEntity lists, but they call
     * queryQualityProductColorList and queryQualityProductList. Their results cannot be assumed to
     * match.
     */
    public Observable<ApiResponse<List<QueryProductEntity>>> queryProducts(Map<String, Object> map) {
        return ApiClient.createService(QualityTestingApi.class).queryQualityProductColorList(map);
    }

    /**
     * Save and update return an untyped ApiResponse, so only the status and message are available
     * to callers.
     */
    public Observable<ApiResponse> saveInspection(Map<String, Object> map) {
        // Saving maps to insertQualityTesting, and editing maps to updateQualityTesting.
        return ApiClient.createService(QualityTestingApi.class).insertQualityTesting(map);
    }

    public Observable<ApiResponse> updateQualityTesting(Map<String, Object> map) {
        return ApiClient.createService(QualityTestingApi.class).updateQualityTesting(map);
    }

    /**
     * Inspection lists come from queryQualityTestingList, and single inspections come from
     * getQualityTestingDetail.
     */
    public Observable<ApiResponse<List<QualityInspectionEntity>>> getInspectionList(Map<String, Object> map) {
        return ApiClient.createService(QualityTestingApi.class).queryQualityTestingList(map);
    }

    public Observable<ApiResponse<QualityInspectionDetailEntity>> getInspectionDetail(Map<String, Object> map) {
        return ApiClient.createService(QualityTestingApi.class).getQualityTestingDetail(map);
    }

    public Observable<ApiResponse<List<QueryProductEntity>>> searchProducts(Map<String, Object> map) {
        return ApiClient.createService(QualityTestingApi.class).queryQualityProductList(map);
    }
}
