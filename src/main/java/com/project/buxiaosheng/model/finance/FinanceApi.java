/*
 * Forwards finance requests, such as expenses, factory bills and payments, receipts, refunds, bank
 * conversions, conversion rates and approval decisions, to the FinanceApi service interface in the
 * api package. Each method calls ApiClient.createService for that interface every time it runs,
 * hands the caller's params map to one service method and returns that method's Observable
 * unchanged. The class therefore keeps no state and enforces no call order. The get and list
 * wrappers declare a typed body, while the add, agree, apply, bankConvert, refuse, reject, revoke,
 * submit and verify wrappers use the raw ApiResponse type.
 */
package com.project.buxiaosheng.model.finance;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.ApprovalCustomerOrderEntity;
import com.project.buxiaosheng.Entity.ApprovalExpendListEntity;
import com.project.buxiaosheng.Entity.ApprovalFactoryReturnEntity;
import com.project.buxiaosheng.Entity.ApprovalInComeEntity;
import com.project.buxiaosheng.Entity.ApprovalNeedListEntity;
import com.project.buxiaosheng.Entity.ApprovalPaymentEntity;
import com.project.buxiaosheng.Entity.AssetManagementApprovalEntity;
import com.project.buxiaosheng.Entity.BankConvertDetailEntity;
import com.project.buxiaosheng.Entity.BankConvertListEntity;
import com.project.buxiaosheng.Entity.BankDetailEntity;
import com.project.buxiaosheng.Entity.BankDetailLlistEntity;
import com.project.buxiaosheng.Entity.BuyListEntity;
import com.project.buxiaosheng.Entity.ConversionDetailEntity;
import com.project.buxiaosheng.Entity.ConversionRateEntity;
import com.project.buxiaosheng.Entity.ConversionRateInfoEntity;
import com.project.buxiaosheng.Entity.CustomerArrearListEntity;
import com.project.buxiaosheng.Entity.CustomerBillInfoEntity;
import com.project.buxiaosheng.Entity.CustomerBillListEntity;
import com.project.buxiaosheng.Entity.CustomerConversionRateDetailEntity;
import com.project.buxiaosheng.Entity.CustomerReceiptEntity;
import com.project.buxiaosheng.Entity.ExpendDetailEntity;
import com.project.buxiaosheng.Entity.ExpendListEntity;
import com.project.buxiaosheng.Entity.FactoryArrearEntity;
import com.project.buxiaosheng.Entity.FactoryBillInfoEntity;
import com.project.buxiaosheng.Entity.FactoryBillListEntity;
import com.project.buxiaosheng.Entity.FactoryBuyDetailEntity;
import com.project.buxiaosheng.Entity.FactoryPaymentEntity;
import com.project.buxiaosheng.Entity.FinanceOrderInfoEntity;
import com.project.buxiaosheng.Entity.FinanceOrderProductEntity;
import com.project.buxiaosheng.Entity.FinancingApprovalEntity;
import com.project.buxiaosheng.Entity.IssuOrderInfoEntity;
import com.project.buxiaosheng.Entity.NeedDetailEntity;
import com.project.buxiaosheng.Entity.PaymentDetailEntity;
import com.project.buxiaosheng.Entity.PaymentListEntity;
import com.project.buxiaosheng.Entity.ProductConversionDetailEntity;
import com.project.buxiaosheng.Entity.ReceiptDetailEntity;
import com.project.buxiaosheng.Entity.ReceiptListEntity;
import com.project.buxiaosheng.Entity.RefundyInfoEntity;
import com.project.buxiaosheng.Entity.RefundyListEntity;
import com.project.buxiaosheng.Entity.RefundyProductListEntity;
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

/**
 * Wrappers over the api FinanceApi service. Each call builds the service through
 * ApiClient.createService and passes the params map on as given.
 */
public class FinanceApi {
    /**
     * Forwards to the service's getExpendDetail. getApprovalExpendDetail below returns the same
     * ExpendDetailEntity through a different service method, so a change to that entity reaches
     * both screens' data.
     */
    public Observable<ApiResponse<ExpendDetailEntity>> getExpendDetail(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getExpendDetail(params);
    }

    /**
     * The wrapper's name does not match its delegate: it reaches getExpendDetailByOrderNo. The
     * caller must put whatever key that service method reads into params, because nothing here
     * adds or checks it.
     */
    public Observable<ApiResponse<ExpendDetailEntity>> getApprovalExpendDetail(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getExpendDetailByOrderNo(params);
    }

    /**
     * The wrapper uses a list prefix while the service uses the getExpendList form. Names are
     * renamed like this throughout the class, so look up the delegate's name, not the wrapper's,
     * in the service interface.
     */
    public Observable<ApiResponse<List<ExpendListEntity>>> listExpends(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getExpendList(params);
    }

