/*
 * Shows a paged list of electronic order receipts with totals for amount, received, not yet
 * received and fees, loaded from OrderApiImpl.getAccountDetail. initData builds the adapter over
 * the shared items list and loads page 1. Pull-to-refresh resets to page 1 and load-more moves to
 * the next page, both through loadData. The pageNo field tracks the last page asked for, and
 * onPageLoadFailed steps it back when a later page fails. Taps open a receipt's detail, the bank
 * detail list for the bankId from the last successful response, or the receive screen with the
 * collectType this screen was opened with.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AccountDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.finance.BankDetailListActivity;
import com.project.buxiaosheng.View.adapter.ElectronicOrderInfoAdapter;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.util.NumberUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElectronicOrderInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_received)
    TextView tvReceived;
    @BindView(R.id.tv_unreceived)
    TextView tvUnreceived;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list shared with the adapter. The success path of loadData replaces its contents for
     * page 1 and appends to it for later pages, then notifies the adapter.
     */
    private List<AccountDetailEntity.ListBean> items = new ArrayList<>();
    /**
     * Page number of the latest refresh or load-more request; starts at 1.
     */
    private int pageNo = 1;
    /**
     * Taken from each successful response. It stays 0 until the first one arrives, and that 0 is
     * what the bank detail button sends before then.
     */
    private int bankId;
    private ElectronicOrderInfoAdapter adapter;

    /**
     * Runs the first load before the listeners are set, so the list fills from page 1 without a
     * refresh gesture.
     */
    @Override
    protected void initData() {
        tvTitle.setText("电子码单到账明细");
        adapter = new ElectronicOrderInfoAdapter(items);
        adapter.bindToRecyclerView(rvList);
        loadData(1);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        adapter.setOnLoadMoreListener(this::onLoadMore, rvList);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click position is used directly as an index into items, and that receipt's id is
        // passed as "id".
        startPage(new Intent(this, ElectronicOrderReceiveDetailActivity.class).putExtra("id", items.get(position).getReceiptId()));
    }

    private void onLoadMore() {
        // The page number goes up before the request and is rolled back if the request fails.
        pageNo = pageNo + 1;
        loadData(pageNo);
    }

    /**
     * Only load-more pages are rolled back; a failed first page or refresh leaves pageNo at 1.
     * Example: load-more raises pageNo from 2 to 3, the request fails, pageNo returns to 2, and
     * the next load-more asks for page 3 again.
     */
    private void onPageLoadFailed() {
        if (pageNo > 1) {
            pageNo = pageNo - 1;
            adapter.loadMoreFail();
        }
    }

    /**
     * Resetting the field before loading makes the next load-more continue from page 2.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadData(pageNo);
    }


    /**
     * Requests 15 items of the given page. collectType is sent only when the starting intent
     * carried one, with -1 meaning none.
     */
    private void loadData(int pageNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", 15);
        if (getIntent().getIntExtra("collectType", -1) != -1) {
            map.put("collectType", getIntent().getIntExtra("collectType", -1));
        }
        Map params = RequestParamsBuilder.getInstance().buildParams(this, map);
        // The call runs on the io scheduler and results arrive on the main thread, where views are
        // touched; the disposable goes into compositeDisposable. A stream error rolls the page
        // back through onPageLoadFailed, and completion ends the refresh animation.
        compositeDisposable.add(new OrderApiImpl().getAccountDetail(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(refreshLayout::finishRefresh)
                .doOnError(throwable -> onPageLoadFailed())
                .subscribe(new ResponseObserver<ApiResponse<AccountDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<AccountDetailEntity> listApiResponse) {
                        // Any code other than 200 counts as a failure: the refresh ends as
                        // unsuccessful, the page is rolled back and the server message is shown.
                        if (listApiResponse.getCode() == 200) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                            // Inside this observer, pageNo is the parameter of loadData, not the
                            // field, because the parameter hides the field; so the list is cleared
                            // only when page 1 itself was requested.
                            if (pageNo == 1) {
                                if (items.size() > 0) {
                                    items.clear();
                                }
                            }
                            // Each view is checked before use because the binding's unbind sets
                            // these fields to null.
                            if (tvMoney != null) {
                                tvMoney.setText(String.format("￥%s", NumberUtils.formatMoney(listApiResponse.getData().getTotalAccount())));
                            }
                            if (tvReceived != null) {
                                tvReceived.setText(String.format("￥%s", NumberUtils.formatMoney(listApiResponse.getData().getToAccount())));
                            }
                            if (tvUnreceived != null) {
                                tvUnreceived.setText(String.format("￥%s", NumberUtils.formatMoney(listApiResponse.getData().getNotAccount())));
                            }
                            if (tvFee != null) {
                                tvFee.setText(String.format("￥%s", NumberUtils.formatMoney(listApiResponse.getData().getFee())));
                            }
                            if (tvNum != null) {
                                tvNum.setText(listApiResponse.getData().getTotal());
                            }
                            items.addAll(listApiResponse.getData().getList());
                            bankId = listApiResponse.getData().getBankId();
                            adapter.notifyDataSetChanged();
                            // Example: with getTotalPage() of 3, pages 1 and 2 end with
                            // loadMoreComplete so more can load, while page 3 calls loadMoreEnd
                            // and no further load-more is triggered.
                            if (pageNo < listApiResponse.getData().getTotalPage()) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            onPageLoadFailed();
                            showToast(listApiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electronic_order_info;
    }

    /**
     * Back asks for confirmation through exitWithConfirm. The receive button forwards collectType,
     * passing -1 when this screen received none.
     */
    @OnClick({R.id.iv_back, R.id.tv_bankDetail, R.id.tv_receive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_bankDetail:
                startPage(new Intent(this, BankDetailListActivity.class).putExtra("id", this.bankId));
                break;
            case R.id.tv_receive:
                startPage(new Intent(this, ElectronicOrderReceiveActivity.class).putExtra("collectType", getIntent().getIntExtra("collectType", -1)));
                break;
        }
    }
}
