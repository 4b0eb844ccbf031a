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

public class DirectBillingActivity extends BaseActivity {
    private final List<CustomerFunListEntity> customerList = new ArrayList<>();
    private final List<DirectBillingOrderEntity> orderList = new ArrayList<>();
    private final int requestCodePick = 1001;
    private final List<String> uploadedImageUrls = new ArrayList<>();
    private String accountsDate = "";
    private final List<String> dropdownOptions = new ArrayList<>();
    private List<DirectBillingOrderEntity> backupOrders = new ArrayList<>();
    private DirectBillingAdapter billingAdapter;
    private long customerId = 0;
    private ImagesUploadAdapter imagesAdapter;
    private PhotoSourceDialog customerPopup;
    private long bankId = 0;
    private double quota;
    private double arrear;
    private final List<OptionItem> optionItems = new ArrayList<>();
    private final ArrayList<String> imagePaths = new ArrayList<>();
    private int selectedPosition = -1;
    private final UploadHandler uploadHandler = new UploadHandler();

    private final int requestCodeCapture = 1002;


    /**
     * index 1 opens the camera and 2 the gallery; any other value does nothing.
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

    private void onCustomerFocusChanged(View v, boolean hasFocus) {

        // Matching runs only when the customer field loses focus, so text typed without leaving
        // the field is not checked.
        if (!hasFocus) {
            for (int i = 0; i < customerList.size(); i++) {
                // Needs an exact name match; the first equal name in customerList wins and sets
                // customerId and phone.
                if (tvCustomer.getText().toString().equals(customerList.get(i).getName())) {
                    customerId = customerList.get(i).getId();
                    tvPhone.setText(customerList.get(i).getMobile());
                    llContact.setVisibility(View.VISIBLE);
                    break;
                }
            }

            // customerId is not reset here, so an id from an earlier match stays when the text no
            // longer matches anyone.
            if (allowNewCustomer) {
                // An unknown name is allowed when allowNewCustomer is set; the contact row is
                // hidden and contactSelected set, and the customer is created when the bill is
                // saved.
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
                showToast("没有添加新客户权限");
            }
        }
    }


    private void showSelectPopup() {
        BatchPriceDialog dialog = new BatchPriceDialog(this);
        // The price entered in the dialog goes to applyPriceToAll.
        dialog.setOnPriceListener(this::applyPriceToAll);
        dialog.show();
    }

    // Collects the urls of uploaded images; once all have arrived, the pending save goes on.
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only message type 2 is handled; any other what is ignored. obj carries the url of
            // one uploaded image, arg1 the total number of images in the batch and arg2 that
            // image's slot in imagePaths.
            if (msg.what == 2) {
                // A null obj is dropped without being counted, so the batch never reaches arg1 and
                // the save below does not go on.
                if (msg.obj != null) {
                    uploadedImageUrls.add((String) msg.obj);
                    // Replaces the local path at slot arg2 with its url, so imagePaths keeps its
                    // order whatever order the uploads finish in.
                    imagePaths.set(msg.arg2, (String) msg.obj);

                    // Continues only when the url count equals arg1 exactly; uploadedImageUrls
                    // must be empty when a batch starts, or the count passes arg1 and the save
                    // never runs.
                    if (uploadedImageUrls.size() == msg.arg1) {
                        // draftSaving decides the route: a draft save goes to loadDraft, otherwise
                        // orderId picks between a new bill (0) and changes to an existing order.
                        if (!draftSaving) {
                            if (orderId == 0) {
                                submitBilling();
                            } else {
                                submitOrderChanges();
                            }
                        } else {
                            loadDraft(draftLoaded);
                        }
                    }
                }
            }
        }
    }
    @BindView(R.id.rvImgs)
    RecyclerView rvImgs;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.llContact)
    View llContact;
    @BindView(R.id.tvCustomer)
    AutoCompleteTextView tvCustomer;
    @BindView(R.id.llSeleTallyTime)
    View llSeleTallyTime;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.rootView)
    View mRootView;
    @BindView(R.id.toolBar)
    View mToolBar;
    @BindView(R.id.tvTallyTime)
    TextView tvTallyTime;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    private String excessOperation = "";
    private long contactId = 0;
    private boolean contactSelected = false;
    private boolean allowNewCustomer = false;
    private long orderId = 0;


    private boolean isEdit = false;


    private long orderDraftId = 0;
    private boolean draftSaving = false;
    private boolean draftLoaded = false;
    private long importId = 0;
    private int fictitiousOrder = 0;
    private boolean hasDiscount = false;


    private boolean needRefresh = false;
    private boolean isLoading = false;
    private boolean editable = false;
    private boolean priceChanged = false;
    private boolean draftChanged = false;
    private boolean showWarning = false;
    private boolean canSave = false;
    private boolean isSubmitting = false;
    private boolean autoPrint = false;

    private int deliveryAddressId = 0;
    private final List<RoleEntity> roles = new ArrayList<>();



    
    @BindView(R.id.etTrimPrice)
    EditText etTrimPrice;
    @BindView(R.id.tvArrearPrice)
    TextView tvArrearPrice;
    @BindView(R.id.llTallyTime)
    View llTallyTime;
    @BindView(R.id.etNetreceiptsPrice)
    EditText etNetreceiptsPrice;
    

    @BindView(R.id.llSelectPayType)
    LinearLayout llSelectPayType;
    
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.tvBillType)
    TextView tvBillType;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    
    @BindView(R.id.tvContact)
    TextView tvContact;
    
    @BindView(R.id.tvPhone)
    EditText tvPhone;
}
