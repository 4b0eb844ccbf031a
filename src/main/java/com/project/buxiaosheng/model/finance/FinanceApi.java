package com.project.buxiaosheng.model.finance;

import c.a.l;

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
import com.project.buxiaosheng.api.FinanceService;
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

/**
 * Wrappers over FinanceService. Each call builds the service through ApiClient.createService and
 * passes the params map on as given. Many wrapper names do not match the service method they call,
 * including approve and reject pairs. Before changing a caller, check the service method named in
 * the body, not the wrapper name.
 */
public class FinanceApi {
    public l<ApiResponse<ExpendDetailEntity>> getExpendDetail(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getExpendDetail(params);
    }

    /**
     * Same entity as getExpendDetail, but the lookup goes through getExpendDetailByOrderNo, so
     * params must suit that endpoint.
     */
    public l<ApiResponse<ExpendDetailEntity>> getApprovalExpendDetail(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getExpendDetailByOrderNo(params);
    }

    public l<ApiResponse<List<ExpendListEntity>>> listExpends(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getExpendList(params);
    }

    /**
     * Forwards to refuseExpend.
     */
    public l<ApiResponse> submitExpend(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).refuseExpend(params);
    }

    public l<ApiResponse<FactoryArrearEntity>> getFactoryArrear(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getFactoryArrear(params);
    }

    public l<ApiResponse<FactoryBillInfoEntity>> getFactoryBillInfo(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getFactoryBillInfo(params);
    }

    public l<ApiResponse<List<FactoryBillListEntity>>> listFactoryBills(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getFactoryBillList(params);
    }

    /**
     * Forwards to the service's getBuyDetail and returns FactoryBuyDetailEntity.
     */
    public l<ApiResponse<FactoryBuyDetailEntity>> getFactoryBuyDetail(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getBuyDetail(params);
    }

    public l<ApiResponse<FactoryPaymentEntity>> getFactoryPayment(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getFactoryPayment(params);
    }

    public l<ApiResponse<List<ApprovalFactoryReturnEntity>>> listFactoryReturns(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getFactoryRefundList(params);
    }

    /**
     * Forwards to refuseFactoryRefund.
     */
    public l<ApiResponse> approveFactoryReturn(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).refuseFactoryRefund(params);
    }

    public l<ApiResponse<List<FinancingApprovalEntity>>> listFinancingApprovals(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getFinancingApprovalList(params);
    }

    /**
     * Forwards to refuseFinancingApproval.
     */
    public l<ApiResponse> approveFinancing(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).refuseFinancingApproval(params);
    }

    public l<ApiResponse<List<AssetManagementApprovalEntity>>> listAssetManagementApprovals(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getAssetBuyApprovalList(params);
    }

    /**
     * Forwards to agreeIncome, not an asset-named service method.
     */
    public l<ApiResponse> rejectAssetManagement(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).agreeIncome(params);
    }

    /**
     * Forwards to refuseIncome.
     */
    public l<ApiResponse> submitAssetManagement(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).refuseIncome(params);
    }

    public l<ApiResponse<IssuOrderInfoEntity>> getIssuOrderInfo(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getIssuOrderInfo(params);
    }

    /**
     * Wrapper name and service name match here.
     */
    public l<ApiResponse> agreeNeedApproval(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).agreeNeedApproval(params);
    }

    /**
     * Looks up through getNeedDetailByOrderNo.
     */
    public l<ApiResponse<NeedDetailEntity>> getNeedDetail(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getNeedDetailByOrderNo(params);
    }

    public l<ApiResponse<List<ApprovalNeedListEntity>>> listApprovalNeeds(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getNeedApprovalList(params);
    }

    /**
     * Forwards to refuseNeed.
     */
    public l<ApiResponse> approveNeed(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).refuseNeed(params);
    }

    public l<ApiResponse<FinanceOrderInfoEntity>> getFinanceOrderInfo(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getFinanceOrderInfo(params);
    }

    public l<ApiResponse<List<FinanceOrderProductEntity>>> listFinanceOrderProducts(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getFinanceOrderProductList(params);
    }

    /**
     * Forwards to addPayment.
     */
    public l<ApiResponse> approveFinanceOrder(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).addPayment(params);
    }

    /**
     * Forwards to agreePayment.
     */
    public l<ApiResponse> rejectFinanceOrder(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).agreePayment(params);
    }

    public l<ApiResponse<PaymentDetailEntity>> getPaymentDetail(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getPaymentDetail(params);
    }

    /**
     * Forwards to agreeAssetBuyApproval.
     */
    public l<ApiResponse> submitPayment(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).agreeAssetBuyApproval(params);
    }

    public l<ApiResponse<List<PaymentListEntity>>> listPayments(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getPaymentList(params);
    }

    /**
     * Forwards to applyOrderAdvance.
     */
    public l<ApiResponse> approvePayment(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).applyOrderAdvance(params);
    }

    /**
     * Forwards to refusePayment.
     */
    public l<ApiResponse> rejectPayment(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).refusePayment(params);
    }

    public l<ApiResponse<List<ApprovalExpendListEntity>>> listApprovalExpends(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getExpendApprovalList(params);
    }

    public l<ApiResponse<List<ProductConversionDetailEntity>>> listProductConversionDetails(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getProductConversionDetail(params);
    }

    public l<ApiResponse<List<ApprovalInComeEntity>>> listApprovalInComes(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getIncomeApprovalList(params);
    }

    /**
     * Forwards to addReceipt.
     */
    public l<ApiResponse> approveInCome(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).addReceipt(params);
    }

    public l<ApiResponse<List<ApprovalPaymentEntity>>> listApprovalPayments(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getPaymentApprovalList(params);
    }

    public l<ApiResponse<ReceiptDetailEntity>> getReceiptDetail(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getReceiptDetail(params);
    }

    /**
     * Forwards to bankConvert.
     */
    public l<ApiResponse> approveReceipt(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).bankConvert(params);
    }

    public l<ApiResponse<List<ReceiptListEntity>>> listReceipts(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getReceiptList(params);
    }

    public l<ApiResponse<BankConvertDetailEntity>> getBankConvertDetail(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getBankConvertDetail(params);
    }

    /**
     * The Refundy wrappers call the service's Refund-named methods.
     */
    public l<ApiResponse<RefundyInfoEntity>> getRefundyInfo(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getRefundInfo(params);
    }

    /**
     * Same entity as getBankConvertDetail, looked up through getBankConvertDetailByOrderNo.
     */
    public l<ApiResponse<BankConvertDetailEntity>> getBankConvertDetailByNo(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getBankConvertDetailByOrderNo(params);
    }

    public l<ApiResponse<List<RefundyListEntity>>> listRefundies(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getRefundList(params);
    }

    public l<ApiResponse<List<BankConvertListEntity>>> listBankConverts(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getBankConvertList(params);
    }

    public l<ApiResponse<List<RefundyProductListEntity>>> listRefundyProducts(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getRefundProductList(params);
    }

    /**
     * Forwards to getBankDetailIndex.
     */
    public l<ApiResponse<BankDetailEntity>> getBankDetail(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getBankDetailIndex(params);
    }

    /**
     * Forwards to refuseAssetBuyApproval.
     */
    public l<ApiResponse> approveRefund(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).refuseAssetBuyApproval(params);
    }

    /**
     * Returns a single BankDetailLlistEntity, not a List, even though the service name ends in
     * List.
     */
    public l<ApiResponse<BankDetailLlistEntity>> getBankDetailList(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getBankDetailList(params);
    }

    /**
     * Forwards to revokeExpend.
     */
    public l<ApiResponse> rejectRefund(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).revokeExpend(params);
    }

    /**
     * Reads getBuyApprovalList.
     */
    public l<ApiResponse<List<BuyListEntity>>> listBuys(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getBuyApprovalList(params);
    }

    /**
     * Forwards to revokeIncome.
     */
    public l<ApiResponse> approveBuy(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).revokeIncome(params);
    }

    /**
     * Forwards to refuseBuyOrder.
     */
    public l<ApiResponse> rejectBuy(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).refuseBuyOrder(params);
    }

    /**
     * Forwards to revokePayment.
     */
    public l<ApiResponse> submitBuy(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).revokePayment(params);
    }

    /**
     * The typed list is read from refuseCompletedOrder. The body is declared as List of
     * ApprovalCustomerOrderEntity.
     */
    public l<ApiResponse<List<ApprovalCustomerOrderEntity>>> listApprovalCustomerOrders(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).refuseCompletedOrder(params);
    }

    /**
     * Forwards to revokeSimpleCompleted.
     */
    public l<ApiResponse> approveCustomerOrder(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).revokeSimpleCompleted(params);
    }

    public l<ApiResponse<ConversionDetailEntity>> getConversionDetail(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getConversionDetail(params);
    }

    /**
     * Forwards to submitExpend.
     */
    public l<ApiResponse> rejectCustomerOrder(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).submitExpend(params);
    }

    public l<ApiResponse<ConversionRateInfoEntity>> getConversionRateInfo(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getConversionRateInfo(params);
    }

    /**
     * Forwards to submitIncome.
     */
    public l<ApiResponse> approveConversionRate(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).submitIncome(params);
    }

    public l<ApiResponse<ConversionRateEntity>> getConversionRate(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getConversionRate(params);
    }

    /**
     * Forwards to submitPayment.
     */
    public l<ApiResponse> rejectConversionRate(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).submitPayment(params);
    }

    /**
     * Returns a single CustomerArrearListEntity, not a List.
     */
    public l<ApiResponse<CustomerArrearListEntity>> getCustomerArrearList(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getCustomerArrearList(params);
    }

    /**
     * Forwards to verifyCompletedRevoke.
     */
    public l<ApiResponse> approveCustomerArrear(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).verifyCompletedRevoke(params);
    }

    public l<ApiResponse<CustomerBillInfoEntity>> getCustomerBillInfo(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getCustomerBillInfo(params);
    }

    /**
     * Forwards to verifyOrderCancel.
     */
    public l<ApiResponse> rejectCustomerArrear(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).verifyOrderCancel(params);
    }

    public l<ApiResponse<List<CustomerBillListEntity>>> listCustomerBills(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getCustomerBillList(params);
    }

    /**
     * Forwards to verifyOrderModify.
     */
    public l<ApiResponse> approveCustomerBill(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).verifyOrderModify(params);
    }

    /**
     * Same entity as getConversionDetail, but read through getCustomerConversionDetail.
     */
    public l<ApiResponse<ConversionDetailEntity>> getConversionDetailById(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getCustomerConversionDetail(params);
    }

    /**
     * Forwards to verifyOrderPutStorageNoPrice.
     */
    public l<ApiResponse> rejectCustomerBill(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).verifyOrderPutStorageNoPrice(params);
    }

    /**
     * Reads getCustomerPanelConversionDetail.
     */
    public l<ApiResponse<List<CustomerConversionRateDetailEntity>>> listCustomerConversionRateDetails(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getCustomerPanelConversionDetail(params);
    }

    public l<ApiResponse<CustomerReceiptEntity>> getCustomerReceipt(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).getCustomerReceipt(params);
    }

    /**
     * Forwards to refuseCustomerRefund.
     */
    public l<ApiResponse> approveCustomerReceipt(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).refuseCustomerRefund(params);
    }

    /**
     * Wrapper name and service name match here.
     */
    public l<ApiResponse> rejectCustomerReceipt(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).rejectCustomerReceipt(params);
    }

    /**
     * Forwards to agreeExpend.
     */
    public l<ApiResponse> cancelCustomerReceipt(Map<String, Object> params) {
        return ApiClient.createService(FinanceService.class).agreeExpend(params);
    }
}
