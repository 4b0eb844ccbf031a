package com.project.buxiaosheng.api.member;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.MemberEntity;
import com.project.buxiaosheng.Entity.MemberListEntity;
import com.project.buxiaosheng.Entity.MemberRootEntity;

import java.util.List;
import java.util.Map;

//会员
public interface MemberApi {

    //会员的用户列表
    Observable<ApiResponse<List<MemberListEntity>>> getMemberList(Map<String, Object> params);

    /**
     * Updates member data; the params map is passed through unchanged, so the caller must supply
     * every field the server expects.
     */
    Observable<ApiResponse> updateMember(Map<String, Object> params);
    //修改,获取用户员详情
    Observable<ApiResponse<MemberEntity>> getMemberDetail(Map<String, Object> params);
    //添加成员角色按钮
    Observable<ApiResponse> addMemberRoleButton(Map<String, Object> params);
    //删除成员角色按钮
    Observable<ApiResponse> deleteMemberRoleButton(Map<String, Object> params);

    /**
     * Returns the member root entries for the given params; the shape matches getMemberRootTree,
     * so callers can share one handler.
     */
    Observable<ApiResponse<List<MemberRootEntity>>> listCompanyUsableRoles(Map<String, Object> params);


    /**
     * Same element type as listCompanyUsableRoles, but served by a separate endpoint.
     */
    Observable<ApiResponse<List<MemberRootEntity>>> getMemberRootTree(Map<String, Object> params);


}
