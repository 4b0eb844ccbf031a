package com.project.buxiaosheng.order;

import c.a.l;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.CreateOrderEntity;

import java.util.Map;

/**
 * Contract for order creation. Only getCreateOrder is declared, so any other OrderApiImpl method
 * can be reached only through the concrete class.
 */
public interface OrderApi {

    l<ApiResponse<CreateOrderEntity>> getCreateOrder(Map<String, Object> map);

}
