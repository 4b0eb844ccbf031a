/*
 * Declares the Retrofit calls for production schedules: listing, creating, updating, starting,
 * cancelling and changing the status of schedules, and looking up the products, colors, batches
 * and production links tied to them. It also covers sale logs and priority changes on
 * appointments. Each method sends the caller's map as a form-encoded POST and returns an
 * Observable of an ApiResponse envelope. The interface holds no state, so each request stands
 * alone.
 */
package com.project.buxiaosheng.api;

import io.reactivex.Observable;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.Entity.AppointListEntity;
import com.project.buxiaosheng.Entity.ProductionProgressDetailEntity;
import com.project.buxiaosheng.Entity.ProductionSaleLogEntity;
import com.project.buxiaosheng.Entity.ProductionScheduleBatchEntity;
import com.project.buxiaosheng.Entity.ProductionScheduleColorEntity;
import com.project.buxiaosheng.Entity.ProductionScheduleDetailEntity;
import com.project.buxiaosheng.Entity.ProductionScheduleEntity;
import com.project.buxiaosheng.Entity.ProductionScheduleLinkEntity;
import com.project.buxiaosheng.Entity.ProductionScheduleProductEntity;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.api2.FilterItem;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ProductionScheduleApi {

    /**
     * This call parses into AppointCollectDetailEntity, the same type the collect-detail calls in
     * ProductionApi use.
     */
    @FormUrlEncoded
    @POST("production/getCollectDetailByOrderNo.do")
    Observable<ApiResponse<AppointCollectDetailEntity>> getCollectDetailByOrderNo(@FieldMap Map<String, Object> query);

    /**
     * Although this call writes a sale log, the envelope's data is parsed as a list of
     * AppointListEntity. updateProductionPriority at 423 does the same.
     */
    @FormUrlEncoded
    @POST("production/insertSaleLog.do")
    Observable<ApiResponse<List<AppointListEntity>>> insertSaleLog(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/getSaleLog.do")
    Observable<ApiResponse<ProductionSaleLogEntity>> getSaleLog(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("productionSchedule/queryProductByScheduleId.do")
    Observable<ApiResponse<List<ProductionScheduleProductEntity>>> queryProductsByScheduleId(@FieldMap Map<String, Object> query);

    /**
     * Production links come back as FilterItem. Adding and updating a link at 411 and 415 return
     * the raw envelope.
     */
    @FormUrlEncoded
    @POST("productionLink/list.do")
    Observable<ApiResponse<List<FilterItem>>> listProductionLinks(@FieldMap Map<String, Object> query);

    /**
     * The result is a plain list of strings with no wrapper entity. queryFactoryHouseBatches at
     * 431 has the same shape and differs only in path.
     */
    @FormUrlEncoded
    @POST("productionSchedule/queryFactoryHouseBatchByProductColor.do")
    Observable<ApiResponse<List<String>>> queryFactoryHouseBatchByProductColor(@FieldMap Map<String, Object> query);

    /**
     * getScheduleDetail parses into ProductionScheduleDetailEntity, while openScheduleDetail at
     * 419 parses into TrackPlanEntity.
     */
    @FormUrlEncoded
    @POST("productionSchedule/getScheduleDetail.do")
    Observable<ApiResponse<ProductionScheduleDetailEntity>> getScheduleDetail(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/appointSaleDetail.do")
    Observable<ApiResponse<ProductionProgressDetailEntity>> getAppointSaleDetail(@FieldMap Map<String, Object> query);

    /**
     * Status changes, starting at 443, cancelling at 447 and updating at 451 all return the raw
     * envelope, so success is judged from its status fields alone.
     */
    @FormUrlEncoded
    @POST("productionSchedule/updateScheduleStatus.do")
    Observable<ApiResponse> updateScheduleStatus(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("productionSchedule/insertSchedule.do")
    Observable<ApiResponse> insertSchedule(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("productionSchedule/queryScheduleList.do")
    Observable<ApiResponse<List<ProductionScheduleEntity>>> queryScheduleList(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("productionLink/add.do")
    Observable<ApiResponse> addProductionLink(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("productionLink/update.do")
    Observable<ApiResponse> updateProductionLink(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("productionSchedule/goScheduleDetail.do")
    Observable<ApiResponse<TrackPlanEntity>> openScheduleDetail(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/updateProductionPriority.do")
    Observable<ApiResponse<List<AppointListEntity>>> updateProductionPriority(@FieldMap Map<String, Object> query);

    /**
     * The path uses the segment getLinkByPsidId, and getBatchesByScheduleId at 435 uses
     * getBatchByPsiId. The method names stand in for those segments.
     */
    @FormUrlEncoded
    @POST("productionSchedule/getLinkByPsidId.do")
    Observable<ApiResponse<List<ProductionScheduleLinkEntity>>> getLinksByScheduleId(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("productionSchedule/queryFactoryHouseBatch.do")
    Observable<ApiResponse<List<String>>> queryFactoryHouseBatches(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("productionSchedule/getBatchByPsiId.do")
    Observable<ApiResponse<List<ProductionScheduleBatchEntity>>> getBatchesByScheduleId(@FieldMap Map<String, Object> query);

    /**
     * The path spells productId in lower case. The method name does not change the URL Retrofit
     * sends.
     */
    @FormUrlEncoded
    @POST("productionSchedule/queryColorByproductId.do")
    Observable<ApiResponse<List<ProductionScheduleColorEntity>>> queryColorsByProductId(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("productionSchedule/startProductionSchedule.do")
    Observable<ApiResponse> startProductionSchedule(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("productionSchedule/cancelProductionSchedule.do")
    Observable<ApiResponse> cancelProductionSchedule(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("productionSchedule/updateSchedule.do")
    Observable<ApiResponse> updateSchedule(@FieldMap Map<String, Object> query);

}
