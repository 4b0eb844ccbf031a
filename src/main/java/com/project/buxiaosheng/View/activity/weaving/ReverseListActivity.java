/*
 * Shows a paged list of records from ReverseApi, filtered by a status tab, a search term and a
 * date range, and sends the ids of checked rows to ReverseActivity. A tab change, search, date
 * pick or successful return from ReverseActivity resets pageNo to 1 and calls loadList, which
 * replaces the contents of entities. Scrolling to the end calls loadNextPage, which appends the
 * next page. The adapter, the check-all handlers and the submit step all work on that one entities
 * list, reading and setting each item's check flag. Check-all checks only rows whose status is not
 * 1 and whose factory name matches the first row's.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ReverseListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ReverseListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.reverse.ReverseApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 倒冲列表页
 */
public class ReverseListActivity extends BaseActivity {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    SegmentTabLayout tabLayout;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.cbCheckAll)
    CheckBox cbCheckAll;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.llCheckAll)
    LinearLayout llCheckAll;
    @BindView(R.id.llTime)
    View llTime;


    /**
     * Tab index picks the status filter in loadList: index 0 sends no status, index 1 sends status
     * 0, and index 2 sends status 1.
     */
    private String[] tabTitles = new String[]{"全部", "未倒冲", "已倒冲"};

    private int pageNo = 1;  //分页页码
    private int pageSize = 15; //分页条数

    private ReverseListAdapter adapter;  //列表适配器
    private List<ReverseListEntity> entities = new ArrayList<>();  //列表数据

    /**
     * selectedDates holds the last picked dates and is handed to both popups so they open with
     * that selection; startDate and endDate are what requests send, and null or empty means no
     * date filter.
     */
    private List<String> selectedDates = new ArrayList<>();
    private String startDate, endDate;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_reverse_list;
    }

    @Override
    protected void initData() {
        tvTitle.setText("倒冲列表");
        tabLayout.setTabData(tabTitles);
        etSearch.setOnEditorActionListener(this::onSearchAction);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 2 lists status-1 rows, which check-all always skips, so the check-all row is
                // hidden there.
                if (position == 2){
                    llCheckAll.setVisibility(View.GONE);
                }else {
                    llCheckAll.setVisibility(View.VISIBLE);
                }
                pageNo = 1;
                loadList(pageNo);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The adapter shares the entities list, so loadList changes that list in place and
        // notifies the adapter instead of passing it a new list.
        adapter = new ReverseListAdapter(R.layout.item_reverse_list,entities);
        adapter.bindToRecyclerView(rvList);
        adapter.setOnLoadMoreListener(this::loadNextPage,rvList);
        loadList(pageNo);
        cbCheckAll.setOnCheckedChangeListener(this::onCheckAllChanged);
    }

    /**
     * 加载列表项
     * @param page 页码
     */
    private void loadList(int page) {
        //入参
        HashMap<String, Object> params = new HashMap<>();
        // Example: tab 1 sends status=0 and tab 2 sends status=1; tab 0 leaves status out, so both
        // kinds come back.
        if (tabLayout.getCurrentTab() != 0) params.put("status", tabLayout.getCurrentTab() == 1 ? 0 : 1);
        // Empty filters are left out of the request rather than sent as empty strings.
        if (!TextUtils.isEmpty(etSearch.getText().toString())) params.put("search",etSearch.getText().toString());
        if (!TextUtils.isEmpty(startDate)) params.put("startDate",startDate);
        if (!TextUtils.isEmpty(endDate)) params.put("endDate",endDate);
        params.put("pageNo",page);
        params.put("pageSize",pageSize);
        Map<String,Object> args = RequestParamsBuilder.getInstance().buildParams(this,params);
        // The request runs on the io scheduler and results arrive on the main thread, so entities
        // and the adapter are only touched on the UI thread.
        new ReverseApi().getReverseList(args).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<ReverseListEntity>>>(this){
                    @Override
                    public void onNext(ApiResponse<List<ReverseListEntity>> apiResponse) {
                        super.onNext(apiResponse);
                        hideProgress();
                        if (apiResponse.getCode() == 200){
                            // Page 1 replaces the list and later pages append to it; for example,
                            // 15 rows plus a second page of 15 gives 30.
                            if (entities.size() > 0 && page == 1) entities.clear();
                            entities.addAll(apiResponse.getData());
                            adapter.notifyDataSetChanged();
                            // Only an empty page ends load-more, so a short but non-empty last
                            // page still allows one more request.
                            if (apiResponse.getData().size() > 0)  adapter.loadMoreComplete();
                            else adapter.loadMoreEnd();
                        }else {
                            // A non-200 code leaves the list as it is, shows the server message
                            // and, for a later page, steps pageNo back and marks load-more failed.
                            if (page > 1) {
                                pageNo = page - 1;
                                adapter.loadMoreFail();
                            }
                            showToast(apiResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error keeps the rows already shown; for a later page it rolls
                        // back pageNo in the same way as the non-200 branch.
                        super.onError(e);
                        showToast("获取倒冲列表失败");
                        if (page > 1) {
                            pageNo = page - 1;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * 搜索框搜索监听
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event){
        // Only the IME search action reloads; other actions return false, so the default editor
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH){
            pageNo = 1;
            loadList(pageNo);
            return true;
        }
        return false;
    }

    /**
     * 加载下一页
     */
    private void loadNextPage(){
        // pageNo is advanced before the request and stepped back if it fails, so the next scroll
        // asks for the failed page again.
        pageNo += 1;
        loadList(pageNo);
    }

    /**
     * 全选监听
     * @param checkBox 当前CheckBox视图
     * @param isChecked 选择状态
     */
    private void onCheckAllChanged(CompoundButton checkBox,boolean isChecked){
        // Rows with status 1 keep their current check. Other rows take isChecked only if their
        // factory name equals row 0's, and otherwise are unchecked. Row 0's name is used even when
        // row 0 itself is skipped. Example: with factories A, A, B, all of status 0, checking
        // gives true, true, false.
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i).getStatus() == 1) continue;
            if (i == 0){
                entities.get(i).setCheck(isChecked);
            }else {
                if (entities.get(0).getFactoryName().equals(entities.get(i).getFactoryName())){
                    entities.get(i).setCheck(isChecked);
                }else {
                    entities.get(i).setCheck(false);
                }
            }
        }
        // Redraws every row so the changed check flags show up.
        adapter.notifyDataSetChanged();
    }



    @OnClick({R.id.btnLeft, R.id.btnSubmit,R.id.llTime,R.id.llCheckAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                exitWithConfirm();
                break;
            case R.id.llCheckAll:
                // Flipping the checkbox also fires onCheckAllChanged, and the loop below then
                // applies the same rule a second time.
                cbCheckAll.setChecked(!cbCheckAll.isChecked());
                boolean isChecked = cbCheckAll.isChecked();
                for (int i = 0; i < entities.size(); i++) {
                    if (entities.get(i).getStatus() == 1) continue;
                    if (i == 0){
                        entities.get(i).setCheck(isChecked);
                    }else {
                        if (entities.get(0).getFactoryName().equals(entities.get(i).getFactoryName())){
                            entities.get(i).setCheck(isChecked);
                        }else {
                            entities.get(i).setCheck(false);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.llTime:
                // The popup opens showing the dates already in selectedDates.
                final DatePopup datePopup = new DatePopup(this, this.selectedDates);
                datePopup.showAsDropDown(llTime);
                datePopup.setOnDateListener(new DatePopup.DateListener() {

                    @Override
                    public void onDatesSelected(List<String> dates) {
                        ReverseListActivity.this.selectedDates.clear();
                        // selectedDates is already cleared and refilled before the size check. So
                        // a list that is neither one nor two dates long is stored, but the toast
                        // branch returns with no reload and no change to startDate or endDate.
                        if (null != dates) {
                            ReverseListActivity.this.selectedDates.addAll(dates);
                            //判断是选择单日还是时间段
                            if (dates.size() == 1) {
                                // A single date becomes both start and end, which filters to that
                                // one day.
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvTime.setText(dates.get(0));
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                tvTime.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // Null dates clear the date filter and show the "all" label.
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        pageNo = 1;
                        loadList(pageNo);
                    }

                    @Override
                    public void onCleared() {
                        // Clearing swaps the DatePopup for a DateFilterPopup, and runOnUiThread
                        // makes that swap run on the main thread.
                        runOnUiThread(() -> showResultPopup(datePopup));
                    }
                });
                break;
            case R.id.btnSubmit:
                //跳转倒冲页
                if (hasCheckedItem()) {
                    // hasCheckedItem has confirmed at least one row is checked, so the builder is
                    // never empty before the trailing comma is removed. Example: checked ids 3 and
                    // 7 build "3,7," and then "3,7".
                    StringBuilder ids = new StringBuilder();
                    for (int i = 0; i < entities.size(); i++) {
                        if (entities.get(i).isCheck()){
                            ids.append(entities.get(i).getId()).append(",");
                        }
                    }
                    ids.delete(ids.length()-1,ids.length());  //去掉末尾逗号
                    Intent intent = new Intent(this,ReverseActivity.class);
                    intent.putExtra("ids",ids.toString());
                    // Request code 100 is matched in onActivityResult to trigger a reload.
                    startPageForResult(intent,100);
                }
                break;
        }
    }

    private void showResultPopup(@NonNull DatePopup datePopup) {
        datePopup.dismiss();
        final DateFilterPopup dateFilterPopup = new DateFilterPopup(activityContext, selectedDates);
        dateFilterPopup.showAsDropDown(llTime);
        dateFilterPopup.setOnResultListener(dates -> applyDates(dates));
    }

    private void applyDates(@NonNull List<String> dates) {
        // Like the DatePopup path, this stores the range and reloads the list from page 1.
        this.selectedDates = dates;
        showTimeRange(dates);
        pageNo = 1;
        loadList(pageNo);
    }

    private void showTimeRange(@NonNull List<String> timeRanges) {
        StringBuilder strDate = new StringBuilder();
        // Only a list of exactly two dates sets a range, shown as "a - b". Any other size shows
        // the placeholder label and clears both dates, so here a single date does not filter,
        // unlike the DatePopup path.
        if (timeRanges.size() == 2) {
            for (int i = 0; i < timeRanges.size(); i++) {
                if (0 != i) strDate.append(" - ");
                strDate.append(timeRanges.get(i));
                if (i == 0) {
                    startDate = timeRanges.get(0);
                }else {
                    endDate = timeRanges.get(1);
                }
            }
        } else {
            strDate.append("可筛选时间");
            startDate = "";
            endDate = "";
        }
        tvTime.setText(strDate.toString());
    }


    /**
     * 判断是否选择项
     */
    private boolean hasCheckedItem(){
        // Stops at the first checked row; when no row is checked it shows a toast and returns
        // false, so submit does nothing.
        boolean isCheck = false;
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i).isCheck()){
                isCheck = true;
                break;
            }
        }
        if (!isCheck){
            showToast("请选择需要倒冲的单");
        }
        return isCheck;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 100 reloads from page 1; any other result leaves the rows and
        // their checks as they are.
        if (requestCode == 100 && resultCode == RESULT_OK){
            pageNo = 1;
            loadList(pageNo);
        }
    }
}
