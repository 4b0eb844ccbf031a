/*
 * Shows a paged sales statistics list with totals, filtered by product, color, customer, sale
 * type, order creator, responsible member, shop, date range and a search keyword. Each filter
 * lives in a field; pickers (popups, dialogs and SelectMemberActivity results) update a field and
 * its label, reset the page to 1 and call loadSaleStatistics, which builds the request from
 * whichever fields are set. Responses fill orderItems, which the adapter shows, and the three
 * totals views. initData sets the defaults, can restore every filter from intent extras, and then
 * loads the shop list, whose successful reply also triggers a page-1 load.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.Entity.OrderSaleListEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.View.activity.finance.FinanceReturnOrderDetailActivity;
import com.project.buxiaosheng.View.activity.setting.SelectMemberActivity;
import com.project.buxiaosheng.View.activity.warehouse.CustomerBillingDetailActivity;
import com.project.buxiaosheng.View.adapter.HorizontalAdapter;
import com.project.buxiaosheng.View.adapter.SaleStatisticalAdapter;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.View.pop.CustomerPopup;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.View.pop.SelectProductPopup;
import com.project.buxiaosheng.api.member.MemberApiImpl;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 销售统计
 */
public class SalesStatisticalActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_drawer)
    TextView tvDrawer;
    @BindView(R.id.iv_expend)
    ImageView ivExpend;
    @BindView(R.id.tv_expend)
    TextView tvExpend;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_number)
    TextView tvNumber; //数量
    @BindView(R.id.tv_price)
    TextView tvPrice; //金额
    @BindView(R.id.tv_total)
    TextView tvTotal;

    @BindView(R.id.tv_saler)
    TextView tvSaler;

    @BindView(R.id.et_search)
    EditText etSearch;


    /**
     * Zero means "no filter": loadSaleStatistics only sends productId, customerId and memberId
     * when these are non-zero.
     */
    private long productId = 0;
    private long customerId = 0;
    private long drawerId = 0;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page the list currently shows; loadNextPage advances it and onPageLoadFailed steps it back.
     */
    private int pageNo = 1;

    /**
     * Rows backing saleAdapter; a page-1 reply replaces them and later pages append to them.
     */
    private final List<OrderSaleListEntity.ItemListBean> orderItems = new ArrayList<>();
    private SaleStatisticalAdapter saleAdapter;
    @BindView(R.id.rv_top)
    RecyclerView rvTop;
    @BindView(R.id.view_scroll)
    HorizontalScrollView viewScroll;

    /**
     * Dates last chosen in the date popups; passed back in so the popups open with the current
     * choice.
     */
    private List<String> dateList = new ArrayList<>();

    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Sale type options; the value is sent as "type", and -1 ("所有类型") removes the type filter.
     */
    private final List<OptionItem> typeList = new ArrayList<>();

    /**
     * Empty strings mean no date filter; both must be non-empty for either to be sent.
     */
    private String startDate = "";
    private String endDate = "";

    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.expend_view)
    View expendView;
    /**
     * -1 means all types; 0, 1 and 2 match the values in typeList.
     */
    private int saleType = -1;
    private long colorId = 0;
    /**
     * Defaults to 0 (no filter); for role type 0 it is fixed to the logged-in user in initData.
     */
    private long responsibleId;

    /**
     * Column headers shown in rvTop; filled once by initTitles.
     */
    private final List<String> titles = new ArrayList<>();

    /**
     * 搜索关键词
     */
    private String keyword = "";

    @BindView(R.id.et_shop)
    TextView tvShop;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;


    /**
     * Shop options for the shop dialog; the first entry "全部门店" has value 0, followed by one entry
     * per shop from the server.
     */
    private final List<OptionItem> shopList = new ArrayList<>();
    /**
     * Shop scope handed to buildParamsForShop; 0 is the "全部门店" value. Role type 2 starts with the
     * user's own shop.
     */
    private int companyShopId = 0;
    @BindView(R.id.ll_company_shop)
    View llCompanyShop;
    @BindView(R.id.tool_bar)
    View toolBar;
    @BindView(R.id.rootView)
    View mRootView;


    /**
     * Nine headers in display order; calling this twice would duplicate them, so initData calls it
     * once.
     */
    private void initTitles() {
        titles.add("日期");
        titles.add("品名");
        titles.add("客户");
        titles.add("数量");
        titles.add("条数");
        titles.add("金额");
        titles.add("开单人");
        titles.add("负责人");
        titles.add("备注");
    }


    /**
     * Fetches the company shops to fill shopList, then starts the first page load, so the list
     * appears only after this request succeeds with code 200.
     */
    private void loadCompanyShops() {
        new MemberApiImpl().getCompanyShopList(RequestParamsBuilder.getInstance().buildParams(this, new HashMap<>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<QueryCompanyShopListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<QueryCompanyShopListEntity>> entityApiResponse) {
                        super.onNext(entityApiResponse);
                        // On a non-200 code only a toast is shown and no statistics are loaded.
                        if (entityApiResponse.getCode() == 200) {
                            // With no shops the shop selector is hidden and shopList stays empty.
                            if (entityApiResponse.getData() == null || entityApiResponse.getData().size() == 0) {
                                llCompanyShop.setVisibility(View.GONE);
                            } else {
                                // Only role type 1 sees the shop selector, though shopList is
                                // filled for every role.
                                if (UserManager.getInstance().getRoleType(activityContext) == 1) {
                                    llCompanyShop.setVisibility(View.VISIBLE);
                                } else {
                                    llCompanyShop.setVisibility(View.GONE);
                                }
                                // Value 0 puts the "all shops" choice first, matching the default
                                // companyShopId.
                                shopList.add(new OptionItem("全部门店", 0));
                                for (int i = 0; i < entityApiResponse.getData().size(); i++) {
                                    shopList.add(new OptionItem(entityApiResponse.getData().get(i).getName(), entityApiResponse.getData().get(i).getId()));
                                }
                            }
                            // Runs whether or not shops were returned, so an empty shop list still
                            // loads page 1.
                            pageNo = 1;
                            loadSaleStatistics(pageNo);
                        } else {
                            showToast(entityApiResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取公司抬头失败");
                    }
                });
    }

    /**
     * Builds the query from the current filter fields and the given page (15 rows per page) and
     * applies the reply. The parameter shadows the pageNo field, so the callbacks below test and
     * roll back the page that was actually requested.
     */
    private void loadSaleStatistics(int pageNo) {
        Map<String, Object> params = new HashMap<>();

        // Each filter is added only when it differs from its "unset" value (0, -1 or empty), so
        // unset filters leave the server query unrestricted.
        if (customerId != 0) {
            params.put("customerId", customerId);
        }
        if (drawerId != 0) {
            params.put("memberId", drawerId);
        }
        if (saleType != -1) {
            params.put("type", saleType);
        }
        if (colorId != 0) {
            params.put("productColorId", colorId);
        }
        if (responsibleId != 0) {
            params.put("responsibleId", responsibleId);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("search", keyword);
        }

        // Example: pageNo 3 with pageSize 15 asks for rows 31 to 45.
        params.put("pageNo", pageNo);
        params.put("pageSize", 15);

        if (productId != 0) {
            params.put("productId", productId);
        }
        // A range is sent only with both ends; a start with no end sends no dates at all.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            params.put("startDate", startDate);
            params.put("endDate", endDate);
        }
        // The shop scope is applied last, after every other filter is in the map.
        params = RequestParamsBuilder.getInstance().buildParamsForShop(this, params, companyShopId);

        new OrderApiImpl().getOrderSaleList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<OrderSaleListEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<OrderSaleListEntity> entity) {
                        super.onNext(entity);
                        if (entity != null) {
                            if (entity.getCode() == 200) {

                                // The totals come from each reply, so a later page refreshes them
                                // too; each view is checked for null before it is set.
                                if (tvNumber != null) {
                                    tvNumber.setText(NumberUtils.formatTwoDecimals(entity.getData().getTotalNumber()));
                                }
                                if (tvPrice != null) {
                                    tvPrice.setText(NumberUtils.formatTwoDecimals(entity.getData().getTotalAmount()));
                                }
                                if (tvTotal != null) {
                                    tvTotal.setText(NumberUtils.formatTwoDecimals(entity.getData().getTotalAll()));
                                }

                                // Only a page-1 reply clears the old rows; later pages append.
                                if (pageNo == 1) {
                                    if (orderItems.size() > 0) {
                                        orderItems.clear();
                                    }
                                }
                                orderItems.addAll(entity.getData().getItemList());
                                saleAdapter.notifyDataSetChanged();
                                // A non-empty page marks loading complete so scrolling can ask for
                                // more; an empty page ends paging. Example: 20 rows arrive as 15,
                                // then 5 (still "complete"), then 0 (end).
                                if (entity.getData().getItemList().size() > 0) {
                                    saleAdapter.loadMoreComplete();
                                } else {
                                    saleAdapter.loadMoreEnd();
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                // Failure paths stop the refresh indicator with a failed state and
                                // roll back a load-more page.
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                onPageLoadFailed(pageNo);
                                showToast(entity.getMessage());
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            onPageLoadFailed(pageNo);
                            showToast("获取销售统计数据失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors take the same rollback path as a non-200 reply.
                        onPageLoadFailed(pageNo);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        showToast("获取销售统计数据失败");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales_statistical;
    }

    @Override
    protected void initData() {

        tvTitle.setText("销售统计");

        // The default range sets both ends, so the first load is date-filtered unless intent
        // extras override it.
        String[] dates = DateUtils.getInstance().getDefaultDateRange();
        startDate = dates[0];
        endDate = dates[1];
        tvTime.setText(String.format("%s 至 %s", startDate, endDate));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        saleAdapter = new SaleStatisticalAdapter(R.layout.item_order_detail, orderItems);
        saleAdapter.bindToRecyclerView(rvList);
        // Scrolling to the end of the list triggers loadNextPage.
        saleAdapter.setOnLoadMoreListener(this::loadNextPage, rvList);
        saleAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            onOrderItemClick(baseQuickAdapter, view, position);
        });

        // Guarded by size so re-running initData does not add the options twice.
        if (typeList.size() == 0) {
            typeList.add(new OptionItem("大货", 0));
            typeList.add(new OptionItem("板布", 1));
            typeList.add(new OptionItem("送客户板布", 2));
            typeList.add(new OptionItem("所有类型", -1));
        }

        // Role type 0 cannot choose a responsible member: the picker is disabled and the user's
        // own id and name are used.
        if (UserManager.getInstance().getRoleType(this) == 0) {
            tvSaler.setEnabled(false);
            tvSaler.setText(UserManager.getInstance().getUserInfo(this).getData().getUserName());
            responsibleId = UserManager.getInstance().getUserId(this);
        }

        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));

        etSearch.setOnEditorActionListener((textView, i, keyEvent) -> onSearchSubmit(textView, i, keyEvent));

        initTitles();

        HorizontalAdapter titleAdapter = new HorizontalAdapter(R.layout.item_horizontal, titles);
        titleAdapter.bindToRecyclerView(rvTop);

        // Mirrors the header row's horizontal scroll onto viewScroll while the user is scrolling
        // it, keeping the header and the scroll view aligned.
        rvTop.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    viewScroll.scrollBy(dx, dy);
                }
            }
        });

        // Consuming every touch stops viewScroll from being scrolled by hand, so it moves only
        // with rvTop.
        viewScroll.setOnTouchListener((v, event) -> true);

        // Role type 2 is limited to its own shop, set before extras so a passed companyShopId can
        // still override it.
        if (UserManager.getInstance().getRoleType(this) == 2) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }
        // When opened with "refresh", every filter is taken from the extras, with 0 or -1 as the
        // defaults, and page 1 is loaded right away.
        if (getIntent().getBooleanExtra("refresh", false)) {
            pageNo = 1;
            customerId = getIntent().getLongExtra("customerId", 0);
            productId = getIntent().getLongExtra("productId", 0);
            // getStringExtra may return null here; the TextUtils.isEmpty checks below and in
            // loadSaleStatistics treat null the same as empty.
            startDate = getIntent().getStringExtra("startDate");
            endDate = getIntent().getStringExtra("endDate");
            colorId = getIntent().getLongExtra("colorId", 0);
            drawerId = getIntent().getLongExtra("drawerId", 0);
            responsibleId = getIntent().getLongExtra("personId", 0);
            companyShopId = getIntent().getIntExtra("companyShopId", 0);
            saleType = getIntent().getIntExtra("singleType", -1);

            if (!TextUtils.isEmpty(getIntent().getStringExtra("companyShopName"))) {
                tvShop.setText(getIntent().getStringExtra("companyShopName"));
            }

            if (productId != 0) {
                tvProduct.setText(getIntent().getStringExtra("productName"));
            }
            if (customerId != 0) {
                tvCustomer.setText(getIntent().getStringExtra("customerName"));
            }
            if (colorId != 0) {
                tvColor.setText(getIntent().getStringExtra("colorName"));
            }
            if (drawerId != 0) {
                tvDrawer.setText(getIntent().getStringExtra("drawerName"));
            }
            if (responsibleId != 0) {
                tvSaler.setText(getIntent().getStringExtra("memberName"));
            }
            // Labels exist only for types 0 to 2; any other non-(-1) value is still sent but
            // leaves the label as it was.
            if (saleType != -1) {
                switch (saleType) {
                    case 0:
                        tvType.setText("大货");
                        break;
                    case 1:
                        tvType.setText("板布");
                        break;
                    case 2:
                        tvType.setText("送客户板布");
                        break;
                }
            }
            // Equal start and end show one date, a start alone shows just the start, and no start
            // shows "全部".
            if (!TextUtils.isEmpty(startDate)) {
                if (!TextUtils.isEmpty(endDate)) {
                    if (startDate.equals(endDate)) {
                        tvTime.setText(startDate);
                    } else {
                        tvTime.setText(String.format("%s 至 %s", startDate, endDate));
                    }
                } else {
                    tvTime.setText(startDate);
                }
            } else {
                tvTime.setText("全部");
            }
            loadSaleStatistics(pageNo);
        }
        // Runs on both paths, so after a "refresh" launch page 1 is requested once here and once
        // more when the shop list arrives.
        loadCompanyShops();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the creator picker and 2 the responsible picker, matching the codes in
        // onViewClicked; result code 1 means a member was chosen.
        if (requestCode == 1 && resultCode == 1) {
            if (!TextUtils.isEmpty(data.getStringExtra("name"))) {
                tvDrawer.setText(data.getStringExtra("name"));
                // The id is read as an int extra and widened to long.
                drawerId = data.getIntExtra("id", 0);
                pageNo = 1;
                loadSaleStatistics(pageNo);
            }
        }
        // A result with an empty name leaves the current filter and list unchanged.
        if (requestCode == 2 && resultCode == 1) {
            if (!TextUtils.isEmpty(data.getStringExtra("name"))) {
                tvSaler.setText(data.getStringExtra("name"));
                responsibleId = data.getIntExtra("id", 0);
                pageNo = 1;
                loadSaleStatistics(pageNo);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_saler, R.id.tv_product, R.id.tv_customer, R.id.ll_ask_voucher, R.id.tv_type, R.id.tv_color, R.id.iv_expend_data, R.id.tv_drawer, R.id.tv_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_expend_data:
                // Toggles the extra filter area and swaps its label and arrow to match.
                if (expendView.getVisibility() == View.VISIBLE) {
                    expendView.setVisibility(View.GONE);
                    tvExpend.setText("扩展信息");
                    ivExpend.setImageResource(R.mipmap.arrow_down);
                } else {
                    expendView.setVisibility(View.VISIBLE);
                    tvExpend.setText("隐藏信息");
                    ivExpend.setImageResource(R.mipmap.arrow_up);
                }
                break;
            case R.id.ll_ask_voucher:
                DatePopup datePopup = new DatePopup(this, dateList);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dates) {
                        // The stored dates are replaced before the size check, so an unusable
                        // selection still changes what the popup shows next time.
                        dateList.clear();
                        if (dates != null) {
                            dateList.addAll(dates);
                            // One date filters a single day (start equals end); two dates filter a
                            // range.
                            if (dates.size() == 1) {
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvTime.setText(dates.get(0));
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                tvTime.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                            } else {
                                // Any other count keeps the previous start and end and does not
                                // reload.
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null selection removes the date filter entirely.
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        pageNo = 1;
                        loadSaleStatistics(pageNo);
                    }

                    @Override
                    public void onCleared() {
                        // Clearing swaps the date popup for DateFilterPopup on the UI thread; its
                        // result replaces dateList and reloads page 1.
                        runOnUiThread(() -> {
                            datePopup.dismiss();
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(activityContext, dateList);
                            dateFilterPopup.showAsDropDown(toolBar);
                            dateFilterPopup.setOnResultListener(list -> {
                                dateList = list;
                                tvTime.setText(DateUtils.getInstance().formatDateRange(dateList));
                                // Same mapping as above, except that any other count clears the
                                // date filter instead of showing a toast.
                                if (list.size() == 1) {
                                    startDate = list.get(0);
                                    endDate = startDate;
                                } else if (list.size() == 2) {
                                    startDate = list.get(0);
                                    endDate = list.get(1);
                                } else {
                                    startDate = "";
                                    endDate = "";
                                }
                                pageNo = 1;
                                loadSaleStatistics(pageNo);
                            });
                        });
                    }
                });
                datePopup.showAsDropDown(toolBar);
                break;
            case R.id.tv_product:
                SelectProductPopup productPopup = new SelectProductPopup(this);
                productPopup.setOnProductSelectListener(entity -> {
                    onProductPicked(entity);
                });
                productPopup.showAtGravity(mRootView,Gravity.END);
                break;
            case R.id.tv_customer:
                CustomerPopup customerPopup = new CustomerPopup(this);
                customerPopup.setOnCustomerSelectListener(entity -> {
                    onCustomerPicked(entity);
                });
                customerPopup.showAtGravity(mRootView,Gravity.END);
                break;
            case R.id.tv_type:
                OptionListDialog selectTypeDialog = new OptionListDialog(this, typeList);
                selectTypeDialog.setOnOptionSelectedListener(item -> {
                    onTypePicked(item);
                });
                selectTypeDialog.buildAndShow();
                break;
            case R.id.tv_color:
                // Colors are looked up for the chosen product, so a product must be picked first.
                if (productId == 0) {
                    showToast("请先选择产品");
                    return;
                }
                ColorSearchPopup colorPopup = new ColorSearchPopup(activityContext, productId);
                colorPopup.showAtLocation(mRootView, Gravity.END, 0, 0);
                colorPopup.setSelectListener(entity -> {
                    onColorPicked(entity);

                });
                break;
            case R.id.tv_saler:
                // Request codes 2 (responsible) and 1 (creator) are what onActivityResult uses to
                // tell the two pickers apart.
                Intent intent = new Intent(this, SelectMemberActivity.class);
                intent.putExtra("title", "选择负责人");
                intent.putExtra("type", 1);
                startPageForResult(intent, 2);
                break;
            case R.id.tv_drawer:
                Intent intent1 = new Intent(this, SelectMemberActivity.class);
                intent1.putExtra("title", "选择开单人");
                intent1.putExtra("type", 1);
                startPageForResult(intent1, 1);
                break;
            case R.id.tv_shop:
                OptionListDialog selectShopDialog = new OptionListDialog(this, shopList);
                selectShopDialog.setOnOptionSelectedListener(item -> {
                    onShopPicked(item);
                });
                selectShopDialog.buildAndShow();
                break;
        }
    }

    /**
     * Pull-to-refresh always restarts from page 1 with the current filters.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadSaleStatistics(pageNo);
    }

    /**
     * Paging advances the field before loading. On failure the field is rolled back.
     */
    private void loadNextPage() {
        pageNo++;
        loadSaleStatistics(pageNo);
    }

    /**
     * Page 1 failures leave pageNo alone; for later pages the adapter shows load-more failure and
     * the field steps back, so the next attempt asks for the same page. Example: pageNo 3 becomes
     * 4, the request fails, pageNo returns to 3.
     */
    private void onPageLoadFailed(int page) {
        if (page > 1) {
            saleAdapter.loadMoreFail();
            pageNo = page - 1;
        }
    }

    private boolean onSearchSubmit(TextView textView, int i, KeyEvent keyEvent) {
        // Only the IME search action applies the text; an empty box clears the keyword, so
        // "search" is omitted.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            keyword = etSearch.getText().toString();
            // autoRefresh goes through the refresh listener, which resets to page 1 and reloads
            // with the new keyword.
            refreshLayout.autoRefresh();
        }
        // Returning false leaves the editor action unconsumed.
        return false;
    }

    private void onOrderItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Intent intent;
        // Type 0 rows open a billing detail by order number; order numbers containing "zjkd" go to
        // the direct billing screen. Any other type opens the return order detail, which takes the
        // order number as "id".
        if (orderItems.get(i).getType() == 0) {
            if (orderItems.get(i).getOrderNo().contains("zjkd")) {
                intent = new Intent(this, DirectBillingDetailActivity.class);
            } else {
                intent = new Intent(this, CustomerBillingDetailActivity.class);
            }
            intent.putExtra("orderNo", orderItems.get(i).getOrderNo());
        } else {
            intent = new Intent(this, FinanceReturnOrderDetailActivity.class);
            intent.putExtra("id", orderItems.get(i).getOrderNo());
        }
        startPage(intent);
    }

    /**
     * A new product also clears color, type and customer, since a color chosen for the old product
     * no longer applies.
     */
    private void onProductPicked(FunProductListEntity entity) {
        tvProduct.setText(entity.getName());
        productId = entity.getId();
        colorId = 0;
        tvColor.setText("");
        saleType = -1;
        tvType.setText("");
        customerId = 0;
        tvCustomer.setText("");
        pageNo = 1;
        loadSaleStatistics(pageNo);
    }

    /**
     * Only the customer changes; the other filters are kept.
     */
    private void onCustomerPicked(CustomerFunListEntity entity) {
        tvCustomer.setText(entity.getName());
        customerId = entity.getId();
        pageNo = 1;
        loadSaleStatistics(pageNo);
    }

    /**
     * A null choice does nothing; choosing "所有类型" (-1) clears the label and the type filter.
     */
    private void onTypePicked(OptionItem item) {
        if (item != null) {
            if (item.getValue() != -1) {
                tvType.setText(item.getText());
            } else {
                tvType.setText("");
            }
            saleType = item.getValue();
            pageNo = 1;
            loadSaleStatistics(pageNo);
        }
    }

    /**
     * A null color is ignored and the previous color filter stays.
     */
    private void onColorPicked(FunColorListEntity entity) {
        if (entity != null) {
            tvColor.setText(entity.getName());
            colorId = entity.getId();
            pageNo = 1;
            loadSaleStatistics(pageNo);
        }
    }

    /**
     * Value 0 ("全部门店") scopes the query to all shops; any other value scopes it to that shop.
     */
    private void onShopPicked(OptionItem item) {
        companyShopId = item.getValue();
        tvShop.setText(item.getText());
        pageNo = 1;
        loadSaleStatistics(pageNo);
    }
}
