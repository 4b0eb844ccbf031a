/*
 * Declares system-level Retrofit calls for logging, member status, page roles, token checks and
 * image upload, each returning an RxJava Observable of ApiResponse. All but uploadImage send their
 * map as form fields in a POST.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.ApiResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface SystemApi {

    /**
     * The log, member status and token calls return a raw ApiResponse, so only the envelope is
     * read.
     */
    @FormUrlEncoded
    @POST("platformLog.do")
    io.reactivex.Observable<ApiResponse> logPlatform(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("loginLog.do")
    io.reactivex.Observable<ApiResponse> logLogin(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("member/updateMemberStatus.do")
    io.reactivex.Observable<ApiResponse> updateMemberStatus(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("home/queryCurrentPageRole.do")
    io.reactivex.Observable<ApiResponse<List<com.project.buxiaosheng.Entity.RoleEntity>>> listCurrentPageRoles(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("check_token.do")
    io.reactivex.Observable<ApiResponse> checkToken(
            @FieldMap Map<String, Object> params);

    /**
     * Because the request is multipart, the map is sent as URL query parameters rather than as
     * body fields, leaving the body to the single file part.
     */
    @Multipart
    @POST("file/imageUpload.do")
    io.reactivex.Observable<ApiResponse<com.project.buxiaosheng.Entity.ImageUploadEntity>> uploadImage(
            @QueryMap Map<String, Object> params,
            @Part MultipartBody.Part part
    );
}
