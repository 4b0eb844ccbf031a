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
    c.a.l<ApiResponse<List<PricingPlanEntity>>> listPricingPlans(@FieldMap Map<String, Object> params);

    /**
     * 排产计划详情
     */
    @FormUrlEncoded
    @POST("pricingPlan/getPlanDetail.do")
    c.a.l<ApiResponse<PlanDetailEntity>> getPlanDetail(@FieldMap Map<String, Object> params);

    /**
     * 排产计划导入详情
     */
    @FormUrlEncoded
    @POST("pricingPlanImport/getPlanImportDetail.do")
    c.a.l<ApiResponse<PlanImportDetailEntity>> getPlanImportDetail(@FieldMap Map<String, Object> params);

    /**
     * 获取临时排产计划
     */
    @FormUrlEncoded
    @POST("pricingPlan/getTemporaryPlan.do")
    c.a.l<ApiResponse<PlanDetailEntity>> getTemporaryPlan(@FieldMap Map<String, Object> params);

    /**
     * 更新临时排产计划
     */
    @FormUrlEncoded
    @POST("pricingPlan/updateTemporaryPlan.do")
    c.a.l<ApiResponse<TemporaryPlanEntity>> updateTemporaryPlan(@FieldMap Map<String, Object> params);

    /**
     * 创建临时排产计划
     */
    @FormUrlEncoded
    @POST("pricingPlan/temporaryPlan.do")
    c.a.l<ApiResponse<TemporaryPlanEntity>> createTemporaryPlan(@FieldMap Map<String, Object> params);

    /**
     * 完成排产计划
     */
    @FormUrlEncoded
    @POST("pricingPlan/completePlan.do")
    c.a.l<ApiResponse> completePlan(@FieldMap Map<String, Object> params);
}
