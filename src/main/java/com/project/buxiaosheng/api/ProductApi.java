/*
 * Declares the Retrofit endpoints for products, their colors, units and groups, price history, and
 * the factory and customer records linked to a product, and Retrofit builds the implementation at
 * runtime. Every method posts the caller's map as a form-encoded body to a path resolved against
 * the Retrofit base URL. Each returns an RxJava Observable of an ApiResponse envelope. Methods
 * with a type argument parse the envelope's data into the named entity or list; raw ApiResponse
 * methods read only the envelope. The interface keeps no state, so calls are independent and their
 * order is up to the caller.
 */
package com.project.buxiaosheng.api;

import io.reactivex.Observable;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.BillHistoryPriceEntity;
import com.project.buxiaosheng.Entity.CustomerProductInfoEntity;
import com.project.buxiaosheng.Entity.FactoryProductInfoEntity;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.Entity.MultipleColorEntity;
import com.project.buxiaosheng.Entity.ProductColorListEntity;
import com.project.buxiaosheng.Entity.ProductCustomerListEntity;
import com.project.buxiaosheng.Entity.ProductDetailEntity;
import com.project.buxiaosheng.Entity.ProductFactoryListEntity;
import com.project.buxiaosheng.Entity.ProductListEntity;
import com.project.buxiaosheng.Entity.QueryProStockEntity;
import com.project.buxiaosheng.api2.FilterItem;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ProductApi {

    /**
     * Each map entry becomes one form field, with its value sent as its string form. Retrofit
     * rejects a null map, a null key or a null value with an IllegalArgumentException when the
     * request is built, so callers must leave out absent filters rather than put null.
     */
    @FormUrlEncoded
    @POST("product/queryProStock.do")
    Observable<ApiResponse<List<QueryProStockEntity>>> queryProStock(@FieldMap Map<String, Object> query);

    /**
     * The raw ApiResponse has no type argument, so any data the server sends back is not mapped to
     * an entity and callers can only check the envelope. The other add, update and delete calls in
     * this interface return the same raw type.
     */
    @FormUrlEncoded
    @POST("product_factory/update.do")
    Observable<ApiResponse> updateProductFactory(@FieldMap Map<String, Object> query);

    /**
     * The returned Observable is cold: no request goes out until it is subscribed, and each new
     * subscription sends the POST again.
     */
    @FormUrlEncoded
    @POST("product/detail.do")
    Observable<ApiResponse<ProductDetailEntity>> getProductDetail(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_group/add.do")
    Observable<ApiResponse> addProductGroup(@FieldMap Map<String, Object> query);

    /**
     * Groups come back as FilterItem, the same type used by the unit lists at 109 and 141 and the
     * group query at 137, so one piece of caller code can handle all four.
     */
    @FormUrlEncoded
    @POST("product_group/list.do")
    Observable<ApiResponse<List<FilterItem>>> listProductGroups(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_group/updateStatus.do")
    Observable<ApiResponse> updateProductGroupStatus(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product/list.do")
    Observable<ApiResponse<List<ProductListEntity>>> listProducts(@FieldMap Map<String, Object> query);

    /**
     * This call, queryProductList and getProductList all parse into FunProductListEntity. They
     * differ only in path and in the fields the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("product/product_list_search.do")
    Observable<ApiResponse<List<FunProductListEntity>>> searchProductList(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product/queryProductList.do")
    Observable<ApiResponse<List<FunProductListEntity>>> queryProductList(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product/update.do")
    Observable<ApiResponse> updateProduct(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_factory/delete.do")
    Observable<ApiResponse> deleteProductFactory(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_factory/add.do")
    Observable<ApiResponse> addProductFactory(@FieldMap Map<String, Object> query);

    /**
     * getHistoryPrice posts to a different path but parses into the same list of
     * BillHistoryPriceEntity.
     */
    @FormUrlEncoded
    @POST("product/getHistoryPriceList.do")
    Observable<ApiResponse<List<BillHistoryPriceEntity>>> getHistoryPriceList(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_color/list.do")
    Observable<ApiResponse<List<ProductColorListEntity>>> listProductColors(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product/product_list.do")
    Observable<ApiResponse<List<FunProductListEntity>>> getProductList(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_factory/customer_update.do")
    Observable<ApiResponse> updateProductCustomer(@FieldMap Map<String, Object> query);

    /**
     * Unlike the customer list at 129, this call returns a single object rather than a list.
     */
    @FormUrlEncoded
    @POST("product_factory/customer_product_info.do")
    Observable<ApiResponse<CustomerProductInfoEntity>> getCustomerProductInfo(@FieldMap Map<String, Object> query);

    /**
     * Like the customer info call above, this returns one FactoryProductInfoEntity rather than a
     * list.
     */
    @FormUrlEncoded
    @POST("product_factory/factory_product_info.do")
    Observable<ApiResponse<FactoryProductInfoEntity>> getFactoryProductInfo(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_factory/customer_add.do")
    Observable<ApiResponse> addProductCustomer(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_factory/customer_delete.do")
    Observable<ApiResponse> deleteProductCustomer(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_unit/moreList.do")
    Observable<ApiResponse<List<FilterItem>>> listMoreProductUnits(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_unit/add.do")
    Observable<ApiResponse> addProductUnit(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product/updateColor.do")
    Observable<ApiResponse> updateProductColor(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product/add.do")
    Observable<ApiResponse> addProduct(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product/getHistoryPrice.do")
    Observable<ApiResponse<List<BillHistoryPriceEntity>>> getHistoryPrice(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_factory/customer_list.do")
    Observable<ApiResponse<List<ProductCustomerListEntity>>> listProductCustomers(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_group/update.do")
    Observable<ApiResponse> updateProductGroup(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_group/queryList.do")
    Observable<ApiResponse<List<FilterItem>>> queryProductGroupList(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_unit/list.do")
    Observable<ApiResponse<List<FilterItem>>> listProductUnits(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_factory/factory_list.do")
    Observable<ApiResponse<List<ProductFactoryListEntity>>> listProductFactories(@FieldMap Map<String, Object> query);

    /**
     * The path sits under pricingPlan rather than product, and its results are
     * MultipleColorEntity. The color_list call below returns FunColorListEntity instead.
     */
    @FormUrlEncoded
    @POST("pricingPlan/queryColorByPro.do")
    Observable<ApiResponse<List<MultipleColorEntity>>> queryColorsByProduct(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_color/color_list.do")
    Observable<ApiResponse<List<FunColorListEntity>>> listColorOptions(@FieldMap Map<String, Object> query);

}
