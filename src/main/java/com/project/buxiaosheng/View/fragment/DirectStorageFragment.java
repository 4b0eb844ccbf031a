/*
 * Collects one stock-in record and submits it to the warehouse service. The record holds product
 * rows with their code items, a warehouse, a payment method and amounts, a supplier or processor
 * picked from suggestions, and up to five photos; fragmentType picks plain stock-in (0) or
 * processing stock-in, which adds per-row base cloths and a process type. Confirming runs a fixed
 * chain: field checks, then checkShelves walks the rows one by one and sends message 1 to
 * UploadHandler. That triggers submitImages, which compresses and uploads local photos, and each
 * finished upload sends message 2. When the uploaded count reaches the photo total, submitDirect
 * or submitMachining posts the record. Picker screens and popups report back through
 * onActivityResult, which relies on index fields set just before each picker was opened.
 */
package com.project.buxiaosheng.View.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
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
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.AddCodeEntity;
import com.project.buxiaosheng.Entity.DirectStorageProductEntity;
import com.project.buxiaosheng.Entity.FormulaItemEntity;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.HouseListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.OutStorageSelectEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.ShelvesEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.activity.setting.SelectProductWithAliasActivity;
import com.project.buxiaosheng.View.activity.warehouse.AddCodeActivity;
import com.project.buxiaosheng.View.adapter.DirectStorageAdapter;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.FactoryColorPopup;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.bank.BankApi;
import com.project.buxiaosheng.api.house.HouseApiImpl;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.api.vendor.VendorApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ProgressSubscriber;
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
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import top.zibin.luban.Luban;

/**
 * 入库
 */
public class DirectStorageFragment extends BaseFragment {

