/*
 * Shows one customer's sales for one product, broken down by colour, as a paged list under a block
 * of summary totals. initData reads the filters (dates, customer, product, shop, singleType) from
 * the Intent and then calls loadTotals and getList. Those two requests read the same fields, so
 * the date, filter and reset handlers change the fields first, set pageIndex back to 1 and reload
 * both. getList pages the list in steps of 15 through the adapter's load-more callback. Tapping a
 * colour row opens SalesStatisticalActivity with the current filters and that row's colour.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ProductCustomerColorEntity;
import com.project.buxiaosheng.Entity.ProductCustomerOrColorTotalEntity;
import com.project.buxiaosheng.View.activity.sales.SalesStatisticalActivity;
import com.project.buxiaosheng.View.adapter.ProductInfoAnalysisAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.FilterPopup4;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.api.analysis.AnalysisApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户分析二级-颜色
 */
public class CustomerProductColorAnalysisDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.mToolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Backing list the adapter was built with. getList clears it for page 1 and appends to it for
     * later pages, then notifies the adapter, so it must not be replaced with another list
     * instance.
     */
    private List<ProductCustomerColorEntity> colorList = new ArrayList<>();
    private ProductInfoAnalysisAdapter adapter;
    /**
     * Page number sent as pageNo, starting at 1. loadNextPage raises it before requesting. A
     * failed later page lowers it again, so the next load-more retries the same page.
     */
    private int pageIndex = 1;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.tv_sale_total)
    TextView tvSaleTotal;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_profit)
    TextView tvProfit;
    @BindView(R.id.tv_maori)
    TextView tvMaori;
    @BindView(R.id.ll_maori)
    View llMaori;
    /**
     * Shared with DatePopup and DateFilterPopup so they open showing the current selection.
     * onDatesSelected refills this list in place, while updateDates replaces the reference with
     * the popup's list.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * An empty or null date means no date filter; the key is then left out of both requests.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * 0 means no shop was passed in. initData and onFilterReset replace it with the user's own
     * shop unless the role type is 1.
     */
    private int companyShopId = 0;
    /**
     * customerId and productId come from the Intent; a value of 0 leaves the key out of both
     * requests.
     */
    private int customerId=0;
    private int productId=0;
    private String companyShopName = "";
    private int singleType = -1;//-1:全部

    /**
     * Requests one page of colour rows using pageIndex, the search text and the current filters.
     * On success it replaces or extends colorList and tells the adapter whether more pages exist.
     */
    private void getList() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("pageNo",pageIndex);
        param.put("pageSize",15);
        // The search text only affects the list; loadTotals never sends searchName.
        if (!TextUtils.isEmpty(etSearch.getText().toString())){
            param.put("searchName",etSearch.getText().toString());
        }
        if (!TextUtils.isEmpty(startDate)){
            param.put("startDate",startDate);
        }
        if (!TextUtils.isEmpty(endDate)){
            param.put("endDate",endDate);
        }
        if (customerId!=0){
            param.put("customerId",customerId);
        }
        if (productId!=0){
            param.put("productId",productId);
        }
        if (singleType!=-1){
            param.put("singleType",singleType);
        }
        // drawerId is always sent, as 0 when the Intent lacks it, and only the list request
        // carries it.
        param.put("drawerId", getIntent().getIntExtra("drawerId",0));
        // RequestParamsBuilder.buildParamsForShop combines these parameters with companyShopId,
        // and its result is the map that is sent.
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParamsForShop(this,param,companyShopId);
        // The loading dialog is tied to page 1 only, so load-more pages show the adapter's footer
        // instead of a blocking dialog.
        compositeDisposable.add(new AnalysisApi().getProductCustomerColorItems(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoadingIfFirstPage(disposable))
                .doOnComplete(() -> hideLoadingIfFirstPage())
                .doOnError(throwable -> {
                    // Network error on a later page: for example, loading page 3 fails, pageIndex
                    // returns to 2 and loadMoreFail lets the user retry page 3. A failure on page
                    // 1 changes nothing.
                    if (pageIndex > 1) {
                        pageIndex--;
                        adapter.loadMoreFail();
                    }
                })
                .subscribe(new ResponseObserver<ApiResponse<List<ProductCustomerColorEntity>>>(this) {
                               @Override
                               public void onSuccess(ApiResponse<List<ProductCustomerColorEntity>> response) {
                                   if (response.getCode() == 200) {
                                       // Page 1 means a fresh query (opening the screen, a search,
                                       // new dates or filters), so old rows are dropped before
                                       // adding.
                                       if (pageIndex == 1) {
                                           if (colorList.size() > 0) colorList.clear();
                                       }
                                       colorList.addAll(response.getData());
                                        adapter.notifyDataSetChanged();
                                       // A short page ends paging. For example, 12 rows (fewer
                                       // than 15) calls loadMoreEnd, while exactly 15 keeps
                                       // load-more active even if no next page exists.
                                       if (response.getData().size() < 15) {
                                           adapter.loadMoreEnd();
                                       } else {
                                           adapter.loadMoreComplete();
                                       }
                                   } else {
                                       // A non-200 code gets the same page rollback as a network
                                       // error, plus a toast with the server message.
                                       if (pageIndex > 1) {
                                           pageIndex--;
                                           adapter.loadMoreFail();
                                       }
                                       showToast(response.getMessage());
                                   }

                               }
                           }
                        , new ErrorConsumer(this)));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_product_detail;
    }

    /**
     * The order matters: the filter fields are read from the Intent before loadTotals and getList,
     * because both requests build their parameters from these fields.
     */
    @Override
    protected void initData() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvOne.setText("颜色");
        // Either date may be null here. TextUtils.isEmpty treats null as empty, so the label and
        // both requests skip a missing date.
        startDate=getIntent().getStringExtra("startDate");
        endDate=getIntent().getStringExtra("endDate");
        customerId=getIntent().getIntExtra("customerId", 0);
        productId=getIntent().getIntExtra("productId", 0);
        singleType = getIntent().getIntExtra("singleType", -1);
        adapter = new ProductInfoAnalysisAdapter(colorList);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.empty_view);
        // The load-more callback only advances the page. getList decides when paging ends.
        adapter.setOnLoadMoreListener(() -> loadNextPage(), rvList);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        etSearch.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v,actionId,event));

        // The same date twice shows as one date. A range A to B shows as "A 至 B". If either date
        // is missing, the label keeps its layout text.
        if (!TextUtils.isEmpty(startDate)&&!TextUtils.isEmpty(endDate)) {
            if (startDate.equals(endDate)) {
                tvTime.setText(startDate);
            } else {
                tvTime.setText(String.format("%s 至 %s", startDate, endDate));
            }
        }

        // A shop passed in the Intent wins. Otherwise, when the role type is not 1, the user's own
        // shop is used and 0 stays only for role type 1.
        companyShopId = getIntent().getIntExtra("companyShopId", 0);
        if (companyShopId == 0 && UserManager.getInstance().getRoleType(this) != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }
        companyShopName = getIntent().getStringExtra("companyShopName");
        // The profit rate label and profit block are shown only when the role type is 1.
        tvMaori.setVisibility(UserManager.getInstance().getRoleType(this)==1?View.VISIBLE:View.GONE);
        llMaori.setVisibility(UserManager.getInstance().getRoleType(this)==1?View.VISIBLE:View.GONE);
        loadTotals();
        getList();
    }

    private void loadNextPage() {
        pageIndex++;
        getList();
    }

    /**
     * Passes the product, customer and colour ids as long extras, with the colour taken from the
     * tapped row of colorList. The current dates, shop and singleType are passed on so the next
     * screen opens with the same filters.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        startPage(new Intent(this, SalesStatisticalActivity.class)
                .putExtra("productId",(long)productId)
                .putExtra("productName",getIntent().getStringExtra("productName"))
                .putExtra("customerName",getIntent().getStringExtra("customerName"))
                .putExtra("colorId", (long) colorList.get(position).getColorId())
                .putExtra("colorName", colorList.get(position).getName())
                .putExtra("startDate",startDate)
                .putExtra("endDate",endDate)
                .putExtra("customerId", (long)customerId)
                .putExtra("companyShopId",companyShopId)
                .putExtra("companyShopName",companyShopName)
                .putExtra("refresh",true)
                .putExtra("singleType", singleType));
    }

    /**
     * Only the keyboard's search action restarts the list at page 1, and the totals are left as
     * they are. Returning true consumes every editor action, including those that trigger no
     * search.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            pageIndex = 1;
            getList();
        }
        return true;
    }

    @OnClick({R.id.iv_back, R.id.tv_filter, R.id.date_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.date_view:
                // The popup gets selectedDates so it reopens showing the previous choice. The
                // listener is set after showing and is replaced each time the date bar is tapped.
                DatePopup datePopup = new DatePopup(CustomerProductColorAnalysisDetailActivity.this, selectedDates);
                datePopup.showAsDropDown(mToolbar);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onCleared() {
                        runOnUiThread(() -> showResultPopup(datePopup));
                    }

                    @Override
                    public void onDatesSelected(List<String> list) {
                        // A null list clears the date filter and shows "全部". One date sets start
                        // and end to that date. Two dates set a range. Any other count shows a
                        // toast and returns without reloading, although selectedDates has already
                        // been refilled.
                        selectedDates.clear();
                        if (list!=null){
                            selectedDates.addAll(list);
                            if (list.size()==1){
                                startDate=list.get(0);
                                endDate=list.get(0);
                                tvTime.setText(list.get(0));
                            } else if (list.size()==2){
                                startDate=list.get(0);
                                endDate=list.get(1);
                                tvTime.setText(String.format("%s 至 %s", list.get(0), list.get(1)));
                            }else {
                                showToast("请选择时间");
                                return;
                            }
                        }else {
                            startDate="";
                            endDate="";
                            tvTime.setText("全部");
                        }
                        // Both requests are reloaded from page 1 because the totals use the same
                        // dates as the list.
                        pageIndex = 1;
                        loadTotals();
                        getList();
                    }
                });
                break;
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_filter:
                // The filter popup is seeded with the current singleType and shop. Confirm returns
                // new values and reset restores the defaults.
                FilterPopup4 filterPopup = new FilterPopup4(this, singleType, companyShopId);
                filterPopup.showAtGravity(rootView, Gravity.END);
                filterPopup.setOnResetClickListener(() -> onFilterReset());
                filterPopup.setOnConfirmClickListener((singleType, companyShopId) -> onFilterConfirm(singleType, companyShopId));
                break;
        }
    }

    /**
     * Dismisses the date popup before showing the result popup, so only one of them is anchored
     * under the toolbar at a time.
     */
    private void showResultPopup(DatePopup popup) {
        popup.dismiss();

        DateFilterPopup resultPopup = new DateFilterPopup(activityContext, selectedDates);
        resultPopup.showAsDropDown(mToolbar);
        resultPopup.setOnResultListener(dates -> updateDates(dates));
    }

    /**
     * Applies dates returned by DateFilterPopup. The label comes from DateUtils.formatDateRange,
     * and the date fields follow the list size: one date gives start equal to end, two give a
     * range, and any other size clears the date filter. Both requests are then reloaded.
     */
    private void updateDates(List<String> dates) {
        selectedDates = dates;
        tvTime.setText(DateUtils.getInstance().formatDateRange(selectedDates));
        if (dates.size() == 1) {
            startDate = dates.get(0);
            endDate = startDate;
        } else if (dates.size() == 2) {
            startDate = dates.get(0);
            endDate = dates.get(1);
        } else {
            startDate = "";
            endDate = "";
        }
        pageIndex = 1;
        loadTotals();
        getList();
    }

    /**
     * Restores the default shop the same way initData does, but ignores any companyShopId from the
     * Intent. It also clears singleType back to -1 and reloads page 1 and the totals.
     */
    private void onFilterReset() {
        if (UserManager.getInstance().getRoleType(this) != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        } else {
            companyShopId = 0;
        }
        singleType = -1;
        pageIndex = 1;
        getList();
        loadTotals();
    }

    /**
     * The popup's values overwrite the fields before the reload, because getList and loadTotals
     * read the fields rather than these parameters.
     */
    private void onFilterConfirm(int singleType, int companyShopId) {
        this.companyShopId = companyShopId;
        this.singleType = singleType;
        pageIndex = 1;
        getList();
        loadTotals();
    }

    /**
     * Requests the summary for the same dates, customer, product, singleType and shop as the list.
     * It sends no page, search text or drawerId, so searching or paging does not change the
     * totals.
     */
    private void loadTotals() {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        if (customerId!=0){
            params.put("customerId",customerId);
        }
        if (productId!=0){
            params.put("productId",productId);
        }
        if (singleType!=-1){
            params.put("singleType",singleType);
        }
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParamsForShop(this, params, companyShopId);
        // Unlike getList, this always shows the blocking dialog and hides it on completion. It has
        // no doOnError, so errors go only to ErrorConsumer.
        compositeDisposable.add(new AnalysisApi().getProductCustomerOrColorSummary(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoadingDialog(disposable))
                .doOnComplete(() -> hideProgress())
                .subscribe(new ResponseObserver<ApiResponse<ProductCustomerOrColorTotalEntity>>(this) {
                               @Override
                               public void onSuccess(ApiResponse<ProductCustomerOrColorTotalEntity> response) {
                                   if (response.getCode() == 200) {
                                       // %% prints a literal percent sign after the rate value.
                                       tvRate.setText(String.format("盈利率%s%%",response.getData().getSumRate()));
                                       tvSaleNum.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalSales()));
                                       tvSaleTotal.setText(String.format("条数%s",response.getData().getSalesTotal()));
                                       tvMoney.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalSaleAmount()));
                                       tvProfit.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalMaori()));
                                   } else {
                                       showToast(response.getMessage());
                                   }
                               }
                           }
                        , new ErrorConsumer(this)));
    }


    /**
     * Unconditional version of the loading hook, used by loadTotals whatever the current page.
     */
    private void showLoadingDialog(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Hides the dialog only for page 1, to match showLoadingIfFirstPage.
     */
    private void hideLoadingIfFirstPage() throws Exception {
        if (pageIndex == 1) hideProgress();
    }

    private void showLoadingIfFirstPage(Disposable disposable) throws Exception {
        if (pageIndex == 1) showWaiting();
    }


}
