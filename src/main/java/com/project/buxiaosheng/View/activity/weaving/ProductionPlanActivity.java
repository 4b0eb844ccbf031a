/*
 * Builds and submits a production plan from linked sales orders. initData parses the order info
 * from the intent, and loadFromLinkOrder turns each linked product into a one-product unmerged
 * row. The user can then merge rows, fill in each row's plan in ProductionProcessActivity, pick
 * start and end dates, attach up to five images and add remarks. Rows live in notMergeList and
 * mergedList, and displayList holds the visible slice of unmerged rows. Saving runs checkPlans,
 * which validates every row and fills productJsonList, then uploadImagesAndSubmit, which uploads
 * local images and calls submitPlan once every image has a URL.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.annotation.SuppressLint;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.LinkOrderInfoEntity;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.sales.OrderDetailActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.adapter.ProductionMergeListAdapter;
import com.project.buxiaosheng.View.adapter.ProductionNotMergeListAdapter;
import com.project.buxiaosheng.View.pop.MergeProductPop;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.api2.production.ProductionApi;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.PhotoUtils;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import top.zibin.luban.Luban;

/**
 * @Description: 生产计划
 */
public class ProductionPlanActivity extends BaseActivity {

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_single_order)
    LinearLayout llSingleOrder;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_operator)
    TextView tvOperator;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.rv_not_merge)
    RecyclerView rvNotMerge;
    @BindView(R.id.rv_merge_list)
    RecyclerView rvMergeList;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_product_num)
    TextView tvProductNum;
    @BindView(R.id.tv_color_num)
    TextView tvColorNum;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.et_remark)
    EditText etRemark;
    /**
     * Made visible only when more than one order is linked, while the single-order details block
     * is hidden.
     */
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.tv_begin_plan)
    TextView tvBeginPlan;
    @BindView(R.id.tv_end_plan)
    TextView tvEndPlan;
    @BindView(R.id.et_production_demand)
    EditText etProductionDemand;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mRootView)
    View mRootView;
    /**
     * Its icon swaps each time the expanded flag is toggled.
     */
    @BindView(R.id.iv_expand)
    ImageView ivExpand;

    /**
     * Backed by displayList rather than notMergeList, so it shows only the visible slice of
     * unmerged rows.
     */
    private ProductionNotMergeListAdapter notMergeAdapter;
    private ProductionMergeListAdapter mergeAdapter;
    private ImagesUploadAdapter imagesAdapter;
    private PhotoSourceDialog sourcePopup;

    /**
     * Both hold yyyy-MM-dd text written by the date pickers and are sent unchanged in submitPlan.
     */
    private String startDate = "";   // 开始日期
    private String endDate = "";     // 结束日期

    private final List<ProductionPlanEntity> mergedList = new ArrayList<>();       // 所有合并信息
    private final List<ProductionPlanEntity> displayList = new ArrayList<>();     // 显示的未合并信息
    private final List<ProductionPlanEntity> notMergeList = new ArrayList<>();    // 未合并列表
    private final List<ProductionPlanEntity> productJsonList = new ArrayList<>();    // 生产列表
    /**
     * While false, only the first three unmerged rows are shown; refreshLists and
     * loadFromLinkOrder read it.
     */
    private boolean expanded = false;   // 扩展
    /**
     * Image slots for imagesAdapter: local file paths, remote URLs once uploaded, and an
     * empty-string placeholder kept last while fewer than five images are present; tapping the
     * placeholder opens the photo source dialog.
     */
    private final ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Slot index of the tapped placeholder; onActivityResult inserts the new photo at this index.
     */
    private int pendingImagePosition = -1;
    /**
     * Created with the activity, so its messages are handled on the main thread where the lists
     * and views are touched.
     */
    private final UploadHandler uploadHandler = new UploadHandler();
    /**
     * URLs gathered for the current save: remote entries copied in first, then each upload result;
     * its size is compared with the expected image count.
     */
    private final List<String> uploadedUrls = new ArrayList<>();
    private LinkOrderInfoEntity linkOrderInfo;
    /**
     * These three are written only by updateTotal and cover unmerged rows alone; refreshSummary
     * works with its own local number.
     */
    private int productCount = 0;   // 商品数量
    private int colorCount = 0;   // 颜色数量
    private double number = 0;   // 数量
    /**
     * Decides whether tapping the order number opens one order's detail or the list of linked
     * orders.
     */
    private boolean isSingleOrder = true;

    /**
     * Recounts the summary labels over every product bean in both unmerged and merged rows.
     * Product names are counted once each, but colors are counted once per bean, so two rows of
     * one product in red and blue give 商品：1 and 颜色：2. Quantities are summed with
     * NumberUtils.addPlain starting from "0". It is called after a process screen returns, so
     * edited rows are reflected.
     */
    private void refreshSummary() {
        List<String> proList = new ArrayList<>();
        List<String> colorList = new ArrayList<>();
        String number = "0";

        for (int i = 0; i < notMergeList.size(); i++) {
            for (int j = 0; j < notMergeList.get(i).getProJson().size(); j++) {

                if (!proList.contains(notMergeList.get(i).getProJson().get(j).getProductName())) {
                    proList.add(notMergeList.get(i).getProJson().get(j).getProductName());
                }
                colorList.add(notMergeList.get(i).getProJson().get(j).getProductColorName());
                number = NumberUtils.addPlain(number, notMergeList.get(i).getProJson().get(j).getNumber());
            }
        }

        for (int i = 0; i < mergedList.size(); i++) {
            for (int j = 0; j < mergedList.get(i).getProJson().size(); j++) {

                if (!proList.contains(mergedList.get(i).getProJson().get(j).getProductName())) {
                    proList.add(mergedList.get(i).getProJson().get(j).getProductName());
                }
                colorList.add(mergedList.get(i).getProJson().get(j).getProductColorName());
                number = NumberUtils.addPlain(number, mergedList.get(i).getProJson().get(j).getNumber());
            }
        }

        // Also refreshes the unmerged total line.
        EventBus.getDefault().post("", "update_not_merge_total");
        tvProductNum.setText(String.valueOf("商品：" + proList.size()));
        tvColorNum.setText(String.valueOf("颜色：" + colorList.size()));
        tvTotalNum.setText(String.valueOf("数量：" + number));
    }

    /**
     * Sends the plan. It must follow a successful checkPlans, because productJsonList and the
     * counts derived from it are filled there, and the image URLs are read from uploadedUrls.
     */
    private void submitPlan() {
        // Joins the linked order ids with commas, then deletes the trailing comma, so ids 12 and
        // 15 become "12,15".
        StringBuilder orderIds = new StringBuilder();
        for (int i = 0; i < linkOrderInfo.getOrderList().size(); i++) {
            orderIds.append(linkOrderInfo.getOrderList().get(i).getId()).append(",");
        }
        orderIds.delete(orderIds.length() - 1, orderIds.length());

        Map<String, Object> param = new HashMap<>();
        param.put("type", 0);
        param.put("orderId", orderIds);
        param.put("startDate", startDate);
        param.put("endDate", endDate);

        // Image URLs are joined the same way but without a trailing comma; imgs is left out
        // entirely when there are none.
        StringBuilder paths = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            paths.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) {
                paths.append(",");
            }
        }
        if (!TextUtils.isEmpty(paths.toString())) {
            param.put("imgs", paths.toString());
        }

        // Remark and requirement are sent only when the user typed something.
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            param.put("remark", etRemark.getText().toString());
        }
        if (!TextUtils.isEmpty(etProductionDemand.getText().toString())) {
            param.put("requirement", etProductionDemand.getText().toString());
        }

        param.put("productJson", JsonUtils.toJson(productJsonList));
        // The counts are recomputed from productJsonList rather than read from the on-screen
        // labels: product names are distinct, and colorTotal counts every bean.
        List<String> proNames = new ArrayList<>();
        int colorTotal = 0;
        String numTotal = "0";
        for (ProductionPlanEntity plan : productJsonList) {
            for (ProductionPlanEntity.ProJsonBean bean : plan.getProJson()) {
                if (!proNames.contains(bean.getProductName())) {
                    proNames.add(bean.getProductName());
                }
                colorTotal++;
                numTotal = NumberUtils.addPlain(numTotal, bean.getNumber());
            }
        }
        param.put("productCount", proNames.size());
        param.put("colorCount", colorTotal);
        // The counts cover unmerged and merged rows, matching the summary labels.
        param.put("number", NumberUtils.toDouble(numTotal));

        Map<String, Object> request = RequestParamsBuilder.getInstance().buildParams(this, param);
        // Runs on the IO scheduler and reports on the main thread. A code of 200 shows success,
        // posts update_production_list and leaves through exitWithConfirm; any other code shows
        // the server message.
        new ProductionApi().insertProductionPlan(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ApiResponse>(this) {
            @Override
            public void onNext(ApiResponse m) {
                super.onNext(m);
                ProductionPlanActivity.this.hideProgress();
                if (m != null) {
                    if (m.getCode() == 200) {
                        ProductionPlanActivity.this.showToast("新增成功");
                        EventBus.getDefault().post("", "update_production_list");
                        ProductionPlanActivity.this.exitWithConfirm();
                    } else {
                        ProductionPlanActivity.this.showToast(m.getMessage());
                    }
                } else {
                    ProductionPlanActivity.this.showToast("新增失败");
                }
            }

            // A failed request shows a generic failure toast after the base handling.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                ProductionPlanActivity.this.showToast("新增失败");
            }
        });
    }

    /**
     * Validates both dates and every row's plan, then rebuilds productJsonList. It returns false
     * at the first gap, after showing a toast that names the row.
     */
    private boolean checkPlans() {

        // Cleared first so that a repeated save after a failed check or failed upload does not
        // send rows twice.
        productJsonList.clear();

        // The TextViews are tested because only the pickers fill them, at the same time as
        // startDate and endDate.
        if (TextUtils.isEmpty(tvBeginPlan.getText().toString())) {
            showToast("请选择计划开始时间");
            return false;
        }

        if (TextUtils.isEmpty(tvEndPlan.getText().toString())) {
            showToast("请选择计划结束时间");
            return false;
        }

        // Every unmerged row is checked, whether or not the list is collapsed.
        for (int i = 0; i < notMergeList.size(); i++) {
            // A row is complete only when its plan has at least one materiel entry, each materiel
            // has at least one factory, and each factory has at least one factory-materiel entry.
            // The toast numbers rows from 1, so a gap in the third unmerged row reports 第3条.
            if (notMergeList.get(i).getPlanJson() != null) {
                if (notMergeList.get(i).getPlanJson().getMaterielJson() == null || notMergeList.get(i).getPlanJson().getMaterielJson().size() == 0) {
                    showToast("请完善第" + (i + 1) + "条未合并品名生产信息");
                    return false;
                } else {
                    for (int j = 0; j < notMergeList.get(i).getPlanJson().getMaterielJson().size(); j++) {
                        if (notMergeList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson() == null || notMergeList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().size() == 0) {
                            showToast("请完善第" + (i + 1) + "条未合并品名生产信息");
                            return false;
                        } else {
                            for (int k = 0; k < notMergeList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().size(); k++) {
                                if (notMergeList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().get(k).getFactoryMaterielJson() == null || notMergeList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().get(k).getFactoryMaterielJson().size() == 0) {
                                    showToast("请完善第" + (i + 1) + "条未合并品名生产信息");
                                    return false;
                                }
                            }
                        }
                    }
                }
            } else {
                showToast("请完善第" + (i + 1) + "条未合并品名生产信息");
                return false;
            }
        }

        // Merged rows follow the same three-level rule and are numbered separately in the message.
        for (int i = 0; i < mergedList.size(); i++) {

            if (mergedList.get(i).getPlanJson() != null) {

                if (mergedList.get(i).getPlanJson().getMaterielJson() == null || mergedList.get(i).getPlanJson().getMaterielJson().size() == 0) {
                    showToast("请完善第" + (i + 1) + "条合并品名生产信息");
                    return false;
                } else {
                    for (int j = 0; j < mergedList.get(i).getPlanJson().getMaterielJson().size(); j++) {
                        if (mergedList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson() == null || mergedList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().size() == 0) {
                            showToast("请完善第" + (i + 1) + "条合并品名生产信息");
                            return false;
                        } else {
                            for (int k = 0; k < mergedList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().size(); k++) {
                                if (mergedList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().get(k).getFactoryMaterielJson() == null || mergedList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().get(k).getFactoryMaterielJson().size() == 0) {
                                    showToast("请完善第" + (i + 1) + "条合并品名生产信息");
                                    return false;
                                }
                            }
                        }
                    }
                }
            } else {
                showToast("请完善第" + (i + 1) + "条合并品名生产信息");
                return false;
            }
        }

        // Unmerged rows come before merged rows in the submitted productJson.
        productJsonList.addAll(notMergeList);
        productJsonList.addAll(mergedList);
        return true;
    }

    /**
     * Splits imagePaths into entries that are already remote, which go straight into uploadedUrls,
     * and local paths, which are queued with their slot index. The empty placeholder goes into
     * neither group.
     */
    private void uploadImagesAndSubmit() {
        uploadedUrls.clear();
        List<String> pendingPaths = new ArrayList<>();
        List<Integer> pendingIndexes = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            if (!imagePaths.get(i).equals("") && !imagePaths.get(i).matches("(http|https).*")) {
                pendingPaths.add(imagePaths.get(i));
                pendingIndexes.add(i);
            }
            if (imagePaths.get(i).matches("(http|https).*")) {
                uploadedUrls.add(imagePaths.get(i));
            }
        }
        // totalCount is the number of real images. For one entry starting with http, one local
        // path and the placeholder, uploadedUrls starts at 1 and one path is pending, so
        // totalCount is 2 and the handler submits after one upload.
        final int totalCount = uploadedUrls.size() + pendingPaths.size();
        // With nothing local to upload, the plan is sent at once.
        if (pendingPaths.size() == 0) {
            submitPlan();
            return;
        }
        // compress local images, then upload each one
        compositeDisposable.add(Flowable.just(pendingPaths)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(paths -> Luban.with(this).load(pendingPaths).get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> showWaiting())
                .subscribe(files -> {
                    // The i-th compressed file is paired with the i-th queued slot index, so this
                    // relies on Luban returning the files in the order they were loaded.
                    for (int i = 0; i < files.size(); i++) {
                        uploadImage(files.get(i), totalCount, pendingIndexes.get(i));
                    }
                }, throwable -> {
                    // A compression failure hides the waiting indicator and stops without
                    // submitting.
                    hideProgress();
                    showToast("上传失败");
                }));
    }

    /**
     * Offers the first product bean of each unmerged row; loadFromLinkOrder builds each unmerged
     * row with a single bean.
     */
    private void showMergePicker() {
        List<ProductionPlanEntity.ProJsonBean> availableProducts = new ArrayList<>();
        for (int i = 0; i < notMergeList.size(); i++) {
            availableProducts.add(notMergeList.get(i).getProJson().get(0));
        }
        MergeProductPop mergePickerPopup = new MergeProductPop(this, availableProducts);
        mergePickerPopup.showAtGravity(mRootView, Gravity.BOTTOM);
        // The chosen beans are handed to mergeSelected.
        mergePickerPopup.setOnComfirmListener(selected -> mergeSelected(selected));
    }

    /**
     * Click dispatcher for the page's buttons. Tapping the order number opens either one order's
     * detail, passing its id and showPrint true, or, with several orders,
     * ProductionLinkOrderDetailActivity with the serialized order list.
     */
    @OnClick({R.id.iv_back, R.id.tv_plan, R.id.tv_order_no, R.id.tv_begin_plan, R.id.tv_end_plan, R.id.tv_save, R.id.iv_expand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            // Toggling redraws the unmerged list through refreshLists, which also re-posts the
            // totals.
            case R.id.iv_expand:
                if (expanded) {
                    ivExpand.setImageResource(R.mipmap.ic_info_expand);
                    expanded = false;
                } else {
                    ivExpand.setImageResource(R.mipmap.ic_info_collapse);
                    expanded = true;
                }
                refreshLists(expanded);
                break;
            case R.id.tv_plan:
                showMergePicker();
                break;
            case R.id.tv_order_no:
                if (isSingleOrder) {
                    Intent intent = new Intent(this, OrderDetailActivity.class);
                    intent.putExtra("id", linkOrderInfo.getOrderList().get(0).getId());
                    intent.putExtra("showPrint", true);
                    startPage(intent);
                } else {
                    Intent intent = new Intent(this, ProductionLinkOrderDetailActivity.class);
                    intent.putExtra("entity", JsonUtils.toJson(linkOrderInfo.getOrderList()));
                    startPage(intent);
                }
                break;
            // The end date can be picked only after a start date, because onEndDateSelected
            // compares it against startDate.
            case R.id.tv_end_plan:
                if (TextUtils.isEmpty(tvBeginPlan.getText().toString())) {
                    showToast("请先选择开始时间");
                    return;
                }
                // The type array enables year, month and day only.
                new com.bigkoo.pickerview.builder.TimePickerBuilder(activityContext, this::onEndDateSelected).isCyclic(true).setCancelText("取消").setOutSideCancelable(true).setSubmitText("确定").setTitleText("时间选择").setType(new boolean[]{true, true, true, false, false, false}).build().show();
                break;
            case R.id.tv_begin_plan:
                new com.bigkoo.pickerview.builder.TimePickerBuilder(activityContext, this::onBeginDateSelected).isCyclic(true).setCancelText("取消").setOutSideCancelable(true).setSubmitText("确定").setTitleText("时间选择").setType(new boolean[]{true, true, true, false, false, false}).build().show();
                break;
            // Images are uploaded only after every row passes validation.
            case R.id.tv_save:
                if (checkPlans()) {
                    uploadImagesAndSubmit();
                }
                break;
        }
    }

    /**
     * Creates one unmerged row per linked product, each holding a single bean copied from the
     * order line, and fills the summary labels from those rows. It runs before initData creates
     * the adapters, so it fills displayList directly instead of calling refreshLists.
     */
    private void loadFromLinkOrder() {
        List<String> name = new ArrayList<>();
        List<String> color = new ArrayList<>();
        String num = "0";

        for (int i = 0; i < linkOrderInfo.getProList().size(); i++) {
            ProductionPlanEntity item = new ProductionPlanEntity();
            item.setProJson(new ArrayList<>());
            ProductionPlanEntity.ProJsonBean proJsonBean = new ProductionPlanEntity.ProJsonBean();
            proJsonBean.setNumber(linkOrderInfo.getProList().get(i).getNumber());
            proJsonBean.setProductColorId(linkOrderInfo.getProList().get(i).getProductColorId());
            proJsonBean.setProductColorName(linkOrderInfo.getProList().get(i).getProductColorName());
            proJsonBean.setProductId(linkOrderInfo.getProList().get(i).getProductId());
            proJsonBean.setProductName(linkOrderInfo.getProList().get(i).getProductName());
            proJsonBean.setUnit(linkOrderInfo.getProList().get(i).getUnitName());

            item.getProJson().add(proJsonBean);

            if (!name.contains(proJsonBean.getProductName())) {
                name.add(proJsonBean.getProductName());
            }
            color.add(proJsonBean.getProductColorName());
            num = NumberUtils.addPlain(num, proJsonBean.getNumber());

            notMergeList.add(item);
        }

        EventBus.getDefault().post("", "update_not_merge_total");
        tvProductNum.setText(String.valueOf("商品：" + name.size()));
        tvColorNum.setText(String.valueOf("颜色：" + color.size()));
        tvTotalNum.setText(String.valueOf("数量：" + NumberUtils.formatWithDecimals(1, num)));

        // The collapsed view keeps the first three rows: with five rows, only rows 1 to 3 appear.
        if (!expanded) {
            if (notMergeList.size() > 3) {
                displayList.addAll(notMergeList.subList(0, 3));
            } else {
                displayList.addAll(notMergeList);
            }
        } else {
            displayList.addAll(notMergeList);
        }
    }

    /**
     * Rebuilds displayList from notMergeList, with all rows when expanded and otherwise the first
     * three, then notifies the adapter and re-posts the unmerged totals. Because displayList is
     * always a prefix of notMergeList, a display index is also an index into notMergeList.
     */
    private void refreshLists(boolean expanded) {
        displayList.clear();
        if (expanded) {
            displayList.addAll(notMergeList);
        } else {
            if (notMergeList.size() > 3) {
                displayList.addAll(notMergeList.subList(0, 3));
            } else {
                displayList.addAll(notMergeList);
            }
        }
        notMergeAdapter.notifyDataSetChanged();
        EventBus.getDefault().post("", "update_not_merge_total");
    }

    /**
     * Reads the linked-order JSON and the order count from the intent and fills the header for one
     * or many orders. It then loads the rows, binds the three lists and wires the image, photo
     * source and plan button callbacks.
     */
    @Override
    protected void initData() {
        // compositeDisposable is created here, before uploadImagesAndSubmit can add to it.
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        if (getIntent() != null) {
            linkOrderInfo = JsonUtils.parseObject(getIntent().getStringExtra("entity"), LinkOrderInfoEntity.class);

            // More than one linked order hides the single-order block; otherwise that block is
            // filled from the first product line of linkOrderInfo.
            int size = getIntent().getIntExtra("size", 0);

            if (size > 1) {
                llSingleOrder.setVisibility(View.GONE);
                ivRight.setVisibility(View.VISIBLE);
                tvOrderNo.setText("已关联销售订单：" + size + "张");
                isSingleOrder = false;
            } else {
                llSingleOrder.setVisibility(View.VISIBLE);
                tvOrderNo.setText(linkOrderInfo.getProList().get(0).getOrderNo());
                tvDepartment.setText(linkOrderInfo.getProList().get(0).getDeptName());
                tvOperator.setText(linkOrderInfo.getProList().get(0).getDrawerName());
                tvCustomer.setText(linkOrderInfo.getProList().get(0).getCustomerName());
                tvDeposit.setText(linkOrderInfo.getProList().get(0).getDeposit());
                isSingleOrder = true;
            }

            loadFromLinkOrder();
        }

        tvType.setText("订单生产");
        tvTitle.setText("生产计划单");

        rvNotMerge.setNestedScrollingEnabled(false);
        notMergeAdapter = new ProductionNotMergeListAdapter(R.layout.list_item_production_not_merge_plan, displayList);
        notMergeAdapter.bindToRecyclerView(rvNotMerge);

        mergeAdapter = new ProductionMergeListAdapter(R.layout.list_item_production_merged_plan, mergedList);
        mergeAdapter.bindToRecyclerView(rvMergeList);

        // Seeds the placeholder slot so the image grid starts with one tappable entry.
        if (imagePaths.size() == 0) {
            imagePaths.add("");
        }
        rvImgs.addItemDecoration(new CustomerItemDecoration(this, 5f));
        imagesAdapter = new ImagesUploadAdapter(imagePaths);

        imagesAdapter.bindToRecyclerView(rvImgs);
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> onImageItemClick(adapter, view, position));

        sourcePopup = new PhotoSourceDialog(this);
        sourcePopup.setListener(code -> onSourceChosen(code));

        // Each plan button passes the row index within its own list: displayList for unmerged
        // rows, mergedList for merged rows.
        notMergeAdapter.setOnPlanBtnClickListener(index -> openSingleProcess(index));
        mergeAdapter.setOnPlanBtnClickListener(index -> openMergedProcess(index));
    }

    /**
     * Ignored while the source dialog is showing. A placeholder tap remembers its slot and opens
     * the dialog; any other tap opens PhotoActivity on the full slot list at that position.
     */
    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!sourcePopup.isShowing()) {
            if (imagePaths.get(position).equals("")) {
                pendingImagePosition = position;
                sourcePopup.show();
            } else {
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", imagePaths);
                intent.putExtra("position", position);
                startPage(intent);
            }
        }
    }

    /**
     * Code 1 opens the camera and code 2 the album; the result arrives in onActivityResult.
     */
    private void onSourceChosen(int code) {
        switch (code) {
            case 1:// 拍照
                PhotoUtils.openCamera(ProductionPlanActivity.this);
                break;
            case 2:// 选图
                PhotoUtils.openAlbum(ProductionPlanActivity.this);
                break;
        }
    }

    /**
     * Builds one merged row from the chosen beans. Each unmerged row whose first bean matches a
     * chosen bean by product id and color id gives that bean to the merged row and is removed from
     * notMergeList. The merged row is added only if at least one bean matched. It carries no plan,
     * so checkPlans demands one before saving.
     */
    private void mergeSelected(List<ProductionPlanEntity.ProJsonBean> selected) {
        ProductionPlanEntity items = new ProductionPlanEntity();

        for (int i = 0; i < selected.size(); i++) {
            for (int j = 0; j < notMergeList.size(); j++) {
                if (selected.get(i).getProductId() == notMergeList.get(j).getProJson().get(0).getProductId() && selected.get(i).getProductColorId() == notMergeList.get(j).getProJson().get(0).getProductColorId()) {
                    if (items.getProJson() == null) {
                        items.setProJson(new ArrayList<>());
                    }
                    notMergeList.get(j).setPlanJson(null);
                    items.getProJson().add(notMergeList.get(j).getProJson().get(0));
                    notMergeList.remove(j);
                }
            }
        }
        if (items.getProJson() != null && items.getProJson().size() > 0) {
            mergedList.add(items);
        }
        // The merged list is shown once it first receives a row.
        if (rvMergeList.getVisibility() == View.GONE) {
            rvMergeList.setVisibility(View.VISIBLE);
        }
        mergeAdapter.notifyDataSetChanged();
        refreshLists(expanded);
    }

    /**
     * Opens ProductionProcessActivity for one unmerged row with request code 1. It sends the row
     * as JSON, its index, its first bean's quantity and isHaveData, which is true only when the
     * row's plan already has at least one materiel entry.
     */
    private void openSingleProcess(int index) {
        Intent intent = new Intent(this, ProductionProcessActivity.class);// 设置是否单品

        intent.putExtra("entity", JsonUtils.toJson(displayList.get(index)));
        intent.putExtra("isSingle", true);
        intent.putExtra("position", index);
        intent.putExtra("number", displayList.get(index).getProJson().get(0).getNumber());
        intent.putExtra("isHaveData", displayList.get(index).getPlanJson() != null && displayList.get(index).getPlanJson().getMaterielJson() != null && displayList.get(index).getPlanJson().getMaterielJson().size() > 0);
        startPageForResult(intent, 1);
    }

    /**
     * Merged rows use request code 2 and send only the row and its index.
     */
    private void openMergedProcess(int index) {
        Intent intent = new Intent(this, ProductionProcessActivity.class);// 设置是否合并
        intent.putExtra("entity", JsonUtils.toJson(mergedList.get(index)));
        intent.putExtra("isSingle", false);
        intent.putExtra("position", index);
        startPageForResult(intent, 2);
    }

    /**
     * Writes the start date as yyyy-MM-dd both on screen and into startDate.
     */
    private void onBeginDateSelected(Date date, View view) {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        tvBeginPlan.setText(format.format(date));

        startDate = format.format(date);
    }

    /**
     * Rejects an end date earlier than the start date, which is re-parsed from startDate. If
     * startDate cannot be parsed, the check is skipped and the date is accepted.
     */
    private void onEndDateSelected(Date date, View view) {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (date.before(format.parse(startDate))) {
                showToast("结束时间不能早于开始时间");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvEndPlan.setText(format.format(date));

        endDate = format.format(date);
    }

    /**
     * Uploads one compressed file as the multipart part "file" with type application/octet-stream.
     * On code 200 the returned path goes to uploadHandler, with the expected total in arg1 and the
     * slot index in arg2. Any other code, or a null response, hides progress and shows a message;
     * the handler then never reaches the total, so nothing is submitted.
     */
    private void uploadImage(File file, int totalCount, int position) {
        Map<String, Object> param = new HashMap<>();
        Map<String, Object> request = RequestParamsBuilder.getInstance().buildParams(this, param);
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        new SystemRepository().uploadImage(request, part).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ApiResponse<ImageUploadEntity>>(this) {
            @Override
            public void onNext(ApiResponse<ImageUploadEntity> m) {
                super.onNext(m);
                if (m != null) {
                    if (m.getCode() == 200) {
                        // hand the uploaded url to the handler, which submits once all are done
                        Message message = uploadHandler.obtainMessage();
                        message.what = 2;
                        message.obj = m.getData().getPath();
                        message.arg1 = totalCount;
                        message.arg2 = position;
                        uploadHandler.sendMessage(message);
                    } else {
                        ProductionPlanActivity.this.hideProgress();
                        ProductionPlanActivity.this.showToast(m.getMessage());
                    }
                } else {
                    ProductionPlanActivity.this.hideProgress();
                    ProductionPlanActivity.this.showToast("上传失败");
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    /**
     * Collects upload results. Each what-2 message with a path is appended to uploadedUrls and
     * written back into its image slot, so a later save treats that image as a remote entry and
     * does not upload it again. submitPlan runs once the count equals the expected total.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                if (msg.obj != null) {
                    uploadedUrls.add((String) msg.obj);
                    // arg2 is the uploaded file's index in imagePaths.
                    imagePaths.set(msg.arg2, (String) msg.obj);
                    // With totalCount 3 from one remote entry and two uploads, the second upload
                    // result brings the size to 3 and triggers the send.
                    if (uploadedUrls.size() == msg.arg1) {
                        submitPlan();
                    }
                }
            }
        }
    }

    /**
     * Handles four request codes: camera and album results insert a photo, while codes 1 and 2
     * replace a planned row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            File cameraFile = new File(PhotoUtils.getPathFromUri(this, PhotoUtils.cameraUri));
            sourcePopup.dismiss();
            // The new path is inserted at the placeholder's slot, which pushes the placeholder
            // right. Six entries means five photos plus the placeholder, so the last entry, the
            // placeholder, is dropped: [p1..p4, ""] plus p5 gives [p1..p5, ""] and then [p1..p5].
            imagePaths.add(pendingImagePosition, cameraFile.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }

        if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            File file = new File(PhotoUtils.getPathFromUri(this, data.getData()));
            sourcePopup.dismiss();
            imagePaths.add(pendingImagePosition, file.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }

        // The returned position is a displayList index, which points to the same row in
        // notMergeList because the display list is a prefix; both lists get separately parsed
        // copies.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            int position = data.getIntExtra("position", 0);
            notMergeList.set(position, JsonUtils.parseObject(data.getStringExtra("entity"), ProductionPlanEntity.class));
            displayList.set(position, JsonUtils.parseObject(data.getStringExtra("entity"), ProductionPlanEntity.class));
            notMergeAdapter.notifyDataSetChanged();
            refreshSummary();
        }

        // Merged rows have no display copy, so only mergedList is updated.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            int position = data.getIntExtra("position", 0);
            mergedList.set(position, JsonUtils.parseObject(data.getStringExtra("entity"), ProductionPlanEntity.class));
            mergeAdapter.notifyDataSetChanged();
            refreshSummary();
        }
    }

    /**
     * Runs for each post on update_not_merge_total, which refreshSummary, refreshLists and
     * loadFromLinkOrder send. It counts only unmerged rows and only each row's first bean: product
     * names once each, one color per row, and the summed quantity. It stores the results in the
     * fields and writes the 合计 line.
     */
    @Subscriber(tag = "update_not_merge_total")
    private void updateTotal(String msg) {
        List<String> name = new ArrayList<>();
        List<String> color = new ArrayList<>();
        String num = "0";

        for (int i = 0; i < notMergeList.size(); i++) {
            if (!name.contains(notMergeList.get(i).getProJson().get(0).getProductName())) {
                name.add(notMergeList.get(i).getProJson().get(0).getProductName());
            }
            color.add(notMergeList.get(i).getProJson().get(0).getProductColorName());
            num = NumberUtils.addPlain(num, notMergeList.get(i).getProJson().get(0).getNumber());
        }

        productCount = name.size();
        colorCount = color.size();
        number = NumberUtils.toDouble(num);

        tvTotal.setText(String.valueOf("(合计 : 品名：" + productCount + "  颜色：" + colorCount + "  数量：" + num + ")"));
    }

    /**
     * Supplies the layout that the bound views above are looked up in.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_plan;
    }
}
