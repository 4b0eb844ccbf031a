/*
 * Shows a paged, pull-to-refresh list of customer arrears and their total, filtered by amount
 * order, date order, arrears sign, shop and one chosen member. initData builds the fixed filter
 * options, wires the adapter and refresh layout, and picks a default shop for roles other than 1.
 * It then starts the shop-list and first-page requests. Every filter change, refresh or member
 * pick resets pageNo to 1 and calls loadArrearList, which refills the arrearList that the adapter
 * shows. Load-more raises pageNo first, and onLoadFailed rolls it back. Tapping a row opens
 * ReconciliationActivity for that customer.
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
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.CustomerArrearListEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.setting.OrganizationActivity;
import com.project.buxiaosheng.View.adapter.CustomArrearAdapter;
import com.project.buxiaosheng.View.pop.FilterPopup;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.api.member.MemberApiImpl;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.NumberUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 客户欠款表
 */
public class CustomArrearActivity extends BaseActivity {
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
    TextView tvArrear;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Built over arrearList itself, so rows change by mutating that list and then calling
     * notifyDataSetChanged.
     */
    private CustomArrearAdapter adapter;
    private FilterPopup filterPopup;
    /**
     * Shared with the adapter and never reassigned; replacing the instance would detach it from
     * what the adapter draws.
     */
    private List<CustomerArrearListEntity.ItemListBean> arrearList = new ArrayList<>();
    // 欠款排序
    private String amountSort = "DESC";
    // 日期排序
    private String dateSort = "ASC";
    /**
     * 1-based page index sent with a fixed page size of 15.
     */
    private int pageNo = 1;
    private List<FilterItem> amountSortItems = new ArrayList<>();
    private List<FilterItem> dateSortItems = new ArrayList<>();
    /**
     * Filled once by loadShops when its response arrives, so it is empty if the popup opens before
     * then.
     */
    private List<FilterItem> shopItems = new ArrayList<>();
    private List<FilterItem> arrearsStatusItems = new ArrayList<>();
    /**
     * Value 0 is kept for role type 1 when no shop is picked; other roles default to their company
     * shop.
     */
    private int shopId = 0;
    /**
     * Value 0 means no member filter, and the key is left out of the request.
     */
    private int memberId = 0;
    private String memberName = "";
    /**
     * Matches the member-picker result in onActivityResult.
     */
    private final int organizationRequestCode = 1001;
    //0 正数  1 负数  -1 全部
    private int arrearsStatus = -1;

    //查询所有门店
    private void loadShops() {
        // Sends no filter fields of its own; the result only feeds shopItems for the filter popup.
        HashMap<String, Object> paramMap = new HashMap<>();
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, paramMap);
        compositeDisposable.add(new MemberApiImpl()
                .getCompanyShopList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<QueryCompanyShopListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<QueryCompanyShopListEntity>> response) {
                        if (response.getCode() == 200) {
                            // The id-0 entry is added only when at least one shop comes back, so 3
                            // shops give 4 items and none give an empty list.
                            if (response.getData().size() > 0) {
                                shopItems.add(new FilterItem(0, "全部门店"));
                            }
                            for (int i = 0; i < response.getData().size(); i++) {
                                shopItems.add(new FilterItem(response.getData().get(i).getId(), response.getData().get(i).getName()));
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(CustomArrearActivity.this)));
    }

