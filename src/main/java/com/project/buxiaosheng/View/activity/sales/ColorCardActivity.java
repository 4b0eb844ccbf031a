/*
 * Collects a customer, one or more product rows, up to five photos and a remark, then submits them
 * as one colour card record. Saving runs in a fixed order: confirmSave decides whether the typed
 * customer must be created, validateAndSubmit checks product names, saveClient optionally creates
 * the customer, uploadImages compresses local photos with Luban and uploads each one, and
 * UploadHandler gathers the returned paths until the count is reached, then submitColorCard posts
 * everything. The steps share state through fields: customerId, needCreateCustomer, imageUrls and
 * uploadedUrls. Role data loaded at start gates the save button and shows the list shortcut.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AddClientEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.ColorCardAdapter;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.PhotoUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.reactivestreams.Subscription;

import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Form screen for registering a colour card; the view fields are filled by
 * ColorCardActivity_ViewBinding before initData runs.
 */
public class ColorCardActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.tv_client_name)
    AutoCompleteTextView tvClientName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rv_produt_list)
    RecyclerView rvProdutList;
    @BindView(R.id.iv_add_product)
    ImageView ivAddProduct;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.et_remark)
    EditText etRemark;
    private ColorCardAdapter colorCardAdapter;

    private ArrayList<String> imageUrls = new ArrayList<>();  //图片路径集合
    private PhotoSourceDialog photoPickPopup;
    private ImagesUploadAdapter imagesAdapter;
    private int clickedImagePosition = -1; //点击的图片的索引
    /**
     * Product rows edited through ColorCardAdapter, which holds this same list; it starts with one
     * empty row.
     */
    private List<FunProductListEntity> productList = new ArrayList<>();
    /**
     * Backing list for the name suggestions; each search response replaces its contents.
     */
    private List<CustomerFunListEntity> customerList = new ArrayList<>();
    /**
     * Zero means no existing customer is chosen; it is reset on every edit of the name and set by
     * a suggestion pick or by saveClient.
     */
    private long customerId = 0l;
    /**
     * Filled while submitting, first with image URLs that are already remote and then with URLs
     * returned by each upload. It is cleared at the start of each image upload pass.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Created with the activity, so its messages are handled on the looper of the thread that
     * builds the activity.
     */
    private UploadHandler uploadHandler = new UploadHandler();
    /**
     * Set by confirmSave when no customer id is known; cleared after a pick or after saveClient
     * succeeds, so a retry does not create the customer twice.
     */
    private boolean needCreateCustomer = false;
    private List<RoleEntity> roleList = new ArrayList<>();
    /**
     * Stays false until the role list contains "addColorCard".
     */
    private boolean canAddColorCard = false;
    @Override
    protected void initData() {
        // The search icon opens the colour card list and stays hidden until loadRoles finds the
        // "colorCardList" role.
        ivSearch.setImageResource(R.mipmap.work_bench_search_btn_icon);
        ivSearch.setVisibility(View.GONE);
        tvTitle.setText("色卡登记");
        rvProdutList.setLayoutManager(new LinearLayoutManager(this));
        rvImgs.addItemDecoration(new CustomerItemDecoration(this, 5.0f));
        // Nested scrolling is off so the product list scrolls with the page instead of on its own.
        rvProdutList.setNestedScrollingEnabled(false);
        productList.add(new FunProductListEntity());
        colorCardAdapter = new ColorCardAdapter(R.layout.goods_info_layout, productList);
        colorCardAdapter.bindToRecyclerView(rvProdutList);
        tvClientName.setAdapter(new CustomerSuggestAdapter());
        tvClientName.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> onCustomerSelected(parent, view, position, id));
        // An empty string is the add-photo slot; onImageClick treats it as the trigger for the
        // photo picker.
        if (imageUrls.size() == 0) {
            imageUrls.add("");
        }

        rvProdutList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // An index of -1 means no swipe row is open; closing it on drag keeps the edit
                // buttons from staying revealed while the list moves.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //滚动的时候隐藏菜单项按钮
                    if (colorCardAdapter.getIndex() != -1) {
                        SwipeEditeLayout viewByPosition = (SwipeEditeLayout) rvProdutList.getChildAt(colorCardAdapter.getIndex());
                        if (viewByPosition != null) {
                            viewByPosition.close();
                            colorCardAdapter.setIndex(-1);
                        }
                    }
                }
            }
        });

        // Every edit starts a new search and forgets the chosen customer, so a picked customer
        // whose name is then changed counts as new. A suggestion pick writes the text before
        // onCustomerSelected runs, so the values it sets are kept.
        tvClientName.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                searchCustomers();
                tvPhone.setText("");
                customerId = 0l;
            }
        });
        imagesAdapter = new ImagesUploadAdapter(imageUrls);
        imagesAdapter.bindToRecyclerView(rvImgs);
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> onImageClick(adapter, view, position));
        photoPickPopup = new PhotoSourceDialog(this);
        photoPickPopup.setListener(source -> onPhotoSourceSelected(source));
        etRemark.setOnTouchListener((v, event) -> onRemarkTouch(v, event));
        loadRoles();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5001 is the camera result and 5002 is the album result.
        if (requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            File imgFile = new File(PhotoUtils.getPathFromUri(this, PhotoUtils.cameraUri));
            photoPickPopup.dismiss();
            // The new photo goes in at the tapped slot, which is the placeholder, so the
            // placeholder moves one place right.
            imageUrls.add(clickedImagePosition, imgFile.getAbsolutePath());
            // Worked case: with four photos the list is [p1,p2,p3,p4,""]; inserting at 4 gives six
            // entries, and dropping the last removes the placeholder, leaving five photos and no
            // add slot.
            if (imageUrls.size() == 6) {
                imageUrls.remove(imageUrls.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
        if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            // The album returns the picked image as a content Uri, turned into a file path before
            // storing.
            Uri uri = data.getData();
            File new_file = new File(PhotoUtils.getPathFromUri(this, uri));
            photoPickPopup.dismiss();
            imageUrls.add(clickedImagePosition, new_file.getAbsolutePath());
            if (imageUrls.size() == 6) {
                imageUrls.remove(imageUrls.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_bottom, R.id.iv_add_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                startPage(new Intent(this, ColorCardListActivity.class));
                break;
            case R.id.tv_bottom:
                // The save path opens only when loadRoles granted "addColorCard".
                if (!canAddColorCard) {
                    showToast("没有新增色卡权限");
                    return;
                }
                ConfirmDialog confirmPopup = new ConfirmDialog(this);
                confirmPopup.setTitleText("确认填写信息是否正确？");
                // Confirming hands over to confirmSave, which may ask a second question about
                // creating the customer.
                confirmPopup.setConfirmListener(() -> confirmSave());
                confirmPopup.setCancelListener(confirmPopup::dismiss);
                confirmPopup.show();
                break;
            case R.id.iv_add_product:
                productList.add(new FunProductListEntity());
                // Adds another empty product row for the user to fill.
                colorCardAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Marks the form as having unsaved changes from the start; only a successful submit clears
        // it.
        hasUnsavedChanges = true;
        return R.layout.activity_color_card;
    }

    /**
     * Compresses the given image paths synchronously with Luban and returns the resulting files;
     * it is called on the io scheduler, so the blocking get() stays off the main thread.
     */
    private List compressImages(List paths, List files) throws Exception {
        return Luban.with(this)
                .load(paths)
                .get();
    }

    /**
     * Runs when the compression flow is subscribed and shows the waiting indicator, which stays
     * until submitColorCard completes or a failure hides it.
     */
    private void onRequestEnd(Subscription subscription) throws Exception {
        showWaiting();
    }

    /**
     * Starts one upload per compressed file, each carrying the same total so UploadHandler knows
     * when every image has come back.
     */
    private void uploadCompressedFiles(int totalImageCount, List files) throws Exception {
        for (int index = 0; index < files.size(); index++) {
            uploadImage((File) files.get(index), totalImageCount, index);
        }
    }

    private void validateAndSubmit() {
        // Product rows are checked before anything is sent, so no customer is created and nothing
        // is uploaded for an invalid form.
        if (productList == null || productList.size() == 0) {
            showToast("请添加品名");
            return;
        }
        for (int index = 0; index < productList.size(); index++) {
            if (TextUtils.isEmpty(productList.get(index).getName())) {
                // The message is one-based: an empty name in the second row gives "请输入第2个品名".
                showToast(String.format(Locale.getDefault(), "请输入第%d个品名", index + 1));
                return;
            }
        }
        // A customer is created only when confirmSave asked for it and no id is known yet;
        // otherwise the flow goes straight to images.
        if (needCreateCustomer && customerId == 0l) {
            saveClient();
        } else {
            uploadImages();
        }
    }

    private void loadRoles() {
        HashMap paramMap = new HashMap();
        // The permission query is keyed by the "id" extra of the launching intent, defaulting to
        // 0.
        paramMap.put("buttonId", getIntent().getIntExtra("id", 0));
        paramMap.put("buttonType", 0);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, paramMap);
        compositeDisposable.add(new SystemRepository().getRoleList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {
            @Override
            public void onSuccess(ApiResponse<List<RoleEntity>> response) {
                if (response.getCode() != 200) {
                    showToast(response.getMessage());
                    return;
                }
                // The list is cleared before adding so a repeated load does not duplicate roles.
                roleList.clear();
                roleList.addAll(response.getData());
                for (int index = 0; index < roleList.size(); index++) {
                    if (roleList.get(index).getRoleCode().equals("addColorCard")){
                        canAddColorCard = true;
                    }
                    if (roleList.get(index).getRoleCode().equals("colorCardList")){
                        ivSearch.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, new ErrorConsumer(this)));
    }

    /**
     * Creates a customer from the typed name and phone with zeroed defaults, stores the returned
     * id and then continues to uploadImages.
     */
    private void saveClient() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        params.put("initialValue", 0);
        params.put("labelId", 0);
        params.put("quota", 0);
        params.put("memberId", UserManager.getInstance().getUserId(this));
        params.put("name", tvClientName.getText().toString());
        params.put("mobile", tvPhone.getText().toString());
        params.put("status", 0);
        params.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
        params = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new CustomerRepositoryImpl().addCustomer(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(
                disposable -> onRequestStart(disposable)
        ).doOnComplete(
                this::hideProgress
        ).subscribe(new ResponseObserver<ApiResponse<AddClientEntity>>(this) {
            @Override
            public void onSuccess(ApiResponse<AddClientEntity> response) {
                if (response.getCode() == 200) {
                    customerId = response.getData().getCustomerId();
                    // Clearing the flag keeps a later retry from creating the same customer again.
                    needCreateCustomer = false;

                    uploadImages();
                } else {
                    showToast(response.getMessage());
                }
            }
        }, new ErrorConsumer(this)));
    }

    /**
     * True when the text can scroll up or down, meaning it is longer than the visible box.
     */
    private boolean isEditTextScrollable(EditText editText) {
        return editText.canScrollVertically(-1) || editText.canScrollVertically(1);
    }

    private void uploadImages() {
        // Cleared first so a retried submit does not append the same URLs twice.
        uploadedUrls.clear();
        int totalImageCount;
        List filePaths = new ArrayList();
        for (int index = 0; index < imageUrls.size(); index++) {
            //不是上传了得
            if (!imageUrls.get(index).equals("")) {
                if (!imageUrls.get(index).matches("(http|https).*")) {
                    filePaths.add(imageUrls.get(index));
                }
            }
            if (imageUrls.get(index).matches("(http|https).*")) {
                uploadedUrls.add(imageUrls.get(index));
            }
        }
        totalImageCount = uploadedUrls.size() + filePaths.size();
        // With no local files the card is submitted at once with the remote URLs only.
        if (filePaths.size() == 0) {
            showWaiting();
            submitColorCard();
        } else {
            // Compression runs on the io scheduler; uploads start on the main thread once the
            // files are ready, and a compression failure hides the indicator and reports the
            // error.
            compositeDisposable.add(Flowable.just(filePaths).subscribeOn(Schedulers.io()).map(dataPaths ->
                    compressImages(filePaths, dataPaths)).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(subscription -> onRequestEnd(subscription))
                    .subscribe(files -> uploadCompressedFiles(totalImageCount, files), throwable -> {
                        hideProgress();
                        new ErrorConsumer(this).accept(throwable);
                    }));
        }
    }

    /**
     * Builds and posts the card from customerId, the uploaded image URLs, the product ids, the
     * remark and the user id; empty image and remark values are left out of the request.
     */
    private void submitColorCard() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(activityContext).getData().getCompanyId());
        params.put("customerId", customerId);
        StringBuilder imgsString = new StringBuilder();
        // Joins URLs with commas and no trailing comma, e.g. "u1,u2".
        for (int index = 0; index < uploadedUrls.size(); index++) {
            imgsString.append(uploadedUrls.get(index));
            if (index != uploadedUrls.size() - 1) {
                imgsString.append(",");
            }
        }
        if (!TextUtils.isEmpty(imgsString.toString())) {
            params.put("imgs", imgsString.toString());
        }
        if (productList.size() > 0) {
            StringBuilder productIdsString = new StringBuilder();
            for (int index = 0; index < productList.size(); index++) {
                // Each id is followed by a comma and the last one is cut off below, so ids 3 and 7
                // become "3,7".
                productIdsString.append("" + productList.get(index).getId());
                productIdsString.append(",");
            }
            if (!TextUtils.isEmpty(productIdsString)) {
                params.put("productIds", productIdsString.subSequence(0, productIdsString.length() - 1));
            }
        }

        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            params.put("remark", etRemark.getText().toString());
        }
        params.put("userId", UserManager.getInstance().getUserId(this));
        params = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new OrderApiImpl().addColorCard(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(
                this::hideProgress
        ).subscribe(new ResponseObserver<ApiResponse>(this) {
            @Override
            public void onSuccess(ApiResponse response) {
                if (response.getCode() == 200) {
                    hasUnsavedChanges = false;
                    showToast("色卡登记成功");
                    // On success the unsaved flag is cleared first, then this screen is left and
                    // the card list opened.
                    exitWithConfirm();
                    startPage(new Intent(ColorCardActivity.this, ColorCardListActivity.class));
                } else {
                    showToast(response.getMessage());
                }
            }
        }, new ErrorConsumer(this)));
    }

    private void searchCustomers() {
        // An empty name sends no search, so the old suggestions remain.
        if (TextUtils.isEmpty(tvClientName.getText().toString())) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // The shop filter is added only when the role type is not 1 and a non-zero shop id exists.
        if (UserManager.getInstance().getRoleType(this) != 1 && UserManager.getInstance().getCompanyShopId(this) != 0) {
            params.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
        }
        params.put("searchName", tvClientName.getText().toString());

        params = RequestParamsBuilder.getInstance().buildParams(this, params);

        compositeDisposable.add(new CustomerRepositoryImpl().getCustomerFunList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<ApiResponse<List<CustomerFunListEntity>>>(this) {
            @Override
            public void onSuccess(ApiResponse<List<CustomerFunListEntity>> response) {
                if (response.getCode() == 200) {
                    if (customerList.size() > 0) {
                        customerList.clear();
                    }
                    // After the list is refilled the suggestion adapter is told to redraw, which
                    // is how new results reach the dropdown.
                    customerList.addAll(response.getData());

                    ((CustomerSuggestAdapter) tvClientName.getAdapter()).notifyDataSetChanged();
                } else {
                    showToast(response.getMessage());
                }
            }
        }, new ErrorConsumer(this)));
    }

    /**
     * Shows the waiting indicator when the customer creation request is subscribed; doOnComplete
     * hides it again.
     */
    private void onRequestStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onCustomerSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes customerList directly because the suggestion adapter shows that list
        // unfiltered.
        tvPhone.setText(customerList.get(position).getMobile());
        customerId = customerList.get(position).getId();
        needCreateCustomer = false;
    }

    private void onImageClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored while the picker is open; the placeholder opens the picker and a photo
        // opens the viewer with the full list, placeholder included.
        if (!photoPickPopup.isShowing()) {
            if (imageUrls.get(position).equals("")) {
                clickedImagePosition = position;
                photoPickPopup.show();
            } else {
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", imageUrls);
                intent.putExtra("position", position);
                startPage(intent);
            }
        }
    }

    private void onPhotoSourceSelected(int source) {
        // Source 1 opens the camera, 2 the album; any other value does nothing.
        switch (source) {
            case 1:
                PhotoUtils.openCamera(this);
                break;
            case 2:
                PhotoUtils.openAlbum(this);
                break;
            default:
                break;
        }
    }

    private boolean onRemarkTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.et_remark) {
            if (isEditTextScrollable(etRemark)) {
                // While the remark can scroll, the parent is stopped from taking the gesture and
                // is released on ACTION_UP; returning false lets the EditText still handle the
                // touch.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    private void confirmSave() {
        // A zero id or an empty name counts as an unknown customer, so the user is asked before
        // one is created.
        if (customerId == 0l || TextUtils.isEmpty(tvClientName.getText().toString())) {
            needCreateCustomer = true;
            ConfirmDialog confirmPopup = new ConfirmDialog(this);
            confirmPopup.setTitleText("不存在此客户，保存单据后自动创建客户");
            confirmPopup.setConfirmListener(() -> validateAndSubmit());
            confirmPopup.setCancelListener(confirmPopup::dismiss);
            confirmPopup.show();
        } else {
            needCreateCustomer = false;
            validateAndSubmit();
        }
    }

    private void uploadImage(File file, int totalImageCount, int index) {
        Map<String, Object> params = new HashMap<>();
        // The parameter map starts empty and receives only what the builder adds.
        params = RequestParamsBuilder.getInstance().buildParams(this, params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The image is sent as multipart form field "file" with its own file name.
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        compositeDisposable.add(new SystemRepository().uploadImage(params, imagePart).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<ApiResponse<ImageUploadEntity>>(this) {
            @Override
            public void onSuccess(ApiResponse<ImageUploadEntity> response) {
                if (response.getCode() == 200) {
                    // Message fields: what 2 marks an upload result, obj holds the returned path,
                    // arg1 the total image count and arg2 the file index.
                    Message message = uploadHandler.obtainMessage();
                    message.what = 2;
                    message.obj = response.getData().getPath();
                    message.arg1 = totalImageCount;
                    message.arg2 = index;

                    uploadHandler.sendMessage(message);
                } else {
                    // A rejected upload hides the indicator; the other uploads still run.
                    hideProgress();
                    showToast(response.getMessage());
                }
            }
        }, new ErrorConsumer(this)));
    }

    // 收集上传后的图片地址，全部上传完成后提交色卡
    private class UploadHandler extends Handler {
        /**
         * Runs on the main thread, so uploadedUrls is only changed there.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                if (msg.obj != null) {
                    uploadedUrls.add((String) msg.obj);
                    // The local path is replaced by the returned URL, so a retry treats this image
                    // as already uploaded.
                    imageUrls.set(msg.arg2, (String) msg.obj);
                    // Submits once the count reaches the total; with one remote image and two
                    // uploads the total is 3, and the second upload message brings the list to 3.
                    if (uploadedUrls.size() == msg.arg1) {
                        submitColorCard();
                    }
                }
            }
        }
    }

    /**
     * Dropdown adapter for the name field, reading customerList directly; its rows are the
     * customer names.
     */
    private class CustomerSuggestAdapter extends BaseAdapter implements Filterable {
        @Override
        public int getCount() {
            return customerList.size();
        }

        @Override
        public Object getItem(int position) {
            // The returned name is what the text field shows when a suggestion is picked.
            return customerList.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Filter getFilter() {
            return new CustomerFilter();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SuggestViewHolder holder;
            if (convertView == null) {
                // Rows use the platform one-line layout; the holder keeps its text view so
                // recycled rows skip the lookup.
                convertView = LayoutInflater.from(activityContext).inflate(android.R.layout.simple_list_item_1, null, false);

                holder = new SuggestViewHolder();
                holder.nameView = (TextView) convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (SuggestViewHolder) convertView.getTag();
            }

            holder.nameView.setText(customerList.get(position).getName());

            return convertView;
        }

        class SuggestViewHolder {
            public TextView nameView;
        }

        /**
         * Returns the whole current list for any typed text; narrowing is left to the server
         * search, and the dropdown is refreshed by searchCustomers rather than by publishResults.
         */
        private class CustomerFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = customerList;
                results.count = customerList.size();

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
            }
        }
    }


}
