/*
 * Builds and submits a stock production plan. The user picks start and end dates, adds product
 * entries to an unmerged list, can merge several of them into groups, and edits each entry's
 * production process on a separate screen. Up to five images can be attached. On confirm,
 * validatePlans checks every entry and fills planList, and compressAndUpload sorts the images into
 * already-remote URLs and local files. Local files are compressed and uploaded one by one, and
 * ImageUploadHandler collects the returned URLs. Once every image has a URL, submitPlan posts the
 * plan. notMergeList is the data that matters, while displayList is the adapter-bound prefix of
 * it.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.adapter.ProductionMergeListAdapter;
import com.project.buxiaosheng.View.adapter.ProductionStockPlanNotMergeListAdapter;
import com.project.buxiaosheng.View.pop.MergeProductPop;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.View.pop.ProductionPlanPopup;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.api2.production.ProductionApi;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.PhotoUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.reactivestreams.Subscription;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import top.zibin.luban.Luban;

/**
 * Keeps the plan being edited in memory: dates, the unmerged and merged entry lists, the image
 * list and the upload progress.
 */
public class StockProductionActivity extends BaseActivity {

    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_product_num)
    TextView tvProductNum;
    @BindView(R.id.tv_color_num)
    TextView tvColorNum;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.rv_not_merge)
    RecyclerView rvNotMerge;
    @BindView(R.id.rv_merge_list)
    RecyclerView rvMergeList;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.et_production_demand)
    EditText etProductionDemand;
    @BindView(R.id.root_View)
    View mRootView;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_begin_plan)
    TextView tvBeginPlan;
    @BindView(R.id.tv_end_plan)
    TextView tvEndPlan;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    /**
     * Created in initData. Every network request and the compression chain are added to it.
     */
    private CompositeDisposable disposables;

    /**
     * Set only by the date pickers, as yyyy-MM-dd strings, and sent as startDate and endDate. Each
     * stays empty until its date is picked.
     */
    private String beginDate = "";
    private String endDate = "";

    /**
     * Merged groups bound to mergeAdapter. The proJson of each group holds the products moved into
     * it by mergeSelectedPlans.
     */
    private final List<ProductionPlanEntity> mergeList = new ArrayList<>();
    /**
     * Adapter-bound view of notMergeList: either all of it or its first 3 entries. Because it is
     * always a prefix, a position reported by notMergeAdapter is also a valid index into
     * notMergeList.
     */
    private final List<ProductionPlanEntity> displayList = new ArrayList<>();
    private final List<ProductionPlanEntity> notMergeList = new ArrayList<>();       //未合并列表
    /**
     * Rebuilt by validatePlans and read by submitPlan, which serialises it as productJson.
     */
    private final List<ProductionPlanEntity> planList = new ArrayList<>();
    /**
     * When false, at most the first 3 unmerged entries are shown.
     */
    private boolean expanded = false;               //是否展开本期产品


    private ImagesUploadAdapter imagesAdapter;
    private final ArrayList<String> imagePaths = new ArrayList<>();
    private PhotoSourceDialog photoSourcePopup;
    /**
     * Position of the add-image placeholder that was tapped. A new camera or album photo is
     * inserted at this index, ahead of the placeholder.
     */
    private int clickedImageIndex = -1;
    ;                            //点击了哪张图片

    /**
     * Built without a Looper argument, so it handles messages on the thread that constructed the
     * activity. Upload results are delivered here.
     */
    private final ImageUploadHandler uploadHandler = new ImageUploadHandler();
    private ProductionStockPlanNotMergeListAdapter notMergeAdapter;
    private ProductionMergeListAdapter mergeAdapter;
    /**
     * Remote URLs of the attached images. compressAndUpload refills it with the links that were
     * already remote, and each upload success adds one more. Submission waits until its size
     * reaches the image count.
     */
    private List<String> uploadedUrls = new ArrayList<>();    //上传图片成功后的图片列表

    /**
     * These three fields are written by updateTotal for the unmerged entries only.
     */
    private int productCount = 0;
    private int colorCount = 0;
    private double totalNumber = 0f;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_production;
    }

    /**
     * 提交计划
     */
    private void submitPlan() {
        // The two dates are sent as the raw strings stored by the pickers. The remaining fields
        // are added only when they have content.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 1);
        params.put("startDate", beginDate);
        params.put("endDate", endDate);

        StringBuilder images = new StringBuilder();

        // Joins the URLs with commas and no trailing separator. For example, three URLs a, b and c
        // become "a,b,c".
        for (int i = 0; i < uploadedUrls.size(); i++) {
            images.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) {
                images.append(",");
            }
        }
        // With no images the join is empty, and imgs is left out of the request.
        if (!TextUtils.isEmpty(images.toString())) {
            params.put("imgs", images.toString());
        }

        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            params.put("remark", etRemark.getText().toString());
        }

        if (!TextUtils.isEmpty(etProductionDemand.getText().toString())) {
            params.put("requirement", etProductionDemand.getText().toString());
        }

        // Depends on validatePlans having just refilled planList. Otherwise a stale or empty list
        // would be serialised.
        params.put("productJson", JsonUtils.toJson(planList));
        // The counts cover unmerged and merged entries, matching the summary labels.
        List<String> products = new ArrayList<>();
        // colors counts every product bean, including repeats, while products is deduplicated by
        // name. For example, group A holding X-red and X-blue plus entry B holding X-blue gives 1
        // product and 3 colours. Quantities are summed as strings with NumberUtils.addPlain and
        // converted to double at the end.
        int colors = 0;
        String quantity = "0";
        for (ProductionPlanEntity plan : planList) {
            for (ProductionPlanEntity.ProJsonBean bean : plan.getProJson()) {
                if (!products.contains(bean.getProductName())) {
                    products.add(bean.getProductName());
                }
                colors++;
                quantity = NumberUtils.addPlain(quantity, bean.getNumber());
            }
        }
        params.put("productCount", products.size());
        params.put("colorCount", colors);
        params.put("number", NumberUtils.toDouble(quantity));

        Map<String, Object> header = RequestParamsBuilder.getInstance().buildParams(this, params);
        // Runs on the io scheduler and delivers on the main thread. The waiting indicator shown on
        // subscribe is hidden on completion, and it also covers the earlier compression and
        // uploads.
        disposables.add(new ProductionApi()
                .insertProductionPlan(header)  //计划
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(n -> onRequestStart(n))
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // Only code 200 counts as success. It posts update_production_list for
                        // other listeners and then calls exitWithConfirm. Any other code shows the
                        // server message and keeps the page open.
                        if (response.getCode() == 200) {
                            showToast("新增成功");
                            EventBus.getDefault().post("", "update_production_list");
                            exitWithConfirm();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));

    }


    /**
     * 验证计划是否填好
     */
    private boolean validatePlans() {
        // Clearing first means a failed check leaves planList empty, and repeated confirm taps
        // never accumulate duplicates.
        planList.clear();

        // The checks read the picker labels, which onBeginDateSelected and onEndDateSelected set
        // together with beginDate and endDate.
        if (TextUtils.isEmpty(tvBeginPlan.getText().toString())) {
            showToast("请选择计划开始时间");
            return false;
        }

        if (TextUtils.isEmpty(tvEndPlan.getText().toString())) {
            showToast("请选择计划结束时间");
            return false;
        }

        // Every unmerged entry is checked here, whether or not the list is collapsed. Each entry
        // needs a plan, at least one material, and at least one factory with factory materials.
        for (int i = 0; i < notMergeList.size(); i++) {

            // The toast uses a 1-based index, so a problem in the second entry is reported as
            // entry 2.
            if (notMergeList.get(i).getPlanJson() == null) {
                showToast("请完善第" + (i + 1) + "条未合并品名生产信息");
                return false;
            }
            if (notMergeList.get(i).getPlanJson().getMaterielJson() == null || notMergeList.get(i).getPlanJson().getMaterielJson().size() == 0) {
                showToast("请完善第" + (i + 1) + "条未合并品名生产信息");
                return false;
            }

            for (int j = 0; j < notMergeList.get(i).getPlanJson().getMaterielJson().size(); j++) {
                if (notMergeList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson() == null || notMergeList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().size() == 0) {
                    showToast("请完善第" + (i + 1) + "条未合并品名生产信息");
                    return false;
                }
                for (int k = 0; k < notMergeList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().size(); k++) {
                    if (notMergeList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().get(k).getFactoryMaterielJson() == null || notMergeList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().get(k).getFactoryMaterielJson().size() == 0) {
                        showToast("请完善第" + (i + 1) + "条未合并品名生产信息");
                        return false;
                    }

                }

            }
        }


        // Applies the same four-level check to merged groups: a plan, a material list, a factory
        // for each material and factory materials for each factory.
        for (int i = 0; i < mergeList.size(); i++) {

            if (mergeList.get(i).getPlanJson() == null) {
                showToast("请完善第" + (i + 1) + "条合并品名生产信息");
                return false;
            }
            if (mergeList.get(i).getPlanJson().getMaterielJson() == null || mergeList.get(i).getPlanJson().getMaterielJson().size() == 0) {
                showToast("请完善第" + (i + 1) + "条合并品名生产信息");
                return false;
            }

            for (int j = 0; j < mergeList.get(i).getPlanJson().getMaterielJson().size(); j++) {
                if (mergeList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson() == null || mergeList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().size() == 0) {
                    showToast("请完善第" + (i + 1) + "条合并品名生产信息");
                    return false;
                }
                for (int k = 0; k < mergeList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().size(); k++) {
                    if (mergeList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().get(k).getFactoryMaterielJson() == null || mergeList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().get(k).getFactoryMaterielJson().size() == 0) {
                        showToast("请完善第" + (i + 1) + "条合并品名生产信息");
                        return false;
                    }

                }

            }
        }

        // Runs after the loops, so two empty lists pass them without error and are rejected here.
        if (displayList.size() == 0 && mergeList.size() == 0) {
            showToast("请添加产品");
            return false;
        }


        // The submitted product JSON is all unmerged entries, in list order, followed by the
        // merged groups.
        planList.addAll(notMergeList);
        planList.addAll(mergeList);
        return true;
    }

    /**
     * 压缩图片并上传
     */
    private void compressAndUpload() {

        // Rebuilt on every attempt, so images that succeeded in an earlier attempt are counted
        // again here as remote links.
        uploadedUrls.clear();
        List<String> paths = new ArrayList<>();
        List<Integer> pathIndexes = new ArrayList<>();
        // Each imagePaths entry is sorted. The "" placeholder is skipped, an http or https prefix
        // marks a remote URL, and anything else is a local file, kept with its imagePaths index.
        // For example, [remote URL, local path, ""] gives uploadedUrls of size 1, paths of size 1,
        // pathIndexes [1] and totalCount 2.
        for (int i = 0; i < imagePaths.size(); i++) {
            if (!imagePaths.get(i).equals("") && !imagePaths.get(i).matches("(http|https).*")) {
                paths.add(imagePaths.get(i));
                pathIndexes.add(i);
            }
            if (imagePaths.get(i).matches("(http|https).*")) {
                uploadedUrls.add(imagePaths.get(i));
            }
        }

        // The handler submits once uploadedUrls reaches this count.
        int totalCount = uploadedUrls.size() + paths.size();

        // With nothing to upload, the plan is submitted straight away.
        if (paths.size() == 0) {
            submitPlan();
            return;
        }
        //压缩图片并添加到集合当中
        disposables.add(Flowable.just(paths)
                .subscribeOn(Schedulers.io())
                .map(ls -> Luban.with(this).load(paths).get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> onCompressStart(subscription))
                .subscribe(fileList -> uploadCompressedFiles(totalCount, fileList, pathIndexes), throwable -> {
                    hideProgress();
                    showToast("上传失败");
                }));


    }

    /**
     * 显示合并品名弹窗
     */
    private void showMergeDialog() {

        // Offers the product at proJson index 0 of each unmerged entry, which is where
        // addNotMergePlan and mergeSelectedPlans read it.
        List<ProductionPlanEntity.ProJsonBean> list = new ArrayList<>();
        for (int i = 0; i < notMergeList.size(); i++) {
            list.add(notMergeList.get(i).getProJson().get(0));
        }
        MergeProductPop mergeNotInPopup = new MergeProductPop(this, list);
        mergeNotInPopup.showAtGravity(mRootView, Gravity.BOTTOM);
        // The products picked in the popup are handed to mergeSelectedPlans.
        mergeNotInPopup.setOnComfirmListener(productList -> mergeSelectedPlans(productList));
    }

    /**
     * 刷新生产信息汇总
     */
    private void refreshSummary() {
        // Covers both unmerged and merged entries. Product names are deduplicated, while every
        // bean adds one colour. Quantities are accumulated as strings with NumberUtils.addPlain.
        List<String> product = new ArrayList<>();
        List<String> color = new ArrayList<>();
        String quantity = "0";
        for (int i = 0; i < notMergeList.size(); i++) {
            for (int j = 0; j < notMergeList.get(i).getProJson().size(); j++) {
                if (!product.contains(notMergeList.get(i).getProJson().get(j).getProductName())) {
                    product.add(notMergeList.get(i).getProJson().get(j).getProductName());
                }
                color.add(notMergeList.get(i).getProJson().get(j).getProductColorName());
                quantity = NumberUtils.addPlain(quantity, notMergeList.get(i).getProJson().get(j).getNumber());
            }
        }
        for (int i = 0; i < mergeList.size(); i++) {
            for (int j = 0; j < mergeList.get(i).getProJson().size(); j++) {
                if (!product.contains(mergeList.get(i).getProJson().get(j).getProductName())) {
                    product.add(mergeList.get(i).getProJson().get(j).getProductName());
                }
                color.add(mergeList.get(i).getProJson().get(j).getProductColorName());
                quantity = NumberUtils.addPlain(quantity, mergeList.get(i).getProJson().get(j).getNumber());
            }
        }

        // The posted event refreshes the unmerged total line.
        EventBus.getDefault().post("", "update_not_merge_total");


        tvProductNum.setText(String.valueOf("商品：" + product.size()));
        tvColorNum.setText(String.valueOf("颜色：" + color.size()));
        tvTotalNum.setText(String.valueOf("数量：" + NumberUtils.formatWithDecimals(1, quantity)));

        // Rebuilds displayList by the same rule as refreshDisplayList but does not notify
        // notMergeAdapter. Callers notify it themselves.
        displayList.clear();
        if (!expanded) {
            if (notMergeList.size() > 3) {
                displayList.addAll(notMergeList.subList(0, 3));  //超过3条只显示前3条产品
            } else {
                displayList.addAll(notMergeList);                //否则显示所有产品
            }
        } else {
            displayList.addAll(notMergeList);
        }

    }

    /**
     * 是否显示全部生产商品
     *
     * @param expanded true 显示全部，false 最多显示前3条
     */
    private void refreshDisplayList(boolean expanded) {

        // For example, with 5 unmerged entries, the collapsed view shows entries 1 to 3 and the
        // expanded view shows all 5. The adapter is notified and the unmerged total is refreshed
        // afterwards.
        displayList.clear();
        if (expanded) {
            displayList.addAll(notMergeList);
        } else {
            if (notMergeList.size() > 3) {
                displayList.addAll(notMergeList.subList(0, 3));  //超过3条只显示前3条产品
            } else {
                displayList.addAll(notMergeList);                //否则显示所有产品
            }
        }

        notMergeAdapter.notifyDataSetChanged();
        EventBus.getDefault().post("", "update_not_merge_total");

    }

    @Override
    protected void initData() {
        tvTitle.setText("生产计划单");
        // Must exist before any request, because every request method adds to it.
        disposables = new CompositeDisposable();
        tvType.setText("备货生产");

        rvNotMerge.setNestedScrollingEnabled(false);
        // The adapter holds displayList itself, so changes to that list followed by
        // notifyDataSetChanged are what the user sees.
        notMergeAdapter = new ProductionStockPlanNotMergeListAdapter(R.layout.item_production_not_merge_plan, displayList);
        notMergeAdapter.bindToRecyclerView(rvNotMerge);

        mergeAdapter = new ProductionMergeListAdapter(R.layout.item_production_merge_edit, mergeList);
        mergeAdapter.bindToRecyclerView(rvMergeList);


        // The "" entry is the add-image tile. New photos are inserted before it, which keeps it
        // last.
        if (imagePaths.size() == 0) {
            imagePaths.add("");
        }
        //删除未合并品名跟随计划item
        notMergeAdapter.setOnItemDeleteListener(position -> removeNotMergePlan(position));

        rvImgs.addItemDecoration(new CustomerItemDecoration(this, 5.0F));
        // Bound directly to imagePaths, so the list edits in onActivityResult and in the upload
        // handler show after a notify.
        imagesAdapter = new ImagesUploadAdapter(imagePaths);
        imagesAdapter.bindToRecyclerView(rvImgs);
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> onImageItemClick(adapter, view, position));

        photoSourcePopup = new PhotoSourceDialog(this);
        photoSourcePopup.setListener(which -> onPhotoSourceChosen(which));

        // Both plan buttons open ProductionProcessActivity. Request code 1 is used for unmerged
        // entries and 2 for merged groups, and onActivityResult routes the results by those codes.
        notMergeAdapter.setOnPlanBtnClickListener(position -> openNotMergeProcess(position));
        mergeAdapter.setOnPlanBtnClickListener(position -> openMergeProcess(position));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera result is read from PhotoUtils.cameraUri, not from the returned intent.
        if (requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            File mPhotoFile = new File(PhotoUtils.getPathFromUri(this, PhotoUtils.cameraUri));
            photoSourcePopup.dismiss();
            imagePaths.add(clickedImageIndex, mPhotoFile.getAbsolutePath());
            // This caps the grid at five photos. When the fifth photo is added the list holds 5
            // photos plus the placeholder, 6 items in all, and removing the last item drops the
            // placeholder.
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }

            imagesAdapter.notifyDataSetChanged();
        }

        if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == Activity.RESULT_OK) {
            Uri mImageUri = data.getData();
            File mPhotoFile = new File(PhotoUtils.getPathFromUri(this, mImageUri));
            photoSourcePopup.dismiss();
            imagePaths.add(clickedImageIndex, mPhotoFile.getAbsolutePath());

            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }

        // Replaces the edited entry at the same index in both lists, which works because
        // displayList is a prefix of notMergeList. The JSON is parsed twice, so the two lists hold
        // separate objects.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("position", 0);
            notMergeList.set(position, JsonUtils.parseObject(data.getStringExtra("entity"), ProductionPlanEntity.class));
            displayList.set(position, JsonUtils.parseObject(data.getStringExtra("entity"), ProductionPlanEntity.class));
            notMergeAdapter.notifyDataSetChanged();
            refreshSummary();
        }

        // Only the merged list is updated, since merged groups are not mirrored in displayList.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("position", 0);
            mergeList.set(position, JsonUtils.parseObject(data.getStringExtra("entity"), ProductionPlanEntity.class));
            mergeAdapter.notifyDataSetChanged();
            refreshSummary();
        }

    }

    @OnClick({R.id.btnLeft, R.id.ivCreateOrderNo, R.id.tvBeginPlan, R.id.tvEndPlan, R.id.ivExpand, R.id.ivAddProduction, R.id.ivAddImg, R.id.tvComfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                exitWithConfirm();
                break;
            case R.id.ivCreateOrderNo:
                showMergeDialog();
                break;
            case R.id.tvBeginPlan:
                // The type array enables only the year, month and day wheels of the picker.
                new TimePickerBuilder(activityContext, (date, v) -> onBeginDateSelected(date, v)).isCyclic(true)
                        .setCancelText("取消").setOutSideCancelable(true).setSubmitText("确定").setTitleText("时间选择").setType(new boolean[]{true, true, true, false, false, false})
                        .build()
                        .show();
                break;
            case R.id.tvEndPlan:
                // A start date is required first because onEndDateSelected compares against the
                // parsed beginDate.
                if (TextUtils.isEmpty(tvBeginPlan.getText().toString())) {
                    showToast("请先选择开始时间");
                    return;
                }

                new TimePickerBuilder(activityContext, (date, v) -> onEndDateSelected(date, v)).isCyclic(true)
                        .setCancelText("取消").setOutSideCancelable(true).setSubmitText("确定").setTitleText("时间选择").setType(new boolean[]{true, true, true, false, false, false})
                        .build()
                        .show();
                break;
            // Flips both the icon and the flag, then rebuilds displayList from the new flag.
            case R.id.ivExpand:
                if (expanded) {
                    ivExpand.setImageResource(R.mipmap.unexpand);
                    expanded = false;
                } else {
                    ivExpand.setImageResource(R.mipmap.expanded);
                    expanded = true;
                }
                refreshDisplayList(expanded);
                break;
            case R.id.ivAddProduction:
                //添加未合并品名生产计划
                ProductionPlanPopup productionPlanPopup = new ProductionPlanPopup(this, mRootView, true, true);
                // Each confirmed entry goes through addNotMergePlan, which may fold it into an
                // existing entry.
                productionPlanPopup.setOnComfirmListener(productionPlanEntity -> addNotMergePlan(productionPlanEntity));
                productionPlanPopup.showAtGravity(mRootView, Gravity.BOTTOM);
                break;
            case R.id.ivAddImg:
                // Opens the product-creation page AddProductActivity.
                startPage(new Intent(this, AddProductActivity.class));      //创建产品
                break;
            case R.id.tvComfirm:
                // Validation must come first because it fills planList, and the upload chain ends
                // by calling submitPlan.
                if (validatePlans()) {
                    compressAndUpload();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 请求开始
     */
    private void onRequestStart(Disposable d) throws Exception {
        showWaiting();
    }

    /**
     * 开始压缩
     */
    private void onCompressStart(Subscription subscription) throws Exception {
        // The indicator stays up across compression and uploads. It is hidden only by a
        // compression error, a non-200 upload or completion of the insert request.
        showWaiting();
    }

    /**
     * 开始上传
     */
    private void uploadCompressedFiles(int totalCount, List<File> files, List<Integer> indexes) throws Exception {

        // Uploads start together with no ordering between them. Each success reports its own
        // imagePaths index through the handler.
        for (int i = 0; i < files.size(); i++) {
            uploadImage(files.get(i), totalCount, indexes.get(i));
        }
    }

    /**
     * 保存合并品名生产计划
     */
    private void mergeSelectedPlans(List<ProductionPlanEntity.ProJsonBean> productList) {
        // For each selected product, notMergeList is scanned with an explicit iterator so that
        // matching entries can be removed during the loop. A match needs equal product id and
        // colour id at proJson index 0. The matched bean moves into the new group, and the entry's
        // planJson is cleared.
        ProductionPlanEntity listBeans = new ProductionPlanEntity();
        for (int i = 0; i < productList.size(); i++) {
            for (Iterator<ProductionPlanEntity> iterator = notMergeList.iterator(); iterator.hasNext(); ) {
                ProductionPlanEntity entity = iterator.next();
                if (productList.get(i).getProductId() == entity.getProJson().get(0).getProductId() && productList.get(i).getProductColorId() == entity.getProJson().get(0).getProductColorId()) {
                    if (listBeans.getProJson() == null) {
                        listBeans.setProJson(new ArrayList<>());
                    }
                    entity.setPlanJson(null);
                    listBeans.getProJson().add(entity.getProJson().get(0));
                    iterator.remove();
                }
            }
        }

        // The group is added only if at least one entry matched.
        if (listBeans.getProJson() != null && listBeans.getProJson().size() > 0) {
            mergeList.add(listBeans);
        }

        if (rvMergeList.getVisibility() == View.GONE) {
            rvMergeList.setVisibility(View.VISIBLE);
        }

        mergeAdapter.notifyDataSetChanged();
        // notMergeList has shrunk, so the visible prefix is rebuilt and the unmerged total is
        // refreshed.
        refreshDisplayList(expanded);
    }

    /**
     * 删除未合并品名跟随计划
     */
    private void removeNotMergePlan(int position) {
        // The adapter position indexes both lists because displayList is a prefix of notMergeList.
        displayList.remove(position);
        notMergeList.remove(position);
        notMergeAdapter.notifyDataSetChanged();
        refreshSummary();
    }

    /**
     * 点击了item
     */
    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored while the source dialog is open, so clickedImageIndex cannot change
        // under it.
        if (photoSourcePopup.isShowing()) {
            return;
        }

        // Tapping the placeholder asks for a photo source. Tapping any other tile opens
        // PhotoActivity with the whole list, placeholder included, at that position.
        if (imagePaths.get(position).equals("")) {
            clickedImageIndex = position;
            photoSourcePopup.show();
        } else {
            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putStringArrayListExtra("urls", imagePaths);
            intent.putExtra("position", position);
            startPage(intent);
        }
    }

    /**
     * 选择图片来源后的操作
     */
    private void onPhotoSourceChosen(int which) {

        // 1 opens the camera and 2 opens the album. Either result arrives in onActivityResult, and
        // any other value does nothing.
        switch (which) {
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

    /**
     * 查看未合并品名跟随计划详情
     */
    private void openNotMergeProcess(int position) {
        // Sends the entry as JSON, its position for the result, the first product's number, and
        // isHaveData. isHaveData is true only when the plan already has a non-empty material list.
        Intent intent = new Intent(this, ProductionProcessActivity.class);
        intent.putExtra("entity", JsonUtils.toJson(displayList.get(position)));
        intent.putExtra("isSingle", true);
        intent.putExtra("position", position);
        intent.putExtra("number", displayList.get(position).getProJson().get(0).getNumber());
        intent.putExtra("isHaveData", displayList.get(position).getPlanJson() != null && displayList.get(position).getPlanJson().getMaterielJson() != null && displayList.get(position).getPlanJson().getMaterielJson().size() > 0);
        startPageForResult(intent, 1);
    }

    /**
     * 查看合并品名生产计划
     */
    private void openMergeProcess(int position) {
        // Merged groups send no number or isHaveData, only the entity, isSingle false and the
        // position.
        Intent intent = new Intent(this, ProductionProcessActivity.class);
        intent.putExtra("entity", JsonUtils.toJson(mergeList.get(position)));
        intent.putExtra("isSingle", false);
        intent.putExtra("position", position);
        startPageForResult(intent, 2);
    }

    /**
     * 计划开始时间
     */
    private void onBeginDateSelected(Date date, View v) {
        // The same yyyy-MM-dd text is used both for the label and for the value that is submitted.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        tvBeginPlan.setText(sdf.format(date));
        beginDate = sdf.format(date);
    }

    /**
     * 计划结束时间
     */
    private void onEndDateSelected(Date date, View v) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // An end date earlier than the parsed start is rejected, and the label and endDate
            // keep their previous values. If beginDate cannot be parsed, the exception is printed
            // and the date is accepted.
            if (date.before(sdf.parse(beginDate))) {
                showToast("结束时间不能早于开始时间");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        tvEndPlan.setText(sdf.format(date));
        endDate = sdf.format(date);
    }

    /**
     * 保存未合并品名生产计划
     */
    private void addNotMergePlan(ProductionPlanEntity productionPlanEntity) {
        // The new entry is appended first. Earlier entries are then searched for a bean with the
        // same product id and colour id. On a match, the new number is added to that bean and the
        // appended entry is removed. For example, an existing X-red with 10 plus an added X-red
        // with 5 becomes one entry of 15.
        notMergeList.add(productionPlanEntity);      //添加一条未合并品名信息

        //处理相同商品数量相加
        for (int i = 0; i < notMergeList.size() - 1; i++) {
            for (int j = 0; j < notMergeList.get(i).getProJson().size(); j++) {
                if (notMergeList.get(i).getProJson().get(j).getProductColorId() == productionPlanEntity.getProJson().get(0).getProductColorId() && notMergeList.get(i).getProJson().get(j).getProductId() == productionPlanEntity.getProJson().get(0).getProductId()) {
                    String num = NumberUtils.addPlain(notMergeList.get(i).getProJson().get(j).getNumber(), productionPlanEntity.getProJson().get(0).getNumber());
                    notMergeList.get(i).getProJson().get(j).setNumber(num);
                    notMergeList.remove(notMergeList.size() - 1);
                }
            }
        }
        EventBus.getDefault().post("", "update_not_merge_total");
        refreshSummary();
        notMergeAdapter.notifyDataSetChanged();
    }

    /**
     * 上传图片
     *
     * @param file       文件
     * @param totalCount 上传文件总数
     * @param index      上传的是第几个文件
     */
    private void uploadImage(File file, int totalCount, int index) {
        // No request fields of its own. Only what RequestParamsBuilder adds is sent alongside the
        // multipart part.
        HashMap<String, Object> mParams = new HashMap<>();

        Map<String, Object> header = RequestParamsBuilder.getInstance().buildParams(this, mParams);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The file is sent as the form field "file" under its own name, with the generic binary
        // media type.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        disposables.add(new SystemRepository()
                .uploadImage(header, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<ImageUploadEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ImageUploadEntity> response) {
                        // On success, the handler receives what 2, the remote path as obj,
                        // totalCount as arg1 and the imagePaths index as arg2. A failure hides the
                        // indicator, so that upload never reaches the handler and submission does
                        // not happen.
                        if (response.getCode() == 200) {
                            Message message = uploadHandler.obtainMessage();
                            message.what = 2;
                            message.obj = response.getData().getPath();
                            message.arg1 = totalCount;
                            message.arg2 = index;
                            uploadHandler.sendMessage(message);
                        } else {
                            hideProgress();
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }


    /**
     * Runs whenever update_not_merge_total is posted, which refreshDisplayList, refreshSummary and
     * addNotMergePlan all do.
     */
    @Subscriber(tag = "update_not_merge_total")
    private void updateTotal(String msg) {
        // Counts only unmerged entries and only the product at proJson index 0 of each. Names are
        // deduplicated but colours are not. For example, X-red, X-blue and Y-red give 2 names and
        // 3 colours. The quantity is shown as the raw summed string.
        List<String> product = new ArrayList<>();
        List<String> color = new ArrayList<>();
        String quantity = "0";
        for (int i = 0; i < notMergeList.size(); i++) {
            if (!product.contains(notMergeList.get(i).getProJson().get(0).getProductName())) {
                product.add(notMergeList.get(i).getProJson().get(0).getProductName());
            }
            color.add(notMergeList.get(i).getProJson().get(0).getProductColorName());
            quantity = NumberUtils.addPlain(quantity, notMergeList.get(i).getProJson().get(0).getNumber());
        }

        productCount = product.size();
        colorCount = color.size();
        totalNumber = NumberUtils.toDouble(quantity);

        tvTotal.setText(String.format(Locale.getDefault(), "(合计 : 品名：%d  颜色：%d  数量：%s)", product.size(), color.size(), quantity));
    }

    /**
     * Runs on the thread that owns uploadHandler, so uploadedUrls and imagePaths are changed there
     * rather than on network threads.
     */
    private class ImageUploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:           //上传图片成功
                    if (msg.obj != null) {
                        uploadedUrls.add((String) msg.obj);

                        // Replaces the local path at position arg2 with its uploaded URL, so a
                        // later submit sends it as an already-uploaded link instead of compressing
                        // it again; arg2 is the file's index within imagePaths.
                        imagePaths.set(msg.arg2, (String) msg.obj);
                        // For example, with one remote link and two local files, totalCount is 3.
                        // uploadedUrls starts at 1, and the plan is submitted on the second upload
                        // success, whichever file finishes last.
                        if (uploadedUrls.size() == msg.arg1) {
                            submitPlan();
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
