package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.OrderDraftEntity;
import com.project.buxiaosheng.Entity.OrderDraftListEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 草稿订单接口
 */
public interface OrderDraftApi {

    /**
     * 草稿订单列表接口
     */
    @FormUrlEncoded
    @POST("orderDraft/queryOrderDraftList.do")
    io.reactivex.Observable<ApiResponse<OrderDraftListEntity>> listOrderDrafts(@FieldMap Map<String, Object> params);

    /**
     * 草稿订单详情
     */
    @FormUrlEncoded
    @POST("orderDraft/goOrderDraft.do")
    io.reactivex.Observable<ApiResponse<OrderDraftEntity>> getOrderDraft(@FieldMap Map<String, Object> params);

    /**
     * 保存草稿订单
     */
    @FormUrlEncoded
    @POST("orderDraft/saveOrderDraft.do")
    io.reactivex.Observable<ApiResponse> saveOrderDraft(@FieldMap Map<String, Object> params);

    /**
     * 更新草稿订单详情
     */
    @FormUrlEncoded
    @POST("orderDraft/updateOrderDraftDetail.do")
    io.reactivex.Observable<ApiResponse> updateOrderDraftDetail(@FieldMap Map<String, Object> params);

    /**
     * 删除草稿订单
     */
    @FormUrlEncoded
    @POST("orderDraft/delOrderDraft.do")
    io.reactivex.Observable<ApiResponse> deleteOrderDraft(@FieldMap Map<String, Object> params);
}
