/*
 * Declares the single call that checks for a software update: it posts the options map to
 * version.do and parses the data as UpdateEntity.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.UpdateEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VersionApi {

    //软件版本更新
    @POST("version.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<UpdateEntity>> checkUpdate(@FieldMap Map<String, Object> options);
}
