/*
 * Forwards reverse init, detail, submit and list calls to ReverseService. It creates the service
 * through ApiClient on each call and passes the caller's map through unchanged.
 */
package com.project.buxiaosheng.reverse;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.ReverseDetailEntity;
import com.project.buxiaosheng.Entity.ReverseInitEntity;
import com.project.buxiaosheng.Entity.ReverseListEntity;
import com.project.buxiaosheng.api.ReverseService;
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

public class ReverseApi {
    /**
     * Init data arrives as one ReverseInitEntity from an endpoint separate from getReverseDetail.
     */
    public Observable<ApiResponse<ReverseInitEntity>> getReverseInit(Map<String, Object> map) {
        return ApiClient.createService(ReverseService.class).getReverseInit(map);
    }

    public Observable<ApiResponse<ReverseDetailEntity>> getReverseDetail(Map<String, Object> map) {
        return ApiClient.createService(ReverseService.class).getReverseDetail(map);
    }

    /**
     * Submission returns an untyped ApiResponse, so no body reaches the caller.
     */
    public Observable<ApiResponse> submitReverse(Map<String, Object> map) {
        return ApiClient.createService(ReverseService.class).submitReverse(map);
    }

    public Observable<ApiResponse<List<ReverseListEntity>>> getReverseList(Map<String, Object> map) {
        return ApiClient.createService(ReverseService.class).getReverseList(map);
    }
}
