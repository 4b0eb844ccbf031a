/*
 * Fetches home dashboard and report data, such as style and colour lists, product counts, pending
 * items and member roles. Each method passes its parameter map straight to a service that
 * ApiClient builds from DataReportApi. No method keeps state or changes the map or the result.
 * Each builds a new service per call and returns its Observable.
 */
package com.project.buxiaosheng.api.product;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.DataBoardEntity;
import com.project.buxiaosheng.Entity.GoodsColorEntity;
import com.project.buxiaosheng.Entity.HomeGoodsListEntity;
import com.project.buxiaosheng.Entity.IndexUnteatedCountEntity;
import com.project.buxiaosheng.Entity.ProductNumberEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.Entity.SaleProductListEntity;
import com.project.buxiaosheng.api.DataReportApi;
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

/**
 * A plain class with no interface, so callers create it directly; several wrappers are named
 * differently from the DataReportApi method they call, for example getDataBoard calls
 * getDataKanban.
 */
public class ProductApi {

    //获取款式颜色分类
    public Observable<ApiResponse<GoodsColorEntity>> getGoodsColor(Map<String, Object> map) {
        // Reads getBigGoodsColorList, while getGoodsColorDetail below reads
        // getSheetClothColorList; both return GoodsColorEntity.
        return ApiClient.createService(DataReportApi.class).getBigGoodsColorList(map);
    }

    //首页数据看板 大货款式列表
    public Observable<ApiResponse<HomeGoodsListEntity>> getHomeGoodsList(Map<String, Object> map) {
        // Same list endpoint family as getSheetClothList, but this one reads the bulk-goods list
        // rather than the sheet-cloth list.
        return ApiClient.createService(DataReportApi.class).getBigGoodsList(map);
    }

    //获取日志看板数据
    public Observable<ApiResponse<DataBoardEntity>> getDataBoard(Map<String, Object> map) {
        return ApiClient.createService(DataReportApi.class).getDataKanban(map);
    }

    //获取首页商品数量
    public Observable<ApiResponse<ProductNumberEntity>> getDataReportIndex(Map<String, Object> map) {
        return ApiClient.createService(DataReportApi.class).getDataReportIndex(map);
    }

    //获取当前用户跟进的所有待办
    public Observable<ApiResponse<IndexUnteatedCountEntity>> getIndexUntreatedCount(Map<String, Object> queryMap) {
        return ApiClient.createService(DataReportApi.class).getIndexUntreatedCount(queryMap);
    }

    //获取所有或指定角色的成员列表
    public Observable<ApiResponse<List<RoleEntity>>> getRoleList(Map<String, Object> queryMap) {
        // Calls getMemberRoles and returns a list of RoleEntity.
        return ApiClient.createService(DataReportApi.class).getMemberRoles(queryMap);
    }

    //根据商品状态获取相应的款式列表
    public Observable<ApiResponse<List<ProductNumberEntity.SaleListBean>>> getSaleList(Map<String, Object> queryMap) {
        // The element type is the nested SaleListBean of ProductNumberEntity, the same entity that
        // getDataReportIndex returns whole.
        return ApiClient.createService(DataReportApi.class).getSaleList(queryMap);
    }

    //款式颜色明瑞
    public Observable<ApiResponse<SaleProductListEntity>> getSaleProductList(Map<String, Object> queryMap) {
        return ApiClient.createService(DataReportApi.class).getSaleProductList(queryMap);
    }

    //大货颜色分类
    public Observable<ApiResponse<GoodsColorEntity>> getGoodsColorDetail(Map<String, Object> queryMap) {
        // Requests getSheetClothColorList and returns GoodsColorEntity, the same type that
        // getGoodsColor gets from getBigGoodsColorList.
        return ApiClient.createService(DataReportApi.class).getSheetClothColorList(queryMap);
    }

    //板布款式列表
    public Observable<ApiResponse<HomeGoodsListEntity>> getSheetClothList(Map<String, Object> queryMap) {
        return ApiClient.createService(DataReportApi.class).getSheetClothList(queryMap);
    }


}
