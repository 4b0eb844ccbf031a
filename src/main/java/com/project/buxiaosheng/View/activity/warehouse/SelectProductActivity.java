/*
 * Lets the user pick a product from a warehouse's paged, searchable product list, then pick
 * colours, batches and pieces in a side popup, and returns the picks to the calling screen with
 * result code 1. initData reads the launch extras and loads page one. loadProducts fetches a page
 * from one of two endpoints, chosen by isMore, and the load-more and search handlers move pageNo
 * before reloading. Tapping a product stores its id, name, unit and price in fields and opens
 * HouseStockPopup2 over the shared colorList. The popup's confirm reads the selection flags in
 * colorList and builds one of three result shapes, chosen by isReturnOther and isMaterial.
 */
package com.project.buxiaosheng.View.activity.warehouse;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AddStockConvertEntity;
import com.project.buxiaosheng.Entity.HouseColorListEntity;
import com.project.buxiaosheng.Entity.HouseProductListEntity;
import com.project.buxiaosheng.Entity.HouseValEntity;
import com.project.buxiaosheng.Entity.MaterialExchangeEntity;
import com.project.buxiaosheng.Entity.OutProductListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.SelectHouseProductAdapter;
import com.project.buxiaosheng.View.pop.HouseStockPopup2;
import com.project.buxiaosheng.api.stock.StockApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectProductActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Backing list of the adapter; a page 1 response replaces its contents and later pages append
     * to it.
     */
    private List<HouseProductListEntity> productList = new ArrayList<>();
    private SelectHouseProductAdapter adapter;
    /**
     * Warehouse whose products are listed, from the houseId extra (0 if absent); it is sent with
     * every page request and handed to each popup.
     */
    private long houseId = 0;
    /**
     * Page of the most recent request, starting at 1; loadNextPage increments it before fetching,
     * onLoadFailed steps it back when that page fails, and a search resets it to 1.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    private String searchName = "";
    private HouseStockPopup2 popup;
    /**
     * The same list instance is passed to every HouseStockPopup2 built on a product tap, and the
     * confirm handlers read colours, batches (valList) and per-piece select and enable flags from
     * it.
     */
    private List<HouseColorListEntity> colorList = new ArrayList<>();
    private int pageOffset = 0;
    private int pageCount = 0;
    /**
     * storageType, productId, productColorId and productName are set from the tapped product or
     * the chosen colour and copied into the returned result.
     */
    private int storageType = 0;
    private long productId = 0L;
    private long productColorId = 0L;
    private String productName = "";

    /**
     * Taken from the ids extra and passed on unchanged to each popup.
     */
    private String ids;

    /**
     * Caller-supplied position, -1 if absent, sent back in the result of the stock-convert and
     * out-product paths.
     */
    private int index = -1;
    private String unitName ="";

    /**
     * When true, popup confirm builds OutProductListEntity results through submitOutProducts
     * instead of calling confirmSelection.
     */
    private boolean isReturnOther =false;
    /**
     * Shear price of the tapped product, copied onto every OutProductListEntity built in
     * submitOutProducts.
     */
    private String price = "0";

    /**
     * Entity received in the entity extra; the non-material branch of confirmSelection fills it in
     * and returns it.
     */
    private AddStockConvertEntity stockConvertEntity;

    /**
     * Switches loading to listMoreHouseProducts and adds a businessId parameter to each request.
     */
    private boolean isMore = false;

    /**
     * Makes confirmSelection return a list of MaterialExchangeEntity instead of the filled
     * stockConvertEntity.
     */
    private boolean isMaterial =false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_product;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }

    @Override
    protected void initData() {
        // All extras are read before the first load, so loadProducts and the click handlers see
        // the final flags.
        isMore = getIntent().getBooleanExtra("isMore",false);
        isMaterial = getIntent().getBooleanExtra("isMaterial",false);
        houseId = getIntent().getLongExtra("houseId", 0L);
        index = getIntent().getIntExtra("index",-1);
        ids = getIntent().getStringExtra("ids");
        stockConvertEntity = (AddStockConvertEntity) getIntent().getSerializableExtra("entity");

        isReturnOther = getIntent().getBooleanExtra("isReturnOther",false);

        // The search icon is hidden; searching runs through the IME search action on etSearch
        // instead.
        ivSearch.setVisibility(View.GONE);
        tvTitle.setText("选择品名");

        etSearch.setOnEditorActionListener((v, actionId, event) ->{
            return onSearchEditorAction(v, actionId, event);
        });

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectHouseProductAdapter(R.layout.item_select_product,productList);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.layout_empty_view);
        // Load-more goes through loadNextPage, which raises pageNo before fetching.
        adapter.setOnLoadMoreListener(() -> loadNextPage(),rvList);
        adapter.setOnItemClickListener((adapter, view, i) -> onProductClick(adapter,view,i));

        // The first load uses pageNo 1 and an empty searchName, so no searchName parameter is
        // sent.
        loadProducts();
    }

    /**
     * 确认选择并退出
     */
    private void confirmSelection() {
        // Material branch: one MaterialExchangeEntity per piece that is both selected and enabled,
        // across every colour and batch. Colours with a null valList are skipped. colorName and
        // productColorId end up as those of the last colour that had a selected piece.
        if (isMaterial){
            ArrayList<MaterialExchangeEntity> list = new ArrayList<>();
            String colorName="";
            for (int i = 0; i < colorList.size(); i++) {
                //色号下的细码列表
                List<HouseValEntity> valList = colorList.get(i).getValList();
                if (valList != null) {
                    for (int j = 0; j < valList.size(); j++) {
                        //表示一个批号，包含细码列表
                        List<HouseValEntity.ItemListBean> itemListBeans = valList.get(j).getItemList();
                        for (int k = 0; k < itemListBeans.size(); k++) {
                            if (itemListBeans.get(k).isSelect() && itemListBeans.get(k).isEnable()) {
                                colorName = colorList.get(i).getColorName();
                                productColorId = colorList.get(i).getColorId();
                                MaterialExchangeEntity materialExchangeEntity= new MaterialExchangeEntity();
                                materialExchangeEntity.setNumber(itemListBeans.get(k).getValue());
                                materialExchangeEntity.setTotal(itemListBeans.get(k).getTotal() + "");
                                materialExchangeEntity.setStockId(itemListBeans.get(k).getStockId());
                                materialExchangeEntity.setProductColor(colorList.get(i).getColorName());
                                materialExchangeEntity.setProductColorId(colorList.get(i).getColorId());
                                materialExchangeEntity.setProductName(productName);
                                materialExchangeEntity.setProductId(productId);
                                materialExchangeEntity.setHouseId(((Long)houseId).intValue());
                                materialExchangeEntity.setUnitName(valList.get(j).getUnitName());
                                materialExchangeEntity.setBatchNumber(valList.get(j).getBatchNumber());
                                list.add(materialExchangeEntity);
                            }
                        }
                    }
                }
            }
            // Example: two selected pieces in colour A and one in colour B give three entries in
            // datas, while the top-level productColor and productColorId are B's.
            if (list.size() > 0) {
                //打包数据并返回
                Intent intent = new Intent();
                intent.putExtra("datas", list);
                intent.putExtra("storageType", storageType);
                intent.putExtra("productId", productId);
                intent.putExtra("productColorId", productColorId);
                intent.putExtra("productName", productName);
                intent.putExtra("productColor", colorName);
                intent.putExtra("unitName",unitName);
                setResult(1, intent);
                exitWithConfirm();
            } else {
                showToast("请选择细码");
            }
        }else {
            for (int i = 0; i < colorList.size(); i++) {
                //色号下的细码列表
                List<HouseValEntity> valList = colorList.get(i).getValList();
                if (colorList.get(i).isSelect()) {

                    stockConvertEntity.setStorageType(storageType);
                    stockConvertEntity.setProductColor(colorList.get(i).getColorName());
                    stockConvertEntity.setProductColorId(colorList.get(i).getColorId());

                    stockConvertEntity.setProductId(productId);
                    stockConvertEntity.setProduct(productName);

                    // Makes sure stockItems is a non-null, empty list before this colour's pieces
                    // are gathered.
                    if (stockConvertEntity.getStockItems() == null) {
                        stockConvertEntity.setStockItems(new ArrayList<>());
                    } else {
                        stockConvertEntity.getStockItems().clear();
                    }

                    //已选择细码列表
                    List<AddStockConvertEntity.StockItemsBean> itemsBeans = new ArrayList<>();

                    for (int j = 0; j < valList.size(); j++) {

                        //表示一个批号，包含细码列表
                        List<HouseValEntity.ItemListBean> itemListBeans = valList.get(j).getItemList();

                        for (int k = 0; k < itemListBeans.size(); k++) {
                            if (itemListBeans.get(k).isSelect() && itemListBeans.get(k).isEnable()) {
                                AddStockConvertEntity.StockItemsBean bean = new AddStockConvertEntity.StockItemsBean();
                                bean.setNumber(itemListBeans.get(k).getValue());
                                bean.setTotal(itemListBeans.get(k).getTotal());
                                bean.setStockId(itemListBeans.get(k).getStockId());
                                bean.setMaxValue(itemListBeans.get(k).getValue());
                                //批号
                                bean.setBatchNumber(valList.get(j).getBatchNumber());
                                itemsBeans.add(bean);
                            }
                        }
                    }

                    // A selected colour with no chosen piece stops the whole method with a toast
                    // and sets no result.
                    if (itemsBeans.size() <= 0) {
                        showToast("请选择细码");
                        return;
                    }

                    stockConvertEntity.setStockItems(itemsBeans);
                }
            }

            // Reached once every selected colour has pieces. This includes the case where no
            // colour is selected at all, in which case the entity goes back holding only what the
            // caller sent.
            Intent intent = new Intent();
            intent.putExtra("entity",stockConvertEntity);
            intent.putExtra("index",index);
            setResult(1,intent);
            exitWithConfirm();
        }
    }

    /**
     * 加载产品信息
     */
    private void loadProducts() {
        // houseId, pageNo and pageSize are always sent, searchName only when non-empty, and
        // businessId only in isMore mode; RequestParamsBuilder then builds the map that goes to
        // the API.
        HashMap<String,Object> params = new HashMap<String, Object>();
        params.put("houseId",houseId);
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);
        if (!TextUtils.isEmpty(searchName)) {
            params.put("searchName", searchName);
        }

        if (isMore) {
            params.put("businessId", UserManager.getInstance().getBusinessId(this));
        }

        Map<String,Object> map = RequestParamsBuilder.getInstance().buildParams(this,params);
        // Both branches handle the response in the same way and differ only in the endpoint
        // called.
        if (!isMore){
            new StockApi().getHouseProductList(map)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<ApiResponse<List<HouseProductListEntity>>>(this) {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            // The waiting dialog is shown only for page 1; later pages rely on
                            // load-more instead.
                            if (pageNo == 1) {
                                showWaiting();
                            }
                        }

                        @Override
                        public void onNext(ApiResponse<List<HouseProductListEntity>> apiResponse) {
                            if (pageNo == 1) {
                                hideProgress();
                            }
                            super.onNext(apiResponse);
                            if (apiResponse != null){
                                if (apiResponse.getCode() == 200){
                                    // Page 1 (the first load or a new search) replaces the list,
                                    // and any other page appends to it.
                                    if (pageNo == 1) {
                                        if (productList.size() > 0) {
                                            productList.clear();
                                        }
                                    }
                                    productList.addAll(apiResponse.getData());
                                    adapter.notifyDataSetChanged();

                                    // An empty page ends load-more and a non-empty page re-arms
                                    // it. Example: with pageSize 15, a last page of 7 items still
                                    // triggers one more request, which returns 0 items and calls
                                    // loadMoreEnd.
                                    if (apiResponse.getData().size() > 0){
                                        adapter.loadMoreComplete();
                                    }else {
                                        adapter.loadMoreEnd();
                                    }

                                }else {
                                    // A non-200 code rolls the page number back before the server
                                    // message is shown.
                                    onLoadFailed();
                                    showToast(apiResponse.getMessage());
                                }

                            }else {
                                onLoadFailed();
                                showToast("获取产品列表失败");
                            }
                        }

                        // Errors roll back pageNo the same way, after the superclass's own error
                        // handling.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            onLoadFailed();
                        }
                    });
        }else {
            new StockApi().listMoreHouseProducts(map)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<ApiResponse<List<HouseProductListEntity>>>(this) {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            // Same page 1 only waiting dialog as the other branch.
                            if (pageNo == 1) {
                                showWaiting();
                            }
                        }

                        @Override
                        public void onNext(ApiResponse<List<HouseProductListEntity>> apiResponse) {
                            if (pageNo == 1) {
                                hideProgress();
                            }
                            super.onNext(apiResponse);
                            if (apiResponse != null){
                                // Same replace-or-append and load-more handling as the other
                                // branch.
                                if (apiResponse.getCode() == 200){
                                    if (pageNo == 1) {
                                        if (productList.size() > 0) {
                                            productList.clear();
                                        }
                                    }
                                    productList.addAll(apiResponse.getData());
                                    adapter.notifyDataSetChanged();

                                    if (apiResponse.getData().size() > 0){
                                        adapter.loadMoreComplete();
                                    }else {
                                        adapter.loadMoreEnd();
                                    }

                                }else {
                                    onLoadFailed();
                                    showToast(apiResponse.getMessage());
                                }

                            }else {
                                onLoadFailed();
                                showToast("获取产品列表失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            onLoadFailed();
                        }
                    });
        }

    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action reloads, from page 1 with the current text; empty text clears
        // the filter because an empty searchName is not sent. Returning false also leaves the key
        // event to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            pageNo = 1;
            searchName = etSearch.getText().toString();
            loadProducts();
        }
        return false;
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Paired with onLoadFailed, which undoes this increment when the request fails.
        pageNo++;
        loadProducts();
    }

    /**
     * 加载更多失败时回退页码
     */
    private void onLoadFailed() {
        // A failure on page 1 leaves pageNo at 1 and does not touch load-more state. Example: a
        // failing page 3 sets pageNo back to 2, so the next load-more asks for page 3 again.
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    /**
     * 产品点击事件，弹出细码选择窗口
     */
    private void onProductClick(BaseQuickAdapter adapter, View view, int i) {
        // Stores the tapped product's details in fields that the confirm handlers read later. A
        // new popup is built on every tap, but always over the same colorList instance.
        storageType = productList.get(i).getStorageType();
        productId = productList.get(i).getId();
        productName = productList.get(i).getProductName();
        unitName = productList.get(i).getUnitName();
        price = productList.get(i).getShearPrice();
        popup = new HouseStockPopup2(activityContext, colorList, productId, houseId,ids);
        popup.showAtGravity(rootView, Gravity.END);
        // Confirm in the popup goes through onPopupConfirm, which picks the result builder.
        popup.setOnComfirmListener(() -> onPopupConfirm());
    }

    /**
     * 弹窗确认回调
     */
    private void onPopupConfirm() {
        if (isReturnOther){
            submitOutProducts();
        }else {
            confirmSelection();
        }
    }

    /**
     * Builds one OutProductListEntity per batch that has at least one selected piece, each holding
     * a single BatchNumberListBean with those pieces. Colours with a null valList are skipped.
     * Unlike confirmSelection, only isSelect is checked here, not isEnable.
     */
    private void submitOutProducts(){
        ArrayList<OutProductListEntity> list = new ArrayList<>();
        for (int i = 0; i < colorList.size(); i++) {
            //色号下的细码列表
            List<HouseValEntity> valList = colorList.get(i).getValList();
            if (valList == null) {
                continue;
            }
            //表示一个批号，包含细码列表
            for (int j = 0; j < valList.size(); j++) {
                List<HouseValEntity.ItemListBean> itemListBeans = valList.get(j).getItemList();
                OutProductListEntity outProductListEntity = new OutProductListEntity();
                outProductListEntity.setProductColorName(colorList.get(i).getColorName());
                outProductListEntity.setProductColorId(colorList.get(i).getColorId());
                outProductListEntity.setProductName(productName);
                outProductListEntity.setProductId((int)productId);
                outProductListEntity.setUnitName(unitName);
                outProductListEntity.setPrice(price);
                outProductListEntity.setHouseId(houseId);
                List<OutProductListEntity.BatchNumberListBean> batchNumberList = new ArrayList<>();
                OutProductListEntity.BatchNumberListBean batchNumberListBean = new OutProductListEntity.BatchNumberListBean();
                batchNumberListBean.setUnitName(valList.get(j).getUnitName());
                batchNumberListBean.setBatchNumber(valList.get(j).getBatchNumber());
                List<OutProductListEntity.BatchNumberListBean.ItemListBean> itemList = new ArrayList<>();
                // batchNum is built up with NumberUtils.addPlain starting from the string "0",
                // while batchTotal sums the integer piece totals.
                String batchNum = "0";

                boolean isSelected = false;
                int batchTotal = 0;

                for (int k = 0; k < itemListBeans.size(); k++) {
                    if (itemListBeans.get(k).isSelect()) {
                        OutProductListEntity.BatchNumberListBean.ItemListBean itemListBean = new OutProductListEntity.BatchNumberListBean.ItemListBean();
                        // Example: three selected pieces with totals 1, 1 and 2 give batchTotal 4,
                        // which is stored on both the batch bean and the entity.
                        batchTotal += itemListBeans.get(k).getTotal();
                        batchNum = NumberUtils.addPlain(batchNum, itemListBeans.get(k).getValue());
                        itemListBean.setTotal(itemListBeans.get(k).getTotal());
                        itemListBean.setValue(itemListBeans.get(k).getValue());
                        itemListBean.setStockId(itemListBeans.get(k).getStockId());
                        itemList.add(itemListBean);
                        isSelected = true;
                    }
                }

                // A batch with no selected piece is dropped; the same itemList goes onto both the
                // batch bean and the entity.
                if (isSelected) {
                    batchNumberListBean.setItemList(itemList);
                    batchNumberListBean.setTotal(batchTotal);
                    outProductListEntity.setTotal(batchTotal);
                    batchNumberListBean.setNumber(batchNum);
                    batchNumberList.add(batchNumberListBean);
                    outProductListEntity.setBatchNumberList(batchNumberList);
                    outProductListEntity.setItemList(itemList);
                    list.add(outProductListEntity);
                }
            }
        }
        // The result carries the list and the caller's index. With nothing selected a toast is
        // shown and the screen stays open.
        if (list.size() > 0) {
            Intent intent= new Intent();
            intent.putExtra("datas", list);
            intent.putExtra("index",index);
            setResult(1,intent);
            exitWithConfirm();
        } else {
            showToast("请选择细码");
        }
    }
}
