/*
 * Wraps the stock and warehouse endpoints of StockApi for callers that hold this concrete class,
 * which implements no interface. Every method builds its service with ApiClient.createService
 * inside the call, hands the parameter map on unchanged and returns the resulting Observable of
 * ApiResponse. The calls cover shipment and not-out queries, stock needs, order and return
 * revocation, warehousing of purchases and machining, factory refunds, shelf numbers, product
 * houses and warehouse statistics. No fields are kept, so calls share no state, and this class
 * imposes no order between them, for example between submitting and verifying a revoke.
 */
package com.project.buxiaosheng.g.refund;

import io.reactivex.Observable;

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

public class WarehouseRepository {

    /**
     * The payload is a bare String rather than an entity, and this class does nothing to parse it.
     */
    public Observable<ApiResponse<String>> getSimpleInvoice(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).getSimpleInvoice(params);
    }

    public Observable<ApiResponse<SimpleNotOutDetailEntity>> getSimpleNotOutDetail(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).getSimpleNotOutDetail(params);
    }

    /**
     * Uses listSimpleShipped, which is a separate endpoint with a different entity type from the
     * listAlreadyShipped call behind getAlreadyShippedList further down.
     */
    public Observable<ApiResponse<List<ShippedListEntity>>> getShippedList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listSimpleShipped(params);
    }

    public Observable<ApiResponse<StockNeedDetailEntity>> getStockNeedDetail(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).getStockNeedDetail(params);
    }

    /**
     * The list and the detail of stock needs are separate calls. The detail call takes whatever
     * key the caller puts in params.
     */
    public Observable<ApiResponse<List<StockNeedListEntity>>> getStockNeedList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listStockNeeds(params);
    }

    /**
     * Submitting and verifying a revoke go to separate endpoints, submitOrderRevoke here and
     * verifyOrderRevoke below. Nothing in this class links the two or orders them.
     */
    public Observable<ApiResponse> submitOrderRevoke(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).submitOrderRevoke(params);
    }

    /**
     * Return revocation has its own submit endpoint, and the verify call below targets
     * verifyReorderRevoke.
     */
    public Observable<ApiResponse> submitReturnRevoke(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).submitReturnRevoke(params);
    }

    public Observable<ApiResponse<List<TrackHouseListEntity>>> getTrackHouseList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listTrackHouses(params);
    }

    public Observable<ApiResponse> updateFactoryRefund(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).updateFactoryRefund(params);
    }

    /**
     * Writes a shelf number. Reading one goes through getProductHouseCode, which calls
     * getShelvesNumber.
     */
    public Observable<ApiResponse> updateShelvesNumber(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).updateShelvesNumber(params);
    }

    public Observable<ApiResponse> verifyOrderRevoke(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).verifyOrderRevoke(params);
    }

    public Observable<ApiResponse> verifyReorderRevoke(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).verifyReorderRevoke(params);
    }

    public Observable<ApiResponse<List<HouseDynamicListEntity>>> getHouseDynamicList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listHouseDynamics(params);
    }

    /**
     * Returns one summary entity, unlike getHouseStatisticsList, which returns a list from
     * listHouseStatistics.
     */
    public Observable<ApiResponse<WareHouseStatisticsSumEntity>> getWareHouseStatisticsSum(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).getWareHouseStatisticsSum(params);
    }

    /**
     * addBuy and addMachining are separate endpoints from buyWarehousing and machiningWarehousing
     * further down, and this class enforces no order among them.
     */
    public Observable<ApiResponse> addBuy(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).addBuy(params);
    }

    public Observable<ApiResponse> addMachining(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).addMachining(params);
    }

    public Observable<ApiResponse<List<AlreadyShippedListEntity>>> getAlreadyShippedList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listAlreadyShipped(params);
    }

    public Observable<ApiResponse<List<AlreadyStorageListEntity>>> getAlreadyStorageList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listAlreadyStorage(params);
    }

    /**
     * Direct storage has its own list endpoint and entity, apart from the already-stored list
     * above.
     */
    public Observable<ApiResponse<List<DirectStorageEntity>>> getDirectStorageList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listDirectStorage(params);
    }

    public Observable<ApiResponse> buyWarehousing(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).buyWarehousing(params);
    }

    public Observable<ApiResponse> collectGoods(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).collectGoods(params);
    }

    public Observable<ApiResponse> createOrderHouse(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).createOrderHouse(params);
    }

    public Observable<ApiResponse> addFactoryRefund(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).addFactoryRefund(params);
    }

    /**
     * Factory refund data comes through several endpoints with different shapes: this list, the
     * product list, the info and detail entities, and the chargeback list near the end.
     */
    public Observable<ApiResponse<List<FactoryRefundListEntity>>> getFactoryRefundList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listFactoryRefunds(params);
    }

    /**
     * Although the element type is a DetailEntity, this is a list call, to
     * listFactoryRefundProducts.
     */
    public Observable<ApiResponse<List<FactoryRefundProductDetailEntity>>> getFactoryRefundProductList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listFactoryRefundProducts(params);
    }

    public Observable<ApiResponse<FactoryRefundInfoDetailEntity>> getFactoryRefundInfo(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).getFactoryRefundInfo(params);
    }

    /**
     * Backed by getFictitiousHouse. It returns one ProductHouseListEntity, the same type the list
     * call below returns for each element.
     */
    public Observable<ApiResponse<ProductHouseListEntity>> getProductHouse(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).getFictitiousHouse(params);
    }

    /**
     * Reads the shelf number as a plain String through getShelvesNumber, not as a product-house
     * entity.
     */
    public Observable<ApiResponse<String>> getProductHouseCode(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).getShelvesNumber(params);
    }

    public Observable<ApiResponse<List<ProductHouseListEntity>>> getProductHouseList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listProductHouses(params);
    }

    public Observable<ApiResponse<List<HouseStatisticsEntity>>> getHouseStatisticsList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listHouseStatistics(params);
    }

    public Observable<ApiResponse<List<HouseValEntity>>> getHouseValList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listHouseVal(params);
    }

    public Observable<ApiResponse> machiningWarehousing(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).machiningWarehousing(params);
    }

    /**
     * Returns the full not-out detail. getSimpleNotOutDetail near the top is a separate endpoint
     * with its own entity.
     */
    public Observable<ApiResponse<NotOutDetailEntity>> getNotOutDetail(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).getNotOutDetail(params);
    }

    public Observable<ApiResponse<StoreOperationDetailEntity>> getStoreOperationDetail(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).getStoreOperationDetail(params);
    }

    /**
     * The store product list and the store operation detail above use distinct endpoints. No ids
     * pass between them here, so callers must carry any needed keys in params.
     */
    public Observable<ApiResponse<List<StoreProductListEntity>>> getStoreProductList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listStoreProducts(params);
    }

    /**
     * Maps to queryCollectValue, whose result is typed as a list of QueryCollectValueEntity.
     */
    public Observable<ApiResponse<List<QueryCollectValueEntity>>> getQueryCollectValueList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).queryCollectValue(params);
    }

    /**
     * getFactoryRefundDetail and getFactoryRefundInfo above are different endpoints with different
     * entity types, and callers pick one by the shape they need.
     */
    public Observable<ApiResponse<FactoryRefundDetailEntity>> getFactoryRefundDetail(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).getFactoryRefundDetail(params);
    }

    /**
     * The chargeback list comes from listRefundProductDetails, so a search for this method's name
     * will not find the endpoint.
     */
    public Observable<ApiResponse<List<FactoryChargebackEntity>>> getFactoryChargebackList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listRefundProductDetails(params);
    }

    public Observable<ApiResponse<List<OutStorageListEntity>>> getOutStorageList(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).listOutStorage(params);
    }

    /**
     * Sets the deliverer through a raw ApiResponse, so no result payload is typed for callers.
     */
    public Observable<ApiResponse> setDeliverer(Map<String, Object> params) {
        return ApiClient.createService(StockApi.class).setDeliverer(params);
    }
}
