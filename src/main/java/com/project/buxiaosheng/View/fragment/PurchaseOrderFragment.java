/*
 * Shows a paged list of purchase orders filtered by status, with pull-to-refresh, load-more and
 * actions on each row. The "type" argument chooses the status sent to listAppoints. pageNo is
 * shared by refresh, load-more, filtering and the rollback after a failed page. A row tap opens
 * the procurement list, the receipt action opens a receipt screen, and the complete action posts a
 * status change and then asks a PurchaseOrderActivity host to refresh its fragments.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.AppointListEntity;
import com.project.buxiaosheng.View.activity.warehouse.ProcurementListActivity;
import com.project.buxiaosheng.View.activity.warehouse.PurchaseReceiptActivity;
import com.project.buxiaosheng.View.activity.weaving.PurchaseOrderActivity;
import com.project.buxiaosheng.View.adapter.PurchaseOrderAdapter;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api2.production.ProductionApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采购单列表
 */
public class PurchaseOrderFragment extends BaseFragment {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private PurchaseOrderAdapter adapter;
    /**
     * List variant from the "type" argument: 1 selects status 0, 2 selects status 1, and any other
     * value sends no status.
     */
    private int type;

    private List<AppointListEntity> orderList = new ArrayList<>();
    /**
     * Next page to request. It starts at 1 and is changed by load-more, refresh, setFilter and
     * onPageFailed.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * Empty filter strings are left out of the request.
     */
    private String startDate = "";
    private String endDate = "";
    private String keyword = "";

    /**
     * Sends the row id to insertAppointCollect. The list refreshes only through the host activity,
     * and only when that host is a PurchaseOrderActivity.
     */
    private void updateStatus(long id) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", id);

        Map<String, Object> parms = RequestParamsBuilder
                .getInstance().buildParams(baseActivity, hashMap);

        ProductionApi productionApi = new ProductionApi();
        productionApi.insertAppointCollect(parms)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {

                    @Override
                    public void onNext(ApiResponse response) {
                        hideProgress();
                        super.onNext(response);
                        if (response == null) {
                            showToastOnUi("更新状态失败");
                            return;
                        }
                        if (response.getCode() == 200) {
                            showToastOnUi("更新成功");
                            if (baseActivity instanceof PurchaseOrderActivity) {
                                ((PurchaseOrderActivity) baseActivity).refreshFragments();
                            }
                        } else {
                            showToastOnUi(response.getMessage());
                        }
                    }
                });
    }

    private void openReceipt(long id) {
        Intent intent = new Intent(baseActivity, PurchaseReceiptActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isProduction", true);
        // Started from the activity with request code 100, so the result goes to the activity's
        // onActivityResult, not to this fragment.
        baseActivity.startActivityForResult(intent, 100);
    }

    private void openProcurementList(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(baseActivity, ProcurementListActivity.class);
        // position indexes orderList, the same list the adapter shows.
        intent.putExtra("buyId", orderList.get(position).getId());
        intent.putExtra("type", 3);
        startPage(intent);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadList(pageNo, type);
    }

    public static PurchaseOrderFragment newInstance(int type) {
        PurchaseOrderFragment purchaseOrderFragment = new PurchaseOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        purchaseOrderFragment.setArguments(bundle);
        return purchaseOrderFragment;
    }

    /**
     * The parameter pageNo hides the field, so the callbacks below see the page this call asked
     * for even if the field changes in the meantime.
     */
    public void loadList(int pageNo, int type) {
        HashMap<String, Object> hashMap = new HashMap<>();
        switch (type) {
            case 1:
                hashMap.put("status", 0);
                break;
            case 2:
                hashMap.put("status", 1);
                break;
        }

        hashMap.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        if (!TextUtils.isEmpty(startDate))
            hashMap.put("startDate", startDate);
        if (!TextUtils.isEmpty(endDate))
            hashMap.put("endDate", endDate);
        hashMap.put("pageNo", pageNo);
        hashMap.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(keyword))
            hashMap.put("search", keyword);
        hashMap.put("type", 1);

        Map<String, Object> parms = RequestParamsBuilder
                .getInstance().buildParams(baseActivity, hashMap);

        ProductionApi productionApi = new ProductionApi();
        productionApi.listAppoints(parms)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<AppointListEntity>>>(baseActivity) {

                    @Override
                    public void onNext(ApiResponse<List<AppointListEntity>> response) {
                        super.onNext(response);
                        if (response == null) {
                            showToastOnUi("获取数据失败");
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            return;
                        }
                        if (response.getCode() == 200) {
                            // Only a first-page result replaces the list; later pages are
                            // appended.
                            if (pageNo == 1 && orderList.size() > 0) {
                                orderList.clear();
                            }
                            orderList.addAll(response.getData());
                            // An empty page ends load-more. Any non-empty page, even a short one,
                            // leaves load-more open.
                            if (response.getData().size() > 0) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                            adapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                        } else {
                            showToastOnUi(response.getMessage());
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            onPageFailed(pageNo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToastOnUi("获取数据失败");
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        onPageFailed(pageNo);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Rolls back a failed load-more: if page 3 fails, the field drops to 2, so the next load-more
     * asks for page 3 again. A failed first page leaves pageNo at 1.
     */
    private void onPageFailed(int page) {
        if (page > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Stores the new filters and reloads from page 1, so the first-page result then replaces the
     * old rows.
     */
    public void setFilter(String startDate, String endDate, String keyword) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.keyword = keyword;
        pageNo = 1;
        loadList(1, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchase_order;
    }

    @Override
    protected void initViews() {
        type = getArguments().getInt("type");
        rvList.setNestedScrollingEnabled(false);
        adapter = new PurchaseOrderAdapter(R.layout.item_purchase_order, orderList);
        adapter.bindToRecyclerView(rvList);
        adapter.setOnReceiptClickListener(id -> openReceipt(id));
        adapter.setOnItemClickListener((adapter, view, position) -> openProcurementList(adapter, view, position));
        adapter.setOnCompeleteClickListener(id -> updateStatus(id));
        refreshLayout.setOnRefreshListener(refreshLayout1 -> onRefresh(refreshLayout1));
        // Load-more moves the field forward before requesting, and onPageFailed moves it back if
        // the request fails.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadList(pageNo, type);
        }, rvList);
    }

    @Override
    protected void loadData() {
        // The first load uses the field's starting value of 1.
        loadList(pageNo, type);
    }
}
