/*
 * Maps the customer-side server calls onto Retrofit: labels, customers, contacts, delivery
 * addresses, fund accounts and a count. Each method posts its options map as a form body and
 * returns an RxJava Observable wrapping the parsed ApiResponse, built by Retrofit's RxJava 2 call
 * adapter, which sends the request when subscribed. Reads bind the data to a list or a single
 * entity, and countCustomers binds it to an Integer. The write calls return the raw ApiResponse,
 * except addCustomer, which binds its data to AddClientEntity.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.AddClientEntity;
import com.project.buxiaosheng.Entity.ContactEntity;
import com.project.buxiaosheng.Entity.CustomerEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.CustomerListEntity;
import com.project.buxiaosheng.Entity.DeliveryAddressEntity;
import com.project.buxiaosheng.Entity.MiniCustomerListEntity;
import com.project.buxiaosheng.api2.FilterItem;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CustomerApi {

    //查询客户的标签列表
    @POST("customer_label/list.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<FilterItem>>> listCustomerLabels(@FieldMap Map<String, Object> options);

    //添加客户的标签
    @POST("customer_label/add.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> addCustomerLabel(@FieldMap Map<String, Object> options);

//删除客户的标签
    @POST("customer_label/delLabel.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> deleteCustomerLabel(@FieldMap Map<String, Object> options);

    //客户管理
    //客户列表
    @POST("customer/list.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<CustomerListEntity>>> listCustomers(@FieldMap Map<String, Object> options);

    //简洁的客户列表
    @POST("customer/mini_customer_list.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<MiniCustomerListEntity>>> listMiniCustomers(@FieldMap Map<String, Object> options);

    //客户新增
    @POST("customer/add.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<AddClientEntity>> addCustomer(@FieldMap Map<String, Object> options);

    //客户编辑
    @POST("customer/update.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> updateCustomer(@FieldMap Map<String, Object> options);

    //客户详情
    @POST("customer/detail.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<CustomerEntity>> getCustomer(@FieldMap Map<String, Object> options);

    /**
     * Posts to customer/customer_contact.do and binds the reply's data to a list of ContactEntity.
     */
    @POST("customer/customer_contact.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<ContactEntity>>> listContacts(@FieldMap Map<String, Object> options);

    /**
     * Reads the list of delivery addresses from cusAdd/query_cusAdd_list.do. getDeliveryAddress
     * below uses the same DeliveryAddressEntity for a single record.
     */
    @POST("cusAdd/query_cusAdd_list.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<DeliveryAddressEntity>>> listDeliveryAddresses(@FieldMap Map<String, Object> options);

    //修改收货地址信息
    @POST("cusAdd/update_cusAdd.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> updateDeliveryAddress(@FieldMap Map<String, Object> options);

    //删除收货地址
    @POST("cusAdd/update_del_cusAdd.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> deleteDeliveryAddress(@FieldMap Map<String, Object> options);

    //添加收货地址
    @POST("cusAdd/insert_cusAdd.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse> addDeliveryAddress(@FieldMap Map<String, Object> options);


    //查询一个收货地址的详情
    @POST("cusAdd/get_cusAdd_detail.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<DeliveryAddressEntity>> getDeliveryAddress(@FieldMap Map<String, Object> options);

    //客户基金账户管理
    @POST("customer/customer_list.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<CustomerFunListEntity>>> listCustomerFunds(@FieldMap Map<String, Object> options);

    /**
     * The data type is a boxed Integer, so a caller that unboxes it needs the value to be
     * non-null.
     */
    @POST("customer/count.do")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<Integer>> countCustomers(@FieldMap Map<String, Object> options);
}
