/*
 * Builds a sales bill for one order. It loads the order's outbound products, lets the user set
 * deposit, amount received, rounding-off (trim), remark, bill type, payment method and up to five
 * photos, then either previews or submits the bill. The loaded products become entry 0 of
 * outProductList, and the add button can clone it into a second entry. The text watchers and
 * option callbacks copy the shared money, remark and bank fields into entries 0 and 1, then
 * recompute arrears from entry 0. Submitting runs a confirm dialog, then Luban compression and one
 * upload per local photo, then a Handler that counts finished uploads and calls submitBilling once
 * all are in. printProductList holds a JSON-copied twin of the entries that copyItemsToOrder
 * writes back from, an event-bus subscriber pushes label numbers into orderHouseList by stock id,
 * and every request is held in one CompositeDisposable that onDestroy disposes.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.EventBillingObject;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.ListOutProcuctInfoEntity;
import com.project.buxiaosheng.Entity.OrderTrackingOutProductEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.adapter.BillingAdapter;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.View.pop.StringListPop;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.bank.BankApi;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.PhotoUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.reactivestreams.Subscription;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import top.zibin.luban.Luban;

/**
 * 开单页面
 */
public class BillingActivity extends BaseActivity {
    @BindView(R.id.rv_kaidan)
    RecyclerView rvKaidan; //开单列表
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs; //上传的图片
    @BindView(R.id.ll_select_receipt_type)
    LinearLayout llSelectReceiptType; //收款方式
    @BindView(R.id.tv_receipt)
    TextView tvReceipt; //选择收款方式显示的控件
    @BindView(R.id.ll_expand)
    LinearLayout llExpand; //更多隐藏布局切换
    @BindView(R.id.ll_expand_layout)
    LinearLayout llExpandLayout; //更多隐藏布局切换
    @BindView(R.id.tv_expand)
    TextView tvExpand; //更多展开/收起
    @BindView(R.id.iv_expand)
    ImageView ivExpand; //更多展开/收起
    @BindView(R.id.et_pre_money)
    EditText etPreMoney; //定金
    @BindView(R.id.et_remark)
    EditText etRemark; //备注
    @BindView(R.id.et_adjust_money)
    EditText etAdjustMoney; //抹零金额
    @BindView(R.id.tv_next)
    TextView tvNext; //确定提交
    @BindView(R.id.tv_contact)
    TextView tvContact; //客户联系人
    @BindView(R.id.tv_custom_phone)
    TextView tvCustomPhone; //客户电话
    @BindView(R.id.et_custom_name)
    TextView etCustomName; //客户名
    @BindView(R.id.et_money)
    EditText etMoney; //实收金额
    @BindView(R.id.et_arrears)
    TextView etArrears; //欠款金额
    @BindView(R.id.tv_bill_type)
    TextView tvBillType; //开单类型
    @BindView(R.id.tv_title)
    TextView tvTitle; //标题
    @BindView(R.id.iv_add_item)
    ImageView ivAddItem; //添加单
    @BindView(R.id.iv_back)
    ImageView ivBack; //返回
    /**
     * Root view handed to BillingAdapter together with the entry list and this activity.
     */
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.add_item)
    View addItem;
    @BindView(R.id.iv_more)
    View ivMore;

    /**
     * Order id from the launching intent's "id" extra, 0 when the extra is absent; it is sent as
     * orderId in the detail, preview and submit requests.
     */
    private long orderId = 0;
    /**
     * Order number from the intent. It is only forwarded to the print preview opened after a
     * successful submit; the preview request sends an empty orderNo instead.
     */
    private String orderNo;
    private BillingAdapter billingAdapter;
    /**
     * Bill entries shown by BillingAdapter. Index 0 is built from the loaded order detail and
     * cannot be deleted; index 1 is an optional JSON clone made by addOrderItem. The watchers and
     * callbacks only read or copy into indexes 0 and 1.
     */
    private List<ListOutProcuctInfoEntity> outProductList = new ArrayList<>();
    /**
     * Twin of outProductList holding JSON deep copies of the products, so edits made on the print
     * copy stay separate until copyItemsToOrder writes them back by matching indexes.
     */
    private List<ListOutProcuctInfoEntity> printProductList = new ArrayList<>();
    /**
     * Warehouse rows from the order detail. updateData overwrites their label numbers by stock id,
     * and the list is sent as orderHouseJson.
     */
    private List<OrderTrackingOutProductEntity.OrderHouseListBean> orderHouseList = new ArrayList<>();
    /**
     * Payment options built from the pay list response, with the name as text and the id as value;
     * the selected value becomes receiptType and the entries' bank id.
     */
    private List<OptionItem> payTypeList = new ArrayList<>();
    /**
     * 0 means no method chosen; previewBilling and submitBilling refuse to send while money is
     * received and this is still 0.
     */
    private int receiptType = 0; //选择的收款方式
    /**
     * Fixed bill-type options whose values 0, 1 and 2 are written into every entry's singleType.
     */
    private List<OptionItem> billTypeList = new ArrayList<>();
    /**
     * Created only after the pay list loads with code 200, so until then tapping the payment row
     * does nothing.
     */
    private OptionListDialog paymentPopup;
    /**
     * Image slots for the grid: local file paths, already uploaded http(s) URLs, and one empty
     * string that acts as the add button while fewer than five images are held.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ImagesUploadAdapter imagesAdapter; //图片
    /**
     * Index of the empty slot last tapped; onActivityResult inserts the chosen photo here, which
     * pushes the empty slot one place to the right.
     */
    private int selectedImagePosition = -1;
    private PhotoSourceDialog photoPopup;
    private CompositeDisposable compositeDisposable;
    /**
     * Drawer name from the order detail, passed through unchanged in the preview and submit
     * requests.
     */
    private String drawerName = "";
    private int customerId = 0; //客户ID
    /**
     * maxDeposit is the order's deposit from the detail and caps what the deposit field accepts.
     * deposit is the current field value, set to 0 when the field is emptied.
     */
    private double maxDeposit, deposit; //定金上限 &定金
    /**
     * Receivable total summed in loadOrderDetail as number × price over the priced products. It
     * starts null and is only added to, never reset.
     */
    private String receivablePrice;

    @Override
    protected int getLayoutId() {
        // Sets the base activity's hasUnsavedChanges flag while the layout id is requested, so the
        // flag is already true before any input.
        hasUnsavedChanges = true;
        return R.layout.activity_billing;
    }

    @Override
    protected void initData() {
        // Created at the start of initData so that every request started below, and every later
        // one, lands in the container that onDestroy disposes.
        compositeDisposable = new CompositeDisposable();
        tvTitle.setText("开单");
        orderId = getIntent().getLongExtra("id", 0);
        orderNo = getIntent().getStringExtra("orderNo");

        // The empty check adds the three bill types only once to the list.
        if (billTypeList.size() == 0) {
            billTypeList.add(new OptionItem("大货", 0));
            billTypeList.add(new OptionItem("板布", 1));
            billTypeList.add(new OptionItem("送客户板布", 2));
        }

        // The adapter is given outProductList itself, so any add, remove or field change on the
        // list shows after notifyDataSetChanged.
        billingAdapter = new BillingAdapter(R.layout.billing_item, outProductList, mRootView, this);
        rvKaidan.setLayoutManager(new LinearLayoutManager(activityContext));
        rvKaidan.setNestedScrollingEnabled(false);
        billingAdapter.bindToRecyclerView(rvKaidan);
        // Deletes go through removeItem, which refuses position 0.
        billingAdapter.setOnItemDeleteListener(position -> {
            removeItem(position);
        });

        //初始化图片item
        rvImgs.addItemDecoration(new CustomerItemDecoration(this, 5.0F));
        // This single empty string is the add-photo slot that onImageClick recognises.
        if (imagePaths.size() == 0) {

            imagePaths.add("");
        }

        imagesAdapter = new ImagesUploadAdapter(imagePaths);
        imagesAdapter.bindToRecyclerView(rvImgs);
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> onImageClick(adapter, view, position));

        //实例化从相机或相册获取图片的弹窗
        photoPopup = new PhotoSourceDialog(this);
        photoPopup.setListener(this::onPhotoSourceSelected);

        // Both requests start together and finish independently; the watchers below skip their
        // list work until the detail has filled outProductList.
        loadOrderDetail(orderId);
        loadPayTypes();
        //备注
        etRemark.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Copies the remark into entries 0 and 1, writing an empty string when the field
                // is empty. With no entries yet nothing is stored; preview and submit read the
                // field again before sending.
                if (s.length() > 0) {
                    //监测备注变化
                    if (outProductList.size() > 0) {
                        outProductList.get(0).setRemark(etRemark.getText().toString());
                        if (outProductList.size() > 1) {
                            outProductList.get(1).setRemark(etRemark.getText().toString());
                        }
                    }
                } else {
                    if (outProductList.size() > 0) {
                        outProductList.get(0).setRemark("");
                        if (outProductList.size() > 1) {
                            outProductList.get(1).setRemark("");
                        }
                    }
                }
            }
        });

        //实收
        etMoney.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                //实收为0 去除收款方式
                if (NumberUtils.toDouble(s.toString()) <= 0) {
                    // A received amount of zero or below clears the chosen payment method and both
                    // entries' bank ids, matching the rule in onViewClicked that a method can only
                    // be chosen for a positive amount.
                    tvReceipt.setText("");
                    receiptType = 0;
                    // get(0) runs only once the order detail has loaded and outProductList has a
                    // slot.
                    if (outProductList.size() > 0) {
                        outProductList.get(0).setBankId(0);
                    }
                    if (outProductList.size() > 1) {
                        outProductList.get(1).setBankId(0);
                    }
                }

                if (outProductList.size() > 0) {
                    // An empty field is stored as "0" in both entries; any other text is stored as
                    // typed, then arrears are recalculated.
                    outProductList.get(0).setNetreceiptsPrice(TextUtils.isEmpty(s.toString()) ? "0" : s.toString());
                    if (outProductList.size() > 1) {
                        outProductList.get(1).setNetreceiptsPrice(!TextUtils.isEmpty(s.toString()) ? s.toString() : "0");
                    }
                }

                updateArrears();
            }
        });

        //定金
        etPreMoney.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (outProductList.size() > 0) {
                    // Skipped until entry 0 exists. On first load loadOrderDetail sets this field
                    // while the list is still empty, so that setText changes no entry.
                    if (s.length() > 0) {

                        // Above the cap the field is reset to "0", which runs this watcher again
                        // and stores deposit 0; the return stops this pass from storing the
                        // rejected value. Example: with a cap of 200, typing 250 shows the toast
                        // and leaves deposit at 0.
                        if (Double.parseDouble(s.toString()) > maxDeposit) {
                            showToast("定金需小于" + maxDeposit);
                            etPreMoney.setText("0");
                            return;
                        }

                        deposit = NumberUtils.toDouble(s.toString());
                    } else {
                        deposit = 0;
                    }
                    // Stored as deposit + "", a double turned into text, so 100 becomes "100.0".
                    outProductList.get(0).setDepositPrice(deposit + "");

                    if (outProductList.size() > 1) {
                        outProductList.get(1).setDepositPrice(deposit + "");
                    }
                    updateArrears();
                }
            }
        });

        //抹零
        etAdjustMoney.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    // A lone "-" is what the field holds while a negative amount is being typed.
                    // It is not stored, so the entries keep their previous trim value.
                    if (outProductList.size() > 0 && !etAdjustMoney.getText().toString().equals("-")) {
                        outProductList.get(0).setTrimPrice(etAdjustMoney.getText().toString());
                        if (outProductList.size() > 1) {
                            outProductList.get(1).setTrimPrice(etAdjustMoney.getText().toString());
                        }
                    }
                } else if (outProductList.size() > 0) {
                    outProductList.get(0).setTrimPrice("0");
                    if (outProductList.size() > 1) {
                        outProductList.get(1).setTrimPrice("0");
                    }
                }
                // Arrears are recalculated on every change, including the skipped "-" case.
                updateArrears();
            }
        });
    }

    public List<ListOutProcuctInfoEntity> getPrintProductList() {
        return printProductList;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择照片
        if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == Activity.RESULT_OK) {
            // data.getData() is the Uri of the picked image, turned into a file path by
            // PhotoUtils.
            File file = new File(PhotoUtils.getPathFromUri(this, data.getData()));
            photoPopup.dismiss();
            // Inserting at the tapped empty slot keeps that slot last. Example: four images plus
            // the slot, tapping index 4 gives five images plus the slot, size 6, so the slot is
            // removed and no more images can be added.
            imagePaths.add(selectedImagePosition, file.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
        //选择相机
        if (requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            // The camera result is read from PhotoUtils.cameraUri rather than from the result
            // intent.
            File file = new File(PhotoUtils.getPathFromUri(this, PhotoUtils.cameraUri));
            photoPopup.dismiss();
            imagePaths.add(selectedImagePosition, file.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels any detail, pay list, preview, upload or submit request still running,
        // so their callbacks do not run after the activity is destroyed.
        compositeDisposable.dispose();
        compositeDisposable.clear();
    }

    @OnClick({R.id.iv_back, R.id.iv_add_item, R.id.ll_select_receipt_type, R.id.ll_expand, R.id.tv_next, R.id.tv_bill_type, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next: //确认后提交
                ConfirmDialog confirmDialog = new ConfirmDialog(activityContext);
                confirmDialog.setMessageText("确认填写信息是否正确？");
                // Confirming starts the upload-then-submit chain; nothing is sent before the
                // dialog is confirmed.
                confirmDialog.setConfirmListener(this::uploadImagesThenSubmit);
                confirmDialog.setCancelListener(confirmDialog::dismiss);
                confirmDialog.show();
                break;
            case R.id.iv_add_item: //添加item
                addOrderItem();
                break;
            case R.id.iv_back: //退出
                exitWithConfirm();
                break;
            case R.id.ll_select_receipt_type: //选择收款方式
                //只有实收不为空或大于0才可选择收款方式
                if (!TextUtils.isEmpty(etMoney.getText().toString()) && NumberUtils.toDouble(etMoney.getText().toString()) > 0) {
                    // Besides needing a positive received amount, the payment dialog exists only
                    // after loadPayTypes succeeded.
                    if (paymentPopup != null) {
                        // The selection listener is attached after buildAndShow, on the same
                        // dialog instance each time.
                        paymentPopup.buildAndShow();
                        paymentPopup.setOnOptionSelectedListener(this::onReceiptTypeSelected);
                    }
                } else {
                    showToast("实收不为空或大于0才可选择收款方式");
                }

                break;
            case R.id.ll_expand: //判断更多收起还是展开
                // The toggle reads the current label text to decide whether the section is open or
                // closed.
                if (tvExpand.getText().toString().equals("收起")) {
                    llExpandLayout.setVisibility(View.GONE);
                    tvExpand.setText("展开");
                    ivExpand.setImageResource(R.mipmap.ic_expand_on);
                } else {
                    llExpandLayout.setVisibility(View.VISIBLE);
                    tvExpand.setText("收起");
                    ivExpand.setImageResource(R.mipmap.ic_expanded);
                }
                break;
            case R.id.tv_bill_type: //选择开单类型
                // A new dialog is built on each tap from the fixed billTypeList.
                OptionListDialog optionPopup = new OptionListDialog(this, billTypeList);
                optionPopup.buildAndShow();
                optionPopup.setOnOptionSelectedListener(this::onBillTypeSelected);
                break;
            case R.id.iv_more:
                // The popup holds the single entry that onMoreMenuSelected handles.
                StringListPop popup = new StringListPop(this, "查看预览单");
                popup.setOnClickListener(this::onMoreMenuSelected);
                popup.showAsDropDown(ivMore);
                break;
        }
    }

    /**
     * 移除item
     */
    private void removeItem(int position) {
        // Entry 0 holds the loaded order and cannot be removed. Removing entry 1 shows the add
        // button again, which addOrderItem had hidden.
        if (position == 0) {
            showToast("不能删除真单");
            return;
        }
        outProductList.remove(position);
        billingAdapter.notifyDataSetChanged();
        ivAddItem.setVisibility(View.VISIBLE);
    }

    /**
     * 点击图片item：空位选择图片，否则查看大图
     */
    private void onImageClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored while the photo source dialog is open.
        if (photoPopup.isShowing()){
            return;
        }
        // Only the empty-string slot starts adding a photo. Any filled slot opens the full-size
        // viewer at that position with the whole path list, empty slot included.
        if (imagePaths.get(position).equals("")) {
            selectedImagePosition = position;
            photoPopup.show();
        } else {
            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putStringArrayListExtra("urls", imagePaths);
            intent.putExtra("position", position);
            startPage(intent);
        }
    }

    /**
     * 从相机或者相册获取图片
     */
    private void onPhotoSourceSelected(int type) {
        //type 1：拍照 2：相册
        switch (type) {
            // 1 opens the camera and 2 the album; other values do nothing. Both results come back
            // through onActivityResult, matched by PhotoUtils' request codes.
            case 1:
                PhotoUtils.openCamera(this);
                break;
            case 2:
                PhotoUtils.openAlbum(this);
                break;
        }

    }

    /**
     * 选好支付类型
     */
    private void onReceiptTypeSelected(OptionItem option) {
        // A null option leaves the current method unchanged. Otherwise the chosen id becomes
        // receiptType and the bank id of entry 0, and of entry 1 when it exists.
        if (option != null) {
            receiptType = option.getValue();
            tvReceipt.setText(option.getText());
            outProductList.get(0).setBankId(receiptType);
            if (outProductList.size() > 1) {
                outProductList.get(1).setBankId(receiptType);
            }
        }

    }

    /**
     * 选择账单类型
     */
    private void onBillTypeSelected(OptionItem option) {
        if (option != null) {
            // Every entry gets the same singleType. The label is set inside the loop, so with no
            // entries loaded it keeps its text.
            for (int i = 0; i < outProductList.size(); i++) {
                outProductList.get(i).setSingleType(option.getValue());
                tvBillType.setText(option.getText());
            }
        }

    }

    /**
     * 更多菜单
     */
    private void onMoreMenuSelected(String listItem) {
        // Matched on the popup's display text.
        switch (listItem) {
            case "查看预览单":
                previewBilling();
                break;
        }
    }

    /**
     * 更多菜单 查看预览单
     */
    private void previewBilling() {
        // Follows the same preparation and checks as submitBilling, without the image string and
        // companyId, and asks for a preview code instead of creating the bill. A received amount
        // stored on entry 0 with no payment method chosen stops it first.
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            outProductList.get(0).setRemark(etRemark.getText().toString());
        } else {
            outProductList.get(0).setRemark("");
        }

        //实收有数但未选择支付款
        if (NumberUtils.toDouble(outProductList.get(0).getNetreceiptsPrice()) != 0 && receiptType == 0) {
            showToast("请选择收款方式");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // For each product, the items of all its batches are flattened into one product-level
        // itemList in batch order, replacing what was there. Example: batches with 2 and 3 items
        // give an itemList of 5.
        for (int i = 0; i < outProductList.size(); i++) {
            List<OrderTrackingOutProductEntity.OutProductResultListBean> checkProList = outProductList.get(i).getProductList();
            for (int j = 0; j < checkProList.size(); j++) {
                List<OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean> list = checkProList.get(j).getBatchNumberList();
                List<OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean.ItemListBean> itemListBeans = new ArrayList<>();
                for (int k = 0; k < list.size(); k++) {
                    itemListBeans.addAll(list.get(k).getItemList());
                }
                checkProList.get(j).setItemList(itemListBeans);
            }
        }

        // Entry 0's deposit, trim and received amounts are read again from the fields as typed, so
        // the request carries the on-screen text, which may be empty.
        outProductList.get(0).setDepositPrice(etPreMoney.getText().toString());
        outProductList.get(0).setTrimPrice(etAdjustMoney.getText().toString());
        outProductList.get(0).setNetreceiptsPrice(etMoney.getText().toString());

        // Entry 1 takes entry 0's bank, deposit, trim, remark, bill type and images, so both
        // entries are sent with the same shared values.
        if (outProductList.size() > 1) {
            outProductList.get(1).setBankId(outProductList.get(0).getBankId());
            outProductList.get(1).setDepositPrice(outProductList.get(0).getDepositPrice());
            outProductList.get(1).setTrimPrice(outProductList.get(0).getTrimPrice());
            outProductList.get(1).setRemark(outProductList.get(0).getRemark());
            outProductList.get(1).setSingleType(outProductList.get(0).getSingleType());
            outProductList.get(1).setImgs(outProductList.get(0).getImgs());
        }

        // Any entry whose singleType is still -1 stops the request with a toast.
        for (int i = 0; i < outProductList.size(); i++) {
            if (outProductList.get(i).getSingleType() == -1) {
                showToast("请选择出货类型");
                return;
            }
        }

        // Checks the field itself as well, since the field text may differ from the value stored
        // by the watcher.
        if (NumberUtils.toDouble(etMoney.getText().toString()) > 0 && receiptType == 0) {
            showToast("请选择收款方式");
            return;
        }

        // The whole entry list and warehouse list are sent as JSON strings; bankName carries the
        // bill-type label text.
        params.put("orderDetailItems", JsonUtils.toJson(outProductList));
        params.put("orderHouseJson", JsonUtils.toJson(orderHouseList));
        params.put("drawerName", drawerName);
        params.put("bankName", tvBillType.getText().toString());
        Map<String, Object> fields = RequestParamsBuilder.getInstance().buildParams(activityContext, params);
        // showWaiting runs on subscribe and hideProgress on completion; a non-200 code only shows
        // the server message.
        compositeDisposable.add(new OrderApiImpl().getOrderCode(fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onPreviewSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<String>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<String> response) {
                        if (response.getCode() == 200) {
                            Intent intent = new Intent(activityContext, PrintPerviewActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("orderNo", "");
                            intent.putExtra("orderType", 0);
                            // The returned string is passed as previewOrderNo, with an empty
                            // orderNo because the bill has not been created yet.
                            intent.putExtra("previewOrderNo", response.getData());
                            intent.putExtra("customerId", (long) customerId);
                            startPage(intent);
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * 还原打印单调整的数据
     */
    private void rebuildPrintList() {
        // Rebuilds the print twin from scratch with one new entry per bill entry at the same
        // index. Each product is deep-copied by a JSON round trip so later edits on either side do
        // not share objects.
        printProductList.clear();
        if (outProductList.size() > 0) {
            for (int i = 0; i < outProductList.size(); i++) {
                // After clear, the first pass always creates entry 0. loadOrderDetail calls this
                // right after rebuilding outProductList with one entry, so a single pass runs
                // there.
                if (printProductList.size() == 0 || printProductList.get(i) == null) {
                    printProductList.add(new ListOutProcuctInfoEntity(i));
                }

                if (printProductList.get(i).getProductList() == null) {
                    printProductList.get(i).setProductList(new ArrayList<>());
                }
                for (int j = 0; j < outProductList.get(i).getProductList().size(); j++) {
                    String checkProduct = JsonUtils.toJson(outProductList.get(i).getProductList().get(j));
                    OrderTrackingOutProductEntity.OutProductResultListBean productListBean = JsonUtils.parseObject(checkProduct, OrderTrackingOutProductEntity.OutProductResultListBean.class);
                    printProductList.get(i).getProductList().add(productListBean);
                }

                // Apart from the products, only type and the label, out and settle numbers are
                // carried over; money fields are not copied.
                printProductList.get(i).setType(outProductList.get(i).getType());
                printProductList.get(i).setLabelNumber(outProductList.get(i).getLabelNumber());
                printProductList.get(i).setOutNumber(outProductList.get(i).getOutNumber());
                printProductList.get(i).setSettleNumber(outProductList.get(i).getSettleNumber());
            }
        }

        updateArrears();
    }

    /**
     * 系统上传照片
     */
    private void uploadImage(File imageFile, int totalSize, int currentPosition) {
        HashMap<String, Object> params = new HashMap<>();
        // The request takes the builder's common fields with no extra parameters, plus the file as
        // an octet-stream multipart part named "file".
        Map<String, Object> fields = RequestParamsBuilder.getInstance().buildParams(this, params);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), imageFile);
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file", imageFile.getName(), requestFile);
        compositeDisposable.add(new SystemRepository().uploadImage(fields, imagePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<ImageUploadEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ImageUploadEntity> s) {
                        // Success is handed to uploadHandler as message 2, with the server path in
                        // obj, the expected total in arg1 and this file's index among the
                        // compressed files in arg2.
                        if (s.getCode() == 200) {
                            Message message = uploadHandler.obtainMessage();
                            message.what = 2;
                            message.obj = s.getData().getPath();
                            message.arg1 = totalSize;
                            message.arg2 = currentPosition;
                            uploadHandler.sendMessage(message);
                        } else {
                            // A failed upload hides the waiting indicator and shows the message.
                            // The handler then never reaches the total, so submitBilling is not
                            // called for this attempt.
                            hideProgress();
                            showToast(s.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * 添加order item
     */
    private void addOrderItem() {
        // Entry 0 is cloned through a JSON round trip twice, once for the bill list and once for
        // the print list, and both clones get type 1. This needs entry 0, which exists once the
        // detail has loaded.
        ListOutProcuctInfoEntity entity = JsonUtils.parseObject(JsonUtils.toJson(outProductList.get(0)), ListOutProcuctInfoEntity.class);
        entity.setType(1);
        ListOutProcuctInfoEntity printEntity = JsonUtils.parseObject(JsonUtils.toJson(outProductList.get(0)), ListOutProcuctInfoEntity.class);
        printEntity.setType(1);
        outProductList.add(entity);
        printProductList.add(printEntity);
        billingAdapter.notifyDataSetChanged();
        // With the button hidden, a second clone needs removeItem first.
        ivAddItem.setVisibility(View.GONE);
    }

    //页面消息处理
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 only recalculates arrears; what 2 is an upload result posted by uploadImage.
            switch (msg.what) {
                case 0:
                    updateArrears();
                    break;
                case 2:
                    if (msg.obj != null) {
                        // Each finished upload adds its path and replaces the slot at arg2 with
                        // it. When the collected count equals arg1, which counts already uploaded
                        // URLs plus new files, the bill is submitted. Example: one existing URL
                        // and two new files give a total of 3, so submit runs when the second
                        // upload returns.
                        uploadedUrls.add((String) msg.obj);
                        imagePaths.set(msg.arg2, (String) msg.obj);
                        if (uploadedUrls.size() == msg.arg1) {
                            submitBilling();
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Image URLs for the current submit: those already on the server plus each newly uploaded
     * path, in the order responses arrive. The list is cleared at the start of every submit.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    /**
     * 压缩并且上传图片
     */
    private void uploadImagesThenSubmit() {
        // Sorts the slots. The empty add slot is skipped, paths starting with http or https are
        // already uploaded and go straight into uploadedUrls, and everything else is a local file
        // to compress and upload.
        uploadedUrls.clear();
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            if (!imagePaths.get(i).equals("") && !imagePaths.get(i).matches("(http|https).*")) {
                imageUrls.add(imagePaths.get(i));
            }

            if (imagePaths.get(i).matches("(http|https).*")) {
                uploadedUrls.add(imagePaths.get(i));
            }
        }

        // The total counts both kinds so the handler can tell when the last upload is in.
        int totalSize = uploadedUrls.size() + imageUrls.size();
        // With no local files the bill is submitted at once with the existing URLs.
        if (imageUrls.size() == 0) {
            submitBilling();
        } else {
            // Compression runs on the io scheduler, then each compressed file is uploaded from the
            // main thread. This chain shows the waiting indicator on subscribe and has no
            // hideProgress of its own.
            Disposable disposable = Flowable.just(imageUrls).subscribeOn(Schedulers.io()).map(s -> compressImages(imageUrls, s))
                    .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(this::onImageCompressSubscribe)
                    .subscribe(files -> uploadCompressedImages(totalSize, files), new ErrorConsumer(this));

            compositeDisposable.add(disposable);
        }
    }

    /**
     * 加载订单详情
     */
    private void loadOrderDetail(long orderId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        Map<String, Object> fields = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new OrderApiImpl().getOrderTrackingOutProduct(fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onOrderDetailSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<OrderTrackingOutProductEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<OrderTrackingOutProductEntity> response) {
                        if (response.getCode() == 200) {
                            // A 200 response fills the customer fields, stores the deposit cap and
                            // replaces outProductList with one entry built from the returned
                            // products.
                            drawerName = response.getData().getDetail().getDrawerName();
                            orderHouseList.addAll(response.getData().getOrderHouseList());
                            etCustomName.setText(response.getData().getDetail().getCustomerName());
                            tvCustomPhone.setText(response.getData().getDetail().getCustomerMobile());
                            maxDeposit = NumberUtils.toDouble(response.getData().getDetail().getDeposit());
                            customerId = response.getData().getDetail().getCustomerId();
                            tvContact.setText(response.getData().getDetail().getContactName());
                            // The deposit field starts at the cap and deposit matches it, so the
                            // first arrears already subtract the full deposit.
                            etPreMoney.setText(maxDeposit + "");
                            deposit = maxDeposit;

                            // Clearing first makes a repeat load replace the entry rather than
                            // append a second one.
                            if (outProductList.size() > 0) {
                                outProductList.clear();
                            }

                            // Every item's labelNumber starts as a copy of its value.
                            for (int i = 0; i < response.getData().getOutProductResultList().size(); i++) {
                                for (int j = 0; j < response.getData().getOutProductResultList().get(i).getBatchNumberList().size(); j++) {
                                    for (int k = 0; k < response.getData().getOutProductResultList().get(i).getBatchNumberList().get(j).getItemList().size(); k++) {
                                        response.getData().getOutProductResultList().get(i).getBatchNumberList().get(j).getItemList().get(k).setLabelNumber(response.getData().getOutProductResultList().get(i).getBatchNumberList().get(j).getItemList().get(k).getValue());
                                    }
                                }
                            }

                            // This is the main bill entry at index 0; its product list is the
                            // response's own list, not a copy.
                            ListOutProcuctInfoEntity realListOutProductInfo = new ListOutProcuctInfoEntity(0);
                            realListOutProductInfo.setProductList(response.getData().getOutProductResultList());
                            realListOutProductInfo.setDepositPrice(maxDeposit + "");
                            // orderCodeStr sums every product's number and is used as the settle,
                            // label and out number; total sums the products' int totals.
                            String orderCodeStr = "";
                            int total = 0;
                            for (int i = 0; i < response.getData().getOutProductResultList().size(); i++) {
                                orderCodeStr = NumberUtils.addPlain(orderCodeStr, response.getData().getOutProductResultList().get(i).getNumber());
                                if (!TextUtils.isEmpty(response.getData().getOutProductResultList().get(i).getPrice())) {
                                    // Only products with a non-empty price add number × price to
                                    // receivablePrice. Example: 10 at 5.5 and 4 at 2 add 55 and 8,
                                    // giving 63.
                                    receivablePrice = NumberUtils.addPlain(receivablePrice,NumberUtils.multiply(response.getData().getOutProductResultList().get(i).getNumber(), response.getData().getOutProductResultList().get(i).getPrice(), 1));
                                }
                                total += response.getData().getOutProductResultList().get(i).getTotal();
                            }
                            realListOutProductInfo.setReceivablePrice(receivablePrice);
                            realListOutProductInfo.setSettleNumber(orderCodeStr);
                            realListOutProductInfo.setLabelNumber(orderCodeStr);
                            realListOutProductInfo.setOutNumber(orderCodeStr);
                            realListOutProductInfo.setTotal(total);

                            outProductList.add(realListOutProductInfo);

                            // The print twin is rebuilt from the new entry before arrears are
                            // recomputed and the adapter refreshes.
                            rebuildPrintList();
                            updateArrears();
                            billingAdapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * 加载支付方式
     */
    private void loadPayTypes() {
        HashMap<String, Object> params = new HashMap<>();
        // The stored user's company id is the only extra parameter.
        UserEntity userEntity = UserManager.getInstance().getUserInfo(activityContext).getData();

        params.put("companyId", userEntity.getCompanyId());
        Map<String, Object> fields = RequestParamsBuilder.getInstance().buildParams(activityContext, params);
        compositeDisposable.add(new BankApi().getPayList(fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onPayListSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<PayListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<PayListEntity>> listApiResponse) {
                        if (listApiResponse.getCode() == 200) {
                            List<PayListEntity> payListEntityList = listApiResponse.getData();
                            // Each pay entry becomes an option with its name as text and its id as
                            // value.
                            for (int i = 0; i < payListEntityList.size(); i++) {
                                OptionItem optionItem = new OptionItem(payListEntityList.get(i).getName(), payListEntityList.get(i).getId());
                                payTypeList.add(optionItem);
                            }

                            // The dialog is created only here, on a 200 response.
                            paymentPopup = new OptionListDialog(activityContext, payTypeList);
                        } else {
                            showToast(listApiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    //提交订单
    private void submitBilling() {
        // Does nothing when no entry has been loaded.
        if (outProductList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            // The collected URLs are joined with commas into entry 0's imgs, for example "u1,u2".
            // With none, imgs keeps its previous value.
            for (int i = 0; i < uploadedUrls.size(); i++) {
                builder.append(uploadedUrls.get(i));
                if (i != uploadedUrls.size() - 1) {
                    builder.append(",");
                }
            }
            if (!TextUtils.isEmpty(builder.toString())) {
                outProductList.get(0).setImgs(builder.toString());
            }

            if (!TextUtils.isEmpty(etRemark.getText().toString())) {
                outProductList.get(0).setRemark(etRemark.getText().toString());
            } else {
                outProductList.get(0).setRemark("");
            }

            //实收有数但未选择支付款
            if (NumberUtils.toDouble(outProductList.get(0).getNetreceiptsPrice()) != 0 && receiptType == 0) {
                showToast("请选择收款方式");
                return;
            }

            // From here on the preparation and checks match previewBilling; this request also
            // sends companyId.
            HashMap<String, Object> params = new HashMap<>();
            UserEntity userEntity = UserManager.getInstance().getUserInfo(activityContext).getData();
            params.put("companyId", userEntity.getCompanyId());
            params.put("orderId", orderId);
            for (int i = 0; i < outProductList.size(); i++) {
                List<OrderTrackingOutProductEntity.OutProductResultListBean> checkProList = outProductList.get(i).getProductList();
                for (int j = 0; j < checkProList.size(); j++) {
                    List<OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean> list = checkProList.get(j).getBatchNumberList();
                    List<OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean.ItemListBean> itemListBeans = new ArrayList<>();
                    for (int k = 0; k < list.size(); k++) {
                        itemListBeans.addAll(list.get(k).getItemList());
                    }
                    checkProList.get(j).setItemList(itemListBeans);
                }
            }

            outProductList.get(0).setDepositPrice(etPreMoney.getText().toString());
            outProductList.get(0).setTrimPrice(etAdjustMoney.getText().toString());
            outProductList.get(0).setNetreceiptsPrice(etMoney.getText().toString());

            if (outProductList.size() > 1) {
                outProductList.get(1).setBankId(outProductList.get(0).getBankId());
                outProductList.get(1).setDepositPrice(outProductList.get(0).getDepositPrice());
                outProductList.get(1).setTrimPrice(outProductList.get(0).getTrimPrice());
                outProductList.get(1).setRemark(outProductList.get(0).getRemark());
                outProductList.get(1).setSingleType(outProductList.get(0).getSingleType());
                outProductList.get(1).setImgs(outProductList.get(0).getImgs());
            }

            for (int i = 0; i < outProductList.size(); i++) {
                if (outProductList.get(i).getSingleType() == -1) {
                    showToast("请选择出货类型");
                    return;
                }
            }

            if (NumberUtils.toDouble(etMoney.getText().toString()) > 0 && receiptType == 0) {
                showToast("请选择收款方式");
                return;
            }

            params.put("orderDetailItems", JsonUtils.toJson(outProductList));
            params.put("orderHouseJson", JsonUtils.toJson(orderHouseList));
            params.put("drawerName", drawerName);
            params.put("bankName", tvBillType.getText().toString());
            Map<String, Object> fields = RequestParamsBuilder.getInstance().buildParams(activityContext, params);
            // createOrderDetail creates the bill; waiting is shown on subscribe and hidden on
            // completion.
            compositeDisposable.add(new OrderApiImpl().createOrderDetail(fields)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::onBillingSubscribe)
                    .doOnComplete(this::hideProgress)
                    .subscribe(new ResponseObserver<ApiResponse>(this) {
                        @Override
                        public void onSuccess(ApiResponse baseResponse) {
                            if (baseResponse.getCode() == 200) {
                                showToast("开单成功");
                                // Result code 1 is set before finishing, then the print preview
                                // for this order number is opened.
                                setResult(1);
                                finish();
                                Intent intent = new Intent(activityContext, PrintPerviewActivity.class);
                                intent.putExtra("type", 1);
                                intent.putExtra("orderNo", orderNo);
                                intent.putExtra("customerId", customerId);
                                intent.putExtra("orderType", 0);
                                startPage(intent);
                            } else {
                                showToast(baseResponse.getMessage());
                            }
                        }
                    }, new ErrorConsumer(this)));
        }
    }

    /**
     * 把打印单中调整的明细同步回开单数据
     */
    public void copyItemsToOrder(int parentPosition) {
        // Copies each print item's total, label number, value, stock id and batch number onto the
        // bill item at the same product, batch and item indexes. The two entries must share the
        // same shape, which the JSON copies in rebuildPrintList and addOrderItem start with.
        List<OrderTrackingOutProductEntity.OutProductResultListBean> checkPrionProList = printProductList.get(parentPosition).getProductList();
        for (int k = 0; k < checkPrionProList.size(); k++) {
            List<OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean> batchNumberListBeans = checkPrionProList.get(k).getBatchNumberList();
            for (int m = 0; m < batchNumberListBeans.size(); m++) {
                List<OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean.ItemListBean> itemListBeans = batchNumberListBeans.get(m).getItemList();
                for (int n = 0; n < itemListBeans.size(); n++) {
                    OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean.ItemListBean printItem = itemListBeans.get(n);
                    outProductList.get(parentPosition).getProductList().get(k).getBatchNumberList().get(m).getItemList().get(n).setTotal(printItem.getTotal());
                    outProductList.get(parentPosition).getProductList().get(k).getBatchNumberList().get(m).getItemList().get(n).setLabelNumber(printItem.getLabelNumber());
                    outProductList.get(parentPosition).getProductList().get(k).getBatchNumberList().get(m).getItemList().get(n).setValue(printItem.getValue());
                    outProductList.get(parentPosition).getProductList().get(k).getBatchNumberList().get(m).getItemList().get(n).setStockId(printItem.getStockId());
                    outProductList.get(parentPosition).getProductList().get(k).getBatchNumberList().get(m).getItemList().get(n).setBatchNumber(printItem.getBatchNumber());
                }
            }
        }
        billingAdapter.notifyDataSetChanged();
    }

    /**
     * 按库存ID把开单明细的标签数量同步到仓位数据
     */
    @Subscriber(tag = "update_billing_data")
    private void updateData(EventBillingObject obj) {
        // With childPosition -1, every product of the parent entry is checked against the
        // warehouse rows with the same productColorId, and rows with a matching stock id receive
        // the item's label number. Otherwise only the product at childPosition is checked,
        // matching on stock id alone. When several items share a stock id, the last one visited
        // wins.
        if (obj.getChildPosition() == -1) {
            for (int j = 0; j < outProductList.get(obj.getParentPosition()).getProductList().size(); j++) {
                for (int k = 0; k < orderHouseList.size(); k++) {
                    if (orderHouseList.get(k).getProductColorId() == outProductList.get(obj.getParentPosition()).getProductList().get(j).getProductColorId()) {
                        for (int m = 0; m < outProductList.get(obj.getParentPosition()).getProductList().get(j).getBatchNumberList().size(); m++) {
                            for (int n = 0; n < outProductList.get(obj.getParentPosition()).getProductList().get(j).getBatchNumberList().get(m).getItemList().size(); n++) {
                                if (orderHouseList.get(k).getStockId() == outProductList.get(obj.getParentPosition()).getProductList().get(j).getBatchNumberList().get(m).getItemList().get(n).getStockId()) {
                                    orderHouseList.get(k).setLabelNumber(outProductList.get(obj.getParentPosition()).getProductList().get(j).getBatchNumberList().get(m).getItemList().get(n).getLabelNumber());
                                }
                            }
                        }
                    }
                }
            }
        } else {
            for (int m = 0; m < outProductList.get(obj.getParentPosition()).getProductList().get(obj.getChildPosition()).getBatchNumberList().size(); m++) {
                for (int n = 0; n < outProductList.get(obj.getParentPosition()).getProductList().get(obj.getChildPosition()).getBatchNumberList().get(m).getItemList().size(); n++) {
                    for (int k = 0; k < orderHouseList.size(); k++) {
                        if (orderHouseList.get(k).getStockId() == outProductList.get(obj.getParentPosition()).getProductList().get(obj.getChildPosition()).getBatchNumberList().get(m).getItemList().get(n).getStockId()) {
                            orderHouseList.get(k).setLabelNumber(outProductList.get(obj.getParentPosition()).getProductList().get(obj.getChildPosition()).getBatchNumberList().get(m).getItemList().get(n).getLabelNumber());
                        }
                    }
                }
            }
        }
    }

    /**
     * Waiting indicator for the submit request; the matching hideProgress is in its doOnComplete.
     */
    private void onBillingSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Waiting indicator for the order detail request.
     */
    private void onOrderDetailSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }



    /**
     * 欠款 = 应收 - 实收 - 定金 + 抹零
     */
    public void updateArrears() {
        // Nothing is computed before the detail has loaded.
        if (outProductList.size() > 0) {
            // Starts from entry 0's receivable total, subtracts received money and deposit, and
            // adds the trim amount, each only when it parses to a non-zero value. Example:
            // receivable 1000, received 600, deposit 100 and trim 50 give 350.
            String arrears = outProductList.get(0).getReceivablePrice();
            if (NumberUtils.toDouble(outProductList.get(0).getNetreceiptsPrice()) != 0) {
                arrears = NumberUtils.subtractPlain(arrears, outProductList.get(0).getNetreceiptsPrice());
            }
            if (NumberUtils.toDouble(outProductList.get(0).getDepositPrice()) != 0) {
                arrears = NumberUtils.subtractPlain(arrears, outProductList.get(0).getDepositPrice());
            }
            if (NumberUtils.toDouble(outProductList.get(0).getTrimPrice()) != 0) {
                arrears = NumberUtils.addPlain(arrears, outProductList.get(0).getTrimPrice());
            }

            // Entry 1 changes only when there are exactly two entries. If entry 0 is fully
            // settled, or entry 0 has money received, entry 1 is marked received in full with 0
            // arrears; otherwise its whole receivable becomes its arrears.
            if (NumberUtils.toDouble(arrears) == 0) {
                if (outProductList.size() == 2) {
                    outProductList.get(1).setArrearsPrice("0");
                    outProductList.get(1).setNetreceiptsPrice(outProductList.get(1).getReceivablePrice());
                }
            } else {
                if (outProductList.size() == 2) {
                    if (NumberUtils.toDouble(outProductList.get(0).getNetreceiptsPrice()) > 0) {
                        outProductList.get(1).setNetreceiptsPrice(outProductList.get(1).getReceivablePrice());
                        outProductList.get(1).setArrearsPrice("0");
                    } else {
                        outProductList.get(1).setArrearsPrice(outProductList.get(1).getReceivablePrice());
                    }
                }
            }
            // The result is stored on entry 0 and shown in the arrears view.
            outProductList.get(0).setArrearsPrice(arrears);
            etArrears.setText(outProductList.get(0).getArrearsPrice());
        }
    }

    /**
     * Luban compresses the given paths synchronously and returns the compressed files; this runs
     * inside map on the io scheduler. The second argument is the same list that map emits and is
     * not read.
     */
    private List compressImages(List imageUrls, List compressedFileList) throws Exception {
        return Luban.with(this).load(imageUrls).get();
    }

    /**
     * Waiting indicator for the compress-and-upload chain; it is hidden later by a failed upload
     * or by the submit request completing.
     */
    private void onImageCompressSubscribe(Subscription subscription) throws Exception {
        showWaiting();
    }

    /**
     * Starts one upload per compressed file, all at once, each with its index and the shared
     * total.
     */
    private void uploadCompressedImages(final int totalSize, final List files) throws Exception {
        for (int i = 0; i < files.size(); i++) {
            uploadImage((File) files.get(i), totalSize, i);
        }
    }

    /**
     * Waiting indicator for the pay list request.
     */
    private void onPayListSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }



    /**
     * Waiting indicator for the preview request.
     */
    private void onPreviewSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }



}
