/*
 * Runs the screen that adds a product (the "id" extra is 0) or edits an existing one, and sends
 * name, group, unit, storage type, status, prices, colors, remarks and three image lists to
 * ProductApiImpl. In edit mode, loadProductDetail fills the form and then loadProductColors
 * replaces the color list. Role codes, passed in or fetched, decide which sections and the confirm
 * button appear. Each image list mixes local file paths, remote http(s) URLs and one trailing
 * empty entry that works as the add tile. On confirm, submit validates the form and compresses and
 * uploads local images, and UploadHandler gathers the returned URLs on the main thread until all
 * three lists are ready, then calls submitAdd or submitUpdate.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.ProductColorListEntity;
import com.project.buxiaosheng.Entity.ProductDetailEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.View.pop.UnitSelectPopup;
import com.project.buxiaosheng.Widget.CornerTransform;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.PermissionRequest;
import com.project.buxiaosheng.util.PhotoUtils;
import com.project.buxiaosheng.util.ToastUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

import org.reactivestreams.Subscription;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 功能描述：添加商品页
 *
 */
public class AddProductActivity extends BaseActivity {
    /**
     * Message code UploadHandler reads as one finished cover upload. It differs from 2, 3 and 4,
     * which mark a main upload, a detail upload and the readiness check, so the four cases never
     * collide.
     */
    private final int coverUploadCode = 100;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    ImageView ivBack;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_group)
    LinearLayout llSelectGroup;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.ll_select_unit)
    LinearLayout llSelectUnit;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    /**
     * Amount per unit, sent as rateValue only while rateType is nonzero; submit requires it
     * whenever the unit text is 公斤.
     */
    @BindView(R.id.et_unit)
    EditText etUnit;
    /**
     * Tapping this button sets rateType to 1 in onViewClicked; it is also checked in code when 公斤
     * is chosen or loaded.
     */
    @BindView(R.id.rb_mi)
    RadioButton rbMi;
    @BindView(R.id.rg_group)
    RadioGroup rgGroup;
    @BindView(R.id.ll_alias)
    View llAlias;
    /**
     * Holds the alias text. The alias screen result fills it, and it goes out as the "alias"
     * parameter.
     */
    @BindView(R.id.tv_other_name)
    TextView tvOtherName;
    @BindView(R.id.et_width)
    EditText etWidth;
    @BindView(R.id.et_ingredinent)
    EditText etIngredinent;
    @BindView(R.id.et_weight)
    EditText etWeight;
    /**
     * Shows the color count as 共N色; it is refreshed whenever colors is replaced from the color
     * screen or the server.
     */
    @BindView(R.id.tv_color_size)
    TextView tvColorSize;
    @BindView(R.id.ll_add_color)
    LinearLayout llAddColor;
    @BindView(R.id.ll_big)
    LinearLayout llBig;
    @BindView(R.id.et_large_price)
    EditText etLargePrice;
    @BindView(R.id.ll_part)
    LinearLayout llPart;
    @BindView(R.id.et_scatter_price)
    EditText etScatterPrice;
    @BindView(R.id.ll_select_status)
    LinearLayout llSelectStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_expend)
    View llExpend;
    @BindView(R.id.iv_expend)
    ImageView ivExpend;
    @BindView(R.id.tv_expend)
    TextView tvExpend;
    @BindView(R.id.tv_public_remark)
    TextView tvPublicRemark;
    @BindView(R.id.ll_public_remark)
    LinearLayout llPublicRemark;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.ll_select_storage)
    LinearLayout llSelectStorage;
    @BindView(R.id.tv_storage)
    TextView tvStorage;

    @BindView(R.id.ll_remark2)
    LinearLayout llRemark2;
    @BindView(R.id.et_remark2)
    EditText etRemark2;
    @BindView(R.id.ll_detail_photo)
    LinearLayout llDetailPhoto;

    @BindView(R.id.tv_remark2)
    TextView tvRemark2;


    @BindView(R.id.rv_imgs_two)
    RecyclerView rvImgsTwo;
    @BindView(R.id.tv_look_color)
    TextView tvLookColor;
    @BindView(R.id.ll_view_expend)
    View llViewExpend;
    @BindView(R.id.ll_item_customer)
    View llItemCustomer;
    @BindView(R.id.tv_customer_num)
    TextView tvCustomerNum;
    @BindView(R.id.ll_item_factory)
    View llItemFactory;
    @BindView(R.id.tv_supply_num)
    TextView tvSupplyNum;
    @BindView(R.id.ll_img_two)
    LinearLayout llImgTwo;
    @BindView(R.id.ll_video_cover)
    View llVideoCover;
    @BindView(R.id.iv_video_cover)
    ImageView ivVideoCover;
    @BindView(R.id.rv_applets_cover)
    RecyclerView rvAppletsCover;
    /**
     * Anchor view for the unit popup, which is shown against its end edge.
     */
    @BindView(R.id.layout_root)
    View mRootView;
    /**
     * Each adapter is built on one of mainImgs, detailImgs and coverImgs and is refreshed with
     * notifyDataSetChanged after its list changes.
     */
    private ImagesUploadAdapter mainImgAdapter;
    private ImagesUploadAdapter detailImgAdapter;
    private ImagesUploadAdapter coverAdapter;
    /**
     * One photo-source dialog serves all three image lists; pendingImageType and pendingPosition
     * record where the chosen picture will be inserted.
     */
    private PhotoSourceDialog photoPopup;
    @BindView(R.id.tv_types)
    TextView tvTypes;
    /**
     * Status options. Each item's value equals its position (0 enabled, 1 disabled), because
     * loadProductDetail looks the label up with statusItems.get(statusValue).
     */
    private List<OptionItem> statusItems = new ArrayList<>();
    /**
     * Storage options. As with status, value equals position, and 细码 (value 1) starts selected to
     * match storageType's default of 1.
     */
    private List<OptionItem> storageItems = new ArrayList<>();
    
    // 单位相关
    private List<FilterItem> unitOptions = new ArrayList<>();
    private List<FilterItem> filteredUnits = new ArrayList<>();
    /**
     * -1 means no group chosen yet; submit stops with a toast while groupId or unitId is still -1.
     */
    private int groupId = -1;
    private int unitId = -1;
    /**
     * 0 matches the status item that starts selected; onStatusSelected and loadProductDetail
     * overwrite it.
     */
    private int statusValue = 0;
    /**
     * 0 means no quantified unit. It becomes 1 through rb_mi or when 公斤 is picked, and only a
     * nonzero value makes the submit methods send rateValue.
     */
    private int rateType = 0;
    //存储类型
    private int storageType = 1;
    /**
     * Index of the tapped empty slot; the picked picture is inserted there, which pushes the empty
     * add tile one place right.
     */
    private int pendingPosition = -1;
    /**
     * Which list the picked picture goes to: 0 main images, 1 detail images, any other value (2)
     * cover images.
     */
    private int pendingImageType = 0;

    //商品颜色列表
    private List<ProductColorListEntity> colors = new ArrayList<>();
    /**
     * 0 selects add mode throughout; any other value is the product being edited and is sent as
     * "id".
     */
    private int productId = 0;
    /**
     * Set only from the product detail; tapping the video cover plays it when non-empty.
     */
    private String videoUrl;

    /**
     * Created with the activity, so its messages are handled on the main thread and can touch the
     * lists and views directly.
     */
    private UploadHandler uploadHandler = new UploadHandler();

    /**
     * Entries are "" (the add tile), a local file path, or an http(s) URL; submit decides which
     * need uploading by that prefix test.
     */
    private ArrayList<String> mainImgs = new ArrayList<>();
    private ArrayList<String> detailImgs = new ArrayList<>();
    /**
     * Readiness flags. submit resets all three, sets one at once when its list has nothing local,
     * and UploadHandler sets it when that list's uploads are all back; message 4 submits only when
     * all three are true.
     */
    private boolean mainImgsReady = false;
    private boolean detailImgsReady = false;
    private boolean coverImgsReady = false;
    @BindView(R.id.ll_up)
    View mLlColor;//颜色布局
    @BindView(R.id.ll_lianghua)
    View mLianghua;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_product;
    }

    /**
     * Reads roles and product id, prepares option lists and image lists, wires the adapters,
     * dialog and touch handlers, then loads the product when editing. The id must be read before
     * applyButtonRoles runs, because several role cases branch on productId.
     */
    @Override
    protected void initData() {
        // Roles arrive as JSON under "buttons"; when that yields none, loadButtonRoles fetches
        // them and applies them later, otherwise they are applied right away.
        roles.addAll(JsonUtils.parseList(getIntent().getStringExtra("buttons"), RoleEntity.class));
        productId = getIntent().getIntExtra("id", 0);

        if (roles.size() <= 0) {
            loadButtonRoles();
        } else {
            applyButtonRoles();
        }
        tvTitle.setText(productId == 0 ? "添加产品资料" : "修改产品资料");
        // Camera and external-storage read permissions are requested up front because the photo
        // dialog offers both camera and album.
        PermissionRequest.with(this)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();

        // The size guards keep the option lists from gaining a second copy of each item if this
        // runs again on the same instance.
        if (statusItems.size() <= 0) {
            statusItems.add(new OptionItem("启用", 0, true));
            statusItems.add(new OptionItem("停用", 1));
        }
        if (storageItems.size() <= 0) {
            storageItems.add(new OptionItem("总码", 0));
            storageItems.add(new OptionItem("细码", 1, true));
        }
        // Only a new product starts with the add tile. In edit mode loadProductDetail appends it
        // after filling the list, so adding it here as well would leave two empty tiles.
        if (mainImgs.size() == 0) {
            if (productId == 0) {
                mainImgs.add("");
            }
        }

        if (detailImgs.size() == 0) {
            if (productId == 0) {
                detailImgs.add("");
            }
        }
        // Covers start with one add tile too; their limit is five entries instead of ten.
        if (coverImgs.size() == 0) {
            if (productId == 0) {
                coverImgs.add("");
            }
        }
        // Nested scrolling is turned off so the image grids move with the page instead of
        // scrolling by themselves inside it.
        rvImgs.setNestedScrollingEnabled(false);
        rvImgs.addItemDecoration(new CustomerItemDecoration(this, 5.0f));
        rvImgsTwo.setNestedScrollingEnabled(false);
        rvImgsTwo.addItemDecoration(new CustomerItemDecoration(this, 5.0f));
        mainImgAdapter = new ImagesUploadAdapter(mainImgs);
        mainImgAdapter.bindToRecyclerView(rvImgs);
        mainImgAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onMainImageClick(baseQuickAdapter, view, position));


        detailImgAdapter = new ImagesUploadAdapter(detailImgs);
        detailImgAdapter.bindToRecyclerView(rvImgsTwo);
        detailImgAdapter.setOnItemClickListener((adapter, view, position) -> onDetailImageClick(adapter, view, position));

        coverAdapter = new ImagesUploadAdapter(coverImgs);
        coverAdapter.bindToRecyclerView(rvAppletsCover);
        coverAdapter.setOnItemClickListener((adapter, view, position) -> onCoverImageClick(adapter, view, position));


        photoPopup = new PhotoSourceDialog(this);
        // The dialog reports 1 for camera and 2 for album; onPictureSourceSelected opens the
        // matching picker.
        photoPopup.setListener(this::onPictureSourceSelected);


        // These listeners let a long remark scroll inside its own field instead of scrolling the
        // page.
        etRemark.setOnTouchListener((view, motionEvent) -> onRemarkTouch(view, motionEvent));
        etRemark2.setOnTouchListener((view, motionEvent) -> onRemarkTwoTouch(view, motionEvent));
        // Returns at once in add mode, so the form stays blank.
        loadProductDetail();
    }

    /**
     * Routes each child screen's result by request code: 1 colors, 2 alias, 3 customer count, 4
     * supplier count, groupRequestCode group, 5001 camera capture, 5002 album pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The color screen signals success with result code 1, not RESULT_OK. With updateColorList
        // set the list is fetched again from the server; otherwise it is replaced by the returned
        // JSON, so 3 colors shows 共3色 and a zero count hides tvLookColor.
        if (requestCode == 1 && resultCode == 1) {
            if (data.getStringExtra("color") != null) {
                if (data.getBooleanExtra("updateColorList", false)) {
                    loadProductColors();
                } else {
                    colors.clear();
                    List datas = JsonUtils.parseList(data.getStringExtra("color"), ProductColorListEntity.class);
                    colors.addAll(datas);
                    tvColorSize.setText(String.format(Locale.getDefault(), "共%d色", colors.size()));

                    tvLookColor.setVisibility(colors.size() == 0 ? View.GONE : View.VISIBLE);
                }
            }
        }
        // The captured file is found through PhotoUtils.cameraUri, not through data. It is
        // inserted at the tapped slot of the list chosen by pendingImageType.
        if (requestCode == 5001) {
            if (resultCode == Activity.RESULT_OK) {
                File file = new File(PhotoUtils.getPathFromUri(this, PhotoUtils.cameraUri));
                photoPopup.dismiss();
                if (pendingImageType == 0) {
                    mainImgs.add(pendingPosition, file.getAbsolutePath());
                    // This caps the list at ten pictures. With 9 pictures plus the tile there are
                    // 10 entries; inserting makes 11, and removing the last entry drops the tile,
                    // so 10 pictures remain with no way to add more.
                    if (mainImgs.size() == 11) {
                        mainImgs.remove(mainImgs.size() - 1);
                    }
                    mainImgAdapter.notifyDataSetChanged();
                } else if (pendingImageType == 1) {
                    detailImgs.add(pendingPosition, file.getAbsolutePath());
                    if (detailImgs.size() == 11) {
                        detailImgs.remove(detailImgs.size() - 1);
                    }
                    detailImgAdapter.notifyDataSetChanged();
                } else {
                    coverImgs.add(pendingPosition, file.getAbsolutePath());
                    // Same cap for covers at five: 4 pictures plus the tile become 6 entries after
                    // the insert, and dropping the tile leaves 5.
                    if (coverImgs.size() == 6) {
                        coverImgs.remove(coverImgs.size() - 1);
                    }
                    coverAdapter.notifyDataSetChanged();
                }
            }
        }

        // The album pick arrives as a content URI in data. If it resolves to an empty path nothing
        // is inserted and the dialog stays open.
        if (requestCode == 5002) {
            if (resultCode == Activity.RESULT_OK) {
                String path = PhotoUtils.getPathFromUri(this, data.getData());
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    photoPopup.dismiss();
                    if (pendingImageType == 0) {
                        mainImgs.add(pendingPosition, file.getAbsolutePath());
                        if (mainImgs.size() == 11) {
                            mainImgs.remove(mainImgs.size() - 1);
                        }
                        mainImgAdapter.notifyDataSetChanged();
                    } else if (pendingImageType == 1) {
                        detailImgs.add(pendingPosition, file.getAbsolutePath());
                        if (detailImgs.size() == 11) {
                            detailImgs.remove(detailImgs.size() - 1);
                        }
                        detailImgAdapter.notifyDataSetChanged();
                    } else {
                        coverImgs.add(pendingPosition, file.getAbsolutePath());
                        if (coverImgs.size() == 6) {
                            coverImgs.remove(coverImgs.size() - 1);
                        }
                        coverAdapter.notifyDataSetChanged();
                    }
                }

            }
        }

        // The alias screen returns both the alias text and a color list, and the color list
        // replaces colors in full.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                tvOtherName.setText(data.getStringExtra("alias"));
                colors.clear();
                List datas = JsonUtils.parseList(data.getStringExtra("colors"), ProductColorListEntity.class);
                colors.addAll(datas);
            }
        }

        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // Shows the count the customer list returned as 共N个; a missing "num" extra shows 共0个.
            tvCustomerNum.setText(String.format(Locale.getDefault(), "共%d个", data.getIntExtra("num", 0)));
        }

        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            tvSupplyNum.setText(String.format(Locale.getDefault(), "共%d个", data.getIntExtra("num", 0)));
        }

        // The group picker returns id and name; a missing id gives -1, which submit then rejects
        // as no group chosen.
        if (requestCode == groupRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            groupId = data.getIntExtra("id", -1);
            tvGroup.setText(data.getStringExtra("name"));
        }
    }

    /**
     * Dropping queued messages keeps a late upload result or readiness check from calling
     * submitAdd or submitUpdate after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        uploadHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds and sends the add request, called by submit or UploadHandler once every image list
     * holds only URLs. At least one color is required; on a 200 response it sets result 1 and
     * calls exitWithConfirm.
     */
    private void submitAdd() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", etName.getText().toString());
        params.put("groupId", groupId);
        params.put("storageType", storageType);
        params.put("unitId", unitId);
        params.put("rateType", rateType);
        params.put("alias", tvOtherName.getText().toString());
        // Both prices are optional and sent only when the field has text, so the server never gets
        // an empty string for them.
        if (!isTextEmpty(etLargePrice)) {
            params.put("largePrice", etLargePrice.getText().toString());
        }
        if (!isTextEmpty(etScatterPrice)) {
            params.put("shearPrice", etScatterPrice.getText().toString());
        }

        // rateValue goes out only with a quantified unit; with rateType 0 the etUnit text is
        // ignored.
        if (rateType != 0) {
            params.put("rateValue", etUnit.getText().toString());
        }

        // Everything from here on, including the request itself, runs only when colors exist;
        // breadth, component, weight and remarks are sent only in this branch.
        if (colors.size() > 0) {
            params.put("colorItems", JsonUtils.toJson(colors));
            if (!isTextEmpty(etWidth)) {
                params.put("breadth", etWidth.getText().toString());
            }
            if (!isTextEmpty(etIngredinent)) {
                params.put("component", etIngredinent.getText().toString());
            }
            if (!isTextEmpty(etWeight)) {
                params.put("weight", etWeight.getText().toString());
            }
            if (!isTextEmpty(etRemark)) {
                params.put("remark", etRemark.getText().toString());
            }

            if (!isTextEmpty(etRemark2)) {
                params.put("remarkTwo", etRemark2.getText().toString());
            }

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mainUploadedUrls.size(); i++) {
                builder.append(mainUploadedUrls.get(i));
                if (i != mainUploadedUrls.size() - 1) {
                    builder.append(",");
                }
            }
            StringBuilder builder2 = new StringBuilder();
            for (int i = 0; i < detailUploadedUrls.size(); i++) {
                builder2.append(detailUploadedUrls.get(i));
                if (i != detailUploadedUrls.size() - 1) {
                    builder2.append(",");
                }
            }
            StringBuilder builder3 = new StringBuilder();
            for (int i = 0; i < coverUploadedUrls.size(); i++) {
                builder3.append(coverUploadedUrls.get(i));
                if (i != coverUploadedUrls.size() - 1) {
                    builder3.append(",");
                }
            }
            if (!TextUtils.isEmpty(builder.toString())) {
                params.put("imgs", builder.toString());
            }

            if (!TextUtils.isEmpty(builder2.toString())) {
                params.put("imgsTwo", builder2.toString());
            }

            if (!TextUtils.isEmpty(builder3.toString())) {
                params.put("coverImg", builder3.toString());
            }

            // -1 means no type was picked or loaded, so proType is omitted.
            if (proType != -1) {
                params.put("proType", proType);
            }

            params.put("status", statusValue);
            params.put("businessId", UserManager.getInstance().getBusinessId(this));
            Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
            compositeDisposable.add(new ProductApiImpl()
                    .addProduct(requestParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> showLoading(disposable))
                    .doOnComplete(() -> hideProgress())
                    .subscribe(new ResponseObserver<ApiResponse>(this) {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            // On a non-200 code only the server message is shown; the form and the
                            // uploaded URLs stay for another try.
                            if (response.getCode() == 200) {
                                showToast(response.getMessage());
                                setResult(1);
                                exitWithConfirm();
                            } else {
                                showToast(response.getMessage());
                            }
                        }
                    }, new ErrorConsumer(this)));
        } else {
            // Upload paths may have opened the waiting indicator, so it is closed here. Images
            // uploaded in this round are already stored as URLs in their lists and are not sent
            // again on the next confirm.
            hideProgress();
            showToast("请添加颜色项");
        }
    }


    /**
     * Sends the edit request and does nothing in add mode. Unlike submitAdd it needs no colors,
     * always sends id, status and unitId, and sends alias only when non-empty; a 200 response sets
     * result 2.
     */
    private void submitUpdate() {
        if (productId == 0) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", etName.getText().toString());
        if (colors.size() > 0) {
            params.put("colorItems", JsonUtils.toJson(colors));
        }
        params.put("groupId", groupId);
        params.put("id", productId);

        if (!isTextEmpty(tvOtherName)) {
            params.put("alias", tvOtherName.getText().toString());
        }

        if (!isTextEmpty(etLargePrice)) {
            params.put("largePrice", etLargePrice.getText().toString());
        }
        params.put("rateType", rateType);
        params.put("storageType", storageType);
        if (proType != -1) {
            params.put("proType", proType);
        }
        if (rateType != 0) {
            params.put("rateValue", etUnit.getText().toString());
        }


        if (!isTextEmpty(etScatterPrice)) {
            params.put("shearPrice", etScatterPrice.getText().toString());
        }
        if (!isTextEmpty(etWidth)) {
            params.put("breadth", etWidth.getText().toString());
        }
        if (!isTextEmpty(etIngredinent)) {
            params.put("component", etIngredinent.getText().toString());
        }
        if (!isTextEmpty(etWeight)) {
            params.put("weight", etWeight.getText().toString());
        }
        if (!isTextEmpty(etRemark)) {
            params.put("remark", etRemark.getText().toString());
        }

        if (!isTextEmpty(etRemark2)) {
            params.put("remarkTwo", etRemark2.getText().toString());
        }

        // Same comma joining as in submitAdd; a list with no URLs leaves its key out.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mainUploadedUrls.size(); i++) {
            builder.append(mainUploadedUrls.get(i));
            if (i != mainUploadedUrls.size() - 1) {
                builder.append(",");
            }
        }
        StringBuilder builder2 = new StringBuilder();
        for (int i = 0; i < detailUploadedUrls.size(); i++) {
            builder2.append(detailUploadedUrls.get(i));
            if (i != detailUploadedUrls.size() - 1) {
                builder2.append(",");
            }
        }
        StringBuilder builder3 = new StringBuilder();
        for (int i = 0; i < coverUploadedUrls.size(); i++) {
            builder3.append(coverUploadedUrls.get(i));
            if (i != coverUploadedUrls.size() - 1) {
                builder3.append(",");
            }
        }
        if (!TextUtils.isEmpty(builder.toString())) {
            params.put("imgs", builder.toString());
        }

        if (!TextUtils.isEmpty(builder2.toString())) {
            params.put("imgsTwo", builder2.toString());
        }

        if (!TextUtils.isEmpty(builder3.toString())) {
            params.put("coverImg", builder3.toString());
        }

        params.put("status", statusValue);
        params.put("unitId", unitId);


        params.put("businessId", UserManager.getInstance().getBusinessId(this));
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new ProductApiImpl()
                .updateProduct(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showUpdateLoading(disposable))
                .doOnComplete(() -> hideProgress())
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (response.getCode() == 200) {
                            showToast(response.getMessage());
                            setResult(2);
                            exitWithConfirm();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * URLs gathered for each list during one submit: entries already remote when submit starts,
     * plus each path an upload returns. UploadHandler compares the size with that list's total.
     */
    private final List<String> mainUploadedUrls = new ArrayList<>();
    private final List<String> detailUploadedUrls = new ArrayList<>();
    /**
     * Kept so loadProductDetail can set these sections' visibility again after its data arrives,
     * since it sets them too.
     */
    private boolean intimateRemarkEnabled = false;
    private boolean detailPhotoEnabled = false;

    /**
     * Resets upload state, then validates in order: name, group, unit, and for 公斤 both the rate
     * type and its value; the first failure shows a toast and stops. After that it splits each
     * image list into remote URLs and local paths and either submits at once or starts compression
     * and upload.
     */
    private void submit() {
        mainUploadedUrls.clear();
        detailUploadedUrls.clear();
        coverUploadedUrls.clear();
        mainImgsReady = false;
        detailImgsReady = false;
        coverImgsReady = false;
        if (isTextEmpty(etName)) {
            showToast("请输入品名");
            return;
        }

        if (groupId == -1) {
            showToast("请选择分组");
            return;
        }
        if (unitId == -1) {
            showToast("请选择单位");
            return;
        }

        // 公斤 is the only unit whose name makes the quantified rate mandatory; other units skip
        // both checks.
        if (tvUnit.getText().toString().equals("公斤")) {
            if (rateType == 0) {
                showToast("请选择量化单位");
                return;
            }
        }

        if (tvUnit.getText().toString().equals("公斤")) {
            if (isTextEmpty(etUnit)) {
                showToast("请输入量化单位");
                return;
            }
        }

        ArrayList<String> needUploadMainImgs = new ArrayList<>();
        for (int i = 0; i < mainImgs.size(); i++) {
            if (!TextUtils.isEmpty(mainImgs.get(i)) && !mainImgs.get(i).matches("(http|https).*")) {
                needUploadMainImgs.add(mainImgs.get(i));
            }
            if (mainImgs.get(i).matches("(http|https).*")) {
                mainUploadedUrls.add(mainImgs.get(i));
            }
        }

        // With nothing local to send the list counts as ready now, so the readiness check does not
        // wait for an upload that never starts.
        if (needUploadMainImgs.size() == 0) {
            mainImgsReady = true;
        }

        ArrayList<String> needUploadDetailImgs = new ArrayList<>();
        for (int i = 0; i < detailImgs.size(); i++) {
            if (!TextUtils.isEmpty(detailImgs.get(i)) && !detailImgs.get(i).matches("(http|https).*")) {
                needUploadDetailImgs.add(detailImgs.get(i));
            }
            if (detailImgs.get(i).matches("(http|https).*")) {
                detailUploadedUrls.add(detailImgs.get(i));
            }
        }
        if (needUploadDetailImgs.size() == 0) {
            detailImgsReady = true;
        }


        ArrayList<String> coverImages = new ArrayList<>();
        for (int i = 0; i < coverImgs.size(); i++) {
            if (!TextUtils.isEmpty(coverImgs.get(i)) && !coverImgs.get(i).matches("(http|https).*")) {
                coverImages.add(coverImgs.get(i));
            }
            if (coverImgs.get(i).matches("(http|https).*")) {
                coverUploadedUrls.add(coverImgs.get(i));
            }
        }

        if (coverImages.size() == 0) {
            coverImgsReady = true;
        }

        // Each total is remote plus local entries. UploadHandler marks the list ready when its URL
        // list reaches this size, e.g. 1 remote and 2 local give 3, reached after two uploads
        // return.
        final int mainTotal = mainUploadedUrls.size() + needUploadMainImgs.size();
        final int detailTotal = detailUploadedUrls.size() + needUploadDetailImgs.size();
        final int coverTotal = coverUploadedUrls.size() + coverImages.size();
        // When no list has local files no message is involved and the request goes out directly.
        if (needUploadMainImgs.size() == 0 && needUploadDetailImgs.size() == 0 && coverImages.size() == 0) {
            if (productId == 0) {
                submitAdd();
            } else {
                submitUpdate();
            }
        } else {
            // Each list with local files is compressed on an io thread and its uploads start on
            // the main thread. The lists run separately, and whichever finishes last makes
            // UploadHandler submit.
            if (needUploadMainImgs.size() > 0) {
                compositeDisposable.add(Flowable.just(needUploadMainImgs)
                        .subscribeOn(Schedulers.io())
                        .map(files -> compressMainImages(needUploadMainImgs, files))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> showCompressLoading(disposable))
                        .subscribe(compressedFiles -> uploadMainImages(mainTotal, compressedFiles), new ErrorConsumer(this)));
            }


            if (needUploadDetailImgs.size() > 0) {
                compositeDisposable.add(Flowable.just(needUploadDetailImgs)
                        .subscribeOn(Schedulers.io())
                        .map(files -> compressDetailImages(needUploadDetailImgs, files))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> showDetailCompressLoading(disposable))
                        .subscribe(compressedFiles -> uploadDetailImages(detailTotal, compressedFiles), new ErrorConsumer(this)));
            }

            if (coverImages.size() > 0) {
                compositeDisposable.add(Flowable.just(needUploadDetailImgs)
                        .subscribeOn(Schedulers.io())
                        .map(files -> compressCoverImages(coverImages, files))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> showCoverCompressLoading(disposable))
                        .subscribe(compressedFiles -> uploadCoverImages(coverTotal, compressedFiles), new ErrorConsumer(this)));
            }
        }
    }

    /**
     * Uploads one file as a multipart part named "file" with an octet-stream body. On a 200
     * response it posts the returned path to UploadHandler, with what chosen by type (0 → 2, 1 →
     * 3, 2 → coverUploadCode), arg1 the list total and arg2 the slot to overwrite.
     */
    private void uploadImage(File file, final int total, final int position, final int type) {
        HashMap<String, Object> param = new HashMap<>();
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, param);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        compositeDisposable.add(new SystemRepository()
                .uploadImage(map, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<ImageUploadEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ImageUploadEntity> response) {
                        if (response.getCode() == 200) {
                            // Any other code closes the waiting indicator and shows the message.
                            // That list's ready flag stays false, so nothing is submitted until
                            // the user confirms again.
                            Message message = uploadHandler.obtainMessage();

                            if (type == 0) {
                                message.what = 2;
                            } else if (type == 1) {
                                message.what = 3;
                            } else if (type == 2) {
                                message.what = coverUploadCode;
                            }
                            message.obj = response.getData().getPath();
                            message.arg1 = total;
                            message.arg2 = position;
                            uploadHandler.sendMessage(message);
                        } else {
                            hideProgress();
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Replaces colors with the server's list for this product and refreshes the count text and the
     * visibility of the view-colors row; a non-200 code leaves colors unchanged.
     */
    private void loadProductColors() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("businessId", UserManager.getInstance().getBusinessId(this));
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new ProductApiImpl()
                .getProductColorList(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<ProductColorListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ProductColorListEntity>> response) {

                        if (response.getCode() == 200) {
                            colors.clear();
                            colors.addAll(response.getData());
                            tvColorSize.setText(String.format(Locale.getDefault(), "共%d色", colors.size()));
                            tvLookColor.setVisibility(colors.size() == 0 ? View.GONE : View.VISIBLE);
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Edit mode only. Fills every field from the product detail, rebuilds the three image lists
     * with a trailing add tile when under their limits, shows the video cover if there is one, and
     * then calls loadProductColors.
     */
    private void loadProductDetail() {
        if (productId == 0) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", productId);
        params.put("businessId", UserManager.getInstance().getBusinessId(this));
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new ProductApiImpl()
                .getProductDetail(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showDetailLoading(disposable))
                .doOnComplete(() -> hideProgress())
                .subscribe(new ResponseObserver<ApiResponse<ProductDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ProductDetailEntity> response) {
                        if (response.getCode() == 200) {
                            // The switch sets the type label for values 0 to 4; any other value
                            // leaves the label unchanged while proType still takes it.
                            proType = response.getData().getProType();
                            switch (proType) {
                                case 0:
                                    tvTypes.setText("成品");
                                    break;
                                case 1:
                                    tvTypes.setText("纱线");
                                    break;
                                case 2:
                                    tvTypes.setText("坯布");
                                    break;
                                case 3:
                                    tvTypes.setText("半成品");
                                    break;
                                case 4:
                                    tvTypes.setText("全部");
                                    break;
                            }
                            etName.setText(response.getData().getName());
                            groupId = response.getData().getGroupId();
                            tvGroup.setText(response.getData().getGroupName());
                            // signType 1 allows the storage and unit pickers in onViewClicked; any
                            // other value blocks them with a toast.
                            signType = response.getData().getSignType();
                            storageType = response.getData().getStorageType();
                            // The label is found by position, so storageType must be 0 or 1 for
                            // this lookup and for the selection loop after it.
                            tvStorage.setText(storageItems.get(storageType).getText());
                            for (int i = 0; i < storageItems.size(); i++) {
                                storageItems.get(i).setSelect(storageType == i);
                            }
                            tvOtherName.setText(response.getData().getAlias());
                            unitId = response.getData().getUnitId();
                            rateType = response.getData().getRateType();

                            etWidth.setText(response.getData().getBreadth());
                            etIngredinent.setText(response.getData().getComponent());
                            etWeight.setText(response.getData().getWeight());
                            tvUnit.setText(response.getData().getUnitName());

                            // Only 公斤 shows the quantify row and loads rateValue. For any other
                            // unit rateType is forced to 0 whatever the server sent, so an update
                            // sends no rateValue.
                            if ("公斤".equals(response.getData().getUnitName())) {
                                mLianghua.setVisibility(View.VISIBLE);
                                rgGroup.check(R.id.rb_mi);
                                etUnit.setText(response.getData().getRateValue());
                            } else {
                                mLianghua.setVisibility(View.GONE);
                                rgGroup.clearCheck();
                                rateType = 0;
                            }

                            tvOtherName.setText(response.getData().getAlias());
                            tvCustomerNum.setText(String.format(Locale.getDefault(), "共%d个", response.getData().getCusProductNum()));
                            tvSupplyNum.setText(String.format(Locale.getDefault(), "共%d个", response.getData().getFacProductNum()));
                            etLargePrice.setText(String.valueOf(response.getData().getLargePrice()));
                            etScatterPrice.setText(String.valueOf(response.getData().getShearPrice()));
                            statusValue = response.getData().getStatus();
                            etRemark.setText(response.getData().getRemark());
                            for (int i = 0; i < statusItems.size(); i++) {
                                statusItems.get(i).setSelect(statusValue == i);
                            }
                            tvStatus.setText(statusItems.get(statusValue).getText());

                            if (!TextUtils.isEmpty(response.getData().getImgs())) {
                                mainImgs.clear();
                                mainImgs.addAll(Arrays.asList(response.getData().getImgs().split(",")));
                            }

                            if (mainImgs.size() < 10) {
                                mainImgs.add("");
                            }

                            // Applies the stored role flag again so this section's visibility
                            // follows the roles, not the order the two responses arrived in.
                            llDetailPhoto.setVisibility(detailPhotoEnabled ? View.VISIBLE : View.GONE);

                            etRemark2.setText(response.getData().getRemarkTwo());
                            if (!TextUtils.isEmpty(response.getData().getImgsTwo())) {
                                detailImgs.clear();
                                detailImgs.addAll(Arrays.asList(response.getData().getImgsTwo().split(",")));
                            }
                            if (detailImgs.size() < 10) {
                                detailImgs.add("");
                            }


                            // Same for the private remark and second image row, both shown only
                            // when the intimateRemark role was applied.
                            llRemark2.setVisibility(intimateRemarkEnabled ? View.VISIBLE : View.GONE);
                            llImgTwo.setVisibility(intimateRemarkEnabled ? View.VISIBLE : View.GONE);

                            if (!TextUtils.isEmpty(response.getData().getCoverImg())) {
                                coverImgs.clear();
                                coverImgs.addAll(Arrays.asList(response.getData().getCoverImg().split(",")));
                            }
                            // Covers get the add tile only while under five entries, matching the
                            // cap in onActivityResult.
                            if (coverImgs.size() < 5) {
                                coverImgs.add("");
                            }

                            // Refreshes all three grids after their lists were rebuilt.
                            detailImgAdapter.notifyDataSetChanged();
                            mainImgAdapter.notifyDataSetChanged();
                            coverAdapter.notifyDataSetChanged();
                            // With a video URL the cover row appears and the URL is loaded into
                            // ivVideoCover through Glide with a CornerTransform; without one the
                            // row is hidden and tapping does nothing.
                            if (!TextUtils.isEmpty(response.getData().getVideoUrl())) {
                                llVideoCover.setVisibility(View.VISIBLE);
                                videoUrl = response.getData().getVideoUrl();
                                Glide.with(activityContext)
                                        .applyDefaultRequestOptions(RequestOptions.bitmapTransform(new CornerTransform(10, 0, CornerTransform.CornerType.ALL)))
                                        .load(videoUrl)
                                        .into(ivVideoCover);
                            } else {
                                llVideoCover.setVisibility(View.GONE);
                            }
                            loadProductColors();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Request code for the group picker, handled at the end of onActivityResult.
     */
    private final int groupRequestCode = 1001;

    /**
     * Fetches role codes for this screen when none came with the intent, adds them to roles and
     * applies them.
     */
    private void loadButtonRoles() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("buttonId", 82);
        params.put("buttonType", 0);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new SystemRepository()
                .getRoleList(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showRoleLoading(disposable))
                .doOnComplete(() -> hideProgress())
                .subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<RoleEntity>> response) {
                        roles.addAll(response.getData());
                        applyButtonRoles();
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Each known role code reveals its section; other codes are ignored and a repeated code
     * changes nothing further. The confirm button appears only through "add" in add mode or "edit"
     * in edit mode.
     */
    private void applyButtonRoles() {
        for (int i = 0; i < roles.size(); i++) {
            switch (roles.get(i).getRoleCode()) {
                case "add":
                    if (productId == 0) {
                        tvComfirm.setVisibility(View.VISIBLE);
                    }
                    break;
                case "edit":
                    if (productId != 0) {
                        tvComfirm.setVisibility(View.VISIBLE);
                    }
                    break;
                // The customer and factory rows need an existing product, so in add mode they stay
                // hidden even with the role.
                case "customerFactory":
                    llItemCustomer.setVisibility(productId == 0 ? View.GONE : View.VISIBLE);
                    llItemFactory.setVisibility(productId == 0 ? View.GONE : View.VISIBLE);
                    break;
                case "alias":
                    llAlias.setVisibility(View.VISIBLE);
                    break;
                case "bigAndPart":
                    llBig.setVisibility(View.VISIBLE);
                    llPart.setVisibility(View.VISIBLE);
                    break;
                case "publicRemark":
                    tvPublicRemark.setVisibility(View.VISIBLE);
                    llPublicRemark.setVisibility(View.VISIBLE);
                    break;
                case "intimateRemark":
                    // The flag lets loadProductDetail show these rows again after its response.
                    intimateRemarkEnabled = true;
                    tvRemark2.setVisibility(View.VISIBLE);
                    llRemark2.setVisibility(View.VISIBLE);
                    llImgTwo.setVisibility(View.VISIBLE);
                    break;
                case "detailPhoto":
                    detailPhotoEnabled = true;
                    llDetailPhoto.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * 界面点击
     */
    @OnClick({R.id.ll_back, R.id.tv_comfirm, R.id.ll_group, R.id.ll_select_storage, R.id.ll_select_unit, R.id.ll_add_color, R.id.ll_select_status, R.id.rb_mi, R.id.ll_expend, R.id.ll_select_type, R.id.ll_alias2, R.id.ll_customer, R.id.ll_factory, R.id.iv_video_cover})
    public void onViewClicked(View view) {
        // Dispatches every bound click; storage and unit changes are allowed only while signType
        // is 1.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            //确定
            case R.id.tv_comfirm:
                submit();
                break;
            //选择分组
            case R.id.ll_group:
                // Passes the current group id to the picker; the result returns under
                // groupRequestCode.
                startPageForResult(new Intent(this, ProductGroupActivity.class).putExtra("groupId", groupId), groupRequestCode);
                break;
            //选择存储
            case R.id.ll_select_storage:
                OptionListDialog storageDialog = new OptionListDialog(this, storageItems);
                if (signType == 1) {
                    storageDialog.buildAndShow();
                    storageDialog.setOnOptionSelectedListener(item -> onStorageSelected(item));
                } else {
                    showToast("已经开过单或者入库过的品名无法修改");
                }
                break;
            //选择单位
            case R.id.ll_select_unit:
                if (signType == 1) {
                    UnitSelectPopup unitSelectPopup = new UnitSelectPopup(activityContext);
                    // Dims the window to 0.7 before sliding the unit popup in from the end edge of
                    // the root view.
                    setBackgroundDim(0.7f);
                    unitSelectPopup.setAnimationStyle(R.style.popwindowRightAnim);
                    unitSelectPopup.setOnUnitSelectedListener(unit -> onUnitSelected(unitSelectPopup, unit));
                    unitSelectPopup.showAtGravity(mRootView, Gravity.END);
                } else {
                    showToast("已经开过单或者入库过的品名无法修改");
                }
                break;
            case R.id.ll_add_color:
                // The color screen gets the count, product id, current colors and roles as extras
                // and answers under request code 1.
                Intent intent = new Intent(this, AddColorActivity.class);
                intent.putExtra("nums", colors.size());
                intent.putExtra("id", productId);
                intent.putExtra("colors", JsonUtils.toJson(colors));
                intent.putExtra("buttons", JsonUtils.toJson(roles));
                startPageForResult(intent, 1);
                break;
            case R.id.ll_customer:
                // Customer and supplier lists get the product name, id, roles and colors, and
                // report a count back under request codes 3 and 4.
                startPageForResult(new Intent(this, CustomerNameListActivity.class).putExtra("productName", etName.getText().toString())
                        .putExtra("productId", productId).putExtra("buttons", JsonUtils.toJson(roles))
                        .putExtra("colors", JsonUtils.toJson(colors)), 3);
                break;
            case R.id.ll_factory:
                startPageForResult(new Intent(this, SupplyNameListActivity.class).putExtra("productName", etName.getText().toString())
                        .putExtra("productId", productId).putExtra("buttons", JsonUtils.toJson(roles))
                        .putExtra("colors", JsonUtils.toJson(colors)), 4);
                break;
            case R.id.ll_select_status:
                OptionListDialog statusDialog = new OptionListDialog(this, statusItems);
                statusDialog.buildAndShow();
                statusDialog.setOnOptionSelectedListener(item -> onStatusSelected(item));
                break;
            case R.id.rb_mi:
                // Sets the quantified rate type that submit requires for 公斤.
                rateType = 1;
                break;
            //展开
            case R.id.ll_expend:
                // Toggles the extra-info block and swaps its label and arrow icon together.
                if (llViewExpend.getVisibility() == View.VISIBLE) {
                    llViewExpend.setVisibility(View.GONE);
                    tvExpend.setText("完善更多产品信息");
                    ivExpend.setImageResource(R.mipmap.ic_expend);
                } else {
                    llViewExpend.setVisibility(View.VISIBLE);
                    tvExpend.setText("收起更多产品信息");
                    ivExpend.setImageResource(R.mipmap.ic_expend2);
                }
                break;
            case R.id.ll_select_type://选择类型
                // Type values follow the labels used when loading the detail (0 成品 to 3 半成品); the
                // choice is stored as proType.
                List<OptionItem> typeItems = new ArrayList<>();
                typeItems.add(new OptionItem("未分类", 4));
                typeItems.add(new OptionItem("成品", 0));
                typeItems.add(new OptionItem("纱线", 1));
                typeItems.add(new OptionItem("坯布", 2));
                typeItems.add(new OptionItem("半成品", 3));
                OptionListDialog typeDialog = new OptionListDialog(this, typeItems);
                typeDialog.setOnOptionSelectedListener(item -> onTypeSelected(item));
                typeDialog.buildAndShow();
                break;
            case R.id.ll_alias2://选择别名
                // The alias screen gets the current alias, roles and colors and returns alias and
                // colors under request code 2.
                Intent aliasIntent = new Intent(AddProductActivity.this, AddAliasActivity.class);
                aliasIntent.putExtra("alias", tvOtherName.getText().toString());
                aliasIntent.putExtra("buttons", JsonUtils.toJson(roles));
                aliasIntent.putExtra("colors", JsonUtils.toJson(colors));
                startPageForResult(aliasIntent, 2);
                break;

            case R.id.iv_video_cover://播放视频
                if (!TextUtils.isEmpty(videoUrl)) {
                    startPage(new Intent(this, PlayVideoActivity.class).putExtra("url", videoUrl));
                }
                break;
        }
    }


    /**
     * Taps are ignored while the photo dialog is open. An empty entry is the add tile, so the slot
     * and list type are remembered and the dialog opens; a filled entry opens the viewer on the
     * whole list at that position.
     */
    private void onMainImageClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (!photoPopup.isShowing()) {
            if (TextUtils.isEmpty(mainImgs.get(position))) {
                pendingPosition = position;
                pendingImageType = 0;
                photoPopup.show();
            } else {
                Intent intent = new Intent(AddProductActivity.this, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", mainImgs);
                intent.putExtra("position", position);
                startPage(intent);
            }
        }
    }

    /**
     * Same as the main-image handler, with list type 1 for the detail images.
     */
    private void onDetailImageClick(BaseQuickAdapter adapter, View view, int position) {
        if (!photoPopup.isShowing()) {
            if (TextUtils.isEmpty(detailImgs.get(position))) {
                pendingPosition = position;
                pendingImageType = 1;
                photoPopup.show();
            } else {
                Intent intent = new Intent(AddProductActivity.this, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", detailImgs);
                intent.putExtra("position", position);
                startPage(intent);
            }
        }
    }

    /**
     * Same again for covers, with list type 2.
     */
    private void onCoverImageClick(BaseQuickAdapter adapter, View view, int position) {
        if (!photoPopup.isShowing()) {
            if (TextUtils.isEmpty(coverImgs.get(position))) {
                pendingPosition = position;
                pendingImageType = 2;
                photoPopup.show();
            } else {
                Intent intent = new Intent(AddProductActivity.this, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", coverImgs);
                intent.putExtra("position", position);
                startPage(intent);
            }
        }
    }

    /**
     * 1 opens the camera and 2 the album; onActivityResult then reads the camera file through
     * PhotoUtils.cameraUri and the album file from the returned URI.
     */
    private void onPictureSourceSelected(int pictureType) {
        if (pictureType == 1) {
            PhotoUtils.openCamera(this);
        }
        if (pictureType == 2) {
            PhotoUtils.openAlbum(this);
        }
    }

    /**
     * While the remark can scroll, the parent is asked not to steal the gesture, and it is
     * released on ACTION_UP. Returning false lets the field still handle the touch for editing.
     */
    private boolean onRemarkTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.et_remark) {
            if (ToastUtils.canVerticalScroll(etRemark)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                    view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * Same handling for the second remark field.
     */
    private boolean onRemarkTwoTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.et_remark2) {
            if (ToastUtils.canVerticalScroll(etRemark2)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                    view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }
    
    /**
     * 处理单位选择
     */
    private void onUnitSelected(UnitSelectPopup unitSelectPopup, FilterItem unit) {
        // A null unit only closes the popup.
        if (unit != null) {
            tvUnit.setText(unit.getName());
            unitId = unit.getId();
            // 公斤 shows the quantify row and defaults rateType to 1 if none was chosen; any other
            // unit hides the row and resets rateType to 0, so no rateValue is sent.
            if (unit.getName().equals("公斤")) {
                mLianghua.setVisibility(View.VISIBLE);
                if (rateType == 0) {
                    rateType = 1;
                    rgGroup.check(R.id.rb_mi);
                }
            } else {
                mLianghua.setVisibility(View.GONE);
                rgGroup.clearCheck();
                rateType = 0;
            }
        }
        unitSelectPopup.dismiss();
    }
    
    /**
     * 处理状态选择
     */
    private void onStatusSelected(OptionItem item) {
        // The picked value goes straight into statusValue and is sent as "status" on submit.
        if (item != null) {
            tvStatus.setText(item.getText());
            statusValue = item.getValue();
        }
    }
    
    /**
     * 处理类型选择
     */
    private void onTypeSelected(OptionItem item) {
        // The picked value becomes proType, which the submit methods send whenever it is not -1.
        proType = item.getValue();
        tvTypes.setText(item.getText());
    }
    
    /**
     * 处理存储类型选择
     */
    private void onStorageSelected(OptionItem item) {
        // The picked value becomes storageType and is sent as "storageType" on submit.
        if (item != null) {
            tvStorage.setText(item.getText());
            storageType = item.getValue();
        }
    }


    /**
     * -1 means no type chosen or loaded; both submit methods leave proType out in that case.
     */
    private int proType = -1;
    /**
     * Role list, either from the intent or fetched; it is also sent as JSON to the color, alias,
     * customer and supplier screens.
     */
    private final List<RoleEntity> roles = new ArrayList<>();

    /**
     * Collects upload results on the main thread. Messages 2, 3 and coverUploadCode each store one
     * returned URL and mark their list ready at its total; message 4 submits once all three lists
     * are ready. Writing the URL back into the image list means a later confirm sees that slot as
     * already uploaded.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2 && msg.obj != null) {
                int total = msg.arg1;
                mainUploadedUrls.add((String) msg.obj);
                mainImgs.set(msg.arg2, (String) msg.obj);
                // Ready when the URL list reaches the total from submit, e.g. 1 remote plus 2
                // uploads reach 3 on the second reply.
                if (mainUploadedUrls.size() == total) {
                    mainImgsReady = true;
                    // Removing before sending keeps at most one readiness check queued when lists
                    // finish close together.
                    uploadHandler.removeMessages(4);
                    uploadHandler.sendEmptyMessage(4);
                }
            }

            if (msg.what == 3 && msg.obj != null) {
                int total = msg.arg1;
                detailUploadedUrls.add((String) msg.obj);
                detailImgs.set(msg.arg2, (String) msg.obj);
                if (detailUploadedUrls.size() == total) {
                    detailImgsReady = true;
                    uploadHandler.removeMessages(4);
                    uploadHandler.sendEmptyMessage(4);
                }
            }
            if (msg.what == coverUploadCode && msg.obj != null) {
                int total = msg.arg1;
                coverUploadedUrls.add((String) msg.obj);
                coverImgs.set(msg.arg2, (String) msg.obj);
                if (coverUploadedUrls.size() == total) {
                    coverImgsReady = true;
                    uploadHandler.removeMessages(4);
                    uploadHandler.sendEmptyMessage(4);
                }
            }

            if (msg.what == 4) {
                // The check does nothing until the last list is ready; that list's own message
                // then queues the check that submits.
                if (mainImgsReady && detailImgsReady && coverImgsReady) {
                    if (productId == 0) {
                        submitAdd();
                    } else {
                        submitUpdate();
                    }
                }
            }

        }
    }


    private int signType = 1;//1：未开单/未入库，可修改存储和单位

    /**
     * Compresses the given local paths with Luban's blocking get(), which is why it runs inside
     * the io-scheduled map step of submit.
     */
    private List compressMainImages(List needUploadImgs, List files) throws Exception {
        return Luban.with(this).load(needUploadImgs).get();
    }

    /**
     * Shows the waiting indicator when compression of the main images is subscribed.
     */
    private void showCompressLoading(Subscription disposable) throws Exception {
        showWaiting();
    }

    /**
     * The slot in mainImgs holding the i-th local file is passed as the position that
     * UploadHandler overwrites.
     */
    private void uploadMainImages(int total, List files) throws Exception {
        // Starts one upload per compressed file, all at once; each success posts message 2 with
        // the shared total.
        showWaiting();
        for (int i = 0; i < files.size(); i++) {
            uploadImage(((File) files.get(i)), total, localImageSlot(mainImgs, i), 0);
        }
    }

    private int localImageSlot(List<String> imgs, int n) {
        int seen = 0;
        for (int i = 0; i < imgs.size(); i++) {
            String img = imgs.get(i);
            if (!TextUtils.isEmpty(img) && !img.matches("(http|https).*")) {
                if (seen == n) {
                    return i;
                }
                seen++;
            }
        }
        // If there are fewer than n + 1 local entries it falls back to n itself.
        return n;
    }


    /**
     * Cover list and its uploaded URLs follow the same rules as the main and detail lists, but
     * with a five-entry cap.
     */
    private final ArrayList<String> coverImgs = new ArrayList<>();
    private final ArrayList<String> coverUploadedUrls = new ArrayList<>();

    /**
     * Compresses the detail image paths the same way as the main images.
     */
    private List compressDetailImages(List needUploadImgs, List files) throws Exception {
        return Luban.with(this).load(needUploadImgs).get();
    }

    private void showDetailCompressLoading(Subscription disposable) throws Exception {
        showWaiting();
    }

    /**
     * The slot in detailImgs holding the i-th local file is passed as the position that
     * UploadHandler overwrites.
     */
    private void uploadDetailImages(int total, List files) throws Exception {
        // One upload per compressed detail file; each success posts message 3.
        showWaiting();
        for (int i = 0; i < files.size(); i++) {
            uploadImage(((File) files.get(i)), total, localImageSlot(detailImgs, i), 1);
        }
    }

    /**
     * Compresses the cover paths the same way.
     */
    private List compressCoverImages(List needUploadImgs, List files) throws Exception {
        return Luban.with(this).load(needUploadImgs).get();
    }

    private void showCoverCompressLoading(Subscription disposable) throws Exception {
        showWaiting();
    }

    /**
     * The slot in coverImgs holding the i-th local file is passed as the position that
     * UploadHandler overwrites.
     */
    private void uploadCoverImages(int total, List files) throws Exception {
        // One upload per compressed cover file; each success posts coverUploadCode.
        showWaiting();
        for (int i = 0; i < files.size(); i++) {
            uploadImage(((File) files.get(i)), total, localImageSlot(coverImgs, i), 2);
        }
    }


    /**
     * Each of these helpers opens the waiting indicator when its request subscribes; hideProgress
     * in doOnComplete or an error path closes it.
     */
    private void showDetailLoading(Disposable disposable) throws Exception {
        showWaiting();
    }


    private void showRoleLoading(Disposable disposable) throws Exception {
        showWaiting();
    }


    private void showUpdateLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void showLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

}
