/*
 * Runs the sales screen that creates a direct bill, edits an existing order, or saves and updates
 * a bill draft. orderList holds the main order at index 0 and, after addReturnOrder, a second
 * order of type 1. backupOrders mirrors it position by position with unconverted values, which
 * loadDraftOrder and syncProductValues restore. Saving goes from the confirm dialog through
 * validateThenSave, optional customer creation, checkCreditAndSave and uploadImagesAndSave;
 * UploadHandler then collects image URLs and calls submitBilling, submitOrderChanges or saveDraft,
 * chosen by draftSaving and orderId. Roles from the intent or the server decide the visible views
 * and the more-menu entries, and EventBus subscribers registered in onResume take edits posted by
 * the list adapter.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.DirectBillingAdapter;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.BatchPriceDialog;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.util.PhotoUtils;
import java.util.ArrayList;
import java.util.List;
import android.content.Intent;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.AddClientEntity;
import com.project.buxiaosheng.Entity.ContactEntity;
import com.project.buxiaosheng.View.activity.distribution.DistributionListActivity;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import com.project.buxiaosheng.Entity.DirectBillingOutInfoEntity;
import com.project.buxiaosheng.Entity.RequestDirectBillOrderEntity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.activitymanager.ActivityStack;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.Entity.OrderDraftEntity;
import com.project.buxiaosheng.api2.orderdraft.OrderDraftApi;
import java.util.Arrays;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.api.bank.BankApi;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.Entity.BillHistoryPriceEntity;
import com.project.buxiaosheng.Entity.HistoryPriceRequestEntity;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import android.app.Activity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import top.zibin.luban.Luban;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import java.io.File;
import org.simple.eventbus.Subscriber;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.widget.AdapterView;
import io.reactivex.disposables.CompositeDisposable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import butterknife.OnClick;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.Entity.DistributionEntity;
import com.project.buxiaosheng.View.pop.StringListPop;
import com.project.buxiaosheng.View.pop.ContactPop;
import java.util.Calendar;
import org.simple.eventbus.EventBus;

/**
 * 直接开单
 */
public class DirectBillingActivity extends BaseActivity {
    /**
     * Suggestions from the last searchCustomer reply. CustomerNameAdapter shows this list. The
     * focus handler, the suggestion listener and both loaders look customers up here by name,
     * position or id to get their id, phone, arrear, quota and excess rule.
     */
    private final List<CustomerFunListEntity> customerList = new ArrayList<>();
    /**
     * Orders being billed. Index 0 is the main order, and the totals, outflow lists and
     * validations read it; index 1 exists only after addReturnOrder. The same list object is
     * handed to DirectBillingAdapter in initData, so changes made here appear in the list after
     * notifyDataSetChanged.
     */
    private final List<DirectBillingOrderEntity> orderList = new ArrayList<>();
    private final int requestCodePick = 1001;
    /**
     * Remote image URLs for the request. uploadImagesAndSave clears it and seeds it with the
     * entries of imagePaths that already start with http; UploadHandler appends each fresh upload.
     * The submit and draft methods join it with commas into the imgs field of order 0.
     */
    private final List<String> uploadedImageUrls = new ArrayList<>();
    /**
     * Accounting time in compact yyyyMMddHHmmss form, from the time picker or a loaded draft.
     * While it is empty, requests send the current date under the key accountDate instead of
     * accountsDate.
     */
    private String accountsDate = "";
    /**
     * Titles for the more-menu popup, appended by buildDropdownOptions in the order they appear.
     * onMenuItemSelected switches on the same literal titles, so a title changed in one place must
     * be changed in the other too.
     */
    private final List<String> dropdownOptions = new ArrayList<>();
    /**
     * Copy of orderList kept in step by position (order index, then product index) with the values
     * from before a batch unit conversion. The loaders, saveBackup and addReturnOrder fill it with
     * deep JSON copies, removeProduct and dealBtnVisit trim it, and it is read to restore
     * quantities, units and prices.
     */
    private List<DirectBillingOrderEntity> backupOrders = new ArrayList<>();
    private DirectBillingAdapter billingAdapter;
    /**
     * Matched or created customer; 0 means the typed name matches no known customer. Every edit of
     * the name field resets it to 0, and onCustomerSelected, the focus handler, the loaders and
     * saveCustomerThenAct set it again.
     */
    private long customerId = 0;
    private ImagesUploadAdapter imagesAdapter;
    /**
     * Dialog offering camera or album for an empty image slot. Its choice goes to openImageSource,
     * and onActivityResult dismisses it once a picture comes back.
     */
    private PhotoSourceDialog customerPopup;
    /**
     * Payment method id copied into both orders; 0 means none. Saving and preview refuse a
     * positive net receipt while it is 0, and net receipts of zero or less reset it to 0.
     */
    private long bankId = 0;
    /**
     * Credit limit and current arrear of the chosen customer, used only by checkCreditAndSave. The
     * name watcher resets both to 0, and they are set again only from an entry of customerList.
     */
    private double quota;
    private double arrear;
    private final List<OptionItem> optionItems = new ArrayList<>();
    /**
     * Image slots shown by imagesAdapter and passed to PhotoActivity. Entries are local file
     * paths, remote URLs, or an empty string for the add slot. onActivityResult keeps at most five
     * entries, and UploadHandler overwrites entries with uploaded URLs.
     */
    private final ArrayList<String> imagePaths = new ArrayList<>();
    private int selectedPosition = -1;
    /**
     * Handler created on the thread that builds the activity. uploadImage posts to it from its
     * main-thread observer, so the URL list and the save that follows run on that thread.
     */
    private final UploadHandler uploadHandler = new UploadHandler();

    private final int requestCodeCapture = 1002;


    /**
     * Index 1 opens the camera and index 2 the album through PhotoUtils; any other value does
     * nothing. The picture comes back in onActivityResult under PhotoUtils.REQUEST_CAMERA or
     * REQUEST_ALBUM.
     */
    private void openImageSource(int index) {
        switch (index) {
            case 1:
                PhotoUtils.openCamera(this);
                break;
            case 2:
                PhotoUtils.openAlbum(this);
                break;
        }
    }

    /**
     * Resolves a typed customer name when the field loses focus. Only an exact match of the whole
     * text against a name in customerList counts, and the first match wins; a name matching no
     * entry leaves customerId at 0. A match sets the id and phone but not arrear or quota, which
     * only onCustomerSelected and the loaders copy.
     */
    private void onCustomerFocusChanged(View v, boolean hasFocus) {

        if (!hasFocus) {
            for (int i = 0; i < customerList.size(); i++) {
                if (tvCustomer.getText().toString().equals(customerList.get(i).getName())) {
                    customerId = customerList.get(i).getId();
                    tvPhone.setText(customerList.get(i).getMobile());
                    llContact.setVisibility(View.VISIBLE);
                    break;
                }
            }

            // With the add-customer role, contactSelected becomes the mark that the typed name is
            // new and will be created on save, which validateThenSave reads. The contact row is
            // hidden because a new or empty customer has no contacts to choose from.
            if (allowNewCustomer) {
                if (customerId == 0 && !TextUtils.isEmpty(tvCustomer.getText().toString())) {
                    showToast("不存在此客户，保存单据后自动创建客户");
                    contactSelected = true;
                    llContact.setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(tvCustomer.getText().toString())) {
                    contactSelected = true;
                    llContact.setVisibility(View.GONE);
                } else {
                    contactSelected = false;
                    llContact.setVisibility(View.VISIBLE);
                }
            } else if (customerId == 0) {
                // Without the role an unknown name gets only a toast; customerId stays 0, and
                // validateThenSave later blocks saving.
                showToast("没有添加新客户权限");
            }
        }
    }


    /**
     * BatchPriceDialog hands the entered price string to applyPriceToAll, which sets it on every
     * product of order 0.
     */
    private void showSelectPopup() {
        BatchPriceDialog dialog = new BatchPriceDialog(this);
        dialog.setOnPriceListener(this::applyPriceToAll);
        dialog.show();
    }

