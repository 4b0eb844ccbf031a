/*
 * Declares one Retrofit call that POSTs its map as form fields to
 * scanPutStorage/queryScanDirectDetail.do and returns an RxJava Observable of ApiResponse carrying
 * a BatchScanEntity.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.BatchScanEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ScanStorageApi {

    @FormUrlEncoded
    @POST("scanPutStorage/queryScanDirectDetail.do")
    io.reactivex.Observable<ApiResponse<BatchScanEntity>> queryScanDirectDetail(
            @FieldMap Map<String, Object> params);
}
