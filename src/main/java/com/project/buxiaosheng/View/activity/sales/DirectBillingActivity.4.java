package com.project.buxiaosheng.View.activity.sales;

import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.Entity.OrderDraftEntity;
import com.project.buxiaosheng.View.adapter.DirectBillingAdapter;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.api2.orderdraft.OrderDraftApi;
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

/**
 * 直接开单
 */
public class DirectBillingActivity extends BaseActivity {

    private final List<CustomerFunListEntity> customerList = new ArrayList<>();
    private final List<DirectBillingOrderEntity> orderList = new ArrayList<>();
    private List<DirectBillingOrderEntity> backupOrders = new ArrayList<>();

    private long customerId = 0L, bankId = 0L;
    private long contactId;
    private boolean flag;
    private String accountsDate;

    private final ArrayList<String> imagePaths = new ArrayList<>();

    @BindView(R.id.tvCustomer)
    AutoCompleteTextView tvCustomer;

    @BindView(R.id.tvPhone)
    EditText tvPhone;

    @BindView(R.id.llContact)
    View llContact;

    @BindView(R.id.tvContact)
    TextView tvContact;

    @BindView(R.id.tvTallyTime)
    TextView tvTallyTime;

    @BindView(R.id.tvPayType)
    TextView tvPayType;

    @BindView(R.id.tvBillType)
    TextView tvBillType;

    @BindView(R.id.tvArrearPrice)
    TextView tvArrearPrice;

    @BindView(R.id.etNetreceiptsPrice)
    EditText etNetreceiptsPrice;

    @BindView(R.id.etTrimPrice)
    EditText etTrimPrice;

    @BindView(R.id.etRemark)
    EditText etRemark;

    private DirectBillingAdapter billingAdapter;
    private ImagesUploadAdapter imagesAdapter;

    private double arrear, quota;
    private String excessOperation;

    /**
     * 加載草稿數據
     */
    private void loadDraft(long id) {
        final Map<String, Object> param = new HashMap<>();
        param.put("id", id);

        // The request parameters go through RequestParamsBuilder so the call carries the shared
        // request fields along with the draft id.
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, param);

