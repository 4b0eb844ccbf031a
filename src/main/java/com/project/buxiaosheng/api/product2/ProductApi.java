package com.project.buxiaosheng.api.product2;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.api2.FilterItem;

import java.util.List;
import java.util.Map;

//客户产品
public interface ProductApi {
    //产品分组列表
    Observable<ApiResponse<List<FilterItem>>> listProductGroups(Map<String, Object> params);

    //新页面的产品
    Observable<ApiResponse<List<FunProductListEntity>>> searchProductList(Map<String, Object> params);

}
