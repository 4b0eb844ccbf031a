/*
 * Lets the user pick stock batches of one product color across warehouses and returns them as
 * StockSelectEntity items. On construction it registers with EventBus and requests the warehouse
 * list. The first warehouse is then selected and its stock values requested; tapping another
 * warehouse either shows its cached values or requests them. Each warehouse keeps its own value
 * list, each value entry its batches, and each batch its own select flag, so picks survive
 * switching warehouses. Confirm gathers every selected batch from all warehouses before
 * dismissing, and dismissing also unregisters from EventBus.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.HouseValEntity;
import com.project.buxiaosheng.Entity.ProductHouseListEntity;
import com.project.buxiaosheng.Entity.StockSelectEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.OutStorageItemAdapter;
import com.project.buxiaosheng.View.adapter.StockItemDetailAdapter;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 产品 颜色 仓库 批次选择
 */

public class StockHousePopup extends BasePopupWindow {

    private TextView totalValueTxt, confirmTxt, selectCountTxt;
    private RecyclerView productRecycleView, recycleView;

    private OutStorageItemAdapter productAdapter;
    private StockItemDetailAdapter adapter;
    /**
     * This is the warehouse list bound to productAdapter. Responses clear and refill this same
     * object, so the adapter keeps showing it.
     */
    private List<ProductHouseListEntity> productList = new ArrayList<>();
    private StockSelectListener listener;
    /**
     * These ids are sent with every request and fix which product and color all warehouses and
     * batches belong to.
     */
    private long productId, productColorId;
    private String unitName;
    /**
     * A value of 0 means no factory filter, because the warehouse request only sends factoryId
     * when it is non-zero.
     */
    private long factoryId;

