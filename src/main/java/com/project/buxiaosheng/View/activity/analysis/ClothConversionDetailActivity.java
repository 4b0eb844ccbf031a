/*
 * Shows the overall cloth conversion rate, plus a paged list of per-product rates, for one period
 * and optionally one shop. initData reads the period type from the intent and starts three
 * independent requests: the shop list for the filter dialog, the summary rate, and page 1 of the
 * products. Changing the dates, the search text or the shop resets pageNo to 1 and reruns both the
 * summary and the product requests. Both read the shared fields dateType, startDate, endDate and
 * shopId and the search box. Subscriptions go into compositeDisposable, and results are handled on
 * the main thread.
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

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ConversionDetailEntity;
import com.project.buxiaosheng.Entity.ProductConversionDetailEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ProductConversionDetailAdapter;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.member.MemberApiImpl;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClothConversionDetailActivity extends BaseActivity {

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
    @BindView(R.id.m_toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Page of products last requested, starting at 1. A value of 1 means the list is replaced and
     * the full-screen dialog is used; higher values append through the adapter's load-more footer.
     */
    private int pageNo = 1;
    private ProductConversionDetailAdapter adapter;
    private List<ProductConversionDetailEntity> productList = new ArrayList<>();

    /**
     * Dates last picked in a popup, passed back into the next popup as its starting selection.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * Period sent as dateType with both requests, taken from the intent extra "type". The values 1
     * to 4 also choose the label shown in tvTime.
     */
    private int dateType = 1;
    /**
     * An empty start or end date is left out of the request parameters rather than sent.
     */
    private String startDate = "";
    private String endDate = "";


    /**
     * Options for the shop dialog. The first entry is "全部门店" with value 0, added once before the
     * fetched shops.
     */
    private List<OptionItem> shopList = new ArrayList<>();
    //选中的门店ID
    private int shopId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloth_conversion_detail;
    }

    @Override
    protected void initData() {
        tvTitle.setText("产品板布转化率详情");
        dateType = getIntent().getIntExtra("type", 1);
        // 初始化recycler view
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProductConversionDetailAdapter(R.layout.listitem_cloth_conversion, productList);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.empty_view);
        // The adapter calls loadNextPage when rvList scrolls to its end.
        adapter.setOnLoadMoreListener(this::loadNextPage, rvList);
        // Searching happens only on the keyboard's search action, not on each keystroke.
        etSearch.setOnEditorActionListener(this::onEditorAction);

        // Any other type leaves tvTime with its layout text.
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

        // Role 1 keeps shopId 0 and may pick a shop from the filter. Any other role is pinned to
        // its own company shop, and loadShops hides the filter for it.
        if (UserManager.getInstance().getRoleType(this) != 1) {
            shopId = UserManager.getInstance().getCompanyShopId(this);
        }

        // The three requests run concurrently. loadSummary and loadProducts both show the waiting
        // dialog, and whichever completes first hides it.
        loadShops();
        loadSummary();
        loadProducts();
    }

    @OnClick({R.id.iv_back, R.id.iv_time, R.id.tv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_time:
                // The popup opens with the previous selection, so the user edits it rather than
                // starting over.
                DatePopup datePopup = new DatePopup(this, selectedDates);
                datePopup.showAsDropDown(mToolbar);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dates) {
                        selectedDates.clear();
                        // A null list means the popup returned no range, so both dates are cleared
                        // and the label reads "全部".
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            // One date makes a single-day range with startDate equal to endDate;
                            // two dates are taken as start and end in the order given.
                            if (dates.size() == 1) {
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvTime.setText(dates.get(0));
                            } else if (dates.size() == 2){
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

                        // A new range starts from page 1, so onSuccess replaces the list instead
                        // of appending to it.
                        pageNo = 1;
                        loadSummary();
                        loadProducts();
                    }

                    @Override
                    public void onCleared() {
                        // runOnUiThread runs showDateFilter at once when already on the UI thread,
                        // and otherwise posts it there.
                        runOnUiThread(() -> showDateFilter(datePopup));
                    }

                    // Private Methods
                    private void showDateFilter(DatePopup popup) {
                        // The date popup is closed before the filter popup drops down from the
                        // same toolbar.
                        popup.dismiss();
                        DateFilterPopup filterPopup = new DateFilterPopup(activityContext, selectedDates);
                        filterPopup.showAsDropDown(mToolbar);
                        filterPopup.setOnResultListener(dates -> applyDates(dates));

                    }

                    private void applyDates(List<String> dates) {
                        // Takes the list from the filter popup as is, so the next DatePopup starts
                        // from it.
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
                        loadProducts();
                    }
                });
                break;
            case R.id.tv_filter:
                // The dialog lists shopList as loaded so far; before loadShops succeeds, the list
                // is empty.
                OptionListDialog optionDialog = new OptionListDialog(this, shopList);
                optionDialog.setOnOptionSelectedListener(this::onShopSelected);
                optionDialog.buildAndShow();
                break;
        }
    }


    // Private Methods
    private void loadShops() {
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> signedParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        MemberApiImpl api = new MemberApiImpl();

        // Runs once from initData. Each success appends all returned shops, and the "全部门店" entry
        // is added only while the list is still empty.
        compositeDisposable.add(api.getCompanyShopList(signedParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<QueryCompanyShopListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<QueryCompanyShopListEntity>> response) {
                        if (response.getCode() == 200) {
                            // With no shops returned, the filter is hidden for every role.
                            if (response.getData() == null || response.getData().size() == 0) {
                                tvFilter.setVisibility(View.GONE);

                            } else {
                                if(UserManager.getInstance().getRoleType(activityContext) == 1) {
                                    tvFilter.setVisibility(View.VISIBLE);
                                } else {
                                    tvFilter.setVisibility(View.GONE);
                                }

                                if (shopList.size() == 0) {
                                    OptionItem option = new OptionItem("全部门店", 0);
                                    shopList.add(option);
                                }

                                for (int i = 0; i < response.getData().size(); i++) {
                                    shopList.add(new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId()));
                                }
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }


    /**
     * Sends the same date, search and shop filters as loadProducts but no paging, and writes only
     * tvRate.
     */
    private void loadSummary() {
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

        // The shop id goes through buildParamsForShop rather than into params, unlike the other
        // filters.
        Map<String, Object> signedParams = RequestParamsBuilder.getInstance().buildParamsForShop(this, params, shopId);
        FinanceApi api = new FinanceApi();

        compositeDisposable.add(api.getConversionDetail(signedParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSummarySubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<ConversionDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ConversionDetailEntity> response) {
                        if (response.getCode() == 200) {
                            // The rate is shown with a percent sign appended; for example, a
                            // sumRate of 12.5 becomes "12.5%", since the doubled %% in the format
                            // is the literal sign.
                            tvRate.setText(String.format("%s%%", response.getData().getSumRate()));
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, this::onSummaryError));

    }

    /**
     * Requests page pageNo of 15 products under the current filters. onSuccess either replaces or
     * extends productList, which the adapter displays.
     */
    private void loadProducts() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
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

        Map<String, Object> signedParams = RequestParamsBuilder.getInstance().buildParamsForShop(this, params, shopId);
        FinanceApi api = new FinanceApi();

        compositeDisposable.add(api.listProductConversionDetails(signedParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onProductSubscribe)
                .doOnComplete(this::onProductComplete)
                .subscribe(new ResponseObserver<ApiResponse<List<ProductConversionDetailEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ProductConversionDetailEntity>> response) {
                        if (response.getCode() == 200) {
                            // Page 1 replaces the list, so a new filter does not leave stale rows
                            // above the new ones.
                            if (pageNo == 1 && productList.size() > 0) {
                                productList.clear();
                            }

                            productList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            // Any non-empty page keeps load-more enabled even if it is shorter
                            // than 15, so the end is reached only when a page comes back empty.
                            // For example, 20 products load as 15, then 5, then an empty page 3
                            // that calls loadMoreEnd.
                            if (response.getData().size() > 0) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            // A rejected load-more page rolls pageNo back, for example from 3 to
                            // 2, so the next scroll retries page 3. A rejected page 1 only shows
                            // the message.
                            if (pageNo > 1) {
                                pageNo--;
                                adapter.loadMoreFail();
                            }
                            showToast(response.getMessage());
                        }
                    }
                }, this::onProductError));

    }

    private void onSummarySubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onSummaryError(Throwable e) throws Exception {
        hideProgress();
        showToast("获取详情信息失败");
    }

    /**
     * Only the first page uses the full-screen dialog; later pages rely on the adapter's load-more
     * footer.
     */
    private void onProductSubscribe(Disposable disposable) throws Exception {
        if (pageNo == 1) {
            showWaiting();
        }
    }

    private void onProductComplete() throws Exception {
        if (pageNo == 1) {
            hideProgress();
        }
    }

    /**
     * Mirrors the non-200 branch of onSuccess: page 1 closes the dialog, while later pages roll
     * back pageNo and mark load-more as failed.
     */
    private void onProductError(Throwable e) throws Exception {
        if (pageNo == 1) {
            hideProgress();
        } else {
            pageNo--;
            adapter.loadMoreFail();
        }
        showToast("获取产品信息失败");
    }

    /**
     * pageNo is raised before the request, and an error rolls it back so the next scroll asks for
     * the failed page again.
     */
    private void loadNextPage() {
        // loadProducts reads the raised value, so after page 1 this requests page 2.
        pageNo++;
        loadProducts();
    }

    /**
     * Returning true consumes every editor action, including ones other than search.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 搜索操作
            pageNo = 1;
            loadProducts();
            loadSummary();
        }
        return true;
    }

    private void onShopSelected(OptionItem item) {
        // Picking "全部门店" sets shopId back to 0, the value role 1 starts with.
        shopId = item.getValue();
        pageNo = 1;
        loadProducts();
        loadSummary();
    }
}
