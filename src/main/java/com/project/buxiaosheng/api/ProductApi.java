package com.project.buxiaosheng.api;

import c.a.l;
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

/**
 * Form-encoded POST calls for products, groups, units, colours, factory and customer links. Every
 * method sends its map as form fields, so a null key or null value makes Retrofit throw before any
 * request is made. Leave such entries out instead.
 */
public interface ProductApi {

    /**
     * Paths have no leading slash, so Retrofit resolves them against the base URL's own path
     * instead of the host root.
     */
    @FormUrlEncoded
    @POST("product/queryProStock.do")
    l<ApiResponse<List<QueryProStockEntity>>> queryProStock(@FieldMap Map<String, Object> query);

    /**
     * Write calls use a raw ApiResponse, so any payload the server returns is not typed. Callers
     * can only check the response status.
     */
    @FormUrlEncoded
    @POST("product_factory/update.do")
    l<ApiResponse> updateProductFactory(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product/detail.do")
    l<ApiResponse<ProductDetailEntity>> getProductDetail(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_group/add.do")
    l<ApiResponse> addProductGroup(@FieldMap Map<String, Object> query);

    /**
     * Groups, units and some link lists come back as FilterItem. Screens that fill filters from
     * them expect that shape.
     */
    @FormUrlEncoded
    @POST("product_group/list.do")
    l<ApiResponse<List<FilterItem>>> listProductGroups(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_group/updateStatus.do")
    l<ApiResponse> updateProductGroupStatus(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product/list.do")
    l<ApiResponse<List<ProductListEntity>>> listProducts(@FieldMap Map<String, Object> query);

    /**
     * product_list_search.do, queryProductList.do and product_list.do all parse into
     * FunProductListEntity. A field added for one must not break the others.
     */
    @FormUrlEncoded
    @POST("product/product_list_search.do")
    l<ApiResponse<List<FunProductListEntity>>> searchProductList(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product/queryProductList.do")
    l<ApiResponse<List<FunProductListEntity>>> queryProductList(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product/update.do")
    l<ApiResponse> updateProduct(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_factory/delete.do")
    l<ApiResponse> deleteProductFactory(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_factory/add.do")
    l<ApiResponse> addProductFactory(@FieldMap Map<String, Object> query);

    /**
     * getHistoryPriceList.do and getHistoryPrice.do are separate endpoints that share one element
     * type. Renaming either path means both result types must still fit BillHistoryPriceEntity.
     */
    @FormUrlEncoded
    @POST("product/getHistoryPriceList.do")
    l<ApiResponse<List<BillHistoryPriceEntity>>> getHistoryPriceList(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_color/list.do")
    l<ApiResponse<List<ProductColorListEntity>>> listProductColors(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product/product_list.do")
    l<ApiResponse<List<FunProductListEntity>>> getProductList(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_factory/customer_update.do")
    l<ApiResponse> updateProductCustomer(@FieldMap Map<String, Object> query);

    /**
     * customer_product_info.do and factory_product_info.do both live under product_factory/ but
     * parse into different entity types. Keep each path paired with its own type.
     */
    @FormUrlEncoded
    @POST("product_factory/customer_product_info.do")
    l<ApiResponse<CustomerProductInfoEntity>> getCustomerProductInfo(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_factory/factory_product_info.do")
    l<ApiResponse<FactoryProductInfoEntity>> getFactoryProductInfo(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_factory/customer_add.do")
    l<ApiResponse> addProductCustomer(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_factory/customer_delete.do")
    l<ApiResponse> deleteProductCustomer(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_unit/moreList.do")
    l<ApiResponse<List<FilterItem>>> listMoreProductUnits(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_unit/add.do")
    l<ApiResponse> addProductUnit(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product/updateColor.do")
    l<ApiResponse> updateProductColor(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product/add.do")
    l<ApiResponse> addProduct(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product/getHistoryPrice.do")
    l<ApiResponse<List<BillHistoryPriceEntity>>> getHistoryPrice(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_factory/customer_list.do")
    l<ApiResponse<List<ProductCustomerListEntity>>> listProductCustomers(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_group/update.do")
    l<ApiResponse> updateProductGroup(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_group/queryList.do")
    l<ApiResponse<List<FilterItem>>> queryProductGroupList(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_unit/list.do")
    l<ApiResponse<List<FilterItem>>> listProductUnits(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_factory/factory_list.do")
    l<ApiResponse<List<ProductFactoryListEntity>>> listProductFactories(@FieldMap Map<String, Object> query);

    /**
     * This path sits under pricingPlan/, not product/. Changing the base URL only for product/
     * routes would leave this call behind.
     */
    @FormUrlEncoded
    @POST("pricingPlan/queryColorByPro.do")
    l<ApiResponse<List<MultipleColorEntity>>> queryColorsByProduct(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("product_color/color_list.do")
    l<ApiResponse<List<FunColorListEntity>>> listColorOptions(@FieldMap Map<String, Object> query);

}
