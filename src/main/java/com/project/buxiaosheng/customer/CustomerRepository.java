/*
 * Declares the customer operations callers can reach through the interface type: listing,
 * fetching, adding and updating customers, plus adding and listing customer labels. Each one takes
 * a loose String-to-Object parameter map and returns an RxJava Observable of an ApiResponse
 * envelope.
 */
package com.project.buxiaosheng.customer;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.AddClientEntity;
import com.project.buxiaosheng.Entity.CustomerEntity;
import com.project.buxiaosheng.Entity.CustomerListEntity;
import com.project.buxiaosheng.api2.FilterItem;

import java.util.List;
import java.util.Map;

public interface CustomerRepository {

    Observable<ApiResponse<List<CustomerListEntity>>> getCustomerList(Map<String,Object> params);
    Observable<ApiResponse<AddClientEntity>> addCustomer(Map<String,Object> params);
    Observable<ApiResponse> updateCustomer(Map<String,Object> params);
    Observable<ApiResponse<CustomerEntity>> getCustomer(Map<String,Object> params);
    Observable<ApiResponse> addCustomerLabel(Map<String,Object> params);
    Observable<ApiResponse<List<FilterItem>>> listCustomerLabels(Map<String,Object> params);

}
