/*
 * Declares the subject-list lookup as an interface, so callers can depend on it rather than on
 * SubjectApiImpl.
 */
package com.project.buxiaosheng.subject;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.SubjectListEntity;

import java.util.List;
import java.util.Map;

public interface SubjectApi {
    Observable<ApiResponse<List<SubjectListEntity>>> listSubjects(Map<String, Object> params);
}
