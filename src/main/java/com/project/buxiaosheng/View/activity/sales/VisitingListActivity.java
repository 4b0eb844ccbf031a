/*
 * Shows a paged list of visit records that can be filtered by a typed name, by a date or date
 * range picked in popups, and for users whose role type is not 1, by their shop. Each filter
 * change updates fields on the activity, resets pageNo to 1 and triggers loadVisitingList,
 * directly or through the refresh layout. loadVisitingList builds request parameters from those
 * fields, runs the call on an IO thread and handles the result on the main thread. On page 1 a
 * success replaces the shared records list, which the adapter displays; other pages add to it.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.RecordListEntity;
import com.project.buxiaosheng.View.adapter.VisitingListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.api2.record.RecordApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拜访记录列表页面
 */
public class VisitingListActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_time)
    View llTime;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_visiting)
    RecyclerView rvVisiting;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Built over the same records list object, so changing records and calling
     * notifyDataSetChanged is enough to redraw the rows.
     */
    private VisitingListAdapter adapter;
    /**
     * A value of 1 means "start over": onNext clears the old records before adding the response.
     * Every filter change and pull-down resets it.
     */
    private int pageNo = 1;
    private List<RecordListEntity> records = new ArrayList<>();
    /**
     * Null until the first edit; TextUtils.isEmpty treats null and "" alike, so no name parameter
     * is sent in either case.
     */
    private String keyword;
    // 筛选条件
    private List<String> selectedDates = new ArrayList<>();
    /**
     * An empty string means no lower bound, and loadVisitingList then leaves startDate out of the
     * request; endDate works the same way.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * 0 means "no shop filter" and keeps companyShopId out of the request.
     */
    private int companyShopId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visiting_list;
    }

    @Override
    protected void initData() {
        tvTitle.setText("拜访记录列表");

        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Every text change fires a request at once, with no delay between keystrokes, and
            // resets to page 1 so the results replace the list.
            @Override
            public void afterTextChanged(Editable editable) {
                keyword = editable.toString();
                pageNo = 1;
                loadVisitingList();
            }
        });

        // Role type 1 leaves companyShopId at 0. Any other role sends the user's shop id. This
        // runs before the first load, so the first request already carries it.
        int type = UserManager.getInstance().getRoleType(this);
        if (type != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }

        rvVisiting.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VisitingListAdapter(R.layout.recycler_visiting_list_item, records);
        adapter.bindToRecyclerView(rvVisiting);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> openDetail(baseAdapter, view, position));
        // Shown by the adapter while records is empty, for example after a search with no matches.
        adapter.setEmptyView(R.layout.view_no_data);

        // The first load runs with pageNo 1 and no keyword or dates.
        loadVisitingList();

        //下拉
        refreshLayout.setOnRefreshListener(refreshlayout -> onRefresh(refreshlayout));
    }

    @OnClick({R.id.iv_back, R.id.ll_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_time:
                // The popup gets the current selection so it can show what is already chosen.
                DatePopup popup = new DatePopup(this, selectedDates);
                popup.showAsDropDown(llTime);
                popup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dates) {
                        // selectedDates is refilled before the size check, so in the toast branch
                        // it holds the new dates while startDate and endDate keep their old
                        // values.
                        selectedDates.clear();
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            // One date d gives startDate = endDate = d, a single-day filter. Two
                            // dates give a from/to range in list order. Any other size only shows
                            // a toast and returns without refreshing.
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
                            // A null result clears both bounds, so the request carries no dates
                            // and the label reads "全部".
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        // autoRefresh shows the refresh animation and calls the listener set in
                        // initData, which resets pageNo and reloads.
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onCleared() {
                        // Switches to the UI thread before dismissing the first popup and opening
                        // DateFilterPopup at the same anchor, since popups and views may only be
                        // touched there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                popup.dismiss();
                                DateFilterPopup filterPopup = new DateFilterPopup(activityContext, selectedDates);
                                filterPopup.showAsDropDown(llTime);
                                filterPopup.setOnResultListener(dates -> {
                                    // Replaces the field with the list the popup returns instead
                                    // of copying it, so later popups receive that same list
                                    // object.
                                    selectedDates = dates;
                                    tvTime.setText(DateUtils.getInstance().formatDateRange(selectedDates));

                                    // Unlike the DatePopup path, a size other than 1 or 2 here
                                    // clears both bounds and still refreshes, so the list shows
                                    // all dates.
                                    if (dates.size() == 1) {
                                        startDate = selectedDates.get(0);
                                        endDate = selectedDates.get(0);
                                    } else if (dates.size() == 2) {
                                        startDate = dates.get(0);
                                        endDate = dates.get(1);
                                    } else {
                                        startDate = "";
                                        endDate = "";
                                    }
                                    refreshLayout.autoRefresh();
                                });
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * 加载拜访记录列表
     */
    private void loadVisitingList() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        // Fixed page size of 15. Filters are added only when set, so empty fields never appear as
        // parameters.
        map.put("pageSize", 15);

        if (!TextUtils.isEmpty(keyword)) {
            map.put("name", keyword);
        }

        if (!TextUtils.isEmpty(startDate)) {
            map.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDate", endDate);
        }
        if (companyShopId != 0) {
            map.put("companyShopId", companyShopId);
        }

        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        // subscribeOn puts the network call on an IO thread. observeOn brings the callbacks back
        // to the main thread, where records and the adapter may be changed.
        new RecordApi().getRecordList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<RecordListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<List<RecordListEntity>> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Clearing only on page 1 lets a refresh or a new filter replace
                                // the list, while any other page is added to the end.
                                if (pageNo == 1 && records.size() > 0) {
                                    records.clear();
                                }
                                records.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // An empty page tells the adapter there is nothing more to load. A
                                // non-empty page just marks the current load as done.
                                if (response.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                                // refreshLayout becomes null once unbind runs, so a response that
                                // arrives after the views are released must skip it.
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                if (refreshLayout != null)
                                    refreshLayout.finishRefresh(false);
                                showToast(response.getMessage());
                            }
                        } else {
                            if (refreshLayout != null)
                                refreshLayout.finishRefresh(false);
                            showToast("获取拜访列表失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors end the refresh as failed and leave the list
                        // unchanged.
                        super.onError(e);
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh(false);
                        showToast("获取拜访列表失败");
                    }
                });
    }

    private void openDetail(BaseQuickAdapter baseAdapter, View view, int position) {
        Intent intent = new Intent(VisitingListActivity.this, VisitingDetailActivity.class);
        // position indexes records directly because the adapter shows that same list. The record's
        // id goes to the detail page under the "id" extra.
        intent.putExtra("id", records.get(position).getId());
        startPage(intent);
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        pageNo = 1;
        loadVisitingList();
    }
}
