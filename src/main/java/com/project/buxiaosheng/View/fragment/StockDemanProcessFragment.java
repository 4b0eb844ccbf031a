/*
 * Builds and submits a processing order from an editable list of demand rows. Each row holds a
 * product, a colour, a demand quantity and nested cloth entries, whose product and colour are
 * picked through SelectProductActivity and a colour popup. productIndex and clothIndex record
 * which row and cloth a pending pick belongs to, so each pick must be started before its result or
 * callback arrives. Typing in the processor field queries vendors from the server, and choosing
 * one fills the contact fields; the processing type and assignee come from a dialog and
 * SelectMemberActivity. On confirmation submitOrder validates the form, merges rows that share a
 * product id and posts them as JSON, while an event-bus "update_total" message refreshes the
 * totals.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.FormulaItemEntity;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.OutStorageSelectEntity;
import com.project.buxiaosheng.Entity.ProcessDibuEntity;
import com.project.buxiaosheng.Entity.RequestPurchaseEntity;
import com.project.buxiaosheng.Entity.StockDemandPurchasEntity;
import com.project.buxiaosheng.View.activity.setting.SelectMemberActivity;
import com.project.buxiaosheng.View.activity.setting.SelectProductActivity;
import com.project.buxiaosheng.View.adapter.StockDemandProcessAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.ColorSelectPopup;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.api.vendor.VendorApi;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.Subscriber;

public class StockDemanProcessFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_total_demand)
    TextView tvTotalDemand;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_designated)
    TextView tvDesignated;
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.et_process)
    AutoCompleteTextView etProcess;
    @BindView(R.id.ll_select_designated)
    LinearLayout llSelectDesignated;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.iv_add_product)
    ImageView ivAddProduct;
    private StockDemandProcessAdapter adapter;
    private ColorSelectPopup colorPopup;
    private OptionListDialog processTypePopup;
    /**
     * Replaced by each successful loadVendors response and read directly by VendorSuggestAdapter,
     * so a dropdown position is also an index into this list.
     */
    private List<FunVendorListEntity> vendorList = new ArrayList<>();
    /**
     * Shared by reference with the adapter, which edits rows in place; submitOrder and
     * updateDemand read those same objects, and every change is shown only after
     * notifyDataSetChanged.
     */
    private List<StockDemandPurchasEntity> demandList = new ArrayList<>();
    /**
     * Shared by reference with colorPopup; loadColors clears and refills it rather than replacing
     * it, so the popup keeps seeing the current results.
     */
    private List<FunColorListEntity> colorList = new ArrayList<>();
    /**
     * Row targeted by the next product pick, colour search or colour apply; set before the picker
     * or popup opens and read when its result returns.
     */
    private int productIndex = 0;
    /**
     * Cloth position inside the row at productIndex, set by the cloth callbacks and used together
     * with productIndex.
     */
    private int clothIndex = 0;
    /**
     * Id of the vendor picked from the suggestions; 0 means none, and submitOrder refuses to send
     * in that case.
     */
    private int factoryId = 0;
    /**
     * Assignee id returned by SelectMemberActivity; 0 means unset and blocks submission.
     */
    private int purchaserId = 0;
    /**
     * Holds the value of the chosen option, 1 to 8 from processTypes; 0 means unset, and
     * submitOrder rejects it.
     */
    private int machiningType = 0;   // 加工类型

    @BindView(R.id.ll_select_process)
    LinearLayout llSelectProcess;
    @BindView(R.id.tv_process_type)
    TextView tvProcessType;

    private List<OptionItem> processTypes = new ArrayList<>();     // 加工类型列表

    private List<FunProductListEntity> productList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stock_demand_process;
    }


    @Override
    protected void initViews() {
        // 加工类型列表初始化
        if (processTypes.size() == 0) {
            processTypes.add(new OptionItem("印花", 1));
            processTypes.add(new OptionItem("复合", 2));
            processTypes.add(new OptionItem("洗水", 3));
            processTypes.add(new OptionItem("烫金", 4));
            processTypes.add(new OptionItem("染色", 5));
            processTypes.add(new OptionItem("织布", 6));
            processTypes.add(new OptionItem("压花", 7));
            processTypes.add(new OptionItem("烧花", 8));
        }

        rvList.setLayoutManager(new LinearLayoutManager(baseActivity));
        // Lets the list scroll together with its parent container instead of handling its own
        // nested scrolling.
        rvList.setNestedScrollingEnabled(false);

        // Seeds one blank row so the form opens with an entry; rows already present survive view
        // re-creation because the list is only seeded when empty.
        if (demandList.size() == 0) {
            demandList.add(new StockDemandPurchasEntity());
        }
        // mRootView is handed to the adapter, and the same demandList reference is passed in, so
        // edits made in item views land in the rows read at submit time.
        adapter = new StockDemandProcessAdapter(R.layout.layout_demand_process_item1, demandList, mRootView);
        adapter.bindToRecyclerView(rvList);
        adapter.setOnProductSelect(this::chooseProduct);
        // Cloth picks go to SelectProductActivity with request code 2, and cloth colour picks open
        // the colour popup, both after recording the row and cloth positions.
        adapter.setOnClothProductSelect(new StockDemandProcessAdapter.OnClothProductSelectListener() {
            @Override
            public void onClothItemAction(int productPosition, int clothPosition) {
                productIndex = productPosition;
                clothIndex = clothPosition;
                Intent intent = new Intent(baseActivity, SelectProductActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 2);
            }

            @Override
            public void onClothItemSelect(int productPosition, int clothPosition) {
                productIndex = productPosition;
                clothIndex = clothPosition;
                // A cloth product id of -1 is taken to mean no product yet; otherwise colours load
                // with an empty search name, which also opens the popup on success.
                if (demandList.get(productIndex).getCloths().get(clothIndex).getProductId() != -1) {
                    loadColors(demandList.get(productIndex).getCloths().get(clothIndex).getProductId(), "");
                } else {
                    showToastOnUi("请先选择品名");
                }
            }
        });
        // Created once here and reused; each colour search refreshes it in place through
        // colorList.
        colorPopup = new ColorSelectPopup(baseActivity, colorList);
        colorPopup.setOnSearchListener(this::searchColor);
        colorPopup.setOnColorSelectListener(this::applyColor);
        etProcess.setAdapter(new VendorSuggestAdapter());
        etProcess.setOnItemClickListener(this::onVendorSelected);
        // Every edit to the processor field fires a server query; loadVendors returns at once when
        // the text is empty.
        etProcess.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                loadVendors();
            }
        });
    }

    @Override
    protected void loadData() {
        // With an empty processor field this sends no request, so vendors are only fetched once
        // text exists.
        loadVendors();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
            purchaserId = data.getIntExtra("id", 0);
            tvDesignated.setText(data.getStringExtra("name"));
        }
        if (requestCode == 2 && resultCode == 1) {
            FormulaItemEntity entity = (FormulaItemEntity) data.getSerializableExtra("entity");
            // A new cloth product invalidates the earlier choice, so the colour is reset to
            // empty/0 and the cloth's item entries are cleared.
            demandList.get(productIndex).getCloths().get(clothIndex).setProductId(entity.getProductId());
            demandList.get(productIndex).getCloths().get(clothIndex).setProductName(entity.getProductName());
            demandList.get(productIndex).getCloths().get(clothIndex).setStorageType(entity.getStorageType());
            demandList.get(productIndex).getCloths().get(clothIndex).setProductColor("");
            demandList.get(productIndex).getCloths().get(clothIndex).setProductColorId(0);
            if (demandList.get(productIndex).getCloths().get(clothIndex).getItemList() != null) {
                demandList.get(productIndex).getCloths().get(clothIndex).getItemList().clear();
            }
            adapter.notifyDataSetChanged();
        }
        if (requestCode == 3 && resultCode == 1) {
            FormulaItemEntity entity = (FormulaItemEntity) data.getSerializableExtra("entity");
            // A new row product resets the row colour to empty/0 and drops all its cloths, since
            // they were chosen for the previous product.
            demandList.get(productIndex).setProductId(entity.getProductId());
            demandList.get(productIndex).setProductName(entity.getProductName());
            demandList.get(productIndex).setColorName("");
            demandList.get(productIndex).setProductColorId(0);
            if (demandList.get(productIndex).getCloths() != null && demandList.get(productIndex).getCloths().size() > 0) {
                demandList.get(productIndex).getCloths().clear();
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Subscriber(tag = "update_total")
    private void updateDemand(String str) {
        String totalNum = "0";
        String totalDemand = "0";
        for (int i = 0; i < demandList.size(); i++) {
            totalDemand = NumberUtils.addPlain(totalDemand, demandList.get(i).getNumber());
        }

        for (int i = 0; i < demandList.size(); i++) {
            // Rows whose cloth list is null add nothing to totalNum.
            if (demandList.get(i).getCloths() != null) {
                for (int j = 0; j < demandList.get(i).getCloths().size(); j++) {
                    for (int k = 0; k < demandList.get(i).getCloths().get(j).getItemList().size(); k++) {
                        totalNum = NumberUtils.addPlain(totalNum, demandList.get(i).getCloths().get(j).getItemList().get(k).getNumber());
                    }
                }
            }
        }
        tvTotalNum.setText(String.valueOf("总数量:" + totalNum));
        tvTotalDemand.setText(String.valueOf("总需求量:" + totalDemand));
    }

    /**
     * Sends company, product and business ids, adding searchName only for a non-empty colour name;
     * on code 200 the popup list is refreshed and the popup is shown anchored to the end side of
     * the root view unless it is already showing.
     */
    private void loadColors(int productId, String colorName) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        parameters.put("productId", productId);
        if (!TextUtils.isEmpty(colorName)) {
            parameters.put("searchName", colorName);
        }
        parameters.put("businessId", UserManager.getInstance().getBusinessId(baseActivity));
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, parameters);

        ProductApiImpl api = new ProductApiImpl();
        api.getFunColorList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FunColorListEntity>>>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse<List<FunColorListEntity>> response) {
                        hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                colorList.clear();
                                colorList.addAll(response.getData());
                                colorPopup.refreshColors();
                                if (!colorPopup.isShowing()) {
                                    colorPopup.showAtGravity(mRootView, Gravity.END);
                                }
                            } else {
                                // A non-200 code shows the server's message and leaves colorList
                                // and the popup unchanged.
                                showToastOnUi(response.getMessage());
                            }

                        } else {
                            showToastOnUi("获取颜色列表失败");
                        }
                    }
                });
    }


    /**
     * Searches vendors by the processor field text with type 2; on code 200 the suggestion list is
     * rebuilt from the response and the dropdown adapter is notified.
     */
    private void loadVendors() {
        if (TextUtils.isEmpty(etProcess.getText().toString())) {
            return;
        }
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        parameters.put("type", 2);
        parameters.put("searchName", etProcess.getText().toString());

        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, parameters);

        VendorApi api = new VendorApi();
        api.getFunVendorList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FunVendorListEntity>>>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse<List<FunVendorListEntity>> response) {
                        hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Clearing before addAll makes the suggestions reflect only the
                                // latest response rather than accumulating older searches.
                                if (vendorList.size() > 0) {
                                    vendorList.clear();
                                }
                                vendorList.addAll(response.getData());
                                ((VendorSuggestAdapter) etProcess.getAdapter()).notifyDataSetChanged();
                            } else {
                                showToastOnUi(response.getMessage());
                            }
                        } else {
                            showToastOnUi("获取数据失败");
                        }
                    }
                });
    }

    @OnClick({R.id.tv_comfirm, R.id.ll_select_process, R.id.ll_select_designated, R.id.iv_add_product})
    public void onViewClicked(View view) {
        // One handler for the confirm button, processing type picker, assignee picker and add-row
        // button, switched on the clicked view id.
        switch (view.getId()) {
            case R.id.tv_comfirm:
                // Submission runs only from the dialog's confirm action, through confirmSubmit;
                // cancelling just dismisses it.
                ConfirmDialog dialog = new ConfirmDialog(baseActivity);
                dialog.setTitleText("确认填写信息是否正确？");
                dialog.setConfirmListener(this::confirmSubmit);
                dialog.setCancelListener(() -> dialog.dismiss());
                dialog.show();
                break;
            case R.id.iv_add_product:
                // Appends a blank row; totals are not recomputed here, only when an "update_total"
                // event arrives.
                demandList.add(new StockDemandPurchasEntity());
                adapter.notifyDataSetChanged();
                break;
            case R.id.ll_select_designated:
                Intent intent = new Intent(baseActivity, SelectMemberActivity.class);
                intent.putExtra("title", "选择指派人");
                intent.putExtra("type", 2);
                // Request code 1 pairs with the (1, 2) branch in onActivityResult that stores the
                // assignee id and name.
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_select_process:
                // A fresh dialog is built on every click from the same processTypes list, and its
                // selection is routed to applyProcessType.
                processTypePopup = new OptionListDialog(baseActivity, processTypes);
                processTypePopup.buildAndShow();
                processTypePopup.setOnOptionSelectedListener(this::applyProcessType);
                break;
        }
    }

    /**
     * Records the row first so the code-3 result in onActivityResult updates the right row's
     * product.
     */
    private void chooseProduct(int position) {
        productIndex = position;
        Intent intent = new Intent(baseActivity, SelectProductActivity.class);
        intent.putExtra("type", 2);
        startActivityForResult(intent, 3);
    }

    /**
     * Re-queries colours for the cloth currently targeted by productIndex and clothIndex, filtered
     * by the typed name.
     */
    private void searchColor(String colorName) {
        loadColors(demandList.get(productIndex).getCloths().get(clothIndex).getProductId(), colorName);
    }

    /**
     * Stores the chosen colour on the targeted cloth, clears its item entries because they
     * belonged to the previous colour, then closes the popup.
     */
    private void applyColor(FunColorListEntity color) {
        demandList.get(productIndex).getCloths().get(clothIndex).setProductColor(color.getName());
        demandList.get(productIndex).getCloths().get(clothIndex).setProductColorId(color.getId());
        if (demandList.get(productIndex).getCloths().get(clothIndex).getItemList() != null) {
            demandList.get(productIndex).getCloths().get(clothIndex).getItemList().clear();
        }
        adapter.notifyDataSetChanged();
        colorPopup.dismiss();
    }

    /**
     * position indexes vendorList directly; this works because the adapter and its filter expose
     * vendorList in its own order without filtering.
     */
    private void onVendorSelected(AdapterView<?> parent, View view, int position, long id) {
        etAddress.setText(vendorList.get(position).getAddress());
        tvContact.setText(vendorList.get(position).getContactName());
        etPhone.setText(vendorList.get(position).getMobile());
        factoryId = vendorList.get(position).getId();
    }

    private void confirmSubmit() {
        submitOrder();
    }

    /**
     * Checks run in a fixed order and stop at the first failure: each row's product, colour and
     * quantity, reported with a 1-based row number, then vendor, processing type and assignee.
     */
    private void submitOrder() {
        if (demandList.size() == 0) {
            showToastOnUi("请添加产品");
            return;
        } else {
            for (int i = 0; i < demandList.size(); i++) {
                if (demandList.get(i).getProductId() == 0) {
                    showToastOnUi("请选择第" + (i + 1) + "项产品");
                    return;
                } else if (demandList.get(i).getProductColorId() == 0) {
                    showToastOnUi("请选择第" + (i + 1) + "项产品颜色");
                    return;
                } else {
                    if (TextUtils.isEmpty(demandList.get(i).getNumber())) {
                        showToastOnUi("请输入第" + (i + 1) + "项产品需求量");
                        return;
                    }
                }
            }
        }

        if (factoryId == 0) {
            showToastOnUi("请输入选择加工商");
            return;
        }
        if (machiningType == 0) {
            showToastOnUi("请选择加工类型");
            return;
        }
        if (purchaserId == 0) {
            showToastOnUi("请选择指派人");
            return;
        }

        //分别处理每个产品的布料
        for (int m = 0; m < demandList.size(); m++) {
            List<OutStorageSelectEntity> clothList = new ArrayList<>();
            if (demandList.get(m).getCloths() != null) {
                for (int n = 0; n < demandList.get(m).getCloths().size(); n++) {
                    clothList.addAll(demandList.get(m).getCloths().get(n).getItemList());
                }
                demandList.get(m).setClothList(clothList);
            }
        }

        // Groups rows by product id, each row becoming an item; for example rows (A, red), (B,
        // blue) and (A, green) yield two entities, A with items red and green and B with blue,
        // ordered by first appearance.
        List<RequestPurchaseEntity> entities = new ArrayList<>();
        for (int i = 0; i < demandList.size(); i++) {
            if (entities.size() == 0) {
                RequestPurchaseEntity entity = new RequestPurchaseEntity();
                entity.setProductId(demandList.get(i).getProductId());
                List<RequestPurchaseEntity.ItemListBean> items = new ArrayList<>();
                RequestPurchaseEntity.ItemListBean item = new RequestPurchaseEntity.ItemListBean();
                item.setNumber(demandList.get(i).getNumber());
                item.setProductColorId(demandList.get(i).getProductColorId());
                item.setClothList(demandList.get(i).getClothList());
                items.add(item);
                entity.setItemList(items);
                entities.add(entity);
            } else {
                boolean isContains = false;
                int index = -1;
                // Linear scan for an entity with the same product id, stopping at the first match;
                // index stays -1 when none is found.
                for (int k = 0; k < entities.size(); k++) {
                    if (demandList.get(i).getProductId() == entities.get(k).getProductId()) {
                        isContains = true;
                        index = k;
                        break;
                    } else {
                        if (k == entities.size() - 1) {
                            if (demandList.get(i).getProductId() != entities.get(k).getProductId()) {
                                isContains = false;
                            }
                        }
                    }
                }
                // A matching entity gets one more item appended to its existing list; otherwise a
                // new entity is started for this product.
                if (isContains) {
                    RequestPurchaseEntity entity = entities.get(index);
                    List<RequestPurchaseEntity.ItemListBean> items = entity.getItemList();
                    RequestPurchaseEntity.ItemListBean item = new RequestPurchaseEntity.ItemListBean();
                    item.setNumber(demandList.get(i).getNumber());
                    item.setProductColorId(demandList.get(i).getProductColorId());
                    item.setClothList(demandList.get(i).getClothList());
                    items.add(item);
                    entity.setItemList(items);
                } else {
                    RequestPurchaseEntity entity = new RequestPurchaseEntity();
                    entity.setProductId(demandList.get(i).getProductId());
                    List<RequestPurchaseEntity.ItemListBean> items = new ArrayList<>();
                    RequestPurchaseEntity.ItemListBean item = new RequestPurchaseEntity.ItemListBean();
                    item.setNumber(demandList.get(i).getNumber());
                    item.setProductColorId(demandList.get(i).getProductColorId());
                    item.setClothList(demandList.get(i).getClothList());
                    items.add(item);
                    entity.setItemList(items);
                    entities.add(entity);
                }
            }
        }

        // productItems carries the grouped entities as a JSON string, remark is sent only when
        // non-empty, and type is always 1.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        parameters.put("factoryId", factoryId);
        parameters.put("initiatorId", UserManager.getInstance().getUserId(baseActivity));
        parameters.put("machiningType", machiningType);
        parameters.put("productItems", JsonUtils.toJson(entities));
        parameters.put("purchaserId", purchaserId);
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            parameters.put("remark", etRemark.getText().toString());
        }
        parameters.put("type", 1);

        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, parameters);
        WarehouseRepository mRepository = new WarehouseRepository();
        mRepository.addMachining(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse response) {
                        hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            // On success the hosting activity is finished, closing the whole form.
                            if (response.getCode() == 200) {
                                showToastOnUi("新增加工单成功");
                                baseActivity.finish();
                            } else {
                                showToastOnUi(response.getMessage());
                            }
                        } else {
                            showToastOnUi("新增加工单失败");
                        }
                    }
                });
    }

    /**
     * A null selection resets machiningType to 0 and shows the text "无", which makes the next
     * submit fail the processing type check.
     */
    private void applyProcessType(OptionItem item) {
        if (item != null) {
            machiningType = item.getValue();
            tvProcessType.setText(item.getText());
        } else {
            machiningType = 0;
            tvProcessType.setText("无");
        }
    }


    /**
     * Suggestion adapter backed by vendorList; getItem returns the vendor name, which
     * AutoCompleteTextView converts to text when a suggestion is picked.
     */
    private class VendorSuggestAdapter extends BaseAdapter implements Filterable {

        @Override
        public Filter getFilter() {
            return new VendorFilter();
        }

        @Override
        public int getCount() {
            return vendorList.size();
        }

        @Override
        public Object getItem(int position) {
            return vendorList.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SuggestViewHolder holder = null;
            if (convertView == null) {
                holder = new SuggestViewHolder();
                // Inflates the platform single-line item layout and caches its text view in a
                // holder stored as the tag, so recycled views skip findViewById.
                convertView = LayoutInflater.from(baseActivity).inflate(android.R.layout.simple_list_item_1, null, false);
                holder.textView = convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (SuggestViewHolder) convertView.getTag();
            }
            holder.textView.setText(vendorList.get(position).getName());
            return convertView;
        }

        // Results are filtered by the server search; the full list is always returned
        private class VendorFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.count = vendorList.size();
                results.values = vendorList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

            }
        }

        /**
         * Holds the one text view of a suggestion row for reuse.
         */
        private class SuggestViewHolder {
            public TextView textView;
        }
    }


    /**
     * Attaches an empty arguments bundle; all state is built up by user input after creation.
     */
    public static StockDemanProcessFragment newInstance() {

        Bundle args = new Bundle();

        StockDemanProcessFragment fragment = new StockDemanProcessFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
