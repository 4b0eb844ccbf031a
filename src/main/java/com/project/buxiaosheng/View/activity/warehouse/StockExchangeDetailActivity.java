/*
 * Shows one stock-transfer order and lets the user print it. initData reads the order number from
 * the launching intent and calls loadDetail, which fetches the order, fills the header text views
 * and replaces the rows in the list the adapter was given. The top-right icon starts loadPrinters,
 * which picks a flow by how many sale printers the server returns and ends in printStock, which
 * sends the order number with the chosen printer id. Each request is added to compositeDisposable,
 * shows the waiting view on subscribe and hides progress on completion.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.PrinterListEntity;
import com.project.buxiaosheng.Entity.StockConvertDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.StockExchangeDetailAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.SingleSelectDialog;
import com.project.buxiaosheng.api.PrinterApiImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.stock.StockApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockExchangeDetailActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvOperator)
    TextView tvOperator;
    @BindView(R.id.tvOutHouse)
    TextView tvOutHouse;
    @BindView(R.id.tvInHouse)
    TextView tvInHouse;

    /**
     * Order number taken from the intent extra "id", where the list screen puts each row's order
     * number. It is used to load this detail and again, unchanged, to print.
     */
    private String orderNo;
    private StockExchangeDetailAdapter adapter;
    /**
     * Handed to the adapter in initData; loadDetail clears and refills this same list rather than
     * replacing it, then notifies the adapter.
     */
    private List<StockConvertDetailEntity.ListBean> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_detail;
    }

    @Override
    protected void initData() {
        // The search icon slot is reused as the print button; onViewClicked sends its taps to
        // loadPrinters.
        ivSearch.setImageResource(R.drawable.order_print);
        orderNo = getIntent().getStringExtra("id");
        tvTitle.setText("库存互转详情");
        adapter = new StockExchangeDetailAdapter(R.layout.item_stock_exchange_detail, items);
        adapter.bindToRecyclerView(rvList);
        rvList.setNestedScrollingEnabled(false);
        // Runs after the adapter is bound to rvList so the success callback can notify it.
        loadDetail();
    }

    @OnClick({R.id.ivBack, R.id.ivSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                    exitWithConfirm();
                break;
            case R.id.ivSearch:
                    loadPrinters();
                break;
        }
    }

    private void loadDetail() {
        Map<String, Object> param = new HashMap<>();
        param.put("orderNo", orderNo);
        // Reassigned so the request sends whatever map buildParams returns, built from this
        // screen's orderNo.
        param = RequestParamsBuilder.getInstance().buildParams(this, param);
        // Registered with compositeDisposable so the request can be disposed with the screen; the progress
        // shown on subscribe is hidden on completion.
        compositeDisposable.add(
                new StockApi().getStockConvertDetail2(param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::onLoadDetailSubscribe)
                        .doOnComplete(this::hideProgress)
                        .subscribe(new ResponseObserver<ApiResponse<StockConvertDetailEntity>>(this) {
                            @Override
                            public void onSuccess(ApiResponse<StockConvertDetailEntity> response) {
                                // Only code 200 updates the screen; any other code keeps the
                                // previous header and rows and shows the server message.
                                if (response.getCode() == 200) {
                                    // Cleared first so a repeated load replaces the rows instead
                                    // of appending them.
                                    items.clear();
                                    tvOperator.setText(response.getData().getOperator());
                                    tvInHouse.setText(response.getData().getIntoHouseName());
                                    tvOutHouse.setText(response.getData().getOutHouseName());
                                    // createTime goes through DateUtils.formatDate before display.
                                    tvTime.setText(DateUtils.getInstance().formatDate(response.getData().getCreateTime()));
                                    items.addAll(response.getData().getList());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    showToast(response.getMessage());
                                }
                            }
                        }, new ErrorConsumer(this)));

    }

    private void loadPrinters() {
        // buildParams is called with null, as this request carries no order-specific fields.
        compositeDisposable.add(
                new PrinterApiImpl().listPrinters(RequestParamsBuilder.getInstance().buildParams(this, null))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::onLoadPrintersSubscribe)
                        .doOnComplete(this::hideProgress)
                        .subscribe(new ResponseObserver<ApiResponse<PrinterListEntity>>(this) {
                            @Override
                            public void onSuccess(ApiResponse<PrinterListEntity> response) {
                                if (response.getCode() == 200) {
                                    // Only getSaleList is consulted: an empty list ends in a
                                    // toast, exactly one entry goes straight to a confirm dialog,
                                    // and two or more open a picker first.
                                    if (response.getData().getSaleList().size() == 0) {
                                        // 打印机未配置
                                        showToast("打印机未配置");
                                    } else if (response.getData().getSaleList().size() == 1) {
                                        // 单一打印机，打印确认
                                        ConfirmDialog confirmDialog = new ConfirmDialog(activityContext);
                                        confirmDialog.setCancelListener(confirmDialog::dismiss);
                                        confirmDialog.setTitleText("是否确认打印库存互转单？");
                                        // Accepting prints with the id of the single entry in the
                                        // sale list.
                                        confirmDialog.setConfirmListener(() -> printWithFirstSale(response));
                                        confirmDialog.show();
                                    } else {
                                        // 打印机选择
                                        List<OptionItem> items = new ArrayList<>();
                                        for (int i = 0; i < response.getData().getSaleList().size(); i++) {
                                            items.add(new OptionItem(response.getData().getSaleList().get(i).getName(), response.getData().getSaleList().get(i).getId()));
                                        }
                                        SingleSelectDialog singleDialog = new SingleSelectDialog(activityContext, items);
                                        singleDialog.showAtBottom();
                                        // Picking a printer does not print yet: it opens a second
                                        // confirm dialog, and printing happens only when that one
                                        // is accepted.
                                        singleDialog.setItemSelectListener(item -> {
                                            confirmThenPrint(item);
                                        });
                                    }
                                } else {
                                    showToast(response.getMessage());
                                }
                            }

                            // These helpers live inside the anonymous observer so the lambdas
                            // above can call them; they read the activity's orderNo field.
                            private void confirmThenPrint(OptionItem item) {
                                // 打印确认
                                ConfirmDialog confirmDialog = new ConfirmDialog(activityContext);
                                confirmDialog.setCancelListener(confirmDialog::dismiss);
                                confirmDialog.setTitleText("是否确认打印库存互转单？");
                                confirmDialog.setConfirmListener(() -> {
                                    printWith(item);
                                });
                                confirmDialog.show();
                            }

                            // Index 0 is safe here because the caller reaches this only when the
                            // sale list has exactly one entry.
                            private void printWithFirstSale(ApiResponse<PrinterListEntity> response) {
                                printStock(orderNo, response.getData().getSaleList().get(0).getId());
                            }

                            private void printWith(OptionItem item) {
                                // The option value is the printer id set by the picker loop above.
                                printStock(orderNo, item.getValue());
                            }
                        }, new ErrorConsumer(this)));
    }

    /**
     * orderNo carries this screen's order number; the server's message is shown whatever code
     * comes back.
     */
    private void printStock(String orderNo, final int printId) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderNo", orderNo);
        // printId is the id of either the only sale printer or the one picked in the dialog.
        param.put("printId", printId);
        param = RequestParamsBuilder.getInstance().buildParams(this, param);
        compositeDisposable.add(
                new PrinterApiImpl().printStockConverts(param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::onPrintSubscribe)
                        .doOnComplete(this::hideProgress)
                        .subscribe(new ResponseObserver<ApiResponse>(this) {
                            @Override
                            public void onSuccess(ApiResponse response) {
                                showToast(response.getMessage());
                            }
                        }, new ErrorConsumer(this)));
    }

    /**
     * These three methods match the Consumer<Disposable> shape doOnSubscribe takes, hence the
     * unused parameter and throws clause; all show the same waiting view that hideProgress closes
     * on completion.
     */
    private void onLoadDetailSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onLoadPrintersSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onPrintSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }
}
