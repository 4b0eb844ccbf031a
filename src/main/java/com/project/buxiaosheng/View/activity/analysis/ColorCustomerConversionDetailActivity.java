/*
 * Shows one page after another of customer color-card conversion records, plus a total rate above
 * them, for a period type taken from the intent, further narrowed by search text, a date range and
 * a shop. initData sends three independent requests: the shop list for the filter dialog, the
 * summary rate and the first detail page. Search, shop and date changes reset pageNo to 1 and send
 * both the summary and detail requests again, so the first page replaces the list while load-more
 * pages append to it. pageNo, startDate, endDate, shopId and the search box text are the shared
 * state that both requests read at the moment they are built.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ColorConversionDetailEntity;
import com.project.buxiaosheng.Entity.ColorRateIndexEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.View.adapter.ColorCustomerConversionDetailAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.api.analysis.AnalysisApi;
import com.project.buxiaosheng.api.member.MemberApiImpl;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户色卡转化率详情
 */
public class ColorCustomerConversionDetailActivity extends BaseActivity {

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
    @BindView(R.id.toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_search)
    EditText etSearch;

    private ColorCustomerConversionDetailAdapter adapter;
    /**
     * One-based page index: loadNextPage advances it, filter changes reset it to 1, and a failed
     * request for a later page steps it back.
     */
    private int pageNo = 1;
    /**
     * Backing list handed to the adapter, so it is changed in place and then announced with
     * notifyDataSetChanged; it is cleared only when a page-1 response arrives.
     */
    private List<ColorRateIndexEntity.CustomerPanelListBean> customerPanels = new ArrayList<>();
    /**
     * Dates last picked, passed to both date popups as the preselection; onDatesSelected refills
     * this list in place, while onDateRangeChanged replaces it with the popup's own list.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * Period code from the intent extra "type" (default 1); initData maps 1 to 4 onto today, this
     * month, this quarter and this year for the label, and it is sent with both the summary and
     * detail requests.
     */
    private int dateType = 1;
    /**
     * Empty start and end dates mean no explicit range, and then neither key is put into the
     * request parameters.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Filled by loadShops with an "all shops" entry of value 0 first, then one entry per returned
     * shop.
     */
    private List<OptionItem> shopOptions = new ArrayList<>();
    /**
     * Replaced in initData by the user's own shop id when the role type is not 1.
     */
    private int shopId = 0;//门店 0全部门店

    @Override
    protected int getLayoutId() {
        return R.layout.activity_color_customer_conversion_detail;
    }

