/*
 * Builds a new distribution form or edits a stored one. A form holds a customer, an optional
 * linked order, an assignee, a remark, up to five photos, and product-colour lines, each grouped
 * into batches of piece entries. initData reads the intent extras, loads the customer list for
 * name suggestions and, when the id is nonzero, loads the stored form. Child screens return data
 * through onActivityResult under request codes 1 to 5; each result is merged into the shared
 * distribution object and the counters are refreshed. Submitting runs a fixed chain: create the
 * customer if a new name was typed, compress and upload local photos, then post the form once
 * every image URL is known.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AddClientEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.Entity.DistributionEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.setting.SelectMemberActivity;
import com.project.buxiaosheng.View.adapter.AddDistributionAdapter;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;
import com.project.buxiaosheng.model.distribution.DistributionApi;
import com.project.buxiaosheng.system.SystemRepository;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The distribution entity is the one object that the line list, the counters and the submit
 * request all read. Most handlers below therefore mutate it and then refresh the views that show
 * it.
 */
public class AddDistributionActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_related)
    TextView tvRelated;
    @BindView(R.id.et_name)
    AutoCompleteTextView etName;
    @BindView(R.id.tv_designated)
    TextView tvDesignated;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.layout_main)
    RelativeLayout layoutMain;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.switch_btn)
    ImageView switchBtn;
    @BindView(R.id.ll_switch)
    LinearLayout llSwitch;


    /**
     * Backing list of the name suggestion adapter. The filter refills it from customerList, and a
     * tapped suggestion is looked up here by its position.
     */
    private List<CustomerFunListEntity> customerSearchResults = new ArrayList<>();
    /**
     * Every customer returned by loadCustomers. Exact, case-sensitive name matches against this
     * list set the customer id while typing, on focus loss and on the Done key. It stays empty
     * until that request succeeds, so nothing can match before then.
     */
    private List<CustomerFunListEntity> customerList = new ArrayList<>();
    /**
     * Set to true only by focus loss or the Done key when the name is non-empty and the customer
     * id is 0. Submit reads it together with a zero customer id to decide whether a customer must
     * be created first.
     */
    private boolean inputNewCustomerName = false;//是否输入了新的客户，如果是需要保存后增加客户

    /**
     * Backs the photo grid. It holds local file paths, http or https URLs, and an empty string
     * that acts as the add slot. Inserts are capped so that it never keeps more than five photos.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * URLs that end up in the imgs parameter: stored remote paths kept as they are, plus each path
     * returned by an upload. UploadHandler compares its size with the expected count to decide
     * when to submit.
     */
    private List<String> uploadImgs = new ArrayList<>();
    private ImagesUploadAdapter imagesAdapter;
    private PhotoSourceDialog imagePopup;
    /**
     * Created along with the activity, so its messages are handled on the main thread's looper and
     * can touch views and lists directly.
     */
    private UploadHandler uploadHandler = new UploadHandler();
    /**
     * Grid position of the empty slot the user tapped; a camera or album result is inserted there.
     * It stays -1 until a slot is tapped.
     */
    private int currentImagePostion = -1;

    private AddDistributionAdapter distributionAdapter;
    /**
     * The line adapter is built on this entity's detail list. That list must therefore be changed
     * in place with clear and addAll rather than replaced, or the adapter would keep showing the
     * old list.
     */
    private DistributionEntity distribution = new DistributionEntity();

    /**
     * A nonzero id means edit mode: the stored form is loaded and sent back with the same id on
     * submit.
     */
    private long id;
    private long customerId;
    /**
     * Linked order passed in by the caller. When it is 0, the order id chosen later on this form
     * is sent to the product picker and scan screens instead.
     */
    private long orderId;
    private String orderNo;
    /**
     * Only type 0 opens the success page after a successful submit; any other type just returns.
     */
    private int type = 0;//配货单类型

    @Override
    protected void initData() {
        // Missing extras default to 0, which every check below treats as absent.
        id = getIntent().getLongExtra("id", 0);
        customerId = getIntent().getLongExtra("customerId", 0);
        type = getIntent().getIntExtra("type", 0);
        if (customerId != 0) {
            // The entity keeps ids as int, so the long extra is narrowed with intValue.
            distribution.setCustomerId(new Long(customerId).intValue());
            distribution.setCustomerName(getIntent().getStringExtra("customerName"));
            etName.setText(distribution.getCustomerName());
            // A customer fixed by the caller is shown but can't be retyped.
            etName.setEnabled(false);
        }
        orderId = getIntent().getLongExtra("orderId", 0);
        orderNo = getIntent().getStringExtra("orderNo");
        // With an order passed in, the link is locked and the notify switch reflects the notice
        // extra. The switch row is made visible because the order id is nonzero here.
        if (orderId != 0) {
            tvRelated.setText(orderNo);
            distribution.setOrderNo(orderNo);
            distribution.setOrderId(new Long(orderId).intValue());
            distribution.setDrawerId(getIntent().getIntExtra("drawerId", 0));
            distribution.setNotice(getIntent().getIntExtra("notice", 0));
            tvRelated.setClickable(false);
            tvRelated.setEnabled(false);

            switchBtn.setSelected(distribution.getNotice() > 0);
            llSwitch.setVisibility(distribution.getOrderId() == 0 ? View.GONE : View.VISIBLE);
        }

        // Edit mode loads the stored form asynchronously. Its response later overwrites fields set
        // above from the intent, such as the order and customer.
        if (id != 0) {
            loadDistribution();
            tvTitle.setText("编辑配货单");
        } else {
            tvTitle.setText("新建配货单");
        }

        // Tapping the linked-order field opens the order picker under request code 1.
        tvRelated.setOnClickListener(this::onRelatedClick);

        //加载客户列表
        loadCustomers();

        //搜索客户
        etName.setAdapter(new CustomerSuggestAdapter(customerSearchResults));
        // A tapped suggestion sets the customer id from the filtered list.
        etName.setOnItemClickListener((parent, view, position, id) -> {
            onCustomerSelected(parent, view, position, id);
        });
        // Each text change re-checks the name for an exact match. With no match the id drops to 0,
        // so an id from an earlier name is not kept. Nothing happens while customerList is still
        // empty.
        etName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (customerList.size() > 0) {
                    for (int i = 0; i < customerList.size(); i++) {
                        if (etName.getText().toString().equals(customerList.get(i).getName())) {
                            distribution.setCustomerId(customerList.get(i).getId());
                            inputNewCustomerName = false;
                            return;
                        }
                    }
                    distribution.setCustomerId(0);
                }
            }
        });
        // Runs the same customer check when the keyboard's Done action fires.
        etName.setOnEditorActionListener((v, actionId, event) -> {
            return onCustomerEditorAction(v, actionId, event);
        });
        // Runs the customer check when the name field loses focus.
        etName.setOnFocusChangeListener((v, hasFocus) -> {
            onCustomerFocusChange(v, hasFocus);
        });

        // The adapter shares the entity's detail list, so merges in onActivityResult only need
        // notifyDataSetChanged.
        distributionAdapter = new AddDistributionAdapter(R.layout.item_add_distribution_layout, distribution.getDetailJson());
        rvList.setAdapter(distributionAdapter);
        // A line's button opens the scan screen for that line.
        distributionAdapter.setOnButtonClickListener(postion -> {
            openScanCode(postion);
        });

        // Four photo cells per row, spaced by the item decoration.
        rvImgs.setLayoutManager(new GridLayoutManager(this, 4));
        rvImgs.addItemDecoration(new CustomerItemDecoration(this, 5));
        // Seeds the add slot, because imagePaths is empty on a fresh start.
        if (imagePaths.size() == 0) {
            imagePaths.add("");
        }
        imagesAdapter = new ImagesUploadAdapter(R.layout.item_images_layout, imagePaths);
        imagesAdapter.bindToRecyclerView(rvImgs);
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> {
            onImageItemClick(adapter, view, position);
        });

        // The source dialog reports 1 for camera and 2 for album.
        imagePopup = new PhotoSourceDialog(this);
        imagePopup.setListener(index -> {
            onImagePickerOption(index);
        });
    }

    /**
     * Taps are ignored while the source dialog is showing. The add slot (an empty path) remembers
     * its position and opens the source dialog. A filled cell opens the full-screen viewer on the
     * whole list and the tapped position; that list still includes the empty add-slot entry when
     * there is one.
     */
    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!imagePopup.isShowing()) {
            if (TextUtils.isEmpty(imagePaths.get(position))) {
                currentImagePostion = position;
                imagePopup.show();
            } else {
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", imagePaths);
                intent.putExtra("position", position);
                startPage(intent);
            }
        }
    }

    /**
     * Any index other than 1 or 2 does nothing.
     */
    private void onImagePickerOption(int index) {
        switch (index) {
            case 1:
                PhotoUtils.openCamera(AddDistributionActivity.this);
                break;
            case 2:
                PhotoUtils.openAlbum(AddDistributionActivity.this);
                break;
        }
    }

    /**
     * Runs only when focus is lost. An exact name match sets the customer id; with no match the id
     * is left as it is. A non-empty name with id 0 then shows the notice and marks the name as a
     * new customer to create on submit; any other case clears that mark.
     */
    private void onCustomerFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            for (int i = 0; i < customerList.size(); i++) {
                if (etName.getText().toString().equals(customerList.get(i).getName())) {
                    distribution.setCustomerId(customerList.get(i).getId());
                    break;
                }
            }
            if (distribution.getCustomerId() == 0 && !TextUtils.isEmpty(etName.getText().toString())) {
                showToast("不存在此客户，保存单据后自动创建客户");
                inputNewCustomerName = true;
            } else {
                inputNewCustomerName = false;
            }
        }
    }

    /**
     * Same check as on focus loss, run on the keyboard's Done action; a match also clears the
     * new-customer mark inside the loop. Every path returns false, so the action is not consumed
     * and the keyboard still handles it.
     */
    private boolean onCustomerEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            for (int i = 0; i < customerList.size(); i++) {
                if (etName.getText().toString().equals(customerList.get(i).getName())) {
                    distribution.setCustomerId(customerList.get(i).getId());
                    inputNewCustomerName = false;
                    break;
                }
            }
            if (distribution.getCustomerId() == 0 && !TextUtils.isEmpty(etName.getText().toString())) {
                showToast("不存在此客户，保存单据后自动创建客户");
                inputNewCustomerName = true;
                return false;
            }

            // An empty name clears the flag, so submit creates no customer.
            if (TextUtils.isEmpty(etName.getText().toString())) {
                inputNewCustomerName = false;
                return false;
            } else {
                inputNewCustomerName = false;
            }
            return false;
        }
        return false;
    }

    /**
     * The position refers to the filtered suggestions shown by the adapter, not to customerList.
     */
    private void onCustomerSelected(AdapterView parent, View view, int position, long id) {
        distribution.setCustomerId(customerSearchResults.get(position).getId());
    }

    /**
     * Request code 1; the picked order comes back in onActivityResult.
     */
    private void onRelatedClick(View view) {
        startPageForResult(new Intent(this, CorrelationOrderNumActivity.class), 1);
    }

    /**
     * Dispatches on request code. Camera and album results add a photo; 1 links an order and its
     * customer; 2 sets the assignee; 3 merges a picked product and then opens the scan screen; 4
     * replaces all lines; 5 replaces one scanned line. The two photo checks are separate ifs; the
     * rest form one else-if chain.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The camera writes to PhotoUtils.cameraUri, which is turned into a file path here.
            File file = new File(PhotoUtils.getPathFromUri(this, PhotoUtils.cameraUri));
            imagePopup.dismiss();
            // Inserting at the tapped add slot pushes that slot one place right. For example, [a,
            // ""] with slot 1 becomes [a, b, ""]. When the list reaches six entries the last one
            // is dropped, so the grid holds at most five.
            imagePaths.add(currentImagePostion, file.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
        if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            // The album result carries the picked image's Uri in data.
            Uri uri = data.getData();
            File file = new File(PhotoUtils.getPathFromUri(this, uri));
            imagePopup.dismiss();
            imagePaths.add(currentImagePostion, file.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
        // A linked order also brings its customer, overwriting any name typed before. The notify
        // switch row is shown only when the returned order id is nonzero.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            distribution.setOrderId((int) data.getLongExtra("orderId", 0));//关联单号
            distribution.setOrderNo(data.getStringExtra("orderNo"));//关联单号
            distribution.setDrawerId(data.getIntExtra("drawerId", 0));
            distribution.setNotice(data.getIntExtra("notice", 0));
            distribution.setCustomerId((int) data.getLongExtra("customerId", 0));
            distribution.setCustomerName(data.getStringExtra("customerName"));
            etName.setText(distribution.getCustomerName());
            tvRelated.setText(data.getStringExtra("orderNo"));
            switchBtn.setSelected(distribution.getNotice() > 0);
            llSwitch.setVisibility(distribution.getOrderId() == 0 ? View.GONE : View.VISIBLE);
        } else if (requestCode == 2 && resultCode == 2) {
            tvDesignated.setText(data.getStringExtra("name"));
            distribution.setAssignId(data.getIntExtra("id", -1));
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            //获取到选择器的结果，分析数据
            if (data == null || data.getSerializableExtra("productInfo") == null) {
                return;
            }
            // Merges the picked product into the form. A line matches on product colour and
            // warehouse, a batch on batch number, and a piece entry on bhsId. A matched piece
            // entry is overwritten from the picked one; new pieces and batches are appended, and
            // an unmatched line is added whole.
            DistributionDetailEntity info = (DistributionDetailEntity) data.getSerializableExtra("productInfo");
            boolean haveColor = false;
            // scanLine ends up as the matched existing line, or the picked line itself when none
            // matched. That line is what the scan screen receives below.
            DistributionDetailEntity scanLine = info;
            for (DistributionDetailEntity detail : distribution.getDetailJson()) {
                if (detail.getProductColorId() == info.getProductColorId() && detail.getHouseId() == info.getHouseId()) {
                    haveColor = true;
                    scanLine = detail;
                    for (DistributionDetailEntity.BatchJsonBean batch : info.getBatchJson()) {
                        boolean haveBatch = false;
                        for (DistributionDetailEntity.BatchJsonBean bean : detail.getBatchJson()) {
                            //根据批号进行判定
                            if (bean.getBatchNumber().equals(batch.getBatchNumber())) {
                                haveBatch = true;
                                for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean number : batch.getNumberJson()) {
                                    boolean haveNumberData = false;
                                    for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean num : bean.getNumberJson()) {
                                        if (number.getBhsId() == num.getBhsId()) {  //原来数据中有当前数据，执行覆盖
                                            haveNumberData = true;
                                            // The out quantity and the value both come from the
                                            // picked entry's value, while bhsId and id both take
                                            // the picked entry's id.
                                            num.setStockOutNum(number.getValue());
                                            num.setBatchNumber(number.getBatchNumber());
                                            num.setBhsId(number.getId());
                                            num.setPinNumber(number.getPinNumber());
                                            num.setTid(number.getTid());
                                            num.setHouseId(number.getHouseId());
                                            num.setHouseName(number.getHouseName());
                                            num.setHouseValue(number.getValue());
                                            num.setId(number.getId());
                                            num.setIsReduce(number.getIsReduce());
                                            num.setLockValue(number.getLockValue());
                                            num.setProductColorId(number.getProductColorId());
                                            num.setProductColorName(number.getProductColorName());
                                            num.setProductId(number.getProductId());
                                            num.setProductName(number.getProductName());
                                            num.setShelvesNumber(number.getShelvesNumber());
                                            num.setStorage_type(number.getStorage_type());
                                            num.setTotal(number.getTotal());
                                            num.setUnitName(number.getUnitName());
                                            num.setUnitId(number.getUnitId());
                                            num.setValue(number.getValue());
                                        }
                                    }
                                    if (!haveNumberData) {
                                        // The picked piece object itself is appended, so it is
                                        // shared with the info object from the intent.
                                        bean.getNumberJson().add(number);
                                    }
                                }
                            }
                        }
                        if (!haveBatch) {
                            // The picked batch is appended whole, together with all of its pieces.
                            detail.getBatchJson().add(batch);
                        }
                    }
                }
            }
            if (!haveColor) {
                // A new colour and warehouse pair becomes a new line at the end of the list.
                distribution.getDetailJson().add(info);
            }
            //重新统计数量、批号数和产品数
            recalculateTotals();

            // A one-line order for the scan screen holds the whole line of the picked product:
            // productNum 1, batchNum its batch count, and comparisonId its colour.
            DistributionEntity pdt = new DistributionEntity();
            // The scan screen gets a one-line order built from the picked line: its total, its
            // quantity, and 1 as the product count.
            pdt.setTotal(scanLine.getTotal());
            pdt.setBatchNum(scanLine.getBatchJson().size());//批号数
            pdt.setProductNum(1);//产品数
            pdt.setNumber(scanLine.getNumber());
            pdt.getDetailJson().add(scanLine);
            Bundle bundle = new Bundle();
            bundle.putSerializable("productInfo", pdt);
            bundle.putLong("comparisonId", info.getProductColorId());
            // The order id sent is the one passed in by the caller, or else the one chosen on this
            // form, converted through a string; it is 0 when no order is linked.
            bundle.putLong("id", orderId == 0 ? Long.valueOf(distribution.getOrderId() + "") : orderId);
            //跳转到扫码界面
            startPageForResult(new Intent(activityContext, ScanCodeActivity.class).putExtras(bundle), 5);
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            //重新赋值数据
            if (data == null || data.getSerializableExtra("productInfo") == null) {
                return;
            }
            // Request code 4 replaces the whole detail list and takes the returned total and
            // quantity as they are. Lines with no batches are then dropped, and products and
            // batches are recounted.
            DistributionEntity entity = (DistributionEntity) data.getSerializableExtra("productInfo");
            distribution.setTotal(entity.getTotal());
            distribution.setNumber(entity.getNumber());
            distribution.getDetailJson().clear();
            distribution.getDetailJson().addAll(entity.getDetailJson());
            tvTotal.setText(distribution.getTotal() + "");
            tvCount.setText(NumberUtils.formatWithDecimals(1, distribution.getNumber()));
            // Lines are removed through the iterator, so the list can shrink while it is walked
            // without a ConcurrentModificationException.
            Iterator<DistributionDetailEntity> iterator = distribution.getDetailJson().iterator();
            while(iterator.hasNext()){
                DistributionDetailEntity value = iterator.next();
                if (value.getBatchJson().size() == 0){
                    iterator.remove();
                }
            }
            //统计产品数和批号数
            boolean isRepetProductBatch = false;
            // Uses the same distinct counting as recalculateTotals, but the total and quantity are
            // not re-summed.
            List<DistributionDetailEntity> allProducts = new ArrayList<>();
            List<DistributionDetailEntity.BatchJsonBean> allBatches = new ArrayList<>();
            for (DistributionDetailEntity detail: distribution.getDetailJson()){//产品颜色
                isRepetProductBatch = false;
                for (DistributionDetailEntity pdt: allProducts){
                    if (pdt.getProductId() == detail.getProductId()){
                        isRepetProductBatch = true;
                    }
                }
                if (!isRepetProductBatch){
                    allProducts.add(detail);
                }
                for (DistributionDetailEntity.BatchJsonBean batch : detail.getBatchJson()){//批号和颜色
                    isRepetProductBatch = false;
                    // Each batch is stamped with its line's colour, so batches with the same
                    // number in different colours are counted separately.
                    batch.setProductColorId(detail.getProductColorId());
                    for (DistributionDetailEntity.BatchJsonBean bth: allBatches){
                        if (batch.getProductColorId() == bth.getProductColorId()
                                && batch.getBatchNumber().equals(bth.getBatchNumber())){
                            isRepetProductBatch = true;
                        }
                    }
                    if (!isRepetProductBatch){
                        allBatches.add(batch);
                    }
                }
            }
            // The counters are set, but the total and count labels keep the values written above.
            distribution.setProductNum(allProducts.size());
            distribution.setBatchNum(allBatches.size());
            distributionAdapter.notifyDataSetChanged();
        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            // A missing result or missing productInfo leaves the form unchanged.
            if (data == null || data.getSerializableExtra("productInfo") == null) {
                return;
            }
            //重新计算金额，赋值Products
            DistributionEntity entity = (DistributionEntity) data.getSerializableExtra("productInfo");

            // The scan screen returns a single line. The form line with the same colour and
            // warehouse takes its unit, quantity, total, warehouse and batches; the unit is also
            // copied into productUnitId.
            for (DistributionDetailEntity detialTemp: distribution.getDetailJson()){
                if (entity.getDetailJson().size() > 0 && entity.getDetailJson().get(0).getProductColorId() == detialTemp.getProductColorId()
                        && entity.getDetailJson().get(0).getHouseId() == detialTemp.getHouseId()){
                    detialTemp.setUnitId(entity.getDetailJson().get(0).getUnitId());
                    detialTemp.setProductUnitId(entity.getDetailJson().get(0).getUnitId());
                    detialTemp.setNumber(entity.getDetailJson().get(0).getNumber());
                    detialTemp.setTotal(entity.getDetailJson().get(0).getTotal());
                    detialTemp.setHouseId(entity.getDetailJson().get(0).getHouseId());
                    detialTemp.setHouseName(entity.getDetailJson().get(0).getHouseName());
                    detialTemp.setUnitName(entity.getDetailJson().get(0).getUnitName());
                    detialTemp.getBatchJson().clear();
                    detialTemp.getBatchJson().addAll(entity.getDetailJson().get(0).getBatchJson());
                }
            }
            // A line whose batches all came back empty from scanning is removed from the form.
            Iterator<DistributionDetailEntity> iterator = distribution.getDetailJson().iterator();
            while(iterator.hasNext()){
                DistributionDetailEntity value = iterator.next();
                if (value.getBatchJson().size() == 0){
                    iterator.remove();
                }
            }
            // Recomputes the counters from the updated lines and refreshes the list.
            recalculateTotals();
        }
    }

    /**
     * Rebuilds the form counters from the detail list. total counts piece entries and number sums
     * their out quantities. productNum counts distinct product ids, and batchNum counts distinct
     * pairs of colour and batch number. For example, take line one (product 7, colour 1, batch A
     * with pieces 10 and 12.5) and line two (product 7, colour 2, batch A with one piece of 3).
     * They give total 3, number 25.5, productNum 1 and batchNum 2.
     */
    private void recalculateTotals(){
        //之后的操作是为了处理批号/色号的最终统计

        //计算金额和数量，计算batch和产品数量
        int total = 0;
        double count = 0;
        List<DistributionDetailEntity> allProducts = new ArrayList<>();
        List<DistributionDetailEntity.BatchJsonBean> allBatches = new ArrayList<>();
        boolean isRepetProductBatch = false;
        for (DistributionDetailEntity detail : distribution.getDetailJson()) {
            for (DistributionDetailEntity.BatchJsonBean batch : detail.getBatchJson()) {
                // One piece entry counts as one unit of total, whatever its quantity.
                total += batch.getNumberJson().size();
                for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean number : batch.getNumberJson()) {
                    // The out quantity is held as text and parsed to BigDecimal before being added
                    // to the double sum.
                    count += NumberUtils.toBigDecimal(number.getStockOutNum()).doubleValue();
                }
            }
            isRepetProductBatch = false;//产品
            // Linear search over the products kept so far; two lines of the same product in
            // different colours count once.
            for (DistributionDetailEntity pdt: allProducts){
                if (pdt.getProductId() == detail.getProductId()){
                    isRepetProductBatch = true;
                }
            }
            if (!isRepetProductBatch){
                allProducts.add(detail);
            }

            for (DistributionDetailEntity.BatchJsonBean batch : detail.getBatchJson()){
                isRepetProductBatch = false;//产品颜色
                // Stamps the colour onto the batch before comparing, as in the code 4 branch.
                batch.setProductColorId(detail.getProductColorId());
                for (DistributionDetailEntity.BatchJsonBean bth: allBatches){
                    if (batch.getProductColorId() == bth.getProductColorId()
                            && batch.getBatchNumber().equals(bth.getBatchNumber())){
                        isRepetProductBatch = true;
                    }
                }
                if (!isRepetProductBatch){
                    allBatches.add(batch);
                }
            }
        }
        distribution.setProductNum(allProducts.size());
        distribution.setBatchNum(allBatches.size());
        distribution.setTotal(total);
        // The quantity is stored as the double's string form, for example 25.5.
        distribution.setNumber(count + "");
        tvTotal.setText(distribution.getTotal() + "");
        tvCount.setText(NumberUtils.formatWithDecimals(1, distribution.getNumber()));
        // Refreshes the line list so each row shows its merged batches and pieces.
        distributionAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_distribution_layout;
    }

    /**
     * Handles back, order link, add line, assignee, submit and notify switch clicks through one
     * switch on the view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_related, R.id.rl_add, R.id.tv_designated, R.id.tv_submit, R.id.switch_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_related:
                // Linking an order is allowed unless the caller passed correlation as false.
                if (getIntent().getBooleanExtra("correlation", true)){
                    startPageForResult(new Intent(this, CorrelationOrderNumActivity.class), 1);
                }
                break;
            case R.id.rl_add:
                //前往商品选择界面
                startPageForResult(new Intent(activityContext, SelectCodeActivity.class)
                        .putExtra("id", orderId == 0 ? Long.valueOf(distribution.getOrderId() + "") : orderId)
                        .putExtra("isXiyin", getIntent().getBooleanExtra("isXiyin", false)), 3);
                break;
            case R.id.tv_designated:
                // Request code 2; the answer is handled under result code 2.
                Intent intent = new Intent(activityContext, SelectMemberActivity.class);
                intent.putExtra("title", "选择指派人");
                intent.putExtra("type", 2);
                startPageForResult(intent, 2);
                break;
            case R.id.tv_submit:
                // A form needs at least one line before it can be saved.
                if (distribution.getDetailJson().size() < 1) {
                    showToast("请先添加配货商品");
                    return;
                }

                // A new name with no matching id is created first, and its success continues the
                // upload and submit chain. Otherwise the chain starts at the image upload.
                if (inputNewCustomerName && distribution.getCustomerId() == 0) {//新增客户
                    createCustomer();
                } else {
                    uploadImagesThenSubmit();
                }
                break;
            case R.id.switch_btn:
                // The switch state becomes the notice flag sent on submit: 1 when selected, 0
                // otherwise.
                switchBtn.setSelected(!switchBtn.isSelected());
                distribution.setNotice(switchBtn.isSelected() ? 1 : 0);
                break;
        }
    }

    /**
     * Creates a customer from the typed name, with zero initial value, label, quota and status,
     * under the current user and shop. On code 200 the new id goes into the form and the upload
     * and submit chain continues. Any other code shows the server message and stops.
     */
    private void createCustomer() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("initialValue", 0);
        params.put("labelId", 0);
        params.put("quota", 0);
        params.put("memberId", UserManager.getInstance().getUserId(this));
        params.put("name", etName.getText().toString());
        params.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
        params.put("status", 0);
        // The raw fields pass through RequestParamsBuilder, as in every request on this screen.
        Map<String, Object> queryParams = RequestParamsBuilder.getInstance().buildParams(this, params);

        CustomerRepositoryImpl repo = new CustomerRepositoryImpl();
        Observable<ApiResponse<AddClientEntity>> pros = repo.addCustomer(queryParams);

        // The request runs on the io scheduler with results on the main thread. The subscription
        // joins compositeDisposable with the activity's other requests.
        compositeDisposable.add(pros.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onCreateCustomerStart)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<AddClientEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<AddClientEntity> response) {
                        if (response.getCode() == 200) {
                            // The returned long id is narrowed to the entity's int.
                            distribution.setCustomerId(new Long(response.getData().getCustomerId()).intValue());
                            uploadImagesThenSubmit();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, this::onCreateCustomerError));
    }

    private void onCreateCustomerStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Hides the waiting dialog here because doOnComplete does not run on error.
     */
    private void onCreateCustomerError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("添加客户失败");
    }

    //提交配货单前的图片上传逻辑
    private void uploadImagesThenSubmit(){
        // Sorts imagePaths three ways. http or https URLs are already stored and go straight into
        // uploadImgs. Other non-empty paths are local files to upload, and the empty add slot is
        // skipped. Clearing first lets a repeated submit start from scratch.
        uploadImgs.clear();
        List<String> files = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            if (!TextUtils.isEmpty(imagePaths.get(i))
                    && !imagePaths.get(i).matches("(http|https).*")) {
                files.add(imagePaths.get(i));
            }
            if (imagePaths.get(i).matches("(http|https).*")) {
                uploadImgs.add(imagePaths.get(i));
            }
        }
        // Number of URLs the submit must wait for. For example, one stored URL plus two local
        // photos gives 3, and UploadHandler submits when uploadImgs reaches 3.
        int totalCount = uploadImgs.size() + files.size();

        // With nothing local to upload, the form posts at once with only the stored URLs.
        if (files.size() == 0){
            //直接提交单据
            submitDistribution();
        }else{
            // Local files are compressed with Luban on the io scheduler, and each compressed file
            // is then uploaded as its own request. This subscription is held in a local
            // CompositeDisposable, not in the activity's.
            CompositeDisposable composite = new CompositeDisposable();
            composite.add(Flowable.just(files).subscribeOn(Schedulers.io())
                    .map(sources -> {
                        return Luban.with(this).load(files).get();
                    }).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(subscription -> {
                        onCompressStart(subscription);
                    })
                    .subscribe(fls -> {
                        // Uploads are started together and may finish in any order; i is the
                        // file's place in the compressed list.
                        for (int i = 0; i < fls.size(); i++) {
                            uploadImage(fls.get(i), totalCount, i);
                        }
                    }, this::onUploadError));
        }
    }

    private void onSubmitStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onCompressStart(Subscription subscription) throws Exception {
        showWaiting();
    }

    /**
     * Sends one compressed file as the multipart field file, with an otherwise empty signed
     * parameter map. A 200 reply posts the stored path to UploadHandler, with the expected total
     * in arg1 and the file's index in arg2. Any other code hides the progress and shows the
     * message, so that file never counts toward the total.
     */
    private void uploadImage(File file, final int total, final int index) {
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> signedParams = RequestParamsBuilder.getInstance().buildParams(this, params);

        // The file is sent as raw bytes with the octet-stream type and its own file name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);

        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        SystemRepository repoImpl = new SystemRepository();
        Observable<ApiResponse<ImageUploadEntity>> publish = repoImpl.uploadImage(signedParams, imagePart);

        compositeDisposable.add(publish.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<ImageUploadEntity>>(AddDistributionActivity.this) {
                    @Override
                    public void onSuccess(ApiResponse<ImageUploadEntity> response) {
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
                }, this::onUploadError));
    }

    /**
     * Shared by compression and upload failures; it only hides the progress and shows a toast.
     */
    private void onUploadError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("上传失败");
    }

    /**
     * Builds the save request. orderId and orderNo are added only when an order is linked, id only
     * when editing, remark only when it isn't blank, and imgs only when there is at least one URL.
     * On 200, type 0 opens the success page with the returned id. Then, after 1.5 seconds on a
     * plain thread, the screen sets RESULT_OK and exits on the UI thread.
     */
    private void submitDistribution() {
        HashMap<String, Object> params = new HashMap<>();
        if (distribution.getOrderId() != 0) {
            params.put("orderId", distribution.getOrderId());
            params.put("orderNo", distribution.getOrderNo());
        }
        if (distribution.getId() != 0) {
            params.put("id", distribution.getId());
        }
        params.put("assignId", distribution.getAssignId());
        params.put("customerId", distribution.getCustomerId());
        params.put("houseNum", distribution.getHouseNum());
        params.put("productNum", distribution.getProductNum());
        params.put("batchNum", distribution.getBatchNum());
        params.put("total", distribution.getTotal());
        params.put("number", distribution.getNumber());
        if (!TextUtils.isEmpty(etRemark.getText().toString().trim())) {
            params.put("remark", etRemark.getText().toString().trim());
        }

        //imgs
        StringBuilder builder = new StringBuilder();
        // Joins the URLs with commas, so u1 and u2 become u1,u2, the form that loadDistribution
        // splits back apart.
        for (int i = 0; i < uploadImgs.size(); i++) {
            builder.append(uploadImgs.get(i));
            if (i != uploadImgs.size() - 1) {
                builder.append(",");
            }
        }
        if (!TextUtils.isEmpty(builder.toString())) {
            params.put("imgs", builder.toString());
        }
        for (DistributionDetailEntity detail:distribution.getDetailJson()){
            // productUnitId is copied from unitId on every line before the lines are serialised to
            // JSON.
            detail.setProductUnitId(detail.getUnitId());
        }
        params.put("detailJson", JsonUtils.toJson(distribution.getDetailJson()));
        // The drawer id comes from the intent, the linked order or the stored form.
        params.put("orderDrawerId", distribution.getDrawerId());//订单抽屉ID
        params.put("notice", distribution.getNotice());
        Map<String, Object> queryParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        DistributionApi api = new DistributionApi();
        Observable<ApiResponse> pros = api.addDistribution(queryParams);

        // The waiting dialog is shown on subscribe and hidden only on completion; errors go to
        // ErrorConsumer.
        compositeDisposable.add(pros.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSubmitStart)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (response.getCode() == 200) {
                            //提交配货单成功，跳转到成功界面
                            if (type == 0){
                                startPage(new Intent(activityContext, AddDistributionSuccessActivity.class)
                                        .putExtra("orderNo", distribution.getOrderNo())
                                        .putExtra("id", response.getData().toString())
                                        .putExtra("customerId", distribution.getCustomerId()));
                            }
                            // The sleep runs on its own thread so the main thread stays free. The
                            // result and exit are posted back with runOnUiThread.
                            new Thread(() -> {
                                try {
                                    Thread.sleep(1500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                runOnUiThread(()->{
                                    setResult(RESULT_OK);
                                    exitWithConfirm();
                                });
                            }).start();

                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Fetches the customers used for name matching. The companyShopId filter is added except for
     * role type 1 or a user whose shop id is 0. A 200 reply replaces customerList's contents in
     * place, which the suggestion filter and the name checks read.
     */
    private void loadCustomers() {
        HashMap<String, Object> params = new HashMap<>();
        if (!(UserManager.getInstance().getRoleType(this) == 1
                || UserManager.getInstance().getCompanyShopId(this) == 0)){
            params.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
        }
        Map<String, Object> queryParams = RequestParamsBuilder.getInstance().buildParams(this, params);

        CustomerRepositoryImpl repo = new CustomerRepositoryImpl();
        Observable<ApiResponse<List<CustomerFunListEntity>>> pros = repo.getCustomerFunList(queryParams);

        compositeDisposable.add(pros.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<CustomerFunListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<CustomerFunListEntity>> response) {
                        if (response.getCode() == 200) {
                            if (customerList.size() > 0) {
                                customerList.clear();
                            }
                            customerList.addAll(response.getData());
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Loads the stored form by id and copies its fields one by one into the shared entity, then
     * fills the labels, the switch and both lists. The detail and image lists are cleared and
     * refilled, not replaced, because the adapters hold them.
     */
    private void loadDistribution() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);//单据ID

        Map<String, Object> queryParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        DistributionApi api = new DistributionApi();
        Observable<ApiResponse<DistributionEntity>> pros = api.loadDistribution(queryParams);

        compositeDisposable.add(pros.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onLoadDistributionStart)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<DistributionEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<DistributionEntity> response) {
                        if (response.getCode() == 200) {
                            distribution.getDetailJson().clear();
                            imagePaths.clear();
                            // A saved form with no images gets only the add slot; otherwise the
                            // stored comma-separated URLs are shown, with the add slot after them
                            // while there are fewer than five.
                            if (TextUtils.isEmpty(response.getData().getImgs())){
                                imagePaths.add("");
                            }else{
                                // For example, a,b,c gives [a, b, c, ""], while five stored URLs
                                // leave no add slot.
                                imagePaths.addAll(Arrays.asList(response.getData().getImgs().split(",")));
                                if (imagePaths.size() < 5) {
                                    imagePaths.add("");
                                }
                            }
                            imagesAdapter.notifyDataSetChanged();
                            distribution.setOrderNo(response.getData().getOrderNo());
                            distribution.setOrderId(response.getData().getOrderId());
                            distribution.setAssignName(response.getData().getAssignName());
                            distribution.setRemark(response.getData().getRemark());
                            distribution.setProductNum(response.getData().getProductNum());
                            distribution.setCustomerName(response.getData().getCustomerName());
                            distribution.setNumber(response.getData().getNumber());
                            distribution.setDrawerId(response.getData().getDrawerId());
                            distribution.setNotice(response.getData().getNotice());
                            distribution.setTotal(response.getData().getTotal());
                            distribution.setCustomerId(response.getData().getCustomerId());
                            distribution.setDrawerName(response.getData().getDrawerName());
                            distribution.setId(response.getData().getId());
                            distribution.setAssignId(response.getData().getAssignId());
                            distribution.setHouseNum(response.getData().getHouseNum());
                            // Stored lines keep their own batch and piece data; the counters are
                            // taken from the response, not recalculated.
                            distribution.getDetailJson().addAll(response.getData().getDetailJson());
                            //初始化一些关联信息
                            tvRelated.setText(distribution.getOrderNo());
                            // Setting the name fires the text watcher, which re-matches it against
                            // customerList once that list has loaded.
                            etName.setText(distribution.getCustomerName());
                            tvDesignated.setText(distribution.getAssignName());
                            etRemark.setText(distribution.getRemark());
                            tvTotal.setText(distribution.getTotal()+"");
                            tvCount.setText(NumberUtils.formatWithDecimals(1,distribution.getNumber()));
                            switchBtn.setSelected(distribution.getNotice() > 0);
                            // The notify switch row shows only when the stored form has a linked
                            // order.
                            llSwitch.setVisibility(distribution.getOrderId() == 0 ? View.GONE : View.VISIBLE);
                            distributionAdapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    private void onLoadDistributionStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Counts upload results on the main thread. Each message with what 2 adds the returned path to
     * uploadImgs and puts it into imagePaths at arg2. Once uploadImgs holds arg1 entries, the form
     * is submitted. Messages with another what or a null path are ignored.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2 && msg.obj != null) {
                uploadImgs.add((String) msg.obj);
                imagePaths.set(msg.arg2, (String) msg.obj);
                // The check is equality, so submit fires only on the message that completes the
                // count, not on later ones.
                if (uploadImgs.size() == msg.arg1) {
                    submitDistribution();
                }
            }
        }
    }

    /**
     * Wraps the tapped line in a one-line order for the scan screen, the same way as after a
     * product pick. Total and quantity come from the line, the batch count from its batches, and
     * the product count is 1. The result comes back under code 5.
     */
    private void openScanCode(int position) {
        //打开扫码界面
        DistributionEntity pdt = new DistributionEntity();
        pdt.setTotal(distribution.getDetailJson().get(position).getTotal());
        pdt.setBatchNum(distribution.getDetailJson().get(position).getBatchJson().size());//批号数
        pdt.setProductNum(1);//产品数
        pdt.setNumber(distribution.getDetailJson().get(position).getNumber());
        pdt.getDetailJson().add(distribution.getDetailJson().get(position));
        Bundle bundle = new Bundle();
        bundle.putSerializable("productInfo", pdt);
        // The line's colour id is passed as the value the scan screen compares against.
        bundle.putLong("comparisonId", distribution.getDetailJson().get(position).getProductColorId());
        // The order id is the caller's, else this form's, and 0 when none is linked.
        bundle.putLong("id", orderId == 0 ? Long.valueOf(distribution.getOrderId() + "") : orderId);
        //跳转到扫码界面
        startPageForResult(new Intent(activityContext, ScanCodeActivity.class).putExtras(bundle), 5);
    }

    /**
     * Suggestion adapter for the name field, built over customerSearchResults. Its filter searches
     * customerList and refills that shared list, and each row shows one customer name.
     */
    private class CustomerSuggestAdapter extends BaseAdapter implements Filterable {
        private List<CustomerFunListEntity> customers;

        public CustomerSuggestAdapter(List<CustomerFunListEntity> stores) {
            customers = stores;
        }

        @Override
        public int getCount() {
            return customers.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the name string, so picking a suggestion puts the name text into the field.
            return customers.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position; the customer is looked up from the list by that
            // position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                // Uses the platform's single-text row and keeps its TextView in a holder for
                // reuse.
                convertView = LayoutInflater.from(activityContext).inflate(android.R.layout.simple_list_item_1, null, false);
                vh = new ViewHolder();
                vh.nameView = (TextView) convertView.findViewById(android.R.id.text1);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.nameView.setText(customers.get(position).getName());
            return convertView;
        }

        @Override
        public Filter getFilter() {
            // A new filter is created on every call.
            return new CustomerFilter();
        }

        private class CustomerFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<CustomerFunListEntity> list = new ArrayList<>();
                if (constraint != null) {
                    for (int i = 0; i < customerList.size(); i++) {
                        if (customerList.get(i).getName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                            list.add(customerList.get(i));
                        }
                    }
                }
                results.values = list;
                results.count = list.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread. The shared list is always cleared, but
                // notifyDataSetChanged is called only when there are matches.
                List<CustomerFunListEntity> list = (List<CustomerFunListEntity>) results.values;
                if (customers.size() > 0) {
                    customers.clear();
                }
                if (constraint != null && list.size() > 0) {
                    customers.addAll(list);
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * Holds the row's text view so recycled rows skip findViewById.
         */
        class ViewHolder {
            public TextView nameView;
        }
    }


}
