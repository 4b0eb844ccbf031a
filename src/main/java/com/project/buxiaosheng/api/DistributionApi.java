/*
 * Covers the order product assign flow under one server path prefix. It lists assignments, loads
 * product info and per-warehouse stock when an assignment is entered, inserts an assignment,
 * revokes the last one, and reads one record in two forms. Each call is a form POST that returns
 * an RxJava Observable of ApiResponse, and insert and revoke leave that response untyped.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.DistributionEntity;
import com.project.buxiaosheng.Entity.StockProductValEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * getProductAssignInfo, getDistributionInfo and getDistributionDetail all bind their data to the
 * same DistributionEntity but post to three different endpoints. Swapping one for another changes
 * the request path even though the response type stays the same.
 */
public interface DistributionApi {

    //查询配布列表
    @POST("orderProductAssign/queryProductAssignList.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<DistributionEntity>>> listDistributions(@FieldMap Map<String, Object> options);

    //进入配货（下单）时，获取商品更多详情（呆滞金额、配货数量等）
    @POST("orderProductAssign/getProductAssignInfo.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<DistributionEntity>> getProductAssignInfo(@FieldMap Map<String, Object> options);

    //进入配货（下单）时，获取对应商品的仓库以及对应的库存
    @POST("orderProductAssign/queryStockListByProductId.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<StockProductValEntity>> getStockProductVal(@FieldMap Map<String, Object> options);

    //添加配布
    @POST("orderProductAssign/insertOrderProductAssign.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> addDistribution(@FieldMap Map<String, Object> options);

    //撤销上一次的配布（撤回此次配货下单）
    @POST("orderProductAssign/revokeOrderProductAssign.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> revokeDistribution(@FieldMap Map<String, Object> options);

    //查询一笔配布明细（还没去配布）
    @POST("orderProductAssign/queryProductAssignInfo.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<DistributionEntity>> getDistributionInfo(@FieldMap Map<String, Object> options);

    //查询一笔配布明细
    @POST("orderProductAssign/queryProductAssignDetail.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<DistributionEntity>> getDistributionDetail(@FieldMap Map<String, Object> options);
}
