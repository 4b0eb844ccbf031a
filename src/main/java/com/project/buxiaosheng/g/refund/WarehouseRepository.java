package com.project.buxiaosheng.g.refund;

import c.a.l;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.AlreadyShippedListEntity;
import com.project.buxiaosheng.Entity.AlreadyStorageListEntity;
import com.project.buxiaosheng.Entity.DirectStorageEntity;
import com.project.buxiaosheng.Entity.FactoryChargebackEntity;
import com.project.buxiaosheng.Entity.FactoryRefundDetailEntity;
import com.project.buxiaosheng.Entity.FactoryRefundInfoDetailEntity;
import com.project.buxiaosheng.Entity.FactoryRefundListEntity;
import com.project.buxiaosheng.Entity.FactoryRefundProductDetailEntity;
import com.project.buxiaosheng.Entity.HouseDynamicListEntity;
import com.project.buxiaosheng.Entity.HouseStatisticsEntity;
import com.project.buxiaosheng.Entity.HouseValEntity;
import com.project.buxiaosheng.Entity.NotOutDetailEntity;
import com.project.buxiaosheng.Entity.OutStorageListEntity;
import com.project.buxiaosheng.Entity.ProductHouseListEntity;
import com.project.buxiaosheng.Entity.QueryCollectValueEntity;
import com.project.buxiaosheng.Entity.ShippedListEntity;
import com.project.buxiaosheng.Entity.SimpleNotOutDetailEntity;
import com.project.buxiaosheng.Entity.StockNeedDetailEntity;
import com.project.buxiaosheng.Entity.StockNeedListEntity;
import com.project.buxiaosheng.Entity.StoreOperationDetailEntity;
import com.project.buxiaosheng.Entity.StoreProductListEntity;
import com.project.buxiaosheng.Entity.TrackHouseListEntity;
import com.project.buxiaosheng.Entity.WareHouseStatisticsSumEntity;
import com.project.buxiaosheng.api.StockApi;
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

/**
 * Stateless: every method gets a StockApi service from ApiClient when called and returns that
 * call's result with no mapping, caching or retry, so separate instances behave the same.
 */
public class WarehouseRepository {

