/*
 * Shows a paged list of stored orders that the user can tick one at a time or all at once, then
 * assigns the ticked orders to a deliverer picked from a member list. initData wires the adapter
 * and refresh layout, then starts two requests: the member list, which fills approverList and
 * creates approverPopup, and the first page of storageList. Load-more raises pageNo and
 * pull-to-refresh resets it to 1 before loadStorageList runs, and every failure path of that
 * request lowers pageNo again when it is above 1. Choosing a member in the popup stores
 * delivererId and submits, and a successful submit auto-refreshes the list from page 1.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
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
import com.project.buxiaosheng.Entity.AlreadyStorageListEntity;
import com.project.buxiaosheng.Entity.MemberListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.AssignDeliveryAdapter;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.member.MemberApiImpl;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 指派送货
 */
public class AssignDeliveryActivity extends BaseActivity {

    /**
     * These views are assigned by AssignDeliveryActivity_ViewBinding, and taps on ivBack,
     * ivSearch, cbCheckAll and tvComfirm all go to onViewClicked.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.cbCheckAll)
    CheckBox cbCheckAll;
    @BindView(R.id.tvComfirm)
    TextView tvComfirm;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * 适配器变量
     */
    private  AssignDeliveryAdapter adapter;
    /**
     * The adapter shares this list. Page 1 replaces its contents and later pages append. Each
     * entity's select flag is read and written by toggleItem, selectAll and submitAssign.
     */
    private  List<AlreadyStorageListEntity> storageList = new ArrayList<>();
    /**
     * Holds the options from every member group as one flat list, built once the member list
     * loads; approverPopup is created over this same list.
     */
    private  List<OptionItem> approverList = new ArrayList<>();
    /**
     * 审批人弹窗
     */
    private OptionListDialog approverPopup;

    /**
     * -1 means no deliverer has been chosen yet, and submitAssign refuses to send while it still
     * holds that value. pageNo starts at 1, and pageSize 15 goes with every list request.
     */
    private int delivererId = -1, //指派人 id
            pageNo = 1,
            pageSize = 15;

    @Override
    protected int getLayoutId() {
        return R.layout.a_assign_delivery_layout;
    }

