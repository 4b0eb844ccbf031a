/*
 * Serves warehouse, partition, shelf and processing-step requests by passing each parameter map
 * unchanged to a service that ApiClient builds from the network-layer HouseApi interface, then
 * returning that service's Observable. Each method builds the service again on every call and
 * keeps no state, so the calls can be made in any order. Four methods fulfil this package's
 * HouseApi interface. The rest are extra public methods that can be reached only through this
 * class type.
 */
package com.project.buxiaosheng.api.house;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.HouseEntity;
import com.project.buxiaosheng.Entity.HouseListEntity;
import com.project.buxiaosheng.Entity.HousePartitionDetailEntity;
import com.project.buxiaosheng.Entity.ShelvesEntity;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

/**
 * A variable typed as this package's HouseApi exposes only getHouseList, addHouse, updateHouse and
 * getHouse, so the partition, shelf, procedure and search calls need a HouseApiImpl reference.
 */
public class HouseApiImpl implements HouseApi {

    @Override
    public Observable<ApiResponse<List<HouseListEntity>>> getHouseList(Map<String, Object> map) {
        // The service interface is written fully qualified because the simple name HouseApi here
        // resolves to the interface in this package, not the network-layer one; the service method
        // behind getHouseList is listHouses.
        return ApiClient.createService(com.project.buxiaosheng.api.HouseApi.class).listHouses(map);
    }

    @Override
    public Observable<ApiResponse> addHouse(Map<String, Object> map) {
        return ApiClient.createService(com.project.buxiaosheng.api.HouseApi.class).addHouse(map);
    }

    @Override
    public Observable<ApiResponse> updateHouse(Map<String, Object> map) {
        return ApiClient.createService(com.project.buxiaosheng.api.HouseApi.class).updateHouse(map);
    }

    @Override
    public Observable<ApiResponse<HouseEntity>> getHouse(Map<String, Object> map) {
        return ApiClient.createService(com.project.buxiaosheng.api.HouseApi.class).getHouseDetail(map);
    }

    //根据筛选条件获取仓库id
    public Observable<ApiResponse<List<HouseListEntity>>> getHouseListByFilter(Map<String, Object> queryMap) {
        // Returns the same List<HouseListEntity> type as getHouseList and searchHouseList, but
        // goes through the service's searchHouses.
        return ApiClient.createService(com.project.buxiaosheng.api.HouseApi.class).searchHouses(queryMap);
    }

    //删除分区
    public Observable<ApiResponse> deleteAreas(Map<String, Object> queryMap) {
        return ApiClient.createService(com.project.buxiaosheng.api.HouseApi.class).deleteAreas(queryMap);
    }

    /**
     * Like deleteAreas, it returns a bare ApiResponse, so no typed data comes back, only the
     * response itself.
     */
    public Observable<ApiResponse> deleteShelves(Map<String, Object> queryMap) {
        return ApiClient.createService(com.project.buxiaosheng.api.HouseApi.class).deleteShelves(queryMap);
    }
    //获取分区详情
    public Observable<ApiResponse<HousePartitionDetailEntity>> getHousePartitionDetail(Map<String, Object> queryMap) {
        return ApiClient.createService(com.project.buxiaosheng.api.HouseApi.class).getHousePartitionDetail(queryMap);
    }
    //添加分区货架
    public Observable<ApiResponse> addAreasShelves(Map<String, Object> queryMap) {
        return ApiClient.createService(com.project.buxiaosheng.api.HouseApi.class).addAreasShelves(queryMap);
    }
    //查询当前成员绑定的所有仓库
    public Observable<ApiResponse<List<HouseListEntity>>> searchHouseList(Map<String, Object> queryMap) {
        // Goes to searchMoreHouses, not to searchHouses, which getHouseListByFilter uses; both
        // return a list of HouseListEntity.
        return ApiClient.createService(com.project.buxiaosheng.api.HouseApi.class).searchMoreHouses(queryMap);
    }
    //添加加工工序
    public Observable<ApiResponse> addProcedure(Map<String, Object> queryMap) {
        return ApiClient.createService(com.project.buxiaosheng.api.HouseApi.class).addProcedure(queryMap);
    }
    //获取加工工序列表
    public Observable<ApiResponse<List<FilterItem>>> listProcedures(Map<String, Object> queryMap) {
        return ApiClient.createService(com.project.buxiaosheng.api.HouseApi.class).listProcedures(queryMap);
    }
    //根据仓位ID获取商品和向上最相关仓位ID
    public Observable<ApiResponse<List<ShelvesEntity>>> getShelvesList(Map<String, Object> queryMap) {
        // The wrapper and service names differ: getShelvesList calls searchShelves and returns a
        // list of ShelvesEntity.
        return ApiClient.createService(com.project.buxiaosheng.api.HouseApi.class).searchShelves(queryMap);
    }

}
