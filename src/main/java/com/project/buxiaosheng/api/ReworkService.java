/*
 * Retrofit declarations for rework orders and their receipts. Names and factories are read for the
 * order, and insert, update and delete change it. The receipt calls read a receipt's info, its
 * detail and its approval detail, and queryReworkProduct reads rework products. Each call posts
 * the caller's map as form fields and returns an Observable that sends nothing until subscribed.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.QueryReworkProductEntity;
import com.project.buxiaosheng.Entity.ReworkDetailEntity;
import com.project.buxiaosheng.Entity.ReworkFactoryEntity;
import com.project.buxiaosheng.Entity.ReworkReceiptApprovalDetailEntity;
import com.project.buxiaosheng.Entity.ReworkReceiptDetailEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Rework orders and their receipts, all form-encoded POSTs under productionRework/.
 */
public interface ReworkService {
    @FormUrlEncoded
    @POST("productionRework/queryReworkNames.do")
    Observable<ApiResponse<List<String>>> getReworkNames(@FieldMap Map<String, Object> map);

    /**
     * Insert, update and delete answer with a raw ApiResponse that carries no typed data.
     */
    @FormUrlEncoded
    @POST("productionRework/insertRework.do")
    Observable<ApiResponse> saveRework(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("productionRework/updateRework.do")
    Observable<ApiResponse> updateRework(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("productionRework/deleteRework.do")
    Observable<ApiResponse> deleteRework(@FieldMap Map<String, Object> map);

    /**
     * getReceiptInfo and getReceiptDetail post to different paths but both parse into
     * ReworkReceiptDetailEntity. The path, not the type, decides what the server sends.
     */
    @FormUrlEncoded
    @POST("productionRework/getReceiptInfo.do")
    Observable<ApiResponse<ReworkReceiptDetailEntity>> getReceiptInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("productionRework/queryReworkProduct.do")
    Observable<ApiResponse<QueryReworkProductEntity>> queryReworkProduct(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("productionRework/getReceiptDetail.do")
    Observable<ApiResponse<ReworkReceiptDetailEntity>> getReceiptDetail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("productionRework/getReceiptApprovalDetail.do")
    Observable<ApiResponse<ReworkReceiptApprovalDetailEntity>> getReceiptApprovalDetail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("productionRework/queryReworkFactoryList.do")
    Observable<ApiResponse<List<ReworkFactoryEntity>>> getReworkFactories(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("productionRework/getReworkDetail.do")
    Observable<ApiResponse<ReworkDetailEntity>> getReworkDetail(@FieldMap Map<String, Object> map);
}
