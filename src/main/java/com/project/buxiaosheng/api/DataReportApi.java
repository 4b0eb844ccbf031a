/*
 * Declares Retrofit POST endpoints for the sales dashboard, home-page role permissions and
 * data-report screens. Each method turns its map into form fields and returns an RxJava Observable
 * whose item is the parsed ApiResponse. The generic argument fixes the payload type for each call.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.DataBoardEntity;
import com.project.buxiaosheng.Entity.GoodsColorEntity;
import com.project.buxiaosheng.Entity.HomeGoodsListEntity;
import com.project.buxiaosheng.Entity.IndexUnteatedCountEntity;
import com.project.buxiaosheng.Entity.ProductNumberEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.Entity.SaleProductListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The methods hold no state and need no call order. Callers build the parameter map without null
 * keys or values, because Retrofit's FieldMap rejects nulls with an IllegalArgumentException.
 */
public interface DataReportApi {

    @FormUrlEncoded
    @POST("sale/data_kanban.do")
        // 销售数据板块
    Observable<ApiResponse<DataBoardEntity>> getDataKanban(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("home/queryMemberRolePower.do")
        // 首页 权限列表
    Observable<ApiResponse<List<RoleEntity>>> getMemberRoles(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("data_report/index.do")
        // 数据报表 首页
    Observable<ApiResponse<ProductNumberEntity>> getDataReportIndex(@FieldMap Map<String, Object> map);


    /**
     * Like getBigGoodsList, this parses into HomeGoodsListEntity, so both goods lists arrive as
     * the same entity type.
     */
    @FormUrlEncoded
    @POST("data_report/sheet_cloth_list.do")
    Observable<ApiResponse<HomeGoodsListEntity>> getSheetClothList(@FieldMap Map<String, Object> map);


    @FormUrlEncoded
    @POST("data_report/sale_product_list.do")
        // 报表 销售产品列表
    Observable<ApiResponse<SaleProductListEntity>> getSaleProductList(@FieldMap Map<String, Object> map);


    @FormUrlEncoded
    @POST("data_report/index_untreated_count.do")
        // 获取未处理数量
    Observable<ApiResponse<IndexUnteatedCountEntity>> getIndexUntreatedCount(@FieldMap Map<String, Object> map);


    // 获取 大货 颜色列表
    @FormUrlEncoded
    @POST("data_report/big_goods_color_list.do")
    Observable<ApiResponse<GoodsColorEntity>> getBigGoodsColorList(@FieldMap Map<String, Object> map);

    // 获取 大货 列表
    @FormUrlEncoded
    @POST("data_report/big_goods_list.do")
    Observable<ApiResponse<HomeGoodsListEntity>> getBigGoodsList(@FieldMap Map<String, Object> map);


    /**
     * Shares GoodsColorEntity with getBigGoodsColorList, so colour responses for either goods kind
     * have the same fields.
     */
    @FormUrlEncoded
    @POST("data_report/sheet_cloth_color_list.do")
    Observable<ApiResponse<GoodsColorEntity>> getSheetClothColorList(@FieldMap Map<String, Object> map);


    /**
     * Returns a bare list of ProductNumberEntity.SaleListBean, the same nested type that appears
     * inside the report index payload, rather than a wrapper entity.
     */
    @FormUrlEncoded
    @POST("data_report/sale_list.do")
        // 获取业务员列表
    Observable<ApiResponse<List<ProductNumberEntity.SaleListBean>>> getSaleList(@FieldMap Map<String, Object> map);



}
