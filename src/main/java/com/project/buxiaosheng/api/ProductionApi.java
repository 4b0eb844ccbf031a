package com.project.buxiaosheng.api;

import c.a.l;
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

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Production plans, pricing imports, appointments, collections, purchases and approvals. Values in
 * the map are sent through their string form, so numbers and ids arrive as text fields. Null
 * entries are rejected by Retrofit before sending.
 */
public interface ProductionApi {

    @FormUrlEncoded
    @POST("productionPlan/insertProductionPlan.do")
    l<ApiResponse> insertProductionPlan(@FieldMap Map<String, Object> query);

    /**
     * Endpoints are spread over productionPlan/, pricingPlanImport/, production/ and
     * productionRework/. Moving one prefix affects only that group.
     */
    @FormUrlEncoded
    @POST("pricingPlanImport/getPricingPlanImportDetail.do")
    l<ApiResponse<PlanningDetailEntity>> getPricingPlanImportDetail(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/insertPurchase.do")
    l<ApiResponse> insertPurchase(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("productionPlan/getPricingDetail.do")
    l<ApiResponse<PricingDetailEntity>> getPricingDetail(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/appointSpeedDetail.do")
    l<ApiResponse<AppointSpeedDetailEntity>> getAppointSpeedDetail(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/insertAppointCollect.do")
    l<ApiResponse> insertAppointCollect(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/appointDetail.do")
    l<ApiResponse<ProductionDetailEntity>> getAppointDetail(@FieldMap Map<String, Object> query);

    /**
     * Completion calls return no typed payload. Reload the plan or appointment afterwards to see
     * the new state.
     */
    @FormUrlEncoded
    @POST("productionPlan/completedPlan.do")
    l<ApiResponse> completePlan(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/getCollectDetail.do")
    l<ApiResponse<AppointCollectDetailEntity>> getCollectDetail(@FieldMap Map<String, Object> query);

    /**
     * goCollectList.do is also declared further down as listBuyCollects with a different element
     * type. The same server reply is parsed two ways, so the response must satisfy both
     * ProductionReceiptListEntity and BuyCollectListEntity.
     */
    @FormUrlEncoded
    @POST("production/goCollectList.do")
    l<ApiResponse<List<ProductionReceiptListEntity>>> listCollectReceipts(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("productionPlan/getPlanDetail.do")
    l<ApiResponse<ProductionPlanDetailEntity>> getPlanDetail(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/appointSpeedInit.do")
    l<ApiResponse<ProductionQueryEntity>> getAppointSpeedInit(@FieldMap Map<String, Object> query);

    /**
     * This call shares AppointCollectDetailEntity with getCollectDetail and openCollectDetail, but
     * it is routed under productionReceive/ and looked up by order number.
     */
    @FormUrlEncoded
    @POST("productionReceive/getReceiveDetailByOrderNo.do")
    l<ApiResponse<AppointCollectDetailEntity>> getReceiveDetailByOrderNo(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/appointCollectMaterialInfo.do")
    l<ApiResponse<AppointCollectMaterialEntity>> getAppointCollectMaterialInfo(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/purchaseInit.do")
    l<ApiResponse<ProductionPurchaseDetailEntity>> getPurchaseInit(@FieldMap Map<String, Object> query);

    /**
     * The two approval confirmations are separate endpoints, one for materials and one for
     * procedures. Calling the wrong one confirms a different collection kind.
     */
    @FormUrlEncoded
    @POST("production/confirmMaterialCollectApproval.do")
    l<ApiResponse> confirmMaterialCollectApproval(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/insertAppointSpeed.do")
    l<ApiResponse> insertAppointSpeed(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/getCollectApproval.do")
    l<ApiResponse<ProductionApprovalInfoEntity>> getCollectApproval(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/goCollectDetail.do")
    l<ApiResponse<AppointCollectDetailEntity>> openCollectDetail(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/appointCollectInit.do")
    l<ApiResponse<AppointCollectEntity>> getAppointCollectInit(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("productionPlan/getOrderById.do")
    l<ApiResponse<LinkOrderInfoEntity>> getLinkedOrderById(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/confirmProcedureCollectApproval.do")
    l<ApiResponse> confirmProcedureCollectApproval(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("pricingPlanImport/queryPricingPlanList.do")
    l<ApiResponse<List<PricingPlanListEntity>>> queryPricingPlanList(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/getCollectProCostPriceDetail.do")
    l<ApiResponse<ProductionCostEntity>> getCollectProCostPriceDetail(@FieldMap Map<String, Object> query);

    /**
     * Rework cost comes from productionRework/, while the normal collection cost comes from
     * production/. Each is parsed into its own entity.
     */
    @FormUrlEncoded
    @POST("productionRework/getReworkCollectCost.do")
    l<ApiResponse<ProductionReworkCostEntity>> getReworkCollectCost(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/appointInit.do")
    l<ApiResponse<AppointInitEntity>> getAppointInit(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/insertInterturn.do")
    l<ApiResponse> insertInterturn(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/purchaseCollectInit.do")
    l<ApiResponse<ProductionPurchaseEntity>> getPurchaseCollectInit(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("productionPlan/queryProductionPlanList.do")
    l<ApiResponse<List<ProductionPlanListEntity>>> queryProductionPlanList(@FieldMap Map<String, Object> query);

    /**
     * Same path as listCollectReceipts. The form fields sent decide which kind of rows the server
     * returns, so pass the ones matching BuyCollectListEntity.
     */
    @FormUrlEncoded
    @POST("production/goCollectList.do")
    l<ApiResponse<List<BuyCollectListEntity>>> listBuyCollects(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/insertPurchaseCollect.do")
    l<ApiResponse> insertPurchaseCollect(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("productionPlan/queryUnrelatedOrder.do")
    l<ApiResponse<List<UnrelateOrderEntity>>> queryUnrelatedOrders(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/completedAppoint.do")
    l<ApiResponse> completeAppoint(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/insertAppoint.do")
    l<ApiResponse> insertAppoint(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("pricingPlanImport/insertPricingPlanImport.do")
    l<ApiResponse> insertPricingPlanImport(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/appointList.do")
    l<ApiResponse<List<AppointListEntity>>> listAppoints(@FieldMap Map<String, Object> query);

}
