/*
 * Fetches batch scan details by forwarding the caller's map to queryScanDirectDetail on the
 * ScanStorageApi service and returning its Observable of BatchScanEntity; it keeps no state.
 */
package com.project.buxiaosheng.api.batchscan;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.BatchScanEntity;
import com.project.buxiaosheng.network.ApiClient;
import com.project.buxiaosheng.api.ScanStorageApi;

import java.util.Map;

/**
 * 批量扫码相关API
 */
public class BatchScanApi {
    public Observable<ApiResponse<BatchScanEntity>> getBatchScanInfo(Map<String, Object> params) {
        return ApiClient.createService(ScanStorageApi.class).queryScanDirectDetail(params);
    }
}
