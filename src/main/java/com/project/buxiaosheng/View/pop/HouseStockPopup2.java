/*
 * Shows a right-side popup with a product's stock colors in one list and, for the selected color,
 * its value entries in a second list. initAdapter binds StockItemAdapter to the colors list and
 * calls loadColors. loadColors refills that list from the server, selects the first color and
 * fetches its values through loadValues. Tapping a color selects only that color and either
 * fetches its values or, if they were fetched before, binds a fresh HouseExchangeAdapter over the
 * stored list. Each color's valList and canRequest flag act as a per-color cache shared by the
 * click handler and the network callback.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.HouseColorListEntity;
import com.project.buxiaosheng.Entity.HouseValEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.HouseExchangeAdapter;
import com.project.buxiaosheng.View.adapter.StockItemAdapter;
import com.project.buxiaosheng.api.stock.StockApi;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseStockPopup2 extends BasePopupWindow {

    private TextView confirmButton;
    private RecyclerView stockRecyclerView;
    private RecyclerView valueRecyclerView;
    private StockItemAdapter stockAdapter;
    private HouseExchangeAdapter valueAdapter;
    private ConfirmListener confirmListener;
    /**
     * The list passed to the constructor is kept by reference, and loadColors clears and refills
     * it, so the caller's list changes together with the adapter's data.
     */
    private List<HouseColorListEntity> colors = new ArrayList<>();
    private String productName = "";
    private long productId = 0;
    private long houseId = 0;
    /**
     * Set to the number of loaded colors and compared with selectedIndex to detect an empty
     * result.
     */
    private int colorCount = 0;
    private int selectedIndex = 0;

    /**
     * Fields are assigned before initAdapter because the adapter wraps colors and loadColors reads
     * productId and houseId.
     */
    public HouseStockPopup2(Context context, List<HouseColorListEntity> colors, long productId, long houseId, String productName) {
        super(context);
        this.productId = productId;
        this.houseId = houseId;
        this.colors = colors;
        this.productName = productName;
        initAdapter();
    }

    /**
     * Fetches the value entries for the color at position and appends them to that color's
     * valList, creating the list when it is null. The response can arrive after another color was
     * tapped. For that reason the captured index is checked, and the list is bound only if that
     * color is still selected. Otherwise the entries wait in valList until a later click shows
     * them.
     */
    private void loadValues(int position, long houseId, long colorId, long productId) {
        // Cleared before the request is sent, so a later click on this color binds its stored
        // valList instead of requesting again; onColorClick checks this flag.
        colors.get(position).setCanRequest(false);
        HashMap<String, Object> map = new HashMap<>();
        // The company id is read from the stored user info and sent with the house, color and
        // product ids.
        UserEntity user = UserManager.getInstance().getUserInfo(context).getData();
        map.put("companyId", user.getCompanyId());
        map.put("houseId", houseId);
        map.put("productColorId", colorId);
        map.put("productId", productId);
        map.put("houseType", 0);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(context, map);

        new WarehouseRepository().getHouseValList(params)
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
                                if (colors.get(position).getValList() == null) {
                                    colors.get(position).setValList(new ArrayList<>());
                                }
                                // Appends rather than replaces, which is why onColorClick empties
                                // the list before it starts a new request.
                                colors.get(position).getValList().addAll(listApiResponse.getData());
                                // A new adapter is bound when the loaded color is still selected,
                                // replacing the one shown for the previous color.
                                if (colors.get(position).isSelect()) {
                                    valueAdapter = new HouseExchangeAdapter(R.layout.item_ware_house_exchange, colors.get(position).getValList(), productName);
                                    valueAdapter.bindToRecyclerView(valueRecyclerView);
                                }
                            } else {
                                ToastUtils.showShortToast(HouseStockPopup2.this.context, listApiResponse.getMessage());
                            }
                        } else {
                            ToastUtils.showShortToast(HouseStockPopup2.this.context, "获取细码列表出错");
                        }
                    }
                });

    }

    /**
     * Selects only the tapped row and clears every other row. If the selected color's canRequest
     * is still set, it gets an empty valList and a new request. If it was already fetched, it is
     * shown straight from its valList. Example: with three colors where color 1 was loaded
     * earlier, tapping position 1 unselects 0 and 2 and binds a new adapter over color 1's stored
     * entries without a network call.
     */
    private void onColorClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < colors.size(); i++) {
            if (position == i) {
                colors.get(i).setSelect(true);
            } else {
                colors.get(i).setSelect(false);
            }

            if (colors.get(i).isSelect()) {
                //请求列表
                if (colors.get(i).isCanRequest()) {
                    // Reset first because loadValues appends to this list.
                    if (colors.get(i).getValList() == null) {
                        colors.get(i).setValList(new ArrayList<>());
                    } else {
                        colors.get(i).getValList().clear();
                    }


                    if (position == i) {
                        if (colors.get(i).isCanRequest()) {
                            //从网络请求列表
                            loadValues(i, houseId, colors.get(i).getColorId(), productId);
                        }
                    }
                } else {
                    //直接设置adapter
                    valueAdapter = new HouseExchangeAdapter(R.layout.item_ware_house_exchange, colors.get(i).getValList(), productName);
                    valueAdapter.bindToRecyclerView(valueRecyclerView);
                }
                stockAdapter.notifyDataSetChanged();

            }

            // Redraws the color list so the new selection state shows.
            stockAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Only forwards to the listener; nothing happens when none is registered.
     */
    private void onConfirmClick(View view) {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    /**
     * Requests the colors of the product in this house and replaces the contents of colors with
     * them.
     */
    private void loadColors(long productId, long houseId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("houseId", houseId);
        map.put("productId", productId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(context, map);

        new StockApi().getHouseColorList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<HouseColorListEntity>>>(context) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<HouseColorListEntity>> listApiResponse) {
                        super.onNext(listApiResponse);
                        if (listApiResponse != null) {
                            if (listApiResponse.getCode() == 200) {
                                colors.clear();
                                colors.addAll(listApiResponse.getData());
                                colorCount = colors.size();
                                // Example: if the server returns no colors, colorCount is 0 and
                                // equals selectedIndex, so the no-stock message shows and nothing
                                // is selected. With three colors, index 0 is selected and its
                                // values are requested.
                                selectedIndex = 0;
                                if (colorCount == selectedIndex) {
                                    showMessage("该产品无库存");
                                } else {
                                    colors.get(selectedIndex).setSelect(true);
                                    //加载列表
                                    loadValues(selectedIndex, houseId, colors.get(selectedIndex).getColorId(), productId);
                                    stockAdapter.notifyDataSetChanged();
                                }
                            } else {
                                showMessage(listApiResponse.getMessage());
                            }
                        } else {
                            showMessage("获取颜色数据失败");
                        }
                    }
                });

    }

    /**
     * Binds to stockRecyclerView, which initViews must already have assigned, and starts the color
     * load once per popup.
     */
    protected void initAdapter() {
        stockAdapter = new StockItemAdapter(R.layout.item_exchange_ware_house, colors);
        stockAdapter.bindToRecyclerView(stockRecyclerView);
        stockAdapter.setOnItemClickListener(this::onColorClick);
        loadColors(productId, houseId);
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.RightShowPopupWindow);
        confirmButton = (TextView) findView(R.id.tv_ok);
        stockRecyclerView = (RecyclerView) findView(R.id.rv_stock);
        valueRecyclerView = (RecyclerView) findView(R.id.rv_value);
        // Both lists get their layout managers here, before any adapter is bound to them.
        stockRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        valueRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Registers the callback run by the confirm button.
     */
    public void setOnComfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_house_stock2;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

}
