/*
 * Shows a paged list of asset approvals for one status, optionally narrowed to a date range, and
 * lets the user approve or refuse a row or open its detail or intake screen. Every reload goes
 * through the refresh layout. A date change, an approval result or an update_approval event calls
 * autoRefresh, whose listener resets to page 1 and calls loadApprovals, while load-more moves
 * pageNo forward. loadApprovals replaces the list on page 1, appends on later pages and steps the
 * page back when a later page fails. The fragment must be built through newInstance so that its
 * type argument exists.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.AssetManagementApprovalEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.finance.AssetDetailActivity;
import com.project.buxiaosheng.View.activity.finance.IntoAssetActivity;
import com.project.buxiaosheng.View.adapter.AssentManagementApprovalAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class AssetManagementFragment extends BaseFragment {

    @BindView(R.id.rv_approval)
    RecyclerView rvApproval;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Status this tab lists, read from the arguments in initViews; it is sent as the status
     * parameter and also picks the row layout.
     */
    private int type = 0;
    /**
     * Date filter bounds; a null or empty bound is left out of the request, and a single picked
     * day sets both bounds to that day.
     */
    private String startDate;
    private String endDate;
    private AssentManagementApprovalAdapter adapter;
    /**
     * Shared with the adapter and changed in place before notifyDataSetChanged, so it has to stay
     * the same list instance the adapter was given.
     */
    private List<AssetManagementApprovalEntity> approvalList = new ArrayList<>();
    /**
     * Last page requested, starting at 1; refreshList resets it and loadNextPage advances it.
     */
    private int pageNo = 1;
    /**
     * Current date choice, handed to both popups. One entry means a single day and two entries
     * mean a start and an end.
     */
    private List<String> dateList=new ArrayList<>();

    @Override
    protected void initViews() {
        // getArguments is non-null only when the fragment was built through newInstance. Type 0
        // gets the approval row layout, any other value gets the approve row layout, and the
        // adapter is given the type as well.
        type = getArguments().getInt("type");
        if (type == 0) {
            adapter = new AssentManagementApprovalAdapter(R.layout.layout_asset_approval_item, approvalList, type);
        } else {
            adapter = new AssentManagementApprovalAdapter(R.layout.layout_asset_approve_item, approvalList, type);
        }

        // Row callbacks get a position and a sub-position; only the position is used to look up
        // the entity in approvalList.
        adapter.setOnIntoBtnClickListener((position, subPosition) -> {
            openIntoAsset(position, subPosition);
        });

        adapter.setOnRefuseClickListener((position, subPosition) -> {
            showRefuseDialog(position, subPosition);
        });

        adapter.setOnItemClickListener((adapter1, view, position) -> openAssetDetail(adapter1, view, position));
        adapter.setOnComfirmClickListener((position, subPosition) -> showAgreeDialog(position, subPosition));
        adapter.bindToRecyclerView(rvApproval);
        // bindToRecyclerView attaches the adapter to the list, and loadNextPage fires when the
        // list is scrolled to its end.
        adapter.setOnLoadMoreListener(() -> loadNextPage(), rvApproval);
        adapter.setEmptyView(R.layout.empty_view);
        // Pull-to-refresh and every autoRefresh call end up here, so refreshList is the one path
        // that reloads page 1.
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshList(refreshLayout));
        llTime.setOnClickListener(view -> {
            showTimeFilter(view);
        });
    }

    /**
     * Opens the date picker below the time bar. The chosen dates set the label and the bounds, and
     * then trigger a page-1 reload.
     */
    private void showTimeFilter(View view) {
        DatePopup datePopup=new DatePopup(baseActivity,dateList);
        datePopup.setOnDateListener(new DatePopup.DateListener() {
            @Override
            public void onCleared() {
                // Switching to the filter popup is posted to the UI thread because it dismisses
                // one popup and shows another.
                baseActivity.runOnUiThread(()->{
                    showFilterPopup(datePopup);
                });
            }

            @Override
            public void onDatesSelected(List<String> dates) {
                // The old choice is dropped first. A rejected selection (neither one nor two
                // dates) therefore leaves dateList empty, while the bounds keep their previous
                // values and no reload runs.
                dateList.clear();
                if (dates!=null){
                    dateList.addAll(dates);
                    // Example: one date D gives startDate = endDate = D with label D; dates A and
                    // B give the bounds A and B with the label "A 至 B".
                    if (dateList.size()==1){
                        startDate=dateList.get(0);
                        endDate=dateList.get(0);
                        tvTime.setText(dateList.get(0));
                        pageNo=1;
                        refreshLayout.autoRefresh();
                    }else if (dateList.size()==2){
                        startDate=dateList.get(0);
                        endDate=dateList.get(1);
                        tvTime.setText(String.format("%s 至 %s",dateList.get(0),dateList.get(1)));
                        pageNo=1;
                        refreshLayout.autoRefresh();
                    }else {
                        showToastOnUi("请选择时间");
                    }
                }else {
                    // A null result removes the filter. loadApprovals skips empty bounds, so the
                    // request carries no dates, and the label shows all.
                    startDate="";
                    endDate="";
                    tvTime.setText("全部");
                    pageNo=1;
                    refreshLayout.autoRefresh();
                }
            }

            // Replaces the date picker with the range filter popup. Its result replaces dateList
            // by reference, and the label and bounds are derived again from it.
            private void showFilterPopup(DatePopup datePopup) {
                datePopup.dismiss();
                DateFilterPopup popup=new DateFilterPopup(baseActivity,dateList);
                popup.showAsDropDown(llTime);
                popup.setOnResultListener(beans -> {
                    dateList=beans;
                    tvTime.setText(DateUtils.getInstance().formatDateRange(dateList));
                    if (dateList.size() == 1) {
                        startDate = dateList.get(0);
                        endDate = startDate;
                    } else if (dateList.size() == 2) {
                        startDate = dateList.get(0);
                        endDate =dateList.get(1);
                    } else {
                        startDate = "";
                        endDate = "";
                    }
                    // pageNo is not touched here; the refresh listener resets it to 1.
                    refreshLayout.autoRefresh();
                });
            }
        });
        datePopup.showAsDropDown(llTime);
    }

    /**
     * Resets paging and requests page 1; the refresh indicator is finished in the callbacks of
     * loadApprovals.
     */
    private void refreshList(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadApprovals(1);
    }

    private void loadNextPage() {
        // Incremented before the request and stepped back if that request fails.
        pageNo++;
        loadApprovals(pageNo);
    }

    /**
     * Asks for confirmation before approving; cancel only dismisses the dialog.
     */
    private void showAgreeDialog(int position, int subPosition) {
        ConfirmDialog dialog = new ConfirmDialog(baseActivity);
        dialog.setTitleText("是否同意资产审批？");
        dialog.setCancelListener(()->{
            dialog.dismiss();
        });
        dialog.setConfirmListener(() -> {
            // The list position is passed on and resolved to that row's approval id.
            approveAsset(position);
        });
        dialog.show();
    }

    /**
     * Opens the detail screen for the tapped row with eight of its fields as extras. The position
     * indexes approvalList directly, which matches the adapter because both use the same list.
     */
    private void openAssetDetail(BaseQuickAdapter adapter, View view, int position) {
        startPage(new Intent(baseActivity, AssetDetailActivity.class)
                .putExtra("secondType", approvalList.get(position).getSecondType())
                .putExtra("type", approvalList.get(position).getType())
                .putExtra("approvalStatus",approvalList.get(position).getApprovalStatus())
                .putExtra("assetId", approvalList.get(position).getAssetId())
                .putExtra("cleanId", approvalList.get(position).getCleanId())
                .putExtra("approvalId", approvalList.get(position).getApprovalId())
                .putExtra("assetType", approvalList.get(position).getAssetType())
                .putExtra("operatorId", approvalList.get(position).getOperatorId()));
    }

    private void showRefuseDialog(int position, int subPosition) {
        ConfirmDialog dialog = new ConfirmDialog(baseActivity);
        dialog.setTitleText("是否拒绝资产审批？");
        dialog.setCancelListener(()->{
            dialog.dismiss();
        });
        dialog.setConfirmListener(() -> {
            refuseAsset(position);
        });
        dialog.show();
    }

    private void refuseAsset(int position) {
        requestRefuse(position);
    }

    /**
     * Opens the asset intake screen with six fields of the row: the detail extras minus assetId
     * and approvalStatus.
     */
    private void openIntoAsset(int position, int subPosition) {
        startPage(new Intent(baseActivity, IntoAssetActivity.class)
                .putExtra("type", approvalList.get(position).getType())
                .putExtra("secondType", approvalList.get(position).getSecondType())
                .putExtra("cleanId", approvalList.get(position).getCleanId())
                .putExtra("assetType", approvalList.get(position).getAssetType())
                .putExtra("operatorId", approvalList.get(position).getOperatorId())
                .putExtra("approvalId", approvalList.get(position).getApprovalId()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.framgent_asset_management;
    }

    /**
     * The only place the type argument read by initViews is set. For example, newInstance(1) gives
     * a tab that requests status 1 and uses the approve row layout.
     */
    public static AssetManagementFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        AssetManagementFragment fragment = new AssetManagementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The first load uses the current pageNo, which is 1 unless paging has already moved.
     */
    @Override
    protected void loadData() {
        loadApprovals(pageNo);
    }

    /**
     * The parameter shadows the field, so inside the callbacks pageNo is the page this request
     * asked for, and the field is reached as AssetManagementFragment.this.pageNo. The page size is
     * fixed at 15.
     */
    private void loadApprovals(int pageNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", type);
        params.put("pageSize", 15);
        params.put("pageNo", pageNo);
        if(!TextUtils.isEmpty(startDate)){
            params.put("startDate",startDate);
        }
        if(!TextUtils.isEmpty(endDate)){
            params.put("endDate",endDate);
        }
        Map<String, Object> hashMap = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        // The call runs on an IO thread and its results are delivered on the main thread, where
        // the list and views are touched.
        new FinanceApi().listAssetManagementApprovals(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ApiResponse<List<AssetManagementApprovalEntity>>>(baseActivity) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ApiResponse<List<AssetManagementApprovalEntity>> listApiResponse) {
                super.onNext(listApiResponse);
                if (listApiResponse.getCode() == 200) {
                    // The view fields are set to null when the bindings are cleared, so a response
                    // that arrives after that skips the refresh layout.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    // Page 1 replaces the list and later pages append. For example, 15 rows on
                    // page 1 and then 7 on page 2 give 22 rows.
                    if (pageNo == 1) {
                        if (approvalList.size() > 0) {
                            approvalList.clear();
                        }
                    }
                    approvalList.addAll(listApiResponse.getData());
                    adapter.notifyDataSetChanged();
                    // An empty page marks the end so load-more stops. A non-empty page, even one
                    // shorter than 15 rows, only completes the current load.
                    if (listApiResponse.getData().size() == 0) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    showToastOnUi(listApiResponse.getMessage());
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(false);
                    }
                    // Only a load-more failure is undone. A failed page 3 steps back to 2, so the
                    // next scroll asks for 3 again; a failed page 1 keeps pageNo at 1.
                    if (pageNo > 1) {
                        AssetManagementFragment.this.pageNo--;
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToastOnUi("获取数据失败");
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                }
                if (pageNo > 1) {
                    AssetManagementFragment.this.pageNo--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    private void approveAsset(int position) {
        requestApprove(position);
    }

    /**
     * Sends the approval with the current user as operator. On success, update triggers a page-1
     * reload so the row's new status is fetched.
     */
    private void requestApprove(int position) {
        HashMap<String, Object> params = new HashMap<>();
        // The value sent as "approvalId" is the id read from the entity at the given list position.
        params.put("approvalId",approvalList.get(position).getApprovalId());
        params.put("operatorId",UserManager.getInstance().getUserId(baseActivity));
        Map<String, Object> hashMap = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        new FinanceApi().agreeAssetBuyApproval(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {
            @Override
            public void onNext(ApiResponse apiResponse) {
                super.onNext(apiResponse);
                hideProgress();
                if (apiResponse.getCode()==200){
                    showToastOnUi("资产审批成功");
                    update("");
                }else {
                    showToastOnUi(apiResponse.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToastOnUi("同意审批失败");
            }
        });
    }

    /**
     * Same request shape as requestApprove, but sent to the refuse endpoint; a loading indicator
     * covers the call from subscription until a result or an error arrives.
     */
    private void requestRefuse(int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("approvalId",approvalList.get(position).getApprovalId());
        params.put("operatorId",UserManager.getInstance().getUserId(baseActivity));
        Map<String, Object> hashMap = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        new FinanceApi().refuseAssetBuyApproval(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {
            @Override
            public void onSubscribe(Disposable d) {
                // super.onSubscribe is not called, so this loading toast takes the place of the
                // base class's behaviour here.
                ToastUtils.showLoading(baseActivity,"请稍等...");
            }

            @Override
            public void onNext(ApiResponse apiResponse) {
                super.onNext(apiResponse);
                ToastUtils.dismissLoading();
                if (apiResponse.getCode()==200){
                    showToastOnUi("已拒绝资产审批");
                    update("");
                }else {
                    showToastOnUi(apiResponse.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.dismissLoading();
            }
        });
    }

    /**
     * Reload hook, called directly after an approve or a refuse and by the event bus for posts
     * tagged update_approval; the message content plays no part.
     */
    @Subscriber(tag = "update_approval")
    public void update(String msg){
        refreshLayout.autoRefresh();
    }
}
