/*
 * Edits a rework receipt made of product rows, each holding detail entries with scanned values,
 * delivery values and source stock, plus header fields for factory, warehouse, amounts, payment
 * method, remark and up to five images. The "approvalId" extra picks the mode: with zero the form
 * starts with one blank row and an add-image tile, and submitting creates a receipt with a chosen
 * approver; otherwise the saved receipt is loaded from the server and submitting updates it. Child
 * screens are opened with a row position and a detail index, and onActivityResult writes their
 * results back into receiptList. Amount fields are linked: an "update_price" event sets the total,
 * and refreshAmounts derives the amount due and the arrears from the total, trim and settle
 * fields. On confirm, validateInput runs first, then startSubmit compresses and uploads any local
 * images, and uploadHandler counts the returned URLs before the request is built from receiptList,
 * imagePaths and the header fields.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AddCodeBean;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.HouseListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.OutHouseEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.RequestReworkReceiptEntity;
import com.project.buxiaosheng.Entity.ReworkFactoryEntity;
import com.project.buxiaosheng.Entity.ReworkReceiptApprovalDetailEntity;
import com.project.buxiaosheng.Entity.ReworkReceiptEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.adapter.ReworkReceiptAdapter;
import com.project.buxiaosheng.View.pop.BatchSelectPopup;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.View.pop.ReworkFactoryPop;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.api.bank.BankApi;
import com.project.buxiaosheng.api.house.HouseApiImpl;
import com.project.buxiaosheng.rework.ReworkApi;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.PhotoUtils;
import com.project.buxiaosheng.callback.SimpleTextWatcher;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.reactivestreams.Subscription;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import top.zibin.luban.Luban;

/**
 * Header views are bound with ButterKnife, and their text is read back directly when the request
 * is built, so what a view shows is what gets sent.
 */
