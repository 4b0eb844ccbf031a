/*
 * Maps the warehouse and stock server calls onto Retrofit. It covers outbound and inbound document
 * lists, delivery and revoke requests, stock detail and statistics reads, shelf number reads and
 * updates, invoice text and the factory refund flow. The paths span several prefixes (storehouse,
 * house_stock, product, warehouseStatistics, revokeOrder, settle, sale, productionRework, house
 * and factory_refund), so one interface reaches many server modules. Every method posts its
 * options map as form fields and returns an RxJava Observable of ApiResponse. Reads bind the data
 * to a list, a single entity or a String, while writes and the two verify calls leave it untyped.
 */
package com.project.buxiaosheng.api;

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

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StockApi {

    //直接进货的入库单列表
    @POST("storehouse/buy_stock_list.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<DirectStorageEntity>>> listDirectStorage(@FieldMap Map<String, Object> options);

    //仓库管理下的可出库的单据列表
    @POST("storehouse/stock_need_list.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<StockNeedListEntity>>> listStockNeeds(@FieldMap Map<String, Object> options);

    //生产订单的出货 流程
    //进入出库页面展示的单据列表
    @POST("storehouse/out_storage_list.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<OutStorageListEntity>>> listOutStorage(@FieldMap Map<String, Object> options);

    //已出库的单据列表
    @POST("storehouse/already_shipped_list.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<AlreadyShippedListEntity>>> listAlreadyShipped(@FieldMap Map<String, Object> options);

    //简洁的出库单据列表
    @POST("storehouse/simple_out_storage_list.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<ShippedListEntity>>> listSimpleShipped(@FieldMap Map<String, Object> options);

    //设置送货
    @POST("storehouse/set_deliverer.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> setDeliverer(@FieldMap Map<String, Object> options);

    //申请撤回已下单
    @POST("revokeOrder/submitOrderRevoke.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> submitOrderRevoke(@FieldMap Map<String, Object> options);

    //查询一笔订单的情况
    @POST("storehouse/stock_need_detail.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<StockNeedDetailEntity>> getStockNeedDetail(@FieldMap Map<String, Object> options);

    //库存 流程
    //添加补单
    @POST("storehouse/add_buy.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> addBuy(@FieldMap Map<String, Object> options);

    //出货时的仓库管理列表
    @POST("storehouse/trackhouse_list.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<TrackHouseListEntity>>> listTrackHouses(@FieldMap Map<String, Object> options);

    //直接进货的入库
    @POST("storehouse/buy_warehousing.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> buyWarehousing(@FieldMap Map<String, Object> options);

    //设置出库
    @POST("storehouse/add_machining.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> addMachining(@FieldMap Map<String, Object> options);

    //已库存
    @POST("storehouse/already_storage_list.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<AlreadyStorageListEntity>>> listAlreadyStorage(@FieldMap Map<String, Object> options);

    //入库操作
    @POST("storehouse/machining_warehousing.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> machiningWarehousing(@FieldMap Map<String, Object> options);

    //订单管理 流程
    //创建单据单号
    @POST("settle/create_order_house.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> createOrderHouse(@FieldMap Map<String, Object> options);

    //产品账目明细
    @POST("storehouse/product_list.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<StoreProductListEntity>>> listStoreProducts(@FieldMap Map<String, Object> options);

    //店铺操作日志
//1.库存详情
    @POST("house_stock/operation_detail.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<StoreOperationDetailEntity>> getStoreOperationDetail(@FieldMap Map<String, Object> options);

    //库存列表 流程
    //仓库列表
    @POST("product/house_list.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<ProductHouseListEntity>>> listProductHouses(@FieldMap Map<String, Object> options);

    //未出库明细
    @POST("storehouse/notout_detail.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<NotOutDetailEntity>> getNotOutDetail(@FieldMap Map<String, Object> options);

    /**
     * Posts to storehouse/simple_notout_detail.do and binds the data to SimpleNotOutDetailEntity.
     * getNotOutDetail just above posts to storehouse/notout_detail.do and binds
     * NotOutDetailEntity. Both take the same options-map form, so they differ only in the path and
     * in the type the reply is parsed into.
     */
    @POST("storehouse/simple_notout_detail.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<SimpleNotOutDetailEntity>> getSimpleNotOutDetail(@FieldMap Map<String, Object> options);

    /**
     * Reads from product/house_val.do, under the same product prefix as listProductHouses, and
     * binds the data to a list of HouseValEntity. Like the other stock reads here it takes no
     * typed parameters: the keys the server needs live only in the options map the caller builds.
     */
    @POST("product/house_val.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<HouseValEntity>>> listHouseVal(@FieldMap Map<String, Object> options);

    //仓库流水
    @POST("warehouseStatistics/warehouseStatisticsList.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<HouseDynamicListEntity>>> listHouseDynamics(@FieldMap Map<String, Object> options);

    //库存统计
    @POST("warehouseStatistics/warehouseStatisticsSum.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<WareHouseStatisticsSumEntity>> getWareHouseStatisticsSum(@FieldMap Map<String, Object> options);

    //库存列表
    @POST("warehouseStatistics/list.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<HouseStatisticsEntity>>> listHouseStatistics(@FieldMap Map<String, Object> options);

    //从临时表读取盘库商品总金额
    @POST("productionRework/queryCollectValue.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<QueryCollectValueEntity>>> queryCollectValue(@FieldMap Map<String, Object> options);

    //验证订单是否可以撤销
    @POST("revokeOrder/verifyOrderRevoke.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> verifyOrderRevoke(@FieldMap Map<String, Object> options);

    //获取虚拟仓的仓库
    @POST("house/getFictitiousHouse.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<ProductHouseListEntity>> getFictitiousHouse(@FieldMap Map<String, Object> options);

    //查询生产单号商品货物货架的货架号
    @POST("house_stock/getShelvesNumberByProId.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<String>> getShelvesNumber(@FieldMap Map<String, Object> options);

    /*商品货架更新*/
    @POST("house_stock/updateShelvesNumber.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> updateShelvesNumber(@FieldMap Map<String, Object> options);

    /**
     * Posts to settle/simple_invoice.do, the same settle prefix as createOrderHouse. Unlike that
     * call, it binds the data to a String instead of leaving it untyped, so the reply's data comes
     * back as text with no entity mapping. getShelvesNumber above uses the same String shape.
     */
    @POST("settle/simple_invoice.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<String>> getSimpleInvoice(@FieldMap Map<String, Object> options);

    //商品归集
    @POST("sale/collect_goods.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> collectGoods(@FieldMap Map<String, Object> options);

    //厂家退款列表列表
    @POST("factory_refund/list.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<FactoryRefundListEntity>>> listFactoryRefunds(@FieldMap Map<String, Object> options);

    //厂家退款下单商品详情(退货详情)
    @POST("factory_refund/refund_product_detail.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<FactoryChargebackEntity>>> listRefundProductDetails(@FieldMap Map<String, Object> options);

    //厂家退款下单商品信息(退款申请)
    @POST("factory_refund/refundy_order_info.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<FactoryRefundInfoDetailEntity>> getFactoryRefundInfo(@FieldMap Map<String, Object> options);

    //更新厂家退款
    @POST("factory_refund/update.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> updateFactoryRefund(@FieldMap Map<String, Object> options);



    //厂家退款申请(退款申请)
    @POST("factory_refund/add.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> addFactoryRefund(@FieldMap Map<String, Object> options);

    //厂家退款退货单详情(退货详情)
    @POST("factory_refund/refund_detail.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<FactoryRefundDetailEntity>> getFactoryRefundDetail(@FieldMap Map<String, Object> options);

    //厂家退款补货
    @POST("factory_refund/submit_return_revoke.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> submitReturnRevoke(@FieldMap Map<String, Object> options);

    //厂家退款退货商品信息(退款申请)
    @POST("factory_refund/refundy_order_product.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<FactoryRefundProductDetailEntity>>> listFactoryRefundProducts(@FieldMap Map<String, Object> options);

    //验证补单单据是否可撤销处理并查询一对一的订单信息
    @POST("factory_refund/verify_reorder_revoke.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> verifyReorderRevoke(@FieldMap Map<String, Object> options);
}
