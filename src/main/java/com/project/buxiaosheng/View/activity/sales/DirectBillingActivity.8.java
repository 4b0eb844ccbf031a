package com.project.buxiaosheng.View.activity.sales;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.Entity.DirectBillingOutInfoEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.RequestDirectBillOrderEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.adapter.DirectBillingAdapter;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.api2.orderdraft.OrderDraftApi;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.ErrorConsumer;

import top.zibin.luban.Luban;

import d.b0;
import d.v;
import d.w;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.simple.eventbus.Subscriber;

/**
 * 开单直发
 */
public class DirectBillingActivity extends BaseActivity {
    @BindView(R.id.tv_customer)
    AutoCompleteTextView tvCustomer;
    @BindView(R.id.et_netreceipts_price)
    EditText etNetreceiptsPrice;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.view_root)
    View mRootView;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    private DirectBillingAdapter billingAdapter;
    private final List<DirectBillingOrderEntity> orderList = new ArrayList<>();
    private List<DirectBillingOrderEntity> backupOrders = new ArrayList<>();
    private double totalAmount;
    private long customerId = 0L;  // 所选客户id
    private long bankId = 0L;
    private final ArrayList<String> imagePaths = new ArrayList<>();
    private final List<String> uploadedImageUrls = new ArrayList<>();
    private final UploadHandler uploadHandler = new UploadHandler();
    private long contactId;
    private boolean contactSelected;
    private boolean allowNewCustomer;

    private long orderId;
    private String accountsDate;
    private long orderDraftId;  // 草稿id
    private String keyword;

    private boolean canImportInvoice;
    private boolean canBatchAlterUnit;
    private boolean canBatchAlterPrice;
    private boolean canSaveDraft;
    private boolean canViewDraftList;
    private boolean canBatchHistoryPrice;
    private boolean canPreview;
    private boolean canAddProduct;
    private boolean canAddFalseOrder;
    private boolean showWarning;

    private int deliveryAddressId;
    // 保存或更新草稿
    private void submitOrderDraft(boolean isCreate) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("companyId",((UserEntity)UserManager.getInstance().getUserInfo(activityContext).getData()).getCompanyId());
        hashMap.put("customerId", customerId);  // 客户id
        hashMap.put("contactId", contactId);
        hashMap.put("directType", 1);
        if (!TextUtils.isEmpty(accountsDate)) {  // 开单日期
            hashMap.put("accountsDate", accountsDate);
        }else{
            hashMap.put("accountDate", DateUtils.getInstance().getCurrentDate());
        }
        if (deliveryAddressId != 0) {
            hashMap.put("deliveryAddressId", deliveryAddressId);
        }
        StringBuilder stringBuilder = new StringBuilder();
        for(int i = 0; i < uploadedImageUrls.size(); i ++){
            stringBuilder.append(uploadedImageUrls.get(i));
            if(i != uploadedImageUrls.size() - 1){
                stringBuilder.append(",");
            }
        }
        // Only the first order carries the uploaded image URLs, joined with commas in upload
        // order, for example two URLs give "u1,u2" and none gives an empty string. orderList must
        // hold at least one order here, or get(0) throws.
        orderList.get(0).setImgs(stringBuilder.toString());
        // When a second order exists it copies trim price, bank, remark, single type and images
        // from the first, so both orders in the request share these values.
        if(orderList.size() == 2){
            orderList.get(1).setTrimPrice(orderList.get(0).getTrimPrice());
            orderList.get(1).setBankId(orderList.get(0).getBankId());
            orderList.get(1).setRemark(orderList.get(0).getRemark());
            orderList.get(1).setSingleType(orderList.get(0).getSingleType());
            orderList.get(1).setImgs(orderList.get(0).getImgs());
        }
        List<RequestDirectBillOrderEntity> orderDetailItems = new ArrayList<>();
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
            List<RequestDirectBillOrderEntity.ProductListBean> productList = new ArrayList<>();
            for (int j = 0; j < orderList.get(i).getProductList().size(); j++) {
                RequestDirectBillOrderEntity.ProductListBean productListBean = new RequestDirectBillOrderEntity.ProductListBean();
                productListBean.setPrice(orderList.get(i).getProductList().get(j).getPrice());
                productListBean.setProductColorId(orderList.get(i).getProductList().get(j).getProductColorId());
                productListBean.setProductId(orderList.get(i).getProductList().get(j).getProductId());
                productListBean.setTotal(orderList.get(i).getProductList().get(j).getTotal());
                productListBean.setUnitName(orderList.get(i).getProductList().get(j).getUnitName());
                List<RequestDirectBillOrderEntity.ProductListBean.ItemListBean> itemList = new ArrayList<>();
                // total and number are rebuilt from the item rows and overwrite the product total
                // set above, so a product's sent totals always equal the sum of its rows.
                int total = 0;
                String number = "0";
                for (int k = 0; k < orderList.get(i).getProductList().get(j).getItemList().size(); k++) {
                    RequestDirectBillOrderEntity.ProductListBean.ItemListBean itemListBean = new RequestDirectBillOrderEntity.ProductListBean.ItemListBean();
                    itemListBean.setTotal(orderList.get(i).getProductList().get(j).getItemList().get(k).getTotal());
                    itemListBean.setValue(NumberUtils.formatWithDecimals(1, orderList.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    itemListBean.setBatchNumber(orderList.get(i).getProductList().get(j).getItemList().get(k).getBatchNumber());
                    itemListBean.setStockId(orderList.get(i).getProductList().get(j).getItemList().get(k).getStockId());
                    itemList.add(itemListBean);
                    // number starts at "0" and adds each row's formatted showNumber through
                    // NumberUtils, for example rows 1.5 and 2.25 give 3.8 if the formatting keeps
                    // one place. An empty item list leaves "0".
                    number = NumberUtils.addPlain(number, NumberUtils.formatWithDecimals(1, orderList.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    total += orderList.get(i).getProductList().get(j).getItemList().get(k).getTotal();
                }
                productListBean.setTotal(total);
                productListBean.setNumber(number);
                productListBean.setItemList(itemList);
                productList.add(productListBean);
            }
            orderEntity.setProductList(productList);
            orderDetailItems.add(orderEntity);
        }
        // 组建json字符串
        hashMap.put("orderDetailItems", JsonUtils.toJson(orderDetailItems));  // 每个产品详细信息
        List<DirectBillingOutInfoEntity> orderRequestList = new ArrayList<>();  // 保存所有出货信息
        // The warehouse rows come from the first order only, one entry per item row of each
        // product, so a second order adds nothing here.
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
                // The label number sent is the row's showNumber formatted to one place, while
                // number takes the row's raw value.
                directBillingOutInfoEntity.setLabelNumber(NumberUtils.formatWithDecimals(1, orderList.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()));
                directBillingOutInfoEntity.setBatchNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getBatchNumber());
                orderRequestList.add(directBillingOutInfoEntity);
            }
        }
        // A nonzero draft id makes the request an update of that draft. The same check below picks
        // publish or update.
        if (orderDraftId != 0L) {
            hashMap.put("orderId", orderDraftId);  // 需携带订单id
        }
        hashMap.put("orderHouseItems", JsonUtils.toJson(orderRequestList));
        Map<String, Object> stringMap = RequestParamsBuilder.getInstance().buildParams(activityContext, hashMap);
        // A new draft closes the screen on success. An update sets RESULT_OK and closes only when
        // isCreate is false, so the caller can still see the result.
        if (orderDraftId == 0L) {
            compositeDisposable.c(new OrderDraftApi()
                            .publishOrderDraft(stringMap)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .doOnSubscribe(this::showSearchProgress)
                            .doOnComplete(this::hideProgress)
                            .subscribe(new ResponseObserver<ApiResponse>(this) {
                                @Override
                                public void onSuccess(ApiResponse response) {
                                    if (response.getCode() == 200) {
                                        showToast("保存草稿成功");
                                        finish();
                                    } else {
                                        showToast(response.getMessage());
                                    }
                                }
                            }, new ErrorConsumer(this))
            );
        } else {
            compositeDisposable.c(new OrderDraftApi()
                            .updateOrderDraft(stringMap)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .doOnSubscribe(this::showLoading)
                            .doOnComplete(this::hideProgress)
                            .subscribe(new ResponseObserver<ApiResponse>(this) {
                                @Override
                                public void onSuccess(ApiResponse response) {
                                    if (response.getCode() == 200) {
                                        showToast("更新草稿成功");
                                        setResult(Activity.RESULT_OK);
                                        if (!isCreate) {
                                            finish();
                                        }
                                    } else {
                                        showToast(response.getMessage());
                                    }
                                }
                            }, new ErrorConsumer(this))
            );
        }

    }

    private void showWaitingOnSubscribe(io.reactivex.disposables.Disposable ignored) throws Exception {
        showWaiting();
    }

    // 根据权限初始化界面
    private void initRoles() {
        // Each role code switches on one view or flag. Codes not listed here change nothing.
        for (int i = 0; i < roles.size(); i++) {
            switch (roles.get(i).getRoleCode()) {
                case "list": // 单据列表权限
                    ivSearch.setVisibility(View.VISIBLE);
                    break;
                case "menu":  // menu权限
                    ivMore.setVisibility(View.VISIBLE);
                    break;
                case "makeSureButton":  // 确认按钮
                    tvNext.setVisibility(View.VISIBLE);
                    break;
                case "directlyOrder":
                    mRootView.setVisibility(View.VISIBLE);
                    break;
                case "addProduct":
                    canAddProduct = true;
                    break;
                case "importInvoice":
                    // Importing a picking list, saving a draft and choosing a ship address are
                    // granted only when orderId is 0, so an existing order never gets these menu
                    // entries.
                    if (orderId == 0L) {
                        canImportInvoice = true;
                    }
                    break;
                case "allowAddCustomer":
                    allowNewCustomer = true;
                    break;
                case "batchAlterUnit":  // 批量调整单位
                    canBatchAlterUnit = true;
                    break;
                case "batchAlterPrice":  // 批量调整单价
                    canBatchAlterPrice = true;
                    break;
                case "batchHistoryPrice":  // 批量调历史单价
                    canBatchHistoryPrice = true;
                    break;
                case "saveDraft":
                    if (orderId == 0L) {
                        canSaveDraft = true;
                    }
                    break;
                case "draftList": // 草稿列表权限
                    // With the isDraft extra set the draft list stays hidden, even when the role
                    // is granted.
                    if (!getIntent().getBooleanExtra("isDraft", false)) { // 非草稿进入时才显示草稿列表
                        canViewDraftList = true;
                    }
                    break;
                case "previewOrder":
                    canPreview = true;
                    break;
                case "addFalseOrder":
                    canAddFalseOrder = true;
                    break;
                case "chooseShipAddress":
                    if (orderId == 0L) {
                        showWarning = true;
                    }
                    break;
            }
        }
        // This must run after the loop, since it reads the flags the loop set. Running it again
        // would add the entries a second time, because the list is never cleared.
        buildDropdownOptions();
    }

    // eventBus 监听
    @Subscriber(tag = "update_direct_billing_btn")
    private void dealBtnVisit(String str) {
        // When the screen is down to one order but the backup still holds two, the second backup
        // entry is dropped so the backup matches the current order count.
        if (orderList.size() == 1 && backupOrders.size() == 2) {
            backupOrders.remove(1);
        }
    }

    // 压缩图片
    private List compressImages(List list, List paths) throws Exception {
        // Only list is compressed and the paths argument is not used. get() runs synchronously, so
        // callers should keep this off the main thread.
        return  Luban.with(this)
                .load(list)
                .get();
    }

    private final List<RoleEntity> roles;

    private final List<String> dropdownOptions;

    // 构建dropdownOptions
    private void buildDropdownOptions() {
        // Menu entries are added in this fixed order, so the order of the dropdown follows the
        // order of these checks, not the order of the roles.
        if (canImportInvoice) {
            dropdownOptions.add("导入配货单");
        }
        if (canBatchAlterUnit) {
            dropdownOptions.add("批量修改单位");
        }
        if (canBatchAlterPrice) {
            dropdownOptions.add("批量修改单价");
        }
        if (canSaveDraft) {
            dropdownOptions.add("保存草稿");
        }
        if (canViewDraftList) {
            dropdownOptions.add("草稿列表");
        }
        if (canBatchHistoryPrice) {
            dropdownOptions.add("批量历史单价");
        }
        if (canPreview) {
            dropdownOptions.add("预览电子单");
        }
        if (showWarning) {
            dropdownOptions.add("选择发货地址");
        }
        if (canAddFalseOrder) {
            dropdownOptions.add("开回扣单");
        }
        if (canAddProduct) {
            dropdownOptions.add("新建品名");
        }
    }

    // 单独上传图片，成功后把图片路径交给 uploadHandler 处理
    private void uploadImage(File file, int ii, int index) {
        HashMap<String, Object> hashMap = new HashMap<>();
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, hashMap);
        // The file is sent as a generic binary part named "file" under its own file name.
        b0 requestFile = b0.create(v.d("application/octet-stream"), file);
        w.b_2 body =
                w.b_2.b("file", file.getName(), requestFile);
        compositeDisposable.c(new SystemRepository()
                        .uploadImage(params, body)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ResponseObserver<ApiResponse<ImageUploadEntity>>(this) {
                            @Override
                            public void onSuccess(ApiResponse<ImageUploadEntity> response) {
                                if (response.getCode() == 200) {
                                    // A successful upload hands the returned path to uploadHandler
                                    // as message 2. arg1 and arg2 carry ii and index back so the
                                    // handler can match the path to its image and position.
                                    Message message = uploadHandler.obtainMessage();
                                    message.what = 2;
                                    message.obj = response.getData().getPath();
                                    message.arg1 = ii;
                                    message.arg2 = index;
                                    uploadHandler.sendMessage(message);
                                } else {
                                    // A failed upload hides the progress here, because no message
                                    // goes to the handler.
                                    hideProgress();
                                    showToast(response.getMessage());
                                }
                            }
                        }, new ErrorConsumer(this))
        );
    }

    private void showWaitingOnSubscription(org.reactivestreams.Subscription ignored) throws Exception {
        showWaiting();
    }

    // 校验参数
    private void validateThenSave() {
        if (TextUtils.isEmpty(tvCustomer.getText().toString())) {
            showToast("请输入客户名称");
            return;
        }

        // Without the permission to add customers, an existing customer must be chosen.
        if (!allowNewCustomer) {
            if (customerId == 0L) {
                showToast("没有添加新客户权限，请选择已有客户");
                return;
            }
        } else {
            // With the permission, the first save with an unknown customer only shows a notice and
            // sets contactSelected. The second attempt goes on and creates the customer, through
            // saveCustomerThenAct further down.
            if (customerId == 0L && !contactSelected) {
                showToast("不存在此客户，保存单据后自动创建客户");
                contactSelected = true;
                return;
            }
        }


        // Product checks run only when the order is not a draft. They stop at the first product
        // that fails and report its position counting from 1.
        if (orderDraftId == 0L) {
            if (orderList.get(0).getProductList().size() == 0) {
                showToast("至少需要一条产品信息,请添加产品");
                return;
            } else {  // 判断每个产品的名称、颜色、细码、单价是否合规
                for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
                    if (orderList.get(0).getProductList().get(i).getProductId() == 0) {
                        showToast(String.format(Locale.getDefault(), "请输入第%d条产品的品名", i + 1));
                        return;
                    }
                    if (orderList.get(0).getProductList().get(i).getProductColorId() == 0) {
                        showToast(String.format(Locale.getDefault(), "请选择第%d条产品的颜色", i + 1));
                        return;
                    }
                    if (orderList.get(0).getProductList().get(i).getItemList().size() <= 0) {
                        showToast(String.format(Locale.getDefault(), "请完善第%d条产品的细码", i + 1));
                        return;
                    }

                    // The price is parsed with NumberUtils, so a blank or zero price fails this
                    // check.
                    if (NumberUtils.toDouble(orderList.get(0).getProductList().get(i).getPrice()) <= 0) {
                        showToast(String.format(Locale.getDefault(), "请输入第%d条产品的单价", i + 1));
                        return;
                    }
                }
            }
        }

        // 判断每组细码的库房类型是否一致
        int depoType = 0;
        // All item rows across all products must share the house type of the very first row, so
        // virtual and normal warehouse rows cannot be mixed. Every row also needs a quantity above
        // 0.
        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            for (int j = 0; j < orderList.get(0).getProductList().get(i).getItemList().size(); j++) {
                if (i == 0 && j == 0) {  // 记录第一个item的库房类型
                    depoType = orderList.get(0).getProductList().get(i).getItemList().get(j).getHouseType();
                }
                if (depoType != orderList.get(0).getProductList().get(i).getItemList().get(j).getHouseType()) {
                    showToast("使用虚拟仓库不能再选择普通仓库细码");
                    return;
                }
                if (NumberUtils.toDouble(orderList.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()) <= 0) {
                    showToast("产品数量不能为0");
                    return;
                }
            }
        }

        // 判断应收金额
        if (NumberUtils.toDouble(orderList.get(0).getReceivablePrice()) <= 0) {
            showToast("应收金额为0，请检查单价");
            return;
        }

        // A positive amount actually received needs a payment account, and bankId 0 means none has
        // been chosen.
        if (NumberUtils.toDouble(etNetreceiptsPrice.getText().toString()) > 0 && bankId == 0L) {
            showToast("请选择收款方式");
            return;
        }

        // contactSelected together with customerId 0 can only come from the new-customer notice
        // above, so the customer is created before the order is saved.
        if (contactSelected && customerId == 0L) {
            saveCustomerThenAct(0);
        } else {
            checkCreditAndSave();
        }
    }

}
