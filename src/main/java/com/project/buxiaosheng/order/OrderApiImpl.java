package com.project.buxiaosheng.order;

import c.a.l;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.AccountDetailEntity;
import com.project.buxiaosheng.Entity.AccountListEntity;
import com.project.buxiaosheng.Entity.AlreadyCustomerInfoEntity;
import com.project.buxiaosheng.Entity.AlreadyDeliveredEntity;
import com.project.buxiaosheng.Entity.AlreadyProductInfoEntity;
import com.project.buxiaosheng.Entity.AlreadyStorageListEntity;
import com.project.buxiaosheng.Entity.ColorCardDetailEntity;
import com.project.buxiaosheng.Entity.ColorCardListEntity;
import com.project.buxiaosheng.Entity.CompeleteOutOrderEntity;
import com.project.buxiaosheng.Entity.CreateOrderEntity;
import com.project.buxiaosheng.Entity.CustomerBillingDetailEntity;
import com.project.buxiaosheng.Entity.CustomerBillingOrderInfoEntity;
import com.project.buxiaosheng.Entity.DirectBillingCompeleteEntity;
import com.project.buxiaosheng.Entity.DirectBillingDetailEntity;
import com.project.buxiaosheng.Entity.ElectronicCompletedListEntity;
import com.project.buxiaosheng.Entity.ElectronicSummaryEntity;
import com.project.buxiaosheng.Entity.ElectronicVirtualOrderListEntity;
import com.project.buxiaosheng.Entity.FactoryStatisticsEntity;
import com.project.buxiaosheng.Entity.GoAccountCollectEntity;
import com.project.buxiaosheng.Entity.HistoryPriceEntity;
import com.project.buxiaosheng.Entity.LogisticsEntity;
import com.project.buxiaosheng.Entity.NeedDetailEntity;
import com.project.buxiaosheng.Entity.NeedListEntity;
import com.project.buxiaosheng.Entity.NeedOrderDetailEntity;
import com.project.buxiaosheng.Entity.OrderAdvanceInfoEntity;
import com.project.buxiaosheng.Entity.OrderDraftEntity;
import com.project.buxiaosheng.Entity.OrderSaleListEntity;
import com.project.buxiaosheng.Entity.OrderTrackingOutProductEntity;
import com.project.buxiaosheng.Entity.OutInfoEntity;
import com.project.buxiaosheng.Entity.OutStorageListEntity;
import com.project.buxiaosheng.Entity.ProcurementListEntity;
import com.project.buxiaosheng.Entity.ProcurementProductDetailEntity;
import com.project.buxiaosheng.Entity.ProductNumberEntity;
import com.project.buxiaosheng.Entity.RefundDetailEntity;
import com.project.buxiaosheng.Entity.RefundProductDetailEntity;
import com.project.buxiaosheng.Entity.SaleDailyEntity;
import com.project.buxiaosheng.Entity.SaleProductListEntity;
import com.project.buxiaosheng.Entity.ShippedListEntity;
import com.project.buxiaosheng.Entity.SimpleNeedEntity;
import com.project.buxiaosheng.api.OrderBillingApi;
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

/**
 * Order and billing calls, all routed to OrderBillingApi through a service that ApiClient creates
 * on every call. Most wrapper names do not match the service method they call, so find a call by
 * the service method name, not the wrapper name. Renaming either side does not change which
 * endpoint a caller reaches. Changing the delegated method does.
 */
public class OrderApiImpl implements OrderApi {

    public l<ApiResponse<OrderSaleListEntity>> getOrderSaleList(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listOrderSales(map);
    }

    /**
     * Unlike most methods here, the result element is the nested ProductNumberEntity.SaleListBean.
     */
    public l<ApiResponse<List<ProductNumberEntity.SaleListBean>>> getProductNumberSaleList(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listChargeSales(map);
    }