    /**
     * The String payload is returned as the endpoint supplies it; nothing here reads or checks it.
     */
    public l<ApiResponse<String>> exportStockReport(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).getSimpleInvoice(params);
    }

    /**
     * All params maps in this class are forwarded unchanged, so an empty or null map reaches the
     * endpoint exactly as passed.
     */
    public l<ApiResponse<SimpleNotOutDetailEntity>> getSimpleNotOutDetail(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).getSimpleNotOutDetail(params);
    }

    public l<ApiResponse<List<ShippedListEntity>>> getShippedList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listSimpleShipped(params);
    }

    public l<ApiResponse<StockNeedDetailEntity>> getStockNeedDetail(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).getStockNeedDetail(params);
    }

    public l<ApiResponse<List<StockNeedListEntity>>> getStockNeedList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listStockNeeds(params);
    }

    /**
     * Calls with a bare ApiResponse carry no typed payload; callers can only inspect the response
     * wrapper itself.
     */
    public l<ApiResponse> cancelStockNeed(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).submitOrderRevoke(params);
    }

    public l<ApiResponse> confirmStockNeed(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).submitReturnRevoke(params);
    }

    public l<ApiResponse<List<TrackHouseListEntity>>> getTrackHouseList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listTrackHouses(params);
    }

    public l<ApiResponse> deleteTrackHouse(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).updateFactoryRefund(params);
    }

    public l<ApiResponse> updateTrackHouse(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).updateShelvesNumber(params);
    }

    public l<ApiResponse> submitTrackHouse(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).verifyOrderRevoke(params);
    }

    public l<ApiResponse> revokeTrackHouse(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).verifyReorderRevoke(params);
    }

    /**
     * List results are passed through in server order; no paging, sorting or de-duplication
     * happens in this class.
     */
    public l<ApiResponse<List<HouseDynamicListEntity>>> getHouseDynamicList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listHouseDynamics(params);
    }

    public l<ApiResponse<WareHouseStatisticsSumEntity>> getWareHouseStatisticsSum(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).getWareHouseStatisticsSum(params);
    }

    public l<ApiResponse> cancelWarehouseTransfer(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).addBuy(params);
    }

    public l<ApiResponse> confirmWarehouseTransfer(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).addMachining(params);
    }

    public l<ApiResponse<List<AlreadyShippedListEntity>>> getAlreadyShippedList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listAlreadyShipped(params);
    }

    public l<ApiResponse<List<AlreadyStorageListEntity>>> getAlreadyStorageList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listAlreadyStorage(params);
    }

    public l<ApiResponse<List<DirectStorageEntity>>> getDirectStorageList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listDirectStorage(params);
    }

    public l<ApiResponse> deleteDirectStorage(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).buyWarehousing(params);
    }

    public l<ApiResponse> saveDirectStorage(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).collectGoods(params);
    }

    public l<ApiResponse> submitDirectStorage(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).createOrderHouse(params);
    }

    public l<ApiResponse> revokeDirectStorage(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).addFactoryRefund(params);
    }

    public l<ApiResponse<List<FactoryRefundListEntity>>> getFactoryRefundList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listFactoryRefunds(params);
    }

    public l<ApiResponse<List<FactoryRefundProductDetailEntity>>> getFactoryRefundProductList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listFactoryRefundProducts(params);
    }

    public l<ApiResponse<FactoryRefundInfoDetailEntity>> getFactoryRefundInfo(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).getFactoryRefundInfo(params);
    }

    /**
     * Returns a single ProductHouseListEntity, while getProductHouseList below returns a list of
     * the same type; callers must pick the one matching the shape they expect.
     */
    public l<ApiResponse<ProductHouseListEntity>> getProductHouse(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).getFictitiousHouse(params);
    }

    /**
     * The returned code string is handed back untouched; any parsing is up to the caller.
     */
    public l<ApiResponse<String>> getProductHouseCode(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).getShelvesNumber(params);
    }

    public l<ApiResponse<List<ProductHouseListEntity>>> getProductHouseList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listProductHouses(params);
    }

    public l<ApiResponse<List<HouseStatisticsEntity>>> getHouseStatisticsList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listHouseStatistics(params);
    }

    public l<ApiResponse<List<HouseValEntity>>> getHouseValList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listHouseVal(params);
    }

    public l<ApiResponse> deleteHouseVal(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).machiningWarehousing(params);
    }

    public l<ApiResponse<NotOutDetailEntity>> getNotOutDetail(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).getNotOutDetail(params);
    }

    public l<ApiResponse<StoreOperationDetailEntity>> getStoreOperationDetail(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).getStoreOperationDetail(params);
    }

    public l<ApiResponse<List<StoreProductListEntity>>> getStoreProductList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listStoreProducts(params);
    }

    /**
     * The endpoint method name differs in style from the others, but the result is still returned
     * as is.
     */
    public l<ApiResponse<List<QueryCollectValueEntity>>> getQueryCollectValueList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).queryCollectValue(params);
    }

    public l<ApiResponse<FactoryRefundDetailEntity>> getFactoryRefundDetail(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).getFactoryRefundDetail(params);
    }

    public l<ApiResponse<List<FactoryChargebackEntity>>> getFactoryChargebackList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listRefundProductDetails(params);
    }

    public l<ApiResponse<List<OutStorageListEntity>>> getOutStorageList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listOutStorage(params);
    }

    /**
     * Like every write call here, the outcome is only in the returned response; this class keeps
     * no local record of it.
     */
    public l<ApiResponse> cancelOutStorage(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).setDeliverer(params);
    }
}
