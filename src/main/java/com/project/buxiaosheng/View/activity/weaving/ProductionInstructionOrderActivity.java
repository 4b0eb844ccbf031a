/*
 * Builds and submits a production instruction order for the plan, factory and procedure ids passed
 * in the launching intent. initData loads the assignee list and, when all three ids are non-zero,
 * sets up the image grid and product list and fetches the plan's initial data. The user adds
 * images, edits materials per product (through a popup or a result from another screen) and picks
 * an assignee. On commit the form is validated and local images are compressed and uploaded one
 * request each. uiHandler swaps each returned url into imagePaths and counts it in uploadedUrls,
 * and once the count reaches the expected total, submitOrder posts the order with the products
 * serialized to JSON.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AppointInitEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.MemberListEntity;
import com.project.buxiaosheng.Entity.RequestProductionInstructionOrderEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.adapter.InstructionProductionAdapter;
import com.project.buxiaosheng.View.pop.ChoicePop;
import com.project.buxiaosheng.View.pop.MaterielEditPopup;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.member.MemberApiImpl;
import com.project.buxiaosheng.api2.production.ProductionApi;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.ProgressSubscriber;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;

public class ProductionInstructionOrderActivity extends BaseActivity {
    @BindView(R.id.v_root)
    View mRootView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_procedure)
    TextView tvProcedure;
    @BindView(R.id.tv_factory)
    TextView tvFactory;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.tv_designator)
    TextView tvDesignator;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    //照片来源popupwindow
    private PhotoSourceDialog photoPopup;
    //图片数组
    private ArrayList<String> imagePaths = new ArrayList<>();
    //点击的图片位置
    private int pendingImagePosition = -1;
    //图片适配器
    private ImagesUploadAdapter imagesAdapter;
    //生产指示单数组
    private List<AppointInitEntity.ProJsonBean> productList = new ArrayList<>();
    //生产指示单适配器
    private InstructionProductionAdapter instructionAdapter;
    /**
     * Entries for the ChoicePop menu; onMenuItemSelected treats index 1 as the new-product entry
     * and any other index as the list entry, so the order of the two adds in initData matters.
     */
    private List<String> menuItems = new ArrayList<>();
    //流程Id
    private long planId;
    //工厂Id
    private long factoryId;
    //工序Id
    private long procedureId;

    /**
     * Id of the chosen assignee, set by selectMember; 0 means none chosen and validateForm rejects
     * it.
     */
    private long purchaserId = 0;
    //查询人员列表
    private List<OptionItem> memberList = new ArrayList<>();
    //成员选择弹窗
    private OptionListDialog memberPopup;

    @Override
    protected void initData() {
        // Created before any other setup because uploadImages adds its compression pipeline to it
        // and onDestroy disposes it.
        disposables = new CompositeDisposable();
        menuItems.add("生产指示单列表");
        menuItems.add("新建品名");
        ivSearch.setImageResource(R.mipmap.icon_dot_x);
        // Each id defaults to 0 when the extra is absent, and 0 is treated as missing both by the
        // early return below and by validateForm.
        planId = getIntent().getLongExtra("planId", 0);
        factoryId = getIntent().getLongExtra("factoryId", 0);
        procedureId = getIntent().getLongExtra("procedureId", 0);
        tvTitle.setText("生产指示单");
        photoPopup = new PhotoSourceDialog(this);

        // Runs before the id check, so the assignee picker is built even when the early return
        // below skips the rest of the setup.
        loadMembers();
        photoPopup.setListener(position -> onPhotoSourceSelected(position));

        // With any id at 0 the image and product adapters are never created and loadPlanInfo is
        // not called; a commit is still stopped by validateForm's id checks.
        if (planId == 0 || factoryId == 0 || procedureId == 0) {
            return;
        }
        rvImgs.addItemDecoration(new CustomerItemDecoration(this, 5f));

        imagesAdapter = new ImagesUploadAdapter(imagePaths);
        imagesAdapter.bindToRecyclerView(rvImgs);
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> onImageClicked(adapter, view, position));

        rvProduct.setNestedScrollingEnabled(false);
        instructionAdapter = new InstructionProductionAdapter(R.layout.item_instruction_production, productList);
        instructionAdapter.bindToRecyclerView(rvProduct);
        // The adapter reports the product index and the material index inside it; openAddProduct
        // uses both to edit that material, openAddMaterial only the product index to append one.
        instructionAdapter.setOnAddProductListener((position, childPosition) -> openAddProduct(position, childPosition));
        instructionAdapter.setOnAddMaterialListener((position) -> openAddMaterial(position));
        loadPlanInfo();
    }


    /**
     * Remote image urls to send with the order; uploadImages clears it and seeds it with paths
     * that are already remote, uiHandler appends each new upload's url, and submitOrder joins it.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    // Collects uploaded image urls and submits once all uploads are done
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with what == 2 come from uploadImage: obj is the server path, arg1 the
            // total number of urls expected and arg2 the image's index in imagePaths.
            if (msg.what == 2) {
                if (msg.obj != null) {
                    uploadedUrls.add((String) msg.obj);
                    // Replacing the local path with the returned path means that, if it begins
                    // with http or https, a later commit counts it as already uploaded instead of
                    // sending it again.
                    imagePaths.set(msg.arg2, (String) msg.obj);
                    // Submission happens only when the last expected url arrives; e.g. two remote
                    // images plus three uploads give a total of 5, reached on the third response.
                    // If an upload fails the count never reaches the total and nothing is
                    // submitted. Urls are added in arrival order, which need not match the grid
                    // order.
                    if (uploadedUrls.size() == msg.arg1) {
                        submitOrder();
                    }
                }
            }
        }
    };

    /**
     * 添加物料
     */
    private void addMaterial(int position, AppointInitEntity.ProJsonBean.MaterielJsonBean entity) {
        // Appends the material confirmed in the popup to the product at position, then recomputes
        // that product's totals.
        productList.get(position).getMaterielJson().add(entity);
        recalculateTotals(position);
    }

    /**
     * Sums the planned amounts of every material of the product into its demand, then sets
     * uncompleted to demand minus completed; e.g. planned 10 and 2.5 give demand 12.5, and with
     * completed 4 uncompleted becomes 8.5.
     */
    private void recalculateTotals(int position) {
        // Starts at "0", so a product with no materials gets a demand of 0.
        String totalCompleted = "0";
        for (int i = 0; i < productList.get(position).getMaterielJson().size(); i++) {
            //总需求量
            totalCompleted = NumberUtils.addPlain(totalCompleted, productList.get(position).getMaterielJson().get(i).getPlanned());
        }
        productList.get(position).setDemand(totalCompleted);
        productList.get(position).setUnCompleted(NumberUtils.subtractPlain(totalCompleted, productList.get(position).getCompleted()));
        // Refreshes the whole list, as both demand and uncompleted of the row change.
        instructionAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the image path is read from PhotoUtils.cameraUri, not from data.
        if (requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            File file = new File(PhotoUtils.getPathFromUri(this, PhotoUtils.cameraUri));
            photoPopup.dismiss();
            // Inserts at the slot that was tapped, which is the empty placeholder, so the
            // placeholder shifts one place right.
            imagePaths.add(pendingImagePosition, file.getAbsolutePath());
            // Caps the grid at five images: with four images plus the placeholder, inserting makes
            // six entries and the trailing placeholder is removed, leaving no add slot.
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
        // Album result: same insert and cap as the camera case, with the path taken from the
        // returned data uri.
        if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == Activity.RESULT_OK) {
            File file = new File(PhotoUtils.getPathFromUri(this, data.getData()));
            photoPopup.dismiss();
            imagePaths.add(pendingImagePosition, file.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
        // Result of openAddProduct (request code 100): the returned material JSON replaces the
        // entry at the same product and material indices; -1 defaults mean the extras were missing
        // and the result is ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                int mPosition = data.getIntExtra("position", -1);
                int childPosition = data.getIntExtra("childPosition", -1);
                AppointInitEntity.ProJsonBean.MaterielJsonBean entity = JsonUtils.parseObject(data.getStringExtra("entity"), AppointInitEntity.ProJsonBean.MaterielJsonBean.class);
                if (mPosition != -1 && childPosition != -1) {
                    productList.get(mPosition).getMaterielJson().set(childPosition, entity);
                    instructionAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private CompositeDisposable disposables;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the compression pipeline if it is still running when the screen closes.
        disposables.dispose();
        disposables.clear();
    }

    /**
     * Checks in order: the three ids, then for each product with feedType 0 every material must
     * have at least one house entry, then the assignee; the first failure shows a toast and
     * returns false.
     */
    private boolean validateForm() {
        if (0 == planId) {
            showToast("未知错误");
            return false;
        }
        if (0 == procedureId) {
            showToast("未知错误");
            return false;
        }
        if (0 == factoryId) {
            showToast("未知错误");
            return false;
        }
        for (int i = 0; i < productList.size(); i++) {
            for (int j = 0; j < productList.get(i).getMaterielJson().size(); j++) {
                // Only products with feedType 0 need house entries; the message numbers materials
                // from 1, so an empty second material of product A names A and 2.
                if (productList.get(i).getFeedType() == 0) {
                    if (productList.get(i).getMaterielJson().get(j).getHouseJson() == null || productList.get(i).getMaterielJson().get(j).getHouseJson().size() == 0) {
                        showToast("请完善品名为" + productList.get(i).getProductName() + "的投产物料" + (j + 1) + "信息");
                        return false;
                    }
                }

            }
        }
        if (0 == purchaserId) {
            showToast("请选择指派人");
            return false;
        }
        return true;
    }

    /**
     * Back asks for confirmation before leaving; the assignee label opens the picker only after
     * loadMembers has built it; commit validates and then starts the upload chain that ends in
     * submitOrder.
     */
    @OnClick({R.id.btn_back, R.id.tv_designator,R.id.btn_commit, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                exitWithConfirm();
                break;
            case R.id.tv_designator:
                if (memberPopup != null) {
                    memberPopup.buildAndShow();
                }
                break;
            case R.id.btn_commit:
                if (validateForm()) {
                    uploadImages();
                }
                break;
            case R.id.iv_search:
                ChoicePop choicePop = new ChoicePop(this, menuItems);
                choicePop.showBelow(ivSearch);
                choicePop.setOnBtnClickListener((position) -> onMenuItemSelected(position));
                break;
        }
    }

    /**
     * Splits imagePaths into local files to upload, with their grid indices, and paths already
     * remote; the empty placeholder falls into neither group. E.g. [remote, local, ""] keeps one
     * url, queues the file at index 1, and gives a total of 2.
     */
    private void uploadImages() {
        // Cleared so urls from an earlier, failed commit are not counted twice.
        uploadedUrls.clear();
        List<String> uriList = new ArrayList<>();
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            // The pattern must match the whole string, so it tests whether the path begins with
            // http or https.
            if (!imagePaths.get(i).equals("") && !imagePaths.get(i).matches("(http|https).*")) {
                uriList.add(imagePaths.get(i));
                indexes.add(i);
            }
            if (imagePaths.get(i).matches("(http|https).*")) {
                uploadedUrls.add(imagePaths.get(i));
            }
        }
        int total = uploadedUrls.size() + uriList.size();
        // With nothing to upload the order is sent at once, using only the remote urls gathered
        // above.
        if (uriList.size() == 0) {
            //直接提交
            submitOrder();
        } else {
            // Luban compression runs on the io thread, then each compressed file is uploaded from
            // the main thread; a compression error hides the progress indicator and shows a toast.
            disposables.add(Flowable.just(uriList)
                    .subscribeOn(Schedulers.io())
                    .map((data) -> compressImages(uriList, data))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe((subscription) -> showLoading(subscription))
                    .subscribe((dataList) -> uploadCompressedImages(total, dataList, indexes), (throwable) -> {
                        hideProgress();
                        showToast("上传失败");
                    }));

        }
    }

    /**
     * Sends one file as multipart part "file" with an otherwise empty parameter map; on code 200
     * the returned path goes to uiHandler with the total and grid index, otherwise progress is
     * hidden and the message or a failure toast shown.
     */
    private void uploadImage(File file, int total, int index) {
        Map<String, Object> MAP_DATA = new HashMap<>();
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, MAP_DATA);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part imagePart = MultipartBody.Part
                .createFormData("file", file.getName(), requestBody);


        new SystemRepository().uploadImage(params, imagePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<ImageUploadEntity>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<ImageUploadEntity> response) {
                        super.onNext(response);
                        if (null != response) {
                            if (response.getCode() == 200) {
                                // Posting to uiHandler routes every url through the same
                                // main-thread handler, where the counting and the trigger for
                                // submitOrder take place.
                                Message message = uiHandler.obtainMessage();
                                message.what = 2;
                                message.obj = response.getData().getPath();
                                message.arg1 = total;
                                message.arg2 = index;
                                uiHandler.sendMessage(message);
                            } else {
                                hideProgress();
                                showToast(response.getMessage());
                            }
                        } else {
                            hideProgress();
                            showToast("上传失败");
                        }
                    }
                });
    }

    /**
     * Posts the order with type 0, the three ids, the assignee, an optional remark, the products
     * as JSON and the image urls, then on code 200 opens the instruction list and closes this
     * screen.
     */
    private void submitOrder() {
        Map<String, Object> MAP_DATA = new HashMap<>();
        MAP_DATA.put("type", 0);
        MAP_DATA.put("planId", planId);
        MAP_DATA.put("procedureId", procedureId);
        MAP_DATA.put("factoryId", factoryId);
        MAP_DATA.put("purchaserId", purchaserId);

        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            MAP_DATA.put("remark", etRemark.getText().toString());
        }
        MAP_DATA.put("proJson", buildProJson());

        // Joins the urls with commas and no trailing comma, e.g. two urls give "u1,u2"; with no
        // urls the imgs key is left out.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            sb.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) {
                sb.append(",");
            }
        }
        if (!TextUtils.isEmpty(sb.toString())) {
            MAP_DATA.put("imgs", sb.toString());
        }

        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, MAP_DATA);

        new ProductionApi().insertAppoint(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {

                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        hideProgress();
                        if (null != response) {
                            if (response.getCode() == 200) {
                                showToast("新增成功");
                                startPage(new Intent(activityContext, ProductionInstructionListActivity.class));
                                finish();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("新增失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast("新增失败");
                    }
                });
    }

    /**
     * Flattens every group's itemList into memberList as name/id options, then builds the assignee
     * picker; until this succeeds memberPopup stays null and the designator click does nothing.
     */
    private void loadMembers() {
        Map<String, Object> MAP_DATA = new HashMap<>();
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, MAP_DATA);

        new MemberApiImpl().getMemberList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<MemberListEntity>>>(this) {

                    @Override
                    public void onNext(ApiResponse<List<MemberListEntity>> response) {
                        hideProgress();
                        super.onNext(response);
                        if (null != response) {
                            if (response.getCode() == 200) {
                                List<MemberListEntity> list = response.getData();
                                //构造数据
                                for (int i = 0; i < list.size(); i++) {
                                    // Options are appended, so memberList only stays free of
                                    // duplicates because initData calls this once.
                                    for (int j = 0; j < list.get(i).getItemList().size(); j++) {
                                        OptionItem optionItem = new OptionItem(list.get(i).getItemList().get(j).getName(), list.get(i).getItemList().get(j).getId());
                                        memberList.add(optionItem);
                                    }
                                }
                                //初始化弹窗
                                memberPopup = new OptionListDialog(activityContext, memberList);
                                memberPopup.setOnOptionSelectedListener(selected -> selectMember(selected));

                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取审批人列表失败");
                        }
                    }

                    // Stores the chosen member's id as purchaserId and shows its name; a null
                    // selection leaves both unchanged.
                    private void selectMember(OptionItem selected) {
                        if (null != selected) {
                            purchaserId = selected.getValue();
                            tvDesignator.setText(selected.getText());
                        }
                    }
                });
    }

    /**
     * Fetches the plan's order number, date, procedure, factory, remark, images and products for
     * the three ids and fills the screen and lists with them.
     */
    private void loadPlanInfo() {
        Map<String, Object> MAP_DATA = new HashMap<>();
        MAP_DATA.put("planId", planId);
        MAP_DATA.put("factoryId", factoryId);
        MAP_DATA.put("procedureId", procedureId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, MAP_DATA);

        new ProductionApi().getAppointInit(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<AppointInitEntity>>(this) {

                    @Override
                    public void onNext(ApiResponse<AppointInitEntity> response) {
                        super.onNext(response);
                        hideProgress();
                        if (null != response) {
                            if (response.getCode() == 200) {
                                tvOrderNo.setText(response.getData().getPlanNo());
                                tvOrderDate.setText(response.getData().getCreatedDate());
                                tvProcedure.setText(response.getData().getProcedureName());
                                tvFactory.setText(response.getData().getFactoryName());
                                etRemark.setText(response.getData().getRemark());
                                // Stored images arrive as one comma-separated string and become
                                // grid entries directly, already as remote paths.
                                if (!TextUtils.isEmpty(response.getData().getImgs())) {
                                    String[] imgList = response.getData().getImgs().split(",");
                                    imagePaths.addAll(Arrays.asList(imgList));
                                }
                                // Adds the empty add-image slot only under five images: three
                                // stored urls give four entries, five give none.
                                if (imagePaths.size() < 5) {
                                    imagePaths.add("");
                                }
                                imagesAdapter.notifyDataSetChanged();

                                productList.addAll(response.getData().getProJson());
                                // Records each material's unit as received in unitNameBefore;
                                // buildProJson sends both unit and unitNameBefore.
                                for (int i = 0; i < productList.size(); i++) {
                                    for (int j = 0; j < productList.get(i).getMaterielJson().size(); j++) {
                                        productList.get(i).getMaterielJson().get(j).setUnitNameBefore(productList.get(i).getMaterielJson().get(j).getUnit());
                                    }
                                }
                                instructionAdapter.notifyDataSetChanged();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast("获取失败");
                    }
                });
    }

    /**
     * Maps productList to request entities, copying product fields, each material (unit becomes
     * unitName) and each house entry, and returns them as a JSON array; null material or house
     * lists are left unset rather than sent as empty.
     */
    private String buildProJson() {
        List<RequestProductionInstructionOrderEntity> list = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            RequestProductionInstructionOrderEntity item = new RequestProductionInstructionOrderEntity();
            item.setProductColorId(productList.get(i).getProductColorId());
            item.setProductId(productList.get(i).getProductId());
            item.setProductColorName(productList.get(i).getProductColorName());
            item.setRequirement(productList.get(i).getRequirement());
            item.setProductName(productList.get(i).getProductName());
            item.setFeedType(productList.get(i).getFeedType());
            item.setPplId(productList.get(i).getPplId());
            if (productList.get(i).getMaterielJson() != null) {
                if (item.getMaterielJson() == null) {
                    item.setMaterielJson(new ArrayList<>());
                }
                for (int j = 0; j < productList.get(i).getMaterielJson().size(); j++) {
                    RequestProductionInstructionOrderEntity.MaterielJsonBean materielJsonBean = new RequestProductionInstructionOrderEntity.MaterielJsonBean();
                    materielJsonBean.setProductColorName(productList.get(i).getMaterielJson().get(j).getProductColorName());
                    materielJsonBean.setProductName(productList.get(i).getMaterielJson().get(j).getProductName());
                    materielJsonBean.setProductId(productList.get(i).getMaterielJson().get(j).getProductId());
                    materielJsonBean.setProductColorId(productList.get(i).getMaterielJson().get(j).getProductColorId());
                    materielJsonBean.setTotal(productList.get(i).getMaterielJson().get(j).getTotal());
                    materielJsonBean.setOutNumber(productList.get(i).getMaterielJson().get(j).getOutNumber());
                    materielJsonBean.setUnitName(productList.get(i).getMaterielJson().get(j).getUnit());
                    materielJsonBean.setUnitNameBefore(productList.get(i).getMaterielJson().get(j).getUnitNameBefore());
                    if (productList.get(i).getMaterielJson().get(j).getHouseJson() != null) {
                        if (materielJsonBean.getHouseJson() == null) {
                            materielJsonBean.setHouseJson(new ArrayList<>());
                        }
                        for (int k = 0; k < productList.get(i).getMaterielJson().get(j).getHouseJson().size(); k++) {
                            RequestProductionInstructionOrderEntity.MaterielJsonBean.HouseJsonBean houseJsonBean = new RequestProductionInstructionOrderEntity.MaterielJsonBean.HouseJsonBean();
                            houseJsonBean.setHouseId(productList.get(i).getMaterielJson().get(j).getHouseJson().get(k).getHouseId());
                            houseJsonBean.setStockId(productList.get(i).getMaterielJson().get(j).getHouseJson().get(k).getStockId());
                            houseJsonBean.setTotal(productList.get(i).getMaterielJson().get(j).getHouseJson().get(k).getTotal());
                            houseJsonBean.setNumberBefore(productList.get(i).getMaterielJson().get(j).getHouseJson().get(k).getNumberBefore());
                            houseJsonBean.setNumber(productList.get(i).getMaterielJson().get(j).getHouseJson().get(k).getNumber());
                            houseJsonBean.setUnitName(productList.get(i).getMaterielJson().get(j).getHouseJson().get(k).getUnitName());
                            materielJsonBean.getHouseJson().add(houseJsonBean);
                        }
                    }
                    item.getMaterielJson().add(materielJsonBean);
                }
            }
            list.add(item);
        }
        return JsonUtils.toJson(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_instruction_order;
    }

    /**
     * Runs synchronously on the io thread of the pipeline; the data argument is not used, uriList
     * is compressed directly.
     */
    private List compressImages(List uriList, List data) throws Exception {
        return Luban.with(this).load(uriList).get();
    }

    /**
     * Hook for doOnSubscribe; shows the waiting indicator as compression starts.
     */
    private void showLoading(Subscription subscription) throws Exception {
        showWaiting();
    }

    /**
     * Starts one upload per compressed file at once, pairing the i-th file with indexes.get(i), so
     * it relies on the compressed list keeping the input order.
     */
    private void uploadCompressedImages(int total, List dataList, List<Integer> indexes) throws Exception {
        // The index passed on is the file's position in imagePaths.
        for (int i = 0; i < dataList.size(); i++) {
            uploadImage((File) dataList.get(i), total, indexes.get(i));
        }
    }

    /**
     * Position 1 opens the camera, 2 the album, anything else does nothing; the picture returns
     * through onActivityResult under the PhotoUtils request codes.
     */
    private void onPhotoSourceSelected(int position) {
        switch (position) {
            case 1://拍照
                PhotoUtils.openCamera(this);
                break;
            case 2://相册
                PhotoUtils.openAlbum(this);
                break;
            default:
                break;
        }
    }

    private void onImageClicked(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored while the source dialog is open.
        if (!photoPopup.isShowing()) {
            // An empty path marks the add slot: its index is saved so onActivityResult knows where
            // to insert the new image.
            if (imagePaths.get(position).equals("")) {
                pendingImagePosition = position;
                photoPopup.show();
            } else {
                // Other entries open the viewer with the full list, placeholder included, and the
                // tapped index.
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", imagePaths);
                intent.putExtra("position", position);
                startPage(intent);
            }
        }
    }

    /**
     * 新增产品
     */
    private void openAddProduct(int position, int childPosition) {
        // Gathers the stock id of every house entry across all products and materials into a comma
        // list, e.g. stocks 7 and 9 give "7,9", and sends it as "ids" with the material being
        // edited.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < productList.size(); i++) {
            for (int j = 0; j < productList.get(i).getMaterielJson().size(); j++) {
                if (productList.get(i).getMaterielJson().get(j).getHouseJson() != null && productList.get(i).getMaterielJson().get(j).getHouseJson().size() > 0) {
                    for (int k = 0; k < productList.get(i).getMaterielJson().get(j).getHouseJson().size(); k++) {
                        sb.append(productList.get(i).getMaterielJson().get(j).getHouseJson().get(k).getStockId());
                        sb.append(",");
                    }
                }
            }
        }
        // Trims the trailing comma only when something was appended, as deleting from an empty
        // builder would throw.
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }

        Intent intent = new Intent(this, AddInstructionProductActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("childPosition", childPosition);
        intent.putExtra("entity", JsonUtils.toJson(productList.get(position).getMaterielJson().get(childPosition)));
        intent.putExtra("ids", sb.toString());
        intent.putExtra("unit", productList.get(position).getUnit());
        intent.putExtra("factoryId", factoryId);
        // Request code 100 is the one onActivityResult handles to put the edited material back at
        // position and childPosition.
        startPageForResult(intent, 100);
    }

    /**
     * 新增物料
     */
    private void openAddMaterial(int mPosition) {
        // The popup is given the product's unit; on confirm the returned material is appended to
        // the product at mPosition through addMaterial.
        MaterielEditPopup popup = new MaterielEditPopup(this, mRootView, productList.get(mPosition).getUnit());
        popup.showAtGravity(mRootView, Gravity.CENTER);
        popup.setOnComfirmListener(returnedData -> addMaterial(mPosition, returnedData));
    }

    private void onMenuItemSelected(int position) {
        // Index 1 is the second menu entry; index 0 and any other value open the instruction list.
        if (position == 1) {
            //新建品名
            startPage(new Intent(this, AddProductActivity.class));
        } else {
            startPage(new Intent(this, ProductionInstructionListActivity.class));
        }
    }


}