    public StockHousePopup(Context context, long productId, long productColorId, String unitName, long factoryId) {
        super(context);
        this.productId = productId;
        this.productColorId = productColorId;
        this.unitName = unitName;
        this.factoryId = factoryId;
        // Registration lets updateSelectNum receive update_select_num events. The matching
        // unregister is in dismiss, so every popup should end through dismiss.
        EventBus.getDefault().register(this);
        // initData needs productRecycleView from initViews and the ids stored above, so it runs
        // last.
        initData();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.right_in_out);
        confirmTxt = (TextView) findView(R.id.tv_comfirm);
        productRecycleView = (RecyclerView) findView(R.id.ry_pop_stock_house_product);
        recycleView = (RecyclerView) findView(R.id.ry_pop_stock_house_detail);
        totalValueTxt = (TextView) findView(R.id.tv_pop_stock_house_total_val);
        selectCountTxt = (TextView) findView(R.id.tv_pop_stock_house_total_count);
        productRecycleView.setLayoutManager(new LinearLayoutManager(context));
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        confirmTxt.setOnClickListener(view -> onConfirmClick(view));
    }

    public void setOnComfirmListener(StockSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_fragment_stock_house;
    }

    @Override
    public void dismiss() {
        // Unregisters before closing so EventBus no longer delivers events to a dismissed popup.
        // This runs on every dismiss path, including confirm and an empty warehouse reply.
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    protected void initData() {
        // Shows 0 and 0 before any data arrives, since productList is still empty.
        updateSelectNum("");
        productAdapter = new OutStorageItemAdapter(R.layout.item_select_product, productList);
        productAdapter.bindToRecyclerView(productRecycleView);

        productAdapter.setOnItemClickListener((adapter1, view, position) -> onProductItemClick(adapter1, view, position));

        //获取选中颜色下产品仓库列表
        loadProductHouses(productList, productColorId, productId);
    }

    //选中仓库
    private void onProductItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < productList.size(); i++) {
            // Exactly one warehouse ends up selected: the tapped one.
            productList.get(i).setSelect(i == position);
            if (position == i) {
                // canRequest is cleared as soon as a load starts, so a warehouse already requested
                // reuses its value list, even while that reply is still on its way.
                if (!productList.get(i).isCanRequest()) {
                    this.adapter = new StockItemDetailAdapter(R.layout.item_select_stock_detail, productList.get(i).getValList(), unitName);
                    this.adapter.bindToRecyclerView(recycleView);

                    // Captures the warehouse index for the batch-click callback so that toggles
                    // land in this warehouse's lists.
                    int finalPosition = position;

                    this.adapter.setOnItemSelectClick((clickPosition, batchPosition) -> toggleItemSelect(finalPosition, clickPosition, batchPosition));
                } else {      //未获取值，请求参数
                    // The value list is emptied before the request because the reply appends to it
                    // rather than replacing it.
                    if (productList.get(i).getValList() == null) {
                        productList.get(i).setValList(new ArrayList<>());
                    } else {
                        productList.get(i).getValList().clear();
                    }
                    loadHouseValues(productList, i, productColorId, productId, productList.get(i).getHouseId());
                }
            }
            // Redraws the warehouse selection and recomputes the totals, which still count batches
            // picked in other warehouses.
            productAdapter.notifyDataSetChanged();
            updateSelectNum("");
        }
    }

    private void onConfirmClick(View view) {
        if (listener != null) {
            // Selections are reported only when a listener is set; without one, confirm neither
            // reports nor closes.
            listener.onStockSelected(getSelectedStocks());
            dismiss();
        }
    }

    private void toggleItemSelect(int finalPosition, int clickPosition, int batchPosition) {
        // Flips the flag of one batch: batch batchPosition of value entry clickPosition in
        // warehouse finalPosition. Totals are not recomputed here; they change when an
        // update_select_num event reaches updateSelectNum.
        productList.get(finalPosition).getValList().get(clickPosition).getItemList().get(batchPosition).setSelect(!productList.get(finalPosition).getValList().get(clickPosition).getItemList().get(batchPosition).isSelect());
    }

    /**
     * Recomputes totals from every warehouse, not just the selected one. It runs from initData,
     * from warehouse taps, and on the main thread for each update_select_num event.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "update_select_num")
    private void updateSelectNum(String s) {
        int count = 0;
        String val = "0";
        if (productList != null && productList.size() > 0) {     //产品列表
            for (int i = 0; i < productList.size(); i++) {
                //勾选了产品选中的仓库
                if (productList.get(i).getValList() == null || productList.get(i).getValList().size() <= 0)
                    continue;
                List<HouseValEntity> houseValList = productList.get(i).getValList();
                for (int j = 0; j < houseValList.size(); j++) {    //某个仓库，若获取数据
                    if (houseValList.get(j).getItemList() == null || houseValList.get(j).getItemList().size() <= 0)
                        continue;
                    List<HouseValEntity.ItemListBean> batchList = houseValList.get(j).getItemList();   //某个仓库，批次列表
                    for (int k = 0; k < batchList.size(); k++) {     //获取仓库选中批次
                        if (batchList.get(k).isSelect()) {
                            // Each selected batch's value is combined into the running string with
                            // NumberUtils.addPlain, starting from "0". With two selected batches,
                            // count ends at 2 and val holds both values combined by addPlain.
                            val = NumberUtils.addPlain(val, batchList.get(k).getValue());
                            count++;
                        }
                    }
                }
            }
        }
        // totalValueTxt and selectCountTxt must exist, so this relies on initViews having run
        // before initData.
        totalValueTxt.setText(val);
        selectCountTxt.setText(String.valueOf(count));
    }


    private List<StockSelectEntity> getSelectedStocks() {

        List<StockSelectEntity> list = new ArrayList<>();
        // Walks warehouses, then value entries, then batches, adding one entry per selected batch
        // in that order. Warehouses whose values were never loaded are skipped.
        if (productList.size() > 0) {     //产品列表
            for (int i = 0; i < productList.size(); i++) {      //某个产品的仓库信息
                List<HouseValEntity> houseValList = productList.get(i).getValList();    //某个产品，获取到了库存数据
                if (houseValList == null || houseValList.size() <= 0)
                    continue;
                for (int j = 0; j < houseValList.size(); j++) {    //某个仓库，若获取数据
                    List<HouseValEntity.ItemListBean> batchList = houseValList.get(j).getItemList();   //某个仓库，批次列表
                    for (int k = 0; batchList != null && k < batchList.size(); k++) {     //获取仓库选中批次
                        if (productList.get(i).getValList().get(j).getItemList().get(k).isSelect()) {
                            StockSelectEntity entity = new StockSelectEntity();
                            // The warehouse id and name come from the warehouse; the stock id,
                            // total and value come from the batch; the batch number and unit name
                            // come from the value entry that holds it.
                            entity.setHouseId(productList.get(i).getHouseId());
                            entity.setHouseName(productList.get(i).getHouseName());
                            entity.setStockId(batchList.get(k).getStockId());
                            entity.setTotal(batchList.get(k).getTotal());
                            entity.setValue(batchList.get(k).getValue());
                            entity.setBatchNum(houseValList.get(j).getBatchNumber());
                            entity.setUnitName(houseValList.get(j).getUnitName());
                            list.add(entity);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * 获取选中颜色下产品仓库列表
     */
    private void loadProductHouses(List<ProductHouseListEntity> productList, long productColorId, long productId) {
        HashMap<String, Object> mHashMap = new HashMap<>();
        // companyId comes from the logged-in user's data.
        mHashMap.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        mHashMap.put("productColorId", productColorId);
        mHashMap.put("productId", productId);
        if (factoryId != 0) {
            mHashMap.put("factoryId", factoryId);
        }
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(context, mHashMap);
        //初始化
        WarehouseRepository mWarehouseRepository = new WarehouseRepository();
        mWarehouseRepository.getProductHouseList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<ProductHouseListEntity>>>(context) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<ProductHouseListEntity>> listApiResponse) {
                        super.onNext(listApiResponse);
                        if (listApiResponse != null) {
                            if (listApiResponse.getCode() == 200) {
                                // An empty list means the color has no stock in any warehouse, so
                                // the popup warns and closes instead of showing an empty list.
                                if (listApiResponse.getData().size() > 0) {
                                    if (productList.size() > 0) {
                                        // The list is replaced in place so productAdapter, which
                                        // holds this list, sees the new warehouses.
                                        productList.clear();
                                    }

                                    productList.addAll(listApiResponse.getData());
                                    //被选中的产品仓库
                                    productList.get(0).setSelect(true);
                                    if (productList.size() == 0) {
                                        showMessage("该颜色没有库存");
                                    } else {
                                        // The first warehouse is selected by default and its stock
                                        // requested at once, so the detail list fills without a
                                        // tap.
                                        productList.get(0).setSelect(true);
                                        //默认显示第一个，加载库存
                                        loadHouseValues(productList, 0, productColorId, productId, productList.get(0).getHouseId());
                                    }
                                    // This redraws after loadHouseValues has only started, so the
                                    // first warehouse shows as selected while its values load.
                                    productAdapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.showShortToast(context, "当前产品该颜色没有库存");
                                    dismiss();
                                }

                            } else {
                                // Any code other than 200 shows the server's message and keeps the
                                // popup open.
                                ToastUtils.showShortToast(context, listApiResponse.getMessage());
                            }
                        } else {
                            ToastUtils.showShortToast(context, "获取仓库列表失败");
                        }
                    }
                });
    }


    /**
     * 获取选中仓库的库存列表
     */
    private void loadHouseValues(List<ProductHouseListEntity> houseList, int position, long productColorId, long productId, int houseId) {
        // canRequest is cleared before sending, so taps on this warehouse during or after the load
        // reuse its list instead of requesting again.
        houseList.get(position).setCanRequest(false);
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        mHashMap.put("houseId", houseId);
        mHashMap.put("productColorId", productColorId);
        mHashMap.put("productId", productId);
        // houseType is always sent as 0 from here.
        mHashMap.put("houseType", 0);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(context, mHashMap);
        //初始化
        WarehouseRepository mWarehouseRepository = new WarehouseRepository();
        mWarehouseRepository.getHouseValList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<HouseValEntity>>>(context) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<HouseValEntity>> listApiResponse) {
                        super.onNext(listApiResponse);
                        if (listApiResponse != null) {
                            if (listApiResponse.getCode() == 200) {
                                if (houseList.get(position).getValList() == null) {
                                    houseList.get(position).setValList(new ArrayList<>());
                                }
                                // Appends either to the list the click handler emptied or to a
                                // fresh one for the first warehouse.
                                houseList.get(position).getValList().addAll(listApiResponse.getData());
                                // A reply for a house no longer selected is kept, not shown.
                                if (!houseList.get(position).isSelect()) {
                                    return;
                                }
                                // Reads productList at position. Both callers pass productList as
                                // houseList, so this is the same warehouse just updated.
                                adapter = new StockItemDetailAdapter(R.layout.item_select_stock_detail, productList.get(position).getValList(), unitName);
                                productAdapter.notifyDataSetChanged();

                                adapter.bindToRecyclerView(recycleView);
                                // The toggle reuses position, so batch clicks write into this
                                // warehouse's lists.
                                adapter.setOnItemSelectClick((valPosition, detailPosition) -> toggleItemSelect(position, valPosition, detailPosition));
                            } else {
                                ToastUtils.showShortToast(context, listApiResponse.getMessage());
                            }
                        } else {
                            ToastUtils.showShortToast(context, "获取数据失败");
                        }
                    }
                });
    }


    /**
     * Receives every selected batch from all warehouses when confirm is tapped. The list is empty
     * if nothing was picked.
     */
    public interface StockSelectListener {
        void onStockSelected(List<StockSelectEntity> selectedStocks);
    }
}
