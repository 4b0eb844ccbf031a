/*
 * Drives the screen that builds an electronic tally order: it resolves or creates the customer,
 * keeps one or two bills of product rows edited through ElectronicOrderAdapter, and sends them as
 * a new order, an order edit or a draft. Each working bill in billOrders is paired with a
 * JSON-copied snapshot in billBackups at the same index, which unit toggles and restores read
 * back. Saving runs validateAndSave, then createCustomer or checkCreditAndSave, then
 * prepareImagesAndSave, whose uploads report through ImageUploadHandler before createOrder,
 * updateOrder or saveDraft runs. EventBus handlers from other views update prices, arrears and
 * backups, registered only between onResume and onPause.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AddClientEntity;
import com.project.buxiaosheng.Entity.BillHistoryPriceEntity;
import com.project.buxiaosheng.Entity.ContactEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.Entity.DirectBillingOutInfoEntity;
import com.project.buxiaosheng.Entity.HistoryPriceRequestEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.OrderDraftEntity;
import com.project.buxiaosheng.Entity.RequestDirectBillOrderEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.adapter.ElectronicOrderAdapter;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.BatchPriceDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.ContactPop;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.View.pop.StringListPop;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.api2.orderdraft.OrderDraftApi;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.PhotoUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.reactivestreams.Subscription;

import top.zibin.luban.Luban;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 电子码单
 */

