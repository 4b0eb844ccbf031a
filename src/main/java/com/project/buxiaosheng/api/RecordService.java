/*
 * Retrofit declarations for visit records. Each call posts the caller's map as form fields and
 * returns an Observable of the server's ApiResponse, which sends nothing until it is subscribed.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.RecordDetailEntity;
import com.project.buxiaosheng.Entity.RecordListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Customer visit records: list, detail and delete, all form-encoded POSTs on the visit path.
 */
public interface RecordService {
    @FormUrlEncoded
    @POST("visit/queryVisitList.do")
    Observable<ApiResponse<List<RecordListEntity>>> getRecordList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("visit/getVisitDetail.do")
    Observable<ApiResponse<RecordDetailEntity>> getRecordDetail(@FieldMap Map<String, Object> map);

    /**
     * Delete and add answer with a raw ApiResponse that carries no typed data.
     */
    @FormUrlEncoded
    @POST("visit/deleteVisit.do")
    Observable<ApiResponse> deleteRecord(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("visit/addVisit.do")
    Observable<ApiResponse> submitRecord(@FieldMap Map<String, Object> map);
}
