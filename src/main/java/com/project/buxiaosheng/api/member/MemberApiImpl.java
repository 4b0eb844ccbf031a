/*
 * Adapts the member interface in this package to the network-layer member service. Every method
 * gets a com.project.buxiaosheng.api.MemberApi service from ApiClient, calls one of its methods
 * with the caller's map and returns that Observable. The class has no fields, so calls share no
 * state and can be made in any order. Seven methods implement the interface. The six without
 * @Override, such as submitMember and the week, shop and role calls, can be reached only through a
 * MemberApiImpl reference.
 */
package com.project.buxiaosheng.api.member;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.MemberEntity;
import com.project.buxiaosheng.Entity.MemberListEntity;
import com.project.buxiaosheng.Entity.MemberRootEntity;
import com.project.buxiaosheng.Entity.MemberWeekEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.Entity.RoleListEntity;
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

public class MemberApiImpl implements MemberApi {
    @Override
    public Observable<ApiResponse<List<MemberListEntity>>> getMemberList(Map<String, Object> params) {
        // The service type is written fully qualified because the simple name MemberApi in this
        // package means the interface this class implements. The wrapper getMemberList reaches the
        // service's listMembers.
        return ApiClient.createService(com.project.buxiaosheng.api.MemberApi.class).listMembers(params);
    }
    public Observable<ApiResponse> submitMember(Map<String, Object> params) {
        // Not part of the interface; it forwards to the service's addMember and returns only the
        // untyped envelope.
        return ApiClient.createService(com.project.buxiaosheng.api.MemberApi.class).addMember(params);
    }
    @Override
    public Observable<ApiResponse> updateMember(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.MemberApi.class).updateMember(params);
    }
    @Override
    public Observable<ApiResponse<MemberEntity>> getMemberDetail(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.MemberApi.class).getMemberDetail(params);
    }
    @Override
    public Observable<ApiResponse> addMemberRoleButton(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.MemberApi.class).addMemberRoleButton(params);
    }
    @Override
    public Observable<ApiResponse> deleteMemberRoleButton(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.MemberApi.class).deleteMemberRoleButton(params);
    }
    public Observable<ApiResponse<MemberWeekEntity>> getMemberWeek(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.MemberApi.class).getMemberWeek(params);
    }
    @Override
    public Observable<ApiResponse<List<MemberRootEntity>>> listCompanyUsableRoles(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.MemberApi.class).listCompanyUsableRoles(params);
    }

    @Override
    public Observable<ApiResponse<List<MemberRootEntity>>> getMemberRootTree(Map<String, Object> params) {
        // Reaches listMemberExistingRoles on the service, whose name differs from this wrapper's.
        return ApiClient.createService(com.project.buxiaosheng.api.MemberApi.class).listMemberExistingRoles(params);
    }
    public Observable<ApiResponse<List<MemberListEntity.ItemListBean>>> getMemberItemList(Map<String, Object> params) {
        // The elements are the nested ItemListBean of MemberListEntity, not whole MemberListEntity
        // rows.
        return ApiClient.createService(com.project.buxiaosheng.api.MemberApi.class).listMemberItems(params);
    }
    public Observable<ApiResponse<List<QueryCompanyShopListEntity>>> getCompanyShopList(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.MemberApi.class).listCompanyShops(params);
    }
    public Observable<ApiResponse<List<RoleListEntity>>> getRoleList(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.MemberApi.class).listRoles(params);
    }
    public Observable<ApiResponse> updateMemberWeek(Map<String, Object> params) {
        // Counterpart of getMemberWeek. That call returns a typed MemberWeekEntity, while this one
        // returns only the untyped ApiResponse.
        return ApiClient.createService(com.project.buxiaosheng.api.MemberApi.class).updateMemberWeek(params);
    }
}
