/*
 * Shows a customer statement: the user picks a customer from server-backed suggestions in an
 * AutoCompleteTextView, then a paged bill list and a summary header (last repayment, current
 * arrears, name) are fetched for that customer, optionally filtered by a date range chosen in
 * popups. customerId is the shared state that gates the whole screen: it is 0 while no customer is
 * chosen, any edit of the search text resets it to 0 and clears the list, and picking a suggestion
 * or arriving with a customerId extra sets it. Pull-to-refresh resets pageNo to 1 and reloads both
 * list and summary, while load-more increments pageNo and fetches the next page of 15. Tapping a
 * bill opens a detail screen chosen by its type, and the header icon opens a print preview with
 * the current customer and dates.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.CustomerBillInfoEntity;
import com.project.buxiaosheng.Entity.CustomerBillListEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.activity.sales.DirectBillingDetailActivity;
import com.project.buxiaosheng.View.activity.warehouse.CustomerBillingDetailActivity;
import com.project.buxiaosheng.View.adapter.ReconciliationAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.Widget.ListDecoration;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.DebounceHandler;
import com.project.buxiaosheng.util.NumberUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReconciliationActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search_custom)
    AutoCompleteTextView etSearchCustom;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tv_last_arrear)
    TextView tvLastArrear;
    @BindView(R.id.tv_arrear_money)
    TextView tvArrearMoney;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.mRootView)
    View mRootView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initData over orderList, so the list on screen changes by refilling orderList and
     * calling notifyDataSetChanged.
     */
    private ReconciliationAdapter adapter;
    /**
     * Bill rows of every page loaded so far; cleared when page 1 arrives and whenever the search
     * text changes.
     */
    private List<CustomerBillListEntity> orderList = new ArrayList<>();
    /**
     * Latest customer suggestions from searchCustomers; read by the suggestion adapter and its
     * filter, and indexed by the dropdown position in onCustomerSelected.
     */
    private List<CustomerFunListEntity> customerList = new ArrayList<>();
    private DatePopup datePopup;
    /**
     * Current date selection, handed to each new DatePopup and DateFilterPopup so they open with
     * it; updateDates can replace this list with the one the filter popup returns.
     */
    private List<String> dates = new ArrayList<>();
    /**
     * 0 means no customer is chosen: loadBills and loadBillInfo then only show a toast, and print
     * preview is refused.
     */
    private long customerId = 0;
    /**
     * Empty strings mean no bound, and the matching key is then left out of the bill request.
     */
    private String endDate = "";
    private String startDate = "";
    /**
     * 1-based page of the bill list; loadMore bumps it before requesting and onLoadFailed steps it
     * back if that request fails.
     */
    private int  pageNo = 1;
    /**
     * Posts on the main thread; each text change is handed to schedule, and it calls
     * searchCustomers through the listener set in initData.
     */
    private DebounceHandler debounceHandler = new DebounceHandler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_reconciliation;
    }

    /**
     * Starts with the header controls hidden (search icon disabled, date row gone) until a
     * customer is known, then wires the search field, list and refresh callbacks.
     */
    @Override
    protected void initData() {
        tvTitle.setText("客户对账单");
        ivSearch.setImageResource(R.mipmap.ic_find);
        rvItem.setLayoutManager(new LinearLayoutManager(this));
        ivSearch.setVisibility(View.GONE);
        ivSearch.setEnabled(false);
        llDate.setVisibility(View.GONE);
        debounceHandler.setListener(this::searchCustomers);

        // Opened with a customerId extra, the customer is preselected and both requests start at
        // once. This runs before the text watchers are attached, so the setText here neither
        // resets customerId nor triggers a suggestion search.
        if (0 != getIntent().getLongExtra("customerId", 0)) {
            etSearchCustom.setText(getIntent().getStringExtra("customerName"));
            customerId = getIntent().getLongExtra("customerId", 0);
            llInfo.setVisibility(View.VISIBLE);
            ivSearch.setVisibility(View.VISIBLE);
            llDate.setVisibility(View.VISIBLE);
            ivSearch.setEnabled(true);
            loadBills();
            loadBillInfo();
        }

        // With no customer there is nothing to page through, so pull-up loading stays off until
        // one is chosen.
        if (customerId == 0) {
            refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        }
        etSearchCustom.setOnEditorActionListener(this::onEditorAction);

        // Any edit makes the previous choice stale: the list and header are cleared and customerId
        // goes back to 0 until a suggestion is picked again.
        etSearchCustom.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
                orderList.clear();
                adapter.notifyDataSetChanged();
                llInfo.setVisibility(View.GONE);
                ivSearch.setVisibility(View.GONE);
                llDate.setVisibility(View.GONE);
                tvCompany.setText("");
                customerId = 0;
            }
        });
        adapter = new ReconciliationAdapter(R.layout.item_data_list, orderList);
        rvItem.addItemDecoration(new ListDecoration(activityContext, LinearLayoutManager.VERTICAL));

        adapter.bindToRecyclerView(rvItem);
        // Suggestions come from customerList; the adapter's getItem gives the name that fills the
        // field when a row is chosen.
        etSearchCustom.setAdapter(new CustomerSuggestionAdapter());
        etSearchCustom.setOnItemClickListener(this::onCustomerSelected);

        // Second watcher feeds every edit to the debouncer, which later calls searchCustomers with
        // that text.
        etSearchCustom.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                debounceHandler.schedule(s.toString());
            }
        });
        adapter.setOnItemClickListener(this::onBillItemClick);
        adapter.setEmptyView(R.layout.layout_empty);
        // BaseQuickAdapter calls loadMore when the user scrolls to the end of rvItem.
        adapter.setOnLoadMoreListener(this::loadMore, rvItem);
        // Each autoRefresh call in this class lands here, so every filter or customer change
        // restarts from page 1.
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    /**
     * The keyboard search key starts a refresh; with no customer chosen, loadBills then only shows
     * a toast and ends the refresh as failed. Returning false leaves the key to its default
     * handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 修改回车键功能
            refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
            refreshLayout.autoRefresh();//自动刷新
        }
        return false;
    }

    /**
     * position indexes customerList, the same list the suggestion adapter shows. Choosing a row
     * replaces the field's text first, and that edit runs the first watcher, which resets
     * customerId to 0; the id set here is what remains for the refresh started at the end.
     */
    private void onCustomerSelected(AdapterView<?> parent, View view, int position, long id) {
        customerId = customerList.get(position).getId();
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        ivSearch.setVisibility(View.VISIBLE);
        llDate.setVisibility(View.VISIBLE);
        tvCompany.setText(customerList.get(position).getName());
        refreshLayout.autoRefresh();//自动刷新
    }

    /**
     * Opens the detail screen for a bill by its type: for type 0 an orderNo containing "zjkd" goes
     * to DirectBillingDetailActivity and any other to CustomerBillingDetailActivity; types 1 and 2
     * pass the orderNo under the key "id"; type 6 passes it as "orderNo" with isShow false. Any
     * other type leaves intent null and the tap does nothing.
     */
    private void onBillItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = null;
        switch (orderList.get(position).getType()) {
            case 0://销售出库单
                if( orderList.get(position).getOrderNo().contains("zjkd")) {
                    intent = new Intent(this, DirectBillingDetailActivity.class);
                } else {
                    intent = new Intent(this, CustomerBillingDetailActivity.class);
                }
                intent.putExtra("orderNo", orderList.get(position).getOrderNo());
                break;
            case 1://销售退货单
                intent = new Intent(this, FinanceReturnOrderDetailActivity.class);
                intent.putExtra("id", orderList.get(position).getOrderNo());
                break;
            case 2://收款
                intent = new Intent(this, FinanceReceiptDetailActivity.class);
                intent.putExtra("id", orderList.get(position).getOrderNo());
                // isTrim is true only when nothing was collected but a trim amount exists, e.g.
                // alreadyAmount "0" with trimPrice "5" gives true, while alreadyAmount "100" gives
                // false whatever the trim.
                intent.putExtra("isTrim", NumberUtils.toDouble(orderList.get(position).getAlreadyAmount()) == 0 &&
                        NumberUtils.toDouble(orderList.get(position).getTrimPrice()) != 0);
                break;
            case 6: // 收款单
                intent = new Intent(this, ReceiptOrderDetailActivity.class);
                intent.putExtra("orderNo", orderList.get(position).getOrderNo());
                intent.putExtra("isShow", false);
                break;
        }
        if (null != intent) {
            startPage(intent);
        }
    }

    /**
     * Fetches only the next page; the summary header is not reloaded.
     */
    private void loadMore() {
        pageNo++;
        loadBills();
    }

    /**
     * Restarts paging at 1 and reloads the summary too, since this one path serves the first load,
     * filter changes and pull-to-refresh.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadBills();
        loadBillInfo();
    }

    /**
     * Requests one page of 15 bills for customerId, adding dates only when set. On success page 1
     * replaces the list and later pages append; a page shorter than 15 rows, e.g. 7, ends
     * load-more, while a full page of 15 lets the user pull for the next one.
     */
    private void loadBills() {
        if (customerId == 0) {
            showToast("请输入正确的客户名称");
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(false);
            }
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(startDate)) {
            map.put("startDate", startDate);
        }
        map.put("pageNo",pageNo);
        map.put("pageSize",15);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.add( new FinanceApi().listCustomerBills(params)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ResponseObserver<ApiResponse<List<CustomerBillListEntity>>>(this) {
                            @Override
                            public void onSuccess(ApiResponse<List<CustomerBillListEntity>> response) {
                                if (response.getCode() == 200) {
                                    // The binding's unbind nulls ivSearch, so a response arriving
                                    // after that finds it null.
                                    if (null != ivSearch) {
                                        ivSearch.setEnabled(true);
                                    }
                                    // Clearing only on page 1 keeps the rows of earlier pages when
                                    // appending.
                                    if (pageNo == 1 && orderList.size() > 0 ) {
                                        orderList.clear();
                                    }
                                    orderList.addAll(response.getData());
                                    adapter.notifyDataSetChanged();
                                    if (response.getData().size() < 15) {
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.loadMoreComplete();
                                    }
                                    refreshLayout.finishRefresh();//表示加载完毕
                                } else {
                                    // Non-200 codes go through the same rollback as network
                                    // errors, so the page number and load-more state stay
                                    // consistent.
                                    onLoadFailed();
                                    showToast(response.getMessage());
                                }
                            }
                        }, throwable -> {
                            onLoadFailed();
                            new ErrorConsumer(this).accept(throwable);
                        }));
    }

    // 加载失败时结束刷新，下一页失败时回退页码
    private void onLoadFailed() {
        refreshLayout.finishRefresh(false);
        // Example: page 3 fails, pageNo returns to 2, and the next scroll asks for page 3 again.
        // Page 1 is left as it is since it has no load-more state to mark as failed.
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Fetches the header figures for customerId, showing a waiting indicator from subscription
     * until the stream completes.
     */
    private void loadBillInfo() {
        if (customerId == 0) {
            showToast("请输入正确的客户名称");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);

        compositeDisposable.add(new FinanceApi().getCustomerBillInfo(params)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::onRequestSubscribe)
                        .doOnComplete(this::hideProgress)
                        .subscribe(new ResponseObserver<ApiResponse<CustomerBillInfoEntity>>(this) {
                            @Override
                            public void onSuccess(ApiResponse<CustomerBillInfoEntity> response) {
                                if (response.getCode() == 200) {
                                    // Shown on each success, since the text watcher hides these
                                    // whenever the search text changes.
                                    llInfo.setVisibility(View.VISIBLE);
                                    ivSearch.setVisibility(View.VISIBLE);
                                    llDate.setVisibility(View.VISIBLE);
                                    // repaymentTime is turned into a string and cut to its first 8
                                    // characters before being parsed back to a long for
                                    // formatDate; e.g. a 13-digit value keeps only its leading 8
                                    // digits, while a value of 8 or fewer digits passes unchanged.
                                    String time = String.valueOf(response.getData().getRepaymentTime());
                                    if(time.length() > 8) {
                                        time = time.substring(0,8);
                                    }
                                    tvLastArrear.setText(String.format("最后还款：%s",DateUtils.getInstance().formatDate(Long.parseLong(time))));
                                    tvArrearMoney.setText(String.format("现欠款：%s", response.getData().getArrear()));
                                    tvCompany.setText(response.getData().getCustomerName());

                                } else {
                                    showToast(response.getMessage());
                                }
                            }
                        }, new ErrorConsumer(this)));
    }

    /**
     * doOnSubscribe hook for the bill-info request; the disposable is ignored and only the waiting
     * indicator is shown.
     */
    private void onRequestSubscribe(io.reactivex.disposables.Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Click handler that the generated view binding attaches to the back icon, the print icon and
     * the date row.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.ll_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.ll_date://日期
                // A new popup is built on each tap, seeded with the current dates so it shows the
                // previous choice.
                datePopup = new DatePopup(this, dates);
                datePopup.showAsDropDown(toolbar);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dateList) {
                        dates.clear();
                        if (dateList != null) {
                            dates.addAll(dateList);
                            if (dateList.size() == 1) {
                                startDate = dateList.get(0);
                                endDate = dateList.get(0);
                                tvTime.setText(dateList.get(0));
                            } else if(dateList.size() == 2) {
                                startDate = dateList.get(0);
                                endDate = dateList.get(1);
                                tvTime.setText(String.format("%s 至 %s", dateList.get(0), dateList.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        refreshLayout.autoRefresh();//自动刷新
                    }

                    @Override
                    public void onCleared() {
                        runOnUiThread(this::showFilterPopup);
                    }

                    private void showFilterPopup() {
                        datePopup.dismiss();
                        DateFilterPopup filterPopup = new DateFilterPopup(activityContext, dates);
                        filterPopup.showAsDropDown(toolbar);
                        filterPopup.setOnResultListener(this::updateDates);
                    }

                    private void updateDates(List<String> dateList) {
                        // The activity's dates field now refers to the popup's list itself. Sizes
                        // other than one or two, including empty, clear both bounds so the next
                        // request carries no date filter.
                        dates = dateList;
                        tvTime.setText(DateUtils.getInstance().formatDateRange(dates));
                        if (dateList.size() == 1) {
                            startDate = dateList.get(0);
                            endDate = startDate;
                        } else if(dateList.size() == 2) {
                            startDate = dateList.get(0);
                            endDate = dateList.get(1);
                        } else {
                            startDate = "";
                            endDate = "";
                        }
                        refreshLayout.autoRefresh();//自动刷新
                    }
                });
                break;
            case R.id.iv_search://打印预览
                // Only allowed with a chosen customer; empty dates are passed as they are, and
                // type 2 is the value this screen sends to the preview.
                if (customerId != 0) {
                    Intent intent = new Intent(this, PrintPerviewActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("customerId", customerId);
                    intent.putExtra("startDate", startDate);
                    intent.putExtra("endDate", endDate);
                    startPage(intent);
                } else {
                    showToast("请输入客户名称");
                }
                break;
            default:
                break;
        }
    }
    /**
     * Dropdown adapter for the search field that always shows the whole of customerList; the list
     * is filled by searchCustomers and redrawn through notifyDataSetChanged, not by the filter.
     */
    private class CustomerSuggestionAdapter extends BaseAdapter implements Filterable {

        class ViewHolder {
            public TextView textView;
        }

        @Override
        public int getCount() {
            return customerList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the name string, which the field uses as the text put into the box when this
            // row is chosen.
            return customerList.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; onCustomerSelected reads the real customer id from
            // customerList.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and reused through the ViewHolder stored in the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(activityContext).inflate(android.R.layout.simple_list_item_1, null, false);
                holder = new ViewHolder();
                holder.textView = convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.textView.setText(customerList.get(position).getName());
            return convertView;
        }

        @Override
        public Filter getFilter() {
            // A new filter on each call; it does no filtering of its own.
            return new SuggestionFilter();
        }

        // Always reports the current customer list; results are loaded by searchCustomers
        private class SuggestionFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                // Hands back the shared list itself, so the count reflects whatever
                // searchCustomers last stored.
                results.values = customerList;
                results.count = customerList.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            }
        }
    }

    /**
     * Loads suggestions for keyword and replaces customerList. It does nothing when the field is
     * empty at the moment it runs, which is read from the field rather than from keyword.
     */
    private void searchCustomers(String keyword) {
        if (TextUtils.isEmpty(etSearchCustom.getText().toString())) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // companyShopId is sent only for users whose role type is not 1 and whose shop id is
        // non-zero; otherwise the search is not limited by shop.
        if (!(UserManager.getInstance().getRoleType(this) == 1 || UserManager.getInstance().getCompanyShopId(this)  == 0)) {
            params.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
        }
        params.put("searchName", keyword);
        Map<String, Object> req = RequestParamsBuilder.getInstance().buildParams(this, params);

        CustomerRepositoryImpl repository = new CustomerRepositoryImpl();
        compositeDisposable.add( repository.getCustomerFunList(req)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ResponseObserver<ApiResponse<List<CustomerFunListEntity>>>(this) {
                            @Override
                            public void onSuccess(ApiResponse<List<CustomerFunListEntity>> response) {
                                if (response.getCode() == 200) {
                                    // Clear then add keeps the same list object that the adapter
                                    // and its filter read.
                                    customerList.clear();
                                    customerList.addAll(response.getData());
                                    ((CustomerSuggestionAdapter) etSearchCustom.getAdapter()).notifyDataSetChanged();
                                } else {
                                    showToast(response.getMessage());
                                }
                            }
                        }, new ErrorConsumer(this)));
    }
}
