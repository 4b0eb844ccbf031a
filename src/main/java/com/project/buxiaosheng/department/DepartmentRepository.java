package com.project.buxiaosheng.department;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.DepartmentListEntity;

import java.util.List;
import java.util.Map;

/**
 * Covers only list, add and update; init, organizational and shop update calls live only on
 * DepartmentRepositoryImpl.
 */
public interface DepartmentRepository {

    /**
     * Keys in the params map are defined by the caller and endpoint, not by this interface.
     */
    Observable<ApiResponse<List<DepartmentListEntity>>> getDepartmentList(Map<String,Object> params);
    Observable<ApiResponse> addDepartment(Map<String,Object> params);
    Observable<ApiResponse> updateDepartment(Map<String,Object> params);

}
