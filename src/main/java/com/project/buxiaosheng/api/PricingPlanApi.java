package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.Entity.PlanImportDetailEntity;
import com.project.buxiaosheng.Entity.PricingPlanEntity;
import com.project.buxiaosheng.Entity.TemporaryPlanEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 排产计划接口
 */
public interface PricingPlanApi {

    /**
     * 排产计划列表
     */
    @FormUrlEncoded
    @POST("pricingPlan/queryPricingPlanList.do")
    io.reactivex.Observable<ApiResponse<List<PricingPlanEntity>>> listPricingPlans(@FieldMap Map<String, Object> params);

    /**
     * 排产计划详情
     */
    @FormUrlEncoded
    @POST("pricingPlan/getPlanDetail.do")
    io.reactivex.Observable<ApiResponse<PlanDetailEntity>> getPlanDetail(@FieldMap Map<String, Object> params);

    /**
     * 排产计划导入详情
     */
    @FormUrlEncoded
    @POST("pricingPlanImport/getPlanImportDetail.do")
    io.reactivex.Observable<ApiResponse<PlanImportDetailEntity>> getPlanImportDetail(@FieldMap Map<String, Object> params);

    /**
     * 获取临时排产计划
     */
    @FormUrlEncoded
    @POST("pricingPlan/getTemporaryPlan.do")
    io.reactivex.Observable<ApiResponse<PlanDetailEntity>> getTemporaryPlan(@FieldMap Map<String, Object> params);

    /**
     * 更新临时排产计划
     */
    @FormUrlEncoded
    @POST("pricingPlan/updateTemporaryPlan.do")
    io.reactivex.Observable<ApiResponse<TemporaryPlanEntity>> updateTemporaryPlan(@FieldMap Map<String, Object> params);

    /**
     * 创建临时排产计划
     */
    @FormUrlEncoded
    @POST("pricingPlan/temporaryPlan.do")
    io.reactivex.Observable<ApiResponse<TemporaryPlanEntity>> createTemporaryPlan(@FieldMap Map<String, Object> params);

    /**
     * 完成排产计划
     */
    @FormUrlEncoded
    @POST("pricingPlan/completePlan.do")
    io.reactivex.Observable<ApiResponse> completePlan(@FieldMap Map<String, Object> params);
}
