package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.UserEntity;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit interface for the login endpoints; every call posts a form-encoded body built from the
 * given map and returns an Observable wrapping the parsed ApiResponse.
 */
public interface AccountApi {

    @FormUrlEncoded
    @POST("login.do")
        // 登录
    Observable<ApiResponse<UserEntity>> login(@FieldMap Map<String, Object> map);

    /**
     * The response carries no typed data, so only the ApiResponse fields are available to callers.
     */
    @FormUrlEncoded
    @POST("login_out.do")
        // 退出登录
    Observable<ApiResponse> logout(@FieldMap Map<String, Object> map);



    /**
     * Posts to a separate login path from login, yet parses the reply into the same UserEntity
     * type.
     */
    @FormUrlEncoded
    @POST("exUserLogin.do")
        // 外放
    Observable<ApiResponse<UserEntity>> loginExternalUser(@FieldMap Map<String, Object> map);


    @FormUrlEncoded
    @POST("member/update_password.do")
        // 修改 密码
    Observable<ApiResponse> updatePassword(@FieldMap Map<String, Object> map);


    @FormUrlEncoded
    @POST("member/reset_password.do")
        // 重置/找回 密码
    Observable<ApiResponse> resetPassword(@FieldMap Map<String, Object> map);

    /*************************************登录 modular_end*******************************************/


}