public class ReworkReceiptActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_factory)
    TextView tvFactory;
    @BindView(R.id.et_factory_no)
    EditText etFactoryNo;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.et_trim_price)
    EditText etTrimPrice;
    @BindView(R.id.tv_should_pay_price)
    TextView tvShouldPayPrice;
    @BindView(R.id.et_settle_num)
    EditText etSettleNum;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_settle_name)
    TextView tvSettleName;
    @BindView(R.id.tv_arrear_price)
    TextView tvArrearPrice;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.iv_add_product)
    ImageView ivAddProduct;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Bound to rvList over the same receiptList instance, so every change to that list must be
     * followed by a notify call on this adapter.
     */
    private ReworkReceiptAdapter receiptAdapter;
    /**
     * Bound to rvImgs over the same imagePaths instance, so inserting, removing or replacing a
     * path must be followed by notifyDataSetChanged.
     */
    private ImagesUploadAdapter imageAdapter;
    private PhotoSourceDialog photoSourceDialog;
    /**
     * Zero means no warehouse has been picked yet; validateInput rejects a submit while it is
     * still zero.
     */
    private long houseId = 0;
    /**
     * Zero means no payment method; one is required only when the settle amount is above zero, and
     * the bankId param is left out of the request while it is zero.
     */
    private long bankId = 0;
    /**
     * Each entry is one product row whose detailList holds the batch entries; rows and details are
     * addressed everywhere by the (position, childPosition) pair.
     */
    private List<ReworkReceiptEntity> receiptList = new ArrayList<>();
    /**
     * Mixes three kinds of entry: "" is the add-image tile that opens the photo source dialog,
     * http or https values are already uploaded, and anything else is a local file path still to
     * be uploaded.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Cleared at the start of every submit and refilled with the already-uploaded URLs plus each
     * newly returned URL; its size is compared with the target count to decide when uploads are
     * done.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Zero until a factory is picked or loaded; openReworkProduct and validateInput both refuse to
     * continue while it is zero.
     */
    private long factoryId = 0;
    /**
     * True only when a nonzero approvalId arrived, which switches the button text, skips the blank
     * starter row and tile, adds fee checks in validateInput and routes submit to
     * submitApprovalRequest.
     */
    private boolean isApprovalMode = false;
    private long approvalId = 0;
    /**
     * These three request codes tell onActivityResult which child screen is returning, and each
     * result also carries back the row and detail indexes it was opened with.
     */
    private final int requestProductCode = 100;
    private final int requestReceiptInfoCode = 101;
    private final int requestCostCode = 102;
    @BindView(R.id.v_root)
    View mRootView;
    /**
     * Read from the "id" extra and replaced by the loaded receipt's value in approval mode; it is
     * sent with batch lookups, the factory popup, the product picker and the submit request, and
     * zero blocks submission.
     */
    private long paId=0;
    /**
     * Index of the add-image tile that was tapped; a photo taken or picked is inserted at this
     * index, which pushes the tile one place to the right.
     */
    private int pendingImageIndex=-1;
    /**
     * Filled only from the loaded approval detail and sent as "id" by submitApprovalRequest, so it
     * stays zero for a new receipt.
     */
    private long receiptId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rework_receipt;
    }

    @Override
    protected void initData() {
        // The title is fixed to the rework receipt name whichever mode is active.
        tvTitle.setText("返修收货单");
        paId=getIntent().getLongExtra("id",0);
        rvImgs.setNestedScrollingEnabled(false);
        rvImgs.addItemDecoration(new CustomerItemDecoration(this, 5));
        rvList.setNestedScrollingEnabled(false);
        // The approval id is read as an int extra; any nonzero value turns on approval mode for
        // the whole life of the screen.
        approvalId = getIntent().getIntExtra("approvalId", 0);
        isApprovalMode=approvalId!=0;
        if (isApprovalMode) {
            tvComfirm.setText("确认");
        } else {
            tvComfirm.setText("提交审批");
        }
        // A new receipt starts with one empty product row so there is something to fill in; in
        // approval mode the rows come only from loadApprovalDetail.
        if (receiptList.size() == 0 && !isApprovalMode) {
            receiptList.add(new ReworkReceiptEntity());
        }
        receiptAdapter = new ReworkReceiptAdapter(R.layout.item_reorder_receipt, receiptList);
        receiptAdapter.bindToRecyclerView(rvList);
        // The "" entry is the add-image tile; approval mode shows only the server images and never
        // adds one.
        if (imagePaths.size() < 10 && !isApprovalMode) {
            //默认添加
            imagePaths.add("");
        }
        imageAdapter = new ImagesUploadAdapter(imagePaths);
        imageAdapter.bindToRecyclerView(rvImgs);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> onImageItemClick(adapter, view, position));
        etTrimPrice.addTextChangedListener(new SimpleTextWatcher(2));
        etSettleNum.addTextChangedListener(new SimpleTextWatcher(2));
        // Each adapter callback passes the product row index and the detail index, and both are
        // forwarded unchanged to the child screens and back through onActivityResult.
        receiptAdapter.setOnReworkProductClick((position, pos) -> openReworkProduct(position, pos));
        receiptAdapter.setOnReceiptInfoClick((position, pos) -> openReceiptInfo(position, pos));
        receiptAdapter.setOnCostClickListener((position, pos) -> openReworkCost(position, pos));
        receiptAdapter.setOnBatchClickListener((position, pos) -> fetchBatchNumbers(position, pos));
        // Every edit of the trim price recalculates the amount due and arrears through
        // refreshAmounts, so the totals follow the input as it is typed.
        etTrimPrice.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                refreshAmounts();
            }
        });
        photoSourceDialog = new PhotoSourceDialog(this);
        photoSourceDialog.setListener(type -> onPhotoSourceSelected(type));
        // Settle amount edits run the same recalculation as trim edits, keeping the arrears field
        // current.
        etSettleNum.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                refreshAmounts();
            }
        });
        // Loading starts only after both adapters exist, because onApprovalDetailLoaded notifies
        // them when it fills receiptList and imagePaths.
        if(isApprovalMode){
            loadApprovalDetail();
        }
    }

    /**
     * Type 1 opens the camera and type 2 the album; any other value does nothing, and the picked
     * image comes back through onActivityResult under the PhotoUtils request codes.
     */
    private void onPhotoSourceSelected(int type) {
        switch (type) {
            case 1:
                PhotoUtils.openCamera(this);
                break;
            case 2:
                PhotoUtils.openAlbum(this);
                break;
        }
    }

    /**
     * Taps are ignored while the photo source dialog is open, so a second tap cannot overwrite
     * pendingImageIndex before the first photo arrives.
     */
    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!photoSourceDialog.isShowing()) {
            // An empty entry is the add tile: its index is saved so the new image lands in its
            // place; any other entry opens the viewer on the full path list starting at the tapped
            // position.
            if (imagePaths.get(position).equals("")) {
                // addImage
                pendingImageIndex=position;
                photoSourceDialog.show();
            } else {
                // openPhotos
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", imagePaths);
                intent.putExtra("position", position);
                startPage(intent);
            }
        }
    }

    /**
     * Amount due is total plus trim; when it is negative the screen shows money to receive and
     * arrears = amount due + settle, otherwise money to pay and arrears = amount due - settle.
     * Example: total 100, trim -20 gives 80, settle 30 gives arrears 50; total 50, trim -80 gives
     * -30, settle 10 gives arrears -20.
     */
    private void refreshAmounts() {
        String totalPrice = tvTotalPrice.getText().toString();
        String trimPrice = etTrimPrice.getText().toString();
        tvShouldPayPrice.setText(NumberUtils.addPlain(totalPrice, trimPrice));
        String settlePrice = etSettleNum.getText().toString();
        // The same sign test picks payType at submit time, where an amount due of zero or more is
        // sent as 0 and a negative one as 1.
        if (NumberUtils.toDouble(tvShouldPayPrice.getText().toString()) < 0) {
            //收款
            tvSettleName.setText("已收款");
            tvArrearPrice.setText(NumberUtils.addPlain(tvShouldPayPrice.getText().toString(), settlePrice));
        } else {
            //付款
            tvSettleName.setText("已付款");
            tvArrearPrice.setText(NumberUtils.subtractPlain(tvShouldPayPrice.getText().toString(), settlePrice));
        }
    }

    /**
     * Loads warehouses with type 0 and shows them as a pick list; the choice fills tvHouse and
     * houseId through onHouseSelected.
     */
    private void fetchHouses() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 0);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new HouseApiImpl().getHouseListByFilter(requestParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    onHousesLoaded(response);
                }, error -> {
                    onHousesError(error);
                }));
    }

    /**
     * The option value becomes houseId, which validateInput requires to be nonzero and which is
     * sent as "houseId".
     */
    private void onHouseSelected(OptionItem item) {
        tvHouse.setText(item.getText());
        houseId = item.getValue();
    }

    /**
     * Payment methods are fetched with no filter params beyond what RequestParamsBuilder adds;
     * errors only show a toast.
     */
    private void fetchPayTypes() {
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, new HashMap<>());
        compositeDisposable.add(new BankApi().getPayList(requestParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    onPayTypesLoaded(response);
                }, error -> {
                    onPayListError(error);
                }));
    }

    /**
     * Each payment method becomes an option of name and id; any response code other than 200 shows
     * the server message and no dialog.
     */
    private void onPayTypesLoaded(ApiResponse<List<PayListEntity>> response) {
        if (response.getCode() == 200) {
            List<OptionItem> options = new ArrayList<>();
            for (int i = 0; i < response.getData().size(); i++) {
                options.add(new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId()));
            }
            OptionListDialog dialog = new OptionListDialog(activityContext, options);
            dialog.buildAndShow();
            dialog.setOnOptionSelectedListener(item -> onPayTypeSelected(item));
        } else {
            showToast(response.getMessage());
        }
    }

    /**
     * The chosen option's value becomes bankId, which satisfies the validateInput rule for a
     * nonzero settle amount.
     */
    private void onPayTypeSelected(OptionItem item) {
        tvPayType.setText(item.getText());
        bankId = item.getValue();
    }

    private void onPayListError(Throwable error) throws Exception {
        showToast("获取收款方式失败");
    }

    private void onHousesError(Throwable error) {
        showToast("获取仓库失败");
    }

    /**
     * Each warehouse becomes an option of name and id, and the dialog is shown fresh for every tap
     * on tvHouse.
     */
    private void onHousesLoaded(ApiResponse<List<HouseListEntity>> response) {
        if (response.getCode() == 200) {
            List<OptionItem> houses = new ArrayList<>();
            if (houses.size() > 0) {
                houses.clear();
            }
            for (int i = 0; i < response.getData().size(); i++) {
                houses.add(new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId()));
            }
            OptionListDialog optionDialog = new OptionListDialog(activityContext, houses);
            optionDialog.setOnOptionSelectedListener(item -> onHouseSelected(item));
            optionDialog.buildAndShow();
        } else {
            showToast(response.getMessage());
        }
    }

    /**
     * Runs only for a new receipt, after all images are uploaded; doOnComplete hides the progress
     * that compression or upload may have shown earlier.
     */
    private void fetchApprovers() {
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new ApproverApi().getApproverList(requestParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::hideProgress)
                .subscribe(response -> {
                    onApproversLoaded(response);
                }, error -> {
                    onApproversError(error);
                }));
    }

    /**
     * Hides the waiting indicator on failure, since doOnComplete never fires on an error path.
     */
    private void onApproversError(Throwable error) {
        hideProgress();
        showToast("获取审批人失败");
    }

    /**
     * Picking an approver hands its id to createReworkReceipt, which sends the create request; the
     * approver name is shown, the approver id is sent.
     */
    private void onApproversLoaded(ApiResponse<List<ApproverListEntity>> response) {
        if (response.getCode() == 200) {
            List<OptionItem> approvers = new ArrayList<>();
            for (int i = 0; i < response.getData().size(); i++) {
                approvers.add(new OptionItem(response.getData().get(i).getMemberName(), response.getData().get(i).getId()));
            }
            OptionListDialog dialog = new OptionListDialog(activityContext, approvers);
            dialog.buildAndShow();
            dialog.setOnOptionSelectedListener(item -> onApproverSelected(item));
        } else {
            showToast(response.getMessage());
        }
    }

    /**
     * Batch names are fetched per production id, and position and index are held by the lambdas so
     * the chosen batch goes to the detail that was tapped.
     */
    private void fetchBatchNumbers(int position, int index) {
        //获取批号
        HashMap<String, Object> params = new HashMap<>();
        params.put("paId", paId);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new ReworkApi().getReworkNames(requestParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onCodesSubscribe(disposable))
                .doOnComplete(this::hideProgress)
                .subscribe(response -> {
                    onBatchesLoaded(position, index, response);
                }, error -> {
                    onBatchesError(error);
                }));
    }

    private void onBatchesError(Throwable error) throws Exception {
        hideProgress();
        showToast("获取批号失败");
    }

    /**
     * The popup lists the returned batch names and is anchored at the right edge of the root view.
     */
    private void onBatchesLoaded(final int position, final int index, ApiResponse<List<String>> response) {
        if (response.getCode() == 200) {
            BatchSelectPopup popup = new BatchSelectPopup(activityContext, response.getData());
            popup.showAtGravity(mRootView, Gravity.END);
            popup.setOnSelectBatchClickListener(typeName -> onBatchSelected(position, index, typeName));
        } else {
            //获取批号失败
            showToast(response.getMessage());
        }
    }

    /**
     * Writes the batch into the model first, then refreshes only that detail through
     * notifyChildAdapter instead of the whole list.
     */
    private void onBatchSelected(int position, int index, String typeName) {
        receiptList.get(position).getDetailList().get(index).setBatchNumber(typeName);
        receiptAdapter.notifyChildAdapter(position, index);
    }

    private void onCodesSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * A factory must be set first because the product picker is filtered by factoryId; otherwise a
     * toast is shown and nothing opens.
     */
    private void openReworkProduct(int position, int index) {
        if (factoryId == 0) {
            showToast("请先输入选择厂商");
            return;
        }
        // Builds a comma-separated list of every prhId already used in any row and detail, which
        // goes to the picker as "ids". Example: one detail with prhIds 5 and 7 and another with 9
        // gives "5,7,9"; with none it stays "".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < receiptList.size(); i++) {
            if (receiptList.get(i).getDetailList() != null) {
                for (int j = 0; j < receiptList.get(i).getDetailList().size(); j++) {
                    if (receiptList.get(i).getDetailList().get(j).getHouseJson() != null) {
                        for (int k = 0; k < receiptList.get(i).getDetailList().get(j).getHouseJson().size(); k++) {
                            stringBuilder.append(receiptList.get(i).getDetailList().get(j).getHouseJson().get(k).getPrhId());
                            stringBuilder.append(",");
                        }
                    }
                }
            }
        }
        // Drops the trailing comma left by the loop; the length check keeps an empty builder from
        // being cut.
        if (stringBuilder.length() > 0) {
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        }
        Intent intent = new Intent(this, ReworkProductActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("childPosition", index);
        intent.putExtra("factoryId", factoryId);
        intent.putExtra("paId", paId);
        intent.putExtra("ids", stringBuilder.toString());
        startPageForResult(intent, requestProductCode);
    }

    /**
     * The child screen edits name, color, shelves and two value lists; both lists travel as JSON
     * arrays of AddCodeBean, with each entry's value carried in the bean's number field.
     */
    private void openReceiptInfo(int position, int index) {
        Intent intent = new Intent(this, ReworkReceiptInfoActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("childPosition", index);
        intent.putExtra("name", receiptList.get(position).getDetailList().get(index).getName());
        intent.putExtra("color", receiptList.get(position).getDetailList().get(index).getColor());
        List<AddCodeBean> codeBeans = new ArrayList<>();
        List<AddCodeBean> deliveryBeans = new ArrayList<>();
        // A detail with no values yet sends an empty list, so the child screen always receives a
        // parseable array.
        if (receiptList.get(position).getDetailList().get(index).getValueJson() != null) {
            for (int i = 0; i < receiptList.get(position).getDetailList().get(index).getValueJson().size(); i++) {
                AddCodeBean bean = new AddCodeBean();
                bean.setNumber(receiptList.get(position).getDetailList().get(index).getValueJson().get(i).getValue());
                bean.setPinNumber(receiptList.get(position).getDetailList().get(index).getValueJson().get(i).getPinNumber());
                bean.setTotal(receiptList.get(position).getDetailList().get(index).getValueJson().get(i).getTotal());
                codeBeans.add(bean);
            }
        }
        if (receiptList.get(position).getDetailList().get(index).getDeliveryJson() != null) {
            for (int i = 0; i < receiptList.get(position).getDetailList().get(index).getDeliveryJson().size(); i++) {
                AddCodeBean bean = new AddCodeBean();
                bean.setNumber(receiptList.get(position).getDetailList().get(index).getDeliveryJson().get(i).getValue());
                bean.setPinNumber(receiptList.get(position).getDetailList().get(index).getDeliveryJson().get(i).getPinNumber());
                bean.setTotal(receiptList.get(position).getDetailList().get(index).getDeliveryJson().get(i).getTotal());
                deliveryBeans.add(bean);
            }
        }
        intent.putExtra("shelves", receiptList.get(position).getDetailList().get(index).getShelves());
        intent.putExtra("name", receiptList.get(position).getDetailList().get(index).getName());
        intent.putExtra("color", receiptList.get(position).getDetailList().get(index).getColor());
        intent.putExtra("values", JsonUtils.toJson(codeBeans));
        intent.putExtra("delivery", JsonUtils.toJson(deliveryBeans));
        startPageForResult(intent, requestReceiptInfoCode);
    }

    /**
     * Costs need a product, a color and at least one delivery value on the detail; the first
     * missing one shows a toast and stops.
     */
    private void openReworkCost(int position, int index) {
        if (receiptList.get(position).getProductId() == 0) {
            showToast("请选择品名");
            return;
        }
        if (receiptList.get(position).getProductColorId() == 0) {
            showToast("请选择颜色");
            return;
        }
        if (receiptList.get(position).getDetailList().get(index).getDeliveryJson() == null || receiptList.get(position).getDetailList().get(index).getDeliveryJson().size() == 0) {
            showToast("请完善送货信息");
            return;
        }
        Intent intent = new Intent(this, ReworkCostActivity.class);
        // The whole detail is sent as JSON and the returned "entity" replaces it wholesale, so any
        // field the cost screen does not keep is lost.
        intent.putExtra("entity", JsonUtils.toJson(receiptList.get(position).getDetailList().get(index)));
        intent.putExtra("position", position);
        intent.putExtra("childPosition", index);
        intent.putExtra("unitName", receiptList.get(position).getUnitName());
        intent.putExtra("productName", receiptList.get(position).getProductName());
        intent.putExtra("productColor", receiptList.get(position).getProductColorName());
        startPageForResult(intent, requestCostCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestReceiptInfoCode && resultCode == RESULT_OK) {
            int position = data.getIntExtra("position", -1);
            int index = data.getIntExtra("childPosition", -1);
            // Indexes of -1 mean the child screen did not echo its position, and then the model is
            // left untouched.
            if (position != -1 && index != -1) {
                List<AddCodeBean> data1 = JsonUtils.parseList(data.getStringExtra("values"), AddCodeBean.class);
                List<AddCodeBean> data2 = JsonUtils.parseList(data.getStringExtra("delivery"), AddCodeBean.class);
                // Both lists are emptied or created before refilling, so the returned values
                // replace the previous ones instead of being appended.
                if (receiptList.get(position).getDetailList().get(index).getValueJson() == null) {
                    receiptList.get(position).getDetailList().get(index).setValueJson(new ArrayList<>());
                } else {
                    receiptList.get(position).getDetailList().get(index).getValueJson().clear();
                }
                if (receiptList.get(position).getDetailList().get(index).getDeliveryJson() == null) {
                    receiptList.get(position).getDetailList().get(index).setDeliveryJson(new ArrayList<>());
                } else {
                    receiptList.get(position).getDetailList().get(index).getDeliveryJson().clear();
                }
                // Maps each AddCodeBean back into a value entry, turning the bean's number into
                // the entry's value, the reverse of openReceiptInfo.
                for (AddCodeBean bean : data1) {
                    ReworkReceiptEntity.DetailListBean.ValueJsonBean item = new ReworkReceiptEntity.DetailListBean.ValueJsonBean();
                    item.setPinNumber(bean.getPinNumber());
                    item.setTotal(bean.getTotal());
                    item.setValue(bean.getNumber());
                    receiptList.get(position).getDetailList().get(index).getValueJson().add(item);
                }
                for (AddCodeBean bean : data2) {
                    ReworkReceiptEntity.DetailListBean.DeliveryJsonBean item = new ReworkReceiptEntity.DetailListBean.DeliveryJsonBean();
                    item.setPinNumber(bean.getPinNumber());
                    item.setTotal(bean.getTotal());
                    item.setValue(bean.getNumber());
                    receiptList.get(position).getDetailList().get(index).getDeliveryJson().add(item);
                }
                receiptList.get(position).getDetailList().get(index).setShelves(data.getStringExtra("shelves"));
                receiptList.get(position).getDetailList().get(index).setColor(data.getStringExtra("color"));
                receiptList.get(position).getDetailList().get(index).setName(data.getStringExtra("name"));
                receiptList.get(position).getDetailList().get(index).setInNumber(data.getStringExtra("inNumber"));
                // The in total comes back as an int and is stored as its decimal string,
                // defaulting to "0" when the extra is absent.
                receiptList.get(position).getDetailList().get(index).setInTotal(String.valueOf(data.getIntExtra("inTotal", 0)));
                receiptList.get(position).getDetailList().get(index).setDeliveryNumber(data.getStringExtra("deliveryNumber"));
            }
            receiptAdapter.notifyChildAdapter(position, index);
        }
        if (requestCode == requestProductCode && resultCode == RESULT_OK) {
            int position = data.getIntExtra("position", -1);
            int index = data.getIntExtra("childPosition", -1);
            if (position != -1 && index != -1) {
                // The chosen stock arrives as a JSON list of OutHouseEntity under "data".
                List<OutHouseEntity> houses = JsonUtils.parseList(data.getStringExtra("data"), OutHouseEntity.class);
                if (receiptList.get(position).getDetailList().get(index).getHouseJson() == null) {
                    receiptList.get(position).getDetailList().get(index).setHouseJson(new ArrayList<>());
                }
                // The current detail's own stock is cleared before the duplicate scan, so
                // reselecting the same stock for this detail is allowed while stock used by other
                // details is skipped.
                receiptList.get(position).getDetailList().get(index).getHouseJson().clear();
                // A stock entry is added only if its id matches no prhId in any row or detail.
                // Example: when detail A already holds prhId 5, choosing id 5 for detail B leaves
                // it out. The id string is parsed as a long, so a non-numeric id throws.
                for (OutHouseEntity outHouseEntity : houses) {
                    boolean isAdd = true;
                    for (int i = 0; i < receiptList.size(); i++) {
                        if (!isAdd) {
                            break;
                        }
                        for (int j = 0; j < receiptList.get(i).getDetailList().size(); j++) {
                            if (!isAdd) {
                                break;
                            }
                            if (receiptList.get(i).getDetailList().get(j).getHouseJson() != null) {
                                for (int k = 0; k < receiptList.get(i).getDetailList().get(j).getHouseJson().size(); k++) {
                                    if (Long.parseLong(outHouseEntity.getId()) == (receiptList.get(i).getDetailList().get(j).getHouseJson().get(k).getPrhId())) {
                                        isAdd = false;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (isAdd) {
                        ReworkReceiptEntity.DetailListBean.HouseJsonBean bean = new ReworkReceiptEntity.DetailListBean.HouseJsonBean();
                        bean.setNumber(outHouseEntity.getValue());
                        bean.setTotal(outHouseEntity.getTotal());
                        bean.setPrhId(Long.parseLong(outHouseEntity.getId()));
                        bean.setStockId(outHouseEntity.getStockId());
                        receiptList.get(position).getDetailList().get(index).getHouseJson().add(bean);
                    }
                }
                receiptAdapter.notifyChildAdapter(position, index);
            }
        }
        if (requestCode == requestCostCode && resultCode == RESULT_OK) {
            int position = data.getIntExtra("position", -1);
            int index = data.getIntExtra("childPosition", -1);
            if (position != -1 && index != -1) {
                // The cost screen returns the full edited detail, which replaces the one at that
                // index.
                receiptList.get(position).getDetailList().set(index, JsonUtils.parseObject(data.getStringExtra("entity"), ReworkReceiptEntity.DetailListBean.class));
            }
            receiptAdapter.notifyChildAdapter(position, index);
        }
        //相机返回
        if (requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The camera file is resolved from PhotoUtils.cameraUri, which the camera launch is
            // expected to have set.
            File output = new File(PhotoUtils.getPathFromUri(this, PhotoUtils.cameraUri));
            photoSourceDialog.dismiss();
            // Inserting at the tile's index pushes the tile to the end; when the list reaches six
            // the last entry, the tile, is removed. Example: four images plus the tile, add one
            // gives six, the tile is dropped, leaving five images and no add slot.
            imagePaths.add(pendingImageIndex, output.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imageAdapter.notifyDataSetChanged();
        }
        //相册返回
        if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            // The album result's content Uri is turned into a file path and placed the same way as
            // a camera photo, with the same five-image cap.
            File output = new File(PhotoUtils.getPathFromUri(this, data.getData()));
            photoSourceDialog.dismiss();
            imagePaths.add(pendingImageIndex, output.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches the saved receipt by approvalId, showing waiting on subscribe and hiding it on
     * completion or in onDetailError.
     */
    private void loadApprovalDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("approvalId", approvalId);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new ReworkApi().getReceiptApprovalDetail(requestParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onDetailSubscribe(disposable))
                .doOnComplete(this::hideProgress)
                .subscribe(response -> {
                    onApprovalDetailLoaded(response);
                }, error -> {
                    onDetailError(error);
                }));
    }

    private void onDetailError(Throwable error) throws Exception {
        hideProgress();
        showToast("获取信息失败");
    }

    private void onDetailSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Header ids from the loaded receipt replace paId, receiptId, factoryId, houseId and bankId,
     * so the later update request refers to the saved record.
     */
    private void onApprovalDetailLoaded(ApiResponse<ReworkReceiptApprovalDetailEntity> response) throws Exception {
        if (response.getCode() == 200) {
            paId=response.getData().getProductionReworkCollect().getPaId();
            receiptId=response.getData().getProductionReworkCollect().getId();
            tvFactory.setText(response.getData().getProductionReworkCollect().getFactoryName());
            factoryId = response.getData().getProductionReworkCollect().getFactoryId();
            etFactoryNo.setText(response.getData().getProductionReworkCollect().getFactoryNo());
            tvHouse.setText(response.getData().getProductionReworkCollect().getHouseName());
            houseId = response.getData().getProductionReworkCollect().getHouseId();
            tvTotalPrice.setText(response.getData().getProductionReworkCollect().getReceivableAmount());
            // Setting the trim and settle texts also fires their watchers, which run
            // refreshAmounts again with the new values.
            etTrimPrice.setText(response.getData().getProductionReworkCollect().getTrimPrice());
            etSettleNum.setText(response.getData().getProductionReworkCollect().getSettlePrice());
            tvPayType.setText(response.getData().getProductionReworkCollect().getBankName());
            bankId = response.getData().getProductionReworkCollect().getBankId();
            // Called after total, trim and settle are set so the amount due and arrears match the
            // loaded values.
            refreshAmounts();
            etRemark.setText(response.getData().getProductionReworkCollect().getRemark());
            // The saved image URLs are appended as http entries, so startSubmit counts them as
            // already uploaded and does not upload them again.
            imagePaths.addAll(Arrays.asList(response.getData().getProductionReworkCollect().getImgs().split(",")));
            imageAdapter.notifyDataSetChanged();
            // The saved payType decides the paid or received label, overriding the one
            // refreshAmounts chose from the sign: 0 shows paid, anything else received.
            if (response.getData().getProductionReworkCollect().getPayType() == 0) {
                //付款
                tvSettleName.setText("已付款");
            } else {
                //收款
                tvSettleName.setText("已收款");
            }
            // Each server item is copied field by field into a local row, and nested lists are
            // created only when the server sent them, so a missing list stays null.
            for (ReworkReceiptApprovalDetailEntity.ProductionReworkCollectItemsBean bean : response.getData().getProductionReworkCollectItems()) {
                ReworkReceiptEntity entity = new ReworkReceiptEntity();
                entity.setProductColorName(bean.getProductColorName());
                entity.setUnitName(bean.getUnitName());
                entity.setProductName(bean.getProductName());
                entity.setProductId(bean.getProductId());
                entity.setProductColorId(bean.getProductColorId());
                if (bean.getDetailList() != null) {
                    entity.setDetailList(new ArrayList<>());
                    for (ReworkReceiptApprovalDetailEntity.ProductionReworkCollectItemsBean.DetailListBean detailListBean : bean.getDetailList()) {
                        ReworkReceiptEntity.DetailListBean item = new ReworkReceiptEntity.DetailListBean();
                        item.setOtherAmount(detailListBean.getOtherAmount());
                        item.setProPrice(detailListBean.getProPrice());
                        item.setProAmount(detailListBean.getProAmount());
                        item.setDeliveryNumber(detailListBean.getDeliveryNumber());
                        item.setInTotal(detailListBean.getInTotal());
                        item.setInNumber(detailListBean.getInNumber());
                        item.setName(detailListBean.getName());
                        item.setColor(detailListBean.getColor());
                        item.setShelves(detailListBean.getShelves());
                        item.setOutNumber(detailListBean.getOutNumber());
                        item.setOutTotal(detailListBean.getOutTotal());
                        item.setSettleNumber(detailListBean.getSettleNumber());
                        item.setSettleUnit(detailListBean.getSettleUnit());
                        item.setSettleUnitId(detailListBean.getSettleUnitId());
                        item.setBatchNumber(detailListBean.getBatchNumber());
                        if (detailListBean.getDeliveryJson() != null) {
                            item.setDeliveryJson(new ArrayList<>());
                            for (ReworkReceiptApprovalDetailEntity.ProductionReworkCollectItemsBean.DetailListBean.DeliveryJsonBean deliveryJsonBean : detailListBean.getDeliveryJson()) {
                                ReworkReceiptEntity.DetailListBean.DeliveryJsonBean deliveryJson = new ReworkReceiptEntity.DetailListBean.DeliveryJsonBean();
                                deliveryJson.setPinNumber(deliveryJsonBean.getPinNumber());
                                deliveryJson.setTotal(deliveryJsonBean.getTotal());
                                deliveryJson.setValue(deliveryJsonBean.getValue());
                                item.getDeliveryJson().add(deliveryJson);
                            }
                        }
                        if (detailListBean.getHouseJson() != null) {
                            item.setHouseJson(new ArrayList<>());
                            for (ReworkReceiptApprovalDetailEntity.ProductionReworkCollectItemsBean.DetailListBean.HouseJsonBean houseJsonBean : detailListBean.getHouseJson()) {
                                ReworkReceiptEntity.DetailListBean.HouseJsonBean houseJson = new ReworkReceiptEntity.DetailListBean.HouseJsonBean();
                                houseJson.setNumber(houseJsonBean.getNumber());
                                houseJson.setPrhId(houseJsonBean.getPrhId());
                                houseJson.setStockId(houseJsonBean.getStockId());
                                houseJson.setTotal(houseJsonBean.getTotal());
                                item.getHouseJson().add(houseJson);
                            }
                        }
                        if (detailListBean.getValueJson() != null) {
                            item.setValueJson(new ArrayList<>());
                            for (ReworkReceiptApprovalDetailEntity.ProductionReworkCollectItemsBean.DetailListBean.ValueJsonBean valueJsonBean : detailListBean.getValueJson()) {
                                ReworkReceiptEntity.DetailListBean.ValueJsonBean valueJson = new ReworkReceiptEntity.DetailListBean.ValueJsonBean();
                                valueJson.setValue(valueJsonBean.getValue());
                                valueJson.setTotal(valueJsonBean.getTotal());
                                valueJson.setPinNumber(valueJsonBean.getPinNumber());
                                item.getValueJson().add(valueJson);
                            }
                        }
                        entity.getDetailList().add(item);
                    }
                }
                receiptList.add(entity);
                // The adapter is notified after each row is added, so the list grows as the loop
                // runs.
                receiptAdapter.notifyDataSetChanged();
            }
        } else {
            showToast(response.getMessage());
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast; row numbers in the
     * messages count from 1.
     */
    private boolean validateInput() {

        if(paId==0){
            showToast("该生产单错误");
            return false;
        }

        if (factoryId == 0) {
            showToast("请选择厂商");
            return false;
        }

        if (houseId == 0) {
            showToast("请选择入库仓");
            return false;
        }

        // A settle amount above zero needs a payment method; zero or an empty field does not.
        if (NumberUtils.toDouble(etSettleNum.getText().toString()) > 0) {
            //说明收付款有数字
            if (bankId == 0) {
                showToast("请选择收付款方式");
                return false;
            }
        }

        for (int i = 0; i < receiptList.size(); i++) {
            if (receiptList.get(i).getProductId() == 0) {
                showToast("请选择第" + (i + 1) + "条的品名");
                return false;
            }
            if (receiptList.get(i).getProductColorId() == 0) {
                showToast("请选择第" + (i + 1) + "条的颜色");
                return false;
            }
            // Every row needs at least one detail, because each detail carries the batch, values
            // and stock that are sent.
            if (receiptList.get(i).getDetailList() == null || receiptList.get(i).getDetailList().size() == 0) {
                showToast("请完善第" + (i + 1) + "条的批号信息");
                return false;
            }

            for (int j = 0; j < receiptList.get(i).getDetailList().size(); j++) {
                // Each detail needs at least one received value, and its stock list must exist,
                // though an empty stock list passes.
                if (receiptList.get(i).getDetailList().get(j).getValueJson() == null ||
                        receiptList.get(i).getDetailList().get(j).getValueJson().size() <= 0) {
                    showToast("请完善第" + (i + 1) + "条的收货信息");
                    return false;
                }
                if (receiptList.get(i).getDetailList().get(j).getHouseJson() == null) {
                    showToast("请选择第" + (i + 1) + "条的返修产品");
                    return false;
                }
                // Only when approving must each detail have its own fee and other amount, since
                // those feed the total through updatePrice.
                if (isApprovalMode) {
                    //审批模式
                    if (TextUtils.isEmpty(receiptList.get(i).getDetailList().get(j).getProAmount())) {
                        //本项费用
                        showToast("请完善第" + (i + 1) + "条的本项费用");
                        return false;
                    }
                    if (TextUtils.isEmpty(receiptList.get(i).getDetailList().get(j).getOtherAmount())) {
                        //其他金额
                        showToast("请完善第" + (i + 1) + "条的其他金额");
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * One handler covers back, warehouse, add row, payment method, confirm and factory taps.
     */
    @OnClick({R.id.iv_back, R.id.tv_house, R.id.iv_add_product, R.id.tv_pay_type, R.id.tv_comfirm, R.id.tv_factory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_house:
                //选择仓库
                fetchHouses();
                break;
            case R.id.iv_add_product:
                //点击添加
                receiptList.add(new ReworkReceiptEntity());
                receiptAdapter.notifyItemInserted(receiptList.size() - 1);
                receiptAdapter.notifyItemRangeChanged(receiptList.size() - 1, 1);
                break;
            case R.id.tv_pay_type:
                //请求付款方式
                fetchPayTypes();
                break;

            case R.id.tv_factory:
                //选择返修厂商
                ReworkFactoryPop factoryPop = new ReworkFactoryPop(ReworkReceiptActivity.this,paId);
                factoryPop.showAtGravity(mRootView, Gravity.END);
                factoryPop.setOnItemClickListener(entity -> onFactorySelected(entity));
                break;
            case R.id.tv_comfirm:
                // Submission starts only after validation passes; startSubmit then handles images
                // before any request is built.
                if (validateInput()) {
                    //点击确认之后 开始上传图片
                    startSubmit();
                }
                break;
        }
    }

    private void startSubmit() {
        List<String> uploadPaths = new ArrayList<>();
        uploadedUrls.clear();
        List<Integer> uploadIndexes = new ArrayList<>();

        for (int i = 0; i < imagePaths.size(); i++) {
            if (!imagePaths.get(i).equals("") && !imagePaths.get(i).matches("(http|https).*")) {
                //假如不是http开头 那么就是要上传的路径
                uploadPaths.add(imagePaths.get(i));
                uploadIndexes.add(i);
            }
            if (imagePaths.get(i).matches("(http|https).*")) {
                uploadedUrls.add(imagePaths.get(i));
            }
        }
        // The target count is URLs already held plus files to upload; uploadHandler proceeds once
        // uploadedUrls reaches it.
        int totalCount = uploadedUrls.size() + uploadPaths.size();
        // With nothing to upload the request goes out at once: approver selection for a new
        // receipt, the update for an approval.
        if (uploadPaths.size() == 0) {
            //假如没有新增的图片 那么就直接到创建审批单
            if (!isApprovalMode) {
                fetchApprovers();
            } else {
                submitApprovalRequest();
            }
        } else {
            // Compression runs on the io scheduler and the results come back on the main thread,
            // where each file is uploaded with the index of the path it came from.
            compositeDisposable.add(Flowable.just(uploadPaths)
                    .subscribeOn(Schedulers.io())
                    .map(paths -> {
                        return compressImages(uploadPaths, paths);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(subscription -> onCompressSubscribe(subscription))
                    .subscribe(files -> {
                        uploadCompressed(totalCount, files, uploadIndexes);
                    }, error -> {
                        onUploadError(error);
                    }));
        }
    }

    private void onCompressSubscribe(Subscription subscription) throws Exception {
        showWaiting();
    }

    /**
     * Pairs the i-th compressed file with the i-th queued index, so compressImages must return
     * files in the same order as its input.
     */
    private void uploadCompressed(int totalCount, List<File> files, List<Integer> indexes) throws Exception {
        for (int i = 0; i < files.size(); i++) {
            uploadImage(files.get(i), totalCount, indexes.get(i));
        }
    }

    /**
     * Runs on the io scheduler, so Luban's blocking get() compresses all queued paths off the main
     * thread.
     */
    private List<File> compressImages(List<String> imagePaths, List<String> emittedPaths) throws Exception {
        return Luban.with(this).load(imagePaths).get();
    }

    /**
     * Sends the file as a multipart "file" part with an octet-stream type; each image is a
     * separate request, and its result reaches onUploadResult with the shared target count.
     */
    private void uploadImage(File file, final int totalCount, final int index) {
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        compositeDisposable.add(new SystemRepository().uploadImage(requestParams, part).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onUploadResult(totalCount, index, response);
                }, error -> {
                    onUploadError(error);
                }));
    }

    /**
     * Shared by the compress and upload streams; a failure hides waiting and shows a toast, and
     * any uploads that already succeeded keep their URLs in imagePaths.
     */
    private void onUploadError(Throwable error) throws Exception {
        hideProgress();
        showToast("上传失败");
    }

    /**
     * A successful upload hands the URL to uploadHandler on the main thread. arg1 carries the
     * target count and arg2 the image's index in imagePaths.
     */
    private void onUploadResult(final int totalCount, final int index, ApiResponse<ImageUploadEntity> response) throws Exception {
        if (response.getCode() == 200) {
            //成功 返回url
            Message message = uploadHandler.obtainMessage();
            // The handler acts only on what == 2 and a non-null obj.
            message.what = 2;
            message.obj = response.getData().getPath();
            message.arg1 = totalCount;
            message.arg2 = index;
            uploadHandler.sendMessage(message);
        } else {
            //上传失败
            hideProgress();
            showToast(response.getMessage());
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                if (msg.obj != null) {
                    // URLs are added in arrival order, which for several uploads need not match
                    // their order in imagePaths.
                    uploadedUrls.add((String) msg.obj);
                    // The local path is replaced by its URL at the original index, so a later
                    // submit counts it as uploaded.
                    imagePaths.set(msg.arg2, (String) msg.obj);
                    // When the count reaches the target, the last upload triggers the next step.
                    // Example: target 2 with one URL already held, the first returned URL makes 2
                    // and submission goes on.
                    if (uploadedUrls.size() == msg.arg1) {
                        //假如最后的数量等于原来的数量 上图片全部上传完毕
                        if (!isApprovalMode) {
                            fetchApprovers();
                        } else {
                            submitApprovalRequest();
                        }
                    }
                }
            }
        }
    };

    /**
     * Builds the same fields as createReworkReceipt but sends them to updateRework together with
     * the receipt id, the approval id and status 1.
     */
    private void submitApprovalRequest() {
        HashMap<String, Object> params = new HashMap<>();
        //生产主键
        params.put("paId", paId);
        //厂商主键
        params.put("factoryId", factoryId);
        //厂商单号
        if (!TextUtils.isEmpty(etFactoryNo.getText().toString())) {
            params.put("factoryNo", etFactoryNo.getText().toString());
        }
        //仓库id
        params.put("houseId", houseId);
        //总金额
        params.put("receivableAmount", tvTotalPrice.getText().toString());
        //费用结算
        params.put("settlePrice", etSettleNum.getText().toString());
        //银行id
        if (bankId != 0) {
            params.put("bankId", bankId);
        }
        //剩余欠款
        params.put("arrearsPrice", tvArrearPrice.getText().toString());
        //多张图片
        if (uploadedUrls.size() > 0) {
            StringBuilder urlBuilder = new StringBuilder();
            for (int i = 0; i < uploadedUrls.size(); i++) {
                urlBuilder.append(uploadedUrls.get(i));
                urlBuilder.append(",");
            }
            if (urlBuilder.length() > 0) {
                urlBuilder.delete(urlBuilder.length() - 1, urlBuilder.length());
            }
            params.put("imgs", urlBuilder.toString());
        }
        //备注
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            params.put("remark", etRemark.getText().toString());
        }
        //收付方式
        if (NumberUtils.toDouble(tvShouldPayPrice.getText().toString()) >= 0) {
            params.put("payType", 0);
        } else {
            params.put("payType", 1);
        }
        //审批id
        params.put("approverId", approvalId);
        //调整款
        if (!TextUtils.isEmpty(etTrimPrice.getText().toString())) {
            params.put("trimPrice", etTrimPrice.getText().toString());
        }

        // Converts each row and detail into request beans, copying the value, stock and delivery
        // lists entry by entry, and sends the result as JSON under "proJson".
        List<RequestReworkReceiptEntity> bills = new ArrayList<>();
        for (int i = 0; i < receiptList.size(); i++) {
            RequestReworkReceiptEntity bill = new RequestReworkReceiptEntity();
            bill.setProductColorId(receiptList.get(i).getProductColorId());
            bill.setProductColorName(receiptList.get(i).getProductColorName());
            bill.setProductId(receiptList.get(i).getProductId());
            bill.setProductName(receiptList.get(i).getProductName());
            bill.setDetailList(new ArrayList<>());
            for (int j = 0; j < receiptList.get(i).getDetailList().size(); j++) {
                RequestReworkReceiptEntity.DetailListBean detailListBean = new RequestReworkReceiptEntity.DetailListBean();
                detailListBean.setBatchNumber(receiptList.get(i).getDetailList().get(j).getBatchNumber());
                detailListBean.setColor(receiptList.get(i).getDetailList().get(j).getColor());
                detailListBean.setDeliveryNumber(receiptList.get(i).getDetailList().get(j).getDeliveryNumber());
                // inNumber is filled from getInNumber here, as in createReworkReceipt.
                detailListBean.setInNumber(receiptList.get(i).getDetailList().get(j).getInNumber());
                detailListBean.setInTotal(receiptList.get(i).getDetailList().get(j).getInTotal());
                detailListBean.setName(receiptList.get(i).getDetailList().get(j).getName());
                detailListBean.setOtherAmount(receiptList.get(i).getDetailList().get(j).getOtherAmount());
                detailListBean.setOutNumber(receiptList.get(i).getDetailList().get(j).getOutNumber());
                detailListBean.setOutTotal(receiptList.get(i).getDetailList().get(j).getOutTotal());
                detailListBean.setProAmount(receiptList.get(i).getDetailList().get(j).getProAmount());
                detailListBean.setProPrice(receiptList.get(i).getDetailList().get(j).getProPrice());
                detailListBean.setSettleNumber(receiptList.get(i).getDetailList().get(j).getSettleNumber());
                detailListBean.setSettleUnit(receiptList.get(i).getDetailList().get(j).getSettleUnit());
                detailListBean.setSettleUnitId(receiptList.get(i).getDetailList().get(j).getSettleUnitId());
                detailListBean.setShelves(receiptList.get(i).getDetailList().get(j).getShelves());

                //扫码
                detailListBean.setValueJson(new ArrayList<>());
                detailListBean.setHouseJson(new ArrayList<>());
                detailListBean.setDeliveryJson(new ArrayList<>());
                // These loops call size() on the value, stock and delivery lists directly, so each
                // detail must have all three lists set by this point.
                for (int k = 0; k < receiptList.get(i).getDetailList().get(j).getValueJson().size(); k++) {
                    RequestReworkReceiptEntity.DetailListBean.ValueJsonBean bean = new RequestReworkReceiptEntity.DetailListBean.ValueJsonBean();
                    bean.setPinNumber(receiptList.get(i).getDetailList().get(j).getValueJson().get(k).getPinNumber());
                    bean.setTotal(receiptList.get(i).getDetailList().get(j).getValueJson().get(k).getTotal());
                    bean.setValue(receiptList.get(i).getDetailList().get(j).getValueJson().get(k).getValue());
                    detailListBean.getValueJson().add(bean);
                }
                //库存
                for (int k = 0; k < receiptList.get(i).getDetailList().get(j).getHouseJson().size(); k++) {
                    RequestReworkReceiptEntity.DetailListBean.HouseJsonBean bean = new RequestReworkReceiptEntity.DetailListBean.HouseJsonBean();
                    bean.setNumber(receiptList.get(i).getDetailList().get(j).getHouseJson().get(k).getNumber());
                    bean.setTotal(receiptList.get(i).getDetailList().get(j).getHouseJson().get(k).getTotal());
                    bean.setStockId(receiptList.get(i).getDetailList().get(j).getHouseJson().get(k).getStockId());
                    bean.setPrhId(receiptList.get(i).getDetailList().get(j).getHouseJson().get(k).getPrhId());
                    detailListBean.getHouseJson().add(bean);
                }
                //送货信息
                for (int k = 0; k < receiptList.get(i).getDetailList().get(j).getDeliveryJson().size(); k++) {
                    RequestReworkReceiptEntity.DetailListBean.DeliveryJsonBean bean = new RequestReworkReceiptEntity.DetailListBean.DeliveryJsonBean();
                    bean.setPinNumber(receiptList.get(i).getDetailList().get(j).getDeliveryJson().get(k).getPinNumber());
                    bean.setTotal(receiptList.get(i).getDetailList().get(j).getDeliveryJson().get(k).getTotal());
                    bean.setValue(receiptList.get(i).getDetailList().get(j).getDeliveryJson().get(k).getValue());
                    detailListBean.getDeliveryJson().add(bean);
                }
                bill.getDetailList().add(detailListBean);
            }
            bills.add((bill));
        }
        // The update also carries the receipt's own id, the approval id and status 1.
        params.put("proJson", JsonUtils.toJson(bills));
        params.put("id", receiptId);
        params.put("approvalId", approvalId);
        params.put("status", 1);

        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        // Progress is hidden on completion or by onApprovalError; success is handled in
        // onApprovalResult.
        compositeDisposable.add(new ReworkApi().updateRework(requestParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::hideProgress)
                .subscribe(response -> {
                    onApprovalResult(response);
                }, error -> {
                    onApprovalError(error);
                }));
    }

    // Recalculates the total from every detail's own and other amounts
    @Subscriber(tag = "update_price")
    public void updatePrice(String price) {
        String amount = "0";
        for (int i = 0; i < receiptList.size(); i++) {
            // Every row must already have a detailList here, since its size is read without a null
            // check.
            for (int j = 0; j < receiptList.get(i).getDetailList().size(); j++) {
                amount = NumberUtils.addPlain(amount,
                        NumberUtils.addPlain(receiptList.get(i).getDetailList().get(j).getProAmount(), receiptList.get(i).getDetailList().get(j).getOtherAmount()));
            }
        }
        tvTotalPrice.setText(amount);
        refreshAmounts();
    }

    private void onApprovalError(Throwable error) throws Exception {
        hideProgress();
        showToast("审批失败");
    }

    /**
     * On success, posts 1 under "update_approval" so any subscriber can refresh, then leaves
     * through exitWithConfirm; on failure it stays on screen with the server message.
     */
    private void onApprovalResult(ApiResponse<Object> response) throws Exception {
        if (response.getCode() == 200) {
            //请求成功
            showToast("审批成功");
            EventBus.getDefault().post(1, "update_approval");
            exitWithConfirm();
        } else {
            //请求失败
            showToast(response.getMessage());
        }
    }

    /**
     * Creates a new receipt with the approver chosen from the dialog. The request goes to
     * saveRework, and the resulting toasts report it as a new receipt.
     */
    private void createReworkReceipt(long approveId) {
        // Header params follow the same rules as submitApprovalRequest: optional text fields only
        // when non-empty, and bankId only when nonzero.
        HashMap<String, Object> params = new HashMap<>();
        //生产主键
        params.put("paId", paId);
        //厂商主键
        params.put("factoryId", factoryId);
        //厂商单号
        if (!TextUtils.isEmpty(etFactoryNo.getText().toString())) {
            params.put("factoryNo", etFactoryNo.getText().toString());
        }
        //仓库id
        params.put("houseId", houseId);
        //总金额
        params.put("receivableAmount", tvTotalPrice.getText().toString());
        //费用结算
        params.put("settlePrice", etSettleNum.getText().toString());
        //银行id
        if (bankId != 0) {
            params.put("bankId", bankId);
        }
        //剩余欠款
        params.put("arrearsPrice", tvArrearPrice.getText().toString());
        //多张图片
        if (uploadedUrls.size() > 0) {
            StringBuilder urlBuilder = new StringBuilder();
            for (int i = 0; i < uploadedUrls.size(); i++) {
                urlBuilder.append(uploadedUrls.get(i));
                urlBuilder.append(",");
            }
            if (urlBuilder.length() > 0) {
                urlBuilder.delete(urlBuilder.length() - 1, urlBuilder.length());
            }
            params.put("imgs", urlBuilder.toString());
        }
        //备注
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            params.put("remark", etRemark.getText().toString());
        }
        //收付方式
        if (NumberUtils.toDouble(tvShouldPayPrice.getText().toString()) >= 0) {
            params.put("payType", 0);
        } else {
            params.put("payType", 1);
        }
        //审批人id
        params.put("approverId", approveId);
        //调整款
        if (!TextUtils.isEmpty(etTrimPrice.getText().toString())) {
            params.put("trimPrice", etTrimPrice.getText().toString());
        }

        // Rows and details are converted exactly as in submitApprovalRequest, so both payloads
        // share one "proJson" shape.
        List<RequestReworkReceiptEntity> bills = new ArrayList<>();
        for (int i = 0; i < receiptList.size(); i++) {
            RequestReworkReceiptEntity bill = new RequestReworkReceiptEntity();
            bill.setProductColorId(receiptList.get(i).getProductColorId());
            bill.setProductColorName(receiptList.get(i).getProductColorName());
            bill.setProductId(receiptList.get(i).getProductId());
            bill.setProductName(receiptList.get(i).getProductName());
            bill.setDetailList(new ArrayList<>());
            for (int j = 0; j < receiptList.get(i).getDetailList().size(); j++) {
                RequestReworkReceiptEntity.DetailListBean detailListBean = new RequestReworkReceiptEntity.DetailListBean();
                detailListBean.setBatchNumber(receiptList.get(i).getDetailList().get(j).getBatchNumber());
                detailListBean.setColor(receiptList.get(i).getDetailList().get(j).getColor());
                detailListBean.setDeliveryNumber(receiptList.get(i).getDetailList().get(j).getDeliveryNumber());
                detailListBean.setInNumber(receiptList.get(i).getDetailList().get(j).getInNumber());
                detailListBean.setInTotal(receiptList.get(i).getDetailList().get(j).getInTotal());
                detailListBean.setName(receiptList.get(i).getDetailList().get(j).getName());
                detailListBean.setOtherAmount(receiptList.get(i).getDetailList().get(j).getOtherAmount());
                detailListBean.setOutNumber(receiptList.get(i).getDetailList().get(j).getOutNumber());
                detailListBean.setOutTotal(receiptList.get(i).getDetailList().get(j).getOutTotal());
                detailListBean.setProAmount(receiptList.get(i).getDetailList().get(j).getProAmount());
                detailListBean.setProPrice(receiptList.get(i).getDetailList().get(j).getProPrice());
                detailListBean.setSettleNumber(receiptList.get(i).getDetailList().get(j).getSettleNumber());
                detailListBean.setSettleUnit(receiptList.get(i).getDetailList().get(j).getSettleUnit());
                detailListBean.setSettleUnitId(receiptList.get(i).getDetailList().get(j).getSettleUnitId());
                detailListBean.setShelves(receiptList.get(i).getDetailList().get(j).getShelves());

                //扫码
                detailListBean.setValueJson(new ArrayList<>());
                detailListBean.setHouseJson(new ArrayList<>());
                detailListBean.setDeliveryJson(new ArrayList<>());
                for (int k = 0; k < receiptList.get(i).getDetailList().get(j).getValueJson().size(); k++) {
                    RequestReworkReceiptEntity.DetailListBean.ValueJsonBean bean = new RequestReworkReceiptEntity.DetailListBean.ValueJsonBean();
                    bean.setPinNumber(receiptList.get(i).getDetailList().get(j).getValueJson().get(k).getPinNumber());
                    bean.setTotal(receiptList.get(i).getDetailList().get(j).getValueJson().get(k).getTotal());
                    bean.setValue(receiptList.get(i).getDetailList().get(j).getValueJson().get(k).getValue());
                    detailListBean.getValueJson().add(bean);
                }
                //库存
                for (int k = 0; k < receiptList.get(i).getDetailList().get(j).getHouseJson().size(); k++) {
                    RequestReworkReceiptEntity.DetailListBean.HouseJsonBean bean = new RequestReworkReceiptEntity.DetailListBean.HouseJsonBean();
                    bean.setNumber(receiptList.get(i).getDetailList().get(j).getHouseJson().get(k).getNumber());
                    bean.setTotal(receiptList.get(i).getDetailList().get(j).getHouseJson().get(k).getTotal());
                    bean.setStockId(receiptList.get(i).getDetailList().get(j).getHouseJson().get(k).getStockId());
                    bean.setPrhId(receiptList.get(i).getDetailList().get(j).getHouseJson().get(k).getPrhId());
                    detailListBean.getHouseJson().add(bean);
                }
                //送货信息
                for (int k = 0; k < receiptList.get(i).getDetailList().get(j).getDeliveryJson().size(); k++) {
                    RequestReworkReceiptEntity.DetailListBean.DeliveryJsonBean bean = new RequestReworkReceiptEntity.DetailListBean.DeliveryJsonBean();
                    bean.setPinNumber(receiptList.get(i).getDetailList().get(j).getDeliveryJson().get(k).getPinNumber());
                    bean.setTotal(receiptList.get(i).getDetailList().get(j).getDeliveryJson().get(k).getTotal());
                    bean.setValue(receiptList.get(i).getDetailList().get(j).getDeliveryJson().get(k).getValue());
                    detailListBean.getDeliveryJson().add(bean);
                }
                bill.getDetailList().add(detailListBean);
            }
            bills.add((bill));
        }
        params.put("proJson", JsonUtils.toJson(bills));

        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        // Waiting is shown on subscribe and hidden on completion or in onCreateError.
        compositeDisposable.add(new ReworkApi().saveRework(requestParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onCreateSubscribe(disposable))
                .doOnComplete(this::hideProgress)
                .subscribe(response -> {
                    onCreateResult(response);
                }, error -> {
                    onCreateError(error);
                }));
    }

    private void onCreateError(Throwable error) throws Exception {
        hideProgress();
        showToast("新增返修收货单失败");
    }

    /**
     * A 200 response shows success and leaves the screen; any other code keeps the form as it is
     * so it can be submitted again.
     */
    private void onCreateResult(ApiResponse<Object> response) throws Exception {
        if (response.getCode() == 200) {
            showToast("新增返修收货单成功");
            exitWithConfirm();
        } else {
            showToast(response.getMessage());
        }
    }

    private void onCreateSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * A null selection shows a toast and sends nothing; otherwise the option value becomes the
     * approver id for the new receipt.
     */
    private void onApproverSelected(OptionItem item) {
        if (item == null) {
            showToast("请选择审批人");
            return;
        }
        createReworkReceipt(item.getValue());
    }

    /**
     * Stores the factory name for display and its id, which the product picker and validateInput
     * require.
     */
    private void onFactorySelected(ReworkFactoryEntity entity) {
        tvFactory.setText(entity.getFactoryName());
        factoryId = entity.getFactoryId();
    }
}
