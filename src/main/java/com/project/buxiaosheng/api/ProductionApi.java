/*
 * Declares the Retrofit calls for the production workflow: production plans, pricing-plan imports,
 * appoints and their progress, collection of goods and materials, purchases, approvals and cost
 * details. Each method sends the caller's map as a form-encoded POST and returns an Observable of
 * an ApiResponse envelope. Read calls parse the envelope's data into an entity or list, and write
 * calls use the raw envelope. Several init reads (appoint, purchase, appoint collect, purchase
 * collect, appoint speed) sit beside insert calls of matching names. The interface holds no state
 * and does not enforce any order between them, so sequencing is left to callers.
 */
package com.project.buxiaosheng.api;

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

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ProductionApi {

    /**
     * The raw ApiResponse leaves any returned data unparsed, so callers can only inspect the
     * envelope's status fields.
     */
    @FormUrlEncoded
    @POST("productionPlan/insertProductionPlan.do")
    Observable<ApiResponse> insertProductionPlan(@FieldMap Map<String, Object> query);

    /**
     * This call, queryPricingPlanList at 283 and insertPricingPlanImport at 331 share the
     * pricingPlanImport path prefix. The detail here parses into PlanningDetailEntity.
     */
    @FormUrlEncoded
    @POST("pricingPlanImport/getPricingPlanImportDetail.do")
    Observable<ApiResponse<PlanningDetailEntity>> getPricingPlanImportDetail(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/insertPurchase.do")
    Observable<ApiResponse> insertPurchase(@FieldMap Map<String, Object> query);

    /**
     * The path is under productionPlan, but the result type is PricingDetailEntity rather than a
     * plan entity.
     */
    @FormUrlEncoded
    @POST("productionPlan/getPricingDetail.do")
    Observable<ApiResponse<PricingDetailEntity>> getPricingDetail(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/appointSpeedDetail.do")
    Observable<ApiResponse<AppointSpeedDetailEntity>> getAppointSpeedDetail(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/insertAppointCollect.do")
    Observable<ApiResponse> insertAppointCollect(@FieldMap Map<String, Object> query);

    /**
     * The appoint detail parses into ProductionDetailEntity, not into one of the Appoint-prefixed
     * types.
     */
    @FormUrlEncoded
    @POST("production/appointDetail.do")
    Observable<ApiResponse<ProductionDetailEntity>> getAppointDetail(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("productionPlan/completedPlan.do")
    Observable<ApiResponse> completePlan(@FieldMap Map<String, Object> query);

    /**
     * This call, getReceiveDetailByOrderNo at 243 and openCollectDetail at 267 all parse into
     * AppointCollectDetailEntity. The one at 243 posts under productionReceive instead of
     * production.
     */
    @FormUrlEncoded
    @POST("production/getCollectDetail.do")
    Observable<ApiResponse<AppointCollectDetailEntity>> getCollectDetail(@FieldMap Map<String, Object> query);

    /**
     * listBuyCollects at 311 posts to the same path. Here the response list is parsed into
     * ProductionReceiptListEntity, and there into BuyCollectListEntity. The entity the caller
     * picks decides which response fields are read, and each call sends its own request.
     */
    @FormUrlEncoded
    @POST("production/goCollectList.do")
    Observable<ApiResponse<List<ProductionReceiptListEntity>>> listCollectReceipts(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("productionPlan/getPlanDetail.do")
    Observable<ApiResponse<ProductionPlanDetailEntity>> getPlanDetail(@FieldMap Map<String, Object> query);

    /**
     * The appoint-speed init parses into ProductionQueryEntity, while the appoint-speed detail at
     * 211 uses AppointSpeedDetailEntity.
     */
    @FormUrlEncoded
    @POST("production/appointSpeedInit.do")
    Observable<ApiResponse<ProductionQueryEntity>> getAppointSpeedInit(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("productionReceive/getReceiveDetailByOrderNo.do")
    Observable<ApiResponse<AppointCollectDetailEntity>> getReceiveDetailByOrderNo(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/appointCollectMaterialInfo.do")
    Observable<ApiResponse<AppointCollectMaterialEntity>> getAppointCollectMaterialInfo(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/purchaseInit.do")
    Observable<ApiResponse<ProductionPurchaseDetailEntity>> getPurchaseInit(@FieldMap Map<String, Object> query);

    /**
     * Material approvals here and procedure approvals at 279 are separate paths. Both return the
     * raw envelope, and the approval info to act on comes from getCollectApproval at 263.
     */
    @FormUrlEncoded
    @POST("production/confirmMaterialCollectApproval.do")
    Observable<ApiResponse> confirmMaterialCollectApproval(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/insertAppointSpeed.do")
    Observable<ApiResponse> insertAppointSpeed(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/getCollectApproval.do")
    Observable<ApiResponse<ProductionApprovalInfoEntity>> getCollectApproval(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/goCollectDetail.do")
    Observable<ApiResponse<AppointCollectDetailEntity>> openCollectDetail(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/appointCollectInit.do")
    Observable<ApiResponse<AppointCollectEntity>> getAppointCollectInit(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("productionPlan/getOrderById.do")
    Observable<ApiResponse<LinkOrderInfoEntity>> getLinkedOrderById(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/confirmProcedureCollectApproval.do")
    Observable<ApiResponse> confirmProcedureCollectApproval(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("pricingPlanImport/queryPricingPlanList.do")
    Observable<ApiResponse<List<PricingPlanListEntity>>> queryPricingPlanList(@FieldMap Map<String, Object> query);

    /**
     * This cost detail parses into ProductionCostEntity, and the rework cost at 291 uses its own
     * productionRework path and ProductionReworkCostEntity.
     */
    @FormUrlEncoded
    @POST("production/getCollectProCostPriceDetail.do")
    Observable<ApiResponse<ProductionCostEntity>> getCollectProCostPriceDetail(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("productionRework/getReworkCollectCost.do")
    Observable<ApiResponse<ProductionReworkCostEntity>> getReworkCollectCost(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/appointInit.do")
    Observable<ApiResponse<AppointInitEntity>> getAppointInit(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/insertInterturn.do")
    Observable<ApiResponse> insertInterturn(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/purchaseCollectInit.do")
    Observable<ApiResponse<ProductionPurchaseEntity>> getPurchaseCollectInit(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("productionPlan/queryProductionPlanList.do")
    Observable<ApiResponse<List<ProductionPlanListEntity>>> queryProductionPlanList(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/goCollectList.do")
    Observable<ApiResponse<List<BuyCollectListEntity>>> listBuyCollects(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/insertPurchaseCollect.do")
    Observable<ApiResponse> insertPurchaseCollect(@FieldMap Map<String, Object> query);

    /**
     * The list of UnrelateOrderEntity comes back from the productionPlan path. getLinkedOrderById
     * at 275 fetches a single LinkOrderInfoEntity.
     */
    @FormUrlEncoded
    @POST("productionPlan/queryUnrelatedOrder.do")
    Observable<ApiResponse<List<UnrelateOrderEntity>>> queryUnrelatedOrders(@FieldMap Map<String, Object> query);

    /**
     * The completion call for appoints mirrors completePlan at 223 under the production path. Both
     * return the raw envelope.
     */
    @FormUrlEncoded
    @POST("production/completedAppoint.do")
    Observable<ApiResponse> completeAppoint(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/insertAppoint.do")
    Observable<ApiResponse> insertAppoint(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("pricingPlanImport/insertPricingPlanImport.do")
    Observable<ApiResponse> insertPricingPlanImport(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("production/appointList.do")
    Observable<ApiResponse<List<AppointListEntity>>> listAppoints(@FieldMap Map<String, Object> query);

}
