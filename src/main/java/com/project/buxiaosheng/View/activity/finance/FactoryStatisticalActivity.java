/*
 * Shows a paged list of factory statistics with summary totals, filtered by date range, factory,
 * product, color and a search keyword. Each filter handler stores its value in a field, resets
 * pageNo to 1 and calls loadData. loadData builds the request from whichever fields are set and
 * writes the results into itemList, which the adapter shares. Load-more raises pageNo first, and
 * onPageLoadFailed lowers it again when a later page fails. A color can only be picked after a
 * product is set, and picking a product clears the color.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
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
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.FactoryStatisticsEntity;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.View.adapter.FactoryStatisticalAdapter;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.SelectProductPopup;
import com.project.buxiaosheng.View.pop.VendorSelectPopup;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FactoryStatisticalActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum; // 总件数
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice; // 总金额
    @BindView(R.id.tv_max_price)
    TextView tvMaxPrice; // 最高金额
    @BindView(R.id.tv_min_price)
    TextView tvMinPrice; // 最低金额
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_factory)
    TextView tvFactory;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    // 日期筛选弹窗位置
    @BindView(R.id.tool_bar)
    View toolBar;
    @BindView(R.id.rootView)
    View mRootView;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_expend)
    TextView tvExpend;
    @BindView(R.id.iv_expend)
    ImageView ivExpend;
    @BindView(R.id.expend_view)
    View expendView;
    @BindView(R.id.et_search)
    EditText etSearch;

    private FactoryStatisticalAdapter factoryAdapter;
    /**
     * 0 means no product filter. loadData leaves productId out when it is 0, and the color picker
     * refuses to open while it is 0.
     */
    private long productId = 0;
    /**
     * 0 means no color filter. It is reset to 0 whenever a new product is chosen, so a color id
     * from the previous product is not sent.
     */
    private long productColorId = 0;
    /**
     * 0 means no factory filter, and loadData then omits factoryId.
     */
    private long factoryId = 0;
    /**
     * 1-based page sent with every request. Page 1 replaces itemList and higher pages append to
     * it.
     */
    private int pageNo = 1;
    /**
     * Dates last chosen in a date popup, handed back to the popups so they start from them. One
     * entry is a single day and two entries are a range.
     */
    private List<String> dateList = new ArrayList<>();
    /**
     * Empty startDate or endDate means no bound on that side, and loadData leaves it out of the
     * request.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * The adapter receives this list instance in initData. loadData changes it in place and then
     * notifies the adapter.
     */
    private List<FactoryStatisticsEntity.ItemListBean> itemList = new ArrayList<>();
    /**
     * Taken from etSearch only when the search key is pressed. An empty value leaves "search" out
     * of the request.
     */
    private String searchKeyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_factory_statistical;
    }

    // 请求数据
    private void loadData() {
        // Only the filters that are set go into the map. For example, factoryId 7 with no dates,
        // product or keyword gives factoryId=7, pageNo and pageSize=15.
        HashMap<String, Object> paramMap = new HashMap<>();
        if (!TextUtils.isEmpty(endDate)) {
            paramMap.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(startDate)) {
            paramMap.put("startDate", startDate);
        }
        if (factoryId != 0) {
            paramMap.put("factoryId", factoryId);
        }
        paramMap.put("pageNo", pageNo);
        paramMap.put("pageSize", 15);
        if (productId != 0) {
            paramMap.put("productId", productId);
        }
        if (productColorId != 0) {
            paramMap.put("productColorId", productColorId);
        }
        if (!TextUtils.isEmpty(searchKeyword)) {
            paramMap.put("search", searchKeyword);
        }

        // The filter map is passed through RequestParamsBuilder together with this activity, and
        // the returned map is what the request sends.
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(FactoryStatisticalActivity.this, paramMap);
        // The request runs on the io scheduler and its result is handled on the main thread,
        // because the handler updates views. The subscription is added to compositeDisposable.
        compositeDisposable.add(new OrderApiImpl().getFactoryStatistics(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<ApiResponse<FactoryStatisticsEntity>>(FactoryStatisticalActivity.this) {
            @Override
            public void onSuccess(ApiResponse<FactoryStatisticsEntity> response) {
                // Any code other than 200 shows the server message and marks a next-page load as
                // failed. The totals and the list keep their old values.
                if (response.getCode() == 200) {
                    // The totals come from each response as a whole, not from summing itemList.
                    // Every page, including later ones, rewrites them.
                    tvTotalNum.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalNumber())); // 总件数
                    tvTotalPrice.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalAmount())); // 总金额
                    tvMinPrice.setText(NumberUtils.formatTwoDecimals(response.getData().getMinimumPrice()));
                    tvMaxPrice.setText(NumberUtils.formatTwoDecimals(response.getData().getHighestPrice()));
                    // The total value is shown with String.valueOf, without the NumberUtils
                    // formatting used for the other figures.
                    tvTotal.setText(String.valueOf(response.getData().getTotalValue()));

                    // Page 1 is a new query (the first load or any filter change), so the old rows
                    // are dropped before the new ones are added. Later pages append.
                    if (pageNo == 1 && itemList.size() > 0) {
                        itemList.clear();
                    }

                    // A null item list adds nothing and makes no load-more call, so the adapter's
                    // load-more state stays as it was.
                    if (response.getData().getItemList() != null) {
                        itemList.addAll(response.getData().getItemList());
                        factoryAdapter.notifyDataSetChanged();

                        // A non-empty page only finishes the current load, so reaching the bottom
                        // again asks for the next page. An empty page tells the adapter there is
                        // no more data. For example, a last page of 8 rows calls loadMoreComplete,
                        // and the following request, returning 0 rows, calls loadMoreEnd.
                        if (response.getData().getItemList().size() > 0) {
                            factoryAdapter.loadMoreComplete();
                        } else {
                            factoryAdapter.loadMoreEnd();
                        }
                    } else {
                        factoryAdapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(response.getMessage());
                    onPageLoadFailed();
                }
            }
        }, throwable -> {
            // A network error also rolls back the page number before ErrorConsumer handles the
            // throwable.
            onPageLoadFailed();
            new ErrorConsumer(FactoryStatisticalActivity.this).accept(throwable);
        }));
    }

    // 下一页加载失败时回退页码
    private void onPageLoadFailed() {
        // On page 1 nothing is rolled back and loadMoreFail is not called, because a first-page
        // load is not a load-more. For example, if page 3 fails, pageNo goes back to 2 and the
        // adapter shows the load-more failure, so a retry asks for page 3 again.
        if (pageNo > 1) {
            pageNo--;
            factoryAdapter.loadMoreFail();
        }
    }

    // 加载下一页
    private void loadNextPage() {
        // pageNo is advanced before the request and is rolled back if the request fails, so a
        // retry asks for the same page.
        pageNo++;
        loadData();
    }

    // 进入详情
    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        // position indexes itemList directly, which is the list the adapter displays. Only the
        // row's orderNo is passed to the detail screen.
        Intent intent = new Intent(FactoryStatisticalActivity.this, FactoryReconciliationDetailActivity.class);
        intent.putExtra("orderNo", itemList.get(position).getOrderNo());
        startPage(intent);
    }

    /**
     * Runs only for the IME search action; other editor actions are ignored. Returning false
     * leaves the event unconsumed. A blank field clears the keyword filter.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchKeyword = etSearch.getText().toString();
            pageNo = 1;
            loadData();
        }
        return false;
    }

    // 厂商选择
    private void onVendorSelected(FunVendorListEntity entity) {
        // A null selection is ignored: the filters stay as they are and nothing reloads.
        if (entity != null) {
            factoryId = entity.getId();
            tvFactory.setText(entity.getName());
            pageNo = 1;
            loadData();
        }
    }

    // 商品选择
    private void onProductSelected(FunProductListEntity entity) {
        if (entity != null) {
            productId = entity.getId();
            tvProduct.setText(entity.getName());
            // The color is cleared because a color id belongs to the previously chosen product.
            productColorId = 0;
            tvColor.setText("");
            pageNo = 1;
            loadData();
        }
    }

    // 颜色选择
    private void onColorSelected(FunColorListEntity entity) {
        // The color popup needs a product, so a color is only picked after productId is set.
        // Choosing a different product afterwards resets productColorId.
        if (entity != null) {
            tvColor.setText(entity.getName());
            productColorId = entity.getId();
            pageNo = 1;
            loadData();
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText("厂商统计");

        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given itemList itself, so the rows loadData adds are what rvList shows.
        factoryAdapter = new FactoryStatisticalAdapter(R.layout.item_factory_list, itemList);
        factoryAdapter.bindToRecyclerView(rvList);
        // The empty layout appears while itemList has no rows.
        factoryAdapter.setEmptyView(R.layout.layout_empty_view);
        // The adapter calls this when rvList scrolls to its end and more data has not been ended
        // by loadMoreEnd.
        factoryAdapter.setOnLoadMoreListener(() -> {
            loadNextPage();
        }, rvList);
        factoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            openDetail(adapter, view, position);
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));

        // The first load uses page 1 with no dates, no ids and no keyword.
        loadData();
    }

    /**
     * ll_expend is handled here even though the activity has no field bound to it.
     */
    @OnClick({R.id.iv_back, R.id.tv_time, R.id.tv_factory, R.id.tv_product, R.id.tv_color, R.id.ll_expend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // 退出
                exitWithConfirm();
                break;
            case R.id.ll_expend:
                // 展开或收起扩展信息
                if (expendView.getVisibility() == View.VISIBLE) {
                    expendView.setVisibility(View.GONE);
                    tvExpend.setText("扩展信息");
                    ivExpend.setImageResource(R.mipmap.ico_expand);
                } else {
                    expendView.setVisibility(View.VISIBLE);
                    tvExpend.setText("隐藏信息");
                    ivExpend.setImageResource(R.mipmap.ico_unexpand);
                }
                break;
            case R.id.tv_time:
                // 选择时间
                DatePopup datePopup = new DatePopup(FactoryStatisticalActivity.this, dateList);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dateList) {
                        // The parameter shadows the field, so the field is named explicitly. It is
                        // cleared first and then refilled from the popup's list.
                        FactoryStatisticalActivity.this.dateList.clear();
                        // A null list from the popup means all dates: both bounds are cleared and
                        // the label shows 全部.
                        if (dateList != null) {
                            FactoryStatisticalActivity.this.dateList.addAll(dateList);
                            // One date is used as both start and end, a single-day range. Two
                            // dates are start and end. Any other count, such as 0 or 3, shows a
                            // toast and returns without reloading. At that point the dateList
                            // field already holds the new entries, while startDate and endDate
                            // keep their earlier values.
                            if (dateList.size() == 1) {
                                startDate = dateList.get(0);
                                endDate = dateList.get(0);
                                tvTime.setText(dateList.get(0));
                            } else if (dateList.size() == 2) {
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

                        pageNo = 1;
                        loadData();
                    }

                    @Override
                    public void onCleared() {
                        // 关闭
                        runOnUiThread(() -> {
                            datePopup.dismiss();

                            // DateFilterPopup replaces DatePopup, anchored under toolBar like the
                            // first popup, and starts from the current dateList.
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(activityContext, dateList);
                            dateFilterPopup.showAsDropDown(toolBar);
                            dateFilterPopup.setOnResultListener(dates -> {
                                // The field is replaced with the popup's own list rather than
                                // copied into, and DateUtils builds the label from it. One date
                                // gives a single-day range, two give start and end, and any other
                                // count clears both bounds.
                                dateList = dates;
                                tvTime.setText(DateUtils.getInstance().formatDateRange(dateList));
                                if (dates.size() == 1) {
                                    startDate = dates.get(0);
                                    endDate = startDate;
                                } else if (dates.size() == 2) {
                                    startDate = dates.get(0);
                                    endDate = dates.get(1);
                                } else {
                                    startDate = "";
                                    endDate = "";
                                }

                                pageNo = 1;
                                loadData();
                            });
                        });
                    }
                });
                datePopup.showAsDropDown(toolBar);
                break;
            case R.id.tv_factory:
                // 选择厂商
                VendorSelectPopup vendorSelectPopup = new VendorSelectPopup(activityContext);
                // The vendor list opens at the end side of the root view, and a pick goes through
                // onVendorSelected.
                vendorSelectPopup.showAtGravity(mRootView, Gravity.END);
                vendorSelectPopup.setOnVendorSelectListener(entity -> onVendorSelected(entity));
                break;
            case R.id.tv_product:
                // 选择商品
                SelectProductPopup selectProductPopup = new SelectProductPopup(activityContext);
                selectProductPopup.showAtGravity(mRootView, Gravity.END);
                selectProductPopup.setOnProductSelectListener(entity -> {
                    onProductSelected(entity);
                });
                break;
            case R.id.tv_color:
                // 选择颜色
                if (productId == 0) {
                    showToast("请先选择产品");
                    return;
                }
                // The popup is given the current productId.
                ColorSearchPopup colorSearchPopup = new ColorSearchPopup(activityContext, productId);
                colorSearchPopup.showAtLocation(mRootView, Gravity.END, 0, 0);
                colorSearchPopup.setSelectListener(entity -> {
                    onColorSelected(entity);
                });
                break;
        }
    }
}
