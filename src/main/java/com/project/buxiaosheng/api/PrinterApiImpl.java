/*
 * Builds query-string URLs on the base address from BaseUrls.getBanknoteUrl for the new buyer
 * release host, and forwards the PrinterApi print and printer-list calls to a service from
 * ApiClient. Each URL builder puts a fresh StringBuilder in the shared static field. It then
 * appends companyId, an id and the current user's memberId from UserManager. Optional parameters
 * are added only when the caller passes a non-sentinel value: not -1 for numbers, not null or
 * empty for text. The condition value is fixed per builder (1 preview, 4 factory, 0 detail, 2
 * customer), except buildOrderUrl, which takes it from the caller.
 */
package com.project.buxiaosheng.api;

import android.content.Context;
import android.text.TextUtils;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.PrinterListEntity;
import com.project.buxiaosheng.config.HostConfig;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.ApiClient;

import java.util.Map;

/**
 * 打印机接口实现，并拼接打印预览地址
 */
public class PrinterApiImpl implements PrinterApi {

    /**
     * Shared by every builder method; each call replaces it with a new builder before appending,
     * so it only holds the URL built most recently.
     */
    private static StringBuilder urlBuilder;

    /**
     * Appends orderType, customerId and factoryId only when they differ from -1. For example,
     * companyId 5, orderNo "A1", orderType -1, customerId 7, factoryId -1 and condition 3 give
     * base?companyId=5&orderNo=A1&condition=3&memberId=<user id>&customerId=7.
     */
    public static String buildOrderUrl(Context context, int companyId, String orderNo, int orderType, long customerId, long factoryId, int condition) {
        urlBuilder = new StringBuilder(BaseUrls.getBanknoteUrl(HostConfig.NEW_BUYER_RELEASE_HOST));
        urlBuilder.append("?");
        urlBuilder.append("companyId=").append(companyId);
        urlBuilder.append("&orderNo=").append(orderNo);
        urlBuilder.append("&condition=").append(condition);
        urlBuilder.append("&memberId=").append(UserManager.getInstance().getUserId(context));
        if (orderType != -1) {
            urlBuilder.append("&orderType=").append(orderType);
        }
        if (customerId != -1L) {
            urlBuilder.append("&customerId=").append(customerId);
        }
        if (factoryId != -1L) {
            urlBuilder.append("&factoryId=").append(factoryId);
        }
        return urlBuilder.toString();
    }

    /**
     * Unlike buildOrderUrl, orderType is always appended and condition is fixed at 1.
     * previewOrderNo is added only when TextUtils.isEmpty is false, and showType only when it is
     * not -1.
     */
    public static String buildOrderPreviewUrl(Context context, int companyId, String orderNo, int orderType, long customerId, String previewOrderNo, int showType) {
        urlBuilder = new StringBuilder(BaseUrls.getBanknoteUrl(HostConfig.NEW_BUYER_RELEASE_HOST));
        urlBuilder.append("?");
        urlBuilder.append("companyId=").append(companyId);
        urlBuilder.append("&orderNo=").append(orderNo);
        urlBuilder.append("&condition=").append(1);
        urlBuilder.append("&orderType=").append(orderType);
        urlBuilder.append("&memberId=").append(UserManager.getInstance().getUserId(context));
        if (customerId != -1L) {
            urlBuilder.append("&customerId=").append(customerId);
        }
        if (!TextUtils.isEmpty(previewOrderNo)) {
            urlBuilder.append("&previewOrderNo=").append(previewOrderNo);
        }
        if (showType != -1) {
            urlBuilder.append("&showType=").append(showType);
        }
        return urlBuilder.toString();
    }

    public static String buildFactoryUrl(Context context, int companyId, long factoryId, String startTime, String endTime) {
        urlBuilder = new StringBuilder(BaseUrls.getBanknoteUrl(HostConfig.NEW_BUYER_RELEASE_HOST));
        urlBuilder.append("?");
        urlBuilder.append("companyId=").append(companyId);
        urlBuilder.append("&factoryId=").append(factoryId);
        urlBuilder.append("&memberId=").append(UserManager.getInstance().getUserId(context));
        // Dates are added only as a pair: if either startTime or endTime is null or empty, neither
        // startDate nor endDate appears, and condition 4 still closes the URL.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            urlBuilder.append("&startDate=").append(startTime);
            urlBuilder.append("&endDate=").append(endTime);
        }
        urlBuilder.append("&condition=").append(4);
        return urlBuilder.toString();
    }

    /**
     * Identifies the order by numeric orderId instead of orderNo, with condition fixed at 0.
     * previewOrderNo comes before customerId here, the reverse of buildOrderPreviewUrl, which
     * changes only the parameter order.
     */
    public static String buildOrderDetailUrl(Context context, int companyId, long orderId, int orderType, long customerId, String previewOrderNo, int showType) {
        urlBuilder = new StringBuilder(BaseUrls.getBanknoteUrl(HostConfig.NEW_BUYER_RELEASE_HOST));
        urlBuilder.append("?");
        urlBuilder.append("companyId=").append(companyId);
        urlBuilder.append("&orderId=").append(orderId);
        urlBuilder.append("&condition=").append(0);
        urlBuilder.append("&orderType=").append(orderType);
        urlBuilder.append("&memberId=").append(UserManager.getInstance().getUserId(context));
        if (!TextUtils.isEmpty(previewOrderNo)) {
            urlBuilder.append("&previewOrderNo=").append(previewOrderNo);
        }
        if (customerId != -1L) {
            urlBuilder.append("&customerId=").append(customerId);
        }
        if (showType != -1) {
            urlBuilder.append("&showType=").append(showType);
        }
        return urlBuilder.toString();
    }

    /**
     * Same layout as buildFactoryUrl but keyed by customerId, which is appended even when it is
     * -1, with condition fixed at 2.
     */
    public static String buildCustomerUrl(Context context, int companyId, long customerId, String startTime, String endTime) {
        urlBuilder = new StringBuilder(BaseUrls.getBanknoteUrl(HostConfig.NEW_BUYER_RELEASE_HOST));
        urlBuilder.append("?");
        urlBuilder.append("companyId=").append(companyId);
        urlBuilder.append("&customerId=").append(customerId);
        urlBuilder.append("&memberId=").append(UserManager.getInstance().getUserId(context));
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            urlBuilder.append("&startDate=").append(startTime);
            urlBuilder.append("&endDate=").append(endTime);
        }
        urlBuilder.append("&condition=").append(2);
        return urlBuilder.toString();
    }

    /**
     * Each override calls ApiClient.createService on every invocation and keeps no reference to
     * the service; params and the returned Observable pass through unchanged.
     */
    @Override
    public io.reactivex.Observable<ApiResponse> printStockConverts(Map<String, Object> params) {
        return ApiClient.createService(PrinterApi.class).printStockConverts(params);
    }

    @Override
    public io.reactivex.Observable<ApiResponse<PrinterListEntity>> listPrinters(Map<String, Object> params) {
        return ApiClient.createService(PrinterApi.class).listPrinters(params);
    }

    @Override
    public io.reactivex.Observable<ApiResponse> printReceipt(Map<String, Object> params) {
        return ApiClient.createService(PrinterApi.class).printReceipt(params);
    }

    @Override
    public io.reactivex.Observable<ApiResponse> printPayment(Map<String, Object> params) {
        return ApiClient.createService(PrinterApi.class).printPayment(params);
    }

    @Override
    public io.reactivex.Observable<ApiResponse> printOrder(Map<String, Object> params) {
        return ApiClient.createService(PrinterApi.class).printOrder(params);
    }
}
