/*
 * Wraps the network-layer production service com.project.buxiaosheng.api.ProductionApi. It covers
 * material transfers, purchases and purchase collects, production and pricing plans, appoints and
 * their collects, approvals, piece-work speed queries, costs and linked orders. Every method gets
 * that service from ApiClient, calls one of its methods with the caller's map and returns the
 * Observable. Writes return an untyped ApiResponse; reads return a typed entity or list. There are
 * no fields, so calls share no state. The class implements no interface, so callers hold a
 * ProductionApi instance.
 */
package com.project.buxiaosheng.api2.production;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.Entity.AppointCollectMaterialEntity;
import com.project.buxiaosheng.Entity.AppointInitEntity;
import com.project.buxiaosheng.Entity.AppointListEntity;
import com.project.buxiaosheng.Entity.AppointSpeedDetailEntity;
import com.project.buxiaosheng.Entity.BuyCollectListEntity;
import com.project.buxiaosheng.Entity.LinkOrderInfoEntity;
import com.project.buxiaosheng.Entity.PlanningDetailEntity;
import com.project.buxiaosheng.Entity.PricingDetailEntity;
import com.project.buxiaosheng.Entity.PricingPlanListEntity;
import com.project.buxiaosheng.Entity.ProductionApprovalInfoEntity;
import com.project.buxiaosheng.Entity.ProductionCostEntity;
import com.project.buxiaosheng.Entity.ProductionDetailEntity;
import com.project.buxiaosheng.Entity.ProductionPlanDetailEntity;
import com.project.buxiaosheng.Entity.ProductionPlanListEntity;
import com.project.buxiaosheng.Entity.ProductionPurchaseDetailEntity;
import com.project.buxiaosheng.Entity.ProductionPurchaseEntity;
import com.project.buxiaosheng.Entity.ProductionQueryEntity;
import com.project.buxiaosheng.Entity.ProductionReceiptListEntity;
import com.project.buxiaosheng.Entity.ProductionReworkCostEntity;
import com.project.buxiaosheng.Entity.UnrelateOrderEntity;
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

//生产
public class ProductionApi {
    //物料互转
    public Observable<ApiResponse> insertInterturn(Map<String, Object> params) {
        // Returns only the envelope, like the other insert calls in this class.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).insertInterturn(params);
    }

    //新增采购单
    public Observable<ApiResponse> insertPurchase(Map<String, Object> params) {
        // No typed body comes back.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).insertPurchase(params);
    }

    //新增/修改生产规划表
    public Observable<ApiResponse> insertPricingPlanImport(Map<String, Object> params) {
        // Returns only the envelope, so the saved plan is not available from this call.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).insertPricingPlanImport(params);
    }

    /**
     * Like the other submit calls here, this only reports success or failure through ApiResponse.
     */
    public Observable<ApiResponse> insertPurchaseCollect(Map<String, Object> params) {
        // getBuyCollectList is the list read for purchase collects in this class.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).insertPurchaseCollect(params);
    }

    //生产入库入库列表
    public Observable<ApiResponse<List<ProductionReceiptListEntity>>> getProductionReceipts(Map<String, Object> params) {
        // The wrapper getProductionReceipts reaches listCollectReceipts; the rows are
        // ProductionReceiptListEntity.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).listCollectReceipts(params);
    }

    //生产计划
    public Observable<ApiResponse<List<ProductionPlanListEntity>>> getProductionPlans(Map<String, Object> params) {
        // Reaches queryProductionPlanList; the rows are ProductionPlanListEntity.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).queryProductionPlanList(params);
    }

    //采购领取初始化,列表
    public Observable<ApiResponse<ProductionPurchaseEntity>> getProductionPurchase(Map<String, Object> params) {
        // Reaches getPurchaseCollectInit and returns one ProductionPurchaseEntity object, not a
        // list.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).getPurchaseCollectInit(params);
    }

    //采购初始化,详情
    public Observable<ApiResponse<ProductionPurchaseDetailEntity>> getProductionPurchaseDetail(Map<String, Object> params) {
        // Reaches getPurchaseInit, while getProductionPurchase reaches getPurchaseCollectInit.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).getPurchaseInit(params);
    }

