/*
 * Shows a paged list of amounts owed to factories, with a total owed that each successful response
 * rewrites. loadArrears always sends an amount order, a date order, the page and a page size of
 * 15, and adds arrearsStatus when it is not -1. Refresh, filter confirm and filter reset set
 * pageNo to 1, load-more raises it, and onLoadFailed lowers it after a later page fails. The
 * filter icon opens a FilterPopup over three option lists filled in initData, and tapping a row
 * opens the factory's reconciliation screen with its id and name.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.FactoryArrearEntity;
import com.project.buxiaosheng.View.adapter.FactoryArrearAdapter;
import com.project.buxiaosheng.View.pop.FilterPopup;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Describe 厂商欠款表
 */
public class FactoryArrearActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.mRootView)
    View mRootView;
    @BindView(R.id.tv_arrear)
    TextView tvArrear;                // 总欠款信息
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private FactoryArrearAdapter factoryArrearAdapter;
    /**
     * The adapter is built on this list; a page-1 response replaces its contents and later pages
     * are appended.
     */
    private List<FactoryArrearEntity.ItemListBean> itemList = new ArrayList<>();
    /**
     * These defaults are the same values resetFilters restores.
     */
    private String amountSort = "DESC";         //金额排序
    private String  dateSort= "ASC";           // 日期排序
    private int pageNo = 1;
    private List<FilterItem> amountSortOptions = new ArrayList<>(); // 金额排序
    private List<FilterItem> dateSortOptions = new ArrayList<>();   // 日期排序
    private List<FilterItem> arrearSignOptions = new ArrayList<>(); // 欠款正负

    /**
     * -1 means no sign filter and keeps arrearsStatus out of the request; otherwise it holds the
     * position chosen in the popup's last value.
     */
    private int arrearsStatus=-1;                       // 欠款正负
    private FilterPopup filterPopup;

    /**
     *
     * 获取厂商欠款
     *
     */
    private void loadArrears(){

        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("amountSort", amountSort);
        stringObjectHashMap.put("dateSort", dateSort);

        stringObjectHashMap.put("pageNo",pageNo);
        stringObjectHashMap.put("pageSize",15);
        if (arrearsStatus != -1) {
            stringObjectHashMap.put("arrearsStatus",arrearsStatus);
        }

        Map<String, Object> stringObjectMap = RequestParamsBuilder.getInstance().buildParams(this, stringObjectHashMap);
        compositeDisposable.add(new FinanceApi().getFactoryArrear(stringObjectMap).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<FactoryArrearEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<FactoryArrearEntity> response) {
                        if (response.getCode() == 200) {
                            // This reads the pageNo field as it is when the response arrives, not
                            // a value captured with the request.
                            if (pageNo == 1 && itemList.size() > 0) {
                                itemList.clear();
                            }
                            // The total is replaced from every page's response, not only from the
                            // first page.
                            tvArrear.setText(NumberUtils.formatMoney(response.getData().getTotalArrear()));
                            itemList.addAll(response.getData().getItemList());
                            factoryArrearAdapter.notifyDataSetChanged();
                            // A page shorter than the page size of 15 counts as the last one: 15
                            // items leave load-more open, 7 items end it, so no extra empty
                            // request is needed.
                            if (response.getData().getItemList().size() < 15) {
                                factoryArrearAdapter.loadMoreEnd();
                            } else {
                                factoryArrearAdapter.loadMoreComplete();
                            }
                            refreshLayout.finishRefresh();
                        } else {
                            onLoadFailed();
                            showToast( response.getMessage());
                        }
                    }
                }, throwable -> {
                    onLoadFailed();
                    new ErrorConsumer(this).accept(throwable);
                }));
    }
    /**
     * On page 1 only the refresh header is marked failed; a later page also shows the adapter's
     * retry state and lowers pageNo, so a retry asks for the same page again.
     */
    private void onLoadFailed() {
        refreshLayout.finishRefresh(false);
        if (pageNo > 1) {
            factoryArrearAdapter.loadMoreFail();
            pageNo--;
        }
    }
    private void loadNextPage(){
        // The page goes up before the request, and goes back down if the request fails.
        pageNo = pageNo+1;
        loadArrears();
    }
    /**
     * 刷新
     */
    private void onRefresh(RefreshLayout refresh){
        pageNo = 1;
        loadArrears();
    }

    /**
     * Of the two positions only paymentPosition is stored, as arrearsStatus; the sort strings are
     * sent as the popup returns them.
     */
    private void onFilterConfirm(String amountSort, String dateSort, int deliveryPosition, int paymentPosition) {
        this.amountSort = amountSort;
        this.dateSort = dateSort;

        this.arrearsStatus = paymentPosition;

        pageNo = 1;
        loadArrears();
    }
    private void resetFilters() {
        this.amountSort = "DESC";
        this.dateSort = "ASC";

        arrearsStatus=-1;

        pageNo = 1;
        loadArrears();
    }

    @Override
    protected void initData() {
        tvTitle.setText("\u5382\u5546\u6b20\u6b3e\u8868");
        // Options are added only while a list is empty, so running initData again does not
        // duplicate them.
        if(amountSortOptions.size() <= 0){
            amountSortOptions.add(new FilterItem(0, "\u91d1\u989d\u4ece\u9ad8\u5230\u4f4e", true));
            amountSortOptions.add(new FilterItem(1, "\u91d1\u989d\u4ece\u4f4e\u5230\u9ad8", false));

        }
        if(dateSortOptions.size() <= 0){
            dateSortOptions.add(new FilterItem(0, "\u4ece\u8fdc\u5230\u8fd1", true));
            dateSortOptions.add(new FilterItem(1, "\u4ece\u8fd1\u5230\u8fdc", false));
        }
        if(arrearSignOptions.size() <= 0){
            arrearSignOptions.add(new FilterItem(0, "\u6b63\u6570"));
            arrearSignOptions.add(new FilterItem(1, "\u8d1f\u6570"));
        }
        ivSearch.setImageResource(R.mipmap.ic_continue_filter);
        // The adapter is created and bound before loadArrears because the response handlers call
        // notifyDataSetChanged and the load-more methods on it.
        factoryArrearAdapter = new FactoryArrearAdapter(R.layout.adapter_arrear_factory,itemList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        factoryArrearAdapter.bindToRecyclerView(rvList);
        factoryArrearAdapter.setOnLoadMoreListener(this::loadNextPage, rvList);
        factoryArrearAdapter.setEmptyView(R.layout.view_empty_data);
        loadArrears();
        refreshLayout.setOnRefreshListener(this::onRefresh);
        factoryArrearAdapter.setOnItemClickListener(this::onItemClick);
    }
    private void onItemClick(BaseQuickAdapter adapter, View view, int position){
        Intent intent = new Intent(this,FactoryReconciliationActivity.class);
        // The id and name come from itemList at the tapped position, which matches the rows
        // because the adapter wraps that same list.
        intent.putExtra("factoryId",itemList.get(position).getId());
        intent.putExtra("factoryName",itemList.get(position).getFactoryName());
        startPage(intent);
    }
    @Override
    protected int getLayoutId(){ return R.layout.activity_factory_arrear; }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                filterPopup = new FilterPopup(this, dateSortOptions, amountSortOptions, arrearSignOptions);
                // The popup's third and fourth values arrive here as deliveryPosition and
                // paymentPosition.
                filterPopup.setConfirmListener((amountSort, dateSort, jiameng, customer) -> {
                    onFilterConfirm(amountSort, dateSort, jiameng, customer);
                });
                filterPopup.setClearListener(this::resetFilters);
                filterPopup.showAtGravity(mRootView, Gravity.END);
                break;
        }
    }
}