public class ElectronicOrderActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    /**
     * Shown once an existing customer is confirmed, and hidden whenever the customer text changes
     * or a new customer is to be created.
     */
    @BindView(R.id.llContact)
    View llContact;//联系人
    @BindView(R.id.tvContact)
    TextView tvContact;//联系人
    /**
     * Free-text customer name; each edit queries the server and the dropdown lists the returned
     * customers through CustomerSuggestAdapter.
     */
    @BindView(R.id.tvCustomer)
    AutoCompleteTextView tvCustomer;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.ivAddItem)
    ImageView ivAddItem;
    /**
     * Shows the mobile of the chosen customer or contact; createCustomer sends its text as the new
     * customer's mobile.
     */
    @BindView(R.id.tvPhone)
    EditText tvPhone;
    /**
     * Displays the first bill's arrears as computed by updateArrearPrice; nothing reads it back as
     * input.
     */
    @BindView(R.id.tvArrearPrice)
    TextView tvArrearPrice;
    /**
     * Adjustment amount mirrored into the bills on each edit; it enters the arrears as receivable
     * minus received plus this value.
     */
    @BindView(R.id.etTrimPrice)
    EditText etTrimPrice;
    @BindView(R.id.rvImgs)
    RecyclerView rvImgs;
    /**
     * Label of the chosen shipment type; batchLoadHistoryPrice refuses to run while it is empty.
     */
    @BindView(R.id.tvBillType)
    TextView tvBillType;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    /**
     * Bookkeeping-time row, visible only for new orders; the picker behind it also checks orderId
     * before opening.
     */
    @BindView(R.id.llTallyTime)
    View llTallyTime;
    @BindView(R.id.tvTallyTime)
    TextView tvTallyTime;
    /**
     * Root layout handed to the bill adapter and used as the anchor for the contact popup.
     */
    @BindView(R.id.mRootView)
    View mRootView;
    @BindView(R.id.mToolBar)
    View mToolBar;
    /**
     * Renders billOrders directly, so any change to that list needs a notify call on this adapter
     * before it shows.
     */
    private ElectronicOrderAdapter billAdapter;//码单适配器
    private ImagesUploadAdapter imagesAdapter;//图片列表
    private List<CustomerFunListEntity> customers = new ArrayList<>();//客户列表
    private PhotoSourceDialog photoPopup;
    /**
     * Working bills shown in the list: index 0 is the main bill and an optional index 1 is a copy
     * with type 1 added by addBillItem. Totals, arrears and outbound stock rows are computed from
     * index 0.
     */
    private List<DirectBillingOrderEntity> billOrders = new ArrayList<>();
    /**
     * Snapshots of billOrders made by JSON round trips so they share no objects with it; restore
     * paths and the unit toggle copy rows back from here by the same index.
     */
    private List<DirectBillingOrderEntity> billBackups = new ArrayList<>();
    /**
     * 0 means no known customer; the customer text watcher resets it, while a suggestion pick, an
     * exact-name match, a load callback or createCustomer sets it.
     */
    private long customerId = 0;//客户Id
    /**
     * Option values 0, 1 and 2 become each bill's singleType.
     */
    private List<OptionItem> billTypes = new ArrayList<>();//出货类型
    /**
     * Holds local file paths, remote http(s) URLs and one empty string marking the add-photo slot;
     * prepareImagesAndSave tells the three apart by content.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();//图片列表
    /**
     * Index of the tapped empty slot, where the photo returned in onActivityResult is inserted; -1
     * until a slot is tapped.
     */
    private int pos = -1;//图片位置
    /**
     * Remote paths only, filled by prepareImagesAndSave and the upload handler; its size reaching
     * the expected total is the signal to submit.
     */
    private List<String> imageList = new ArrayList<>();//图片网络路径
    /**
     * Created during construction, so it is bound to the main thread's looper and its messages run
     * there.
     */
    private ImageUploadHandler handler = new ImageUploadHandler();//图片上传handler
    /**
     * Copied from the selected customer: "0" warns and lets saving continue, "1" blocks saving,
     * and any other value, including the empty default, saves without a prompt.
     */
    private String excessOperation = "";//超额度操作
    /**
     * Chosen contact of the customer, 0 for none; cleared whenever a different customer is picked.
     */
    private long contactId = 0;
    /**
     * Both this and quota are copied from the selected customer and feed the credit check; they
     * fall back to 0 whenever the customer text changes.
     */
    private double arrear;//欠款
    private double quota;// 客户信用额度
    /**
     * Set when the typed name matches no search result; validateAndSave then creates the customer
     * before saving.
     */
    private boolean isCreateCustomer = false;//是否新增客户
    /**
     * Non-zero switches the screen to editing an existing order: the tally time row hides and
     * prepareImagesAndSave calls updateOrder instead of createOrder.
     */
    private long orderId = 0; //订单Id
    /**
     * Picked bookkeeping time in yyyyMMddHHmmss form; empty means the current time is sent
     * instead.
     */
    private String tallyTime = "";
    /**
     * Toggle for the batch unit action: false converts units on the next press, true restores the
     * first bill from its backup.
     */
    private boolean isChangeUnit = false;//是否修改单位
    /**
     * Chooses the last step after images upload: true saves a draft, false creates or updates an
     * order.
     */
    private boolean isSaveDraft = false;
    /**
     * Draft being edited, 0 for none; createOrder also sends it so the draft is turned into an
     * order.
     */
    private long orderDraftId = 0;
    /**
     * Passed to saveDraft as isUpdate; true keeps the screen open after a successful draft update.
     */
    private boolean isUpdateDraft = false;//是否更新草稿
    /**
     * Set from a loaded order; 1 marks a virtual-warehouse order, for which batchChangeUnit
     * refuses to run.
     */
    private int fictitiousOrder = 0;

    @Override
    protected int getLayoutId() {
        // Marks the screen dirty from the start; only a successful createOrder clears the flag.
        hasUnsavedChanges = true;
        return R.layout.activity_electronic_order;
    }

    @Override
    protected void initData() {
        // Created before any request below, because loadDraft, loadOrder and the text watchers add
        // their subscriptions to it.
        compositeDisposable = new CompositeDisposable();
        // The intent ids choose the mode: both 0 means a brand new order, otherwise an existing
        // order or draft is loaded further down.
        if (getIntent() != null){
            orderId = getIntent().getIntExtra("orderId", 0);
            orderDraftId = getIntent().getLongExtra("orderDraftId", 0);
        }
        // Filled once; the option value becomes each bill's singleType and matches the labels
        // loadDraft and loadOrder choose by number.
        if (billTypes.size() == 0) {
            billTypes.add(new OptionItem("大货", 0));
            billTypes.add(new OptionItem("板布", 1));
            billTypes.add(new OptionItem("送客户板布", 2));
        }

        // Only a new order is seeded with one main bill, one matching backup and one blank product
        // row so the adapter has something to edit; in edit mode both lists stay empty until the
        // load callback fills them.
        if (orderId == 0 && orderDraftId == 0) {
            tvTitle.setText("电子码单");
            //直接出单
            billOrders.add(new DirectBillingOrderEntity(0));
            billBackups.add(new DirectBillingOrderEntity(0));
            if ((billOrders.get(0).getProductList() == null) && billOrders.get(0) != null) {
                billOrders.get(0).setProductList(new ArrayList<>());
                billOrders.get(0).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
            }
        } else {
            tvTitle.setText("修改电子码单");
            // Opening the order list is not offered while editing.
            ivSearch.setVisibility(View.GONE);
        }
        // With nested scrolling off the bill list moves with the surrounding page instead of
        // scrolling on its own.
        rvList.setNestedScrollingEnabled(false);
        rvList.setLayoutManager(new LinearLayoutManager(activityContext));
        // The adapter works on the same billOrders instance, so changes made here and inside the
        // adapter are shared.
        billAdapter = new ElectronicOrderAdapter(R.layout.item_bill_layout, billOrders,mRootView);
        billAdapter.bindToRecyclerView(rvList);
        // Deleting the second bill in the adapter brings the add-bill button back; deleting a row
        // of a loaded draft autosaves it through onDraftDeleted.
        billAdapter.setDeleteItemListener(this::showAddItemButton);
        billAdapter.setOnDraftDeleteItem(this::onDraftDeleted);
        // Suggestions come from customers, which searchCustomers refreshes on every text change.
        tvCustomer.setAdapter(new CustomerSuggestAdapter());
        tvCustomer.setOnItemClickListener((parent, view, position, id) -> onCustomerSelected(parent, view, position, id));
        rvImgs.addItemDecoration(new CustomerItemDecoration(this, 5));
        // Guarantees the add-photo slot exists before the grid is bound.
        if (imageUrls.size() == 0) {
            imageUrls.add("");
        }
        imagesAdapter = new ImagesUploadAdapter(imageUrls);
        imagesAdapter.bindToRecyclerView(rvImgs);
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> onImageItemClick(adapter, view, position));
        photoPopup = new PhotoSourceDialog(this);
        photoPopup.setListener(type -> onPhotoSourceSelected(type));
        // Any edit of the customer name forgets the chosen customer: it starts a new search and
        // clears id, phone, arrears, quota and excess rule, so those come back only from a later
        // pick, exact-name match or load callback.
        tvCustomer.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                searchCustomers();
                tvPhone.setText("");
                customerId = 0;
                arrear = 0;
                excessOperation = "";
                quota = 0;
                llContact.setVisibility(View.GONE);
            }
        });
        // Keeps the remark of the first two bills in step with the field; an empty field writes an
        // empty remark.
        etRemark.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0) {
                    if (billOrders.size() > 0) {
                        billOrders.get(0).setRemark(etRemark.getText().toString());
                        if (billOrders.size() > 1) {
                            billOrders.get(1).setRemark(etRemark.getText().toString());
                        }
                    }
                } else {
                    if (billOrders.size() > 0) {
                        billOrders.get(0).setRemark("");
                        if (billOrders.size() > 1) {
                            billOrders.get(1).setRemark("");
                        }
                    }
                }
            }
        });
        // Writes the trim amount into the bills and the first backup, then recomputes the arrears.
        // A lone "-", "." or "+" is skipped because it is not yet a number, and an empty field
        // counts as "0"; typing "-" then "-5" keeps the old value after the first key and stores
        // "-5" after the second.
        etTrimPrice.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.toString().length() > 0) {
                    if (!s.toString().equals("-") && !s.toString().equals(".")&& !s.toString().equals("+")) {
                        if (billOrders.size() > 0) {
                            billOrders.get(0).setTrimPrice(s.toString());
                            if (billOrders.size() > 1) {
                                billOrders.get(1).setTrimPrice(s.toString());
                            }
                        }
                        if (billBackups.size() > 0) {
                            billBackups.get(0).setTrimPrice(s.toString());
                            if (billBackups.size() > 1) {
                                billOrders.get(1).setTrimPrice(s.toString());
                            }
                        }
                    }
                } else {
                    if (billOrders.size() > 0) {
                        billOrders.get(0).setTrimPrice("0");
                        if (billOrders.size() > 1) {
                            billOrders.get(1).setTrimPrice("0");
                        }
                    }
                    if (billBackups.size() > 0) {
                        billBackups.get(0).setTrimPrice("0");
                        if (billBackups.size() > 1) {
                            billOrders.get(1).setTrimPrice("0");
                        }
                    }
                }
                updateArrearPrice();
            }
        });
        // Both the keyboard Done action and losing focus try to resolve the typed name to a known
        // customer.
        tvCustomer.setOnEditorActionListener((v, actionId, event) -> onCustomerEditorAction(v, actionId, event));
        tvCustomer.setOnFocusChangeListener((v, hasFocus) -> onCustomerFocusChanged(v, hasFocus));

        // The isDraft extra decides whether orderDraftId or orderId is loaded; no request runs
        // when the chosen id is 0.
        if (getIntent().getBooleanExtra("isDraft", false)) {
            if (orderDraftId != 0) {
                loadDraft(orderDraftId);
            }
        } else {
            if (orderId != 0) {
                loadOrder(orderId);
            }
        }
        // The bookkeeping time can only be chosen for new orders.
        if (orderId == 0) {//新增订单显示开单日期
            llTallyTime.setVisibility(View.VISIBLE);
        } else {
            llTallyTime.setVisibility(View.GONE);
        }
    }


    //显示新增按钮
    private void showAddItemButton() {
        ivAddItem.setVisibility(View.VISIBLE);
    }

    //处理添加板布/大货按钮
    @Subscriber(tag = "update_direct_billing_btn")
    private void dealBtnVisit(String data) {
        // Posted after a bill is removed. With one bill left the add button returns and the second
        // backup is dropped, keeping billBackups the same length as billOrders.
        if (billOrders.size() == 1) {
            ivAddItem.setVisibility(View.VISIBLE);
            if (billBackups.size() == 2) {
                billBackups.remove(1);
            }
        } else {
            ivAddItem.setVisibility(View.GONE);
        }
    }

    //草稿删除条目回调
    private void onDraftDeleted() {
        // Only a loaded draft is autosaved; the update flag makes saveDraft keep the screen open
        // afterwards. Photos pass through prepareImagesAndSave first so newly added local images
        // are uploaded.
        if (orderDraftId != 0) {
            isSaveDraft = true;
            isUpdateDraft = true;
            prepareImagesAndSave();
        }
    }

    private void onCustomerSelected(AdapterView parent, View view, int position, long id) {
        // position indexes customers directly, which lines up because the dropdown rows are built
        // from the same list in the same order. The previous contact is cleared because it belongs
        // to the previous customer.
        tvPhone.setText(customers.get(position).getMobile());
        customerId = customers.get(position).getId();
        tvPhone.setText(customers.get(position).getMobile());
        arrear = customers.get(position).getArrear();
        excessOperation = customers.get(position).getExcessOperation();
        quota = customers.get(position).getQuota();
        tvContact.setText("");
        contactId = 0;
    }

    private void onImageItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Taps are ignored while the source dialog is open. An empty entry is the add slot, and
        // its index is kept in pos for the insert in onActivityResult; any other entry opens the
        // preview with the whole list and the tapped index.
        if (!photoPopup.isShowing()) {
            if (TextUtils.isEmpty(imageUrls.get(i))) {//添加图片
                pos = i;
                photoPopup.show();
            } else {
                //预览图片
                Intent photoIntent = new Intent(ElectronicOrderActivity.this, PhotoActivity.class);
                photoIntent.putStringArrayListExtra("urls", imageUrls);
                photoIntent.putExtra("position", i);
                startPage(photoIntent);
            }
        }
    }

    //图片类型选择回调
    private void onPhotoSourceSelected(int type) {
        // 1 opens the album and 2 the camera; results arrive in onActivityResult under the
        // matching request codes. Other values do nothing.
        switch (type) {
            case 1:
                PhotoUtils.openAlbum(this);
                break;
            case 2:
                PhotoUtils.openCamera(this);
                break;
        }
    }

    //客户编辑框回车回调
    private boolean onCustomerEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is handled. The typed name must equal a result of the last search
        // exactly; "Li" with results "Li" and "Lin" selects "Li", while "L" matches neither and
        // marks the customer for creation. Returning false leaves the keyboard's default handling
        // in place.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            for (int i = 0; i < customers.size(); i++) {
                if (tvCustomer.getText().toString().equals(customers.get(i).getName())) {
                    customerId = customers.get(i).getId();
                    tvPhone.setText(customers.get(i).getMobile());
                    isCreateCustomer = false;
                    llContact.setVisibility(View.VISIBLE);
                    break;
                }

            }
            // customerId was reset by the text watcher, so 0 here means no exact match was found
            // in the current results.
            if (customerId == 0 && !TextUtils.isEmpty(tvCustomer.getText().toString())) {
                showToast("不存在此客户，保存单据后自动创建客户");
                isCreateCustomer = true;
                llContact.setVisibility(View.GONE);
                return false;
            }
            // An empty field also sets the create flag, but validateAndSave stops on an empty name
            // before using it.
            if (TextUtils.isEmpty(tvCustomer.getText().toString())) {
                isCreateCustomer = true;
                llContact.setVisibility(View.GONE);
                return false;
            }
            isCreateCustomer = false;
            llContact.setVisibility(View.VISIBLE);
        }
        return false;
    }

    //客户编辑框焦点变化回调
    private void onCustomerFocusChanged(View v, boolean hasFocus) {
        // Same resolution as the Done action, run when the field loses focus, so leaving a typed
        // name also decides between an existing and a new customer.
        if (!hasFocus) {
            for (int i = 0; i < customers.size(); i++) {
                if (tvCustomer.getText().toString().equals(customers.get(i).getName())) {
                    customerId = customers.get(i).getId();
                    tvPhone.setText(customers.get(i).getMobile());
                    llContact.setVisibility(View.VISIBLE);
                    break;
                }

            }
            if (customerId == 0 && !TextUtils.isEmpty(tvCustomer.getText().toString())) {
                showToast("不存在此客户，保存单据后自动创建客户");
                isCreateCustomer = true;
                llContact.setVisibility(View.GONE);
                return;
            }
            if (TextUtils.isEmpty(tvCustomer.getText().toString())) {
                isCreateCustomer = true;
                llContact.setVisibility(View.GONE);
                return;
            }
            isCreateCustomer = false;
            llContact.setVisibility(View.VISIBLE);
        }
    }

    //搜索客户列表
    private void searchCustomers() {
        // Empty text sends no request and leaves the old results in place. Users whose role type
        // is not 1 and who have a shop id search only that shop.
        if (!TextUtils.isEmpty(tvCustomer.getText().toString())) {
            HashMap<String, Object> customerMap = new HashMap<>();
            if (UserManager.getInstance().getRoleType(this) != 1 && UserManager.getInstance().getCompanyShopId(this) != 0) {
                customerMap.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
            }
            customerMap.put("searchName", tvCustomer.getText().toString());
            Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(activityContext, customerMap);
            compositeDisposable.add(new CustomerRepositoryImpl().getCustomerFunList(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<ApiResponse<List<CustomerFunListEntity>>>(this) {
                        @Override
                        public void onSuccess(ApiResponse<List<CustomerFunListEntity>> response) {
                            if (response.getCode() == 200) {
                                // Results replace the list wholesale and the dropdown redraws; a
                                // non-200 code keeps the old list and shows the server message.
                                if (customers.size() > 0) {
                                    customers.clear();
                                }
                                customers.addAll(response.getData());
                                ((CustomerSuggestAdapter) tvCustomer.getAdapter()).notifyDataSetChanged();
                            } else {
                                showToast(response.getMessage());
                            }
                        }
                    },new ErrorConsumer(this)));
        }
    }

    @OnClick({R.id.iv_back, R.id.ivSearch, R.id.tvNext, R.id.ivAddItem,R.id.tvBillType,R.id.tvContact,R.id.ic_to_product_list,R.id.llSelectTime,R.id.ivMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.ivSearch:
                startPage(new Intent(ElectronicOrderActivity.this, ElectronicOrderListActivity.class));
                break;
            case R.id.tvNext:
                // Confirming the form means an order, not a draft, so the draft flag is cleared
                // before validateAndSave can run.
                isSaveDraft = false;
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitleText("确认填写信息是否正确？");
                dialog.setConfirmListener(this::validateAndSave);
                dialog.setCancelListener(dialog::dismiss);
                dialog.show();
                break;
            case R.id.ivAddItem:
                addBillItem();
                break;
            case R.id.tvBillType:
                // The chosen option is applied to every bill by applyBillType.
                OptionListDialog optionDialog = new OptionListDialog(this, billTypes);
                optionDialog.buildAndShow();
                optionDialog.setOnOptionSelectedListener(option -> applyBillType(option));
                break;
            case R.id.tvContact://选择联系人
                // Contacts are listed per customer, so a resolved customer id is required.
                if (customerId == 0) {
                    showToast("请先选择客户");
                    return;
                }
                ContactPop contactPop = new ContactPop(this, customerId);
                contactPop.setOnContactSelectListener(contact -> applyContact(contact));
                contactPop.showAtGravity(mRootView, Gravity.END);
                break;
            case R.id.ic_to_product_list://跳转选择产品
                startPageForResult(new Intent(this, AddProductActivity.class), 2);
                break;
            case R.id.llSelectTime://记账时间
                // Only new orders can pick a time. The range ends at the current moment, which is
                // also preselected, and the boolean array shows year through minute but not
                // seconds.
                if (orderId == 0) {
                    Calendar startTime = Calendar.getInstance();
                    startTime.set(1900, 0, 1);
                    Calendar endTime = Calendar.getInstance();
                    new TimePickerBuilder(activityContext, (date, v) -> onTimeSelected(date, v))
                            .isCyclic(true)
                            .setCancelText("取消")
                            .setOutSideCancelable(true)
                            .setSubmitText("确定")
                            .setTitleText("时间选择")
                            .setRangDate(startTime, endTime)
                            .setDate(endTime)
                            .setType(new boolean[]{true, true, true, true, true, false})
                            .build()
                            .show();
                }
                break;
            case R.id.ivMore:
                StringListPop moreListPop = null;
                if (orderId == 0) {
                    moreListPop = new StringListPop(this,"批量修改单位","批量修改单价","批量历史单价");
                } else {
                    moreListPop = new StringListPop(this,"批量修改单位","批量修改单价","批量历史单价");
                }
                // Menu entries are matched by their text in onMoreMenuSelected.
                moreListPop.showAsDropDown(ivMore);
                moreListPop.setOnClickListener(string -> onMoreMenuSelected(string));
                break;
        }
    }

    //确认开单
    private void validateAndSave() {
        // Checks run in a fixed order: a name is required, then an unknown customer is flagged
        // once and the user must press again, then a new order needs at least one product row, and
        // finally either the customer is created or the credit check runs.
        if (TextUtils.isEmpty(tvCustomer.getText().toString())) {
            showToast("请输入客户名称");
            return;
        }
        // The first press with an unmatched name only sets the flag and returns; the second press
        // reaches createCustomer below.
        if (customerId == 0 && !isCreateCustomer) {
            showToast("不存在此客户，保存单据后自动创建客户");
            isCreateCustomer = true;
            return;
        }

        // A draft being edited skips the product-count check; otherwise bill 0 needs at least one
        // product row.
        if (orderDraftId == 0) {
            if (billOrders.get(0).getProductList().size() == 0) {
                showToast("订单信息有误");
                return;
            }
        }

        // A new customer skips the credit check, because createCustomer goes straight to
        // prepareImagesAndSave on success.
        if (isCreateCustomer && customerId == 0) {
            createCustomer();
        } else {
            checkCreditAndSave();
        }
    }

    //创建客户
    private void createCustomer() {
        // Registers the typed name and phone as a customer with zero initial value, label and
        // quota under the current user and shop. On success the returned id replaces 0 and saving
        // continues; on failure nothing is saved and the message is shown.
        HashMap<String, Object> customerMap = new HashMap<>();
        customerMap.put("initialValue", 0);
        customerMap.put("labelId", 0);
        customerMap.put("quota", 0);
        customerMap.put("memberId", UserManager.getInstance().getUserId(this));
        customerMap.put("name", tvCustomer.getText().toString());
        customerMap.put("mobile", tvPhone.getText().toString());
        customerMap.put("status", 0);
        customerMap.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, customerMap);
        compositeDisposable.add(new CustomerRepositoryImpl().addCustomer(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onCustomerCreateSubscribe(disposable))
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<AddClientEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<AddClientEntity> response) {
                        if (response.getCode() == 200) {
                            // The id must be stored before saving, because createOrder and
                            // saveDraft read customerId when building their requests.
                            customerId = response.getData().getCustomerId();
                            //创建客户成功后再创建码单
                            isCreateCustomer = false;
                            prepareImagesAndSave();//保存或开单

                        } else {
                            showToast(response.getMessage());
                        }
                    }
                },new ErrorConsumer(this)));
    }

    /**
     * Receives the Disposable from doOnSubscribe and shows the waiting indicator before the
     * request goes out; hideProgress runs when the stream completes.
     */
    private void onCustomerCreateSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    //检查信用额度
    private void checkCreditAndSave() {
        // The credit check is arrear + receivable - (netreceipts - trim) against quota, using
        // only the first bill. For example, arrear 100, receivable 500, net receipts 200 and trim
        // 0 give 400, which trips a quota of 300. A negative (prepaid) total never trips it.
        if (NumberUtils.addToDouble(String.valueOf(arrear), NumberUtils.subtractPlain(billOrders.get(0).getReceivablePrice(), NumberUtils.subtractPlain(billOrders.get(0).getNetreceiptsPrice(), billOrders.get(0).getTrimPrice()))) > quota) {
            //提示用户
            ConfirmDialog dialog = new ConfirmDialog(this);
            // The excess rule decides what happens over quota. With quota 300 and a total of 400,
            // "0" asks and saves on confirm, "1" shows a notice with only a confirm button and
            // saves nothing, and any other value saves without asking.
            switch (excessOperation) {
                case "0":     //超额警告，可以继续操作
                    dialog.setTitleText("超过客户信用额度" + quota + "继续保存吗？");
                    dialog.setConfirmListener(() -> prepareImagesAndSave());
                    dialog.setCancelListener(dialog::dismiss);
                    dialog.show();
                    break;
                case "1":  //超额警告，不可以继续操作
                    dialog.setTitleText("超过客户信用额度" + quota + "不能保存！");
                    dialog.setConfirmListener(dialog::dismiss);
                    dialog.hideCancelButton();
                    dialog.show();
                    break;
                default:
                    prepareImagesAndSave();
                    break;

            }
        } else {
            prepareImagesAndSave();
        }
    }

    private void prepareImagesAndSave() {
        // Splits imageUrls three ways: the empty add slot is skipped, http(s) entries count as
        // already uploaded and go into imageList, and the rest are local files to compress and
        // upload. One remote URL, two local paths and the slot give imageList 1, files 2 and
        // totalSize 3.
        imageList.clear();
        List<String> files = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            if (!imageUrls.get(i).equals("") && !imageUrls.get(i).matches("(http|https).*")) {
                files.add(imageUrls.get(i));
            }
            if (imageUrls.get(i).matches("(http|https).*")) {
                imageList.add(imageUrls.get(i));
            }
        }
        int totalSize = imageList.size() + files.size();
        // With nothing to upload the request is built at once; which request depends on the draft
        // flag and whether an order id exists.
        if (files.size() == 0) {
            if (!isSaveDraft) {
                if (orderId == 0) {
                    createOrder();
                } else {
                    updateOrder();
                }
            } else {
                saveDraft(isUpdateDraft);
            }

        } else {
            // Luban compresses the local files on an io thread; each result is then uploaded with
            // its index in the compressed list, and the handler submits once all uploads are
            // counted.
            compositeDisposable.add(Flowable.just(files)
                    .subscribeOn(Schedulers.io())
                    .map(images -> Luban.with(this).load(files).get())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> onCompressFinished(disposable))
                    .subscribe(photos -> {
                        for (int i = 0; i < photos.size(); i++) {
                            uploadImage(photos.get(i), totalSize, i);
                        }
                    }, new ErrorConsumer(this)));
        }
    }

    /**
     * Shows the waiting indicator as compression starts; nothing here hides it, so it stays up
     * until a later request completes or an upload fails.
     */
    private void onCompressFinished(Subscription subscription) throws Exception {
        showWaiting();
    }

    //上传图片
    private void uploadImage(File file, int totalSize, int index) {
        // Sends one file as multipart field "file" with an empty parameter map. Success posts
        // message what 2 with the server path, the expected total in arg1 and the index in arg2 to
        // ImageUploadHandler; a non-200 reply hides the indicator and shows the message, so the
        // save step never runs.
        HashMap<String, Object> map = new HashMap<>();
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        compositeDisposable.add(new SystemRepository().uploadImage(params, body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<ImageUploadEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ImageUploadEntity> response) {
                        if (response.getCode() == 200) {
                            Message message = handler.obtainMessage();
                            message.what = 2;
                            message.obj = response.getData().getPath();
                            message.arg1 = totalSize;
                            message.arg2 = index;
                            handler.sendMessage(message);
                        } else {
                            hideProgress();
                            showToast(response.getMessage());
                        }
                    }
                },new ErrorConsumer(this)));
    }

    //添加开单item
    private void addBillItem() {
        // Clones bill 0 twice through a JSON round trip so the new bill and its backup share no
        // objects with bill 0 or each other; both copies get type 1. The button hides, so at most
        // two bills exist until dealBtnVisit shows it again.
        String order = JsonUtils.toJson(billOrders.get(0));
        DirectBillingOrderEntity tempData = JsonUtils.parseObject(order, DirectBillingOrderEntity.class);
        tempData.setType(1);
        String order2 = JsonUtils.toJson(billOrders.get(0));
        DirectBillingOrderEntity tempData2 = JsonUtils.parseObject(order2, DirectBillingOrderEntity.class);
        tempData2.setType(1);
        billOrders.add(tempData);
        billBackups.add(tempData2);
        billAdapter.notifyDataSetChanged();
        ivAddItem.setVisibility(View.GONE);
    }

    //创建订单
    private void createOrder() {
        // Builds the create request from the current bills; a failed check near the end returns
        // without sending, after the image string and second-bill copies have already been written
        // onto the bills.
        HashMap<String, Object> orderMap = new HashMap<>();
        orderMap.put("companyId", UserManager.getInstance().getUserInfo(activityContext).getData().getCompanyId());
        orderMap.put("customerId", customerId);
        orderMap.put("contactId", contactId);
        orderMap.put("directType", 0);//直接出单
        if (!TextUtils.isEmpty(tallyTime)) {
            orderMap.put("accountsDate", tallyTime);
        } else {
            orderMap.put("accountDate", DateUtils.getInstance().getNowDateTime());
        }

        // Joins the remote image paths with commas, so paths a and b become a,b. An empty result
        // leaves bill 0's existing image string as it was.
        StringBuilder imgs = new StringBuilder();
        for (int i = 0; i < imageList.size(); i++) {
            imgs.append(imageList.get(i));
            if (i != imageList.size() - 1) {
                imgs.append(",");
            }
        }
        if (!TextUtils.isEmpty(imgs.toString())) {
            billOrders.get(0).setImgs(imgs.toString());
        }
        // The second bill takes the first bill's trim, bank, remark, shipment type and images, so
        // both are sent with the same shared fields.
        if (billOrders.size() == 2) {
            billOrders.get(1).setTrimPrice(billOrders.get(0).getTrimPrice());
            billOrders.get(1).setBankId(billOrders.get(0).getBankId());
            billOrders.get(1).setRemark(billOrders.get(0).getRemark());
            billOrders.get(1).setSingleType(billOrders.get(0).getSingleType());
            billOrders.get(1).setImgs(billOrders.get(0).getImgs());
        }
        //构造订单数据结构
        List<RequestDirectBillOrderEntity> orderDetailItems = new ArrayList<>();
        // Rebuilds every bill as request objects. Per product, number sums the items' formatted
        // showNumber and total sums item counts; items showing 10.5 and 20 with totals 1 and 2
        // give number 30.5 and total 3, replacing the total copied from the product.
        for (int i = 0; i < billOrders.size(); i++) {
            RequestDirectBillOrderEntity item = new RequestDirectBillOrderEntity();
            item.setArrearsPrice(billOrders.get(i).getArrearsPrice());
            item.setLabelNumber(billOrders.get(i).getLabelNumber());
            item.setBankId(billOrders.get(i).getBankId());
            item.setNetreceiptsPrice(billOrders.get(i).getNetreceiptsPrice());
            item.setImgs(billOrders.get(i).getImgs());
            item.setOutNumber(billOrders.get(i).getOutNumber());
            item.setReceivablePrice(billOrders.get(i).getReceivablePrice());
            item.setRemark(billOrders.get(i).getRemark());
            item.setSettleNumber(billOrders.get(i).getSettleNumber());
            item.setSingleType(billOrders.get(i).getSingleType());
            item.setTrimPrice(billOrders.get(i).getTrimPrice());
            item.setType(billOrders.get(i).getType());
            item.setTotal(billOrders.get(i).getTotal());
            List<RequestDirectBillOrderEntity.ProductListBean> proLists = new ArrayList<>();
            for (int j = 0; j < billOrders.get(i).getProductList().size(); j++) {
                RequestDirectBillOrderEntity.ProductListBean product = new RequestDirectBillOrderEntity.ProductListBean();
                product.setPrice(billOrders.get(i).getProductList().get(j).getPrice());
                product.setProductColorId(billOrders.get(i).getProductList().get(j).getProductColorId());
                product.setProductId(billOrders.get(i).getProductList().get(j).getProductId());
                product.setTotal(billOrders.get(i).getProductList().get(j).getTotal());
                product.setUnitName(billOrders.get(i).getProductList().get(j).getUnitName());
                List<RequestDirectBillOrderEntity.ProductListBean.ItemListBean> itemList = new ArrayList<>();
                String number = "0";
                int total = 0;
                for (int k = 0; k < billOrders.get(i).getProductList().get(j).getItemList().size(); k++) {
                    RequestDirectBillOrderEntity.ProductListBean.ItemListBean item3 = new RequestDirectBillOrderEntity.ProductListBean.ItemListBean();
                    item3.setTotal(billOrders.get(i).getProductList().get(j).getItemList().get(k).getTotal());
                    item3.setValue(NumberUtils.formatWithDecimals(1, billOrders.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    item3.setBatchNumber(billOrders.get(i).getProductList().get(j).getItemList().get(k).getBatchNumber());
                    item3.setStockId(billOrders.get(i).getProductList().get(j).getItemList().get(k).getStockId());
                    itemList.add(item3);
                    number = NumberUtils.addPlain(number, NumberUtils.formatWithDecimals(1, billOrders.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    total += billOrders.get(i).getProductList().get(j).getItemList().get(k).getTotal();
                }
                product.setTotal(total);
                product.setNumber(number);
                product.setItemList(itemList);
                proLists.add(product);
            }
            item.setProductList(proLists);
            orderDetailItems.add(item);
        }
        orderMap.put("orderDetailItems", JsonUtils.toJson(orderDetailItems));
        //电子码单
        orderMap.put("electronicOrder", 1);
        //出库信息
        List<DirectBillingOutInfoEntity> outInfo = new ArrayList<>();
        // Outbound stock rows come from bill 0 only: one row per item, with the item's value as
        // number, its formatted showNumber as label number, and price and unit taken from its
        // product.
        for (int k = 0; k < billOrders.get(0).getProductList().size(); k++) {
            //填入库存信息
            for (int i = 0; i < billOrders.get(0).getProductList().get(k).getItemList().size(); i++) {
                DirectBillingOutInfoEntity outInfoEntity = new DirectBillingOutInfoEntity();
                outInfoEntity.setProductId(billOrders.get(0).getProductList().get(k).getProductId());
                outInfoEntity.setProductColorId(billOrders.get(0).getProductList().get(k).getProductColorId());
                outInfoEntity.setPrice(billOrders.get(0).getProductList().get(k).getPrice());
                outInfoEntity.setHouseId(billOrders.get(0).getProductList().get(k).getItemList().get(i).getHouseId());
                outInfoEntity.setStockId(billOrders.get(0).getProductList().get(k).getItemList().get(i).getStockId());
                outInfoEntity.setNumber(billOrders.get(0).getProductList().get(k).getItemList().get(i).getValue());
                outInfoEntity.setTotal(billOrders.get(0).getProductList().get(k).getItemList().get(i).getTotal());
                outInfoEntity.setUnitName(billOrders.get(0).getProductList().get(k).getUnitName());
                outInfoEntity.setLabelNumber(NumberUtils.formatWithDecimals(1, billOrders.get(0).getProductList().get(k).getItemList().get(i).getShowNumber()));
                outInfoEntity.setBatchNumber(billOrders.get(0).getProductList().get(k).getItemList().get(i).getBatchNumber());

                outInfo.add(outInfoEntity);
            }
        }
        // Every bill needs a shipment type, where -1 means none was chosen; an empty outbound list
        // means no item was picked from stock.
        for (int i = 0; i < billOrders.size(); i++) {
            if (billOrders.get(i).getSingleType() == -1) {
                showToast("请选择出货类型");
                return;
            }
        }
        if (outInfo.size() == 0) {
            showToast("出库信息有误");
            return;
        }
        orderMap.put("orderHouseItems", JsonUtils.toJson(outInfo));
        // Converting a draft sends its id with directType 1, replacing the 0 put earlier;
        // otherwise 0 is kept.
        if (orderDraftId != 0) {
            orderMap.put("orderDraftId", orderDraftId);
            orderMap.put("directType", 1);
        } else {
            orderMap.put("directType", 0);
        }
        // Reads the first product of bill 0, which exists here because outInfo was non-empty;
        // houseType 1 marks a virtual-warehouse order.
        orderMap.put("fictitiousOrder", (billOrders.get(0).getProductList().get(0).getHouseType() == 1 ? 1 : 0));//是否虚拟仓库开单
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(activityContext, orderMap);
        compositeDisposable.add(new OrderApiImpl().createDirectInvoice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onCreateOrderSubscribe(disposable))
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<String>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<String> response) {
                        // On success the dirty flag clears, the print preview opens with the
                        // returned order number and the customer id, and the screen finishes with
                        // RESULT_OK.
                        if (response.getCode() == 200) {
                            hasUnsavedChanges = false;
                            showToast("开单成功");
                            Intent intent = new Intent(activityContext, PrintPerviewActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("orderNo", response.getData());
                            intent.putExtra("orderType", 2);
                            intent.putExtra("customerId", customerId);
                            startPage(intent);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                },new ErrorConsumer(this)));

    }

    private void onCreateOrderSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    //保存草稿
    private void saveDraft(boolean isUpdate) {
        // Builds the same bill structure as createOrder but with directType 1 and without the
        // electronic-order flag or the shipment-type and outbound-stock checks. An existing draft
        // is sent under the orderId key.
        HashMap<String, Object> orderMap = new HashMap<>();
        orderMap.put("companyId", UserManager.getInstance().getUserInfo(activityContext).getData().getCompanyId());
        orderMap.put("customerId", customerId);
        orderMap.put("contactId", contactId);
        orderMap.put("directType", 1);//草稿
        if (!TextUtils.isEmpty(tallyTime)) {
            orderMap.put("accountsDate", tallyTime);
        } else {
            orderMap.put("accountDate", DateUtils.getInstance().getNowDateTime());
        }
        StringBuilder imgs = new StringBuilder();
        for (int i = 0; i < imageList.size(); i++) {
            imgs.append(imageList.get(i));
            if (i != imageList.size() - 1) {
                imgs.append(",");
            }
        }
        if (!TextUtils.isEmpty(imgs.toString())) {
            billOrders.get(0).setImgs(imgs.toString());
        }
        if (billOrders.size() == 2) {
            billOrders.get(1).setTrimPrice(billOrders.get(0).getTrimPrice());
            billOrders.get(1).setBankId(billOrders.get(0).getBankId());
            billOrders.get(1).setRemark(billOrders.get(0).getRemark());
            billOrders.get(1).setSingleType(billOrders.get(0).getSingleType());
            billOrders.get(1).setImgs(billOrders.get(0).getImgs());
        }
        //构造订单数据结构
        List<RequestDirectBillOrderEntity> orderDetailItems = new ArrayList<>();
        for (int i = 0; i < billOrders.size(); i++) {
            RequestDirectBillOrderEntity item = new RequestDirectBillOrderEntity();
            item.setArrearsPrice(billOrders.get(i).getArrearsPrice());
            item.setLabelNumber(billOrders.get(i).getLabelNumber());
            item.setBankId(billOrders.get(i).getBankId());
            item.setNetreceiptsPrice(billOrders.get(i).getNetreceiptsPrice());
            item.setImgs(billOrders.get(i).getImgs());
            item.setOutNumber(billOrders.get(i).getOutNumber());
            item.setReceivablePrice(billOrders.get(i).getReceivablePrice());
            item.setRemark(billOrders.get(i).getRemark());
            item.setSettleNumber(billOrders.get(i).getSettleNumber());
            item.setSingleType(billOrders.get(i).getSingleType());
            item.setTrimPrice(billOrders.get(i).getTrimPrice());
            item.setType(billOrders.get(i).getType());
            item.setTotal(billOrders.get(i).getTotal());
            List<RequestDirectBillOrderEntity.ProductListBean> proLists = new ArrayList<>();
            for (int j = 0; j < billOrders.get(i).getProductList().size(); j++) {
                RequestDirectBillOrderEntity.ProductListBean product = new RequestDirectBillOrderEntity.ProductListBean();
                product.setPrice(billOrders.get(i).getProductList().get(j).getPrice());
                product.setProductColorId(billOrders.get(i).getProductList().get(j).getProductColorId());
                product.setProductId(billOrders.get(i).getProductList().get(j).getProductId());
                product.setTotal(billOrders.get(i).getProductList().get(j).getTotal());
                product.setUnitName(billOrders.get(i).getProductList().get(j).getUnitName());
                List<RequestDirectBillOrderEntity.ProductListBean.ItemListBean> itemList = new ArrayList<>();
                String number = "0";
                int total = 0;
                for (int k = 0; k < billOrders.get(i).getProductList().get(j).getItemList().size(); k++) {
                    RequestDirectBillOrderEntity.ProductListBean.ItemListBean item3 = new RequestDirectBillOrderEntity.ProductListBean.ItemListBean();
                    item3.setTotal(billOrders.get(i).getProductList().get(j).getItemList().get(k).getTotal());
                    item3.setValue(NumberUtils.formatWithDecimals(1, billOrders.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    item3.setBatchNumber(billOrders.get(i).getProductList().get(j).getItemList().get(k).getBatchNumber());
                    item3.setStockId(billOrders.get(i).getProductList().get(j).getItemList().get(k).getStockId());
                    itemList.add(item3);
                    number = NumberUtils.addPlain(number, NumberUtils.formatWithDecimals(1, billOrders.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    total += billOrders.get(i).getProductList().get(j).getItemList().get(k).getTotal();
                }
                product.setTotal(total);
                product.setNumber(number);
                product.setItemList(itemList);
                proLists.add(product);
            }
            item.setProductList(proLists);
            orderDetailItems.add(item);
        }
        orderMap.put("orderDetailItems", JsonUtils.toJson(orderDetailItems));
        //出库信息
        List<DirectBillingOutInfoEntity> outInfo = new ArrayList<>();
        for (int k = 0; k < billOrders.get(0).getProductList().size(); k++) {
            //填入库存信息
            for (int i = 0; i < billOrders.get(0).getProductList().get(k).getItemList().size(); i++) {
                DirectBillingOutInfoEntity outInfoEntity = new DirectBillingOutInfoEntity();
                outInfoEntity.setProductId(billOrders.get(0).getProductList().get(k).getProductId());
                outInfoEntity.setProductColorId(billOrders.get(0).getProductList().get(k).getProductColorId());
                outInfoEntity.setPrice(billOrders.get(0).getProductList().get(k).getPrice());
                outInfoEntity.setHouseId(billOrders.get(0).getProductList().get(k).getItemList().get(i).getHouseId());
                outInfoEntity.setStockId(billOrders.get(0).getProductList().get(k).getItemList().get(i).getStockId());
                outInfoEntity.setNumber(billOrders.get(0).getProductList().get(k).getItemList().get(i).getValue());
                outInfoEntity.setTotal(billOrders.get(0).getProductList().get(k).getItemList().get(i).getTotal());
                outInfoEntity.setUnitName(billOrders.get(0).getProductList().get(k).getUnitName());
                outInfoEntity.setLabelNumber(NumberUtils.formatWithDecimals(1, billOrders.get(0).getProductList().get(k).getItemList().get(i).getShowNumber()));
                outInfoEntity.setBatchNumber(billOrders.get(0).getProductList().get(k).getItemList().get(i).getBatchNumber());

                outInfo.add(outInfoEntity);
            }
        }
        if (orderDraftId != 0) {
            orderMap.put("orderId", orderDraftId);
        }
        orderMap.put("orderHouseItems", JsonUtils.toJson(outInfo));
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(activityContext, orderMap);
        // A new draft is saved and the screen is replaced by the draft list; an existing draft is
        // updated in place.
        if (orderDraftId == 0) {
            compositeDisposable.add(new OrderDraftApi().saveOrderDraft(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> onDraftSaveSubscribe(disposable))
                    .doOnComplete(this::hideProgress)
                    .subscribe(new ResponseObserver<ApiResponse>(this) {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            if (response.getCode() == 200) {
                                showToast("保存草稿成功");
                                finish();
                                startPage(new Intent(activityContext, DirectBillDraftListActivity.class));
                            } else {
                                showToast(response.getMessage());
                            }
                        }
                    },new ErrorConsumer(this)));
        } else {
            compositeDisposable.add(new OrderDraftApi().updateOrderDraft(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> onDraftUpdateSubscribe(disposable))
                    .doOnComplete(this::hideProgress)
                    .subscribe(new ResponseObserver<ApiResponse>(this) {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            if (response.getCode() == 200) {
                                showToast("更新草稿成功");
                                setResult(RESULT_OK);
                                // isUpdate is true for the autosave after a row deletion, which
                                // keeps the screen open; a normal update finishes it.
                                if (!isUpdate) {
                                    finish();
                                }
                            } else {
                                showToast(response.getMessage());
                            }
                        }
                    },new ErrorConsumer(this)));
        }

    }

    private void onDraftSaveSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onDraftUpdateSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    //修改订单
    private void updateOrder() {
        // The edit request needs both an order id and a resolved customer id.
        if (orderId == 0) {
            showToast("订单信息有误");
            return;
        }
        if (customerId == 0) {
            showToast("请输入客户");
            return;
        }
        // Unlike createOrder, no joined image string, bookkeeping time or company id is added, and
        // item values and product numbers use showNumber as it is rather than formatted.
        HashMap<String, Object> orderMap = new HashMap<>();
        orderMap.put("customerId", customerId);
        orderMap.put("contactId", contactId);
        orderMap.put("orderId", orderId);
        //构造订单数据结构
        List<RequestDirectBillOrderEntity> orderDetailItems = new ArrayList<>();
        for (int i = 0; i < billOrders.size(); i++) {
            RequestDirectBillOrderEntity item = new RequestDirectBillOrderEntity();
            item.setArrearsPrice(billOrders.get(i).getArrearsPrice());
            item.setLabelNumber(billOrders.get(i).getLabelNumber());
            item.setBankId(billOrders.get(i).getBankId());
            item.setNetreceiptsPrice(billOrders.get(i).getNetreceiptsPrice());
            item.setImgs(billOrders.get(i).getImgs());
            item.setOutNumber(billOrders.get(i).getOutNumber());
            item.setReceivablePrice(billOrders.get(i).getReceivablePrice());
            item.setRemark(billOrders.get(i).getRemark());
            item.setSettleNumber(billOrders.get(i).getSettleNumber());
            item.setSingleType(billOrders.get(i).getSingleType());
            item.setTrimPrice(billOrders.get(i).getTrimPrice());
            item.setType(billOrders.get(i).getType());
            item.setTotal(billOrders.get(i).getTotal());
            List<RequestDirectBillOrderEntity.ProductListBean> proLists = new ArrayList<>();
            for (int j = 0; j < billOrders.get(i).getProductList().size(); j++) {
                RequestDirectBillOrderEntity.ProductListBean product = new RequestDirectBillOrderEntity.ProductListBean();
                product.setPrice(billOrders.get(i).getProductList().get(j).getPrice());
                product.setProductColorId(billOrders.get(i).getProductList().get(j).getProductColorId());
                product.setProductId(billOrders.get(i).getProductList().get(j).getProductId());
                product.setTotal(billOrders.get(i).getProductList().get(j).getTotal());
                product.setUnitName(billOrders.get(i).getProductList().get(j).getUnitName());
                List<RequestDirectBillOrderEntity.ProductListBean.ItemListBean> itemList = new ArrayList<>();
                String number = "0";
                int total = 0;
                for (int k = 0; k < billOrders.get(i).getProductList().get(j).getItemList().size(); k++) {
                    RequestDirectBillOrderEntity.ProductListBean.ItemListBean item3 = new RequestDirectBillOrderEntity.ProductListBean.ItemListBean();
                    item3.setTotal(billOrders.get(i).getProductList().get(j).getItemList().get(k).getTotal());
                    item3.setValue(billOrders.get(i).getProductList().get(j).getItemList().get(k).getShowNumber());
                    item3.setBatchNumber(billOrders.get(i).getProductList().get(j).getItemList().get(k).getBatchNumber());
                    item3.setStockId(billOrders.get(i).getProductList().get(j).getItemList().get(k).getStockId());
                    itemList.add(item3);
                    number = NumberUtils.addPlain(number, billOrders.get(i).getProductList().get(j).getItemList().get(k).getShowNumber());
                    total += billOrders.get(i).getProductList().get(j).getItemList().get(k).getTotal();
                }
                product.setTotal(total);
                product.setNumber(number);
                product.setItemList(itemList);
                proLists.add(product);
            }
            item.setProductList(proLists);
            orderDetailItems.add(item);
        }
        orderMap.put("orderDetailItems", JsonUtils.toJson(orderDetailItems));
        //电子码单
        orderMap.put("electronicOrder", 1);
        //出库信息
        List<DirectBillingOutInfoEntity> outInfo = new ArrayList<>();
        for (int k = 0; k < billOrders.get(0).getProductList().size(); k++) {
            //填入库存信息
            for (int i = 0; i < billOrders.get(0).getProductList().get(k).getItemList().size(); i++) {
                DirectBillingOutInfoEntity outInfoEntity = new DirectBillingOutInfoEntity();
                outInfoEntity.setProductId(billOrders.get(0).getProductList().get(k).getProductId());
                outInfoEntity.setProductColorId(billOrders.get(0).getProductList().get(k).getProductColorId());
                outInfoEntity.setPrice(billOrders.get(0).getProductList().get(k).getPrice());
                outInfoEntity.setHouseId(billOrders.get(0).getProductList().get(k).getItemList().get(i).getHouseId());
                outInfoEntity.setStockId(billOrders.get(0).getProductList().get(k).getItemList().get(i).getStockId());
                outInfoEntity.setNumber(billOrders.get(0).getProductList().get(k).getItemList().get(i).getValue());
                outInfoEntity.setTotal(billOrders.get(0).getProductList().get(k).getItemList().get(i).getTotal());
                outInfoEntity.setUnitName(billOrders.get(0).getProductList().get(k).getUnitName());
                outInfoEntity.setLabelNumber(NumberUtils.formatWithDecimals(1, billOrders.get(0).getProductList().get(k).getItemList().get(i).getShowNumber()));
                outInfoEntity.setBatchNumber(billOrders.get(0).getProductList().get(k).getItemList().get(i).getBatchNumber());
                outInfo.add(outInfoEntity);
            }
        }
        for (int i = 0; i < billOrders.size(); i++) {
            if (billOrders.get(i).getSingleType() == -1) {
                showToast("请选择出货类型");
                return;
            }
        }
        if (outInfo.size() == 0) {
            showToast("出库信息有误");
            return;
        }
        orderMap.put("orderHouseItems", JsonUtils.toJson(outInfo));
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, orderMap);
        compositeDisposable.add(new OrderApiImpl().updateDirectOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onModifyOrderSubscribe(disposable))
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // Success finishes with result code 1 rather than RESULT_OK.
                        if (response.getCode() == 200) {
                            showToast("修改订单信息成功");
                            setResult(1);
                            finish();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                },new ErrorConsumer(this)));

    }

    private void onModifyOrderSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void loadDraft(long id) {

        // Fetches a draft by id and rebuilds billOrders from it, then snapshots them into
        // billBackups. Both lists are empty at this point because only a new order seeds them in
        // initData.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.add(new OrderDraftApi().getOrderDraft(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onDraftLoadSubscribe(disposable))
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<OrderDraftEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<OrderDraftEntity> response) {
                        if (response.getCode() == 200) {
                            // The name is set first because its text watcher clears phone,
                            // customer id and credit fields; the following lines put phone, id and
                            // contact back.
                            tvCustomer.setText(response.getData().getCustomerName());
                            tvPhone.setText(response.getData().getCustomerMobile());
                            customerId = response.getData().getCustomerId();
                            contactId = response.getData().getContactId();
                            tvContact.setText(response.getData().getContactName());
                            // Credit data only comes from a customer already in the suggestion
                            // list; otherwise arrear and quota stay 0 and the excess rule stays
                            // empty.
                            for (int i = 0; i < customers.size(); i++) {
                                if (customers.get(i).getId() == customerId) {
                                    arrear = customers.get(i).getArrear();
                                    excessOperation = customers.get(i).getExcessOperation();
                                    quota = customers.get(i).getQuota();
                                }
                            }
                            // Each detail item becomes a bill constructed with its index. Products
                            // and stock items are copied field by field; an item's number becomes
                            // its value, and its value becomes both label and show number.
                            for (int i = 0; i < response.getData().getOrderDetailItems().size(); i++) {
                                billOrders.add(new DirectBillingOrderEntity(i));
                                OrderDraftEntity.OrderDetailItemsBean item = response.getData().getOrderDetailItems().get(i);
                                billOrders.get(i).setArrearsPrice(item.getArrearsPrice());
                                billOrders.get(i).setBankId(item.getBankId());
                                billOrders.get(i).setDeposi(item.getDepositPrice());
                                billOrders.get(i).setLabelNumber(item.getLabelNumber());
                                billOrders.get(i).setNetreceiptsPrice(item.getNetreceiptsPrice());
                                billOrders.get(i).setReceivablePrice(item.getReceivablePrice());
                                billOrders.get(i).setSingleType(item.getSingleType());
                                billOrders.get(i).setTotal(item.getTotal());
                                billOrders.get(i).setSettleNumber(item.getSettleNumber());
                                billOrders.get(i).setImgs(item.getImgs());
                                billOrders.get(i).setOutNumber(item.getOutNumber());
                                billOrders.get(i).setTrimPrice(item.getTrimPrice());
                                billOrders.get(i).setRemark(item.getRemark());
                                for (int k = 0; k < item.getOrderDetailProductList().size(); k++) {
                                    OrderDraftEntity.OrderDetailItemsBean.OrderDetailProductListBean orderItem = item.getOrderDetailProductList().get(k);
                                    if ((billOrders.get(i).getProductList() == null) || billOrders.get(i).getProductList().size() == 0) {
                                        billOrders.get(i).setProductList(new ArrayList<>());
                                    }
                                    DirectBillingOrderEntity.ProductListBean dbo = new DirectBillingOrderEntity.ProductListBean();
                                    dbo.setNumber(orderItem.getNumber());
                                    dbo.setOrderDetailId(orderItem.getOrderDetailId());
                                    dbo.setPrice(String.valueOf(orderItem.getPrice()));
                                    dbo.setProductColorId(orderItem.getProductColorId());
                                    dbo.setProductColorName(orderItem.getProductColorName());
                                    dbo.setProductId(orderItem.getProductId());
                                    dbo.setProductName(orderItem.getProductName());
                                    dbo.setTotal(orderItem.getTotal());
                                    dbo.setUnitName(orderItem.getUnitName());
                                    dbo.setUnitBefore(orderItem.getUnit());
                                    dbo.setRateType(orderItem.getRateType());
                                    dbo.setRateValue(orderItem.getRateValue());

                                    // Products without stock items keep a null item list.
                                    if (orderItem.getOrderDetailProductItemList() != null) {
                                        for (int j = 0; j < orderItem.getOrderDetailProductItemList().size(); j++) {
                                            if ((dbo.getItemList() == null) || dbo.getItemList().size() == 0) {
                                                dbo.setItemList(new ArrayList<>());
                                            }
                                            DirectBillingOrderEntity.ProductListBean.ItemListBean itemList = new DirectBillingOrderEntity.ProductListBean.ItemListBean();
                                            itemList.setValue(orderItem.getOrderDetailProductItemList().get(j).getNumber());
                                            itemList.setLabelNumber(orderItem.getOrderDetailProductItemList().get(j).getValue());
                                            itemList.setShowNumber(orderItem.getOrderDetailProductItemList().get(j).getValue());
                                            itemList.setTotal(orderItem.getOrderDetailProductItemList().get(j).getTotal());
                                            itemList.setBatchNumber(orderItem.getOrderDetailProductItemList().get(j).getBatchNumber());
                                            itemList.setStock(orderItem.getOrderDetailProductItemList().get(j).getStockNum());
                                            itemList.setStockId(orderItem.getOrderDetailProductItemList().get(j).getStockId());
                                            itemList.setHouseId(orderItem.getOrderDetailProductItemList().get(j).getHouseId());
                                            itemList.setHouseName(orderItem.getOrderDetailProductItemList().get(j).getHouseName());
                                            itemList.setUnitName(orderItem.getUnitName());
                                            dbo.getItemList().add(itemList);
                                        }
                                    }
                                    billOrders.get(i).getProductList().add(dbo);
                                }
                            }

                            // Setting the trim field fires its watcher, which writes the value
                            // back into the bills and recomputes arrears.
                            tvArrearPrice.setText(NumberUtils.formatWithDecimals(1, billOrders.get(0).getArrearsPrice()));
                            etTrimPrice.setText(NumberUtils.formatWithDecimals(1, billOrders.get(0).getTrimPrice()));
                            etRemark.setText(billOrders.get(0).getRemark());
                            // Replaces the add slot with the saved paths and appends the slot
                            // again only while fewer than five entries exist; three saved paths
                            // become three paths plus the slot.
                            if (!TextUtils.isEmpty(billOrders.get(0).getImgs())) {
                                imageUrls.remove(0);
                                imageUrls.addAll(Arrays.asList(billOrders.get(0).getImgs().split(",")));
                                if (imageUrls.size() < 5) {
                                    imageUrls.add("");
                                }
                                if (imageUrls.size() > 0) {
                                    imagesAdapter.notifyDataSetChanged();
                                }
                            }
                            // singleType 0 and 1 have their own labels; any other value shows the
                            // third label.
                            if (billOrders.get(0).getSingleType() == 0) {
                                tvBillType.setText("大货");
                            } else if (billOrders.get(0).getSingleType() == 1) {
                                tvBillType.setText("板布");
                            } else {
                                tvBillType.setText("送客户板布");
                            }
                            //备份单据
                            billBackups.addAll(JsonUtils.parseList(JsonUtils.toJson(billOrders), DirectBillingOrderEntity.class));
                            billAdapter.notifyDataSetChanged();
                            hideProgress();
                        } else {
                            hideProgress();
                            showToast(response.getMessage());
                        }
                    }
                },new ErrorConsumer(this)));

    }

    private void onDraftLoadSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void loadOrder(long id) {
        // Loads an existing order through the same entity type as a draft and rebuilds the bills
        // like loadDraft; afterValue is also filled, and stock takes the item's number instead of
        // its stock count.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", id);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.add(new OrderApiImpl().getOrderDraft(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onOrderLoadSubscribe(disposable))
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<OrderDraftEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<OrderDraftEntity> response) {
                        if (response.getCode() == 200) {
                            tvCustomer.setText(response.getData().getCustomerName());
                            tvPhone.setText(response.getData().getCustomerMobile());
                            customerId = response.getData().getCustomerId();
                            contactId = response.getData().getContactId();
                            tvContact.setText(response.getData().getContactName());
                            for (int i = 0; i < customers.size(); i++) {
                                if (customers.get(i).getId() == customerId) {
                                    arrear = customers.get(i).getArrear();
                                    excessOperation = customers.get(i).getExcessOperation();
                                    quota = customers.get(i).getQuota();
                                }
                            }

                            for (int i = 0; i < response.getData().getOrderDetailItems().size(); i++) {
                                billOrders.add(new DirectBillingOrderEntity(i));
                                OrderDraftEntity.OrderDetailItemsBean item = response.getData().getOrderDetailItems().get(i);
                                billOrders.get(i).setArrearsPrice(item.getArrearsPrice());
                                billOrders.get(i).setBankId(item.getBankId());
                                billOrders.get(i).setDeposi(item.getDepositPrice());
                                billOrders.get(i).setLabelNumber(item.getLabelNumber());
                                billOrders.get(i).setNetreceiptsPrice(item.getNetreceiptsPrice());
                                billOrders.get(i).setReceivablePrice(item.getReceivablePrice());
                                billOrders.get(i).setSingleType(item.getSingleType());
                                billOrders.get(i).setTotal(item.getTotal());
                                billOrders.get(i).setSettleNumber(item.getSettleNumber());
                                billOrders.get(i).setImgs(item.getImgs());
                                billOrders.get(i).setOutNumber(item.getOutNumber());
                                billOrders.get(i).setTrimPrice(item.getTrimPrice());
                                billOrders.get(i).setRemark(item.getRemark());
                                for (int k = 0; k < item.getOrderDetailProductList().size(); k++) {
                                    OrderDraftEntity.OrderDetailItemsBean.OrderDetailProductListBean orderItem = item.getOrderDetailProductList().get(k);
                                    if ((billOrders.get(i).getProductList() == null) || billOrders.get(i).getProductList().size() == 0) {
                                        billOrders.get(i).setProductList(new ArrayList<>());
                                    }
                                    DirectBillingOrderEntity.ProductListBean dbo = new DirectBillingOrderEntity.ProductListBean();
                                    dbo.setNumber(orderItem.getNumber());
                                    dbo.setOrderDetailId(orderItem.getOrderDetailId());
                                    dbo.setPrice(String.valueOf(orderItem.getPrice()));
                                    dbo.setProductColorId(orderItem.getProductColorId());
                                    dbo.setProductColorName(orderItem.getProductColorName());
                                    dbo.setProductId(orderItem.getProductId());
                                    dbo.setProductName(orderItem.getProductName());
                                    dbo.setTotal(orderItem.getTotal());
                                    dbo.setUnitName(orderItem.getUnitName());
                                    dbo.setUnitBefore(orderItem.getUnit());
                                    dbo.setRateType(orderItem.getRateType());
                                    dbo.setRateValue(orderItem.getRateValue());

                                    for (int j = 0; j < orderItem.getOrderDetailProductItemList().size(); j++) {
                                        if ((dbo.getItemList() == null) || dbo.getItemList().size() == 0) {
                                            dbo.setItemList(new ArrayList<>());
                                        }
                                        DirectBillingOrderEntity.ProductListBean.ItemListBean itemList = new DirectBillingOrderEntity.ProductListBean.ItemListBean();
                                        itemList.setValue(orderItem.getOrderDetailProductItemList().get(j).getNumber());
                                        itemList.setLabelNumber(orderItem.getOrderDetailProductItemList().get(j).getValue());
                                        itemList.setShowNumber(orderItem.getOrderDetailProductItemList().get(j).getValue());
                                        itemList.setAfterValue(orderItem.getOrderDetailProductItemList().get(j).getValue());
                                        itemList.setTotal(orderItem.getOrderDetailProductItemList().get(j).getTotal());
                                        itemList.setBatchNumber(orderItem.getOrderDetailProductItemList().get(j).getBatchNumber());
                                        itemList.setStock(orderItem.getOrderDetailProductItemList().get(j).getNumber());
                                        itemList.setStockId(orderItem.getOrderDetailProductItemList().get(j).getStockId());
                                        itemList.setHouseId(orderItem.getOrderDetailProductItemList().get(j).getHouseId());
                                        itemList.setHouseName(orderItem.getOrderDetailProductItemList().get(j).getHouseName());
                                        itemList.setUnitName(orderItem.getUnitName());
                                        dbo.getItemList().add(itemList);
                                    }
                                    billOrders.get(i).getProductList().add(dbo);
                                }
                            }
                            tvArrearPrice.setText(NumberUtils.formatWithDecimals(1, billOrders.get(0).getArrearsPrice()));
                            etTrimPrice.setText(NumberUtils.formatWithDecimals(1, billOrders.get(0).getTrimPrice()));
                            etRemark.setText(billOrders.get(0).getRemark());
                            if (!TextUtils.isEmpty(billOrders.get(0).getImgs())) {
                                imageUrls.remove(0);
                                imageUrls.addAll(Arrays.asList(billOrders.get(0).getImgs().split(",")));
                                if (imageUrls.size() < 5) {
                                    imageUrls.add("");
                                }
                                if (imageUrls.size() > 0) {
                                    imagesAdapter.notifyDataSetChanged();
                                }
                            }
                            if (billOrders.get(0).getSingleType() == 0) {
                                tvBillType.setText("大货");
                            } else if (billOrders.get(0).getSingleType() == 1) {
                                tvBillType.setText("板布");
                            } else {
                                tvBillType.setText("送客户板布");
                            }

                            //是否是虚拟仓库订单
                            fictitiousOrder = response.getData().getOrder().getFictitiousOrder();
                            // For a virtual-warehouse order every product gets houseType 1 and one
                            // synthetic item: value and number "0", show and label number equal to
                            // the product number, batch "-", stock id 0, total 1 and the
                            // response's house id.
                            if (fictitiousOrder == 1) {
                                for (int i = 0; i < billOrders.size(); i++) {
                                    for (int j = 0; j < billOrders.get(i).getProductList().size(); j++) {
                                        if (billOrders.get(i).getProductList().get(j).getItemList() == null) {
                                            billOrders.get(i).getProductList().get(j).setItemList(new ArrayList<>());
                                        }
                                        billOrders.get(i).getProductList().get(j).setHouseType(1);
                                        DirectBillingOrderEntity.ProductListBean.ItemListBean itemList = new DirectBillingOrderEntity.ProductListBean.ItemListBean();
                                        itemList.setValue("0");
                                        itemList.setShowNumber(billOrders.get(i).getProductList().get(j).getNumber());
                                        itemList.setLabelNumber(billOrders.get(i).getProductList().get(j).getNumber());
                                        itemList.setNumber("0");
                                        itemList.setBatchNumber("-");
                                        itemList.setStockId(0);
                                        itemList.setTotal(1);
                                        itemList.setHouseId(response.getData().getHouseId());
                                        itemList.setHouseType(1);
                                        billOrders.get(i).getProductList().get(j).getItemList().add(itemList);
                                    }
                                }
                            }
                            // Backups are taken after all rows, including synthetic items, are
                            // built, and through JSON so later edits to billOrders leave them
                            // untouched.
                            billBackups.addAll(JsonUtils.parseList(JsonUtils.toJson(billOrders), DirectBillingOrderEntity.class));
                            billAdapter.notifyDataSetChanged();
                            hideProgress();
                        } else {
                            hideProgress();
                            showToast(response.getMessage());
                        }
                    }
                },new ErrorConsumer(this)));

    }

    private void onOrderLoadSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    //图片上传handler类
    private class ImageUploadHandler extends Handler {
        /**
         * Each message adds one uploaded path and overwrites the entry at arg2 with it; when
         * imageList reaches the total in arg1 the same branch as prepareImagesAndSave submits.
         * With one remote and two local images the total is 3, so the second upload triggers it. A
         * failed upload adds nothing, so the count is never reached.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                if (msg.obj != null) {
                    imageList.add((String) msg.obj);
                    imageUrls.set(msg.arg2, (String) msg.obj);

                    if (imageList.size() == msg.arg1) {
                        if (!isSaveDraft) {
                            if (orderId == 0) {
                                createOrder();
                            } else {
                                updateOrder();
                            }
                        } else {
                            saveDraft(isUpdateDraft);
                        }
                    }
                }

            }
        }
    }

    //自动补全客户适配器类
    private class CustomerSuggestAdapter extends BaseAdapter implements Filterable {
        /**
         * Dropdown adapter over the shared customers list; getItem returns the name, which is what
         * the field shows after a pick.
         */
        class ViewHolder {
            public TextView text;

        }


        @Override
        public int getCount() {
            return customers.size();
        }

        @Override
        public Filter getFilter() {
            return new SuggestFilter();
        }

        @Override
        public Object getItem(int position) {
            return customers.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids; onCustomerSelected uses the position, not this id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows reuse convertView and a ViewHolder, inflating the platform single-line layout
            // only when no view is recycled.
            if (convertView == null) {
                convertView = LayoutInflater.from(activityContext).inflate(android.R.layout.simple_list_item_1, null, false);
                viewHolder = new ViewHolder();
                viewHolder.text = (TextView) convertView.findViewById(android.R.id.text1);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.text.setText(customers.get(position).getName());
            return convertView;
        }

        /**
         * performFiltering hands back the whole list unchanged, because searchCustomers has
         * already narrowed it on the server.
         */
        private class SuggestFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResult = new FilterResults();
                filterResult.values = customers;
                filterResult.count = customers.size();
                return filterResult;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

            }


        }
    }

    private void onMoreMenuSelected(String string) {
        // Actions are chosen by the menu text. The unit entry alternates between converting and
        // restoring from backup, tracked by isChangeUnit.
        switch (string){
            case "批量修改单位":
                if (isChangeUnit){
                    resetFromBackup();
                }else{
                    batchChangeUnit();
                }
                isChangeUnit = !isChangeUnit;
                break;
            case "批量修改单价":
                showPriceEditDialog();
                break;
            case "批量历史单价":
                batchLoadHistoryPrice();
                break;
            case "草稿列表":
                startPage(new Intent(this,DirectBillDraftListActivity.class));
                break;
            case "保存草稿":
                isSaveDraft = true;
                validateAndSave();
                break;
        }
    }

    //批量修改单价
    private void showPriceEditDialog(){
        // The chosen price goes to applyBatchPrice for every product of bill 0.
        BatchPriceDialog priceDialog = new BatchPriceDialog(this);
        priceDialog.setOnPriceListener(price -> applyBatchPrice(price));
        priceDialog.show();
    }

    //批量修改单位
    private void batchChangeUnit() {
        // Virtual-warehouse orders cannot convert units. Every product of bill 0 must first have a
        // product, a color and at least one stock item, or nothing changes.
        if (fictitiousOrder == 1){
            showToast("使用虚拟仓库不能量化细码");
            return;
        }
        for (int i = 0; i < billOrders.get(0).getProductList().size(); i++) {
            if (billOrders.get(0).getProductList().get(i).getProductId() == 0) {
                showToast("请先选择产品");
                return;
            }
            if (billOrders.get(0).getProductList().get(i).getProductColorId() == 0) {
                showToast("请选择产品颜色");
                return;
            }
            if ((billOrders.get(0).getProductList().get(i).getItemList() == null) || billOrders.get(0).getProductList().get(i).getItemList().size() == 0) {
                showToast("请选择产品库存");
                return;
            }

        }
        // unitBefore is the product's original unit and decides whether an item converts or goes
        // back; each item's current unit picks the branch below.
        for (int i = 0; i < billOrders.get(0).getProductList().size(); i++) {
            String unitBefore = billOrders.get(0).getProductList().get(i).getUnitBefore();
            for (int j = 0; j < billOrders.get(0).getProductList().get(i).getItemList().size(); j++) {
                // A meter item whose original unit is meters turns into yards with factor 1.0936:
                // value 100 gets label and show number 109.36 and is marked converted. Otherwise
                // the item was already converted: a new order restores the whole product from
                // backup, while an edited order resets unit and factor to the original and the
                // label to the raw value.
                if (billOrders.get(0).getProductList().get(i).getItemList().get(j).getUnitName().equals("米")) {
                    if (unitBefore.equals("米")){
                        billOrders.get(0).getProductList().get(i).setUnitName("码");
                        billOrders.get(0).getProductList().get(i).getItemList().get(j).setUnitName("码");
                        billOrders.get(0).getProductList().get(i).getItemList().get(j).setValueNum(String.valueOf(1.0936));
                        billOrders.get(0).getProductList().get(i).getItemList().get(j).setLabelNumber(NumberUtils.multiplyPlain(billOrders.get(0).getProductList().get(i).getItemList().get(j).getValue(), String.valueOf(1.0936)));
                        billOrders.get(0).getProductList().get(i).getItemList().get(j).setShowNumber(billOrders.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                        billOrders.get(0).getProductList().get(i).getItemList().get(j).setConversion(true);
                    }else {
                        // The break leaves the item loop because the product and its item list
                        // were just replaced.
                        if (orderId == 0) {
                            String order = JsonUtils.toJson(billBackups.get(0).getProductList().get(i));
                            DirectBillingOrderEntity.ProductListBean tempData = JsonUtils.parseObject(order, DirectBillingOrderEntity.ProductListBean.class);
                            billOrders.get(0).getProductList().set(i, tempData);
                            break;
                        } else if (unitBefore.equals("码")) {
                            billOrders.get(0).getProductList().get(i).setUnitName("码");
                            billOrders.get(0).getProductList().get(i).getItemList().get(j).setUnitName("码");
                            billOrders.get(0).getProductList().get(i).getItemList().get(j).setValueNum(String.valueOf(0.9144));
                        }else if (unitBefore.equals("公斤")){
                            billOrders.get(0).getProductList().get(i).setUnitName("公斤");
                            billOrders.get(0).getProductList().get(i).getItemList().get(j).setUnitName("公斤");
                            billOrders.get(0).getProductList().get(i).getItemList().get(j).setValueNum(billOrders.get(0).getProductList().get(i).getRateValue());
                        }
                        billOrders.get(0).getProductList().get(i).getItemList().get(j).setLabelNumber(billOrders.get(0).getProductList().get(i).getItemList().get(j).getValue());
                        billOrders.get(0).getProductList().get(i).getItemList().get(j).setShowNumber(billOrders.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                        billOrders.get(0).getProductList().get(i).getItemList().get(j).setConversion(false);
                    }
                } else if (billOrders.get(0).getProductList().get(i).getItemList().get(j).getUnitName().equals("码")) {
                    if (unitBefore.equals("码")){
                        billOrders.get(0).getProductList().get(i).setUnitName("米");
                        billOrders.get(0).getProductList().get(i).getItemList().get(j).setUnitName("米");
                        billOrders.get(0).getProductList().get(i).getItemList().get(j).setValueNum(String.valueOf(0.9144));
                        billOrders.get(0).getProductList().get(i).getItemList().get(j).setLabelNumber(NumberUtils.multiplyPlain(billOrders.get(0).getProductList().get(i).getItemList().get(j).getValue(), String.valueOf(0.9144)));
                        billOrders.get(0).getProductList().get(i).getItemList().get(j).setShowNumber(billOrders.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                        billOrders.get(0).getProductList().get(i).getItemList().get(j).setConversion(true);
                    }else {
                        if (orderId == 0) {
                            String order = JsonUtils.toJson(billBackups.get(0).getProductList().get(i));
                            DirectBillingOrderEntity.ProductListBean tempData = JsonUtils.parseObject(order, DirectBillingOrderEntity.ProductListBean.class);
                            billOrders.get(0).getProductList().set(i, tempData);
                            break;
                        } else if (unitBefore.equals("米")) {
                            billOrders.get(0).getProductList().get(i).setUnitName("米");
                            billOrders.get(0).getProductList().get(i).getItemList().get(j).setUnitName("米");
                            billOrders.get(0).getProductList().get(i).getItemList().get(j).setValueNum(String.valueOf(1.0936));
                        }else if (unitBefore.equals("公斤")){
                            billOrders.get(0).getProductList().get(i).setUnitName("公斤");
                            billOrders.get(0).getProductList().get(i).getItemList().get(j).setUnitName("公斤");
                            billOrders.get(0).getProductList().get(i).getItemList().get(j).setValueNum(billOrders.get(0).getProductList().get(i).getRateValue());
                        }
                        billOrders.get(0).getProductList().get(i).getItemList().get(j).setLabelNumber(billOrders.get(0).getProductList().get(i).getItemList().get(j).getValue());
                        billOrders.get(0).getProductList().get(i).getItemList().get(j).setShowNumber(billOrders.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                        billOrders.get(0).getProductList().get(i).getItemList().get(j).setConversion(false);
                    }
                }else if (billOrders.get(0).getProductList().get(i).getItemList().get(j).getUnitName().equals("公斤")) {
                    if (unitBefore.equals("公斤")){
                        if (billOrders.get(0).getProductList().get(i).getRateType() == 1){//米
                            billOrders.get(0).getProductList().get(i).getItemList().get(j).setUnitName("米");
                            billOrders.get(0).getProductList().get(i).setUnitName("米");
                        }else if (billOrders.get(0).getProductList().get(i).getRateType() == 2){
                            billOrders.get(0).getProductList().get(i).getItemList().get(j).setUnitName("码");
                            billOrders.get(0).getProductList().get(i).setUnitName("码");
                        }
                        billOrders.get(0).getProductList().get(i).getItemList().get(j).setConversion(true);
                        billOrders.get(0).getProductList().get(i).getItemList().get(j).setValueNum(billOrders.get(0).getProductList().get(i).getRateValue());
                        billOrders.get(0).getProductList().get(i).getItemList().get(j).setLabelNumber(NumberUtils.multiplyPlain(billOrders.get(0).getProductList().get(i).getItemList().get(j).getValue(),billOrders.get(0).getProductList().get(i).getRateValue()));
                        billOrders.get(0).getProductList().get(i).getItemList().get(j).setShowNumber(billOrders.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                    } else {
                        if (orderId == 0) {
                            String order = JsonUtils.toJson(billBackups.get(0).getProductList().get(i));
                            DirectBillingOrderEntity.ProductListBean tempData = JsonUtils.parseObject(order, DirectBillingOrderEntity.ProductListBean.class);
                            billOrders.get(0).getProductList().set(i, tempData);
                            break;
                        } else {
                            billOrders.get(0).getProductList().get(i).getItemList().get(j).setUnitName("公斤");
                            billOrders.get(0).getProductList().get(i).setUnitName("公斤");
                            billOrders.get(0).getProductList().get(i).getItemList().get(j).setValueNum(billOrders.get(0).getProductList().get(i).getRateValue());
                        }
                        billOrders.get(0).getProductList().get(i).getItemList().get(j).setLabelNumber(billOrders.get(0).getProductList().get(i).getItemList().get(j).getValue());
                        billOrders.get(0).getProductList().get(i).getItemList().get(j).setShowNumber(billOrders.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                        billOrders.get(0).getProductList().get(i).getItemList().get(j).setConversion(false);
                    }
                }
            }
        }
        // 重新计算总价和其他字段
        recalculateTotals();
    }
    //批量加载历史单价
    private void batchLoadHistoryPrice() {
        // Needs products, a customer and a shipment type. Each product of bill 0 must have product
        // and color ids; they are sent in order as a JSON list with the customer and bill 0's
        // singleType.
        if (billOrders.get(0).getProductList().size() == 0) {
            showToast("请添加产品");
            return;
        }
        if (customerId == 0) {
            showToast("请选择客户");
            return;
        }
        if (TextUtils.isEmpty(tvBillType.getText().toString())) {
            showToast("请选择出货类型");
            return;
        }
        List<HistoryPriceRequestEntity> history = new ArrayList<>();
        HashMap<String, Object> hisMap = new HashMap<>();
        for (int i = 0; i < billOrders.get(0).getProductList().size(); i++) {
            HistoryPriceRequestEntity hp = new HistoryPriceRequestEntity();
            if (billOrders.get(0).getProductList().get(i).getProductId() == 0) {
                showToast("请选择产品");
                return;
            }
            if (billOrders.get(0).getProductList().get(i).getProductColorId() == 0) {
                showToast("请选择产品颜色");
                return;
            }
            hp.setProductId(billOrders.get(0).getProductList().get(i).getProductId());
            hp.setColorId(billOrders.get(0).getProductList().get(i).getProductColorId());
            history.add(hp);
        }
        hisMap.put("jsonStr", JsonUtils.toJson(history));
        hisMap.put("customerId", customerId);
        hisMap.put("singleType", billOrders.get(0).getSingleType());
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, hisMap);
        compositeDisposable.add(new ProductApiImpl().getBillHistoryPricesByDate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onHistoryPriceSubscribe(disposable))
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<BillHistoryPriceEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<BillHistoryPriceEntity>> response) {
                        if (response.getCode() == 200) {
                            if (response.getData() != null) {
                                // Prices are matched by position: the i-th result sets the i-th
                                // product of bill 0, and null results leave that product's price
                                // as it was.
                                for (int i = 0; i < response.getData().size(); i++) {
                                    if (response.getData().get(i) != null) {
                                        billOrders.get(0).getProductList().get(i).setPrice(response.getData().get(i).getPrice());
                                    }
                                }
                                recalculateTotals();
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                },new ErrorConsumer(this)));

    }

    private void onHistoryPriceSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    //还原备份
    private void resetFromBackup() {
        // Replaces bill 0 with a deep copy of its backup, then recomputes quantities, receivable
        // and arrears the same way recalculateTotals does.
        if ((billBackups.get(0) == null) || (billOrders.get(0).getProductList() == null)) {
            return;
        }
        String order = JsonUtils.toJson(billBackups.get(0));
        DirectBillingOrderEntity tempData = JsonUtils.parseObject(order, DirectBillingOrderEntity.class);
        billOrders.set(0, tempData);
        String number = "0";
        String outNumber = "0";
        String total = "0";
        int num = 0;
        for (int i = 0; i < billOrders.get(0).getProductList().size(); i++) {
            String value = "0";
            for (int j = 0; j < billOrders.get(0).getProductList().get(i).getItemList().size(); j++) {
                num += billOrders.get(0).getProductList().get(i).getItemList().get(j).getTotal();
                outNumber = NumberUtils.addPlain(outNumber, billOrders.get(0).getProductList().get(i).getItemList().get(j).getValue());
                value = NumberUtils.addPlain(value, NumberUtils.formatWithDecimals(1, billOrders.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()));
                number = NumberUtils.addPlain(number, NumberUtils.formatWithDecimals(1, billOrders.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()));
            }
            total = NumberUtils.addPlain(total, NumberUtils.multiply(value, billOrders.get(0).getProductList().get(i).getPrice(), 1));
            billOrders.get(0).getProductList().get(i).setNumber(value);
        }
        billOrders.get(0).setTotal(num);
        billOrders.get(0).setSettleNumber(number);
        billOrders.get(0).setLabelNumber(number);
        billOrders.get(0).setOutNumber(outNumber);
        billOrders.get(0).setReceivablePrice(NumberUtils.formatWithDecimals(1, total));
        updateArrearPrice();
        billAdapter.notifyDataSetChanged();
    }

    //应用批量价格
    private void applyBatchPrice(String price){
        // Sets every product of bill 0 to one price, copies the prices into the backup so a later
        // restore keeps them, then recomputes totals.
        for (int i = 0; i < billOrders.get(0).getProductList().size(); i++) {
            billOrders.get(0).getProductList().get(i).setPrice(price);
        }
        updatePrice("");
        recalculateTotals();
    }

    //应用出货类型
    private void applyBillType(OptionItem option){
        if (option != null) {
            // Applies the type to every bill; a null option is ignored.
            for (int i = 0; i < billOrders.size(); i++) {
                billOrders.get(i).setSingleType(option.getValue());
                tvBillType.setText(option.getText());
            }
        }
    }

    //应用联系人
    private void applyContact(ContactEntity contact){
        // The phone field now shows the contact's phone instead of the customer's mobile.
        tvContact.setText(contact.getContactName());
        tvPhone.setText(contact.getContactPhone());
        contactId = contact.getContactId();
    }

    //重新计算调整单据数量/单价/总价
    private void recalculateTotals(){
        // Recomputes bill 0 from its item rows. Per product, value sums the formatted showNumbers
        // and the line amount is value times price; num counts item totals and outNumber sums raw
        // values. Product A at 10 with items 5 and 3 and product B at 2 with item 4 give values 8
        // and 4, receivable 80 plus 8 = 88 and number 12. Bill 1 is not touched.
        String number = "0";
        String outNumber = "0";
        String total = "0";
        int num = 0;
        for (int i = 0; i < billOrders.get(0).getProductList().size(); i++) {
            String value = "0";
            for (int j = 0; j < billOrders.get(0).getProductList().get(i).getItemList().size(); j++) {
                num += billOrders.get(0).getProductList().get(i).getItemList().get(j).getTotal();
                outNumber = NumberUtils.addPlain(outNumber, billOrders.get(0).getProductList().get(i).getItemList().get(j).getValue());
                value = NumberUtils.addPlain(value, NumberUtils.formatWithDecimals(1, billOrders.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()));
                number = NumberUtils.addPlain(number, NumberUtils.formatWithDecimals(1, billOrders.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()));
            }
            total = NumberUtils.addPlain(total, NumberUtils.multiply(value, billOrders.get(0).getProductList().get(i).getPrice(), 1));
            billOrders.get(0).getProductList().get(i).setNumber(value);
        }

        billOrders.get(0).setTotal(num);
        billOrders.get(0).setSettleNumber(number);
        billOrders.get(0).setLabelNumber(number);
        billOrders.get(0).setOutNumber(outNumber);
        billOrders.get(0).setReceivablePrice(NumberUtils.formatWithDecimals(1, total));
        updateArrearPrice();
        billAdapter.notifyDataSetChanged();
    }


    /**
     * 选择开单日期
     */
    private void onTimeSelected(Date date, View v) {//选中事件回调
        // Shows minutes to the user but keeps a fourteen-digit yyyyMMddHHmmss string for the
        // server.
        SimpleDateFormat showSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat serviceSdf = new SimpleDateFormat("yyyyMMddHHmmss");
        tvTallyTime.setText(showSdf.format(date));
        tallyTime = serviceSdf.format(date);
    }

    //同步单价到备份
    @Subscriber(tag = "update_unit_price")
    private void updatePrice(String data) {
        // Copies each price of bill 0 to the backup product at the same index, skipping indexes
        // the backup lacks, so unit restores keep edited prices.
        for (int i = 0; i < billOrders.get(0).getProductList().size(); i++) {
            if ((billBackups.get(0) != null) && (billBackups.get(0).getProductList() != null) && (i < billBackups.get(0).getProductList().size())) {
                billBackups.get(0).getProductList().get(i).setPrice(billOrders.get(0).getProductList().get(i).getPrice());
            }

        }
    }

    //应收款金额调整
    @Subscriber(tag = "update_arrear")
    private void updateArrear(String data) {
        // Lets other views trigger an arrears recalculation after they change amounts.
        updateArrearPrice();
    }

    //备份单据
    @Subscriber(tag = "save_bill_backup")
    private void saveBackup(int position) {
        // Called with the index of a product row just edited. It copies that row from bill 0 into
        // bill 1 and the backups, adding an empty entry first so the index is valid even when it
        // equals the current size. Bill 1's settle number is re-summed from raw item values, so
        // items 5 and 3 give 8.
        if ((billOrders.get(0).getProductList() == null)) {
            billOrders.get(0).setProductList(new ArrayList<>());
        }
        if (billBackups == null) {
            billBackups = new ArrayList<>();
        }
        if (billBackups.size() == 0) {
            billBackups.add(new DirectBillingOrderEntity(billOrders.get(0).getType()));
        }
        if ((billBackups.get(0).getProductList() == null)) {
            billBackups.get(0).setProductList(new ArrayList<>());
        }
        if (billOrders.size() > 1) {
            billOrders.get(1).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
            billOrders.get(1).getProductList().set(position, JsonUtils.parseObject(JsonUtils.toJson(billOrders.get(0).getProductList().get(position)), DirectBillingOrderEntity.ProductListBean.class));
            billOrders.get(1).setOutNumber(billOrders.get(0).getOutNumber());
            billOrders.get(1).setLabelNumber(billOrders.get(0).getLabelNumber());
            String number = "0";
            for (int i = 0; i < billOrders.get(1).getProductList().size(); i++) {
                for (int j = 0; j < billOrders.get(1).getProductList().get(i).getItemList().size(); j++) {
                    number = NumberUtils.addPlain(number, billOrders.get(1).getProductList().get(i).getItemList().get(j).getValue());
                }
            }
            billOrders.get(1).setSettleNumber(number);
        }
        billBackups.get(0).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
        billBackups.get(0).getProductList().set(position, JsonUtils.parseObject(JsonUtils.toJson(billOrders.get(0).getProductList().get(position)), DirectBillingOrderEntity.ProductListBean.class));
        if (billBackups.size() > 1) {
            billBackups.get(1).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
            billBackups.get(1).getProductList().set(position, JsonUtils.parseObject(JsonUtils.toJson(billOrders.get(1).getProductList().get(position)), DirectBillingOrderEntity.ProductListBean.class));
            billBackups.get(1).setOutNumber(billOrders.get(1).getOutNumber());
            billBackups.get(1).setLabelNumber(billOrders.get(1).getLabelNumber());
            billBackups.get(1).setSettleNumber(billOrders.get(1).getSettleNumber());
        }
        billAdapter.notifyDataSetChanged();
        updateArrearPrice();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A camera or album photo is inserted at pos, the add slot's index, pushing the slot
        // right; a sixth entry is dropped, which removes the slot once five photos exist.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            File file = new File(PhotoUtils.getPathFromUri(this, PhotoUtils.cameraUri));
            photoPopup.dismiss();
            imageUrls.add(pos, file.getAbsolutePath());
            if (imageUrls.size() == 6) {
                imageUrls.remove(imageUrls.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
        if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            File file = new File(PhotoUtils.getPathFromUri(this, data.getData()));
            photoPopup.dismiss();
            imageUrls.add(pos, file.getAbsolutePath());
            if (imageUrls.size() == 6) {
                imageUrls.remove(imageUrls.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
        // Request code 1 comes from startAct: a product editor returns the row index and the
        // edited row as JSON in datas. The row is replaced and bill 0's totals are recomputed as
        // in recalculateTotals; products whose getStroageType is 0 also take their summed item
        // count as total. An index of -1 changes nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            int position = data.getIntExtra("index", -1);
            if (position != -1) {
                billOrders.get(0).getProductList().get(position).getItemList().clear();
                billOrders.get(0).getProductList().set(position, JsonUtils.parseObject(data.getStringExtra("datas"), DirectBillingOrderEntity.ProductListBean.class));
                String number = "0";
                String outNumber = "0";
                String total = "0";
                int num = 0;
                for (int i = 0; i < billOrders.get(0).getProductList().size(); i++) {
                    String value = "0";
                    int itemTotal = 0;
                    for (int j = 0; j < billOrders.get(0).getProductList().get(i).getItemList().size(); j++) {
                        num += billOrders.get(0).getProductList().get(i).getItemList().get(j).getTotal();
                        outNumber = NumberUtils.addPlain(outNumber, billOrders.get(0).getProductList().get(i).getItemList().get(j).getValue());
                        value = NumberUtils.addPlain(value, NumberUtils.formatWithDecimals(1, billOrders.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()));
                        number = NumberUtils.addPlain(number, NumberUtils.formatWithDecimals(1, billOrders.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()));
                        itemTotal += billOrders.get(0).getProductList().get(i).getItemList().get(j).getTotal();
                    }
                    total = NumberUtils.addPlain(total, NumberUtils.multiply(value, billOrders.get(0).getProductList().get(i).getPrice(), 1));
                    billOrders.get(0).getProductList().get(i).setNumber(value);
                    if (billOrders.get(0).getProductList().get(i).getStroageType() == 0) {
                        billOrders.get(0).getProductList().get(i).setTotal(itemTotal);
                    }
                }
                billOrders.get(0).setTotal(num);
                billOrders.get(0).setSettleNumber(number);
                billOrders.get(0).setLabelNumber(number);
                billOrders.get(0).setOutNumber(outNumber);
                billOrders.get(0).setReceivablePrice(NumberUtils.formatWithDecimals(1, total));
                updateArrearPrice();
                billAdapter.notifyDataSetChanged();
            }
        }
    }

    //打开页面并等待结果
    @Subscriber(tag = "start_activity")
    private void startAct(Intent intent) {
        // Other views open their pages through this event so the result comes back here with
        // request code 1.
        startPageForResult(intent, 1);
    }

    //调整预收款,实收款,欠款,应收款
    public void updateArrearPrice() {
        // Arrears for bill 0 are receivable minus received plus trim; receivable 500, received 200
        // and trim 20 give 320. A second bill counts as fully paid when that total is 0 or bill 0
        // has received money, and otherwise owes its whole receivable. Only bill 0's figure is
        // shown.
        if (billOrders.size() > 0) {
            String total = NumberUtils.subtractPlain(billOrders.get(0).getReceivablePrice(), billOrders.get(0).getNetreceiptsPrice());
            if (NumberUtils.toDouble(billOrders.get(0).getTrimPrice()) != 0) {
                total = NumberUtils.addPlain(total, billOrders.get(0).getTrimPrice());
            }
            if (NumberUtils.toDouble(total) == 0) {
                if (billOrders.size() == 2) {
                    billOrders.get(1).setArrearsPrice("0");
                    billOrders.get(1).setNetreceiptsPrice(NumberUtils.formatWithDecimals(1, billOrders.get(1).getReceivablePrice()));
                }
            } else {
                if (billOrders.size() == 2) {
                    if (NumberUtils.toDouble(billOrders.get(0).getNetreceiptsPrice()) > 0) {
                        billOrders.get(1).setNetreceiptsPrice(billOrders.get(1).getReceivablePrice());
                        billOrders.get(1).setArrearsPrice("0");
                    } else {
                        billOrders.get(1).setArrearsPrice(NumberUtils.formatWithDecimals(1, billOrders.get(1).getReceivablePrice()));
                    }
                }
            }
            billOrders.get(0).setArrearsPrice(NumberUtils.formatWithDecimals(1, total));
            tvArrearPrice.setText(billOrders.get(0).getArrearsPrice());
        }
    }

    public long getCustomerId4() {
        // Exposes the current customer id, 0 when none is resolved.
        return customerId;
    }

    public void restoreFromBackup(int type, int position) {
        // type indexes both lists, so that bill must exist in each. A position restores one
        // product row and -1 restores the whole bill; copies go through JSON so the backup stays
        // separate.
        if (position != -1) {
            if (billBackups.get(type).getProductList() != null) {
                billOrders.get(type).getProductList().set(position, (JsonUtils.parseObject(JsonUtils.toJson(billBackups.get(type).getProductList().get(position)), DirectBillingOrderEntity.ProductListBean.class)));
            }
        } else {
            if (billBackups.get(type) != null) {
                billOrders.set(type, JsonUtils.parseObject(JsonUtils.toJson(billBackups.get(type)), DirectBillingOrderEntity.class));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Once unregistered, tagged events posted while the screen is in the background are not
        // delivered to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering on each resume lets the @Subscriber methods receive tagged events again.
        EventBus.getDefault().register(this);
    }
}
