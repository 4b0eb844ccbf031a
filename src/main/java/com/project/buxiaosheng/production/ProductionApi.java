/*
 * Forwards production scheduling calls to ProductionScheduleApi: schedule detail and list, save
 * and update, start, cancel and status change, production links, sale logs, priority, and lookups
 * of a schedule's products, batches, colors and links. Every method builds the service with
 * ApiClient.createService on each call, passes the caller's map through unchanged and returns the
 * service Observable directly. Nothing is cached or validated here, so the caller decides the
 * required keys and their types.
 */
package com.project.buxiaosheng.production;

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
import com.project.buxiaosheng.api.ProductionScheduleApi;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

/**
 * 生产模块
 */

public class ProductionApi {
    /**
     * Schedule detail is one ProductionScheduleDetailEntity. openScheduleDetail below returns a
     * TrackPlanEntity from a separate endpoint.
     */
    public Observable<ApiResponse<ProductionScheduleDetailEntity>> getScheduleDetail(Map<String, Object> map) {
        return ApiClient.createService(ProductionScheduleApi.class).getScheduleDetail(map);
    }

    /**
     * Save, update, start, cancel, status and production link calls return an ApiResponse with no
     * body type, so callers get only the response status and message.
     */
    public Observable<ApiResponse> saveSchedule(Map<String, Object> map) {
        // Saving maps to insertSchedule, while edits go through updateSchedule.
        return ApiClient.createService(ProductionScheduleApi.class).insertSchedule(map);
    }

    public Observable<ApiResponse> updateSchedule(Map<String, Object> map) {
        return ApiClient.createService(ProductionScheduleApi.class).updateSchedule(map);
    }

    /**
     * Start, cancel and updateScheduleStatus are separate endpoints, and none of them checks the
     * schedule's current state in this class.
     */
    public Observable<ApiResponse> startProductionSchedule(Map<String, Object> map) {
        return ApiClient.createService(ProductionScheduleApi.class).startProductionSchedule(map);
    }

    public Observable<ApiResponse> cancelProductionSchedule(Map<String, Object> map) {
        return ApiClient.createService(ProductionScheduleApi.class).cancelProductionSchedule(map);
    }

    public Observable<ApiResponse> updateScheduleStatus(Map<String, Object> map) {
        return ApiClient.createService(ProductionScheduleApi.class).updateScheduleStatus(map);
    }

    /**
     * Adding or updating a link returns no body, so link data can only be read back through
     * listProductionLinks or getScheduleLinks.
     */
    public Observable<ApiResponse> addProductionLink(Map<String, Object> map) {
        return ApiClient.createService(ProductionScheduleApi.class).addProductionLink(map);
    }

    public Observable<ApiResponse> updateProductionLink(Map<String, Object> map) {
        return ApiClient.createService(ProductionScheduleApi.class).updateProductionLink(map);
    }

    /**
     * The schedule list comes from queryScheduleList.
     */
    public Observable<ApiResponse<List<ProductionScheduleEntity>>> getScheduleList(Map<String, Object> map) {
        return ApiClient.createService(ProductionScheduleApi.class).queryScheduleList(map);
    }

    /**
     * Appoint collect detail is looked up through getCollectDetailByOrderNo.
     */
    public Observable<ApiResponse<AppointCollectDetailEntity>> getAppointCollectDetail(Map<String, Object> map) {
        return ApiClient.createService(ProductionScheduleApi.class).getCollectDetailByOrderNo(map);
    }

    /**
     * Appoint sale detail returns a ProductionProgressDetailEntity.
     */
    public Observable<ApiResponse<ProductionProgressDetailEntity>> getAppointSaleDetail(Map<String, Object> map) {
        return ApiClient.createService(ProductionScheduleApi.class).getAppointSaleDetail(map);
    }

    public Observable<ApiResponse<TrackPlanEntity>> openScheduleDetail(Map<String, Object> map) {
        return ApiClient.createService(ProductionScheduleApi.class).openScheduleDetail(map);
    }

    /**
     * insertSaleLog and updateProductionPriority share the AppointListEntity element type but call
     * different service methods. Keep each one on its own endpoint.
     */
    public Observable<ApiResponse<List<AppointListEntity>>> insertSaleLog(Map<String, Object> map) {
        return ApiClient.createService(ProductionScheduleApi.class).insertSaleLog(map);
    }

    public Observable<ApiResponse<List<AppointListEntity>>> updateProductionPriority(Map<String, Object> map) {
        return ApiClient.createService(ProductionScheduleApi.class).updateProductionPriority(map);
    }

    /**
     * The factory house batch lookups return plain strings, so there is no id field to key on.
     */
    public Observable<ApiResponse<List<String>>> queryFactoryHouseBatchByProductColor(Map<String, Object> map) {
        // Batch strings come from queryFactoryHouseBatchByProductColor here and from
        // queryFactoryHouseBatches below.
        return ApiClient.createService(ProductionScheduleApi.class).queryFactoryHouseBatchByProductColor(map);
    }

    public Observable<ApiResponse<List<String>>> queryFactoryHouseBatches(Map<String, Object> map) {
        return ApiClient.createService(ProductionScheduleApi.class).queryFactoryHouseBatches(map);
    }

    /**
     * Production links come back as FilterItem from api2, unlike the other results, which use the
     * Entity package.
     */
    public Observable<ApiResponse<List<FilterItem>>> listProductionLinks(Map<String, Object> map) {
        return ApiClient.createService(ProductionScheduleApi.class).listProductionLinks(map);
    }

    /**
     * Products come from queryProductsByScheduleId, batches from getBatchesByScheduleId and links
     * from getLinksByScheduleId. Colors instead use queryColorsByProductId.
     */
    public Observable<ApiResponse<List<ProductionScheduleProductEntity>>> getScheduleProducts(Map<String, Object> map) {
        return ApiClient.createService(ProductionScheduleApi.class).queryProductsByScheduleId(map);
    }

    public Observable<ApiResponse<List<ProductionScheduleBatchEntity>>> getScheduleBatches(Map<String, Object> map) {
        return ApiClient.createService(ProductionScheduleApi.class).getBatchesByScheduleId(map);
    }

    public Observable<ApiResponse<List<ProductionScheduleColorEntity>>> getScheduleColors(Map<String, Object> map) {
        return ApiClient.createService(ProductionScheduleApi.class).queryColorsByProductId(map);
    }

    /**
     * getSaleLog returns one ProductionSaleLogEntity, whereas insertSaleLog above returns a List
     * of AppointListEntity.
     */
    public Observable<ApiResponse<ProductionSaleLogEntity>> getSaleLog(Map<String, Object> map) {
        return ApiClient.createService(ProductionScheduleApi.class).getSaleLog(map);
    }

    public Observable<ApiResponse<List<ProductionScheduleLinkEntity>>> getScheduleLinks(Map<String, Object> map) {
        return ApiClient.createService(ProductionScheduleApi.class).getLinksByScheduleId(map);
    }
}
