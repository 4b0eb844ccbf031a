/*
 * Shows a vendor reconciliation statement. Each edit of the auto-complete box asks the server for
 * matching vendors, and picking one sets factoryId, loads the vendor's summary and then a paged
 * list of bills. Every request reads the shared factoryId, pageNo, startDate and endDate, and
 * every response writes the list that backs billAdapter, so each change of vendor or date range
 * sets pageNo back to 1 before reloading. Pull-to-refresh reloads page 1, load-more raises pageNo,
 * and a failed later page lowers it again. Tapping a bill opens a detail screen chosen by its
 * type, and the toolbar icon opens a print preview for the current vendor and dates.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.project.buxiaosheng.Entity.FactoryBillInfoEntity;
import com.project.buxiaosheng.Entity.FactoryBillListEntity;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.activity.warehouse.FactoryChargeBackDetailActivity;
import com.project.buxiaosheng.View.activity.warehouse.PurchaseReceiptDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptDetailActivity;
import com.project.buxiaosheng.View.adapter.FactoryBillListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api.vendor.VendorApi;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 厂商对账单
 */
public class FactoryReconciliationActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search_custom)
    AutoCompleteTextView etSearchCustom;
    /**
     * Holds the popup made on the latest date-row click, so that onCleared can dismiss that same
     * instance.
     */
    private DatePopup datePopup;


    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_last_arrear)
    TextView tvLastArrear;
    @BindView(R.id.tv_arrear_money)
    TextView tvArrearMoney;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tool_bar)
    View toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    //当前页码
    private int pageNo = 1;

    //每页加载条数
    private int pageSize = 15;

    /**
     * The dates last chosen. Each new DatePopup and DateFilterPopup receives this list, so it
     * opens showing the current choice.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * An empty string means that side of the range has no bound. loadBillList then leaves the key
     * out of the request, while the print preview still receives the empty string.
     */
    private String endDate = "";
    private String startDate = "";

    /**
     * A value of 0 means no vendor is chosen. Loading, summary and print all check for it and show
     * a toast instead of sending a request. Every text change in the search box sets it back to 0.
     */
    private long factoryId = 0;
    /**
     * getFunVendorList writes this list, and VendorAdapter2 reads it. onVendorSelected looks up
     * the picked vendor by dropdown position, so the list must still match what the dropdown
     * showed.
     */
    private List<FunVendorListEntity> vendorsList = new ArrayList<>();
    /**
     * Backing list of billAdapter. Page 1 replaces it, later pages append to it, and
     * onBillItemClick reads rows from it by adapter position.
     */
    private List<FactoryBillListEntity> list = new ArrayList<>();

    private FactoryBillListAdapter billAdapter;


    /**
     * Runs after every text change. Empty text sends nothing. A 200 reply replaces the contents of
     * vendorsList and refreshes the dropdown, while any other code shows the server message.
     */
    private void getFunVendorList() {
        if (TextUtils.isEmpty(etSearchCustom.getText().toString())) {
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("distinguish", 1);
        body.put("searchName", etSearchCustom.getText().toString());
        // buildParams returns the map that is actually sent, so body is reassigned to it.
        body = RequestParamsBuilder.getInstance().buildParams(FactoryReconciliationActivity.this, body);
        // The request runs on the io scheduler and the callback on the main thread, so onSuccess
        // may touch the adapter directly. Adding the subscription to compositeDisposable ties it
        // to the activity's shared disposable container.
        compositeDisposable.add(new VendorApi().getFunVendorList(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<ApiResponse<List<FunVendorListEntity>>>(FactoryReconciliationActivity.this) {
            @Override
            public void onSuccess(ApiResponse<List<FunVendorListEntity>> funVendorListEntityApiResponse) {
                if (funVendorListEntityApiResponse.getCode() == 200) {
                    // Old matches are dropped so that the dropdown lists only the latest search.
                    if (vendorsList.size() > 0)
                        vendorsList.clear();
                    vendorsList.addAll(funVendorListEntityApiResponse.getData());
                    ((VendorAdapter2) etSearchCustom.getAdapter()).notifyDataSetChanged();
                } else showToast(funVendorListEntityApiResponse.getMessage());
            }
        }, new ErrorConsumer(FactoryReconciliationActivity.this)));
    }

    /**
     * Dropdown adapter over vendorsList. getItem returns the vendor name, and AutoCompleteTextView
     * writes that string into the box when a row is picked, which fires both text watchers.
     */
    private class VendorAdapter2 extends BaseAdapter implements Filterable {
        @Override
        public int getCount() {
            return vendorsList.size();
        }

        @Override
        public Object getItem(int position) {
            return vendorsList.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an id means nothing once vendorsList is replaced.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            FactoryReconciliationActivity.VendorAdapter2.ViewHolder mViewHolder;
            // Inflates a new row only when none is offered for reuse. A reused row gets its holder
            // back from the view tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(activityContext)
                        .inflate(android.R.layout.simple_list_item_1, null, false);
                mViewHolder = new FactoryReconciliationActivity.VendorAdapter2.ViewHolder();
                mViewHolder.nameText = convertView.findViewById(android.R.id.text1);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (FactoryReconciliationActivity.VendorAdapter2.ViewHolder) convertView.getTag();
            }

            mViewHolder.nameText.setText(vendorsList.get(position).getName());
            return convertView;
        }


        @Override
        public Filter getFilter() {
            return new FactoryReconciliationActivity.VendorAdapter2.VendorFilter();
        }

        class ViewHolder {
            public TextView nameText;
        }

        // 数据已由服务端搜索，这里不做本地过滤
        private class VendorFilter extends Filter {
            /**
             * performFiltering hands back vendorsList unchanged, and publishResults does nothing.
             * The dropdown therefore refreshes only through notifyDataSetChanged in
             * getFunVendorList.
             */
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                filterResults.values = vendorsList;
                filterResults.count = vendorsList.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

            }
        }
    }

    /**
     * Fetches the vendor summary. On a 200 reply it sets pageNo to 1 and starts loadBillList
     * before filling the labels. It also reveals the summary panel, the date row and the print
     * icon.
     */
    private void factoryBillInfo() {
        if (factoryId == 0) {
            showToast("请输入厂商名称");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("factoryId", factoryId);
        body = RequestParamsBuilder.getInstance().buildParams(FactoryReconciliationActivity.this, body);
        compositeDisposable.add(new FinanceApi().getFactoryBillInfo(body).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<ApiResponse<FactoryBillInfoEntity>>(FactoryReconciliationActivity.this) {
            @Override
            public void onSuccess(ApiResponse<FactoryBillInfoEntity> factoryBillInfoEntityApiResponse) {
                if (factoryBillInfoEntityApiResponse.getCode() == 200) {
                    pageNo = 1;
                    loadBillList();
                    llInfo.setVisibility(View.VISIBLE);
                    llDate.setVisibility(View.VISIBLE);
                    ivSearch.setVisibility(View.VISIBLE);
                    // repaymentTime is turned into text, cut to its first 8 characters when
                    // longer, then parsed back to a long for DateUtils. For example
                    // "1234567890123" becomes "12345678".
                    String result = String.valueOf(factoryBillInfoEntityApiResponse.getData().getRepaymentTime());
                    if (result.length() > 8) {
                        result = result.substring(0, 8);
                    }
                    tvLastArrear.setText(String.format("最后付款：%s", DateUtils.getInstance().formatDate(Long.parseLong(result))));
                    tvArrearMoney.setText(String.format("累计欠款：%s", NumberUtils.formatMoney(factoryBillInfoEntityApiResponse.getData().getArrear())));
                    tvCompany.setText(factoryBillInfoEntityApiResponse.getData().getFactoryName());
                } else showToast(factoryBillInfoEntityApiResponse.getMessage());

            }
        }, new ErrorConsumer(FactoryReconciliationActivity.this)));
    }

    /**
     * Posts factoryId, pageNo, pageSize and any non-empty date bounds. A 200 reply on page 1
     * replaces list, and a later page appends to it. Any other code, or an error, goes to
     * onLoadFailed.
     */
    private void loadBillList() {
        if (factoryId == 0) {
            showToast("请输入厂商名称");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("factoryId", factoryId);
        body.put("pageNo", pageNo);
        body.put("pageSize", pageSize);
        if (!startDate.isEmpty()) body.put("startDate", startDate);
        if (!endDate.isEmpty()) body.put("endDate", endDate);
        body = RequestParamsBuilder.getInstance().buildParams(FactoryReconciliationActivity.this, body);
        compositeDisposable.add(new FinanceApi().listFactoryBills(body).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<FactoryBillListEntity>>>(FactoryReconciliationActivity.this) {
                    @Override
                    public void onSuccess(ApiResponse<List<FactoryBillListEntity>> listApiResponse) {
                        if (listApiResponse.getCode() == 200) {
                            // The print icon, disabled in initData, becomes usable only after a
                            // bill list has loaded.
                            ivSearch.setEnabled(true);
                            if (pageNo == 1 && list.size() > 0) {
                                list.clear();
                            }
                            list.addAll(listApiResponse.getData());
                            billAdapter.notifyDataSetChanged();

                            // A short page ends paging. For example, 9 rows against a pageSize of
                            // 15 calls loadMoreEnd, while a full 15 calls loadMoreComplete so
                            // another page may be asked for.
                            if (listApiResponse.getData().size() < pageSize) {
                                billAdapter.loadMoreEnd();
                            } else {
                                billAdapter.loadMoreComplete();
                            }
                            // Stops the pull indicator whether this load was a refresh or a next
                            // page.
                            refreshLayout.finishRefresh();
                        } else {
                            onLoadFailed();
                            showToast(listApiResponse.getMessage());
                        }
                    }
                }, throwable -> {
                    onLoadFailed();
                    new ErrorConsumer(FactoryReconciliationActivity.this).accept(throwable);
                }));
    }

    // 加载失败时结束刷新，下一页失败时回退页码
    private void onLoadFailed() {
        refreshLayout.finishRefresh(false);
        // Only later pages roll back. If page 3 fails, pageNo returns to 2, so the next load-more
        // asks for page 3 again. A failed page 1 keeps pageNo at 1.
        if (pageNo > 1) {
            pageNo--;
            billAdapter.loadMoreFail();
        }
    }

    /**
     * 供应商选择监听
     */
    private void onVendorSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // AutoCompleteTextView replaces the text before calling this listener, so the reset
        // watcher has already set factoryId to 0 and this assignment comes last. factoryBillInfo
        // then loads page 1 itself.
        factoryId = vendorsList.get(position).getId();
        refreshLayout.setEnableLoadMore(true);
        pageNo = 1;
        factoryBillInfo();
    }

    /**
     * Type 1 branches on collectType. A value of 0 opens FactoryReconciliationDetailActivity by
     * orderNo, and 2 opens the purchase receipt with isProduction. A value of 1, or any other
     * value, opens the production receipt with collectId and paId. Type 8 passes orderNo under the
     * key "id". Types other than 1, 2, 3 and 8 leave intent null, so the tap does nothing.
     */
    private void onBillItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = null;
        switch (list.get(position).getType()) {
            case 1:
                if (list.get(position).getCollectType() == 0) {
                    intent = new Intent(this, FactoryReconciliationDetailActivity.class);
                    intent.putExtra("orderNo", list.get(position).getOrderNo());
                } else if (list.get(position).getCollectType() == 1) {
                    intent = new Intent(this, ProductionReceiptDetailActivity.class);
                    intent.putExtra("id", list.get(position).getCollectId());
                    intent.putExtra("paId", list.get(position).getPaId());
                } else if (list.get(position).getCollectType() == 2) {
                    intent = new Intent(this, PurchaseReceiptDetailActivity.class);
                    intent.putExtra("isProduction", true);
                    intent.putExtra("buyId", list.get(position).getCollectId());
                    intent.putExtra("paId", list.get(position).getPaId());
                } else {
                    intent = new Intent(this, ProductionReceiptDetailActivity.class);
                    intent.putExtra("id", list.get(position).getCollectId());
                    intent.putExtra("paId", list.get(position).getPaId());
                }
                break;
            case 2:
                intent = new Intent(this, FactoryReconciliationPaymentDetailActivity.class);
                intent.putExtra("orderNo", list.get(position).getOrderNo());
                break;
            case 3:
                intent = new Intent(this, FactoryChargeBackDetailActivity.class);
                intent.putExtra("orderNo", list.get(position).getOrderNo());
                break;
            case 8:
                intent = new Intent(this, FinanceReceiptDetailActivity.class);
                intent.putExtra("id", list.get(position).getOrderNo());
                break;
        }
        if (intent != null) {
            startPage(intent);
        }
    }

    /**
     * The page number is raised before the request. onLoadFailed lowers it again if that page
     * fails.
     */
    private void loadMoreEvent() {
        pageNo++;
        loadBillList();
    }

    /**
     * Page 1 makes the next reply replace list rather than append to it.
     */
    private void refreshEvent(RefreshLayout refreshlayout) {
        pageNo = 1;
        loadBillList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_factory_reconciliation;
    }

    @Override
    protected void initData() {
        tvTitle.setText("厂商对账单");
        ivSearch.setImageResource(R.mipmap.ic_pdf);
        etSearchCustom.setHint("搜索厂商");
        rvItem.setLayoutManager(new LinearLayoutManager(this));
        ivSearch.setVisibility(View.GONE);
        ivSearch.setEnabled(false);
        llDate.setVisibility(View.GONE);
        refreshLayout.setEnableLoadMore(false);
        // When the caller passes a vendor, its name is set before any text watcher is attached. As
        // a result, the setText neither triggers a vendor search nor sets factoryId back to 0.
        if (0 != getIntent().getLongExtra("factoryId", 0)) {
            etSearchCustom.setText(getIntent().getStringExtra("factoryName"));
            factoryId = getIntent().getLongExtra("factoryId", 0);
            llInfo.setVisibility(View.VISIBLE);
            llDate.setVisibility(View.VISIBLE);
            ivSearch.setVisibility(View.VISIBLE);
            // billAdapter is assigned only later in this method. That works because observeOn
            // posts the reply to the main thread after initData has returned.
            loadBillList();
            factoryBillInfo();
        }
        etSearchCustom.setAdapter(new FactoryReconciliationActivity.VendorAdapter2());
        etSearchCustom.setOnItemClickListener((adapterView, view, position, id) -> onVendorSelected(adapterView, view, position, id));
        // The first watcher looks up vendors for each new text.
        etSearchCustom.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                getFunVendorList();
            }
        });
        billAdapter = new FactoryBillListAdapter(R.layout.item_factory_bill_info, list);
        billAdapter.bindToRecyclerView(rvItem);
        billAdapter.setEmptyView(R.layout.empty_common);
        billAdapter.setOnItemClickListener((adapter, view, position) -> onBillItemClick(adapter, view, position));
        // The second watcher makes any edit, including the text written by a dropdown pick, drop
        // the chosen vendor. It hides the panels and print icon, turns off load-more and empties
        // the bill list.
        etSearchCustom.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                factoryId = 0;
                refreshLayout.setEnableLoadMore(false);
                llInfo.setVisibility(View.GONE);
                llDate.setVisibility(View.GONE);
                ivSearch.setVisibility(View.GONE);
                tvCompany.setText("");
                list.clear();
                billAdapter.notifyDataSetChanged();
            }
        });
        // Load-more of billAdapter is attached to rvItem and calls loadMoreEvent, which asks for
        // the next page.
        billAdapter.setOnLoadMoreListener(() -> loadMoreEvent(), rvItem);
        refreshLayout.setOnRefreshListener(refreshlayout -> refreshEvent(refreshlayout));
    }


    @OnClick({R.id.iv_back, R.id.iv_search, R.id.ll_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                if (factoryId == 0) {
                    showToast("请输入厂商名称");
                    return;
                }
                Intent intent = new Intent(this, PrintPerviewActivity.class);
                intent.putExtra("factoryId", factoryId);
                intent.putExtra("type", 4);
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                startPage(intent);
                break;
            case R.id.ll_date:
                datePopup = new DatePopup(this, selectedDates);
                datePopup.showAsDropDown(toolbar);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dates) {
                        // selectedDates is replaced before the size check, so it keeps a choice of
                        // 3 or more dates even though that case returns without reloading. A null
                        // list means all dates, clearing both bounds.
                        selectedDates.clear();
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            if (dates.size() == 1) {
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
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        pageNo = 1;
                        loadBillList();
                    }

                    @Override
                    public void onCleared() {
                        // The dismiss runs through runOnUiThread, and a DateFilterPopup then opens
                        // with the current selection. Its result goes to applyDates.
                        runOnUiThread(() -> {
                            datePopup.dismiss();
                            final DateFilterPopup dateFilterPopup = new DateFilterPopup(activityContext, selectedDates);
                            dateFilterPopup.showAsDropDown(toolbar);
                            dateFilterPopup.setOnResultListener(filterDates -> applyDates(filterDates));
                        });
                    }

                    // Keeps the passed list itself as selectedDates. One date gives equal start
                    // and end, two give a range, and any other size clears both bounds. Either way
                    // page 1 is reloaded.
                    private void applyDates(List<String> filterDates) {
                        selectedDates = filterDates;
                        tvTime.setText(DateUtils.getInstance().formatDateRange(selectedDates));
                        if (filterDates.size() == 1) {
                            startDate = filterDates.get(0);
                            endDate = startDate;
                        } else if (filterDates.size() == 2) {
                            startDate = filterDates.get(0);
                            endDate = filterDates.get(1);
                        } else {
                            startDate = "";
                            endDate = "";
                        }
                        pageNo = 1;
                        loadBillList();
                    }
                });
                break;
        }
    }
}