    // Collects the urls of uploaded images; once all have arrived, the pending save goes on.
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only message 2 is handled, and only uploadImage sends it: obj is the returned URL,
            // arg1 the number of images the save needs, and arg2 the file's position in the
            // compressed list.
            if (msg.what == 2) {
                if (msg.obj != null) {
                    uploadedImageUrls.add((String) msg.obj);
                    // The entry of imagePaths at position arg2 is replaced by the returned URL, so
                    // that slot holds the remote copy afterwards.
                    imagePaths.set(msg.arg2, (String) msg.obj);

                    // uploadedImageUrls starts with the images that are already remote and gains
                    // one URL per reply, so reaching arg1 means every upload has answered. With
                    // two remote and three local images arg1 is 5, and the third reply starts the
                    // save. Replies that arrive in another order change only the order of the
                    // URLs.
                    if (uploadedImageUrls.size() == msg.arg1) {
                        // draftSaving decides the route: a draft save goes to saveDraft, otherwise
                        // orderId picks between a new bill (0) and changes to an existing order.
                        if (!draftSaving) {
                            if (orderId == 0) {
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
    }
    /**
     * Image slots; imagesAdapter is bound to this view in initData, and a tap on a slot goes to
     * onImageClicked.
     */
    @BindView(R.id.rvImgs)
    RecyclerView rvImgs;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.llContact)
    View llContact;
    /**
     * Customer name field. Its adapter is CustomerNameAdapter, every edit runs searchCustomer and
     * clears the customer-bound fields, and its text is sent as the name when a customer is
     * created.
     */
    @BindView(R.id.tvCustomer)
    AutoCompleteTextView tvCustomer;
    @BindView(R.id.llSeleTallyTime)
    View llSeleTallyTime;
    /**
     * Confirm text, made visible by applyRoles for the makeSureButton role.
     */
    @BindView(R.id.tvNext)
    TextView tvNext;
    /**
     * Root of the form. applyRoles makes it visible for the directlyOrder role; it is also passed
     * to DirectBillingAdapter and used as the anchor for ContactPop.
     */
    @BindView(R.id.rootView)
    View mRootView;
    @BindView(R.id.toolBar)
    View mToolBar;
    /**
     * Shows the accounting time as yyyy-MM-dd HH:mm after a pick, or the stored string of a loaded
     * draft.
     */
    @BindView(R.id.tvTallyTime)
    TextView tvTallyTime;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * More-menu icon, made visible for the menu role; a tap opens StringListPop over
     * dropdownOptions.
     */
    @BindView(R.id.iv_more)
    ImageView ivMore;
    /**
     * Made visible by applyRoles for the list role.
     */
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    /**
     * The customer's rule for exceeding the quota, read by checkCreditAndSave: "0" asks before
     * saving, "1" refuses, and any other value, including the empty string set on name edits,
     * saves without asking.
     */
    private String excessOperation = "";
    /**
     * Chosen contact of the customer, 0 when none. It is reset whenever a suggestion is picked and
     * sent as contactId with every save.
     */
    private long contactId = 0;
    /**
     * True when the typed name has no match and the customer is to be created on save.
     * validateThenSave sets it on the first attempt and returns, so the user sees the warning
     * once; on the next attempt it routes to saveCustomerThenAct(0). onCustomerSelected resets it.
     */
    private boolean contactSelected = false;
    /**
     * Granted by the allowAddCustomer role. saveCustomerThenAct clears it after creating the
     * customer, so a later preview or address action does not create a second one.
     */
    private boolean allowNewCustomer = false;
    /**
     * Id of the order being edited, read from the intent; 0 means a new bill. A nonzero value
     * picks submitOrderChanges over submitBilling, hides the accounting time row, disables the
     * time picker and keeps import, draft saving and address choice out of the menu.
     */
    private long orderId = 0;


    /**
     * Batch unit mode toggle. While false, the next menu tap converts units through
     * enterBatchUnitEdit; while true, it restores order 0 from the backup through loadDraftOrder.
     */
    private boolean isEdit = false;


    /**
     * Draft id from the intent. When nonzero, bill and preview requests carry orderDraftId with
     * directType 1, saveDraft updates instead of creating, the per-product checks in
     * validateThenSave and submitBill are skipped, and reloadDraft re-saves.
     */
    private long orderDraftId = 0;
    /**
     * Route taken once images are uploaded: true goes to saveDraft, false to submitBilling or
     * submitOrderChanges. The save button sets it false; the save-draft menu entry and reloadDraft
     * set it true.
     */
    private boolean draftSaving = false;
    /**
     * Passed to saveDraft as isCreate. reloadDraft sets it true, so that draft update keeps the
     * screen open instead of finishing.
     */
    private boolean draftLoaded = false;
    /**
     * Id of the imported distribution list, taken from the import result. submitBilling and
     * submitBill send it as importId when it is nonzero.
     */
    private long importId = 0;
    /**
     * Taken from a loaded order. A value of 1 makes loadOrderDraft append placeholder rows and
     * makes enterBatchUnitEdit refuse.
     */
    private int fictitiousOrder = 0;
    private boolean hasDiscount = false;


    private boolean needRefresh = false;
    private boolean isLoading = false;
    private boolean editable = false;
    private boolean priceChanged = false;
    private boolean draftChanged = false;
    /**
     * Set by the chooseShipAddress role for new bills only; it adds the choose-address entry to
     * the more menu.
     */
    private boolean showWarning = false;
    private boolean canSave = false;
    private boolean isSubmitting = false;
    private boolean autoPrint = false;

    /**
     * Delivery address picked in DeliveryAddressManageActivity under request code 1001. It is sent
     * only when nonzero and reset to 0 whenever the customer changes, so an address of the
     * previous customer is not sent.
     */
    private int deliveryAddressId = 0;
    /**
     * Role codes for this screen, from the intent's JSON or from the server. They are forwarded as
     * JSON to the draft list and to DirectBillingCompeleteActivity.
     */
    private final List<RoleEntity> roles = new ArrayList<>();



    
    /**
     * Rounding-off amount. Its watcher writes the value into both orders and both backups and
     * recalculates arrears.
     */
    @BindView(R.id.etTrimPrice)
    EditText etTrimPrice;
    /**
     * Shows the arrears of order 0 as set by recalcArrearsPrice and the loaders.
     */
    @BindView(R.id.tvArrearPrice)
    TextView tvArrearPrice;
    @BindView(R.id.llTallyTime)
    View llTallyTime;
    /**
     * Net receipts. Its watcher mirrors the value into both orders and clears the payment method
     * when the value is zero or less.
     */
    @BindView(R.id.etNetreceiptsPrice)
    EditText etNetreceiptsPrice;
    

    @BindView(R.id.llSelectPayType)
    LinearLayout llSelectPayType;
    
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.tv_bill_type)
    TextView tvBillType;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    
    @BindView(R.id.tvContact)
    TextView tvContact;
    
    /**
     * Editable phone, filled from the matched customer or the chosen contact. It is sent as mobile
     * when a customer is created and as customerMobile in the preview.
     */
    @BindView(R.id.tvPhone)
    EditText tvPhone;

    /**
     * Runs the more-menu entry whose title equals one of the titles in dropdownOptions; an unknown
     * title does nothing.
     */
    private void onMenuItemSelected(String title) {
        switch (title) {
            case "预览电子单":
                // With the add-customer role and no matched customer, the customer is created
                // first, and saveCustomerThenAct(1) then calls submitBill with the new id.
                if (allowNewCustomer && customerId == 0) {
                    saveCustomerThenAct(1);
                    break;
                }
                submitBill();
                break;
            case "保存草稿": {
                // every item must use the same warehouse type
                int houseType = 0;
                // houseType comes from the first item of the first product; every later item
                // inside a product (k ≥ 1) is compared with it, and a difference ends with a
                // toast. Items of order 1 are not checked.
                for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
                    for (int k = 0; k < orderList.get(0).getProductList().get(i).getItemList().size(); k++) {
                        if (i == 0 && k == 0) {
                            houseType = orderList.get(0).getProductList().get(i).getItemList().get(k).getHouseType();
                        }
                        if (k != 0 && houseType != orderList.get(0).getProductList().get(i).getItemList().get(k).getHouseType()) {
                            showToast("使用虚拟仓库不能量化细码");
                            return;
                        }
                    }
                }
                // Only warehouse type 0 may be saved as a draft; for example, items that are all
                // type 1 pass the loop but stop at the toast below.
                if (houseType == 0) {
                    // draftSaving is set before validating, so the upload step later routes to
                    // saveDraft rather than to a bill submission.
                    draftSaving = true;
                    validateThenSave();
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
                // Same warehouse-type check as the draft entry; mixed or non-zero types block the
                // unit change.
                for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
                    for (int k = 0; k < orderList.get(0).getProductList().get(i).getItemList().size(); k++) {
                        if (i == 0 && k == 0) {
                            houseType = orderList.get(0).getProductList().get(i).getItemList().get(k).getHouseType();
                        }
                        if (k != 0 && houseType != orderList.get(0).getProductList().get(i).getItemList().get(k).getHouseType()) {
                            showToast("使用虚拟仓库不能量化细码");
                            return;
                        }
                    }
                }
                if (houseType == 0) {
                    // isEdit true means units are currently converted, so order 0 is restored from
                    // its backup; otherwise units are converted. The flag flips after either call.
                    if (isEdit) {
                        loadDraftOrder();
                    } else {
                        enterBatchUnitEdit();
                    }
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
                // The import picker lists distribution lists for this customer under request code
                // 1002; onActivityResult merges the chosen products into order 0.
                startPageForResult(new Intent(activityContext, DistributionListActivity.class).putExtra("isImport", true).putExtra("customerId", customerId),
                        1002);
                break;
            case "草稿列表":
                // The draft list receives the current roles as JSON.
                startPage(new Intent(this, DirectBillDraftListActivity.class).putExtra("roles", JsonUtils.toJson(roles)));
                break;
            case "选择发货地址":
                // An address needs a customer name. With the add-customer role and no id,
                // saveCustomerThenAct(2) creates the customer and then opens the picker.
                if (TextUtils.isEmpty(tvCustomer.getText().toString())) {
                    showToast("请先选择客户");
                    return;
                }
                if (allowNewCustomer && customerId == 0) {
                    saveCustomerThenAct(2);
                    break;
                }
                // customerId is passed as an int; the chosen address id comes back in
                // onActivityResult under 1001.
                startPageForResult(new Intent(this, DeliveryAddressManageActivity.class).putExtra("select", true)
                        .putExtra("customerId", (int) customerId), 1001);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the chosen singleType on every order and on the backup at the same index, so
     * backupOrders must hold at least as many orders as orderList. A null choice is ignored.
     * submitBilling, submitBill and submitOrderChanges stop while any order has singleType -1.
     */
    private void applyBillType(OptionItem billType) {
        if (billType != null) {
            for (int i = 0; i < orderList.size(); i++) {
                orderList.get(i).setSingleType(billType.getValue());
                backupOrders.get(i).setSingleType(billType.getValue());
                tvBillType.setText(billType.getText());
            }
        }
    }

    /**
     * Applies a ContactPop choice: contact name, contact phone into the phone field, and the
     * contactId sent with the save.
     */
    private void fillContact(ContactEntity contactEntity) {
        tvContact.setText(contactEntity.getContactName());
        tvPhone.setText(contactEntity.getContactPhone());
        contactId = contactEntity.getContactId();
    }

    // creates the typed-in customer first, then continues with the requested action
    private void saveCustomerThenAct(int actionCode) {
        // New customers start with initial value, label, quota and status all 0, under the current
        // member and shop; name and mobile come from the form fields.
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
        compositeDisposable.add(
                new CustomerRepositoryImpl().addCustomer(map).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::showWaitingOnSubscribe)
                        .doOnComplete(this::hideProgress)
                        .subscribe(new ResponseObserver<ApiResponse<AddClientEntity>>(this) {
                            @Override
                            public void onSuccess(ApiResponse<AddClientEntity> addClientEntityApiResponse) {
                                // On success the new id is stored and allowNewCustomer cleared, so
                                // the follow-up action sees a known customer and nothing creates
                                // it again.
                                if (addClientEntityApiResponse.getCode() == 200) {
                                    customerId = addClientEntityApiResponse.getData().getCustomerId();
                                    allowNewCustomer = false;
                                    // actionCode 0, from validateThenSave, uploads images and
                                    // saves without running checkCreditAndSave; 1 opens the
                                    // preview; any other code opens the address picker.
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

    /**
     * Time picker callback. The picked time is shown as yyyy-MM-dd HH:mm and stored in
     * accountsDate as yyyyMMddHHmmss, the compact form the requests send; both formats use the
     * default locale.
     */
    private void onTallyTimePicked(Date date, View v) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        tvTallyTime.setText(sdf1.format(date));
        accountsDate = sdf2.format(date);
    }

    /**
     * Adds the second order; at most one can exist. With two orders already present it only shows
     * a toast.
     */
    private void addReturnOrder() {
        if (orderList.size() == 2) {
            showToast("已存在回扣单");
            return;
        }
        // Serializing and parsing order 0 gives two independent deep copies, one for orderList and
        // one for backupOrders, so edits to the new order reach neither order 0 nor each other.
        // Both copies are marked type 1 and appended at index 1 of their lists.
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

    /**
     * First step of every save route. It splits imagePaths into local files to upload and URLs
     * that are already remote, then continues to the save method chosen by draftSaving and
     * orderId.
     */
    private void uploadImagesAndSave() {
        List<String> localPaths = new ArrayList<>();
        uploadedImageUrls.clear();
        for (int i = 0; i < imagePaths.size(); i++) {
            // A path counts as remote when it starts with http (the regex must match from the
            // start of the string). Empty slot strings are neither uploaded nor sent.
            if (!TextUtils.isEmpty(imagePaths.get(i)) && !imagePaths.get(i).matches("(http|https).*")) {
                localPaths.add(imagePaths.get(i));
            }
            if (imagePaths.get(i).matches("(http|https).*")) {
                uploadedImageUrls.add(imagePaths.get(i));
            }
        }
        // totalCount is the number of URLs the save needs; UploadHandler waits until
        // uploadedImageUrls reaches it.
        int totalCount = uploadedImageUrls.size() + localPaths.size();
        // With nothing to upload the save runs at once, using the same routing UploadHandler uses
        // after the last upload.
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
            // Compression runs on an io thread; the compressed files are then uploaded with one
            // request each from the main thread, and every reply reports to UploadHandler. A
            // compression error goes to ErrorConsumer and no save follows.
            compositeDisposable.add(Flowable.just(localPaths)
                    .subscribeOn(Schedulers.io())
                    .map(strings -> compressImages(localPaths, strings))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showWaitingOnSubscription)
                    .subscribe(files -> uploadFiles(totalCount, files), new ErrorConsumer(this)));
        }
    }

    /**
     * Shows the waiting dialog when the preview request subscribes.
     */
    private void onSubscribeStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Credit check before saving: projected debt = arrear + receivable − (net receipts − trim).
     * With arrear 100, receivable 500, net receipts 200 and trim 10 it is 100 + 310 = 410, which
     * is then compared with quota. Only order 0 is used.
     */
    private void checkCreditAndSave() {
        double totalReceivableAmount = NumberUtils.addToDouble(String.valueOf(arrear), NumberUtils.subtractPlain(orderList.get(0).getReceivablePrice(), NumberUtils.subtractPlain(orderList.get(0).getNetreceiptsPrice(), orderList.get(0).getTrimPrice())));
        // A negative (prepaid) total never counts as exceeding the quota. A quota of 0 trips this
        // for any positive total.
        if (totalReceivableAmount > quota) {
            ConfirmDialog dialog = new ConfirmDialog(DirectBillingActivity.this);
            // excessOperation "0" lets the user confirm and continue, "1" refuses with a single
            // button, and any other value proceeds without asking.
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

    /**
     * Image slot chosen for the next camera or album result; onActivityResult inserts the new path
     * at this position.
     */
    private int selectedIndex = -1;

    /* 开单 */
    private void submitBilling() {
        // Builds and sends a new direct bill. The payload holds orderDetailItems (per order,
        // product and item) and orderHouseItems (the stock outflow of order 0). On success it
        // opens the print preview for the returned order number and finishes. The company id comes
        // from the cached user info.
        Map<String, Object> mapTemp = new HashMap<>();

        mapTemp.put("companyId", UserManager.getInstance().getUserInfo(activityContext).getData().getCompanyId());

        mapTemp.put("customerId", customerId);
        mapTemp.put("contactId", contactId);

        // 直接开单
        mapTemp.put("directType", 0);
        // The delivery address is sent only when nonzero. After it, a picked time goes out as
        // accountsDate; otherwise the current date from DateUtils is sent under accountDate.
        if (deliveryAddressId != 0)
            mapTemp.put("deliveryAddressId", deliveryAddressId);

        // 核算时间
        if (!TextUtils.isEmpty(accountsDate))
            mapTemp.put("accountsDate", accountsDate);
        else
            mapTemp.put("accountDate", DateUtils.getInstance().getCurrentDate());

        // Joins the URLs with commas and no trailing comma: [a, b] gives "a,b", and no URLs give
        // an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < uploadedImageUrls.size(); i++) {
            if (i == uploadedImageUrls.size() - 1) {
                sb.append(uploadedImageUrls.get(i));
            } else {
                sb.append(uploadedImageUrls.get(i)).append(",");
            }
        }
        orderList.get(0).setImgs(sb.toString());

        // The second order has no form fields of its own, so trim, bank, remark, bill type and
        // images are copied from order 0 before both orders are serialized.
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

        // One request entry per order. Each product's total and number are recomputed from its
        // items rather than sent as stored: total is the sum of the item totals, and number is the
        // sum of each item's showNumber passed through formatWithDecimals(1, …).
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
                String number = "0";
                int total = 0;
                for (int k = 0; k < orderList.get(i).getProductList().get(j).getItemList().size(); k++) {
                    RequestDirectBillOrderEntity.ProductListBean.ItemListBean itemBean = new RequestDirectBillOrderEntity.ProductListBean.ItemListBean();
                    itemBean.setTotal(orderList.get(i).getProductList().get(j).getItemList().get(k).getTotal());
                    // The item value sent is the displayed quantity (showNumber), which after a
                    // unit conversion is in the converted unit.
                    itemBean.setValue(NumberUtils.formatWithDecimals(1, orderList.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    itemBean.setBatchNumber(orderList.get(i).getProductList().get(j).getItemList().get(k).getBatchNumber());
                    itemBean.setStockId(orderList.get(i).getProductList().get(j).getItemList().get(k).getStockId());
                    itemList.add(itemBean);

                    number = NumberUtils.addPlain(number, NumberUtils.formatWithDecimals(1, orderList.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    total += orderList.get(i).getProductList().get(j).getItemList().get(k).getTotal();
                }

                bean.setTotal(total);
                bean.setNumber(number);
                bean.setItemList(itemList);
                beanList.add(bean);
            }

            orderEntity.setProductList(beanList);
            orderEntities.add(orderEntity);
        }
        mapTemp.put("orderDetailItems", JsonUtils.toJson(orderEntities));


        // The warehouse outflow comes only from order 0: one entry per item with its house and
        // stock ids, the raw value as number and showNumber as labelNumber, both passed through
        // formatWithDecimals with 2.
        List<DirectBillingOutInfoEntity> directBillingOrderEntities = new ArrayList<>();
        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            for (int j = 0; j < orderList.get(0).getProductList().get(i).getItemList().size(); j++) {
                DirectBillingOutInfoEntity directBillingOrderEntity = new DirectBillingOutInfoEntity();


                directBillingOrderEntity.setProductId(orderList.get(0).getProductList().get(i).getProductId());
                directBillingOrderEntity.setProductColorId(orderList.get(0).getProductList().get(i).getProductColorId());
                directBillingOrderEntity.setPrice(orderList.get(0).getProductList().get(i).getPrice());

                directBillingOrderEntity.setHouseId(orderList.get(0).getProductList().get(i).getItemList().get(j).getHouseId());
                directBillingOrderEntity.setStockId(orderList.get(0).getProductList().get(i).getItemList().get(j).getStockId());
                directBillingOrderEntity.setNumber(NumberUtils.formatWithDecimals(2, orderList.get(0).getProductList().get(i).getItemList().get(j).getValue()));
                directBillingOrderEntity.setTotal(orderList.get(0).getProductList().get(i).getItemList().get(j).getTotal());
                directBillingOrderEntity.setUnitName(orderList.get(0).getProductList().get(i).getUnitName());
                directBillingOrderEntity.setLabelNumber(NumberUtils.formatWithDecimals(2, orderList.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()));
                directBillingOrderEntity.setBatchNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getBatchNumber());

                directBillingOrderEntities.add(directBillingOrderEntity);
            }
        }
        // These checks run after the payload is built; any order still at singleType -1 stops the
        // request with a toast.
        for (int i = 0; i < orderList.size(); i++) {
            if (orderList.get(i).getSingleType() == -1) {
                showToast("\u8bf7\u9009\u62e9\u51fa\u8d27\u7c7b\u578b");
                return;
            }
        }
        // An order 0 without items produces no outflow entries and is refused.
        if (directBillingOrderEntities.size() == 0){
            showToast("\u51fa\u5e93\u4fe1\u606f\u6709\u8bef");
            return;
        }
        mapTemp.put("orderHouseItems", JsonUtils.toJson(directBillingOrderEntities));
        // A bill opened from a draft sends the draft id and switches directType to 1; otherwise
        // directType stays 0.
        if (orderDraftId != 0) {
            mapTemp.put("orderDraftId", orderDraftId);
            mapTemp.put("directType", 1);
        } else {
            mapTemp.put("directType", 0);
        }
        mapTemp.put("electronicOrder", 0);
        // fictitiousOrder follows the house type of the first product of order 0 (1 gives 1,
        // anything else 0), so at least one product must exist.
        mapTemp.put("fictitiousOrder", orderList.get(0).getProductList().get(0).getHouseType() == 1 ? 1 : 0);

        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(activityContext, mapTemp);

        compositeDisposable.add(new OrderApiImpl().createDirectInvoice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showSubmitProgress(disposable))
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<String>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<String> stringApiResponse) {
                        if (stringApiResponse.getCode() == 200) {

                            // Cleared before leaving, so the screen no longer counts as holding
                            // unsaved changes; getLayoutId set it true.
                            hasUnsavedChanges = false;

                            showToast("\u5f00\u5355\u6210\u529f");

                            // The preview receives the returned order number with type 1 and
                            // orderType 2, plus the customer id.
                            Intent intent = new Intent(activityContext, PrintPerviewActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("orderNo", stringApiResponse.getData());
                            intent.putExtra("orderType", 2);
                            intent.putExtra("customerId", customerId);
                            startPage(intent);
                            setResult(RESULT_OK);
                            finish();
                            // When the screen was opened from the draft list, every
                            // DirectBillDraftListActivity and DirectBillingActivity in
                            // ActivityStack is finished as well, closing the draft flow.
                            if (getIntent().getBooleanExtra("isDraft", false)) {
                                ActivityStack.getInstance().finishActivitiesByClass(DirectBillDraftListActivity.class);
                                ActivityStack.getInstance().finishActivitiesByClass(DirectBillingActivity.class);

                            }
                        } else {
                            showToast(stringApiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    //显示进度框
    private void showSubmitProgress(Disposable disposable) throws Exception {
        // Shows the waiting dialog when submitBilling or queryHistoryPrice subscribes.
        showWaiting();
    }


    /**
     * Fetches customers for the field text; it runs on every edit of the name. Empty text returns
     * early and leaves the previous suggestions in place, and no progress dialog is shown.
     */
    private void searchCustomer() {
        if (TextUtils.isEmpty(tvCustomer.getText().toString())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Users whose role type is not 1 and whose shop id is nonzero search only within that
        // shop.
        if (UserManager.getInstance().getRoleType(this) != 1 && UserManager.getInstance().getCompanyShopId(this) != 0) {
            map.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
        }
        map.put("searchName", tvCustomer.getText().toString());
        Map<String, Object> mapTemp = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.add(new CustomerRepositoryImpl().getCustomerFunList(mapTemp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<CustomerFunListEntity>>>(this) {


                    @Override
                    public void onSuccess(ApiResponse<List<CustomerFunListEntity>> listApiResponse) {

                        if (listApiResponse.getCode() == 200) {
                            // The list is replaced, not merged. The adapter cast relies on
                            // initData having set CustomerNameAdapter on tvCustomer.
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
        // Shows the waiting dialog when a new draft is being saved.
        showWaiting();
    }

    private boolean flag;

    /**
     * 加載草稿數據
     */
    private void loadDraft(long id) {
        // Loads a draft by id and rebuilds orderList, the form fields, the images, the bill type
        // label and backupOrders from it. It appends to orderList, which initData leaves empty
        // when an id is present.
        final Map<String, Object> param = new HashMap<>();
        param.put("id", id);

        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, param);

        compositeDisposable.add(new OrderDraftApi().getOrderDraft(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onDeleteError)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<OrderDraftEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<OrderDraftEntity> result) {
                        if (result.getCode() == 200) {
                            tvCustomer.setText(result.getData().getCustomerName());
                            tvPhone.setText(result.getData().getCustomerMobile());
                            customerId = result.getData().getCustomerId();
                            contactId = result.getData().getContactId();
                            if (contactId != 0) {
                                tvContact.setText(result.getData().getContactName());
                                llContact.setVisibility(View.VISIBLE);
                            }

                            // Credit data is copied only if the customer is already in
                            // customerList; otherwise arrear, quota and excessOperation keep their
                            // current values.
                            for (int i = 0; i < customerList.size(); i++) {
                                if (customerList.get(i).getId() == customerId) {
                                    arrear = customerList.get(i).getArrear();
                                    excessOperation = customerList.get(i).getExcessOperation();
                                    quota = customerList.get(i).getQuota();
                                }
                            }
                            // Each detail item becomes an order, constructed with its index and
                            // kept in server order.
                            for (int i = 0; i < result.getData().getOrderDetailItems().size(); i++) {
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
                                    if (orderList.get(i).getProductList() == null || orderList.get(i).getProductList().size() == 0)
                                        orderList.get(i).setProductList(new ArrayList<>());
                                    DirectBillingOrderEntity.ProductListBean productListBean = new DirectBillingOrderEntity.ProductListBean();
                                    productListBean.setNumber(listBean.getNumber());
                                    productListBean.setOrderDetailId(listBean.getOrderDetailId());
                                    productListBean.setPrice(String.valueOf(listBean.getPrice()));
                                    productListBean.setProductColorId(listBean.getProductColorId());
                                    productListBean.setProductColorName(listBean.getProductColorName());
                                    productListBean.setProductId(listBean.getProductId());
                                    productListBean.setProductName(listBean.getProductName());
                                    productListBean.setTotal(listBean.getTotal());
                                    productListBean.setUnitName(listBean.getUnitName());
                                    productListBean.setUnitBefore(listBean.getUnit());
                                    productListBean.setRateType(listBean.getRateType());
                                    productListBean.setRateValue(listBean.getRateValue());
                                    if (listBean.getOrderDetailProductItemList() != null) {
                                        for (int k = 0; k < listBean.getOrderDetailProductItemList().size(); k++) {
                                            if (productListBean.getItemList() == null || productListBean.getItemList().size() == 0)
                                                productListBean.setItemList(new ArrayList<>());

                                            DirectBillingOrderEntity.ProductListBean.ItemListBean itemListBean = new DirectBillingOrderEntity.ProductListBean.ItemListBean();
                                            // Items of the first order take their value from the
                                            // item's number field, the others from its value
                                            // field; label, shown and after values come from value
                                            // in both cases.
                                            if (i == 0) {
                                                itemListBean.setValue(listBean.getOrderDetailProductItemList().get(k).getNumber());
                                            } else
                                                itemListBean.setValue(listBean.getOrderDetailProductItemList().get(k).getValue());
                                            itemListBean.setLabelNumber(listBean.getOrderDetailProductItemList().get(k).getValue());
                                            itemListBean.setShowNumber(listBean.getOrderDetailProductItemList().get(k).getValue());
                                            itemListBean.setAfterValue(listBean.getOrderDetailProductItemList().get(k).getValue());
                                            itemListBean.setTotal(listBean.getOrderDetailProductItemList().get(k).getTotal());
                                            itemListBean.setBatchNumber(listBean.getOrderDetailProductItemList().get(k).getBatchNumber());
                                            // Available stock is stockNum plus the item's own
                                            // number; for example 40 in stock and 10 on the draft
                                            // give 50.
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
                                // The stored time is reduced to the compact form by dropping
                                // colons, dashes and spaces, so "yyyy-MM-dd HH:mm:ss" becomes
                                // "yyyyMMddHHmmss".
                                accountsDate = result.getData().getAccountsDate().replace(":", "").replace("-", "").replace(" ", "").trim();
                            }
                            tvPayType.setText(String.valueOf(result.getData().getOrderDetailItems().get(0).getBankName()));
                            tvArrearPrice.setText(NumberUtils.formatWithDecimals(1, orderList.get(0).getArrearsPrice()));
                            etNetreceiptsPrice.setText(NumberUtils.formatWithDecimals(1, orderList.get(0).getNetreceiptsPrice()));
                            etTrimPrice.setText(NumberUtils.formatWithDecimals(1, orderList.get(0).getTrimPrice()));
                            etRemark.setText(orderList.get(0).getRemark());
                            bankId = orderList.get(0).getBankId();
                            if (!TextUtils.isEmpty(orderList.get(0).getImgs()))
                                imagePaths.addAll(Arrays.asList(orderList.get(0).getImgs().split(",")));
                            if (imagePaths.size() < 5) imagePaths.add("");
                            imagesAdapter.notifyDataSetChanged();

                            // singleType 0, 1 and 2 map to the same labels as billTypes; other
                            // values leave the label unchanged.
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

                            hideProgress();
                        } else {
                            hideProgress();
                            showToast(result.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    private boolean stateFlag;

    /**
     * 获取订单草稿数据
     */
    private void loadOrderDraft(long orderId) {
        // Loads an existing order for editing and fills the same state as loadDraft. Differences:
        // stock equals the item's number, no accounting time is read, and for a fictitious order a
        // placeholder item is appended to every product before the backup is taken.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);

        compositeDisposable.add(new OrderApiImpl().getOrderDraft(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onFileError)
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
                                    productList.setPrice(String.valueOf(productListBean.getPrice()));
                                    productList.setProductColorId(productListBean.getProductColorId());
                                    productList.setProductColorName(productListBean.getProductColorName());
                                    productList.setProductId(productListBean.getProductId());
                                    productList.setProductName(productListBean.getProductName());
                                    productList.setTotal(productListBean.getTotal());
                                    productList.setUnitName(productListBean.getUnitName());
                                    productList.setUnitBefore(productListBean.getUnit());
                                    productList.setRateType(productListBean.getRateType());
                                    productList.setRateValue(productListBean.getRateValue());


                                    for (int k = 0; k < productListBean.getOrderDetailProductItemList().size(); k++) {
                                        if (productList.getItemList() == null || productList.getItemList().size() == 0) {
                                            productList.setItemList(new ArrayList<>());
                                        }
                                        DirectBillingOrderEntity.ProductListBean.ItemListBean itemListBean = new DirectBillingOrderEntity.ProductListBean.ItemListBean();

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
                                        // Here stock is just the item's number, unlike loadDraft,
                                        // which adds stockNum to it.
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
                            bankId = orderList.get(0).getBankId();
                            if (!TextUtils.isEmpty(orderList.get(0).getImgs())) {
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
                            // Each placeholder has value 0, shows the product's number, batch "-",
                            // stock id 0, total 1, the response's house id and house type 1; the
                            // product itself is also marked house type 1.
                            if (fictitiousOrder == 1) {
                                for (int i = 0; i < orderList.size(); i++) {
                                    for (int j = 0; j < orderList.get(i).getProductList().size(); j++) {
                                        if (orderList.get(i).getProductList().get(j).getItemList() == null) {
                                            orderList.get(i).getProductList().get(j).setItemList(new ArrayList<>());
                                        }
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

                            // The backup is taken after the placeholders are added, so restoring
                            // from it keeps them.
                            backupOrders.addAll(JsonUtils.parseList(JsonUtils.toJson(orderList), DirectBillingOrderEntity.class));
                            billingAdapter.notifyDataSetChanged();
                            hideProgress();
                        } else {
                            hideProgress();
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Shows the waiting dialog when a draft update subscribes.
     */
    private void showLoading(Disposable d) throws Exception {
        showWaiting();
    }

    /**
     * 获取支付方式列表
     */
    private void loadPayTypes() {
        // Fetches payment methods on each tap of the pay-style field and shows them as a list. The
        // choice sets bankId, the label, and the bankId of both orders; a null choice changes
        // nothing.
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);

        compositeDisposable.add(new BankApi().getPayList(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onOrderError)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<PayListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<PayListEntity>> response) {
                        if (response.getCode() == 200) {
                            // This local list, not the optionItems field, feeds the dialog; each
                            // entry pairs a method name with its id.
                            List<OptionItem> optionItems = new ArrayList<>();
                            for (int i = 0; i < response.getData().size(); i++) {
                                optionItems.add(new OptionItem(
                                        response.getData().get(i).getName(),
                                        response.getData().get(i).getId()));
                            }
                            OptionListDialog optionListDialog = new OptionListDialog(activityContext, optionItems);
                            optionListDialog.setOnOptionSelectedListener(optionItem -> {
                                if (optionItem == null) {
                                    return;
                                }
                                bankId = optionItem.getValue();
                                tvPayType.setText(optionItem.getText());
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
     * Roles come from the intent's JSON when present; otherwise they are fetched for the intent's
     * button id, 25 when none is given, with button type 0. applyRoles reads orderId, so initData
     * reads orderId before calling this.
     */
    private void initRoles() {
        String rolesString = getIntent().getStringExtra("roles");
        if (TextUtils.isEmpty(rolesString)) {
            HashMap<String, Object> params = new HashMap<>();
            int buttonId = getIntent().getIntExtra("id", 0);
            params.put("buttonId", buttonId == 0 ? 25 : buttonId);
            params.put("buttonType", 0);
            Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
            compositeDisposable.add(new SystemRepository().getRoleList(requestParams).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {
                        @Override
                        public void onSuccess(ApiResponse<List<RoleEntity>> response) {
                            if (response.getCode() != 200) {
                                showToast(response.getMessage());
                                return;
                            }
                            // A failed reply returns before this point, leaving roles empty and
                            // applyRoles not run, so the role-gated views and menu entries stay
                            // off.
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

    /**
     * 获取并封装修改单据的参数
     */
    private void submitOrderChanges() {
        // Sends the changes of an existing order. It builds the same two lists as submitBilling,
        // except that no company id, accounting time, import id or draft id is sent, the second
        // order is not refreshed from order 0, item values use showNumber as stored, and outflow
        // labelNumber uses one decimal. orderId and customerId must both be nonzero.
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
                List<RequestDirectBillOrderEntity.ProductListBean.ItemListBean> itemList = new ArrayList<>();
                // showNumber here is the running total of the items' shown quantities, sent as the
                // product's number; total sums the item totals.
                String showNumber = "0";
                int total = 0;
                for (int m = 0; m < orderList.get(i).getProductList().get(k).getItemList().size(); m++) {
                    RequestDirectBillOrderEntity.ProductListBean.ItemListBean item = new RequestDirectBillOrderEntity.ProductListBean.ItemListBean();
                    item.setTotal(orderList.get(i).getProductList().get(k).getItemList().get(m).getTotal());
                    item.setValue(orderList.get(i).getProductList().get(k).getItemList().get(m).getShowNumber());
                    item.setBatchNumber(orderList.get(i).getProductList().get(k).getItemList().get(m).getBatchNumber());
                    item.setStockId(orderList.get(i).getProductList().get(k).getItemList().get(m).getStockId());
                    itemList.add(item);
                    showNumber = NumberUtils.addPlain(showNumber, NumberUtils.formatWithDecimals(1, orderList.get(i).getProductList().get(k).getItemList().get(m).getShowNumber()));
                    total += orderList.get(i).getProductList().get(k).getItemList().get(m).getTotal();
                }

                product.setTotal(total);
                product.setNumber(showNumber);

                product.setItemList(itemList);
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
                // number is the raw item value and labelNumber the shown quantity through
                // formatWithDecimals with 1, the same as in submitBill and saveDraft.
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

        if (outPutInfoList.size() == 0) {
            showToast("\u51fa\u5e93\u4fe1\u606f\u6709\u8bef");
            return;
        }
        requestParams.put("orderHouseItems", JsonUtils.toJson(outPutInfoList));

        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, requestParams);
        compositeDisposable.add(
                new OrderApiImpl().updateDirectOrder(map).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::onUploadError)
                        .doOnComplete(this::hideProgress)
                        .subscribe(new ResponseObserver<ApiResponse>(this) {
                            @Override
                            public void onSuccess(ApiResponse apiResponse) {
                                // On success the caller receives result code 1 rather than
                                // RESULT_OK.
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
        // Recomputes order 0 from its items: total = sum of item totals, outNumber = sum of raw
        // values, each product's number = sum of its shown quantities, settle and label numbers =
        // that sum over all products, and receivable = Σ(product number × price). For example,
        // items 10 and 5 at price 3 plus one item 2 at price 10 give numbers 15 and 2 and a
        // receivable of 45 + 20 = 65. Order 1 is not recomputed.
        String netSetContainer = "0";
        String outNumber = "0";
        String totalSale = "0";
        int totalAmount = 0;
        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            String totalCount = "0";
            for (int k = 0; k < orderList.get(0).getProductList().get(i).getItemList().size(); k++) {
                totalAmount += orderList.get(0).getProductList().get(i).getItemList().get(k).getTotal();
                outNumber = NumberUtils.addPlain(outNumber, orderList.get(0).getProductList().get(i).getItemList().get(k).getValue());
                totalCount = NumberUtils.addPlain(totalCount, NumberUtils.formatWithDecimals(1, orderList.get(0).getProductList().get(i).getItemList().get(k).getShowNumber()));
                netSetContainer = NumberUtils.addPlain(netSetContainer, NumberUtils.formatWithDecimals(1, orderList.get(0).getProductList().get(i).getItemList().get(k).getShowNumber()));
            }
            // Amount of this product: its summed shown quantity times its price, passed through
            // NumberUtils.multiply with 1.
            totalSale = NumberUtils.addPlain(totalSale, NumberUtils.multiply(totalCount, orderList.get(0).getProductList().get(i).getPrice(), 1));

            orderList.get(0).getProductList().get(i).setNumber(totalCount);
        }

        orderList.get(0).setTotal(totalAmount);
        orderList.get(0).setSettleNumber(netSetContainer);
        orderList.get(0).setLabelNumber(netSetContainer);
        orderList.get(0).setOutNumber(outNumber);

        orderList.get(0).setReceivablePrice(NumberUtils.formatWithDecimals(1, totalSale));
        recalcArrearsPrice();

        //刷新适配器
        billingAdapter.notifyDataSetChanged();
    }

    private double totalAmount;

    /**
     * Set by submitBill after it has warned once about an unknown customer; the next preview goes
     * ahead with customerId 0.
     */
    private boolean autoCreateCustomer;

    /**
     * Builds the same payload as submitBilling plus drawer name, customer name, mobile and bank
     * name, and requests an electronic preview. On success the print preview opens with an empty
     * orderNo and the returned previewOrderNo, and this screen stays open.
     */
    private void submitBill() {
        if (TextUtils.isEmpty(tvCustomer.getText().toString())) {
            showToast("\u8bf7\u8f93\u5165\u5ba2\u6237\u540d\u79f0");
            return;
        }

        // The first attempt with an unknown name only warns and sets autoCreateCustomer; the
        // second attempt continues with customerId 0.
        if (customerId == 0 && !autoCreateCustomer) {
            showToast("\u4e0d\u5b58\u5728\u6b64\u5ba2\u6237\uff0c\u4fdd\u5b58\u5355\u636e\u540e\u81ea\u52a8\u521b\u5efa\u5ba2\u6237");
            autoCreateCustomer = true;
            return;
        }
        // Without a draft id, order 0 needs at least one product.
        if (orderDraftId == 0 && orderList.get(0).getProductList().size() == 0) {
            showToast("\u8ba2\u5355\u4fe1\u606f\u6709\u8bef");
            return;
        }

        // Unlike the menu checks, every item here, including the first item of each product, is
        // compared with the first item's house type, and each shown quantity must be above 0.
        int hourType = 0;
        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            for (int j = 0; j < orderList.get(0).getProductList().get(i).getItemList().size(); j++) {
                if (i == 0 && j == 0)
                    hourType = orderList.get(0).getProductList().get(i).getItemList().get(j).getHouseType();
                if (hourType != orderList.get(0).getProductList().get(i).getItemList().get(j).getHouseType()) {
                    showToast("\u4f7f\u7528\u865a\u62df\u4ed3\u5e93\u4e0d\u80fd\u518d\u9009\u62e9\u666e\u901a\u4ed3\u5e93\u7ec6\u7801");
                    return;
                }
                if (NumberUtils.toDouble(orderList.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()) <= 0) {
                    showToast("\u4ea7\u54c1\u6570\u91cf\u4e0d\u80fd\u4e3a0");
                    return;
                }
            }
        }

        // A positive net receipt needs a payment method.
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
        for (int i = 0; i < uploadedImageUrls.size(); i++) {
            imgs.append(uploadedImageUrls.get(i));
            if (i != (uploadedImageUrls.size() - 1))
                imgs.append(",");
        }
        orderList.get(0).setImgs(imgs.toString());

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
                    totalNumber = NumberUtils.addPlain(totalNumber, NumberUtils.formatWithDecimals(1, orderList.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    totalTotal += orderList.get(i).getProductList().get(j).getItemList().get(k).getTotal();
                }
                productBean.setTotal(totalTotal);
                productBean.setNumber(totalNumber);
                productBean.setItemList(itemBeans);
                productBeans.add(productBean);
            }
            bean.setProductList(productBeans);
            orderBeans.add(bean);
        }
        map.put("orderDetailItems", JsonUtils.toJson(orderBeans));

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
        // Same draft link as submitBilling: orderDraftId with directType 1.
        if (orderDraftId != 0) {
            map.put("orderDraftId", orderDraftId);
            map.put("directType", 1);
        } else
            map.put("directType", 0);
        map.put("electronicOrder", 0);

        // Fields only the preview sends, taken from the form and the cached user: drawer name,
        // customer name and mobile, and the payment label text.
        map.put("drawerName", UserManager.getInstance().getUserInfo(this).getData().getUserName());
        map.put("customerName", tvCustomer.getText().toString());
        map.put("customerMobile", tvPhone.getText().toString());
        map.put("bankName", tvPayType.getText().toString());
        Map<String, Object> body = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.add(new OrderApiImpl().previewInvoice(body).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSubscribeStart)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<String>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<String> response) {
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

    /**
     * Fetches this customer's historical prices for every product of order 0 under the current
     * bill type. Every product needs a product id and a colour id, or a toast names the first
     * missing part and nothing is sent.
     */
    private void queryHistoryPrice() {
        // 检查客户、产品信息是否完善
        if (orderList.get(0).getProductList().size() == 0) {
            showToast("\u8bf7\u6dfb\u52a0\u4ea7\u54c1");
            return;
        }

        if (customerId == 0) {
            showToast("\u8bf7\u9009\u62e9\u5ba2\u6237");
            return;
        }
        // A non-empty bill type label stands for a chosen bill type; the singleType of order 0 is
        // what gets sent.
        if (TextUtils.isEmpty(tvBillType.getText().toString())) {
            showToast("\u8bf7\u9009\u62e9\u51fa\u8d27\u7c7b\u578b");
            return;
        }
        List<HistoryPriceRequestEntity> list = new ArrayList<>();
        HashMap<String, Object> requestMap = new HashMap<>();

        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            HistoryPriceRequestEntity bean = new HistoryPriceRequestEntity();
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
        Map<String, Object> body = RequestParamsBuilder.getInstance().buildParams(this, requestMap);
        compositeDisposable.add(new ProductApiImpl().getBillHistoryPricesByDate(body).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showSubmitProgress)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<BillHistoryPriceEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<BillHistoryPriceEntity>> response) {
                        if (response.getCode() == 200) {
                            if (response.getData() != null) {
                                // Replies are matched to products by position: entry i sets the
                                // price of product i, and null entries leave the price unchanged.
                                // Totals are then recomputed; the backup prices are not updated
                                // here.
                                for (int i = 0; i < response.getData().size(); i++) {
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
        // After every product of order 0 gets the price string, updatePrice copies the prices into
        // the backup and the totals are recomputed; order 1 keeps its prices.
        updatePrice("");
        recalculateTotals();


    }

    /**
     * Undoes a batch unit conversion for order 0. It replaces the order with a deep copy of its
     * backup and recomputes totals the same way recalculateTotals does, using multiplyPlain for
     * each product amount; for example, a backed-up item of 100 at price 2 gives a receivable of
     * 200 again.
     */
    private void loadDraftOrder() {
        if (backupOrders.get(0) == null)
            return;
        orderList.set(0, JsonUtils.parseObject(JsonUtils.toJson(backupOrders.get(0)), DirectBillingOrderEntity.class));
        String totalRealNumber = "0", totalTotal = "0", totalReservePrice = "0";
        int signleTotal = 0;

        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            String productRealNumber = "0";
            for (int j = 0; j < orderList.get(0).getProductList().get(i).getItemList().size(); j++) {
                signleTotal += orderList.get(0).getProductList().get(i).getItemList().get(j).getTotal();
                totalTotal = NumberUtils.addPlain(totalTotal, orderList.get(0).getProductList().get(i).getItemList().get(j).getValue());
                productRealNumber = NumberUtils.addPlain(productRealNumber, NumberUtils.formatWithDecimals(1, orderList.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()));
                totalRealNumber = NumberUtils.addPlain(totalRealNumber, NumberUtils.formatWithDecimals(1, orderList.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()));
            }
            totalReservePrice = NumberUtils.addPlain(totalReservePrice, NumberUtils.multiplyPlain(productRealNumber, orderList.get(0).getProductList().get(i).getPrice()));
            orderList.get(0).getProductList().get(i).setNumber(productRealNumber);
        }
        orderList.get(0).setTotal(signleTotal);
        orderList.get(0).setSettleNumber(totalRealNumber);
        orderList.get(0).setLabelNumber(totalRealNumber);
        orderList.get(0).setOutNumber(totalTotal);
        orderList.get(0).setReceivablePrice(NumberUtils.formatWithDecimals(1, totalReservePrice));
        recalcArrearsPrice();
        billingAdapter.notifyDataSetChanged();
    }

    /**
     * 批量修改单位：米与码互换，公斤按产品的换算类型和换算值换成米或码
     */
    private void enterBatchUnitEdit() {
        // Fictitious orders, and products missing an id, a colour or items, stop with a toast
        // before anything changes.
        if (fictitiousOrder == 1) {
            showToast("使用虚拟仓库不能量化细码");
            return;
        }
        // The product list of order 0 is converted in place.
        List<DirectBillingOrderEntity.ProductListBean> products = orderList.get(0).getProductList();
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getProductId() == 0) {
                showToast("请先选择产品");
                return;
            }
            if (products.get(i).getProductColorId() == 0) {
                showToast("请选择产品颜色");
                return;
            }
            if (products.get(i).getItemList() == null || products.get(i).getItemList().size() == 0) {
                showToast("请选择产品库存");
                return;
            }
        }
        for (int i = 0; i < products.size(); i++) {
            DirectBillingOrderEntity.ProductListBean product = products.get(i);
            // unitBefore is the product's original unit; an item whose unit still equals it has
            // not been converted yet.
            String unitBefore = product.getUnitBefore();
            for (int j = 0; j < product.getItemList().size(); j++) {
                DirectBillingOrderEntity.ProductListBean.ItemListBean item = product.getItemList().get(j);
                String unit = item.getUnitName();
                if (!"米".equals(unit) && !"码".equals(unit) && !"公斤".equals(unit)) {
                    continue;
                }
                // Conversion: 米 to 码 multiplies by 1.0936, 码 to 米 by 0.9144, and 公斤 goes to 米 for
                // rateType 1 or to 码 for rateType 2 using the product's rateValue; other rate
                // types keep 公斤. For example, a value of 100 in 米 gets label 109.36 in 码. The raw
                // value stays, so the outflow still sends the original quantity.
                if (unit.equals(unitBefore)) {
                    String rate;
                    String target = unit;
                    if ("米".equals(unit)) {
                        target = "码";
                        rate = String.valueOf(1.0936);
                    } else if ("码".equals(unit)) {
                        target = "米";
                        rate = String.valueOf(0.9144);
                    } else {
                        if (product.getRateType() == 1) {
                            target = "米";
                        } else if (product.getRateType() == 2) {
                            target = "码";
                        }
                        rate = product.getRateValue();
                    }
                    product.setUnitName(target);
                    item.setUnitName(target);
                    item.setValueNum(rate);
                    item.setLabelNumber(NumberUtils.multiplyPlain(item.getValue(), rate));
                    item.setShowNumber(item.getLabelNumber());
                    item.setConversion(true);
                } else if (orderId == 0) {
                    // On a new bill, an item that is already converted makes the whole product be
                    // replaced by its backup copy, and the item loop for that product stops.
                    products.set(i, JsonUtils.parseObject(JsonUtils.toJson(backupOrders.get(0).getProductList().get(i)), DirectBillingOrderEntity.ProductListBean.class));
                    break;
                } else {
                    // When editing an order, the item returns to unitBefore with its raw value as
                    // the shown quantity.
                    product.setUnitName(unitBefore);
                    item.setUnitName(unitBefore);
                    item.setLabelNumber(item.getValue());
                    item.setShowNumber(item.getLabelNumber());
                    item.setConversion(false);
                }
            }
        }
        recalculateTotals();
    }

    private String keyword;

    /**
     * Menu permissions filled by applyRoles and read by buildDropdownOptions; import and draft
     * saving are granted only for new bills.
     */
    private boolean canImportInvoice;

    private boolean canBatchAlterUnit;

    private boolean canBatchAlterPrice;

    private boolean canSaveDraft;

    /**
     * Granted unless the screen was opened from a draft.
     */
    private boolean canViewDraftList;

    private boolean canBatchHistoryPrice;

    private boolean canPreview;

    private boolean canAddProduct;

    private boolean canAddFalseOrder;

    // 保存或更新草稿
    private void saveDraft(boolean isCreate) {
        // Saves the order data as a new draft, or updates the draft when orderDraftId is nonzero.
        // The payload matches submitBilling's with directType 1, one-decimal outflow label numbers
        // and no import, fictitious or electronic flags. A new save finishes the screen; an update
        // sets RESULT_OK and finishes only when isCreate is false.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("companyId",UserManager.getInstance().getUserInfo(activityContext).getData().getCompanyId());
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
        orderList.get(0).setImgs(stringBuilder.toString());
        // As in submitBilling, the second order takes trim, bank, remark, bill type and images
        // from order 0.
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
                int total = 0;
                String number = "0";
                for (int k = 0; k < orderList.get(i).getProductList().get(j).getItemList().size(); k++) {
                    RequestDirectBillOrderEntity.ProductListBean.ItemListBean itemListBean = new RequestDirectBillOrderEntity.ProductListBean.ItemListBean();
                    itemListBean.setTotal(orderList.get(i).getProductList().get(j).getItemList().get(k).getTotal());
                    itemListBean.setValue(NumberUtils.formatWithDecimals(1, orderList.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    itemListBean.setBatchNumber(orderList.get(i).getProductList().get(j).getItemList().get(k).getBatchNumber());
                    itemListBean.setStockId(orderList.get(i).getProductList().get(j).getItemList().get(k).getStockId());
                    itemList.add(itemListBean);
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
                directBillingOutInfoEntity.setLabelNumber(NumberUtils.formatWithDecimals(1, orderList.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()));
                directBillingOutInfoEntity.setBatchNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getBatchNumber());
                orderRequestList.add(directBillingOutInfoEntity);
            }
        }
        // A nonzero draft id makes the request an update of that draft. The same check below picks
        // save or update.
        if (orderDraftId != 0L) {
            hashMap.put("orderId", orderDraftId);  // 需携带订单id
        }
        hashMap.put("orderHouseItems", JsonUtils.toJson(orderRequestList));
        Map<String, Object> stringMap = RequestParamsBuilder.getInstance().buildParams(activityContext, hashMap);
        if (orderDraftId == 0L) {
            compositeDisposable.add(new OrderDraftApi()
                            .saveOrderDraft(stringMap)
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
            compositeDisposable.add(new OrderDraftApi()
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

    /**
     * Shows the waiting dialog when the add-customer request subscribes.
     */
    private void showWaitingOnSubscribe(io.reactivex.disposables.Disposable ignored) throws Exception {
        showWaiting();
    }

    // 根据权限初始化界面
    private void applyRoles() {
        // Turns role codes into visible views and permission flags, then builds the menu; codes
        // not listed are ignored. The import, save-draft and address entries depend on orderId, so
        // it must already be read from the intent.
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
                // directlyOrder makes the whole form visible.
                case "directlyOrder":
                    mRootView.setVisibility(View.VISIBLE);
                    break;
                case "addProduct":
                    canAddProduct = true;
                    break;
                case "importInvoice":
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
        buildDropdownOptions();
    }

    // eventBus 监听
    @Subscriber(tag = "update_direct_billing_btn")
    private void dealBtnVisit(String str) {
        // On this event, if orderList holds one order while the backup still holds two, the extra
        // backup is dropped so the indexes stay aligned.
        if (orderList.size() == 1 && backupOrders.size() == 2) {
            backupOrders.remove(1);
        }
    }

    // 压缩图片
    private List compressImages(List list, List paths) throws Exception {
        // Compresses the files with Luban and blocks until it is done, which is why
        // uploadImagesAndSave calls it on an io thread; the second argument is not read.
        return  Luban.with(this)
                .load(list)
                .get();
    }

    // 构建dropdownOptions
    private void buildDropdownOptions() {
        // Appends a title for each granted permission in a fixed order; the list is not cleared
        // first.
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
    private void uploadImage(File file, int totalSize, int index) {
        // Uploads one file as the multipart field "file" with octet-stream type and only the
        // common request parameters.
        HashMap<String, Object> hashMap = new HashMap<>();
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, hashMap);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        compositeDisposable.add(new SystemRepository()
                        .uploadImage(params, body)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ResponseObserver<ApiResponse<ImageUploadEntity>>(this) {
                            @Override
                            public void onSuccess(ApiResponse<ImageUploadEntity> response) {
                                if (response.getCode() == 200) {
                                    // A successful upload hands the returned path to uploadHandler
                                    // as message 2. arg1 and arg2 carry totalSize and index back so the
                                    // handler can match the path to its image and position.
                                    Message message = uploadHandler.obtainMessage();
                                    message.what = 2;
                                    message.obj = response.getData().getPath();
                                    message.arg1 = totalSize;
                                    message.arg2 = index;
                                    uploadHandler.sendMessage(message);
                                } else {
                                    hideProgress();
                                    showToast(response.getMessage());
                                }
                            }
                        }, new ErrorConsumer(this))
        );
    }

    /**
     * Shows the waiting dialog when the compression Flowable subscribes; it takes a Subscription
     * because Flowable passes one to doOnSubscribe.
     */
    private void showWaitingOnSubscription(org.reactivestreams.Subscription ignored) throws Exception {
        showWaiting();
    }

    // 校验参数
    private void validateThenSave() {
        // Shared validation for saving a bill or a draft, run after the confirm dialog or the
        // save-draft entry. Each failure ends with a toast. A valid form goes to
        // saveCustomerThenAct(0) when a new customer was marked, and otherwise to
        // checkCreditAndSave.
        if (TextUtils.isEmpty(tvCustomer.getText().toString())) {
            showToast("请输入客户名称");
            return;
        }

        if (!allowNewCustomer) {
            if (customerId == 0L) {
                showToast("没有添加新客户权限，请选择已有客户");
                return;
            }
        } else {
            // The first attempt with a new name only warns and marks contactSelected; the next
            // attempt continues and creates the customer.
            if (customerId == 0L && !contactSelected) {
                showToast("不存在此客户，保存单据后自动创建客户");
                contactSelected = true;
                return;
            }
        }


        // Product checks run only without a draft id and name the failing product by its 1-based
        // position, so the third product is reported as 3.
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

                    if (NumberUtils.toDouble(orderList.get(0).getProductList().get(i).getPrice()) <= 0) {
                        showToast(String.format(Locale.getDefault(), "请输入第%d条产品的单价", i + 1));
                        return;
                    }
                }
            }
        }

        // 判断每组细码的库房类型是否一致
        int depoType = 0;
        // All items of order 0 must share the first item's house type, and each shown quantity
        // must be above 0.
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
            // Reached when the receivable of order 0 is 0 or below, for example when every price
            // is left at 0.
            showToast("应收金额为0，请检查单价");
            return;
        }

        // A positive net receipt without a payment method is refused.
        if (NumberUtils.toDouble(etNetreceiptsPrice.getText().toString()) > 0 && bankId == 0L) {
            showToast("请选择收款方式");
            return;
        }

        // A new customer marked by the steps above is created first; saveCustomerThenAct(0) then
        // uploads and saves directly, skipping the credit check.
        if (contactSelected && customerId == 0L) {
            saveCustomerThenAct(0);
        } else {
            checkCreditAndSave();
        }
    }

    /**
     * Bill type options; values 0, 1 and 2 are the singleType codes the loaders map back to the
     * same labels. initData fills it when it is empty.
     */
    private final List<OptionItem> billTypes = new ArrayList<>();

    /**
     * Starts one upload per compressed file; index i is the file's position in this list, and
     * total is the count UploadHandler waits for.
     */
    private void uploadFiles(int total, List<File> files) throws Exception {
        for (int i = 0; i < files.size(); i++) {
            uploadImage(files.get(i), total, i);
        }
    }

    /**
     * Shows the waiting dialog when updateDirectOrder subscribes.
     */
    private void onUploadError(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Shows the waiting dialog when loading an order for editing subscribes.
     */
    private void onFileError(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Shows the waiting dialog when loading a draft subscribes.
     */
    private void onDeleteError(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Shows the waiting dialog when the payment list request subscribes.
     */
    private void onOrderError(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * 保存文本框输入过程中输入框的数据
     */
    @Subscriber(tag = "save_bill_backup")
    private void saveBackup(int index) {
        // Copies product index of order 0, and of order 1 when present, into backupOrders. An
        // empty ProductListBean is appended first so that position index is valid when it equals
        // the old size; with two backed-up products and index 2, the list grows to three and slot
        // 2 gets the deep copy.
        if (orderList.get(0).getProductList() == null) {
            orderList.get(0).setProductList(new ArrayList<>());
        }
        // Missing backup lists are created so the first product can be stored.
        if (backupOrders == null) {
            backupOrders = new ArrayList<>();
        }
        if (backupOrders.size() == 0) {
            backupOrders.add(new DirectBillingOrderEntity(orderList.get(0).getType()));
        }
        if (backupOrders.get(0).getProductList() == null) {
            backupOrders.get(0).setProductList(new ArrayList<>());
        }
        backupOrders.get(0).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
        backupOrders.get(0).getProductList().set(index, JsonUtils.parseObject(JsonUtils.toJson(orderList.get(0).getProductList().get(index)), DirectBillingOrderEntity.ProductListBean.class));
        // For the second order the product is copied the same way, along with its out, label and
        // settle numbers.
        if (orderList.size() > 1) {
            if (backupOrders.size() < 2) {
                backupOrders.add(new DirectBillingOrderEntity(orderList.get(1).getType()));
            }
            backupOrders.get(1).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
            backupOrders.get(1).getProductList().set(index, JsonUtils.parseObject(JsonUtils.toJson(orderList.get(1).getProductList().get(index)), DirectBillingOrderEntity.ProductListBean.class));
            backupOrders.get(1).setOutNumber(orderList.get(1).getOutNumber());
            backupOrders.get(1).setLabelNumber(orderList.get(1).getLabelNumber());
            backupOrders.get(1).setSettleNumber(orderList.get(1).getSettleNumber());
        }
        billingAdapter.notifyDataSetChanged();
        recalcArrearsPrice();
    }

    /**
     * 直接开单入口
     */
    @Subscriber(tag = "start_activity")
    private void startAct(Intent intent) {
        // Opens a screen requested by the adapter under request code 1; its result (index and
        // datas) replaces that product in onActivityResult.
        startPageForResult(intent, 1);
    }

    /**
     * 草稿删除条目后重新提交草稿
     */
    private void reloadDraft() {
        // Re-saves a draft after the adapter deletes an item; without a draft id nothing happens.
        // draftLoaded makes the update keep the screen open.
        if (orderDraftId != 0) {
            draftSaving = true;
            draftLoaded = true;
            uploadImagesAndSave();
        }
    }

    /**
     * 刷新欠款
     */
    @Subscriber(tag = "update_arrear")
    private void updateArrear(String value) {
        // The posted value is ignored; only the arrears are recalculated.
        recalcArrearsPrice();
    }

    /**
     * 把orderList中每个产品的单价同步到备份数据
     */
    @Subscriber(tag = "update_unit_price")
    private void updatePrice(String value) {
        // Copies each unit price by position, so backup product i must match order product i; a
        // product with no backup yet is skipped.
        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            if (backupOrders != null && backupOrders.size() > 0 && backupOrders.get(0) != null && backupOrders.get(0).getProductList() != null && i < backupOrders.get(0).getProductList().size()) {
                backupOrders.get(0).getProductList().get(i).setPrice(orderList.get(0).getProductList().get(i).getPrice());
            }
        }
    }

    /**
     * 删除某个产品的时候，删除backup的内容
     */
    private void removeProduct(int position, int position1) {
        // Keeps backupOrders aligned when the adapter deletes product position1 of order position;
        // a missing backup product is ignored.
        if (backupOrders.get(position) != null && backupOrders.get(position).getProductList() != null) {
            if (backupOrders.get(position).getProductList().size() > position1) {
                backupOrders.get(position).getProductList().remove(position1);
            }
        }
    }

    /**
     * Applies a suggestion: position i indexes customerList, which is the adapter's data. The
     * contact name, contact id and delivery address of any earlier customer are cleared, and
     * contactSelected is reset so no customer creation is pending.
     */
    private void onCustomerSelected(AdapterView adapterView, View view, int i, long l) {
        tvPhone.setText(customerList.get(i).getMobile());
        customerId = customerList.get(i).getId();
        arrear = customerList.get(i).getArrear();
        tvContact.setText("");
        excessOperation = customerList.get(i).getExcessOperation();
        quota = customerList.get(i).getQuota();
        contactSelected = false;
        deliveryAddressId = 0;
        contactId = 0;
    }

    /**
     * Taps are ignored while the source dialog shows. An empty slot records its index and opens
     * the dialog; a filled slot opens PhotoActivity with all paths and the tapped position.
     */
    private void onImageClicked(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (!customerPopup.isShowing()) {
            if (TextUtils.isEmpty(imagePaths.get(i))) {
                selectedIndex = i;
                customerPopup.show();
            } else {
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", imagePaths);
                intent.putExtra("position", i);
                startPage(intent);
            }
        }
    }

    /**
     * 获取客户Id
     */
    public long getCustomerId() {
        // Returns the current customer id, 0 while no customer is matched.
        return customerId;
    }

    /**
     * 用备份数据还原订单中产品的数值
     *
     * @param position   订单的序号
     * @param position1  产品的序号，-1 表示全部产品
     */
    public void syncProductValues(int position, int position1) {
        // Copies each backup item's value into value, label, shown and after values and restores
        // product and item units, undoing a unit conversion; item positions must match the backup.
        // For example, a shown 109.36 in 码 returns to 100 in 米.
        if (position1 != -1) {
            if (backupOrders.get(position).getProductList() == null) {
                return;
            }
            for (int i = 0; i < orderList.get(position).getProductList().get(position1).getItemList().size(); i++) {
                orderList.get(position).getProductList().get(position1).getItemList().get(i).setValue(backupOrders.get(position).getProductList().get(position1).getItemList().get(i).getValue());
                orderList.get(position).getProductList().get(position1).getItemList().get(i).setLabelNumber(backupOrders.get(position).getProductList().get(position1).getItemList().get(i).getValue());
                orderList.get(position).getProductList().get(position1).getItemList().get(i).setShowNumber(backupOrders.get(position).getProductList().get(position1).getItemList().get(i).getValue());
                orderList.get(position).getProductList().get(position1).getItemList().get(i).setAfterValue(backupOrders.get(position).getProductList().get(position1).getItemList().get(i).getValue());
                orderList.get(position).getProductList().get(position1).setUnitName(backupOrders.get(position).getProductList().get(position1).getUnitName());
                orderList.get(position).getProductList().get(position1).getItemList().get(i).setUnitName(backupOrders.get(position).getProductList().get(position1).getItemList().get(i).getUnitName());
            }
        } else {
            if (backupOrders.get(position) == null) {
                return;
            }
            for (int i = 0; i < orderList.get(position).getProductList().size(); i++) {
                for (int j = 0; j < orderList.get(position).getProductList().get(i).getItemList().size(); j++) {
                    orderList.get(position).getProductList().get(i).getItemList().get(j).setValue(backupOrders.get(position).getProductList().get(i).getItemList().get(j).getValue());
                    orderList.get(position).getProductList().get(i).getItemList().get(j).setLabelNumber(backupOrders.get(position).getProductList().get(i).getItemList().get(j).getValue());
                    orderList.get(position).getProductList().get(i).getItemList().get(j).setShowNumber(backupOrders.get(position).getProductList().get(i).getItemList().get(j).getValue());
                    orderList.get(position).getProductList().get(i).getItemList().get(j).setAfterValue(backupOrders.get(position).getProductList().get(i).getItemList().get(j).getValue());
                    orderList.get(position).getProductList().get(i).setUnitName(backupOrders.get(position).getProductList().get(i).getUnitName());
                    orderList.get(position).getProductList().get(i).getItemList().get(j).setUnitName(backupOrders.get(position).getProductList().get(i).getItemList().get(j).getUnitName());
                }
            }
        }
    }

    /**
     * Reads the intent, seeds a new bill or starts loading one, wires the adapters, listeners and
     * watchers, and resolves roles. orderId and orderDraftId are read before the title is set and
     * before initRoles, because both depend on them.
     */
    @Override
    protected void initData() {
        //从配送单列表界面过来，需要跳转到选择界面
        if (getIntent().getBooleanExtra("isToDistributionList", false)) {
            // When opened from the distribution list, the import picker opens at once under
            // request code 4, with customerId still 0.
            startPageForResult(new Intent(activityContext, DistributionListActivity.class).putExtra("isImport", true).putExtra("customerId", customerId), 4);
        }
        compositeDisposable = new CompositeDisposable();
        if (getIntent() != null) {
            orderId = getIntent().getLongExtra("orderId", 0);
            orderDraftId = getIntent().getLongExtra("orderDraftId", 0);
        }

        if (billTypes.size() == 0) {
            billTypes.add(new OptionItem("大货", 0));
            billTypes.add(new OptionItem("板布", 1));
            billTypes.add(new OptionItem("送客户板布", 2));
        }
        // Editing and draft titles are chosen here. A new bill gets one order and one backup, and
        // the order gets one empty product row for the adapter.
        if (orderId != 0 || orderDraftId != 0) {
            tvTitle.setText(getIntent().getBooleanExtra("isDraft", false) ? "修改直接开单草稿" : "修改直接开单");
        } else {
            tvTitle.setText("直接开单");
            //新开单时添加一个空订单及其备份
            orderList.add(new DirectBillingOrderEntity(0));
            backupOrders.add(new DirectBillingOrderEntity(0));
            if (orderList.get(0).getProductList() == null && orderList.get(0) != null) {
                orderList.get(0).setProductList(new ArrayList<>());
                orderList.get(0).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
            }
        }
        initRoles();
        rvList.setNestedScrollingEnabled(false);
        rvList.setLayoutManager(new LinearLayoutManager(activityContext));
        // The adapter shares orderList and is given mRootView; its delete callbacks keep the draft
        // and the backups in step.
        billingAdapter = new DirectBillingAdapter(R.layout.item_direct_billing, orderList, mRootView);
        billingAdapter.bindToRecyclerView(rvList);
        // Deleting an item inside a draft re-saves the draft through reloadDraft.
        billingAdapter.setOnDraftDeleteItem(() -> {
            reloadDraft();
        });
        // Deleting a product in the adapter also removes its backup at the same positions, so the
        // indexes keep matching.
        billingAdapter.setOnProductDelete((position, position1) -> {
            removeProduct(position, position1);
        });
        tvCustomer.setAdapter(new CustomerNameAdapter());
        tvCustomer.setOnItemClickListener((parent, view, position, id) -> {
            onCustomerSelected(parent, view, position, id);
        });
        CustomerItemDecoration itemDecoration = new CustomerItemDecoration(this, 5f);
        rvImgs.addItemDecoration(itemDecoration);
        // New bills start with a single empty add slot; the loaders add theirs after the images.
        if (imagePaths.size() == 0 && orderId == 0 && orderDraftId == 0) {
            imagePaths.add("");
        }
        imagesAdapter = new ImagesUploadAdapter(imagePaths);
        imagesAdapter.bindToRecyclerView(rvImgs);
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> {
            onImageClicked(adapter, view, position);
        });
        customerPopup = new PhotoSourceDialog(this);
        customerPopup.setListener(index -> {
            openImageSource(index);
        });
        // Any edit of the name starts a search, clears phone, customer id, arrear, excess rule,
        // quota and address, and hides the contact row. A customer is bound again only by a
        // suggestion tap, the focus match or a loader.
        tvCustomer.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                searchCustomer();
                tvPhone.setText("");
                customerId = 0;
                arrear = 0;
                excessOperation = "";
                quota = 0;
                deliveryAddressId = 0;
                llContact.setVisibility(View.GONE);
            }
        });
        // The remark is mirrored into both orders.
        etRemark.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (orderList.size() > 0) {
                    orderList.get(0).setRemark(etRemark.getText().toString());
                    if (orderList.size() > 1) {
                        orderList.get(1).setRemark(etRemark.getText().toString());
                    }
                }
            }
        });
        // A net receipt of zero or less, including empty text, clears the payment method. Empty
        // text is stored as "0" in both orders, and the arrears are recalculated.
        etNetreceiptsPrice.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (NumberUtils.toDouble(s.toString()) <= 0) {
                    bankId = 0;
                    tvPayType.setText("");
                    orderList.get(0).setBankId(bankId);
                    if (orderList.size() > 1) {
                        orderList.get(1).setBankId(bankId);
                    }
                }
                if (orderList.size() > 0) {
                    orderList.get(0).setNetreceiptsPrice(TextUtils.isEmpty(s.toString()) ? "0" : s.toString());
                    if (orderList.size() > 1) {
                        orderList.get(1).setNetreceiptsPrice(!TextUtils.isEmpty(s.toString()) ? s.toString() : "0");
                    }
                }
                recalcArrearsPrice();
            }
        });
        // A lone "-", "." or "+" is an incomplete number, so the arrears are recalculated without
        // storing it. Other text, such as "-5", goes into both orders and both backups; empty text
        // stores "0".
        etTrimPrice.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.toString().length() > 0) {
                    if ("-".equals(s.toString()) || ".".equals(s.toString()) || "+".equals(s.toString())) {
                        recalcArrearsPrice();
                        return;
                    }
                    if (orderList.size() > 0) {
                        orderList.get(0).setTrimPrice(s.toString());
                        if (orderList.size() > 1) {
                            orderList.get(1).setTrimPrice(s.toString());
                        }
                    }
                    if (backupOrders.size() > 0) {
                        backupOrders.get(0).setTrimPrice(s.toString());
                        if (backupOrders.size() > 1) {
                            backupOrders.get(1).setTrimPrice(s.toString());
                        }
                    }
                } else {
                    if (orderList.size() > 0) {
                        orderList.get(0).setTrimPrice("0");
                        if (orderList.size() > 1) {
                            orderList.get(1).setTrimPrice("0");
                        }
                    }
                    if (backupOrders.size() > 0) {
                        backupOrders.get(0).setTrimPrice("0");
                        if (backupOrders.size() > 1) {
                            backupOrders.get(1).setTrimPrice("0");
                        }
                    }
                }
                recalcArrearsPrice();
            }
        });
        // Leaving the name field resolves the typed text to a customer.
        tvCustomer.setOnFocusChangeListener((view, hasFocus) -> {
            onCustomerFocusChanged(view, hasFocus);
        });
        // A draft opened from the draft list loads by orderDraftId; otherwise a nonzero orderId
        // loads that order, and a new bill loads nothing.
        if (getIntent().getBooleanExtra("isDraft", false)) {
            if (orderDraftId != 0) {
                loadDraft(orderDraftId);
            }
        } else if (orderId != 0) {
            loadOrderDraft(orderId);
        }

        // The accounting time row is offered only for new bills.
        if (orderId == 0) {
            //仅新开单时显示记账时间
            llTallyTime.setVisibility(View.VISIBLE);
        } else {
            llTallyTime.setVisibility(View.GONE);
        }
    }

    private boolean pendingChanges;

    /**
     * Runs when the base class sets up the layout, marking the screen as holding unsaved changes
     * from the start; submitBilling clears the flag on success.
     */
    @Override
    protected int getLayoutId() {
        hasUnsavedChanges = true;
        return R.layout.activity_direction_billing;
    }

    //重算欠款金额
    public void recalcArrearsPrice() {
        // Arrears of order 0 = receivable − net receipts + trim; for example 500 − 200 + 10 = 310.
        // The second order is either fully paid or fully owed: paid when order 0 owes nothing or
        // has any net receipt, owed otherwise.
        if (orderList.size() > 0) {
            //应收金额-实收金额
            String zf = NumberUtils.subtractPlain(orderList.get(0).getReceivablePrice(), orderList.get(0).getNetreceiptsPrice());
            //如果抹零金额不为0,欠款 = 应收金额-实收金额+抹零金额
            if (NumberUtils.toDouble(orderList.get(0).getTrimPrice())!=0)
                zf=NumberUtils.addPlain(zf,orderList.get(0).getTrimPrice());
            //没有欠款
            if (NumberUtils.toDouble(zf)==0) {
                if (orderList.size() == 2) {
                    orderList.get(1).setArrearsPrice("0");
                    orderList.get(1).setNetreceiptsPrice(NumberUtils.formatWithDecimals(1, orderList.get(1).getReceivablePrice()));
                }
            }else{
                if (orderList.size() == 2) {
                    if (NumberUtils.toDouble(orderList.get(0).getNetreceiptsPrice()) > 0) {
                        orderList.get(1).setNetreceiptsPrice(orderList.get(1).getReceivablePrice());
                        orderList.get(1).setArrearsPrice("0");
                    } else {
                        //全部记为欠款
                        orderList.get(1).setNetreceiptsPrice("0");
                        orderList.get(1).setArrearsPrice(NumberUtils.formatWithDecimals(1, orderList.get(1).getReceivablePrice()));
                    }
                }
            }
            orderList.get(0).setArrearsPrice(NumberUtils.formatWithDecimals(1, zf));
            tvArrearPrice.setText(orderList.get(0).getArrearsPrice());
        }
    }

    /**
     * Handles picked images, the chosen address, edited stock rows and imported distribution
     * lists, each keyed by its request code and RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera result: the photo is stored at the path PhotoUtils built for cameraUri, not
        // passed back in data.
        if (requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            File f = new File(PhotoUtils.getPathFromUri(this, PhotoUtils.cameraUri));
            customerPopup.dismiss();
            // The new path is inserted at the tapped slot, pushing later entries to the right; at
            // six entries the last one, the empty add slot, is dropped. With four images plus the
            // add slot and slot 4 tapped, the insert gives six entries, and the removal leaves
            // five images and no add slot.
            imagePaths.add(selectedIndex, f.getAbsolutePath());
            if (imagePaths.size() == 6)
                imagePaths.remove(imagePaths.size() - 1);
            imagesAdapter.notifyDataSetChanged();
        }
        if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            // Album pictures arrive as a content URI in data and are resolved to a file path the
            // same way.
            File f = new File(PhotoUtils.getPathFromUri(this, data.getData()));
            customerPopup.dismiss();
            imagePaths.add(selectedIndex, f.getAbsolutePath());
            if (imagePaths.size() == 6)
                imagePaths.remove(imagePaths.size() - 1);
            imagesAdapter.notifyDataSetChanged();
        }
        //收货地址选中
        if (requestCode == 1001 && resultCode == RESULT_OK)
            deliveryAddressId = data.getIntExtra("id", 0);

        //修改库存条目
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Stock edit result from request code 1: product index of order 0 is replaced by the
            // parsed datas, and then all totals are recomputed as in recalculateTotals. A product
            // whose stroageType is 0 also gets its total set to the sum of its item totals.
            int index = data.getIntExtra("index", -1);
            if (index != -1) {
                // The old item list is cleared before the product object is replaced.
                orderList.get(0).getProductList().get(index).getItemList().clear();
                orderList.get(0).getProductList().set(index, JsonUtils.parseObject(data.getStringExtra("datas"), DirectBillingOrderEntity.ProductListBean.class));
                String labelNumber = "0", outNumber = "0", zf = "0";
                int total = 0;
                for (int j = 0; j < orderList.get(0).getProductList().size(); ++j) {
                    String label = "0";
                    int rowTotal = 0;
                    for (int i = 0; i < orderList.get(0).getProductList().get(j).getItemList().size(); ++i) {
                        total = total + orderList.get(0).getProductList().get(j).getItemList().get(i).getTotal();
                        outNumber = NumberUtils.addPlain(outNumber, orderList.get(0).getProductList().get(j).getItemList().get(i).getValue());
                        label = NumberUtils.addPlain(label, NumberUtils.formatWithDecimals(1, orderList.get(0).getProductList().get(j).getItemList().get(i).getShowNumber()));
                        labelNumber = NumberUtils.addPlain(labelNumber, NumberUtils.formatWithDecimals(1, orderList.get(0).getProductList().get(j).getItemList().get(i).getShowNumber()));
                        rowTotal += orderList.get(0).getProductList().get(j).getItemList().get(i).getTotal();
                    }
                    zf = NumberUtils.addPlain(zf, NumberUtils.multiply(label, orderList.get(0).getProductList().get(j).getPrice(), 1));
                    orderList.get(0).getProductList().get(j).setNumber(label);
                    if (orderList.get(0).getProductList().get(j).getStroageType() == 0)
                        orderList.get(0).getProductList().get(j).setTotal(rowTotal);
                }
                orderList.get(0).setTotal(total);
                orderList.get(0).setSettleNumber(labelNumber);
                orderList.get(0).setLabelNumber(labelNumber);
                orderList.get(0).setOutNumber(outNumber);
                orderList.get(0).setReceivablePrice(NumberUtils.formatWithDecimals(1, zf));
                //重算欠款
                recalcArrearsPrice();
                billingAdapter.notifyDataSetChanged();
            }
        }

        //分销商品选中
        if ((requestCode == 1002 || requestCode == 4) && resultCode == RESULT_OK) {
            // Import result (1002 from the menu, 4 from initData): importId is stored, and each
            // distribution detail is merged into the product with the same product and colour id,
            // or added as a new product.
            if (data.getSerializableExtra("productInfo") != null) {
                importId=data.getLongExtra("id",0);
                DistributionEntity de = (DistributionEntity) data.getSerializableExtra("productInfo");
                for (DistributionDetailEntity dd : de.getDetailJson()) {
                    boolean found = false;
                    //遍历查寻开单中商品清单是否已有,有就合并
                    for (int i = 0; i < orderList.get(0).getProductList().size(); ++i) {
                        if (orderList.get(0).getProductList().get(i).getProductId() == dd.getProductId() && orderList.get(0).getProductList().get(i).getProductColorId() == dd.getProductColorId()) {
                            found = true;
                            orderList.get(0).getProductList().get(i).setUnitName(dd.getUnitName());
                            orderList.get(0).getProductList().get(i).setNumber(dd.getNumber());
                            List<DirectBillingOrderEntity.ProductListBean.ItemListBean> list=new ArrayList<>();
                            // Items are rebuilt from the number entries of every batch. The
                            // product's list is cleared and refilled after each batch, so it ends
                            // up holding the items of all batches.
                            for (DistributionDetailEntity.BatchJsonBean jsonBean : dd.getBatchJson()) {
                                for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean nj : jsonBean.getNumberJson()) {
                                    DirectBillingOrderEntity.ProductListBean.ItemListBean itemListBean=new DirectBillingOrderEntity.ProductListBean.ItemListBean();
                                    itemListBean.setBaseValue(nj.getStockOutNum());
                                    itemListBean.setBatchNumber(nj.getBatchNumber());
                                    itemListBean.setHouseId(nj.getHouseId());
                                    itemListBean.setHouseName(nj.getHouseName());
                                    itemListBean.setLabelNumber(nj.getStockOutNum());
                                    itemListBean.setShowNumber(nj.getStockOutNum());
                                    itemListBean.setStock(nj.getStockNum());
                                    itemListBean.setStockId(nj.getBhsId());
                                    itemListBean.setTotal(nj.getTotal());
                                    itemListBean.setUnitName(nj.getUnitName());
                                    itemListBean.setValue(nj.getStockOutNum());
                                    list.add(itemListBean);
                                }
                                orderList.get(0).getProductList().get(i).getItemList().clear();
                                orderList.get(0).getProductList().get(i).getItemList().addAll(list);
                                // The merged product is backed up through the save_bill_backup
                                // event, and the adapter then updates the totals of order 0.
                                EventBus.getDefault().post(i,"save_bill_backup");
                                billingAdapter.update(orderList.get(0).getType(),orderList.get(0),(TextView) billingAdapter.getViewByPosition(0, R.id.tv_bill_total_sum_price),true,true);
                            }
                        }
                    }
                    //如果原有清单中没有就新增商品清单
                    if (!found) {
                        DirectBillingOrderEntity.ProductListBean bean = new DirectBillingOrderEntity.ProductListBean();
                        bean.setUnitName(dd.getUnitName());
                        bean.setNumber(dd.getNumber());
                        bean.setTotal(dd.getTotal());
                        bean.setProductColorId(dd.getProductColorId());
                        bean.setProductColorName(dd.getProductColorName());
                        bean.setProductId(dd.getProductId());
                        bean.setUnitBefore(dd.getUnitName());
                        bean.setProductName(dd.getProductName());
                        bean.setRateType(dd.getRateType());
                        bean.setRateValue(dd.getRateValue());
                        bean.setItemList(new ArrayList<>());
                        List<DirectBillingOrderEntity.ProductListBean.ItemListBean> list=new ArrayList<>();
                        for (DistributionDetailEntity.BatchJsonBean jsonBean : dd.getBatchJson()) {
                            for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean nj : jsonBean.getNumberJson()) {
                                DirectBillingOrderEntity.ProductListBean.ItemListBean itemListBean=new DirectBillingOrderEntity.ProductListBean.ItemListBean();
                                // The product unit is overwritten by each item's unit, so the last
                                // item's unit wins.
                                bean.setUnitName(nj.getUnitName());
                                bean.setUnitBefore(nj.getUnitName());
                                itemListBean.setBaseValue(nj.getStockOutNum());
                                itemListBean.setBatchNumber(nj.getBatchNumber());
                                itemListBean.setHouseId(nj.getHouseId());
                                itemListBean.setHouseName(nj.getHouseName());
                                itemListBean.setLabelNumber(nj.getStockOutNum());
                                itemListBean.setShowNumber(nj.getStockOutNum());
                                itemListBean.setStock(nj.getStockNum());
                                itemListBean.setStockId(nj.getBhsId());
                                itemListBean.setTotal(nj.getTotal());
                                itemListBean.setUnitName(nj.getUnitName());
                                itemListBean.setValue(nj.getStockOutNum());
                                list.add(itemListBean);
                            }
                            bean.getItemList().clear();
                            bean.getItemList().addAll(list);
                        }
                        // A lone placeholder product without a colour is removed before the first
                        // imported product is added.
                        if (orderList.get(0).getProductList().size() == 1 && orderList.get(0).getProductList().get(0).getProductColorId() == 0)
                            orderList.get(0).getProductList().clear();
                        orderList.get(0).getProductList().add(bean);
                        billingAdapter.update(orderList.get(0).getType(),orderList.get(0),(TextView) billingAdapter.getViewByPosition(0, R.id.tv_bill_total_sum_price),true,true);
                    }
                }
                billingAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onPause() {
        // Subscribers receive events only between onResume and onPause.
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.iv_close, R.id.tv_draft, R.id.tv_save, R.id.tv_pay_style, R.id.tv_bill_type, R.id.tv_send, R.id.tv_time, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                exitWithConfirm();
                break;
            case R.id.tv_draft:
                startPage(new Intent(this, DirectBillingCompeleteActivity.class).putExtra("roles", JsonUtils.toJson(roles)));
                break;
            case R.id.tv_save:
                // A save from this button submits a bill, never a draft, whatever the menu set
                // earlier; validation runs only after the confirm dialog.
                draftSaving = false;
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitleText("\u786e\u8ba4\u586b\u5199\u4fe1\u606f\u662f\u5426\u6b63\u786e\uff1f");
                dialog.setConfirmListener(() -> validateThenSave());
                dialog.setCancelListener(dialog::dismiss);
                dialog.show();
                break;
            case R.id.tv_time:
                //选择日期
                if (orderId == 0) {
                    // The time picker opens only for new bills. It lets year through minute be
                    // chosen, its range ends at the current time, and its wheels cycle.
                    Calendar startDate = Calendar.getInstance();
                    startDate.set(1900, 0, 1);
                    Calendar endDate = Calendar.getInstance();
                    new com.bigkoo.pickerview.builder.TimePickerBuilder(activityContext, this::onTallyTimePicked).isCyclic(true).setCancelText("\u53d6\u6d88").setOutSideCancelable(true).setSubmitText("\u786e\u5b9a").setTitleText("\u65f6\u95f4\u9009\u62e9").setRangDate(startDate, endDate).setDate(endDate).setType(new boolean[]{true, true, true, true, true, false}).build().show();
                }
                break;
            case R.id.tv_bill_type:
                //选择开单类型
                OptionListDialog optionListDialog = new OptionListDialog(this, billTypes);
                optionListDialog.buildAndShow();
                // The listener is set after buildAndShow; the choice goes to applyBillType.
                optionListDialog.setOnOptionSelectedListener(item -> applyBillType(item));
                break;
            case R.id.tv_send:
            {
                //选择客户联系人
                if (customerId == 0) {
                    showToast("\u8bf7\u5148\u9009\u62e9\u5ba2\u6237");
                    return;
                }
                // Contacts need a matched customer id; ContactPop opens from the end edge of the
                // form.
                ContactPop contactPop = new ContactPop(this, customerId);
                contactPop.setOnContactSelectListener(entity -> fillContact(entity));
                contactPop.showAtGravity(mRootView, Gravity.END);
            }
                break;
            // Payment methods can be chosen only with a positive net receipt.
            case R.id.tv_pay_style:
                //选择付款方式
                if (!TextUtils.isEmpty(etNetreceiptsPrice.getText().toString()) && NumberUtils.toDouble(etNetreceiptsPrice.getText().toString()) > 0)
                    loadPayTypes();
                else showToast("\u5b9e\u6536\u4e0d\u4e3a\u7a7a\u6216\u5927\u4e8e0\u624d\u53ef\u9009\u62e9\u6536\u6b3e\u65b9\u5f0f");
                break;
            case R.id.iv_more:
                //更多开单设置
                StringListPop pop = new StringListPop(this,dropdownOptions.toArray(new String[0]));
                pop.showAsDropDown(ivMore);
                pop.setOnClickListener(ct -> onMenuItemSelected(ct));
                break;
        }
    }

    /**
     * 客户下拉联想适配器
     */
    private class CustomerNameAdapter extends BaseAdapter implements Filterable {
        /**
         * Suggestion adapter over customerList: rows show customer names, and getItem returns the
         * name that the field takes on selection. Its filter returns the whole list untouched, so
         * the suggestions are exactly the last server reply.
         */
        @Override
        public int getCount() {
            return customerList.size();
        }

        @Override
        public Object getItem(int position) {
            return customerList.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CustomerViewHolder viewHolder;
            if (convertView == null) {
                // Rows use android.R.layout.simple_list_item_1; the holder kept in the view tag
                // saves a findViewById for text1 when a row is reused.
                convertView = LayoutInflater.from(activityContext).inflate(android.R.layout.simple_list_item_1, null, false);
                viewHolder = new CustomerViewHolder();
                viewHolder.label = convertView.findViewById(android.R.id.text1);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CustomerViewHolder) convertView.getTag();
            }

            viewHolder.label.setText(customerList.get(position).getName());
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return new CustomerNameFilter();
        }

        class CustomerViewHolder {
            public TextView label;
        }

        private class CustomerNameFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // No filtering happens: the current customerList is returned as is, whatever the
                // constraint.
                FilterResults results = new FilterResults();
                results.values = customerList;
                results.count = customerList.size();
                return results;
            }

            /**
             * Nothing is published here; the list changes only through searchCustomer's
             * notifyDataSetChanged.
             */
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

            }
        }
    }
}
