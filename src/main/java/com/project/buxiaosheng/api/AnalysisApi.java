/*
 * Declares the Retrofit endpoints behind the report and conversion-rate analysis screens. Each
 * method posts its map as form fields and yields an RxJava Observable of the ApiResponse wrapper
 * around the named entity. Paths fall under two prefixes, data_report and finance_rate, and are
 * resolved against the base URL the Retrofit instance was built with. Several screens pair a list
 * call with a total call that takes its own filter map. Many product, customer and colour
 * breakdowns share ProductCustomerColorEntity as their row type. No request is sent until the
 * returned Observable is subscribed, and each new subscription sends it again.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.ColorCardConversionEntity;
import com.project.buxiaosheng.Entity.ColorConversionDetailEntity;
import com.project.buxiaosheng.Entity.ColorRateIndexEntity;
import com.project.buxiaosheng.Entity.CusAgingDetailEntity;
import com.project.buxiaosheng.Entity.CusAgingEntity;
import com.project.buxiaosheng.Entity.CustomerAnalysisEntity;
import com.project.buxiaosheng.Entity.CustomerAnalysisRateListEntity;
import com.project.buxiaosheng.Entity.FundAnalysisEntity;
import com.project.buxiaosheng.Entity.PrincipalAnalysisEntity;
import com.project.buxiaosheng.Entity.PrincipalDetailAnalysisEntity;
import com.project.buxiaosheng.Entity.ProductAnalysisDetailEntity;
import com.project.buxiaosheng.Entity.ProductAnalysisEntity;
import com.project.buxiaosheng.Entity.ProductCustomerColorEntity;
import com.project.buxiaosheng.Entity.ProductCustomerOrColorTotalEntity;
import com.project.buxiaosheng.Entity.ProfitAnalysisDetailEntity;
import com.project.buxiaosheng.Entity.SalerAnalysisEntity;
import com.project.buxiaosheng.Entity.SalespersonAnalysisEntity;
import com.project.buxiaosheng.Entity.StockCostEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit implements this interface at runtime through create(AnalysisApi.class). The paths have
 * no leading slash, so they keep the base URL's path segment; that only works when the base ends
 * in '/', as the ones in BaseUrls do.
 */
public interface AnalysisApi {
    @POST("data_report/productCustomerOrColorAnalysis.do")
    @FormUrlEncoded
    Observable<ApiResponse<List<ProductCustomerColorEntity>>> getProductCustomerOrColorAnalysis(@FieldMap Map<String, Object> map);


    @POST("data_report/product_analysis.do")
    @FormUrlEncoded
    Observable<ApiResponse<List<ProductAnalysisEntity>>> getProductAnalysis(@FieldMap Map<String, Object> p);


    /**
     * Answers with one FundAnalysisEntity rather than a list, so the observer receives a single
     * summary object per request.
     */
    @POST("data_report/fund_analysis.do")
    @FormUrlEncoded
    Observable<ApiResponse<FundAnalysisEntity>> getFundAnalysis(@FieldMap Map<String, Object> p);

    @POST("data_report/cusAgingAnalysis.do")
    @FormUrlEncoded
    Observable<ApiResponse<CusAgingEntity>> getCusAgingAnalysis(@FieldMap Map<String, Object> p);

    /**
     * Differs from getCusAgingAnalysis only in its path and in decoding the body as
     * CusAgingDetailEntity instead of CusAgingEntity.
     */
    @POST("data_report/cusAgingAnalysisByTime.do")
    @FormUrlEncoded
    Observable<ApiResponse<CusAgingDetailEntity>> getCusAgingAnalysisByTime(@FieldMap Map<String, Object> p);

    /**
     * Uses a different path from getProductCustomerOrColorAnalysis, though both decode to the same
     * list type, so choose by path, not by result type.
     */
    @POST("data_report/productCustomerColorAnalysis.do")
    @FormUrlEncoded
    Observable<ApiResponse<List<ProductCustomerColorEntity>>> getProductCustomerColorAnalysis(@FieldMap Map<String, Object> p);

    @POST("data_report/profit_analysis_detail.do")
    @FormUrlEncoded
    Observable<ApiResponse<ProfitAnalysisDetailEntity>> getProfitAnalysisDetail(@FieldMap Map<String, Object> p);

    @POST("data_report/house_cost.do")
    @FormUrlEncoded
    Observable<ApiResponse<StockCostEntity>> getHouseCost(@FieldMap Map<String, Object> p);

    @POST("finance_rate/salesperson_analysis_rate_List.do")
    @FormUrlEncoded
    Observable<ApiResponse<List<SalespersonAnalysisEntity>>> getSalespersonAnalysisRateList(@FieldMap Map<String, Object> p);


    @POST("finance_rate/salesperson_analysis_rate_info.do")
    @FormUrlEncoded
    Observable<ApiResponse<List<SalerAnalysisEntity>>> getSalespersonAnalysisRateInfo(@FieldMap Map<String, Object> p);

    /**
     * The same path is also declared by getSalespersonRateTotalDetail below; this method decodes
     * the body as ProductCustomerOrColorTotalEntity.
     */
    @POST("finance_rate/salesperson_analysis_rate_total.do")
    @FormUrlEncoded
    Observable<ApiResponse<ProductCustomerOrColorTotalEntity>> getSalespersonRateTotal(@FieldMap Map<String, Object> p);


    @POST("finance_rate/customer_analysis_rate_list.do")
    @FormUrlEncoded
    Observable<ApiResponse<List<CustomerAnalysisRateListEntity>>> getCustomerAnalysisRateList(@FieldMap Map<String, Object> p);

