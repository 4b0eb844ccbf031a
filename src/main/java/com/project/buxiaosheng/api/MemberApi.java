package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.MemberEntity;
import com.project.buxiaosheng.Entity.MemberListEntity;
import com.project.buxiaosheng.Entity.MemberRootEntity;
import com.project.buxiaosheng.Entity.MemberWeekEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.Entity.RoleListEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 成员接口
 */
public interface MemberApi {

    /**
     * 成员列表接口
     */
    @FormUrlEncoded
    @POST("member/list.do")
    io.reactivex.Observable<ApiResponse<List<MemberListEntity>>> listMembers(@FieldMap Map<String, Object> params);

    /**
     * 添加成员
     */
    @FormUrlEncoded
    @POST("member/add.do")
    io.reactivex.Observable<ApiResponse> addMember(@FieldMap Map<String, Object> params);

    /**
     * 编辑成员
     */
    @FormUrlEncoded
    @POST("member/update.do")
    io.reactivex.Observable<ApiResponse> updateMember(@FieldMap Map<String, Object> params);

    /**
     * 成员详情
     */
    @FormUrlEncoded
    @POST("member/detail.do")
    io.reactivex.Observable<ApiResponse<MemberEntity>> getMemberDetail(@FieldMap Map<String, Object> params);

    /**
     * 添加成员角色按钮
     */
    @FormUrlEncoded
    @POST("member/add_role_button.do")
    io.reactivex.Observable<ApiResponse> addMemberRoleButton(@FieldMap Map<String, Object> params);

    /**
     * 删除成员角色按钮
     */
    @FormUrlEncoded
    @POST("member/delete_role_button.do")
    io.reactivex.Observable<ApiResponse> deleteMemberRoleButton(@FieldMap Map<String, Object> params);

    /**
     * 角色列表接口
     */
    @FormUrlEncoded
    @POST("role/roleList.do")
    io.reactivex.Observable<ApiResponse<List<RoleListEntity>>> listRoles(@FieldMap Map<String, Object> params);

    /**
     * 当前公司可用的角色列表
     */
    @FormUrlEncoded
    @POST("member/company_usable_role.do")
    io.reactivex.Observable<ApiResponse<List<MemberRootEntity>>> listCompanyUsableRoles(@FieldMap Map<String, Object> params);

    /**
     * 成员已有角色列表
     */
    @FormUrlEncoded
    @POST("member/member_exis_role.do")
    io.reactivex.Observable<ApiResponse<List<MemberRootEntity>>> listMemberExistingRoles(@FieldMap Map<String, Object> params);

    /**
     * 成员列表
     */
    @FormUrlEncoded
    @POST("member/member_list.do")
    io.reactivex.Observable<ApiResponse<List<MemberListEntity.ItemListBean>>> listMemberItems(@FieldMap Map<String, Object> params);

    /**
     * 查询公司门店列表
     */
    @FormUrlEncoded
    @POST("companyShop/queryCompanyShopList.do")
    io.reactivex.Observable<ApiResponse<List<QueryCompanyShopListEntity>>> listCompanyShops(@FieldMap Map<String, Object> params);

    /**
     * 获取成员时间段
     */
    @FormUrlEncoded
    @POST("member/getMemberWeek.do")
    io.reactivex.Observable<ApiResponse<MemberWeekEntity>> getMemberWeek(@FieldMap Map<String, Object> params);

    /**
     * 更新成员时间段
     */
    @FormUrlEncoded
    @POST("member/updateMemberWeek.do")
    io.reactivex.Observable<ApiResponse> updateMemberWeek(@FieldMap Map<String, Object> params);

}
