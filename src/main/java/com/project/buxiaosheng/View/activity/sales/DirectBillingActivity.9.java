package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import c.a.x.a_2;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.distribution.DistributionListActivity;
import com.project.buxiaosheng.View.adapter.DirectBillingAdapter;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.simple.eventbus.Subscriber;

/**
 * 直接开单界面
 */
public class DirectBillingActivity extends BaseActivity {

    @BindView(R.id.am_root_view)
    View mRootView;

    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.ll_tally_time)
    View llTallyTime;//记账时间布局(只在新开单时显示)

    @BindView(R.id.tv_phone)
    EditText tvPhone;//电话
    @BindView(R.id.tv_customer)
    AutoCompleteTextView tvCustomer;//客户
    @BindView(R.id.ll_contact)
    View llContact;//联系人布局
    @BindView(R.id.tv_contact)
    TextView tvContact;//联系人
    @BindView(R.id.rv_list)
    RecyclerView rvList;//列表
    @BindView(R.id.et_netreceipts_price)
    EditText etNetreceiptsPrice;//本收金额
    @BindView(R.id.et_trim_price)
    EditText etTrimPrice;//抹零金额
    @BindView(R.id.et_remark)
    EditText etRemark;//备注
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;//付款方式
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;//图片

    /**
     * 客户列表
     */
    private final List<CustomerFunListEntity> customerList = new ArrayList<>();
    /**
     * 订单数据
     */
    private final List<DirectBillingOrderEntity> orderList = new ArrayList<>();
    /**
     * 复制一份订单数据，用于做比对参考
     */
    private List<DirectBillingOrderEntity> backupOrders = new ArrayList<>();
    /**
     * 当前选择的客户id
     */
    private long customerId = 0;
    private long bankId = 0;
    private final List<OptionItem> billTypes = new ArrayList<>();
    /**
     * 订单列表的adapter
     */
    private DirectBillingAdapter billingAdapter;
    /**
     * 当前客户的欠款金额
     */
    private double arrear;
    /**
     * 图片地址列表
     */
    private final ArrayList<String> imagePaths = new ArrayList<>();
    private ImagesUploadAdapter imagesAdapter;
    private int selectedIndex = -1;
    private PhotoSourceDialog customerPopup;
    private String excessOperation;//超上限操作
    private double quota;
    private long contactId;//联系人id
    private boolean contactSelected;//是否选择联系人
    private boolean allowNewCustomer;
    private long orderId;
    private boolean draftSaving;
    private long orderDraftId;
    private boolean draftLoaded;
    private int deliveryAddressId;

    private void uploadFiles(int total, List<File> files) throws Exception {
        for (int i = 0; i < files.size(); i++) {
            int position = i;
            uploadFile(files.get(i), total, position);
        }
    }

    private void onUploadError(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onFileError(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onDeleteError(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onOrderError(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * 保存文本框输入过程中输入框的数据
     */
    @Subscriber(tag = "save_bill_backup")
    private void saveBackup(int index) {
        // Guards the first order's product list against null before it is read at index; an empty
        // order list still throws here.
        if (orderList.get(0).getProductList() == null) {
            orderList.get(0).setProductList(new ArrayList<>());
        }
        if (backupOrders == null) {
            backupOrders = new ArrayList<>();
        }
        if (backupOrders.size() == 0) {
            backupOrders.add(new DirectBillingOrderEntity(orderList.get(0).getType()));
        }
        if (backupOrders.get(0).getProductList() == null) {
            backupOrders.get(0).setProductList(new ArrayList<>());
        }
        // The blank bean added first grows the product list by one, so set(index, ...) has a slot
        // at index; this only lines up when saves arrive in index order, one new product at a
        // time.
        backupOrders.get(0).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
        // The JSON round trip gives the backup its own deep copy of the product, so later edits in
        // the order list do not change the saved reference values.
        backupOrders.get(0).getProductList().set(index, JsonUtils.parseObject(JsonUtils.toJson(orderList.get(0).getProductList().get(index)), DirectBillingOrderEntity.ProductListBean.class));
        // A second order exists only in some cases; its product at the same index is backed up
        // too, along with its out, label and settle numbers.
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
        // Uses request code 1, so the result comes back through this activity's result handling.
        startPageForResult(intent, 1);
    }

    /**
     * 草稿删除条目后重新提交草稿
     */
    private void reloadDraft() {
        // Only an existing draft is saved again; both flags send the upload result into saveDraft
        // as an update of the loaded draft.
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
        recalcArrearsPrice();
    }

    /**
     * 把orderList中每个产品的单价同步到备份数据
     */
    @Subscriber(tag = "update_unit_price")
    private void updatePrice(String value) {
        // Copies each unit price by position, so backup product i must match order product i; the
        // size check covers only the first backup product, not every index.
        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            if (backupOrders != null && backupOrders.size() > 0 && backupOrders.get(0) != null && backupOrders.get(0).getProductList() != null && backupOrders.get(0).getProductList().size() > 0) {
                backupOrders.get(0).getProductList().get(i).setPrice(orderList.get(0).getProductList().get(i).getPrice());
            }
        }
    }

    /**
     * 删除某个产品的时候，删除backup的内容
     */
    private void removeProduct(int position, int position1) {
        // Drops the backup entry at the same position as the deleted product, keeping both lists
        // aligned for later restores; an index past the end is ignored.
        if (backupOrders.get(position) != null && backupOrders.get(position).getProductList() != null) {
            if (backupOrders.get(position).getProductList().size() > position1) {
                backupOrders.get(position).getProductList().remove(position1);
            }
        }
    }

    private void onCustomerSelected(AdapterView adapterView, View view, int i, long l) {
        tvPhone.setText(customerList.get(i).getMobile());
        customerId = customerList.get(i).getId();
        arrear = customerList.get(i).getArrear();
        // Picking a customer resets the contact and delivery address, since they belonged to the
        // previous customer.
        tvContact.setText("");
        excessOperation = customerList.get(i).getExcessOperation();
        quota = customerList.get(i).getQuota();
        contactSelected = false;
        deliveryAddressId = 0;
        contactId = 0;
    }

    private void onImageClicked(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Clicks are ignored while the photo source dialog is already open.
        if (!customerPopup.isShowing()) {
            // An empty path marks the add-photo slot, which opens the source dialog; a filled slot
            // opens the full image list at that position.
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
        return customerId;
    }

    /**
     * 用备份数据还原订单中产品的数值
     *
     * @param position   订单的序号
     * @param position1  产品的序号，-1 表示全部产品
     */
    public void syncProductValues(int position, int position1) {
        // A position1 of -1 restores every product of the order instead of one.
        if (position1 != -1) {
            // Returns quietly when the backup has no product list, leaving the order values as
            // they are.
            if (backupOrders.get(position).getProductList() == null) {
                return;
            }
            // Restores every item of one product from the backup: value, label number, show number
            // and after value all take the backup value, and the unit names are copied as well.
            for (int i = 0; i < orderList.get(position).getProductList().get(position1).getItemList().size(); i++) {
                orderList.get(position).getProductList().get(position1).getItemList().get(i).setValue(backupOrders.get(position).getProductList().get(position1).getItemList().get(i).getValue());
                orderList.get(position).getProductList().get(position1).getItemList().get(i).setLabelNumber(backupOrders.get(position).getProductList().get(position1).getItemList().get(i).getValue());
                orderList.get(position).getProductList().get(position1).getItemList().get(i).setShowNumber(backupOrders.get(position).getProductList().get(position1).getItemList().get(i).getValue());
                orderList.get(position).getProductList().get(position1).getItemList().get(i).setAfterValue(backupOrders.get(position).getProductList().get(position1).getItemList().get(i).getValue());
                orderList.get(position).getProductList().get(position1).setUnitName(backupOrders.get(position).getProductList().get(position1).getUnitName());
                orderList.get(position).getProductList().get(position1).getItemList().get(i).setUnitName(backupOrders.get(position).getProductList().get(position1).getItemList().get(i).getUnitName());
            }
        } else {
            // Only a null backup order is checked here; a backup order with fewer products or
            // items than the live order still throws on the lookup.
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

    @Override
    protected void initData() {
        //从配送单列表界面过来，需要跳转到选择界面
        if (getIntent().getBooleanExtra("isToDistributionList", false)) {
            // Opens distribution import at once with request code 4; customerId is still 0 here
            // because no customer has been chosen yet.
            startPageForResult(new Intent(activityContext, DistributionListActivity.class).putExtra("isImport", true).putExtra("customerId", customerId), 4);
        }
        compositeDisposable = new a_2();
        if (getIntent() != null) {
            orderId = getIntent().getLongExtra("orderId", 0);
            orderDraftId = getIntent().getLongExtra("orderDraftId", 0);
        }

        // Bill types are added only once; 0, 1 and 2 are the type codes stored with each option.
        if (billTypes.size() == 0) {
            billTypes.add(new OptionItem("大货", 0));
            billTypes.add(new OptionItem("板布", 1));
            billTypes.add(new OptionItem("送客户板布", 2));
        }
        // Any order or draft id means an edit, and the isDraft extra selects which edit title is
        // shown.
        if (orderId != 0 || orderDraftId != 0) {
            tvTitle.setText(getIntent().getBooleanExtra("isDraft", false) ? "修改直接开单草稿" : "修改直接开单");
        } else {
            tvTitle.setText("直接开单");
            //新开单时添加一个空订单及其备份
            orderList.add(new DirectBillingOrderEntity(0));
            backupOrders.add(new DirectBillingOrderEntity(0));
            // The null check on the order itself comes after its product list is read, so it never
            // prevents a null dereference.
            if (orderList.get(0).getProductList() == null && orderList.get(0) != null) {
                orderList.get(0).setProductList(new ArrayList<>());
                orderList.get(0).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
            }
        }
        initRoles();
        rvList.setNestedScrollingEnabled(false);
        rvList.setLayoutManager(new LinearLayoutManager(activityContext));
        billingAdapter = new DirectBillingAdapter(R.layout.item_direct_billing, orderList, mRootView);
        billingAdapter.bindToRecyclerView(rvList);
        billingAdapter.setOnDraftDeleteItem(() -> {
            reloadDraft();
        });
        billingAdapter.setOnProductDelete((position, position1) -> {
            removeProduct(position, position1);
        });
        tvCustomer.setAdapter(new CustomerNameAdapter());
        tvCustomer.setOnItemClickListener((parent, view, position, id) -> {
            onCustomerSelected(parent, view, position, id);
        });
        CustomerItemDecoration itemDecoration = new CustomerItemDecoration(this, 5f);
        rvImgs.addItemDecoration(itemDecoration);
        // Only a new bill starts with the empty add-photo slot; edited orders and drafts get their
        // images from the loaded data.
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
        tvCustomer.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit of the customer text clears the customer chosen earlier, including
                // phone, arrears, quota and delivery address, until a new item is picked from the
                // list.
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
        etRemark.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (orderList.size() > 0) {
                    orderList.get(0).setRemark(etRemark.getText().toString());
                    // The remark is copied to the second order too, so both orders always carry
                    // the same remark.
                    if (orderList.size() > 1) {
                        orderList.get(1).setRemark(etRemark.getText().toString());
                    }
                }
            }
        });
        etNetreceiptsPrice.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // A received amount of zero or less also clears the chosen payment account on both
                // orders, since there is no payment to book.
                if (NumberUtils.toDouble(s.toString()) <= 0) {
                    bankId = 0;
                    tvPayType.setText("");
                    orderList.get(0).setBankId(bankId);
                    if (orderList.size() > 1) {
                        orderList.get(1).setBankId(bankId);
                    }
                }
                if (orderList.size() > 0) {
                    // An empty field is stored as "0" so the orders never hold an empty amount.
                    orderList.get(0).setNetreceiptsPrice(TextUtils.isEmpty(s.toString()) ? "0" : s.toString());
                    if (orderList.size() > 1) {
                        orderList.get(1).setNetreceiptsPrice(!TextUtils.isEmpty(s.toString()) ? s.toString() : "0");
                    }
                }
                recalcArrearsPrice();
            }
        });
        etTrimPrice.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.toString().length() > 0) {
                    // A lone sign or decimal point is not yet a number, so only the arrears are
                    // recalculated and the stored trim amount is kept.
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
                    // The trim amount is written to the backup orders as well, so a later restore
                    // from the backup keeps it.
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
        tvCustomer.setOnFocusChangeListener((view, hasFocus) -> {
            onCustomerFocusChanged(view, hasFocus);
        });
        // Drafts load by their draft id; otherwise a nonzero order id loads the existing order.
        if (getIntent().getBooleanExtra("isDraft", false)) {
            if (orderDraftId != 0) {
                loadDraft(orderDraftId);
            }
        } else if (orderId != 0) {
            loadOrderDraft(orderId);
        }

        if (orderId == 0) {
            //仅新开单时显示记账时间
            llTallyTime.setVisibility(View.VISIBLE);
        } else {
            llTallyTime.setVisibility(View.GONE);
        }
    }

    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message code 2 with a URL in obj counts as a finished upload; other messages
            // are ignored.
            if (msg.what == 2) {
                if (msg.obj != null) {
                    uploadedImageUrls.add((String) msg.obj);
                    imagePaths.set(msg.arg2, (String) msg.obj);
                    // Submission waits until the number of uploaded URLs reaches the expected
                    // total in arg1; arg2 is the image slot that the returned URL replaces.
                    if (uploadedImageUrls.size() == msg.arg1) {
                        // draftSaving decides whether the completed upload saves a draft or
                        // submits; a zero orderId means a new bill, otherwise the existing order
                        // is changed.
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

}
