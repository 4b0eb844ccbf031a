/*
 * Lets the user pick individual stock items of one product color across warehouses and returns
 * them as one order product. Opening loads the warehouse list, selects the first warehouse and
 * loads its stock values. Tapping another warehouse loads its values once and later reuses the
 * rows cached on that warehouse entity. Confirm folds every selected, enabled item of all
 * warehouses into one ProductListBean for the listener. The popup registers on the default
 * EventBus in its constructors and unregisters in dismiss.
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
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.Entity.HouseValEntity;
import com.project.buxiaosheng.Entity.ProductHouseListEntity;
import com.project.buxiaosheng.View.adapter.OutStorageItemAdapter;
import com.project.buxiaosheng.View.adapter.StockItemDetailAdapter;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 库存选择
 */
public class StockSelectPopup extends BasePopupWindow {

    private long productColorId;
    private OnConfirmListener confirmListener;
    private RecyclerView productRecyclerView;
    private RecyclerView detailRecyclerView;
    private OutStorageItemAdapter productAdapter;
    /**
     * Rebuilt for each warehouse shown, always bound to the same detailRecyclerView.
     */
    private StockItemDetailAdapter detailAdapter;
    private TextView selectedValueText;
    private TextView selectedCountText;
    private TextView confirmButton;
    private long productId;
    private String productUnit;
    /**
     * Sent as houseType in the warehouse list request; the four-argument constructor leaves it at
     * 0.
     */
    private int houseType = 0;
    /**
     * The warehouse list. Each entry also holds its selected flag, whether its stock still needs
     * requesting, and its loaded value rows, so all selection state lives here.
     */
    private List<ProductHouseListEntity> products = new ArrayList<>();

    public StockSelectPopup(Context context, long productId, long productColorId, int houseType, String unit){
        super(context);

        this.productId = productId;
        this.productColorId = productColorId;
        this.productUnit = unit;
        this.houseType = houseType;

        // Pairs with the unregister in dismiss; the confirm and empty-stock paths both close
        // through dismiss.
        EventBus.getDefault().register(this);

        initData();

    }


    /**
     * Same as the constructor above, except houseType stays at 0.
     */
    public StockSelectPopup(Context context, long productId, long productColorId, String unit){
        super(context);

        this.productId = productId;
        this.productColorId = productColorId;
        this.productUnit = unit;

        EventBus.getDefault().register(this);

        initData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_stock_select_pop;
    }


    /**
     * 初始化页面
     */
    @Override
    protected void initViews() {
        setAnimationStyle(R.style.popupwindow_select_angle);


        confirmButton = (TextView) findView(R.id.confirm);

        productRecyclerView = (RecyclerView) findView(R.id.product_recycler);
        detailRecyclerView = (RecyclerView) findView(R.id.detail_recycler);

        selectedValueText = (TextView) findView(R.id.value);
        selectedCountText = (TextView) findView(R.id.count);

        productRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        detailRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The selection is handed over only when a confirm listener has been set.
        confirmButton.setOnClickListener(v -> onConfirmClick(v));
    }



    /**
     * 设置监听
     */
    public void setOnComfirmListener(OnConfirmListener listener){
        this.confirmListener = listener;
    }

    /**
     * 关闭时注销事件
     */
    @Override
    public void dismiss() {

        // Unregistering first means no tagged update reaches the popup after it closes.
        EventBus.getDefault().unregister(this);

        super.dismiss();
    }

    protected void initData() {

        // Shows a count of 0 and a value of 0 before any data arrives; the string argument is not
        // used.
        updateSelectNum("");

        productAdapter = new OutStorageItemAdapter(R.layout.item_product, products);
        productAdapter.bindToRecyclerView(productRecyclerView);
        productAdapter.setOnItemClickListener((adapter, view, position) -> onProductItemClick(adapter, view, position));


        // The callback fills products, the same list the product adapter was given.
        loadHouseList(products, productColorId, productId, houseType);
    }


