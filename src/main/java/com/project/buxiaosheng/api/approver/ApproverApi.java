/*
 * Forwards approver add, delete and list requests to the service interface
 * com.project.buxiaosheng.api.ApproverApi, written with its full name because this class shares
 * its simple name. It implements ApproverApiContract, which declares no methods, so these calls
 * are reachable only through the concrete type.
 */
package com.project.buxiaosheng.api.approver;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

/**
 * 审批相关API
 */
public class ApproverApi implements ApproverApiContract {

    /**
     * Each call creates a fresh service proxy and returns a raw ApiResponse with no typed body.
     */
    public Observable<ApiResponse> addApprover(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.ApproverApi.class).addApprover(params);
    }

    public Observable<ApiResponse> deleteApprover(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.ApproverApi.class).deleteApprover(params);
    }

    public Observable<ApiResponse<List<ApproverListEntity>>> getApproverList(Map<String, Object> params) {
        // Reaches listApprovers; unlike add and delete, its response carries a typed list of
        // ApproverListEntity.
        return ApiClient.createService(com.project.buxiaosheng.api.ApproverApi.class).listApprovers(params);
    }
}
