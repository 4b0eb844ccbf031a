/*
 * Declares the flaw endpoints: a list call parsed into FlawsEntity items and an add call returning
 * the raw ApiResponse, both posting form fields.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.FlawsEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FlawApi {
    @FormUrlEncoded
    @POST("flaw/list.do")
        // 瑕疵列表
    Observable<ApiResponse<List<FlawsEntity>>> getFlawList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("flaw/add.do")
        // 添加瑕疵
    Observable<ApiResponse> addFlaw(@FieldMap Map<String, Object> map);

}
