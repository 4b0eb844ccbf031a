/*
 * Creates or edits a quality inspection record for one warehouse and one product. The user picks a
 * warehouse and a product, then one or more batch numbers per color, then the stock entries of
 * each batch, whose values and flaws come back from other screens. That tree lives in inspections,
 * which adapter callbacks, onActivityResult and recalculateBatch change in place before redrawing.
 * A nonzero id extra loads a saved record through loadInspection and fillColors. Submitting
 * validates, then compresses and uploads local header and flaw images on separate Rx chains.
 * UploadHandler gathers the server paths on the main thread and, once both groups are ready, sends
 * the create or update request built with buildProJson.
 */
package com.project.buxiaosheng.View.activity.qualityinspection;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.project.buxiaosheng.Entity.HouseListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.QualityEntity;
import com.project.buxiaosheng.Entity.QualityInspectionDataEntity;
import com.project.buxiaosheng.Entity.QualityInspectionInfoEntity;
import com.project.buxiaosheng.Entity.QueryProStockEntity;
import com.project.buxiaosheng.Entity.QueryProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.AddQualityAdapter;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.BatchSelectPopup;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.View.pop.ProductSelectPopup2;
import com.project.buxiaosheng.View.pop.SingleSelectDialog;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.house.HouseApiImpl;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.production.ProductionApi;
import com.project.buxiaosheng.quality.QualityApi;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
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
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import top.zibin.luban.Luban;

/**
 * Extends BaseActivity, from which it inherits compositeDisposable, activityContext, showWaiting,
 * hideProgress, showToast and the startPage helpers used throughout; getLayoutId and initData are
 * the hooks it fills in.
 */
