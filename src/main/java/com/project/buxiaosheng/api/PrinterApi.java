package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.PrinterListEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 打印机接口
 */
public interface PrinterApi {

    /**
     * 转化记录打印
     */
    @FormUrlEncoded
    @POST("stock_convert/more_print.do")
    io.reactivex.Observable<ApiResponse> printStockConverts(@FieldMap Map<String, Object> params);

    /**
     * 打印机信息列表
     */
    @FormUrlEncoded
    @POST("printer/printer_list.do")
    io.reactivex.Observable<ApiResponse<PrinterListEntity>> listPrinters(@FieldMap Map<String, Object> params);

    /**
     * 收款单打印
     */
    @FormUrlEncoded
    @POST("finance/receiptPrint.do")
    io.reactivex.Observable<ApiResponse> printReceipt(@FieldMap Map<String, Object> params);

    /**
     * 付款单打印
     */
    @FormUrlEncoded
    @POST("finance/paymentPrint.do")
    io.reactivex.Observable<ApiResponse> printPayment(@FieldMap Map<String, Object> params);

    /**
     * 单据打印
     */
    @FormUrlEncoded
    @POST("printer/order_print.do")
    io.reactivex.Observable<ApiResponse> printOrder(@FieldMap Map<String, Object> params);
}
