/*
 * Lists deliveries that have already been assigned, asking for fifteen per page, optionally
 * limited to a date range chosen from the filter icon. loadShippedList sends pageNo, pageSize and,
 * when set, startDate and endDate. Load-more raises pageNo and refresh resets it to 1, and each
 * failure path rolls pageNo back when it is above 1. The date popups write selectedDates,
 * startDate, endDate and the tvTime label, then call autoRefresh so the list reloads from page 1
 * with the new range. When the first popup reports onCleared, it hands off to a DateFilterPopup.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.project.buxiaosheng.Entity.AlreadyShippedListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.AssignDeliveryListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.util.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssignDeliveryListActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 列表、适配器
     */
    private List<AlreadyShippedListEntity> shippedList = new ArrayList<>();
    private AssignDeliveryListAdapter adapter;
    /**
     * Holds the dates last chosen. Each popup receives this list so it opens on the current
     * choice, and it is rebuilt or replaced whenever a popup reports a result.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * An empty value means no bound, and loadShippedList then leaves that key out of the request.
     * A single picked date sets both fields to the same day.
     */
    private String startDate = "", endDate="";
    private int pageNo = 1,pageSize=15;
    @Override
    protected int getLayoutId() {
        return R.layout.a_assign_delivery_list_layout;
    }

    @Override
    protected void initData() {
        ivSearch.setImageResource(R.mipmap.shaixuan);
        tvTitle.setText("指派送货列表");
        // "全部" is the label for no date filter, matching the empty startDate and endDate.
        tvTime.setText("全部");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AssignDeliveryListAdapter(R.layout.item_assign_delivery_list,shippedList);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.list_empty_view_layout);

        // Load-more reaches the next page through pageNo++ followed by the same request.
        adapter.setOnLoadMoreListener(()->{
            loadNextPage();
        },rvList);

        loadShippedList();

        refreshLayout.setOnRefreshListener(v->{onRefresh(v);});
    }

    /**
     * 已指派送货列表
     */
    private void loadShippedList(){
        HashMap<String,Object> map = new HashMap<>();
        map.put("pageNo",pageNo);
        map.put("pageSize",pageSize);
        // Empty dates are left out rather than sent blank. The unfiltered first load sends only
        // pageNo and pageSize besides what buildParams adds, while a chosen range adds both keys.
        if (!TextUtils.isEmpty(startDate)) map.put("startDate",startDate);
        if (!TextUtils.isEmpty(endDate)) map.put("endDate",endDate);

        Map<String,Object> params = RequestParamsBuilder.getInstance().buildParams(this,map);
        new WarehouseRepository().getAlreadyShippedList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<AlreadyShippedListEntity>>>(this){
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<AlreadyShippedListEntity>> value) {
                        super.onNext(value);
                        // A null reply is treated as a failure. A load-more rolls pageNo back and
                        // marks load-more failed; on page 1 only the refresh spinner is stopped as
                        // failed.
                        if (value == null){
                            if (pageNo > 1) { pageNo--; adapter.loadMoreFail(); }
                            if (refreshLayout != null) refreshLayout.finishRefresh(false);
                            showToast("获取已指派送货列表失败");
                            return;
                        }

                        if (value.getCode() == 200){
                            // Page 1 replaces shippedList and later pages append, which is why
                            // both refresh and a new date range go through pageNo = 1.
                            if (pageNo == 1) if (shippedList.size() > 0) shippedList.clear();

                            shippedList.addAll(value.getData());
                            adapter.notifyDataSetChanged();

                            // An empty page puts the adapter in its end state, so scrolling stops
                            // requesting more.
                            if (value.getData().size() > 0) adapter.loadMoreComplete();
                            else adapter.loadMoreEnd();

                            if (refreshLayout != null) refreshLayout.finishRefresh();
                        }else {
                            // A non-200 code follows the null path but shows the server's message.
                            if (pageNo > 1) { pageNo--; adapter.loadMoreFail(); }
                            if (refreshLayout != null) refreshLayout.finishRefresh(false);
                            showToast(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Restoring the page number lets the next load-more retry the page that
                        // failed.
                        if (pageNo > 1) { pageNo--; adapter.loadMoreFail(); }
                        if (refreshLayout != null) refreshLayout.finishRefresh(false);
                        showToast("获取已指派送货列表失败");
                    }
                });
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        // The increment comes before the request so loadShippedList sends the new page; the
        // failure paths undo it.
        pageNo++;
        loadShippedList();
    }
    /**
     * 刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // Resetting first makes the reply replace the list rather than append to it.
        pageNo = 1;
        loadShippedList();
    }
    @OnClick({R.id.ivBack, R.id.ivSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                //返回
                finish();
                break;
            case R.id.ivSearch:
                //查询
                final DatePopup datePopup = new DatePopup(this,selectedDates);

                // The popup opens under tvTime with the current selectedDates, and its listener is
                // attached right after it is shown.
                datePopup.showAsDropDown(tvTime);

                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> selectedDates) {
                        // The field is cleared first, and the new dates are copied in when the
                        // popup reports a non-null list.
                        AssignDeliveryListActivity.this.selectedDates.clear();
                        if(selectedDates != null){

                            AssignDeliveryListActivity.this.selectedDates.addAll(selectedDates);

                            // One date filters a single day: [d] gives startDate = endDate = d and
                            // the label d. Two dates give a range labelled "d1 至 d2".
                            if(selectedDates.size() == 1){
                                startDate = selectedDates.get(0);
                                endDate = selectedDates.get(0);
                                tvTime.setText(selectedDates.get(0));
                            }else if(selectedDates.size() == 2){
                                startDate = selectedDates.get(0);
                                endDate = selectedDates.get(1);
                                tvTime.setText(String.format("%s 至 %s", selectedDates.get(0), selectedDates.get(1)));
                            }else{
                               showToast("请选择时间");
                               return;
                            }

                        } else {
                            // A null list removes the filter: both bounds go empty and the label
                            // returns to "全部".
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }

                        //刷新
                        refreshLayout.autoRefresh();

                    }
                    @Override
                    public void onCleared() {
                        // Posted with runOnUiThread because it dismisses one popup and shows
                        // another anchored to tvTime.
                        runOnUiThread(() -> {
                            datePopup.dismiss();
                            DateFilterPopup popup = new DateFilterPopup(activityContext, selectedDates);
                            popup.showAsDropDown(tvTime);
                            popup.setOnResultListener(selectedDates -> {
                                // The field now points at the list the filter popup returned.
                                AssignDeliveryListActivity.this.selectedDates = selectedDates;

                                // DateUtils formats the returned list into the label.
                                tvTime.setText(DateUtils.getInstance().formatDateRange(AssignDeliveryListActivity.this.selectedDates));

                                // Follows the same one-date and two-date rules as above, but any
                                // other count clears both bounds instead of returning, so the
                                // refresh below always runs.
                                if (selectedDates.size() == 1) {
                                    AssignDeliveryListActivity.this.startDate = selectedDates.get(0);
                                    AssignDeliveryListActivity.this.endDate = AssignDeliveryListActivity.this.startDate;
                                } else if (selectedDates.size() == 2) {
                                    AssignDeliveryListActivity.this.startDate = selectedDates.get(0);
                                    AssignDeliveryListActivity.this.endDate = selectedDates.get(1);
                                } else {
                                    AssignDeliveryListActivity.this.startDate = "";
                                    AssignDeliveryListActivity.this.endDate = "";
                                }

                                //刷新
                                refreshLayout.autoRefresh();

                            });
                        });
                    }
                });

                break;
        }
    }
}
