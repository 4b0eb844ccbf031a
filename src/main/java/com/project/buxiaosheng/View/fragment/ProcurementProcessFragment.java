/*
 * Shows a paged list of purchase follow-up items of one type and lets the user mark an item
 * complete. initViews reads the type argument and wires the adapter, the load-more callback and
 * the pull-to-refresh listener; loadData then fetches the first page. Refresh resets pageNo to 1
 * and load-more increments it. Both call requestHandleList, which replaces or extends handleList,
 * the list the adapter displays. Confirming an item in the dialog posts its status update, and on
 * success a refresh reloads the list from page 1.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.HandleListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ProcurementProcessAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.purchase.PurchaseApi;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcurementProcessFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvProcurement)
    RecyclerView rvProcurement;

    /**
     * Read from the "type" argument in initViews and sent with every list request.
     */
    private int type = 0;
    private ProcurementProcessAdapter adapter;
    /**
     * Handed to the adapter in initViews. requestHandleList changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<HandleListEntity> handleList = new ArrayList<>();
    /**
     * One-based index of the last page requested; only page 1 replaces the list instead of
     * extending it.
     */
    private int pageNo = 1;
    private int pageSize = 15;

    /**
     * position indexes handleList, so it must be a current adapter position, taken before the list
     * is reloaded.
     */
    private void updateStatus(int position) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The request names the item by its id and initiatorId, together with the user's company.
        hashMap.put("initiatorId", handleList.get(position).getInitiatorId());
        hashMap.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        hashMap.put("id", handleList.get(position).getId());

        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(baseActivity, hashMap);

        new PurchaseApi().updateStatus(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse response) {
                        hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToastOnUi("更新成功");
                                // Reloading from page 1 shows the changed status rather than
                                // patching a single row.
                                refreshLayout.autoRefresh();
                            } else {
                                showToastOnUi(response.getMessage());
                            }
                        } else {
                            showToastOnUi("更新状态失败");
                        }
                    }
                });
    }

    /**
     * Sends companyId, pageNo, pageSize and type, and on code 200 merges the returned page into
     * handleList. Callers must set pageNo before calling.
     */
    private void requestHandleList() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        hashMap.put("pageNo", pageNo);
        hashMap.put("pageSize", pageSize);
        hashMap.put("type", type);
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(baseActivity, hashMap);
        new PurchaseApi().listHandles(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<HandleListEntity>>>(baseActivity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<List<HandleListEntity>> response) {
                        super.onNext(response);

                        if (response != null) {
                            if (response.getCode() == 200) {
                                // A first page replaces the list; any later page is appended after
                                // the rows already shown.
                                if (pageNo == 1) {
                                    if (handleList.size() > 0) {
                                        handleList.clear();
                                    }
                                }
                                handleList.addAll(response.getData());

                                adapter.notifyDataSetChanged();
                                // Only an empty page ends load-more. A page with any rows, even
                                // fewer than pageSize, leaves load-more open, so the next scroll
                                // asks for the following page. Example: with 20 items, page 2
                                // returns 5 rows and calls loadMoreComplete, then page 3 returns
                                // none and calls loadMoreEnd.
                                if (response.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }

                                // refreshLayout is null once the binding is released, so a
                                // response that arrives after the view is gone skips the layout.
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                // A non-200 code, a null response and a request error all undo a
                                // load-more the same way.
                                restorePageOnFailure();
                                showToastOnUi(response.getMessage());
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            restorePageOnFailure();
                            showToastOnUi("获取跟单数据失败");
                        }
                    }

                    // A failed request steps pageNo back when it came from loading more.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        restorePageOnFailure();
                        showToastOnUi("获取跟单数据失败");
                    }
                });
    }

    /**
     * Confirming calls confirmComplete for the same position; cancelling only closes the dialog.
     */
    private void showConfirmDialog(int position) {
        ConfirmDialog dialog = new ConfirmDialog(baseActivity);
        dialog.setTitleStyle(ToastUtils.getBuilder(baseActivity, "点击完成后将会无法继续")
            .append("收货").setForegroundColor(Color.parseColor("#3d9bfa"))
            .append("和").append("询问").setForegroundColor(Color.parseColor("#3d9bfa")));
        dialog.setConfirmListener(() -> confirmComplete(position));
        dialog.setCancelListener(dialog::dismiss);
        dialog.show();
    }

    private void loadNextPage() {
        pageNo++;
        requestHandleList();
    }

    /**
     * Example: loading page 3 fails, so pageNo returns to 2 and the adapter shows a load-more
     * failure; the next attempt asks for page 3 again. A failed refresh leaves pageNo at 1.
     */
    private void restorePageOnFailure() {
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    /**
     * The layout argument p is not used. Resetting pageNo to 1 is what makes requestHandleList
     * replace the list.
     */
    private void refreshList(RefreshLayout p) {
        pageNo = 1;
        requestHandleList();
    }

    private void confirmComplete(int position) {
        updateStatus(position);
    }

    /**
     * The type is stored as a fragment argument so it survives re-creation; initViews reads it
     * back.
     */
    public static ProcurementProcessFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ProcurementProcessFragment fragment = new ProcurementProcessFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        type = getArguments().getInt("type");
        rvProcurement.setLayoutManager(new LinearLayoutManager(baseActivity));
        adapter = new ProcurementProcessAdapter(R.layout.item_handle_consignment, handleList, this);
        adapter.bindToRecyclerView(rvProcurement);
        // Load-more is tied to rvProcurement, so scrolling near the end of the list calls
        // loadNextPage.
        adapter.setOnConfirmClick(position -> showConfirmDialog(position));
        adapter.setOnLoadMoreListener(() -> {
            loadNextPage();
        }, rvProcurement);
        adapter.setEmptyView(R.layout.none_data_temp);
        refreshLayout.setOnRefreshListener(p -> refreshList(p));
    }

    @Override
    protected void loadData() {
        requestHandleList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_procurement_process;
    }

    /**
     * Each of request codes 1, 2 and 3 refreshes the list only when the result code equals the
     * request code. Any other pair leaves the list unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            // 刷新列表
            refreshLayout.autoRefresh();
        }
        if (requestCode == 2 && resultCode == 2) {
            // 刷新列表
            refreshLayout.autoRefresh();
        }
        if (requestCode == 3 && resultCode == 3) {
            // 刷新列表
            refreshLayout.autoRefresh();
        }
    }
}
