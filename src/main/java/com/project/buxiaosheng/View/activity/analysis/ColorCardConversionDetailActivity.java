/*
 * Shows a product colour-card conversion-rate detail screen: a summed rate on top and a paged
 * product list below, both filtered by date type, optional date range, search text and shop.
 * initData reads the date type from the launching intent and sets up the adapter and listeners. It
 * then starts the shop-list, rate and first-page requests. Search, shop choice and both date
 * popups reset pageNo to 1 and reload rate and list together, and scrolling to the end loads
 * further pages. startDate, endDate, shopId and pageNo are the shared filter state that both
 * loaders read.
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

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ColorConversionDetailEntity;
import com.project.buxiaosheng.Entity.ColorRateIndexEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ColorProductConversionDetailAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.analysis.AnalysisApi;
import com.project.buxiaosheng.api.member.MemberApiImpl;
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
 * 产品色卡转化率详情页面
 */
public class ColorCardConversionDetailActivity extends BaseActivity {
    /**
     * Shows the summed conversion rate with a percent sign appended by loadRate.
     */
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Built over productSheetList itself, so rows are changed in that list and then
     * notifyDataSetChanged is called.
     */
    private ColorProductConversionDetailAdapter adapter;
    /**
     * Rows for all pages loaded so far; a page-1 reply replaces them and later pages append.
     */
    private List<ColorRateIndexEntity.ProductSheetListBean> productSheetList = new ArrayList<>();
    /**
     * Dates chosen in the date popups, handed back to them when reopened; one entry is a single
     * day, two are a start and an end.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * 1-based page that loadProductList requests; loadNextPage advances it and failures roll it
     * back.
     */
    private int pageNo = 1;
    /**
     * Incremented for every list request; only the response of the latest request is applied.
     */
    private int listRequestId = 0;
    /**
     * 1 to 4 select today, this month, this quarter or this year, matching the switch in initData().
     */
    private int dateType = 1;
    /**
     * Empty strings mean no range, and both loaders then leave startDate and endDate out of the
     * request.
     */
    private String startDate = "", endDate = "";
    /**
     * Options for the shop dialog, filled by loadShopList.
     */
    private List<OptionItem> shopList = new ArrayList<>();
    /**
     * Shop sent with every request. 0 is both the start value and the value of the 全部门店 option.
     * Users whose role type is not 1 get their company shop id in initData.
     */
    private int shopId = 0;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.el_search)
    EditText etSearch;
    @BindView(R.id.toolbar)
    RelativeLayout mToolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_color_card_conversion_detail;
    }

    /**
     * Fetches the company's shops to decide whether the shop filter is shown and to fill shopList.
     * The filter appears only when at least one shop exists and the role type is 1. The 全部门店 entry
     * with value 0 is added only while shopList is empty, so it stays first, and the shop entries
     * are appended after it on each successful reply.
     */
    private void loadShopList() {
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, new HashMap<>());
        compositeDisposable.add(new MemberApiImpl().getCompanyShopList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<QueryCompanyShopListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<QueryCompanyShopListEntity>> response) {
                        if (response.getCode() == 200) {
                            if (response.getData() == null || response.getData().size() == 0) {
                                //没有门店
                                tvFilter.setVisibility(View.GONE);
                            } else {
                                //有门店数据
                                int roleType = UserManager.getInstance().getRoleType(activityContext);
                                if (roleType == 1) {
                                    tvFilter.setVisibility(View.VISIBLE);
                                } else {
                                    tvFilter.setVisibility(View.GONE);
                                }

                                if (shopList.size() == 0) {
                                    shopList.add(new OptionItem("全部门店", 0));
                                }
                                for (int i = 0; i < response.getData().size(); i++) {
                                    shopList.add(new OptionItem(response.getData().get(i).getName(),
                                            response.getData().get(i).getId()));
                                }
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Requests the summed rate for the current filters and shows the number followed by %, so a
     * sumRate of 12.5 displays as 12.5%. Dates and search text are sent only when non-empty, and
     * buildParamsForShop adds shopId.
     */
    private void loadRate() {
        HashMap<String, Object> params = new HashMap<>();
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
        compositeDisposable.add(new AnalysisApi().getColorConversionInfo(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    onRequestStart(disposable);
                })
                .doOnComplete(() -> {
                    hideProgress();
                })
                .subscribe(new ResponseObserver<ApiResponse<ColorConversionDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ColorConversionDetailEntity> response) {
                        if (response.getCode() == 200) {
                            tvRate.setText(String.format("%s%%", response.getData().getSumRate()));
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    private void loadProductList() {
        HashMap<String, Object> params = new HashMap<>();
        // Each call takes a new id, and the callbacks compare it with listRequestId. For example,
        // if a search starts request 3 while page 2 (request 2) is pending, the page-2 reply is
        // dropped rather than appended to the new results.
        final int requestId = ++listRequestId;
        params.put("pageNo", pageNo);
        // Fixed page size; paging stops on the first reply with no rows, not on a short page.
        params.put("pageSize", 15);
        params.put("dateType", dateType);
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            params.put("searchName", etSearch.getText().toString());
        }
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParamsForShop(this, params, shopId);
        compositeDisposable.add(new AnalysisApi().getProductSheetList(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    onListRequestStart(disposable);
                })
                .doOnComplete(() -> {
                    onListRequestComplete();
                })
                .doOnError(throwable -> {
                    // Only the latest request undoes the page advance. If page 2 fails, pageNo
                    // returns to 1 and loadMoreFail lets the adapter retry page 2 on the next
                    // scroll. A stale request leaves pageNo alone because the newer request
                    // already set it.
                    if (requestId == listRequestId && pageNo > 1) {
                        pageNo--;
                        adapter.loadMoreFail();
                    }
                })
                .subscribe(new ResponseObserver<ApiResponse<List<ColorRateIndexEntity.ProductSheetListBean>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ColorRateIndexEntity.ProductSheetListBean>> response) {
                        if (requestId != listRequestId) {
                            return;
                        }
                        if (response.getCode() == 200) {
                            // Old rows are cleared only when the page-1 reply arrives, so they
                            // stay on screen while the new first page loads.
                            if (pageNo == 1 && productSheetList.size() > 0) {
                                productSheetList.clear();
                            }
                            productSheetList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            // Any non-empty page allows another load even with fewer than 15 rows;
                            // only an empty page ends paging.
                            if (response.getData().size() > 0) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            // A non-200 reply on a later page rolls pageNo back the same way a
                            // failed request does.
                            if (pageNo > 1) {
                                pageNo--;
                                adapter.loadMoreFail();
                            }
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    private void onRequestStart(io.reactivex.disposables.Disposable disposable) throws Exception {
        //请求开始前弹出loading框显示
        showWaiting();
    }

    /**
     * Only page 1 shows the waiting dialog; later pages load without it.
     */
    private void onListRequestStart(io.reactivex.disposables.Disposable disposable) throws Exception {
        //请求第一页时弹出loading框显示
        if (pageNo == 1) {
            showWaiting();
        }
    }

    /**
     * Paired with onListRequestStart, so the dialog is hidden only for page-1 requests.
     */
    private void onListRequestComplete() throws Exception {
        //第一页列表在请求完成的时候，弹出框消失
        if (pageNo == 1) {
            hideProgress();
        }
    }

    private void loadNextPage() {
        // pageNo moves forward before the request and is rolled back in loadProductList() if the request fails.
        pageNo++;
        loadProductList();
    }

    /**
     * Reloads page 1 and the rate when the keyboard's search action fires. It returns true for
     * every action, so other editor actions are consumed too.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //搜索操作
            pageNo = 1;
            loadProductList();

            //请求统计数据
            loadRate();
        }
        return true;
    }

    /**
     * Stores the chosen option's value as shopId and reloads page 1 and the rate.
     */
    private void onShopSelected(OptionItem option) {
        shopId = option.getValue();
        pageNo = 1;
        loadProductList();
        loadRate();
    }

    @Override
    protected void initData() {
        tvTitle.setText("产品色卡转化率详情");
        // Reads the intent extra type, defaulting to 1; values outside 1 to 4 match no case below
        // and leave tvTime unchanged.
        dateType = getIntent().getIntExtra("type", 1);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ColorProductConversionDetailAdapter(R.layout.item_color_product_conversion_detail, productSheetList);
        // The adapter is bound to rvList before the empty view and load-more listener are set on
        // it.
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.view_data_empty);
        adapter.setOnLoadMoreListener(() -> {
            loadNextPage();
        }, rvList);

        etSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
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

        // Users with role type 1 start at shopId 0 and may pick a shop; other users stay on their
        // own company shop, and loadShopList hides the filter from them.
        if (UserManager.getInstance().getRoleType(this) != 1) {
            shopId = UserManager.getInstance().getCompanyShopId(this);
        }
        // The three requests run in parallel. The rate and list do not wait for the shop list,
        // since they read only shopId.
        loadShopList();

        //请求统计数据
        loadRate();

        //请求列表数据
        loadProductList();
    }

    @OnClick({R.id.iv_back, R.id.ll_date, R.id.tv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.ll_date:
                // The popup receives selectedDates, the same list this listener later clears and
                // refills.
                DatePopup datePopup = new DatePopup(this, selectedDates);
                datePopup.showAsDropDown(mToolbar);

                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dates) {
                        selectedDates.clear();
                        // One date sets start and end to that day, two dates set a range, and null
                        // clears the range and shows 全部. Any other count shows a toast and returns
                        // without reloading. By then selectedDates already holds the new dates
                        // while startDate and endDate keep their old values.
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
                        //重新请求统计数据
                        loadRate();
                        //重新请求列表数据
                        loadProductList();
                    }

                    @Override
                    public void onCleared() {
                        // Switches from the date popup to the filter popup on the main thread.
                        runOnUiThread(() -> {
                            showFilterPopup(datePopup);
                        });
                    }
                });
                break;
            case R.id.tv_filter:
                //选择门店
                OptionListDialog dialog = new OptionListDialog(this, shopList);
                dialog.setOnOptionSelectedListener((option) -> {
                    onShopSelected(option);
                });
                dialog.buildAndShow();
                break;
        }
    }

    /**
     * Dismisses the date popup and opens a DateFilterPopup below the toolbar, seeded with
     * selectedDates; its result goes to applyDates.
     */
    private void showFilterPopup(DatePopup datePopup) {
        datePopup.dismiss();
        DateFilterPopup filterPopup = new DateFilterPopup(activityContext, selectedDates);
        filterPopup.showAsDropDown(mToolbar);
        filterPopup.setOnResultListener(dates -> {
            applyDates(dates);
        });
    }

    /**
     * Keeps the popup's list itself as selectedDates rather than copying it, and shows it through
     * formatDateRange. Unlike onDatesSelected, any count other than 1 or 2 clears the range
     * instead of being rejected. Page 1 and the rate are then reloaded.
     */
    private void applyDates(List<String> dates) {
        this.selectedDates = dates;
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
        //重新请求统计数据
        loadRate();
        //重新请求列表数据
        loadProductList();
    }
}
