/*
 * Implements OrderApi for order creation and adds many sales, billing, refund, draft, color card,
 * storage, procurement and electronic statement calls. Every method hands its parameter map,
 * unchanged, to one OrderBillingApi method and returns that Observable as it is, so the map's keys
 * and values must already match what the endpoint expects. No fields are held and no method calls
 * another. Wrapper names often differ from the service method names, so the delegation lines are
 * the place to look when tracing an endpoint.
 */
package com.project.buxiaosheng.order;

import io.reactivex.Observable;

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
 * on every call.
 */
public class OrderApiImpl implements OrderApi {

    /**
     * Unlike most list calls here, the body is one OrderSaleListEntity rather than a List, and the
     * service method is listOrderSales.
     */
    public Observable<ApiResponse<OrderSaleListEntity>> getOrderSaleList(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listOrderSales(map);
    }

    /**
     * The element type is the nested SaleListBean of ProductNumberEntity, and the call goes to
     * listChargeSales.
     */
    public Observable<ApiResponse<List<ProductNumberEntity.SaleListBean>>> getProductNumberSaleList(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listChargeSales(map);
    }

    @Override
    public Observable<ApiResponse<CreateOrderEntity>> createOrder(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).createOrder(map);
    }

    /**
     * Color cards are listed through listColorCards. The detail and add calls further down use the
     * same OrderBillingApi service.
     */
    public Observable<ApiResponse<List<ColorCardListEntity>>> getColorCardList(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listColorCards(map);
    }

    /**
     * getNeedList, listCompleted and listRefunds all return NeedListEntity lists, but each one
     * calls a different service method. The element type alone does not tell them apart.
     */
    public Observable<ApiResponse<List<NeedListEntity>>> getNeedList(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listNeeds(map);
    }

    /**
     * Completed needs come from listCompleted. The similarly named getCompleteOutOrders uses
     * listSimpleCompleted and a different element type.
     */
    public Observable<ApiResponse<List<NeedListEntity>>> listCompleted(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listCompleted(map);
    }

    /**
     * Already-product info is fetched as a list from listAlreadyProductInfo, whereas
     * getAlreadyCustomerInfo returns a single entity.
     */
    public Observable<ApiResponse<List<AlreadyProductInfoEntity>>> getAlreadyProductInfos(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listAlreadyProductInfo(map);
    }

    /**
     * Charge sale products come from listChargeSaleProducts and arrive as one
     * SaleProductListEntity, not a List.
     */
    public Observable<ApiResponse<SaleProductListEntity>> getSaleProductList(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listChargeSaleProducts(map);
    }

    /**
     * The wrapper name speaks of out orders, but the service call is listSimpleCompleted, which
     * yields CompeleteOutOrderEntity items.
     */
    public Observable<ApiResponse<List<CompeleteOutOrderEntity>>> getCompleteOutOrders(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listSimpleCompleted(map);
    }

    /**
     * From here through submitOrderCancel, each action returns an untyped ApiResponse. Callers get
     * only the status and message.
     */
    public Observable<ApiResponse> saveCustomerBillingDraft(Map<String, Object> map) {
        // Customer billing drafts go through separate endpoints: they are saved here, changed
        // through updateCustomerBillingDraft, read through goCustomerBillingDraft and
        // getOrderDraft, and removed through deleteOrderDraft.
        return ApiClient.createService(OrderBillingApi.class).saveCustomerBillingDraft(map);
    }

    public Observable<ApiResponse> deleteOrderDraft(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).deleteOrderDraft(map);
    }

    /**
     * submitReturnRevoke, revokeOrder, verifyReorderRevoke and updateCompletedRevoke are four
     * distinct endpoints. Swapping one for another changes which server action runs.
     */
    public Observable<ApiResponse> submitReturnRevoke(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).submitReturnRevoke(map);
    }

    public Observable<ApiResponse> completeSale(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).completeSale(map);
    }

    public Observable<ApiResponse> revokeOrder(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).revokeOrder(map);
    }


    public Observable<ApiResponse> verifyReorderRevoke(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).verifyReorderRevoke(map);
    }

    /**
     * submitUpdateApply is its own endpoint, apart from the direct edits updateDirectOrder and
     * updateRefund that follow.
     */
    public Observable<ApiResponse> submitUpdateApply(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).submitUpdateApply(map);
    }

    public Observable<ApiResponse> updateDirectOrder(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).updateDirectOrder(map);
    }

    public Observable<ApiResponse> updateRefund(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).updateRefund(map);
    }

    public Observable<ApiResponse> updateCompletedRevoke(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).updateCompletedRevoke(map);
    }

    public Observable<ApiResponse> updateCustomerBillingDraft(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).updateCustomerBillingDraft(map);
    }

    public Observable<ApiResponse> submitOrderCancel(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).submitOrderCancel(map);
    }


    /**
     * Unlike the two storage and delivery list calls below, customer info comes back as one
     * AlreadyCustomerInfoEntity.
     */
    public Observable<ApiResponse<AlreadyCustomerInfoEntity>> getAlreadyCustomerInfo(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getAlreadyCustomerInfo(map);
    }

    public Observable<ApiResponse<List<AlreadyStorageListEntity>>> getAlreadyStorageList(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listAlreadyStorage(map);
    }

    public Observable<ApiResponse<List<AlreadyDeliveredEntity>>> getAlreadyDeliveredList(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listAlreadyDelivered(map);
    }

    /**
     * Account listing goes to queryAccountList and yields one AccountListEntity, not a List. A
     * single account is read with getAccountDetail.
     */
    public Observable<ApiResponse<AccountListEntity>> getAccountList(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).queryAccountList(map);
    }

    /**
     * addRefund also returns a raw ApiResponse with no body, even though it sits outside the
     * untyped block above.
     */
    public Observable<ApiResponse> addRefund(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).addRefund(map);
    }

    public Observable<ApiResponse<OutInfoEntity>> getOutInfo(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getOutInfo(map);
    }

    /**
     * Completed direct billings come from listDirectCompleted. The electronic variant further down
     * uses listElectronicDirectCompleted.
     */
    public Observable<ApiResponse<List<DirectBillingCompeleteEntity>>> getDirectBillingCompletes(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listDirectCompleted(map);
    }

    /**
     * The service method is listHistoryPrices, but the body is one HistoryPriceEntity, not a List.
     */
    public Observable<ApiResponse<HistoryPriceEntity>> getHistoryPrice(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listHistoryPrices(map);
    }

    /**
     * This body comes from goCustomerBillingDraft. getBillingOrderInfo returns the same entity
     * type from getAdvanceOrderInfo, so the type alone does not show which endpoint filled it.
     */
    public Observable<ApiResponse<CustomerBillingOrderInfoEntity>> getCustomerBillingOrderInfo(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).goCustomerBillingDraft(map);
    }

    /**
     * getElectronicSummary and getElectronicSummaryForPeriod share ElectronicSummaryEntity, but
     * they call getAccountSummary and getDirectAccountSummary respectively.
     */
    public Observable<ApiResponse<ElectronicSummaryEntity>> getElectronicSummary(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getAccountSummary(map);
    }

    public Observable<ApiResponse<ElectronicSummaryEntity>> getElectronicSummaryForPeriod(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getDirectAccountSummary(map);
    }

    public Observable<ApiResponse<List<OutStorageListEntity>>> getOutStorageList(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listOutStorage(map);
    }

    /**
     * Virtual orders come from listElectronicSimpleCompleted and completed ones below from
     * listElectronicDirectCompleted. This mirrors the simple and direct split of
     * getCompleteOutOrders and getDirectBillingCompletes.
     */
    public Observable<ApiResponse<ElectronicVirtualOrderListEntity>> getElectronicVirtualOrderList(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listElectronicSimpleCompleted(map);
    }

    public Observable<ApiResponse<ElectronicCompletedListEntity>> getElectronicCompletedList(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listElectronicDirectCompleted(map);
    }

    /**
     * Logistics entries are read from the procurement endpoint listProcurementLogistics.
     */
    public Observable<ApiResponse<List<LogisticsEntity>>> getLogistics(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listProcurementLogistics(map);
    }

    public Observable<ApiResponse<NeedOrderDetailEntity>> getNeedOrderDetail(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getNeedOrderDetail(map);
    }

    public Observable<ApiResponse<ColorCardDetailEntity>> getColorCardDetail(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getColorCardDetail(map);
    }

    public Observable<ApiResponse> addColorCard(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).addColorCard(map);
    }

    public Observable<ApiResponse<NeedDetailEntity>> getNeedDetail(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getNeedDetail(map);
    }

    public Observable<ApiResponse<AccountDetailEntity>> getAccountDetail(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getAccountDetail(map);
    }

    public Observable<ApiResponse<RefundDetailEntity>> getRefundDetail(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getRefundDetail(map);
    }

    /**
     * Direct billing detail is read through getOrderInfo, and customer billing detail below
     * through getIssuOrderInfo.
     */
    public Observable<ApiResponse<DirectBillingDetailEntity>> getDirectBillingDetail(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getOrderInfo(map);
    }

    public Observable<ApiResponse<CustomerBillingDetailEntity>> getCustomerBillingDetail(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getIssuOrderInfo(map);
    }

    /**
     * The shipped list maps to listBeShipped.
     */
    public Observable<ApiResponse<List<ShippedListEntity>>> getShippedList(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listBeShipped(map);
    }

    /**
     * Refunds reuse NeedListEntity as their element type. Their per-product lines come separately
     * from getRefundProductDetails.
     */
    public Observable<ApiResponse<List<NeedListEntity>>> listRefunds(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listRefunds(map);
    }

    public Observable<ApiResponse<List<RefundProductDetailEntity>>> getRefundProductDetails(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listRefundProductDetails(map);
    }


    /**
     * Daily sale data is fetched with getHouseDaily.
     */
    public Observable<ApiResponse<SaleDailyEntity>> getSaleDaily(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getHouseDaily(map);
    }


    /**
     * Procurement listing, its product details (listProcurementProductDetails) and
     * createProcurementOrder (createSimpleOrder) are the procurement calls in this class.
     */
    public Observable<ApiResponse<List<ProcurementListEntity>>> getProcurementList(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listProcurements(map);
    }

    /**
     * createOrderDetail returns no body. getOrderCode, by contrast, calls previewCreateOrderDetail
     * and returns a string.
     */
    public Observable<ApiResponse> createOrderDetail(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).createOrderDetail(map);
    }

    public Observable<ApiResponse<List<ProcurementProductDetailEntity>>> getProcurementProductDetails(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listProcurementProductDetails(map);
    }


    /**
     * Several of the following methods return ApiResponse<String>. The body is the string the
     * delegated service method returns.
     */
    public Observable<ApiResponse<String>> updateSimpleOrder(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).updateSimpleOrder(map);
    }

    /**
     * Simple needs come from listSimpleNeeds, an endpoint separate from getNeedList.
     */
    public Observable<ApiResponse<List<SimpleNeedEntity>>> getSimpleNeeds(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).listSimpleNeeds(map);
    }

    /**
     * Advance info is read here, and updateOrderAdvance writes it through a separate endpoint.
     */
    public Observable<ApiResponse<OrderAdvanceInfoEntity>> getOrderAdvanceInfo(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getOrderAdvanceInfo(map);
    }

    /**
     * updateOrderAdvance and createProcurementOrder both yield CreateOrderEntity, the same type as
     * createOrder, but each calls a different service method.
     */
    public Observable<ApiResponse<CreateOrderEntity>> updateOrderAdvance(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).updateOrderAdvance(map);
    }

    public Observable<ApiResponse<CreateOrderEntity>> createProcurementOrder(Map<String, Object> map) {
        // Procurement orders are created through createSimpleOrder, not createOrder, although the
        // body type is the same.
        return ApiClient.createService(OrderBillingApi.class).createSimpleOrder(map);
    }


    /**
     * The advance order info endpoint fills a CustomerBillingOrderInfoEntity here.
     */
    public Observable<ApiResponse<CustomerBillingOrderInfoEntity>> getBillingOrderInfo(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getAdvanceOrderInfo(map);
    }

    /**
     * previewInvoice, createSimpleInvoice, createDirectInvoice, getOrderCode and createPreviewOrder
     * each return a bare string from a different service method. They cannot be swapped for one
     * another.
     */
    public Observable<ApiResponse<String>> previewInvoice(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).previewInvoice(map);
    }

    public Observable<ApiResponse<String>> createSimpleInvoice(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).createSimpleInvoice(map);
    }

    public Observable<ApiResponse<String>> createDirectInvoice(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).createDirectInvoice(map);
    }

    /**
     * Out-product tracking returns one OrderTrackingOutProductEntity, not a List.
     */
    public Observable<ApiResponse<OrderTrackingOutProductEntity>> getOrderTrackingOutProduct(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getOrderTrackingOutProduct(map);
    }

    /**
     * The order code string comes from previewCreateOrderDetail, so this wrapper's name does not
     * match the endpoint it calls.
     */
    public Observable<ApiResponse<String>> getOrderCode(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).previewCreateOrderDetail(map);
    }

    public Observable<ApiResponse<FactoryStatisticsEntity>> getFactoryStatistics(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getFactoryStatistics(map);
    }

    public Observable<ApiResponse<String>> createPreviewOrder(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).createPreviewOrder(map);
    }

    /**
     * Drafts are read here as one OrderDraftEntity and deleted through deleteOrderDraft, which
     * returns no body.
     */
    public Observable<ApiResponse<OrderDraftEntity>> getOrderDraft(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getOrderDraft(map);
    }

    /**
     * Collection data comes from getGoAccountCollect as a single GoAccountCollectEntity.
     */
    public Observable<ApiResponse<GoAccountCollectEntity>> getGoAccountCollect(Map<String, Object> map) {
        return ApiClient.createService(OrderBillingApi.class).getGoAccountCollect(map);
    }
}
