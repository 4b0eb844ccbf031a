/*
 * Declares the finance endpoints: side-panel bill, receipt and arrears lookups, order and refund
 * info, and bank statements. It also covers income, payment, receipt, expense and bank-transfer
 * records, approval agree and refuse actions, and currency-rate adjustment records. Every method
 * posts its map as form-encoded fields to a path relative to the Retrofit base URL and returns an
 * Observable of the parsed ApiResponse. Query methods name a payload type, either one entity or a
 * List of entities. Add, submit, revoke, agree and refuse methods use the raw ApiResponse, so no
 * payload type is declared for them. The interface holds no state, and map contents and call order
 * are left to callers.
 */
package com.project.buxiaosheng.api;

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

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @ClassName: FinanceApi
 * @Description: 财务
 */
public interface FinanceApi {

    // 客人侧边栏 账单信息
    @FormUrlEncoded
    @POST("finance_data/coustomer_bill_info.do")
    Observable<ApiResponse<CustomerBillInfoEntity>> getCustomerBillInfo(@FieldMap Map<String, Object> params);

    // 客人侧边栏 收款信息
    @FormUrlEncoded
    @POST("finance_data/coustomer_receipt.do")
    Observable<ApiResponse<CustomerReceiptEntity>> getCustomerReceipt(@FieldMap Map<String, Object> params);

    // 销售发出单信息
    @FormUrlEncoded
    @POST("finance_data/issu_order_info.do")
    Observable<ApiResponse<IssuOrderInfoEntity>> getIssuOrderInfo(@FieldMap Map<String, Object> params);

    // 销售需求信息
    @FormUrlEncoded
    @POST("sale/need_detail_orderno.do")
    Observable<ApiResponse<NeedDetailEntity>> getNeedDetailByOrderNo(@FieldMap Map<String, Object> params);

    // 工厂侧边栏 账单信息
    @FormUrlEncoded
    @POST("finance_data/factory_bill_info.do")
    Observable<ApiResponse<FactoryBillInfoEntity>> getFactoryBillInfo(@FieldMap Map<String, Object> params);

    // 采购info、工厂侧边栏 采购info
    @FormUrlEncoded
    @POST("finance_data/buy_detail.do")
    Observable<ApiResponse<FactoryBuyDetailEntity>> getBuyDetail(@FieldMap Map<String, Object> params);

    // 退货信息
    @FormUrlEncoded
    @POST("finance_data/refundy_info.do")
    Observable<ApiResponse<RefundyInfoEntity>> getRefundInfo(@FieldMap Map<String, Object> params);

    /**
     * Order info and its product list are separate calls, and the products come back as a List of
     * FinanceOrderProductEntity. A screen showing both therefore issues two requests.
     */
    @FormUrlEncoded
    @POST("finance_data/order_info.do")
        // 订单信息
    Observable<ApiResponse<FinanceOrderInfoEntity>> getFinanceOrderInfo(@FieldMap Map<String, Object> params);

    /**
     * Parses straight into a List with no wrapper entity, unlike the single-entity info calls
     * declared above it.
     */
    @FormUrlEncoded
    @POST("finance_data/order_product.do")
        // 商品信息
    Observable<ApiResponse<List<FinanceOrderProductEntity>>> getFinanceOrderProductList(@FieldMap Map<String, Object> params);

    /**
     * Customer bill rows arrive as a List of CustomerBillListEntity, while getCustomerBillInfo
     * returns one CustomerBillInfoEntity for the same side panel.
     */
    @FormUrlEncoded
    @POST("finance_data/coustomer_bill_list.do")
        // 客人侧边栏 账单列表
    Observable<ApiResponse<List<CustomerBillListEntity>>> getCustomerBillList(@FieldMap Map<String, Object> params);

    /**
     * Returns refund line items as a List of RefundyProductListEntity, while the refund header
     * comes from getRefundInfo as a single RefundyInfoEntity.
     */
    @FormUrlEncoded
    @POST("finance_data/refundy_product.do")
        // 商品信息
    Observable<ApiResponse<List<RefundyProductListEntity>>> getRefundProductList(@FieldMap Map<String, Object> params);

    /**
     * The bank statement index and list use different entity types: BankDetailEntity for the index
     * call and BankDetailLlistEntity for the list call.
     */
    @FormUrlEncoded
    @POST("finance_data/bank_detail_index.do")
        // 银行流水
    Observable<ApiResponse<BankDetailEntity>> getBankDetailIndex(@FieldMap Map<String, Object> params);

