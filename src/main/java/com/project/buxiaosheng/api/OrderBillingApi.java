/*
 * Declares the sale, settle, settlePreview, refund, draft, color card, finance_data, data_report
 * and electronic endpoints as one Retrofit interface. Every method is a form-encoded POST that
 * sends its map's entries as fields to a path relative to the Retrofit base URL. Each returns an
 * RxJava Observable of ApiResponse, and nothing is sent until that Observable is subscribed.
 * Payloads vary: bare Lists, single entities, a plain String, or a raw ApiResponse with no typed
 * data. The interface holds no state and imposes no call order, so any sequencing belongs to
 * callers.
 */
package com.project.buxiaosheng.api;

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

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderBillingApi {

    /**
     * Retrofit throws IllegalArgumentException while building the request if the map or any value
     * in it is null, so callers must leave absent keys out rather than map them to null. The rows
     * are NeedListEntity, the same type that listCompleted and listRefunds parse into.
     */
    @FormUrlEncoded
    @POST("sale/need_list.do")
    io.reactivex.Observable<ApiResponse<List<NeedListEntity>>> listNeeds(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale/need_detail.do")
    io.reactivex.Observable<ApiResponse<NeedDetailEntity>> getNeedDetail(
            @FieldMap Map<String, Object> params);

    /**
     * Shares NeedListEntity with listNeeds and listRefunds, so a change to that entity affects the
     * parsing of all three calls.
     */
    @FormUrlEncoded
    @POST("sale/completed_list.do")
    io.reactivex.Observable<ApiResponse<List<NeedListEntity>>> listCompleted(
            @FieldMap Map<String, Object> params);

    /**
     * The storage, delivered and out-storage lists each have their own row entity, unlike the need
     * lists above.
     */
    @FormUrlEncoded
    @POST("sale/already_storage_list.do")
    io.reactivex.Observable<ApiResponse<List<AlreadyStorageListEntity>>> listAlreadyStorage(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale/already_delivered_list.do")
    io.reactivex.Observable<ApiResponse<List<AlreadyDeliveredEntity>>> listAlreadyDelivered(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale/out_storage_list.do")
    io.reactivex.Observable<ApiResponse<List<OutStorageListEntity>>> listOutStorage(
            @FieldMap Map<String, Object> params);

    /**
     * Parsed as a list of AlreadyProductInfoEntity, while the sibling already_customer_info.do
     * call returns a single object.
     */
    @FormUrlEncoded
    @POST("sale/already_product_info.do")
    io.reactivex.Observable<ApiResponse<List<AlreadyProductInfoEntity>>> listAlreadyProductInfo(
            @FieldMap Map<String, Object> params);

    /**
     * The procurement list, product detail and logistics calls all return Lists; the detail
     * endpoint yields many ProcurementProductDetailEntity rows rather than one object.
     */
    @FormUrlEncoded
    @POST("sale/procurement_list.do")
    io.reactivex.Observable<ApiResponse<List<ProcurementListEntity>>> listProcurements(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale/procurement_product_detail.do")
    io.reactivex.Observable<ApiResponse<List<ProcurementProductDetailEntity>>> listProcurementProductDetails(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale/procurement_logistics_list.do")
    io.reactivex.Observable<ApiResponse<List<LogisticsEntity>>> listProcurementLogistics(
            @FieldMap Map<String, Object> params);

    /**
     * These calls return single objects, unlike the list calls around them.
     */
    @FormUrlEncoded
    @POST("sale/already_customer_info.do")
    io.reactivex.Observable<ApiResponse<AlreadyCustomerInfoEntity>> getAlreadyCustomerInfo(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale/out_info.do")
    io.reactivex.Observable<ApiResponse<OutInfoEntity>> getOutInfo(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale/house_daily.do")
    io.reactivex.Observable<ApiResponse<SaleDailyEntity>> getHouseDaily(
            @FieldMap Map<String, Object> params);

    /**
     * This is the only refund/ call here that returns NeedListEntity rows; it reuses the need
     * list's row type.
     */
    @FormUrlEncoded
    @POST("refund/list.do")
    io.reactivex.Observable<ApiResponse<List<NeedListEntity>>> listRefunds(
            @FieldMap Map<String, Object> params);

    /**
     * ShippedListEntity rows are distinct from the already-delivered list, which parses into
     * AlreadyDeliveredEntity.
     */
    @FormUrlEncoded
    @POST("sale/be_shipped_list.do")
    io.reactivex.Observable<ApiResponse<List<ShippedListEntity>>> listBeShipped(
            @FieldMap Map<String, Object> params);

    /**
     * NeedOrderDetailEntity is a different type from the NeedDetailEntity that getNeedDetail
     * returns, so the two detail calls are not interchangeable.
     */
    @FormUrlEncoded
    @POST("sale/need_order_detail.do")
    io.reactivex.Observable<ApiResponse<NeedOrderDetailEntity>> getNeedOrderDetail(
            @FieldMap Map<String, Object> params);

    /**
     * The simple and direct list calls each parse into their own entity: SimpleNeedEntity,
     * CompeleteOutOrderEntity and DirectBillingCompeleteEntity.
     */
    @FormUrlEncoded
    @POST("sale/simple_need_list.do")
    io.reactivex.Observable<ApiResponse<List<SimpleNeedEntity>>> listSimpleNeeds(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale/simple_completed_list.do")
    io.reactivex.Observable<ApiResponse<List<CompeleteOutOrderEntity>>> listSimpleCompleted(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale/direct_completed_list.do")
    io.reactivex.Observable<ApiResponse<List<DirectBillingCompeleteEntity>>> listDirectCompleted(
            @FieldMap Map<String, Object> params);

    /**
     * The raw ApiResponse carries no typed data, so callers read only the envelope to learn the
     * outcome.
     */
    @FormUrlEncoded
    @POST("refund/add.do")
    io.reactivex.Observable<ApiResponse> addRefund(
            @FieldMap Map<String, Object> params);

    /**
     * Also untyped; it shares the orderAdvance/ prefix with updateOrderAdvance and
     * getOrderAdvanceInfo.
     */
    @FormUrlEncoded
    @POST("orderAdvance/submitUpdateApply.do")
    io.reactivex.Observable<ApiResponse> submitUpdateApply(
            @FieldMap Map<String, Object> params);

    /**
     * Both create calls parse the reply into CreateOrderEntity, the same type updateOrderAdvance
     * returns, so code that reads that result can serve all three.
     */
    @FormUrlEncoded
    @POST("settle/create_simple_order.do")
    io.reactivex.Observable<ApiResponse<CreateOrderEntity>> createSimpleOrder(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("settle/create_order.do")
    io.reactivex.Observable<ApiResponse<CreateOrderEntity>> createOrder(
            @FieldMap Map<String, Object> params);

    /**
     * Unlike createOrder, this returns a raw ApiResponse with no typed payload.
     */
    @FormUrlEncoded
    @POST("settle/create_order_detail.do")
    io.reactivex.Observable<ApiResponse> createOrderDetail(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale/orderTrackingOutProduct.do")
    io.reactivex.Observable<ApiResponse<OrderTrackingOutProductEntity>> getOrderTrackingOutProduct(
            @FieldMap Map<String, Object> params);

    /**
     * The orderOperation/ calls mix result types: this one and updateDirectOrder are untyped,
     * while getOrderDraft returns OrderDraftEntity.
     */
    @FormUrlEncoded
    @POST("orderOperation/submitOrderCancel.do")
    io.reactivex.Observable<ApiResponse> submitOrderCancel(
            @FieldMap Map<String, Object> params);

    /**
     * Returns CreateOrderEntity like the create calls; the OrderAdvanceInfoEntity type comes only
     * from getOrderAdvanceInfo.
     */
    @FormUrlEncoded
    @POST("orderAdvance/updateOrderAdvance.do")
    io.reactivex.Observable<ApiResponse<CreateOrderEntity>> updateOrderAdvance(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("orderAdvance/getOrderAdvanceInfo.do")
    io.reactivex.Observable<ApiResponse<OrderAdvanceInfoEntity>> getOrderAdvanceInfo(
            @FieldMap Map<String, Object> params);

    /**
     * The reply's data is parsed as a plain String rather than an entity.
     */
    @FormUrlEncoded
    @POST("sale/updateSimpleOrder.do")
    io.reactivex.Observable<ApiResponse<String>> updateSimpleOrder(
            @FieldMap Map<String, Object> params);

    /**
     * Refund update, verify_reorder_revoke and submit_return_revoke all give raw ApiResponse
     * results.
     */
    @FormUrlEncoded
    @POST("refund/update.do")
    io.reactivex.Observable<ApiResponse> updateRefund(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("refund/verify_reorder_revoke.do")
    io.reactivex.Observable<ApiResponse> verifyReorderRevoke(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("refund/submit_return_revoke.do")
    io.reactivex.Observable<ApiResponse> submitReturnRevoke(
            @FieldMap Map<String, Object> params);

    /**
     * Color card add is untyped, while list and detail parse into ColorCardListEntity rows and one
     * ColorCardDetailEntity.
     */
    @FormUrlEncoded
    @POST("color_card_registration/add.do")
    io.reactivex.Observable<ApiResponse> addColorCard(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("color_card_registration/list.do")
    io.reactivex.Observable<ApiResponse<List<ColorCardListEntity>>> listColorCards(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("color_card_registration/detail.do")
    io.reactivex.Observable<ApiResponse<ColorCardDetailEntity>> getColorCardDetail(
            @FieldMap Map<String, Object> params);

    /**
     * Refund detail is one RefundDetailEntity, while its product detail is a List of
     * RefundProductDetailEntity fetched by a separate call.
     */
    @FormUrlEncoded
    @POST("refund/refund_detail.do")
    io.reactivex.Observable<ApiResponse<RefundDetailEntity>> getRefundDetail(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("refund/refund_product_detail.do")
    io.reactivex.Observable<ApiResponse<List<RefundProductDetailEntity>>> listRefundProductDetails(
            @FieldMap Map<String, Object> params);

    /**
     * order_info_new.do parses into DirectBillingDetailEntity and issu_order_info_new.do into
     * CustomerBillingDetailEntity, so these two finance_data detail calls are not interchangeable.
     */
    @FormUrlEncoded
    @POST("finance_data/order_info_new.do")
    io.reactivex.Observable<ApiResponse<DirectBillingDetailEntity>> getOrderInfo(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("orderOperation/updateDirectOrder.do")
    io.reactivex.Observable<ApiResponse> updateDirectOrder(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("finance_data/issu_order_info_new.do")
    io.reactivex.Observable<ApiResponse<CustomerBillingDetailEntity>> getIssuOrderInfo(
            @FieldMap Map<String, Object> params);

    /**
     * This invoice call and the settlePreview calls below all return ApiResponse<String>, so their
     * data reaches callers as text rather than as an entity.
     */
    @FormUrlEncoded
    @POST("settle/direct_invoice.do")
    io.reactivex.Observable<ApiResponse<String>> createDirectInvoice(
            @FieldMap Map<String, Object> params);

    /**
     * These settlePreview/ calls mirror the settle/ create paths in name but return String instead
     * of CreateOrderEntity or an untyped response.
     */
    @FormUrlEncoded
    @POST("settlePreview/create_order_detail.do")
    io.reactivex.Observable<ApiResponse<String>> previewCreateOrderDetail(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("settlePreview/create_order.do")
    io.reactivex.Observable<ApiResponse<String>> createPreviewOrder(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("settlePreview/preview_invoice.do")
    io.reactivex.Observable<ApiResponse<String>> previewInvoice(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("settlePreview/simple_invoice.do")
    io.reactivex.Observable<ApiResponse<String>> createSimpleInvoice(
            @FieldMap Map<String, Object> params);

    /**
     * Fetching a draft goes through orderOperation/, while saving, updating and deleting go
     * through customerBillingDraft/.
     */
    @FormUrlEncoded
    @POST("orderOperation/getOrderDraft.do")
    io.reactivex.Observable<ApiResponse<OrderDraftEntity>> getOrderDraft(
            @FieldMap Map<String, Object> params);

    /**
     * Draft save, update and delete return a raw ApiResponse; goCustomerBillingDraft is the draft
     * call that returns a typed CustomerBillingOrderInfoEntity.
     */
    @FormUrlEncoded
    @POST("customerBillingDraft/saveCustomerBillingDraft.do")
    io.reactivex.Observable<ApiResponse> saveCustomerBillingDraft(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("customerBillingDraft/updateCustomerBillingDraft.do")
    io.reactivex.Observable<ApiResponse> updateCustomerBillingDraft(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("customerBillingDraft/delOrderDraft.do")
    io.reactivex.Observable<ApiResponse> deleteOrderDraft(
            @FieldMap Map<String, Object> params);

    /**
     * updateCompletedRevoke, completeSale and revokeOrder all post under sale/ and return untyped
     * results.
     */
    @FormUrlEncoded
    @POST("sale/updateCompletedRevoke.do")
    io.reactivex.Observable<ApiResponse> updateCompletedRevoke(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale/completed.do")
    io.reactivex.Observable<ApiResponse> completeSale(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale/revoke_order.do")
    io.reactivex.Observable<ApiResponse> revokeOrder(
            @FieldMap Map<String, Object> params);

    /**
     * OrderSaleListEntity arrives as one object, not a List, even though the path ends in list.
     */
    @FormUrlEncoded
    @POST("finance_data/order_sale_list.do")
    io.reactivex.Observable<ApiResponse<OrderSaleListEntity>> listOrderSales(
            @FieldMap Map<String, Object> params);

    /**
     * Although the method is named as a list, it returns a single HistoryPriceEntity from
     * order_product_price_list.do.
     */
    @FormUrlEncoded
    @POST("finance_data/order_product_price_list.do")
    io.reactivex.Observable<ApiResponse<HistoryPriceEntity>> listHistoryPrices(
            @FieldMap Map<String, Object> params);

    /**
     * The rows use the nested SaleListBean type of ProductNumberEntity, so a change to that nested
     * class alters how this call parses.
     */
    @FormUrlEncoded
    @POST("data_report/charge_sale_list.do")
    io.reactivex.Observable<ApiResponse<List<ProductNumberEntity.SaleListBean>>> listChargeSales(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("data_report/charge_sale_product_list.do")
    io.reactivex.Observable<ApiResponse<SaleProductListEntity>> listChargeSaleProducts(
            @FieldMap Map<String, Object> params);

    /**
     * queryAccountList returns one AccountListEntity object, not a List.
     */
    @FormUrlEncoded
    @POST("electronic/queryAccountList.do")
    io.reactivex.Observable<ApiResponse<AccountListEntity>> queryAccountList(
            @FieldMap Map<String, Object> params);

    /**
     * Both summary calls parse into ElectronicSummaryEntity, so one parsing path handles the plain
     * and the direct summaries.
     */
    @FormUrlEncoded
    @POST("electronic/getAccountSummary.do")
    io.reactivex.Observable<ApiResponse<ElectronicSummaryEntity>> getAccountSummary(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("electronic/getDirectAccountSummary.do")
    io.reactivex.Observable<ApiResponse<ElectronicSummaryEntity>> getDirectAccountSummary(
            @FieldMap Map<String, Object> params);

    /**
     * The electronic simple and direct completed lists use wrapper types,
     * ElectronicVirtualOrderListEntity and ElectronicCompletedListEntity, unlike the sale/
     * completed lists, which return bare Lists.
     */
    @FormUrlEncoded
    @POST("electronic/simpleCompletedList.do")
    io.reactivex.Observable<ApiResponse<ElectronicVirtualOrderListEntity>> listElectronicSimpleCompleted(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("electronic/directCompletedList.do")
    io.reactivex.Observable<ApiResponse<ElectronicCompletedListEntity>> listElectronicDirectCompleted(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("electronic/accountDetail.do")
    io.reactivex.Observable<ApiResponse<AccountDetailEntity>> getAccountDetail(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("electronic/goAccountCollect.do")
    io.reactivex.Observable<ApiResponse<GoAccountCollectEntity>> getGoAccountCollect(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("finance_data/factory_statistics.do")
    io.reactivex.Observable<ApiResponse<FactoryStatisticsEntity>> getFactoryStatistics(
            @FieldMap Map<String, Object> params);

    /**
     * goCustomerBillingDraft and getAdvanceOrderInfo both parse into
     * CustomerBillingOrderInfoEntity, though one posts under customerBillingDraft/ and the other
     * under sale/.
     */
    @FormUrlEncoded
    @POST("customerBillingDraft/goCustomerBillingDraft.do")
    io.reactivex.Observable<ApiResponse<CustomerBillingOrderInfoEntity>> goCustomerBillingDraft(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale/getAdvanceOrderInfo.do")
    io.reactivex.Observable<ApiResponse<CustomerBillingOrderInfoEntity>> getAdvanceOrderInfo(
            @FieldMap Map<String, Object> params);
}
