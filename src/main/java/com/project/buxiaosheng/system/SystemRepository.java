/*
 * Forwards system calls to the SystemApi service from ApiClient.createService and returns each
 * Observable unchanged. The calls cover token checks, image upload, login and platform logging,
 * role listing and member status updates. The class holds no state.
 */
package com.project.buxiaosheng.system;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.api.SystemApi;
import com.project.buxiaosheng.network.ApiClient;

import okhttp3.MultipartBody;

import java.util.List;
import java.util.Map;

public class SystemRepository {
    public Observable<ApiResponse> checkToken(Map<String, Object> params) {
        return ApiClient.createService(SystemApi.class).checkToken(params);
    }

    /**
     * This is the only call with two arguments. The file travels as an OkHttp MultipartBody.Part
     * beside the parameter map, and both are handed straight to uploadImage.
     */
    public Observable<ApiResponse<ImageUploadEntity>> uploadImage(Map<String, Object> params, MultipartBody.Part part) {
        return ApiClient.createService(SystemApi.class).uploadImage(params, part);
    }

    public Observable<ApiResponse> logLogin(Map<String, Object> params) {
        return ApiClient.createService(SystemApi.class).logLogin(params);
    }

    public Observable<ApiResponse> logPlatform(Map<String, Object> params) {
        return ApiClient.createService(SystemApi.class).logPlatform(params);
    }

    /**
     * Backed by listCurrentPageRoles, which is the endpoint name to search for.
     */
    public Observable<ApiResponse<List<RoleEntity>>> getRoleList(Map<String, Object> params) {
        return ApiClient.createService(SystemApi.class).listCurrentPageRoles(params);
    }

    public Observable<ApiResponse> updateMemberStatus(Map<String, Object> params) {
        return ApiClient.createService(SystemApi.class).updateMemberStatus(params);
    }
}
