/*
 * Forwards bank account create, read, list, update and payment-list requests to the service
 * interface com.project.buxiaosheng.api.BankApi, named in full because this class has the same
 * simple name, passing each parameter map through and returning the service Observable. Only
 * getPayList belongs to BankApiContract, so callers holding the contract type see nothing else.
 */
package com.project.buxiaosheng.api.bank;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.BankEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

/**
 * 账户相关API
 */
public class BankApi implements BankApiContract {

    public Observable<ApiResponse> addBank(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.BankApi.class).addBank(params);
    }

    public Observable<ApiResponse<BankEntity>> getBank(Map<String, Object> params) {
        // Reaches getBankDetail for one BankEntity, while getBankList reaches listBanks.
        return ApiClient.createService(com.project.buxiaosheng.api.BankApi.class).getBankDetail(params);
    }

    public Observable<ApiResponse<List<BankEntity>>> getBankList(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.BankApi.class).listBanks(params);
    }

    public Observable<ApiResponse> updateBank(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.BankApi.class).updateBank(params);
    }

    @Override
    public Observable<ApiResponse<List<PayListEntity>>> getPayList(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.BankApi.class).listBankPayments(params);
    }
}