        compositeDisposable.add(new OrderDraftApi().getOrderDraft(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onDeleteError)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<OrderDraftEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<OrderDraftEntity> result) {
                        // Only code 200 fills the form. Any other code shows the server message
                        // and changes nothing.
                        if (result.getCode() == 200) {
                            tvCustomer.setText(result.getData().getCustomerName());
                            tvPhone.setText(result.getData().getCustomerMobile());
                            customerId = result.getData().getCustomerId();
                            contactId = result.getData().getContactId();
                            // A contact id of 0 means the draft has no contact. The contact row
                            // then stays in its current visibility.
                            if (contactId != 0) {
                                tvContact.setText(result.getData().getContactName());
                                llContact.setVisibility(View.VISIBLE);
                            }

                            // This uses whatever customerList holds at this moment. If no entry
                            // matches customerId, arrear, quota and excessOperation keep their
                            // earlier values. If several match, the last one wins.
                            for (int i = 0; i < customerList.size(); i++) {
                                if (customerList.get(i).getId() == customerId) {
                                    arrear = customerList.get(i).getArrear();
                                    excessOperation = customerList.get(i).getExcessOperation();
                                    quota = customerList.get(i).getQuota();
                                }
                            }
                            // orderList is appended to, not cleared. The index i matches the new
                            // entry only while orderList starts empty.
                            for (int i = 0; i < result.getData().getOrderDetailItems().size(); i++) {
                                // Each order entity gets its index in the draft. The fields below
                                // copy that draft item one to one.
                                orderList.add(new DirectBillingOrderEntity(i));
                                OrderDraftEntity.OrderDetailItemsBean orderDetailItemsBean = result.getData().getOrderDetailItems().get(i);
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
                                    OrderDraftEntity.OrderDetailItemsBean.OrderDetailProductListBean listBean = orderDetailItemsBean.getOrderDetailProductList().get(j);
                                    // The product list is created lazily, and only when it is null
                                    // or empty. So every product of this item lands in the same
                                    // list.
                                    if (orderList.get(i).getProductList() == null || orderList.get(i).getProductList().size() == 0)
                                        orderList.get(i).setProductList(new ArrayList<>());
                                    DirectBillingOrderEntity.ProductListBean productListBean = new DirectBillingOrderEntity.ProductListBean();
                                    productListBean.setNumber(listBean.getNumber());
                                    productListBean.setOrderDetailId(listBean.getOrderDetailId());
                                    // The product price is kept as text, as this entity expects a
                                    // String.
                                    productListBean.setPrice(String.valueOf(listBean.getPrice()));
                                    productListBean.setProductColorId(listBean.getProductColorId());
                                    productListBean.setProductColorName(listBean.getProductColorName());
                                    productListBean.setProductId(listBean.getProductId());
                                    productListBean.setProductName(listBean.getProductName());
                                    productListBean.setTotal(listBean.getTotal());
                                    productListBean.setUnitName(listBean.getUnitName());
                                    // The draft's unit goes into unitBefore. The display name goes
                                    // into unitName.
                                    productListBean.setUnitBefore(listBean.getUnit());
                                    productListBean.setRateType(listBean.getRateType());
                                    productListBean.setRateValue(listBean.getRateValue());
                                    // A product without detail rows keeps a null item list. It is
                                    // still added to the order.
                                    if (listBean.getOrderDetailProductItemList() != null) {
                                        for (int k = 0; k < listBean.getOrderDetailProductItemList().size(); k++) {
                                            // The item list is created lazily, like the product
                                            // list above. It stays null when the row list is
                                            // empty.
                                            if (productListBean.getItemList() == null || productListBean.getItemList().size() == 0)
                                                productListBean.setItemList(new ArrayList<>());

                                            DirectBillingOrderEntity.ProductListBean.ItemListBean itemListBean = new DirectBillingOrderEntity.ProductListBean.ItemListBean();
                                            // Only the first order item takes its value from the
                                            // row's number. Later items take it from the stored
                                            // value. Label, shown number and after-value always
                                            // come from the stored value.
                                            if (i == 0) {
                                                itemListBean.setValue(listBean.getOrderDetailProductItemList().get(k).getNumber());
                                            } else
                                                itemListBean.setValue(listBean.getOrderDetailProductItemList().get(k).getValue());
                                            itemListBean.setLabelNumber(listBean.getOrderDetailProductItemList().get(k).getValue());
                                            itemListBean.setShowNumber(listBean.getOrderDetailProductItemList().get(k).getValue());
                                            itemListBean.setAfterValue(listBean.getOrderDetailProductItemList().get(k).getValue());
                                            itemListBean.setTotal(listBean.getOrderDetailProductItemList().get(k).getTotal());
                                            itemListBean.setBatchNumber(listBean.getOrderDetailProductItemList().get(k).getBatchNumber());
                                            // The stock shown is the draft's stock number plus the
                                            // quantity this draft already takes. Editing the draft
                                            // can then reuse what it reserved.
                                            itemListBean.setStock(NumberUtils.addPlain(listBean.getOrderDetailProductItemList().get(k).getStockNum(), listBean.getOrderDetailProductItemList().get(k).getNumber()));
                                            itemListBean.setStockId(listBean.getOrderDetailProductItemList().get(k).getStockId());
                                            itemListBean.setHouseId(listBean.getOrderDetailProductItemList().get(k).getHouseId());
                                            itemListBean.setHouseName(listBean.getOrderDetailProductItemList().get(k).getHouseName());
                                            itemListBean.setUnitName(listBean.getUnitName());
                                            productListBean.getItemList().add(itemListBean);
                                        }
                                    }
                                    orderList.get(i).getProductList().add(productListBean);
                                }
                            }
                            if (!TextUtils.isEmpty(result.getData().getAccountsDate())) {
                                tvTallyTime.setText(result.getData().getAccountsDate());
                                // Strip colons, dashes and spaces so accountsDate keeps only the
                                // digits. For example, "2020-01-02 03:04" becomes "202001020304".
                                // The label keeps the readable form.
                                accountsDate = result.getData().getAccountsDate().replace(":", "").replace("-", "").replace(" ", "").trim();
                            }
                            // Payment method, arrears, net receipts, trim price, remark, bank and
                            // images are all shown from the first order item only. This needs at
                            // least one order item, or get(0) throws.
                            tvPayType.setText(String.valueOf(result.getData().getOrderDetailItems().get(0).getBankName()));
                            // Amounts are formatted with NumberUtils.format using mode 1, the same
                            // form the editors show elsewhere.
                            tvArrearPrice.setText(NumberUtils.formatWithDecimals(1, orderList.get(0).getArrearsPrice()));
                            etNetreceiptsPrice.setText(NumberUtils.formatWithDecimals(1, orderList.get(0).getNetreceiptsPrice()));
                            etTrimPrice.setText(NumberUtils.formatWithDecimals(1, orderList.get(0).getTrimPrice()));
                            etRemark.setText(orderList.get(0).getRemark());
                            // bankId follows the first order item so a resubmission keeps the
                            // draft's bank.
                            bankId = orderList.get(0).getBankId();
                            // Images are stored as one comma-separated string and split into
                            // paths. An empty or null string adds nothing.
                            if (!TextUtils.isEmpty(orderList.get(0).getImgs()))
                                imagePaths.addAll(Arrays.asList(orderList.get(0).getImgs().split(",")));
                            // An empty path at the end stands for the add-image slot. It is only
                            // added while fewer than five entries exist, which caps the grid at
                            // five.
                            if (imagePaths.size() < 5) imagePaths.add("");
                            imagesAdapter.notifyDataSetChanged();

                            // Bill type codes are 0 for bulk goods, 1 for sample cloth and 2 for
                            // sample cloth given to the customer. Any other code leaves the label
                            // unchanged.
                            if (orderList.get(0).getSingleType() == 0) {
                                tvBillType.setText("大货");
                            } else if (orderList.get(0).getSingleType() == 1) {
                                tvBillType.setText("板布");
                            } else if (orderList.get(0).getSingleType() == 2) {
                                tvBillType.setText("送客户板布");
                            }

                            //備份原始訂單內容
                            backupOrders.addAll(JsonUtils.parseList(JsonUtils.toJson(orderList), DirectBillingOrderEntity.class));
                            billingAdapter.notifyDataSetChanged();

                            // The progress indicator is hidden here as well as on completion, so
                            // it closes as soon as the data is shown.
                            hideProgress();
                        } else {
                            hideProgress();
                            showToast(result.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }
}
