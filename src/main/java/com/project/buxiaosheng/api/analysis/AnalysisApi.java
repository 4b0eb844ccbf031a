/*
 * Wraps the analysis endpoints of the service interface com.project.buxiaosheng.api.AnalysisApi so
 * that screens call a plain method with a parameter map and get back an RxJava Observable of
 * ApiResponse carrying a typed result. Every method takes one path: it asks
 * ApiClient.createService for a service of that interface, calls one service method with the
 * caller's map passed straight through, and returns that Observable. The class has no fields, so
 * calls share no state and need no order. Public names often differ from the service methods they
 * reach, and several public methods reach the same service method.
 */
package com.project.buxiaosheng.api.analysis;

import io.reactivex.Observable;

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
import com.project.buxiaosheng.network.ApiClient;

import java.util.List;
import java.util.Map;

/**
 * 数据分析相关API
 */
public class AnalysisApi {

    /**
     * The service interface is written with its full package name because the simple name
     * AnalysisApi inside this class means this class itself, which lacks the service methods;
     * every method below does the same.
     */
    public Observable<ApiResponse<ProfitAnalysisDetailEntity>> getProfitAnalysisDetail(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getProfitAnalysisDetail(params);
    }

    /**
     * The public name and the service method differ here: getSalerAnalysis forwards to
     * getSalespersonAnalysisRateInfo. Callers rely on the public name, so renaming either side needs the other
     * checked.
     */
    public Observable<ApiResponse<List<SalerAnalysisEntity>>> getSalerAnalysis(Map<String, Object> params){
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getSalespersonAnalysisRateInfo(params);
    }

    /**
     * Despite its name this reaches getSalespersonRateTotal, not the service's
     * getProductCustomerOrColorTotal, which getProductCustomerOrColorSummary and
     * getProductCustomerOrColorTotalSummary use instead.
     */
    public Observable<ApiResponse<ProductCustomerOrColorTotalEntity>> getProductCustomerOrColorTotal(Map<String, Object> params){
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getSalespersonRateTotal(params);
    }

    /**
     * Reaches getSalespersonProductColor; seven other methods in this class also return lists of
     * ProductCustomerColorEntity, so a change to that entity affects all of them.
     */
    public Observable<ApiResponse<List<ProductCustomerColorEntity>>> getProductCustomerColorList(Map<String, Object> params){
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getSalespersonProductColor(params);
    }

    /**
     * Reaches getSalespersonAnalysisRateList and returns SalespersonAnalysisEntity items, a
     * different element type from the SalerAnalysisEntity list returned by getSalerAnalysis.
     */
    public Observable<ApiResponse<List<SalespersonAnalysisEntity>>> getSalespersonAnalysis(Map<String, Object> params){
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getSalespersonAnalysisRateList(params);
    }

    /**
     * Reaches getColorConversionDetail, the same service method as getColorConversionInfo below,
     * so both issue the same service call for a given map.
     */
    public Observable<ApiResponse<ColorConversionDetailEntity>> getColorConversionDetail(Map<String, Object> params){
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getColorConversionDetail(params);
    }

    /**
     * Reaches getCustomerProductColorList, shared with getProductCustomerColorItems;
     * getProductCustomerColorGroups uses the separate getCustomerProductList.
     */
    public Observable<ApiResponse<List<ProductCustomerColorEntity>>> getProductCustomerColorDetails(Map<String, Object> params){
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getCustomerProductColorList(params);
    }

    public Observable<ApiResponse<ColorConversionDetailEntity>> getColorConversionInfo(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getColorConversionDetail(params);
    }

    /**
     * Reaches getColorIndex; the nested CustomerPanelListBean and ProductSheetListBean types of
     * ColorRateIndexEntity are also the element types of getCustomerPanelList and
     * getProductSheetList, so this index and those lists share item shapes.
     */
    public Observable<ApiResponse<ColorRateIndexEntity>> getColorRateIndex(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getColorIndex(params);
    }

    /**
     * Forwards to getColorRateInfo.
     */
    public Observable<ApiResponse<ColorCardConversionEntity>> getColorCardConversion(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getColorRateInfo(params);
    }

    /**
     * Reaches getCusAgingAnalysis; getCusAgingDetail below reaches getCusAgingAnalysisByTime and
     * returns the separate CusAgingDetailEntity type.
     */
    public Observable<ApiResponse<CusAgingEntity>> getCusAging(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getCusAgingAnalysis(params);
    }

    public Observable<ApiResponse<CusAgingDetailEntity>> getCusAgingDetail(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getCusAgingAnalysisByTime(params);
    }

    /**
     * Reaches getCustomerAnalysisRateInfo and returns CustomerAnalysisEntity items, while
     * getCustomerAnalysisRateList below returns CustomerAnalysisRateListEntity items.
     */
    public Observable<ApiResponse<List<CustomerAnalysisEntity>>> getCustomerAnalysis(Map<String, Object> params){
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getCustomerAnalysisRateInfo(params);
    }

    public Observable<ApiResponse<List<CustomerAnalysisRateListEntity>>> getCustomerAnalysisRateList(Map<String, Object> params){
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getCustomerAnalysisRateList(params);
    }

