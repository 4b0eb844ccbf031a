/*
 * Gives the app one entry point for product-related server calls: stock, product units, product
 * groups, colours, customer and factory product data, historical sale prices and products
 * themselves. Each wrapper reaches com.project.buxiaosheng.api.ProductApi through ApiClient and
 * returns the Observable of one service method. Reads come back as typed ApiResponse entities or
 * lists, and writes as the untyped ApiResponse. The class has no fields, so there is no shared
 * state and no required call order. Param maps are not inspected or checked here. The service type
 * is fully qualified because the simple name ProductApi here means the same-package interface.
 */
package com.project.buxiaosheng.api.product2;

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
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

/**
 * Each method creates a fresh network-layer ProductApi service and forwards params unchanged. Only
 * listProductGroups and searchProductList belong to the interface; the rest need a ProductApiImpl
 * reference.
 */
public class ProductApiImpl implements ProductApi {
    //库存列表
    public Observable<ApiResponse<List<QueryProStockEntity>>> getProStockList(Map<String,Object> params){
        // Reaches the service's queryProStock; the rows are QueryProStockEntity.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).queryProStock(params);
    }
    //获取客户产品资料列表
    public Observable<ApiResponse<List<FunProductListEntity>>>getFunProductListPaged(Map<String,Object> params){
        // Same result type as searchProductList and getProductList, so one list adapter can
        // serve all three.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).queryProductList(params);
    }
    //添加产品单位
    public Observable<ApiResponse>addProductUnit(Map<String,Object> params){
        // Returns only the envelope. listProductUnits and listMoreProductUnits are the unit reads
        // in this class.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).addProductUnit(params);
    }
    //产品单位列表
    public Observable<ApiResponse<List<FilterItem>>> listProductUnits(Map<String,Object> params){
        // Returns FilterItem entries, the same type as the product group lists.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).listProductUnits(params);
    }
    //修改产品颜色
    public Observable<ApiResponse>updateProductColor(Map<String,Object> params){
        // Returns only the envelope; getProductColorList is the matching colour read in this
        // class.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).updateProductColor(params);
    }
    //修改产品分组状态
    public Observable<ApiResponse> updateProductGroupStatus(Map<String,Object> params){
        // Group status changes use their own service method, separate from updateProductGroup, and
        // also return only the envelope.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).updateProductGroupStatus(params);
    }
    //产品分组列表
    @Override
    public Observable<ApiResponse<List<FilterItem>>> listProductGroups(Map<String,Object> params){
        // One of the two interface methods; it calls the same-named service method.
        // queryProductGroupList reaches a different service method but has the same FilterItem
        // result.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).listProductGroups(params);
    }
    //颜色列表
    public Observable<ApiResponse<List<FunColorListEntity>>> getFunColorList(Map<String,Object> params){
        // Reaches listColorOptions. Its FunColorListEntity rows differ from the
        // ProductColorListEntity rows of getProductColorList.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).listColorOptions(params);
    }
    //产品颜色列表
    public Observable<ApiResponse<List<ProductColorListEntity>>>getProductColorList(Map<String,Object> params){
        // Reaches listProductColors on the service.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).listProductColors(params);
    }
    //客户产品
    @Override
    public Observable<ApiResponse<List<FunProductListEntity>>>searchProductList(Map<String,Object> params){
        // The other interface method; it calls the same-named service method.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).searchProductList(params);
    }
    public Observable<ApiResponse> addProductCustomer(Map<String,Object> params){
        // Pairs with deleteProductCustomer below; both return only the envelope.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).addProductCustomer(params);
    }
    public Observable<ApiResponse> deleteProductCustomer(Map<String,Object> params){
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).deleteProductCustomer(params);
    }
    //客户资料列表(查看更多)
    public Observable<ApiResponse<List<ProductCustomerListEntity>>> getProductCustomerList(Map<String,Object> params){
        // Reaches listProductCustomers; the rows are ProductCustomerListEntity.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).listProductCustomers(params);
    }
    //客户资料详情
    public Observable<ApiResponse<CustomerProductInfoEntity>> getCustomerProductInfo(Map<String,Object> params){
        // Returns a single CustomerProductInfoEntity, not a list.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).getCustomerProductInfo(params);
    }
    //客户产品的修改的保存
    public Observable<ApiResponse> updateCustomerProduct(Map<String,Object> params){
        // The wrapper is named updateCustomerProduct but reaches the service's
        // updateProductCustomer.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).updateProductCustomer(params);
    }
    //新增产品的保存
    public Observable<ApiResponse>addProductFactory(Map<String,Object> params){
        // Factory counterpart of addProductCustomer, with an untyped result.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).addProductFactory(params);
    }
    //删除
    public Observable<ApiResponse> deleteProductFactory(Map<String,Object> params){
        // Factory counterpart of deleteProductCustomer.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).deleteProductFactory(params);
    }
    //工厂产品列表
    public Observable<ApiResponse<List<ProductFactoryListEntity>>> getProductFactoryList(Map<String,Object> params){
        // Reaches listProductFactories; the rows are ProductFactoryListEntity.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).listProductFactories(params);
    }
    //工厂产品资料详情
    public Observable<ApiResponse<FactoryProductInfoEntity>> getFactoryProductInfo(Map<String,Object> params){
        // Returns a single FactoryProductInfoEntity, the factory counterpart of
        // getCustomerProductInfo.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).getFactoryProductInfo(params);
    }
    //修改的保存
    public Observable<ApiResponse> updateProductFactory(Map<String,Object> params){
        // Factory counterpart of updateCustomerProduct; it reaches the same-named service method.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).updateProductFactory(params);
    }
    //获取历史售价
    public Observable<ApiResponse<List<BillHistoryPriceEntity>>> getBillHistoryPrices(Map<String,Object> params){
        // Reaches getHistoryPrice. getBillHistoryPricesByDate has the same BillHistoryPriceEntity
        // list type but reaches getHistoryPriceList instead.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).getHistoryPrice(params);
    }
    //获取历史售价列表
    public Observable<ApiResponse<List<BillHistoryPriceEntity>>> getBillHistoryPricesByDate(Map<String,Object> params){
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).getHistoryPriceList(params);
    }
    //添加产品分组
    public Observable<ApiResponse>addProductGroup(Map<String,Object>params){
        // Returns only the envelope. listProductGroups and queryProductGroupList are the group
        // reads.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).addProductGroup(params);
    }
    //查询产品分组列表
    public Observable<ApiResponse<List<FilterItem>>> queryProductGroupList(Map<String,Object> params){
        // Group rows reuse FilterItem, like the product unit calls.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).queryProductGroupList(params);
    }
    //修改产品分组
    public Observable<ApiResponse> updateProductGroup(Map<String,Object> params){
        // Returns only the envelope, like updateProductGroupStatus.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).updateProductGroup(params);
    }
    //更多产品单位列表
    public Observable<ApiResponse<List<FilterItem>>> listMoreProductUnits(Map<String,Object> params){
        // The moreList variant of listProductUnits, with the same FilterItem element type.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).listMoreProductUnits(params);
    }
    //添加产品
    public Observable<ApiResponse> addProduct(Map<String,Object>params){
        // Returns only the envelope.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).addProduct(params);
    }
    //产品详情
    public Observable<ApiResponse<ProductDetailEntity>> getProductDetail(Map<String,Object>params){
        // Returns a single ProductDetailEntity, unlike the product list calls.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi.class).getProductDetail(params);
    }
    //产品列表
    public Observable<ApiResponse<List<FunProductListEntity>>> getProductList(Map<String,Object>params){
        // Results share the FunProductListEntity type with the customer product lists.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).getProductList(params);
    }
    //产品列表
    public Observable<ApiResponse<List<ProductListEntity>>> listProducts(Map<String,Object>params){
        // A second product list call. It reaches listProducts and is typed ProductListEntity, not
        // the FunProductListEntity of getProductList.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).listProducts(params);
    }
    //修改产品
    public Observable<ApiResponse>updateProduct(Map<String,Object>params){
        // Returns only the envelope; getProductDetail is the matching read.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).updateProduct(params);
    }
    //同款多色
    public Observable<ApiResponse<List<MultipleColorEntity>>> getMultipleColors(Map<String,Object>params){
        // The wrapper getMultipleColors reaches queryColorsByProduct; the rows are
        // MultipleColorEntity.
        return ApiClient.createService(com.project.buxiaosheng.api.ProductApi .class).queryColorsByProduct(params);
    }

}
