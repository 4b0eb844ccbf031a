/*
 * Lists saved direct-billing drafts page by page, lets the user reopen one in
 * DirectBillingActivity, and deletes one after a confirmation. The pageNo field is shared by
 * pull-to-refresh, which resets it to 1, load-more, which advances it, and the failure path, which
 * steps it back. Every load goes through loadDrafts, which replaces the rows on page 1 and appends
 * them otherwise. A reopened draft that returns RESULT_OK makes the list reload from page 1.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.OrderDraftListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.OrderDraftListAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.api2.orderdraft.OrderDraftApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直接开单草稿列表：点击条目打开草稿继续开单，侧滑删除草稿
 */
public class DirectBillDraftListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Request code for the draft editor; only results carrying it trigger a reload.
     */
    private final int draftRequestCode = 1001;
    /**
     * Shared with the adapter, so changes show after notifyDataSetChanged, and positions from the
     * adapter's callbacks index straight into it.
     */
    private final List<OrderDraftListEntity.ListBean> drafts = new ArrayList<>();
    private OrderDraftListAdapter adapter;
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_direct_bill_draft_list;
    }

    @Override
    protected void initData() {
        tvTitle.setText("草稿列表");
        adapter = new OrderDraftListAdapter(drafts);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.view_empty);
        adapter.setOnClickListener(this::openDraft);
        adapter.setOnDeleteClick(this::confirmDelete);
        // Load-more is driven by scrolling rvList and calls onLoadMore, which bumps the page
        // before loading.
        adapter.setOnLoadMoreListener(this::onLoadMore, rvList);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        loadDrafts(pageNo);
    }

    private void loadDrafts(int pageNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        // Page size is fixed at 15 rows.
        map.put("pageSize", 15);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.add(new OrderDraftApi().getOrderDraftList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> refreshLayout.finishRefresh())
                .doOnError(throwable -> onPageLoadFailed())
                .subscribe(new ResponseObserver<ApiResponse<OrderDraftListEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<OrderDraftListEntity> response) {
                        if (response.getCode() == 200) {
                            // Here pageNo is the method parameter, not the field; page 1 clears
                            // old rows so a refresh replaces the list rather than appending to it.
                            if (pageNo == 1) {
                                drafts.clear();
                            }
                            drafts.addAll(response.getData().getList());
                            adapter.notifyDataSetChanged();
                            // Paging ends once the held rows reach the server total, e.g. total 32
                            // after pages 1 to 3 holds 15+15+2 = 32 and calls loadMoreEnd, while
                            // after page 2 only 30 are held, so loading stays open.
                            if (drafts.size() >= response.getData().getTotal()) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            // A non-200 reply ends the refresh as failed and rolls the page back
                            // the same way a request error does.
                            refreshLayout.finishRefresh(false);
                            onPageLoadFailed();
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    private void onRefresh(RefreshLayout layout) {
        pageNo = 1;
        loadDrafts(pageNo);
    }

    private void onLoadMore() {
        pageNo++;
        loadDrafts(pageNo);
    }

    private void onPageLoadFailed() {
        // Page 1 failures leave the counter alone; a failed later page steps back so the next
        // load-more asks for it again, e.g. a failure on page 3 resets to 2 and the retry requests
        // 3.
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    private void openDraft(int position) {
        // The draft's id tells the editor which draft to open, and the roles extra this screen
        // received is passed on.
        startPageForResult(new Intent(this, DirectBillingActivity.class)
                .putExtra("isDraft", true)
                .putExtra("orderDraftId", drafts.get(position).getId())
                .putExtra("roles", getIntent().getStringExtra("roles")), draftRequestCode);
    }

    private void confirmDelete(int position) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitleText("确定删除该草稿？");
        dialog.setConfirmListener(() -> deleteDraft(position));
        dialog.setCancelListener(dialog::dismiss);
        dialog.show();
    }

    private void deleteDraft(int position) {
        HashMap<String, Object> map = new HashMap<>();
        // The id is read from the list at the moment of deletion, using the position the dialog
        // captured.
        map.put("id", drafts.get(position).getId());
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.add(new OrderDraftApi().deleteOrderDraft(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (response.getCode() == 200) {
                            showToast("删除成功");
                            // On success the row is removed locally rather than reloading the
                            // page.
                            drafts.remove(position);
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Matches the Consumer<Disposable> shape that doOnSubscribe needs; the disposable itself is
     * unused.
     */
    private void showLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the draft editor refreshes; cancelling leaves the list
        // unchanged.
        if (requestCode == draftRequestCode && resultCode == RESULT_OK) {
            pageNo = 1;
            loadDrafts(pageNo);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
