/*
 * Declares department and shop organization calls: listing, adding and updating departments,
 * updating the shop, and two reads that return an organizational init entity and a department init
 * entity. Each is a form POST whose options map supplies all parameters.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.DepartmentInitEntity;
import com.project.buxiaosheng.Entity.DepartmentListEntity;
import com.project.buxiaosheng.Entity.OrganizationalInitEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DepartmentApi {

    //部门列表查询
    @POST("dept/list.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<DepartmentListEntity>>> listDepartments(@FieldMap Map<String, Object> options);

    //新建部门
    @POST("dept/add.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> addDepartment(@FieldMap Map<String, Object> options);

    //编辑部门信息
    @POST("dept/update.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> updateDepartment(@FieldMap Map<String, Object> options);

    /**
     * This call sits under the companyShop path prefix rather than dept, and like the other
     * updates it returns an untyped ApiResponse.
     */
    @POST("companyShop/updateShop.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> updateShop(@FieldMap Map<String, Object> options);

    @POST("companyShop/getOrganizational.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<OrganizationalInitEntity>> getOrganizational(@FieldMap Map<String, Object> options);

    /**
     * Unlike listDepartments, this read binds its data to a single DepartmentInitEntity rather
     * than a list.
     */
    @POST("companyShop/getDeptList.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<DepartmentInitEntity>> getDepartmentInit(@FieldMap Map<String, Object> options);
}