    /**
     * 查询客户欠款列表
     */
    private void loadArrearList() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("amountSort", amountSort);
        // memberId and arrearsStatus are sent only when set away from their "no filter" values 0
        // and -1, while both sort fields are always sent.
        if (memberId != 0)
            paramMap.put("memberId", memberId);
        if (arrearsStatus != -1)
            paramMap.put("arrearsStatus", arrearsStatus);
        paramMap.put("dateSort", dateSort);
        paramMap.put("pageNo", pageNo);
        // Must stay equal to the 15 in the last-page check below.
        paramMap.put("pageSize", 15);
        // shopId goes to the shop-aware builder rather than into paramMap.
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParamsForShop(this, paramMap, shopId);
        compositeDisposable.add(new FinanceApi()
                .getCustomerArrearList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<CustomerArrearListEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<CustomerArrearListEntity> response) {
                        if (response.getCode() == 200) {
                            // Clearing happens only once page 1 data arrives, so old rows stay
                            // visible during a refresh; later pages are appended.
                            if (pageNo == 1 && arrearList.size() > 0)
                                arrearList.clear();
                            // tvArrear is nulled by unbind, so a late response after the views are
                            // released skips the total.
                            if (tvArrear != null)
                                tvArrear.setText(NumberUtils.formatMoney(response.getData().getTotalArrear()));
                            arrearList.addAll(response.getData().getItemList());
                            adapter.notifyDataSetChanged();
                            // A short page marks the end: 7 rows end loading, while 15 rows allow
                            // another request, which may come back empty.
                            if (response.getData().getItemList().size() < 15)
                                adapter.loadMoreEnd();
                            else
                                adapter.loadMoreComplete();
                            refreshLayout.finishRefresh();
                        } else {
                            onLoadFailed();
                            showToast(response.getMessage());
                        }
                    }
                }, throwable -> {
                    onLoadFailed();
                    new ErrorConsumer(CustomArrearActivity.this).accept(throwable);
                }));
    }

    // 加载失败时结束刷新，下一页失败时回退页码
    private void onLoadFailed() {
        refreshLayout.finishRefresh(false);
        // loadNextPage has already raised pageNo, so the decrement makes the next load-more ask
        // for the same page again: a failed page 3 sets pageNo to 2, and the retry requests 3.
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_current_customer_arrear;
    }

    /**
     * loadMore
     */
    private void loadNextPage() {
        // Raised before the request; onLoadFailed undoes it on failure.
        pageNo++;
        loadArrearList();
    }

    @Override
    protected void initData() {
        tvTitle.setText("客户欠款表");
        // The size guards stop the options from doubling if initData runs again; the preselected
        // first entries match the defaults DESC and ASC.
        if (amountSortItems.size() <= 0) {
            amountSortItems.add(new FilterItem(0, "从高到低", true));
            amountSortItems.add(new FilterItem(1, "从低到高", false));
        }

        if (dateSortItems.size() <= 0) {
            dateSortItems.add(new FilterItem(0, "从远到近", true));
            dateSortItems.add(new FilterItem(1, "从近到远", false));
        }
        if (arrearsStatusItems.size()<=0){
            // Ids equal the arrearsStatus values, with -1 meaning no filter.
            arrearsStatusItems.add(new FilterItem(-1, "全部"));
            arrearsStatusItems.add(new FilterItem(0, "正数"));
            arrearsStatusItems.add(new FilterItem(1, "负数"));
        }
        ivSearch.setImageResource(R.drawable.type_filter);
        adapter = new CustomArrearAdapter(R.layout.item3_custom_arrear, arrearList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(rvList);
        adapter.setOnLoadMoreListener(() -> loadNextPage(), rvList);
        adapter.setEmptyView(R.layout.view_no_data);
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // Users whose role type is not 1 start limited to their own company shop.
        if (UserManager.getInstance().getRoleType(this) != 1)
            shopId = UserManager.getInstance().getCompanyShopId(this);
        // The two requests run in parallel; the list does not wait for the shops.
        loadShops();
        loadArrearList();
    }

    /**
     * RecyclerView onItemClick
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, ReconciliationActivity.class);
        // position indexes arrearList directly because the adapter shows that same list.
        intent.putExtra("customerId", arrearList.get(position).getId());
        intent.putExtra("customerName", arrearList.get(position).getCustomerName());
        startPage(intent);
    }

    /**
     * refreshLayout onRefresh
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the success handler clear the old rows before adding the new ones.
        pageNo = 1;
        loadArrearList();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed member pick is applied; a cancelled pick leaves every filter as it was
        // and data is not read.
        if (requestCode == organizationRequestCode && resultCode == RESULT_OK) {
            memberId = data.getIntExtra("id", 0);
            // Stored so the next popup can show the chosen member.
            memberName = data.getStringExtra("name");
            pageNo = 1;
            loadArrearList();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // A new popup is built on each tap from the current lists and member, so
                // selections carry over between openings.
                filterPopup = new FilterPopup(this, dateSortItems, amountSortItems,arrearsStatusItems, shopItems,memberName, memberId);
                filterPopup.setConfirmListener((String amountSort, String dateSort, int shopId,int arrearsStatus) -> {
                    this.amountSort = amountSort;
                    this.dateSort = dateSort;
                    this.arrearsStatus = arrearsStatus;
                    // A shopId of 0 from the popup falls back to the same role-based default used
                    // in initData.
                    if (shopId != 0)
                        this.shopId = shopId;
                    else if (UserManager.getInstance().getRoleType(this) != 1)
                        this.shopId = UserManager.getInstance().getCompanyShopId(this);
                    else
                        this.shopId = 0;
                    pageNo = 1;
                    loadArrearList();
                });
                // Restores every filter to its starting value and deselects all shop entries, then
                // reloads page 1.
                filterPopup.setClearListener(() -> {
                    amountSort = "DESC";
                    dateSort = "ASC";
                    for (int i = 0; i <shopItems.size() ; i++) {
                        shopItems.get(i).setSelect(false);
                    }
                    if (UserManager.getInstance().getRoleType(this) != 1)
                        shopId = UserManager.getInstance().getCompanyShopId(this);
                    else
                        shopId = 0;
                    memberId = 0;
                    memberName = "";
                    arrearsStatus = -1;
                    pageNo = 1;
                    loadArrearList();
                });
                filterPopup.setResetListener(() -> {
                    // Opens the member list in selection mode and closes the popup; the choice is
                    // applied in onActivityResult.
                    startPageForResult(new Intent(this, OrganizationActivity.class).putExtra("isSelect", true), organizationRequestCode);
                    filterPopup.dismiss();
                });
                filterPopup.showAtGravity(mRootView, Gravity.END);
                break;
        }
    }
}
