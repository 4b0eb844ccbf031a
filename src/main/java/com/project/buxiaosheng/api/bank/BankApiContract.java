/*
 * Declares only the payment list lookup, which BankApi implements by forwarding to
 * listBankPayments.
 */
package com.project.buxiaosheng.api.bank;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.PayListEntity;

import java.util.List;
import java.util.Map;

public interface BankApiContract {
    Observable<ApiResponse<List<PayListEntity>>> getPayList(Map<String, Object> params);
}