    @POST("finance_rate/color_conversion_detail.do")
    @FormUrlEncoded
    Observable<ApiResponse<ColorConversionDetailEntity>> getColorConversionDetail(@FieldMap Map<String, Object> p);

    @POST("finance_rate/customer_conversion_detail.do")
    @FormUrlEncoded
    Observable<ApiResponse<ColorConversionDetailEntity>> getCustomerConversionDetail(@FieldMap Map<String, Object> map);

    /**
     * Each element is the nested ProductSheetListBean class of ColorRateIndexEntity rather than a
     * standalone entity.
     */
    @POST("finance_rate/product_color_rate_list.do")
    @FormUrlEncoded
    Observable<ApiResponse<List<ColorRateIndexEntity.ProductSheetListBean>>> getProductColorRateList(@FieldMap Map<String, Object> p);


    /**
     * Posts to the same path as getSalespersonRateTotal; the only difference is that the body is
     * mapped into ColorConversionDetailEntity.
     */
    @POST("finance_rate/salesperson_analysis_rate_total.do")
    @FormUrlEncoded
    Observable<ApiResponse<ColorConversionDetailEntity>> getSalespersonRateTotalDetail(@FieldMap Map<String, Object> p);

    @POST("finance_rate/customer_analysis_rate_total.do")
    @FormUrlEncoded
    Observable<ApiResponse<ProductCustomerOrColorTotalEntity>> getCustomerAnalysisRateTotal(@FieldMap Map<String, Object> p);

    @POST("finance_rate/person_charge_analysis_rate_List.do")
    @FormUrlEncoded
    Observable<ApiResponse<List<PrincipalDetailAnalysisEntity>>> getPersonChargeAnalysisRateList(@FieldMap Map<String, Object> p);

    @POST("finance_rate/person_charge_analysis_rate_total.do")
    @FormUrlEncoded
    Observable<ApiResponse<ProductCustomerOrColorTotalEntity>> getPersonChargeAnalysisRateTotal(@FieldMap Map<String, Object> p);

    @POST("finance_rate/person_charge_analysis_rate_info.do")
    @FormUrlEncoded
    Observable<ApiResponse<List<PrincipalAnalysisEntity>>> getPersonChargeAnalysisRateInfo(@FieldMap Map<String, Object> p);


    /**
     * The salesperson product and product-colour breakdowns return the shared
     * ProductCustomerColorEntity rows, so one adapter type can display either result.
     */
    @POST("finance_rate/salespersonProductColor.do")
    @FormUrlEncoded
    Observable<ApiResponse<List<ProductCustomerColorEntity>>> getSalespersonProductColor(@FieldMap Map<String, Object> p);

    @POST("finance_rate/salespersonProduct.do")
    @FormUrlEncoded
    Observable<ApiResponse<List<ProductCustomerColorEntity>>> getSalespersonProduct(@FieldMap Map<String, Object> p);

    @POST("finance_rate/customer_analysis_rate_info.do")
    @FormUrlEncoded
    Observable<ApiResponse<List<CustomerAnalysisEntity>>> getCustomerAnalysisRateInfo(@FieldMap Map<String, Object> p);

    @POST("data_report/productCustomerOrColorTotal.do")
    @FormUrlEncoded
    Observable<ApiResponse<ProductCustomerOrColorTotalEntity>>  getProductCustomerOrColorTotal(@FieldMap Map<String, Object> p);

    /**
     * The product analysis list and its total come from separate paths, so a screen showing both
     * issues two requests, one per Observable.
     */
    @POST("data_report/product_analysis_list.do")
    @FormUrlEncoded
    Observable<ApiResponse<List<ProductAnalysisDetailEntity>>>  getProductAnalysisList(@FieldMap Map<String, Object> p);

    @POST("data_report/product_analysis_total.do")
    @FormUrlEncoded
    Observable<ApiResponse<ColorConversionDetailEntity>>  getProductAnalysisTotal(@FieldMap Map<String, Object> p);


    @POST("finance_rate/customerProductColorList.do")
    @FormUrlEncoded
    Observable<ApiResponse<List<ProductCustomerColorEntity>>> getCustomerProductColorList(@FieldMap Map<String, Object> p);

    @POST("finance_rate/customerProductList.do")
    @FormUrlEncoded
    Observable<ApiResponse<List<ProductCustomerColorEntity>>> getCustomerProductList(@FieldMap Map<String, Object> p);


    /**
     * Each element is the nested CustomerPanelListBean class of ColorRateIndexEntity, a different
     * nested type from the one getProductColorRateList returns.
     */
    @POST("finance_rate/customer_color_rate_list.do")
    @FormUrlEncoded
    Observable<ApiResponse<List<ColorRateIndexEntity.CustomerPanelListBean>>> getCustomerColorRateList(@FieldMap Map<String, Object> p);

    @POST("finance_rate/color_rate_info.do")
    @FormUrlEncoded
    Observable<ApiResponse<ColorCardConversionEntity>> getColorRateInfo(@FieldMap Map<String, Object> m);

    @POST("finance_rate/personChargeProduct.do")
    @FormUrlEncoded
    Observable<ApiResponse<List<ProductCustomerColorEntity>>> getPersonChargeProduct(@FieldMap Map<String, Object> p);

    @POST("finance_rate/personChargeColor.do")
    @FormUrlEncoded
    Observable<ApiResponse<List<ProductCustomerColorEntity>>> getPersonChargeColor(@FieldMap Map<String, Object> p);

    /**
     * Returns a whole ColorRateIndexEntity, the outer type whose nested beans the two rate-list
     * calls above return on their own.
     */
    @POST("finance_rate/color_index.do")
    @FormUrlEncoded
    Observable<ApiResponse<ColorRateIndexEntity>> getColorIndex(@FieldMap Map<String, Object> p);
}