    /**
     * Unlike most list endpoints here, the payload is a single BankDetailLlistEntity rather than a
     * List, so the response payload is parsed as one object, not an array.
     */
    @FormUrlEncoded
    @POST("finance_data/bank_detail_list.do")
        // 银行流水 详情列表
    Observable<ApiResponse<BankDetailLlistEntity>> getBankDetailList(@FieldMap Map<String, Object> params);
    /************************************** 流水 modular_end *******************************************/

    @FormUrlEncoded
    @POST("approval/income_list.do")
        // 审批 收入 列表
    Observable<ApiResponse<List<ApprovalInComeEntity>>> getIncomeApprovalList(@FieldMap Map<String, Object> params);

    /**
     * Revoke and submit for income take only a map and return the raw ApiResponse, so the outcome
     * is known only from ApiResponse itself, with no typed payload.
     */
    @FormUrlEncoded
    @POST("finance/revoke_income.do")
        // 撤回收入
    Observable<ApiResponse> revokeIncome(@FieldMap Map<String, Object> params);


    /**
     * Posts under the same finance/ prefix as revokeIncome. The two are independent calls, and
     * nothing here enforces which may follow which.
     */
    @FormUrlEncoded
    @POST("finance/submit_income.do")
        // 提交收入
    Observable<ApiResponse> submitIncome(@FieldMap Map<String, Object> params);
    /************************************** 收入 modular_end *******************************************/


    @FormUrlEncoded
    @POST("finance/payment_list.do")
        // 付款列表
    Observable<ApiResponse<List<PaymentListEntity>>> getPaymentList(@FieldMap Map<String, Object> params);


    /**
     * Adding a payment declares no payload type, so this signature exposes no field of the created
     * record.
     */
    @FormUrlEncoded
    @POST("finance/payment_add.do")
        // 付款添加
    Observable<ApiResponse> addPayment(@FieldMap Map<String, Object> params);

    /**
     * Detail by id parses into PaymentDetailEntity, while the order-number lookup below parses
     * into FactoryPaymentEntity, so the two lookups yield different models.
     */
    @FormUrlEncoded
    @POST("finance/payment_detail.do")
        // 付款详情
    Observable<ApiResponse<PaymentDetailEntity>> getPaymentDetail(@FieldMap Map<String, Object> params);

    /**
     * Shares FactoryPaymentEntity with getFactoryPayment, so both responses can be rendered
     * through the same type.
     */
    @FormUrlEncoded
    @POST("finance/payment_detail_orderno.do")
        // 根据 单号 查询 付款详情
    Observable<ApiResponse<FactoryPaymentEntity>> getPaymentDetailByOrderNo(@FieldMap Map<String, Object> params);

    /**
     * Revoke and submit for payments mirror the income pair: a form map goes in and a raw
     * ApiResponse comes out.
     */
    @FormUrlEncoded
    @POST("finance/revoke_payment.do")
        // 撤回付款
    Observable<ApiResponse> revokePayment(@FieldMap Map<String, Object> params);

    /**
     * Like the other submit calls, it returns only the untyped ApiResponse.
     */
    @FormUrlEncoded
    @POST("finance/submit_payment.do")
        // 提交付款
    Observable<ApiResponse> submitPayment(@FieldMap Map<String, Object> params);

    /**
     * This check posts under the sale/ prefix, and its raw ApiResponse is its only result. The
     * interface does not chain it to revokeSimpleCompleted, so callers sequence the two
     * themselves.
     */
    @FormUrlEncoded
    @POST("sale/verify_completed_revoke.do")
        // 检查撤回 订单完结发出单
    Observable<ApiResponse> verifyCompletedRevoke(@FieldMap Map<String, Object> params);

    /**
     * Posts under sale/ like the check above, and calling it without the check is not blocked
     * here.
     */
    @FormUrlEncoded
    @POST("sale/simple_completed_revoke.do")
        // 撤回 订单完结 发出单
    Observable<ApiResponse> revokeSimpleCompleted(@FieldMap Map<String, Object> params);
    /************************************** 付款 modular_end *******************************************/


    @FormUrlEncoded
    @POST("finance/receipt_list.do")
        // 收款列表
    Observable<ApiResponse<List<ReceiptListEntity>>> getReceiptList(@FieldMap Map<String, Object> params);

    /**
     * Receipt add returns the raw ApiResponse, matching addPayment and addExpend in this
     * interface.
     */
    @FormUrlEncoded
    @POST("finance/receipt_add.do")
        // 添加收款
    Observable<ApiResponse> addReceipt(@FieldMap Map<String, Object> params);

