/*
 * Shows a paged list of sales orders and their progress, narrowed by search text, a date range and
 * the criteria returned from a filter screen. At startup it fetches the permission codes for this
 * screen, and applyRoles turns them into visible buttons and boolean flags before it issues the
 * first page request, so no orders load before the roles arrive. Without the "list" code no orders
 * load at all. A search, refresh, date change, status update or OK result from a child screen
 * resets pageNo to 1 and calls loadOrders, which builds its query from the shared filter fields;
 * load-more advances pageNo and onPageFailed rolls it back.
 */
package com.project.buxiaosheng.View.activity.salesprogress;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.Entity.SalesProgressEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.SaleOrderAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.api.sale.SaleApi;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class SalesProgressActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvFilter)
    TextView tvFilter;
    /**
     * The operator, deliverer and store names are kept only to hand back to the filter screen; the
     * request query uses the matching ids.
     */
    private String operatorName;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.llSelectDate)
    LinearLayout llSelectDate;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivScan)
    ImageView ivScan;
    private SaleOrderAdapter adapter;
    /**
     * Shared by both date popups so each opens with the current choice; it holds zero, one or two
     * date strings.
     */
    private final List<String> selectedDate = new ArrayList<>();
    /**
     * The three request codes let onActivityResult tell the edit, filter and scan results apart.
     */
    private final int orderEditRequestCode = 1001;
    private final int orderFilterRequestCode = 1002;
    /**
     * Comma-separated type ids built from typeIds; an empty string means loadOrders sends no type
     * filter.
     */
    private String saleOrderType = "";
    /**
     * For orderStatus, buttonId, createdId and delivererId, -1 means unfiltered, and loadOrders
     * leaves that key out of the query.
     */
    private int orderStatus = -1;
    private int buttonId = -1;
    private int createdId = -1;
    private int delivererId = -1;
    /**
     * 0 is the unfiltered value that updateFilterState checks for; unlike the other filters,
     * storeId is always passed to buildParamsForShop.
     */
    private int storeId = 0;
    private final int scanRequestCode = 1003;
    /**
     * The same list instance is given to the adapter, so it must be changed in place and never
     * reassigned.
     */
    private final List<SalesProgressEntity> orders = new ArrayList<>();
    /**
     * 1-based page index; the field is shared by refresh, search, filter and load-more.
     */
    private int pageNo = 1;
    private String startDate;
    private String endDate;
    /**
     * Four slots, each -1 when that type is not selected; sent to the filter screen and
     * overwritten from its result.
     */
    private final int[] typeIds = {-1, -1, -1, -1};
    private String searchText = "", deliveryName;
    private String storeName;
    /**
     * Kept so that it can be passed as JSON to the detail, edit and filter screens.
     */
    private final List<RoleEntity> roles = new ArrayList<>();
    private boolean customerRole = false;
    private boolean editRole = false;
    private boolean finishRole = false;
    private boolean cancelFinishRole = false;
    /**
     * Gates every call to loadOrders; while it is false the list stays empty.
     */
    private boolean listRole = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales_progress;
    }

    @Override
    protected void initData() {
        tvTitle.setText("销售单进度");
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // For any role type other than 1, the list starts limited to the user's own shop.
        if (UserManager.getInstance().getRoleType(this) != 1) {
            storeId = UserManager.getInstance().getCompanyShopId(this);
        }
        // The adapter reports row taps, finish or cancel-finish taps and progress taps back to
        // this activity through these listeners.
        adapter = new SaleOrderAdapter(orders);
        adapter.bindToRecyclerView(rvList);
        adapter.setOnItemClickListener(this::openDetail);
        adapter.setOnOrderFinishClickListener((id, status) -> updateOrderStatus(id, status));
        adapter.setOnIntoProgressClickListener(this::openEditPage);
        adapter.setOnLoadMoreListener(this::loadMore, rvList);
        // Role type 0 limits the list to orders created by this user, and onActivityResult does
        // not let the filter screen override it.
        if (UserManager.getInstance().getRoleType(this) == 0) {
            createdId = UserManager.getInstance().getUserId(this);
        }
        etSearch.setOnEditorActionListener(this::onSearchAction);
        // Must run last: the first page load is started from applyRoles once the roles are known.
        loadRoles();
    }

    /**
     * Asks the server for the permission codes of the button whose id arrived in the intent extra
     * "id" (0 if absent).
     */
    private void loadRoles() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("buttonId", getIntent().getIntExtra("id", 0));
        params.put("buttonType", 0);
        Map<String, Object> mParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        // The loading indicator shows on subscribe and hides on completion; on error the
        // ErrorConsumer handles it and no page is requested.
        compositeDisposable.add(new SystemRepository().getRoleList(mParams)
                .doOnSubscribe(this::showLoading)
                .doOnComplete(this::hideProgress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<RoleEntity>> entity) {
                        applyRoles(entity.getData());
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Replaces the stored roles and maps each known code to a visible view or a flag, ignoring
     * unknown codes; flags are only ever set to true here.
     */
    private void applyRoles(List<RoleEntity> entities) {
        if (roles.size() > 0) {
            roles.clear();
        }
        roles.addAll(entities);
        for (int i = 0; i < roles.size(); i++) {
            switch (roles.get(i).getRoleCode()) {
                case "scan":
                    ivScan.setVisibility(View.VISIBLE);
                    break;
                case "screen":
                    tvFilter.setVisibility(View.VISIBLE);
                    break;
                case "customer":
                    customerRole = true;
                    break;
                case "editProgress":
                    editRole = true;
                    break;
                case "finish":
                    finishRole = true;
                    break;
                case "cancelFinish":
                    cancelFinishRole = true;
                    break;
                case "list":
                    listRole = true;
                    break;
                default:
                    break;
            }
        }
        // The first page request, made only after the flags, including listRole, are set.
        loadOrders(pageNo);
    }

    /**
     * These accessors expose the permission flags set in applyRoles.
     */
    public boolean canViewCustomer() {
        return customerRole;
    }

    public boolean canEditProgress() {
        return editRole;
    }

    public boolean canFinish() {
        return finishRole;
    }

    public boolean canCancelFinish() {
        return cancelFinishRole;
    }

    /**
     * Has the Consumer<Disposable> shape that doOnSubscribe needs; the disposable itself is
     * unused.
     */
    private void showLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Pull-to-refresh always restarts at page 1, and the old rows stay visible until that page
     * succeeds.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadOrders(pageNo);
    }

    /**
     * The detail screen gets the row's order type and id plus the roles as JSON.
     */
    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        startPage(new Intent(SalesProgressActivity.this, SalesProgressDetailActivity.class)
                .putExtra("saleOrderType", orders.get(position).getSaleOrderType())
                .putExtra("orderId", orders.get(position).getId())
                .putExtra("roles", JsonUtils.toJson(roles)));
    }

    /**
     * Started for a result so that an OK return reloads the list from page 1.
     */
    private void openEditPage(int position) {
        startPageForResult(new Intent(this, EditSalesProgressActivity.class)
                .putExtra("orderId", orders.get(position).getId())
                .putExtra("orderNo", orders.get(position).getOrderNo())
                .putExtra("drawerId", orders.get(position).getDrawerId())
                .putExtra("drawerName", orders.get(position).getDrawerName())
                .putExtra("roles", JsonUtils.toJson(roles)), orderEditRequestCode);
    }

    /**
     * Increments the page before requesting. A failed request sets pageNo back, so the next
     * load-more asks for that page again.
     */
    private void loadMore() {
        pageNo++;
        loadOrders(pageNo);
    }

    /**
     * Another screen can post to the "update_list" tag; autoRefresh runs the refresh listener,
     * which reloads page 1.
     */
    @Subscriber(tag = "update_list")
    private void updateList(String s) {
        refreshLayout.autoRefresh();
    }

    /**
     * searchText changes only on the keyboard's search action, so typing alone does not filter;
     * returning true consumes every editor action.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            pageNo = 1;
            searchText = etSearch.getText().toString();
            loadOrders(pageNo);
        }
        return true;
    }

    /**
     * The filter button shows as selected when any filter differs from its default, e.g. storeId 5
     * or orderStatus 2; dates and search text are not considered.
     */
    private void updateFilterState() {
        if (TextUtils.isEmpty(saleOrderType) && orderStatus == -1 && buttonId == -1 && createdId == -1 && delivererId == -1 && storeId == 0) {
            tvFilter.setSelected(false);
        } else {
            tvFilter.setSelected(true);
        }
    }

    private void updateOrderStatus(int id, int status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", id);
        params.put("status", status);
        Map<String, Object> mParams = RequestParamsBuilder.getInstance().buildParams(SalesProgressActivity.this, params);
        // The order status change goes through updateOrderSale, carrying orderId and status. On
        // success the list is reloaded from page 1.
        new SaleApi().updateOrderSale(mParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(SalesProgressActivity.this) {
                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        hideProgress();
                        // Only code 200 counts as success; any other code shows the server's
                        // message and leaves the list as it is.
                        if (response.getCode() == 200) {
                            showToast("更新订单状态成功");
                            pageNo = 1;
                            loadOrders(pageNo);
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("更新订单状态失败");
                    }
                });
    }

    @OnClick({R.id.ivBack, R.id.ivScan, R.id.tvFilter, R.id.llSelectDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                exitWithConfirm();
                break;
            case R.id.ivScan:
                // The scanner opens without the option to pick an image from the album.
                ZxingConfig config = new ZxingConfig();
                config.setShowAlbum(false);
                startPageForResult(new Intent(this, CaptureActivity.class).putExtra("zxingConfig", config), scanRequestCode);
                break;
            case R.id.tvFilter:
                // The current filter values go out so that the filter screen reopens with the
                // previous choices.
                startPageForResult(new Intent(this, SaleOrderFilterActivity.class)
                                .putExtra("typeIds", typeIds)
                                .putExtra("statusId", orderStatus)
                                .putExtra("orderStatusId", buttonId)
                                .putExtra("storeName", storeName)
                                .putExtra("storeId", storeId)
                                .putExtra("operator", operatorName)
                                .putExtra("delivery", deliveryName)
                                .putExtra("operatorId", createdId)
                                .putExtra("deliveryId", delivererId)
                                .putExtra("roles", JsonUtils.toJson(roles)),
                        orderFilterRequestCode);
                break;
            case R.id.llSelectDate:
                DatePopup popup = new DatePopup(this, selectedDate);
                popup.showAsDropDown(llSelectDate);
                popup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> list) {
                        // The selection is replaced before the size check, so a list of any other
                        // size still changes selectedDate but reloads nothing.
                        selectedDate.clear();
                        if (list != null) {
                            selectedDate.addAll(list);
                            // One date filters a single day, with start and end set to the same
                            // value.
                            if (list.size() == 1) {
                                startDate = list.get(0);
                                endDate = list.get(0);
                                tvDate.setText(list.get(0));
                                tvDate.setTextColor(ContextCompat.getColor(activityContext, R.color.color_333));
                                pageNo = 1;
                                loadOrders(pageNo);
                            } else if (list.size() == 2) {
                                startDate = list.get(0);
                                endDate = list.get(1);
                                tvDate.setTextColor(ContextCompat.getColor(activityContext, R.color.color_3b6dcf));
                                SpannableStringBuilder builder = new SpannableStringBuilder(String.format("%s 至 %s", list.get(0), list.get(1)));
                                ForegroundColorSpan span1 = new ForegroundColorSpan(ContextCompat.getColor(activityContext, R.color.color_333));
                                ForegroundColorSpan span2 = new ForegroundColorSpan(ContextCompat.getColor(activityContext, R.color.color_333));
                                // The spans assume each date has 10 characters: the first date
                                // takes 0–10, " 至 " takes 10–13 and the second date 13–23, so only
                                // the separator keeps the blue text colour.
                                builder.setSpan(span1, 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(span2, 13, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvDate.setText(builder);
                                pageNo = 1;
                                loadOrders(pageNo);
                            } else {
                                showToast("请选择时间");
                            }
                        } else {
                            // A null list clears the date filter and reloads all dates.
                            startDate = "";
                            endDate = "";
                            tvDate.setTextColor(ContextCompat.getColor(activityContext, R.color.color_333));
                            tvDate.setText("全部");
                            pageNo = 1;
                            loadOrders(pageNo);
                        }
                    }

                    @Override
                    public void onCleared() {
                        // Clearing in the simple popup switches to the DateFilterPopup, run on the
                        // UI thread.
                        runOnUiThread(() -> openDateFilter(popup));
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three result checks are independent; an edit result only needs a reload from page 1.
        if (requestCode == orderEditRequestCode && resultCode == RESULT_OK) {
            pageNo = 1;
            loadOrders(pageNo);
        }
        if (requestCode == orderFilterRequestCode && resultCode == RESULT_OK) {
            // Each returned id is copied into the matching typeIds slot, so ids holds no more than
            // the four slots.
            int[] ids = data.getIntArrayExtra("typeIds");
            // Join the selected type ids into a comma-separated list
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < ids.length; i++) {
                typeIds[i] = ids[i];
                if (ids[i] != -1) {
                    builder.append(ids[i])
                            .append(",");
                }
            }
            if (builder.length() > 0) {
                // Drops the trailing comma: ids {3, -1, 7, -1} build "3,7," and become "3,7".
                builder.delete(builder.length() - 1, builder.length());
                saleOrderType = builder.toString();
            } else {
                saleOrderType = "";
            }
            orderStatus = data.getIntExtra("statusId", -1);
            buttonId = data.getIntExtra("orderStatusId", -1);
            // Role type 0 keeps createdId fixed to the user's own id from initData.
            if (UserManager.getInstance().getRoleType(this) != 0) {
                createdId = data.getIntExtra("operatorId", -1);
            }
            delivererId = data.getIntExtra("deliveryId", -1);
            deliveryName = data.getStringExtra("delivery");
            operatorName = data.getStringExtra("operator");
            // A result without storeId resets it to 0, the unfiltered value.
            storeId = data.getIntExtra("storeId", 0);
            storeName = data.getStringExtra("storeName");
            updateFilterState();
            pageNo = 1;
            loadOrders(pageNo);
        }
        // The scanned text is passed as the order number, and the edit result code is reused so
        // that an OK return reloads the list.
        if (requestCode == scanRequestCode && resultCode == RESULT_OK) {
            startPageForResult(new Intent(this, EditSalesProgressActivity.class)
                    .putExtra("orderNo", data.getStringExtra("codedContent")), orderEditRequestCode);
        }
    }

    /**
     * The pageNo parameter shadows the field, so the success handler checks the page this request
     * asked for, not a later value of the field.
     */
    private void loadOrders(int pageNo) {
        // Without the list permission only the refresh indicator is stopped
        if (!listRole) {
            refreshLayout.finishRefresh();
            return;
        }
        HashMap<String, Object> query = new HashMap<>();
        if (!TextUtils.isEmpty(saleOrderType)) {
            query.put("saleOrderType", saleOrderType);
        }
        if (orderStatus != -1) {
            query.put("orderStatus", orderStatus);
        }
        if (buttonId != -1) {
            query.put("buttonId", buttonId);
        }
        if (!TextUtils.isEmpty(startDate)) {
            query.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            query.put("endDate", endDate);
        }
        if (createdId != -1) {
            query.put("createdId", createdId);
        }
        if (delivererId != -1) {
            query.put("delivererId", delivererId);
        }
        if (!TextUtils.isEmpty(searchText)) {
            query.put("search", searchText);
        }
        // The page size of 15 here must match the "< 15" end-of-data check below.
        query.put("pageNo", pageNo);
        query.put("pageSize", 15);
        // buildParamsForShop adds the storeId to the query, including 0.
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParamsForShop(this, query, storeId);
        compositeDisposable.add(new SaleApi().getSalesProgress(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<SalesProgressEntity>>>(this) {
                               @Override
                               public void onSuccess(ApiResponse<List<SalesProgressEntity>> response) {
                                   hideProgress();
                                   if (response.getCode() == 200) {
                                       // Rows are cleared only once page 1 succeeds, so a failed
                                       // refresh keeps the old list.
                                       if (pageNo == 1 && orders.size() > 0) {
                                           orders.clear();
                                       }
                                       if (refreshLayout != null) {
                                           refreshLayout.finishRefresh();
                                       }
                                       orders.addAll(response.getData());
                                       adapter.notifyDataSetChanged();
                                       // A short page ends paging: 15 rows keep load-more active,
                                       // 7 rows call loadMoreEnd.
                                       if (response.getData().size() < 15) {
                                           adapter.loadMoreEnd();
                                       } else {
                                           adapter.loadMoreComplete();
                                       }
                                   } else {
                                       // The refresh indicator stops as a failure, and a failed
                                       // load-more page is rolled back.
                                       if (refreshLayout != null) {
                                           refreshLayout.finishRefresh(false);
                                       }
                                       onPageFailed();
                                       showToast(response.getMessage());
                                   }
                               }
                           },
                        new ErrorConsumer(this) {
                            @Override
                            public void accept(Throwable throwable) {
                                super.accept(throwable);
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                onPageFailed();
                            }
                        }));
    }

    // 下一页加载失败时回退页码
    private void onPageFailed() {
        // Page 1 failures keep pageNo at 1 and only stop the indicator; e.g. a failed page 3 sets
        // pageNo to 2 and shows load-more as failed.
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Replaces the simple date popup with the range popup, anchored under the same row and sharing
     * selectedDate.
     */
    private void openDateFilter(DatePopup popup) {
        popup.dismiss();
        DateFilterPopup filterPopup = new DateFilterPopup(activityContext, selectedDate);
        filterPopup.showAsDropDown(llSelectDate);
        filterPopup.setOnResultListener(list -> {
            selectedDate.clear();
            // addAll here requires a non-null list from the popup.
            selectedDate.addAll(list);
            switch (selectedDate.size()) {
                case 2:
                    startDate = list.get(0);
                    endDate = list.get(1);
                    tvDate.setTextColor(ContextCompat.getColor(activityContext, R.color.color_3b6dcf));
                    SpannableStringBuilder builder = new SpannableStringBuilder(String.format("%s 至 %s", list.get(0), list.get(1)));
                    ForegroundColorSpan span1 = new ForegroundColorSpan(ContextCompat.getColor(activityContext, R.color.color_333));
                    ForegroundColorSpan span2 = new ForegroundColorSpan(ContextCompat.getColor(activityContext, R.color.color_333));
                    builder.setSpan(span1, 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(span2, 13, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvDate.setText(builder);
                    break;
                case 1:
                    startDate = list.get(0);
                    endDate = list.get(0);
                    tvDate.setText(list.get(0));
                    tvDate.setTextColor(ContextCompat.getColor(activityContext, R.color.color_333));
                    break;
                // Unlike the simple popup, any size other than 1 or 2, including zero, resets to
                // all dates and reloads.
                default:
                    startDate = "";
                    endDate = "";
                    tvDate.setTextColor(ContextCompat.getColor(activityContext, R.color.color_333));
                    tvDate.setText("全部");
                    break;
            }
            // Every result from this popup reloads from page 1, whatever case ran.
            pageNo = 1;
            loadOrders(pageNo);
        });
    }
}
