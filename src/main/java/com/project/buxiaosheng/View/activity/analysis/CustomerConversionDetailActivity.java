/*
 * Shows a customer conversion-rate total and a paged per-customer list, and reloads both together
 * whenever the search text, date range or shop changes. initData reads the period type from the
 * intent and labels it, fixes the shop for roles other than 1, then starts the shop, total and
 * first-page list requests. loadSumRate and loadConversionList build their parameters from the
 * same shared fields (type, startDate, endDate, search text, shopId). Each filter handler
 * therefore updates those fields and resets pageNo to 1 before calling them. Paging state lives in
 * pageNo and conversionList, which the adapter renders.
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
import com.project.buxiaosheng.Entity.CustomerConversionRateDetailEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CustomerConversionDetailAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.model.finance.FinanceApi;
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

public class CustomerConversionDetailActivity extends BaseActivity
{
    @BindView(R.id.et_search)
    EditText etSearch;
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
    @BindView(R.id.iv_date)
    ImageView ivDate;

    /**
     * Renders conversionList directly, so list changes show only after notifyDataSetChanged.
     */
    private CustomerConversionDetailAdapter adapter;
    /**
     * 1-based page of the detail list; load-more raises it, and a failed load-more lowers it again
     * so the next attempt asks for the same page.
     */
    private int pageNo = 1;
    private List<CustomerConversionRateDetailEntity> conversionList = new ArrayList<>();
    /**
     * Last chosen dates, handed to both date popups so they open with the current selection; one
     * entry means a single day, two mean a start and an end.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * Period type from the intent; both loaders send it as dateType even when an explicit range is
     * also set.
     */
    private int type = 1;
    /**
     * Empty means no explicit range, and both loaders then leave startDate and endDate out of the
     * request.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Options for the shop picker, filled by loadShopList with a value-0 first option ahead of the
     * server's shops.
     */
    private List<OptionItem> shopList = new ArrayList<>();
    /**
     * 0 matches the value of that first option; initData replaces it with the account's own shop
     * id for roles other than 1.
     */
    private int shopId = 0;


    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_customer_conversion_detail;
    }

    @Override
    protected void initData()
    {
        tvTitle.setText("客户板布转化率详情");
        type = getIntent().getIntExtra("type", 1);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomerConversionDetailAdapter(R.layout.item_customer_conversion_detail, conversionList);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.view_empty);
        // Load-more raises pageNo and fetches the next page, which is appended to the list rather
        // than replacing it.
        adapter.setOnLoadMoreListener(() -> loadNextPage(), rvList);
        etSearch.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        // type comes from the intent and defaults to 1. It sets the label and is sent as dateType.
        // startDate and endDate stay empty, so the first requests send no date range.
        switch (type)
        {
            case 1:
                tvTime.setText(DateUtils.getInstance().getTodayText());
                break;
            case 2:
                tvTime.setText(DateUtils.getInstance().getMonthText());
                break;
            case 3:
                tvTime.setText(DateUtils.getInstance().getThisQuarter());
                break;
            case 4:
                tvTime.setText(DateUtils.getInstance().getYearText());
                break;
        }

        // Accounts not of type 1 are limited to their own shop
        if (UserManager.getInstance().getRoleType(this) != 1)
        {
            shopId = UserManager.getInstance().getCompanyShopId(this);
        }
        // All three requests start at once; the list and the total both read shopId, so it must be
        // set above before they run.
        loadShopList();
        loadSumRate();
        loadConversionList();
    }

    /**
     * Fills shopList for the shop picker and shows the filter button only when the server returns
     * shops and the role type is 1.
     */
    private void loadShopList()
    {
        MemberApiImpl api = new MemberApiImpl();
        Map params = RequestParamsBuilder.getInstance().buildParams(this, new HashMap<>());
        compositeDisposable.add(api.getCompanyShopList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<QueryCompanyShopListEntity>>>(this)
                {
                    @Override
                    public void onSuccess(ApiResponse<List<QueryCompanyShopListEntity>> response)
                    {
                        if (response.getCode() == 200)
                        {
                            if (response.getData() == null || response.getData().size() == 0)
                            {
                                tvFilter.setVisibility(View.GONE);
                            }
                            else
                            {
                                if (UserManager.getInstance().getRoleType(activityContext) == 1)
                                {
                                    tvFilter.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    tvFilter.setVisibility(View.GONE);
                                }

                                // The value-0 first option is added only while the list is still
                                // empty, so it stays ahead of the server's shops.
                                if (shopList.size() == 0)
                                {
                                    shopList.add(new OptionItem("全部门店", 0));
                                }
                                for (int i = 0; i < response.getData().size(); i++)
                                {
                                    shopList.add(
                                            new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId()));
                                }
                            }
                        }
                        else
                        {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Requests page pageNo with 15 rows per page and the current filters; page 1 replaces
     * conversionList and later pages append to it.
     */
    private void loadConversionList()
    {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", 15);
        params.put("dateType", type);
        if (!TextUtils.isEmpty(etSearch.getText().toString()))
        {
            params.put("searchName", etSearch.getText().toString());
        }
        if (!TextUtils.isEmpty(startDate))
        {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate))
        {
            params.put("endDate", endDate);
        }
        Map<String, Object> param = RequestParamsBuilder.getInstance().buildParamsForShop(this, params, shopId);

        FinanceApi api = new FinanceApi();
        compositeDisposable.add(api.listCustomerConversionRateDetails(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> showLoadingOnFirstPage(d))
                .doOnComplete(this::hideLoadingOnFirstPage)
                .doOnError(throwable ->
                {
                    // Rolling pageNo back makes the next load-more retry the same page; a failure
                    // on page 1 leaves pageNo at 1.
                    if (pageNo > 1)
                    {
                        pageNo--;
                        adapter.loadMoreFail();
                    }
                })
                .subscribe(new ResponseObserver<ApiResponse<List<CustomerConversionRateDetailEntity>>>(this)
                {
                    @Override
                    public void onSuccess(ApiResponse<List<CustomerConversionRateDetailEntity>> response)
                    {
                        if (response.getCode() == 200)
                        {
                            // A page-1 result replaces the old rows, which is how a new search,
                            // shop or date range starts a fresh list.
                            if (pageNo == 1 && conversionList.size() > 0)
                            {
                                conversionList.clear();
                            }
                            // response.getData() is not null-checked here, so a 200 response must carry a
                            // list, even if it is empty.
                            conversionList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            // A short page ends paging: 15 rows keeps load-more on, while 7 rows
                            // marks the end, and 0 rows on page 1 leaves just the empty view.
                            if (response.getData().size() < 15)
                            {
                                adapter.loadMoreEnd();
                            }
                            else
                            {
                                adapter.loadMoreComplete();
                            }
                        }
                        else
                        {
                            // Same rollback as in doOnError, so a non-200 page is also retried
                            // instead of skipped.
                            if (pageNo > 1)
                            {
                                pageNo--;
                                adapter.loadMoreFail();
                            }
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    private void showLoadingOnFirstPage(Disposable d) throws Exception
    {
        if (pageNo == 1)
        {
            this.showWaiting();
        }
    }

    private void hideLoadingOnFirstPage() throws Exception
    {
        if (pageNo == 1)
        {
            this.hideProgress();
        }
    }

    /**
     * Fetches the overall conversion rate for the same filters as the list, without paging, and
     * shows it in tvRate.
     */
    private void loadSumRate()
    {
        HashMap<String, Object> params = new HashMap<>();
        params.put("dateType", type);
        if (!TextUtils.isEmpty(startDate))
        {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate))
        {
            params.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(etSearch.getText().toString()))
        {
            params.put("searchName", etSearch.getText().toString());
        }
        Map<String, Object> param = RequestParamsBuilder.getInstance().buildParamsForShop(this, params, shopId);
        FinanceApi api = new FinanceApi();
        compositeDisposable.add(api.getConversionDetailById(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> showLoading(d))
                .doOnComplete(CustomerConversionDetailActivity.this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<ConversionDetailEntity>>(this)
                {
                    @Override
                    public void onSuccess(ApiResponse<ConversionDetailEntity> response)
                    {
                        if (response.getCode() == 200)
                        {
                            // %% is a literal percent sign, so a sumRate of 12.5 is shown as
                            // 12.5%.
                            tvRate.setText(String.format("%s%%", response.getData().getSumRate()));
                        }
                        else
                        {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    private void showLoading(Disposable d) throws Exception
    {
        this.showWaiting();
    }

    private void loadNextPage()
    {
        pageNo++;
        loadConversionList();
    }

    /**
     * Every editor action is consumed by returning true, but only the search action reloads;
     * pageNo goes back to 1 so the results replace the current list.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            pageNo = 1;
            loadConversionList();
            loadSumRate();
        }

        return true;
    }


    @OnClick({R.id.iv_back, R.id.iv_date, R.id.tv_filter})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_date:
            {
                // The popup receives selectedDates so it opens with the current choice.
                DatePopup datePopup = new DatePopup(this, selectedDates);
                datePopup.showAsDropDown(mToolbar);
                datePopup.setOnDateListener(new DatePopup.DateListener()
                {
                    @Override
                    public void onDatesSelected(List<String> list)
                    {
                        // selectedDates takes the popup's list before its size is checked.
                        selectedDates.clear();
                        if (list != null)
                        {
                            selectedDates.addAll(list);
                            // One date becomes a one-day range with equal start and end; two dates
                            // become start and end, and the label shows both.
                            if (list.size() == 1)
                            {
                                startDate = list.get(0);
                                endDate = list.get(0);
                                tvTime.setText(list.get(0));
                            }
                            else if (list.size() == 2)
                            {
                                startDate = list.get(0);
                                endDate = list.get(1);
                                tvTime.setText(String.format("%s 至 %s", list.get(0), list.get(1)));
                            }
                            else
                            {
                                // Any other count keeps the previous startDate and endDate and
                                // returns without reloading.
                                showToast("请选择时间");
                                return;
                            }
                        }
                        else
                        {
                            // A null list clears the range, so only dateType limits the period
                            // from then on.
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        // Both reloads start from page 1 so the list is replaced rather than
                        // extended.
                        pageNo = 1;
                        loadSumRate();
                        loadConversionList();
                    }

                    @Override
                    public void onCleared()
                    {
                        // onCleared swaps this popup for DateFilterPopup, posted through
                        // runOnUiThread so the view changes happen on the main thread.
                        CustomerConversionDetailActivity.this.runOnUiThread(() -> openFilterPanel(datePopup));
                    }
                });
                break;
            }
            case R.id.tv_filter:
                // The dialog lists shopList as loadShopList filled it.
                OptionListDialog dialog = new OptionListDialog(this, shopList);
                dialog.setOnOptionSelectedListener(option -> onShopSelected(option));
                dialog.buildAndShow();
                break;
        }
    }

    /**
     * Picking the first option sets shopId back to 0; the list and the total then reload from page
     * 1.
     */
    private void onShopSelected(OptionItem option)
    {
        shopId = option.getValue();
        pageNo = 1;
        loadConversionList();
        loadSumRate();
    }

    private void openFilterPanel(DatePopup datePopup)
    {
        datePopup.dismiss();
        DateFilterPopup dateFilterPopup = new DateFilterPopup(activityContext, selectedDates);
        dateFilterPopup.showAsDropDown(mToolbar);
        dateFilterPopup.setOnResultListener(list -> applySelectedDates(list));
    }

    /**
     * Unlike the DatePopup path, any size other than 1 or 2, including an empty list, clears the
     * range and still reloads.
     */
    private void applySelectedDates(List<String> list)
    {
        // selectedDates now refers to the list passed in, and the next popup receives that same
        // list object.
        selectedDates = list;
        tvTime.setText(DateUtils.getInstance().formatDateRange(selectedDates));
        if (list.size() == 1)
        {
            startDate = list.get(0);
            endDate = startDate;
        }
        else if (list.size() == 2)
        {
            startDate = list.get(0);
            endDate = list.get(1);
        }
        else
        {
            startDate = "";
            endDate = "";
        }
        pageNo = 1;
        loadSumRate();
        loadConversionList();
    }
}