    /**
     * The only method here declared by OrderApi. Code that holds an OrderApi reference can call
     * just this one.
     */
    @Override
    public l<ApiResponse<CreateOrderEntity>> getCreateOrder(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).createOrder(map);
    }

    public l<ApiResponse<List<ColorCardListEntity>>> getColorCardList(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listColorCards(map);
    }

    /**
     * getNeedList, getNeedListByStatus and getPendingNeedList all return NeedListEntity lists, but
     * each one calls a different service method. The element type alone does not tell them apart.
     */
    public l<ApiResponse<List<NeedListEntity>>> getNeedList(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listNeeds(map);
    }

    public l<ApiResponse<List<NeedListEntity>>> getNeedListByStatus(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listCompleted(map);
    }

    public l<ApiResponse<List<AlreadyProductInfoEntity>>> getAlreadyProductInfos(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listAlreadyProductInfo(map);
    }

    public l<ApiResponse<SaleProductListEntity>> getSaleProductList(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listChargeSaleProducts(map);
    }

    public l<ApiResponse<List<CompeleteOutOrderEntity>>> getCompleteOutOrders(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listSimpleCompleted(map);
    }

    /**
     * From here through completeNeed, each action returns an untyped ApiResponse, and each one
     * calls a service method whose name differs from the wrapper. Callers get only the status and
     * message, so check the delegated call before reusing a wrapper for another action.
     */
    public l<ApiResponse> reviewNeed(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).saveCustomerBillingDraft(map);
    }

    public l<ApiResponse> approveNeed(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).deleteOrderDraft(map);
    }

    public l<ApiResponse> submitNeed(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).submitReturnRevoke(map);
    }

    public l<ApiResponse> removeNeed(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).completeSale(map);
    }

    public l<ApiResponse> cancelNeed(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).revokeOrder(map);
    }


    public l<ApiResponse> updateBilling(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).verifyReorderRevoke(map);
    }

    public l<ApiResponse> startBilling(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).submitUpdateApply(map);
    }

    public l<ApiResponse> printBilling(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).updateDirectOrder(map);
    }

    public l<ApiResponse> deleteBilling(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).updateRefund(map);
    }

    public l<ApiResponse> finishBilling(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).updateCompletedRevoke(map);
    }

    public l<ApiResponse> reviewBilling(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).updateCustomerBillingDraft(map);
    }

    public l<ApiResponse> completeNeed(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).submitOrderCancel(map);
    }


    public l<ApiResponse<AlreadyCustomerInfoEntity>> getAlreadyCustomerInfo(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getAlreadyCustomerInfo(map);
    }

    public l<ApiResponse<List<AlreadyStorageListEntity>>> getAlreadyStorageList(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listAlreadyStorage(map);
    }

    public l<ApiResponse<List<AlreadyDeliveredEntity>>> getAlreadyDeliveredList(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listAlreadyDelivered(map);
    }

    /**
     * Unlike most list calls here, the account list comes back as one AccountListEntity, not a
     * List.
     */
    public l<ApiResponse<AccountListEntity>> getAccountList(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).queryAccountList(map);
    }

    /**
     * Returns an untyped ApiResponse and calls addRefund on the service.
     */
    public l<ApiResponse> confirmAccount(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).addRefund(map);
    }

    public l<ApiResponse<OutInfoEntity>> getOutInfo(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getOutInfo(map);
    }

    public l<ApiResponse<List<DirectBillingCompeleteEntity>>> getDirectBillingCompletes(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listDirectCompleted(map);
    }

    public l<ApiResponse<HistoryPriceEntity>> getHistoryPrice(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getHistoryPrice(map);
    }

    /**
     * getCustomerBillingOrderInfo and getBillingOrderInfo share CustomerBillingOrderInfoEntity but
     * call different service methods.
     */
    public l<ApiResponse<CustomerBillingOrderInfoEntity>> getCustomerBillingOrderInfo(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).goCustomerBillingDraft(map);
    }

    /**
     * Both summary calls return ElectronicSummaryEntity. This one calls getAccountSummary and the
     * next calls getDirectAccountSummary.
     */
    public l<ApiResponse<ElectronicSummaryEntity>> getElectronicSummary(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getAccountSummary(map);
    }

    public l<ApiResponse<ElectronicSummaryEntity>> getElectronicSummaryForPeriod(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getDirectAccountSummary(map);
    }

    public l<ApiResponse<List<OutStorageListEntity>>> getOutStorageList(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listOutStorage(map);
    }

    public l<ApiResponse<ElectronicVirtualOrderListEntity>> getElectronicVirtualOrderList(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listElectronicSimpleCompleted(map);
    }

    public l<ApiResponse<ElectronicCompletedListEntity>> getElectronicCompletedList(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listElectronicDirectCompleted(map);
    }

    public l<ApiResponse<List<LogisticsEntity>>> getLogistics(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listProcurementLogistics(map);
    }

    public l<ApiResponse<NeedOrderDetailEntity>> getNeedOrderDetail(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getNeedOrderDetail(map);
    }

    public l<ApiResponse<ColorCardDetailEntity>> getColorCardDetail(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getColorCardDetail(map);
    }

    /**
     * Returns an untyped ApiResponse and calls addColorCard on the service.
     */
    public l<ApiResponse> saveNeed(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).addColorCard(map);
    }

    public l<ApiResponse<NeedDetailEntity>> getNeedDetail(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getNeedDetail(map);
    }

    public l<ApiResponse<AccountDetailEntity>> getAccountDetail(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getAccountDetail(map);
    }

    public l<ApiResponse<RefundDetailEntity>> getRefundDetail(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getRefundDetail(map);
    }

    public l<ApiResponse<DirectBillingDetailEntity>> getDirectBillingDetail(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getOrderInfo(map);
    }

    public l<ApiResponse<CustomerBillingDetailEntity>> getCustomerBillingDetail(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getIssuOrderInfo(map);
    }

    public l<ApiResponse<List<ShippedListEntity>>> getShippedList(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listBeShipped(map);
    }

    public l<ApiResponse<List<NeedListEntity>>> getPendingNeedList(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listRefunds(map);
    }

    public l<ApiResponse<List<RefundProductDetailEntity>>> getRefundProductDetails(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listRefundProductDetails(map);
    }


    public l<ApiResponse<SaleDailyEntity>> getSaleDaily(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getHouseDaily(map);
    }


    public l<ApiResponse<List<ProcurementListEntity>>> getProcurementList(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listProcurements(map);
    }

    public l<ApiResponse> confirmProcurement(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).createOrderDetail(map);
    }

    public l<ApiResponse<List<ProcurementProductDetailEntity>>> getProcurementProductDetails(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listProcurementProductDetails(map);
    }


    /**
     * Several of the following methods return ApiResponse<String>. Whatever the wrapper name
     * suggests, the body is the string the delegated service method returns.
     */
    public l<ApiResponse<String>> getBillingRemark(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).updateSimpleOrder(map);
    }

    public l<ApiResponse<List<SimpleNeedEntity>>> getSimpleNeeds(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listSimpleNeeds(map);
    }

    public l<ApiResponse<OrderAdvanceInfoEntity>> getOrderAdvanceInfo(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getOrderAdvanceInfo(map);
    }

    /**
     * createDirectOrder and createProcurementOrder both yield CreateOrderEntity, the same type as
     * getCreateOrder, but each calls a different service method.
     */
    public l<ApiResponse<CreateOrderEntity>> createDirectOrder(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).updateOrderAdvance(map);
    }

    public l<ApiResponse<CreateOrderEntity>> createProcurementOrder(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).createSimpleOrder(map);
    }


    public l<ApiResponse<CustomerBillingOrderInfoEntity>> getBillingOrderInfo(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getAdvanceOrderInfo(map);
    }

    /**
     * getOrderRemark, getOrderStatus, getOutOrderCode, getOrderCode and getOrderNumber each return
     * a bare string from a different service method. They cannot be swapped for one another.
     */
    public l<ApiResponse<String>> getOrderRemark(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).previewInvoice(map);
    }

    public l<ApiResponse<String>> getOrderStatus(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).createSimpleInvoice(map);
    }

    public l<ApiResponse<String>> getOutOrderCode(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).createDirectInvoice(map);
    }

    public l<ApiResponse<OrderTrackingOutProductEntity>> getOrderTrackingOutProduct(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getOrderTrackingOutProduct(map);
    }

    public l<ApiResponse<String>> getOrderCode(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).previewCreateOrderDetail(map);
    }

    public l<ApiResponse<FactoryStatisticsEntity>> getFactoryStatistics(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getFactoryStatistics(map);
    }

    public l<ApiResponse<String>> getOrderNumber(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).createPreviewOrder(map);
    }

    public l<ApiResponse<OrderDraftEntity>> getOrderDraft(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getOrderDraft(map);
    }

    public l<ApiResponse<GoAccountCollectEntity>> getGoAccountCollect(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getGoAccountCollect(map);
    }
}
