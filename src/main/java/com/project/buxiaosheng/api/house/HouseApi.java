/*
 * Declares four warehouse calls (list, add, update or disable, fetch one), each taking its request
 * parameters as a string-keyed map and returning an RxJava Observable that wraps an ApiResponse.
 */
package com.project.buxiaosheng.api.house;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.HouseEntity;
import com.project.buxiaosheng.Entity.HouseListEntity;

import java.util.List;
import java.util.Map;

public interface HouseApi {
    //仓库列表
    Observable<ApiResponse<List<HouseListEntity>>> getHouseList(Map<String, Object> queryMap);

    //新增仓库
    Observable<ApiResponse> addHouse(Map<String, Object> queryMap);

    //更新仓库/停用
    Observable<ApiResponse> updateHouse(Map<String, Object> queryMap);

    //获取单个仓库信息
    Observable<ApiResponse<HouseEntity>> getHouse(Map<String, Object> queryMap);
}
