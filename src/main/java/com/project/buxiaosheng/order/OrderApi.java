package com.project.buxiaosheng.order;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.CreateOrderEntity;

import java.util.Map;

/**
 * Contract for order creation. Only createOrder is declared, so any other OrderApiImpl method
 * can be reached only through the concrete class.
 */
public interface OrderApi {

    Observable<ApiResponse<CreateOrderEntity>> createOrder(Map<String, Object> map);

}
