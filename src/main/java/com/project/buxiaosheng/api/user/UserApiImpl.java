/*
 * Sends account requests (password reset and update, login, external-user login and logout) by
 * passing each map to a service that ApiClient builds from AccountApi and returning its
 * Observable. Each call builds the service anew and keeps no state.
 */
package com.project.buxiaosheng.api.user;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.api.AccountApi;
import com.project.buxiaosheng.network.ApiClient;

import java.util.Map;

/**
 * Only resetPassword comes from UserApi, so the login, logout and password-update calls need a
 * UserApiImpl reference.
 */
public class UserApiImpl implements UserApi {
    @Override
    public Observable<ApiResponse> resetPassword(Map<String, Object> map) {
        return ApiClient.createService(AccountApi.class).resetPassword(map);
    }

    /**
     * Both login variants return ApiResponse<UserEntity>; this one calls loginExternalUser and
     * login below calls login.
     */
    public Observable<ApiResponse<UserEntity>> loginExternalUser(Map<String, Object> map) {
        return ApiClient.createService(AccountApi.class).loginExternalUser(map);
    }

    public Observable<ApiResponse<UserEntity>> login(Map<String, Object> map) {
        return ApiClient.createService(AccountApi.class).login(map);
    }

    /**
     * Logout and updatePassword return bare ApiResponse values with no typed body.
     */
    public Observable<ApiResponse> logout(Map<String, Object> map) {
        return ApiClient.createService(AccountApi.class).logout(map);
    }

    public Observable<ApiResponse> updatePassword(Map<String, Object> map) {
        return ApiClient.createService(AccountApi.class).updatePassword(map);
    }
}
