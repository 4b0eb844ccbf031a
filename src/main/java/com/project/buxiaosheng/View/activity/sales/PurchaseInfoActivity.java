/*
 * Shows a paged list of procurement records for one order and opens a detail page when a record is
 * tapped. The order id comes from the launching intent. loadProcurementList sends that id with the
 * current pageNo and a page size of 15, and appends the response to a list shared with the
 * adapter. pageNo holds the paging state: loadMore raises it and onPageLoadFailed lowers it again,
 * so a retry asks for the same page. A waiting indicator is shown on subscribe and hidden on
 * completion.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ProcurementListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.PurchaseInfoAdapter;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采购信息列表
 */
public class PurchaseInfoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private PurchaseInfoAdapter adapter;
    /**
     * The same list instance the adapter displays; it is changed in place and the adapter is
     * notified, never replaced.
     */
    private List<ProcurementListEntity> procurementList = new ArrayList<>();
    /**
     * Stays 0 when the intent carries no "id" extra, and is still sent as the orderId parameter.
     */
    private long orderId = 0;
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_info;
    }

    @Override
    protected void initData() {
        orderId = getIntent().getLongExtra("id", 0);
        tvTitle.setText("采购信息列表");

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PurchaseInfoAdapter(R.layout.item_purchase_info, procurementList, 0);
        adapter.bindToRecyclerView(rvList);
        // Scrolling to the end of the list raises pageNo and requests the next page; it is the
        // only path that raises pageNo, and a failed page lowers it again.
        adapter.setOnLoadMoreListener(this::loadMore, rvList);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onItemClick(baseQuickAdapter, view, i));
        // Shown by the adapter when procurementList holds no rows.
        adapter.setEmptyView(R.layout.common_empty);

        loadProcurementList();

    }

    /**
     * 加载采购记录列表
     */
    private void loadProcurementList() {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("orderId", orderId);
        requestParams.put("pageNo", pageNo);
        requestParams.put("pageSize", 15);

        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, requestParams);
        compositeDisposable.add(
                new OrderApiImpl().getProcurementList(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::showLoading)
                        .doOnComplete(this::hideProgress)
                        .doOnError(throwable -> onPageLoadFailed())
                        .subscribe(new ResponseObserver<ApiResponse<List<ProcurementListEntity>>>(this) {
                            @Override
                            public void onSuccess(ApiResponse<List<ProcurementListEntity>> response) {
                                if (response.getCode() == 200) {
                                    // Page 1 replaces the list and later pages append; for
                                    // example, with pageNo 1 and 15 old rows, those rows are
                                    // cleared before the new data is added.
                                    if (pageNo == 1 && procurementList.size() > 0)procurementList.clear();
                                    procurementList.addAll(response.getData());
                                    adapter.notifyDataSetChanged();

                                    // Only an empty page ends load-more. A non-empty page, even
                                    // one with fewer than 15 rows, leaves load-more on, so the
                                    // next scroll requests another page and paging ends only when
                                    // a page comes back empty.
                                    if (response.getData().size() > 0) adapter.loadMoreComplete();
                                    else adapter.loadMoreEnd();
                                } else {
                                    // A non-200 code also counts as a failed page, so pageNo is
                                    // rolled back before the message is shown.
                                    onPageLoadFailed();
                                    showToast(response.getMessage());
                                }
                            }
                        }, new ErrorConsumer(this)));
    }

    // --------------------------------------动作监听---------------------------------------------

    /**
     * 加载中
     */
    private void showLoading(Disposable disposable) throws Exception {
        // The signature matches doOnSubscribe's Consumer of Disposable so the method can be passed
        // as a method reference.
        showWaiting();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        pageNo++;
        loadProcurementList();
    }

    private void onPageLoadFailed() {
        // Page 1 has no load-more in progress, so there is nothing to undo. For example, if page 3
        // fails, pageNo goes back to 2 and the next scroll requests page 3 again.
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    /**
     * 条目点击
     */
    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Intent intent = new Intent(this, OrderProductDetailActivity.class);
        // Position i is used as a direct index into procurementList, the list the adapter shows.
        intent.putExtra("id", procurementList.get(i).getId());
        startPage(intent);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
