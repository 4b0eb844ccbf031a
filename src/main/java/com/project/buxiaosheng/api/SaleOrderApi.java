/*
 * Retrofit endpoints for sales orders, their configurable buttons and logs, plus notice calls
 * under a separate notice prefix. Reads return typed entities inside ApiResponse, while writes
 * return the raw wrapper. Every method needs a subscription to its Observable before the POST is
 * sent.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.NoticeTimesEntity;
import com.project.buxiaosheng.Entity.SaleLogEntity;
import com.project.buxiaosheng.Entity.SaleOrderButtonListEntity;
import com.project.buxiaosheng.Entity.SaleOrderInfoEntity;
import com.project.buxiaosheng.Entity.SalesProgressEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SaleOrderApi {

    @POST("saleOrder/list.do")
    @FormUrlEncoded
    Observable<ApiResponse<List<SalesProgressEntity>>> getSaleOrderList(@FieldMap Map<String, Object> map);

    /**
     * Buttons have list, insert, update and delete calls. The three writes return no entity, so
     * seeing the changed list takes another getSaleButtonList request.
     */
    @POST("saleOrder/button_list.do")
    @FormUrlEncoded
    Observable<ApiResponse<List<SaleOrderButtonListEntity>>> getSaleButtonList(@FieldMap Map<String, Object> map);

    @POST("saleOrder/insert_sale_button.do")
    @FormUrlEncoded
    Observable<ApiResponse> insertSaleButton(@FieldMap Map<String, Object> map);

    @POST("saleOrder/update_sale_button.do")
    @FormUrlEncoded
    Observable<ApiResponse> updateSaleButton(@FieldMap Map<String, Object> map);

    @POST("saleOrder/del_sale_button.do")
    @FormUrlEncoded
    Observable<ApiResponse> deleteSaleButton(@FieldMap Map<String, Object> map);

    @POST("saleOrder/insert_sale_log.do")
    @FormUrlEncoded
    Observable<ApiResponse> insertSaleLog(@FieldMap Map<String, Object> map);

    /**
     * Reads the log back as one SaleLogEntity; insertSaleLog above returns only the untyped
     * wrapper.
     */
    @POST("saleOrder/get_sale_log.do")
    @FormUrlEncoded
    Observable<ApiResponse<SaleLogEntity>> getSaleLog(@FieldMap Map<String, Object> map);

    @POST("saleOrder/update_order_sale.do")
    @FormUrlEncoded
    Observable<ApiResponse> updateOrderSale(@FieldMap Map<String, Object> map);

    @POST("saleOrder/sale_order_info.do")
    @FormUrlEncoded
    Observable<ApiResponse<SaleOrderInfoEntity>> getSaleOrderInfo(@FieldMap Map<String, Object> map);

    /**
     * Despite the get prefix, this returns the raw ApiResponse with no typed data.
     */
    @POST("saleOrder/get_customer_msg_push.do")
    @FormUrlEncoded
    Observable<ApiResponse> getCustomerMsgPush(@FieldMap Map<String, Object> map);

    /**
     * From here on the paths sit under notice/ rather than saleOrder/, yet they resolve against
     * the same base URL.
     */
    @POST("notice/queryNoticeTimes.do")
    @FormUrlEncoded
    Observable<ApiResponse<NoticeTimesEntity>> queryNoticeTimes(@FieldMap Map<String, Object> map);

    /**
     * messageNotice and callNotice both return the raw wrapper; queryNoticeTimes above is the only
     * notice call with a typed result, NoticeTimesEntity.
     */
    @POST("notice/messageNotice.do")
    @FormUrlEncoded
    Observable<ApiResponse> sendMessageNotice(@FieldMap Map<String, Object> map);

    @POST("notice/callNotice.do")
    @FormUrlEncoded
    Observable<ApiResponse> sendCallNotice(@FieldMap Map<String, Object> map);
}
