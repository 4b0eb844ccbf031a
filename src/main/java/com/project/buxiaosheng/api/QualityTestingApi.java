/*
 * Declares the Retrofit calls for quality testing: listing records, reading and opening a record,
 * inserting and updating records, and looking up the products and colors to test. Each method
 * sends the caller's map as a form-encoded POST and returns an Observable of an ApiResponse
 * envelope.
 */
package com.project.buxiaosheng.api;

import io.reactivex.Observable;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.QualityEntity;
import com.project.buxiaosheng.Entity.QualityInspectionDetailEntity;
import com.project.buxiaosheng.Entity.QualityInspectionEntity;
import com.project.buxiaosheng.Entity.QueryProductEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface QualityTestingApi {

    @FormUrlEncoded
    @POST("qualityTesting/getQualityTestingDetail.do")
    Observable<ApiResponse<QualityInspectionDetailEntity>> getQualityTestingDetail(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("qualityTesting/updateQualityTesting.do")
    Observable<ApiResponse> updateQualityTesting(@FieldMap Map<String, Object> query);

    /**
     * Opening a record parses into QualityEntity, which is a different type from the
     * QualityInspectionDetailEntity the detail call above uses.
     */
    @FormUrlEncoded
    @POST("qualityTesting/goQualityTesting.do")
    Observable<ApiResponse<QualityEntity>> openQualityTesting(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("qualityTesting/insertQualityTesting.do")
    Observable<ApiResponse> insertQualityTesting(@FieldMap Map<String, Object> query);

    /**
     * The product lookup and the color lookup below both return lists of QueryProductEntity, so
     * one caller type serves both.
     */
    @FormUrlEncoded
    @POST("qualityTesting/queryProductList.do")
    Observable<ApiResponse<List<QueryProductEntity>>> queryQualityProductList(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("qualityTesting/queryProductColorList.do")
    Observable<ApiResponse<List<QueryProductEntity>>> queryQualityProductColorList(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("qualityTesting/queryQualityTestingList.do")
    Observable<ApiResponse<List<QualityInspectionEntity>>> queryQualityTestingList(@FieldMap Map<String, Object> query);

}
