/*
 * Builds a customer outbound bill for one order, lets the user edit it, and submits it as a new
 * bill, an edited bill, a preview or a draft. Nothing loads until getRolesList has a role list,
 * taken from the intent or fetched. checkRole then sets the permission flags and menu and starts
 * the loads: the unshipped order detail, plus a draft, an existing order, or customer info with an
 * optional distribution import. orderList holds the main bill at index 0 and an optional rebate
 * bill at index 1, and backupList holds JSON deep copies used to undo unit and value changes. Text
 * watchers write the typed amounts into both lists and call refreshArrears; each submit path
 * serializes orderList into orderDetailItems and the main bill's stock rows into orderHouseItems.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.CustomerBillingOrderInfoEntity;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.Entity.DirectBillingOutInfoEntity;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.Entity.DistributionEntity;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.Entity.OutInfoEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.RequestDirectBillOrderEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.Entity.SimpleNotOutDetailEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.distribution.DistributionListActivity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.adapter.CustomerBillingAdapter;
import com.project.buxiaosheng.View.adapter.CustomerProductAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.View.pop.BatchPriceDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog2;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.View.pop.StringListPop;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.bank.BankApi;
import com.project.buxiaosheng.model.distribution.DistributionApi;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 客户出单
 */
public class CustomerBillingActivity extends BaseActivity {
    @BindView(R.id.iv_expend)
    ImageView ivExpend;
    @BindView(R.id.ll_contact)
    View llContact;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.rv_products)
    RecyclerView rvProducts;
    @BindView(R.id.ll_number)
    LinearLayout llNumber;
    /**
     * Root view handed to CustomerBillingAdapter when it is built in initData.
     */
    @BindView(R.id.root_view)
    View mRootView;
    /**
     * Header block; initData hides it and checkRole shows it again only when the role list has the
     * "custoOrder" code.
     */
    @BindView(R.id.ll_main_content)
    View mainView;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_arrear)
    TextView tvArrear;
    @BindView(R.id.et_receivable)
    EditText etReceivable;
    @BindView(R.id.et_trim_price)
    EditText etTrimPrice;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_custom_name)
    TextView tvCustomName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * More-menu button; it becomes visible only when the role list contains "menu", so without
     * that role none of the menu actions can be reached.
     */
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * Submit button; shown only for the "makeSureButton" role, and tapping it opens a confirmation
     * dialog before updateOrder runs.
     */
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Bill type label; updateOrder and submitPreviewBill refuse to submit while its text is empty,
     * so filling it is how a bill type counts as chosen.
     */
    @BindView(R.id.tv_bill_type)
    TextView tvBillType;
    /**
     * Deposit input; its watcher copies the text into both orderList and backupList, and getDetail
     * disables it in electronic mode after filling it with the receivable amount.
     */
    @BindView(R.id.et_deposit)
    EditText etDeposit;



    /**
     * Adapter for the order images, bound to rvImgs in initData and fed from imageList.
     */
    private ShowImageAdapter imageAdapter;//展示图片
    /**
     * Image URLs that getDetail gets by splitting the detail's comma-separated imgs string;
     * imageAdapter holds this same list, so it is filled in place and then notified.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Backing list of productAdapter; it holds the first three entries of allItems when collapsed
     * and all of them when expanded, and it is cleared and refilled in place because the adapter
     * keeps this reference.
     */
    private List<SimpleNotOutDetailEntity.ItemListBean> visibleItems = new ArrayList<>();
    /**
     * Full item list from getDetail; visibleItems is always rebuilt from it, so it is the source
     * of truth for the summary panel.
     */
    private List<SimpleNotOutDetailEntity.ItemListBean> allItems = new ArrayList<>();
    private CustomerProductAdapter productAdapter;
    private CustomerBillingAdapter billingAdapter;
    /**
     * Bills being edited: index 0 is the main bill and index 1, when present, the rebate bill
     * added by addRebate. billingAdapter holds this list, so every change mutates it in place and
     * then notifies the adapter.
     */
    private List<DirectBillingOrderEntity> orderList = new ArrayList<>();
    /**
     * Deep copies parallel to orderList, made through a JSON round trip so edits to one never
     * alias the other; restoreUnitPrices, changeUnit and restoreItemValues read from it to revert
     * values and units.
     */
    private List<DirectBillingOrderEntity> backupList = new ArrayList<>();
    /**
     * Order id from the "id" extra; every request sends it as orderId, and changeUnit reverts from
     * backup only when it is 0.
     */
    private long orderId = 0L;
    /**
     * Starts true to match the three-row view getDetail builds, so the first tap on the expand
     * arrow flips it to false and shows every item.
     */
    private boolean expanded = true;
    private List<FunProductListEntity> productOptions = new ArrayList<>();
    /**
     * Selected payment account id; the receivable watcher resets it to 0 when received is 0 or
     * less, and updateOrder and submitPreviewBill require it to be non-zero when received is
     * positive.
     */
    private long bankId = 0L;
    /**
     * When this is 0, the submit paths send distributionId (chosen through the import screen) as
     * importId instead.
     */
    private long importId;//导入配货单id
    /**
     * Deposit parsed from the customer info response; it is written into etDeposit unless
     * electronic mode is on.
     */
    private double depositAmount = 0d;
    /**
     * Copy of depositAmount that getCustomerInfo writes into the main bill's deposit field.
     */
    private double savedDeposit = 0d;
    /**
     * Id returned by DistributionListActivity for request code 4; it stands in for importId when
     * that extra was 0.
     */
    private long distributionId;//配货id

    /**
     * Flips on every "batch change unit" menu tap: false means the next tap converts with
     * changeUnit, true means it reverts with restoreUnitPrices.
     */
    private boolean unitToggled = false;

    /**
     * Filled once in initData with three options whose values 0, 1 and 2 become each bill's
     * singleType through setBillType.
     */
    private List<OptionItem> billTypes = new ArrayList<>();

    /**
     * Read from the isElectronic extra; when true getCustomerInfo leaves the deposit alone and
     * getDetail fills and locks it.
     */
    private boolean electronic = false;//为真时定金取自应收金额且不可编辑

    /**
     * Customer id from the customer info, draft or update responses; it goes to the print preview,
     * the distribution list and, cast to int, the address picker.
     */
    private long customerId = 0L;
    /**
     * Set by getDetail, the draft response or the address picker. submitNewOrder and
     * submitPreviewBill send it only when non-zero, while submitOrderOperation always sends it.
     */
    private int deliveryAddressId;
    /**
     * Request code for the address picker; it stays apart from the codes 1, 2 and 4 that
     * onActivityResult also handles.
     */
    private final int addressRequestCode = 1001;
    /**
     * Read from the isXiyin extra and exposed through isXiyin().
     */
    private  boolean xiyin = false;
    /**
     * Third-party order number from the customer info response; setMenuItems offers the rebate
     * entry only while this is empty.
     */
    private String thirdPartyOrderNo;
    /**
     * Draft id from the orderDraftId extra; a value above 0 makes checkRole load the draft, adds
     * orderDraftId to requests, turns a draft save into an update, and adds "delete draft" to the
     * menu.
     */
    private int draftId = 0;
    /**
     * Permission entries whose role codes checkRole turns into flags and visibility changes.
     */
    private final List<RoleEntity> roles = new ArrayList<>();
    /**
     * Labels shown in the more-menu popup; onViewClicked matches the tapped label against these
     * same strings, so both places must use identical text.
     */
    private final List<String> menuItems = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        // Turns off the base activity's sliding behavior before the layout id is handed back.
        disableSliding();
        return R.layout.activity_customer_billing;
    }

    /**
     * Undoes a batch unit change on the main bill by replacing it with a JSON deep copy of
     * backupList[0], so later edits never reach the backup. The received amount is then taken from
     * the input field again, because the copy may hold an older value, and all totals are
     * recomputed from the restored items.
     */
    private void restoreUnitPrices() {
        orderList.set(0, JsonUtils.parseObject(JsonUtils.toJson(backupList.get(0)), DirectBillingOrderEntity.class));
        orderList.get(0).setNetreceiptsPrice(etReceivable.getText().toString());

        // Recomputes the totals: number sums each item's showNumber (displayed unit), outNumber
        // sums its raw value (stock unit), and total sums the piece counts. Example: two items
        // with showNumber 10 and 5, one piece each, at price 3 give productNumber 15, line amount
        // 45, total 2.
        String number = "0";
        String outNumber = "0";
        String receivableAmount = "0";
        int total = 0;
        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            String productNumber = "0";

            for (int j = 0; j < orderList.get(0).getProductList().get(i).getItemList().size(); j++) {

                int data = orderList.get(0).getProductList().get(i).getItemList().get(j).getTotal();
                total = total + data;
                outNumber = NumberUtils.addPlain(outNumber, orderList.get(0).getProductList().get(i).getItemList().get(j).getValue());
                productNumber = NumberUtils.addPlain(productNumber, NumberUtils.formatWithDecimals(1, orderList.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()));
                number = NumberUtils.addPlain(number, NumberUtils.formatWithDecimals(1, orderList.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()));
            }
            // A product's line amount is its summed display quantity times its unit price; the
            // line amounts add up to the bill's receivable.
            String price = NumberUtils.multiply(productNumber, orderList.get(0).getProductList().get(i).getPrice(),1);
            receivableAmount = NumberUtils.addPlain(receivableAmount, price);
            orderList.get(0).getProductList().get(i).setNumber(productNumber);
        }

        orderList.get(0).setTotal(total);
        orderList.get(0).setSettleNumber(number);
        // settleNumber and labelNumber both take the display-unit sum, while outNumber keeps the
        // stock-unit sum sent to the warehouse.
        orderList.get(0).setLabelNumber(number);
        orderList.get(0).setOutNumber(outNumber);
        orderList.get(0).setReceivablePrice(NumberUtils.formatWithDecimals(1, receivableAmount));

        // The receivable just changed, so arrears must be recomputed before the adapter redraws
        // the bill.
        refreshArrears();
        billingAdapter.notifyDataSetChanged();
    }

    /**
     * Saves the current bills as a draft, which both leave-page dialogs do on "save and leave".
     * Unlike the other submit paths it checks neither bill type nor stock rows. It updates the
     * draft when draftId is set and creates a new one otherwise.
     */
    private void submitOrderOperation() {
        Map<String, Object> map = new HashMap<>();
        // updateType is 1 when the screen was opened to edit an existing order and 0 otherwise.
        map.put("updateType", getIntent().getBooleanExtra("isUpdate", false) ? 1 : 0);//修改传1不修改传0
        map.put("orderId", orderId);
        // importId is sent only for new bills; it falls back to distributionId when no importId
        // came with the intent.
        if (!getIntent().getBooleanExtra("isUpdate", false)) {
            if (importId == 0) {
                map.put("importId", distributionId);
            } else {
                map.put("importId", importId);
            }
        }
        //收货地址
        map.put("deliveryAddressId", deliveryAddressId);

        // Before serializing, the rebate bill gets the main bill's trim, account, remark and bill
        // type, because the screen edits those fields only through the main bill.
        if (orderList.size() == 2) {
            orderList.get(1).setTrimPrice(orderList.get(0).getTrimPrice());
            orderList.get(1).setBankId(orderList.get(0).getBankId());
            orderList.get(1).setRemark(orderList.get(0).getRemark());
            orderList.get(1).setSingleType(orderList.get(0).getSingleType());
        }
        List<RequestDirectBillOrderEntity> orders = new ArrayList<>();

        for (int i = 0; i < orderList.size(); i++) {
            RequestDirectBillOrderEntity directBillOrderEntity = new RequestDirectBillOrderEntity();
            directBillOrderEntity.setArrearsPrice(orderList.get(i).getArrearsPrice());
            directBillOrderEntity.setLabelNumber(orderList.get(i).getLabelNumber());
            directBillOrderEntity.setNetreceiptsPrice(orderList.get(i).getNetreceiptsPrice());
            // An account is sent only when money was actually received; with received 0 or less
            // the request carries bankId 0 even if one was picked earlier.
            if (NumberUtils.toDouble(directBillOrderEntity.getNetreceiptsPrice()) > 0) {
                directBillOrderEntity.setBankId(orderList.get(i).getBankId());
            } else {
                directBillOrderEntity.setBankId(0);
            }
            directBillOrderEntity.setImgs("");
            directBillOrderEntity.setOutNumber(orderList.get(i).getOutNumber());
            directBillOrderEntity.setReceivablePrice(orderList.get(i).getReceivablePrice());
            directBillOrderEntity.setRemark(orderList.get(i).getRemark());
            directBillOrderEntity.setSettleNumber(orderList.get(i).getSettleNumber());
            directBillOrderEntity.setSingleType(orderList.get(i).getSingleType());
            directBillOrderEntity.setTrimPrice(orderList.get(i).getTrimPrice());
            directBillOrderEntity.setType(orderList.get(i).getType());
            directBillOrderEntity.setTotal(orderList.get(i).getTotal());//设置合计件数
            // The deposit is read through getDeposi and sent as depositPrice.
            directBillOrderEntity.setDepositPrice(orderList.get(i).getDeposi());
            List<RequestDirectBillOrderEntity.ProductListBean> productListBeans = new ArrayList<>();
            for (int j = 0; j < orderList.get(i).getProductList().size(); j++) {
                RequestDirectBillOrderEntity.ProductListBean balanceProduct = new RequestDirectBillOrderEntity.ProductListBean();

                balanceProduct.setPrice(orderList.get(i).getProductList().get(j).getPrice());
                balanceProduct.setProductColorId(orderList.get(i).getProductList().get(j).getProductColorId());
                balanceProduct.setProductId(orderList.get(i).getProductList().get(j).getProductId());
                balanceProduct.setTotal(orderList.get(i).getProductList().get(j).getTotal());
                balanceProduct.setUnitName(orderList.get(i).getProductList().get(j).getUnitName());
                List<RequestDirectBillOrderEntity.ProductListBean.ItemListBean> itemListBeans = new ArrayList<>();
                // The request's per-product quantity and piece total are recomputed from the
                // items: each item value is the formatted showNumber, so the display unit is what
                // is sent, and the total set from the product just above is overwritten by the
                // item sum.
                String number = "0";

                int total = 0;
                for (int k = 0; k < orderList.get(i).getProductList().get(j).getItemList().size(); k++) {
                    RequestDirectBillOrderEntity.ProductListBean.ItemListBean itemListBean = new RequestDirectBillOrderEntity.ProductListBean.ItemListBean();
                    itemListBean.setTotal(orderList.get(i).getProductList().get(j).getItemList().get(k).getTotal());
                    itemListBean.setValue(NumberUtils.formatWithDecimals(1, orderList.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    itemListBean.setBatchNumber(orderList.get(i).getProductList().get(j).getItemList().get(k).getBatchNumber());
                    itemListBean.setStockId(orderList.get(i).getProductList().get(j).getItemList().get(k).getStockId());
                    number = NumberUtils.addPlain(number, NumberUtils.formatWithDecimals(1, itemListBean.getValue()));
                    total = total + orderList.get(i).getProductList().get(j).getItemList().get(k).getTotal();
                    itemListBeans.add(itemListBean);
                }
                balanceProduct.setTotal(total);
                balanceProduct.setNumber(number);
                balanceProduct.setItemList(itemListBeans);
                productListBeans.add(balanceProduct);
            }
            directBillOrderEntity.setProductList(productListBeans);
            orders.add(directBillOrderEntity);
        }
        map.put("orderDetailItems", JsonUtils.toJson(orders));
        // orderHouseItems lists one entry per stock item of the main bill only; number is the raw
        // stock-unit value, while labelNumber carries the converted quantity.
        List<DirectBillingOutInfoEntity> directBillingOutInfoEntities = new ArrayList<>();

        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            for (int j = 0; j < orderList.get(0).getProductList().get(i).getItemList().size(); j++) {
                DirectBillingOutInfoEntity directBillingOutInfoEntity = new DirectBillingOutInfoEntity();
                directBillingOutInfoEntity.setProductId(orderList.get(0).getProductList().get(i).getProductId());
                directBillingOutInfoEntity.setProductColorId(orderList.get(0).getProductList().get(i).getProductColorId());
                directBillingOutInfoEntity.setPrice(orderList.get(0).getProductList().get(i).getPrice());
                directBillingOutInfoEntity.setHouseId(orderList.get(0).getProductList().get(i).getItemList().get(j).getHouseId());
                directBillingOutInfoEntity.setStockId(orderList.get(0).getProductList().get(i).getItemList().get(j).getStockId());
                directBillingOutInfoEntity.setNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getValue());
                directBillingOutInfoEntity.setTotal(orderList.get(0).getProductList().get(i).getItemList().get(j).getTotal());
                directBillingOutInfoEntity.setUnitName(orderList.get(0).getProductList().get(i).getUnitName());
                directBillingOutInfoEntity.setLabelNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                directBillingOutInfoEntity.setBatchNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getBatchNumber());
                directBillingOutInfoEntities.add(directBillingOutInfoEntity);
            }
        }
        map.put("orderHouseItems", JsonUtils.toJson(directBillingOutInfoEntities));
        // A draft opened from the draft list is updated in place with its id; otherwise a new
        // draft is saved.
        if (draftId > 0) {
            //从草稿入口进入
            map.put("orderDraftId", draftId);
            Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(activityContext, map);

            compositeDisposable.add(new OrderApiImpl().updateCustomerBillingDraft(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<ApiResponse>(this) {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    // The server message is shown whatever the code; only a 200 marks the result
                    // OK and leaves the page.
                    showToast(apiResponse.getMessage());
                    if (apiResponse.getCode() == 200) {
                        setResult(RESULT_OK);
                        exitWithConfirm();
                    }
                }
            }, new ErrorConsumer(this)));
        } else {
            Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(activityContext, map);

            compositeDisposable.add(new OrderApiImpl().saveCustomerBillingDraft(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<ApiResponse>(this) {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    showToast(apiResponse.getMessage());
                    if (apiResponse.getCode() == 200) {
                        setResult(RESULT_OK);
                        exitWithConfirm();
                    }
                }
            }, new ErrorConsumer(this)));
        }
    }

    /**
     * Opens the batch price dialog; the entered price goes to setBatchPrice.
     */
    private void changeUnitPrice() {
        BatchPriceDialog batchPriceDialog = new BatchPriceDialog(this);
        batchPriceDialog.setOnPriceListener(this::setBatchPrice);
        batchPriceDialog.show();
    }

    /**
     * Toggles each stock item of the main bill between its original unit and a converted one, then
     * recomputes the totals. It first checks that every product has a product, a color and stock
     * items, and stops with a toast at the first one that doesn't, before anything is changed.
     */
    private void changeUnit() {
        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            if (orderList.get(0).getProductList().get(i).getProductId() == 0) {
                showToast("请先选择产品");
                return;
            }
            if (orderList.get(0).getProductList().get(i).getProductColorId() == 0) {
                showToast("请选择产品颜色");
                return;
            }
            if (orderList.get(0).getProductList().get(i).getItemList() == null || orderList.get(0).getProductList().get(i).getItemList().size() == 0) {
                showToast("请选择产品库存");
                return;
            }
        }
        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            // unitBefore is the product's original unit from the server or the distribution
            // import. An item whose unit equals it is converted away; an item already in another
            // unit is converted back.
            String unitBefore = orderList.get(0).getProductList().get(i).getUnitBefore();
            for (int j = 0; j < orderList.get(0).getProductList().get(i).getItemList().size(); j++) {
                // Meters to yards with factor 1.0936: labelNumber and showNumber become value ×
                // 1.0936, so 100 meters shows 109.36, while value keeps the stock quantity.
                if (orderList.get(0).getProductList().get(i).getItemList().get(j).getUnitName().equals("米")) {
                    if (unitBefore.equals("米")) {
                        orderList.get(0).getProductList().get(i).setUnitName("码");
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setUnitName("码");
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setValueNum(String.valueOf(1.0936));
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setLabelNumber(NumberUtils.multiplyPlain(orderList.get(0).getProductList().get(i).getItemList().get(j).getValue(), String.valueOf(1.0936)));
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setShowNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setConversion(true);
                    } else {
                        // For a new bill (orderId 0) the product is restored whole from
                        // backupList[0] by deep copy, and the item loop ends because that copy
                        // already holds every item of the product.
                        if(orderId==0){
                            String productJson = JsonUtils.toJson(backupList.get(0).getProductList().get(i));
                            orderList.get(0).getProductList().set(i, JsonUtils.parseObject(productJson, DirectBillingOrderEntity.ProductListBean.class));
                            break;
                        }else {
                            // For an existing order no backup copy is used; the unit is set back
                            // from unitBefore and labelNumber and showNumber are reset to the raw
                            // value.
                            if (unitBefore.equals("码")) {
                                orderList.get(0).getProductList().get(i).setUnitName("码");
                                orderList.get(0).getProductList().get(i).getItemList().get(j).setUnitName("米");
                                orderList.get(0).getProductList().get(i).getItemList().get(j).setValueNum(String.valueOf(0.9144));

                            } else if (unitBefore.equals("公斤")) {
                                orderList.get(0).getProductList().get(i).setUnitName("公斤");
                                orderList.get(0).getProductList().get(i).getItemList().get(j).setUnitName("公斤");
                                orderList.get(0).getProductList().get(i).getItemList().get(j).setValueNum(orderList.get(0).getProductList().get(i).getRateValue());
                            }
                            orderList.get(0).getProductList().get(i).getItemList().get(j).setConversion(false);
                            orderList.get(0).getProductList().get(i).getItemList().get(j).setLabelNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getValue());
                            orderList.get(0).getProductList().get(i).getItemList().get(j).setShowNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());

                        }

                    }
                } else if (orderList.get(0).getProductList().get(i).getItemList().get(j).getUnitName().equals("码")) {
                    // Yards to meters with factor 0.9144, so 100 yards shows 91.44.
                    if (unitBefore.equals("码")) {
                        orderList.get(0).getProductList().get(i).setUnitName("米");
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setUnitName("米");
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setValueNum(String.valueOf(0.9144));
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setLabelNumber(NumberUtils.multiplyPlain(orderList.get(0).getProductList().get(i).getItemList().get(j).getValue(), String.valueOf(0.9144)));
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setShowNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setConversion(true);
                    } else {
                        if(orderId==0){
                            String productJson = JsonUtils.toJson(backupList.get(0).getProductList().get(i));
                            orderList.get(0).getProductList().set(i, JsonUtils.parseObject(productJson, DirectBillingOrderEntity.ProductListBean.class));
                            break;
                        }else {
                            if (unitBefore.equals("米")) {
                                orderList.get(0).getProductList().get(i).setUnitName("米");
                                orderList.get(0).getProductList().get(i).getItemList().get(j).setUnitName("米");
                                orderList.get(0).getProductList().get(i).getItemList().get(j).setValueNum(String.valueOf(1.0936));

                            } else if (unitBefore.equals("公斤")) {
                                orderList.get(0).getProductList().get(i).setUnitName("公斤");
                                orderList.get(0).getProductList().get(i).getItemList().get(j).setUnitName("公斤");
                                orderList.get(0).getProductList().get(i).getItemList().get(j).setValueNum(orderList.get(0).getProductList().get(i).getRateValue());
                            }
                            orderList.get(0).getProductList().get(i).getItemList().get(j).setLabelNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getValue());
                            orderList.get(0).getProductList().get(i).getItemList().get(j).setShowNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                            orderList.get(0).getProductList().get(i).getItemList().get(j).setConversion(false);
                        }
                    }
                }
                else if (orderList.get(0).getProductList().get(i).getItemList().get(j).getUnitName().equals("公斤")) {
                    // Kilograms convert with the product's own rate: rateType 1 relabels as meters
                    // and rateType 2 as yards, and any other rateType keeps the unit name but
                    // still scales by rateValue. Example: 20 kg at rateValue 3.5 shows 70.
                    if (unitBefore.equals("公斤")) {
                        if (orderList.get(0).getProductList().get(i).getRateType() == 1) {
                            //要将"公斤"变成->米     公式是value*rate
                            orderList.get(0).getProductList().get(i).getItemList().get(j).setUnitName("米");
                            orderList.get(0).getProductList().get(i).setUnitName("米");


                        } else if (orderList.get(0).getProductList().get(i).getRateType() == 2) {
                            //要将"公斤"变成->码     公式是value*rate
                            orderList.get(0).getProductList().get(i).getItemList().get(j).setUnitName("码");
                            orderList.get(0).getProductList().get(i).setUnitName("码");

                        }
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setValueNum(orderList.get(0).getProductList().get(i).getRateValue());
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setLabelNumber(NumberUtils.multiplyPlain(orderList.get(0).getProductList().get(i).getItemList().get(j).getValue(), orderList.get(0).getProductList().get(i).getRateValue()));
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setShowNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setConversion(true);
                    } else {
                        // Switching back to kilograms for an existing order sets labelNumber and
                        // showNumber to the raw value again and clears the conversion flag.
                        if(orderId==0){
                            String productJson = JsonUtils.toJson(backupList.get(0).getProductList().get(i));
                            orderList.get(0).getProductList().set(i, JsonUtils.parseObject(productJson, DirectBillingOrderEntity.ProductListBean.class));
                            break;
                        }else {
                            orderList.get(0).getProductList().get(i).getItemList().get(j).setUnitName("公斤");
                            orderList.get(0).getProductList().get(i).setUnitName("公斤");
                            orderList.get(0).getProductList().get(i).getItemList().get(j).setValueNum(orderList.get(0).getProductList().get(i).getRateValue());
                            orderList.get(0).getProductList().get(i).getItemList().get(j).setLabelNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getValue());
                            orderList.get(0).getProductList().get(i).getItemList().get(j).setShowNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                            orderList.get(0).getProductList().get(i).getItemList().get(j).setConversion(false);
                        }
                    }


                }
            }
        }

        //重新计算合计
        String number = "0";
        // The same total recomputation as in restoreUnitPrices, now over the converted showNumber
        // values, so the receivable follows the displayed unit.
        String outNumber = "0";
        String receivableAmount = "0";
        int total = 0;
        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            String productNumber = "0";
            for (int j = 0; j < orderList.get(0).getProductList().get(i).getItemList().size(); j++) {

                int data = orderList.get(0).getProductList().get(i).getItemList().get(j).getTotal();
                total = total + data;
                outNumber = NumberUtils.addPlain(outNumber, orderList.get(0).getProductList().get(i).getItemList().get(j).getValue());
                productNumber = NumberUtils.addPlain(productNumber, NumberUtils.formatWithDecimals(1,orderList.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()));
                number = NumberUtils.addPlain(number, NumberUtils.formatWithDecimals(1,orderList.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()));
            }
            String price = NumberUtils.multiply(productNumber, orderList.get(0).getProductList().get(i).getPrice(),1);
            receivableAmount = NumberUtils.addPlain(receivableAmount, price);
            orderList.get(0).getProductList().get(i).setNumber(productNumber);
        }
        orderList.get(0).setTotal(total);
        orderList.get(0).setSettleNumber(number);
        orderList.get(0).setLabelNumber(number);
        orderList.get(0).setOutNumber(outNumber);
        orderList.get(0).setReceivablePrice(NumberUtils.formatWithDecimals(1, receivableAmount));

        refreshArrears();
        billingAdapter.notifyDataSetChanged();
    }

    /**
     * 检查当前用户的角色权限 显示出指定的模块
     */
    private void checkRole() {
        // Turns each known role code into a permission flag or a view's visibility; codes not
        // listed are ignored. The flags must be set before setMenuItems runs, which is why the
        // loads follow the loop.
        for (int i = 0; i < roles.size(); i++) {
            switch (roles.get(i).getRoleCode()) {
                case "previewOrder":
                    canPreview = true;
                    break;
                case "addProduct":
                    canAddProduct = true;
                    break;
                case "addFalseOrder":
                    canAddRebate = true;
                    break;
                case "menu":
                    ivMore.setVisibility(View.VISIBLE);
                    break;
                case "importInvoice":
                    canImport = true;
                    break;
                case "batchAlterPrice":
                    canBatchPrice = true;
                    break;
                case "chooseShipAddress":
                    canChooseAddress = true;
                    break;
                case "batchAlterUnit":
                    canBatchUnit = true;
                    break;
                case "custoOrder":
                    mainView.setVisibility(View.VISIBLE);
                    break;
                case "makeSureButton":
                    tvNext.setVisibility(View.VISIBLE);
                    break;
            }
        }
        setMenuItems();
        getDetail();
        // Chooses the loading path: a draft, an existing order being edited, or a new bill that
        // loads customer info and, when an importId was passed, the distribution to import.
        if (draftId > 0) {
            getDraftDetail();
        } else {
            if (getIntent().getBooleanExtra("isUpdate", false)) {
                getUpdateDetail();
            } else {
                getCustomerInfo();
                if (importId != 0) {
                    getImportDetail();
                }
            }
        }
    }

    /**
     * 权限控制相关
     */
    private boolean canImport = false;
    private boolean canBatchUnit = false;
    private boolean canBatchPrice = false;
    private boolean canPreview = false;
    private boolean canChooseAddress = false;
    private boolean canAddRebate = false;
    private boolean canAddProduct = false;
    //权限控制相关 end



    /**
     * 添加回扣单
     */
    private void addRebate() {
        // Adds a rebate bill of type 1 as a deep copy of the current main bill, with a second
        // separate copy in backupList. Only one rebate bill may exist, so a second attempt just
        // shows a toast.
        if (orderList.size() == 2) {
            showToast("已存在回扣单");
            return;
        }
        DirectBillingOrderEntity info = JsonUtils.parseObject(JsonUtils.toJson(orderList.get(0)), DirectBillingOrderEntity.class);
        info.setType(1);
        DirectBillingOrderEntity backInfo = JsonUtils.parseObject(JsonUtils.toJson(orderList.get(0)), DirectBillingOrderEntity.class);
        backInfo.setType(1);
        orderList.add(info);
        backupList.add(backInfo);
        billingAdapter.notifyDataSetChanged();
    }

    /**
     * Submits changes to an existing order. Every bill must have a bill type chosen (a singleType
     * of -1 counts as unchosen), and the main bill must yield at least one stock row. On success
     * it opens the print preview with the returned order number and leaves.
     */
    private void submitUpdatedOrder() {

        for (int i=0;i<orderList.size();i++){
            if (orderList.get(i).getSingleType()==-1){
                showToast("请选择出货类型");
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        // importId falls back to distributionId, and orderDraftId is added only when a draft was
        // loaded; this path sends no deliveryAddressId.
        if (importId == 0) {
            map.put("importId", distributionId);
        } else {
            map.put("importId", importId);
        }
        if (draftId > 0) {
            map.put("orderDraftId", draftId);
        }
        // As in the draft save, shared fields are copied from the main bill to the rebate bill
        // before serializing.
        if (orderList.size() == 2) {
            orderList.get(1).setTrimPrice(orderList.get(0).getTrimPrice());
            orderList.get(1).setBankId(orderList.get(0).getBankId());
            orderList.get(1).setRemark(orderList.get(0).getRemark());
            orderList.get(1).setSingleType(orderList.get(0).getSingleType());
        }
        List<RequestDirectBillOrderEntity> orders = new ArrayList<>();

        for (int i = 0; i < orderList.size(); i++) {
            RequestDirectBillOrderEntity directBillOrderEntity = new RequestDirectBillOrderEntity();
            directBillOrderEntity.setArrearsPrice(orderList.get(i).getArrearsPrice());
            directBillOrderEntity.setLabelNumber(orderList.get(i).getLabelNumber());
            directBillOrderEntity.setNetreceiptsPrice(orderList.get(i).getNetreceiptsPrice());
            if (NumberUtils.toDouble(directBillOrderEntity.getNetreceiptsPrice()) > 0) {
                directBillOrderEntity.setBankId(orderList.get(i).getBankId());
            } else {
                directBillOrderEntity.setBankId(0);
            }
            directBillOrderEntity.setImgs("");
            directBillOrderEntity.setOutNumber(orderList.get(i).getOutNumber());
            directBillOrderEntity.setReceivablePrice(orderList.get(i).getReceivablePrice());
            directBillOrderEntity.setRemark(orderList.get(i).getRemark());
            directBillOrderEntity.setSettleNumber(orderList.get(i).getSettleNumber());
            directBillOrderEntity.setSingleType(orderList.get(i).getSingleType());
            directBillOrderEntity.setTrimPrice(orderList.get(i).getTrimPrice());
            directBillOrderEntity.setType(orderList.get(i).getType());
            directBillOrderEntity.setTotal(orderList.get(i).getTotal());//设置合计件数
            directBillOrderEntity.setDepositPrice(orderList.get(i).getDeposi());
            List<RequestDirectBillOrderEntity.ProductListBean> productListBeans = new ArrayList<>();
            for (int j = 0; j < orderList.get(i).getProductList().size(); j++) {
                RequestDirectBillOrderEntity.ProductListBean balanceProduct = new RequestDirectBillOrderEntity.ProductListBean();

                balanceProduct.setPrice(orderList.get(i).getProductList().get(j).getPrice());
                balanceProduct.setProductColorId(orderList.get(i).getProductList().get(j).getProductColorId());
                balanceProduct.setProductId(orderList.get(i).getProductList().get(j).getProductId());
                balanceProduct.setTotal(orderList.get(i).getProductList().get(j).getTotal());
                balanceProduct.setUnitName(orderList.get(i).getProductList().get(j).getUnitName());
                List<RequestDirectBillOrderEntity.ProductListBean.ItemListBean> itemListBeans = new ArrayList<>();
                String number = "0";

                int total = 0;
                // Items are rebuilt with the formatted showNumber as value and a product total
                // equal to the sum of its items' piece counts.
                for (int k = 0; k < orderList.get(i).getProductList().get(j).getItemList().size(); k++) {
                    RequestDirectBillOrderEntity.ProductListBean.ItemListBean itemListBean = new RequestDirectBillOrderEntity.ProductListBean.ItemListBean();
                    itemListBean.setTotal(orderList.get(i).getProductList().get(j).getItemList().get(k).getTotal());
                    itemListBean.setValue(NumberUtils.formatWithDecimals(1, orderList.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    itemListBean.setBatchNumber(orderList.get(i).getProductList().get(j).getItemList().get(k).getBatchNumber());
                    itemListBean.setStockId(orderList.get(i).getProductList().get(j).getItemList().get(k).getStockId());
                    number = NumberUtils.addPlain(number, NumberUtils.formatWithDecimals(1, itemListBean.getValue()));
                    total = total + orderList.get(i).getProductList().get(j).getItemList().get(k).getTotal();
                    itemListBeans.add(itemListBean);
                }
                balanceProduct.setTotal(total);
                balanceProduct.setNumber(number);
                balanceProduct.setItemList(itemListBeans);
                productListBeans.add(balanceProduct);
            }
            directBillOrderEntity.setProductList(productListBeans);
            orders.add(directBillOrderEntity);
        }
        map.put("orderDetailItems", JsonUtils.toJson(orders));
        List<DirectBillingOutInfoEntity> directBillingOutInfoEntities = new ArrayList<>();

        // Stock rows come from the main bill only; each item gives one row with its raw value and
        // its converted labelNumber.
        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            for (int j = 0; j < orderList.get(0).getProductList().get(i).getItemList().size(); j++) {
                DirectBillingOutInfoEntity directBillingOutInfoEntity = new DirectBillingOutInfoEntity();
                directBillingOutInfoEntity.setProductId(orderList.get(0).getProductList().get(i).getProductId());
                directBillingOutInfoEntity.setProductColorId(orderList.get(0).getProductList().get(i).getProductColorId());
                directBillingOutInfoEntity.setPrice(orderList.get(0).getProductList().get(i).getPrice());
                directBillingOutInfoEntity.setHouseId(orderList.get(0).getProductList().get(i).getItemList().get(j).getHouseId());
                directBillingOutInfoEntity.setStockId(orderList.get(0).getProductList().get(i).getItemList().get(j).getStockId());
                directBillingOutInfoEntity.setNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getValue());
                directBillingOutInfoEntity.setTotal(orderList.get(0).getProductList().get(i).getItemList().get(j).getTotal());
                directBillingOutInfoEntity.setUnitName(orderList.get(0).getProductList().get(i).getUnitName());
                directBillingOutInfoEntity.setLabelNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                directBillingOutInfoEntity.setBatchNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getBatchNumber());
                directBillingOutInfoEntities.add(directBillingOutInfoEntity);
            }
        }

        // A main bill without any stock item cannot be submitted.
        if (directBillingOutInfoEntities.size() == 0) {
            showToast("出库信息有误");
            return;
        }
        map.put("orderHouseItems", JsonUtils.toJson(directBillingOutInfoEntities));
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(activityContext, map);

        // The waiting dialog opens on subscribe and closes on completion.
        compositeDisposable.add(new OrderApiImpl().updateSimpleOrder(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(this::showCreateLoading).doOnComplete(() -> {
            hideProgress();
        }).subscribe(new ResponseObserver<ApiResponse<String>>(this) {
            @Override
            public void onSuccess(ApiResponse<String> stringApiResponse) {
                if (stringApiResponse.getCode() == 200) {
                    // The base-class unsaved-changes flag is cleared before opening the print
                    // preview with orderType 4 and leaving this page.
                    hasUnsavedChanges = false;
                    showToast("开单成功");
                    setResult(RESULT_OK);
                    Intent intent = new Intent(activityContext, PrintPerviewActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("orderNo", stringApiResponse.getData());
                    intent.putExtra("orderType", 4);
                    intent.putExtra("customerId", customerId);
                    startPage(intent);
                    exitWithConfirm();
                } else {
                    showToast(stringApiResponse.getMessage());
                }
            }
        }, new ErrorConsumer(this)));
    }

    /**
     * Submits a new bill through the warehouse repository. The payload matches submitUpdatedOrder,
     * plus deliveryAddressId when one is set. The bill type check and the empty stock check run
     * after the payload is built but before the network call.
     */
    private void submitNewOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        if (importId == 0) {
            map.put("importId", distributionId);
        } else {
            map.put("importId", importId);
        }
        if (draftId > 0) {
            map.put("orderDraftId", draftId);
        }
        //收货地址不等于0时候 就传递
        if (deliveryAddressId!=0){
            map.put("deliveryAddressId", deliveryAddressId);
        }
        if (orderList.size() == 2) {
            orderList.get(1).setTrimPrice(orderList.get(0).getTrimPrice());
            orderList.get(1).setBankId(orderList.get(0).getBankId());
            orderList.get(1).setRemark(orderList.get(0).getRemark());
            orderList.get(1).setSingleType(orderList.get(0).getSingleType());
        }
        List<RequestDirectBillOrderEntity> orders = new ArrayList<>();

        for (int i = 0; i < orderList.size(); i++) {
            RequestDirectBillOrderEntity directBillOrderEntity = new RequestDirectBillOrderEntity();
            directBillOrderEntity.setArrearsPrice(orderList.get(i).getArrearsPrice());
            directBillOrderEntity.setLabelNumber(orderList.get(i).getLabelNumber());
            directBillOrderEntity.setNetreceiptsPrice(orderList.get(i).getNetreceiptsPrice());
            if (NumberUtils.toDouble(directBillOrderEntity.getNetreceiptsPrice()) > 0) {
                directBillOrderEntity.setBankId(orderList.get(i).getBankId());
            } else {
                directBillOrderEntity.setBankId(0);
            }
            directBillOrderEntity.setImgs("");
            directBillOrderEntity.setOutNumber(orderList.get(i).getOutNumber());
            directBillOrderEntity.setReceivablePrice(orderList.get(i).getReceivablePrice());
            directBillOrderEntity.setRemark(orderList.get(i).getRemark());
            directBillOrderEntity.setSettleNumber(orderList.get(i).getSettleNumber());
            directBillOrderEntity.setSingleType(orderList.get(i).getSingleType());
            directBillOrderEntity.setTrimPrice(orderList.get(i).getTrimPrice());
            directBillOrderEntity.setType(orderList.get(i).getType());
            directBillOrderEntity.setTotal(orderList.get(i).getTotal());//设置合计件数
            directBillOrderEntity.setDepositPrice(orderList.get(i).getDeposi());
            List<RequestDirectBillOrderEntity.ProductListBean> productListBeans = new ArrayList<>();
            for (int j = 0; j < orderList.get(i).getProductList().size(); j++) {
                RequestDirectBillOrderEntity.ProductListBean balanceProduct = new RequestDirectBillOrderEntity.ProductListBean();

                balanceProduct.setPrice(orderList.get(i).getProductList().get(j).getPrice());
                balanceProduct.setProductColorId(orderList.get(i).getProductList().get(j).getProductColorId());
                balanceProduct.setProductId(orderList.get(i).getProductList().get(j).getProductId());
                balanceProduct.setTotal(orderList.get(i).getProductList().get(j).getTotal());
                balanceProduct.setUnitName(orderList.get(i).getProductList().get(j).getUnitName());
                List<RequestDirectBillOrderEntity.ProductListBean.ItemListBean> itemListBeans = new ArrayList<>();
                String number = "0";

                int total = 0;
                for (int k = 0; k < orderList.get(i).getProductList().get(j).getItemList().size(); k++) {
                    RequestDirectBillOrderEntity.ProductListBean.ItemListBean itemListBean = new RequestDirectBillOrderEntity.ProductListBean.ItemListBean();
                    itemListBean.setTotal(orderList.get(i).getProductList().get(j).getItemList().get(k).getTotal());
                    itemListBean.setValue(NumberUtils.formatWithDecimals(1, orderList.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    itemListBean.setBatchNumber(orderList.get(i).getProductList().get(j).getItemList().get(k).getBatchNumber());
                    itemListBean.setStockId(orderList.get(i).getProductList().get(j).getItemList().get(k).getStockId());
                    number = NumberUtils.addPlain(number, NumberUtils.formatWithDecimals(1, itemListBean.getValue()));
                    total = total + orderList.get(i).getProductList().get(j).getItemList().get(k).getTotal();
                    itemListBeans.add(itemListBean);
                }
                balanceProduct.setTotal(total);
                balanceProduct.setNumber(number);
                balanceProduct.setItemList(itemListBeans);
                productListBeans.add(balanceProduct);
            }
            directBillOrderEntity.setProductList(productListBeans);
            orders.add(directBillOrderEntity);
        }
        map.put("orderDetailItems", JsonUtils.toJson(orders));
        List<DirectBillingOutInfoEntity> directBillingOutInfoEntities = new ArrayList<>();

        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            for (int j = 0; j < orderList.get(0).getProductList().get(i).getItemList().size(); j++) {
                DirectBillingOutInfoEntity directBillingOutInfoEntity = new DirectBillingOutInfoEntity();
                directBillingOutInfoEntity.setProductId(orderList.get(0).getProductList().get(i).getProductId());
                directBillingOutInfoEntity.setProductColorId(orderList.get(0).getProductList().get(i).getProductColorId());
                directBillingOutInfoEntity.setPrice(orderList.get(0).getProductList().get(i).getPrice());
                directBillingOutInfoEntity.setHouseId(orderList.get(0).getProductList().get(i).getItemList().get(j).getHouseId());
                directBillingOutInfoEntity.setStockId(orderList.get(0).getProductList().get(i).getItemList().get(j).getStockId());
                directBillingOutInfoEntity.setNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getValue());
                directBillingOutInfoEntity.setTotal(orderList.get(0).getProductList().get(i).getItemList().get(j).getTotal());
                directBillingOutInfoEntity.setUnitName(orderList.get(0).getProductList().get(i).getUnitName());
                directBillingOutInfoEntity.setLabelNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                directBillingOutInfoEntity.setBatchNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getBatchNumber());
                directBillingOutInfoEntities.add(directBillingOutInfoEntity);
            }
        }
        // Stops with a toast if any bill still has singleType -1.
        for (int i=0;i<orderList.size();i++){
            if (orderList.get(i).getSingleType()==-1){
                showToast("请选择出货类型");
                return;
            }
        }
        if (directBillingOutInfoEntities.size() == 0) {
            showToast("出库信息有误");
            return;
        }
        map.put("orderHouseItems", JsonUtils.toJson(directBillingOutInfoEntities));
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(activityContext, map);

        compositeDisposable.add(new WarehouseRepository().getSimpleInvoice(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showSubmitLoading).doOnComplete(() -> hideProgress())
                .subscribe(new ResponseObserver<ApiResponse<String>>(this) {
            @Override
            public void onSuccess(ApiResponse<String> stringApiResponse) {
                if (stringApiResponse.getCode() == 200) {
                    hasUnsavedChanges = false;
                    showToast("开单成功");
                    setResult(RESULT_OK);
                    Intent intent = new Intent(activityContext, PrintPerviewActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("orderNo", stringApiResponse.getData());
                    intent.putExtra("orderType", 4);
                    intent.putExtra("customerId", customerId);
                    startPage(intent);
                    exitWithConfirm();
                } else {
                    showToast(stringApiResponse.getMessage());
                }
            }
        }, new ErrorConsumer(this)));
    }



    /**
     * Runs after the user confirms the dialog. The checks come in a fixed order: the main bill has
     * products, a bill type is shown, the receivable is non-zero, and an account is picked when
     * received is positive. It then sends a new or an updated bill depending on the isUpdate
     * extra.
     */
    private void updateOrder() {
        if (orderList.get(0).getProductList().size() == 0) {
            showToast("订单信息有误");
            return;
        }
        if (TextUtils.isEmpty(tvBillType.getText().toString())) {
            showToast("请选择大货还是板布");
            return;
        }
        // A receivable of 0 usually means a missing unit price, since the receivable is the sum of
        // quantity times price.
        if (NumberUtils.toDouble(orderList.get(0).getReceivablePrice()) == 0) {
            showToast("请检查品名单价是否正确");
            return;
        }
        if (NumberUtils.toDouble(etReceivable.getText().toString()) > 0 && bankId == 0) {
            showToast("请选择收款方式");
            return;
        }


        if (!getIntent().getBooleanExtra("isUpdate", false)) {
            submitNewOrder();
        } else {
            submitUpdatedOrder();
        }
    }

    //删除草稿
    private void deleteDraft(int id) {
        // Deletes the draft with the given id; on 200 the result is marked OK and the page is
        // left, and in any case the server message is shown.
        Map<String, Object> requestMap = new HashMap<>(1);
        requestMap.put("id", id);
        Map<String, Object> httpRequestParams = RequestParamsBuilder.getInstance().buildParams(this, requestMap);
        compositeDisposable.add(new OrderApiImpl().deleteOrderDraft(httpRequestParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showDeleteLoading).doOnComplete(() -> {
                    hideProgress();
                }).subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        showToast(apiResponse.getMessage());
                        if (apiResponse.getCode() == 200) {
                            setResult(RESULT_OK);
                            exitWithConfirm();
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    //获取orderInfo
    private void getCustomerInfo() {
        // Fetches the customer header for the order. Outside electronic mode it also writes the
        // deposit into etDeposit and the main bill; setting that text also fires the deposit
        // watcher, which refreshes arrears. The main bill must exist by then, which initData
        // ensures for new bills and the draft and update loaders ensure before calling this.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("companyId", UserManager.getInstance().getUserInfo(activityContext).getData().getCompanyId());
        requestMap.put("orderId", orderId);
        Map<String, Object> httpRequestParams = RequestParamsBuilder.getInstance().buildParams(activityContext, requestMap);
        compositeDisposable.add(new OrderApiImpl().getOutInfo(httpRequestParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showCustomerLoading).doOnComplete(() -> {
                    hideProgress();
                }).subscribe(new ResponseObserver<ApiResponse<OutInfoEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<OutInfoEntity> orderEntityApiResponse) {
                        if (orderEntityApiResponse.getCode() == 200) {

                            // Stored for setMenuItems, where a non-empty value holds back the
                            // rebate entry.
                            thirdPartyOrderNo = orderEntityApiResponse.getData().getThirdPartyOrderNo();

                            customerId = orderEntityApiResponse.getData().getCustomerId();
                            tvCustomName.setText(orderEntityApiResponse.getData().getCustomerName());
                            tvPhone.setText(orderEntityApiResponse.getData().getCustomerMobile());
                            depositAmount = NumberUtils.toDouble(orderEntityApiResponse.getData().getDeposit());
                            tvContact.setText(orderEntityApiResponse.getData().getContactName());
                            if (!electronic) {
                                etDeposit.setText(String.valueOf(depositAmount));
                                //更新后台传过来的定金
                                savedDeposit = depositAmount;
                                orderList.get(0).setDeposi(String.valueOf(savedDeposit));
                            }


                        } else {
                            showToast(orderEntityApiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    //获取没有出库的详情
    private void getDetail() {
        // Loads the order detail that sits above the bill: attention notes ("无" when empty),
        // images (the grid hides when there are none), the item summary with only three rows shown
        // at first, totals, and the delivery address. In electronic mode it also fills the deposit
        // with the receivable amount and locks the field.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("orderId", orderId);
        Map<String, Object> httpRequestParams = RequestParamsBuilder.getInstance().buildParams(this, requestMap);
        compositeDisposable.add(new WarehouseRepository().getSimpleNotOutDetail(httpRequestParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showDetailLoading).doOnComplete(() -> {
                    hideProgress();
                }).subscribe(new ResponseObserver<ApiResponse<SimpleNotOutDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<SimpleNotOutDetailEntity> simpleNotOutDetailEntityApiResponse) {
                        if (simpleNotOutDetailEntityApiResponse.getCode() == 200) {
                            if (!TextUtils.isEmpty(simpleNotOutDetailEntityApiResponse.getData().getMatter())) {
                                tvAttention.setText(simpleNotOutDetailEntityApiResponse.getData().getMatter());
                            } else {
                                tvAttention.setText("无");
                            }
                            if (!TextUtils.isEmpty(simpleNotOutDetailEntityApiResponse.getData().getImgs())) {
                                imageList.addAll(Arrays.asList(simpleNotOutDetailEntityApiResponse.getData().getImgs().split(",")));
                                imageAdapter.notifyDataSetChanged();
                            } else {
                                rvImgs.setVisibility(View.GONE);
                            }
                            // The first three items get hide false and the rest hide true; with 5
                            // items, rows 0 to 2 are shown and 3 and 4 hidden.
                            for (int i = 0; i < simpleNotOutDetailEntityApiResponse.getData().getItemList().size(); i++) {
                                if (i < 3) {
                                    simpleNotOutDetailEntityApiResponse.getData().getItemList().get(i).setHide(false);
                                } else {
                                    simpleNotOutDetailEntityApiResponse.getData().getItemList().get(i).setHide(true);
                                }
                            }
                            allItems.addAll(simpleNotOutDetailEntityApiResponse.getData().getItemList());
                            if (allItems.size() > 3) {
                                visibleItems.addAll(allItems.subList(0, 3));
                            } else {
                                visibleItems.addAll(allItems.subList(0, allItems.size()));
                            }
                            productAdapter.notifyDataSetChanged();
                            tvTotal.setText(simpleNotOutDetailEntityApiResponse.getData().getTotal());
                            tvCount.setText(simpleNotOutDetailEntityApiResponse.getData().getNumber());
                            if (electronic) {
                                etDeposit.setText(simpleNotOutDetailEntityApiResponse.getData().getReceivableAmount());
                                etDeposit.setEnabled(false);
                            }
                            deliveryAddressId = simpleNotOutDetailEntityApiResponse.getData().getDeliveryAddressId();
                        } else {
                            showToast(simpleNotOutDetailEntityApiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    //获取草稿详情
    private void getDraftDetail() {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("id", draftId);
        Map<String, Object> httpRequestParams = RequestParamsBuilder.getInstance().buildParams(this, requestMap);
        compositeDisposable.add(new OrderApiImpl().getCustomerBillingOrderInfo(httpRequestParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showDraftLoading).doOnComplete(() -> {
                    hideProgress();
                }).subscribe(new ResponseObserver<ApiResponse<CustomerBillingOrderInfoEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<CustomerBillingOrderInfoEntity> customerBillingOrderInfoEntityApiResponse) {
                        if (customerBillingOrderInfoEntityApiResponse.getCode() == 200) {
                            tvCustomName.setText(customerBillingOrderInfoEntityApiResponse.getData().getCustomerName());
                            tvPhone.setText(customerBillingOrderInfoEntityApiResponse.getData().getCustomerMobile());
                            customerId = customerBillingOrderInfoEntityApiResponse.getData().getCustomerId();
                            tvContact.setText(customerBillingOrderInfoEntityApiResponse.getData().getContactName());
                            deliveryAddressId = customerBillingOrderInfoEntityApiResponse.getData().getDeliveryAddressId();
                            for (int i = 0; i < customerBillingOrderInfoEntityApiResponse.getData().getOrderDetailItems().size(); i++) {
                                orderList.add(new DirectBillingOrderEntity(i));
                                CustomerBillingOrderInfoEntity.OrderDetailItemsBean detailItemsBean = customerBillingOrderInfoEntityApiResponse.getData().getOrderDetailItems().get(i);
                                orderList.get(i).setArrearsPrice(detailItemsBean.getArrearsPrice());
                                orderList.get(i).setBankId(detailItemsBean.getBankId());
                                orderList.get(i).setDeposi(detailItemsBean.getDepositPrice());
                                orderList.get(i).setLabelNumber(detailItemsBean.getLabelNumber());
                                orderList.get(i).setNetreceiptsPrice(detailItemsBean.getNetreceiptsPrice());
                                orderList.get(i).setReceivablePrice(detailItemsBean.getReceivablePrice());
                                orderList.get(i).setSingleType(detailItemsBean.getSingleType());
                                orderList.get(i).setTotal(detailItemsBean.getTotal());
                                orderList.get(i).setSettleNumber(detailItemsBean.getSettleNumber());
                                orderList.get(i).setImgs(detailItemsBean.getImgs());
                                orderList.get(i).setOutNumber(detailItemsBean.getOutNumber());

                                orderList.get(i).setTrimPrice(detailItemsBean.getTrimPrice());
                                orderList.get(i).setRemark(detailItemsBean.getRemark());
                                for (int j = 0; j < detailItemsBean.getOrderDetailProductList().size(); j++) {
                                    CustomerBillingOrderInfoEntity.OrderDetailItemsBean.OrderDetailProductListBean detailProductListBean = detailItemsBean.getOrderDetailProductList().get(j);
                                    // The product list is created lazily on the first product of
                                    // each bill, because a freshly constructed bill may have none.
                                    if (orderList.get(i).getProductList() == null || orderList.get(i).getProductList().size() == 0) {
                                        orderList.get(i).setProductList(new ArrayList<>());
                                    }
                                    DirectBillingOrderEntity.ProductListBean productListBean = new DirectBillingOrderEntity.ProductListBean();
                                    productListBean.setNumber(detailProductListBean.getNumber());
                                    productListBean.setOrderDetailId(detailProductListBean.getOrderDetailId());
                                    productListBean.setPrice(String.valueOf(detailProductListBean.getPrice()));
                                    productListBean.setProductColorId(detailProductListBean.getProductColorId());
                                    productListBean.setProductColorName(detailProductListBean.getProductColorName());
                                    productListBean.setProductId(detailProductListBean.getProductId());
                                    productListBean.setProductName(detailProductListBean.getProductName());
                                    productListBean.setTotal(detailProductListBean.getTotal());
                                    productListBean.setUnitName(detailProductListBean.getUnitName());
                                    // The server's unit becomes unitBefore, the original unit that
                                    // changeUnit compares against.
                                    productListBean.setUnitBefore(detailProductListBean.getUnit());
                                    productListBean.setRateType(detailProductListBean.getRateType());
                                    productListBean.setRateValue(detailProductListBean.getRateValue());
                                    for (int k = 0; k < detailProductListBean.getOrderDetailProductItemList().size(); k++) {

                                        if (productListBean.getItemList() == null || productListBean.getItemList().size() == 0) {
                                            productListBean.setItemList(new ArrayList<>());
                                        }
                                        DirectBillingOrderEntity.ProductListBean.ItemListBean itemListBean = new DirectBillingOrderEntity.ProductListBean.ItemListBean();

                                        itemListBean.setValue(detailProductListBean.getOrderDetailProductItemList().get(k).getNumber());
                                        itemListBean.setAfterValue(detailProductListBean.getOrderDetailProductItemList().get(k).getValue());
                                        itemListBean.setLabelNumber(detailProductListBean.getOrderDetailProductItemList().get(k).getValue());
                                        itemListBean.setShowNumber(detailProductListBean.getOrderDetailProductItemList().get(k).getValue());
                                        itemListBean.setTotal(detailProductListBean.getOrderDetailProductItemList().get(k).getTotal());
                                        itemListBean.setBatchNumber(detailProductListBean.getOrderDetailProductItemList().get(k).getBatchNumber());
                                        // In the draft path, stock comes from the item's stockNum;
                                        // the update path uses the item number instead.
                                        itemListBean.setStock(detailProductListBean.getOrderDetailProductItemList().get(k).getStockNum());
                                        itemListBean.setStockId(detailProductListBean.getOrderDetailProductItemList().get(k).getStockId());
                                        itemListBean.setHouseId(detailProductListBean.getOrderDetailProductItemList().get(k).getHouseId());
                                        itemListBean.setHouseName(detailProductListBean.getOrderDetailProductItemList().get(k).getHouseName());
                                        itemListBean.setUnitName(detailProductListBean.getUnitName());
                                        productListBean.getItemList().add(itemListBean);
                                    }

                                    orderList.get(i).getProductList().add(productListBean);
                                }
                            }

                            orderList.size();
                            // Only the first bill's account name, arrears, received, trim and
                            // remark go into the inputs; setting these texts also fires their
                            // watchers, which write the values back into the bills.
                            tvBank.setText(String.valueOf(customerBillingOrderInfoEntityApiResponse.getData().getOrderDetailItems().get(0).getBankName()));
                            tvArrear.setText(NumberUtils.formatWithDecimals(1, orderList.get(0).getArrearsPrice()));
                            etReceivable.setText(NumberUtils.formatWithDecimals(1, orderList.get(0).getNetreceiptsPrice()));
                            etTrimPrice.setText(NumberUtils.formatWithDecimals(1, orderList.get(0).getTrimPrice()));
                            etRemark.setText(orderList.get(0).getRemark());
                            bankId = orderList.get(0).getBankId();
                            // singleType 0, 1 and 2 map to the three bill-type labels; any other
                            // value clears the label, and updateOrder then blocks submission.
                            if (orderList.get(0).getSingleType() == 0) {
                                tvBillType.setText("大货");
                            } else if (orderList.get(0).getSingleType() == 1) {
                                tvBillType.setText("板布");
                            } else if (orderList.get(0).getSingleType() == 2) {
                                tvBillType.setText("送客户板布");
                            } else {
                                tvBillType.setText("");
                            }
                            // backupList is filled only after orderList is complete, so every bill
                            // and product has a matching backup at the same index.
                            backupList.addAll(JsonUtils.parseList(JsonUtils.toJson(orderList), DirectBillingOrderEntity.class));
                            billingAdapter.notifyDataSetChanged();
                            getCustomerInfo();
                        } else {
                            showToast(customerBillingOrderInfoEntityApiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    //获取单品名录
    private void getProduct() {
        // Reloads the product catalogue into productOptions, replacing any earlier entries; it
        // runs after the add-product screen returns result code 1.
        Map<String, Object> requestMap = new HashMap<>();

        Map<String, Object> httpRequestParams = RequestParamsBuilder.getInstance().buildParams(this, requestMap);
        compositeDisposable.add(new ProductApiImpl().getProductList(httpRequestParams)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<ApiResponse<List<FunProductListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<FunProductListEntity>> listApiResponse) {
                        if (listApiResponse.getCode() == 200) {
                            if (productOptions.size() > 0) {
                                productOptions.clear();
                            }
                            productOptions.addAll(listApiResponse.getData());
                        } else {
                            showToast(listApiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    private void setBillType() {
        // Shows the three bill types; the chosen value is applied to every bill so the main and
        // rebate bills stay the same, and a null choice changes nothing.
        OptionListDialog optionListDialog = new OptionListDialog(this, billTypes);
        optionListDialog.buildAndShow();
        optionListDialog.setOnOptionSelectedListener(data -> {
            if (data != null) {
                for (int i = 0; i < orderList.size(); i++) {
                    orderList.get(i).setSingleType(data.getValue());
                }
                tvBillType.setText(data.getText());
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Back press shows the same save-draft prompt as the back arrow: the positive choice saves
        // a draft through submitOrderOperation, the negative leaves without saving, and "取消"
        // leaves the user on the page.
        ConfirmDialog2 confirmDialog = new ConfirmDialog2(this);
        confirmDialog.setFooterText("是否保存草稿？").setTitleText("保存草稿会导致配货单失效，\n请谨慎选择").setTitleColor(ContextCompat.getColor(this, R.color.color_text_red)).setPositiveText("保存并离开").setPositiveColor(ContextCompat.getColor(this, R.color.color_text_red)).setNegativeText("不保存离开").setNegativeColor(ContextCompat.getColor(this, R.color.color_text_blue)).setMessage("取消");
        confirmDialog.setOnSelectListener(message -> {
            if (message.equals("保存并离开")) {
                submitOrderOperation();
            } else if (message.equals("不保存离开")) {
                exitWithConfirm();
            }
        });
        confirmDialog.show();
    }

    @Override
    protected void initData() {
        //头部集合隐藏 通过权限手段打开
        mainView.setVisibility(View.GONE);


        // Reads the intent extras before anything else, because the adapters, the seeded bill and
        // the later loaders all depend on draftId, orderId and importId.
        xiyin = getIntent().getBooleanExtra("isXiyin",false);
        draftId = getIntent().getIntExtra("orderDraftId", 0);
        electronic = getIntent().getBooleanExtra("isElectronic", false);
        // Guarded by size so the three bill types are added only once.
        if (billTypes.size() == 0) {
            billTypes.add(new OptionItem("大货", 0));
            billTypes.add(new OptionItem("板布", 1));
            billTypes.add(new OptionItem("送客户板布", 2));
        }

        tvTitle.setText(getIntent().getBooleanExtra("isUpdate", false) ? "修改客户出单" : "客户出单");
        orderId = getIntent().getLongExtra("id", 0L);
        importId = getIntent().getLongExtra("importId", 0L);

        rvImgs.setLayoutManager(new GridLayoutManager(this, 5));

        imageAdapter = new ShowImageAdapter(imageList);
        imageAdapter.bindToRecyclerView(rvImgs);

        rvProducts.setLayoutManager(new LinearLayoutManager(this));
        // The product adapter and the billing adapter are both given lists this activity owns and
        // mutates in place, so later code only needs to notify them.
        productAdapter = new CustomerProductAdapter(R.layout.stroage_sales_outbound_list_item_hide, visibleItems, true);
        productAdapter.bindToRecyclerView(rvProducts);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setNestedScrollingEnabled(false);
        billingAdapter = new CustomerBillingAdapter(R.layout.fuction_fragment_billing_list_item2, orderList, mRootView);
        billingAdapter.bindToRecyclerView(rvList);
        // A new bill that comes from neither an edit nor a draft starts with one bill holding one
        // blank product row. importDistribution removes this placeholder when it is still the only
        // row and has no color.
        if (!getIntent().getBooleanExtra("isUpdate", false) && draftId <= 0) {
            orderList.add(new DirectBillingOrderEntity(0));
            if (orderList.get(0).getProductList() == null) {
                orderList.get(0).setProductList(new ArrayList<>());
            }
            orderList.get(0).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
        }



        etRemark.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The remark is mirrored onto the rebate bill when one exists.
                if (orderList.size() > 0) {
                    orderList.get(0).setRemark(etRemark.getText().toString());
                    if (orderList.size() > 1) {
                        orderList.get(1).setRemark(etRemark.getText().toString());
                    }
                }
            }
        });
        etReceivable.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Received 0 or less clears the chosen account on both bills and empties the
                // account label, so a zero payment never carries an account.
                if (NumberUtils.toDouble(s.toString()) <= 0) {
                    bankId = 0;
                    tvBank.setText("");
                    orderList.get(0).setBankId(bankId);
                    if (orderList.size() > 1) {
                        orderList.get(1).setBankId(bankId);
                    }
                }
                if (orderList.size() > 0) {
                    orderList.get(0).setNetreceiptsPrice(s.toString());
                    if (orderList.size() > 1) {
                        orderList.get(1).setNetreceiptsPrice(s.toString());
                    }
                }
                // Arrears depend on the received amount, so each edit recomputes them.
                refreshArrears();
            }
        });
        etDeposit.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
               //更新数据源的定金
                if (orderList.size() > 0) {
                    orderList.get(0).setDeposi(s.toString());
                    if (orderList.size() > 1) {
                        orderList.get(1).setDeposi(s.toString());
                    }
                }
                if (backupList.size()>0){
                    backupList.get(0).setDeposi(s.toString());
                    if (backupList.size() > 1) {
                        backupList.get(1).setDeposi(s.toString());
                    }
                }

                refreshArrears();

            }
        });
        etTrimPrice.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // A lone "-", "." or "+" is stored as trim 0, so a half-typed signed or decimal
                // number counts as zero until more digits follow.
                if (s.toString().equals("-") || s.toString().equals(".") || s.toString().equals("+")) {
                    if (orderList.size() > 0) {
                        orderList.get(0).setTrimPrice("0");
                        if (orderList.size() > 1) {
                            orderList.get(1).setTrimPrice("0");
                        }
                    }
                    if (backupList.size() > 0) {
                        backupList.get(0).setTrimPrice("0");
                        if (backupList.size() > 1) {
                            orderList.get(1).setTrimPrice("0");
                        }
                    }
                } else {
                    if (orderList.size() > 0) {
                        orderList.get(0).setTrimPrice(s.toString());
                        if (orderList.size() > 1) {
                            orderList.get(1).setTrimPrice(s.toString());
                        }
                    }
                    if (backupList.size() > 0) {
                        backupList.get(0).setTrimPrice(s.toString());
                        if (backupList.size() > 1) {
                            orderList.get(1).setTrimPrice(s.toString());
                        }
                    }
                }
                //算欠款
                refreshArrears();
            }
        });
        //请求权限
        getRolesList();
    }

    @OnClick({R.id.iv_back, R.id.iv_expend, R.id.tv_bank, R.id.tv_next, R.id.tv_billType, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(this);
                confirmDialog2.setFooterText("是否保存草稿？").setTitleText("保存草稿会导致配货单失效，\n请谨慎选择").setTitleColor(ContextCompat.getColor(this, R.color.color_text_red)).setPositiveText("保存并离开").setPositiveColor(ContextCompat.getColor(this, R.color.color_text_red)).setNegativeText("不保存离开").setNegativeColor(ContextCompat.getColor(this, R.color.color_text_blue)).setMessage("取消");
                confirmDialog2.setOnSelectListener(message -> {
                    if (message.equals("保存并离开")) {
                        submitOrderOperation();
                    } else if (message.equals("不保存离开")) {
                        exitWithConfirm();
                    }

                });
                confirmDialog2.show();
                break;
            case R.id.iv_expend:
                // Collapsing rebuilds visibleItems from the first three entries of allItems and
                // hides the count row; expanding shows every item and the count row.
                expanded = !expanded;
                if (expanded) {
                    visibleItems.clear();
                    if (allItems.size() > 3) {
                        visibleItems.addAll(allItems.subList(0, 3));
                    } else {
                        visibleItems.addAll(allItems.subList(0, allItems.size()));
                    }
                    productAdapter.notifyDataSetChanged();
                    llNumber.setVisibility(View.GONE);
                    ivExpend.setImageResource(R.mipmap.arrow_down);
                } else {
                    visibleItems.clear();
                    visibleItems.addAll(allItems);
                    productAdapter.notifyDataSetChanged();
                    llNumber.setVisibility(View.VISIBLE);
                    ivExpend.setImageResource(R.mipmap.arrow_up);
                }
                break;
            case R.id.tv_bank:
                // An account can only be chosen once a positive received amount has been entered.
                if (TextUtils.isEmpty(etReceivable.getText().toString()) || NumberUtils.toDouble(etReceivable.getText().toString()) <= 0) {
                    showToast("实收不为空或大于0才可选择收款方式");
                    return;
                }
                choosePayment();
                break;
            case R.id.tv_next:
                // Submission is guarded by a confirmation dialog whose confirm action calls
                // updateOrder.
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitleText("确认填写信息是否正确？");
                dialog.setConfirmListener(this::updateOrder);
                dialog.setCancelListener(dialog::dismiss);
                dialog.show();
                break;
            case R.id.tv_billType:
                setBillType();
                break;
            case R.id.iv_more:
                // The popup shows the entries built by setMenuItems, and each case below must
                // match one of those labels exactly.
                StringListPop menuList = new StringListPop(this, menuItems.toArray(new String[0]));
                menuList.showAsDropDown(ivMore);
                menuList.setOnClickListener(message -> {
                    switch (message) {
                        case "导入配货单":
                            // Opens the distribution list in import mode for this customer; the
                            // result comes back under request code 4.
                            startPageForResult(new Intent(activityContext, DistributionListActivity.class).putExtra("isImport",true).putExtra("customerId",customerId), 4);
                            break;
                        case "批量修改单价":
                            changeUnitPrice();
                            break;
                        case "批量修改单位":
                            // Alternates between converting units and restoring them from backup;
                            // the flag flips after every tap, so taps alternate between the two.
                            if (unitToggled) {
                                restoreUnitPrices();
                            } else {
                                changeUnit();
                            }
                            unitToggled = !unitToggled;
                            break;
                        case "预览电子单":
                            submitPreviewBill();
                            break;
                        case "选择发货地址":
                            // The address picker takes the customer id as an int, so it is
                            // narrowed from the long field.
                            Intent intent = new Intent(this, DeliveryAddressManageActivity.class).putExtra("select", true).putExtra("customerId", (int) customerId);
                            startPageForResult(intent, addressRequestCode);
                            break;
                        case "删除草稿":
                            deleteDraft(draftId);
                            break;
                        case "开回扣单":
                            addRebate();
                            break;
                        case "新建品名":
                            startPageForResult(new Intent(this, AddProductActivity.class), 2);
                            break;
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the start_activity event. The returned index and product JSON
        // replace that product on the main bill, then the totals are recomputed the same way as
        // elsewhere.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            int index = data.getIntExtra("index", -1);
            if (index != -1) {
                orderList.get(0).getProductList().get(index).getItemList().clear();
                orderList.get(0).getProductList().set(index, JsonUtils.parseObject(data.getStringExtra("datas"), DirectBillingOrderEntity.ProductListBean.class));
                String number = "0";
                int total = 0;

                String outNumber = "0";
                String receivableAmount = "0";
                for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
                    String productNumber = "0";
                    int productTotal = 0;
                    for (int j = 0; j < orderList.get(0).getProductList().get(i).getItemList().size(); j++) {
                        int data1 = orderList.get(0).getProductList().get(i).getItemList().get(j).getTotal();
                        total = total + data1;
                        outNumber = NumberUtils.addPlain(outNumber, orderList.get(0).getProductList().get(i).getItemList().get(j).getValue());
                        productNumber = NumberUtils.addPlain(productNumber, NumberUtils.formatWithDecimals(1,orderList.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()));
                        number = NumberUtils.addPlain(number, NumberUtils.formatWithDecimals(1,orderList.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()));
                        productTotal = productTotal + orderList.get(0).getProductList().get(i).getItemList().get(j).getTotal();
                    }
                    String price = NumberUtils.multiply(productNumber, orderList.get(0).getProductList().get(i).getPrice(),1);
                    receivableAmount = NumberUtils.addPlain(receivableAmount, price);
                    orderList.get(0).getProductList().get(i).setNumber(productNumber);
                    // Only products with stroageType 0 get their piece total replaced by the sum
                    // of their items; for other types the returned total stays.
                    if (orderList.get(0).getProductList().get(i).getStroageType() == 0) {
                        orderList.get(0).getProductList().get(i).setTotal(productTotal);
                    }
                }
                orderList.get(0).setTotal(total);
                orderList.get(0).setSettleNumber(number);
                orderList.get(0).setLabelNumber(number);
                orderList.get(0).setOutNumber(outNumber);
                orderList.get(0).setReceivablePrice(NumberUtils.formatWithDecimals(1, receivableAmount));

                refreshArrears();
                billingAdapter.notifyDataSetChanged();
            }
        }
        // The add-product screen signals success with result code 1, which reloads the product
        // catalogue.
        if (requestCode == 2) {
            if (resultCode == 1) {
                getProduct();
            }
        }
        if (requestCode == 4) {
            //导入单据
            if (resultCode == RESULT_OK) {
                if (data.getSerializableExtra("productInfo") != null) {
                    orderList.get(0).getProductList().clear();
                    distributionId = data.getLongExtra("id", 0L);
                    importDistribution((DistributionEntity) data.getSerializableExtra("productInfo"));
                }
            }
        }

        if (requestCode == addressRequestCode && resultCode == RESULT_OK) {
            deliveryAddressId = data.getIntExtra("id", 0);
        }
    }

    //预览电子单
    private void submitPreviewBill() {
        if (orderList.get(0).getProductList().size() == 0) {
            showToast("订单信息有误");
            return;
        }
        if (TextUtils.isEmpty(tvBillType.getText().toString())) {
            showToast("请选择大货还是板布");
            return;
        }
        if (NumberUtils.toDouble(orderList.get(0).getReceivablePrice()) == 0) {
            showToast("请检查品名单价是否正确");
            return;
        }
        if (NumberUtils.toDouble(etReceivable.getText().toString()) > 0 && bankId == 0) {
            showToast("请选择收款方式");
            return;
        }


        Map<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(activityContext).getData().getCompanyId());
        map.put("orderId", orderId);
        if (importId == 0) {
            map.put("importId", distributionId);
        } else {
            map.put("importId", importId);
        }
        if (deliveryAddressId != 0) {
            map.put("deliveryAddressId", deliveryAddressId);
        }
        map.put("customerId", customerId);

        if (orderList.size() == 2) {
            orderList.get(1).setTrimPrice(orderList.get(0).getTrimPrice());
            orderList.get(1).setBankId(orderList.get(0).getBankId());
            orderList.get(1).setRemark(orderList.get(0).getRemark());
            orderList.get(1).setSingleType(orderList.get(0).getSingleType());
        }
        List<RequestDirectBillOrderEntity> orders = new ArrayList<>();

        for (int i = 0; i < orderList.size(); i++) {
            RequestDirectBillOrderEntity directBillOrderEntity = new RequestDirectBillOrderEntity();
            directBillOrderEntity.setArrearsPrice(orderList.get(i).getArrearsPrice());
            directBillOrderEntity.setLabelNumber(orderList.get(i).getLabelNumber());
            directBillOrderEntity.setNetreceiptsPrice(orderList.get(i).getNetreceiptsPrice());
            if (NumberUtils.toDouble(directBillOrderEntity.getNetreceiptsPrice()) > 0) {
                directBillOrderEntity.setBankId(orderList.get(i).getBankId());
            } else {
                directBillOrderEntity.setBankId(0);
            }
            directBillOrderEntity.setImgs("");
            directBillOrderEntity.setOutNumber(orderList.get(i).getOutNumber());
            directBillOrderEntity.setReceivablePrice(orderList.get(i).getReceivablePrice());
            directBillOrderEntity.setRemark(orderList.get(i).getRemark());
            directBillOrderEntity.setSettleNumber(orderList.get(i).getSettleNumber());
            directBillOrderEntity.setSingleType(orderList.get(i).getSingleType());
            directBillOrderEntity.setTrimPrice(orderList.get(i).getTrimPrice());
            directBillOrderEntity.setType(orderList.get(i).getType());
            directBillOrderEntity.setTotal(orderList.get(i).getTotal());//设置合计件数
            directBillOrderEntity.setDepositPrice(orderList.get(i).getDeposi());
            List<RequestDirectBillOrderEntity.ProductListBean> productListBeans = new ArrayList<>();
            for (int j = 0; j < orderList.get(i).getProductList().size(); j++) {
                RequestDirectBillOrderEntity.ProductListBean balanceProduct = new RequestDirectBillOrderEntity.ProductListBean();

                balanceProduct.setPrice(orderList.get(i).getProductList().get(j).getPrice());
                balanceProduct.setProductColorId(orderList.get(i).getProductList().get(j).getProductColorId());
                balanceProduct.setProductId(orderList.get(i).getProductList().get(j).getProductId());
                balanceProduct.setTotal(orderList.get(i).getProductList().get(j).getTotal());
                balanceProduct.setUnitName(orderList.get(i).getProductList().get(j).getUnitName());
                List<RequestDirectBillOrderEntity.ProductListBean.ItemListBean> itemListBeans = new ArrayList<>();
                // In the preview payload the items carry no stockId, and the product quantity adds
                // the formatted item values directly.
                String number = "0";

                int total = 0;
                for (int k = 0; k < orderList.get(i).getProductList().get(j).getItemList().size(); k++) {
                    RequestDirectBillOrderEntity.ProductListBean.ItemListBean itemListBean = new RequestDirectBillOrderEntity.ProductListBean.ItemListBean();
                    itemListBean.setTotal(orderList.get(i).getProductList().get(j).getItemList().get(k).getTotal());
                    itemListBean.setValue(NumberUtils.formatWithDecimals(1, orderList.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    itemListBean.setBatchNumber(orderList.get(i).getProductList().get(j).getItemList().get(k).getBatchNumber());
                    number = NumberUtils.addPlain(number, itemListBean.getValue());
                    total = total + orderList.get(i).getProductList().get(j).getItemList().get(k).getTotal();
                    itemListBeans.add(itemListBean);
                }
                balanceProduct.setTotal(total);
                balanceProduct.setNumber(number);
                balanceProduct.setItemList(itemListBeans);
                productListBeans.add(balanceProduct);
            }
            directBillOrderEntity.setProductList(productListBeans);
            orders.add(directBillOrderEntity);
        }
        map.put("orderDetailItems", JsonUtils.toJson(orders));
        List<DirectBillingOutInfoEntity> directBillingOutInfoEntities = new ArrayList<>();

        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            for (int j = 0; j < orderList.get(0).getProductList().get(i).getItemList().size(); j++) {
                DirectBillingOutInfoEntity directBillingOutInfoEntity = new DirectBillingOutInfoEntity();
                directBillingOutInfoEntity.setProductId(orderList.get(0).getProductList().get(i).getProductId());
                directBillingOutInfoEntity.setProductColorId(orderList.get(0).getProductList().get(i).getProductColorId());
                directBillingOutInfoEntity.setPrice(orderList.get(0).getProductList().get(i).getPrice());
                directBillingOutInfoEntity.setHouseId(orderList.get(0).getProductList().get(i).getItemList().get(j).getHouseId());
                directBillingOutInfoEntity.setStockId(orderList.get(0).getProductList().get(i).getItemList().get(j).getStockId());
                directBillingOutInfoEntity.setNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getValue());
                directBillingOutInfoEntity.setTotal(orderList.get(0).getProductList().get(i).getItemList().get(j).getTotal());
                directBillingOutInfoEntity.setUnitName(orderList.get(0).getProductList().get(i).getUnitName());
                directBillingOutInfoEntity.setLabelNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                directBillingOutInfoEntity.setBatchNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getBatchNumber());
                directBillingOutInfoEntities.add(directBillingOutInfoEntity);
            }
        }
        // The bill type check and the empty stock check run after the payload is built and before
        // the request is sent.
        for (int i=0;i<orderList.size();i++){
            if (orderList.get(i).getSingleType()==-1){
                showToast("请选择出货类型");
                return;
            }
        }
        if (directBillingOutInfoEntities.size() == 0) {
            showToast("出库信息有误");
            return;
        }
        map.put("orderHouseItems", JsonUtils.toJson(directBillingOutInfoEntities));
        // The account's display text goes along so the preview can print it without another
        // lookup.
        map.put("bankName", tvBank.getText().toString());
        UserEntity userEntity = UserManager.getInstance().getUserInfo(this).getData();
        map.put("drawerName", userEntity.getUserName());
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);

        compositeDisposable.add(new OrderApiImpl().createSimpleInvoice(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(this::showPreviewLoading).doOnComplete(() -> {
            hideProgress();
        }).subscribe(new ResponseObserver<ApiResponse<String>>(this) {
            @Override
            public void onSuccess(ApiResponse<String> stringApiResponse) {
                if (stringApiResponse.getCode() == 200) {
                    //跳转到预览页面

                    Intent intent = new Intent(activityContext, PrintPerviewActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("orderNo", "");
                    intent.putExtra("previewOrderNo", stringApiResponse.getData());
                    intent.putExtra("orderType", 2);
                    intent.putExtra("customerId", customerId);
                    intent.putExtra("isCustomer", true);
                    startPage(intent);
                } else {
                    showToast(stringApiResponse.getMessage());
                }
            }
        }, new ErrorConsumer(this)));
    }

    //获取取货单
    private void getUpdateDetail() {
        // Loads an existing order for editing and rebuilds orderList and backupList the same way
        // as getDraftDetail. Item stock comes from the item number here, and no delivery address
        // is read.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("orderId", orderId);
        Map<String, Object> httpRequestParams = RequestParamsBuilder.getInstance().buildParams(this, requestMap);
        compositeDisposable.add(new OrderApiImpl().getBillingOrderInfo(httpRequestParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(this::showUpdateLoading).doOnComplete(() -> {
            hideProgress();
        }).subscribe(new ResponseObserver<ApiResponse<CustomerBillingOrderInfoEntity>>(this) {

            @Override
            public void onSuccess(ApiResponse<CustomerBillingOrderInfoEntity> customerBillingOrderInfoEntityApiResponse) {
                if (customerBillingOrderInfoEntityApiResponse.getCode() == 200) {
                    tvCustomName.setText(customerBillingOrderInfoEntityApiResponse.getData().getCustomerName());
                    tvPhone.setText(customerBillingOrderInfoEntityApiResponse.getData().getCustomerMobile());
                    customerId = customerBillingOrderInfoEntityApiResponse.getData().getCustomerId();
                    tvContact.setText(customerBillingOrderInfoEntityApiResponse.getData().getContactName());

                    for (int i = 0; i < customerBillingOrderInfoEntityApiResponse.getData().getOrderDetailItems().size(); i++) {
                        orderList.add(new DirectBillingOrderEntity(i));
                        CustomerBillingOrderInfoEntity.OrderDetailItemsBean detailItemsBean = customerBillingOrderInfoEntityApiResponse.getData().getOrderDetailItems().get(i);
                        orderList.get(i).setArrearsPrice(detailItemsBean.getArrearsPrice());
                        orderList.get(i).setBankId(detailItemsBean.getBankId());
                        orderList.get(i).setDeposi(detailItemsBean.getDepositPrice());
                        orderList.get(i).setLabelNumber(detailItemsBean.getLabelNumber());
                        orderList.get(i).setNetreceiptsPrice(detailItemsBean.getNetreceiptsPrice());
                        orderList.get(i).setReceivablePrice(detailItemsBean.getReceivablePrice());
                        orderList.get(i).setSingleType(detailItemsBean.getSingleType());
                        orderList.get(i).setTotal(detailItemsBean.getTotal());
                        orderList.get(i).setSettleNumber(detailItemsBean.getSettleNumber());
                        orderList.get(i).setImgs(detailItemsBean.getImgs());
                        orderList.get(i).setOutNumber(detailItemsBean.getOutNumber());

                        orderList.get(i).setTrimPrice(detailItemsBean.getTrimPrice());
                        orderList.get(i).setRemark(detailItemsBean.getRemark());
                        for (int j = 0; j < detailItemsBean.getOrderDetailProductList().size(); j++) {
                            CustomerBillingOrderInfoEntity.OrderDetailItemsBean.OrderDetailProductListBean detailProductListBean = detailItemsBean.getOrderDetailProductList().get(j);
                            if (orderList.get(i).getProductList() == null || orderList.get(i).getProductList().size() == 0) {
                                orderList.get(i).setProductList(new ArrayList<>());
                            }
                            DirectBillingOrderEntity.ProductListBean productListBean = new DirectBillingOrderEntity.ProductListBean();
                            productListBean.setNumber(detailProductListBean.getNumber());
                            productListBean.setOrderDetailId(detailProductListBean.getOrderDetailId());
                            productListBean.setPrice(String.valueOf(detailProductListBean.getPrice()));
                            productListBean.setProductColorId(detailProductListBean.getProductColorId());
                            productListBean.setProductColorName(detailProductListBean.getProductColorName());
                            productListBean.setProductId(detailProductListBean.getProductId());
                            productListBean.setProductName(detailProductListBean.getProductName());
                            productListBean.setTotal(detailProductListBean.getTotal());
                            productListBean.setUnitName(detailProductListBean.getUnitName());
                            productListBean.setUnitBefore(detailProductListBean.getUnit());
                            productListBean.setRateType(detailProductListBean.getRateType());
                            productListBean.setRateValue(detailProductListBean.getRateValue());
                            for (int k = 0; k < detailProductListBean.getOrderDetailProductItemList().size(); k++) {

                                if (productListBean.getItemList() == null || productListBean.getItemList().size() == 0) {
                                    productListBean.setItemList(new ArrayList<>());
                                }
                                DirectBillingOrderEntity.ProductListBean.ItemListBean itemListBean = new DirectBillingOrderEntity.ProductListBean.ItemListBean();
                                itemListBean.setValue(detailProductListBean.getOrderDetailProductItemList().get(k).getNumber());
                                itemListBean.setAfterValue(detailProductListBean.getOrderDetailProductItemList().get(k).getValue());
                                itemListBean.setLabelNumber(detailProductListBean.getOrderDetailProductItemList().get(k).getValue());
                                itemListBean.setShowNumber(detailProductListBean.getOrderDetailProductItemList().get(k).getValue());
                                itemListBean.setTotal(detailProductListBean.getOrderDetailProductItemList().get(k).getTotal());
                                itemListBean.setBatchNumber(detailProductListBean.getOrderDetailProductItemList().get(k).getBatchNumber());
                                itemListBean.setStock(detailProductListBean.getOrderDetailProductItemList().get(k).getNumber());
                                itemListBean.setStockId(detailProductListBean.getOrderDetailProductItemList().get(k).getStockId());
                                itemListBean.setHouseId(detailProductListBean.getOrderDetailProductItemList().get(k).getHouseId());
                                itemListBean.setHouseName(detailProductListBean.getOrderDetailProductItemList().get(k).getHouseName());
                                itemListBean.setUnitName(detailProductListBean.getUnitName());
                                productListBean.getItemList().add(itemListBean);
                            }

                            orderList.get(i).getProductList().add(productListBean);
                        }
                    }

                    // Header inputs are filled from the main bill; their watchers write the values
                    // back into the bills.
                    tvBank.setText(String.valueOf(customerBillingOrderInfoEntityApiResponse.getData().getOrderDetailItems().get(0).getBankName()));
                    tvArrear.setText(NumberUtils.formatWithDecimals(1, orderList.get(0).getArrearsPrice()));
                    etReceivable.setText(NumberUtils.formatWithDecimals(1, orderList.get(0).getNetreceiptsPrice()));
                    etTrimPrice.setText(NumberUtils.formatWithDecimals(1, orderList.get(0).getTrimPrice()));
                    etRemark.setText(orderList.get(0).getRemark());
                    bankId = orderList.get(0).getBankId();
                    if (orderList.get(0).getSingleType() == 0) {
                        tvBillType.setText("大货");
                    } else if (orderList.get(0).getSingleType() == 1) {
                        tvBillType.setText("板布");
                    } else if (orderList.get(0).getSingleType() == 2) {
                        tvBillType.setText("送客户板布");
                    } else {
                        tvBillType.setText("");
                    }
                    backupList.addAll(JsonUtils.parseList(JsonUtils.toJson(orderList), DirectBillingOrderEntity.class));
                    billingAdapter.notifyDataSetChanged();
                    getCustomerInfo();
                } else {
                    showToast(customerBillingOrderInfoEntityApiResponse.getMessage());
                }
            }
        }, new ErrorConsumer(this)));
    }

    //选择支付方式
    private void choosePayment() {
        // Fetches the payment accounts every time the label is tapped and lists them by name with
        // their id as value. A choice sets bankId, the label and the account of both bills.
        HashMap<String, Object> request = new HashMap<>();
        Map<String, Object> httpRequestParams = RequestParamsBuilder.getInstance().buildParams(this, request);
        compositeDisposable.add(new BankApi().getPayList(httpRequestParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showPayLoading).doOnComplete(() -> {
                    hideProgress();
                }).subscribe(new ResponseObserver<ApiResponse<List<PayListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<PayListEntity>> listApiResponse) {
                        if (listApiResponse.getCode() == 200) {
                            List<OptionItem> payTypes = new ArrayList<>();
                            for (int i = 0; i < listApiResponse.getData().size(); i++) {
                                payTypes.add(new OptionItem(listApiResponse.getData().get(i).getName(), listApiResponse.getData().get(i).getId()));
                            }
                            OptionListDialog optionListDialog = new OptionListDialog(activityContext, payTypes);
                            optionListDialog.setOnOptionSelectedListener((data) -> {

                                if (data != null) {
                                    bankId = data.getValue();
                                    tvBank.setText(data.getText());
                                    orderList.get(0).setBankId(bankId);
                                    if (orderList.size() > 1) {
                                        orderList.get(1).setBankId(bankId);
                                    }
                                }

                            });
                            optionListDialog.buildAndShow();
                        } else {
                            showToast(listApiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    //单据导入
    private void getImportDetail() {
        // Loads the distribution given by importId and copies its fields into a new
        // DistributionEntity. Each detail's unitId is copied into productUnitId before the details
        // are added, then the whole entity goes to importDistribution.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("id", importId);
        Map<String, Object> httpRequestParams = RequestParamsBuilder.getInstance().buildParams(this, requestMap);
        compositeDisposable.add(new DistributionApi().loadDistribution(httpRequestParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(this::showDistributionLoading).doOnComplete(() -> {
            hideProgress();
        }).subscribe(new ResponseObserver<ApiResponse<DistributionEntity>>(this) {
            @Override
            public void onSuccess(ApiResponse<DistributionEntity> listApiResponse) {
                if (listApiResponse.getCode() == 200) {
                    DistributionEntity distributionInfo = new DistributionEntity();
                    // The detail list of the fresh entity is cleared before the server details are
                    // appended, so it holds only this response's rows.
                    distributionInfo.getDetailJson().clear();
                    distributionInfo.setImgs(listApiResponse.getData().getImgs());
                    distributionInfo.setOrderNo(listApiResponse.getData().getOrderNo());
                    distributionInfo.setOrderId(listApiResponse.getData().getOrderId());
                    distributionInfo.setAssignName(listApiResponse.getData().getAssignName());
                    distributionInfo.setRemark(listApiResponse.getData().getRemark());
                    distributionInfo.setProductNum(listApiResponse.getData().getProductNum());
                    distributionInfo.setCustomerName(listApiResponse.getData().getCustomerName());
                    distributionInfo.setNumber(listApiResponse.getData().getNumber());
                    distributionInfo.setCustomerId(listApiResponse.getData().getCustomerId());
                    distributionInfo.setDrawerId(listApiResponse.getData().getDrawerId());
                    distributionInfo.setTotal(listApiResponse.getData().getTotal());

                    distributionInfo.setCustomerId(listApiResponse.getData().getCustomerId());
                    distributionInfo.setDrawerName(listApiResponse.getData().getDrawerName());
                    distributionInfo.setId(listApiResponse.getData().getId());
                    distributionInfo.setAssignId(listApiResponse.getData().getAssignId());
                    distributionInfo.setHouseNum(listApiResponse.getData().getHouseNum());
                    for (DistributionDetailEntity distributionDetailEntity : listApiResponse.getData().getDetailJson()) {
                        distributionDetailEntity.setProductUnitId(distributionDetailEntity.getUnitId());
                    }

                    distributionInfo.getDetailJson().addAll(listApiResponse.getData().getDetailJson());

                    importDistribution(distributionInfo);
                } else {
                    showToast(listApiResponse.getMessage());
                }
            }
        }, new ErrorConsumer(this)));


    }

    /**
     * Merges a distribution into the main bill. A detail whose product and color already exist on
     * the bill replaces that product's stock items. Any other detail becomes a new product, and
     * the blank placeholder row is dropped first. Each merged product is backed up and pushed to
     * the adapter, and arrears are refreshed at the end.
     */
    private void importDistribution(DistributionEntity entity) {
        for (int i = 0; i < entity.getDetailJson().size(); i++) {
            DistributionDetailEntity detail = entity.getDetailJson().get(i);
            boolean found = false;
            for (int j = 0; j < orderList.get(0).getProductList().size(); j++) {
                if (orderList.get(0).getProductList().get(j).getProductId() == detail.getProductId() && orderList.get(0).getProductList().get(j).getProductColorId() == detail.getProductColorId()) {
                    found = true;
                    orderList.get(0).getProductList().get(j).setUnitName(detail.getUnitName());
                    orderList.get(0).getProductList().get(j).setNumber(detail.getNumber());
                    List<DirectBillingOrderEntity.ProductListBean.ItemListBean> itemListBeans = new ArrayList<>();
                    // Items collect across all batches of a detail; the product's item list is
                    // cleared and refilled after each batch, so after the last batch it holds
                    // every batch's items.
                    for (DistributionDetailEntity.BatchJsonBean batchJsonBean : detail.getBatchJson()) {
                        for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean numberJsonBean : batchJsonBean.getNumberJson()) {
                            DirectBillingOrderEntity.ProductListBean.ItemListBean itemListBean = new DirectBillingOrderEntity.ProductListBean.ItemListBean();
                            // The distribution's stock-out quantity seeds value, base, label, show
                            // and after values alike, and the original stock count becomes the
                            // item's stock.
                            itemListBean.setBaseValue(numberJsonBean.getStockOutNum());
                            itemListBean.setBatchNumber(numberJsonBean.getBatchNumber());
                            itemListBean.setHouseId(numberJsonBean.getHouseId());
                            itemListBean.setHouseName(numberJsonBean.getHouseName());
                            itemListBean.setLabelNumber(numberJsonBean.getStockOutNum());
                            itemListBean.setShowNumber(numberJsonBean.getStockOutNum());
                            itemListBean.setStock(numberJsonBean.getOriginStockNum());
                            itemListBean.setStockId(numberJsonBean.getBhsId());
                            itemListBean.setTotal(numberJsonBean.getTotal());
                            itemListBean.setUnitName(numberJsonBean.getUnitName());
                            itemListBean.setValue(numberJsonBean.getStockOutNum());
                            itemListBean.setAfterValue(numberJsonBean.getStockOutNum());
                            itemListBeans.add(itemListBean);

                        }
                        orderList.get(0).getProductList().get(j).getItemList().clear();
                        orderList.get(0).getProductList().get(j).getItemList().addAll(itemListBeans);
                        //保存备份
                        EventBus.getDefault().post(j, "save_bill_backup");
                        // The adapter's update call gets the first row's receivable view so the
                        // changed amount shows.
                        billingAdapter.update(orderList.get(0).getType(), orderList.get(0), (TextView) billingAdapter.getViewByPosition(0, R.id.tv_receivable), true, true);
                    }

                }
            }
            if (!found) {
                DirectBillingOrderEntity.ProductListBean productListBean = new DirectBillingOrderEntity.ProductListBean();
                productListBean.setUnitName(detail.getUnitName());
                productListBean.setNumber(detail.getNumber());
                productListBean.setTotal(detail.getTotal());

                productListBean.setProductColorId(detail.getProductColorId());
                productListBean.setProductColorName(detail.getProductColorName());
                productListBean.setProductId(detail.getProductId());
                productListBean.setUnitBefore(detail.getUnitName());
                productListBean.setProductName(detail.getProductName());
                productListBean.setRateType(detail.getRateType());
                productListBean.setRateValue(detail.getRateValue());

                List<DirectBillingOrderEntity.ProductListBean.ItemListBean> itemListBeans = new ArrayList<>();
                for (DistributionDetailEntity.BatchJsonBean batchJsonBean : detail.getBatchJson()) {
                    for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean numberJsonBean : batchJsonBean.getNumberJson()) {
                        DirectBillingOrderEntity.ProductListBean.ItemListBean itemListBean = new DirectBillingOrderEntity.ProductListBean.ItemListBean();
                        // A new product's unit and original unit are taken from each stock entry
                        // in turn, so the last entry's unit wins.
                        productListBean.setUnitName(numberJsonBean.getUnitName());
                        productListBean.setUnitBefore(numberJsonBean.getUnitName());
                        itemListBean.setBaseValue(numberJsonBean.getStockOutNum());
                        itemListBean.setBatchNumber(numberJsonBean.getBatchNumber());
                        itemListBean.setHouseId(numberJsonBean.getHouseId());
                        itemListBean.setHouseName(numberJsonBean.getHouseName());
                        itemListBean.setLabelNumber(numberJsonBean.getStockOutNum());
                        itemListBean.setShowNumber(numberJsonBean.getStockOutNum());
                        itemListBean.setStock(numberJsonBean.getOriginStockNum());
                        itemListBean.setStockId(numberJsonBean.getBhsId());
                        itemListBean.setTotal(numberJsonBean.getTotal());
                        itemListBean.setUnitName(numberJsonBean.getUnitName());
                        itemListBean.setValue(numberJsonBean.getStockOutNum());
                        itemListBean.setAfterValue(numberJsonBean.getStockOutNum());
                        itemListBeans.add(itemListBean);
                    }
                    productListBean.getItemList().clear();
                    productListBean.getItemList().addAll(itemListBeans);


                }


                // The blank placeholder from initData is removed only when it is the single
                // product and has no color, so rows the user already filled stay.
                if (orderList.get(0).getProductList().size() == 1 && orderList.get(0).getProductList().get(0).getProductColorId() == 0) {
                    orderList.get(0).getProductList().clear();
                }
                orderList.get(0).getProductList().add(productListBean);


                //保存备份
                saveBackup(i);

                billingAdapter.update(orderList.get(0).getType(), orderList.get(0), (TextView) billingAdapter.getViewByPosition(0, R.id.tv_receivable), true, true);

            }

        }
        billingAdapter.notifyDataSetChanged();

        refreshArrears();
    }

    //获取角色权限列表
    private void getRolesList() {
        // Roles passed as a JSON extra skip the request; otherwise they are fetched for button id
        // 42. A non-200 reply shows the message and returns before checkRole, so no detail loads
        // start in that case.
        String noRoleAuthRoleList = getIntent().getStringExtra("roles");
        if (TextUtils.isEmpty(noRoleAuthRoleList)) {
            HashMap<String, Object> requestMap = new HashMap<>();
            requestMap.put("buttonId", 42);
            requestMap.put("buttonType", 0);
            Map<String, Object> httpRequestParams = RequestParamsBuilder.getInstance().buildParams(this, requestMap);
            compositeDisposable.add(new SystemRepository().getRoleList(httpRequestParams)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {
                        @Override
                        public void onSuccess(ApiResponse<List<RoleEntity>> listApiResponse) {
                            if (listApiResponse.getCode() != 200) {
                                showToast(listApiResponse.getMessage());
                                return;
                            }
                            roles.clear();
                            roles.addAll(listApiResponse.getData());

                            checkRole();
                        }
                    }, new ErrorConsumer(this)));
        } else {
            roles.addAll(JsonUtils.parseList(getIntent().getStringExtra("roles"), RoleEntity.class));

            checkRole();
        }
    }

    private void setBatchPrice(String data) {
        // Sets one price on every product of the main bill, copies the prices into the backup
        // through updatePrice, and recomputes the totals. Products without items add 0. Example:
        // price 5 on products of 10 and 4 units gives a receivable of 70.
        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            orderList.get(0).getProductList().get(i).setPrice(data);
        }
        updatePrice("");

        String number = "0";
        int total = 0;

        String outNumber = "0";
        String receivableAmount = "0";
        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            String productNumber = "0";
            List<DirectBillingOrderEntity.ProductListBean.ItemListBean> itemListBeans = orderList.get(0).getProductList().get(i).getItemList();
            if (itemListBeans != null) {
                for (int j = 0; j < orderList.get(0).getProductList().get(i).getItemList().size(); j++) {
                    int data1 = orderList.get(0).getProductList().get(i).getItemList().get(j).getTotal();
                    total = total + data1;
                    outNumber = NumberUtils.addPlain(outNumber, orderList.get(0).getProductList().get(i).getItemList().get(j).getValue());
                    productNumber = NumberUtils.addPlain(productNumber, NumberUtils.formatWithDecimals(1,orderList.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()));
                    number = NumberUtils.addPlain(number, NumberUtils.formatWithDecimals(1,orderList.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()));
                }
            }
            String price = NumberUtils.multiply(productNumber, orderList.get(0).getProductList().get(i).getPrice(),1);
            receivableAmount = NumberUtils.addPlain(receivableAmount, price);
            orderList.get(0).getProductList().get(i).setNumber(productNumber);

        }
        orderList.get(0).setTotal(total);
        orderList.get(0).setSettleNumber(number);
        orderList.get(0).setLabelNumber(number);
        orderList.get(0).setOutNumber(outNumber);

        orderList.get(0).setReceivablePrice(NumberUtils.formatWithDecimals(1, receivableAmount));

        refreshArrears();

        billingAdapter.notifyDataSetChanged();
    }

    /**
     * Copies one product of each bill into backupList at the same index, and is reached both by
     * the save_bill_backup event and by direct calls. Missing lists and the first backup bill are
     * created as needed. A blank product is appended first so the following set call has a slot;
     * with an empty backup and index 0, the add makes size 1 and set(0) then fills it.
     */
    @Subscriber(tag = "save_bill_backup")
    private void saveBackup(int index) {

        if (orderList.get(0).getProductList() == null) {
            orderList.get(0).setProductList(new ArrayList<>());
        }
        if (backupList == null) {
            backupList = new ArrayList<>();
        }
        if (backupList.size() == 0) {
            backupList.add(new DirectBillingOrderEntity(orderList.get(0).getType()));
        }
        if (backupList.get(0).getProductList() == null) {
            backupList.get(0).setProductList(new ArrayList<>());
        }
        backupList.get(0).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
        // The current deposit is carried into the backup as well, so a later restore does not drop
        // it.
        backupList.get(0).setDeposi(orderList.get(0).getDeposi());
        String s = JsonUtils.toJson(orderList.get(0).getProductList().get(index));
        backupList.get(0).getProductList().set(index, JsonUtils.parseObject(s, DirectBillingOrderEntity.ProductListBean.class));
        // With a rebate bill present, its product at the same index and its quantity totals and
        // deposit are backed up in the same way.
        if (orderList.size() > 1) {
            if (backupList.get(1) == null) {
                backupList.add(new DirectBillingOrderEntity(orderList.get(1).getType()));
            }
            backupList.get(1).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
            String s1 = JsonUtils.toJson(orderList.get(1).getProductList().get(index));
            backupList.get(1).getProductList().set(index, JsonUtils.parseObject(s1, DirectBillingOrderEntity.ProductListBean.class));
            backupList.get(1).setOutNumber(orderList.get(1).getOutNumber());
            backupList.get(1).setLabelNumber(orderList.get(1).getLabelNumber());
            backupList.get(1).setSettleNumber(orderList.get(1).getSettleNumber());
            backupList.get(1).setDeposi(orderList.get(1).getDeposi());

        }
        billingAdapter.notifyDataSetChanged();
        refreshArrears();

    }

    @Subscriber(tag = "start_activity")
    private void startAct(Intent intent) {
        startPageForResult(intent, 1);
    }

    @Subscriber(tag = "update_arrear")
    private void updateArrear(String data) {
        refreshArrears();


    }

    /**
     * Puts the backed-up stock values and unit names back on one bill's items. type is the bill's
     * index (0 main, 1 rebate) and productMark is a product index, or -1 for every product. Value,
     * label, show and after values all take the backup's raw value. Totals are not recomputed
     * here.
     */
    public void restoreItemValues(int type, int productMark) {
        if (productMark != -1) {
            for (int x = 0; x < orderList.get(type).getProductList().get(productMark).getItemList().size(); x++) {
                orderList.get(type).getProductList().get(productMark).getItemList().get(x).setValue(backupList.get(type).getProductList().get(productMark).getItemList().get(x).getValue());

                orderList.get(type).getProductList().get(productMark).getItemList().get(x).setLabelNumber(backupList.get(type).getProductList().get(productMark).getItemList().get(x).getValue());

                orderList.get(type).getProductList().get(productMark).getItemList().get(x).setShowNumber(backupList.get(type).getProductList().get(productMark).getItemList().get(x).getValue());
                orderList.get(type).getProductList().get(productMark).getItemList().get(x).setAfterValue(backupList.get(type).getProductList().get(productMark).getItemList().get(x).getValue());
                orderList.get(type).getProductList().get(productMark).setUnitName(backupList.get(type).getProductList().get(productMark).getUnitName());
                orderList.get(type).getProductList().get(productMark).getItemList().get(x).setUnitName(backupList.get(type).getProductList().get(productMark).getItemList().get(x).getUnitName());

            }
        } else {
            for (int j = 0; j < orderList.get(type).getProductList().size(); j++) {
                for (int j1 = 0; j1 < orderList.get(type).getProductList().get(j).getItemList().size(); j1++) {
                    orderList.get(type).getProductList().get(j).getItemList().get(j1).setValue(backupList.get(type).getProductList().get(j).getItemList().get(j1).getValue());

                    orderList.get(type).getProductList().get(j).getItemList().get(j1).setLabelNumber(backupList.get(type).getProductList().get(j).getItemList().get(j1).getValue());

                    orderList.get(type).getProductList().get(j).getItemList().get(j1).setShowNumber(backupList.get(type).getProductList().get(j).getItemList().get(j1).getValue());
                    orderList.get(type).getProductList().get(j).getItemList().get(j1).setAfterValue(backupList.get(type).getProductList().get(j).getItemList().get(j1).getValue());
                    orderList.get(type).getProductList().get(j).setUnitName(backupList.get(type).getProductList().get(j).getUnitName());
                    orderList.get(type).getProductList().get(j).getItemList().get(j1).setUnitName(backupList.get(type).getProductList().get(j).getItemList().get(j1).getUnitName());

                }
            }
        }
    }

    /**
     * Arrears of the main bill are receivable + trim − received − deposit, with zero terms
     * skipped. Example: receivable 1000, trim -20, received 500, deposit 100 gives 380. The rebate
     * bill counts as fully paid when the main bill's arrears are 0 or anything was received;
     * otherwise its whole receivable is owed. The result is written into the main bill and its
     * label.
     */
    public void refreshArrears() {
        //欠款
        if (orderList.size() > 0) {
            String receivablePrice = orderList.get(0).getReceivablePrice();


            if (NumberUtils.toDouble(orderList.get(0).getTrimPrice()) != 0) {
                receivablePrice = NumberUtils.addPlain(receivablePrice, orderList.get(0).getTrimPrice());
            }

            if (NumberUtils.toDouble(orderList.get(0).getNetreceiptsPrice()) != 0) {
                receivablePrice = NumberUtils.subtractPlain(receivablePrice, orderList.get(0).getNetreceiptsPrice());
            }
            if (NumberUtils.toDouble(orderList.get(0).getDeposi()) != 0) {
                receivablePrice = NumberUtils.subtractPlain(receivablePrice, orderList.get(0).getDeposi());
            }
            if (NumberUtils.toDouble(receivablePrice) == 0) {
                if (orderList.size() == 2) {
                    orderList.get(1).setArrearsPrice("0");
                    orderList.get(1).setNetreceiptsPrice(orderList.get(1).getReceivablePrice());
                }
            } else {
                if (orderList.size() == 2) {
                    if (NumberUtils.toDouble(orderList.get(0).getNetreceiptsPrice()) > 0) {
                        orderList.get(1).setNetreceiptsPrice(orderList.get(1).getReceivablePrice());
                        orderList.get(1).setArrearsPrice("0");
                    } else {
                        orderList.get(1).setArrearsPrice(orderList.get(1).getReceivablePrice());
                    }
                }
            }
            orderList.get(0).setArrearsPrice(receivablePrice);
            tvArrear.setText(orderList.get(0).getArrearsPrice());
        }
    }

    /**
     * Exposes the customer id loaded from the server.
     */
    public long getCustomerId2() {
        return customerId;
    }

    /**
     * Exposes the isXiyin intent flag.
     */
    public boolean isXiyin(){
        return  xiyin;
    }
    /**
     * Copies each main-bill product's price into the backup product at the same index, checking
     * bounds, so a later restore from backup keeps the new prices. It runs on the
     * update_unit_price event and from setBatchPrice.
     */
    @Subscriber(tag = "update_unit_price")
    private void updatePrice(String data) {
        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            if (backupList != null && backupList.size() > 0) {
                if (backupList.get(0) != null && backupList.get(0).getProductList() != null && i < backupList.get(0).getProductList().size()) {
                    backupList.get(0).getProductList().get(i).setPrice(orderList.get(0).getProductList().get(i).getPrice());
                }
            }
        }
    }

    /**
     * Rebuilds the more-menu labels in a fixed order from the permission flags. Import appears
     * only when no importId was passed, delete only for drafts, and the rebate entry only while
     * thirdPartyOrderNo is empty.
     */
    private void setMenuItems(){
        if (menuItems.size() > 0) {
            menuItems.clear();
        }
        if (canImport&&importId==0) {
            menuItems.add("导入配货单");
        }
        if (canBatchUnit) {
            menuItems.add("批量修改单位");
        }
        if (canBatchPrice) {
            menuItems.add("批量修改单价");
        }
        if (canPreview) {
            menuItems.add("预览电子单");
        }
        if (canChooseAddress) {
            menuItems.add("选择发货地址");
        }
        if (draftId != 0) {
            menuItems.add("删除草稿");
        }
        if (canAddRebate&&TextUtils.isEmpty(thirdPartyOrderNo)) {
            menuItems.add("开回扣单");
        }
        if (canAddProduct) {
            menuItems.add("新建品名");
        }
    }




    //加载动画显示
    private void showDistributionLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void showPayLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void showUpdateLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void showSubmitLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void showCreateLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void showPreviewLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void showDeleteLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void showCustomerLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void showDetailLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void showDraftLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Event handler for update_direct_billing_btn; when backups exist for both bills it drops the
     * rebate bill's backup, leaving only the main one.
     */
    @Subscriber(tag = "update_direct_billing_btn")
    private void dealBtnVisit(String value) {
        if (backupList != null && backupList.size() == 2) {
            backupList.remove(1);
        }
    }
}
