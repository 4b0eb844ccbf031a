/*
 * Registers defects and lists the current member's defects by passing the parameter map to a
 * service that ApiClient builds from the network-layer FlawApi, and returning its Observable.
 */
package com.project.buxiaosheng.api2.flaw;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.FlawsEntity;
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

public class FlawApi {

    //瑕疵登记
    public Observable<ApiResponse> addFlaw(Map<String, Object> map) {
        // The service type is fully qualified because the simple name FlawApi here refers to this
        // class itself.
        return ApiClient.createService(com.project.buxiaosheng.api.FlawApi.class).addFlaw(map);
    }

    //获取当前成员的瑕疵列表
    public Observable<ApiResponse<List<FlawsEntity>>> getFlawList(Map<String, Object> map) {
        return ApiClient.createService(com.project.buxiaosheng.api.FlawApi.class).getFlawList(map);
    }
}