    //进货计划列表
    public Observable<ApiResponse<List<PricingPlanListEntity>>> getPricingPlanList(Map<String, Object> params) {
        // Reaches queryPricingPlanList on the production service, not the pricing plan service
        // behind PricingPlanApi.getPricingPlans. The rows are PricingPlanListEntity.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).queryPricingPlanList(params);
    }

    //订单列表
    public Observable<ApiResponse<List<UnrelateOrderEntity>>> getUnrelatedOrders(Map<String, Object> params) {
        // Reaches queryUnrelatedOrders; the rows are UnrelateOrderEntity.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).queryUnrelatedOrders(params);
    }

    /**
     * Returns only the envelope, so callers must refresh the production list to show the new plan.
     */
    public Observable<ApiResponse> insertProductionPlan(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).insertProductionPlan(params);
    }

    //查询领取列表
    public Observable<ApiResponse<List<AppointListEntity>>> listAppoints(Map<String, Object> params) {
        // Calls the same-named service method; the rows are AppointListEntity.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).listAppoints(params);
    }

    //开始领取/重开领取初始化 单据信息列表
    public Observable<ApiResponse<AppointCollectEntity>> getAppointCollect(Map<String, Object> params) {
        // Reaches getAppointCollectInit and returns one AppointCollectEntity object.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).getAppointCollectInit(params);
    }

    //查询单据-材料信息
    public Observable<ApiResponse<AppointCollectMaterialEntity>> getAppointCollectMaterial(Map<String, Object> params) {
        // Reaches getAppointCollectMaterialInfo and returns one AppointCollectMaterialEntity.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).getAppointCollectMaterialInfo(params);
    }

    //领取详情查看 ,生产详情查看
    public Observable<ApiResponse<ProductionDetailEntity>> getAppointDetail(Map<String, Object> params) {
        // The result type is ProductionDetailEntity, even though the wrapper and service names
        // refer to appoints.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).getAppointDetail(params);
    }

    //指定查询列表(产品计划去生产)
    public Observable<ApiResponse<AppointInitEntity>> getAppointInit(Map<String, Object> params) {
        // Returns one AppointInitEntity object.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).getAppointInit(params);
    }

    //进行中的领取
    public Observable<ApiResponse> updateProduction(Map<String, Object> params) {
        // Named updateProduction but forwards to the service's insertAppointCollect.
        // insertAppointCollect below makes the same service call, so both send the caller's map to
        // one endpoint.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).insertAppointCollect(params);
    }

    //实时生产计划去生产
    public Observable<ApiResponse> insertAppoint(Map<String, Object> params) {
        // Returns only the envelope.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).insertAppoint(params);
    }

    //通过,仓库确认领取
    public Observable<ApiResponse> confirmMaterialCollectApproval(Map<String, Object> params) {
        // Material and procedure collect approvals are separate calls; each returns only the
        // envelope.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).confirmMaterialCollectApproval(params);
    }

    //通过,工序领取审批
    public Observable<ApiResponse> confirmProcedureCollectApproval(Map<String, Object> params) {
        // Counterpart of confirmMaterialCollectApproval for procedure collects.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).confirmProcedureCollectApproval(params);
    }

    //生产查询(计件)
    public Observable<ApiResponse<ProductionQueryEntity>> getAppointSpeedInit(Map<String, Object> params) {
        // Returns a ProductionQueryEntity. getAppointSpeedDetail is the detail counterpart, typed
        // AppointSpeedDetailEntity.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).getAppointSpeedInit(params);
    }

    //获取领取详情,生产速度详情
    public Observable<ApiResponse<AppointSpeedDetailEntity>> getAppointSpeedDetail(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).getAppointSpeedDetail(params);
    }

    //审批单列表
    public Observable<ApiResponse<ProductionApprovalInfoEntity>> getProductionApprovalInfo(Map<String, Object> params) {
        // Reaches getCollectApproval and returns one ProductionApprovalInfoEntity object, not a
        // java.util.List.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).getCollectApproval(params);
    }

    //审批单初始化
    public Observable<ApiResponse<AppointCollectDetailEntity>> getAppointCollectDetail(Map<String, Object> params) {
        // Reaches getCollectDetail. Three methods here return AppointCollectDetailEntity, each
        // through a different service method: this one, getReceiveDetailByOrderNo and
        // getAppointCollectDetailById.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).getCollectDetail(params);
    }

    //领取/生产成本
    public Observable<ApiResponse<ProductionCostEntity>> getProductionCost(Map<String, Object> params) {
        // The wrapper getProductionCost reaches getCollectProCostPriceDetail.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).getCollectProCostPriceDetail(params);
    }

    //领取/生产订单信息
    public Observable<ApiResponse<LinkOrderInfoEntity>> getLinkOrderInfo(Map<String, Object> params) {
        // Reaches getLinkedOrderById and returns one LinkOrderInfoEntity.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).getLinkedOrderById(params);
    }

    //生产详情(工序信息)
    public Observable<ApiResponse<ProductionPlanDetailEntity>> getProductionPlanDetail(Map<String, Object> params) {
        // Reaches the production service's getPlanDetail, typed ProductionPlanDetailEntity.
        // PricingPlanApi.getPlanDetail is a separate service call typed PlanDetailEntity.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).getPlanDetail(params);
    }

    //领取/生产初始化,获取工序，材料总成本
    public Observable<ApiResponse<PricingDetailEntity>> getPricingDetail(Map<String, Object> params) {
        // Returns one PricingDetailEntity object.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).getPricingDetail(params);
    }

    //获取领取，生产整体计划资料(新)
    public Observable<ApiResponse<PlanningDetailEntity>> getPricingPlanImportDetail(Map<String, Object> params) {
        // Typed PlanningDetailEntity, unlike the PlanImportDetailEntity of
        // PricingPlanApi.getPlanImportDetail.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).getPricingPlanImportDetail(params);
    }

    //通过编号查询支持(完成生产)
    public Observable<ApiResponse<AppointCollectDetailEntity>> getReceiveDetailByOrderNo(Map<String, Object> params) {
        // Same AppointCollectDetailEntity type as getAppointCollectDetail, but reached through
        // getReceiveDetailByOrderNo.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).getReceiveDetailByOrderNo(params);
    }

    //返工材料成本
    public Observable<ApiResponse<ProductionReworkCostEntity>> getProductionReworkCost(Map<String, Object> params) {
        // Reaches getReworkCollectCost; the result is ProductionReworkCostEntity.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).getReworkCollectCost(params);
    }

    //开始领取单/重开领取单详细信息
    public Observable<ApiResponse<AppointCollectDetailEntity>> getAppointCollectDetailById(Map<String, Object> params) {
        // Reaches openCollectDetail; the result is AppointCollectDetailEntity.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).openCollectDetail(params);
    }

    //生产采购领取单列表
    public Observable<ApiResponse<List<BuyCollectListEntity>>> getBuyCollectList(Map<String, Object> params) {
        // Reaches listBuyCollects; the rows are BuyCollectListEntity.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).listBuyCollects(params);
    }

    /**
     * Completes an appoint; only the response envelope is returned.
     */
    public Observable<ApiResponse> completeAppoint(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).completeAppoint(params);
    }

    //完成生产计划
    public Observable<ApiResponse> completePlan(Map<String, Object> params) {
        // Returns only the envelope. It reaches the production service's completePlan, not the one
        // PricingPlanApi.completePlan uses.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).completePlan(params);
    }

    //指定领取
    public Observable<ApiResponse> insertAppointCollect(Map<String, Object> params) {
        // Shares its service call with updateProduction above.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).insertAppointCollect(params);
    }

    /**
     * No typed body comes back; callers only check the response code.
     */
    public Observable<ApiResponse> insertAppointSpeed(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.ProductionApi.class).insertAppointSpeed(params);
    }
}