    /**
     * Uses the service's getProductCustomerOrColorTotal, the same service method as
     * getProductCustomerOrColorTotalSummary at the end of the class.
     */
    public Observable<ApiResponse<ProductCustomerOrColorTotalEntity>> getProductCustomerOrColorSummary(Map<String, Object> params){
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getProductCustomerOrColorTotal(params);
    }

    public Observable<ApiResponse<List<ColorRateIndexEntity.CustomerPanelListBean>>> getCustomerPanelList(Map<String, Object> params){
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getCustomerColorRateList(params);
    }

    /**
     * Returns the same ColorConversionDetailEntity type as getColorConversionDetail, but from the
     * separate service method getCustomerConversionDetail.
     */
    public Observable<ApiResponse<ColorConversionDetailEntity>> getColorConversionRecord(Map<String, Object> params){
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getCustomerConversionDetail(params);
    }

    public Observable<ApiResponse<List<ProductCustomerColorEntity>>> getProductCustomerColorItems(Map<String, Object> params){
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getCustomerProductColorList(params);
    }

    public Observable<ApiResponse<List<ProductCustomerColorEntity>>> getProductCustomerColorGroups(Map<String, Object> params){
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getCustomerProductList(params);
    }

    public Observable<ApiResponse<FundAnalysisEntity>> getFundAnalysis(Map<String, Object> params){
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getFundAnalysis(params);
    }

    /**
     * Reaches getHouseCost; the public name says stock and the service name says house, so search
     * for both when tracing this call.
     */
    public Observable<ApiResponse<StockCostEntity>> getStockCost(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getHouseCost(params);
    }

    /**
     * Forwards to getPersonChargeAnalysisRateInfo; the detail method below uses
     * getPersonChargeAnalysisRateList.
     */
    public Observable<ApiResponse<List<PrincipalAnalysisEntity>>> getPrincipalAnalysis(Map<String, Object> params){
        // Element type is PrincipalAnalysisEntity, while the detail call returns
        // PrincipalDetailAnalysisEntity items.
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getPersonChargeAnalysisRateInfo(params);
    }

    public Observable<ApiResponse<List<PrincipalDetailAnalysisEntity>>> getPrincipalDetailAnalysis(Map<String, Object> params){
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getPersonChargeAnalysisRateList(params);
    }

    /**
     * Reaches getCustomerAnalysisRateTotal and returns ProductCustomerOrColorTotalEntity, the same
     * total type returned by the salesperson and product-customer-colour total calls.
     */
    public Observable<ApiResponse<ProductCustomerOrColorTotalEntity>> getProductCustomerOrColorTotalReport(Map<String, Object> params){
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getCustomerAnalysisRateTotal(params);
    }

    /**
     * This method and the summary list below both reach person-in-charge service methods,
     * getPersonChargeColor and getPersonChargeProduct, despite their product-customer-colour
     * names.
     */
    public Observable<ApiResponse<List<ProductCustomerColorEntity>>> getProductCustomerColorRanking(Map<String, Object> params){
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getPersonChargeColor(params);
    }

    public Observable<ApiResponse<List<ProductCustomerColorEntity>>> getProductCustomerColorSummaryList(Map<String, Object> params){
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getPersonChargeProduct(params);
    }

    public Observable<ApiResponse<List<ProductAnalysisEntity>>> getProductAnalysis(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getProductAnalysis(params);
    }

    /**
     * Reaches getProductAnalysisList rather than a service method named for details.
     */
    public Observable<ApiResponse<List<ProductAnalysisDetailEntity>>> getProductAnalysisDetail(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getProductAnalysisList(params);
    }

    /**
     * Typed as ColorConversionDetailEntity, the response class of the colour conversion calls, so
     * a change to that entity also changes what this product total returns.
     */
    public Observable<ApiResponse<ColorConversionDetailEntity>> getProductAnalysisTotal(Map<String, Object> params){
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getProductAnalysisTotal(params);
    }

    /**
     * Reaches getProductColorRateList and returns the ProductSheetListBean items nested in
     * ColorRateIndexEntity.
     */
    public Observable<ApiResponse<List<ColorRateIndexEntity.ProductSheetListBean>>> getProductSheetList(Map<String, Object> params) {
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getProductColorRateList(params);
    }

    /**
     * This method and getProductCustomerColorBatch below reach two distinct service methods,
     * getProductCustomerColorAnalysis and getProductCustomerOrColorAnalysis, whose names differ
     * only by Or.
     */
    public Observable<ApiResponse<List<ProductCustomerColorEntity>>> getProductCustomerColorSet(Map<String, Object> params){
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getProductCustomerColorAnalysis(params);
    }

    public Observable<ApiResponse<List<ProductCustomerColorEntity>>> getProductCustomerColorBatch(Map<String, Object> params){
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getProductCustomerOrColorAnalysis(params);
    }

    public Observable<ApiResponse<ProductCustomerOrColorTotalEntity>> getProductCustomerOrColorTotalSummary(Map<String, Object> params){
        return ApiClient.createService(com.project.buxiaosheng.api.AnalysisApi.class).getProductCustomerOrColorTotal(params);
    }

}
