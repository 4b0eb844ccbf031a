package com.project.buxiaosheng.api;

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

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 库存接口
 */
public interface HouseStockApi {

    /**
     * 仓库信息
     */
    @FormUrlEncoded
    @POST("house_stock/house_info.do")
    io.reactivex.Observable<ApiResponse<HouseInfoEntity>> getHouseInfo(@FieldMap Map<String, Object> params);

    /**
     * 仓库库存操作
     */
    @FormUrlEncoded
    @POST("house_stock/operation_stock.do")
    io.reactivex.Observable<ApiResponse> operateStock(@FieldMap Map<String, Object> params);

    /**
     * 仓库搜索接口
     */
    @FormUrlEncoded
    @POST("house_stock/house_search.do")
    io.reactivex.Observable<ApiResponse<List<HouseSearchEntity>>> searchHouseStock(@FieldMap Map<String, Object> params);

    /**
     * 搜索更多的仓库列表
     */
    @FormUrlEncoded
    @POST("house_stock/moreHouseSearch.do")
    io.reactivex.Observable<ApiResponse<List<HouseSearchEntity>>> searchMoreHouseStock(@FieldMap Map<String, Object> params);

    /**
     * 匹配仓库列表
     */
    @FormUrlEncoded
    @POST("house_stock/match_house_list.do")
    io.reactivex.Observable<ApiResponse<List<MatchHouseListEntity>>> listMatchHouses(@FieldMap Map<String, Object> params);

    /**
     * 匹配仓库商品值
     */
    @FormUrlEncoded
    @POST("house_stock/match_house_product_val.do")
    io.reactivex.Observable<ApiResponse<List<MatchHouseProductValEntity>>> matchHouseProductValues(@FieldMap Map<String, Object> params);

    /**
     * 匹配库存
     */
    @FormUrlEncoded
    @POST("house_stock/match.do")
    io.reactivex.Observable<ApiResponse> matchStock(@FieldMap Map<String, Object> params);

    /**
     * 仓库商品列表
     */
    @FormUrlEncoded
    @POST("house_stock/house_product_list.do")
    io.reactivex.Observable<ApiResponse<List<HouseProductListEntity>>> listHouseProducts(@FieldMap Map<String, Object> params);

    /**
     * 仓库商品列表加载更多
     */
    @FormUrlEncoded
    @POST("house_stock/moreHouseProductList.do")
    io.reactivex.Observable<ApiResponse<List<HouseProductListEntity>>> listMoreHouseProducts(@FieldMap Map<String, Object> params);

    /**
     * 仓库商品详情
     */
    @FormUrlEncoded
    @POST("house_stock/house_product_detail.do")
    io.reactivex.Observable<ApiResponse<HouseProductDetailEntity>> getHouseProductDetail(@FieldMap Map<String, Object> params);

    /**
     * 拆分匹配
     */
    @FormUrlEncoded
    @POST("house_stock/split_match.do")
    io.reactivex.Observable<ApiResponse> splitMatch(@FieldMap Map<String, Object> params);

    /**
     * 转化记录列表
     */
    @FormUrlEncoded
    @POST("stock_convert/list.do")
    io.reactivex.Observable<ApiResponse<List<StockConvertListEntity>>> listStockConverts(@FieldMap Map<String, Object> params);

    /**
     * 加载更多转化记录
     */
    @FormUrlEncoded
    @POST("stock_convert/moreList.do")
    io.reactivex.Observable<ApiResponse<List<StockConvertListEntity>>> listMoreStockConverts(@FieldMap Map<String, Object> params);

    /**
     * 添加转化记录
     */
    @FormUrlEncoded
    @POST("stock_convert/add.do")
    io.reactivex.Observable<ApiResponse> addStockConvert(@FieldMap Map<String, Object> params);

    /**
     * 多规格转化记录的添加
     */
    @FormUrlEncoded
    @POST("stock_convert/moreAdd.do")
    io.reactivex.Observable<ApiResponse> addMoreStockConvert(@FieldMap Map<String, Object> params);

    /**
     * 转化记录详情
     */
    @FormUrlEncoded
    @POST("stock_convert/detail.do")
    io.reactivex.Observable<ApiResponse<StockConvertDetailEntity>> getStockConvertDetail(@FieldMap Map<String, Object> params);

    /**
     * 根据仓库相关商品获取货架
     */
    @FormUrlEncoded
    @POST("house_stock/getProductShelves.do")
    io.reactivex.Observable<ApiResponse<ProductShelvesEntity>> getProductShelves(@FieldMap Map<String, Object> params);

    /**
     * 批量更新商品库存
     */
    @FormUrlEncoded
    @POST("house_stock/batchUpdateProductStock.do")
    io.reactivex.Observable<ApiResponse> batchUpdateProductStock(@FieldMap Map<String, Object> params);

    /**
     * 报损
     */
    @FormUrlEncoded
    @POST("house_stock/damage.do")
    io.reactivex.Observable<ApiResponse> reportDamage(@FieldMap Map<String, Object> params);

    /**
     * 颜色搜索列表
     */
    @FormUrlEncoded
    @POST("house_stock/house_color_list.do")
    io.reactivex.Observable<ApiResponse<List<HouseColorListEntity>>> listHouseColors(@FieldMap Map<String, Object> params);

    /**
     * 库存首页
     */
    @FormUrlEncoded
    @POST("house_stock/index.do")
    io.reactivex.Observable<ApiResponse<HouseStockIndexEntity>> getStockIndex(@FieldMap Map<String, Object> params);

    /**
     * 库存首页加载更多
     */
    @FormUrlEncoded
    @POST("house_stock/moreIndex.do")
    io.reactivex.Observable<ApiResponse<HouseStockIndexEntity>> getMoreStockIndex(@FieldMap Map<String, Object> params);
}