    @Override
    protected void initData() {
        tvTitle.setText("客户色卡转化率详情");

        // Falls back to 1 when the extra is absent.
        dateType = getIntent().getIntExtra("type", 1);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ColorCustomerConversionDetailAdapter(R.layout.item_customer_conversion_detail, customerPanels);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.empty_data);
        // The adapter calls loadNextPage when the list scrolls to its end, until loadMoreEnd is
        // signalled.
        adapter.setOnLoadMoreListener(this::loadNextPage, rvList);
        etSearch.setOnEditorActionListener(this::onEditorAction);
        // A type outside 1 to 4 leaves tvTime with whatever text the layout gives it.
        switch (dateType) {
            case 1:
                tvTime.setText(DateUtils.getInstance().getCurrentDate());
                break;
            case 2:
                tvTime.setText(DateUtils.getInstance().getThisMonth());
                break;
            case 3:
                tvTime.setText(DateUtils.getInstance().getThisQuarter());
                break;
            case 4:
                tvTime.setText(DateUtils.getInstance().getThisYear());
                break;
        }
        // Role type 1 keeps shopId at 0 and is the only role for which loadShops shows the shop
        // filter; any other role is fixed to its own shop.
        if (UserManager.getInstance().getRoleType(this) != 1) {
            shopId = UserManager.getInstance().getCompanyShopId(this);
        }
        // The three requests run independently, so their responses may arrive in any order.
        loadShops();
        loadSummary();
        loadDetails();
    }

    //获取门店名称列表
    private void loadShops() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        Observable<ApiResponse<List<QueryCompanyShopListEntity>>> companyShopList = new MemberApiImpl().getCompanyShopList(requestParams);
        compositeDisposable.add(companyShopList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<QueryCompanyShopListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<QueryCompanyShopListEntity>> response) {
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() != 0) {
                                // The shop filter is shown only when shops were returned and the
                                // role type is 1.
                                if (UserManager.getInstance().getRoleType(activityContext) == 1) {
                                    tvFilter.setVisibility(View.VISIBLE);
                                } else {
                                    tvFilter.setVisibility(View.GONE);
                                }
                                // The header entry is added only when the list is empty, but the
                                // shops themselves are appended again on every successful call.
                                if (shopOptions.size() == 0) {
                                    shopOptions.add(new OptionItem("全部门店", 0));
                                }
                                for (int i = 0; i < response.getData().size(); i++) {
                                    shopOptions.add(new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId()));
                                }
                            } else {
                                tvFilter.setVisibility(View.GONE);
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    //详情
    private void loadDetails() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        // Fixed page size of 15 rows.
        params.put("pageSize", 15);
        params.put("dateType", dateType);
        // The search text is read when the request is built, so typing alone changes nothing until
        // a search action or another filter sends the request again.
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            params.put("searchName", etSearch.getText().toString());
        }
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        // shopId 0 selects all shops, as the field comment notes.
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParamsForShop(this, params, shopId);
        Observable<ApiResponse<List<ColorRateIndexEntity.CustomerPanelListBean>>> details = new AnalysisApi().getCustomerPanelList(requestParams);
        compositeDisposable.add(details
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onLoadStart)
                .doOnComplete(this::onLoadComplete)
                .doOnError(throwable -> {
                    if (pageNo > 1) {
                        pageNo--;
                        adapter.loadMoreFail();
                    }
                })
                .subscribe(new ResponseObserver<ApiResponse<List<ColorRateIndexEntity.CustomerPanelListBean>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ColorRateIndexEntity.CustomerPanelListBean>> response) {
                        if (response.getCode() == 200) {
                            // Page 1 replaces whatever the list held; any later page is appended.
                            if (pageNo == 1 && customerPanels.size() > 0) {
                                customerPanels.clear();
                            }
                            customerPanels.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            // Only an empty page ends load-more, so a short page still allows one
                            // more request; with 20 rows, page 1 returns 15, page 2 returns 5 and
                            // calls loadMoreComplete, and page 3 returns 0 and calls loadMoreEnd.
                            if (response.getData().size() > 0) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            // A non-200 answer rolls back a later page the same way a stream error
                            // does, then shows the server message.
                            if (pageNo > 1) {
                                pageNo--;
                                adapter.loadMoreFail();
                            }
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    //合计
    private void loadSummary() {
        Map<String, Object> params = new HashMap<>();
        params.put("dateType", dateType);
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            params.put("searchName", etSearch.getText().toString());
        }
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParamsForShop(this, params, shopId);
        Observable<ApiResponse<ColorConversionDetailEntity>> summaryCall = new AnalysisApi().getColorConversionRecord(requestParams);
        compositeDisposable.add(summaryCall
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSummaryStart)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<ColorConversionDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ColorConversionDetailEntity> response) {
                        if (response.getCode() == 200) {
                            // Appends a literal percent sign to the server's value, so a sumRate
                            // of 12.5 is shown as "12.5%".
                            tvRate.setText(String.format("%s%%", response.getData().getSumRate()));
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Shows the waiting indicator only for a first-page load.
     */
    private void onLoadStart(Disposable disposable) throws Exception {
        if (pageNo == 1) {
            showWaiting();
        }
    }

    private void onLoadComplete() throws Exception {
        if (pageNo == 1) {
            hideProgress();
        }
    }

    private void onSummaryStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Called only by the adapter's load-more callback.
     */
    private void loadNextPage() {
        // Advanced before the request, and rolled back in loadDetails if the request fails.
        pageNo++;
        loadDetails();
    }

    //搜索
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            pageNo = 1;
            loadDetails();
            loadSummary();
        }
        return true;
    }

    //选择门店
    private void onShopSelected(OptionItem item) {
        shopId = item.getValue();
        pageNo = 1;
        loadDetails();
        loadSummary();
    }

    @OnClick({R.id.iv_back, R.id.layout_time, R.id.tv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.layout_time:
                // The popup receives selectedDates, so it opens with the previous choice.
                DatePopup datePopup = new DatePopup(this, selectedDates);
                datePopup.showAsDropDown(mToolbar);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dates) {
                        // One date becomes a single-day range, two dates become start and end, and
                        // null clears the range and shows "全部"; any other count only shows a toast
                        // and returns without reloading.
                        selectedDates.clear();
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            if (dates.size() == 1) {
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvTime.setText(dates.get(0));
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                tvTime.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        pageNo = 1;
                        loadSummary();
                        loadDetails();
                    }

                    @Override
                    public void onCleared() {
                        // Clearing in the date popup switches to the range filter popup, with the
                        // change posted to the UI thread.
                        runOnUiThread(() -> showFilterPopup(datePopup));
                    }
                });
                break;
            case R.id.tv_filter:
                // The dialog lists shopOptions as loadShops filled it, so the first entry is "all
                // shops".
                OptionListDialog optionListDialog = new OptionListDialog(this, shopOptions);
                optionListDialog.setOnOptionSelectedListener(this::onShopSelected);
                optionListDialog.buildAndShow();
                break;
        }
    }

    /**
     * Closes the date popup and opens DateFilterPopup, preselected with the current dates; its
     * result goes to onDateRangeChanged.
     */
    private void showFilterPopup(DatePopup datePopup) {
        datePopup.dismiss();
        DateFilterPopup dateFilterPopup = new DateFilterPopup(activityContext, selectedDates);
        dateFilterPopup.showAsDropDown(mToolbar);
        dateFilterPopup.setOnResultListener(this::onDateRangeChanged);
    }

    //选择时间
    private void onDateRangeChanged(List<String> dates) {
        // Unlike onDatesSelected, any count other than one or two clears the range here instead of
        // being rejected, and the label comes from DateUtils.formatDateRange.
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
        pageNo = 1;
        loadSummary();
        loadDetails();
    }
}
