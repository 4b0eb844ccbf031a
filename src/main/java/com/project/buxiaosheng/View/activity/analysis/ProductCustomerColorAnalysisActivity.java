/*
 * Shows sales analysis for one product narrowed to either a customer or a color: a summary header
 * plus a paged list of the other side (colors bought by that customer, or customers who bought
 * that color). initData reads the product, the customer or color, the shop, the order type and the
 * date range from the launching intent. It then sets up the adapter and fires loadTotal and
 * loadList. The date, filter and search actions write the shared fields (startDate, endDate,
 * singleType, companyShopId, searchName), reset pageNo to 1 and reload. loadList replaces the list
 * on page 1 and appends later pages, and tapping a row opens SalesStatisticalActivity carrying the
 * current filters plus that row's id and name.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ProductCustomerColorEntity;
import com.project.buxiaosheng.Entity.ProductCustomerOrColorTotalEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.SalesStatisticalActivity;
import com.project.buxiaosheng.View.adapter.ProductInfoAnalysisAdapter;
import com.project.buxiaosheng.View.pop.FilterPopup4;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api.analysis.AnalysisApi;
import com.project.buxiaosheng.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 这个页面是展示款式颜色分析界面
 */

public class ProductCustomerColorAnalysisActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.tv_sale_total)
    TextView tvSaleTotal;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_profit)
    TextView tvProfit;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_maori)
    View llMaori;
    @BindView(R.id.tv_maori)
    TextView tvMaori;

    /**
     * Current date selection, handed to DatePopup and DateFilterPopup so they open showing it; the
     * result popup replaces this list object itself rather than refilling it.
     */
    private List<String> dateList = new ArrayList<>();
    /**
     * Empty (or null, when the intent lacks the extra) means no date bound; loadList and loadTotal
     * then leave the date parameter out entirely.
     */
    private String startDate = "", endDate = "";
    private String searchName = "";
    /**
     * 1-based page requested by loadList; page 1 replaces the rows, higher pages append, and a
     * failed load steps it back by one.
     */
    private int pageNo = 1;
    /**
     * 0 means no specific shop; the value is passed to buildParamsForShop on every request and
     * forwarded to SalesStatisticalActivity.
     */
    private int companyShopId = 0;//门店的id，

    private int productType;//分析类型，3 时按颜色查询，否则按客户查询
    private int productId;//产品的id
    private String companyShopName = "";
    /**
     * Backing list shared with the adapter, mutated in place so notifyDataSetChanged sees the
     * change; openSalesStatistical indexes it by click position.
     */
    private List<ProductCustomerColorEntity> entities = new ArrayList<>();
    private ProductInfoAnalysisAdapter productAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_customer_color_analysis;
    }

    /**
     * -1 means no order-type filter, in which case both requests omit singleType.
     */
    private int singleType = -1;

    // 页面载入后展现的操作
    @Override
    protected void initData() {
        // 设置标题内容
        if (getIntent().getIntExtra("type", 0) == 0) {
            tvTitle.setText(String.format("%s - %s", getIntent().getStringExtra("productName"), getIntent().getStringExtra("customerName")));
            tvOne.setText("颜色");
        } else {
            tvTitle.setText(String.format("%s - %s", getIntent().getStringExtra("productName"), getIntent().getStringExtra("colorName")));
            tvOne.setText("客户");
        }

        // 从上一级页面获取订单类型
        singleType = getIntent().getIntExtra("singleType", -1);

        // 从上一级页面获取查询门店
        companyShopId = getIntent().getIntExtra("companyShopId", 0);
        // 如果刚开始没有选择门店，则默认展现自己的门店，并且自己不是总店账号
        if (companyShopId == 0 && UserManager.getInstance().getRoleType(this) != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }

        // Used only to forward to SalesStatisticalActivity; stays null if the extra is absent.
        companyShopName = getIntent().getStringExtra("companyShopName");
        // 通过跳转来源界面获取当前产品类型
        productType = getIntent().getIntExtra("type", 0) == 0 ? 2 : 3;
        productId = getIntent().getIntExtra("productId", 0);

        // 设置日期控件中显示的文本内容
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        // The label only changes when both bounds arrive; equal bounds show one date, otherwise
        // "start 至 end". If either bound is missing, the layout's own text stays.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            if (startDate.equals(endDate)) {
                tvTime.setText(startDate);
            } else {
                tvTime.setText(String.format("%s 至 %s", startDate, endDate));
            }
        }

        // 初始化列表适配器
        productAdapter = new ProductInfoAnalysisAdapter(entities);
        // The adapter must be attached to rvList before the load-more listener that takes rvList
        // is registered.
        productAdapter.bindToRecyclerView(rvList);
        // 加载更多的展示
        productAdapter.setOnLoadMoreListener(() -> loadNextPage(), rvList);
        // 页面的item点击监听事件
        productAdapter.setOnItemClickListener((adapter, view, position) -> openSalesStatistical(adapter, view, position));
        etSearch.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));

        // 设置毛利额和毛利率展示
        llMaori.setVisibility(UserManager.getInstance().getRoleType(this) == 1 ? View.VISIBLE : View.GONE);
        tvMaori.setVisibility(UserManager.getInstance().getRoleType(this) == 1 ? View.VISIBLE : View.GONE);

        // The two requests run independently, so the header and the list may arrive in either
        // order.
        loadTotal();

        loadList();
    }


    // 点击监听
    @OnClick({R.id.iv_back, R.id.ll_date, R.id.tv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.ll_date:
                // Passing dateList lets the picker start from the current selection.
                DatePopup datePopup = new DatePopup(this, dateList);
                datePopup.showAsDropDown(toolbar);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> result) {
                        // The list is cleared before copying. A null result removes both bounds
                        // and shows "全部". A result with 3 or more dates shows a toast and returns
                        // without reloading, by which point dateList is already empty.
                        dateList.clear();
                        if (result != null) {
                            dateList.addAll(result);
                            // One date, e.g. [A], becomes start = end = A; two dates [A, B] give
                            // start A and end B.
                            if (result.size() == 1) {
                                startDate = result.get(0);
                                endDate = result.get(0);
                                tvTime.setText(result.get(0));
                            } else if (result.size() == 2){
                                startDate = result.get(0);
                                endDate = result.get(1);
                                tvTime.setText(String.format("%s 至 %s", result.get(0), result.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        // Reset to page 1 so the next response replaces the list instead of
                        // appending. The summary is reloaded as well.
                        pageNo = 1;
                        loadList();
                        loadTotal();
                    }

                    @Override
                    public void onCleared() {
                        // Swaps the picker for a result popup; edits made there update dates and
                        // label and reload the list and summary.
                        runOnUiThread(() -> showResultPopup(datePopup));
                    }

                    // The picker is dismissed first, so only the result popup stays over the
                    // toolbar; it receives the same dateList.
                    private void showResultPopup(DatePopup datePopup) {
                        datePopup.dismiss();
                        DateFilterPopup resultPopup = new DateFilterPopup(activityContext, dateList);
                        resultPopup.showAsDropDown(toolbar);
                        resultPopup.setOnResultListener(result -> {
                            // The label comes from formatDateRange. A single date sets start equal
                            // to end, two dates set a range, and any other count (such as an empty
                            // list) drops both bounds.
                            dateList = result;
                            tvTime.setText(DateUtils.getInstance().formatDateRange(dateList));
                            if (result.size() == 1){
                                startDate = result.get(0);
                                endDate = startDate;
                            } else if (result.size() == 2){
                                startDate = result.get(0);
                                endDate = result.get(1);
                            } else {
                                startDate = "";
                                endDate = "";
                            }
                            pageNo = 1;
                            loadList();
                            loadTotal();
                        });
                    }
                });
                break;
            case R.id.tv_filter:
                // The popup opens with the current order type and shop; both reset and confirm
                // reload from page 1.
                FilterPopup4 filterPopup = new FilterPopup4(this, singleType, companyShopId);
                filterPopup.showAtGravity(rootView, Gravity.END);
                filterPopup.setOnResetClickListener(() -> resetFilter());
                // The lambda parameters shadow the fields of the same name, and applyFilter copies
                // them into the fields.
                filterPopup.setOnConfirmClickListener((singleType, companyShopId) -> applyFilter(singleType, companyShopId));
                break;
        }
    }


    // 加载列表数据
    private void loadList() {
        // productId, pageNo, pageSize 15, productType and searchName are always sent, while the
        // dates and singleType are sent only when set.
        Map<String, Object> paramsMap = new HashMap<>();
        if (!TextUtils.isEmpty(startDate)) {
            paramsMap.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            paramsMap.put("endDate", endDate);
        }
        if (singleType != -1) {
            paramsMap.put("singleType", singleType);
        }
        paramsMap.put("productId", productId);
        paramsMap.put("pageNo", pageNo);
        paramsMap.put("pageSize", 15);
        paramsMap.put("productType", productType);
        paramsMap.put("searchName", searchName);
        // Reads colorId or customerId straight from the intent, defaulting to 0 when the extra is
        // missing.
        if (productType == 3) {
            // 颜色id
            paramsMap.put("colorId", getIntent().getIntExtra("colorId", 0));
        } else {
            paramsMap.put("customerId", getIntent().getIntExtra("customerId", 0));
        }

        // 按门店组装请求参数
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParamsForShop(this, paramsMap, companyShopId);

        compositeDisposable.add(new AnalysisApi()
                .getProductCustomerColorSet(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    if (pageNo > 1) {
                        pageNo--;
                        productAdapter.loadMoreFail();
                    }
                })
                .subscribe(new ResponseObserver<ApiResponse<List<ProductCustomerColorEntity>>>(this) {

                    @Override
                    public void onSuccess(ApiResponse<List<ProductCustomerColorEntity>> response) {
                        if (response.getCode() == 200) {
                            // Page 1 clears old rows first, so a reload after a filter change does
                            // not keep stale entries.
                            if (pageNo == 1 && entities.size() > 0) {
                                entities.clear();
                            }

                            entities.addAll(response.getData());
                            productAdapter.notifyDataSetChanged();

                            // Fewer than 15 rows marks the last page and stops load-more. Exactly
                            // 15 keeps it enabled, so 30 rows in total takes a third request that
                            // returns 0 rows before loading ends.
                            if (response.getData().size() < 15) {
                                productAdapter.loadMoreEnd();
                            } else {
                                productAdapter.loadMoreComplete();
                            }
                        } else {
                            // A non-200 code rolls the page back the same way as a transport
                            // error, then shows the server's message.
                            if (pageNo > 1) {
                                pageNo--;
                                productAdapter.loadMoreFail();
                            }
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    // 加载头部数据展示
    private void loadTotal() {
        // Uses the same filters as loadList but without paging. The search text is read from
        // etSearch at call time, not from searchName.
        Map<String, Object> paramsMap = new HashMap<>();

        if (singleType != -1) {
            paramsMap.put("singleType", singleType);
        }
        paramsMap.put("searchName", etSearch.getText().toString());
        if (!TextUtils.isEmpty(startDate)) {
            paramsMap.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            paramsMap.put("endDate", endDate);
        }
        paramsMap.put("productId", getIntent().getIntExtra("productId", 0));
        paramsMap.put("productType", productType);
        if (productType == 3) {
            // 颜色id
            paramsMap.put("colorId", getIntent().getIntExtra("colorId", 0));
        } else {
            paramsMap.put("customerId", getIntent().getIntExtra("customerId", 0));
        }

        // 按门店组装请求参数
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParamsForShop(this, paramsMap, companyShopId);

        compositeDisposable.add(new AnalysisApi()
                .getProductCustomerOrColorTotalSummary(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<ProductCustomerOrColorTotalEntity>>(this) {

                    @Override
                    public void onSuccess(ApiResponse<ProductCustomerOrColorTotalEntity> response) {
                        if (response.getCode() == 200) {
                            // 填充数据
                            tvSaleNum.setText(response.getData().getTotalSales());
                            tvSaleTotal.setText(String.format("条数%s", response.getData().getSalesTotal()));
                            tvMoney.setText(response.getData().getTotalSaleAmount());
                            tvProfit.setText(response.getData().getTotalMaori());
                            // "%%" produces a literal percent sign after the rate value.
                            tvRate.setText(String.format("盈利率%s%%", response.getData().getSumRate()));
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    // 加载下一页
    private void loadNextPage() {
        // Page advances before the request; a failed response steps pageNo back.
        pageNo++;
        loadList();
    }

    // 打开销售统计界面
    private void openSalesStatistical(BaseQuickAdapter adapter, View view, int position) {
        // Ids are put as long extras, cast from the int values held here.
        Intent intent = new Intent(activityContext, SalesStatisticalActivity.class);
        intent.putExtra("refresh",true);
        intent.putExtra("productName",getIntent().getStringExtra("productName"));
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("productId", (long) productId);
        intent.putExtra("companyShopId",companyShopId);
        intent.putExtra("companyShopName",companyShopName);
        intent.putExtra("singleType",singleType);

        // For type 0 the clicked row supplies the color id and name, and the customer comes from
        // the intent. Otherwise the row supplies the customer, and the color comes from the
        // intent.
        if (getIntent().getIntExtra("type", 0) == 0){
            intent.putExtra("colorId",(long)entities.get(position).getColorId());
            intent.putExtra("customerId",(long)getIntent().getIntExtra("customerId",0));
            intent.putExtra("colorName",entities.get(position).getName());
            intent.putExtra("customerName",getIntent().getStringExtra("customerName"));
        } else {
            intent.putExtra("colorId",(long)getIntent().getIntExtra("colorId",0));
            intent.putExtra("customerName",entities.get(position).getName());
            intent.putExtra("colorName",getIntent().getStringExtra("colorName"));
            intent.putExtra("customerId",(long) entities.get(position).getCustomerId());
        }
        startPage(intent);
    }

    // 搜索框回车搜索
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is handled: it stores the text, resets to page 1 and reloads
        // the list, then returns true to consume the event. Other actions return false so the
        // editor keeps its default handling.
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            searchName = etSearch.getText().toString();
            pageNo = 1;
            loadList();
            return true;
        }
        return false;
    }

    // 重置筛选条件
    private void resetFilter() {
        // Non-role-1 users fall back to their own shop, while role 1 returns to 0 (no specific
        // shop).
        if (UserManager.getInstance().getRoleType(this) != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        } else {
            companyShopId = 0;
        }
        singleType = -1;
        pageNo = 1;

        loadList();
        loadTotal();
    }

    // 应用筛选条件
    private void applyFilter(int singleType, int companyShopId) {
        // 设置值给这个类变量
        this.companyShopId = companyShopId;
        this.singleType = singleType;
        // 刷新页面，加载新条件下的列表和统计数据
        pageNo = 1;

        loadList();
        loadTotal();
    }

}
