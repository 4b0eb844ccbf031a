/*
 * Collects a production indicate form (order number, factory, assignee, product rows with color
 * rows, requirements, remark and images) and sends it to the server to create a schedule or edit
 * an existing one. initData starts the assignee load; with a nonzero "id" extra it also loads the
 * stored schedule and fills the form, and otherwise it seeds one product holding one empty color.
 * Saving first validates the fields, then uploadPendingImages compresses the local images with
 * Luban and uploads them in parallel. Each successful upload posts a message to UploadHandler,
 * which gathers the urls in uploadedUrls and calls submitIndicate once the count reaches the
 * total. submitIndicate flattens the products into color rows and calls the edit or create
 * endpoint, depending on scheduleId.
 */
package com.project.buxiaosheng.View.activity.schedule;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.MemberListEntity;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.AddProductionIndicateAdapter;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.VendorSelectPopup;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.member.MemberApiImpl;
import com.project.buxiaosheng.production.ProductionApi;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.JsonUtils;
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

import top.zibin.luban.Luban;

public class AddProductionIndicateActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_order_no)
    EditText etOrderNo;
    @BindView(R.id.tv_factory)
    TextView tvFactory;
    @BindView(R.id.tv_assign)
    TextView tvAssign;
    @BindView(R.id.et_requirements)
    EditText etRequirements;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;

    /**
     * Product rows shared with the adapter, so adding to this list and calling
     * notifyDataSetChanged is how rows appear; each row owns its own list of color rows.
     */
    private List<TrackPlanEntity.ProJsonBean> productList = new ArrayList<>();
    private AddProductionIndicateAdapter adapter;

    private OptionListDialog assignPopup;
    /**
     * Filled from the member list response; assignId stays 0 until a choice is made, and save
     * refuses 0.
     */
    private List<OptionItem> assignees = new ArrayList<>();
    private int assignId;

    /**
     * A nonzero scheduleId means edit mode: it picks the title, triggers loadDetail and selects
     * the edit endpoint. factoryId 0 means no factory is chosen yet.
     */
    private long scheduleId, factoryId;
    private TrackPlanEntity trackPlan;
    private ImagesUploadAdapter imageAdapter;
    /**
     * Mixes local file paths, remote http(s) urls and one "" entry that the image adapter shows as
     * the add tile.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private PhotoSourceDialog photoPopup;
    /**
     * Index of the tapped "" slot; a picked image is inserted there, which pushes the slot one
     * place right.
     */
    private int clickedPosition = -1;
    /**
     * Remote urls to submit; they come from already remote entries and from finished uploads.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Created while the activity is constructed on the main thread, so its messages are handled on
     * the main thread.
     */
    private UploadHandler uploadHandler = new UploadHandler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_production_indicate;
    }

    @Override
    protected void initData() {
        // Started in both modes so the assignee dialog exists for new and edited schedules.
        loadAssignees();
        // A missing extra yields 0, which selects create mode.
        scheduleId = getIntent().getLongExtra("id", 0);
        if (scheduleId != 0) {
            tvTitle.setText("编辑生产指示单");
            loadDetail();
        } else {
            tvTitle.setText("新建生产指示单");
            // A new form starts with one product holding one empty color, so the list is never
            // empty and the save checks have a row to test.
            TrackPlanEntity.ProJsonBean bean = new TrackPlanEntity.ProJsonBean();
            bean.getColorJson().add(new TrackPlanEntity.ColorJsonBean());
            productList.add(bean);
        }
        adapter = new AddProductionIndicateAdapter(R.layout.item_added_product, productList, rootView);
        adapter.bindToRecyclerView(rvList);
        rvImgs.addItemDecoration(new CustomerItemDecoration(this, 5f));
        // Seeds the add tile; every later insert goes in front of this "" entry.
        if (imageUrls.size() == 0) {
            imageUrls.add("");
        }
        imageAdapter = new ImagesUploadAdapter(imageUrls);
        imageAdapter.bindToRecyclerView(rvImgs);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> onImageItemClick(adapter, view, position));
        photoPopup = new PhotoSourceDialog(this);
        photoPopup.setListener(option -> onPickerOption(option));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The camera result is read from PhotoUtils.cameraUri, not from the returned Intent.
            // Example: ["a", ""] with clickedPosition 1 becomes ["a", "new", ""].
            File file = new File(PhotoUtils.getPathFromUri(this, PhotoUtils.cameraUri));
            photoPopup.dismiss();
            imageUrls.add(clickedPosition, file.getAbsolutePath());
            // With five images plus the slot the list reaches six, so the empty slot is dropped to
            // cap the images at five.
            if (imageUrls.size() == 6) {
                imageUrls.remove("");
            }
            imageAdapter.notifyDataSetChanged();
        }
        if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            // Album results carry the picked image as the Intent's data uri.
            File file = new File(PhotoUtils.getPathFromUri(this, data.getData()));
            photoPopup.dismiss();
            imageUrls.add(clickedPosition, file.getAbsolutePath());
            if (imageUrls.size() == 6) {
                imageUrls.remove("");
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.img_back, R.id.tv_factory, R.id.tv_assign, R.id.btn_add_product, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                exitWithConfirm();
                break;
            case R.id.tv_factory:
                // The selected vendor reaches onFactorySelected, which sets factoryId and the
                // label.
                VendorSelectPopup vendorPopup = new VendorSelectPopup(activityContext);
                vendorPopup.showAtGravity(rootView, Gravity.END);
                vendorPopup.setOnVendorSelectListener(entity -> onFactorySelected(entity));
                break;
            case R.id.tv_assign:
                // the list of assignees may not have loaded yet
                if (assignPopup != null) {
                    assignPopup.buildAndShow();
                }
                break;
            case R.id.btn_add_product:
                // Same seeding as a new form: one product with one empty color.
                TrackPlanEntity.ProJsonBean bean = new TrackPlanEntity.ProJsonBean();
                bean.getColorJson().add(new TrackPlanEntity.ColorJsonBean());
                productList.add(bean);
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_save:
                // Checks run in a fixed order and stop at the first failure: order number,
                // factory, assignee, then every product has at least one color and each color has
                // a nonzero productColorId. Messages use 1-based indexes, so an incomplete second
                // product reports 第2条.
                if (TextUtils.isEmpty(etOrderNo.getText().toString())) {
                    showToast("请先输入单号");
                    return;
                }
                if (factoryId == 0) {
                    showToast("请先选择厂商");
                    return;
                }
                if (assignId == 0) {
                    showToast("请先选择指派人");
                    return;
                }
                for (int i = 0; i < productList.size(); i++) {
                    if (productList.get(i).getColorJson().size() == 0) {
                        showToast("请添加第" + (i + 1) + "条产品颜色");
                        return;
                    }
                    for (TrackPlanEntity.ColorJsonBean colorJsonBean : productList.get(i).getColorJson()) {
                        if (colorJsonBean.getProductColorId() == 0) {
                            showToast("请完善第" + (i + 1) + "条产品颜色信息");
                            return;
                        }
                    }
                }
                // Nothing is submitted directly here; submission follows the image uploads.
                uploadPendingImages();
                break;
        }
    }

    private void loadAssignees() {
        Map<String, Object> params = new HashMap<>();
        params = RequestParamsBuilder.getInstance().buildParams(this, params);
        MemberApiImpl memberApi = new MemberApiImpl();
        // Flattens every member group's itemList into OptionItem(name, id) entries. The dialog is
        // built only on code 200, which is why the assignee click checks for null.
        memberApi.getMemberList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ApiResponse<List<MemberListEntity>>>(this) {
            @Override
            public void onNext(ApiResponse<List<MemberListEntity>> response) {
                AddProductionIndicateActivity.this.hideProgress();
                super.onNext(response);
                if (response != null) {
                    switch (response.getCode()) {
                        case 200:
                            List<MemberListEntity> list = response.getData();
                            for (int i = 0; i < list.size(); i++) {
                                for (int j = 0; j < list.get(i).getItemList().size(); j++) {
                                    OptionItem item = new OptionItem(list.get(i).getItemList().get(j).getName(), list.get(i).getItemList().get(j).getId());
                                    assignees.add(item);
                                }
                            }
                            assignPopup = new OptionListDialog(activityContext, assignees);
                            assignPopup.setOnOptionSelectedListener(selected -> onAssigneeSelected(selected));
                            break;
                        default:
                            AddProductionIndicateActivity.this.showToast(response.getMessage());
                            break;
                    }
                } else
                    AddProductionIndicateActivity.this.showToast("获取指派人列表失败");
            }
        });
    }

    private void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", scheduleId);
        Map<String, Object> finalParams = RequestParamsBuilder.getInstance().buildParams(activityContext, params);
        ProductionApi productionApi = new ProductionApi();
        // The waiting dialog is shown on subscribe and hidden on completion; the result goes to
        // onDetailLoaded and any error to onDetailError.
        compositeDisposable.add(productionApi.openScheduleDetail(finalParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> onDetailSubscribe(disposable)).doOnComplete(this::hideProgress).subscribe(response -> onDetailLoaded(response), e -> onDetailError(e)));
    }

    private void submitIndicate() {
        Map<String, Object> params = new HashMap<>();
        params.put("factoryId",factoryId);
        params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        params.put("businessId", UserManager.getInstance().getBusinessId(this));
        params.put("scheduleType", 2);
        // id and buttonType are sent only when editing an existing schedule.
        if (scheduleId != 0) {
            params.put("id", scheduleId);
            params.put("buttonType", 0);
        }
        // Copies each product's id, name and unit onto its own color beans, which changes the
        // beans in productList, and collects every color of every product into one list. For
        // example, products with 2 and 1 colors produce 3 JSON entries.
        List<TrackPlanEntity.ColorJsonBean> jsonBeans = new ArrayList<>();
        for (TrackPlanEntity.ProJsonBean proJsonBean : productList) {
            for (TrackPlanEntity.ColorJsonBean colorJsonBean : proJsonBean.getColorJson()) {
                colorJsonBean.setProductId(proJsonBean.getProductId());
                colorJsonBean.setProductName(proJsonBean.getProductName());
                colorJsonBean.setUnitName(proJsonBean.getUnitName());
                jsonBeans.add(colorJsonBean);
            }
        }
        params.put("productJson", JsonUtils.toJson(jsonBeans));
        params.put("assignId", assignId);
        // Joins the urls with commas, so [u1, u2] becomes "u1,u2". imgs and remark are left out
        // when they are empty, while orderNo and requirements are always sent.
        StringBuilder imgs = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            imgs.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) {
                imgs.append(",");
            }
        }
        if (!TextUtils.isEmpty(imgs.toString()))
            params.put("imgs", imgs.toString());
        if (!TextUtils.isEmpty(etRemark.getText().toString()))
            params.put("remark", etRemark.getText().toString());
        params.put("orderNo", etOrderNo.getText().toString());
        params.put("requirements", etRequirements.getText().toString());
        Map<String, Object> finalParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        // an existing schedule is edited, otherwise a new one is created
        if (scheduleId != 0)
            compositeDisposable.add(new ProductionApi().startProductionSchedule(finalParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> onEditSubscribe(disposable)).doOnComplete(this::hideProgress).subscribe(response -> onEditSuccess(response), e -> onEditError(e)));
        else
            compositeDisposable.add(new ProductionApi().saveSchedule(finalParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> onCreateSubscribe(disposable)).doOnComplete(this::hideProgress).subscribe(response -> onCreateSuccess(response), e -> onCreateError(e)));
    }

    private void uploadImage(File file, int quantity, int postion) {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> finalParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        // The file is sent as a raw octet-stream multipart part named "file".
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        SystemRepository systemRepository = new SystemRepository();
        // Each upload carries the total count and the image's index in imageUrls through to
        // onImageUploaded.
        compositeDisposable.add(systemRepository.uploadImage(finalParams, part).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> onImageUploaded(quantity, postion, response), e -> onUploadError(e)));
    }

    // what == 2: one image uploaded; obj is its url, arg1 the total image count, arg2 its position
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with another what value or a null url are ignored.
            if (msg.what == 2 && msg.obj != null) {
                uploadedUrls.add((String) msg.obj);
                // Replaces the local path at that position with its remote url. arg2 is the file's
                // index within imageUrls.
                imageUrls.set(msg.arg2, (String) msg.obj);
                // Remote urls already in uploadedUrls count toward the total. Example: with 1
                // remote and 2 local images, quantity is 3, the list starts at 1, and submission
                // happens after the second upload. An upload that fails never adds its url, so the
                // count is never reached.
                if (uploadedUrls.size() == msg.arg1) {
                    submitIndicate();
                }

            }
        }
    }

    private void uploadPendingImages() {
        // Cleared so a repeated save does not count urls twice.
        uploadedUrls.clear();
        List<String> uploadList = new ArrayList<>();
        List<Integer> uploadIndexes = new ArrayList<>();
        // local files still need uploading, remote urls are kept as they are
        for (int i = 0; i < imageUrls.size(); i++) {
            // The "" slot is skipped, and matches() needs the whole string to start with http or
            // https for it to count as remote.
            if (!imageUrls.get(i).equals("") && !imageUrls.get(i).matches("(http|https).*")) {
                uploadList.add(imageUrls.get(i));
                uploadIndexes.add(i);
            }
            if (imageUrls.get(i).matches("(http|https).*")) {
                uploadedUrls.add(imageUrls.get(i));
            }
        }
        int quantity = uploadList.size() + uploadedUrls.size();
        // With no local files there is nothing to upload, so the form is submitted at once.
        if (uploadList.size() == 0)
            submitIndicate();
        else {
            // Compression runs on an io thread; the compressed files return on the main thread to
            // uploadAll together with the recorded indexes.
            compositeDisposable.add(Flowable.just(uploadList).subscribeOn(Schedulers.io()).map(list -> compressImages(uploadList, list)).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(subscription -> onCompressStart(subscription)).subscribe(list -> uploadAll(quantity, list, uploadIndexes), e -> onUploadError(e)));
        }
    }

    private void onAssigneeSelected(OptionItem item) {
        if (item != null) {
            tvAssign.setText(item.getText());
            assignId = item.getValue();
        }
    }

    private void onDetailSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onDetailLoaded(ApiResponse<TrackPlanEntity> response) throws Exception {
        if (200 == response.getCode()) {
            for (TrackPlanEntity.ProJsonBean proJsonBean : response.getData().getProJson()) {
                for (TrackPlanEntity.ColorJsonBean colorJsonBean : proJsonBean.getColorJson()) {
                    // Appends each color's batchJson entries into its detailJson before the rows
                    // are shown.
                    colorJsonBean.getDetailJson().addAll(colorJsonBean.getBatchJson());
                }
            }
            trackPlan = response.getData();
            etOrderNo.setText(trackPlan.getProductionSchedule().getOrderNo());
            factoryId = trackPlan.getProductionSchedule().getFactoryId();
            assignId = trackPlan.getProductionSchedule().getAssignId();
            tvAssign.setText(trackPlan.getProductionSchedule().getAssignName());
            etRequirements.setText(trackPlan.getProductionSchedule().getRequirements());
            etRemark.setText(trackPlan.getProductionSchedule().getRemark());
            tvFactory.setText(trackPlan.getProductionSchedule().getFactoryName());
            // The urls are appended after the "" slot that initData already added, so "u1,u2"
            // gives ["", "u1", "u2"].
            if (!TextUtils.isEmpty(trackPlan.getProductionSchedule().getImgs())) {
                String[] imgs = trackPlan.getProductionSchedule().getImgs().split(",");
                imageUrls.addAll(Arrays.asList(imgs));
                imageAdapter.notifyDataSetChanged();
            }
            // In edit mode productList was not seeded, so it holds only the loaded products.
            productList.addAll(response.getData().getProJson());
            adapter.notifyDataSetChanged();
        } else {
            showToast(response.getMessage());
            exitWithConfirm();
        }
    }

    private void onDetailError(Throwable e) throws Exception {
        hideProgress();
        showToast("获取进度跟踪详情出错");
    }

    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored while the picker dialog is open.
        if (!photoPopup.isShowing()) {
            // The "" slot opens the picker and records its position; any other tile opens
            // PhotoActivity with the whole list, "" slot included, and the tapped index.
            if (imageUrls.get(position).equals("")) {
                clickedPosition = position;
                photoPopup.show();
            } else {
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", imageUrls);
                intent.putExtra("position", position);
                startPage(intent);
            }
        }
    }

    private void onPickerOption(int option) {
        // 1 opens the camera and 2 the album; other values do nothing.
        switch (option) {
            case 1:
                PhotoUtils.openCamera(this);
                break;
            case 2:
                PhotoUtils.openAlbum(this);
                break;
        }
    }

    private void onCreateSuccess(ApiResponse response) throws Exception {
        if (response.getCode() == 200) {
            showToast(response.getMessage());
            // Result code 1 tells the caller the schedule was saved.
            setResult(1);
            exitWithConfirm();
        } else
            showToast(response.getMessage());
    }

    private void onCreateError(Throwable e) throws Exception {
        hideProgress();
        showToast("新增失败");
    }

    private void onEditSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onEditSuccess(ApiResponse response) throws Exception {
        if (response.getCode() == 200) {
            showToast(response.getMessage());
            // Same result code as create, so the caller handles both alike.
            setResult(1);
            exitWithConfirm();
        } else
            showToast(response.getMessage());
    }

    private void onEditError(Throwable e) throws Exception {
        hideProgress();
        showToast("编辑失败");
    }

    private void onCreateSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onFactorySelected(FunVendorListEntity entity) {
        if (entity != null) {
            factoryId = entity.getId();
            tvFactory.setText(entity.getName());
        }
    }

    private void onImageUploaded(int quantity, int postion, ApiResponse<ImageUploadEntity> response) throws Exception {
        if (response.getCode() == 200) {
            // The url, total and position go through the handler rather than straight into the
            // lists.
            Message message = uploadHandler.obtainMessage();
            message.what = 2;
            message.obj = response.getData().getPath();
            message.arg1 = quantity;
            message.arg2 = postion;
            uploadHandler.sendMessage(message);
        } else {
            // A rejected upload stops the flow: progress is hidden and submitIndicate is never
            // reached.
            hideProgress();
            showToast(response.getMessage());
        }
    }

    private void onUploadError(Throwable e) throws Exception {
        hideProgress();
        showToast("上传失败");
    }

    private List<File> compressImages(List<String> uploadList, List<String> list) throws Exception {
        // Luban's get() compresses synchronously; it runs on the io thread set up in
        // uploadPendingImages.
        return Luban.with(this).load(uploadList).get();
    }

    private void onCompressStart(Subscription subscription) throws Exception {
        showWaiting();
    }

    /**
     * Uploads start in parallel, one per compressed file, with the file's index in imageUrls as
     * its position.
     */
    private void uploadAll(int quantity, List<File> list, List<Integer> indexes) throws Exception {
        // The i-th compressed file is paired with the i-th recorded index.
        for (int i = 0; i < list.size(); i++) {
            uploadImage(list.get(i), quantity, indexes.get(i));
        }
    }

}
