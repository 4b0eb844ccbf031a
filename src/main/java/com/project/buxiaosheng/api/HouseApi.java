package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.HouseEntity;
import com.project.buxiaosheng.Entity.HouseListEntity;
import com.project.buxiaosheng.Entity.HousePartitionDetailEntity;
import com.project.buxiaosheng.Entity.ShelvesEntity;
import com.project.buxiaosheng.api2.FilterItem;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 仓库接口
 */
public interface HouseApi {

    /**
     * 仓库列表接口
     */
    @FormUrlEncoded
    @POST("house/list.do")
    io.reactivex.Observable<ApiResponse<List<HouseListEntity>>> listHouses(@FieldMap Map<String, Object> params);

    /**
     * 新建仓库
     */
    @FormUrlEncoded
    @POST("house/add.do")
    io.reactivex.Observable<ApiResponse> addHouse(@FieldMap Map<String, Object> params);

    /**
     * 更新仓库
     */
    @FormUrlEncoded
    @POST("house/update.do")
    io.reactivex.Observable<ApiResponse> updateHouse(@FieldMap Map<String, Object> params);

    /**
     * 仓库详情
     */
    @FormUrlEncoded
    @POST("house/detail.do")
    io.reactivex.Observable<ApiResponse<HouseEntity>> getHouseDetail(@FieldMap Map<String, Object> params);

    /**
     * 添加加工工序
     */
    @FormUrlEncoded
    @POST("procedure/add.do")
    io.reactivex.Observable<ApiResponse> addProcedure(@FieldMap Map<String, Object> params);

    /**
     * 添加分区货架
     */
    @FormUrlEncoded
    @POST("house/insertAreasShelves.do")
    io.reactivex.Observable<ApiResponse> addAreasShelves(@FieldMap Map<String, Object> params);

    /**
     * 搜索分区货架列表
     */
    @FormUrlEncoded
    @POST("house/queryShelvesSearchList.do")
    io.reactivex.Observable<ApiResponse<List<ShelvesEntity>>> searchShelves(@FieldMap Map<String, Object> params);

    /**
     * 仓库搜索加载更多
     */
    @FormUrlEncoded
    @POST("house/moreSearchList.do")
    io.reactivex.Observable<ApiResponse<List<HouseListEntity>>> searchMoreHouses(@FieldMap Map<String, Object> params);

    /**
     * 删除货架
     */
    @FormUrlEncoded
    @POST("house/delShelves.do")
    io.reactivex.Observable<ApiResponse> deleteShelves(@FieldMap Map<String, Object> params);

    /**
     * 加工工序列表
     */
    @FormUrlEncoded
    @POST("procedure/list.do")
    io.reactivex.Observable<ApiResponse<List<FilterItem>>> listProcedures(@FieldMap Map<String, Object> params);

    /**
     * 仓库分区详情
     */
    @FormUrlEncoded
    @POST("house/houseAreasShelvesDetail.do")
    io.reactivex.Observable<ApiResponse<HousePartitionDetailEntity>> getHousePartitionDetail(@FieldMap Map<String, Object> params);

    /**
     * 仓库搜索接口
     */
    @FormUrlEncoded
    @POST("house/search_list.do")
    io.reactivex.Observable<ApiResponse<List<HouseListEntity>>> searchHouses(@FieldMap Map<String, Object> params);

    /**
     * 删除分区
     */
    @FormUrlEncoded
    @POST("house/delAreas.do")
    io.reactivex.Observable<ApiResponse> deleteAreas(@FieldMap Map<String, Object> params);

}
