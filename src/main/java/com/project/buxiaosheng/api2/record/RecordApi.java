/*
 * Wraps the record endpoints of RecordService. Each method gets a fresh service from
 * ApiClient.createService, passes the caller's parameter map through unchanged and returns the
 * resulting Observable, keeping no state between calls.
 */
package com.project.buxiaosheng.api2.record;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.RecordDetailEntity;
import com.project.buxiaosheng.Entity.RecordListEntity;
import com.project.buxiaosheng.api.RecordService;
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

public class RecordApi {
    //记录列表
    public Observable<ApiResponse<List<RecordListEntity>>> getRecordList(Map<String, Object> map) {
        return ApiClient.createService(RecordService.class).getRecordList(map);
    }

    //记录详情
    public Observable<ApiResponse<RecordDetailEntity>> getRecordDetail(Map<String, Object> map) {
        return ApiClient.createService(RecordService.class).getRecordDetail(map);
    }

    /**
     * Deletion returns a raw ApiResponse with no body type, so no typed payload reaches the
     * caller.
     */
    public Observable<ApiResponse> deleteRecord(Map<String, Object> map) {
        return ApiClient.createService(RecordService.class).deleteRecord(map);
    }

    //新增拜访记录
    public Observable<ApiResponse> submitRecord(Map<String, Object> map) {
        return ApiClient.createService(RecordService.class).submitRecord(map);
    }
}
