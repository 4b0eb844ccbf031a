/*
 * Declares approver endpoints for Retrofit. Each method sends its map as form fields in a POST
 * under approver/ and yields an RxJava Observable of the ApiResponse envelope; the request is made
 * only on subscription.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApproverApi {

    @FormUrlEncoded
    @POST("approver/list.do")
    io.reactivex.Observable<ApiResponse<List<ApproverListEntity>>> listApprovers(
            @FieldMap Map<String, Object> params);

    /**
     * Add and delete return a raw ApiResponse, so no payload type is mapped and callers read only
     * the envelope.
     */
    @FormUrlEncoded
    @POST("approver/add.do")
    io.reactivex.Observable<ApiResponse> addApprover(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("approver/delete.do")
    io.reactivex.Observable<ApiResponse> deleteApprover(
            @FieldMap Map<String, Object> params);
}
