/*
 * Implements SubjectApi by forwarding to the CostSubjectApi service, which is fetched through
 * ApiClient.createService on every call. Only listSubjects belongs to the interface.
 * submitSubject, getSubjectDetail and updateSubject are reachable only through a SubjectApiImpl
 * reference, and the class keeps no state between calls.
 */
package com.project.buxiaosheng.subject;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.SubjectDetailEntity;
import com.project.buxiaosheng.Entity.SubjectListEntity;
import com.project.buxiaosheng.api.CostSubjectApi;
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

public class SubjectApiImpl implements SubjectApi {
    @Override
    public Observable<ApiResponse<List<SubjectListEntity>>> listSubjects(Map<String, Object> params) {
        return ApiClient.createService(CostSubjectApi.class).listSubjects(params);
    }

    /**
     * The wrapper is named submit, but it forwards to addSubject. The reply is a raw ApiResponse.
     */
    public Observable<ApiResponse> submitSubject(Map<String, Object> params) {
        return ApiClient.createService(CostSubjectApi.class).addSubject(params);
    }

    public Observable<ApiResponse<SubjectDetailEntity>> getSubjectDetail(Map<String, Object> params) {
        return ApiClient.createService(CostSubjectApi.class).getSubjectDetail(params);
    }

    public Observable<ApiResponse> updateSubject(Map<String, Object> params) {
        return ApiClient.createService(CostSubjectApi.class).updateSubject(params);
    }

}
