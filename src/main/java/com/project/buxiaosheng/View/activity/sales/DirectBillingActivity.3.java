package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.AutoCompleteTextView;

import butterknife.BindView;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.Entity.DirectBillingOutInfoEntity;
import com.project.buxiaosheng.Entity.RequestDirectBillOrderEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.adapter.DirectBillingAdapter;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.activitymanager.ActivityStack;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.customer.CustomerRepository;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DirectBillingActivity extends BaseActivity {
    private DirectBillingAdapter billingAdapter;

    private PhotoSourceDialog customerPopup;

    @BindView(R.id.tv_customer)
    AutoCompleteTextView tvCustomer;

    private double quota;

    // 客户
    private final List<CustomerFunListEntity> customerList = new ArrayList<>();

    // 直接开单列表
    private final List<DirectBillingOrderEntity> orderList = new ArrayList<>();

    /**
     * Holds orders separately from orderList.
     */
    private List<DirectBillingOrderEntity> backupOrders = new ArrayList<>();

    private long customerId = 0L;

    /**
     * 照片列表
     */
    private final ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * -1 means nothing is selected.
     */
    private int selectedIndex = -1;
    /**
     * 保存已上传图片的地址集合
     */
    private final List<String> uploadedImageUrls = new ArrayList<>();

    private String excessOperation;

    private long contactId;

    private boolean allowNewCustomer;
    /**
     * 核算时间
     */
    private String accountsDate;
    /**
     * 草稿id
     */
    private long orderDraftId;
    /**
     * 来源导入的id
     */
    private long importId;

    private int deliveryAddressId;

    /**
     * Collects the addresses of finished image uploads and, once the last one arrives, continues
     * with whichever save was waiting on them.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // what == 2：一张图片上传完成，obj 为图片地址，arg1 为图片总数，arg2 为图片下标
            if (message.what == 2 && message.obj != null) {
                uploadedImageUrls.add((String) message.obj);
                // Replaces the local path at index arg2 with its uploaded address, so imagePaths
                // ends up mixing local paths and uploaded addresses while uploads are still
                // running.
                imagePaths.set(message.arg2, (String) message.obj);

                // Acts only once the number of collected addresses reaches arg1, the total image
                // count. Each completed upload must post exactly one message, or the order is sent
                // twice or never.
                if (uploadedImageUrls.size() == message.arg1) {
                    // draftSaving decides whether the finished uploads go to a draft save or to a
                    // submission. orderId 0 means a new order; any other value updates the
                    // existing one.
                    if (!draftSaving) {
                        if (orderId == 0L) {
                            submitBilling();
                        } else {
                            submitOrderChanges();
                        }
                    } else {
                        saveDraft(draftLoaded);
                    }
                }
            }
        }
    }

    /* 开单 */
    private void submitBilling() {
        Map<String, Object> mapTemp = new HashMap<>();

        mapTemp.put("companyId", UserManager.getInstance().getUserInfo(activityContext).getData().getCompanyId());

        mapTemp.put("customerId", customerId);
        mapTemp.put("contactId", contactId);

        // 直接开单
        mapTemp.put("directType", 0);
        if (deliveryAddressId != 0)
            mapTemp.put("deliveryAddressId", deliveryAddressId);

        // 核算时间
        if (!TextUtils.isEmpty(accountsDate))
            mapTemp.put("accountsDate", accountsDate);
        else
            mapTemp.put("accountDate", DateUtils.getInstance().getCurrentDate());

        // Joins the uploaded addresses with commas and no trailing comma. For example, [a, b, c]
        // becomes "a,b,c", and an empty list gives "".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < uploadedImageUrls.size(); i++) {
            if (i == uploadedImageUrls.size() - 1) {
                sb.append(uploadedImageUrls.get(i));
            } else {
                sb.append(uploadedImageUrls.get(i)).append(",");
            }
        }
        // Images, trim price, bank, remark and single type are entered only on the first order.
        // When there are two orders, the second one gets copies of these values.
        orderList.get(0).setImgs(sb.toString());

        if (orderList.size() == 2) {
            orderList.get(1).setTrimPrice(orderList.get(0).getTrimPrice());
            orderList.get(1).setBankId(orderList.get(0).getBankId());
            orderList.get(1).setRemark(orderList.get(0).getRemark());
            orderList.get(1).setSingleType(orderList.get(0).getSingleType());
            orderList.get(1).setImgs(orderList.get(0).getImgs());
        }

        if (importId != 0) {
            mapTemp.put("importId", importId);
        }

        List<RequestDirectBillOrderEntity> orderEntities = new ArrayList<>();

        for (int i = 0; i < orderList.size(); i++) {
            RequestDirectBillOrderEntity orderEntity = new RequestDirectBillOrderEntity();
            orderEntity.setArrearsPrice(orderList.get(i).getArrearsPrice());
            orderEntity.setLabelNumber(orderList.get(i).getLabelNumber());
            orderEntity.setBankId(orderList.get(i).getBankId());
            orderEntity.setNetreceiptsPrice(orderList.get(i).getNetreceiptsPrice());
            orderEntity.setImgs(orderList.get(i).getImgs());
            orderEntity.setOutNumber(orderList.get(i).getOutNumber());
            orderEntity.setReceivablePrice(orderList.get(i).getReceivablePrice());
            orderEntity.setRemark(orderList.get(i).getRemark());
            orderEntity.setSettleNumber(orderList.get(i).getSettleNumber());
            orderEntity.setSingleType(orderList.get(i).getSingleType());
            orderEntity.setTrimPrice(orderList.get(i).getTrimPrice());
            orderEntity.setType(orderList.get(i).getType());
            orderEntity.setTotal(orderList.get(i).getTotal());

            List<RequestDirectBillOrderEntity.ProductListBean> beanList = new ArrayList<>();
            for (int j = 0; j < orderList.get(i).getProductList().size(); j++) {
                RequestDirectBillOrderEntity.ProductListBean bean = new RequestDirectBillOrderEntity.ProductListBean();
                bean.setPrice(orderList.get(i).getProductList().get(j).getPrice());
                bean.setProductColorId(orderList.get(i).getProductList().get(j).getProductColorId());
                bean.setProductId(orderList.get(i).getProductList().get(j).getProductId());
                bean.setTotal(orderList.get(i).getProductList().get(j).getTotal());
                bean.setUnitName(orderList.get(i).getProductList().get(j).getUnitName());

                List<RequestDirectBillOrderEntity.ProductListBean.ItemListBean> itemList = new ArrayList<>();
                // number is summed as a decimal string through NumberUtils.add, while total is
                // summed as an int. For example, items showing 1.25 and 2 become "1.3" and "2.0"
                // at one decimal place, then add to about "3.3".
                String number = "0";
                int total = 0;
                for (int k = 0; k < orderList.get(i).getProductList().get(j).getItemList().size(); k++) {
                    RequestDirectBillOrderEntity.ProductListBean.ItemListBean itemBean = new RequestDirectBillOrderEntity.ProductListBean.ItemListBean();
                    itemBean.setTotal(orderList.get(i).getProductList().get(j).getItemList().get(k).getTotal());
                    itemBean.setValue(NumberUtils.formatWithDecimals(1, orderList.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    itemBean.setBatchNumber(orderList.get(i).getProductList().get(j).getItemList().get(k).getBatchNumber());
                    itemBean.setStockId(orderList.get(i).getProductList().get(j).getItemList().get(k).getStockId());
                    itemList.add(itemBean);

                    number = NumberUtils.addPlain(number, NumberUtils.formatWithDecimals(1, orderList.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    total += orderList.get(i).getProductList().get(j).getItemList().get(k).getTotal();
                }

                // Replaces the product total set a few lines earlier with the sum of the item
                // totals.
                bean.setTotal(total);
                bean.setNumber(number);
                bean.setItemList(itemList);
                beanList.add(bean);
            }

            orderEntity.setProductList(beanList);
            orderEntities.add(orderEntity);
        }
        mapTemp.put("orderDetailItems", JsonUtils.toJson(orderEntities));


        // The warehouse out-records come only from orderList entry 0. Items in a second order are
        // not listed here.
        List<DirectBillingOutInfoEntity> directBillingOrderEntities = new ArrayList<>();
        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            for (int j = 0; j < orderList.get(0).getProductList().get(i).getItemList().size(); j++) {
                DirectBillingOutInfoEntity directBillingOrderEntity = new DirectBillingOutInfoEntity();


                directBillingOrderEntity.setProductId(orderList.get(0).getProductList().get(i).getProductId());
                directBillingOrderEntity.setProductColorId(orderList.get(0).getProductList().get(i).getProductColorId());
                directBillingOrderEntity.setPrice(orderList.get(0).getProductList().get(i).getPrice());

                directBillingOrderEntity.setHouseId(orderList.get(0).getProductList().get(i).getItemList().get(j).getHouseId());
                directBillingOrderEntity.setStockId(orderList.get(0).getProductList().get(i).getItemList().get(j).getStockId());
                // number uses the item value, while labelNumber uses the shown number. Both are
                // formatted to two decimal places, unlike the one decimal place used in
                // orderDetailItems.
                directBillingOrderEntity.setNumber(NumberUtils.formatWithDecimals(2, orderList.get(0).getProductList().get(i).getItemList().get(j).getValue()));
                directBillingOrderEntity.setTotal(orderList.get(0).getProductList().get(i).getItemList().get(j).getTotal());
                directBillingOrderEntity.setUnitName(orderList.get(0).getProductList().get(i).getUnitName());
                directBillingOrderEntity.setLabelNumber(NumberUtils.formatWithDecimals(2, orderList.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()));
                directBillingOrderEntity.setBatchNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getBatchNumber());

                directBillingOrderEntities.add(directBillingOrderEntity);
            }
        }
        // Every order needs a single type. -1 means none was chosen, and the submit stops with a
        // toast before any request is made.
        for (int i = 0; i < orderList.size(); i++) {
            if (orderList.get(i).getSingleType() == -1) {
                showToast("\u8bf7\u9009\u62e9\u51fa\u8d27\u7c7b\u578b");
                return;
            }
        }
        // If entry 0 yields no out-records, nothing is sent.
        if (directBillingOrderEntities.size() == 0){
            showToast("\u51fa\u5e93\u4fe1\u606f\u6709\u8bef");
            return;
        }
        mapTemp.put("orderHouseItems", JsonUtils.toJson(directBillingOrderEntities));
        // This put overwrites the directType 0 set earlier. With a draft id the order is sent as
        // type 1, otherwise as type 0.
        if (orderDraftId != 0) {
            mapTemp.put("orderDraftId", orderDraftId);
            mapTemp.put("directType", 1);
        } else {
            mapTemp.put("directType", 0);
        }
        mapTemp.put("electronicOrder", 0);
        // The whole order is flagged from the house type of the first product of the first order.
        // That order must have at least one product.
        mapTemp.put("fictitiousOrder", orderList.get(0).getProductList().get(0).getHouseType() == 1 ? 1 : 0);

        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(activityContext, mapTemp);

        // The request runs on a background scheduler and the result is handled on the main thread.
        // The subscription is stored in compositeDisposable.
        compositeDisposable.c(new OrderApiImpl().getOutOrderCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showOrderProgress(disposable))
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<String>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<String> stringApiResponse) {
                        if (stringApiResponse.getCode() == 200) {

                            // Clears the unsaved flag before the page closes.
                            hasUnsavedChanges = false;

                            showToast("\u5f00\u5355\u6210\u529f");

                            // On success, opens the print preview for the returned order number
                            // and finishes this page with RESULT_OK.
                            Intent intent = new Intent(activityContext, PrintPerviewActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("orderNo", stringApiResponse.getData());
                            intent.putExtra("orderType", 2);
                            intent.putExtra("customerId", customerId);
                            startPage(intent);
                            setResult(RESULT_OK);
                            finish();
                            // When this page was opened from a draft, the draft list and any other
                            // DirectBillingActivity in the stack are closed too.
                            if (getIntent().getBooleanExtra("isDraft", false)) {
                                ActivityStack.getInstance().finishActivity(DirectBillDraftListActivity.class);
                                ActivityStack.getInstance().finishActivity(DirectBillingActivity.class);

                            }
                        } else {
                            showToast(stringApiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    //显示进度框
    private void showSubmitProgress(Disposable disposable) throws Exception {
        showWaiting();
    }


    /**
     * Looks up customers whose names match the text in tvCustomer and refreshes its dropdown. Does
     * nothing when the field is empty.
     */
    private void searchCustomer() {
        if (TextUtils.isEmpty(tvCustomer.getText().toString())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Limits the search to the user's shop, except for user type 1 or when no shop id is set.
        if (UserManager.getInstance().getRoleType(this) != 1 && UserManager.getInstance().getCompanyShopId(this) != 0) {
            map.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
        }
        map.put("searchName", tvCustomer.getText().toString());
        Map<String, Object> mapTemp = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.c(new CustomerRepository().getCustomerFunList(mapTemp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<CustomerFunListEntity>>>(this) {


                    @Override
                    public void onSuccess(ApiResponse<List<CustomerFunListEntity>> listApiResponse) {

                        if (listApiResponse.getCode() == 200) {
                            // Replaces the previous results rather than appending to them. The
                            // adapter shares customerList, so notifying it is enough to refresh
                            // the list.
                            if (customerList.size() > 0) {
                                customerList.clear();
                            }

                            customerList.addAll(listApiResponse.getData());
                            ((CustomerNameAdapter) tvCustomer.getAdapter()).notifyDataSetChanged();
                        } else {
                            showToast(listApiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));

    }

    //显示进度框
    private void showSearchProgress(Disposable disposable) throws Exception {
        showWaiting();
    }
}
