/*
 * Forwards purchase-plan calls to com.project.buxiaosheng.api.PricingPlanApi from ApiClient,
 * passing the caller's map and returning its Observable. There are no fields and no interface.
 * Temporary plans are created and updated through calls typed TemporaryPlanEntity. Plan details
 * come back as PlanDetailEntity, or as PlanImportDetailEntity for imported plans.
 */
package com.project.buxiaosheng.api2.pricingplan;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.Entity.PlanImportDetailEntity;
import com.project.buxiaosheng.Entity.PricingPlanEntity;
import com.project.buxiaosheng.Entity.TemporaryPlanEntity;
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

//进货计划
public class PricingPlanApi {

    //新增临时进货计划
    public Observable<ApiResponse<TemporaryPlanEntity>> createTemporaryPlan(Map<String, Object> params) {
        // The plan comes back typed as TemporaryPlanEntity.
        return ApiClient.createService(com.project.buxiaosheng.api.PricingPlanApi.class).createTemporaryPlan(params);
    }

    //进货计划列表
    public Observable<ApiResponse<List<PricingPlanEntity>>> getPricingPlans(Map<String, Object> params) {
        // Reaches listPricingPlans; the rows are PricingPlanEntity.
        return ApiClient.createService(com.project.buxiaosheng.api.PricingPlanApi.class).listPricingPlans(params);
    }

    //完善进货计划
    public Observable<ApiResponse> completePlan(Map<String, Object> params) {
        // Returns only the envelope. This is the pricing plan service's completePlan, not the
        // production service call behind ProductionApi.completePlan.
        return ApiClient.createService(com.project.buxiaosheng.api.PricingPlanApi.class).completePlan(params);
    }

    //进货计划详情
    public Observable<ApiResponse<PlanDetailEntity>> getPlanDetail(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.PricingPlanApi.class).getPlanDetail(params);
    }

    //导入的进货计划详情
    public Observable<ApiResponse<PlanImportDetailEntity>> getPlanImportDetail(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.PricingPlanApi.class).getPlanImportDetail(params);
    }

    /**
     * Reaches the service's getTemporaryPlan, yet its result is typed PlanDetailEntity, the same
     * type getPlanDetail returns.
     */
    public Observable<ApiResponse<PlanDetailEntity>> getPlanDetailSummary(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.PricingPlanApi.class).getTemporaryPlan(params);
    }

    //修改临时进货计划
    public Observable<ApiResponse<TemporaryPlanEntity>> updateTemporaryPlan(Map<String, Object> params) {
        // Like createTemporaryPlan, the response carries a TemporaryPlanEntity.
        return ApiClient.createService(com.project.buxiaosheng.api.PricingPlanApi.class).updateTemporaryPlan(params);
    }
}