    /**
     * Receipt detail is looked up through this one id-style call. Payments and expenses also have
     * order-number variants, but receipts use only this call.
     */
    @FormUrlEncoded
    @POST("finance/receipt_detail.do")
        // 收款详情
    Observable<ApiResponse<ReceiptDetailEntity>> getReceiptDetail(@FieldMap Map<String, Object> params);
    /************************************** 收款 modular_end *******************************************/

    // 工厂付款
    @FormUrlEncoded
    @POST("finance_data/factory_payment.do")
    Observable<ApiResponse<FactoryPaymentEntity>> getFactoryPayment(@FieldMap Map<String, Object> map);

    // 客人欠款信息
    @FormUrlEncoded
    @POST("finance_data/coustomer_arrear_list.do")
    Observable<ApiResponse<CustomerArrearListEntity>> getCustomerArrearList(@FieldMap Map<String, Object> map);


    // 工厂账单
    @FormUrlEncoded
    @POST("finance_data/factory_bill_list.do")
    Observable<ApiResponse<List<FactoryBillListEntity>>> getFactoryBillList(@FieldMap Map<String, Object> params);

    // 工厂欠款
    @FormUrlEncoded
    @POST("finance_data/factory_arrear_list.do")
    Observable<ApiResponse<FactoryArrearEntity>> getFactoryArrear(@FieldMap Map<String, Object> map);
    /************************************** 流水 modular_end *******************************************/
    @FormUrlEncoded
    @POST("finance/expend_list.do")
        // 支出列表
    Observable<ApiResponse<List<ExpendListEntity>>> getExpendList(@FieldMap Map<String, Object> params);

    /**
     * The by-order-number and by-id expense detail calls both parse into ExpendDetailEntity, so
     * one model serves either lookup key.
     */
    @FormUrlEncoded
    @POST("finance/expend_detail_orderno.do")
        // 根据 单号 查询 支出详情
    Observable<ApiResponse<ExpendDetailEntity>> getExpendDetailByOrderNo(@FieldMap Map<String, Object> params);

    /**
     * Expense add, like payment and receipt add, declares no payload type.
     */
    @FormUrlEncoded
    @POST("finance/expend_add.do")
        // 添加支出
    Observable<ApiResponse> addExpend(@FieldMap Map<String, Object> params);

    /**
     * Pairs with getExpendDetailByOrderNo. The two differ only in the path and in the lookup key
     * the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("finance/expend_detail.do")
        // 根据 id 查询 详情数据
    Observable<ApiResponse<ExpendDetailEntity>> getExpendDetail(@FieldMap Map<String, Object> params);

    /**
     * Revoke and submit for expenses follow the income and payment pattern of untyped results.
     */
    @FormUrlEncoded
    @POST("finance/revoke_expend.do")
        // 支出 撤回
    Observable<ApiResponse> revokeExpend(@FieldMap Map<String, Object> params);

    /**
     * Expense submit posts under finance/, whereas agreeExpend and refuseExpend post under
     * approval/.
     */
    @FormUrlEncoded
    @POST("finance/submit_expend.do")
        // 支出 提交
    Observable<ApiResponse> submitExpend(@FieldMap Map<String, Object> params);
    /************************************** 支出 modular_end *******************************************/

    @FormUrlEncoded
    @POST("finance/bank_convert_list.do")
        // 查询 银行转换 列表
    Observable<ApiResponse<List<BankConvertListEntity>>> getBankConvertList(@FieldMap Map<String, Object> params);

    /**
     * The id and order-number variants both return BankConvertDetailEntity, mirroring the expense
     * detail pair.
     */
    @FormUrlEncoded
    @POST("finance/bank_convert_detail.do")
        // 根据 id 查询 银行转换 详情
    Observable<ApiResponse<BankConvertDetailEntity>> getBankConvertDetail(@FieldMap Map<String, Object> params);

    /**
     * The map carries an order number instead of an id, and the parsed type is identical to the id
     * variant.
     */
    @FormUrlEncoded
    @POST("finance/bank_convert_detail_orderno.do")
        // 根据 单号 查询 银行转换 详情
    Observable<ApiResponse<BankConvertDetailEntity>> getBankConvertDetailByOrderNo(@FieldMap Map<String, Object> params);

    /**
     * Performs the bank transfer itself and returns the raw ApiResponse, whereas the list and
     * detail calls above return typed payloads.
     */
    @FormUrlEncoded
    @POST("finance/bank_convert.do")
        // 银行转换
    Observable<ApiResponse> bankConvert(@FieldMap Map<String, Object> params);
    /************************************** 银行转换 modular_end *******************************************/


