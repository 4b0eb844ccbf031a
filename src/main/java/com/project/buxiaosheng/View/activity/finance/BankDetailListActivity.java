/*
 * Shows a paged list of bank account entries, with total income and expenditure. The list can be
 * filtered by bank, entry type, income type, payment type, shop, operator, keyword and date. Every
 * filter lives in activity fields. Each change writes those fields, resets pageNo to 1 or advances
 * it, and calls loadData, which turns the fields into request parameters and then replaces or
 * extends itemList, the list the adapter shows. The filter popup is built on first use from option
 * lists that initData fills locally and that loadPayOptions and loadShops fill from the server.
 * Tapping an entry opens a detail screen chosen by the entry's type code.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.BankDetailLlistEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.DirectBillingDetailActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicOrderReceiveDetailActivity;
import com.project.buxiaosheng.View.activity.sales.OrderDetailActivity;
import com.project.buxiaosheng.View.activity.setting.OrganizationActivity;
import com.project.buxiaosheng.View.activity.warehouse.CustomerBillingDetailActivity;
import com.project.buxiaosheng.View.activity.warehouse.FactoryChargeBackDetailActivity;
import com.project.buxiaosheng.View.activity.warehouse.PurchaseReceiptDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptDetailActivity;
import com.project.buxiaosheng.View.adapter.BankDetailListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.MultiFilterPopup;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.api.bank.BankApi;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.api.member.MemberApiImpl;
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

//银行明细
public class BankDetailListActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    //标题
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    //搜索图标
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    //日期选择
    @BindView(R.id.ivDateFilter)
    ImageView ivDateFilter;
    @BindView(R.id.tvTotalIncome)
    TextView tvTotalIncome;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTotalExpenditure)
    TextView tvTotalExpenditure;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRootView)
    View mRootView;
    @BindView(R.id.toolBar)
    View toolBar;


    /**
     * Created in initData over itemList, so every change to itemList must be followed by a notify
     * call on this adapter before the rows update.
     */
    private BankDetailListAdapter adapter;
    /**
     * Built lazily on the first search-icon tap and then reused, so the option lists and
     * noBankSelected it receives are fixed from that moment.
     */
    private MultiFilterPopup filterPopup;
    //是否无银行选择
    private boolean noBankSelected = true;
    //可选择条目列表
    private final List<FilterItem> typeOptions = new ArrayList<>();
    private final List<FilterItem> payOptions = new ArrayList<>();
    private final List<FilterItem> directionOptions = new ArrayList<>();
    private final List<FilterItem> revokeOptions = new ArrayList<>();
    /**
     * -1 means no bank: loadData then leaves the bankId parameter out. initData sets it from the
     * launching intent.
     */
    private int bankId = -1;//银行id
    private int paymentType = 0;//支付类型id
    private int pageNo = 1;//分页页码
    /**
     * Sent as incomeType only when not -1, which is both its start value and the value resetFilter
     * restores.
     */
    private int incomeType = -1;
    /**
     * Sent to the server under the key "type" when not -1. Its values are the ids listed in
     * typeOptions.
     */
    private int entryType = -1;
    private String endDate = "";//搜索结束日期
    private String startDate = "";//搜索开始日期
    /**
     * Starts at 2 and is switched to 0 by every date choice; nothing here sets it back to 2.
     */
    private int dateType = 2; //日期类型
    /**
     * Backing list shared with the adapter. A page-1 response clears it before appending, and
     * later pages only append.
     */
    private final List<BankDetailLlistEntity.ItemListBean> itemList = new ArrayList<>();
    /**
     * Dates last chosen in either date popup. A new DatePopup is seeded with it each time the date
     * icon is tapped.
     */
    private List<String> selectedDates = new ArrayList<>();
    private String searchKeyword = "";
    /**
     * Tied to the main looper, so the search listener it calls runs on the UI thread where
     * loadData and the views are used.
     */
    private final DebounceHandler searchHandler = new DebounceHandler(Looper.getMainLooper());
    /**
     * 0 until initData or a filter action sets it. It is passed to buildParamsForShop rather than
     * put into params directly.
     */
    private int organizationId = 0;
    private final List<FilterItem> shopOptions = new ArrayList<>();//店铺id集合

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_list;
    }

    /**
     * Appends one FilterItem per shop from the response, with no leading "全部" entry, unlike
     * payOptions. Calling it again would add duplicates because the list is never cleared.
     */
    private void loadShops() {
        compositeDisposable
                .add(new MemberApiImpl()
                        .getCompanyShopList(
                                RequestParamsBuilder.getInstance().buildParams(this, new HashMap<>())
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseObserver<ApiResponse<List<QueryCompanyShopListEntity>>>(this) {
                            @Override
                            public void onSuccess(ApiResponse<List<QueryCompanyShopListEntity>> data) {
                                if (data.getCode() == 200) {
                                    for (int i = 0; i < data.getData().size(); i++) {
                                        shopOptions.add(new FilterItem(data.getData().get(i).getId(), data.getData().get(i).getName()));
                                    }
                                } else {
                                    showToast(data.getMessage());
                                }
                            }
                        }, new ErrorConsumer(this))
        );
    }

    /**
     * Shows the waiting indicator while subscribed and hides it on completion. A successful
     * response adds an id -1 "全部" entry first, and picking that entry later makes loadData omit
     * paymentType.
     */
    private void loadPayOptions() {
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(BankDetailListActivity.this, new HashMap<>());
        compositeDisposable.add(new BankApi().getPayList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    showWaiting();
                })
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<PayListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<PayListEntity>> payListEntityApiResponse) {
                        if (payListEntityApiResponse.getCode() == 200) {
                            payOptions.add(new FilterItem(-1, "全部"));
                            for (int i = 0; i < payListEntityApiResponse.getData().size(); i++) {
                                payOptions.add(new FilterItem(payListEntityApiResponse.getData().get(i).getId(), payListEntityApiResponse.getData().get(i).getName()));
                            }

                        } else {
                            showToast(payListEntityApiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * pageNo is raised before the request. If that page fails, onLoadFailed lowers it again so the
     * next load-more asks for the same page.
     */
    private void loadNextPage() {
        pageNo++;
        loadData();
    }

    /**
     * Runs through searchHandler with the text typed into etSearch. An empty string makes loadData
     * drop the search parameter, and pageNo 1 makes the response replace the list.
     */
    private void search(String s) {
        searchKeyword = s;
        pageNo = 1;
        loadData();
    }

    /**
     * Chooses a detail screen from the tapped entry's type code and passes its orderNo, or its
     * receiptId for type 14. Codes with no branch, such as 15 and 16, open nothing. Example: type
     * 26 and type 3 both open FinanceReceiptDetailActivity with orderNo under "id".
     */
    private void openDetail(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        int dataType = itemList.get(position).getType();
        //TYPE【0预先账款、1销售单、2客户退款单、3客户收款、4费用、5加工商付款、6供货商付款、7生产商付款、8采购入库结算、9银行互转、10预收款撤销、11其他收入、12厂商退货单、13客户出单、14电子码单、15 资产管理、16 筹资管理、】'
        if (dataType == 23 || dataType == 18 || dataType == 17) {
            //客户退款单
            Intent it = new Intent(this, ReceiptOrderDetailActivity.class).putExtra("orderNo", itemList.get(position).getOrderNo()).putExtra("isShow", false);
            startPage(it);
        } else if (dataType == 26 || dataType == 27) {
            //厂商收款单
            Intent it = new Intent(this, FinanceReceiptDetailActivity.class).putExtra("id", itemList.get(position).getOrderNo());
            startPage(it);
        } else if (dataType == 2) {
            //客户退款单
            Intent it = new Intent(this, FinanceReturnOrderDetailActivity.class).putExtra("id", itemList.get(position).getOrderNo());
            startPage(it);
        } else if (dataType == 3 || dataType == 11) {
            //客户收款单、其他收入
            Intent it = new Intent(this, FinanceReceiptDetailActivity.class).putExtra("id", itemList.get(position).getOrderNo());
            startPage(it);
        } else if (dataType == 4) {
            Intent intent = new Intent(this, ExpendDetailActivity.class);
            //费用
            intent.putExtra("orderNo", itemList.get(position).getOrderNo());
            startPage(intent);
        } else if (dataType == 5 || dataType == 6 || dataType == 7) {
            //加工商、供货商、生产商付款单：不打开详情
        } else if (dataType == 8) {
            //采购入库结算,采购入库单
            Intent intent;
            // Order numbers containing "scsh" open the production receipt screen; all others open
            // the purchase receipt screen.
            if (!itemList.get(position).getOrderNo().contains("scsh")) {
                intent = new Intent(this, PurchaseReceiptDetailActivity.class);
                intent.putExtra("orderNo", itemList.get(position).getOrderNo());
                // The production extras are added only when paId is non-zero. Adding 0L to the ids
                // makes these extras longs rather than ints.
                if (itemList.get(position).getPaId() != 0) {
                    intent.putExtra("isProduction", true);
                    intent.putExtra("buyId", itemList.get(position).getPmcId() + 0L);
                    intent.putExtra("paId", itemList.get(position).getPaId() + 0L);
                }
                // isProcess is true when the order number contains "jgrk".
                intent.putExtra("isProcess", itemList.get(position).getOrderNo().contains("jgrk"));
            } else {
                //生产商入库
                intent = new Intent(this, ProductionReceiptDetailActivity.class);
                intent.putExtra("paId", itemList.get(position).getPaId() + 0L);
                intent.putExtra("id", itemList.get(position).getPmcId() + 0L);
                intent.putExtra("orderNo", itemList.get(position).getOrderNo());
            }
            startPage(intent);
        } else if (dataType == 9) {
            //银行互转
            Intent intent = new Intent(this, BankTransferDetailActivity.class);
            intent.putExtra("orderNo", itemList.get(position).getOrderNo());
            startPage(intent);
        } else if (dataType == 0 || dataType == 10) {
            //预先开单
            Intent it = new Intent(this, OrderDetailActivity.class);
            it.putExtra("orderNo", itemList.get(position).getOrderNo());
            it.putExtra("title", "预先开单详情");
            it.putExtra("showPrint", true);
            it.putExtra("orderType", 1);
            startPage(it);
        } else if (dataType == 12) {
            //厂商退货单详情
            Intent intent = new Intent(this, FactoryChargeBackDetailActivity.class);
            intent.putExtra("orderNo", itemList.get(position).getOrderNo());
            startPage(intent);
        } else if (dataType == 1 || dataType == 13) {
            //销售单/客户出单
            Intent intent;
            // Only types 1 and 13 reach here, so type 1 goes to DirectBillingDetailActivity and
            // type 13 to CustomerBillingDetailActivity. orderDetailId is attached only when
            // non-zero.
            if (itemList.get(position).getType() == 1) {
                intent = new Intent(activityContext, DirectBillingDetailActivity.class);
            } else {
                intent = new Intent(this, CustomerBillingDetailActivity.class);
                if (itemList.get(position).getOrderDetailId() != 0) {
                    intent.putExtra("orderDetailId", itemList.get(position).getOrderDetailId());
                }
            }
            intent.putExtra("orderNo", itemList.get(position).getOrderNo());
            startPage(intent);
        } else if (dataType == 14) {
            //电子码单
            Intent intent = new Intent(this, ElectronicOrderReceiveDetailActivity.class).putExtra("id", itemList.get(position).getReceiptId());
            startPage(intent);
        }
    }

    /**
     * Listener for pull-to-refresh and for refreshLayout.autoRefresh() in the date callbacks. It
     * restarts at page 1 with the current filters.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadData();
    }

    //选择成员
    private void chooseOrganization() {
        // Role type 0 never opens the picker. For other roles the result comes back in
        // onActivityResult under organizationRequestCode.
        if (UserManager.getInstance().getRoleType(this) != 0) {
            startPageForResult(new Intent(this, OrganizationActivity.class).putExtra("isSelect", true), organizationRequestCode);
        }
    }

    /**
     * Clears income, entry and payment filters and the operator, then reloads page 1. bankId is
     * cleared only when the screen was not opened for a specific bank. The shop falls back to the
     * user's company shop for role types other than 1, and to 0 for role type 1.
     */
    private void resetFilter() {
        incomeType = -1;
        entryType = -1;
        paymentType = -1;
        if (noBankSelected) {
            this.bankId = -1;
        }
        if (UserManager.getInstance().getRoleType(activityContext) != 1) {
            organizationId = UserManager.getInstance().getCompanyShopId(activityContext);
        } else {
            organizationId = 0;
        }
        operatorId = 0;
        operatorName="";
        pageNo = 1;
        loadData();
    }

    /**
     * Called by the popup's confirm action. An organizationId of -1 means no shop was picked and
     * uses the same fallback as resetFilter, e.g. -1 with role type 2 becomes getCompanyShopId.
     * Any other value is taken as is. bankId from the popup is ignored when a bank was fixed at
     * launch.
     */
    private void applyFilter(int entryType, int incomeType, int bankId, int organizationId, int paymentType) {
        if (noBankSelected) {
            this.bankId = bankId;
        }
        this.paymentType = paymentType;
        this.incomeType = incomeType;
        this.entryType = entryType;
        pageNo = 1;
        if (organizationId != -1) {
            this.organizationId = organizationId;
        } else {
            if (UserManager.getInstance().getRoleType(activityContext) != 1) {
                this.organizationId = UserManager.getInstance().getCompanyShopId(activityContext);
            } else {
                this.organizationId = 0;
            }
        }
        loadData();
        // The popup is dismissed after loadData only starts the request, so the list may still
        // show old rows while it is closing.
        filterPopup.dismiss();
    }

    /**
     * Every filter sits in a field, and each one is added to params only when set. Example: bankId
     * -1, empty dates and keyword, incomeType -1 and entryType -1 on page 1 send only pageNo 1,
     * pageSize 15, dateType, paymentType 0 on first load, and the shop fields that
     * buildParamsForShop adds.
     */
    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        if (bankId != -1) {
            params.put("bankId", bankId);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (incomeType != -1) {
            params.put("incomeType", incomeType);
        }
        params.put("pageNo", pageNo);
        if (!TextUtils.isEmpty(searchKeyword)) {
            params.put("search", searchKeyword);
        }
        params.put("pageSize", 15);
        params.put("dateType", dateType);
        if (entryType != -1) {
            params.put("type", entryType);
        }
        // paymentType starts at 0, not -1, so the first load always sends paymentType=0; only
        // after the popup picks "全部" (-1) or is reset is it left out.
        if (paymentType != -1) {
            params.put("paymentType", paymentType);
        }
        // operatorId 0 means no member was chosen, or resetFilter cleared it.
        if (operatorId != 0) {
            params.put("operatorId", operatorId);
        }
        Map<String, Object> params1 = RequestParamsBuilder.getInstance().buildParamsForShop(activityContext, params, organizationId);
        compositeDisposable.add(new FinanceApi()
                .getBankDetailList(params1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> onLoadFailed())
                .subscribe(new ResponseObserver<ApiResponse<BankDetailLlistEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<BankDetailLlistEntity> bankDetailLlistEntityApiResponse) {
                        if (bankDetailLlistEntityApiResponse.getCode() == 200) {
                            // Only a page-1 response replaces the list; later pages are appended
                            // to what is already shown.
                            if (pageNo == 1) {
                                if (itemList.size() > 0) {
                                    itemList.clear();
                                }
                            }
                            itemList.addAll(bankDetailLlistEntityApiResponse.getData().getItemList());
                            adapter.notifyDataSetChanged();
                            // An empty page tells the adapter there is nothing more to load. Any
                            // non-empty page, even a short one, leaves load-more enabled.
                            if (bankDetailLlistEntityApiResponse.getData().getItemList().size() > 0) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                            // Totals are overwritten by every page's response, not summed, so they
                            // show what the last response reported.
                            tvTotalIncome.setText(NumberUtils.formatMoney(bankDetailLlistEntityApiResponse.getData().getTotalIncome()));
                            tvTotalExpenditure.setText(NumberUtils.formatMoney(bankDetailLlistEntityApiResponse.getData().getTotalExpenditure()));
                            refreshLayout.finishRefresh();
                        } else {
                            onLoadFailed();
                            showToast(bankDetailLlistEntityApiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    // 加载失败时结束刷新，下一页失败时回退页码
    private void onLoadFailed() {
        // Passing false marks the refresh as unsuccessful. On page 1 nothing else changes.
        refreshLayout.finishRefresh(false);
        // Example: loadNextPage moved pageNo from 2 to 3 and the request failed, so pageNo returns
        // to 2 and the adapter shows its load-more failure state.
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    @Override
    protected void initData() {

        // An "id" extra fixes the bank for the whole screen: noBankSelected then stays false, and
        // resetFilter and applyFilter keep bankId unchanged.
        bankId = getIntent().getIntExtra("id", -1);
        noBankSelected = bankId == -1;

        // Each option list is filled only when empty, so running initData again does not duplicate
        // entries. The typeOptions ids are the same codes openDetail switches on.
        if (typeOptions.size() <= 0) {
            typeOptions.add(new FilterItem(-1, "全部"));
            typeOptions.add(new FilterItem(0, "预收款单"));
            typeOptions.add(new FilterItem(1, "销售单"));
            typeOptions.add(new FilterItem(2, "客户退单"));
            typeOptions.add(new FilterItem(3, "客户收款单"));
            typeOptions.add(new FilterItem(4, "费用单"));
            typeOptions.add(new FilterItem(5, "加工商付款单"));
            typeOptions.add(new FilterItem(6, "供货商付款单"));
            typeOptions.add(new FilterItem(7, "生产商付款单"));
            typeOptions.add(new FilterItem(8, "采购入库结算"));
            typeOptions.add(new FilterItem(9, "银行互转"));
            typeOptions.add(new FilterItem(10, "预收款撤销"));
            typeOptions.add(new FilterItem(11, "其他收入"));
            typeOptions.add(new FilterItem(12, "厂商退货单"));
            typeOptions.add(new FilterItem(13, "客户出单"));
            typeOptions.add(new FilterItem(14, "电子码单"));
            typeOptions.add(new FilterItem(15, "资产管理"));
            typeOptions.add(new FilterItem(16, "筹资管理"));
            typeOptions.add(new FilterItem(17, "客户退款单(直接退款-无退货)"));
            typeOptions.add(new FilterItem(18, "客户退款单(退定金)"));
            typeOptions.add(new FilterItem(23, "客户退款单(直接退款-有退货)"));
            typeOptions.add(new FilterItem(26, "厂商收款单(直接收款-无退货)"));
            typeOptions.add(new FilterItem(27, "厂商收款单(直接收款-有退货)"));
        }

        if (directionOptions.size() <= 0) {
            directionOptions.add(new FilterItem(-1, "全部"));
            directionOptions.add(new FilterItem(0, "收入"));
            directionOptions.add(new FilterItem(1, "支出"));
        }

        if (revokeOptions.size() <= 0) {
            revokeOptions.add(new FilterItem(-1, "全部"));
            revokeOptions.add(new FilterItem(0, "未撤销", true));
            revokeOptions.add(new FilterItem(1, "已撤销"));
        }

        tvTitle.setText("银行明细列表");
        ivSearch.setImageResource(R.mipmap.search_fd_icon);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankDetailListAdapter(R.layout.item_bank_detail, itemList);
        adapter.bindToRecyclerView(rvList);
        // Scrolling to the end calls loadNextPage, which relies on the loadMoreComplete and
        // loadMoreEnd calls in loadData.
        adapter.setOnLoadMoreListener(this::loadNextPage, rvList);
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Every text change goes to searchHandler, which hands the text to search through
                // the listener set below.
                searchHandler.schedule(s.toString());
            }
        });
        searchHandler.setListener(this::search);
        adapter.setOnItemClickListener(this::openDetail);
        // For any role type other than 1 the first load is scoped to the user's company shop. For
        // role type 1, organizationId stays 0.
        if (UserManager.getInstance().getRoleType(this) != 1) {
            organizationId = UserManager.getInstance().getCompanyShopId(this);
        }
        adapter.setEmptyView(R.layout.empty_finance_list);
        // The pay and shop lists are filled asynchronously, so the filter popup may be built
        // before their responses arrive.
        loadPayOptions();
        tvDate.setText(DateUtils.getInstance().getCurrentDate());
        // The first load starts before the refresh listener is attached. It does not use
        // autoRefresh, so no refresh header is shown for it.
        loadData();
        refreshLayout.setOnRefreshListener(this::onRefresh);
        loadShops();
    }
    /**
     * Request code that ties the member picker launched by chooseOrganization to its result here.
     */
    private final int organizationRequestCode = 1001;
    private int operatorId = 0;
    private String operatorName = "";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //成员选择结果
        if (requestCode == organizationRequestCode && resultCode == RESULT_OK) {
            // Stores the picked member for later loads and pushes it into the popup if one exists.
            // If the popup does not exist yet, it receives these values when first built.
            operatorId = data.getIntExtra("id", 0);
            operatorName = data.getStringExtra("name");
            if (filterPopup != null) {
                filterPopup.setMember(operatorId, operatorName);
            }
        }
    }

    @OnClick({R.id.ivBack, R.id.ivSearch, R.id.ivDateFilter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                //返回
                finish();
                break;
            case R.id.ivSearch:
                //筛选
                if (filterPopup == null) {
                    // operatorName and operatorId are read only at construction; later changes
                    // reach the popup through setMember.
                    filterPopup = new MultiFilterPopup(activityContext, typeOptions, directionOptions, payOptions, shopOptions, revokeOptions, noBankSelected, operatorName, operatorId);
                    filterPopup.setOnMemberSelectListener(this::chooseOrganization);
                    filterPopup.setOnResetClickListener(this::resetFilter);
                    filterPopup.setOnConfirmListener(this::applyFilter);
                }

                if (!filterPopup.isShowing()) {
                    filterPopup.showAtGravity(mRootView, Gravity.END);
                }
                break;
            case R.id.ivDateFilter:
                // A new DatePopup is made on each tap and seeded with the previous selection.
                DatePopup datePopup = new DatePopup(this, selectedDates);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> list) {
                        // The old selection is cleared before the new one is copied in. A null
                        // list means the user cleared the dates.
                        BankDetailListActivity.this.selectedDates.clear();
                        //点击具体日期
                        if (list != null) {
                            BankDetailListActivity.this.selectedDates.addAll(list);
                            dateType = 0;
                            // One date gives a single-day range (start equals end), two dates give
                            // a range, and any other count only shows a toast. In that case
                            // dateType is already 0 and selectedDates already holds the new list,
                            // but no reload happens.
                            if (list.size() == 1) {
                                startDate = list.get(0);
                                endDate = list.get(0);
                                tvDate.setText(list.get(0));
                                pageNo = 1;
                                // autoRefresh reloads through onRefresh, which sets pageNo to 1
                                // itself.
                                refreshLayout.autoRefresh();
                            } else if (list.size() == 2) {
                                startDate = list.get(0);
                                endDate = list.get(1);
                                tvDate.setText(String.format("%s 至 %s", list.get(0), list.get(1)));
                                pageNo = 1;
                                refreshLayout.autoRefresh();
                            } else {
                                showToast("请选择时间");
                            }
                        } else {
                            //清空日期
                            startDate = "";
                            endDate = "";
                            tvDate.setText("全部");
                            dateType = 0;
                            pageNo = 1;
                            refreshLayout.autoRefresh();
                        }
                    }

                    @Override
                    public void onCleared() {
                        // Switches to the DateFilterPopup on the UI thread, closing this DatePopup
                        // first.
                        runOnUiThread(() -> openDateFilter(datePopup));
                    }

                    private void openDateFilter(DatePopup datePopup) {
                        datePopup.dismiss();
                        DateFilterPopup popup = new DateFilterPopup(BankDetailListActivity.this.activityContext, BankDetailListActivity.this.selectedDates);
                        popup.showAsDropDown(toolBar);
                        popup.setOnResultListener(list -> applyDates(list));
                    }

                    private void applyDates(List list) {
                        // The field now refers to the list handed back by DateFilterPopup instead
                        // of being copied into the old list.
                        BankDetailListActivity.this.selectedDates = list;
                        tvDate.setText(DateUtils.getInstance().formatDateRange(selectedDates));
                        // Same mapping as onDatesSelected, except that any count other than 1 or 2
                        // clears both dates. This path calls loadData directly, so no refresh
                        // header is shown.
                        if (list.size() == 1) {
                            //当日
                            BankDetailListActivity.this.startDate = (String) list.get(0);
                            endDate = startDate;
                        } else if (list.size() == 2) {
                            BankDetailListActivity.this.startDate = (String) list.get(0);
                            endDate = (String) list.get(1);
                        } else {
                            BankDetailListActivity.this.startDate = "";
                            endDate = "";
                        }
                        pageNo = 1;
                        dateType = 0;
                        loadData();
                    }
                });
                datePopup.showAsDropDown(toolBar);
                break;
        }
    }
}
