/*
 * Forwards each customer call to the matching CustomerApi method, which it gets from
 * ApiClient.createService. The parameter map is passed through untouched and that method's
 * Observable is returned unchanged. The class has no fields, so its calls share no state here and
 * may run in any order. Ten public methods sit beside the six interface overrides. Code that holds
 * only a CustomerRepository reference cannot reach the count, contact, fund, label-deletion,
 * mini-list and delivery-address calls.
 */
package com.project.buxiaosheng.customer;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.AddClientEntity;
import com.project.buxiaosheng.Entity.ContactEntity;
import com.project.buxiaosheng.Entity.CustomerEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.CustomerListEntity;
import com.project.buxiaosheng.Entity.DeliveryAddressEntity;
import com.project.buxiaosheng.Entity.MiniCustomerListEntity;
import com.project.buxiaosheng.api.CustomerApi;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

/**
 * Each method asks ApiClient for the service inside the call instead of keeping it in a field, so
 * any reuse of the service object is left to ApiClient.
 */
public class CustomerRepositoryImpl implements CustomerRepository {

    @Override
    public Observable<ApiResponse<List<CustomerListEntity>>> getCustomerList(Map<String, Object> params) {
        return ApiClient.createService(CustomerApi.class).listCustomers(params);
    }

    @Override
    public Observable<ApiResponse<AddClientEntity>> addCustomer(Map<String, Object> params) {
        return ApiClient.createService(CustomerApi.class).addCustomer(params);
    }

    @Override
    public Observable<ApiResponse> updateCustomer(Map<String, Object> params) {
        // The raw ApiResponse type declares no payload, so callers of this call and the other
        // raw-typed calls get no typed result data.
        return ApiClient.createService(CustomerApi.class).updateCustomer(params);
    }

    @Override
    public Observable<ApiResponse<CustomerEntity>> getCustomer(Map<String, Object> params) {
        return ApiClient.createService(CustomerApi.class).getCustomer(params);
    }

    @Override
    public Observable<ApiResponse> addCustomerLabel(Map<String, Object> params) {
        return ApiClient.createService(CustomerApi.class).addCustomerLabel(params);
    }

    @Override
    public Observable<ApiResponse<List<FilterItem>>> listCustomerLabels(Map<String, Object> params) {
        return ApiClient.createService(CustomerApi.class).listCustomerLabels(params);
    }

    /**
     * This method and every method after it are not on the CustomerRepository interface, so
     * callers need the concrete type to use them.
     */
    public Observable<ApiResponse<Integer>> getCustomerCount(Map<String, Object> params) {
        return ApiClient.createService(CustomerApi.class).countCustomers(params);
    }

    public Observable<ApiResponse<List<ContactEntity>>> getContactList(Map<String, Object> params) {
        return ApiClient.createService(CustomerApi.class).listContacts(params);
    }

    /**
     * Delegates to CustomerApi.listCustomerFunds, which is the endpoint name to search for when
     * tracing this call.
     */
    public Observable<ApiResponse<List<CustomerFunListEntity>>> getCustomerFunList(Map<String, Object> params) {
        return ApiClient.createService(CustomerApi.class).listCustomerFunds(params);
    }

    public Observable<ApiResponse> deleteCustomerLabel(Map<String, Object> params) {
        return ApiClient.createService(CustomerApi.class).deleteCustomerLabel(params);
    }

    public Observable<ApiResponse<DeliveryAddressEntity>> getDeliveryAddress(Map<String, Object> params) {
        return ApiClient.createService(CustomerApi.class).getDeliveryAddress(params);
    }

    /**
     * Saving is sent to addDeliveryAddress, a separate endpoint from updateDeliveryAddress below.
     * Nothing in the params makes this class choose between them.
     */
    public Observable<ApiResponse> saveDeliveryAddress(Map<String, Object> params) {
        return ApiClient.createService(CustomerApi.class).addDeliveryAddress(params);
    }

    public Observable<ApiResponse<List<MiniCustomerListEntity>>> getMiniCustomerList(Map<String, Object> params) {
        return ApiClient.createService(CustomerApi.class).listMiniCustomers(params);
    }

    /**
     * Returns a list of DeliveryAddressEntity, while getDeliveryAddress above returns a single one
     * from a different endpoint.
     */
    public Observable<ApiResponse<List<DeliveryAddressEntity>>> getDeliveryAddressList(Map<String, Object> params) {
        return ApiClient.createService(CustomerApi.class).listDeliveryAddresses(params);
    }

    public Observable<ApiResponse> updateDeliveryAddress(Map<String, Object> params) {
        return ApiClient.createService(CustomerApi.class).updateDeliveryAddress(params);
    }

    public Observable<ApiResponse> deleteDeliveryAddress(Map<String, Object> params) {
        return ApiClient.createService(CustomerApi.class).deleteDeliveryAddress(params);
    }
}