    /**
     * With the raw ApiResponse type the compiler checks no body type, so a caller that needs data
     * from this reply must cast it itself. refuseExpend, agreeExpend and revokeExpend are
     * independent calls, and nothing here orders them.
     */
    public Observable<ApiResponse> refuseExpend(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).refuseExpend(params);
    }

    /**
     * The body is a single FactoryArrearEntity, not a list.
     */
    public Observable<ApiResponse<FactoryArrearEntity>> getFactoryArrear(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getFactoryArrear(params);
    }

    public Observable<ApiResponse<FactoryBillInfoEntity>> getFactoryBillInfo(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getFactoryBillInfo(params);
    }

    /**
     * Forwards to getFactoryBillList. The list and the single getFactoryBillInfo reply use
     * different entity types, FactoryBillListEntity and FactoryBillInfoEntity.
     */
    public Observable<ApiResponse<List<FactoryBillListEntity>>> listFactoryBills(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getFactoryBillList(params);
    }

    /**
     * Reaches the service method getBuyDetail, which has a generic name. PurchaseApi also has a
     * getBuyDetail, but that one calls DocumentaryApi and returns BuyDetailEntity, so the two must
     * not be confused.
     */
    public Observable<ApiResponse<FactoryBuyDetailEntity>> getFactoryBuyDetail(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getBuyDetail(params);
    }

    /**
     * Shares FactoryPaymentEntity with getPaymentDetailByOrderNo below, while getPaymentDetail
     * returns the separate PaymentDetailEntity. Pick the wrapper by the entity the screen expects.
     */
    public Observable<ApiResponse<FactoryPaymentEntity>> getFactoryPayment(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getFactoryPayment(params);
    }

    public Observable<ApiResponse<FactoryPaymentEntity>> getPaymentDetailByOrderNo(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getPaymentDetailByOrderNo(params);
    }

    /**
     * The wrapper's name says returns, but it calls getFactoryRefundList, and the items are typed
     * ApprovalFactoryReturnEntity.
     */
    public Observable<ApiResponse<List<ApprovalFactoryReturnEntity>>> listFactoryReturns(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getFactoryRefundList(params);
    }

    public Observable<ApiResponse> refuseFactoryRefund(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).refuseFactoryRefund(params);
    }

    /**
     * The list wrapper and refuseFinancingApproval below are the only financing wrappers in this
     * class. No agree call for them appears here.
     */
    public Observable<ApiResponse<List<FinancingApprovalEntity>>> listFinancingApprovals(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getFinancingApprovalList(params);
    }

    public Observable<ApiResponse> refuseFinancingApproval(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).refuseFinancingApproval(params);
    }

    /**
     * Forwards to getAssetBuyApprovalList. The matching decisions are agreeAssetBuyApproval and
     * refuseAssetBuyApproval, each a separate raw-typed call.
     */
    public Observable<ApiResponse<List<AssetManagementApprovalEntity>>> listAssetManagementApprovals(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getAssetBuyApprovalList(params);
    }

    /**
     * agreeIncome, refuseIncome, revokeIncome and submitIncome each call their own service method
     * with the caller's map. Any rule about which may follow which is not checked in this class.
     */
    public Observable<ApiResponse> agreeIncome(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).agreeIncome(params);
    }

    public Observable<ApiResponse> refuseIncome(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).refuseIncome(params);
    }

    /**
     * The entity name IssuOrderInfoEntity is spelled as imported, and the service method has the
     * same name.
     */
    public Observable<ApiResponse<IssuOrderInfoEntity>> getIssuOrderInfo(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getIssuOrderInfo(params);
    }

    public Observable<ApiResponse> agreeNeedApproval(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).agreeNeedApproval(params);
    }

    /**
     * The wrapper drops the ByOrderNo part of its delegate, getNeedDetailByOrderNo, so params must
     * carry the key that method expects.
     */
    public Observable<ApiResponse<NeedDetailEntity>> getNeedDetail(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getNeedDetailByOrderNo(params);
    }

    /**
     * Forwards to getNeedApprovalList. The decisions for these items are agreeNeedApproval and
     * refuseNeed.
     */
    public Observable<ApiResponse<List<ApprovalNeedListEntity>>> listApprovalNeeds(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getNeedApprovalList(params);
    }

    public Observable<ApiResponse> refuseNeed(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).refuseNeed(params);
    }

    /**
     * Order info and its product list come from two separate service calls. Joining the
     * FinanceOrderInfoEntity with its FinanceOrderProductEntity list is left to the caller.
     */
    public Observable<ApiResponse<FinanceOrderInfoEntity>> getFinanceOrderInfo(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getFinanceOrderInfo(params);
    }

    public Observable<ApiResponse<List<FinanceOrderProductEntity>>> listFinanceOrderProducts(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getFinanceOrderProductList(params);
    }

    /**
     * addPayment and submitPayment call different service methods. Both take the same untyped map,
     * so the compiler cannot catch a mix-up between them.
     */
    public Observable<ApiResponse> addPayment(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).addPayment(params);
    }

    public Observable<ApiResponse> agreePayment(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).agreePayment(params);
    }

    /**
     * Returns PaymentDetailEntity, unlike getFactoryPayment and getPaymentDetailByOrderNo, which
     * both return FactoryPaymentEntity.
     */
    public Observable<ApiResponse<PaymentDetailEntity>> getPaymentDetail(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getPaymentDetail(params);
    }

    public Observable<ApiResponse> agreeAssetBuyApproval(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).agreeAssetBuyApproval(params);
    }

    /**
     * Forwards to getPaymentList. The approval view of payments comes from listApprovalPayments,
     * which uses its own entity, ApprovalPaymentEntity.
     */
    public Observable<ApiResponse<List<PaymentListEntity>>> listPayments(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getPaymentList(params);
    }

    public Observable<ApiResponse> applyOrderAdvance(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).applyOrderAdvance(params);
    }

    /**
     * The wrapper is named reject, but the service method is refusePayment. The class uses both
     * words for the same kind of call.
     */
    public Observable<ApiResponse> rejectPayment(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).refusePayment(params);
    }

    public Observable<ApiResponse<List<ApprovalExpendListEntity>>> listApprovalExpends(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getExpendApprovalList(params);
    }

    /**
     * The body is declared as a list of ProductConversionDetailEntity, even though the delegate's
     * name, getProductConversionDetail, is singular.
     */
    public Observable<ApiResponse<List<ProductConversionDetailEntity>>> listProductConversionDetails(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getProductConversionDetail(params);
    }

    /**
     * Forwards to getIncomeApprovalList. The class writes the entity name as ApprovalInComeEntity
     * but the decision wrappers as agreeIncome and refuseIncome.
     */
    public Observable<ApiResponse<List<ApprovalInComeEntity>>> listApprovalInComes(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getIncomeApprovalList(params);
    }

    /**
     * addReceipt is raw-typed. The created receipt is read back through getReceiptDetail or
     * listReceipts, in separate calls.
     */
    public Observable<ApiResponse> addReceipt(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).addReceipt(params);
    }

    public Observable<ApiResponse<List<ApprovalPaymentEntity>>> listApprovalPayments(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getPaymentApprovalList(params);
    }

    public Observable<ApiResponse<ReceiptDetailEntity>> getReceiptDetail(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getReceiptDetail(params);
    }

    /**
     * bankConvert sends the caller's map as is, and its reply is untyped. getBankConvertDetail,
     * getBankConvertDetailByNo and listBankConverts read the results.
     */
    public Observable<ApiResponse> bankConvert(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).bankConvert(params);
    }

    public Observable<ApiResponse<List<ReceiptListEntity>>> listReceipts(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getReceiptList(params);
    }

    public Observable<ApiResponse<BankConvertDetailEntity>> getBankConvertDetail(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getBankConvertDetail(params);
    }

    /**
     * The Refundy wrappers map to service methods spelled Refund: getRefundInfo here,
     * getRefundList and getRefundProductList below.
     */
    public Observable<ApiResponse<RefundyInfoEntity>> getRefundyInfo(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getRefundInfo(params);
    }

    /**
     * Returns the same BankConvertDetailEntity as getBankConvertDetail but through
     * getBankConvertDetailByOrderNo. The two wrappers differ only in the service method they
     * reach.
     */
    public Observable<ApiResponse<BankConvertDetailEntity>> getBankConvertDetailByNo(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getBankConvertDetailByOrderNo(params);
    }

    public Observable<ApiResponse<List<RefundyListEntity>>> listRefundies(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getRefundList(params);
    }

    public Observable<ApiResponse<List<BankConvertListEntity>>> listBankConverts(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getBankConvertList(params);
    }

    public Observable<ApiResponse<List<RefundyProductListEntity>>> listRefundyProducts(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getRefundProductList(params);
    }

    /**
     * Forwards to getBankDetailIndex, not to a method named getBankDetail.
     */
    public Observable<ApiResponse<BankDetailEntity>> getBankDetail(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getBankDetailIndex(params);
    }

    public Observable<ApiResponse> refuseAssetBuyApproval(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).refuseAssetBuyApproval(params);
    }

    /**
     * The body is one BankDetailLlistEntity, not a List, even though the name says list. The
     * entity spelling is kept as imported.
     */
    public Observable<ApiResponse<BankDetailLlistEntity>> getBankDetailList(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getBankDetailList(params);
    }

    public Observable<ApiResponse> revokeExpend(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).revokeExpend(params);
    }

    /**
     * The wrapper is named listBuys but calls getBuyApprovalList. The decision for these items
     * goes through rejectBuy, which reaches refuseBuyOrder.
     */
    public Observable<ApiResponse<List<BuyListEntity>>> listBuys(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getBuyApprovalList(params);
    }

    public Observable<ApiResponse> revokeIncome(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).revokeIncome(params);
    }

    public Observable<ApiResponse> rejectBuy(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).refuseBuyOrder(params);
    }

    public Observable<ApiResponse> revokePayment(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).revokePayment(params);
    }

    /**
     * The body is declared as List of ApprovalCustomerOrderEntity.
     */
    public Observable<ApiResponse<List<ApprovalCustomerOrderEntity>>> listApprovalCustomerOrders(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).refuseCompletedOrder(params);
    }

    /**
     * One of four revoke wrappers, alongside revokeExpend, revokeIncome and revokePayment. Each
     * forwards its own service method and returns a raw ApiResponse.
     */
    public Observable<ApiResponse> revokeSimpleCompleted(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).revokeSimpleCompleted(params);
    }

    /**
     * Shares ConversionDetailEntity with getConversionDetailById, which reaches
     * getCustomerConversionDetail instead.
     */
    public Observable<ApiResponse<ConversionDetailEntity>> getConversionDetail(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getConversionDetail(params);
    }

    public Observable<ApiResponse> submitExpend(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).submitExpend(params);
    }

    /**
     * getConversionRateInfo and getConversionRate are distinct calls with distinct body types,
     * ConversionRateInfoEntity and ConversionRateEntity.
     */
    public Observable<ApiResponse<ConversionRateInfoEntity>> getConversionRateInfo(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getConversionRateInfo(params);
    }

    public Observable<ApiResponse> submitIncome(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).submitIncome(params);
    }

    public Observable<ApiResponse<ConversionRateEntity>> getConversionRate(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getConversionRate(params);
    }

    public Observable<ApiResponse> submitPayment(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).submitPayment(params);
    }

    /**
     * The body is a single CustomerArrearListEntity, not a List.
     */
    public Observable<ApiResponse<CustomerArrearListEntity>> getCustomerArrearList(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getCustomerArrearList(params);
    }

    /**
     * The four verify wrappers, verifyCompletedRevoke, verifyOrderCancel, verifyOrderModify and
     * verifyOrderPutStorageNoPrice, each forward a raw-typed call named like the wrapper.
     */
    public Observable<ApiResponse> verifyCompletedRevoke(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).verifyCompletedRevoke(params);
    }

    public Observable<ApiResponse<CustomerBillInfoEntity>> getCustomerBillInfo(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getCustomerBillInfo(params);
    }

    public Observable<ApiResponse> verifyOrderCancel(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).verifyOrderCancel(params);
    }

    /**
     * Forwards to getCustomerBillList. Its items are CustomerBillListEntity, separate from the
     * CustomerBillInfoEntity that getCustomerBillInfo returns.
     */
    public Observable<ApiResponse<List<CustomerBillListEntity>>> listCustomerBills(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getCustomerBillList(params);
    }

    public Observable<ApiResponse> verifyOrderModify(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).verifyOrderModify(params);
    }

    public Observable<ApiResponse<ConversionDetailEntity>> getConversionDetailById(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getCustomerConversionDetail(params);
    }

    public Observable<ApiResponse> verifyOrderPutStorageNoPrice(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).verifyOrderPutStorageNoPrice(params);
    }

    /**
     * The wrapper's name differs from its delegate, getCustomerPanelConversionDetail, which
     * returns a list of CustomerConversionRateDetailEntity.
     */
    public Observable<ApiResponse<List<CustomerConversionRateDetailEntity>>> listCustomerConversionRateDetails(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getCustomerPanelConversionDetail(params);
    }

    public Observable<ApiResponse<CustomerReceiptEntity>> getCustomerReceipt(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).getCustomerReceipt(params);
    }

    public Observable<ApiResponse> refuseCustomerRefund(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).refuseCustomerRefund(params);
    }

    /**
     * addExpend and submitExpend reach different service methods with the same kind of map, so the
     * caller decides which applies.
     */
    public Observable<ApiResponse> addExpend(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).addExpend(params);
    }

    public Observable<ApiResponse> agreeExpend(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.FinanceApi.class).agreeExpend(params);
    }
}
