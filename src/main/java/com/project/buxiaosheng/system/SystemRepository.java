package com.project.buxiaosheng.system;

import c.a.l;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.api.SystemApi;
import com.project.buxiaosheng.network.ApiClient;

import d.w;

import java.util.List;
import java.util.Map;

/**
 * Stateless: every method obtains a SystemApi service from ApiClient at call time and returns its
 * result untouched, so instances are interchangeable and hold nothing between calls.
 */
public class SystemRepository {
    /**
     * The params map is handed on as given; this class adds, checks and strips no keys, so the
     * caller must supply every field the endpoint expects.
     */
    public l<ApiResponse> updateRole(Map<String, Object> params) {
        return ApiClient.createService(SystemApi.class).checkToken(params);
    }

    /**
     * The part is forwarded alongside params without inspection; building it is left to the
     * caller.
     */
    public l<ApiResponse<ImageUploadEntity>> uploadImage(Map<String, Object> params, w.b_2 part) {
        return ApiClient.createService(SystemApi.class).uploadImage(params, part);
    }

    public l<ApiResponse> deleteRole(Map<String, Object> params) {
        return ApiClient.createService(SystemApi.class).logLogin(params);
    }

    public l<ApiResponse> addRole(Map<String, Object> params) {
        return ApiClient.createService(SystemApi.class).logPlatform(params);
    }

    public l<ApiResponse<List<RoleEntity>>> getRoleList(Map<String, Object> params) {
        return ApiClient.createService(SystemApi.class).listCurrentPageRoles(params);
    }

    public l<ApiResponse> setRoleStatus(Map<String, Object> params) {
        return ApiClient.createService(SystemApi.class).updateMemberStatus(params);
    }
}
