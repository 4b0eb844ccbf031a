/*
 * Handles warehouse stock work: the stock home page, transfers and damage reports, shelf
 * suggestions, colour and size listings, and stock conversion (searching, matching, allocating and
 * recording). Each method passes its parameter map to a service that ApiClient builds from
 * HouseStockApi and returns its Observable. Each method creates the service on every call and
 * holds no state. Calls that return a bare ApiResponse are writes with no typed body. Reads return
 * an ApiResponse parameterised with the entity or list to decode.
 */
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
 * A plain class with no interface. Several wrappers pair a single and a More service variant:
 * listHouseProducts and listMoreHouseProducts, searchHouseStock and searchMoreHouseStock,
 * getStockIndex and getMoreStockIndex, and listStockConverts and listMoreStockConverts.
 */
public class StockApi {
    //仓库库存首页接口
    public Observable<ApiResponse<HouseStockIndexEntity>> getHouseStockIndex(Map<String, Object> map) {
        // Returns HouseStockIndexEntity, the same type that getHouseStockIndexDetail2 gets from
        // getMoreStockIndex.
        return ApiClient.createService(HouseStockApi.class).getStockIndex(map);
    }

    //批量转移库存(其他 - 仓库,盘亏)
    public Observable<ApiResponse> batchUpdateProductStock(Map<String, Object> map) {
        // The whole batch travels in one map and one request, and the response is an untyped
        // ApiResponse.
        return ApiClient.createService(HouseStockApi.class).batchUpdateProductStock(map);
    }

    //报损
    public Observable<ApiResponse> reportDamage(Map<String, Object> map) {
        return ApiClient.createService(HouseStockApi.class).reportDamage(map);
    }

    //根据商品获取最适合存放的仓位
    public Observable<ApiResponse<ProductShelvesEntity>> getProductShelves(Map<String, Object> map) {
        return ApiClient.createService(HouseStockApi.class).getProductShelves(map);
    }

    //仓库颜色列表
    public Observable<ApiResponse<List<HouseColorListEntity>>> getHouseColorList(Map<String, Object> queryMap) {
        return ApiClient.createService(HouseStockApi.class).listHouseColors(queryMap);
    }

    //仓库详细信息
    public Observable<ApiResponse<HouseInfoEntity>> getHouseInfo(Map<String, Object> queryMap) {
        return ApiClient.createService(HouseStockApi.class).getHouseInfo(queryMap);
    }

    //仓库颜色详情
    public Observable<ApiResponse<HouseProductDetailEntity>> getHouseProductDetail(Map<String, Object> queryMap) {
        return ApiClient.createService(HouseStockApi.class).getHouseProductDetail(queryMap);
    }

    //仓库颜色尺码列表
    public Observable<ApiResponse<List<HouseProductListEntity>>> getHouseProductList(Map<String, Object> queryMap) {
        // Colour and size rows come from listHouseProducts; the listMoreHouseProducts wrapper
        // below uses the service's listMoreHouseProducts instead.
        return ApiClient.createService(HouseStockApi.class).listHouseProducts(queryMap);
    }

    //库存转换中搜索仓库颜色
    public Observable<ApiResponse<List<HouseSearchEntity>>> searchHouse(Map<String, Object> queryMap) {
        // Both searchHouse and getMatchHouseList return List<HouseSearchEntity>; this one calls
        // searchHouseStock and the other calls searchMoreHouseStock.
        return ApiClient.createService(HouseStockApi.class).searchHouseStock(queryMap);
    }

    //匹配库存
    public Observable<ApiResponse> matchStock(Map<String, Object> queryMap) {
        return ApiClient.createService(HouseStockApi.class).matchStock(queryMap);
    }

    //库存转换列表详情
    public Observable<ApiResponse<List<MatchHouseListEntity>>> getHouseStockIndexDetail(Map<String, Object> queryMap) {
        // Returns a list of MatchHouseListEntity from listMatchHouses, not the
        // HouseStockIndexEntity that getHouseStockIndex and getHouseStockIndexDetail2 return.
        return ApiClient.createService(HouseStockApi.class).listMatchHouses(queryMap);
    }

    //库存转换最终对接的颜色尺码详情（目的颜色全部尺码，指定源颜色全部尺码）
    public Observable<ApiResponse<List<MatchHouseProductValEntity>>> matchHouseProductValues(Map<String, Object> queryMap) {
        return ApiClient.createService(HouseStockApi.class).matchHouseProductValues(queryMap);
    }

    public Observable<ApiResponse<List<HouseProductListEntity>>> listMoreHouseProducts(Map<String, Object> queryMap) {
        // Colour and size rows from listMoreHouseProducts.
        return ApiClient.createService(HouseStockApi.class).listMoreHouseProducts(queryMap);
    }

    //在库存转换中搜索仓库颜色
    public Observable<ApiResponse<List<HouseSearchEntity>>> getMatchHouseList(Map<String, Object> queryMap) {
        return ApiClient.createService(HouseStockApi.class).searchMoreHouseStock(queryMap);
    }
    //在库存转换确认分配库存数量
    public Observable<ApiResponse> addMoreStockConvert(Map<String, Object> queryMap) {
        return ApiClient.createService(HouseStockApi.class).addMoreStockConvert(queryMap);
    }
    //剩余待分配库存
    public Observable<ApiResponse<HouseStockIndexEntity>> getHouseStockIndexDetail2(Map<String, Object> queryMap) {
        // The suffix 2 keeps it apart from getHouseStockIndexDetail; this one returns a single
        // HouseStockIndexEntity through getMoreStockIndex.
        return ApiClient.createService(HouseStockApi.class).getMoreStockIndex(queryMap);
    }
    //停用启用库存
    public Observable<ApiResponse> operateStock(Map<String, Object> queryMap) {
        // Enabling and disabling share this one call, and the map is its only parameter, so
        // whatever selects the action must travel in the map.
        return ApiClient.createService(HouseStockApi.class).operateStock(queryMap);
    }

    //提交分匹
    public Observable<ApiResponse> splitMatch(Map<String, Object> queryMap) {
        return ApiClient.createService(HouseStockApi.class).splitMatch(queryMap);
    }
    //添加转化记录
    public Observable<ApiResponse> addStockConvert(Map<String, Object> queryMap) {
        // Records a conversion through addStockConvert, while addMoreStockConvert above confirms
        // allocated quantities; both return an untyped response.
        return ApiClient.createService(HouseStockApi.class).addStockConvert(queryMap);
    }

    public Observable<ApiResponse<StockConvertDetailEntity>> getStockConvertDetail2(Map<String, Object> queryMap) {
        // Conversion detail from getStockConvertDetail.
        return ApiClient.createService(HouseStockApi.class).getStockConvertDetail(queryMap);
    }

    public Observable<ApiResponse<List<StockConvertListEntity>>> getStockConvertList(Map<String, Object> queryMap) {
        // Both getStockConvertList and getStockConvertRecords return List<StockConvertListEntity>;
        // this one calls listStockConverts.
        return ApiClient.createService(HouseStockApi.class).listStockConverts(queryMap);
    }

    public Observable<ApiResponse<List<StockConvertListEntity>>> getStockConvertRecords(Map<String, Object> queryMap) {
        // Calls listMoreStockConverts, the More variant of the service behind getStockConvertList.
        return ApiClient.createService(HouseStockApi.class).listMoreStockConverts(queryMap);
    }
}
