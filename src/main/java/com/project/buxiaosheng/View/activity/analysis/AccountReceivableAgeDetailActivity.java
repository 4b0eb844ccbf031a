/*
 * Lists the customers inside one aging bucket, fifteen at a time, with load-more paging. initData
 * reads the bucket's dates, its dateStr and the shop id from the launching intent, wires the
 * adapter's load-more callback to loadNextPage and loads page 1. loadDetails builds the request
 * from those fields and pageNo. It replaces the list on page 1 and appends on later pages, and it
 * steps pageNo back when a later page fails. Role type 1 users can change the shop through the
 * filter icon, which starts again from page 1.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.CusAgingDetailEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.View.adapter.AccountReceivableDetailAdapter;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.api.member.MemberApiImpl;
import com.project.buxiaosheng.api.analysis.AnalysisApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountReceivableAgeDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_arrear)
    TextView tvArrear;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Taken from the intent once in initData. Empty or null values are left out of the request.
     */
    private String startDate, endDate, dateStr;
    /**
     * The page to request next. loadNextPage raises it before loading, and a failed later page
     * lowers it again.
     */
    private int pageNo = 1;
    /**
     * Shared with the adapter, so it is changed in place and never replaced.
     */
    private List<CusAgingDetailEntity.CusAgingInfosBean> cusAgingInfos = new ArrayList<>();
    private AccountReceivableDetailAdapter adapter;
    /**
     * Starts from the "companyShopId" extra and changes when a shop is picked. 0 is the "全部门店"
     * option.
     */
    private int companyShopId = 0;

    /**
     * Sends the current filters and the page, then updates the total and the list from the
     * response.
     */
    private void loadDetails() {
        Map<String, Object> maps = new HashMap<>();
        // Filters are added only when present, so a missing extra sends no key at all rather than
        // an empty value.
        if (!TextUtils.isEmpty(startDate)) {
            maps.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            maps.put("endDate", endDate);
        }

        if (!TextUtils.isEmpty(dateStr)) {
            maps.put("dateStr", dateStr);
        }

        maps.put("pageNo", pageNo);
        // The page size of 15 must match the check in onSuccess that decides whether more pages
        // exist.
        maps.put("pageSize", 15);

        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParamsForShop(this, maps, companyShopId);

        AnalysisApi analysisApi = new AnalysisApi();
        compositeDisposable.add(analysisApi.getCusAgingDetail(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnError(throwable -> {
                    if (pageNo > 1) {
                        pageNo--;
                        adapter.loadMoreFail();
                    }
                }).subscribe(new ResponseObserver<ApiResponse<CusAgingDetailEntity>>(this) {


            @Override
            public void onSuccess(ApiResponse<CusAgingDetailEntity> response) {
                // Page 1 replaces the list, which covers both the first load and a shop change.
                // Every later page is appended.
                if (pageNo == 1 && cusAgingInfos.size() > 0) {
                    cusAgingInfos.clear();
                }

                // The total is refreshed on every page, from whichever response arrived last.
                tvArrear.setText(NumberUtils.formatMoney(response.getData().getArrearsTotalPositive()));

                cusAgingInfos.addAll(response.getData().getCusAgingInfos());
                // A short page ends paging. A full page keeps it open, so if the last page holds
                // exactly 15 rows, one more request returns none and paging then ends.
                if (response.getData().getCusAgingInfos().size() < 15) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }

                // The whole list is redrawn because rows may have been cleared as well as added.
                adapter.notifyDataSetChanged();
            }
        }, new ErrorConsumer(this)));
    }

    /**
     * The back icon asks for confirmation before leaving. The search icon opens the shop picker.
     */
    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                showShopPicker();
                break;
        }
    }

    /**
     * 显示店铺选择弹框
     */
    private void showShopPicker() {
        MemberApiImpl memberApi = new MemberApiImpl();
        Map<String, Object> maps = new HashMap<>();
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, maps);
        compositeDisposable.add(memberApi.getCompanyShopList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<ApiResponse<List<QueryCompanyShopListEntity>>>(this) {

            @Override
            public void onSuccess(ApiResponse<List<QueryCompanyShopListEntity>> response) {
                if (response.getCode() == 200) {
                    // An empty or null shop list hides the filter icon and shows no dialog. A
                    // non-200 code only shows the message.
                    if (response.getData() != null && response.getData().size() != 0) {

                        if (UserManager.getInstance().getRoleType(activityContext) == 1) {
                            ivSearch.setVisibility(View.VISIBLE);
                        } else {
                            ivSearch.setVisibility(View.GONE);
                        }

                        List<OptionItem> options = new ArrayList<>();
                        // Value 0 removes the shop filter. Each other option carries a shop's id.
                        options.add(new OptionItem("全部门店", 0));
                        for (int idx = 0; idx < response.getData().size(); idx++) {
                            options.add(new OptionItem(response.getData().get(idx).getName(), response.getData().get(idx).getId()));
                        }

                        OptionListDialog shopDialog = new OptionListDialog(activityContext, options);
                        shopDialog.setOnOptionSelectedListener(option -> {
                            companyShopId = option.getValue();
                            // a new shop starts again from the first page
                            pageNo = 1;
                            loadDetails();
                        });
                        shopDialog.buildAndShow();

                    } else {
                        ivSearch.setVisibility(View.GONE);
                    }
                } else {
                    showToast(response.getMessage());
                }
            }
        }, new ErrorConsumer(this)));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_arage_detail;
    }

    @Override
    protected void initData() {
        tvTitle.setText("客户账龄详情");
        ivSearch.setImageResource(R.drawable.filter);

        // Only role type 1 sees the filter icon at start.
        if (UserManager.getInstance().getRoleType(this) == 1) {
            ivSearch.setVisibility(View.VISIBLE);
        } else {
            ivSearch.setVisibility(View.GONE);
        }

        // These extras are put by AccountReceivableAgeActivity.openAgingDetail under the same
        // keys.
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        dateStr = getIntent().getStringExtra("dateStr");
        // A missing extra falls back to 0, the same value that means all shops in the picker.
        companyShopId = getIntent().getIntExtra("companyShopId", 0);

        rvList.setNestedScrollingEnabled(false);

        adapter = new AccountReceivableDetailAdapter(cusAgingInfos);
        adapter.bindToRecyclerView(rvList);

        // The adapter calls this when the list is scrolled near its end. It must be set after
        // bindToRecyclerView, which the adapter uses to reach rvList.
        adapter.setOnLoadMoreListener(() -> loadNextPage(), rvList);

        // Loads page 1 only after the adapter exists, because the callback writes to it.
        loadDetails();
    }

    /**
     * Raises the page before loading. On failure, loadDetails' error handler lowers it again.
     */
    private void loadNextPage() {
        pageNo++;
        loadDetails();
    }
}
