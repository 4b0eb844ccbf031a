/*
 * Shows a paged list of financing approvals for one status, taken from the "type" argument, with
 * an optional date filter. From the list the user can open an item's detail, start the financing
 * screen, or refuse an approval. initViews wires the adapter, pull-to-refresh, load-more and the
 * date row. Every list request goes through loadApprovals, which reads the shared pageNo,
 * startDate and endDate fields. Refreshes and date changes load page 1 through the refresh
 * layout's listener, while load-more raises pageNo first and the callbacks lower it again on
 * failure. A successful refusal or an "update_approval" event triggers the same refresh.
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.FinancingApprovalEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.finance.FinancingDetailActivity;
import com.project.buxiaosheng.View.activity.finance.FinancingManagementActivity;
import com.project.buxiaosheng.View.adapter.FinancingManagementApprovalAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class FinancingManagemantFragment extends BaseFragment {
    @BindView(R.id.rv_approval)
    RecyclerView rvApproval;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_time)
    TextView tvTime;

    private FinancingManagementApprovalAdapter approvalAdapter;
    /**
     * Sent to the server as "status"; 0 also selects the not-approved item layout, and any other
     * value selects the approved layout.
     */
    private int approvalType = 0;
    /**
     * Backing list shared with the adapter: page 1 replaces its contents and later pages append.
     * The click handlers read items from it by adapter position, so positions must match this
     * list.
     */
    private List<FinancingApprovalEntity> approvalList = new ArrayList<>();
    /**
     * 1-based page of the last requested load; loadNextPage raises it before asking and the
     * request callbacks lower it on failure.
     */
    private int pageNo = 1;
    /**
     * Null or empty start/end dates mean no date filter, because loadApprovals then leaves the key
     * out of the request.
     */
    private String startDate;
    private String endDate;

    /**
     * The zero to two dates last chosen, passed to both popups to preselect them;
     * showDateFilterPopup replaces this reference with the popup's own list.
     */
    private List<String> selectedDates = new ArrayList<>();

    /**
     * 新建实例并传入类型
     */
    public static FinancingManagemantFragment newInstance(int type) {
        // initViews reads "type" through getArguments() without a null check, so the fragment has
        // to be created here.
        FinancingManagemantFragment fragment = new FinancingManagemantFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_financing_management;
    }

    @Override
    protected void initViews() {
        approvalType = getArguments().getInt("type");
        if(approvalType == 0){
            approvalAdapter = new FinancingManagementApprovalAdapter(R.layout.item_financing_management_not_approval, approvalList, approvalType);
        }else{
            approvalAdapter = new FinancingManagementApprovalAdapter(R.layout.item_financing_management_approval, approvalList, approvalType);
        }
        approvalAdapter.setOnIntoBtnClickListener((position, id) -> {
            openFinancingActivity(position, id);
        });
        approvalAdapter.setOnRefuseClickListener((approvalId, operatorId, financingId) -> {
            showRefuseDialog(approvalId, operatorId, financingId);
        });
        approvalAdapter.setOnItemClickListener((adapter, view, position) -> {
            openDetailActivity(adapter, view, position);
        });
        // setEmptyView with a layout id inflates against the adapter's RecyclerView, so the
        // adapter is bound before the empty view and load-more are set.
        approvalAdapter.bindToRecyclerView(rvApproval);
        approvalAdapter.setOnLoadMoreListener(() -> {
            loadNextPage();
        }, rvApproval);
        approvalAdapter.setEmptyView(R.layout.item_empty_content);

        // Pull-to-refresh, and every autoRefresh() call elsewhere, ends up here and reloads page 1
        // with the current date filter.
        refreshLayout.setOnRefreshListener((refreshLayout1) -> {
            refreshApprovals(refreshLayout1);
        });

        llTime.setOnClickListener((view)->{
            showDatePicker(view);
        });
    }

    /**
     * Handles the picker result by count. One date sets start and end to the same day, and two
     * dates form a range shown as "a 至 b". Null clears the filter and shows "全部". Any other count
     * only shows a toast, but selectedDates has already been replaced while startDate and endDate
     * keep their old values.
     */
    private void showDatePicker(View view) {
        DatePopup popup = new DatePopup(baseActivity, selectedDates);
        popup.setOnDateListener(new DatePopup.DateListener() {
            @Override
            public void onDatesSelected(List<String> dates) {
                selectedDates.clear();
                if (dates != null) {
                    selectedDates.addAll(dates);
                    if (selectedDates.size() == 1) {
                        startDate = selectedDates.get(0);
                        endDate = selectedDates.get(0);
                        tvTime.setText(selectedDates.get(0));
                        pageNo = 1;
                        // autoRefresh fires the refresh listener, which requests page 1 with the
                        // new dates.
                        refreshLayout.autoRefresh();
                    } else if (selectedDates.size() == 2) {
                        startDate = selectedDates.get(0);
                        endDate = selectedDates.get(1);
                        tvTime.setText(String.format("%s 至 %s", selectedDates.get(0), selectedDates.get(1)));
                        pageNo = 1;
                        refreshLayout.autoRefresh();
                    } else {
                        showToastOnUi("请选择时间");
                    }
                } else {
                    startDate = "";
                    endDate = "";
                    tvTime.setText("全部");
                    pageNo = 1;
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onCleared() {
                        // Clearing the picker swaps it for the filter popup on the UI thread.
                        baseActivity.runOnUiThread(()->{
                            showDateFilterPopup(popup);
                        });
            }
        });
        popup.showAsDropDown(llTime);
    }

    /**
     * The first popup is dismissed before the filter popup opens on the same anchor. Its result
     * sets the dates the same way as the picker, but any count other than one or two removes the
     * filter. pageNo is not touched here because the triggered refresh resets it to 1.
     */
    private void showDateFilterPopup(DatePopup popup){
        popup.dismiss();
        DateFilterPopup popup2 = new DateFilterPopup(baseActivity, selectedDates);
        popup2.showAsDropDown(llTime);
        popup2.setOnResultListener((dates) -> {
            selectedDates = dates;
                    tvTime.setText(DateUtils.getInstance().formatDateRange(selectedDates));
                    if(selectedDates.size() == 1){
                        startDate = selectedDates.get(0);
                        endDate = startDate;
                    }else if(selectedDates.size() == 2){
                        startDate = selectedDates.get(0);
                        endDate = selectedDates.get(1);
                    }else{
                        startDate = "";
                        endDate = "";
                    }
                    refreshLayout.autoRefresh();
        });
    }

    @Override
    protected void loadData() {
        loadApprovals(pageNo);
    }

    /**
     * Requests a page of 15 items for approvalType, adding the dates only when they are non-empty.
     * The network call runs on the io scheduler and the results arrive on the main thread. page is
     * captured so the callbacks can tell which request they belong to.
     */
    private void loadApprovals(int page){
        HashMap<String, Object> param = new HashMap<>();
        param.put("status", approvalType);
        param.put("pageSize", 15);
        param.put("pageNo", page);
        if(!TextUtils.isEmpty(startDate)){
            param.put("startDate", startDate);
        }
        if(!TextUtils.isEmpty(endDate)){
            param.put("endDate", endDate);
        }
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(baseActivity, param);
        new FinanceApi().listFinancingApprovals(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FinancingApprovalEntity>>>(baseActivity) {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<FinancingApprovalEntity>> listApiResponse) {
                        super.onNext(listApiResponse);
                        if(listApiResponse.getCode() == 200){
                            if(null != refreshLayout){
                                refreshLayout.finishRefresh();
                            }
                            // A first-page result replaces the list instead of appending, so a
                            // refresh does not duplicate items.
                            if(page == 1 && approvalList.size() > 0){
                                approvalList.clear();
                            }
                            approvalList.addAll(listApiResponse.getData());
                            approvalAdapter.notifyDataSetChanged();
                            // Only an empty page ends load-more; a short page leaves it on. With
                            // 20 items, for example, page 1 returns 15, page 2 returns 5, and a
                            // third request returning 0 calls loadMoreEnd.
                            if(listApiResponse.getData().size() == 0){
                                approvalAdapter.loadMoreEnd();
                            }else{
                                approvalAdapter.loadMoreComplete();
                            }
                        }else{
                            showToastOnUi(listApiResponse.getMessage());
                            if(null != refreshLayout){
                                refreshLayout.finishRefresh(false);
                            }
                            // A failed later page moves pageNo back so the next load-more asks for
                            // the same page again: a failed page 3 leaves pageNo at 2. It moves
                            // back only if pageNo still equals this page, so a refresh that reset
                            // it to 1 in the meantime is kept.
                            if(page > 1){
                                if(pageNo == page){
                                    pageNo = page - 1;
                                }
                                approvalAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToastOnUi("获取数据失败");
                        if(null != refreshLayout){
                            refreshLayout.finishRefresh(false);
                        }
                        // A transport error follows the same rollback as an error response.
                        if(page > 1){
                            if(pageNo == page){
                                pageNo = page - 1;
                            }
                            approvalAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * 点击筹资按钮
     */
    private void openFinancingActivity(int position, int id) {
        // Copies the amounts, ids and types of the clicked row into the financing screen; the
        // listener's id argument is not used.
        Intent intent = new Intent(baseActivity, FinancingManagementActivity.class)
                .putExtra("id", approvalList.get(position).getId())
                .putExtra("trimAmount", approvalList.get(position).getTrimAmount())
                .putExtra("amount", approvalList.get(position).getAmount())
                .putExtra("operatorId", approvalList.get(position).getOperatorId())
                .putExtra("approvalId", approvalList.get(position).getApprovalId())
                .putExtra("financingId", approvalList.get(position).getFinancingId())
                .putExtra("type", approvalList.get(position).getType())
                .putExtra("secondType", approvalList.get(position).getSecondType());
        startPage(intent);
    }

    /**
     * 显示拒绝筹资审批的弹窗
     */
    private void showRefuseDialog(int approvalId, int operatorId, int financingId) {
        // Confirming sends the refusal; cancelling only closes the dialog.
        ConfirmDialog dialog = new ConfirmDialog(baseActivity);
        dialog.setTitleText("是否拒绝筹资审批？");
        dialog.setConfirmListener(()->{
            refuseApproval(approvalId, operatorId, financingId);
        });
        dialog.setCancelListener(()->{
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 拒绝筹资审批
     */
    private void refuseApproval(int approvalId, int operatorId, int financingId) {
        submitRefuse(approvalId, operatorId, financingId);
    }

    /**
     * 点击列表的某一项，查看详情
     */
    private void openDetailActivity(BaseQuickAdapter adapter, View view, int position) {
        // The detail screen receives only the row's id and trimAmount.
        Intent intent = new Intent(baseActivity, FinancingDetailActivity.class)
                .putExtra("id", approvalList.get(position).getId())
                .putExtra("trimAmount", approvalList.get(position).getTrimAmount());
        startPage(intent);
    }

    /**
     * 下一页
     */
    private void loadNextPage(){
        // The page index goes up before the request and is rolled back if that request fails.
        pageNo += 1;
        loadApprovals(pageNo);
    }

    /**
     * The argument is unused; loadApprovals ends the refresh animation through the refreshLayout
     * field instead.
     */
    private void refreshApprovals(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadApprovals(pageNo);
    }

    /**
     * Posts the three ids as a refusal. A loading dialog opens on subscribe and closes in both
     * onNext and onError. On code 200 it calls update(""), which reloads the list so the refused
     * row drops out or changes.
     */
    private void submitRefuse(int approvalId, int operatorId, int financingId){
        HashMap<String, Object> param = new HashMap<>();
        param.put("approvalId", approvalId);
        param.put("operatorId", operatorId);
        param.put("financingId", financingId);
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(baseActivity, param);
        new FinanceApi().refuseFinancingApproval(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity){

                    @Override
                    public void onSubscribe(Disposable d) {
                        ToastUtils.showLoading(baseActivity, "请稍等...");
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        super.onNext(apiResponse);
                        ToastUtils.dismissLoading();
                        if(apiResponse.getCode() == 200){
                            showToastOnUi("已拒绝筹资审批");
                            update("");
                        }else{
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
     * Runs for any event posted with tag "update_approval" and is also called directly after a
     * refusal; action is ignored and the list reloads from page 1.
     */
    @Subscriber(tag = "update_approval")
    public void update(String action){
        refreshLayout.autoRefresh();
    }
}
