/*
 * Declares the password-reset call, which takes its request parameters as a map and returns an
 * Observable response.
 */
package com.project.buxiaosheng.api.user;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;

import java.util.Map;

public interface UserApi {
    //重置密码
    Observable<ApiResponse> resetPassword(Map<String, Object> queryMap);
}
