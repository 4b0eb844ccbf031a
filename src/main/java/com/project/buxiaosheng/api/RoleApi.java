/*
 * Retrofit endpoints for role management that list, read, create, copy, update and delete roles,
 * each posting its map as form fields.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.RoleDetailEntity;
import com.project.buxiaosheng.Entity.RoleListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RoleApi {

    /**
     * The write calls declare the raw ApiResponse with no type argument, so callers get no typed
     * data back, only the wrapper.
     */
    @POST("role/updateRole.do")
    @FormUrlEncoded
    Observable<ApiResponse> updateRole(@FieldMap Map<String, Object> map);

    @POST("role/insertCopyRole.do")
    @FormUrlEncoded
    Observable<ApiResponse> insertCopyRole(@FieldMap Map<String, Object> map);


    @POST("role/insertRole.do")
    @FormUrlEncoded
    Observable<ApiResponse> insertRole(@FieldMap Map<String, Object> map);

    @POST("role/getRoleDetail.do")
    @FormUrlEncoded
    Observable<ApiResponse<RoleDetailEntity>> getRoleDetail(@FieldMap Map<String, Object> map);

    @POST("role/delRole.do")
    @FormUrlEncoded
    Observable<ApiResponse> delRole(@FieldMap Map<String, Object> map);

    /**
     * Returns the roles as a list of RoleListEntity, which is separate from the single
     * RoleDetailEntity that getRoleDetail gives.
     */
    @POST("role/roleList.do")
    @FormUrlEncoded
    Observable<ApiResponse<List<RoleListEntity>>> getRoleList(@FieldMap Map<String, Object> map);

}
