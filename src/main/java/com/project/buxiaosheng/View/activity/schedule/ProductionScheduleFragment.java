/*
 * Shows a paged list of production schedules fetched from ProductionApi, filtered by a fixed tab
 * type and by a date range and keyword set through setFilter. initViews reads the creation
 * arguments, binds the adapter over the shared entities list and routes the item and button clicks
 * to other screens or to updateStatus. The first load, pull-to-refresh, setFilter and a successful
 * status update all go back to page 1, and load-more advances pageNo. loadList only clears
 * entities when a page-1 response arrives, so each earlier page stays on screen until its
 * replacement is delivered.
 */
package com.project.buxiaosheng.View.activity.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.ProductionScheduleEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.ProgressTrackingActivity;
import com.project.buxiaosheng.View.adapter.ProductionScheduleAdapter;
import com.project.buxiaosheng.production.ProductionApi;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductionScheduleFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Tab type from the arguments: 1 sends status 0, 2 sends status 1, and any other value sends
     * no status filter at all.
     */
    private int type;
    /**
     * Backing list shared with the adapter; loadList appends to it or replaces it, and the click
     * handlers look rows up in it by adapter position.
     */
    private List<ProductionScheduleEntity> entities = new ArrayList<>();
    private ProductionScheduleAdapter adapter;
    /**
     * Current 1-based page, kept in step with what has been appended to entities.
     */
    private int pageNo = 1;
    /**
     * The three filter strings are sent only when non-empty, so an empty string means no filter.
     */
    private String startDate = "";
    private String endDate = "";
    private String keyword = "";
    /**
     * Passed both to the adapter and to the server as buttonType; a value of 1 also makes the
     * adapter's delete button open progress tracking.
     */
    private int activityType;

    @Override
    protected void initViews() {
        // Both values come from the arguments bundle, so the fragment must be created through
        // newInstance.
        type = getArguments().getInt("type");
        activityType = getArguments().getInt("activityType");

        rvList.setNestedScrollingEnabled(false);
        adapter = new ProductionScheduleAdapter(R.layout.item_production_schedule, entities,activityType);
        adapter.bindToRecyclerView(rvList);

        // Status 2 opens an editor instead of calling the server, chosen by scheduleType: 2 opens
        // the indication editor and anything else opens the schedule editor. Every other status,
        // such as -1, goes straight to updateStatus.
        adapter.setOnButtonClickListener(new ProductionScheduleAdapter.ButtonClickListener() {
            @Override
            public void onEditClick(long id) {
                startPage(new Intent(baseActivity,ProductionScheduleDetailActivity.class).putExtra("id",id));
            }

            @Override
            public void onStatusChange(int position,long id, int status) {
                if(status == 2){
                    if(entities.get(position).getScheduleType() == 2){
                        startPage(new Intent(baseActivity,AddProductionIndicateActivity.class).putExtra("id",id));
                    }else{
                        startPage(new Intent(baseActivity,AddProductionScheduleActivity.class).putExtra("id",id));
                    }
                }else {
                    updateStatus(id, status);
                }
            }

            @Override
            public void onDeleteClick(long id) {
                // Despite its name, this callback deletes nothing: with activityType 1 it opens
                // progress tracking, otherwise the add/edit schedule screen for the same id.
                if(activityType == 1){
                    //进度跟踪
                    startPage(new Intent(baseActivity,ProgressTrackingActivity.class).putExtra("id",id));
                }else {
                    startPage(new Intent(baseActivity, AddProductionScheduleActivity.class).putExtra("id", id));
                }
            }
        });

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            openDetail(adapter1, view, position);
        });
        adapter.setEmptyView(R.layout.refresh_empty_layout);
        // Scrolling rvList near its end triggers loadNextPage.
        adapter.setOnLoadMoreListener(this::loadNextPage, rvList);
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
    }

    private void openDetail(BaseQuickAdapter adapter1, View view, int position) {

        // Only scheduleType 0 opens the single-schedule detail; any other type opens the
        // indication-list detail screen.
        if(entities.get(position).getScheduleType() == 0){

            startPage(new Intent(baseActivity,ProductionScheduleDetailActivity.class).putExtra("id",entities.get(position).getId()));


        }else {

            startPage(new Intent(baseActivity,ProductionScheduleListDetailActivity.class).putExtra("id",entities.get(position).getId()));


        }


    }

    private void loadNextPage() {
        // pageNo is advanced before the request and is rolled back when it fails, so a retry asks
        // for the same page.
        pageNo++;
        loadList(pageNo, type);
    }

    /**
     * Resets to page 1 so the response replaces the list instead of appending to it.
     */
    private void onRefresh(RefreshLayout layout){
        pageNo = 1;
        loadList(pageNo,type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_production_schedule;
    }

    public static ProductionScheduleFragment newInstance(int type,int activityType){
        Bundle args = new Bundle();
        ProductionScheduleFragment fragment = new ProductionScheduleFragment();
        args.putInt("type",type);
        args.putInt("activityType",activityType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        // pageNo is still 1 on the first show, so this requests the first page.
        loadList(pageNo,type);
    }

    public void loadList(int page, int type){
        HashMap<String,Object> map = new HashMap<>();
        // Every request is scoped to the company of the stored user.
        map.put("companyId",UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        if(!TextUtils.isEmpty(keyword)){
            map.put("search",keyword);
        }
        switch (type){
            case 1:
                map.put("status",0);
                break;
            case 2:
                map.put("status",1);
                break;
        }
        if(!TextUtils.isEmpty(startDate)){
            map.put("startDate",startDate);
        }
        if(!TextUtils.isEmpty(endDate)){
            map.put("endDate",endDate);
        }

        // With pageSize fixed at 15, page 3 asks for rows 31 to 45.
        map.put("pageNo",page);
        map.put("pageSize",15);
        map.put("buttonType",activityType);

        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);

        // The request runs on the io scheduler and the callbacks on the main thread, so the views
        // can be updated inside them.
        new ProductionApi().getScheduleList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<ProductionScheduleEntity>>>(baseActivity){
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(ApiResponse<List<ProductionScheduleEntity>> s) {

                        super.onNext(s);
                        if(s != null){
                            if(s.getCode() == 200){

                                // A page-1 response replaces the rows and later pages append: a
                                // refresh after two loaded pages clears 30 rows and then adds the
                                // new 15.
                                if(page == 1 && entities.size() > 0){
                                    entities.clear();
                                }
                                entities.addAll(s.getData());

                                // Load-more ends only when a page comes back with no rows; a short
                                // but non-empty page keeps it open for one more request.
                                if(s.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                }else {
                                    adapter.loadMoreEnd();
                                }
                                adapter.notifyDataSetChanged();
                                // unbind sets refreshLayout to null, so a response arriving after
                                // the view is gone must skip it.
                                if(refreshLayout != null){
                                    refreshLayout.finishRefresh();
                                }
                            }else {
                                showToastOnUi(s.getMessage());
                                if(refreshLayout != null){
                                    refreshLayout.finishRefresh(false);
                                }
                                // Only load-more pages are rolled back; a failed page 1 leaves
                                // pageNo at 1.
                                if(page > 1){
                                    pageNo = page - 1;
                                    adapter.loadMoreFail();
                                }
                            }
                        }else {
                            showToastOnUi("获取数据失败");
                            if(refreshLayout != null){
                                refreshLayout.finishRefresh(false);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToastOnUi("获取数据失败");
                        if(refreshLayout != null){
                            refreshLayout.finishRefresh(false);
                        }
                        if(page > 1){
                            pageNo = page - 1;
                            adapter.loadMoreFail();
                        }
                    }
                });

    }

    /**
     * Stores the new filters and reloads from page 1; passing empty strings clears them.
     */
    public void setFilter(String startDate, String endDate, String keyword){
        this.startDate = startDate;
        this.endDate = endDate;
        this.keyword = keyword;
        pageNo = 1;
        loadList(pageNo, type);
    }

    /**
     * Sends the id with the new status. On success the toast depends on whether the status was -1,
     * and the list reloads from page 1 so the changed row shows the server's state.
     */
    public void updateStatus(long id,int status){
        HashMap<String,Object> map = new HashMap<>();
        map.put("id",id);
        map.put("status",status);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);

        new ProductionApi().updateScheduleStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity){
                    @Override
                    public void onNext(ApiResponse s) {
                        ProductionScheduleFragment.this.hideProgress();
                        super.onNext(s);
                        if(s != null){
                            if(s.getCode() == 200){

                                if(status == -1) {
                                    showToastOnUi("已删除");
                                }else {
                                    showToastOnUi("已完成");
                                }
                                pageNo = 1;
                                loadList(pageNo,type);
                            }else {
                                showToastOnUi(s.getMessage());
                            }
                        }else {
                            showToastOnUi("请求失败");
                        }
                    }


                });
    }
}
