/*
 * Exposes role create, detail, update, delete, copy and list calls by passing each parameter map
 * unchanged to the service interface api.RoleApi. ApiClient creates that service anew on each
 * call, and the wrapper adds no checks and keeps no state.
 */
package com.project.buxiaosheng.api2.role;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.RoleDetailEntity;
import com.project.buxiaosheng.Entity.RoleListEntity;
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

public class RoleApi {
    public Observable<ApiResponse> addRole(Map<String, Object> map) {
        // The service interface has the same simple name as this class, so it is written fully
        // qualified; importing it would not compile. addRole maps to insertRole here, and
        // deleteRole below maps to delRole.
        return ApiClient.createService(com.project.buxiaosheng.api.RoleApi.class).insertRole(map);
    }

    public Observable<ApiResponse<RoleDetailEntity>> getRoleDetail(Map<String, Object> map) {
        return ApiClient.createService(com.project.buxiaosheng.api.RoleApi.class).getRoleDetail(map);
    }

    public Observable<ApiResponse> updateRole(Map<String, Object> map) {
        return ApiClient.createService(com.project.buxiaosheng.api.RoleApi.class).updateRole(map);
    }

    public Observable<ApiResponse> deleteRole(Map<String, Object> map) {
        return ApiClient.createService(com.project.buxiaosheng.api.RoleApi.class).delRole(map);
    }

    public Observable<ApiResponse> insertCopyRole(Map<String, Object> map) {
        return ApiClient.createService(com.project.buxiaosheng.api.RoleApi.class).insertCopyRole(map);
    }

    public Observable<ApiResponse<List<RoleListEntity>>> getRoleList(Map<String, Object> map) {
        return ApiClient.createService(com.project.buxiaosheng.api.RoleApi.class).getRoleList(map);
    }
}