public class AddQualityInspectionActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.mRootView)
    View mRootView;
    @BindView(R.id.tvHouse)
    TextView tvHouse;
    @BindView(R.id.llSelectHouse)
    LinearLayout llSelectHouse;
    @BindView(R.id.rvColor)
    RecyclerView rvColor;
    @BindView(R.id.llSelectProduct)
    LinearLayout llSelectProduct;
    @BindView(R.id.ivAddColor)
    ImageView ivAddColor;
    @BindView(R.id.etQualityRemark)
    EditText etQualityRemark;
    @BindView(R.id.etQualityResult)
    EditText etQualityResult;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvTemporary)
    TextView tvTemporary;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    /**
     * Root of the edited tree: one entry per color, each holding batch beans, each holding
     * per-stock value beans with their flaws, flaw images and flaw details. The position arguments
     * of the adapter callbacks index straight into these nested lists.
     */
    private List<QualityInspectionInfoEntity> inspections = new ArrayList<>();
    private AddQualityAdapter adapter;
    /**
     * 0 means no product chosen yet; batch selection, stock selection and validateInputs all stop
     * while it is 0.
     */
    private long productId = 0;
    /**
     * 0 means no warehouse chosen yet; product selection, batch selection, stock selection and
     * validateInputs all stop while it is 0.
     */
    private long houseId = 0;
    /**
     * Request code for SelectCodeQualityActivity, started from openSelectCodeQuality; its result
     * replaces a whole batch bean.
     */
    private final int batchRequestCode = 101;
    private PhotoSourceDialog photoDialog;
    /**
     * Header images, mixing local file paths, http(s) server paths and an empty string used as the
     * add-image slot. During submission each local entry is overwritten in place with its server
     * path.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ImagesUploadAdapter imagesAdapter;
    /**
     * Index of the empty slot the user tapped; the picked photo is inserted at this index. It is
     * -1 until a slot is tapped.
     */
    private int pendingImageIndex = -1;
    @BindView(R.id.rvImgs)
    RecyclerView rvImgs;
    /**
     * Server paths of header images for the current submission. Remote entries are added up front
     * and each finished upload appends one; when its size reaches the expected total, the header
     * images are ready.
     */
    private List<String> uploadedPaths = new ArrayList<>();
    /**
     * Created during construction with the no-argument Handler constructor, so it uses the main
     * thread's looper, and all upload bookkeeping is handled on that one thread.
     */
    private UploadHandler uploadHandler = new UploadHandler();
    /**
     * Holds the color index of the last code click. It also serves as the request code for
     * CodeInspectionActivity, so onActivityResult both matches the result by it and reads the
     * color index from it. It is -1 until the first click.
     */
    private int codeRequestCode = -1;
    /**
     * Set by the two submit buttons before the confirm dialog opens, and sent as qualityType by
     * both createInspection and updateInspection.
     */
    private int qualityType = -1;// 0代表暂存，1代表完成
    /**
     * Unit name of the chosen product, taken from the product popup or from the loaded record, and
     * sent with the save request.
     */
    private String unitName;
    /**
     * 0 for a new record; otherwise the id of the edited record, which selects updateInspection
     * over createInspection and is sent as id.
     */
    private long inspectionId = 0;
    /**
     * Number of local flaw images to upload, counted by validateInputs; comparing it with
     * uploadedCount tells the handler when every flaw upload has arrived.
     */
    private int totalImageCount = 0;
    /**
     * Incremented once per successful flaw image upload, before its message is posted.
     */
    private int uploadedCount = 0;
    /**
     * Readiness flags of the two image groups. Both are cleared at the start of each
     * submitInspection, and message 3 submits only when both are true.
     */
    private boolean imagesReady = false;
    private boolean flawImagesReady = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_quality;
    }

    /**
     * Sets up both lists and their listeners. loadInspection is asynchronous and delivers its
     * result on the main thread, so that result is handled only after this method has built both
     * adapters it notifies.
     */
    @Override
    protected void initData() {
        tvTitle.setText("新建质检单");
        // A missing extra yields 0, which means create mode.
        inspectionId = getIntent().getLongExtra("id", 0L);
        loadInspection(inspectionId);
        rvColor.setNestedScrollingEnabled(false);
        // Create mode starts with one color holding one empty batch, so the form shows a first row
        // to fill; edit mode leaves the list to fillColors.
        if (inspectionId == 0)
            addEmptyEntity();
        adapter = new AddQualityAdapter(inspections, mRootView);
        adapter.bindToRecyclerView(rvColor);
        // Seeds the add-image slot in create mode only; in edit mode imagePaths is filled from the
        // loaded imgs string instead.
        if (imagePaths.size() == 0 && inspectionId == 0L) {
            imagePaths.add("");
        }
        rvImgs.addItemDecoration(new CustomerItemDecoration(this, 5));
        imagesAdapter = new ImagesUploadAdapter(imagePaths);
        imagesAdapter.bindToRecyclerView(rvImgs);
        // An empty entry is the add slot and opens the photo source dialog; any other entry opens
        // PhotoActivity with the whole list and the tapped position. Taps are ignored while the
        // dialog is showing. photoDialog is assigned just below, before any tap can reach this
        // listener.
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!photoDialog.isShowing()) {
                if (imagePaths.get(position).equals("")) {
                    pendingImageIndex = position;
                    photoDialog.show();
                } else {
                    Intent intent = new Intent(this, PhotoActivity.class);
                    intent.putStringArrayListExtra("urls", imagePaths);
                    intent.putExtra("position", position);
                    startPage(intent);
                }
            }
        });
        photoDialog = new PhotoSourceDialog(this);
        // Choice 1 opens the camera and choice 2 the album; the picture comes back through
        // onActivityResult under PhotoUtils' request codes.
        photoDialog.setListener(s -> {
            switch (s) {
                case 1:
                    PhotoUtils.openCamera(this);
                    break;
                case 2:
                    PhotoUtils.openAlbum(this);
                    break;
                default:
                    break;
            }
        });
        // Adding a batch: childPosition -1 tells openBatchSelect to append a new batch bean rather
        // than replace an existing one.
        adapter.setOnBatchClickListener(position -> openBatchSelect(position, -1));
        // Opens the detail screen for one stock value. The value bean is sent as JSON, with its
        // batch index as position and its own index as childPosition, while the color index goes
        // into codeRequestCode.
        adapter.setOnCodeClickListener((position, childPosition, itemChildPosition) -> {
            codeRequestCode = position;
            Intent intent = new Intent(this, CodeInspectionActivity.class);
            intent.putExtra("entity", JsonUtils.toJson(inspections.get(position).getBatchJson().get(childPosition).getValueJson().get(itemChildPosition)));
            intent.putExtra("position", childPosition);
            intent.putExtra("childPosition", itemChildPosition);
            startPageForResult(intent, codeRequestCode);
        });
        // Reselects the batch number of the existing batch at childPosition.
        adapter.setOnSelectBatchClickListener((position, childPosition) -> openBatchSelect(position, childPosition));
        adapter.setOnCodeLongClickListener((position, childPosition, itemChildPosition) -> {
            // 长按删除此条库存的质检记录
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitleText("是否删除此条库存的质检记录");
            // Removes the stock value, then recomputes the batch totals before redrawing, so the
            // checked and needed counts match the values that remain.
            dialog.setConfirmListener(() -> {
                inspections.get(position).getBatchJson().get(childPosition).getValueJson().remove(itemChildPosition);
                recalculateBatch(position, childPosition);
                adapter.notifyDataSetChanged();
            });
            dialog.show();
        });
    }

    /**
     * 打开批号选择框
     *
     * @param position      颜色选择的position
     * @param childPosition 批号选择的position
     */
    private void openBatchSelect(int position, int childPosition) {
        // Warehouse, product and color must be chosen first, checked in that order, because all
        // three go into the query.
        if (houseId == 0) {
            showToast("请选择仓库");
            return;
        }
        if (productId == 0) {
            showToast("请选择品名");
            return;
        }
        if (inspections.get(position).getProductColorId() == 0) {
            showToast("请先选择颜色");
            return;
        }
        Map<String, java.lang.Object> map = new HashMap<>();
        map.put("houseId", houseId);
        map.put("productColorId", inspections.get(position).getProductColorId());
        map.put("productId", productId);
        Map<String, Object> maps = RequestParamsBuilder.getInstance().buildParams(this, map);
        // The waiting indicator is shown on subscribe and hidden on completion; failures go to
        // ErrorConsumer.
        compositeDisposable.add(new ProductionApi().queryFactoryHouseBatchByProductColor(maps).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onBatchListStart)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<String>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<String>> response) {
                        // Any code other than 200 only shows the server message.
                        if (response.getCode() == 200) {
                            BatchSelectPopup popup = new BatchSelectPopup(activityContext, response.getData(), false);
                            popup.showAtGravity(mRootView, Gravity.END);
                            popup.setOnSelectBatchClickListener(s -> {
                                int batchPosition = childPosition;
                                int index = 0;
                                for (QualityInspectionInfoEntity.BatchJsonBean bean : inspections.get(position).getBatchJson()) {
                                    // Rejects a number already used by another batch of the same
                                    // color. The batch being reselected is skipped by index, so
                                    // picking its current number again is allowed. Example: with
                                    // batches [A, B], reselecting index 1 and picking B passes,
                                    // while picking A is refused.
                                    if (bean.getBatchNumber() != null && bean.getBatchNumber().equals(s) && index != batchPosition) {
                                        showToast("已存在此批号");
                                        return;
                                    }
                                    index++;
                                }
                                // -1 appends a new batch bean that holds only the number. Its
                                // index, found with indexOf, is what the stock screen and its
                                // result refer to from then on.
                                if (batchPosition == -1) {
                                    QualityInspectionInfoEntity.BatchJsonBean bean = new QualityInspectionInfoEntity.BatchJsonBean();
                                    bean.setBatchNumber(s);
                                    inspections.get(position).getBatchJson().add(bean);
                                    batchPosition = inspections.get(position).getBatchJson().indexOf(bean);
                                } else {
                                    inspections.get(position).getBatchJson().get(batchPosition).setBatchNumber(s);
                                }
                                adapter.notifyDataSetChanged();
                                // Joins every stock id already used anywhere in the form, across
                                // all colors and batches, into a comma list passed to the stock
                                // screen as ids. Example: ids 11 and 12 in one batch and 20 in
                                // another give "11,12,20".
                                StringBuilder builder = new StringBuilder();
                                for (int i = 0; i < inspections.size(); i++) {
                                    if (inspections.get(i).getBatchJson() != null && inspections.get(i).getBatchJson().size() > 0) {
                                        for (int i1 = 0; i1 < inspections.get(i).getBatchJson().size(); i1++) {
                                            if (inspections.get(i).getBatchJson().get(i1).getValueJson() != null && inspections.get(i).getBatchJson().get(i1).getValueJson().size() > 0) {
                                                for (int i2 = 0; i2 < inspections.get(i).getBatchJson().get(i1).getValueJson().size(); i2++) {
                                                    builder.append(inspections.get(i).getBatchJson().get(i1).getValueJson().get(i2).getStockId());
                                                    builder.append(",");
                                                }
                                            }
                                        }
                                    }
                                }
                                // Drops the trailing comma; an empty builder stays empty and
                                // yields an empty ids string.
                                if (builder.length() > 0) {
                                    builder.delete(builder.length() - 1, builder.length());
                                }
                                openSelectCodeQuality(productId, inspections.get(position).getProductColorId(), s, builder.toString(), position, batchPosition);
                            });
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * 打开扫码选库存界面
     */
    private void openSelectCodeQuality(long productId, long productColorId, String batchNumber, String selectedIds, int position, int childPosition) {
        // Same guards as openBatchSelect, but checked against the product and color values passed
        // in as arguments.
        if (houseId == 0) {
            showToast("请选择仓库");
            return;
        }
        if (productId == 0) {
            showToast("请选择产品");
            return;
        }
        if (productColorId == 0) {
            showToast("请选择颜色");
            return;
        }
        Map<String, java.lang.Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("productColorId", productColorId);
        map.put("houseId", houseId);
        map.put("batchNumber", batchNumber);
        Map<String, java.lang.Object> maps = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.add(new ProductApiImpl().getProStockList(maps).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onStockStart)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<QueryProStockEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<QueryProStockEntity>> response) {
                        if (response.getCode() == 200) {
                            Intent intent = new Intent(activityContext, SelectCodeQualityActivity.class);
                            intent.putExtra("product", tvProductName.getText().toString());
                            intent.putExtra("productColor", inspections.get(position).getProductColorName());
                            // The warehouse name shown on the next screen is taken from the first
                            // stock entry of the response.
                            intent.putExtra("house", response.getData().get(0).getHouseName());
                            intent.putExtra("entity", JsonUtils.toJson(response.getData()));
                            // childPosition -1 is mapped to 0 for both the bean sent and the index
                            // returned, so the result always names a real batch index.
                            intent.putExtra("qualityEntity", JsonUtils.toJson(inspections.get(position).getBatchJson().get(childPosition == -1 ? 0 : childPosition)));
                            intent.putExtra("showIv", false);
                            intent.putExtra("ids", selectedIds);
                            // position and childPosition travel to the stock screen and come back
                            // in its result, which is how onActivityResult knows which bean to
                            // replace.
                            intent.putExtra("position", position);
                            intent.putExtra("childPosition", childPosition == -1 ? 0 : childPosition);
                            startPageForResult(intent, batchRequestCode);
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * doOnSubscribe hook for the stock request. Like the batch, warehouse and detail hooks, it
     * only shows the waiting indicator, which the chain's doOnComplete hides.
     */
    private void onStockStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onBatchListStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Dispatches results by request code: camera and album photos for the header images, a whole
     * batch from the stock screen, and one stock value from CodeInspectionActivity. A result other
     * than RESULT_OK changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result. The file is read from PhotoUtils.cameraUri, not from the intent.
        if (requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            File file = new File(PhotoUtils.getPathFromUri(this, PhotoUtils.cameraUri));
            photoDialog.dismiss();
            // With the slot last, inserting at its index keeps it last. When the list reaches six
            // entries the last one is dropped, capping the header at five images: four images plus
            // the slot make five entries, the new photo makes six, and dropping the slot leaves
            // five.
            imagePaths.add(pendingImageIndex, file.getAbsolutePath());
            if (imagePaths.size() == 6) imagePaths.remove(imagePaths.size() - 1);
            imagesAdapter.notifyDataSetChanged();
        }
        if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            // The album returns the picked item's Uri in the intent data, unlike the camera.
            File file = new File(PhotoUtils.getPathFromUri(this, data.getData()));
            photoDialog.dismiss();
            imagePaths.add(pendingImageIndex, file.getAbsolutePath());
            if (imagePaths.size() == 6) imagePaths.remove(imagePaths.size() - 1);
            imagesAdapter.notifyDataSetChanged();
        }
        // The stock screen returns the whole edited batch bean as JSON under batchBean. It
        // replaces the bean at the returned indices, and the totals are recomputed from its
        // values. A null bean or childPosition -1 leaves the form as it was.
        if (requestCode == batchRequestCode && resultCode == RESULT_OK) {
            int position = data.getIntExtra("position", -1);
            int childPosition = data.getIntExtra("childPosition", -1);
            if (position != -1) {
                QualityInspectionInfoEntity.BatchJsonBean bean = JsonUtils.parseObject(data.getStringExtra("batchBean"), QualityInspectionInfoEntity.BatchJsonBean.class);
                if (bean != null && childPosition != -1) {
                    inspections.get(position).getBatchJson().set(childPosition, bean);
                    recalculateBatch(position, childPosition);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // Here position is the batch index and childPosition the stock value index, echoing what
        // the code click sent; the color index is codeRequestCode itself.
        if (requestCode == codeRequestCode && resultCode == RESULT_OK) {
            int position = data.getIntExtra("position", -1);
            int childPosition = data.getIntExtra("childPosition", -1);
            if (position != -1) {
                QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean bean = JsonUtils.parseObject(data.getStringExtra("entity"), QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.class);
                if (childPosition != -1) {
                    // An empty value list has nothing to replace, so the bean is inserted instead;
                    // List.set would throw on an empty list.
                    if (inspections.get(codeRequestCode).getBatchJson().get(position).getValueJson().size() > 0)
                        inspections.get(codeRequestCode).getBatchJson().get(position).getValueJson().set(childPosition, bean);
                    else inspections.get(codeRequestCode).getBatchJson().get(position).getValueJson().add(childPosition, bean);
                    recalculateBatch(codeRequestCode, position);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 批号改变后，重新修改批号单位总数
     *
     * @param position      颜色index
     * @param childPosition 批号index
     */
    private void recalculateBatch(int position, int childPosition) {
        String actualValue = "0";
        String labelValue = "0";
        String flawTypeNum = "0";
        String flawPositionNum = "0";
        String flawNum = "0";
        for (int i = 0; i < inspections.get(position).getBatchJson().get(childPosition).getValueJson().size(); i++) {
            labelValue = NumberUtils.addPlain(labelValue, inspections.get(position).getBatchJson().get(childPosition).getValueJson().get(i).getLabelValue());
            actualValue = NumberUtils.addPlain(actualValue, inspections.get(position).getBatchJson().get(childPosition).getValueJson().get(i).getActualValue());
            flawTypeNum = NumberUtils.addPlain(flawTypeNum, inspections.get(position).getBatchJson().get(childPosition).getValueJson().get(i).getFlawTypeNum());
            flawNum = NumberUtils.addPlain(flawNum, inspections.get(position).getBatchJson().get(childPosition).getValueJson().get(i).getFlawNum());
            flawPositionNum = NumberUtils.addPlain(flawPositionNum, inspections.get(position).getBatchJson().get(childPosition).getValueJson().get(i).getFlawPositionNum());
        }
        int checkedNum = inspections.get(position).getBatchJson().get(childPosition).getValueJson().size();
        int needNum = inspections.get(position).getBatchJson().get(childPosition).getStockNum() - checkedNum;
        String resultValue = NumberUtils.subtractPlain(actualValue, labelValue);
        inspections.get(position).getBatchJson().get(childPosition).setCheckedNum(checkedNum);
        inspections.get(position).getBatchJson().get(childPosition).setLabelValue(labelValue);
        inspections.get(position).getBatchJson().get(childPosition).setActualValue(actualValue);
        inspections.get(position).getBatchJson().get(childPosition).setNeedNum(needNum);
        inspections.get(position).getBatchJson().get(childPosition).setResultValue(resultValue);
        inspections.get(position).getBatchJson().get(childPosition).setFlawTypeNum(flawTypeNum);
        inspections.get(position).getBatchJson().get(childPosition).setFlawPositionNum(flawPositionNum);
        inspections.get(position).getBatchJson().get(childPosition).setFlawNum(flawNum);
    }

    /**
     * One handler for the back arrow, the warehouse and product pickers, the add-color button and
     * the two submit buttons.
     */
    @OnClick({R.id.iv_back, R.id.ll_select_house, R.id.ll_select_product, R.id.iv_addColor, R.id.tv_temporary, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.ll_select_house:
                showHouseSelect();
                break;
            case R.id.ll_select_product:
                // Products are offered per warehouse, so the popup needs houseId.
                if (houseId == 0) {
                    showToast("请先选择仓库");
                    return;
                }
                ProductSelectPopup2 popup2 = new ProductSelectPopup2(activityContext, houseId);
                popup2.setOnProductSelectListener(entity -> {
                    tvProductName.setText(entity.getName());
                    // A different product discards every color row and restarts from one empty
                    // color, because the colors and batches belong to the old product; picking the
                    // same product keeps them. The comparison runs before productId is
                    // overwritten.
                    if (productId != entity.getId()) {
                        inspections.clear();
                        addEmptyEntity();
                        adapter.notifyDataSetChanged();
                    }
                    productId = entity.getId();
                    unitName = entity.getUnitName();
                });
                popup2.showAtGravity(mRootView, Gravity.END);
                break;
            case R.id.iv_addColor:
                // Appends a blank color row; its batches are added later through the adapter's
                // batch click.
                inspections.add(new QualityInspectionInfoEntity());
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_temporary:
                // qualityType must be set before submitInspection runs, because the create and
                // update requests read it then. Cancelling leaves it set but sends nothing.
                qualityType = 0;
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setTitleText("是否暂存质检？");
                confirmDialog.setConfirmListener(() -> submitInspection());
                confirmDialog.setCancelListener(confirmDialog::dismiss);
                confirmDialog.show();
                break;
            case R.id.tv_finish:
                qualityType = 1;
                ConfirmDialog confirmDialog1 = new ConfirmDialog(this);
                confirmDialog1.setTitleText("是否完成质检？");
                confirmDialog1.setConfirmListener(() -> submitInspection());
                confirmDialog1.setCancelListener(confirmDialog1::dismiss);
                confirmDialog1.show();
                break;
            default:
                break;

        }
    }

    /**
     * Adds one color holding one empty batch. It configures index 0, so it is only called on an
     * empty list: at start in create mode and right after inspections.clear().
     */
    private void addEmptyEntity() {
        inspections.add(new QualityInspectionInfoEntity());
        inspections.get(0).setBatchJson(new ArrayList<>());
        inspections.get(0).getBatchJson().add(new QualityInspectionInfoEntity.BatchJsonBean());
    }

    /**
     * 选择仓库
     */
    private void showHouseSelect() {
        Map<String, java.lang.Object> params = new HashMap<>();
        params.put("type", 0);
        Map<String, java.lang.Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new HouseApiImpl().getHouseListByFilter(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onHouseListStart)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<HouseListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<HouseListEntity>> response) {
                        if (response.getCode() == 200) {
                            List<OptionItem> items = new ArrayList<>();
                            for (int i = 0; i < response.getData().size(); i++) {
                                // Each option keeps the warehouse name as its text and the
                                // warehouse id as its value.
                                items.add(new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId()));
                            }
                            SingleSelectDialog dialog = new SingleSelectDialog(activityContext, items);
                            dialog.showAtBottom();
                            dialog.setItemSelectListener(item -> {
                                        tvHouse.setText(item.getText());
                                        // Compared before houseId is overwritten, so selecting the
                                        // same warehouse again keeps the form.
                                        if (houseId != item.getValue()) {
                                            productId = 0;
                                            tvProductName.setText("");
                                            inspections.clear();
                                            addEmptyEntity();
                                            adapter.notifyDataSetChanged();
                                        }
                                        houseId = item.getValue();
                                    }
                            );
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    private void onHouseListStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * 加载质检单详情，用于编辑
     */
    private void loadInspection(long inspectionId) {
        if (inspectionId == 0) return;
        Map<String, java.lang.Object> params = new HashMap<>();
        params.put("id", inspectionId);
        Map<String, java.lang.Object> maps = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new QualityApi().getQuality(maps).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onDetailStart)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<QualityEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<QualityEntity> response) {
                        if (response.getCode() == 200) {
                            // Restores houseId and productId, so the guards in later pickers pass
                            // without reselecting.
                            houseId = response.getData().getQualityTesting().getHouseId();
                            productId = response.getData().getQualityTesting().getProductId();
                            tvProductName.setText(response.getData().getQualityTesting().getProductName());
                            tvHouse.setText(response.getData().getQualityTesting().getHouseName());
                            etQualityRemark.setText(response.getData().getQualityTesting().getRequirement());
                            unitName = response.getData().getQualityTesting().getUnitName();
                            etQualityResult.setText(response.getData().getQualityTesting().getResults());
                            // The stored imgs string is split on commas into image entries. An
                            // empty string splits into one empty entry, which the image list then
                            // treats as the add slot.
                            List<String> images = Arrays.asList(response.getData().getQualityTesting().getImgs().split(","));
                            if (images.size() > 0) imagePaths.addAll(images);
                            imagesAdapter.notifyDataSetChanged();
                            // fillColors appends to inspections, which edit mode left empty in
                            // initData.
                            fillColors(response.getData().getColorJson());
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    private void onDetailStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * 编辑时，填充各种数据
     */
    private void fillColors(List<QualityEntity.ColorJsonBean> colorJson) {
        for (int i = 0; i < colorJson.size(); i++) {
            QualityInspectionInfoEntity entity = new QualityInspectionInfoEntity();
            entity.setProductColorId(colorJson.get(i).getProductColorId());
            entity.setProductColorName(colorJson.get(i).getProductColorName());
            entity.setBatchJson(new ArrayList<>());
            if (colorJson.get(i).getBatchJson() != null && colorJson.get(i).getBatchJson().size() > 0) {
                for (int j = 0; j < colorJson.get(i).getBatchJson().size(); j++) {
                    QualityInspectionInfoEntity.BatchJsonBean bean = new QualityInspectionInfoEntity.BatchJsonBean();
                    bean.setValueJson(new ArrayList<>());
                    bean.setFlawNum(colorJson.get(i).getBatchJson().get(j).getFlawNum());
                    bean.setFlawPositionNum(colorJson.get(i).getBatchJson().get(j).getFlawPositionNum());
                    bean.setFlawTypeNum(colorJson.get(i).getBatchJson().get(j).getFlawTypeNum());
                    bean.setResultValue(colorJson.get(i).getBatchJson().get(j).getResultValue());
                    bean.setActualValue(colorJson.get(i).getBatchJson().get(j).getActualValue());
                    bean.setLabelValue(colorJson.get(i).getBatchJson().get(j).getLabelValue());
                    bean.setBatchNumber(colorJson.get(i).getBatchJson().get(j).getBatchNumber());
                    bean.setCheckedNum(colorJson.get(i).getBatchJson().get(j).getCheckedNum());
                    bean.setNeedNum(colorJson.get(i).getBatchJson().get(j).getNeedNum());
                    bean.setStockNum(colorJson.get(i).getBatchJson().get(j).getStockNum());
                    if (colorJson.get(i).getBatchJson().get(j).getValueJson() != null && colorJson.get(i).getBatchJson().get(j).getValueJson().size() > 0) {
                        for (int k = 0; k < colorJson.get(i).getBatchJson().get(j).getValueJson().size(); k++) {
                            QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean valueBean = new QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean();
                            valueBean.setFlawNum(colorJson.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawNum());
                            valueBean.setFlawTypeNum(colorJson.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawTypeNum());
                            // Each loaded value stands for one stock entry, hence total 1, and it
                            // is marked as selected.
                            valueBean.setTotal(1);
                            valueBean.setActualValue(colorJson.get(i).getBatchJson().get(j).getValueJson().get(k).getActualValue());
                            valueBean.setPinNumber(colorJson.get(i).getBatchJson().get(j).getValueJson().get(k).getPinNumber());
                            valueBean.setStockId(colorJson.get(i).getBatchJson().get(j).getValueJson().get(k).getStockId());
                            valueBean.setLabelValue(colorJson.get(i).getBatchJson().get(j).getValueJson().get(k).getLabelValue());
                            valueBean.setSelect(true);
                            valueBean.setFlawJson(new ArrayList<>());
                            if (colorJson.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson() != null && colorJson.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().size() > 0) {
                                for (int l = 0; l < colorJson.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().size(); l++) {
                                    QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean flawBean = new QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean();
                                    flawBean.setRemark(colorJson.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().get(l).getRemark());
                                    flawBean.setFlawId(colorJson.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().get(l).getFlawId());
                                    flawBean.setFlawName(colorJson.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().get(l).getFlawName());
                                    flawBean.setImgs(new ArrayList<>());
                                    // The comma string is split into a mutable ArrayList, the
                                    // reverse of the joining in buildProJson, so entries can later
                                    // be overwritten with server paths.
                                    flawBean.getImgs().addAll(Arrays.asList(colorJson.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().get(l).getImgs().split(",")));
                                    flawBean.setFlawDetailJson(new ArrayList<>());
                                    if (colorJson.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().get(l).getFlawDetailJson() != null && colorJson.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().get(l).getFlawDetailJson().size() > 0) {
                                        for (int m = 0; m < colorJson.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().get(l).getFlawDetailJson().size(); m++) {
                                            QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean.FlawDetailJsonBean detailBean = new QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean.FlawDetailJsonBean();
                                            detailBean.setFlawPosition(colorJson.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().get(l).getFlawDetailJson().get(m).getFlawPosition());
                                            detailBean.setFlawNum(colorJson.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().get(l).getFlawDetailJson().get(m).getFlawNum());
                                            detailBean.setId(colorJson.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().get(l).getFlawDetailJson().get(m).getId());
                                            flawBean.getFlawDetailJson().add(detailBean);
                                        }
                                    }
                                    valueBean.getFlawJson().add(flawBean);
                                }
                            }
                            bean.getValueJson().add(valueBean);
                        }
                    }
                    entity.getBatchJson().add(bean);
                }
            }
            inspections.add(entity);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 组装提交用的proJson数据
     */
    private String buildProJson() {
        List<QualityInspectionDataEntity> dataList = new ArrayList<>();
        for (int i = 0; i < inspections.size(); i++) {
            if (inspections.get(i).getBatchJson() != null && inspections.get(i).getBatchJson().size() > 0) {
                for (int j = 0; j < inspections.get(i).getBatchJson().size(); j++) {
                    QualityInspectionDataEntity entity = new QualityInspectionDataEntity();
                    entity.setProductColorId(inspections.get(i).getProductColorId());
                    entity.setProductColorName(inspections.get(i).getProductColorName());
                    entity.setActualValue(inspections.get(i).getBatchJson().get(j).getActualValue());
                    entity.setBatchNumber(inspections.get(i).getBatchJson().get(j).getBatchNumber());
                    entity.setCheckedNum(inspections.get(i).getBatchJson().get(j).getCheckedNum());
                    entity.setFlawNum(inspections.get(i).getBatchJson().get(j).getFlawNum());
                    entity.setFlawPositionNum(inspections.get(i).getBatchJson().get(j).getFlawPositionNum());
                    entity.setFlawTypeNum(inspections.get(i).getBatchJson().get(j).getFlawTypeNum());
                    entity.setNeedNum(inspections.get(i).getBatchJson().get(j).getNeedNum());
                    entity.setResultValue(inspections.get(i).getBatchJson().get(j).getResultValue());
                    entity.setLabelValue(inspections.get(i).getBatchJson().get(j).getLabelValue());
                    entity.setStockNum(inspections.get(i).getBatchJson().get(j).getStockNum());
                    entity.setValues(new ArrayList<>());
                    if (inspections.get(i).getBatchJson().get(j).getValueJson() != null && inspections.get(i).getBatchJson().get(j).getValueJson().size() > 0) {
                        for (int k = 0; k < inspections.get(i).getBatchJson().get(j).getValueJson().size(); k++) {
                            QualityInspectionDataEntity.ValuesBean valuesBean = new QualityInspectionDataEntity.ValuesBean();
                            valuesBean.setActualValue(inspections.get(i).getBatchJson().get(j).getValueJson().get(k).getActualValue());
                            valuesBean.setFlawNum(inspections.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawNum());
                            valuesBean.setFlawTypeNum(inspections.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawTypeNum());
                            valuesBean.setLabelValue(inspections.get(i).getBatchJson().get(j).getValueJson().get(k).getLabelValue());
                            valuesBean.setPinNumber(inspections.get(i).getBatchJson().get(j).getValueJson().get(k).getPinNumber());
                            valuesBean.setStockId(inspections.get(i).getBatchJson().get(j).getValueJson().get(k).getStockId());
                            valuesBean.setFlaws(new ArrayList<>());
                            if (inspections.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson() != null && inspections.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().size() > 0) {
                                for (int l = 0; l < inspections.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().size(); l++) {
                                    QualityInspectionDataEntity.ValuesBean.FlawsBean flawsBean = new QualityInspectionDataEntity.ValuesBean.FlawsBean();
                                    flawsBean.setFlawId(inspections.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().get(l).getFlawId());
                                    flawsBean.setFlawName(inspections.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().get(l).getFlawName());
                                    // Joins the flaw images into one comma string, skipping empty
                                    // entries. Example: ["p1", "", "p2"] gives "p1,p2". It runs
                                    // after the uploads, so local entries have already been
                                    // rewritten to server paths by UploadHandler.
                                    StringBuilder pathBuilder = new StringBuilder();
                                    if (inspections.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().get(l).getImgs().size() > 0) {
                                        for (int m = 0; m < inspections.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().get(l).getImgs().size(); m++) {
                                            if (!TextUtils.isEmpty(inspections.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().get(l).getImgs().get(m))) {
                                                pathBuilder.append(inspections.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().get(l).getImgs().get(m));
                                                pathBuilder.append(",");
                                            }
                                        }
                                    }
                                    if (pathBuilder.length() > 0) {
                                        pathBuilder.delete(pathBuilder.length() - 1, pathBuilder.length());
                                    }
                                    flawsBean.setImgs(pathBuilder.toString());
                                    flawsBean.setRemark(inspections.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().get(l).getRemark());
                                    flawsBean.setFlawDetails(new ArrayList<>());
                                    if (inspections.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().get(l).getFlawDetailJson() != null && inspections.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().get(l).getFlawDetailJson().size() > 0) {
                                        for (int m = 0; m < inspections.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().get(l).getFlawDetailJson().size(); m++) {
                                            QualityInspectionDataEntity.ValuesBean.FlawsBean.FlawDetailsBean detailsBean = new QualityInspectionDataEntity.ValuesBean.FlawsBean.FlawDetailsBean();
                                            detailsBean.setFlawNum(inspections.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().get(l).getFlawDetailJson().get(m).getFlawNum());
                                            detailsBean.setFlawPosition(inspections.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().get(l).getFlawDetailJson().get(m).getFlawPosition());
                                            flawsBean.getFlawDetails().add(detailsBean);
                                        }
                                    }
                                    valuesBean.getFlaws().add(flawsBean);
                                }
                            }
                            entity.getValues().add(valuesBean);
                        }
                    }
                    dataList.add(entity);
                }
            }
        }
        return JsonUtils.toJson(dataList);
    }

    /**
     * Current warehouse selection; 0 while unset, and the same holds for getProductId below.
     */
    public long getHouseId() {
        return houseId;
    }

    public long getProductId() {
        return productId;
    }

    /**
     * Collects upload results on the main thread through three message kinds: 2 for a finished
     * header image, 1 for a finished flaw image, and 3 as the request to submit once both groups
     * are ready. Routing every result through this one handler keeps the counters and flags
     * updated from a single thread.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 质检单图片上传完成
            if (msg.what == 2 && msg.obj != null) {
                // arg1 is the expected total (already-remote plus new), arg2 the index in
                // imagePaths. The returned server path replaces the entry at that index.
                uploadedPaths.add(msg.obj.toString());
                imagePaths.set(msg.arg2, msg.obj.toString());
                // Example: two remote and three local images give arg1 5. uploadedPaths starts at
                // 2, and the third successful upload brings it to 5.
                if (uploadedPaths.size() == msg.arg1) {
                    imagesReady = true;
                    // Any queued submit message is removed before a new one is sent, so at most
                    // one message 3 is pending.
                    uploadHandler.removeMessages(3);
                    uploadHandler.sendEmptyMessage(3);
                }
            }
            // 质检单瑕疵图片上传完成
            if (msg.what == 1) {
                if (msg.obj != null) {
                    // obj has the form "path,color,batch,value,flaw,image". The path is field 0
                    // only while it contains no comma, and the five indices locate the flaw image
                    // to overwrite with its server path.
                    String[] strs = msg.obj.toString().split(",");
                    inspections.get(Integer.parseInt(strs[1]))
                            .getBatchJson().get(Integer.parseInt(strs[2]))
                            .getValueJson().get(Integer.parseInt(strs[3]))
                            .getFlawJson().get(Integer.parseInt(strs[4]))
                            .getImgs().set(Integer.parseInt(strs[5]), strs[0]);
                    // uploadedCount was already incremented in uploadFlawImage before this message
                    // was posted, so equality means the last flaw upload has arrived.
                    if (totalImageCount == uploadedCount) {
                        flawImagesReady = true;
                        uploadHandler.removeMessages(3);
                        uploadHandler.sendEmptyMessage(3);
                    }
                }
            }
            if (msg.what == 3) {
                // Both flags are checked again here because message 3 is also sent directly from
                // submitInspection; whichever group finishes last triggers the submit.
                // inspectionId 0 selects create, any other value update.
                if (imagesReady && flawImagesReady) {
                    if (inspectionId == 0)
                        createInspection();
                    else
                        updateInspection();
                }
            }
        }
    }

    /**
     * Compresses the listed files synchronously with Luban. It runs inside map on the io
     * scheduler, off the main thread, and returns a raw List of File.
     */
    private List compressFiles(List paths, List emittedPaths) throws Exception {
        return Luban.with(this).load(paths).get();
    }

    /**
     * doOnSubscribe hook for the header compression chain; shows the waiting indicator.
     */
    private void onCompressStart(Subscription subscription) throws Exception {
        showWaiting();
    }

    /**
     * Starts one upload per compressed file. The index of its source entry in imagePaths becomes
     * the message arg2.
     */
    private void uploadCompressedFiles(int totalUploadCount, List files) throws Exception {
        for (int i = 0; i < files.size(); i++) {
            uploadImage((File) files.get(i), totalUploadCount, localImageIndex(i));
        }
    }

    /**
     * Maps the order-th local entry of imagePaths (skipping the empty slot and http(s) paths) to
     * its index in the list. Example: [remote, local1, local2, slot] with order 1 gives 2. With
     * fewer local entries it returns order unchanged. The i-th compressed file is paired with the
     * i-th local entry, the order in which submitInspection collected them.
     */
    private int localImageIndex(int order) {
        int count = 0;
        for (int i = 0; i < imagePaths.size(); i++) {
            String path = imagePaths.get(i);
            if (!path.equals("") && !path.matches("(http|https).*")) {
                if (count == order) return i;
                count++;
            }
        }
        return order;
    }

    /**
     * 压缩单个图片文件
     */
    private File compressFile(String path, String emittedPath) throws Exception {
        return Luban.with(this).get(path);
    }

    /**
     * Passes the compressed file and the image's five indices to uploadFlawImage; position is the
     * index within the flaw's image list.
     */
    void submitFlawImage(int i, int j, int k, int l, int position, File file) throws Exception {
        uploadFlawImage(file, i, j, k, l, position);
    }

    /**
     * 校验后上传图片并提交
     */
    private void submitInspection() {
        if (validateInputs()) {
            showWaiting();
            uploadedCount = 0;
            // Restarted on every attempt. Header images uploaded in an earlier attempt were
            // already rewritten to server paths, so they now count as remote.
            uploadedPaths.clear();
            imagesReady = false;
            flawImagesReady = false;
            List<String> paths = new ArrayList<>();
            for (int i = 0; i < imagePaths.size(); i++) {
                if (!imagePaths.get(i).equals("")) {
                    if (!imagePaths.get(i).matches("(http|https).*"))
                        paths.add(imagePaths.get(i));
                    else
                        uploadedPaths.add(imagePaths.get(i));
                }
            }
            // Expected number of server paths: the remote ones already in uploadedPaths plus one
            // per local file.
            int totalUploadCount = uploadedPaths.size() + paths.size();
            if (paths.size() > 0) {
                // All local header images are compressed in one step on io, then uploaded from the
                // main thread. A compression failure goes to onUploadError and leaves imagesReady
                // false, so nothing is submitted.
                compositeDisposable.add(Flowable.just(paths).subscribeOn(Schedulers.io()).map(emittedPaths -> compressFiles(paths, emittedPaths))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(subscription -> onCompressStart(subscription))
                        .subscribe(files -> {
                            uploadCompressedFiles(totalUploadCount, files);
                        }, this::onUploadError));
            } else {
                imagesReady = true;
            }
            // totalImageCount from validateInputs decides whether flaw images need uploading; with
            // none, the flag is set straight away.
            if (totalImageCount != 0) {
                for (int i = 0; i < inspections.size(); i++) {
                    if (inspections.get(i).getBatchJson() != null && inspections.get(i).getBatchJson().size() > 0) {
                        for (int j = 0; j < inspections.get(i).getBatchJson().size(); j++) {
                            if (inspections.get(i).getBatchJson().get(j).getValueJson() != null && inspections.get(i).getBatchJson().get(j).getValueJson().size() > 0) {
                                for (int k = 0; k < inspections.get(i).getBatchJson().get(j).getValueJson().size(); k++) {
                                    if (inspections.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson() != null && inspections.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().size() > 0) {
                                        for (int l = 0; l < inspections.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().size(); l++) {
                                            if (inspections.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().get(l).getImgs().size() > 0) {
                                                for (int position = 0; position < inspections.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().get(l).getImgs().size(); position++) {
                                                    String s = inspections.get(i).getBatchJson().get(j).getValueJson().get(k).getFlawJson().get(l).getImgs().get(position);
                                                    // Only non-empty local flaw images are uploaded;
                                                    // http(s) entries are already on the server.
                                                    if (!s.matches("(http|https).*") && !s.equals("")) {
                                                        // The loop indices are copied into final locals for
                                                        // the lambda, which runs later.
                                                        final int colorIndex = i, batchIndex = j, valueIndex = k, flawIndex = l, imageIndex = position;
                                                        // Each image is compressed on io and uploaded after
                                                        // a 500 ms delay. delay emits on RxJava's
                                                        // computation scheduler, so submitFlawImage runs
                                                        // there, while the upload's own chain brings its
                                                        // result back to the main thread.
                                                        compositeDisposable.add(Flowable.just(s)
                                                                .subscribeOn(Schedulers.io())
                                                                .map(emittedPath -> compressFile(s, emittedPath))
                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                .delay(500, TimeUnit.MILLISECONDS)// 稍作延迟后再上传
                                                                .subscribe(file -> submitFlawImage(colorIndex, batchIndex, valueIndex, flawIndex, imageIndex, file), this::onUploadError));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else
                flawImagesReady = true;
            // When neither group had anything to upload, both flags are already true, so the
            // submit message is sent here instead of from an upload result.
            if (imagesReady && flawImagesReady)
                uploadHandler.sendEmptyMessage(3);
        }
    }

    /**
     * 提交新建质检
     */
    private void createInspection() {
        Map<String, java.lang.Object> map = new HashMap<>();
        map.put("houseId", houseId);
        map.put("productId", productId);
        map.put("productName", tvProductName.getText().toString());
        map.put("unitName", unitName);
        map.put("requirement", etQualityRemark.getText().toString());
        map.put("results", etQualityResult.getText().toString());
        map.put("qualityType", qualityType);
        StringBuilder builder = new StringBuilder();
        // Joins every imagePaths entry with commas and trims the final comma. Example: server
        // paths p1 and p2 give "p1,p2".
        for (int i = 0; i < imagePaths.size(); i++) {
            builder.append(imagePaths.get(i));
            builder.append(",");
        }
        builder.delete(builder.length() - 1, builder.length());
        map.put("imgs", builder.toString());
        map.put("proJson", buildProJson());
        Map<String, java.lang.Object> actualMap = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.add(new QualityApi().saveInspection(actualMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (response.getCode() == 200) {
                            showToast(response.getMessage());
                            setResult(RESULT_OK);
                            exitWithConfirm();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * 编辑质检
     */
    private void updateInspection() {
        Map<String, java.lang.Object> map = new HashMap<>();
        map.put("houseId", houseId);
        map.put("productId", productId);
        map.put("productName", tvProductName.getText().toString());
        map.put("unitName", unitName);
        map.put("requirement", etQualityRemark.getText().toString());
        map.put("results", etQualityResult.getText().toString());
        map.put("qualityType", qualityType);
        map.put("id", inspectionId);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < imagePaths.size(); i++) {
            builder.append(imagePaths.get(i));
            builder.append(",");
        }
        builder.delete(builder.length() - 1, builder.length());
        map.put("imgs", builder.toString());
        map.put("proJson", buildProJson());
        Map<String, java.lang.Object> actualMap = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.add(new QualityApi().updateQualityTesting(actualMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (response.getCode() == 200) {
                            showToast(response.getMessage());
                            setResult(RESULT_OK);
                            exitWithConfirm();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * 判定输入合法
     */
    private boolean validateInputs() {
        // Checks the warehouse and product, then that every color is chosen and has batches, and
        // that every batch has a batch number and at least one stock value. While walking the
        // values it counts local flaw images into totalImageCount, which submitInspection relies
        // on. The first failure shows a message and returns false.
        if (houseId == 0) {
            showToast("请选择仓库");
            return false;
        }
        if (productId == 0) {
            showToast("请选择产品");
            return false;
        }
        // Reset before counting, so a repeated submit does not add to the previous count; a
        // partial count left by a failed check is recomputed on the next attempt.
        totalImageCount = 0;
        for (QualityInspectionInfoEntity entity : inspections) {
            if (entity.getProductColorId() == 0) {
                showToast(String.format(Locale.getDefault(), "请选择第%d条颜色", 1));
                return false;
            }
            if (entity.getBatchJson().size() == 0) {
                showToast(String.format(Locale.getDefault(), "请完善颜色为%s的第%d条批号信息", entity.getProductColorName(), 1));
                return false;
            }
            for (QualityInspectionInfoEntity.BatchJsonBean bean : entity.getBatchJson()) {
                if (TextUtils.isEmpty(bean.getBatchNumber())) {
                    showToast(String.format(Locale.getDefault(), "请选择颜色为%s的第%d条批号", entity.getProductColorName(), 1));
                    return false;
                }
                if (bean.getValueJson().size() == 0) {
                    showToast(String.format(Locale.getDefault(), "请完善颜色为%s的第%d条质检信息", entity.getProductColorName(), 1));
                    return false;
                }
                for (QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean bean1 : bean.getValueJson()) {
                    for (QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean flawJsonBean : bean1.getFlawJson()) {
                        List<String> imgs = flawJsonBean.getImgs();
                        for (int i = 0; i < imgs.size(); i++) {
                            // Same local-image test as submitInspection (non-empty and not
                            // starting with http or https), so this count matches the number of
                            // flaw uploads started there.
                            if (!imgs.get(i).equals("") && !imgs.get(i).matches("(http|https).*")) {
                                totalImageCount++;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * 上传瑕疵图片
     */
    private void uploadFlawImage(File compressed, int i, int j, int k, int l, int m) {
        Map<String, java.lang.Object> params = new HashMap<>();
        Map<String, java.lang.Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
        RequestBody body = RequestBody.create(OCTET_STREAM, compressed);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", compressed.getName(), body);
        compositeDisposable.add(new SystemRepository().uploadImage(map, part).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<ImageUploadEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ImageUploadEntity> response) {
                        if (response.getCode() == 200) {
                            uploadedCount++;
                            Message message = uploadHandler.obtainMessage();
                            message.what = 1;
                            message.obj = response.getData().getPath() + "," + i + "," + j + "," + k + "," + l + "," + m;
                            uploadHandler.sendMessage(message);
                        } else {
                            hideProgress();
                            showToast(response.getMessage());
                        }
                    }
                }, this::onUploadError));
    }

    /**
     * Shared error handler for the compression and upload chains. It leaves counters and flags as
     * they are, so the submission stops until the user submits again, which resets them.
     */
    private void onUploadError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("上传失败");
    }

    /**
     * 上传图片
     */
    private void uploadImage(File compressed, int totalUploadCount, int index) {
        Map<String, java.lang.Object> params = new HashMap<>();
        Map<String, java.lang.Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
        RequestBody body = RequestBody.create(OCTET_STREAM, compressed);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", compressed.getName(), body);
        compositeDisposable.add(new SystemRepository().uploadImage(map, part).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<ImageUploadEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ImageUploadEntity> response) {
                        if (response.getCode() == 200) {
                            Message message = uploadHandler.obtainMessage();
                            message.what = 2;
                            message.obj = response.getData().getPath();
                            message.arg1 = totalUploadCount;
                            message.arg2 = index;
                            uploadHandler.sendMessage(message);
                        } else {
                            hideProgress();
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }
}
