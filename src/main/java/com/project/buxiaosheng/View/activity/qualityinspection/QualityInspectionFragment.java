/*
 * Shows a paged, refreshable list of quality-inspection records, optionally narrowed by a type
 * fixed at creation and by keyword, house and date filters set from outside. Every load goes
 * through loadPage, which builds the request from the current filter fields and fetches on an IO
 * thread. On the main thread it either replaces the list for page 1 or appends to it. pageNo is
 * shared by load-more, pull-to-refresh and the filter methods: load-more raises it before
 * requesting, the others reset it to 1, and onPageFailed lowers it again when a later page fails.
 * Edits open AddQualityInspectionActivity, and a successful result reloads from page 1.
 */
package com.project.buxiaosheng.View.activity.qualityinspection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.QualityInspectionEntity;
import com.project.buxiaosheng.View.adapter.QualityInspectionAdapter;
import com.project.buxiaosheng.quality.QualityApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QualityInspectionFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The list category comes from the arguments; 0 means no category filter, otherwise loadPage
     * sends type - 1.
     */
    private int type;
    /**
     * onActivityResult reloads only when the returning result carries this code.
     */
    private final int requestCode = 101;
    private int pageNo = 1;
    private QualityInspectionAdapter adapter;
    private List<QualityInspectionEntity> dataList = new ArrayList<>();

    private String searchKeyword = "";
    /**
     * A house id of -1 means no house filter, and empty keyword and date strings likewise mean no
     * filter.
     */
    private long houseId = -1L;
    private String startDate = "";
    private String endDate = "";

    @Override
    protected void initViews() {
        // Without arguments, type stays 0 and the list is unfiltered by category.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }

        rvList.setNestedScrollingEnabled(false);

        adapter = new QualityInspectionAdapter(dataList);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.layout_empty);
        // An item button opens the edit page with that record's id.
        adapter.setOnBtnClickListener(id ->openEditPage(id));
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnLoadMoreListener(() -> onLoadMore(), rvList);
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only records with qualityType 1 open the detail page; tapping any other record does
        // nothing.
        if (dataList.get(position).getQualityType()==1){
            startPage(new Intent(baseActivity, QualityInspectionDetailActivity.class).putExtra("id",dataList.get(position).getId()));
        }
    }

    private void onLoadMore() {
        // pageNo is raised before the request so the next load-more continues from it, and
        // onPageFailed undoes the increase if the request fails.
        pageNo = pageNo + 1;
        loadPage(pageNo);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadPage(pageNo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quality_inspection;
    }

    /**
     * Stores the type in the arguments bundle, where initViews reads it back.
     */
    public static QualityInspectionFragment newInstance(int type) {
        Bundle args = new Bundle();
        QualityInspectionFragment fragment = new QualityInspectionFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        pageNo = 1;
        loadPage(1);
    }

    private void loadPage(int page) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNo", page);
        param.put("pageSize", 15);
        // For example, type 2 sends qualityType 1, while type 0 sends no qualityType at all.
        if (type != 0) {
            param.put("qualityType", type - 1);
        }
        if (!TextUtils.isEmpty(searchKeyword)) {
            param.put("search", searchKeyword);
        }
        if (houseId != -1L) {
            param.put("houseId", houseId);
        }
        if (!TextUtils.isEmpty(startDate)) {
            param.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            param.put("endDate", endDate);
        }
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, param);
        compositeDisposable.add(new QualityApi()
                .getInspectionList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<QualityInspectionEntity>>>(baseActivity) {
                    @Override
                    public void onSuccess(ApiResponse<List<QualityInspectionEntity>> response) {
                        // Any code other than 200 is treated as a failed page, even when transport
                        // succeeded.
                        if (response.getCode() == 200) {
                            refreshLayout.finishRefresh();
                            // Page 1 replaces the list, so a refresh or filter change does not
                            // keep the old rows.
                            if (page == 1 && dataList.size() > 0) {
                                dataList.clear();
                            }
                            dataList.addAll(response.getData());
                            adapter.notifyDataSetChanged();

                            // A non-empty page keeps load-more enabled, and an empty page marks
                            // the end so the footer stops asking; a short but non-empty page still
                            // allows one more request.
                            if (response.getData().size() > 0) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            // refreshLayout.finishRefresh(false) runs only when the code is not 200;
                            // ErrorConsumer handles transport errors.
                            refreshLayout.finishRefresh(false);
                            onPageFailed(page);
                            showToastOnUi(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(baseActivity) {
                    @Override
                    public void accept(Throwable throwable) {
                        // Transport errors run ErrorConsumer's own handling first and then roll
                        // back the page counter, just as a non-200 code does.
                        super.accept(throwable);
                        onPageFailed(page);
                    }
                }));
    }

    /**
     * A failed later page gives back the page number that onLoadMore raised and lets the footer
     * ask for that page again.
     */
    private void onPageFailed(int page) {
        if (page > 1) {
            // For example, load-more raises pageNo from 2 to 3 and page 3 fails, so pageNo returns
            // to 2; if a refresh reset pageNo to 1 in the meantime, it stays at 1.
            if (pageNo == page) {
                pageNo--;
            }
            adapter.loadMoreFail();
        }
    }

    //编辑
    private void openEditPage(long id) {
        Intent intent = new Intent(baseActivity, AddQualityInspectionActivity.class);
        intent.putExtra("id", id);
        startPageForResult(intent, requestCode);
    }

    public void reload() {
        pageNo = 1;
        loadPage(pageNo);
    }

    /**
     * Filters are kept in fields and apply to every later load, and each setter restarts from page
     * 1; an empty keyword removes the keyword filter.
     */
    public void search(String keyword) {
        searchKeyword = keyword;
        pageNo = 1;
        loadPage(pageNo);
    }

    /**
     * Empty strings for either date drop that bound from the request.
     */
    public void filterByDate(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        pageNo = 1;
        loadPage(pageNo);
    }

    /**
     * Passing -1 removes the house filter.
     */
    public void filterByHouse(long houseId) {
        this.houseId = houseId;
        pageNo = 1;
        loadPage(pageNo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The field is read through this because the parameter of the same name hides it.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            reload();
        }
    }
}
