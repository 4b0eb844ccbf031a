/*
 * Runs the processing-receipt screen in one of two modes, chosen by the "isApproval" extra. In the
 * create mode, it loads the processor's order detail into product rows. The user enters codes for
 * each row through child screens, the receipt is validated, and an approver is picked. Local
 * images are compressed and uploaded, then a new record is posted. In the approval mode, it loads
 * the purchase detail and its products into the same rows. On confirm, it uploads images, posts an
 * update, and on success posts a warehouse entry. documentaryList is shared with the row adapter,
 * imageUrls with the image grid, and EventBus tags drive the running totals.
 */
package com.project.buxiaosheng.View.activity.warehouse;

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
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AddCodeEntity;
import com.project.buxiaosheng.Entity.AddHouseListEntity;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.BuyDetailEntity;
import com.project.buxiaosheng.Entity.BuyProductDetailEntity;
import com.project.buxiaosheng.Entity.HandleDetailEntity;
import com.project.buxiaosheng.Entity.HouseListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.NewDocumentaryEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.adapter.ProcessingReceiptAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.api.bank.BankApi;
import com.project.buxiaosheng.api.house.HouseApiImpl;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.purchase.PurchaseApi;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.PhotoUtils;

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

public class ProcessingReceiptActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_count_num)
    TextView tvCountNum;
    @BindView(R.id.tv_pay)
    TextView etPay;
    @BindView(R.id.et_pay_real)
    EditText etPayReal;
    @BindView(R.id.tv_arears)
    TextView tvArears;
    @BindView(R.id.tv_receipt_type)
    TextView tvReceiptType;
    @BindView(R.id.tv_ware_house)
    TextView tvWareHouse;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.rv_imgs_top)
    RecyclerView rvImgsTop;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.ll_select_type)
    LinearLayout llSelectType;
    @BindView(R.id.ll_storage)
    LinearLayout llStorage;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.root_layout)
    View mRootView;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_prcess_num)
    EditText etProcessNum;
    @BindView(R.id.tv_process_name)
    TextView tvProcessName;
    @BindView(R.id.ll_view_expend)
    View llViewExpend;
    @BindView(R.id.tv_expend)
    TextView tvExpend;
    @BindView(R.id.iv_expend)
    ImageView ivExpend;
    @BindView(R.id.ll_expend)
    View llExpend;
    @BindView(R.id.et_trim_price)
    EditText etTrimPrice;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_imgs)
    View llImgs;

    /**
     * Row adapter built over documentaryList itself, so every change to that list must be made in
     * place and followed by a notify call.
     */
    private ProcessingReceiptAdapter receiptAdapter;
    /**
     * One entry per product row. Each row keeps a submitted itemList and a parallel editList that
     * must stay the same length and index-aligned.
     */
    private List<NewDocumentaryEntity> documentaryList = new ArrayList<>();
    /**
     * Set only by onBuyDetailLoaded in approval mode; submitInbound needs it for the order number
     * and gives up when it is still null.
     */
    private BuyDetailEntity buyDetail;
    private List<OptionItem> payTypeList = new ArrayList<>();
    /**
     * Selected payment account id; 0 means no account has been chosen.
     */
    private int bankId = 0;
    /**
     * Warehouse options for the storage picker, appended once by onHouseListLoaded.
     */
    private List<OptionItem> houseList = new ArrayList<>();
    private List<OptionItem> unitList = new ArrayList<>();
    /**
     * Selected warehouse id; 0 means none, and validateReceipt, requestApprovers and
     * submitModifiedReceipt all refuse to continue with 0.
     */
    private int houseId = 0;
    /**
     * Processor id, filled from the order detail in create mode or from the purchase detail in
     * approval mode, and sent on every submit.
     */
    private int factoryId = 0;
    /**
     * Order id from the "id" extra; sent as "buyId" or "buyOrderId" depending on the endpoint.
     */
    private long buyOrderId = 0;
    private int approvalId = 0;
    private boolean isApproval = false;
    /**
     * Purchaser id taken from the purchase detail; submitInbound stops with an error toast while
     * it is 0.
     */
    private long purchaserId = 0;
    private PhotoSourceDialog photoSourcePopup;
    private ImagesUploadAdapter uploadImagesAdapter;
    private ImagesUploadAdapter approvalImagesAdapter;
    /**
     * Slot in imageUrls where the next picked photo is inserted; it is the index of the tapped
     * empty placeholder tile.
     */
    private int pendingImageIndex = -1;
    /**
     * Mixed list of http(s) URLs, local file paths and at most one empty-string placeholder that
     * renders as the add tile. It is an ArrayList because it is passed whole to PhotoActivity.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * URLs that are already on the server, rebuilt on each submit attempt and then grown by
     * UploadResultHandler until it reaches the expected count.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Created during field initialisation on the main thread, so its no-argument Handler binds to
     * the main looper and handleMessage runs there.
     */
    private UploadResultHandler uploadHandler = new UploadResultHandler();
    private ShowImageAdapter showImageAdapter;
    /**
     * Read-only image URLs attached to the processor order, shown above the editable grid in
     * create mode.
     */
    private List<String> serverImageUrls = new ArrayList<>();
    private int approverId = 0;
    /**
     * Chooses which grid adapter to refresh after a photo is picked; it is set by the click
     * handler of the active mode.
     */
    private int photoTarget = 0; // 0:普通图片, 1:审批图片

    @Override
    protected int getLayoutId() {
        // Marks the screen as having unsaved changes from the start, before the layout id is
        // handed to the base class.
        hasUnsavedChanges = true;
        return R.layout.activity_new_warehousing_entry;
    }

    @Override
    protected void initData() {
        // Missing extras fall back to 0 or false, so a launch without "isApproval" opens the
        // create mode.
        buyOrderId = getIntent().getLongExtra("id", 0);
        approvalId = getIntent().getIntExtra("approvalId", 0);
        isApproval = getIntent().getBooleanExtra("isApproval", false);
        tvTitle.setText("加工收货");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setNestedScrollingEnabled(false);
        // The adapter gets the root view and the mode flag along with the shared row list.
        receiptAdapter = new ProcessingReceiptAdapter(R.layout.item_new_warehousing, documentaryList, mRootView, isApproval);
        receiptAdapter.bindToRecyclerView(rvList);

        rvImgs.addItemDecoration(new CustomerItemDecoration(this, 5.0f));
        rvImgsTop.addItemDecoration(new CustomerItemDecoration(this, 5.0f));

        showImageAdapter = new ShowImageAdapter(serverImageUrls);
        showImageAdapter.bindToRecyclerView(rvImgsTop);

        // Create mode: rows come from the processor detail, and one empty placeholder is added up
        // front so the grid shows an add tile.
        if (!isApproval) {
            loadHandleDetail();
            if (imageUrls.size() == 0){
                imageUrls.add("");
            }
            uploadImagesAdapter = new ImagesUploadAdapter(imageUrls);
            uploadImagesAdapter.bindToRecyclerView(rvImgs);
            uploadImagesAdapter.setOnItemClickListener(((adapter, view, position) -> onImageClick(adapter, view, position)));
        }else {
            llAttention.setVisibility(View.GONE);
            loadBuyDetail();
            rvImgsTop.setVisibility(View.GONE);
            approvalImagesAdapter = new ImagesUploadAdapter(imageUrls);
            approvalImagesAdapter.bindToRecyclerView(rvImgs);
            approvalImagesAdapter.setOnItemClickListener(((adapter, view, position) -> onApprovalImageClick(adapter, view, position)));
        }

        // These three lookups run in parallel with the detail request; each shows the waiting view
        // on subscribe and hides it on completion.
        loadPayList();
        loadHouseList();
        loadUnitList();
        // tv_pay is a TextView whose text is set in code, by update() and by the purchase detail;
        // the watcher keeps the arrears label in step with it.
        etPay.addTextChangedListener(new SimpleTextWatcher(2){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Recomputes arrears on each change.
                refreshArrears();
            }
        });
        etPayReal.addTextChangedListener(new SimpleTextWatcher(2){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                refreshArrears();
                // 实付金额不为空时，才可以选择付款方式；
                if (NumberUtils.toDouble(s.toString()) <= 0){
                    bankId = 0;
                    tvReceiptType.setText("");
                }
            }
        });

        // A trim amount change also feeds into the arrears, since refreshArrears adds it on top of
        // payable minus paid.
        etTrimPrice.addTextChangedListener(new SimpleTextWatcher(2){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                refreshArrears();
            }
        });

        // One photo-source dialog is shared by both image grids. Its selection is routed to
        // onPhotoSourceSelected.
        photoSourcePopup = new PhotoSourceDialog(this);
        photoSourcePopup.setListener(type -> onPhotoSourceSelected(type));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1){
            String res = data.getStringExtra("lists");
            List<AddCodeEntity> lists = JsonUtils.parseList(res, AddCodeEntity.class);
            int position = data.getIntExtra("index", -1);
            List<NewDocumentaryEntity.ItemListBean> itemList;
            List<NewDocumentaryEntity.ItemListBean> editList;
            // Request 1 appends codes to one row. When the index is -1, nothing is appended, but
            // the list is still refreshed.
            if (position != -1){
                if (documentaryList.get(position).getItemList() != null){
                    itemList = documentaryList.get(position).getItemList();
                    editList = documentaryList.get(position).getEditList();
                }else {
                    itemList = new ArrayList<>();
                    editList = new ArrayList<>();
                    documentaryList.get(position).setItemList(itemList);
                    documentaryList.get(position).setEditList(editList);
                }
                // Each code is added to both lists with a total of 1, keeping index j of editList
                // matched to index j of itemList. For example, a row with 2 entries and 3 returned
                // codes grows both lists to 5.
                for (int i = 0; i < lists.size(); i++) {
                    NewDocumentaryEntity.ItemListBean itemListBean = new NewDocumentaryEntity.ItemListBean();
                    NewDocumentaryEntity.ItemListBean editBean = new NewDocumentaryEntity.ItemListBean();
                    itemListBean.setTotal(1);
                    editBean.setTotal(1);
                    itemListBean.setValue(lists.get(i).getValue());
                    itemListBean.setPinNumber(lists.get(i).getPinNumber());
                    editBean.setValue(lists.get(i).getValue());
                    editBean.setPinNumber(lists.get(i).getPinNumber());
                    itemList.add(itemListBean);
                    editList.add(editBean);
                }
            }
            receiptAdapter.notifyDataSetChanged();
        }

        // Request 2 edits one existing entry, at "position" inside row "index", using only the
        // first returned code. Only editList changes here; itemList picks the value up at submit
        // time.
        if (requestCode == 2 && resultCode == 1){
            String res = data.getStringExtra("lists");
            List<AddCodeEntity> lists = JsonUtils.parseList(res, AddCodeEntity.class);
            if (lists.size() > 0){
                int numberPosition = data.getIntExtra("position", -1);
                int position = data.getIntExtra("index",-1);
                documentaryList.get(position).getEditList().get(numberPosition).setValue(lists.get(0).getValue());
                documentaryList.get(position).getEditList().get(numberPosition).setPinNumber(lists.get(0).getPinNumber());
                receiptAdapter.notifyDataSetChanged();
            }
        }

        // The new photo is inserted at the placeholder's index, pushing the placeholder one slot
        // right. With 4 images and the placeholder at index 4, the insert makes 6 entries, and
        // removing the last drops the placeholder so the grid stops offering an add tile at 5
        // images.
        if (requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == RESULT_OK){
            File imageFile = new File(PhotoUtils.getPathFromUri(this, PhotoUtils.cameraUri));
            photoSourcePopup.dismiss();
            imageUrls.add(pendingImageIndex, imageFile.getAbsolutePath());
            if (imageUrls.size() == 6){
                //如果是6张图片则删除最后一个
                imageUrls.remove(imageUrls.size() - 1);
            }
            // Only the adapter created for the current mode exists, and photoTarget was set by
            // that mode's click handler, so the matching adapter is refreshed.
            if (photoTarget == 0) {
                uploadImagesAdapter.notifyDataSetChanged();
            } else {
                approvalImagesAdapter.notifyDataSetChanged();
            }
        }
        // Same insert-and-cap handling as the camera path, with the path resolved from the album
        // result's content URI.
        if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == RESULT_OK){
            String photoPath = PhotoUtils.getPathFromUri(this, data.getData());
            File imageFile = new File(photoPath);
            photoSourcePopup.dismiss();
            imageUrls.add(pendingImageIndex, imageFile.getAbsolutePath());
            if (imageUrls.size() == 6){
                //如果是6张图片则删除最后一个
                imageUrls.remove(imageUrls.size() - 1);
            }
            if (photoTarget == 0) {
                uploadImagesAdapter.notifyDataSetChanged();
            } else {
                approvalImagesAdapter.notifyDataSetChanged();
            }
        }

    }

    @OnClick({R.id.iv_back, R.id.tv_comfirm, R.id.ll_select_type, R.id.ll_storage, R.id.ll_expend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            // Submitting is gated behind a confirmation dialog; only its confirm button starts
            // confirmSubmit.
            case R.id.tv_comfirm:
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setTitleText("确认填写信息是否正确？");
                confirmDialog.setConfirmListener(() -> {
                    confirmSubmit();
                });
                confirmDialog.setCancelListener(() -> {
                    confirmDialog.dismiss();
                });
                confirmDialog.show();
                break;
            // Toggles the extra-info section and swaps the label and arrow icon to match.
            case R.id.ll_expend:
                if (llViewExpend.getVisibility() == View.VISIBLE){
                    llViewExpend.setVisibility(View.GONE);
                    tvExpend.setText("扩展信息");
                    ivExpend.setImageResource(R.mipmap.down_arrow);
                }else {
                    llViewExpend.setVisibility(View.VISIBLE);
                    tvExpend.setText("隐藏信息");
                    ivExpend.setImageResource(R.mipmap.up_arrow);
                }
                break;
            // The payment picker lists payTypeList, which stays empty until onPayListLoaded has
            // filled it.
            case R.id.ll_select_type:
                if (TextUtils.isEmpty(etPayReal.getText().toString()) || NumberUtils.toDouble(etPayReal.getText().toString()) <= 0){
                    showToast("实付金额不为空或大于0才可选择付款方式");
                }
                OptionListDialog listDialog = new OptionListDialog(activityContext, payTypeList);
                listDialog.buildAndShow();
                listDialog.setOnOptionSelectedListener(item -> onPayTypeSelected(item));
                break;
            // The warehouse picker lists houseList; the picked value becomes houseId.
            case R.id.ll_storage:
                OptionListDialog wareDialog = new OptionListDialog(activityContext, houseList);
                wareDialog.buildAndShow();
                wareDialog.setOnOptionSelectedListener(item -> onWarehouseSelected(item));
                break;
        }
    }

    /**
     * Approval mode skips row validation and approver selection and goes straight to image upload
     * followed by the update. Create mode validates first, and the approver pick then starts the
     * upload.
     */
    private void confirmSubmit() {
        if (isApproval) {
            uploadImagesThenSubmit();
        } else {
            validateReceipt();
        }
    }

    /**
     * A null selection leaves both the label and houseId unchanged.
     */
    private void onWarehouseSelected(OptionItem item) {
        if (item != null) {
            tvWareHouse.setText(item.getText());
            houseId = item.getValue();
        }
    }

    /**
     * A null selection leaves both the label and bankId unchanged.
     */
    private void onPayTypeSelected(OptionItem item) {
        if (item != null) {
            tvReceiptType.setText(item.getText());
            bankId = item.getValue();
        }
    }

    /**
     加载单位列表
     */
    private void loadUnitList() {
        // The request carries only the common parameters added by RequestParamsBuilder.
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, new HashMap<>());
        compositeDisposable.add(new ProductApiImpl().listProductUnits(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> onUnitListSubscribe(disposable)).doOnComplete(this::hideProgress).subscribe(response -> onUnitListLoaded(response), throwable -> onUnitListError(throwable)));
    }
    private void onUnitListSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }
    /**
     * Each FilterItem in the response becomes an OptionItem of name and id; a non-200 code shows
     * the server message instead.
     */
    private void onUnitListLoaded(ApiResponse response) throws Exception {
        if (response.getCode() == 200) {
            for (int i = 0; i < ((List) response.getData()).size(); i++) {
                OptionItem typeItem = new OptionItem(((FilterItem) ((List) response.getData()).get(i)).getName(), ((FilterItem) ((List) response.getData()).get(i)).getId());
                unitList.add(typeItem);
            }
        } else {
            showToast(response.getMessage());
        }
    }
    /**
     * On a network or parse failure, the waiting view is hidden here, since doOnComplete does not
     * run on error.
     */
    private void onUnitListError(Throwable e) throws Exception {
        hideProgress();
        showToast("获取单位列表失败");
    }

    /**
     * Returns the live list, which stays empty until the unit response has arrived.
     */
    public List<OptionItem> getUnitList(){
        return unitList;
    }
    /**
     * 请求采购单产品列表
     */
    private void loadBuyProducts() {
        // Called only from onBuyDetailLoaded, so the products load after the purchase header has
        // been applied.
        HashMap<String, Object> params = new HashMap<>();
        params.put("buyOrderId", buyOrderId);
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new PurchaseApi().listBuyProducts(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> onBuyProductSubscribe(disposable)).doOnComplete(this::hideProgress).subscribe(response -> onBuyProductsLoaded(response), throwable -> onBuyProductError(throwable)));
    }
    private void onBuyProductSubscribe(Disposable disposable) throws Exception{
        showWaiting();
    }
    /**
     * Rebuilds documentaryList from the purchase products. Each row copies the server's itemList
     * and also gets a fresh editList holding only value and total. Edits in the adapter therefore
     * reach itemList only at submit time, and pin numbers are not carried into these edit beans.
     */
    private void onBuyProductsLoaded(ApiResponse response) throws Exception {
        if (response.getCode() == 200) {
            documentaryList.clear();
            for (int i = 0; i < ((List<BuyProductDetailEntity>)response.getData()).size(); i++) {
                NewDocumentaryEntity model = new NewDocumentaryEntity(((List<BuyProductDetailEntity>)response.getData()).get(i).getProductName(),
                        ((List<BuyProductDetailEntity>)response.getData()).get(i).getProductId(),
                        ((List<BuyProductDetailEntity>)response.getData()).get(i).getProductColorId(),
                        ((List<BuyProductDetailEntity>)response.getData()).get(i).getProductColorName(),
                        ((List<BuyProductDetailEntity>)response.getData()).get(i).getHouseUnitName(),
                        ((List<BuyProductDetailEntity>)response.getData()).get(i).getBuyNum(),
                        ((List<BuyProductDetailEntity>)response.getData()).get(i).getStorageType()
                );
                model.setBuyProductId(((List<BuyProductDetailEntity>)response.getData()).get(i).getBuyProductId());
                model.setItemList(((List<BuyProductDetailEntity>)response.getData()).get(i).getItemList());
                model.setReceivableAmount(((List<BuyProductDetailEntity>)response.getData()).get(i).getReceivableAmount());
                model.setSettlementNum(((List<BuyProductDetailEntity>)response.getData()).get(i).getSettlementNum());
                model.setBatchNumber(((List<BuyProductDetailEntity>)response.getData()).get(i).getBatchNumber());
                model.setShelves(((List<BuyProductDetailEntity>)response.getData()).get(i).getShelves());
                model.setColor(((List<BuyProductDetailEntity>)response.getData()).get(i).getColor());
                model.setHouseNum(((List<BuyProductDetailEntity>)response.getData()).get(i).getHouseNum());
                model.setBuyNum(((List<BuyProductDetailEntity>)response.getData()).get(i).getBuyNum());
                model.setName(((List<BuyProductDetailEntity>)response.getData()).get(i).getName());
                model.setPrice(((List<BuyProductDetailEntity>)response.getData()).get(i).getPrice());
                model.setUnitName(((List<BuyProductDetailEntity>)response.getData()).get(i).getHouseUnitName());
                model.setUnitId(((List<BuyProductDetailEntity>)response.getData()).get(i).getUnitId());
                model.setBuyOrderItemId(((List<BuyProductDetailEntity>)response.getData()).get(i).getBuyOrderItemId());
                model.setBottomList(((List<BuyProductDetailEntity>) response.getData()).get(i).getBottomList());
                List<NewDocumentaryEntity.ItemListBean> list = new ArrayList<>();
                // Assumes each product has a non-null itemList, because the loop reads its size
                // directly.
                for (int j = 0; j < model.getItemList().size(); j++) {
                    NewDocumentaryEntity.ItemListBean bean = new NewDocumentaryEntity.ItemListBean();
                    bean.setValue(model.getItemList().get(j).getValue());
                    bean.setTotal(model.getItemList().get(j).getTotal());
                    list.add(bean);
                }
                model.setEditList(list);
                documentaryList.add(model);
            }
            receiptAdapter.notifyDataSetChanged();
        } else {
            showToast(response.getMessage());
        }
    }
    private void onBuyProductError(Throwable e) throws Exception {
        hideProgress();
        showToast("获取列表失败");
    }

    /**
     请求加工方信息
     */
    private void loadHandleDetail() {
        // The processor-detail endpoint takes the order id under "buyId", unlike the purchase
        // endpoints, which use "buyOrderId".
        HashMap<String, Object> params = new HashMap<>();
        params.put("buyId", buyOrderId);

        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new PurchaseApi().getHandleDetail(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> onHandleDetailSubscribe(disposable)).doOnComplete(this::hideProgress).subscribe(response -> onHandleDetailLoaded(response), throwable -> onHandleDetailError(throwable)));
    }
    private void onHandleDetailSubscribe(Disposable disposable) throws Exception{
        showWaiting();
    }
    /**
     * Fills the processor header and builds one row per colour entry. Every row shares the product
     * id, name, unit and storage type, and takes its colour, number and bottom list from its own
     * entry. Rows start without an itemList, so validateReceipt demands codes for each one.
     */
    private void onHandleDetailLoaded(ApiResponse response) throws Exception {
        if (response.getCode() == 200) {
            tvAddress.setText(((HandleDetailEntity) response.getData()).getAddress());
            tvContact.setText(((HandleDetailEntity) response.getData()).getContactName());
            tvPhone.setText(((HandleDetailEntity) response.getData()).getMobile());
            tvProcessName.setText(((HandleDetailEntity) response.getData()).getFactoryName());
            factoryId = ((HandleDetailEntity) response.getData()).getFactoryId();
            // An empty remark is shown as a placeholder text rather than left blank.
            tvAttention.setText(TextUtils.isEmpty(((HandleDetailEntity) response.getData()).getRemark()) ? "无" : ((HandleDetailEntity) response.getData()).getRemark());
            if (!TextUtils.isEmpty(((HandleDetailEntity) response.getData()).getImgs())){
                // The comma-separated image string becomes the read-only top gallery; the row is
                // hidden when the server sends no images.
                String[] files = ((HandleDetailEntity) response.getData()).getImgs().split(",");
                serverImageUrls.addAll(Arrays.asList(files));
                if (serverImageUrls.size() != 0){
                    showImageAdapter.notifyDataSetChanged();
                }else {
                    rvImgsTop.setVisibility(View.GONE);
                }
            }else {
                rvImgsTop.setVisibility(View.GONE);
            }
            // Rows are appended without clearing first, which relies on this request running once
            // per screen.
            if (((HandleDetailEntity) response.getData()).getItemList() != null){
                for (int i = 0; i < ((HandleDetailEntity) response.getData()).getItemList().size(); i++) {
                    NewDocumentaryEntity model = new NewDocumentaryEntity(((HandleDetailEntity) response.getData()).getProductName(),
                            ((HandleDetailEntity) response.getData()).getProductId(),
                            ((HandleDetailEntity) response.getData()).getItemList().get(i).getProductColorId(),
                            ((HandleDetailEntity) response.getData()).getItemList().get(i).getProductColorName(),
                            ((HandleDetailEntity) response.getData()).getUnitName(),
                            ((HandleDetailEntity) response.getData()).getItemList().get(i).getNumber(),
                            ((HandleDetailEntity) response.getData()).getStorageType()
                    );
                    model.setBuyProductId(((HandleDetailEntity) response.getData()).getBuyProductId());
                    model.setBottomList(((HandleDetailEntity) response.getData()).getItemList().get(i).getBottomList());
                    documentaryList.add(model);
                }
                receiptAdapter.notifyDataSetChanged();
            }
        } else {
            showToast(response.getMessage());
        }
    }
    private void onHandleDetailError(Throwable e) throws Exception {
        hideProgress();
        showToast("获取数据失败");
    }


    /**
     请求采购单数据
     */
    private void loadBuyDetail(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("buyOrderId", buyOrderId);

        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new PurchaseApi().getBuyDetail(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> onBuyDetailSubscribe(disposable)).doOnComplete(this::hideProgress).subscribe(response -> onBuyDetailLoaded(response), throwable -> onBuyDetailError(throwable)));
    }
    private void onBuyDetailSubscribe(Disposable disposable) throws Exception{
        showWaiting();
    }
    /**
     * Applies the purchase detail to the form. Setting the payable, paid and trim texts fires
     * their watchers synchronously, so the arrears label is recomputed by the trim setText after
     * the server arrears value is written. bankId is assigned after the paid text is set, so the
     * watcher's reset to 0 for a zero payment cannot wipe the server's account.
     */
    private void onBuyDetailLoaded(ApiResponse response) throws Exception {
        if (response.getCode() == 200){
            buyDetail = ((BuyDetailEntity) response.getData());
            etPay.setText(((BuyDetailEntity) response.getData()).getCopewithPrice());
            etPayReal.setText(((BuyDetailEntity) response.getData()).getRealpayPrice());
            tvArears.setText(((BuyDetailEntity) response.getData()).getArrearsPrice());
            tvReceiptType.setText(((BuyDetailEntity) response.getData()).getBankName());
            etRemark.setText(((BuyDetailEntity) response.getData()).getRemark());
            tvWareHouse.setText(((BuyDetailEntity) response.getData()).getHouseName());
            etProcessNum.setText(((BuyDetailEntity) response.getData()).getFactoryNo());
            tvProcessName.setText(((BuyDetailEntity) response.getData()).getFactoryName());
            tvContact.setText(((BuyDetailEntity) response.getData()).getContactName());
            tvPhone.setText(((BuyDetailEntity) response.getData()).getTel());
            tvAddress.setText(((BuyDetailEntity) response.getData()).getAddress());
            factoryId = ((BuyDetailEntity) response.getData()).getFactoryId();
            bankId = ((BuyDetailEntity) response.getData()).getBankId();
            houseId = ((BuyDetailEntity) response.getData()).getHouseId();
            purchaserId = ((BuyDetailEntity) response.getData()).getPurchaserId();
            etTrimPrice.setText(((BuyDetailEntity) response.getData()).getTrimPrice());
            // Server image URLs go into imageUrls, which is still empty in approval mode at this
            // point, so they take the first slots.
            if (!TextUtils.isEmpty(((BuyDetailEntity) response.getData()).getImgs())){
                String[] files = ((BuyDetailEntity) response.getData()).getImgs().split(",");
                imageUrls.addAll(Arrays.asList(files));
                approvalImagesAdapter.notifyDataSetChanged();
            }
            // The add tile is offered only while fewer than 5 images are present, matching the
            // 5-image cap used after picking photos.
            if (imageUrls.size() < 5){
                imageUrls.add("");
            }
            if (imageUrls.size() > 0){
                llImgs.setVisibility(View.VISIBLE);
            }else {
                llImgs.setVisibility(View.GONE);
            }
            // Products are requested only after a successful header response.
            loadBuyProducts();
        }else {
            showToast(response.getMessage());
        }
    }
    private void onBuyDetailError(Throwable e) throws Exception {
        hideProgress();
        showToast("获取详情失败");
    }

    /**
     加载付款方式列表
     */
    private void loadPayList(){
        // Payment accounts use only the common parameters; each PayListEntity becomes a name/id
        // option.
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, new HashMap<>());
        compositeDisposable.add(new BankApi().getPayList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> onPayListSubscribe(disposable)).doOnComplete(this::hideProgress).subscribe(response -> onPayListLoaded(response), throwable -> onPayListError(throwable)));
    }
    private void onPayListSubscribe(Disposable disposable) throws Exception{
        showWaiting();
    }
    private void onPayListLoaded(ApiResponse response) throws Exception {
        if (response.getCode() == 200) {
            for (int i = 0; i < ((List) response.getData()).size(); i++) {
                OptionItem typeItem = new OptionItem(((PayListEntity) ((List) response.getData()).get(i)).getName(), ((PayListEntity) ((List) response.getData()).get(i)).getId());
                payTypeList.add(typeItem);
            }
        } else {
            showToast(response.getMessage());
        }
    }
    private void onPayListError(Throwable e) throws Exception {
        hideProgress();
        showToast("获取收款列表失败");
    }


    /**
     加载仓库列表
     */
    private void loadHouseList(){
        // The warehouse list is requested with type 0.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 0);
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new HouseApiImpl().getHouseListByFilter(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> onHouseListSubscribe(disposable)).doOnComplete(this::hideProgress).subscribe(response -> onHouseListLoaded(response), throwable -> onHouseListError(throwable)));
    }
    private void onHouseListSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }
    private void onHouseListLoaded(ApiResponse response) throws Exception {
        if (response.getCode() == 200) {
            for (int i = 0; i < ((List) response.getData()).size(); i++) {
                OptionItem typeItem = new OptionItem(((HouseListEntity) ((List) response.getData()).get(i)).getName(), ((HouseListEntity) ((List) response.getData()).get(i)).getId());
                houseList.add(typeItem);
            }
        } else {
            showToast(response.getMessage());
        }
    }
    private void onHouseListError(Throwable e) throws Exception {
        hideProgress();
        showToast("获取仓库列表失败");
    }

    /**
     计算欠款金额
     */
    private void refreshArrears() {
        String amount = NumberUtils.subtractPlain(etPay.getText().toString(), etPayReal.getText().toString());
        String trimAmount = NumberUtils.addPlain(amount, etTrimPrice.getText().toString());
        tvArears.setText(trimAmount);
    }

    /**
     * Runs when a string event with this tag is posted on the default EventBus. It sums the values
     * of every row's submitted itemList, not editList, and skips rows with no list yet.
     */
    @Subscriber(tag = "update_documentary_num")
    private void updateNum(String update) {
        String allNum = "0";
        for (int i = 0; i < documentaryList.size(); i++) {
            if (documentaryList.get(i).getItemList() != null){
                for (int j = 0; j < documentaryList.get(i).getItemList().size(); j++) {
                    allNum = NumberUtils.addPlain(allNum, documentaryList.get(i).getItemList().get(j).getValue());
                }
            }
        }
        tvTotalNum.setText(String.valueOf("总数量：" + allNum));
    }

    /**
     * Counts entries by adding each entry's integer total. With the total of 1 set per code in
     * onActivityResult, this equals the number of codes entered.
     */
    @Subscriber(tag = "update_documentary_total")
    private void updateTotal(String update) {
        int allCount = 0;
        for (int i = 0; i < documentaryList.size(); i++) {
            if (documentaryList.get(i).getItemList() != null){
                for (int j = 0; j < documentaryList.get(i).getItemList().size(); j++) {
                    allCount +=documentaryList.get(i).getItemList().get(j).getTotal();
                }
            }
        }
        tvCountNum.setText(String.valueOf("总条数：" + allCount));
    }

    /**
     * Sets the payable amount to the sum of every row's receivable amount, starting from "0". The
     * setText fires the payable watcher, and refreshArrears runs once more explicitly.
     */
    @Subscriber(tag = "update_total")
    private void update(String tag) {
        String price = "0";
        for (int i = 0; i < documentaryList.size(); i++) {
            price = NumberUtils.addPlain(price, documentaryList.get(i).getReceivableAmount());
        }
        etPay.setText(price);
        refreshArrears();
    }

    /**
     验证收货信息
     */
    private void validateReceipt(){
        for (int i = 0; i < documentaryList.size(); i++) {
            if (documentaryList.get(i).getItemList() == null){
                showToast("请输入第" + (i + 1) + "个产品细码信息");
                return;
            }
            if (documentaryList.get(i).getItemList().size() == 0){
                showToast("请输入第" + (i + 1) + "个产品细码信息");
                return;
            }
            if (documentaryList.get(i).getUnitId() == 0){
                showToast("请选择第" + (i + 1) + "个产品结算单位");
                return;
            }
        }
        if (!TextUtils.isEmpty(etPayReal.getText().toString()) && NumberUtils.toDouble(etPayReal.getText().toString())  > 0){
            if (bankId == 0){
                showToast("请选择付款方式");
                return;
            }
        }
        if (houseId == 0){
            showToast("请选择入库仓");
            return;
        }
        requestApprovers();
    }

    /**
     * 从服务器获取审批人列表
     */
    private void requestApprovers() {
        // Repeats the warehouse check, so this request cannot start with houseId 0.
        if (houseId == 0) {
            showToast("请选择入库仓");
            return;
        }
        Map<String, Object> baseParams = RequestParamsBuilder.getInstance().buildParams(this, new HashMap<>());
        compositeDisposable.add(new ApproverApi()
                .getApproverList(baseParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onApproverSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(this::onApproverLoaded, this::onApproverError));
    }

    private void onApproverSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Builds the approver choices from member name and id and shows them in a list dialog. Its
     * cancel button is hidden, and tapping outside dismisses it. Only a selection continues the
     * submit.
     */
    private void onApproverLoaded(ApiResponse response) throws Exception {
        if (response.getCode() == 200) {
            List<OptionItem> approvers = new ArrayList<>();
            for (int i = 0; i < ((List) response.getData()).size(); i++) {
                approvers.add(new OptionItem(((ApproverListEntity) ((List) response.getData()).get(i)).getMemberName(), ((ApproverListEntity) ((List) response.getData()).get(i)).getId()));
            }
            OptionListDialog dialog = new OptionListDialog(activityContext, approvers);
            dialog.setCancelText("选择审批人");
            dialog.setCancelVisible(false);
            dialog.buildAndShow();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnOptionSelectedListener(item -> onApproverSelected(item));
        } else {
            showToast(response.getMessage());
        }
    }

    private void onApproverError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("获取审批人失败");
    }

    /**
     * Stores the chosen approver for submitNewPurchase and then starts the image upload.
     */
    private void onApproverSelected(OptionItem item) {
        if (item != null){
            approverId = item.getValue();
            uploadImagesThenSubmit();
        }else {
            showToast("请选择一个审批人");
        }
    }

    /**
     * Posts the new receipt. Empty payable and trim amounts are sent as 0, and the processor
     * number and remark are sent only when filled in.
     */
    private void submitNewPurchase(int approverId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("approverId", approverId);
        params.put("buyId", buyOrderId);
        params.put("copewithPrice", TextUtils.isEmpty(etPay.getText().toString()) ? 0 : etPay.getText().toString());
        params.put("trimPrice", TextUtils.isEmpty(etTrimPrice.getText().toString()) ? 0 : etTrimPrice.getText().toString());
        params.put("factoryId", factoryId);
        if (!isTextEmpty(etProcessNum)) {
            params.put("factoryNo", etProcessNum.getText().toString());
        }
        params.put("houseId",houseId);
        if (!isTextEmpty(etRemark)){
            params.put("remark", etRemark.getText().toString());
        }
        // Joins the uploaded URLs with commas, for example "a" and "b" become "a,b". The "imgs"
        // key is left out when there are none.
        StringBuilder imgsUrl = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            imgsUrl.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() -1){
                imgsUrl.append(",");
            }
        }
        if (!TextUtils.isEmpty(imgsUrl.toString())) params.put("imgs", imgsUrl.toString());
        boolean isItem = false;
        List<NewDocumentaryEntity> temporaryList = new ArrayList<>();
        for (int i = 0; i < documentaryList.size(); i++) {
            // For storage type 1 rows, edits are copied from editList onto itemList index by
            // index. This relies on both lists being the same length, as onActivityResult and
            // onBuyProductsLoaded keep them.
            if (documentaryList.get(i).getStorageType() == 1 && documentaryList.get(i).getEditList() != null && documentaryList.get(i).getEditList().size() > 0){
                for (int j = 0; j < documentaryList.get(i).getItemList().size(); j++) {
                    documentaryList.get(i).getItemList().get(j).setTotal(documentaryList.get(i).getEditList().get(j).getTotal());
                    documentaryList.get(i).getItemList().get(j).setValue(documentaryList.get(i).getEditList().get(j).getValue());
                }
            }
            // Only rows holding at least one entry are sent, and the submit stops when no row
            // qualifies.
            if(documentaryList.get(i).getItemList() != null && documentaryList.get(i).getItemList().size() > 0){
                temporaryList.add(documentaryList.get(i));
                isItem = true;
            }
        }
        if (!isItem){
            showToast("请至少加工一个产品");
            return;
        }

        params.put("productItems", JsonUtils.toJson(temporaryList));

        // An empty paid amount or exactly "0" is sent as 0 without an account. Any other text,
        // including "0.00", needs a chosen account before the request goes out.
        if (isTextEmpty(etPayReal)){
            params.put("realpayPrice", 0);
        }else {
            if (etPayReal.getText().toString().equals("0")){
                params.put("realpayPrice", 0);
            }else {
                if (bankId == 0 && !etPayReal.getText().toString().equals("0")){
                    showToast("请选择付款账户");
                    return;
                }
                params.put("bankId", bankId);
                params.put("realpayPrice", etPayReal.getText().toString());
            }
        }
        // Sent with purchaseType 1 in the request.
        params.put("purchaseType",1);
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new PurchaseApi().addCollect(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> onNewPurchaseSubscribe(disposable)).doOnComplete(this::hideProgress).subscribe(response -> onNewPurchaseSuccess(response), throwable -> onNewPurchaseError(throwable)));
    }

    private void onNewPurchaseSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * A successful create sets result code 2 for the caller and closes the screen.
     */
    private void onNewPurchaseSuccess(ApiResponse response) throws Exception{
        if (response.getCode() == 200) {
            showToast("新增成功");
            setResult(2);
            finish();
        }else {
            showToast(response.getMessage());
        }
    }

    private void onNewPurchaseError(Throwable e) throws Exception {
        hideProgress();
        showToast("新增采购单失败");
    }

    /**
     提交修改后的收货单
     */
    private void submitModifiedReceipt() {
        if (houseId == 0){
            showToast("请选择入库仓");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        if (isTextEmpty(etPayReal)){
            params.put("realpayPrice", 0);
        }else {
            if (NumberUtils.toDouble(etPayReal.getText().toString()) <= 0) {
                params.put("realpayPrice", 0);
            }else {
                params.put("realpayPrice", etPayReal.getText().toString());
                if (bankId == 0){
                    showToast("请选择付款方式");
                    return;
                }
                params.put("bankId", bankId);
            }
        }
        // Empty arrears, trim and payable texts are sent as 0; otherwise their current texts go
        // through unchanged.
        params.put("arrearsPrice", TextUtils.isEmpty(tvArears.getText().toString()) ? 0 : tvArears.getText().toString());
        params.put("trimPrice", TextUtils.isEmpty(etTrimPrice.getText().toString()) ? 0 : etTrimPrice.getText().toString());
        params.put("buyOrderId", buyOrderId);
        params.put("copewithPrice", TextUtils.isEmpty(etPay.getText().toString()) ? 0 : etPay.getText().toString());
        if (!isTextEmpty(etProcessNum)){
            params.put("factoryNo", etProcessNum.getText().toString());
        }
        params.put("houseId",houseId);
        if (!isTextEmpty(etRemark)){
            params.put("remark", etRemark.getText().toString());
        }

        StringBuilder imgsUrl = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            imgsUrl.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() -1){
                imgsUrl.append(",");
            }
        }
        if (!TextUtils.isEmpty(imgsUrl.toString())) params.put("imgs", imgsUrl.toString());
        for (int i = 0; i < documentaryList.size(); i++) {
            if (documentaryList.get(i).getUnitId() == 0 || documentaryList.get(i).getUnitId() == -1){
                showToast("请选择结算单位");
                return;
            }
            // Applies the same editList-to-itemList copy as the create path before the rows are
            // serialised.
            if (documentaryList.get(i).getStorageType() == 1 && documentaryList.get(i).getEditList() != null && documentaryList.get(i).getEditList().size() > 0){
                for (int j = 0; j < documentaryList.get(i).getItemList().size(); j++) {
                    documentaryList.get(i).getItemList().get(j).setTotal(documentaryList.get(i).getEditList().get(j).getTotal());
                    documentaryList.get(i).getItemList().get(j).setValue(documentaryList.get(i).getEditList().get(j).getValue());
                }
            }
        }
        params.put("productItems", JsonUtils.toJson(documentaryList));
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new PurchaseApi().updateCollect(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> onSubmitSubscribe(disposable)).doOnComplete(this::hideProgress).subscribe(response -> onEditSuccess(response), throwable -> onEditError(throwable)));
    }
    private void onSubmitSubscribe(Disposable disposable) throws Exception{
        showWaiting();
    }
    /**
     * Entering the goods into the warehouse happens only after the update succeeds.
     */
    private void onEditSuccess(ApiResponse response) throws Exception {
        if (response.getCode() == 200) {
            showToast("修改成功");
            submitInbound();
        }else {
            showToast(response.getMessage());
        }
    }
    private void onEditError(Throwable e) throws Exception {
        hideProgress();
        showToast("修改采购单失败");
    }

    /**
     审批入库
     */
    private void submitInbound(){
        if (buyDetail == null){
            hideProgress();
            showToast("审批入库失败");
            finish();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("arrearsPrice", tvArears.getText().toString());
        // Any non-empty paid text is sent together with the current bankId. An empty one is sent
        // as 0 with no account.
        if (!isTextEmpty(etPayReal)){
            params.put("realpayPrice", etPayReal.getText().toString());
            params.put("bankId", bankId);
        }else {
            params.put("realpayPrice", 0);
        }
        if (!isTextEmpty(etRemark)){
            params.put("remark", etRemark.getText().toString());
        }
        if (purchaserId == 0){
            showToast("加工人id有误");
            hideProgress();
            return;
        }
        params.put("purchaserId", purchaserId);
        params.put("buyOrderId", buyOrderId);
        params.put("houseId",houseId);
        params.put("factoryId", factoryId);
        params.put("orderNo", buyDetail.getOrderNo());
        params.put("approvalId",approvalId);
        // The storage type for the whole entry is read from the first row.
        params.put("storageType", documentaryList.get(0).getStorageType());
        // Flattens the rows into one entity per code entry, copying row-level batch, colour,
        // product, shelf and order-item fields onto each. Two rows with 3 and 2 entries give 5
        // entities.
        List<AddHouseListEntity> list = new ArrayList<>();
        for (int i = 0; i < documentaryList.size(); i++) {
            for (int j = 0; j < documentaryList.get(i).getItemList().size(); j++) {
                AddHouseListEntity entity = new AddHouseListEntity();
                entity.setBatchNumber(documentaryList.get(i).getBatchNumber());
                entity.setProductColorId(documentaryList.get(i).getProductColorId());
                entity.setProductId(documentaryList.get(i).getProductId());
                entity.setShelves(documentaryList.get(i).getShelves());
                entity.setBuyOrderItemIds(documentaryList.get(i).getBuyOrderItemId());
                entity.setValue(documentaryList.get(i).getItemList().get(j).getValue());
                entity.setTotal(documentaryList.get(i).getItemList().get(j).getTotal());
                entity.setStorageType(documentaryList.get(i).getStorageType());
                list.add(entity);
            }
        }
        params.put("productItems", JsonUtils.toJson(list));
        params.put("businessId",UserManager.getInstance().getBusinessId(this));
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new PurchaseApi().addHouse(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(this::hideProgress).subscribe(response -> onInboundSuccess(response), throwable -> onInboundError(throwable)));
    }
    private void onInboundSuccess(ApiResponse response) throws Exception {
        if (response.getCode() == 200){
            showToast("入库成功");
            // Posts an empty string with the "update_approval" tag so subscribers can refresh,
            // then closes without setting a result.
            EventBus.getDefault().post("", "update_approval");
            finish();
        }else {
            showToast(response.getMessage());
        }
    }
    private void onInboundError(Throwable e) throws Exception {
        hideProgress();
        showToast("入库失败");
    }

    private void uploadImagesThenSubmit() {
        List<String> imageFiles = new ArrayList<>();
        uploadedUrls.clear();
        for (int i = 0; i < imageUrls.size(); i++) {
            if (!imageUrls.get(i).equals("")) {
                if (!imageUrls.get(i).matches("(http|https).*")) {
                    imageFiles.add(imageUrls.get(i));
                }
            }
            if (imageUrls.get(i).matches("(http|https).*")) {
                uploadedUrls.add(imageUrls.get(i));
            }
        }
        int maxCount = uploadedUrls.size() + imageFiles.size();
        // With nothing to upload, the mode's submit runs immediately.
        if (imageFiles.size() == 0) {
            if (!isApproval) {
                submitNewPurchase(approverId);
            } else {
                submitModifiedReceipt();
            }
        } else {
            // Compression runs on an io thread. The result list is delivered on the main thread,
            // where each file's upload is started.
            compositeDisposable.add(Flowable.just(imageFiles)
                    .subscribeOn(Schedulers.io())
                    .map((files) -> compressImages(imageFiles, files))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe((s) -> onCompressSubscribe(s))
                    .subscribe((files) -> uploadAllImages(maxCount, files), throwable -> onUploadError(throwable)));
        }
    }

    private void onCompressSubscribe(Subscription subscription) throws Exception {
        showWaiting();
    }

    /**
     * Compresses the given paths with Luban and returns the resulting files. The second argument
     * is not read.
     */
    private List compressImages(List paths, List fileList) throws Exception {
        return Luban.with(this).load(paths).get();
    }

    /**
     * Starts one upload per compressed file, pairing the i-th file with the i-th local path in
     * imageUrls.
     */
    private void uploadAllImages(int maxCount, List fileList) throws Exception {
        for (int i = 0; i < fileList.size(); i++) {
            // The index passed is the slot in imageUrls of the i-th local image. The handler
            // writes the returned URL to imageUrls at that index.
            uploadImage((File) fileList.get(i),maxCount, localImagePosition(i));
        }
    }

    private int localImagePosition(int n) {
        for (int i = 0; i < imageUrls.size(); i++) {
            if (!imageUrls.get(i).equals("") && !imageUrls.get(i).matches("(http|https).*") && n-- == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sends the file as a multipart form part named "file" with a generic binary content type,
     * alongside the common parameters.
     */
    private void uploadImage(File file, int maxCount, int index) {
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);

        RequestBody imgRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part imgUploadData = MultipartBody.Part.createFormData("file", file.getName(), imgRequestBody);

        compositeDisposable.add(
                new SystemRepository().uploadImage(map, imgUploadData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> onImageUploaded(maxCount, index, response), throwable -> onUploadError(throwable)));
    }

    /**
     * Hands the returned server path to the handler: what 2 marks an upload result, arg1 is the
     * expected total and arg2 is the imageUrls slot to overwrite.
     */
    private void onImageUploaded(int maxCount, int index, ApiResponse response) throws Exception {
        if (response.getCode() == 200) {
            Message msg = uploadHandler.obtainMessage();
            msg.what = 2;
            msg.obj = ((ImageUploadEntity) response.getData()).getPath();
            msg.arg1 = maxCount;
            msg.arg2 = index;
            uploadHandler.sendMessage(msg);
        } else {
            hideProgress();
            showToast(response.getMessage());
        }
    }

    /**
     * Shared by the compression and upload chains. It hides the waiting view and reports the
     * failure; nothing is submitted.
     */
    private void onUploadError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("上传失败");
    }

    // 收集上传结果，全部上传完成后提交
    private class UploadResultHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2 && msg.obj != null) {
                uploadedUrls.add((String) msg.obj);
                if (msg.arg2 >= 0) {
                    imageUrls.set(msg.arg2, (String) msg.obj);
                }
                if (uploadedUrls.size() == msg.arg1) {
                    if (isApproval) {
                        submitModifiedReceipt();
                    } else {
                        submitNewPurchase(approverId);
                    }
                }
            }
        }
    }

    /**
     * Create-mode grid taps. The dialog check ignores taps while the source dialog is open. A
     * placeholder tap remembers its slot and opens the source dialog; any other tap opens
     * PhotoActivity with the whole list and the tapped position.
     */
    private void onImageClick(BaseQuickAdapter adapter, View view, int position) {
        if (!photoSourcePopup.isShowing()){
            if (imageUrls.get(position).equals("")){
                pendingImageIndex = position;
                photoTarget = 0;
                photoSourcePopup.show();
            }else {
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", imageUrls);
                intent.putExtra("position", position);
                startPage(intent);
            }
        }
    }

    /**
     * Approval-mode counterpart of onImageClick; it differs only in setting photoTarget to 1 so
     * the approval grid is refreshed after picking.
     */
    private void onApprovalImageClick(BaseQuickAdapter adapter, View view, int position) {
        if (!photoSourcePopup.isShowing()){
            if (imageUrls.get(position).equals("")){
                pendingImageIndex = position;
                photoTarget = 1;
                photoSourcePopup.show();
            }else {
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", imageUrls);
                intent.putExtra("position", position);
                startPage(intent);
            }
        }
    }

    /**
     * Option 1 opens the camera and option 2 the album. Their results return through
     * onActivityResult under PhotoUtils' request codes, and any other value does nothing.
     */
    private void onPhotoSourceSelected(int option) {
        switch (option) {
            case 1:
                PhotoUtils.openCamera(this);
                break;
            case 2:
                PhotoUtils.openAlbum(this);
                break;
        }
    }
}
