/*
 * Declares the factory endpoints for list, detail, search, add and update. Each one posts its map
 * as form fields and returns an Observable of the parsed ApiResponse.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.VendorEntity;
import com.project.buxiaosheng.Entity.VendorListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @ClassName: FactoryApi
 * @Description: 工厂
 */
public interface FactoryApi {


    /**
     * List and search parse into different element types: VendorListEntity here and
     * FunVendorListEntity for search, so results from one cannot be passed where the other is
     * expected.
     */
    @FormUrlEncoded
    @POST("factory/list.do")
        // 工厂列表
    Observable<ApiResponse<List<VendorListEntity>>> getFactoryList(@FieldMap Map<String, Object> map);


    @FormUrlEncoded
    @POST("factory/detail.do")
        // 工厂详情
    Observable<ApiResponse<VendorEntity>> getFactoryDetail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("factory/search_list.do")
        // 搜索工厂
    Observable<ApiResponse<List<FunVendorListEntity>>> searchFactory(@FieldMap Map<String, Object> map);


    /**
     * Add and update use the raw ApiResponse type, so no payload type is declared for their
     * replies.
     */
    @FormUrlEncoded
    @POST("factory/add.do")
        // 工厂添加
    Observable<ApiResponse> addFactory(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("factory/update.do")
        // 工厂修改
    Observable<ApiResponse> updateFactory(@FieldMap Map<String, Object> map);
}