    @Override
    protected void initData() {
        tvTitle.setText("指派送货");
        ivSearch.setImageResource(R.mipmap.jia);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets storageList itself, so changes to that list appear after
        // notifyDataSetChanged.
        adapter = new AssignDeliveryAdapter(R.layout.item_already_storage,storageList);
        adapter.bindToRecyclerView(rvList);
        loadApprovers();

        // A tap on a row flips that row's select flag.
        adapter.setOnItemClickListener((adapter, view, position)->{toggleItem(adapter,view,position);});
        // Load-more fires as rvList nears its end. loadStorageList reports the outcome back
        // through loadMoreComplete, loadMoreEnd or loadMoreFail.
        adapter.setOnLoadMoreListener(()->{loadNextPage();},rvList);

        adapter.setEmptyView(R.layout.list_empty_view_layout);
        loadStorageList();

        // Pull-to-refresh restarts paging from page 1.
        refreshLayout.setOnRefreshListener(v->{onRefresh(v);});
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        // The page number goes up before the request; a failed page is rolled back, so the next
        // load-more asks for the same page again.
        pageNo++;
        loadStorageList();
    }
    /**
     * 刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next successful reply replace storageList instead of appending
        // to it.
        pageNo = 1;
        loadStorageList();
    }
    @OnClick({R.id.ivBack, R.id.ivSearch, R.id.cbCheckAll,R.id.tvComfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSearch:
                //查询
                Intent intent = new Intent(this,AssignDeliveryListActivity.class);
                startPage(intent);
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.cbCheckAll:
                // The box's state after the tap decides whether every loaded row is selected or
                // cleared.
                selectAll(cbCheckAll.isChecked());
                break;
            case R.id.tvComfirm:
                // approverPopup is only set after the member list loads with code 200, so this tap
                // does nothing until that load has finished.
                if (approverPopup != null) approverPopup.buildAndShow();
                break;
        }
    }

    /**
     * 指派送货列表
     */
    private void loadStorageList() {
        // The request carries the company id and the current page. For example, the first
        // load-more after the initial load sends pageNo 2 with pageSize 15.
        HashMap<String,Object> map = new HashMap<>();
        map.put("companyId",UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        map.put("pageNo",pageNo);
        map.put("pageSize",pageSize);

        Map<String,Object> params = RequestParamsBuilder.getInstance().buildParams(this,map);
        new WarehouseRepository().getAlreadyStorageList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<AlreadyStorageListEntity>>>(this){
                    // The Disposable is not stored here, and the parent's onSubscribe is not
                    // called.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<AlreadyStorageListEntity>> value) {
                        super.onNext(value);

                        // A null reply counts as a failure. For a load-more (pageNo > 1) the page
                        // number is rolled back and load-more is marked failed; on page 1 only the
                        // refresh spinner is stopped as failed.
                        if (value == null){
                            if (pageNo > 1) { pageNo--; adapter.loadMoreFail(); }
                            // The null checks cover a reply that arrives after unbind has cleared
                            // refreshLayout.
                            if (refreshLayout != null) refreshLayout.finishRefresh(false);
                            showToast("获取指派送货列表失败");
                            return;
                        }

                        if (value.getCode() == 200){
                            // Only page 1 clears the list, so a refresh replaces the old rows
                            // while later pages append after them.
                            if (pageNo == 1) if (storageList.size() > 0) storageList.clear();

                            storageList.addAll(value.getData());
                            adapter.notifyDataSetChanged();

                            // An empty page switches the adapter to its end state. For example, if
                            // page 2 returns 0 rows, scrolling stops asking for more.
                            if (value.getData().size() > 0) adapter.loadMoreComplete();
                            else adapter.loadMoreEnd();

                            if (refreshLayout != null) refreshLayout.finishRefresh();
                        }else {
                            // A non-200 code takes the same rollback as a null reply, but shows
                            // the server's message.
                            if (pageNo > 1) { pageNo--; adapter.loadMoreFail(); }
                            if (refreshLayout != null) refreshLayout.finishRefresh(false);
                            showToast(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Errors roll back the same way, so the next load-more retries the page
                        // that failed.
                        if (pageNo > 1) { pageNo--; adapter.loadMoreFail(); }
                        if (refreshLayout != null) refreshLayout.finishRefresh(false);
                        showToast("获取指派送货列表失败");
                    }
                });

    }

    /**
     * 加载审批人列表
     */
    private void loadApprovers() {
        // The map holds no fields of its own, so the request carries only what buildParams adds.
        HashMap<String,Object> map = new HashMap<>();

        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);

        //加载审批人列表
        new MemberApiImpl().getMemberList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<MemberListEntity>>>(this) {

                    @Override
                    public void onNext(ApiResponse<List<MemberListEntity>> value) {
                        hideProgress();
                        super.onNext(value);
                        if (value == null) {
                            showToast("获取审批人列表失败");
                            return;
                        }
                        if (value.getCode() == 200) {
                            List<MemberListEntity> memberList = value.getData();
                            // The groups are flattened: each entry of each group's item list
                            // becomes one option with its name and id. For example, groups of 3
                            // and 2 members give 5 options, in group order.
                            for (int i = 0; i < memberList.size(); i++) {
                                for (int j = 0;j< memberList.get(i).getItemList().size();j++) {
                                    OptionItem item = new OptionItem(memberList.get(i).getItemList().get(j).getName(),memberList.get(i).getItemList().get(j).getId());
                                    approverList.add(item);
                                }
                            }
                            // Picking an option goes straight to onApproverSelected, so choosing a
                            // member both sets the deliverer and submits.
                            approverPopup = new OptionListDialog(activityContext, approverList);
                            approverPopup.setOnOptionSelectedListener(item -> {
                                onApproverSelected(item);
                            });
                        } else {
                            showToast(value.getMessage());
                        }
                    }


                });
    }

    /**
     * 审批人弹窗点击
     */
    private void onApproverSelected(OptionItem item) {
        // A null selection leaves delivererId unchanged and submits nothing.
        if (item != null) {
            delivererId = item.getValue();
            submitAssign();
        }
    }

    /**
     * 提交指派送货
     */
    private void submitAssign(){
        // Stops before any request while no deliverer id has been set.
        if (delivererId == -1) {
            showToast("请选择指派人");
            return;
        }

        StringBuffer stringBuffer = new StringBuffer();

        // Gathers the ids of the selected rows as a comma-terminated string and counts them, so an
        // empty selection can stop before the request.
        int selectedCount = 0;
        for (int i = 0; i < storageList.size(); i++) {
            if (storageList.get(i).isSelect() == true) {
                selectedCount++;

                stringBuffer.append(storageList.get(i).getId()+",");
            }
        }

        if (selectedCount == 0) {
            showToast("请选中订单");
            return;
        }

        HashMap<String,Object> map = new HashMap<>();
        map.put("companyId",UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        map.put("delivererId",delivererId);
        // The trailing comma is dropped. For example, selected ids 12 and 15 build "12,15," and
        // send "12,15". selectedCount > 0 guarantees the buffer is not empty, so the delete range
        // is valid.
        map.put("orderIds",stringBuffer.delete(stringBuffer.length()-1,stringBuffer.length()).toString());

        Map<String,Object> params = RequestParamsBuilder.getInstance().buildParams(this,map);
        new WarehouseRepository().setDeliverer(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this){
                    @Override
                    public void onNext(ApiResponse value) {
                        hideProgress();
                        super.onNext(value);
                        if (value == null){
                            showToast("指派送货失败");
                            return;
                        }

                        // On success the list is auto-refreshed through the refresh listener, so
                        // it reloads from page 1 with the server's current rows.
                        if (value.getCode() == 200){
                            showToast("指派送货成功");

                            //刷新
                            refreshLayout.autoRefresh();
                        }else {
                            showToast(value.getMessage());
                        }
                    }
                });
    }

    /**
     * 列表点击
     */
    private void toggleItem(BaseQuickAdapter adapter, View view, int position) {
        // Only the row whose index equals position has its flag flipped; every other row keeps its
        // own.
        for (int i = 0; i < storageList.size(); i++) {
            if (position == i) {
                storageList.get(i).setSelect(!storageList.get(i).isSelect());
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * 全选/全不选
     */
    private void selectAll(boolean isSelect) {
        // Only rows already in storageList change; pages loaded after this call are not touched by
        // it.
        for (int i = 0; i < storageList.size(); i++) {
            storageList.get(i).setSelect(isSelect);
        }
        this.adapter.notifyDataSetChanged();
    }

}