    ///////////////////////////////////////////////////////////////////////////
    // 审批
    ///////////////////////////////////////////////////////////////////////////
    //审批 融资 列表
    @FormUrlEncoded
    @POST("financing/getApprovalList.do")
    Observable<ApiResponse<List<FinancingApprovalEntity>>> getFinancingApprovalList(@FieldMap Map<String, Object> params);

    // 审批 融资 拒绝
    @FormUrlEncoded
    @POST("financing/refuseApprove.do")
    Observable<ApiResponse> refuseFinancingApproval(@FieldMap Map<String, Object> params);

    //审批 资产购买 列表
    @FormUrlEncoded
    @POST("assetBuy/getApprovalList.do")
    Observable<ApiResponse<List<AssetManagementApprovalEntity>>> getAssetBuyApprovalList(@FieldMap Map<String, Object> params);

    // 审批 资产购买申请 同意
    @FormUrlEncoded
    @POST("assetBuy/agreeToApprove.do")
    Observable<ApiResponse> agreeAssetBuyApproval(@FieldMap Map<String, Object> params);

    // 审批 资产购买申请 拒绝
    @FormUrlEncoded
    @POST("assetBuy/refuseApprove.do")
    Observable<ApiResponse> refuseAssetBuyApproval(@FieldMap Map<String, Object> params);

    // 审批列表 采购
    @FormUrlEncoded
    @POST("approval/buy_list.do")
    Observable<ApiResponse<List<BuyListEntity>>> getBuyApprovalList(@FieldMap Map<String, Object> params);

    // 审批 采购 拒绝
    @FormUrlEncoded
    @POST("approval/buy_order_refuse.do")
    Observable<ApiResponse> refuseBuyOrder(@FieldMap Map<String, Object> params);

    // 审批列表 支出
    @FormUrlEncoded
    @POST("approval/expend_list.do")
    Observable<ApiResponse<List<ApprovalExpendListEntity>>> getExpendApprovalList(@FieldMap Map<String, Object> params);

    // 审批 支出 同意
    @FormUrlEncoded
    @POST("approval/expend_agree.do")
    Observable<ApiResponse> agreeExpend(@FieldMap Map<String, Object> params);

    /**
     * Expense approval has separate agree and refuse calls, both untyped, and each posts under
     * approval/ rather than finance/.
     */
    @FormUrlEncoded
    @POST("approval/expend_refuse.do")
        // 审批 支出 拒绝
    Observable<ApiResponse> refuseExpend(@FieldMap Map<String, Object> params);

    // 审批 收入 同意
    @FormUrlEncoded
    @POST("approval/income_agree.do")
    Observable<ApiResponse> agreeIncome(@FieldMap Map<String, Object> params);

    /**
     * Pairs with agreeIncome, and the pending income items come from getIncomeApprovalList under
     * the same approval/ prefix.
     */
    @FormUrlEncoded
    @POST("approval/income_refuse.do")
        // 审批 收入 拒绝
    Observable<ApiResponse> refuseIncome(@FieldMap Map<String, Object> params);

    /**
     * Payment approvals parse into ApprovalPaymentEntity, a different type from the
     * PaymentListEntity returned by getPaymentList.
     */
    @FormUrlEncoded
    @POST("approval/payment_list.do")
        // 审批 付款 列表
    Observable<ApiResponse<List<ApprovalPaymentEntity>>> getPaymentApprovalList(@FieldMap Map<String, Object> params);

    /**
     * Agree and refuse for payments both return the raw ApiResponse.
     */
    @FormUrlEncoded
    @POST("approval/payment_agree.do")
        // 审批 付款 同意
    Observable<ApiResponse> agreePayment(@FieldMap Map<String, Object> params);

    /**
     * Mirrors agreePayment on the refuse path, and the map contents are left to the caller.
     */
    @FormUrlEncoded
    @POST("approval/payment_refuse.do")
        // 审批 付款 拒绝
    Observable<ApiResponse> refusePayment(@FieldMap Map<String, Object> params);

