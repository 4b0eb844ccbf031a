/*
 * Lets the user move stock from one warehouse to another. The user picks an outgoing and an
 * incoming warehouse from option dialogs loaded from the server, builds rows of products and stock
 * items through SelectProductActivity and ModifyXimaActivity, and submits all rows as JSON.
 * stockEntryList is the one piece of state behind the list, the totals and the request; every
 * change to it is followed by notifyDataSetChanged and, where items change, by updateTotals. The
 * isMore intent extra chooses between two server paths throughout: when it is set, businessId is
 * sent and the multi-business house-list and convert calls are used. Order matters: a first blank
 * row appears only after both warehouses are set, and product selection reads outHouseId.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AddStockConvertEntity;
import com.project.buxiaosheng.Entity.AddStockConvertEntity.StockItemsBean;
import com.project.buxiaosheng.Entity.HouseListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.StockExchangeAdapter;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.house.HouseApiImpl;
import com.project.buxiaosheng.api.stock.StockApi;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 库存互转
 */

public class StockExchangeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.tv_in)
    TextView tvIn;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    /**
     * Zero means no warehouse has been chosen yet; submitExchange and ensureFirstEntry both test
     * against zero. The ids come from the option dialogs' item values.
     */
    private long outHouseId = 0;//出库仓
    private long inHouseId = 0;//入库仓
    private long spareLongOne = 0;
    private long spareLongTwo = 0;
    private StockExchangeAdapter stockAdapter;
    /**
     * Rows of the transfer, each holding a product id, a colour id and a list of stock items. The
     * list is passed to the adapter in initData and serialized whole by submitExchange.
     */
    private List<AddStockConvertEntity> stockEntryList = new ArrayList<>();
    /**
     * Defaults to true and is overwritten in initData from the isMore extra, which also defaults
     * to true when absent.
     */
    private boolean isMoreMode = true;

    @Override
    protected int getLayoutId() {
        // Sets the inherited hasUnsavedChanges flag as a side effect of supplying the layout id;
        // the back button goes through exitWithConfirm rather than finishing directly.
        hasUnsavedChanges = true;
        return R.layout.activity_stock_exchange;
    }

    /**
     * 确保第一个库存项存在
     */
    private void ensureFirstEntry() {
        // Only the warehouse picked second adds the blank row, because both ids must be non-zero;
        // once the list holds any row, later re-selections add nothing. Example: choosing the
        // outgoing warehouse leaves the list empty, then choosing the incoming one adds one blank
        // row.
        if (outHouseId != 0 && inHouseId != 0 && stockEntryList.isEmpty()) {
            stockEntryList.add(new AddStockConvertEntity());
            stockAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 提交库存互转
     */
    private void submitExchange() {
        // The waiting indicator is shown only after both warehouses are checked.
        if (outHouseId == 0) {
            showToast("\u8bf7\u9009\u62e9\u51fa\u5e93\u4ed3");
            return;
        }
        if (inHouseId == 0) {
            showToast("\u8bf7\u9009\u62e9\u5165\u5e93\u4ed3");
            return;
        }
        showWaiting();
        HashMap<String, Object> params = new HashMap<>();
        params.put("intoHouseId", inHouseId);
        params.put("outHouseId", outHouseId);
        // The whole list is sent, including rows that have no product or items yet.
        params.put("orderHouseRequest", JsonUtils.toJson(stockEntryList));
        if (isMoreMode) {
            // businessId goes only into multi-business requests; the single-business request
            // carries the two warehouse ids, the rows and whatever buildParams adds.
            params.put("businessId", UserManager.getInstance().getBusinessId(this));
        }
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        // The single-business path calls addStockConvert and reports RESULT_OK to the caller;
        // the multi-business path calls addMoreStockConvert and finishes with no result code.
        if (!isMoreMode) {
            new StockApi().addStockConvert(map)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                        @Override
                        public void onNext(ApiResponse response) {
                            hideProgress();
                            super.onNext(response);
                            if (response != null) {
                                // Only code 200 counts as success; any other code shows the
                                // server's message and leaves the page open so the user can submit
                                // again.
                                if (response.getCode() == 200) {
                                    //成功
                                    setResult(RESULT_OK);
                                    showToast("\u5e93\u5b58\u4e92\u8f6c\u6210\u529f");
                                    finish();
                                } else {
                                    showToast(response.getMessage());
                                }
                            } else {
                                showToast("\u5e93\u5b58\u4e92\u8f6c\u5931\u8d25");
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                    });
        } else {
            new StockApi().addMoreStockConvert(map)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<ApiResponse>(this) {

                        @Override
                        public void onNext(ApiResponse response) {
                            hideProgress();
                            super.onNext(response);
                            if (response != null) {
                                if (response.getCode() == 200) {
                                    //成功
                                    showToast("\u5e93\u5b58\u4e92\u8f6c\u6210\u529f");
                                    finish();
                                } else {
                                    showToast(response.getMessage());
                                }
                            } else {
                                showToast("\u5e93\u5b58\u4e92\u8f6c\u5931\u8d25");
                            }
                        }

                    });
        }

    }


    /**
     * 选择仓库弹框
     *
     * @param type 0为出库
     *             1为入库
     */
    private void loadHouseList(int type) {
        // The request always sends type 0; the method's own type argument is used only afterwards,
        // to choose which dialog to open and which callback to register.
        HashMap<String, Object> params = new HashMap<>();
        if (isMoreMode)
            params.put("businessId", UserManager.getInstance().getBusinessId(this));
        params.put("type", 0);
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        // Single-business mode calls getHouseListByFilter; both branches then build the same
        // dialog and callbacks.
        if (!isMoreMode) {
            new HouseApiImpl().getHouseListByFilter(map)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<ApiResponse<List<HouseListEntity>>>(this) {
                        @Override
                        public void onNext(ApiResponse<List<HouseListEntity>> response) {
                            hideProgress();
                            super.onNext(response);
                            if (response != null) {
                                if (response.getCode() == 200) {
                                    List<OptionItem> list = new ArrayList<>();
                                    if (list.size() > 0) list.clear();
                                    // Each returned house becomes an option whose text is its name
                                    // and whose value is its id; the callbacks later store that
                                    // value as outHouseId or inHouseId.
                                    for (int i = 0; i < response.getData().size(); i++) {
                                        list.add(new OptionItem(
                                                response.getData().get(i).getName(), response.getData().get(i).getId()));
                                    }
                                    // A type other than 0 or 1 still loads the list but opens no
                                    // dialog.
                                    if (type == 0) {
                                        //选择出库仓弹框
                                        OptionListDialog dialog = new OptionListDialog(activityContext, list);
                                        dialog.buildAndShow();
                                        // this::selectOutHouse refers to the method declared in
                                        // this anonymous subscriber, which writes the activity's
                                        // warehouse fields and labels.
                                        dialog.setOnOptionSelectedListener(this::selectOutHouse);
                                    } else if (type == 1) {
                                        //选择入库仓弹框
                                        OptionListDialog dialog = new OptionListDialog(activityContext, list);
                                        dialog.buildAndShow();
                                        dialog.setOnOptionSelectedListener(this::selectInHouse);
                                    }

                                } else {
                                    showToast(response.getMessage());
                                }
                            } else {
                                showToast("\u83b7\u53d6\u4ed3\u5e93\u5217\u8868\u5931\u8d25");
                            }
                        }

                        /**
                         * 选择出库仓的回调
                         */
                        private void selectOutHouse(OptionItem item) {
                            // A null item leaves outHouseId unchanged and only shows a toast.
                            if (item != null) {
                                outHouseId = item.getValue();
                                tvOut.setText(item.getText());
                                ensureFirstEntry();
                            } else {
                                showToast("\u8bf7\u9009\u62e9\u4ed3\u5e93");
                            }
                        }

                        /**
                         * 选择入库仓的回调
                         */
                        private void selectInHouse(OptionItem item) {
                            if (item != null) {
                                // Choosing the warehouse already set as outgoing is refused with a
                                // toast and leaves inHouseId unchanged; the comparison is by id,
                                // not by name.
                                if (outHouseId != item.getValue()) {
                                    inHouseId = item.getValue();
                                    tvIn.setText(item.getText());
                                    ensureFirstEntry();
                                } else
                                    showToast("\u540c\u4ed3\u5e93\u4e0d\u80fd\u4e92\u8f6c");
                            } else {
                                showToast("\u8bf7\u9009\u62e9\u4ed3\u5e93");
                            }
                        }
                    });
        } else {
            // Mirrors the branch above, except that it calls searchHouseList with a request that
            // also carries businessId.
            new HouseApiImpl().searchHouseList(map)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<ApiResponse<List<HouseListEntity>>>(this) {
                        @Override
                        public void onNext(ApiResponse<List<HouseListEntity>> response) {
                            hideProgress();
                            super.onNext(response);
                            if (response != null) {
                                if (response.getCode() == 200) {
                                    List<OptionItem> list = new ArrayList<>();
                                    if (list.size() > 0) list.clear();
                                    for (int i = 0; i < response.getData().size(); i++) {
                                        list.add(new OptionItem(
                                                response.getData().get(i).getName(), response.getData().get(i).getId()));
                                    }
                                    if (type == 0) {
                                        //选择出库仓弹框
                                        OptionListDialog dialog = new OptionListDialog(activityContext, list);
                                        dialog.buildAndShow();
                                        dialog.setOnOptionSelectedListener(this::selectOutHouse);
                                    } else if (type == 1) {
                                        //选择入库仓弹框
                                        OptionListDialog dialog = new OptionListDialog(activityContext, list);
                                        dialog.buildAndShow();
                                        dialog.setOnOptionSelectedListener(this::selectInHouse);
                                    }

                                } else {
                                    showToast(response.getMessage());
                                }
                            } else {
                                showToast("\u83b7\u53d6\u4ed3\u5e93\u5217\u8868\u5931\u8d25");
                            }
                        }

                        /**
                         * 选择出库仓的回调
                         */
                        private void selectOutHouse(OptionItem item) {
                            if (item != null) {
                                outHouseId = item.getValue();
                                tvOut.setText(item.getText());
                                ensureFirstEntry();
                            } else {
                                showToast("\u8bf7\u9009\u62e9\u4ed3\u5e93");
                            }
                        }

                        /**
                         * 选择入库仓的回调
                         */
                        private void selectInHouse(OptionItem item) {
                            if (item != null) {
                                if (outHouseId != item.getValue()) {
                                    inHouseId = item.getValue();
                                    tvIn.setText(item.getText());
                                    ensureFirstEntry();
                                } else
                                    showToast("\u540c\u4ed3\u5e93\u4e0d\u80fd\u4e92\u8f6c");
                            } else {
                                showToast("\u8bf7\u9009\u62e9\u4ed3\u5e93");
                            }
                        }
                    });
        }
    }

    /**
     * Recomputes both footer figures from scratch over every row and item. total is an int sum of
     * each item's getTotal, while number is kept as a string and built up with
     * NumberUtils.addPlain starting from "0". Example: one row with items whose totals are 3 and 2
     * shows 5 in tvTotal. With no rows, both views show 0.
     */
    private void updateTotals() {
        int total = 0;
        String number = "0";
        if (stockEntryList != null) {
            for (int j = 0; j < stockEntryList.size(); j++) {
                // A fresh row from add_item or ensureFirstEntry has no item list and is skipped.
                if (stockEntryList.get(j).getStockItems() == null) continue;
                for (int i = 0; i < stockEntryList.get(j).getStockItems().size(); i++) {
                    total += stockEntryList.get(j).getStockItems().get(i).getTotal();
                    number = NumberUtils.addPlain(number, stockEntryList.get(j).getStockItems().get(i).getNumber());
                }
            }
        }
        tvTotal.setText(String.valueOf(total));
        tvNumber.setText(number);
    }

    /**
     * 打开选择产品页面
     */
    private void openSelectProduct(int pos) {
        //已选库存id集合
        StringBuilder stockIds = new StringBuilder();
        // Collects the stock id of every item already chosen in any row, each followed by a comma,
        // so ids 7 and 9 give "7,9,"; the result is sent as the ids extra.
        for (AddStockConvertEntity entity : stockEntryList) {
            if (entity.getStockItems() != null) {
                for (StockItemsBean stockBean : entity.getStockItems()) {
                    stockIds.append(stockBean.getStockId()).append(",");
                }
            }
        }
        Intent intent = new Intent(this, SelectProductActivity.class);
        intent.putExtra("houseId", outHouseId);//传递仓库id
        intent.putExtra("isMore", isMoreMode);
        // The row at pos is sent as the entity extra together with its index, and onActivityResult
        // uses the returned index to put the result back into that row.
        intent.putExtra("entity", stockEntryList.get(pos));
        intent.putExtra("index", pos);
        intent.putExtra("ids", stockIds.toString());
        // Request code 1 is matched in onActivityResult together with result code 1.
        startPageForResult(intent, 1);
    }

    /**
     * 修改细码
     */
    private void openModifyStock(int position, int pos) {
        // The result carries only the item index, so the row index is kept here until the result
        // arrives.
        pendingModifyIndex = position;
        Intent intent = new Intent(this, ModifyXimaActivity.class);
        // The item's maxValue, turned into a string, is sent as the stock extra; the value that
        // comes back under the same key becomes the item's number.
        intent.putExtra("stock", stockEntryList.get(position).getStockItems().get(pos).getMaxValue() + "");
        intent.putExtra("position", pos);
        startPageForResult(intent, modifyRequestCode);
    }


    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_comfirm, R.id.tv_out, R.id.tv_in, R.id.add_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_item:
                // Adding a row requires only an outgoing warehouse; the incoming one is not
                // checked here.
                if (outHouseId > 0) {
                    stockEntryList.add(new AddStockConvertEntity());
                    stockAdapter.notifyDataSetChanged();
                } else {
                    showToast("\u8bf7\u9009\u62e9\u8f6c\u51fa\u4ed3\u5e93");
                }
                break;
            case R.id.tv_out:
                //选择出库仓弹框
                loadHouseList(0);
                break;
            case R.id.tv_in:
                //选择入库仓弹框
                loadHouseList(1);
                break;
            case R.id.iv_search:
                //库存互转筛选
                Intent intent = new Intent(this, StockExchangeListActivity.class);

                intent.putExtra("isMore", isMoreMode);

                startPage(intent);
                break;
            case R.id.tv_comfirm:
                submitExchange();
                break;
            case R.id.iv_back:
                // Back goes through exitWithConfirm instead of calling finish directly.
                exitWithConfirm();
                break;
        }
    }

    @Override
    protected void initData() {

        isMoreMode = getIntent().getBooleanExtra("isMore", true);

        tvTitle.setText("\u5e93\u5b58\u4e92\u8f6c");
        ivSearch.setImageResource(R.mipmap.icon_order_search);
        rvList.setNestedScrollingEnabled(false);
        stockAdapter = new StockExchangeAdapter(R.layout.item_stock_exchange, stockEntryList);
        // The adapter reports a product tap with its row position, and a code tap with both the
        // row and the item positions; each is routed to one of the two openers above.
        stockAdapter.setOnProductClickListener(this::openSelectProduct);
        stockAdapter.setOnCodeClickListener((position, pos) -> openModifyStock(position, pos));
        stockAdapter.bindToRecyclerView(rvList);
    }

    /**
     * Differs from the request code 1 used for product selection, so onActivityResult can tell the
     * two results apart.
     */
    private final int modifyRequestCode = 100;
    /**
     * -1 means no modification is pending; openModifyStock sets it, and it is reset once its
     * result is applied.
     */
    private int pendingModifyIndex = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Product selection answers with result code 1 rather than RESULT_OK; with any other code
        // nothing in the list changes.
        if (requestCode == 1 && resultCode == 1) {
            AddStockConvertEntity entity = (AddStockConvertEntity) data.getSerializableExtra("entity");
            int index = data.getIntExtra("index", -1);
            // An index of -1 skips the row update and the totals but still refreshes the adapter
            // below.
            if (index != -1) {
                // A row whose product id and colour id are both 0 is still blank and is simply
                // replaced by the returned entity.
                if (stockEntryList.get(index).getProductId() == 0 && stockEntryList.get(index).getProductColorId() == 0) {
                    stockEntryList.set(index, entity);
                } else {
                    // When the returned product and colour match the row, each item is appended,
                    // creating the list if null; otherwise the row is replaced and the loop
                    // stops.
                    for (int i = 0; i < entity.getStockItems().size(); i++) {
                        // The test does not depend on i, so the first pass decides the outcome for
                        // all items. If the returned entity has no items, the loop does not run
                        // and the row stays as it was. Example: a row for product 5, colour 2 that
                        // receives three items for product 5, colour 2 gains all three.
                        if (stockEntryList.get(index).getProductColorId() == entity.getProductColorId() && stockEntryList.get(index).getProductId() == entity.getProductId()) {
                            if (stockEntryList.get(index).getStockItems() != null) {
                                stockEntryList.get(index).getStockItems().add(entity.getStockItems().get(i));
                            } else {
                                List<StockItemsBean> stockItemsBeans = new ArrayList<>();
                                stockEntryList.get(index).setStockItems(stockItemsBeans);
                                stockEntryList.get(index).getStockItems().add(entity.getStockItems().get(i));
                            }
                        } else {
                            stockEntryList.set(index, entity);
                            break;
                        }
                    }
                }
                updateTotals();
            }
            stockAdapter.notifyDataSetChanged();
        }
        // Applies only after openModifyStock has stored a row index; the stored row index and the
        // returned item index together locate the item.
        if (requestCode == modifyRequestCode && resultCode == RESULT_OK && pendingModifyIndex != -1) {
            int stockIndex = data.getIntExtra("position", -1);
            // The returned string is stored as the item's new number, then the list and totals are
            // refreshed and the pending row index is cleared.
            stockEntryList.get(pendingModifyIndex).getStockItems().get(stockIndex).setNumber(data.getStringExtra("stock"));
            stockAdapter.notifyDataSetChanged();
            pendingModifyIndex = -1;
            updateTotals();
        }
    }

}
