package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AddClientEntity;
import com.project.buxiaosheng.Entity.ContactEntity;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.View.activity.distribution.DistributionListActivity;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.adapter.DirectBillingAdapter;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DirectBillingActivity extends BaseActivity {

    private final List<DirectBillingOrderEntity> orderList = new ArrayList<>();
    private final ArrayList<String> imagePaths = new ArrayList<>();
    private final List<String> uploadedImageUrls = new ArrayList<>();
    private final List<RoleEntity> roles;
    private DirectBillingAdapter billingAdapter;
    private ImagesUploadAdapter imagesAdapter;
    private List<DirectBillingOrderEntity> backupOrders = new ArrayList<>();
    private long customerId = 0;
    private long contactId;
    private long orderId;
    private double arrear;
    private double quota;
    private String excessOperation;
    private String accountsDate;
    private boolean allowNewCustomer, contactSelected, isEdit, draftSaving, draftLoaded;

    @BindView(R.id.tv_customer)
    AutoCompleteTextView tvCustomer;
    @BindView(R.id.tv_tally_time)
    TextView tvTallyTime;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_bill_type)
    TextView tvBillType;

    private void onMenuItemSelected(String title) {
        switch (title) {
            case "预览电子单":
                // A customer typed in but not yet saved has id 0, so it is created first and the
                // preview runs after the save succeeds.
                if (allowNewCustomer && customerId == 0) {
                    saveCustomerThenAct(1);
                    break;
                }
                submitBill();
                break;
            case "保存草稿": {
                // every item must use the same warehouse type
                int houseType = 0;
                // Only the first order is inspected, so any return order at index 1 is never
                // checked. An empty orderList throws here.
                for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
                    for (int k = 0; k < orderList.get(0).getProductList().get(i).getItemList().size(); k++) {
                        if (i == 0 && k == 0) {
                            houseType = orderList.get(0).getProductList().get(i).getItemList().get(k).getHouseType();
                        }
                        // Only items after the first in each product are compared (k != 0), and
                        // the reference type comes from the first item of the first product only.
                        // The first item of a later product is never compared against it.
                        if (k != 0 && houseType != orderList.get(0).getProductList().get(i).getItemList().get(k).getHouseType()) {
                            showToast("使用虚拟仓库不能量化细码");
                            return;
                        }
                    }
                }
                // A draft can only be saved when the shared warehouse type is 0. A mixed list
                // returns early above, and any other uniform type falls through to the toast
                // below.
                if (houseType == 0) {
                    draftSaving = true;
                    checkDraftBeforeSave();
                    break;
                }
                showToast("使用虚拟仓库不能保存草稿");
                break;
            }
            case "开回扣单":
                addReturnOrder();
                break;
            case "新建品名":
                startPage(new Intent(this, AddProductActivity.class));
                break;
            case "批量修改单价":
                showSelectPopup();
                break;
            case "批量修改单位": {
                // every item must use the same warehouse type
                int houseType = 0;
                for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
                    for (int k = 0; k < orderList.get(0).getProductList().get(i).getItemList().size(); k++) {
                        if (i == 0 && k == 0) {
                            houseType = orderList.get(0).getProductList().get(i).getItemList().get(k).getHouseType();
                        }
                        // This is the same per-product check as for drafts. An item with a
                        // different warehouse type stops the batch unit toggle before isEdit
                        // changes.
                        if (k != 0 && houseType != orderList.get(0).getProductList().get(i).getItemList().get(k).getHouseType()) {
                            showToast("使用虚拟仓库不能量化细码");
                            return;
                        }
                    }
                }
                if (houseType == 0) {
                    if (isEdit) {
                        exitBatchUnitEdit();
                    } else {
                        enterBatchUnitEdit();
                    }
                    // isEdit flips only after the enter or exit call, so it records the mode that
                    // is now active.
                    isEdit = !isEdit;
                    break;
                }
                showToast("使用虚拟仓库不能量化细码");
                break;
            }
            case "批量历史单价":
                queryHistoryPrice();
                break;
            case "导入配货单":
                startPageForResult(new Intent(activityContext, DistributionListActivity.class).putExtra("isImport", true).putExtra("customerId", customerId),
                        1002);
                break;
            case "草稿列表":
                startPage(new Intent(this, DirectBillDraftListActivity.class).putExtra("roles", JsonUtils.toJson(roles)));
                break;
            case "选择发货地址":
                // Choosing an address needs a customer name, because an unsaved one is created
                // from this text before continuing.
                if (TextUtils.isEmpty(tvCustomer.getText().toString())) {
                    showToast("请先选择客户");
                    return;
                }
                if (allowNewCustomer && customerId == 0) {
                    saveCustomerThenAct(2);
                    break;
                }
                startPageForResult(new Intent(this, DeliveryAddressManageActivity.class).putExtra("select", true)
                        .putExtra("customerId", (int) customerId), 1001);
                break;
            default:
                break;
        }
    }

    private void applyBillType(OptionItem billType) {
        if (billType != null) {
            for (int i = 0; i < orderList.size(); i++) {
                orderList.get(i).setSingleType(billType.getValue());
                // backupOrders is indexed in step with orderList, so it must hold at least as many
                // entries or this throws.
                backupOrders.get(i).setSingleType(billType.getValue());
                // The label is set on every pass but always shows the same text, and it stays
                // unchanged when the list is empty.
                tvBillType.setText(billType.getText());
            }
        }
    }

    private void fillContact(ContactEntity contactEntity) {
        tvContact.setText(contactEntity.getContactName());
        tvPhone.setText(contactEntity.getContactPhone());
        contactId = contactEntity.getContactId();
    }

    // creates the typed-in customer first, then continues with the requested action
    private void saveCustomerThenAct(int actionCode) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("initialValue", 0);
        paramsMap.put("labelId", 0);
        paramsMap.put("quota", 0);
        paramsMap.put("memberId", UserManager.getInstance().getUserId(this));
        paramsMap.put("name", tvCustomer.getText().toString());
        paramsMap.put("mobile", tvPhone.getText().toString());
        paramsMap.put("status", 0);
        paramsMap.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
        Map<String, Object> map =
                RequestParamsBuilder.getInstance().buildParams(this, paramsMap);
        compositeDisposable.c(
                new CustomerRepositoryImpl().addCustomer(map).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::onRequestSubscribe)
                        .doOnComplete(this::hideProgress)
                        .subscribe(new ResponseObserver<ApiResponse<AddClientEntity>>(this) {
                            @Override
                            public void onSuccess(ApiResponse<AddClientEntity> addClientEntityApiResponse) {
                                // Only code 200 stores the new customerId and clears
                                // allowNewCustomer. From then on, later menu actions use the saved
                                // customer instead of creating another.
                                if (addClientEntityApiResponse.getCode() == 200) {
                                    customerId = addClientEntityApiResponse.getData().getCustomerId();
                                    allowNewCustomer = false;
                                    // actionCode 0 saves the bill, 1 previews it, and any other
                                    // value opens delivery address selection with request code
                                    // 1001.
                                    if (actionCode == 0) {
                                        uploadImagesAndSave();
                                    } else if (actionCode == 1) {
                                        submitBill();
                                    } else {
                                        startPageForResult(new Intent(DirectBillingActivity.this.activityContext, DeliveryAddressManageActivity.class).putExtra("select", true).putExtra("customerId", (int) customerId), 1001);
                                    }
                                } else {
                                    showToast(addClientEntityApiResponse.getMessage());
                                }
                            }
                        }, new ErrorConsumer(this)));
    }

    private void onTallyTimePicked(Date date, View v) {
        // One format is shown to the user. The compact yyyyMMddHHmmss form, for example
        // 20240105093000, is what gets stored in accountsDate.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        tvTallyTime.setText(sdf1.format(date));
        accountsDate = sdf2.format(date);
    }

    private void addReturnOrder() {
        // At most one return order is allowed beside the main one, so a list size of 2 means it
        // already exists.
        if (orderList.size() == 2) {
            showToast("已存在回扣单");
            return;
        }
        // The return order is a deep copy made by a JSON round trip, so edits to it don't touch
        // the main order. A second, separate copy goes into backupOrders so the two lists keep
        // matching indexes.
        DirectBillingOrderEntity entity1 = JsonUtils.parseObject(JsonUtils.toJson(orderList.get(0)),
                DirectBillingOrderEntity.class);
        entity1.setType(1);
        DirectBillingOrderEntity entity2 = JsonUtils.parseObject(JsonUtils.toJson(orderList.get(0)),
                DirectBillingOrderEntity.class);
        entity2.setType(1);
        orderList.add(entity1);
        backupOrders.add(entity2);
        billingAdapter.notifyDataSetChanged();
    }

    private void uploadImagesAndSave() {
        List<String> localPaths = new ArrayList<>();
        uploadedImageUrls.clear();
        for (int i = 0; i < imagePaths.size(); i++) {
            // A path is treated as already uploaded when it starts with http or https. Empty
            // entries are skipped here but still reach the matches call below, while a null entry
            // throws at TextUtils' check-free matches.
            if (!TextUtils.isEmpty(imagePaths.get(i)) && !imagePaths.get(i).matches("(http|https).*")) {
                localPaths.add(imagePaths.get(i));
            }
            if (imagePaths.get(i).matches("(http|https).*")) {
                uploadedImageUrls.add(imagePaths.get(i));
            }
        }
        // Already uploaded URLs plus pending local files give the count the upload step works
        // toward. For example, 2 URLs and 3 local files make 5.
        int totalCount = uploadedImageUrls.size() + localPaths.size();
        // With nothing to upload, this goes straight to saving. A draft save takes priority, then
        // orderId 0 creates a new bill and any other id updates the existing order.
        if (localPaths.size() == 0) {
            if (!draftSaving) {
                if (orderId == 0) {
                    submitBilling();
                } else {
                    submitOrderChanges();
                }
            } else {
                saveDraft(draftLoaded);
            }
        } else {
            // Compression runs on a background scheduler, and uploading is then observed on the
            // main thread. The disposable joins the activity's set so it can be disposed with the
            // rest.
            compositeDisposable.c(Flowable.g(localPaths)
                    .s(Schedulers.io())
                    .h(strings -> compressImages(localPaths, strings))
                    .i(AndroidSchedulers.mainThread())
                    .f(this::onUploadSubscribe)
                    .o(files -> uploadFiles(totalCount, files)));
        }
    }

    private void onSubscribeStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void checkCreditAndSave() {
        // Total owed is arrear plus receivable minus (net receipts minus trim), built through
        // NumberUtils on the string amounts. For example, arrear 100, receivable 500, net receipts
        // 300 and trim 20 give 100 + (500 − 280) = 320.
        double totalReceivableAmount = NumberUtils.addToDouble(String.valueOf(arrear), NumberUtils.subtractPlain(orderList.get(0).getReceivablePrice(), NumberUtils.subtractPlain(orderList.get(0).getNetreceiptsPrice(), orderList.get(0).getTrimPrice())));
        // The absolute value is compared, so a large credit balance also counts as exceeding the
        // quota. A quota of 0 trips this for any nonzero total.
        if (Math.abs(totalReceivableAmount) > quota) {
            ConfirmDialog dialog = new ConfirmDialog(DirectBillingActivity.this);
            // excessOperation "0" warns and lets the user continue, and "1" blocks the save. Any
            // other value saves without asking. A null value throws at this switch.
            switch (excessOperation) {
                case "0":
                    dialog.setTitleText("超过客户信用额度" + quota + "继续保存吗？");
                    dialog.setConfirmListener(this::uploadImagesAndSave);
                    dialog.setCancelListener(dialog::dismiss);
                    dialog.show();
                    break;
                case "1":
                    dialog.setTitleText("超过客户信用额度" + quota + "不能保存！");
                    dialog.setConfirmListener(dialog::dismiss);
                    dialog.hideCancelButton();
                    dialog.show();
                    break;
                default:
                    uploadImagesAndSave();
                    break;
            }
        } else {
            uploadImagesAndSave();
        }
    }
}
