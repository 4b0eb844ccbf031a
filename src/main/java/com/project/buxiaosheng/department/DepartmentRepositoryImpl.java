/*
 * Forwards department calls to the DepartmentApi service from ApiClient.createService, passing the
 * parameter map straight through and returning its Observable as is. The three interface methods
 * cover list, add and update. The init, organizational-init and shop-update calls are extra public
 * methods, so callers must hold this concrete class to reach them. No fields are kept, so calls
 * share no state.
 */
package com.project.buxiaosheng.department;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.DepartmentInitEntity;
import com.project.buxiaosheng.Entity.DepartmentListEntity;
import com.project.buxiaosheng.Entity.OrganizationalInitEntity;
import com.project.buxiaosheng.api.DepartmentApi;
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

public class DepartmentRepositoryImpl implements DepartmentRepository {

    @Override
    public Observable<ApiResponse<List<DepartmentListEntity>>> getDepartmentList(Map<String, Object> params) {
        return ApiClient.createService(DepartmentApi.class).listDepartments(params);
    }

    @Override
    public Observable<ApiResponse> addDepartment(Map<String, Object> params) {
        return ApiClient.createService(DepartmentApi.class).addDepartment(params);
    }

    @Override
    public Observable<ApiResponse> updateDepartment(Map<String, Object> params) {
        return ApiClient.createService(DepartmentApi.class).updateDepartment(params);
    }

    public Observable<ApiResponse<DepartmentInitEntity>> getDepartmentInit(Map<String, Object> params) {
        return ApiClient.createService(DepartmentApi.class).getDepartmentInit(params);
    }

    /**
     * Delegates to getOrganizational, whose name differs from this method's name.
     */
    public Observable<ApiResponse<OrganizationalInitEntity>> getOrganizationalInit(Map<String, Object> params) {
        return ApiClient.createService(DepartmentApi.class).getOrganizational(params);
    }

    public Observable<ApiResponse> updateShop(Map<String, Object> params) {
        return ApiClient.createService(DepartmentApi.class).updateShop(params);
    }

}
