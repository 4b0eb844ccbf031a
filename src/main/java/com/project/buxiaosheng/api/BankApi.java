/*
 * Declares bank endpoints for Retrofit. Every call POSTs its map as form-encoded fields to a bank/
 * path and returns a lazy RxJava Observable wrapped in ApiResponse.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.BankEntity;
import com.project.buxiaosheng.Entity.PayListEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BankApi {

    @FormUrlEncoded
    @POST("bank/list.do")
    io.reactivex.Observable<ApiResponse<List<BankEntity>>> listBanks(
            @FieldMap Map<String, Object> params);

    /**
     * Add and update give an untyped ApiResponse, so success can be read from the envelope alone.
     */
    @FormUrlEncoded
    @POST("bank/add.do")
    io.reactivex.Observable<ApiResponse> addBank(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("bank/update.do")
    io.reactivex.Observable<ApiResponse> updateBank(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("bank/detail.do")
    io.reactivex.Observable<ApiResponse<BankEntity>> getBankDetail(
            @FieldMap Map<String, Object> params);

    /**
     * Payment rows parse into their own PayListEntity type rather than BankEntity, even though the
     * path sits under bank/.
     */
    @FormUrlEncoded
    @POST("bank/pay_list.do")
    io.reactivex.Observable<ApiResponse<List<PayListEntity>>> listBankPayments(
            @FieldMap Map<String, Object> params);
}
