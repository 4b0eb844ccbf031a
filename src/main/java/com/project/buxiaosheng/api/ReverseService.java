/*
 * Retrofit declarations for backflushed materials. getReverseInit loads what the entry form needs,
 * submitReverse posts the entry, and getReverseList and getReverseDetail read entries back. Every
 * call sends the caller's map as form fields, and nothing goes out until the Observable is
 * subscribed.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.ReverseDetailEntity;
import com.project.buxiaosheng.Entity.ReverseInitEntity;
import com.project.buxiaosheng.Entity.ReverseListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Backflushed materials of production receipts (倒冲物料): the form data, the submit, the list and
 * one entry's detail, all form-encoded POSTs under production/.
 */
public interface ReverseService {
    @FormUrlEncoded
    @POST("production/reverseInit.do")
    Observable<ApiResponse<ReverseInitEntity>> getReverseInit(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("production/reverseDetail.do")
    Observable<ApiResponse<ReverseDetailEntity>> getReverseDetail(@FieldMap Map<String, Object> map);

    /**
     * Unlike the three reads, this returns a raw ApiResponse with no typed data.
     */
    @FormUrlEncoded
    @POST("production/insertReverse.do")
    Observable<ApiResponse> submitReverse(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("production/reverseList.do")
    Observable<ApiResponse<List<ReverseListEntity>>> getReverseList(@FieldMap Map<String, Object> map);
}