    /**
     * 产品列表点击选中操作
     */
    private void onProductItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the tapped warehouse becomes selected. On its first visit (canRequest true), its
        // old value rows are emptied and requested again. Later visits rebuild the detail adapter
        // over the cached rows. For example, the first warehouse was loaded at open, so tapping
        // back to it shows its cached rows without a request.
        for(int i = 0; i < products.size(); i++){
            products.get(i).setSelect(position == i);

            if(position == i){
                if(products.get(i).isCanRequest()){
                    if(products.get(i).getValList() == null){
                        products.get(i).setValList(new ArrayList<>());
                    }else{
                        products.get(i).getValList().clear();
                    }

                    loadStockDetail(products, i, productColorId, productId, products.get(i).getHouseId(), products.get(i).getType());
                }else{
                    detailAdapter = new StockItemDetailAdapter(R.layout.item_stock_select_detail, products.get(i).getValList(), productUnit, products.get(i).getType());
                    detailAdapter.bindToRecyclerView(detailRecyclerView);
                    // position is the warehouse index; the adapter supplies the value row index
                    // and the item index.
                    detailAdapter.setOnItemSelectClick((position1, subPosition) -> toggleItemSelect(position, position1, subPosition));
                }
            }

            productAdapter.notifyDataSetChanged();

            // Selections in other warehouses still count, because updateSelectNum walks every
            // warehouse.
            updateSelectNum("");
        }

    }

    /**
     * 加载仓库列表、颜色对应
     */
    private void loadHouseList(List<ProductHouseListEntity> productList, long colorId, long productId, int type){

        HashMap<String, Object> param = new HashMap<>();
        param.put("productColorId", colorId);
        param.put("productId", productId);
        param.put("houseType", type);

        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(context, param);

        new WarehouseRepository().getProductHouseList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<ProductHouseListEntity>>>(context){

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<ProductHouseListEntity>> listApiResponse) {
                        super.onNext(listApiResponse);

                        // A 200 reply with rows replaces the list, marks the first warehouse
                        // selected and loads its detail. An empty list means this color has no
                        // stock, so the popup shows a notice and closes. Other codes show the
                        // server message.
                        if(listApiResponse != null){
                            if(listApiResponse.getCode() == 200){
                                if(listApiResponse.getData().size() > 0){
                                    if(productList.size() > 0){
                                        productList.clear();
                                    }

                                    productList.addAll(listApiResponse.getData());

                                    // Marking the first entry selected before loadStockDetail lets
                                    // the isSelect check in its callback pass, so the first
                                    // warehouse's rows are shown.
                                    productList.get(0).setSelect(true);

                                    loadStockDetail(productList, 0, colorId, productId, productList.get(0).getHouseId(), productList.get(0).getType());
                                }else{
                                    ToastUtils.showShortToast(context, "\u5f53\u524d\u4ea7\u54c1\u8be5\u989c\u8272\u6ca1\u6709\u5e93\u5b58");
                                    dismiss();
                                }

                            }else{
                                ToastUtils.showShortToast(context, listApiResponse.getMessage());
                            }
                        }else{
                            ToastUtils.showShortToast(context, "\u83b7\u53d6\u4ed3\u5e93\u5217\u8868\u5931\u8d25");
                        }
                    }
                });

    }

    /**
     * 加载库存细节信息
     */
    private void loadStockDetail(List<ProductHouseListEntity> list,  int index, long colorId, long productId, int houseId, int type){

        // Cleared before the request goes out, so any later tap on this warehouse uses the cached
        // rows instead of requesting again, even while the reply is pending.
        list.get(index).setCanRequest(false);

        HashMap<String, Object> param = new HashMap<>();
        // companyId comes from the logged-in user's info; the other keys mirror the warehouse
        // entry being loaded.
        param.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        param.put("houseId", houseId);
        param.put("productColorId", colorId);
        param.put("productId", productId);
        param.put("houseType", type);

        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(context, param);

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

                        if(listApiResponse != null){
                            if(listApiResponse.getCode() == 200){
                                if(products.get(index).getValList() == null){
                                    products.get(index).setValList(new ArrayList<>());
                                }

                                // Adds to whatever rows the warehouse already holds;
                                // onProductItemClick empties them before it asks for a fresh load.
                                products.get(index).getValList().addAll(listApiResponse.getData());
                                // A reply for a warehouse no longer selected is kept, not shown.
                                if(!products.get(index).isSelect()){
                                    return;
                                }

                                detailAdapter = new StockItemDetailAdapter(R.layout.item_stock_select_detail, products.get(index).getValList(), productUnit, products.get(index).getType());
                                detailAdapter.bindToRecyclerView(detailRecyclerView);
                                // index is captured, so toggles reach this warehouse even after
                                // the user taps others.
                                detailAdapter.setOnItemSelectClick((position1, subPosition) -> toggleItemSelect(index, position1, subPosition));
                            }else{
                                ToastUtils.showShortToast(context, listApiResponse.getMessage());
                            }
                        }else{
                            ToastUtils.showShortToast(context, "\u83b7\u53d6\u7ec6\u7801\u5217\u8868\u51fa\u9519");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * 切换选中状态
     */
    private void toggleItemSelect(int groupPosition, int childPosition, int itemPosition){

        // Disabled items keep their state and enabled ones flip. The shown totals are not
        // recomputed here; updateSelectNum refreshes them on the next warehouse tap or
        // update_select_num event.
        if(products.get(groupPosition).getValList().get(childPosition).getItemList().get(itemPosition).isEnable()){
            products.get(groupPosition).getValList().get(childPosition).getItemList().get(itemPosition).setSelect(
                    !products.get(groupPosition).getValList().get(childPosition).getItemList().get(itemPosition).isSelect());
        }
    }

    /**
     * 更新选中数量、面值
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "update_select_num")
    private void updateSelectNum(String message){

        // Also runs on the main thread for EventBus posts tagged update_select_num. It counts only
        // items that are both selected and enabled, across every warehouse, not just the one
        // shown. The value is a decimal string summed with NumberUtils.addPlain, starting from
        // "0". For example, selected enabled items worth 12.5 and 7.5 in two warehouses give a
        // count of 2 and the addPlain sum of both.
        int selectCount = 0;
        String selectValue = "0";

        if(products != null && products.size() > 0){
            for(int i = 0; i < products.size(); i++){
                if(products.get(i).getValList() != null && products.get(i).getValList().size() > 0){

                    List<HouseValEntity> houseValList = products.get(i).getValList();

                    for(int j = 0; j < houseValList.size(); j++){
                        if(houseValList.get(j).getItemList() != null && houseValList.get(j).getItemList().size() > 0){

                            List<HouseValEntity.ItemListBean> itemList = houseValList.get(j).getItemList();

                            for(int k = 0; k < itemList.size(); k++){
                                if(itemList.get(k).isSelect() && itemList.get(k).isEnable()){
                                    selectValue = NumberUtils.addPlain(selectValue, itemList.get(k).getValue());
                                    selectCount++;
                                }

                            }
                        }
                    }
                }
            }
        }

        selectedValueText.setText(selectValue);
        selectedCountText.setText(String.valueOf(selectCount));

    }

    /**
     * 点击确定回调
     */
    private void onConfirmClick(View v){

        // Without a listener confirm does nothing and the popup stays open.
        if(confirmListener != null){
            confirmListener.onConfirm(buildSelectedProducts());

            dismiss();
        }

    }

    /**
     * 构建选中库存数据
     */
    private List<DirectBillingOrderEntity.ProductListBean> buildSelectedProducts(){
        // Empty when there are no warehouses. Otherwise it holds exactly one bean, whose item list
        // is empty if nothing is selected.
        List<DirectBillingOrderEntity.ProductListBean> productList = new ArrayList<>();

        if(products.size() > 0){

            DirectBillingOrderEntity.ProductListBean productBean = new DirectBillingOrderEntity.ProductListBean();

            if(productBean.getItemList() == null){
                productBean.setItemList(new ArrayList<>());
            }

            DirectBillingOrderEntity.ProductListBean.ItemListBean itemBean;


            for(int i = 0; i < products.size(); i++){

                List<HouseValEntity> valList = products.get(i).getValList();

                String houseName = products.get(i).getHouseName();

                if(valList != null){
                    for(int j = 0; j < valList.size(); j++){

                        List<HouseValEntity.ItemListBean> itemList = valList.get(j).getItemList();

                        // Skips value rows without an item list, as updateSelectNum does.
                        for(int k = 0; itemList != null && k < itemList.size(); k++){
                            if(itemList.get(k).isSelect() && itemList.get(k).isEnable()){
                                itemBean = new DirectBillingOrderEntity.ProductListBean.ItemListBean();
                                itemBean.setTotal(itemList.get(k).getTotal());
                                itemBean.setStockId(itemList.get(k).getStockId());
                                // For house types 0 and -1, the item's value fills value,
                                // showNumber, labelNumber and afterValue; for any other type those
                                // are "0". baseValue and stock always keep the real value.
                                itemBean.setValue(products.get(i).getType() == 0 || products.get(i).getType() == -1 ? itemList.get(k).getValue() : "0");

                                itemBean.setBaseValue(itemList.get(k).getValue());
                                itemBean.setBatchNumber(valList.get(j).getBatchNumber());
                                itemBean.setHouseId(products.get(i).getHouseId());
                                itemBean.setStock(itemList.get(k).getValue());
                                itemBean.setUnitName(valList.get(j).getUnitName());
                                itemBean.setHouseName(houseName);
                                itemBean.setShowNumber(products.get(i).getType() == 0 || products.get(i).getType() == -1 ? itemList.get(k).getValue() : "0");
                                itemBean.setLabelNumber(products.get(i).getType() == 0 || products.get(i).getType() == -1 ? itemList.get(k).getValue() : "0");
                                itemBean.setAfterValue(products.get(i).getType() == 0 || products.get(i).getType() == -1 ? itemList.get(k).getValue() : "0");
                                itemBean.setPinNumber(itemList.get(k).getPinNumber());
                                itemBean.setHouseType(products.get(i).getType());

                                productBean.getItemList().add(itemBean);

                                // unitName and houseType are overwritten by each selected item, so
                                // the bean ends with those of the last one.
                                productBean.setUnitName(valList.get(j).getUnitName());
                                // The bean's total grows by each selected item's total.
                                productBean.setTotal(productBean.getTotal() + itemList.get(k).getTotal());

                                // Number accumulates values only for types 0 and -1, and an item
                                // of another type resets it to "0". For example, items of type 0
                                // worth 10, then type 1, then type 0 worth 5 leave number as
                                // addPlain("0", "5").
                                productBean.setNumber(products.get(i).getType() == 0 || products.get(i).getType() == -1 ? NumberUtils.addPlain(productBean.getNumber(), itemList.get(k).getValue()) : "0");
                                productBean.setHouseType(products.get(i).getType());
                            }
                        }
                    }
                }
            }

            productList.add(productBean);
        }

        return productList;

    }

    /**
     * 确定回调
     */
    public interface OnConfirmListener {
        /**
         * Receives the list from buildSelectedProducts, which holds at most one bean.
         */
        void onConfirm(List<DirectBillingOrderEntity.ProductListBean> products);
    }
}
