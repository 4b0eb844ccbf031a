package com.project.buxiaosheng.View.activity.sales;

import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.Entity.OrderDraftEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.DirectBillingAdapter;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.bank.BankApi;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DirectBillingActivity extends BaseActivity {
    @BindView(R.id.tv_customer)
    AutoCompleteTextView tvCustomer;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.ll_contact)
    View llContact;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_arrear_price)
    TextView tvArrearPrice;
    @BindView(R.id.et_netreceipts_price)
    EditText etNetreceiptsPrice;
    @BindView(R.id.et_trim_price)
    EditText etTrimPrice;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_billType)
    TextView tvBillType;

    /**
     * Index 0 is the primary order that the header fields mirror. Index 1, when present, shares
     * its bank id.
     */
    private final List<DirectBillingOrderEntity> orderList = new ArrayList<>();
    /**
     * A deep copy of orderList as it stood right after the draft was loaded.
     */
    private List<DirectBillingOrderEntity> backupOrders= new ArrayList<>();

    private double arrear;
    private double quota;
    private String excessOperation;
    /**
     * 0 means no customer is selected. It is set from the draft or from the customer picker.
     */
    private long customerId = 0;
    private long contactId;
    private boolean stateFlag;
    private int fictitiousOrder;


    private final List<CustomerFunListEntity> customerList = new ArrayList<>();
    //权限
    private final List<RoleEntity> roles;

    /**
     * 获取订单草稿数据
     */
    private void loadOrderDraft(long orderId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);

        compositeDisposable.c(new OrderApiImpl().getOrderDraft(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onDraftError)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<OrderDraftEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<OrderDraftEntity> response) {
                        if (response.getCode() == 200) {
                            //客户信息
                            tvCustomer.setText(response.getData().getCustomerName());
                            tvPhone.setText(response.getData().getCustomerMobile());
                            customerId = response.getData().getCustomerId();
                            contactId = response.getData().getContactId();
                            // The contact row is shown only for a non-zero contact id. A zero id
                            // leaves its visibility as it was.
                            if (contactId != 0) {
                                tvContact.setText(response.getData().getContactName());
                                llContact.setVisibility(View.VISIBLE);
                            }
                            //客户余额信息
                            for (int i = 0; i < customerList.size(); i++) {
                                if (customerList.get(i).getId() == customerId) {
                                    arrear = customerList.get(i).getArrear();
                                    excessOperation = customerList.get(i).getExcessOperation();
                                    quota = customerList.get(i).getQuota();
                                }
                            }
                            //订单列表
                            for (int i = 0; i < response.getData().getOrderDetailItems().size(); i++) {
                                // The entity is added before it is filled, so orderList.get(i)
                                // below refers to it. This holds only while orderList is empty on
                                // entry. A second load would add to the old entries and shift the
                                // indexes.
                                orderList.add(new DirectBillingOrderEntity(i));
                                OrderDraftEntity.OrderDetailItemsBean orderDetailItemsBean = response.getData().getOrderDetailItems().get(i);

                                //订单下单信息
                                orderList.get(i).setArrearsPrice(orderDetailItemsBean.getArrearsPrice());
                                orderList.get(i).setBankId(orderDetailItemsBean.getBankId());
                                orderList.get(i).setDeposi(orderDetailItemsBean.getDepositPrice());
                                orderList.get(i).setLabelNumber(orderDetailItemsBean.getLabelNumber());
                                orderList.get(i).setNetreceiptsPrice(orderDetailItemsBean.getNetreceiptsPrice());
                                orderList.get(i).setReceivablePrice(orderDetailItemsBean.getReceivablePrice());
                                orderList.get(i).setSingleType(orderDetailItemsBean.getSingleType());
                                orderList.get(i).setTotal(orderDetailItemsBean.getTotal());
                                orderList.get(i).setSettleNumber(orderDetailItemsBean.getSettleNumber());
                                orderList.get(i).setImgs(orderDetailItemsBean.getImgs());
                                orderList.get(i).setOutNumber(orderDetailItemsBean.getOutNumber());
                                orderList.get(i).setTrimPrice(orderDetailItemsBean.getTrimPrice());
                                orderList.get(i).setRemark(orderDetailItemsBean.getRemark());
                                for (int j = 0; j < orderDetailItemsBean.getOrderDetailProductList().size(); j++) {
                                    OrderDraftEntity.OrderDetailItemsBean.OrderDetailProductListBean productListBean = orderDetailItemsBean.getOrderDetailProductList().get(j);

                                    //列表信息
                                    if (orderList.get(i).getProductList() == null || orderList.get(i).getProductList().size() == 0) {
                                        orderList.get(i).setProductList(new ArrayList<>());
                                    }
                                    DirectBillingOrderEntity.ProductListBean productList = new DirectBillingOrderEntity.ProductListBean();

                                    productList.setNumber(productListBean.getNumber());
                                    productList.setOrderDetailId(productListBean.getOrderDetailId());
                                    // The price is stored as text in the billing entity, but
                                    // arrives as a number in the draft.
                                    productList.setPrice(String.valueOf(productListBean.getPrice()));
                                    productList.setProductColorId(productListBean.getProductColorId());
                                    productList.setProductColorName(productListBean.getProductColorName());
                                    productList.setProductId(productListBean.getProductId());
                                    productList.setProductName(productListBean.getProductName());
                                    productList.setTotal(productListBean.getTotal());
                                    productList.setUnitName(productListBean.getUnitName());
                                    // The draft's unit goes into the "before" unit slot of the
                                    // product.
                                    productList.setUnitBefore(productListBean.getUnit());
                                    productList.setRateType(productListBean.getRateType());
                                    productList.setRateValue(productListBean.getRateValue());


                                    for (int k = 0; k < productListBean.getOrderDetailProductItemList().size(); k++) {
                                        // The same null-or-empty guard is used for the item list,
                                        // so it is created once per product before the first item
                                        // is added.
                                        if (productList.getItemList() == null || productList.getItemList().size() == 0) {
                                            productList.setItemList(new ArrayList<>());
                                        }
                                        DirectBillingOrderEntity.ProductListBean.ItemListBean itemListBean = new DirectBillingOrderEntity.ProductListBean.ItemListBean();

                                        // For the first order only, an item's value is taken from
                                        // the draft item's number; every later order takes it from
                                        // the draft item's value field. Label, show and after
                                        // values always come from the value field, whatever the
                                        // order index.
                                        if (i==0){
                                            itemListBean.setValue(productListBean.getOrderDetailProductItemList().get(k).getNumber());
                                        }else {
                                            itemListBean.setValue(productListBean.getOrderDetailProductItemList().get(k).getValue());
                                        }


                                        itemListBean.setLabelNumber(productListBean.getOrderDetailProductItemList().get(k).getValue());
                                        itemListBean.setShowNumber(productListBean.getOrderDetailProductItemList().get(k).getValue());
                                        itemListBean.setAfterValue(productListBean.getOrderDetailProductItemList().get(k).getValue());

                                        itemListBean.setTotal(productListBean.getOrderDetailProductItemList().get(k).getTotal());
                                        itemListBean.setBatchNumber(productListBean.getOrderDetailProductItemList().get(k).getBatchNumber());
                                        itemListBean.setStock(productListBean.getOrderDetailProductItemList().get(k).getNumber());
                                        itemListBean.setStockId(productListBean.getOrderDetailProductItemList().get(k).getStockId());
                                        itemListBean.setHouseId(productListBean.getOrderDetailProductItemList().get(k).getHouseId());
                                        itemListBean.setHouseName(productListBean.getOrderDetailProductItemList().get(k).getHouseName());
                                        itemListBean.setUnitName(productListBean.getUnitName());
                                        productList.getItemList().add(itemListBean);
                                    }
                                    orderList.get(i).getProductList().add(productList);
                                }
                            }
                            //支付方式
                            tvPayType.setText(String.valueOf(response.getData().getOrderDetailItems().get(0).getBankName()));
                            tvArrearPrice.setText(NumberUtils.formatWithDecimals(1, orderList.get(0).getArrearsPrice()));
                            etNetreceiptsPrice.setText(NumberUtils.formatWithDecimals(1, orderList.get(0).getNetreceiptsPrice()));
                            etTrimPrice.setText(NumberUtils.formatWithDecimals(1, orderList.get(0).getTrimPrice()));
                            etRemark.setText(orderList.get(0).getRemark());
                            // The activity-level bank id mirrors the first order's bank id, so the
                            // pay type picker starts from the draft's choice.
                            bankId = orderList.get(0).getBankId();
                            if (!TextUtils.isEmpty(orderList.get(0).getImgs())) {
                                // Image paths arrive as one comma-separated string. An empty or
                                // null string adds nothing, so only the blank slot follows.
                                imagePaths.addAll(Arrays.asList(orderList.get(0).getImgs().split(",")));
                            }
                            //填充最后空位图片
                            if (imagePaths.size() < 5) {
                                imagePaths.add("");
                            }
                            imagesAdapter.notifyDataSetChanged();
                            //出单类型
                            if (orderList.get(0).getSingleType() == 0) {
                                tvBillType.setText("大货");
                            } else if (orderList.get(0).getSingleType() == 1) {
                                tvBillType.setText("板布");
                            } else if (orderList.get(0).getSingleType() == 2) {
                                tvBillType.setText("送客户板布");
                            }

                            //虚账出单时，为每个产品追加一个子件为1的行，仓库取原单仓库
                            fictitiousOrder = response.getData().getOrder().getFictitiousOrder();
                            // When the draft is a fictitious order, every product of every order
                            // gets one extra item row. The row has value "0", number "0", batch
                            // "-", stock id 0 and total 1. Its house id is the draft's top-level
                            // house id, not the product's own.
                            if (fictitiousOrder == 1) {
                                for (int i = 0; i < orderList.size(); i++) {
                                    for (int j = 0; j < orderList.get(i).getProductList().size(); j++) {
                                        if (orderList.get(i).getProductList().get(j).getItemList() == null) {
                                            orderList.get(i).getProductList().get(j).setItemList(new ArrayList<>());
                                        }
                                        // House type 1 is set on both the product and the new item
                                        // row. Nothing else in this method sets it.
                                        orderList.get(i).getProductList().get(j).setHouseType(1);
                                        DirectBillingOrderEntity.ProductListBean.ItemListBean itemListBean = new DirectBillingOrderEntity.ProductListBean.ItemListBean();
                                        itemListBean.setValue("0");
                                        itemListBean.setShowNumber(orderList.get(i).getProductList().get(j).getNumber());
                                        itemListBean.setLabelNumber(orderList.get(i).getProductList().get(j).getNumber());
                                        itemListBean.setNumber("0");
                                        itemListBean.setBatchNumber("-");
                                        itemListBean.setStockId(0L);
                                        itemListBean.setTotal(1);
                                        itemListBean.setHouseId(response.getData().getHouseId());
                                        itemListBean.setHouseType(1);
                                        orderList.get(i).getProductList().get(j).getItemList().add(itemListBean);
                                    }
                                }
                            }

                            // The backup is a deep copy made by a JSON round trip, so later edits
                            // to orderList do not reach it. It is taken after the fictitious rows
                            // are appended, so those rows are part of the backup too.
                            backupOrders.addAll(JsonUtils.parseList(JsonUtils.toJson(orderList), DirectBillingOrderEntity.class));
                            billingAdapter.notifyDataSetChanged();
                            // Progress is hidden here and again in the else branch, in addition to
                            // doOnComplete.
                            hideProgress();
                        } else {
                            hideProgress();
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    private DirectBillingAdapter billingAdapter;
    private void showLoading(Disposable d) throws Exception {
        showWaiting();
    }


    /**
     * 0 means no payment method has been chosen yet.
     */
    private long bankId = 0;
    /**
     * 获取支付方式列表
     */
    private void loadPayTypes() {
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);

        compositeDisposable.c(new BankApi().getPayList(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onOrderError)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<PayListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<PayListEntity>> response) {
                        if (response.getCode() == 200) {
                            List<OptionItem> optionItems = new ArrayList<>();
                            // Each payment method becomes an option whose text is its name and
                            // whose value is its id. That value is used as the bank id.
                            for (int i = 0; i < response.getData().size(); i++) {
                                optionItems.add(new OptionItem(
                                        response.getData().get(i).getName(),
                                        response.getData().get(i).getId()));
                            }
                            OptionListDialog optionListDialog = new OptionListDialog(activityContext, optionItems);
                            optionListDialog.setOnOptionSelectedListener(optionItem -> {
                                // A null selection closes the dialog without changing the bank id
                                // or the label.
                                if (optionItem == null) {
                                    return;
                                }
                                bankId = optionItem.getValue();
                                tvPayType.setText(optionItem.getText());
                                // A chosen pay type is written to the first order and, if present,
                                // the second order. Any orders after the second keep their earlier
                                // bank id.
                                orderList.get(0).setBankId(bankId);
                                if (orderList.size() > 1) {
                                    orderList.get(1).setBankId(bankId);
                                }
                            });
                            optionListDialog.buildAndShow();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Fills roles from the intent extra or from the server, then applies them.
     */
    private void initRoles() {
        String rolesString = getIntent().getStringExtra("roles");
        // Roles passed in the intent as JSON are used directly. The network is queried only when
        // that extra is missing or empty.
        if (TextUtils.isEmpty(rolesString)) {
            HashMap<String, Object> params = new HashMap<>();
            int buttonId = getIntent().getIntExtra("id", 0);
            // If the intent carries no button id (read as 0), the role request falls back to
            // button 25.
            params.put("buttonId", buttonId == 0 ? 25 : buttonId);
            params.put("buttonType", 0);
            Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
            compositeDisposable.c(new SystemRepository().getRoleList(requestParams).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {
                        @Override
                        public void onSuccess(ApiResponse<List<RoleEntity>> response) {
                            // The list is cleared before refilling, so a repeated response
                            // replaces the roles instead of appending to them.
                            roles.clear();
                            roles.addAll(response.getData());
                            applyRoles();
                        }
                    }, new ErrorConsumer(this)));
        } else {
            roles.addAll(JsonUtils.parseList(getIntent().getStringExtra("roles"), RoleEntity.class));
            applyRoles();
        }
    }

    private ImagesUploadAdapter imagesAdapter;
    private final ArrayList<String> imagePaths = new ArrayList<>();
}
