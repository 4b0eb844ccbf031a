/*
 * Handles supplier and processing-site records by mapping each vendor call onto a FactoryApi
 * service from ApiClient. Save goes to addFactory, get to getFactoryDetail, list to
 * getFactoryList, the Fun list to searchFactory and update to updateFactory. Each call builds the
 * service anew and passes the map through unchanged.
 */
package com.project.buxiaosheng.api.vendor;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.VendorEntity;
import com.project.buxiaosheng.Entity.VendorListEntity;
import com.project.buxiaosheng.api.FactoryApi;
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

public class VendorApi {
    //新建供应商/加工点
    public Observable<ApiResponse> saveVendor(Map<String, Object> map) {
        return ApiClient.createService(FactoryApi.class).addFactory(map);
    }

    //跟进用户id获取供应商
    public Observable<ApiResponse<VendorEntity>> getVendor(Map<String, Object> map) {
        return ApiClient.createService(FactoryApi.class).getFactoryDetail(map);
    }

    //跟进供应商id获取货单/结算
    public Observable<ApiResponse<List<VendorListEntity>>> getVendorList(Map<String, Object> map) {
        return ApiClient.createService(FactoryApi.class).getFactoryList(map);
    }

    /**
     * Returns FunVendorListEntity items from searchFactory, a different element type from the
     * VendorListEntity that getVendorList returns.
     */
    public Observable<ApiResponse<List<FunVendorListEntity>>> getFunVendorList(Map<String, Object> map) {
        return ApiClient.createService(FactoryApi.class).searchFactory(map);
    }

    /**
     * Unlike the other wrappers, this one keeps the service's own name, updateFactory, and returns
     * an untyped response.
     */
    public Observable<ApiResponse> updateFactory(Map<String, Object> map) {
        return ApiClient.createService(FactoryApi.class).updateFactory(map);
    }
}