    /**
     * Holds the process-type selector, shown only when fragmentType is not 0.
     */
    @BindView(R.id.llMachiningType)
    LinearLayout llMachiningType;
    @BindView(R.id.tvTypeFactoryName)
    TextView tvTypeFactoryName;
    @BindView(R.id.tvTypeNumberName)
    TextView tvTypeNumberName;
    @BindView(R.id.rvProduct)
    RecyclerView rvProduct;
    @BindView(R.id.ivAddItem)
    ImageView ivAddItem;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    @BindView(R.id.llSelectHouse)
    LinearLayout llSelectHouse;
    @BindView(R.id.tvHouse)
    TextView tvHouse;
    @BindView(R.id.llSelectPayType)
    LinearLayout llSelectPayType;
    @BindView(R.id.tvBank)
    TextView tvBank;
    @BindView(R.id.tvCopewithprice)
    TextView tvCopewithprice;
    @BindView(R.id.etRealpayprice)
    EditText etRealpayprice;
    @BindView(R.id.etTrimPrice)
    EditText etTrimPrice;
    @BindView(R.id.tvArrearsprice)
    TextView tvArrearsprice;
    @BindView(R.id.tvComfirm)
    TextView tvComfirm;
    @BindView(R.id.llSelectProcess)
    LinearLayout llSelectProcess;
    @BindView(R.id.tvProcessType)
    TextView tvProcessType;
    /**
     * Suggests vendor names from VendorAdapter2; only choosing a suggestion sets factoryId.
     */
    @BindView(R.id.et_factory_name)
    AutoCompleteTextView etFactoryName;
    @BindView(R.id.et_factory_no)
    EditText etFactoryNo;
    @BindView(R.id.tvContact)
    TextView tvContact;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvExpend)
    TextView tvExpend;
    @BindView(R.id.ivExpend)
    ImageView ivExpend;
    @BindView(R.id.llViewExpend)
    View llViewExpend;
    @BindView(R.id.rvImgs)
    RecyclerView rvImgs;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.llExpend)
    View llExpend;
    /**
     * Passed to DirectStorageAdapter and used as the anchor for the cloth colour popup.
     */
    @BindView(R.id.root_view)
    View mRootView;

    /**
     * Renders imageUrls, including the empty placeholder slot that opens the photo source dialog.
     */
    private ImagesUploadAdapter imageAdapter;
    private PhotoSourceDialog imagePicker;
    private final int maxSelection = 3;

    /**
     * Read from the arguments in initViews; it also picks which submit method runs after the
     * uploads finish.
     */
    private int fragmentType = 0;     // 当前Fragment的类型 0-直接入库 其他-加工入库

    private DirectStorageAdapter productAdapter;
    /**
     * The same list object is given to DirectStorageAdapter, so edits here show after a notify
     * call; initViews adds the first, empty row.
     */
    private List<DirectStorageProductEntity> productList = new ArrayList<>();   // 待入库的产品列表
    /**
     * 0 means no warehouse is chosen and blocks confirm; set by selectHouse and sent as a filter
     * when shelf numbers are checked.
     */
    private int houseId = 0;

    /**
     * Created in initViews and holds the image compression subscription; disposed in onDestroy.
     */
    private CompositeDisposable disposables;

    /**
     * 0 means no payment method; it is required only when the paid amount is above 0, is cleared
     * when that amount drops to 0 or below, and is sent only when nonzero.
     */
    private int bankId = 0;
    /**
     * Has two meanings: openProductPicker stores a product row index here for request 3, while the
     * cloth callbacks store a cloth index inside productIndex's row for request 4 and colour
     * picks.
     */
    private int clothIndex = 0;
    /**
     * Product row whose cloth is being edited; used together with clothIndex by request 4 and the
     * colour popup.
     */
    private int productIndex = 0;
    /**
     * Set only in onVendorSelected and reset to 0 by the name field's text watcher; confirm
     * requires it, and loadProductColors sends it as a filter when nonzero.
     */
    private int factoryId = 0;
    /**
     * Full vendor list from loadVendors; VendorFilter filters a copy of it.
     */
    private List<FunVendorListEntity> vendorList = new ArrayList<>();
    /**
     * Backs the suggestion adapter and is refilled by VendorFilter.publishResults;
     * onVendorSelected reads it by the clicked position.
     */
    private List<FunVendorListEntity> vendorSearchList = new ArrayList<>();
    /**
     * 0 means no process type; submitMachining refuses to post until one of the values 1 to 15
     * from processTypes is chosen.
     */
    private int machiningType = 0;
    /**
     * Filled once in initViews in processing mode; the size check stops duplicates if initViews
     * runs again on the same instance.
     */
    private List<OptionItem> processTypes = new ArrayList<>();
    /**
     * Replaced with the server's colour list each time loadProductColors succeeds.
     */
    private List<FunColorListEntity> colorList = new ArrayList<>();

    /**
     * Each entry is either "" (the add-photo slot), an http or https URL already on the server, or
     * a local file path still to upload. After an upload finishes, the local path at that index is
     * replaced by the server path.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Used as the insert index when the camera or album result arrives.
     */
    private int pendingImagePosition = -1;  // 正在添加的图片的位置
    /**
     * Cleared at the start of submitImages, seeded with URLs already on the server, then grows by
     * one per finished upload. Its size is compared with the photo total, and its entries are
     * joined into the imgs parameter.
     */
    private final List<String> uploadedUrls = new ArrayList<>();
    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates the fragment.
     */
    private final UploadHandler handler = new UploadHandler();


    /**
     * The type stored here is read back in initViews; 0 gives plain stock-in, and any other value
     * gives processing stock-in.
     */
    public static DirectStorageFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        DirectStorageFragment fragment = new DirectStorageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs the setup in order: the disposable container and mode come first, because the adapter
     * and labels depend on fragmentType, then the listeners that keep totals, arrears and the
     * supplier id in sync.
     */
    @Override
    protected void initViews() {
        disposables = new CompositeDisposable();
        // Assumes the fragment was built through newInstance; otherwise getArguments returns null.
        fragmentType = getArguments().getInt("type");
        productAdapter = new DirectStorageAdapter(R.layout.item_product_select, productList, mRootView, fragmentType, this);
        productAdapter.bindToRecyclerView(rvProduct);
        if (fragmentType == 0) {
            tvTypeFactoryName.setText("供货商名称");
            tvTypeNumberName.setText("供货商单号");
            etFactoryName.setHint("请输入供货商名称");
            etFactoryNo.setHint("请输入供货商单号");
            llMachiningType.setVisibility(View.GONE);
        } else {
            tvTypeFactoryName.setText("加工商名称");
            tvTypeNumberName.setText("加工商单号");
            etFactoryName.setHint("请输入加工商名称");
            etFactoryNo.setHint("请输入加工商单号");
            llMachiningType.setVisibility(View.VISIBLE);

            // Process type values 1 to 15 become machiningType when chosen in the dialog opened by
            // llSelectProcess.
            if (processTypes.size() == 0) {
                processTypes.add(new OptionItem("印花", 1));
                processTypes.add(new OptionItem("复合", 2));
                processTypes.add(new OptionItem("洗水", 3));
                processTypes.add(new OptionItem("烫金", 4));
                processTypes.add(new OptionItem("染色", 5));
                processTypes.add(new OptionItem("织布", 6));
                processTypes.add(new OptionItem("压花", 7));
                processTypes.add(new OptionItem("烧花", 8));
                processTypes.add(new OptionItem("间棉", 9));
                processTypes.add(new OptionItem("绣花", 10));
                processTypes.add(new OptionItem("成衣", 11));
                processTypes.add(new OptionItem("割边", 12));
                processTypes.add(new OptionItem("定型", 13));
                processTypes.add(new OptionItem("压皱", 14));
                processTypes.add(new OptionItem("烧珠片", 15));
            }

            // 选择底布品名、底布颜色的回调
            productAdapter.setOnClothSelect(new DirectStorageAdapter.ClothSelectListener() {
                // Stores both indexes and opens the product picker under request code 4, whose
                // result sets that cloth's product and clears its colour and codes.
                @Override
                public void onClothRemove(int index2, int index) {
                    clothIndex = index;
                    productIndex = index2;
                    Intent intent2 = new Intent(baseActivity, SelectProductWithAliasActivity.class);
                    intent2.putExtra("type", 2);
                    startActivityForResult(intent2, 4);
                }

                @Override
                public void onClothChoose(int index2, int index) {
                    clothIndex = index;
                    productIndex = index2;
                    if (productList.get(productIndex).getCloths().get(clothIndex).getProductId() != -1) {
                        loadProductColors(productList.get(productIndex).getCloths().get(clothIndex).getProductId(), "");
                    } else {
                        showToastOnUi("请先选择品名");
                    }

                }
            });
        }

        rvImgs.addItemDecoration(new CustomerItemDecoration(baseActivity, 5f));
        // The "" entry is the add-photo cell; the check keeps a single placeholder if initViews
        // runs again with the list already filled.
        if (imageUrls.size() == 0) {
            imageUrls.add("");
        }
        imageAdapter = new ImagesUploadAdapter(imageUrls);
        imageAdapter.bindToRecyclerView(rvImgs);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> onImageClick(adapter, view, position));
        imagePicker = new PhotoSourceDialog(baseActivity);
        // Source position 1 means camera and 2 means album; see onImageSourceSelected.
        imagePicker.setListener(position -> onImageSourceSelected(position));

        rvProduct.setLayoutManager(new LinearLayoutManager(baseActivity));
        rvProduct.setNestedScrollingEnabled(false);
        // Every screen starts with one empty product row; the add-row button and confirm both
        // assume the list is never empty.
        productList.add(new DirectStorageProductEntity());
        // 选择产品
        productAdapter.setOnProductClick(index -> openProductPicker(index));
        // 添加细码
        productAdapter.setOnCodeAdd(index -> openCodeScanner(index));

        // Payable, paid and trim amounts each recompute the arrears whenever they change,
        // including when updateTotal rewrites the payable.
        tvCopewithprice.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                updateArrears();
            }
        });

        etRealpayprice.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                updateArrears();
                // Paying nothing drops the chosen payment method, so a zero payment is submitted
                // with no bankId.
                if (NumberUtils.toDouble(etRealpayprice.getText().toString()) <= 0) {
                    bankId = 0;
                    tvBank.setText("");
                }
            }
        });

        etTrimPrice.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                updateArrears();
            }
        });

        // The adapter shares vendorSearchList, so the filter's refill is what the dropdown shows.
        etFactoryName.setAdapter(new VendorAdapter2(vendorSearchList));
        etFactoryName.setOnItemClickListener(((adapterView2, view, position, iii) -> onVendorSelected(adapterView2, view, position, iii)));
        // Typing clears the picked supplier until the next pick.
        etFactoryName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // AutoCompleteTextView writes the chosen text before it calls the item-click
                // listener, so this reset runs first and the id set in onVendorSelected stays.
                factoryId = 0;
            }
        });
    }

    /**
     * Only vendors are fetched up front; warehouses and payment methods are fetched each time
     * their selectors are tapped.
     */
    @Override
    protected void loadData() {
        loadVendors();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_direct_storage;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        disposables.clear();
    }

    // 处理货架校验完成与图片上传结果的消息
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                submitImages();
            }
            if (msg.what == 2) {
                if (msg.obj != null) {
                    uploadedUrls.add((String) msg.obj);
                    imageUrls.set(msg.arg2, (String) msg.obj);
                    // Example: one photo already on the server and two local ones give a total of
                    // 3; uploadedUrls starts at 1, and the second message brings it to 3, which
                    // starts the submit.
                    if (uploadedUrls.size() == msg.arg1) {
                        if (fragmentType == 0) {
                            submitDirect();
                        } else {
                            submitMachining();
                        }
                    }
                }
            }
        }
    }


    @OnClick({R.id.tvComfirm, R.id.ivAddItem, R.id.llSelectPayType,
            R.id.llSelectHouse, R.id.llSelectProcess, R.id.llExpend, R.id.ic_to_product_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_to_product_list:
                startPage(new Intent(baseActivity, AddProductActivity.class));
                break;
            // The new row copies batch, product, unit, shelf, price and storage type from the last
            // row, and leaves colour and codes empty so they must be picked again.
            case R.id.ivAddItem:
                DirectStorageProductEntity product = new DirectStorageProductEntity();
                product.setCanModifySettle(false);
                product.setBatchNumber(productList.get(productList.size() - 1).getBatchNumber());
                product.setProduct(productList.get(productList.size() - 1).getProduct());
                product.setProductId(productList.get(productList.size() - 1).getProductId());
                product.setProductColor("");
                product.setProductColorId(0);
                product.setUnit(productList.get(productList.size() - 1).getUnitName());
                product.setUnitId(productList.get(productList.size() - 1).getUnitId());
                product.setUnitName(productList.get(productList.size() - 1).getUnitName());
                product.setShelves(productList.get(productList.size() - 1).getShelves());
                product.setPrice(productList.get(productList.size() - 1).getPrice());
                product.setStorageType(productList.get(productList.size() - 1).getStorageType());

                productList.add(product);
                // Always true after the add; the previous last row is also locked from settlement
                // edits.
                if (productList.size() > 1) {
                    productList.get(productList.size() - 2).setCanModifySettle(false);
                }
                productAdapter.notifyDataSetChanged();
                break;
            case R.id.llSelectPayType:
                // The payment-method list opens only when the paid amount is filled and above 0.
                if (!TextUtils.isEmpty(etRealpayprice.getText().toString()) &&
                        !(NumberUtils.toDouble(etRealpayprice.getText().toString()) <= 0)) {
                    loadPayTypes();
                } else {
                    showToastOnUi("实付金额不为空或大于0才可选择付款方式");
                }
                break;

            case R.id.llSelectHouse:
                loadHouses();
                break;

            case R.id.llSelectProcess:
                OptionListDialog dialog = new OptionListDialog(baseActivity, processTypes);
                dialog.buildAndShow();
                dialog.setOnOptionSelectedListener(option -> {
                    selectProcessType(option);
                });
                break;

            case R.id.tvComfirm:
                // Rows are checked in order, and the first row missing a product, a colour or any
                // code item stops confirm with a 1-based row number.
                for (int i = 0; i < productList.size(); i++) {
                    if (productList.get(i).getProductId() == 0) {
                        showToastOnUi("请选择第" + (i + 1) + "条产品品名");
                        return;
                    }
                    if (productList.get(i).getProductColorId() == 0) {
                        showToastOnUi("请选择第" + (i + 1) + "条产品颜色");
                        return;
                    }
                    if (productList.get(i).getItemList() == null || productList.get(i).getItemList().size() == 0) {
                        showToastOnUi("请给第" + (i + 1) + "条产品添加细码/总码");
                        return;
                    }
                }
                if (houseId == 0) {
                    showToastOnUi("请选择入库仓");
                    return;
                }
                // A positive paid amount needs a payment method; a blank or zero amount does not.
                if (NumberUtils.toDouble(etRealpayprice.getText().toString()) > 0 && bankId == 0) {
                    showToastOnUi("请选择付款方式");
                    return;
                }

                // factoryId is set only by choosing from the suggestion list. Typing a name
                // without picking an entry sets it back to 0 and blocks submit.
                if (factoryId == 0) {
                    if (fragmentType == 0) {
                        showToastOnUi("请输入选择供货商");
                    } else {
                        showToastOnUi("请输入选择加工商");
                    }
                    return;
                }
                // Nothing is sent until the user confirms; confirmSubmit then starts the shelf
                // check at row 0.
                ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                confirmDialog.setTitleText("确认填写信息是否正确？");
                confirmDialog.setConfirmListener(() -> confirmSubmit());
                confirmDialog.setCancelListener(confirmDialog::dismiss);
                confirmDialog.show();
                break;
            case R.id.llExpend:
                // Toggles the extra-info panel and swaps its label and arrow icon.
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
        }
    }

    // 选择了加工类型
    private void selectProcessType(OptionItem option) {
        if (option != null) {
            machiningType = option.getValue();
            tvProcessType.setText(option.getText());
        } else {
            machiningType = 0;
            tvProcessType.setText("无");
        }
    }

    // 提交的时候,按顺序上传图片
    private void submitImages() {
        uploadedUrls.clear();
        List<String> localImages = new ArrayList<>();
        List<Integer> localIndexes = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            // matches requires the whole string, and "(http|https).*" matches any entry that
            // starts with http.
            if (!imageUrls.get(i).equals("") && !imageUrls.get(i).matches("(http|https).*")) {
                localImages.add(imageUrls.get(i));
                localIndexes.add(i);
            }
            if (imageUrls.get(i).matches("(http|https).*")) {
                uploadedUrls.add(imageUrls.get(i));
            }
        }

        // 图片总数（已上传的加上待上传的）
        int totalImages = uploadedUrls.size() + localImages.size();
        // With nothing local to upload, the record is submitted straight away with the server URLs
        // already collected.
        if (localImages.size() == 0) {
            if (fragmentType == 0) {
                submitDirect();
            } else {
                submitMachining();
            }
        } else {
            // 本地路径转文件并压缩图片
            disposables.add(Flowable.just(localImages)
                    .subscribeOn(Schedulers.io())
                    .map(files -> compressImages(localImages, files))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> onCompressStart(disposable))
                    .subscribe(images -> uploadImages(totalImages, images, localIndexes), throwable -> {
                        hideProgress();
                        showToastOnUi("上传失败");
                    }));
        }
    }

    // 压缩图片
    private List compressImages(List<String> localImages, List files) throws Exception {
        return Luban.with(baseActivity).load(localImages).get();
    }

    // 开始压缩图片
    private void onCompressStart(Subscription subscription) throws Exception {
        showProgress();
    }

    // 全部图片上传
    private void uploadImages(int totalImages, List images, List<Integer> localIndexes) throws Exception {
        for (int i = 0; i < images.size(); i++) {
            uploadImage((File) images.get(i), totalImages, localIndexes.get(i));
        }
    }

    /**
     * Ignored while the source dialog is open; the placeholder slot remembers its position and
     * opens the dialog, and any other slot opens a full preview of all imageUrls at that position.
     */
    private void onImageClick(BaseQuickAdapter adapter, View view, int position) {
        if (!imagePicker.isShowing()) {
            if (imageUrls.get(position).equals("")) {
                pendingImagePosition = position;
                imagePicker.show();
            } else {
                Intent intent = new Intent(baseActivity, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", imageUrls);
                intent.putExtra("position", position);
                startPage(intent);
            }
        }
    }

    // 选择从哪里获取图片
    private void onImageSourceSelected(int position) {
        switch (position) {
            // 1-拍照
            case 1:
                PhotoUtils.openCamera(this);
                break;
            // 2-选择相册
            case 2:
                PhotoUtils.openAlbum(this);
                break;
        }
    }

    // 选择产品品名
    private void openProductPicker(int index) {
        clothIndex = index;
        Intent intent = new Intent(baseActivity, SelectProductWithAliasActivity.class);
        intent.putExtra("type", 2);
        startPageForResult(intent, 3);
    }

    // 添加细码
    private void openCodeScanner(int index) {
        Intent intent = new Intent(baseActivity, AddCodeActivity.class);
        productList.get(index).setCanUpdate(true);
        productList.get(index).setCanModifySettle(true);
        intent.putExtra("index", index);
        intent.putExtra("size", 10);
        startPageForResult(intent, 1);
    }

    /**
     * position indexes vendorSearchList, the filtered list the dropdown is showing, and the chosen
     * vendor's contact, phone and address fill the read-only fields.
     */
    private void onVendorSelected(AdapterView<?> adapterView, View view, int position, long i) {
        tvAddress.setText(vendorSearchList.get(position).getAddress());
        tvContact.setText(vendorSearchList.get(position).getContactName());
        tvPhone.setText(vendorSearchList.get(position).getMobile());
        factoryId = vendorSearchList.get(position).getId();
    }

    // 确认提交
    private void confirmSubmit() {
        checkShelves(0);
    }

    // 更新总额
    @Subscriber(tag = "update_total")
    private void updateTotal(String info) {
        int totalNum = 0;
        double totalMoney = 0;
        double copeWithPrice = 0;
        for (int i = 0; i < productList.size(); i++) {
            // Rows whose item list is still null add nothing to the counts and values, but their
            // receivable amount is still added.
            for (int j = 0; productList.get(i).getItemList() != null && j < productList.get(i).getItemList().size(); j++) {
                totalNum += productList.get(i).getItemList().get(j).getTotal();
                totalMoney = NumberUtils.addToDouble(String.valueOf(totalMoney), String.valueOf(productList.get(i).getItemList().get(j).getValue()));
            }
            copeWithPrice = NumberUtils.addToDouble(String.valueOf(copeWithPrice), productList.get(i).getReceivableAmount());
        }
        tvTotal.setText(String.valueOf(totalNum));
        tvTotalNum.setText(String.valueOf(totalMoney));
        tvCopewithprice.setText(NumberUtils.formatWithDecimals(1, String.valueOf(copeWithPrice)));
    }

    // 更新欠客/欠商
    private void updateArrears() {
        String copewithprice = tvCopewithprice.getText().toString();
        String realpayprice = etRealpayprice.getText().toString();
        String allArrearPrice = NumberUtils.subtractPlain(copewithprice, realpayprice);

        String trimPrice = etTrimPrice.getText().toString();
        tvArrearsprice.setText(NumberUtils.deduct(trimPrice, allArrearPrice));
    }

    /**
     * Exposes the chosen warehouse to objects holding this fragment, such as the
     * DirectStorageAdapter given this at construction.
     */
    public int getHouseId() {
        return houseId;
    }

    public int getFactoryId() {
        return factoryId;
    }

    /**
     * 加载所有供货商
     */
    private void loadVendors() {
        HashMap<String, Object> map = new HashMap<>();
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);
        new VendorApi().getFunVendorList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FunVendorListEntity>>>(baseActivity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();
                    }

                    @Override
                    public void onNext(ApiResponse<List<FunVendorListEntity>> response) {
                        hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                if (vendorList.size() > 0) {
                                    vendorList.clear();
                                }
                                vendorList.addAll(response.getData());
                            } else {
                                showToastOnUi(response.getMessage());
                            }
                        } else {
                            showToastOnUi("获取厂商列表失败");
                        }
                    }
                });
    }

    /**
     * 加载仓库列表
     */
    private void loadHouses() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 0);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);
        new HouseApiImpl().getHouseListByFilter(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<HouseListEntity>>>(baseActivity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();
                    }

                    @Override
                    public void onNext(ApiResponse<List<HouseListEntity>> response) {
                        hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                List<OptionItem> optionItems = new ArrayList<>();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    OptionItem optionItem = new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId());
                                    optionItems.add(optionItem);
                                }
                                OptionListDialog dialog = new OptionListDialog(baseActivity, optionItems);
                                dialog.setOnOptionSelectedListener(option -> selectHouse(option));
                                dialog.buildAndShow();
                            } else {
                                showToastOnUi(response.getMessage());
                            }
                        } else {
                            showToastOnUi("获取仓库列表失败");
                        }
                    }
                });
    }

    // 选择仓
    private void selectHouse(OptionItem option) {
        if (option != null) {
            tvHouse.setText(option.getText());
            houseId = option.getValue();
        } else {
            showToastOnUi("请选择入库仓");
            houseId = 0;
        }
    }

    /**
     * 加载付款方式
     */
    private void loadPayTypes() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);
        new BankApi().getPayList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<PayListEntity>>>(baseActivity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();
                    }

                    @Override
                    public void onNext(ApiResponse<List<PayListEntity>> response) {
                        hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                List<OptionItem> optionItems = new ArrayList<>();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    OptionItem optionItem = new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId());
                                    optionItems.add(optionItem);
                                }
                                OptionListDialog dialog = new OptionListDialog(baseActivity, optionItems);
                                dialog.setOnOptionSelectedListener(option -> selectPayType(option));
                                dialog.buildAndShow();
                            } else {
                                showToastOnUi(response.getMessage());
                            }
                        } else {
                            showToastOnUi("获取付款方式失败");
                        }
                    }
                });
    }

    // 选择付款方式
    private void selectPayType(OptionItem option) {
        if (option != null) {
            tvBank.setText(option.getText());
            bankId = option.getValue();
        } else {
            showToastOnUi("请选择付款方式");
            bankId = 0;
        }
    }

    /**
     * Checks one row, then calls itself for the next. Rows with a blank shelf are skipped, and the
     * last row sends message 1 to start the photo step. Example: three rows where row 0 is blank,
     * row 1 is found and row 2 is unknown end in a prompt for the 3rd product. The prompt's
     * confirm sends message 1, while cancel just closes it and stops the chain.
     */
    private void checkShelves(int index) {
        if (TextUtils.isEmpty(productList.get(index).getShelves())) {
            if (index + 1 < productList.size()) {
                checkShelves(index + 1);
            } else {
                handler.sendEmptyMessage(1);
            }
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        // The shelf is looked up by its name in the chosen warehouse; searchType 1 is passed as
        // the server expects.
        map.put("searchName", productList.get(index).getShelves());
        map.put("houseId", houseId);
        map.put("searchType", 1);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);
        new HouseApiImpl().getShelvesList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<ShelvesEntity>>>(baseActivity) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<ShelvesEntity>> response) {
                        super.onNext(response);
                        // Any match counts as existing, so the next row is checked.
                        if (response.getData().size() > 0) {
                            if (index + 1 < productList.size()) {
                                checkShelves(index + 1);
                            } else {
                                handler.sendEmptyMessage(1);
                            }
                        } else {
                            // 没有此货架号，询问继续入库还是重新编辑
                            productList.get(index).setShelvesId(null);
                            ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                            confirmDialog.setTitleText("不存在第" + (index + 1) + "个产品的货架号，入库后将自动创建此货架号？");
                            confirmDialog.setConfirmText("确认继续入库");
                            confirmDialog.setCancelText("重新修改货架号");
                            confirmDialog.show();
                            confirmDialog.setCancelListener(confirmDialog::dismiss);
                            // Continuing goes on with the same recursion, so the remaining rows
                            // are still checked.
                            confirmDialog.setConfirmListener(() -> {
                                if (index + 1 < productList.size()) {
                                    checkShelves(index + 1);
                                } else {
                                    handler.sendEmptyMessage(1);
                                }
                            });
                        }
                    }

                    // An error only reaches ProgressSubscriber; the chain stops and nothing is
                    // submitted.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 直接入库
     */
    private void submitDirect() {
        hideProgress();

        HashMap<String, Object> map = new HashMap<>();
        map.put("arrearsPrice", tvArrearsprice.getText().toString());
        if (bankId != 0) {
            map.put("bankId", bankId);
        }
        map.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        map.put("copewithPrice", tvCopewithprice.getText().toString());
        map.put("factoryId", factoryId);
        map.put("factoryNo", etFactoryNo.getText().toString());
        map.put("houseId", houseId);
        // Every item needs a value above 0, and rows with storage type 0 also need a positive
        // count; the first failure aborts the post.
        for (int i = 0; i < productList.size(); i++) {
            for (int j = 0; j < productList.get(i).getItemList().size(); j++) {
                if (NumberUtils.toDouble(productList.get(i).getItemList().get(j).getValue()) <= 0) {
                    showToastOnUi("库存不能小于等于0");
                    return;
                }
                if (productList.get(i).getStorageType() == 0 && productList.get(i).getItemList().get(j).getTotal() <= 0) {
                    showToastOnUi("总码条数不能小于等于0");
                    return;
                }
            }
        }
        // The product rows are sent as one JSON string, including each row's codes and settings.
        String productItems = JsonUtils.toJson(productList);
        map.put("productItems", productItems);
        // An empty paid field is sent as the integer 0; otherwise the typed text is sent
        // unchanged.
        Object realPayPrice = TextUtils.isEmpty(etRealpayprice.getText().toString()) ? (Object) 0 : etRealpayprice.getText().toString();
        map.put("realpayPrice", realPayPrice);
        String trimPrice = TextUtils.isEmpty(etTrimPrice.getText().toString()) ? "0" : etTrimPrice.getText().toString();
        map.put("trimPrice", trimPrice);
        map.put("initiatorId", UserManager.getInstance().getUserId(baseActivity));
        // Joins the server paths with commas, for example two paths become "first,second"; with no
        // photos the imgs key is left out.
        StringBuilder imgSb = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            imgSb.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) {
                imgSb.append(",");
            }
        }
        if (!TextUtils.isEmpty(imgSb.toString())) {
            map.put("imgs", imgSb.toString());
        }
        // type 3 and the business id are sent as fixed parts of every stock-in request here.
        map.put("type", 3);
        map.put("businessId", UserManager.getInstance().getBusinessId(baseActivity));
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            map.put("remark", etRemark.getText().toString());
        }
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);
        new WarehouseRepository().buyWarehousing(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        hideProgress();
                        super.onNext(apiResponse);
                        if (apiResponse != null) {
                            if (apiResponse.getCode() == 200) {
                                showToastOnUi("入库成功");
                                baseActivity.finish();
                            } else {
                                showToastOnUi(apiResponse.getMessage());
                            }
                        } else {
                            showToastOnUi("入库失败");
                        }
                    }
                });
    }


    /**
     * 加工入库
     */
    private void submitMachining() {
        hideProgress();

        for (int i = 0; i < productList.size(); i++) {
            // Each row needs at least one base cloth; the first row without one stops the post.
            if (productList.get(i).getCloths() == null || productList.get(i).getCloths().size() == 0) {
                showToastOnUi(String.format(Locale.getDefault(), "请添加第%d条产品的底布信息", i + 1));
                return;
            } else {
                for (int j = 0; j < productList.get(i).getCloths().size(); j++) {
                    if (productList.get(i).getCloths().get(j).getProductId() == 0) {
                        showToastOnUi("请选择第" + (i + 1) + "条品名的第" + (j + 1) + "条底布产品");
                        return;
                    }
                    // Colour ids of 0 and below are rejected, which covers the -1 set when a
                    // cloth's product is picked again.
                    if (productList.get(i).getCloths().get(j).getProductColorId() <= 0) {
                        showToastOnUi("请选择第" + (i + 1) + "条品名的第" + (j + 1) + "条底布颜色");
                        return;
                    }
                    // The row's unit price is checked inside the cloth loop, once for each cloth.
                    if (TextUtils.isEmpty(productList.get(i).getPrice())) {
                        showToastOnUi("请输入第" + (i + 1) + "条品名的单价");
                        return;
                    }
                    // Each cloth must carry at least one outgoing code item.
                    if (productList.get(i).getCloths().get(j) == null || productList.get(i).getCloths().get(j).getItemList().size() == 0) {
                        showToastOnUi("请选择第" + (i + 1) + "条品名的第" + (j + 1) + "条底布出库细码");
                        return;
                    }
                }
            }
        }
        if (machiningType == 0) {
            showToastOnUi("请选择加工类型");
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("arrearsPrice", tvArrearsprice.getText().toString());
        if (bankId != 0) {
            map.put("bankId", bankId);
        }
        map.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        map.put("copewithPrice", tvCopewithprice.getText().toString());
        String trimPrice = TextUtils.isEmpty(etTrimPrice.getText().toString()) ? "0" : etTrimPrice.getText().toString();
        map.put("trimPrice", trimPrice);
        map.put("factoryId", factoryId);
        map.put("factoryNo", etFactoryNo.getText().toString());
        map.put("houseId", houseId);

        // Example: a row with cloth A holding 2 items and cloth B holding 1 gets a clothList of 3
        // items, which is serialized with the row.
        for (int i = 0; i < productList.size(); i++) {
            List<OutStorageSelectEntity> clothList = new ArrayList<>();
            for (int j = 0; j < productList.get(i).getCloths().size(); j++) {
                clothList.addAll(productList.get(i).getCloths().get(j).getItemList());
            }
            productList.get(i).setClothList(clothList);
        }

        StringBuilder imgSb = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            imgSb.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) {
                imgSb.append(",");
            }
        }
        if (!TextUtils.isEmpty(imgSb.toString())) {
            map.put("imgs", imgSb.toString());
        }

        for (int i = 0; i < productList.size(); i++) {
            for (int j = 0; j < productList.get(i).getItemList().size(); j++) {
                if (NumberUtils.toDouble(productList.get(i).getItemList().get(j).getValue()) <= 0) {
                    showToastOnUi("库存不能小于等于0");
                    return;
                }
                if (productList.get(i).getStorageType() == 0 && productList.get(i).getItemList().get(j).getTotal() <= 0) {
                    showToastOnUi("总码条数不能小于等于0");
                    return;
                }
            }
        }

        String productItems = JsonUtils.toJson(productList);
        map.put("productItems", productItems);
        // Unlike submitDirect, an empty paid field is sent here as the string "0".
        String realPayPrice = TextUtils.isEmpty(etRealpayprice.getText().toString()) ? 0 + "" : etRealpayprice.getText().toString();
        map.put("realpayPrice", realPayPrice);

        map.put("initiatorId", UserManager.getInstance().getUserId(baseActivity));
        map.put("type", 3);
        // Sends the process type chosen from processTypes, 1 to 15.
        map.put("machiningType", machiningType);
        map.put("businessId", UserManager.getInstance().getBusinessId(baseActivity));

        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            map.put("remark", etRemark.getText().toString());
        }
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);
        new WarehouseRepository().machiningWarehousing(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        hideProgress();
                        super.onNext(apiResponse);
                        if (apiResponse != null) {
                            if (apiResponse.getCode() == 200) {
                                showToastOnUi("入库成功");
                                baseActivity.finish();
                            } else {
                                showToastOnUi(apiResponse.getMessage());
                            }
                        } else {
                            showToastOnUi("入库失败");
                        }
                    }
                });
    }

    /**
     * Sends one compressed file as a multipart part named "file". On code 200 it posts message 2
     * with the server path, the total and the slot index. On any other result it hides the
     * progress and shows a toast without posting, so the count never reaches the total and nothing
     * is submitted.
     */
    private void uploadImage(File file, int totalImages, int position) {
        HashMap<String, Object> map = new HashMap<>();
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        new SystemRepository().uploadImage(params, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<ImageUploadEntity>>(baseActivity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<ImageUploadEntity> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                Message message = handler.obtainMessage();
                                message.what = 2;
                                message.obj = response.getData().getPath();
                                message.arg1 = totalImages;
                                message.arg2 = position;
                                handler.sendMessage(message);
                            } else {
                                hideProgress();
                                showToastOnUi(response.getMessage());
                            }
                        } else {
                            hideProgress();
                            showToastOnUi("上传失败");
                        }
                    }
                });
    }

    // 加载底布产品的颜色并弹出选择框
    private void loadProductColors(int productId, String searchName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        if (!TextUtils.isEmpty(searchName)) {
            map.put("searchName", searchName);
        }
        if (factoryId != 0) {
            map.put("factoryId", factoryId);
        }
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);
        compositeDisposable.add(new ProductApiImpl().getFunColorList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<FunColorListEntity>>>(baseActivity) {
                    @Override
                    public void onSuccess(ApiResponse<List<FunColorListEntity>> response) {
                        if (response.getCode() == 200) {
                            colorList.clear();
                            colorList.addAll(response.getData());
                            FactoryColorPopup popup = new FactoryColorPopup(baseActivity, productId, factoryId);
                            popup.setSelectListener(entity -> {
                                productList.get(productIndex).getCloths().get(clothIndex).setProductColor(entity.getName());
                                productList.get(productIndex).getCloths().get(clothIndex).setProductColorId(entity.getId());
                                if (productList.get(productIndex).getCloths().get(clothIndex).getItemList() != null) {
                                    productList.get(productIndex).getCloths().get(clothIndex).getItemList().clear();
                                }
                                productAdapter.notifyDataSetChanged();
                                popup.dismiss();
                            });
                            popup.showAtLocation(mRootView, Gravity.END, 0, 0);
                        } else {
                            showToastOnUi(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(baseActivity)));
    }

    /**
     * In-app pickers report success with result code 1, while camera and album use
     * Activity.RESULT_OK; each branch checks its own pair.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scanned codes are added to the row's item, backup and edit lists, each entry with a
        // count of 1. Example: two codes scanned for a row whose lists are null give three new
        // lists of two entries each.
        if (requestCode == 1 && resultCode == 1) {     // 添加细码
            List<AddCodeEntity> list = JsonUtils.parseList(data.getStringExtra("lists"),
                    AddCodeEntity.class);
            int index = data.getIntExtra("index", -1);
            if (index != -1) {
                List<DirectStorageProductEntity.ItemListBean> clothArray;
                List<DirectStorageProductEntity.ItemListBean> clothBackupArray;
                // A null item list means no earlier scan, so new item and backup lists are created
                // and attached before entries are added.
                if (productList.get(index).getItemList() == null) {
                    clothArray = new ArrayList<>();
                    clothBackupArray = new ArrayList<>();
                    productList.get(index).setItemList(clothArray);
                    productList.get(index).setBackupList(clothBackupArray);
                } else {
                    clothArray = productList.get(index).getItemList();
                    clothBackupArray = productList.get(index).getBackupList();
                }
                List<DirectStorageProductEntity.ItemListBean> editArray;
                if (productList.get(index).getEditList() == null) {
                    editArray = new ArrayList<>();
                    productList.get(index).setEditList(editArray);
                } else {
                    editArray = productList.get(index).getEditList();
                }
                for (int i = 0; i < list.size(); i++) {
                    DirectStorageProductEntity.ItemListBean item = new DirectStorageProductEntity.ItemListBean();
                    DirectStorageProductEntity.ItemListBean backupItem = new DirectStorageProductEntity.ItemListBean();
                    DirectStorageProductEntity.ItemListBean editItem = new DirectStorageProductEntity.ItemListBean();
                    item.setTotal(1);
                    backupItem.setTotal(1);
                    editItem.setTotal(1);
                    item.setValue(list.get(i).getValue());
                    item.setPinNumber(list.get(i).getPinNumber());
                    backupItem.setValue(list.get(i).getValue());
                    backupItem.setPinNumber(list.get(i).getPinNumber());
                    editItem.setValue(list.get(i).getValue());
                    editItem.setPinNumber(list.get(i).getPinNumber());
                    clothArray.add(item);
                    clothBackupArray.add(backupItem);
                    editArray.add(editItem);
                }
            }
            productAdapter.notifyItemChanged(index);
        }

        // Replaces the value and pin number of one existing item with the first scanned code and
        // locks the row again; an empty scan changes nothing.
        if (requestCode == 2 && resultCode == 1) {
            // 重扫产品码
            List<AddCodeEntity> list = JsonUtils.parseList(data.getStringExtra("lists"), AddCodeEntity.class);
            if (list.size() > 0) {
                int itemPosition = data.getIntExtra("position", -1);
                int index = data.getIntExtra("index", -1);
                productList.get(index).setCanUpdate(false);
                productList.get(index).setCanModifySettle(false);
                productList.get(index).getItemList().get(itemPosition).setValue(list.get(0).getValue());
                productList.get(index).getItemList().get(itemPosition).setPinNumber(list.get(0).getPinNumber());
                productAdapter.notifyDataSetChanged();
            }
        }

        // The picked product replaces the one on row clothIndex. Colour and all code lists are
        // cleared because they belonged to the old product, and update_total is posted so the
        // totals drop those codes.
        if (requestCode == 3 && resultCode == 1) {
            FormulaItemEntity entity = (FormulaItemEntity) data.getSerializableExtra("entity");
            if (entity != null) {
                productList.get(clothIndex).setProduct(entity.getProductName());
                productList.get(clothIndex).setProductId(entity.getProductId());
                productList.get(clothIndex).setStorageType(entity.getStorageType());
                productList.get(clothIndex).setUnitName(entity.getUnitName());
                productList.get(clothIndex).setUnitId(entity.getUnitId());
                productList.get(clothIndex).setUnit(entity.getUnitName());
                productList.get(clothIndex).setProductColorId(0);
                productList.get(clothIndex).setProductColor("");
                if (productList.get(clothIndex).getItemList() != null && productList.get(clothIndex).getItemList().size() > 0) {
                    productList.get(clothIndex).getItemList().clear();
                }
                if (productList.get(clothIndex).getEditList() != null && productList.get(clothIndex).getEditList().size() > 0) {
                    productList.get(clothIndex).getEditList().clear();
                }
                if (productList.get(clothIndex).getBackupList() != null && productList.get(clothIndex).getBackupList().size() > 0) {
                    productList.get(clothIndex).getBackupList().clear();
                }
                productList.get(clothIndex).setCanUpdate(true);
                productAdapter.notifyDataSetChanged();
                EventBus.getDefault().post("", "update_total");
            }
        }

        // The picked product replaces the one on the cloth; a colour id of -1 marks the colour as
        // unpicked and fails submitMachining until a colour is chosen.
        if (requestCode == 4 && resultCode == 1) {
            FormulaItemEntity entity = (FormulaItemEntity) data.getSerializableExtra("entity");
            productList.get(productIndex).getCloths().get(clothIndex).setProductId(entity.getProductId());
            productList.get(productIndex).getCloths().get(clothIndex).setProductName(entity.getProductName());
            productList.get(productIndex).getCloths().get(clothIndex).setStorageType(entity.getStorageType());
            productList.get(productIndex).getCloths().get(clothIndex).setProductColor("");
            productList.get(productIndex).getCloths().get(clothIndex).setProductColorId(-1);
            if (productList.get(productIndex).getCloths().get(clothIndex).getItemList() != null) {
                productList.get(productIndex).getCloths().get(clothIndex).getItemList().clear();
            }
            productAdapter.notifyDataSetChanged();
        }

        // 拍照
        if (requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            String path = PhotoUtils.getPathFromUri(baseActivity, PhotoUtils.cameraUri);
            File file = new File(path);
            imagePicker.dismiss();
            imageUrls.add(pendingImagePosition, file.getAbsolutePath());
            if (imageUrls.size() == 6) {
                imageUrls.remove(imageUrls.size() - 1);
            }
            imageAdapter.notifyDataSetChanged();
        }

        // 选择相册
        if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == Activity.RESULT_OK) {
            String path = PhotoUtils.getPathFromUri(baseActivity, data.getData());
            File file = new File(path);
            imagePicker.dismiss();
            imageUrls.add(pendingImagePosition, file.getAbsolutePath());
            if (imageUrls.size() == 6) {
                imageUrls.remove(imageUrls.size() - 1);
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 厂商名称联想输入的适配器
     */
    private class VendorAdapter2 extends BaseAdapter implements Filterable {

        private List<FunVendorListEntity> vendors;

        public VendorAdapter2(List<FunVendorListEntity> vendors) {
            this.vendors = vendors;
        }

        @Override
        public int getCount() {
            return vendors.size();
        }

        /**
         * Returns the name string, so picking a suggestion puts that name into the field.
         */
        @Override
        public Object getItem(int position) {
            return vendors.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Uses the platform's one-line list item and keeps its TextView in a tag, so recycled rows
         * skip findViewById.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(baseActivity)
                        .inflate(android.R.layout.simple_list_item_1, null, false);
                holder.nameText = convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameText.setText(vendors.get(position).getName());

            return convertView;
        }

        @Override
        public Filter getFilter() {
            return new VendorFilter();
        }

        private class ViewHolder {
            public TextView nameText;
        }

        private class VendorFilter extends Filter {

            /**
             * Filter runs this off the main thread, so it works on a copy of vendorList. It keeps
             * vendors whose name contains the typed text, ignoring case, so typing "ab" matches
             * "CABLE". A null constraint gives an empty result.
             */
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();

                List<FunVendorListEntity> vendors = new ArrayList<>();
                vendors.addAll(vendorList);
                List<FunVendorListEntity> result = new ArrayList<>();
                if (charSequence != null) {
                    for (int i = 0; i < vendors.size(); i++) {
                        if (vendors.get(i).getName().toUpperCase()
                                .contains(charSequence.toString().toUpperCase())) {
                            result.add(vendors.get(i));
                        }
                    }
                }

                filterResults.count = result.size();
                filterResults.values = result;

                return filterResults;
            }

            /**
             * Runs on the main thread and rewrites the shared list in place; only a non-empty
             * result calls notifyDataSetChanged.
             */
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                List<FunVendorListEntity> result = (List<FunVendorListEntity>) filterResults.values;
                if (vendors == null) {
                    vendors = new ArrayList<>();
                }
                if (vendors.size() > 0) {
                    vendors.clear();
                }
                if (result != null && result.size() > 0) {
                    vendors.addAll(result);
                    notifyDataSetChanged();
                }
            }
        }

    }

}