    /**
     * Need approval agree and refuse sit beside getNeedApprovalList, which returns
     * ApprovalNeedListEntity items.
     */
    @FormUrlEncoded
    @POST("approval/need_agree.do")
        // 审批 需求 同意
    Observable<ApiResponse> agreeNeedApproval(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("approval/need_refuse.do")
        // 审批 需求 拒绝
    Observable<ApiResponse> refuseNeed(@FieldMap Map<String, Object> params);

    // 审批需求列表
    @FormUrlEncoded
    @POST("approval/need_list.do")
    Observable<ApiResponse<List<ApprovalNeedListEntity>>> getNeedApprovalList(@FieldMap Map<String, Object> params);

    // 审批 销售 / orderApproval
    @FormUrlEncoded
    @POST("approval/completed_order_refuse.do")
        // 审批 订单 完结 拒绝
    Observable<ApiResponse<List<ApprovalCustomerOrderEntity>>> refuseCompletedOrder(@FieldMap Map<String, Object> params);

    /**
     * Customer refund refuse returns the raw ApiResponse, and the items it acts on are listed by
     * getRefundList.
     */
    @FormUrlEncoded
    @POST("approval/customer_refundy_refuse.do")
        // 审批 客户退货 拒绝
    Observable<ApiResponse> refuseCustomerRefund(@FieldMap Map<String, Object> params);

    /**
     * Customer and factory refund approvals use different item types: RefundyListEntity here and
     * ApprovalFactoryReturnEntity for factories.
     */
    @FormUrlEncoded
    @POST("approval/refundy_list.do")
        // 审批 客户退货 列表
    Observable<ApiResponse<List<RefundyListEntity>>> getRefundList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("approval/factory_refundy_list.do")
        // 审批 工厂退货 列表
    Observable<ApiResponse<List<ApprovalFactoryReturnEntity>>> getFactoryRefundList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("approval/factory_refundy_refuse.do")
        // 审批 工厂退货 拒绝
    Observable<ApiResponse> refuseFactoryRefund(@FieldMap Map<String, Object> params);

    /**
     * Posts under orderAdvance/ rather than approval/, and like the verify calls below it returns
     * only the raw ApiResponse.
     */
    @FormUrlEncoded
    @POST("orderAdvance/applyOrderAdvance.do")
        //  订单预下发
    Observable<ApiResponse> applyOrderAdvance(@FieldMap Map<String, Object> params);

    //  订单修改审核
    @FormUrlEncoded
    @POST("orderOperation/verifyOrderModify.do")
        //  订单修改审核
    Observable<ApiResponse> verifyOrderModify(@FieldMap Map<String, Object> params);

    //  订单取消审核
    @FormUrlEncoded
    @POST("orderOperation/verifyOrderCancel.do")
        //  订单取消审核
    Observable<ApiResponse> verifyOrderCancel(@FieldMap Map<String, Object> params);

    //  订单入库无计价审核
    @FormUrlEncoded
    @POST("scanOrderApproval/verifyOrderPutStorageNoPrice.do")
        // 订单入库无计价审核
    Observable<ApiResponse> verifyOrderPutStorageNoPrice(@FieldMap Map<String, Object> params);

    ///////////////////////////////////////////////////////////////////////////
    // 可调币率
    ///////////////////////////////////////////////////////////////////////////
    @FormUrlEncoded
    @POST("finance_rate/index.do")
        // 获取可调币率 状态
    Observable<ApiResponse<ConversionRateEntity>> getConversionRate(@FieldMap Map<String, Object> params);

    /**
     * Rate info and rate details share the finance_rate/ prefix. getConversionDetail and
     * getCustomerConversionDetail both parse into ConversionDetailEntity.
     */
    @FormUrlEncoded
    @POST("finance_rate/conversion_rate_info.do")
        // 计算可调币率的筛选项（列表）
    Observable<ApiResponse<ConversionRateInfoEntity>> getConversionRateInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("finance_rate/conversion_detail.do")
        // 获取可调币率列表
    Observable<ApiResponse<ConversionDetailEntity>> getConversionDetail(@FieldMap Map<String, Object> params);

    /**
     * The customer side-panel variant returns a List of CustomerConversionRateDetailEntity rather
     * than the single ConversionDetailEntity used by getCustomerConversionDetail.
     */
    @FormUrlEncoded
    @POST("finance_rate/customer_panel_conversion_detail.do")
        // 销售币率调整记录(客人侧边栏)
    Observable<ApiResponse<List<CustomerConversionRateDetailEntity>>> getCustomerPanelConversionDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("finance_rate/customer_detail.do")
        // 客人多币率调整记录/客人可调币率记录
    Observable<ApiResponse<ConversionDetailEntity>> getCustomerConversionDetail(@FieldMap Map<String, Object> params);

    /**
     * Factory rate records arrive as a List of ProductConversionDetailEntity, another type
     * distinct from both customer rate record types.
     */
    @FormUrlEncoded
    @POST("finance_rate/product_conversion_rate_detail.do")
        // 工厂币率调整记录
    Observable<ApiResponse<List<ProductConversionDetailEntity>>> getProductConversionDetail(@FieldMap Map<String, Object> params);

}
