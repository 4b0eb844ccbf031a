/*
 * Drives a screen that records goods received against a purchase order, fills a form of supplier,
 * payment, warehouse, product lines and photos, and submits it. Outside approval mode it loads the
 * order through loadBuyDetail or loadProductionPurchase; confirming then runs validateAndSubmit,
 * loadApprovers, the approver choice, uploadImages, and finally submitPurchase or
 * submitReceiptUpdate. In approval mode collectType picks loadPurchaseDetail (chained to
 * loadBuyProducts) or loadApprovalInfo, and confirming goes straight to uploadImages, then to
 * submitEdit (followed by submitInbound) or submitApprovalEdit. productList is shared with the
 * list adapter and is changed in place by the loaders, by activity results and before submission.
 * imageUrls feeds the photo grid, and uploadedUrls collects the remote paths joined into the imgs
 * parameter. EventBus tags recompute the payable amount and totals, and text watchers keep the
 * arrears field in step with the three amount fields.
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
import com.project.buxiaosheng.R;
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
import com.project.buxiaosheng.Entity.ProductionApprovalInfoEntity;
import com.project.buxiaosheng.Entity.ProductionPurchaseEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.adapter.PurchaseReceiptAdapter;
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
import com.project.buxiaosheng.api2.production.ProductionApi;
import com.project.buxiaosheng.purchase.PurchaseApi;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.ProgressSubscriber;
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

import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PurchaseReceiptActivity extends BaseActivity {
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.ll_view_expend)
    View llViewExpend;
    @BindView(R.id.iv_expend)
    ImageView ivExpend;
    @BindView(R.id.tv_expend)
    TextView tvExpend;
    @BindView(R.id.ll_expend)
    View llExpend;
    /**
     * Read-only grid of images that come with the source order (topImageUrls), bound to rvImgsTop;
     * the grid is hidden in approval mode or when the order has no images.
     */
    private ShowImageAdapter topImageAdapter;
    /**
     * Set only by onApprovalInfoLoaded; submitApprovalEdit reads paId from it, so it stays null
     * until that response has arrived.
     */
    private ProductionApprovalInfoEntity approvalInfo;

    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    /**
     * Renders productList; the constructor also receives the root view and the approval flag, and
     * every loader calls notifyDataSetChanged on it after changing productList in place.
     */
    private PurchaseReceiptAdapter receiptAdapter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_supplier)
    TextView etSupplier;
    @BindView(R.id.tv_warehouse)
    TextView tvWareHouse;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_pay)
    TextView etPay;
    @BindView(R.id.et_pay_real)
    EditText etPayReal;
    @BindView(R.id.tv_arears)
    TextView tvArears;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_img)
    View llImgs;
    @BindView(R.id.ll_select_type)
    LinearLayout llSelectType;
    @BindView(R.id.tv_receipt_type)
    TextView tvReceiptType;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.et_supplier_num)
    EditText etSupplierNum;
    @BindView(R.id.rv_img)
    RecyclerView rvImgs;
    @BindView(R.id.rv_img_top)
    RecyclerView rvImgsTop;
    @BindView(R.id.et_trim_price)
    EditText etTrimPrice;
    private PhotoSourceDialog photoSourcePopup;
    /**
     * Set only in onBuyDetailFetched; submitInbound hides the progress indicator, shows an error
     * and exits when this is still null.
     */
    private BuyDetailEntity buyDetail;
    /**
     * Product lines shared by reference with receiptAdapter. Each entry carries itemList (received
     * codes, each with value and total) and editList (a parallel editable copy); several submit
     * paths copy editList back into itemList before sending.
     */
    private List<NewDocumentaryEntity> productList = new ArrayList<>();
    /**
     * Comes from the "id" extra and is sent under a different key per request: buyId for
     * loadBuyDetail and submitPurchase, id for loadProductionPurchase and submitApprovalEdit,
     * buyOrderId for loadPurchaseDetail, loadBuyProducts, submitEdit and submitInbound, and paId
     * for submitReceiptUpdate.
     */
    private long buyOrderId = 0;
    /**
     * Outside approval mode this picks the production-purchase load and submitReceiptUpdate
     * instead of loadBuyDetail and submitPurchase; it is also read in UploadHandler.
     */
    private boolean isProduction = false;
    /**
     * Option lists for the warehouse, unit and payment dialogs; each loader appends to its list in
     * place, so a dialog opened before the response arrives shows fewer entries.
     */
    private List<OptionItem> houseList = new ArrayList<>();
    private List<OptionItem> unitList = new ArrayList<>();
    private List<OptionItem> payTypeList = new ArrayList<>();
    /**
     * Zero means no payment method chosen. It is cleared whenever the real-pay amount drops to
     * zero or less, and submitPurchase and submitReceiptUpdate send it only when it is nonzero.
     */
    private long bankId = 0;
    /**
     * Zero means no warehouse chosen; validateAndSubmit and submitEdit both stop with a prompt in
     * that case.
     */
    private long houseId = 0;
    private long factoryId = 0;
    private boolean isApproval = false;
    /**
     * Read from the intent only in approval mode; it keys loadApprovalInfo and is sent again by
     * submitInbound and submitApprovalEdit.
     */
    private int approvalId = 0;
    /**
     * Filled from the loaded purchase detail; submitInbound refuses to build its request while
     * this is 0.
     */
    private long purchaserId = 0;
    /**
     * Index of the placeholder slot the user tapped; the picked photo is inserted at this index in
     * imageUrls, which shifts the placeholder one place to the right.
     */
    private int clickedPosition = -1;
    /**
     * Backs both upload adapters. Each entry is a remote URL (starts with http or https), a local
     * file path from the camera or album, or an empty string that acts as the add-photo slot;
     * inserts trim the list so it never holds more than five entries.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Remote image paths collected for submission; uploadImages adds the entries that are already
     * remote, and UploadHandler adds each new upload result, then the list is joined with commas
     * into imgs.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Created while the activity is constructed, so the Handler binds to the main looper and
     * handleMessage runs on the UI thread.
     */
    private UploadHandler uploadHandler = new UploadHandler();
    private List<String> topImageUrls = new ArrayList<>();
    /**
     * Chosen in onApproverSelected; it stays 0 in approval mode, where the approver dialog is
     * never shown.
     */
    private int approverId = 0;
    /**
     * Chooses which adapter gets notified after a photo result: 0 for uploadAdapter (normal mode),
     * 1 for approvalUploadAdapter (approval mode).
     */
    private int imageTarget = 0;
    /**
     * Created only outside approval mode, while approvalUploadAdapter is created only in approval
     * mode; both wrap the same imageUrls list, so only one of them is ever non-null.
     */
    private ImagesUploadAdapter uploadAdapter;
    private ImagesUploadAdapter approvalUploadAdapter;
    /**
     * Read only in approval mode. Value 0 loads through loadPurchaseDetail and routes the direct
     * submit to submitEdit; value 2 loads through loadApprovalInfo and submitApprovalEdit; any
     * other value loads nothing.
     */
    private int collectType = 0;
    /**
     * Id returned by loadProductionPurchase; submitReceiptUpdate sends it as id next to buyOrderId
     * as paId.
     */
    private long purchaseId = 0;

    /**
     * Hands out the live unit list rather than a copy, so a holder sees units appended by
     * onUnitsLoaded after the call.
     */
    public List<OptionItem> getUnitList(){
        return unitList;
    }

    @Override
    protected void initData() {
        // Missing extras fall back to 0 or false, which selects normal (non-approval,
        // non-production) mode with order id 0.
        buyOrderId = getIntent().getLongExtra("id", 0);
        isProduction = getIntent().getBooleanExtra("isProduction", false);
        isApproval = getIntent().getBooleanExtra("isApproval", false);
        // approvalId and collectType are only read in approval mode and keep their 0 defaults
        // otherwise.
        if (isApproval) {
            approvalId = getIntent().getIntExtra("approvalId", 0);
            collectType = getIntent().getIntExtra("collectType", 0);
        }
        tvTitle.setText("采购收货");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setNestedScrollingEnabled(false);
        // The adapter is created before any load starts, so every loader can fill productList and
        // just notify it.
        receiptAdapter = new PurchaseReceiptAdapter(R.layout.item_purchase_receipt, productList, mRootView, isApproval);
        receiptAdapter.bindToRecyclerView(rvList);
        rvImgs.addItemDecoration(new CustomerItemDecoration(this, 5.0F));
        topImageAdapter = new ShowImageAdapter(topImageUrls);
        topImageAdapter.bindToRecyclerView(rvImgsTop);
        // Any change to the payable field, including the one made by update() from the
        // update_total event, recomputes the arrears.
        etPay.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                refreshArrears();
            }
        });
        etPayReal.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                refreshArrears();
                // When real pay becomes zero or less the chosen payment method is dropped, so a
                // bank can only stay selected while something is actually paid; ll_select_type
                // enforces the same rule when choosing.
                if (NumberUtils.toDouble(s.toString()) <= 0) {
                    bankId = 0;
                    tvReceiptType.setText("");
                }
            }
        });
        etTrimPrice.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                refreshArrears();

            }
        });
        rvImgs.addItemDecoration(new CustomerItemDecoration(this, 5.0F));
        // Normal mode loads the order to receive, and the photo grid starts with a single empty
        // slot, which the upload adapter shows as the add button.
        if (!isApproval) {
            if (!isProduction)
                loadBuyDetail();
            else
                loadProductionPurchase();
            if (imageUrls.size() == 0)
                imageUrls.add("");
            uploadAdapter = new ImagesUploadAdapter(imageUrls);
            uploadAdapter.bindToRecyclerView(rvImgs);
            uploadAdapter.setOnItemClickListener((adapter, view, position) -> onUploadImageClick(adapter, view, position));
        } else {
            // In approval mode the attention line and the top image grid are hidden, and the data
            // comes from the stored receipt instead of the order.
            llAttention.setVisibility(View.GONE);
            if (collectType == 0)
                loadPurchaseDetail();
            else if (collectType == 2)
                loadApprovalInfo();
            rvImgsTop.setVisibility(View.GONE);
            // No placeholder is added here; onBuyDetailFetched and onApprovalInfoLoaded append it
            // after the stored images.
            approvalUploadAdapter = new ImagesUploadAdapter(imageUrls);
            approvalUploadAdapter.bindToRecyclerView(rvImgs);
            approvalUploadAdapter.setOnItemClickListener((adapter, view, position) -> onApprovalImageClick(adapter, view, position));
        }
        // These three lookups run in every mode; only loadWarehouses shows the waiting indicator,
        // while units and payment types load silently.
        loadWarehouses();
        loadUnits();
        loadPayTypes();
        photoSourcePopup = new PhotoSourceDialog(this);
        // The dialog reports 1 for camera and 2 for album; see onPhotoSourceSelected.
        photoSourcePopup.setListener(item -> onPhotoSourceSelected(item));
    }

    /**
     * Approval-mode grid tap: an empty slot opens the photo source dialog and marks imageTarget 1
     * so the result refreshes approvalUploadAdapter; a filled slot opens PhotoActivity on the
     * whole list at that position. Taps are ignored while the dialog is already up.
     */
    private void onApprovalImageClick(BaseQuickAdapter adapter, View view, int position) {
        if (!photoSourcePopup.isShowing()) {
            if (imageUrls.get(position).equals("")) {
                clickedPosition = position;
                imageTarget = 1;
                photoSourcePopup.show();
            } else {
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", imageUrls);
                intent.putExtra("position", position);
                startPage(intent);
            }
        }
    }

    /**
     * Same flow as onApprovalImageClick for the normal-mode grid, except it sets imageTarget 0 so
     * the result refreshes uploadAdapter.
     */
    private void onUploadImageClick(BaseQuickAdapter adapter, View view, int position) {
        if (!photoSourcePopup.isShowing()) {
            if (imageUrls.get(position).equals("")) {
                clickedPosition = position;
                imageTarget = 0;
                photoSourcePopup.show();
            } else {
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", imageUrls);
                intent.putExtra("position", position);
                startPage(intent);
            }
        }
    }

    /**
     * Launches the picker; the chosen image comes back through onActivityResult with
     * PhotoUtils.REQUEST_CAMERA or PhotoUtils.REQUEST_ALBUM. Any other item value does nothing.
     */
    private void onPhotoSourceSelected(int item) {
        switch (item) {
            case 1:
                PhotoUtils.openCamera(this);
                break;
            case 2:
                PhotoUtils.openAlbum(this);
                break;
        }
    }

    /**
     * Approval mode with collectType 0: loads the stored receipt header. On success
     * onBuyDetailFetched starts loadBuyProducts for the lines, so the two requests run one after
     * the other.
     */
    private void loadPurchaseDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("buyOrderId", buyOrderId);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new PurchaseApi().getBuyDetail(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onPurchaseLoadStart)
                .doOnComplete(this::hideProgress)
                .subscribe(this::onBuyDetailFetched,
                        this::onBuyDetailError));

    }

    private void onPurchaseLoadStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Network failure skips doOnComplete, so the progress indicator is hidden here before the
     * toast.
     */
    private void onBuyDetailError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("获取详情失败");
    }

    /**
     * Fills the form from the stored receipt and keeps the ids that submitEdit and submitInbound
     * send later. A non-200 code only shows the server message and leaves the form empty.
     */
    private void onBuyDetailFetched(ApiResponse<BuyDetailEntity> response) throws Exception {
        if (response.getCode() == 200) {
            buyDetail = response.getData();
            etPay.setText(response.getData().getCopewithPrice());
            etPayReal.setText(response.getData().getRealpayPrice());
            tvArears.setText(response.getData().getArrearsPrice());
            tvReceiptType.setText(response.getData().getBankName());
            etRemark.setText(response.getData().getRemark());
            tvWareHouse.setText(response.getData().getHouseName());
            etSupplierNum.setText(response.getData().getFactoryNo());
            etSupplier.setText(response.getData().getFactoryName());
            tvContact.setText(response.getData().getContactName());
            etPhone.setText(response.getData().getTel());
            etAddress.setText(response.getData().getAddress());
            factoryId = response.getData().getFactoryId();
            bankId = response.getData().getBankId();
            houseId = response.getData().getHouseId();
            purchaserId = response.getData().getPurchaserId();
            etTrimPrice.setText(response.getData().getTrimPrice());
            // The stored images are a comma-separated string; for example "a.jpg,b.jpg" adds two
            // entries to imageUrls before the empty slot is appended.
            if (!TextUtils.isEmpty(response.getData().getImgs())) {
                String str[] = response.getData().getImgs().split(",");
                imageUrls.addAll(Arrays.asList(str));
                approvalUploadAdapter.notifyDataSetChanged();
            }
            // An empty slot is appended only while fewer than five entries exist, so a receipt
            // with five stored images shows no add button.
            if (imageUrls.size() < 5)
                imageUrls.add("");
            if (imageUrls.size() > 0)
                llImgs.setVisibility(View.VISIBLE);
            else
                llImgs.setVisibility(View.GONE);
            // The product lines load only after the header succeeds, so loadBuyProducts never runs
            // on a failed header.
            loadBuyProducts();
        } else
            showToast(response.getMessage());
    }

    /**
     * Normal, non-production mode: loads the order to receive under the key buyId.
     */
    private void loadBuyDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("buyId", buyOrderId);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new PurchaseApi().getHandleDetail(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onHandleDetailStart)
                .doOnComplete(this::hideProgress)
                .subscribe(this::onHandleDetailLoaded,
                        this::onHandleDetailError));
    }

    private void onHandleDetailStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onHandleDetailError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("获取数据失败");
    }

    /**
     * Builds one product line per entry of the response's itemList. All lines share the order's
     * product name, product id, unit, storage type and buyProductId, and differ only in color and
     * number.
     */
    private void onHandleDetailLoaded(ApiResponse<HandleDetailEntity> response) throws Exception {
        if (response.getCode() == 200) {
            etAddress.setText(response.getData().getAddress());
            tvContact.setText(response.getData().getContactName());
            etPhone.setText(response.getData().getMobile());
            // The top grid is hidden when the order carries no image string; otherwise the split
            // entries are shown.
            if (!TextUtils.isEmpty(response.getData().getImgs())) {
                String str[] = response.getData().getImgs().split(",");
                topImageUrls.addAll(Arrays.asList(str));
                if (topImageUrls.size() != 0)
                    topImageAdapter.notifyDataSetChanged();
                else
                    rvImgsTop.setVisibility(View.GONE);
            } else
                rvImgsTop.setVisibility(View.GONE);
            // Supplier name, factoryId and the attention note are set only when itemList is
            // present, so a response without lines leaves them unset.
            if (response.getData().getItemList() != null) {
                for (int i = 0; i < response.getData().getItemList().size(); i++) {
                    NewDocumentaryEntity entity = new NewDocumentaryEntity(
                            response.getData().getProductName(),
                            response.getData().getProductId(),
                            response.getData().getItemList().get(i).getProductColorId(),
                            response.getData().getItemList().get(i).getProductColorName(),
                            response.getData().getUnitName(),
                            response.getData().getItemList().get(i).getNumber(),
                            response.getData().getStorageType());
                    entity.setBuyProductId(response.getData().getBuyProductId());
                    productList.add(entity);
                }
                etSupplier.setText(response.getData().getFactoryName());
                factoryId = response.getData().getFactoryId();
                // An empty remark is shown as a fixed placeholder text rather than a blank line.
                tvAttention.setText(TextUtils.isEmpty(response.getData().getRemark()) ? "无" : response.getData().getRemark());
                receiptAdapter.notifyDataSetChanged();
            }
        } else
            showToast(response.getMessage());
    }

    /**
     * Production mode: loads the production purchase under the key id; the response holds a single
     * product.
     */
    private void loadProductionPurchase() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", buyOrderId);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new ProductionApi().getProductionPurchase(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onProductionPurchaseStart)
                .doOnComplete(this::hideProgress)
                .subscribe(this::onProductionPurchaseLoaded,
                        this::onProductionPurchaseError));
    }

    private void onProductionPurchaseStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onProductionPurchaseError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("获取数据失败");
    }

    /**
     * Keeps the purchase id for submitReceiptUpdate and builds exactly one product line, using the
     * demand field as its number.
     */
    private void onProductionPurchaseLoaded(ApiResponse<ProductionPurchaseEntity> response) throws Exception {
        if (response.getCode() == 200) {
            etAddress.setText(response.getData().getAddress());
            etPhone.setText(response.getData().getPhone());
            purchaseId = response.getData().getId();
            if (!TextUtils.isEmpty(response.getData().getImgs())) {
                String str[] = response.getData().getImgs().split(",");
                topImageUrls.addAll(Arrays.asList(str));
                if (topImageUrls.size() != 0)
                    topImageAdapter.notifyDataSetChanged();
                else
                    rvImgsTop.setVisibility(View.GONE);
            } else
                rvImgsTop.setVisibility(View.GONE);
            // Production purchases always produce a single line, which is why submitReceiptUpdate
            // reads only productList.get(0).
            NewDocumentaryEntity entity = new NewDocumentaryEntity(
                    response.getData().getProductName(),
                    response.getData().getProductId(),
                    response.getData().getProductColorId(),
                    response.getData().getProductColorName(),
                    response.getData().getUnitName(),
                    response.getData().getDemand(),
                    response.getData().getStorageType());
            productList.add(entity);
            etSupplier.setText(response.getData().getFactoryName());
            factoryId = response.getData().getFactoryId();
            tvAttention.setText(TextUtils.isEmpty(response.getData().getRemark()) ? "无" : response.getData().getRemark());
            receiptAdapter.notifyDataSetChanged();
        } else
            showToast(response.getMessage());
    }

    /**
     * Loads the stored lines for the receipt opened in approval mode (collectType 0), keyed by
     * buyOrderId.
     */
    private void loadBuyProducts() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("buyOrderId", buyOrderId);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new PurchaseApi().listBuyProducts(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onBuyProductsStart)
                .doOnComplete(this::hideProgress)
                .subscribe(this::onBuyProductsLoaded,
                        this::onBuyProductsError));
    }

    private void onBuyProductsError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("获取列表失败");
    }

    private void onBuyProductsStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Rebuilds productList from the stored lines, copying every field the submit paths later send.
     */
    private void onBuyProductsLoaded(ApiResponse<List<BuyProductDetailEntity>> response) throws Exception {
        if (response.getCode() == 200) {
            // Clearing first means a repeated response replaces the lines instead of appending
            // duplicates.
            productList.clear();
            for (int i = 0; i < response.getData().size(); i++) {
                NewDocumentaryEntity entity = new NewDocumentaryEntity(
                        response.getData().get(i).getProductName(),
                        response.getData().get(i).getProductId(),
                        response.getData().get(i).getProductColorId(),
                        response.getData().get(i).getProductColorName(),
                        response.getData().get(i).getHouseUnitName(),
                        response.getData().get(i).getNumber(),
                        response.getData().get(i).getStorageType());
                entity.setBuyProductId(response.getData().get(i).getBuyProductId());
                entity.setItemList(response.getData().get(i).getItemList());
                entity.setReceivableAmount(response.getData().get(i).getReceivableAmount());
                entity.setSettlementNum(response.getData().get(i).getSettlementNum());
                entity.setBatchNumber(response.getData().get(i).getBatchNumber());
                entity.setShelves(response.getData().get(i).getShelves());
                entity.setColor(response.getData().get(i).getColor());
                entity.setHouseNum(response.getData().get(i).getHouseNum());
                entity.setBuyNum(response.getData().get(i).getBuyNum());
                entity.setName(response.getData().get(i).getName());
                entity.setPrice(response.getData().get(i).getPrice());
                entity.setUnitName(response.getData().get(i).getUnitName());
                entity.setUnitId(response.getData().get(i).getUnitId());
                entity.setBuyOrderItemId(response.getData().get(i).getBuyOrderItemId());
                // editList gets fresh beans holding the same value and total as itemList, so edits
                // through the adapter change editList while itemList keeps the received figures
                // until a submit copies them over.
                List<NewDocumentaryEntity.ItemListBean> editList = new ArrayList<>();
                for (int j = 0; j < entity.getItemList().size(); j++) {
                    NewDocumentaryEntity.ItemListBean itemListBean = new NewDocumentaryEntity.ItemListBean();
                    itemListBean.setValue(entity.getItemList().get(j).getValue());
                    itemListBean.setTotal(entity.getItemList().get(j).getTotal());
                    editList.add(itemListBean);
                }
                entity.setEditList(editList);
                productList.add(entity);
            }
            receiptAdapter.notifyDataSetChanged();
        } else
            showToast(response.getMessage());

    }

    /**
     * 刷新欠款
     */
    private void refreshArrears() {
        // Arrears = payable - real pay + trim price; for example payable 1000, real pay 600 and
        // trim 20 give 1000 - 600 + 20 = 420.
        tvArears.setText(NumberUtils.addPlain(
                NumberUtils.subtractPlain(etPay.getText().toString(), etPayReal.getText().toString()),
                etTrimPrice.getText().toString()));

    }

    /**
     * Loads warehouses filtered by type 0 for the warehouse dialog.
     */
    private void loadWarehouses() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 0);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new HouseApiImpl().getHouseListByFilter(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onWarehouseLoadStart)
                .doOnComplete(this::hideProgress)
                .subscribe(this::onHouseListLoaded,
                        this::onWarehouseError));
    }

    private void onWarehouseLoadStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onWarehouseError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("获取仓库列表失败");
    }

    /**
     * Appends each warehouse as a name/id option; nothing clears the list first, so it is filled
     * once per screen.
     */
    private void onHouseListLoaded(ApiResponse<List<HouseListEntity>> response) throws Exception {
        if (response.getCode() == 200) {
            for (int i = 0; i < response.getData().size(); i++) {
                OptionItem item = new OptionItem(response.getData().get(i).getName(),
                        response.getData().get(i).getId());
                houseList.add(item);
            }

        } else
            showToast(response.getMessage());
    }

    /**
     * Loads units with no extra parameters and no waiting indicator; a failure only shows a toast.
     */
    private void loadUnits() {
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, new HashMap<>());
        compositeDisposable.add(new ProductApiImpl().listProductUnits(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUnitsLoaded,
                        this::onUnitsError));
    }

    /**
     * Converts each unit to a name/id option; the adapter can reach the list through getUnitList.
     */
    private void onUnitsLoaded(ApiResponse<List<FilterItem>> response) throws Exception {
        if (response.getCode() == 200) {
            for (int i = 0; i < response.getData().size(); i++) {
                OptionItem item = new OptionItem(response.getData().get(i).getName(),
                        response.getData().get(i).getId());
                unitList.add(item);
            }
        } else
            showToast(response.getMessage());
    }

    private void onUnitsError(Throwable throwable) throws Exception {
        showToast("获取单位列表失败");
    }

    /**
     * Loads payment methods for the ll_select_type dialog, silently like loadUnits.
     */
    private void loadPayTypes() {
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, new HashMap<>());
        compositeDisposable.add(new BankApi().getPayList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPayListLoaded,
                        this::onPayListError));
    }

    private void onPayListLoaded(ApiResponse<List<PayListEntity>> response) throws Exception {
        if (response.getCode() == 200) {
            for (int i = 0; i < response.getData().size(); i++) {
                OptionItem item = new OptionItem(response.getData().get(i).getName(),
                        response.getData().get(i).getId());
                payTypeList.add(item);
            }
        } else
            showToast(response.getMessage());
    }

    private void onPayListError(Throwable throwable) throws Exception {
        showToast("获取收款列表失败");
    }
    /**
     * Single click handler for back, confirm, payment method, warehouse and the extended-info
     * toggle.
     */
    @OnClick({R.id.iv_back, R.id.tv_comfirm, R.id.ll_select_type,
    R.id.ll_que_provide, R.id.ll_expend})
    public void onViewClicked(View v){
        switch (v.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.ll_expend:
                // Toggles the extended info block and switches the label and icon to match the new
                // state.
                if (llViewExpend.getVisibility() == View.VISIBLE) {
                    llViewExpend.setVisibility(View.GONE);
                    tvExpend.setText("扩展信息");
                    ivExpend.setImageResource(R.mipmap.ic_panel_expand);
                } else {
                    llViewExpend.setVisibility(View.VISIBLE);
                    tvExpend.setText("隐藏信息");
                    ivExpend.setImageResource(R.mipmap.ic_panel_collapse);
                }
                break;
            case R.id.ll_select_type:
                // The payment-method dialog opens only when real pay is non-empty and greater than
                // zero; the choice lands in onPayTypeSelected.
                if (!TextUtils.isEmpty(etPayReal.getText().toString()) && NumberUtils.toDouble(etPayReal.getText().toString()) > 0) {
                    OptionListDialog payDialog = new OptionListDialog(activityContext, payTypeList);
                    payDialog.buildAndShow();
                    payDialog.setOnOptionSelectedListener(option -> {
                        onPayTypeSelected(option);
                    });
                } else
                    showToast("实付金额不为空或大于0才可选择付款方式");
                break;
            case R.id.ll_que_provide:
                // The dialog lists whatever warehouses have loaded so far; the choice lands in
                // onWarehouseSelected.
                OptionListDialog warehouseDialog = new OptionListDialog(activityContext, houseList);
                warehouseDialog.buildAndShow();
                warehouseDialog.setOnOptionSelectedListener(option -> {
                    onWarehouseSelected(option);
                });
                break;
            case R.id.tv_comfirm:
                // Nothing is submitted until the user confirms; cancel only closes the dialog.
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setTitleText("确认填写信息是否正确？");
                confirmDialog.setConfirmListener(() -> {
                    onConfirmSubmit();
                });
                confirmDialog.setCancelListener(() -> confirmDialog.dismiss());
                confirmDialog.show();
                break;
        }
    }

    /**
     * Approval mode skips validation and the approver dialog and goes straight to the image
     * upload; normal mode validates first.
     */
    private void onConfirmSubmit() {
        if (isApproval) {
            uploadImages();
        } else {
            validateAndSubmit();
        }
    }

    private void onWarehouseSelected(OptionItem item) {
        // A null selection leaves the current warehouse unchanged.
        if (item != null) {
            tvWareHouse.setText(item.getText());
            houseId = item.getValue();
        }
    }

    /**
     * Checks the lines in order and stops at the first problem with a 1-based line number: a unit
     * id of 0, then a missing or empty itemList. Only after all lines pass are the payment method
     * and warehouse checked.
     */
    private void validateAndSubmit() {
        for (int i = 0; i < productList.size(); i++) {
            if (productList.get(i).getUnitId() == 0) {
                showToast("请选择第" + (i + 1) + "项结算数量");
                return;
            }
            if (productList.get(i).getItemList() == null || productList.get(i).getItemList().size() == 0) {
                showToast("请完善" + (i + 1) + "项收货细码");
                return;
            }
        }
        // A positive real-pay amount needs a bank; with zero or empty real pay bankId may stay 0.
        if (!TextUtils.isEmpty(etPayReal.getText().toString()) && NumberUtils.toDouble(etPayReal.getText().toString()) > 0 && bankId == 0) {
            showToast("请选择付款方式");
            return;
        }
        if (houseId == 0) {
            showToast("请选择入库仓");
            return;
        }
        // All checks passed; choosing an approver is the next step, and the approver choice starts
        // the upload.
        loadApprovers();
    }

    /**
     * Fetches the approver list; the dialog is built in onApproverListLoaded.
     */
    private void loadApprovers() {
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, new HashMap<>());
        compositeDisposable.add(new ApproverApi().getApproverList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onApproverLoadStart)
                .doOnComplete(this::hideProgress)
                .subscribe(this::onApproverListLoaded,
                        this::onApproverError));
    }

    private void onApproverLoadStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onApproverError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("获取审批人失败");
    }

    /**
     * Shows the approvers as name/id options without search; touching outside cancels the dialog,
     * in which case nothing is submitted.
     */
    private void onApproverListLoaded(ApiResponse<List<ApproverListEntity>> response) throws Exception {
        if (response.getCode() == 200) {
            List<OptionItem> approverList = new ArrayList<>();
            for (int i = 0; i < response.getData().size(); i++) {
                approverList.add(new OptionItem(response.getData().get(i).getMemberName(), response.getData().get(i).getId()));
            }
            OptionListDialog optionListDialog = new OptionListDialog(activityContext, approverList);
            optionListDialog.setTitleText("选择审批人");
            optionListDialog.setShowSearch(false);
            optionListDialog.buildAndShow();
            optionListDialog.setCanceledOnTouchOutside(true);
            optionListDialog.setOnOptionSelectedListener(item -> {
                onApproverSelected(item);
            });
        } else
            showToast(response.getMessage());
    }

    /**
     * Stores the approver and starts uploadImages, which ends in submitPurchase or
     * submitReceiptUpdate; a null choice only shows a prompt.
     */
    private void onApproverSelected(OptionItem item) {
        if (item != null) {
            approverId = item.getValue();
            uploadImages();
        } else
            showToast("请选择一个审批人");
    }

    /**
     * Splits imageUrls into local paths that still need uploading and remote URLs that go straight
     * into uploadedUrls; empty slots are skipped. With nothing to upload it submits at once,
     * otherwise it compresses and uploads, and UploadHandler submits after the last result.
     */
    private void uploadImages() {
        List<String> needUploadList = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            if (!imageUrls.get(i).equals("") && !imageUrls.get(i).matches("(http|https).*")) {
                needUploadList.add(imageUrls.get(i));
            }
            if (imageUrls.get(i).matches("(http|https).*")) {
                uploadedUrls.add(imageUrls.get(i));
            }
        }
        // total is the number of images expected in uploadedUrls; for example one remote URL, one
        // local path and one empty slot give 1 + 1 = 2, so UploadHandler submits once its single
        // upload has been added.
        int total = uploadedUrls.size() + needUploadList.size();
        // This dispatch matches the one in UploadHandler.handleMessage, except that here approval
        // mode follows collectType.
        if (needUploadList.size() == 0) {
            if (!isApproval) {
                if (!isProduction)
                    submitPurchase(approverId);
                else
                    submitReceiptUpdate();
            } else {
                if (collectType == 0)
                    submitEdit();
                else if (collectType == 2)
                    submitApprovalEdit();
            }
        } else {
            // Compression runs on the io scheduler, and the compressed files are handed to
            // uploadFileList on the main thread.
            compositeDisposable.add(Flowable.just(needUploadList)
                    .subscribeOn(Schedulers.io())
                    .map(files -> compressImages(needUploadList, files))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(subscription -> onCompressStart(subscription))
                    .subscribe(list -> uploadFileList(total, list)));
        }
    }

    /**
     * Luban's synchronous get() compresses every path in list and returns the resulting files in
     * order; the files argument is not read.
     */
    private List<File> compressImages(List list, List files) throws Exception {
        return Luban.with(this).load(list).get();
    }

    /**
     * Normal, non-production submit: creates the receipt with the chosen approver, payment,
     * supplier, warehouse, images and product lines.
     */
    private void submitPurchase(int approverId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("approverId", approverId);
        params.put("buyId", buyOrderId);
        // bankId, realpayPrice, factoryNo and remark are left out when empty or zero instead of
        // being sent as blanks.
        if (bankId != 0)
            params.put("bankId", bankId);
        if (!isTextEmpty(etPayReal))
            params.put("realpayPrice", TextUtils.isEmpty(etPayReal.getText().toString()) ? "0" : etPayReal.getText().toString());
        params.put("copewithPrice", etPay.getText().toString());
        params.put("factoryId", factoryId);
        if (!isTextEmpty(etSupplierNum))
            params.put("factoryNo", etSupplierNum.getText().toString());
        params.put("trimPrice",TextUtils.isEmpty(etTrimPrice.getText().toString())?"0":etTrimPrice.getText().toString());
        params.put("houseId", houseId);
        // Joins uploadedUrls with commas and no trailing separator; for example two paths give
        // "p1,p2", and an empty list leaves imgs out entirely.
        StringBuilder imgStr = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            imgStr.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1)
                imgStr.append(",");
        }
        if (!TextUtils.isEmpty(imgStr.toString()))
            params.put("imgs", imgStr.toString());

        // Storage-type 1 lines are sent only when they have an editList, after its values and
        // totals are copied into itemList index by index; other lines are sent only when their
        // itemList is non-empty.
        List<NewDocumentaryEntity> list = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            if (productList.get(i).getStorageType() == 1) {
                if (productList.get(i).getEditList() != null && productList.get(i).getEditList().size() > 0) {
                    for (int j = 0; j < productList.get(i).getItemList().size(); j++) {
                        productList.get(i).getItemList().get(j).setTotal(productList.get(i).getEditList().get(j).getTotal());
                        productList.get(i).getItemList().get(j).setValue(productList.get(i).getEditList().get(j).getValue());
                    }
                    list.add(productList.get(i));
                }
            } else {
                if (productList.get(i).getItemList() != null && productList.get(i).getItemList().size() > 0)
                    list.add(productList.get(i));
            }
        }
        params.put("productItems", JsonUtils.toJson(list));
        if (!isTextEmpty(etRemark))
            params.put("remark", etRemark.getText().toString());
        // Fixed purchaseType 0 is sent with every request made by this method.
        params.put("purchaseType", 0);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new PurchaseApi().addCollect(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onNewPurchaseStart)
                .doOnComplete(this::hideProgress)
                .subscribe(this::onNewPurchaseResult,
                        this::onNewPurchaseError));
    }

    private void onNewPurchaseStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onNewPurchaseError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("新增采购单失败");
    }

    /**
     * On success the result code 1 is set for the caller before the screen closes.
     */
    private void onNewPurchaseResult(ApiResponse<Object> response) throws Exception {
        if (response.getCode() == 200) {
            showToast("新增成功");
            setResult(1);
            finish();
        } else
            showToast(response.getMessage());
    }

    /**
     * Runs after submitEdit succeeds: books the received codes into the warehouse. It needs
     * buyDetail and a nonzero purchaserId, and creates one AddHouseListEntity per code.
     */
    private void submitInbound() {
        if (buyDetail != null) {
            HashMap<String, Object> params = new HashMap<>();
            if (purchaserId != 0) {
                params.put("productItems", JsonUtils.toJson(productList));
                params.put("purchaserId", purchaserId);
                params.put("buyOrderId", buyOrderId);
                params.put("approvalId", approvalId);
                // The storage type sent is that of the first line only.
                params.put("storageType", productList.get(0).getStorageType());
                List<AddHouseListEntity> list = new ArrayList<>();

                // Storage-type 1 lines produce one entity per itemList entry. For other lines the
                // loop count is the itemList size when editList is empty and the editList size
                // otherwise, and value and total are read from itemList in both cases.
                for (int i = 0; i < productList.size(); i++) {
                    if (productList.get(i).getStorageType() == 1) {
                        for (int j = 0; j < productList.get(i).getItemList().size(); j++) {
                            AddHouseListEntity addHouseListEntity = new AddHouseListEntity();
                            addHouseListEntity.setBatchNumber(productList.get(i).getBatchNumber());
                            addHouseListEntity.setProductColorId(productList.get(i).getProductColorId());
                            addHouseListEntity.setProductId(productList.get(i).getProductId());
                            addHouseListEntity.setShelves(productList.get(i).getShelves());
                            addHouseListEntity.setBuyOrderItemIds(productList.get(i).getBuyOrderItemId());
                            addHouseListEntity.setValue(productList.get(i).getItemList().get(j).getValue());
                            addHouseListEntity.setTotal(productList.get(i).getItemList().get(j).getTotal());
                            addHouseListEntity.setStorageType(productList.get(i).getStorageType());
                            list.add(addHouseListEntity);
                        }
                    } else {
                        if (productList.get(i).getEditList().size() == 0) {
                            for (int j = 0; j < productList.get(i).getItemList().size(); j++) {
                                AddHouseListEntity addHouseListEntity = new AddHouseListEntity();
                                addHouseListEntity.setBatchNumber(productList.get(i).getBatchNumber());
                                addHouseListEntity.setProductColorId(productList.get(i).getProductColorId());
                                addHouseListEntity.setProductId(productList.get(i).getProductId());
                                addHouseListEntity.setShelves(productList.get(i).getShelves());
                                addHouseListEntity.setBuyOrderItemIds(productList.get(i).getBuyOrderItemId());
                                addHouseListEntity.setValue(productList.get(i).getItemList().get(j).getValue());
                                addHouseListEntity.setTotal(productList.get(i).getItemList().get(j).getTotal());
                                addHouseListEntity.setStorageType(productList.get(i).getStorageType());
                                list.add(addHouseListEntity);
                            }

                        } else {
                            for (int j = 0; j < productList.get(i).getEditList().size(); j++) {
                                AddHouseListEntity addHouseListEntity = new AddHouseListEntity();
                                addHouseListEntity.setBatchNumber(productList.get(i).getBatchNumber());
                                addHouseListEntity.setProductColorId(productList.get(i).getProductColorId());
                                addHouseListEntity.setProductId(productList.get(i).getProductId());
                                addHouseListEntity.setShelves(productList.get(i).getShelves());
                                addHouseListEntity.setBuyOrderItemIds(productList.get(i).getBuyOrderItemId());
                                addHouseListEntity.setValue(productList.get(i).getItemList().get(j).getValue());
                                addHouseListEntity.setTotal(productList.get(i).getItemList().get(j).getTotal());
                                addHouseListEntity.setStorageType(productList.get(i).getStorageType());
                                list.add(addHouseListEntity);
                            }
                        }
                    }
                }
                // This replaces the productItems value put earlier, so the request carries the
                // flattened entity list, not productList.
                params.put("productItems", JsonUtils.toJson(list));
                params.put("businessId", UserManager.getInstance().getBusinessId(this));

                Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);

                compositeDisposable.add(new PurchaseApi().addHouse(requestParams)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(this::hideProgress)
                        .subscribe(this::onInboundResult,
                                this::onInboundError));
            } else {
                // Without a purchaser id nothing is sent and the progress indicator is hidden.
                showToast("采购人id有误");
                hideProgress();
            }
        } else {
            // With no loaded detail the progress indicator is hidden, a toast is shown and
            // exitWithConfirm is called.
            hideProgress();
            showToast("审批入库失败");
            exitWithConfirm();
        }
    }

    private void onInboundError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("入库失败");
    }

    /**
     * On success the update_approval event is posted so other screens subscribed to that tag can
     * refresh, then the screen closes.
     */
    private void onInboundResult(ApiResponse<Object> response) throws Exception {
        if (response.getCode() == 200) {
            showToast("入库成功");
            EventBus.getDefault().post("", "update_approval");
            finish();
        } else {
            showToast(response.getMessage());
        }
    }

    /**
     * A null choice keeps the current payment method.
     */
    private void onPayTypeSelected(OptionItem item) {
        if (item != null) {
            tvReceiptType.setText(item.getText());
            bankId = item.getValue();
        }
    }

    /**
     * Production-mode submit: builds the request from the first product line only, with editList
     * as valueJson and itemList as deliveryJson. Empty amount fields are sent as "0".
     */
    private void submitReceiptUpdate() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", purchaseId);
        params.put("businessId", UserManager.getInstance().getBusinessId(activityContext));
        params.put("paId", buyOrderId);
        params.put("price", TextUtils.isEmpty(productList.get(0).getPrice()) ? "0" : productList.get(0).getPrice());
        params.put("name", productList.get(0).getName());
        params.put("color", productList.get(0).getColor());
        params.put("batchNumber", productList.get(0).getBatchNumber());
        params.put("shelves", productList.get(0).getShelves());
        params.put("buyNum", productList.get(0).getBuyNum());
        params.put("houseNum", productList.get(0).getHouseNum());
        params.put("settlementNum", productList.get(0).getSettlementNum());
        params.put("receivableAmount", TextUtils.isEmpty(etPay.getText().toString()) ? "0" : etPay.getText().toString());
        params.put("houseId", houseId);
        params.put("factoryId", factoryId);
        params.put("unitId", productList.get(0).getUnitId());
        params.put("realpayPrice", TextUtils.isEmpty(etPayReal.getText().toString()) ? "0" : etPayReal.getText().toString());
        params.put("arrearsPrice", TextUtils.isEmpty(tvArears.getText().toString()) ? "0" : tvArears.getText().toString());
        params.put("trimPrice",TextUtils.isEmpty(etTrimPrice.getText().toString())?"0":etTrimPrice.getText().toString());
        if (bankId != 0)
            params.put("bankId", bankId);
        params.put("remark", etRemark.getText().toString());
        params.put("factoryNo", etSupplierNum.getText().toString());
        StringBuilder imgStr = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            imgStr.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1)
                imgStr.append(",");
        }
        if (!TextUtils.isEmpty(imgStr.toString()))
            params.put("imgs", imgStr.toString());
        params.put("productId", productList.get(0).getProductId());
        params.put("productColorId", productList.get(0).getProductColorId());
        params.put("number", productList.get(0).getNumber());
        params.put("valueJson", JsonUtils.toJson(productList.get(0).getEditList()));
        params.put("deliveryJson", JsonUtils.toJson(productList.get(0).getItemList()));
        // deliveryNumber is the sum of itemList values starting from an empty string; for example
        // values 12.5 and 7.5 give 20.
        String deliveryStr = "";
        for (int i = 0; i < productList.get(0).getItemList().size(); i++) {
            deliveryStr = NumberUtils.addPlain(deliveryStr, productList.get(0).getItemList().get(i).getValue());
        }
        params.put("deliveryNumber", deliveryStr);
        params.put("approverId", approverId);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new ProductionApi().insertPurchaseCollect(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onInboundStart)
                .doOnComplete(this::hideProgress)
                .subscribe(this::onSubmitResult,
                        this::onSubmitError));

    }

    private void onInboundStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onSubmitError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("提交失败");

    }

    /**
     * Closes the screen on success without setting a result or posting events, unlike
     * onNewPurchaseResult and onInboundResult.
     */
    private void onSubmitResult(ApiResponse<Object> response) throws Exception {
        if (response.getCode() == 200) {
            showToast("提交成功");
            finish();
        } else
            showToast(response.getMessage());

    }

    /**
     * Handles update_total: sums every line's receivableAmount into the payable field, for example
     * 300 and 150.5 give 450.5; setting the text also triggers refreshArrears through the watcher.
     */
    @Subscriber(tag = "update_total")
    private void update(String s) {
        String total = "0";
        for (int i = 0; i < productList.size(); i++) {
            total = NumberUtils.addPlain(total, productList.get(i).getReceivableAmount());
        }
        etPay.setText(total);
    }

    /**
     * Handles update_documentary_num: for each line it sums editList values when editList is
     * non-empty, otherwise itemList values. For example a line with edits 10 and 12.5 plus a line
     * with only an itemList value of 8 gives 30.5.
     */
    @Subscriber(tag = "update_documentary_num")
    private void updateNum(String s) {
        String total = "0";
        for (int i = 0; i < productList.size(); i++) {
            if (productList.get(i).getEditList() != null && productList.get(i).getEditList().size() != 0) {
                if (productList.get(i).getEditList() != null) {
                    for (int j = 0; j < productList.get(i).getEditList().size(); j++) {
                        total = NumberUtils.addPlain(total, productList.get(i).getEditList().get(j).getValue());
                    }
                }
            } else if (productList.get(i).getItemList() != null) {
                for (int j = 0; j < productList.get(i).getItemList().size(); j++) {
                    total = NumberUtils.addPlain(total, productList.get(i).getItemList().get(j).getValue());
                }
            }
        }
        tvTotalNum.setText(String.valueOf("总数量：" + total));
    }

    /**
     * Handles update_documentary_total: adds the integer totals of every itemList entry; editList
     * totals are not counted here.
     */
    @Subscriber(tag = "update_documentary_total")
    private void updateTotal(String s) {
        int count = 0;
        for (int i = 0; i < productList.size(); i++) {
            if (productList.get(i).getItemList() != null) {
                for (int j = 0; j < productList.get(i).getItemList().size(); j++) {
                    count += productList.get(i).getItemList().get(j).getTotal();
                }
            }
        }
        tvTotalCount.setText(String.valueOf("总条数：" + count));
    }

    /**
     * Handles four results: request 1 appends codes to a line, request 2 replaces one edited code,
     * and the camera and album requests insert a photo into the grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 returns a JSON list of codes and the target line index; an index of -1 skips
        // the append, but the adapter refresh and both total events still run.
        if (requestCode == 1 && resultCode == 1) {
            List<AddCodeEntity> list = JsonUtils.parseList(data.getStringExtra("lists"), AddCodeEntity.class);
            int index = data.getIntExtra("index", -1);
            if (index != -1) {
                List<NewDocumentaryEntity.ItemListBean> itemList;
                List<NewDocumentaryEntity.ItemListBean> editList;
                // A line without codes gets new itemList and editList objects, attached to it
                // before the codes are added.
                if (productList.get(index).getItemList() != null) {
                    itemList = productList.get(index).getItemList();
                    editList = productList.get(index).getEditList();
                } else {
                    itemList = new ArrayList<>();
                    editList = new ArrayList<>();
                    productList.get(index).setItemList(itemList);
                    productList.get(index).setEditList(editList);
                }
                // Each returned code becomes two separate beans with total 1, one in itemList and
                // one in editList, so later edits to editList do not change the received record.
                for (int i = 0; i < list.size(); i++) {
                    NewDocumentaryEntity.ItemListBean entity = new NewDocumentaryEntity.ItemListBean();
                    NewDocumentaryEntity.ItemListBean entity1 = new NewDocumentaryEntity.ItemListBean();
                    entity.setTotal(1);
                    entity1.setTotal(1);
                    entity.setValue(list.get(i).getValue());
                    entity.setPinNumber(list.get(i).getPinNumber());
                    entity1.setValue(list.get(i).getValue());
                    entity1.setPinNumber(list.get(i).getPinNumber());
                    itemList.add(entity);
                    editList.add(entity1);
                }
            }
            receiptAdapter.notifyDataSetChanged();
            // These two posts make updateNum and updateTotal recompute the footer totals from the
            // new codes.
            EventBus.getDefault().post("", "update_documentary_num");
            EventBus.getDefault().post("", "update_documentary_total");
        }
        // Request 2 edits a single editList entry at the returned line index and position, using
        // only the first returned code; an empty result changes nothing.
        if (requestCode == 2 && resultCode == 1) {
            List<AddCodeEntity> list = JsonUtils.parseList(data.getStringExtra("lists"), AddCodeEntity.class);
            if (list.size() > 0) {
                int position = data.getIntExtra("position", -1);
                int index = data.getIntExtra("index", -1);
                productList.get(index).getEditList().get(position).setValue(list.get(0).getValue());
                productList.get(index).getEditList().get(position).setPinNumber(list.get(0).getPinNumber());
                receiptAdapter.notifyDataSetChanged();
            }

        }
        // The camera writes to PhotoUtils.cameraUri, so the path is resolved from that uri rather
        // than from the result intent.
        if (requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            File file = new File(PhotoUtils.getPathFromUri(this, PhotoUtils.cameraUri));
            photoSourcePopup.dismiss();
            // The new path goes in at the tapped empty slot, pushing the slot right. For example
            // four photos plus the slot make five entries; a fifth photo makes six, and removing
            // the last entry drops the slot, leaving five photos and no add button.
            imageUrls.add(clickedPosition, file.getAbsolutePath());
            if (imageUrls.size() == 6)
                imageUrls.remove(imageUrls.size() - 1);
            // imageTarget picks the adapter whose grid was tapped; both wrap imageUrls, so only
            // the notification differs.
            if (imageTarget == 0)
                uploadAdapter.notifyDataSetChanged();
            else
                approvalUploadAdapter.notifyDataSetChanged();
        }
        // The album path is resolved from the uri in the result intent; the insert and five-entry
        // trim work as for the camera.
        if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            File file = new File(PhotoUtils.getPathFromUri(this, data.getData()));
            photoSourcePopup.dismiss();
            imageUrls.add(clickedPosition, file.getAbsolutePath());
            if (imageUrls.size() == 6)
                imageUrls.remove(imageUrls.size() - 1);
            if (imageTarget == 0)
                uploadAdapter.notifyDataSetChanged();
            else
                approvalUploadAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected int getLayoutId() {
        // Sets the inherited hasUnsavedChanges flag to true before the layout is returned, so it
        // is true from the start of the screen.
        hasUnsavedChanges = true;
        return R.layout.activity_purchase_receipt;
    }

    /**
     * Approval mode with collectType 2: loads the production material receipt waiting for
     * approval, keyed by approvalId.
     */
    private void loadApprovalInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("approvalId", approvalId);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new ProductionApi().getProductionApprovalInfo(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onApprovalLoadStart)
                .doOnComplete(this::hideProgress)
                .subscribe(this::onApprovalInfoLoaded,
                        this::onApprovalError));
    }

    private void onApprovalLoadStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Fills the form from the stored production receipt, keeps the response for submitApprovalEdit
     * and builds exactly one product line whose itemList comes from deliveryList and editList from
     * valueList.
     */
    private void onApprovalInfoLoaded(ApiResponse<ProductionApprovalInfoEntity> response) throws Exception {
        if (response.getCode() == 200) {
            approvalInfo = response.getData();
            etPay.setText(response.getData().getProductionMaterialCollect().getReceivableAmount());
            etPayReal.setText(response.getData().getProductionMaterialCollect().getRealpayPrice());
            tvArears.setText(response.getData().getProductionMaterialCollect().getArrearsPrice());
            tvReceiptType.setText(response.getData().getProductionMaterialCollect().getBankName());
            etRemark.setText(response.getData().getProductionMaterialCollect().getRemark());
            tvWareHouse.setText(response.getData().getProductionMaterialCollect().getHouseName());
            etSupplierNum.setText(response.getData().getProductionMaterialCollect().getFactoryNo());
            etSupplier.setText(response.getData().getProductionMaterialCollect().getFactoryName());
            tvContact.setText(response.getData().getProductionMaterialCollect().getContactName());
            etAddress.setText(response.getData().getProductionMaterialCollect().getAddress());
            etPhone.setText(response.getData().getProductionMaterialCollect().getPhone());
            factoryId = response.getData().getProductionMaterialCollect().getFactoryId();
            bankId = response.getData().getProductionMaterialCollect().getBankId();
            // A bank id of 0 clears the payment method text even if a bank name came back.
            if (bankId == 0)
                tvReceiptType.setText("");
            else
                tvReceiptType.setText(response.getData().getProductionMaterialCollect().getBankName());
            houseId = response.getData().getProductionMaterialCollect().getHouseId();
            etTrimPrice.setText(response.getData().getProductionMaterialCollect().getTrimPrice());
            if (!TextUtils.isEmpty(response.getData().getProductionMaterialCollect().getImgs())) {
                String str[] = response.getData().getProductionMaterialCollect().getImgs().split(",");
                imageUrls.addAll(Arrays.asList(str));
                approvalUploadAdapter.notifyDataSetChanged();
            }
            // As in onBuyDetailFetched, an empty slot is added only while fewer than five images
            // exist.
            if (imageUrls.size() < 5)
                imageUrls.add("");
            if (imageUrls.size() > 0)
                llImgs.setVisibility(View.VISIBLE);
            else
                llImgs.setVisibility(View.GONE);
            tvAttention.setText(TextUtils.isEmpty(response.getData().getProductionMaterialCollect().getRemark()) ? "无" : response.getData().getProductionMaterialCollect().getRemark());
            NewDocumentaryEntity itemBean = new NewDocumentaryEntity(response.getData().getProductionMaterialCollect().getProductName(),
                    response.getData().getProductionMaterialCollect().getProductId(),
                    response.getData().getProductionMaterialCollect().getProductColorId(),
                    response.getData().getProductionMaterialCollect().getProductColorName(),
                    response.getData().getProductionMaterialCollect().getProductUnitName(),
                    response.getData().getProductionMaterialCollect().getNumber(),
                    response.getData().getProductionMaterialCollect().getStorageType());
            itemBean.setBuyProductId(response.getData().getProductionMaterialCollect().getProductId());
            itemBean.setReceivableAmount(response.getData().getProductionMaterialCollect().getReceivableAmount());
            itemBean.setSettlementNum(response.getData().getProductionMaterialCollect().getSettlementNum());
            itemBean.setBatchNumber(response.getData().getProductionMaterialCollect().getBatchNumber());
            itemBean.setShelves(response.getData().getProductionMaterialCollect().getShelves());
            itemBean.setColor(response.getData().getProductionMaterialCollect().getColor());
            itemBean.setHouseNum(response.getData().getProductionMaterialCollect().getHouseNum());
            itemBean.setBuyNum(response.getData().getProductionMaterialCollect().getBuyNum());
            itemBean.setName(response.getData().getProductionMaterialCollect().getName());
            itemBean.setPrice(response.getData().getProductionMaterialCollect().getPrice());
            itemBean.setUnitName(response.getData().getProductionMaterialCollect().getUnitName());
            itemBean.setUnitId(response.getData().getProductionMaterialCollect().getUnitId());
            List<NewDocumentaryEntity.ItemListBean> editList = new ArrayList<>();
            // The new line starts without codes, so an empty itemList is attached before the
            // delivery entries are added.
            if (itemBean.getItemList() == null)
                itemBean.setItemList(new ArrayList<>());
            for (int j = 0; j < response.getData().getDeliveryList().size(); j++) {
                NewDocumentaryEntity.ItemListBean itemListBean = new NewDocumentaryEntity.ItemListBean();
                itemListBean.setValue(response.getData().getDeliveryList().get(j).getValue());
                // Totals arrive as strings; a value that is not a plain integer makes
                // Integer.parseInt throw, which RxJava hands to onApprovalError.
                itemListBean.setTotal(Integer.parseInt(response.getData().getDeliveryList().get(j).getTotal()));
                itemListBean.setId(response.getData().getDeliveryList().get(j).getId());
                itemBean.getItemList().add(itemListBean);
            }
            for (int i = 0; i < response.getData().getValueList().size(); i++) {
                NewDocumentaryEntity.ItemListBean itemListBean = new NewDocumentaryEntity.ItemListBean();
                itemListBean.setValue(response.getData().getValueList().get(i).getValue());
                itemListBean.setTotal(Integer.parseInt(response.getData().getValueList().get(i).getTotal()));
                itemListBean.setId(response.getData().getValueList().get(i).getId());
                editList.add(itemListBean);
            }
            itemBean.setEditList(editList);
            productList.add(itemBean);
            receiptAdapter.notifyDataSetChanged();
        } else
            showToast(response.getMessage());
    }

    private void onApprovalError(Throwable throwable) throws Exception{
        hideProgress();
        showToast("获取数据失败");
    }

    /**
     * Confirms the production receipt under approval, sending the first product line, the form
     * amounts and the collected images. Amount fields go as typed, without the "0" defaults used
     * elsewhere.
     */
    private void submitApprovalEdit() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("paId", approvalInfo.getProductionMaterialCollect().getPaId());
        params.put("price", "" + productList.get(0).getPrice());
        params.put("name", productList.get(0).getName());
        params.put("color", productList.get(0).getColor());
        params.put("batchNumber", productList.get(0).getBatchNumber());
        params.put("shelves", productList.get(0).getShelves());
        params.put("buyNum", productList.get(0).getBuyNum());
        params.put("houseNum", productList.get(0).getHouseNum());
        params.put("settlementNum", productList.get(0).getSettlementNum());
        params.put("receivableAmount", productList.get(0).getReceivableAmount());
        params.put("houseId", houseId);
        params.put("factoryId", factoryId);
        params.put("unitId", productList.get(0).getUnitId());
        params.put("copewithPrice", etPay.getText().toString());
        params.put("realpayPrice", etPayReal.getText().toString());
        params.put("arrearsPrice", tvArears.getText().toString());
        params.put("trimPrice",etTrimPrice.getText().toString());
        params.put("bankId", bankId);
        params.put("remark", etRemark.getText().toString());
        params.put("factoryNo", etSupplierNum.getText().toString());
        StringBuilder imgStr = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            imgStr.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1)
                imgStr.append(",");
        }
        if (!TextUtils.isEmpty(imgStr.toString()))
            params.put("imgs", imgStr.toString());
        params.put("productId", productList.get(0).getProductId());
        params.put("productColorId", productList.get(0).getProductColorId());
        params.put("number", productList.get(0).getNumber());
        params.put("valueJson", JsonUtils.toJson(productList.get(0).getEditList()));
        params.put("deliveryJson", JsonUtils.toJson(productList.get(0).getItemList()));
        params.put("approvalId", approvalId);
        params.put("id", buyOrderId);
        params.put("storageType", productList.get(0).getStorageType());
        params.put("businessId", UserManager.getInstance().getBusinessId(this));
        // deliveryNumber starts from "0" and adds every itemList value; for example 5 and 3.5 give
        // 8.5.
        String deliveryStr = "0";
        for (int i = 0; i < productList.get(0).getItemList().size(); i++) {
            deliveryStr = NumberUtils.addPlain(deliveryStr, productList.get(0).getItemList().get(i).getValue());
        }
        params.put("deliveryNumber", deliveryStr);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new ProductionApi().confirmMaterialCollectApproval(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onReceiptSubmitStart)
                .doOnComplete(this::hideProgress)
                .subscribe(this::onApproveResult,
                        this::onApproveError));
    }

    private void onApproveError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("提交失败");
    }

    /**
     * On success update_approval is posted and the screen closes; a non-200 code shows a fixed
     * failure text rather than the server message.
     */
    private void onApproveResult(ApiResponse<Object> response) throws Exception {
        if (response.getCode() == 200) {
            showToast("审核成功");
            EventBus.getDefault().post("", "update_approval");
            finish();
        } else
            showToast("提交失败");
    }

    private void onReceiptSubmitStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Approval submit for collectType 0: validates the warehouse, the payment method and the
     * units, updates the stored receipt, and on success onEditResult continues with submitInbound.
     */
    private void submitEdit() {
        if (houseId == 0) {
            showToast("请选择入库仓");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // With positive real pay both realpayPrice and bankId are sent and a missing bank stops
        // the submit; otherwise real pay is sent as 0 and bankId is left out.
        if (!isTextEmpty(etPayReal) && NumberUtils.toDouble(etPayReal.getText().toString()) > 0) {
            params.put("realpayPrice", etPayReal.getText().toString());
            if (bankId == 0) {
                showToast("请选择付款方式");
                return;
            }
            params.put("bankId", bankId);
        } else {
            params.put("realpayPrice", 0);
        }
        if (TextUtils.isEmpty(tvArears.getText()))
            params.put("arrearsPrice", 0);
        else
            params.put("arrearsPrice", tvArears.getText().toString());
        params.put("trimPrice", TextUtils.isEmpty(etTrimPrice.getText().toString()) ? "0" : etTrimPrice.getText().toString());
        params.put("buyOrderId", buyOrderId);
        params.put("copewithPrice", etPay.getText().toString());
        if (!isTextEmpty(etSupplierNum))
            params.put("factoryNo", etSupplierNum.getText().toString());
        params.put("houseId", houseId);
        if (!isTextEmpty(etRemark))
            params.put("remark", etRemark.getText().toString());
        StringBuilder imgStr = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            imgStr.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1)
                imgStr.append(",");
        }
        if (!TextUtils.isEmpty(imgStr.toString()))
            params.put("imgs", imgStr.toString());
        for (int i = 0; i < productList.size(); i++) {
            // Unit ids 0 and -1 both count as no settlement unit chosen.
            if (productList.get(i).getUnitId() == 0 || productList.get(i).getUnitId() == -1) {
                showToast("请选择结算单位");
                return;
            }
        }
        // Storage-type 1 lines get their editList values and totals copied into itemList by index
        // before the whole productList is serialized.
        for (int i = 0; i < productList.size(); i++) {
            if (productList.get(i).getStorageType() == 1) {
                for (int j = 0; j < productList.get(i).getItemList().size(); j++) {
                    productList.get(i).getItemList().get(j).setTotal(productList.get(i).getEditList().get(j).getTotal());
                    productList.get(i).getItemList().get(j).setValue(productList.get(i).getEditList().get(j).getValue());
                }
            }
        }
        params.put("productItems", JsonUtils.toJson(productList));
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        // This chain has no doOnComplete, so the waiting indicator stays up into submitInbound,
        // whose request hides it when done.
        compositeDisposable.add(new PurchaseApi().updateCollect(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onEditSubmitStart)
                .subscribe(this::onEditResult,
                        this::onEditError));
        // A second updateCollect request with the same parameters goes through a
        // ProgressSubscriber whose onNext only acts on a null response.
        new PurchaseApi().updateCollect(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        if (response == null) {
                            hideProgress();
                            showToast("修改采购单失败");
                        }
                    }
                });
    }

    private void onEditError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("修改采购单失败");
    }

    /**
     * Success moves straight on to the warehouse booking in submitInbound; failure hides the
     * progress indicator and shows the server message.
     */
    private void onEditResult(ApiResponse<Object> response) throws Exception {
        if (response.getCode() == 200) {
            showToast("修改成功");
            submitInbound();
        } else {
            hideProgress();
            showToast(response.getMessage());
        }
    }

    private void onEditSubmitStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onCompressStart(Subscription subscription) throws Exception {
        showWaiting();
    }

    /**
     * Starts one upload per compressed file, passing the file's position in the compressed list as
     * index; the requests do not wait for each other, so results can arrive in any order.
     */
    private void uploadFileList(int total, List<File> files) throws Exception {
        for (int i = 0; i < files.size(); i++) {
            uploadFile(files.get(i), total, i);
        }
    }

    /**
     * Sends one file as the multipart field "file" with an octet-stream body alongside the common
     * request parameters.
     */
    private void uploadFile(File file, int total, int index) {
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        compositeDisposable.add(new SystemRepository().uploadImage(requestParams, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onImageUploaded(total, index, response), this::onUploadError));
    }

    /**
     * Passes the returned path to uploadHandler with what 2, the expected total in arg1 and the
     * file index in arg2; a non-200 code hides the progress indicator and stops without
     * submitting.
     */
    private void onImageUploaded(int total, int index, ApiResponse<ImageUploadEntity> response) throws Exception {
        if (response.getCode() == 200) {
            Message message = uploadHandler.obtainMessage();
            message.what = 2;
            message.obj = response.getData().getPath();
            message.arg1 = total;
            message.arg2 = index;
            uploadHandler.sendMessage(message);
        } else {
            hideProgress();
            showToast(response.getMessage());
        }
    }

    /**
     * A failed upload never reaches UploadHandler, so the count stays short of total and no submit
     * happens.
     */
    private void onUploadError(Throwable error) throws Exception {
        hideProgress();
        showToast("上传失败");
    }

    /**
     * Collects uploaded image paths and submits once every image has been uploaded.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 2 with a path is handled; other messages are ignored.
            if (msg.what == 2 && msg.obj != null) {
                uploadedUrls.add((String) msg.obj);
                // Replaces the imageUrls entry at arg2, the position of the file within the
                // compressed list, with the returned path.
                imageUrls.set(msg.arg2, (String) msg.obj);
                // Submission starts once uploadedUrls holds the expected total: submitEdit in
                // approval mode, otherwise submitPurchase or submitReceiptUpdate depending on
                // isProduction.
                if (uploadedUrls.size() == msg.arg1) {
                    if (isApproval)
                        submitEdit();
                    else if (!isProduction) {
                        submitPurchase(approverId);
                    } else
                        submitReceiptUpdate();
                }
            }
        }
    }
}
