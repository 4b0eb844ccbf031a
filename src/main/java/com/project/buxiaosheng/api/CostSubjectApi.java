/*
 * Declares the form-posted endpoints for cost subjects: one list call, one detail call and two
 * write calls whose replies carry an untyped ApiResponse. Retrofit builds the implementation, and
 * the caller supplies every request parameter through the options map.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.SubjectDetailEntity;
import com.project.buxiaosheng.Entity.SubjectListEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paths are relative, so they resolve against the base URL the Retrofit instance was built with.
 */
public interface CostSubjectApi {

    //成本科目管理
    @POST("costsubject/list.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<SubjectListEntity>>> listSubjects(@FieldMap Map<String, Object> options);

    //新增成本科目
    @POST("costsubject/add.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> addSubject(@FieldMap Map<String, Object> options);

    //编辑成本科目
    @POST("costsubject/update.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> updateSubject(@FieldMap Map<String, Object> options);

    //获得成本科目详情
    @POST("costsubject/detail.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<SubjectDetailEntity>> getSubjectDetail(@FieldMap Map<String, Object> options);
}
