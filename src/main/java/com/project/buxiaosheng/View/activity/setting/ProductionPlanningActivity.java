/*
 * Shows a paged, searchable list of production plans and, when started with isImport true, lets
 * the user pick one whose detail is returned to the caller. initData wires the adapter, refresh,
 * load-more and a debounced search box, then calls loadPermissions; the role codes that come back
 * decide whether the list may load, whether the new-plan button shows and whether edits are
 * allowed. Every load goes through loadPage, which does nothing until canList is set. pageNo
 * tracks the last requested page and is reset to 1 by refresh, search and the update_list event.
 * Load-more raises pageNo first, and onPageFailed rolls it back on failure.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.PlanningDetailEntity;
import com.project.buxiaosheng.Entity.PricingPlanListEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.AddPlanningActivity;
import com.project.buxiaosheng.View.activity.weaving.PlanningDetailActivity;
import com.project.buxiaosheng.View.adapter.ProductionPlanningAdapter;
import com.project.buxiaosheng.api2.production.ProductionApi;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DebounceHandler;
import com.project.buxiaosheng.util.JsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 生产规划表
 */
public class ProductionPlanningActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    private ProductionPlanningAdapter adapter;
    private final List<PricingPlanListEntity> planList = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Last page requested, counted from 1.
     */
    private int pageNo = 1;
    /**
     * Current search text; when it is empty the search parameter is left out of the request.
     */
    private String searchKeyword = "";
    /**
     * Receives each text change through schedule and passes the text to onSearch through the
     * listener set in initData.
     */
    private final DebounceHandler handler = new DebounceHandler(Looper.getMainLooper());
    private final List<RoleEntity> roleList = new ArrayList<>();
    /**
     * Set from role codes in loadPermissions; canList gates every list request, and canEdit is
     * exposed through isEditable.
     */
    private boolean canList = false;
    private boolean canEdit = false;
    @BindView(R.id.tvNewPlanning)
    TextView tvNewPlanning;

    /**
     * Page size is fixed at 15, so a reply with fewer rows marks the end: page 2 returning 7 rows
     * calls loadMoreEnd, while 15 rows calls loadMoreComplete and allows another load. Page 1
     * replaces the list, and later pages append to it.
     */
    private void loadPage(int page) {
        if (!canList) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(searchKeyword)) {
            map.put("search", searchKeyword);
        }
        map.put("pageNo", page);
        map.put("pageSize", 15);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);

        compositeDisposable.add(new ProductionApi().getPricingPlanList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<PricingPlanListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<PricingPlanListEntity>> response) {
                        if (response.getCode() == 200) {
                            refreshLayout.finishRefresh();
                            if (page == 1 && planList.size() > 0) {
                                planList.clear();
                            }
                            planList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            if (response.getData().size() < 15) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            // A non-200 code is handled like a network error, except that the
                            // server message is also shown.
                            refreshLayout.finishRefresh(false);
                            onPageFailed(page);
                            showToast(response.getMessage());
                        }
                    }


                }, new ErrorConsumer(this) {
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        refreshLayout.finishRefresh(false);
                        onPageFailed(page);
                    }
                }));
    }

    /**
     * A failure on page 1 only stops the refresh spinner. For a later page, pageNo is rolled back
     * only if it still equals the failed page, so a refresh that has already reset it to 1 is left
     * alone; if page 3 fails, pageNo returns to 2 and the next load-more asks for page 3 again.
     */
    private void onPageFailed(int page) {
        if (page > 1) {
            if (pageNo == page) {
                pageNo--;
            }
            adapter.loadMoreFail();
        }
    }

    /**
     * Fetches the chosen plan's detail while a waiting indicator shows. On code 200 it returns the
     * detail as JSON under entity with RESULT_OK and closes; any other code only shows the
     * message.
     */
    private void importPlanning(int planningId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", planningId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);

        compositeDisposable.add(new ProductionApi().getPricingPlanImportDetail(params)
                .doOnSubscribe(this::showLoading)
                .doOnComplete(this::hideProgress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<PlanningDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<PlanningDetailEntity> response) {
                        if (response.getCode() == 200) {
                            setResult(Activity.RESULT_OK, new Intent().putExtra("entity", JsonUtils.toJson(response.getData())));
                            exitWithConfirm();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                }, new ErrorConsumer(this)));
    }

    /**
     * Asks for the role list of a fixed button id, and each role code turns on one capability. A
     * list code sets canList and loads the current page, which is the first list request this
     * screen makes.
     */
    private void loadPermissions() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("buttonId", 388);
        map.put("buttonType", 0);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.add(new SystemRepository().getRoleList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<RoleEntity>> response) {
                        roleList.clear();
                        roleList.addAll(response.getData());
                        for (int i = 0; i < roleList.size(); i++) {
                            if (roleList.get(i).getRoleCode().equals("list")) {
                                canList = true;
                                loadPage(pageNo);
                            }
                            if (roleList.get(i).getRoleCode().equals("add")) {
                                tvNewPlanning.setVisibility(View.VISIBLE);
                            }

                            if (roleList.get(i).getRoleCode().equals("edit")) {
                                canEdit = true;
                            }
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Matches the Consumer<Disposable> shape that doOnSubscribe needs; the disposable itself is
     * not used.
     */
    private void showLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Refresh, search and the update_list event all restart at page 1, so the reply replaces the
     * list.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadPage(pageNo);
    }

    /**
     * pageNo is raised before the request and is rolled back when the request fails.
     */
    private void onLoadMore() {
        loadPage(++pageNo);
    }

    private void openEdit(int planId) {
        startPage(new Intent(this, AddPlanningActivity.class).putExtra("id", planId));
    }

    /**
     * Opens the detail screen for the plan id of the tapped row.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        startPage(new Intent(this, PlanningDetailActivity.class).putExtra("id", planList.get(position).getId()));
    }

    private void onSearch(String s) {
        pageNo = 1;
        searchKeyword = s;
        loadPage(pageNo);
    }

    /**
     * Runs when an event tagged update_list is delivered; the message text is ignored and page 1
     * is reloaded.
     */
    @Subscriber(tag = "update_list")
    private void updateList(String message) {
        pageNo = 1;
        loadPage(pageNo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_planning;
    }

    /**
     * Public read of the edit permission from loadPermissions; it stays false until that reply
     * arrives.
     */
    public boolean isEditable() {
        return canEdit;
    }

    @Override
    protected void initData() {
        tvTitle.setText("生产规划表");
        // isImport is passed to the adapter; in that mode its import click leads to
        // importPlanning.
        boolean importMode = getIntent().getBooleanExtra("isImport", false);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        adapter = new ProductionPlanningAdapter(planList, importMode);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.empty);
        adapter.setOnImportClickListener(this::importPlanning);
        adapter.setOnLoadMoreListener(this::onLoadMore, rvList);
        adapter.setOnModifyClickListener(this::openEdit);
        adapter.setOnItemClickListener(this::onItemClick);

        // Each keystroke is only scheduled; the search itself runs in onSearch when the handler
        // delivers the text.
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                handler.schedule(s.toString());
            }
        });
        handler.setListener(this::onSearch);

        // Called last, after every listener exists; until its reply sets canList, refresh and
        // search requests are skipped.
        loadPermissions();
    }

    @OnClick({R.id.ivBack, R.id.tvNewPlanning})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                exitWithConfirm();
                break;
            case R.id.tvNewPlanning:
                startPage(new Intent(this, AddPlanningActivity.class));
                break;

        }
    }
}
