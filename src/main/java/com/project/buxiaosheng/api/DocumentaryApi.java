/*
 * Gathers the documentary follow-up calls: lists of collected, handled and unhandled records, with
 * their details and product lines. It also holds the writes that add a tracked house, add or
 * update a collect, add a speed note and change status. One read, getAppointCollectDetail, sits
 * under the production path rather than documentary. Each method posts its options map as form
 * fields and returns an RxJava Observable of ApiResponse, and the write calls leave that response
 * untyped.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.Entity.BuyCollectListEntity;
import com.project.buxiaosheng.Entity.BuyDetailEntity;
import com.project.buxiaosheng.Entity.BuyProductDetailEntity;
import com.project.buxiaosheng.Entity.HandleDetailEntity;
import com.project.buxiaosheng.Entity.HandleListEntity;
import com.project.buxiaosheng.Entity.HouseBottomListEntity;
import com.project.buxiaosheng.Entity.YesHandleDetailEntity;
import com.project.buxiaosheng.Entity.YesHandleProductEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * listYesHandled and listNotHandled share HandleListEntity as their row type, while their detail
 * calls use separate types, YesHandleDetailEntity and HandleDetailEntity. Retrofit checks each
 * method's annotations when the method is first used, so a wrong annotation here shows up as an
 * exception at call time, not at compile time. The compiler does not check parameter names either:
 * the keys placed in the options map must match what each endpoint expects, and a misspelled key
 * is sent as it is.
 */
public interface DocumentaryApi {

    //跟单管理 - 流程
    //已采集
    @POST("documentary/buy_collect_list.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<BuyCollectListEntity>>> listBuyCollects(@FieldMap Map<String, Object> options);

    //跟踪的详情
    @POST("documentary/buy_detail.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<BuyDetailEntity>> getBuyDetail(@FieldMap Map<String, Object> options);

    //跟单列表中的商品信息（未采集/进度）
    @POST("documentary/buy_product_detail.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<BuyProductDetailEntity>>> listBuyProductDetails(@FieldMap Map<String, Object> options);

    //已处理
    @POST("documentary/yes_handle_list.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<HandleListEntity>>> listYesHandled(@FieldMap Map<String, Object> options);

    //已处理详情(跟单处理详情)
    @POST("documentary/yes_handle_detail.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<YesHandleDetailEntity>> getYesHandledDetail(@FieldMap Map<String, Object> options);

    //已处理商品信息(跟单处理详情)
    @POST("documentary/yes_handle_product.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<YesHandleProductEntity>>> listYesHandledProducts(@FieldMap Map<String, Object> options);

    //未处理
    @POST("documentary/not_handle_list.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<HandleListEntity>>> listNotHandled(@FieldMap Map<String, Object> options);

    //未处理订单处理详情
    @POST("documentary/not_handle_detail.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<HandleDetailEntity>> getNotHandledDetail(@FieldMap Map<String, Object> options);

    //添加跟踪仓库
    @POST("documentary/add_house.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> addHouse(@FieldMap Map<String, Object> options);

    //添加采集
    @POST("documentary/add_collect.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> addCollect(@FieldMap Map<String, Object> options);

    //修改跟单管理的仓库
    @POST("documentary/update_collect.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> updateCollect(@FieldMap Map<String, Object> options);


    //采集的添加备注
    @POST("documentary/insert_speed.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> addSpeed(@FieldMap Map<String, Object> options);

    //查看跟单履历信息
    @POST("documentary/house_bottom_detail.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<HouseBottomListEntity>>> listHouseBottomDetails(@FieldMap Map<String, Object> options);

    /**
     *指定的采集信息查询
     */
    @POST("production/getCollectDetailByOrderNo.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<AppointCollectDetailEntity>> getAppointCollectDetail(@FieldMap Map<String, Object> options);

    //用户订单状态修改,终止，暂不操作
    @POST("documentary/update_status.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> updateStatus(@FieldMap Map<String, Object> options);
}
