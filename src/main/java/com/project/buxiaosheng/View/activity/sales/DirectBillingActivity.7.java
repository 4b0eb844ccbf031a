package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.BillHistoryPriceEntity;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.Entity.DirectBillingOutInfoEntity;
import com.project.buxiaosheng.Entity.HistoryPriceRequestEntity;
import com.project.buxiaosheng.Entity.RequestDirectBillOrderEntity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.adapter.DirectBillingAdapter;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DirectBillingActivity extends BaseActivity {
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_customer)
    AutoCompleteTextView tvCustomer;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_bill_type)
    TextView tvBillType;
    @BindView(R.id.et_netreceipts_price)
    EditText etNetreceiptsPrice;        //实收金额
    private DirectBillingAdapter billingAdapter;

    private final List<DirectBillingOrderEntity> orderList = new ArrayList<>();                             //订单列表信息
    private List<DirectBillingOrderEntity> backupOrders = new ArrayList<>();                             //备份的订单列表信息
    private long customerId = 0;                 //客户ID
    private long bankId = 0;
    private PhotoSourceDialog customerPopup;
    private double totalAmount;
    private final ArrayList<String> imagePaths = new ArrayList<>();
    private final List<String> uploadedImageUrls = new ArrayList<>();
    private String excessOperation;
    private long contactId;
    private boolean autoCreateCustomer;
    private boolean allowNewCustomer;
    private String accountsDate;
    private long orderDraftId;
    private long importId;
    private boolean editable = false;
    private int deliveryAddressId;

    private void submitBill() {
        if (TextUtils.isEmpty(tvCustomer.getText().toString())) {
            showToast("\u8bf7\u8f93\u5165\u5ba2\u6237\u540d\u79f0");
            return;
        }

        // The first save attempt with an unmatched customer name only shows the notice and sets
        // the flag; the next attempt goes through with customerId 0.
        if (customerId == 0 && !autoCreateCustomer) {
            showToast("\u4e0d\u5b58\u5728\u6b64\u5ba2\u6237\uff0c\u4fdd\u5b58\u5355\u636e\u540e\u81ea\u52a8\u521b\u5efa\u5ba2\u6237");
            autoCreateCustomer = true;
            return;
        }
        // Only an order that is not from a draft must have products; a draft may be submitted with
        // an empty product list and is then stopped by the empty out-info check further down.
        if (orderDraftId == 0 && orderList.get(0).getProductList().size() == 0) {
            showToast("\u8ba2\u5355\u4fe1\u606f\u6709\u8bef");
            return;
        }

        int hourType = 0;
        // Every item must share the warehouse type of the very first item, so virtual and regular
        // warehouse items can never be mixed in one bill.
        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            for (int j = 0; j < orderList.get(0).getProductList().get(i).getItemList().size(); j++) {
                if (i == 0 && j == 0)
                    hourType = orderList.get(0).getProductList().get(i).getItemList().get(j).getHouseType();
                if (hourType != orderList.get(0).getProductList().get(i).getItemList().get(j).getHouseType()) {
                    showToast("\u4f7f\u7528\u865a\u62df\u4ed3\u5e93\u4e0d\u80fd\u518d\u9009\u62e9\u666e\u901a\u4ed3\u5e93\u7ec6\u7801");
                    return;
                }
                // Quantities are checked after conversion to a number, so an empty or non-numeric
                // show number counts as 0 and blocks the save.
                if (NumberUtils.toDouble(orderList.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()) <= 0) {
                    showToast("\u4ea7\u54c1\u6570\u91cf\u4e0d\u80fd\u4e3a0");
                    return;
                }
            }
        }

        // Any received amount above 0 requires a payment account; a blank or 0 amount may be saved
        // without one.
        if (NumberUtils.toDouble(etNetreceiptsPrice.getText().toString()) > 0 && bankId == 0) {

            showToast("\u8bf7\u9009\u62e9\u6536\u6b3e\u65b9\u5f0f");
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        // 公司ID
        map.put("companyId", UserManager.getInstance().getUserInfo(activityContext).getData().getCompanyId());
        // 客户ID
        map.put("customerId", customerId);
        // 联系人ID
        map.put("contactId", contactId);
        // 开单类型
        map.put("directType", 0);
        // 配送地址ID
        if (deliveryAddressId != 0)
            map.put("deliveryAddressId", deliveryAddressId);
        // 账务日期
        if (!TextUtils.isEmpty(accountsDate))
            map.put("accountsDate", accountsDate);
        else
            map.put("accountDate", DateUtils.getInstance().getCurrentDate());

        // 图片凭证
        StringBuilder imgs = new StringBuilder();
        // Image URLs are joined with commas and no trailing separator, for example "a,b,c"; with
        // no uploads the string is empty.
        for (int i = 0; i < uploadedImageUrls.size(); i++) {
            imgs.append(uploadedImageUrls.get(i));
            if (i != (uploadedImageUrls.size() - 1))
                imgs.append(",");
        }
        orderList.get(0).setImgs(imgs.toString());

        // A second order shares the first order's trim, bank, remark, shipping type and images, so
        // only orderList.get(0) carries those values from the screen.
        if (orderList.size() == 2) {
            orderList.get(1).setTrimPrice(orderList.get(0).getTrimPrice());
            orderList.get(1).setBankId(orderList.get(0).getBankId());
            orderList.get(1).setRemark(orderList.get(0).getRemark());
            orderList.get(1).setSingleType(orderList.get(0).getSingleType());
            orderList.get(1).setImgs(orderList.get(0).getImgs());
        }

        // 导入标识
        if (importId != 0)
            map.put("importId", importId);

        List<RequestDirectBillOrderEntity> orderBeans = new ArrayList<>();
        for (int i = 0; i < orderList.size(); i++) {
            RequestDirectBillOrderEntity bean = new RequestDirectBillOrderEntity();
            // 欠款
            bean.setArrearsPrice(orderList.get(i).getArrearsPrice());
            // 标签数量
            bean.setLabelNumber(orderList.get(i).getLabelNumber());

            bean.setBankId(orderList.get(i).getBankId());

            // 实收
            bean.setNetreceiptsPrice(orderList.get(i).getNetreceiptsPrice());

            bean.setImgs(orderList.get(i).getImgs());
            // 已出数量
            bean.setOutNumber(orderList.get(i).getOutNumber());
            // 应收金额
            bean.setReceivablePrice(orderList.get(i).getReceivablePrice());
            // 备注
            bean.setRemark(orderList.get(i).getRemark());
            // 结算数量
            bean.setSettleNumber(orderList.get(i).getSettleNumber());
            // 出货类型
            bean.setSingleType(orderList.get(i).getSingleType());
            // 抹零
            bean.setTrimPrice(orderList.get(i).getTrimPrice());
            // 开单类型
            bean.setType(orderList.get(i).getType());

            // 细码总数
            bean.setTotal(orderList.get(i).getTotal());

            List<RequestDirectBillOrderEntity.ProductListBean> productBeans = new ArrayList<>();
            for (int j = 0; j < orderList.get(i).getProductList().size(); j++) {
                RequestDirectBillOrderEntity.ProductListBean productBean = new RequestDirectBillOrderEntity.ProductListBean();
                // 单价
                productBean.setPrice(orderList.get(i).getProductList().get(j).getPrice());
                // 产品颜色ID
                productBean.setProductColorId(orderList.get(i).getProductList().get(j).getProductColorId());
                // 产品ID
                productBean.setProductId(orderList.get(i).getProductList().get(j).getProductId());
                // 细码数
                productBean.setTotal(orderList.get(i).getProductList().get(j).getTotal());
                // 单位名称
                productBean.setUnitName(orderList.get(i).getProductList().get(j).getUnitName());

                List<RequestDirectBillOrderEntity.ProductListBean.ItemListBean> itemBeans = new ArrayList<>();
                String totalNumber = "0";
                int totalTotal = 0;
                for (int k = 0; k < orderList.get(i).getProductList().get(j).getItemList().size(); k++) {
                    RequestDirectBillOrderEntity.ProductListBean.ItemListBean itemBean = new RequestDirectBillOrderEntity.ProductListBean.ItemListBean();
                    // 细码
                    itemBean.setTotal(orderList.get(i).getProductList().get(j).getItemList().get(k).getTotal());
                    // 数量值
                    itemBean.setValue(NumberUtils.formatWithDecimals(1, orderList.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));

                    itemBean.setBatchNumber(orderList.get(i).getProductList().get(j).getItemList().get(k).getBatchNumber());
                    itemBean.setStockId(orderList.get(i).getProductList().get(j).getItemList().get(k).getStockId());
                    itemBeans.add(itemBean);
                    // Quantities are summed as strings through NumberUtils after formatting to one
                    // decimal, so each item contributes exactly what is sent as its value.
                    totalNumber = NumberUtils.addPlain(totalNumber, NumberUtils.formatWithDecimals(1, orderList.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    totalTotal += orderList.get(i).getProductList().get(j).getItemList().get(k).getTotal();
                }
                // The product's total and number are recomputed from its items here, overwriting
                // the total set above. For example, items showing 2.5 and 3 give number "5.5".
                productBean.setTotal(totalTotal);
                productBean.setNumber(totalNumber);
                productBean.setItemList(itemBeans);
                productBeans.add(productBean);
            }
            bean.setProductList(productBeans);
            orderBeans.add(bean);
        }
        map.put("orderDetailItems", JsonUtils.toJson(orderBeans));

        // Warehouse lines are built only from the first order, one per item, and always carry the
        // item's house and stock ids.
        List<DirectBillingOutInfoEntity> outInfoList = new ArrayList<>();
        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            for (int j = 0; j < orderList.get(0).getProductList().get(i).getItemList().size(); j++) {
                DirectBillingOutInfoEntity item = new DirectBillingOutInfoEntity();
                item.setProductId(orderList.get(0).getProductList().get(i).getProductId());
                item.setProductColorId(orderList.get(0).getProductList().get(i).getProductColorId());
                item.setPrice(orderList.get(0).getProductList().get(i).getPrice());
                item.setHouseId(orderList.get(0).getProductList().get(i).getItemList().get(j).getHouseId());
                item.setStockId(orderList.get(0).getProductList().get(i).getItemList().get(j).getStockId());
                item.setNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getValue());
                item.setTotal(orderList.get(0).getProductList().get(i).getItemList().get(j).getTotal());
                item.setUnitName(orderList.get(0).getProductList().get(i).getUnitName());
                item.setLabelNumber(NumberUtils.formatWithDecimals(1, orderList.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()));
                item.setBatchNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getBatchNumber());
                outInfoList.add(item);
            }
        }

        // The shipping type is checked after the request has been built, so the images and shared
        // fields above are already written into the orders even when this check stops the save.
        for (int i = 0; i < orderList.size(); i++) {
            if (orderList.get(i).getSingleType() == -1) {
                showToast("\u8bf7\u9009\u62e9\u51fa\u8d27\u7c7b\u578b");
                return;
            }
        }

        if (outInfoList.size() == 0) {
            showToast("\u51fa\u5e93\u4fe1\u606f\u6709\u8bef");
            return;
        }
        map.put("orderHouseItems", JsonUtils.toJson(outInfoList));
        // The draft id, when present, switches directType to 1 and replaces the 0 put earlier.
        if (orderDraftId != 0) {
            map.put("orderDraftId", orderDraftId);
            map.put("directType", 1);
        } else
            map.put("directType", 0);
        map.put("electronicOrder", 0);

        map.put("drawerName", UserManager.getInstance().getUserInfo(this).getData().getUserName());
        map.put("customerName", tvCustomer.getText().toString());
        map.put("customerMobile", tvPhone.getText().toString());
        map.put("bankName", tvPayType.getText().toString());
        Map<String, String> body = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.c(new OrderApiImpl().getOrderRemark(body).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSubscribeStart)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<String>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<String> response) {
                        // Only code 200 opens the print preview; the returned data is used as the
                        // preview order number while the real order number is left empty.
                        if (response.getCode() == 200) {
                            Intent intent = new Intent(activityContext, PrintPerviewActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("orderNo", "");
                            intent.putExtra("previewOrderNo", response.getData());
                            intent.putExtra("orderType", 2);
                            intent.putExtra("customerId", customerId);
                            startPage(intent);
                        } else
                            showToast(response.getMessage());

                    }
                }, new ErrorConsumer(this)));

    }

    private void queryHistoryPrice() {
        // 检查客户、产品信息是否完善
        if (orderList.get(0).getProductList().size() == 0) {
            showToast("\u8bf7\u6dfb\u52a0\u4ea7\u54c1");
            return;
        }

        // Unlike saving, price lookup needs an existing customer; a name that will be created on
        // save is not enough.
        if (customerId == 0) {
            showToast("\u8bf7\u9009\u62e9\u5ba2\u6237");
            return;
        }
        if (TextUtils.isEmpty(tvBillType.getText().toString())) {
            showToast("\u8bf7\u9009\u62e9\u51fa\u8d27\u7c7b\u578b");
            return;
        }
        List<HistoryPriceRequestEntity> list = new ArrayList<>();
        HashMap<String, Object> requestMap = new HashMap<>();

        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            HistoryPriceRequestEntity bean = new HistoryPriceRequestEntity();
            // Every product must have both a product and a color chosen; the first one missing
            // either stops the whole lookup.
            if (orderList.get(0).getProductList().get(i).getProductId() == 0) {
                showToast("\u8bf7\u9009\u62e9\u4ea7\u54c1");
                return;
            }
            if (orderList.get(0).getProductList().get(i).getProductColorId() == 0) {
                showToast("\u8bf7\u9009\u62e9\u4ea7\u54c1\u989c\u8272");
                return;
            }
            bean.setProductId(orderList.get(0).getProductList().get(i).getProductId());
            bean.setColorId(orderList.get(0).getProductList().get(i).getProductColorId());
            list.add(bean);
        }
        requestMap.put("jsonStr", JsonUtils.toJson(list));
        requestMap.put("customerId", customerId);
        requestMap.put("singleType", orderList.get(0).getSingleType());
        Map<String, String> body = RequestParamsBuilder.getInstance().buildParams(this, requestMap);
        compositeDisposable.c(new ProductApiImpl().getBillHistoryPricesByDate(body).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showSubmitProgress)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<BillHistoryPriceEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<BillHistoryPriceEntity>> response) {
                        if (response.getCode() == 200) {
                            if (response.getData() != null) {
                                // Returned prices are matched to products by position, so the
                                // response is expected in the same order as the request list; a
                                // longer response would go past the product list.
                                for (int i = 0; i < response.getData().size(); i++) {
                                    // A null entry leaves that product's current price unchanged.
                                    if (response.getData().get(i) != null)
                                        orderList.get(0).getProductList().get(i).setPrice(response.getData().get(i).getPrice());
                                }
                                recalculateTotals();
                            }
                        } else
                            showToast(response.getMessage());
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * 将某价格应用到全部产品价格上
     */
    private void applyPriceToAll(String priceStr) {
        // 设置单价
        for (int i = 0; i < orderList.get(0).getProductList().size(); i++)
            orderList.get(0).getProductList().get(i).setPrice(priceStr);
        // The shared price input is cleared after it has been copied into every product.
        updatePrice("");
        recalculateTotals();


    }

    /**
     * Restores the first order from the backup and recomputes its totals from the item rows.
     */
    private void loadDraftOrder() {
        if (backupOrders.get(0) == null)
            return;
        // The backup goes through a JSON round trip so later edits to the restored order do not
        // change the backup.
        orderList.set(0, JsonUtils.parseObject(JsonUtils.toJson(backupOrders.get(0)), DirectBillingOrderEntity.class));
        String totalRealNumber = "0", totalTotal = "0", totalReservePrice = "0";
        int signleTotal = 0;

        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            String productRealNumber = "0";
            for (int j = 0; j < orderList.get(0).getProductList().get(i).getItemList().size(); j++) {
                signleTotal += orderList.get(0).getProductList().get(i).getItemList().get(j).getTotal();
                // The out number sums raw item values, while the settle and label numbers sum show
                // numbers rounded to one decimal.
                totalTotal = NumberUtils.addPlain(totalTotal, orderList.get(0).getProductList().get(i).getItemList().get(j).getValue());
                productRealNumber = NumberUtils.addPlain(productRealNumber, NumberUtils.formatWithDecimals(1, orderList.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()));
                totalRealNumber = NumberUtils.addPlain(totalRealNumber, NumberUtils.formatWithDecimals(1, orderList.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()));
            }
            // Receivable is the sum of each product's quantity times price, for example 5.5 at 10
            // plus 2 at 3 gives 61.
            totalReservePrice = NumberUtils.addPlain(totalReservePrice, NumberUtils.multiplyPlain(productRealNumber, orderList.get(0).getProductList().get(i).getPrice()));
            orderList.get(0).getProductList().get(i).setNumber(productRealNumber);
        }
        orderList.get(0).setTotal(signleTotal);
        orderList.get(0).setSettleNumber(totalRealNumber);
        orderList.get(0).setLabelNumber(totalRealNumber);
        orderList.get(0).setOutNumber(totalTotal);
        // The receivable is rounded to one decimal before the arrears are recomputed from it.
        orderList.get(0).setReceivablePrice(NumberUtils.formatWithDecimals(1, totalReservePrice));
        recalcArrearsPrice();
        billingAdapter.notifyDataSetChanged();
    }
}
