package com.project.buxiaosheng.api.stock;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.HouseColorListEntity;
import com.project.buxiaosheng.Entity.HouseInfoEntity;
import com.project.buxiaosheng.Entity.HouseProductDetailEntity;
import com.project.buxiaosheng.Entity.HouseProductListEntity;
import com.project.buxiaosheng.Entity.HouseSearchEntity;
import com.project.buxiaosheng.Entity.HouseStockIndexEntity;
import com.project.buxiaosheng.Entity.MatchHouseListEntity;
import com.project.buxiaosheng.Entity.MatchHouseProductValEntity;
import com.project.buxiaosheng.Entity.ProductShelvesEntity;
import com.project.buxiaosheng.Entity.StockConvertDetailEntity;
import com.project.buxiaosheng.Entity.StockConvertListEntity;
import com.project.buxiaosheng.api.HouseStockApi;
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

/**
 * Stock, stocktake and stock conversion calls, each forwarded unchanged to one HouseStockApi
 * endpoint.
 */
public class StockApi {
    //仓库库存首页接口
    public Observable<ApiResponse<HouseStockIndexEntity>> getHouseStockIndex(Map<String, Object> map) {
        // A service is created per call; no state is kept between requests.
        HouseStockApi houseStockApi = ApiClient.createService(HouseStockApi.class);
        return houseStockApi.getStockIndex(map);
    }

    //批量转移库存(其他 - 仓库,盘亏)
    public Observable<ApiResponse> cancelStock(Map<String, Object> map) {
        HouseStockApi houseStockApi = ApiClient.createService(HouseStockApi.class);
        // Batch stock transfer uses batchUpdateProductStock.
        return houseStockApi.batchUpdateProductStock(map);
    }

    //盘点完成提交
    public Observable<ApiResponse> submitStock(Map<String, Object> map) {
        HouseStockApi houseStockApi = ApiClient.createService(HouseStockApi.class);
        // Stocktake submission goes to reportDamage; closeStock shares the same comment but uses a
        // different endpoint.
        return houseStockApi.reportDamage(map);
    }

    //根据商品获取最适合存放的仓位
    public Observable<ApiResponse<ProductShelvesEntity>> getProductShelves(Map<String, Object> map) {
        HouseStockApi houseStockApi = ApiClient.createService(HouseStockApi.class);
        // The map names the product; the server picks the shelf.
        return houseStockApi.getProductShelves(map);
    }

    //仓库颜色列表
    public Observable<ApiResponse<List<HouseColorListEntity>>> getHouseColorList(Map<String, Object> queryMap) {
        HouseStockApi houseStockApi = ApiClient.createService(HouseStockApi.class);
        // Colour list for a warehouse comes from listHouseColors.
        return houseStockApi.listHouseColors(queryMap);
    }

    //仓库详细信息
    public Observable<ApiResponse<HouseInfoEntity>> getHouseInfo(Map<String, Object> queryMap) {
        HouseStockApi houseStockApi = ApiClient.createService(HouseStockApi.class);
        return houseStockApi.getHouseInfo(queryMap);
    }

    //仓库颜色详情
    public Observable<ApiResponse<HouseProductDetailEntity>> getHouseProductDetail(Map<String, Object> queryMap) {
        HouseStockApi houseStockApi = ApiClient.createService(HouseStockApi.class);
        // Per-colour detail comes from getHouseProductDetail.
        return houseStockApi.getHouseProductDetail(queryMap);
    }

    //仓库颜色尺码列表
    public Observable<ApiResponse<List<HouseProductListEntity>>> getHouseProductList(Map<String, Object> queryMap) {
        HouseStockApi houseStockApi = ApiClient.createService(HouseStockApi.class);
        // Colour and size rows come from listHouseProducts; filterHouseProducts uses
        // listMoreHouseProducts instead.
        return houseStockApi.listHouseProducts(queryMap);
    }

    //库存转换中搜索仓库颜色
    public Observable<ApiResponse<List<HouseSearchEntity>>> searchHouse(Map<String, Object> queryMap) {
        HouseStockApi houseStockApi = ApiClient.createService(HouseStockApi.class);
        // Single-stock search used in conversion; getMatchHouseList is the searchMoreHouseStock
        // variant.
        return houseStockApi.searchHouseStock(queryMap);
    }

    //盘点完成提交
    public Observable<ApiResponse> closeStock(Map<String, Object> queryMap) {
        HouseStockApi houseStockApi = ApiClient.createService(HouseStockApi.class);
        // Stocktake completion through matchStock; keep it distinct from submitStock when changing
        // either.
        return houseStockApi.matchStock(queryMap);
    }

