/*
 * Shows the company's pricing plans page by page, with pull-to-refresh, load-more and keyboard
 * search; tapping a plan opens its detail screen, and the top-right icon opens a popup to create a
 * simple or professional plan. onResume, refresh and search all set pageNo to 1 before calling
 * loadPlans, while load more increments pageNo first. loadPlans sends the company id, page number,
 * a page size of 15 and an optional search term. Its reply replaces or extends plans, the list
 * shared with the adapter, and when a later page fails pageNo is rolled back so the same page is
 * requested again.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.PricingPlanEntity;
import com.project.buxiaosheng.View.adapter.CheckPriceScheduleAdapter;
import com.project.buxiaosheng.View.pop.ModePopup;
import com.project.buxiaosheng.api2.pricingplan.PricingPlanApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckPriceScheduleActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Created on the first icon tap and reused on later taps.
     */
    private ModePopup popup;
    /**
     * The adapter displays this same list, so loadPlans changes it in place and then notifies the
     * adapter.
     */
    private List<PricingPlanEntity> plans = new ArrayList<>();
    private CheckPriceScheduleAdapter adapter;
    /**
     * The last page requested; loadNextPage increments it before the call, and a failure on a
     * later page winds it back.
     */
    private int pageNo = 1;
    /**
     * Null until the first search; an empty keyword is left out of the request, so the full list
     * is fetched.
     */
    private String searchKeyword;

    @Override
    protected void initData() {
        // The icon bound as ivSearch is given an add image, and tapping it opens the plan-type
        // popup rather than a search.
        ivSearch.setImageResource(R.mipmap.ic_add_green);
        tvTitle.setText("核价规划列表");
        adapter = new CheckPriceScheduleAdapter(R.layout.item_check_price_schedule, plans);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.layout_no_check_price_schedule);
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        // Load more is triggered by the adapter when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(() -> loadNextPage(), rvList);
        adapter.setOnItemClickListener((adapter, view, position) -> openDetail(adapter, view, position));
        etSearch.setOnEditorActionListener((view, actionId, event) -> onSearchAction(view, actionId, event));
    }

    /**
     * 获取核价规划列表
     */
    private void loadPlans(int page) {
        HashMap<String, Object> paramMap = new HashMap<>();
        // The company id is read from the stored user info on every request.
        paramMap.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        paramMap.put("pageNo", page);
        paramMap.put("pageSize", 15);
        if (!TextUtils.isEmpty(searchKeyword)) {
            paramMap.put("search", searchKeyword);
        }
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, paramMap);
        PricingPlanApi api = new PricingPlanApi();
        api.getPricingPlans(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<PricingPlanEntity>>>(this) {
                    @Override
                    public void onNext(ApiResponse<List<PricingPlanEntity>> listApiResponse) {
                        super.onNext(listApiResponse);
                        // A null response is handled like a failure: an error message is shown and
                        // the refresh is finished as failed.
                        if (listApiResponse != null) {
                            if (listApiResponse.getCode() == 200) {
                                refreshLayout.finishRefresh();
                                // Page 1 replaces the list and later pages append to it. A refresh
                                // resets pageNo to 1, so the next load more continues from page 2.
                                if (page == 1 && plans.size() > 0) {
                                    plans.clear();
                                }
                                plans.addAll(listApiResponse.getData());
                                adapter.notifyDataSetChanged();
                                // An empty page ends load more, while any non-empty page, even one
                                // shorter than 15, leaves load more enabled.
                                if (listApiResponse.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                showToast(listApiResponse.getMessage());
                                refreshLayout.finishRefresh(false);
                                if (page > 1) {
                                    // Example: if page 3 fails, pageNo goes back to 2, so the next
                                    // load-more again asks for page 3.
                                    pageNo = page - 1;
                                    adapter.loadMoreFail();
                                }
                            }
                        } else {
                            showToast("获取数据失败");
                            refreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取数据失败");
                        refreshLayout.finishRefresh(false);
                        if (page > 1) {
                            pageNo = page - 1;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * 刷新数据
     */
    private void onRefresh(RefreshLayout layout) {
        pageNo = 1;
        loadPlans(pageNo);
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        loadPlans(++pageNo);
    }

    /**
     * 开始明细界面
     */
    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, SimpleScheduleDetailActivity.class);
        // A plan with status 0 opens the detail screen in temporary mode.
        intent.putExtra("isTemporary", plans.get(position).getStatus() == 0);
        intent.putExtra("id", plans.get(position).getId());
        startPage(intent);
    }

    /**
     * 键盘搜索事件
     */
    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a search; the text field is read as the new
        // keyword and the list starts again at page 1.
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            pageNo = 1;
            searchKeyword = etSearch.getText().toString();
            loadPlans(pageNo);
        }
        // Returning false means the event is not marked as handled.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_price_schedule;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded from page 1 every time the screen comes back to the front, which
        // also covers the first load after initData.
        pageNo = 1;
        loadPlans(pageNo);
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                if (popup == null) {
                    popup = new ModePopup(this);
                    popup.setOnModeSelectListener((mode) -> {
                        handleMenuAction(mode);
                    });
                }
                popup.showBelow(ivSearch);
                break;
        }
    }

    /**
     * 处理菜单跳转
     */
    private void handleMenuAction(ModePopup.Mode mode) {
        switch (mode) {
            case SIMPLE:
                startPage(new Intent(this, SimpleScheduleActivity.class));
                // The new screen is started before the popup is dismissed.
                popup.dismiss();
                break;
            case PROFESSION:
                startPage(new Intent(this, ProfessionalScheduleActivity.class));
                popup.dismiss();
                break;
            // Any other mode is ignored, and the popup stays open.
            default:
                break;
        }
    }
}
