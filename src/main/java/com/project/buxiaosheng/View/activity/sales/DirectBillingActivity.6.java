package com.project.buxiaosheng.View.activity.sales;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.Entity.DirectBillingOutInfoEntity;
import com.project.buxiaosheng.Entity.RequestDirectBillOrderEntity;
import com.project.buxiaosheng.View.adapter.DirectBillingAdapter;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DirectBillingActivity extends BaseActivity {

    private final List<DirectBillingOrderEntity> orderList = new ArrayList<>();
    private final ArrayList<String> imagePaths = new ArrayList<>();
    private final List<String> uploadedImageUrls = new ArrayList<>();
    private long customerId = 0L;
    private double quota;
    private long contactId;
    private int deliveryAddressId;
    private long orderId;


    private DirectBillingAdapter billingAdapter;
    private String excessOperation;

    /**
     * 获取并封装修改单据的参数
     */
    private void submitOrderChanges() {
        if (orderId == 0) {
            showToast("\u8ba2\u5355\u4fe1\u606f\u6709\u8bef");
            return;
        }

        if (customerId == 0) {
            showToast("\u8bf7\u8f93\u5165\u5ba2\u6237");
            return;
        }


        //封装一级列表参数,也就是放了图片url的地方
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("customerId", customerId);
        requestParams.put("contactId", contactId);
        requestParams.put("orderId", orderId);
        if (deliveryAddressId != 0) {
            requestParams.put("deliveryAddressId", deliveryAddressId);
        }
        StringBuilder imgStr = new StringBuilder();
        for (int i = 0; i < uploadedImageUrls.size(); i++) {
            imgStr.append(uploadedImageUrls.get(i));
            if (i != uploadedImageUrls.size() - 1) {
                imgStr.append(",");
            }
        }
        // Only the first order carries the images; the URLs are joined with commas and no trailing
        // comma, so "a","b" becomes "a,b" and an empty list gives "". This line needs at least one
        // entry in orderList or it throws.
        orderList.get(0).setImgs(imgStr.toString());

        //封装二级列表参数
        List<RequestDirectBillOrderEntity> list = new ArrayList<>();
        for (int i = 0; i < orderList.size(); i++) {
            RequestDirectBillOrderEntity requestParam = new RequestDirectBillOrderEntity();
            requestParam.setArrearsPrice(orderList.get(i).getArrearsPrice());
            requestParam.setLabelNumber(orderList.get(i).getLabelNumber());
            requestParam.setBankId(orderList.get(i).getBankId());
            requestParam.setNetreceiptsPrice(orderList.get(i).getNetreceiptsPrice());
            requestParam.setImgs(orderList.get(i).getImgs());
            requestParam.setOutNumber(orderList.get(i).getOutNumber());
            requestParam.setReceivablePrice(orderList.get(i).getReceivablePrice());
            requestParam.setRemark(orderList.get(i).getRemark());
            requestParam.setSettleNumber(orderList.get(i).getSettleNumber());
            requestParam.setSingleType(orderList.get(i).getSingleType());
            requestParam.setTrimPrice(orderList.get(i).getTrimPrice());
            requestParam.setType(orderList.get(i).getType());
            requestParam.setTotal(orderList.get(i).getTotal());
            //封装三级列表参数
            List<RequestDirectBillOrderEntity.ProductListBean> productList = new ArrayList<>();
            for (int k = 0; k < orderList.get(i).getProductList().size(); k++) {
                RequestDirectBillOrderEntity.ProductListBean product = new RequestDirectBillOrderEntity.ProductListBean();
                product.setPrice(orderList.get(i).getProductList().get(k).getPrice());
                product.setProductColorId(orderList.get(i).getProductList().get(k).getProductColorId());
                product.setProductId(orderList.get(i).getProductList().get(k).getProductId());
                product.setTotal(orderList.get(i).getProductList().get(k).getTotal());
                product.setUnitName(orderList.get(i).getProductList().get(k).getUnitName());
                //封装四级列表参数
                List<RequestDirectBillOrderEntity.ProductListBean.ItemListBean> list1 = new ArrayList<>();
                // The string starts at "0" so a product with no items still sends the number "0"
                // and the total 0.
                String showNumber = "0";
                int total = 0;
                for (int m = 0; m < orderList.get(i).getProductList().get(k).getItemList().size(); m++) {
                    RequestDirectBillOrderEntity.ProductListBean.ItemListBean item = new RequestDirectBillOrderEntity.ProductListBean.ItemListBean();
                    item.setTotal(orderList.get(i).getProductList().get(k).getItemList().get(m).getTotal());
                    item.setValue(orderList.get(i).getProductList().get(k).getItemList().get(m).getShowNumber());
                    item.setBatchNumber(orderList.get(i).getProductList().get(k).getItemList().get(m).getBatchNumber());
                    item.setStockId(orderList.get(i).getProductList().get(k).getItemList().get(m).getStockId());
                    list1.add(item);
                    // The item quantities are summed through NumberUtils as strings, not as
                    // doubles. Each showNumber first goes through applyUnit(1, ...), the same rule
                    // used for the label number and in recalculation, so the request matches what
                    // the screen showed.
                    showNumber = NumberUtils.addPlain(showNumber, NumberUtils.formatWithDecimals(1, orderList.get(i).getProductList().get(k).getItemList().get(m).getShowNumber()));
                    total += orderList.get(i).getProductList().get(k).getItemList().get(m).getTotal();
                }

                // This overwrites the total set a few lines above with the sum of the item totals,
                // so the product total always equals its items. For example, items of 3 and 5 send
                // 8.
                product.setTotal(total);
                product.setNumber(showNumber);

                product.setItemList(list1);
                productList.add(product);
            }
            requestParam.setProductList(productList);
            list.add(requestParam);
        }
        requestParams.put("orderDetailItems", JsonUtils.toJson(list));


        //第一个颜色里面有所有的出库信息
        List<DirectBillingOutInfoEntity> outPutInfoList = new ArrayList<>();
        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            for (int k = 0; k < orderList.get(0).getProductList().get(i).getItemList().size(); k++) {
                DirectBillingOutInfoEntity outPutInfo = new DirectBillingOutInfoEntity();
                outPutInfo.setProductId(orderList.get(0).getProductList().get(i).getProductId());
                outPutInfo.setProductColorId(orderList.get(0).getProductList().get(i).getProductColorId());
                outPutInfo.setPrice(orderList.get(0).getProductList().get(i).getPrice());
                outPutInfo.setHouseId(orderList.get(0).getProductList().get(i).getItemList().get(k).getHouseId());
                outPutInfo.setStockId(orderList.get(0).getProductList().get(i).getItemList().get(k).getStockId());
                outPutInfo.setNumber(orderList.get(0).getProductList().get(i).getItemList().get(k).getValue());
                outPutInfo.setTotal(orderList.get(0).getProductList().get(i).getItemList().get(k).getTotal());
                outPutInfo.setUnitName(orderList.get(0).getProductList().get(i).getUnitName());
                outPutInfo.setLabelNumber(NumberUtils.formatWithDecimals(1, orderList.get(0).getProductList().get(i).getItemList().get(k).getShowNumber()));
                outPutInfo.setBatchNumber(orderList.get(0).getProductList().get(i).getItemList().get(k).getBatchNumber());
                outPutInfoList.add(outPutInfo);
            }
        }

        //对数据完整性进行检查
        for (int i = 0; i < orderList.size(); i++) {
            if (orderList.get(i).getSingleType() == -1) {
                showToast("\u8bf7\u9009\u62e9\u51fa\u8d27\u7c7b\u578b");
                return;
            }
        }

        // An empty outbound list means the first order has no items, and the server is never
        // called.
        if (outPutInfoList.size() == 0) {
            showToast("\u51fa\u5e93\u4fe1\u606f\u6709\u8bef");
            return;
        }
        requestParams.put("orderHouseItems", JsonUtils.toJson(outPutInfoList));

        // The parameters pass through RequestParamsBuilder before sending, so extra fields are
        // added to the map built here.
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, requestParams);
        compositeDisposable.c(
                new OrderApiImpl().printBilling(map).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::onEvent)
                        .doOnComplete(this::hideProgress)
                        .subscribe(new ResponseObserver<ApiResponse>(this) {
                            @Override
                            public void onSuccess(ApiResponse apiResponse) {
                                // A successful response can still carry a business code other than
                                // 200. Only 200 closes the screen with result 1; any other code
                                // shows the server message and keeps the screen open.
                                if (apiResponse.getCode() == 200) {
                                    showToast("\u4fee\u6539\u8ba2\u5355\u4fe1\u606f\u6210\u529f");
                                    setResult(1);
                                    finish();
                                } else {
                                    showToast(apiResponse.getMessage());
                                }
                            }
                        }, new ErrorConsumer(this))
        );
    }


    /**
     * 计算各项总金额
     */
    private void recalculateTotals() {
        String netSetContainer = "0";
        String outNumber = "0";
        String totalSale = "0";
        int totalAmount = 0;
        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            String totalCount = "0";
            for (int k = 0; k < orderList.get(0).getProductList().get(i).getItemList().size(); k++) {
                totalAmount += orderList.get(0).getProductList().get(i).getItemList().get(k).getTotal();
                // outNumber adds the raw item values, while settle and label numbers add the
                // showNumber after unit conversion. The two can differ when the value and the
                // shown figure use different units.
                outNumber = NumberUtils.addPlain(outNumber, orderList.get(0).getProductList().get(i).getItemList().get(k).getValue());
                totalCount = NumberUtils.addPlain(totalCount, NumberUtils.formatWithDecimals(1, orderList.get(0).getProductList().get(i).getItemList().get(k).getShowNumber()));
                netSetContainer = NumberUtils.addPlain(netSetContainer, NumberUtils.formatWithDecimals(1, orderList.get(0).getProductList().get(i).getItemList().get(k).getShowNumber()));
            }
            // Sale amount is the product's converted count times its unit price. For example, a
            // count of 2.5 at a price of 4 adds 10.
            totalSale = NumberUtils.addPlain(totalSale, NumberUtils.multiply(totalCount, orderList.get(0).getProductList().get(i).getPrice(), 1));

            // The per-product number is stored here so that submit and the adapter show the same
            // count.
            orderList.get(0).getProductList().get(i).setNumber(totalCount);
        }

        orderList.get(0).setTotal(totalAmount);
        orderList.get(0).setSettleNumber(netSetContainer);
        // The label number and settle number are both set to the converted total, so any manual
        // settle figure is replaced on every recalculation.
        orderList.get(0).setLabelNumber(netSetContainer);
        orderList.get(0).setOutNumber(outNumber);

        // The receivable amount must be set before recalcArrearsPrice, which works from it.
        orderList.get(0).setReceivablePrice(NumberUtils.formatWithDecimals(1, totalSale));
        recalcArrearsPrice();

        //刷新适配器
        billingAdapter.notifyDataSetChanged();
    }

}
