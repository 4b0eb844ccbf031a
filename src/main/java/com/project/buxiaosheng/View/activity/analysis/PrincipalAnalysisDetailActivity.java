/*
 * Shows a per-principal analysis screen: a summary block of totals on top and a paged list of
 * principals below. Both requests use the same filter state: startDate/endDate, singleType, the
 * search text and companyShopId. initData sets up the adapter and listeners, derives the date
 * range from the "type" extra, pins non-role-1 users to their own shop, then loads both parts.
 * Every filter change (search action, date popups, filter popup) resets pageNo to 1 and reloads
 * both. Tapping a row opens PrincipalProductAnalysisDetailActivity with the current filters, and
 * pageNo decides whether the list is cleared and whether a blocking loading view is shown.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.PrincipalDetailAnalysisEntity;
import com.project.buxiaosheng.Entity.ProductCustomerOrColorTotalEntity;
import com.project.buxiaosheng.View.adapter.PrincipalInfoDetailAnalysisAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.FilterPopup4;
import com.project.buxiaosheng.api.analysis.AnalysisApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrincipalAnalysisDetailActivity extends BaseActivity {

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
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.mToolbar)
    View mToolbar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.tv_sale_total)
    TextView tvSaleTotal;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_profit)
    TextView tvProfit;
    @BindView(R.id.tv_one)
    TextView tvOne;

    /**
     * One-based page of the detail list; each page holds 15 rows, and any filter change sets it
     * back to 1.
     */
    private int pageNo = 1;
    /**
     * Backing list handed to the adapter; it is cleared only when a page-1 response succeeds, and
     * later pages append to it.
     */
    private List<PrincipalDetailAnalysisEntity> detailList = new ArrayList<>();
    private PrincipalInfoDetailAnalysisAdapter adapter;
    /**
     * Last dates picked in a date popup, passed back into the next popup so it opens with that
     * selection.
     */
    private List<String> dateList = new ArrayList<>();

    /**
     * Preset range from the "type" extra: 1 today, 2 this month, 3 this quarter, 4 this year; any
     * other value leaves the dates empty.
     */
    private int type = 1;
    /**
     * Sent unchanged in both requests; both stay empty when type is outside 1–4, or after a date
     * popup clears the range.
     */
    private String startDate = "";
    private String endDate = "";

    /**
     * Stays 0 for role type 1. Other roles are set to their own shop here and on reset, and the
     * filter popup may replace it.
     */
    private int companyShopId = 0;
    private String companyShopName = "";
    /**
     * -1 means the singleType parameter is left out of both requests.
     */
    private int singleType = -1;

    @Override
    protected void initData() {
        tvTitle.setText("负责人分析详情");
        type = getIntent().getIntExtra("type", 1);
        tvOne.setText("负责人");
        // The adapter wraps detailList itself, so changing the list and calling
        // notifyDataSetChanged is enough to refresh the rows.
        adapter = new PrincipalInfoDetailAnalysisAdapter(detailList);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.view_empty);
        // A search action restarts at page 1 and reloads both parts. Returning true consumes every
        // editor action, not only search.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageNo = 1;
                loadDetailList();
                loadSummary()
               ;
            }
            return true;
        });
        adapter.setOnLoadMoreListener(() -> {
            // Incremented before the request; loadDetailList steps it back if the page fails, so
            // the next scroll asks for that page again.
            pageNo++;
            loadDetailList();
        }, rvList);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The position indexes detailList directly. The product-level screen receives the same
            // range, shop and type, so it drills into the same slice.
            startPage(new Intent(this, PrincipalProductAnalysisDetailActivity.class)
                    .putExtra("title", String.format("%s", detailList.get(position).getDrawerName()))
                    .putExtra("personId", detailList.get(position).getMemberId())
                    .putExtra("startDate", startDate)
                    .putExtra("endDate", endDate)
                    .putExtra("companyShopName", companyShopName)
                    .putExtra("companyShopId", companyShopId)
                    .putExtra("singleType", singleType)
            );
        });
        switch (type) {
            case 1:
                // With the "today" preset, start and end are both the single current date.
                tvTime.setText(DateUtils.getInstance().getCurrentDate());
                startDate = tvTime.getText().toString();
                endDate = tvTime.getText().toString();
                break;
            case 2:
                tvTime.setText(DateUtils.getInstance().getThisMonth());
                // The text is expected in the form "A 至 B". Spaces are removed and the text is
                // split on 至, giving [A, B]. Index [1] needs the separator to be present.
                startDate = tvTime.getText().toString().replace(" ", "").split("至")[0];
                endDate = tvTime.getText().toString().replace(" ", "").split("至")[1];
                break;
            case 3:
                tvTime.setText(DateUtils.getInstance().getThisQuarter());
                startDate = tvTime.getText().toString().replace(" ", "").split("至")[0];
                endDate = tvTime.getText().toString().replace(" ", "").split("至")[1];
                break;
            case 4:
                tvTime.setText(DateUtils.getInstance().getThisYear());
                startDate = tvTime.getText().toString().replace(" ", "").split("至")[0];
                endDate = tvTime.getText().toString().replace(" ", "").split("至")[1];
                break;
            default:
                break;
        }
        // Only role type 1 keeps shop 0; every other role is limited to its own shop id.
        if (UserManager.getInstance().getRoleType(this) != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }
        loadSummary();
        loadDetailList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_analysiy_detail;
    }

    /**
     * 加载上面汇总信息
     */
    private void loadSummary() {
        // Builds the same date, type and search parameters as loadDetailList, but without paging.
        HashMap<String, Object> params = new HashMap<>();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        if (singleType != -1) {
            params.put("singleType", singleType);
        }
        if (!TextUtils.isEmpty(etSearch.getText().toString())) params.put("searchName", etSearch.getText().toString());

        // The map is whatever buildParamsForShop returns, with companyShopId merged into the
        // shop parameters.
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParamsForShop(this, params, companyShopId);

        // The loading view is shown on subscribe and hidden on completion. doOnComplete does not
        // run when the stream errors.
        compositeDisposable.add(new AnalysisApi().getProductCustomerOrColorTotalReport(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading(disposable))
                .doOnComplete(()->hideProgress())
                .subscribe(new ResponseObserver<ApiResponse<ProductCustomerOrColorTotalEntity>>(this) {
            @Override
            public void onSuccess(ApiResponse<ProductCustomerOrColorTotalEntity> response) {
                // A non-200 code only shows the message and leaves the previous figures on screen.
                if (response.getCode() == 200) {
                    // "%%" prints a literal percent sign. For example, a sumRate of 12.5 is shown
                    // as 盈利率12.5%.
                    tvRate.setText(String.format("盈利率%s%%", response.getData().getSumRate()));
                    tvSaleNum.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalSales()));
                    tvSaleTotal.setText(String.format("条数%s", response.getData().getSalesTotal()));
                    tvMoney.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalSaleAmount()));
                    tvProfit.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalMaori()));
                } else {
                    showToast(response.getMessage());
                }

            }
        }, new ErrorConsumer(this)));
    }

    private void loadDetailList() {
        HashMap<String, Object> params = new HashMap<>();
        // The size 15 must match the check below that decides whether more pages exist.
        params.put("pageNo", pageNo);
        params.put("pageSize", 15);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        if (singleType != -1) {
            params.put("singleType", singleType);
        }
        if (!TextUtils.isEmpty(etSearch.getText().toString())) params.put("searchName", etSearch.getText().toString());

        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParamsForShop(this, params, companyShopId);

        compositeDisposable.add(new AnalysisApi().getPrincipalDetailAnalysis(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoadingIfFirstPage(disposable))
                .doOnComplete(()->hideLoadingIfFirstPage())
                .doOnError(throwable -> {
                    if (pageNo > 1) {
                        pageNo--;
                        adapter.loadMoreFail();
                    }
                })
                .subscribe(new ResponseObserver<ApiResponse<List<PrincipalDetailAnalysisEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<PrincipalDetailAnalysisEntity>> response) {
                        if (response.getCode() == 200) {
                            // Only page 1 replaces the list. For example, a full second page
                            // brings it from 15 to 30 rows.
                            if (pageNo == 1 && detailList.size() > 0) {
                                detailList.clear();
                            }
                            detailList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            // Fewer than 15 rows marks the last page, so 9 rows ends loading.
                            // Exactly 15 allows another request, which may return 0 rows and then
                            // end.
                            if (response.getData().size() < 15) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            // A non-200 code on a later page rolls pageNo back the same way as a
                            // stream error.
                            if (pageNo > 1) {
                                pageNo--;
                                adapter.loadMoreFail();
                            }
                            showToast(response.getMessage());
                        }

                    }
                }, new ErrorConsumer(this)));
    }

    private void showLoading(Disposable disposable) {
        showWaiting();
    }

    /**
     * Paired with hideLoadingIfFirstPage; both check the same pageNo, which neither changes.
     */
    private void showLoadingIfFirstPage(Disposable disposable) {
        if (pageNo == 1) {
            showWaiting();
        }
    }

    private void hideLoadingIfFirstPage() {
        if (pageNo == 1) {
            hideProgress();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_action, R.id.tv_filter})
    public void onViewClicked(View view) {
        // Dispatches the three views wired up by the binding class: back, the date action and the
        // filter.
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_action:
                // The popup gets the current dateList so it can show the earlier choice.
                DatePopup datePopup = new DatePopup(this, dateList);
                datePopup.showAsDropDown(mToolbar);
                datePopup.setOnDateListener(new DatePopup.DateListener() {

                    @Override
                    public void onDatesSelected(List<String> dateList) {
                        // The shared list is cleared before the size is checked. A selection of
                        // any size other than 1 or 2 therefore still replaces it, but shows a
                        // toast and returns without reloading.
                        PrincipalAnalysisDetailActivity.this.dateList.clear();
                        if (dateList != null) {
                            PrincipalAnalysisDetailActivity.this.dateList.addAll(dateList);
                            //选择时间
                            if (dateList.size() == 1) {
                                startDate = dateList.get(0);
                                endDate = dateList.get(0);
                                tvTime.setText(dateList.get(0));
                            } else if (dateList.size() == 2) {
                                startDate = dateList.get(0);
                                endDate = dateList.get(1);
                                tvTime.setText(String.format("%s 至 %s", dateList.get(0), dateList.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null result removes the date limit and shows the "all" label.
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        pageNo = 1;
                        loadSummary();
                        loadDetailList();
                    }

                    @Override
                    public void onCleared() {
                        // Swaps the date popup for DateFilterPopup on the UI thread, seeded with
                        // the current dateList.
                        runOnUiThread(() -> {
                            datePopup.dismiss();
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(activityContext, dateList);
                            dateFilterPopup.showAsDropDown(mToolbar);
                            dateFilterPopup.setOnResultListener(dateList -> {
                                // The list reference is replaced rather than copied, so later
                                // popups receive this same list.
                                PrincipalAnalysisDetailActivity.this.dateList = dateList;
                                tvTime.setText(DateUtils.getInstance().formatDateRange(PrincipalAnalysisDetailActivity.this.dateList));
                                // Unlike the DatePopup path, a size other than 1 or 2 clears both
                                // dates and still reloads.
                                if (dateList.size() == 1) {
                                    startDate = dateList.get(0);
                                    endDate = startDate;
                                } else if (dateList.size() == 2) {
                                    startDate = dateList.get(0);
                                    endDate = dateList.get(1);
                                } else {
                                    startDate = "";
                                    endDate = "";
                                }
                                pageNo = 1;
                                loadSummary();
                                loadDetailList();
                            });
                        });
                    }
                });
                break;
            case R.id.tv_filter:
                // The popup opens with the current type and shop so it reflects the active filter.
                FilterPopup4 filterPopup = new FilterPopup4(this, singleType,companyShopId);
                filterPopup.showAtGravity(rootView, Gravity.END);
                // Reset restores the same shop rule initData applies and drops singleType back to
                // -1 (omitted).
                filterPopup.setOnResetClickListener(() -> {
                    if (UserManager.getInstance().getRoleType(this) != 1) {
                        companyShopId = UserManager.getInstance().getCompanyShopId(this);
                    } else {
                        companyShopId = 0;
                    }
                    singleType = -1;
                    pageNo = 1;
                    loadDetailList();
                    loadSummary();
                });
                // The lambda parameters shadow the fields, which is why the fields are written
                // through this.
                filterPopup.setOnConfirmClickListener((singleType, companyShopId) -> {
                    this.companyShopId = companyShopId;
                    this.singleType = singleType;

                    pageNo = 1;
                    loadDetailList();
                    loadSummary();
                });
                break;
            default:
                break;
        }
    }
}