    //库存转换列表详情
    public Observable<ApiResponse<List<MatchHouseListEntity>>> getHouseStockIndexDetail(Map<String, Object> queryMap) {
        HouseStockApi houseStockApi = ApiClient.createService(HouseStockApi.class);
        // Returns the match-house list, not HouseStockIndexEntity as the method name might
        // suggest.
        return houseStockApi.listMatchHouses(queryMap);
    }

    //库存转换最终对接的颜色尺码详情（目的颜色全部尺码，指定源颜色全部尺码）
    public Observable<ApiResponse<List<MatchHouseProductValEntity>>> getStockConvertDetail(Map<String, Object> queryMap) {
        HouseStockApi houseStockApi = ApiClient.createService(HouseStockApi.class);
        // The map sets the target colour and source colour whose sizes are returned.
        return houseStockApi.matchHouseProductValues(queryMap);
    }

    public Observable<ApiResponse<List<HouseProductListEntity>>> filterHouseProducts(Map<String, Object> queryMap) {
        HouseStockApi houseStockApi = ApiClient.createService(HouseStockApi.class);
        // Filtered colour and size rows from listMoreHouseProducts.
        return houseStockApi.listMoreHouseProducts(queryMap);
    }

    //在库存转换中搜索仓库颜色
    public Observable<ApiResponse<List<HouseSearchEntity>>> getMatchHouseList(Map<String, Object> queryMap) {
        HouseStockApi houseStockApi = ApiClient.createService(HouseStockApi.class);
        // Conversion search through searchMoreHouseStock.
        return houseStockApi.searchMoreHouseStock(queryMap);
    }
    //在库存转换确认分配库存数量
    public Observable<ApiResponse> searchHouseStock(Map<String, Object> queryMap) {
        HouseStockApi houseStockApi = ApiClient.createService(HouseStockApi.class);
        // Despite its name this confirms quantities through addMoreStockConvert, so it changes
        // server state.
        return houseStockApi.addMoreStockConvert(queryMap);
    }
    //剩余待分配库存
    public Observable<ApiResponse<HouseStockIndexEntity>> getHouseStockIndexDetail2(Map<String, Object> queryMap) {
        HouseStockApi houseStockApi = ApiClient.createService(HouseStockApi.class);
        // Remaining unallocated stock comes from getMoreStockIndex, not getStockIndex.
        return houseStockApi.getMoreStockIndex(queryMap);
    }
    //停用启用库存
    public Observable<ApiResponse> disableStock(Map<String, Object> queryMap) {
        HouseStockApi houseStockApi = ApiClient.createService(HouseStockApi.class);
        // One endpoint both enables and disables; the map chooses which.
        return houseStockApi.operateStock(queryMap);
    }

    //库存转换分配数量提交
    public Observable<ApiResponse> confirmStock(Map<String, Object> queryMap) {
        HouseStockApi houseStockApi = ApiClient.createService(HouseStockApi.class);
        // Submitting allocated quantities goes to splitMatch.
        return houseStockApi.splitMatch(queryMap);
    }
    //修改库存套餐状态
    public Observable<ApiResponse> updateStockStatus(Map<String, Object> queryMap) {
        HouseStockApi houseStockApi = ApiClient.createService(HouseStockApi.class);
        // Status change is sent to addStockConvert, so the map must fit that endpoint.
        return houseStockApi.addStockConvert(queryMap);
    }

    public Observable<ApiResponse<StockConvertDetailEntity>> getStockConvertDetail2(Map<String, Object> queryMap) {
        HouseStockApi houseStockApi = ApiClient.createService(HouseStockApi.class);
        // Conversion detail from getStockConvertDetail; named with a 2 because
        // getStockConvertDetail here already returns size rows.
        return houseStockApi.getStockConvertDetail(queryMap);
    }

    public Observable<ApiResponse<List<StockConvertListEntity>>> getStockConvertList(Map<String, Object> queryMap) {
        HouseStockApi houseStockApi = ApiClient.createService(HouseStockApi.class);
        // Conversion list from listStockConverts.
        return houseStockApi.listStockConverts(queryMap);
    }

    public Observable<ApiResponse<List<StockConvertListEntity>>> getStockConvertRecords(Map<String, Object> queryMap) {
        HouseStockApi houseStockApi = ApiClient.createService(HouseStockApi.class);
        // Records come from listMoreStockConverts and share the list result type.
        return houseStockApi.listMoreStockConverts(queryMap);
    }
}
