/*
 * Shows one production plan, fetched by the "id" extra of the launching Intent. It fills header
 * fields, an image strip and four lists: procedures, materials, and unmerged and merged product
 * groups. From here the user can complete the plan, open stock, copy the requirement text, or
 * launch purchase, transfer and instruction-order pages. initData binds each adapter to a field
 * list once and then calls loadDetail, whose success callback refills those same lists in place
 * and recomputes the totals. planId is only known after a load, and a transfer that returns
 * RESULT_OK reloads the page.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ProductionPlanDetailEntity;
import com.project.buxiaosheng.View.activity.warehouse.StockActivity;
import com.project.buxiaosheng.View.adapter.ProductionMaterialAdapter;
import com.project.buxiaosheng.View.adapter.ProductionMergeAdapter;
import com.project.buxiaosheng.View.adapter.ProductionNotMergeAdaptrer;
import com.project.buxiaosheng.View.adapter.ProductionProcedureAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.Widget.RoundRectDrawable;
import com.project.buxiaosheng.api2.production.ProductionApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.DensityUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 生产单据详情
 */
public class ProductionDetailActivity extends BaseActivity {

    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.tv_expand)
    TextView tvExpand;
    @BindView(R.id.tv_type)
    TextView tvType; // 单据类型
    @BindView(R.id.ll_sales_order)
    LinearLayout llSalesOrder;
    @BindView(R.id.tv_sales_no)
    TextView tvSalesNo; // 关联订单号
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate; // 下单日期
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo; // 单据号
    @BindView(R.id.tv_start_date)
    TextView tvStartDate; // 生产开始日期
    @BindView(R.id.tv_end_date)
    TextView tvEndDate; // 生产要求完成日期
    @BindView(R.id.tv_demand)
    TextView tvDemand; // 生产要求
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs; // 图片
    @BindView(R.id.tv_remark)
    TextView tvRemark; // 备注
    @BindView(R.id.tv_total_product)
    TextView tvTotalProduct; // 品名-合计
    @BindView(R.id.tv_total_color)
    TextView tvTotalColor;  // 颜色-合计
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;  // 数量-合计

    @BindView(R.id.rv_procedure_list)
    RecyclerView rvProcedureList;
    @BindView(R.id.rv_materials_list)
    RecyclerView rvMaterialsList;
    @BindView(R.id.rv_not_merge)
    RecyclerView rvNotMerge;
    @BindView(R.id.rv_group_product)
    RecyclerView rvGroupProduct;
    @BindView(R.id.ll_expand)
    LinearLayout llExpand;
    @BindView(R.id.ll_remark)
    View llRemark; // 备注
    @BindView(R.id.ll_img)
    View llImg; // 图片
    @BindView(R.id.expandView)
    View expandView;
    @BindView(R.id.iv_procedure_tag)
    ImageView ivProcedureTag; // 工序icon
    @BindView(R.id.iv_material_tag)
    ImageView ivMaterialTag; // 物料icon
    @BindView(R.id.iv_product_tag)
    ImageView ivProductTag; // 产品icon
    @BindView(R.id.tv_total)
    TextView tvTotal;

    /**
     * Starts true, so the first tap on ll_expand switches the label to 展开 and hides expandView.
     */
    private boolean isExpand = true;

    /**
     * Read from the "id" Intent extra and sent as the "id" parameter by both the detail request
     * and the complete request.
     */
    private long id; // 生产计划单id
    private ShowImageAdapter imageAdapter; // 显示图片适配器
    /**
     * The same list instance is handed to imageAdapter, so loadDetail must clear and refill it
     * rather than assign a new list.
     */
    private List<String> imageList = new ArrayList<>();

    private ProductionProcedureAdapter procedureAdapter; //工艺流程适配器
    /**
     * Shared with procedureAdapter by reference, and changed only through updateProcedures.
     */
    private List<ProductionPlanDetailEntity.ProcedureJsonBean> procedureList = new ArrayList<>();
    private ProductionMaterialAdapter materialAdapter; //物料供应适配器
    private List<ProductionPlanDetailEntity.MaterielJsonBean> materialList = new ArrayList<>();
    /**
     * Holds the product groups whose merge flag is 0; updateProductLists rebuilds it together with
     * mergeList.
     */
    private List<ProductionPlanDetailEntity.ProJsonBean> notMergeList = new ArrayList<>(); // 不合并数据源
    private List<ProductionPlanDetailEntity.ProJsonBean> mergeList = new ArrayList<>(); // 合并数据源
    private ProductionNotMergeAdaptrer notMergeAdapter;
    private ProductionMergeAdapter mergeAdapter;

    /**
     * Stays 0 until loadDetail succeeds, and is then passed as "planId" to the instruction,
     * purchase and transfer pages.
     */
    private long planId = 0L; // 生产计划单id
    /**
     * Only the transfer page is started for a result, so this code alone triggers a reload in
     * onActivityResult.
     */
    private final int transferRequestCode = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_detail;
    }

    @Override
    protected void initData() {
        // Falls back to 0 when the extra is missing, and that 0 is still sent to the server.
        id = getIntent().getLongExtra("id", 0);
        tvTitle.setText("生产计划单详情");

        // Each section tag icon gets a RoundRectDrawable built from white, its own accent color
        // and 5 dp converted to pixels for this screen's density.
        ivProcedureTag.setImageDrawable(new RoundRectDrawable(Color.WHITE, Color.parseColor("#F84229"), DensityUtils.dp2px(this, 5.0F)));
        ivMaterialTag.setImageDrawable(new RoundRectDrawable(Color.WHITE, Color.parseColor("#F77325"), DensityUtils.dp2px(this, 5.0F)));
        ivProductTag.setImageDrawable(new RoundRectDrawable(Color.WHITE, ContextCompat.getColor(this, R.color.colorTheme), DensityUtils.dp2px(this, 5.0F)));

        imageAdapter = new ShowImageAdapter(imageList);
        imageAdapter.bindToRecyclerView(rvImgs);

        // Nested scrolling is switched off on all four lists, so none of them dispatches its own
        // nested scroll inside the page.
        rvProcedureList.setNestedScrollingEnabled(false);
        rvMaterialsList.setNestedScrollingEnabled(false);
        rvNotMerge.setNestedScrollingEnabled(false);
        rvGroupProduct.setNestedScrollingEnabled(false);

        // Each adapter receives the field list itself, which is why every later update mutates
        // these lists instead of replacing them.
        procedureAdapter = new ProductionProcedureAdapter(R.layout.item_production_procedure_list, procedureList);
        procedureAdapter.bindToRecyclerView(rvProcedureList);
        // A procedure row reports its procedure id and factory id, which go straight into the
        // instruction-order page together with planId.
        procedureAdapter.setOnAssignClickListener((procedureId, factoryId) -> openInstructionOrder(procedureId, factoryId));
        materialAdapter = new ProductionMaterialAdapter(R.layout.item_production_materials_list, materialList);
        materialAdapter.bindToRecyclerView(rvMaterialsList);
        // A material row reports an action type (0 purchase, 1 transfer) and its row position;
        // openAssign resolves the position against materialList.
        materialAdapter.setOnAssignClickListener((type, position) -> openAssign(type, position));
        notMergeAdapter = new ProductionNotMergeAdaptrer(R.layout.item_production_not_merge_list, notMergeList);
        notMergeAdapter.bindToRecyclerView(rvNotMerge);
        mergeAdapter = new ProductionMergeAdapter(R.layout.item_production_merge_list, mergeList);
        mergeAdapter.bindToRecyclerView(rvGroupProduct);
        // Called only after all adapters are bound, because the response callback notifies every
        // one of them.
        loadDetail();

        // The listener's return value tells the framework whether the long press was consumed;
        // copyDemand decides it.
        tvDemand.setOnLongClickListener(view -> copyDemand(view));
    }

    /**
     * Returns false when the requirement text is empty, so an empty field does not consume the
     * long press. Otherwise it copies the text as a plain-text clip labeled 生产要求 and returns true.
     * The toast shows only when the clipboard service is available, but true is returned either
     * way.
     */
    private boolean copyDemand(View view) {
        if (TextUtils.isEmpty(tvDemand.getText().toString())) {
            return false;
        }
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("生产要求", tvDemand.getText().toString());
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
            showToast("已复制生产要求");
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 调拨完成，刷新页面
        if (requestCode == transferRequestCode && resultCode == RESULT_OK) {
            loadDetail();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_finish, R.id.tv_to_stock, R.id.ll_expand, R.id.tv_sales_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.ll_expand:
                // Flips the flag first, then sets the label, arrow icon and expandView visibility
                // to match the new state.
                isExpand = !isExpand;
                if (isExpand) { // 展开
                    tvExpand.setText("收起");
                    ivExpand.setImageResource(R.mipmap.icon_up);
                    expandView.setVisibility(View.VISIBLE);
                } else { // 收起
                    tvExpand.setText("展开");
                    ivExpand.setImageResource(R.mipmap.icon_down);
                    expandView.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_finish: // 完成生产单
                // Cancel dismisses the dialog; confirm hands off to completeOrder, which sends the
                // completion request.
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitleText("确认完成本生产计划单？");
                dialog.setCancelListener(() -> dialog.dismiss());
                dialog.setConfirmListener(() -> completeOrder());
                dialog.show();
                break;
            case R.id.tv_to_stock: // 库存信息
                // Opens the stock page with no extras, so it is not filtered to this plan.
                startPage(new Intent(ProductionDetailActivity.this, StockActivity.class));
                break;
            case R.id.tv_sales_no: // 关联订单号
                break;
        }
    }

    /**
     * 生产计划单信息
     */
    private void loadDetail() {
        // The only request parameter is the Intent id; RequestParamsBuilder wraps it into the
        // final parameter map.
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("id", id);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, objectHashMap);
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callback can touch views directly.
        new ProductionApi().getProductionPlanDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<ProductionPlanDetailEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<ProductionPlanDetailEntity> entityApiResponse) {
                        super.onNext(entityApiResponse);
                        hideProgress();
                        if (entityApiResponse != null) {
                            if (entityApiResponse.getCode() == 200) {
                                // Type 0 shows the linked-order row with its order number, type 1
                                // hides the row, and any other value leaves the type text and row
                                // unchanged.
                                if (entityApiResponse.getData().getProductionPlan().getType() == 0) { // 订单生产
                                    tvType.setText("订单生产");
                                    llSalesOrder.setVisibility(View.VISIBLE);
                                    tvSalesNo.setText(entityApiResponse.getData().getProductionPlan().getOrderNo());
                                } else if (entityApiResponse.getData().getProductionPlan().getType() == 1) { // 备货生产
                                    tvType.setText("备货生产");
                                    llSalesOrder.setVisibility(View.GONE);
                                }
                                // Set from the response, so later navigation uses the server's
                                // plan id rather than the Intent id.
                                planId = entityApiResponse.getData().getProductionPlan().getId();
                                tvOrderDate.setText(entityApiResponse.getData().getProductionPlan().getCreatedDate());
                                tvOrderNo.setText(entityApiResponse.getData().getProductionPlan().getPlanNo());
                                // Dates are parsed and reformatted through DateUtils only when
                                // non-empty; an empty date leaves the view's current text.
                                if (!TextUtils.isEmpty(entityApiResponse.getData().getProductionPlan().getPlanStartDate())) {
                                    tvStartDate.setText(DateUtils.getInstance().formatDate(DateUtils.getInstance().parseDate(entityApiResponse.getData().getProductionPlan().getPlanStartDate())));
                                }
                                if (!TextUtils.isEmpty(entityApiResponse.getData().getProductionPlan().getPlanEndDate())) {
                                    tvEndDate.setText(DateUtils.getInstance().formatDate(DateUtils.getInstance().parseDate(entityApiResponse.getData().getProductionPlan().getPlanEndDate())));
                                }
                                tvDemand.setText(entityApiResponse.getData().getProductionPlan().getRequirement());
                                // An empty remark hides the remark row instead of showing blank
                                // text.
                                if (!TextUtils.isEmpty(entityApiResponse.getData().getProductionPlan().getRemark())) {
                                    tvRemark.setText(entityApiResponse.getData().getProductionPlan().getRemark());
                                } else {
                                    llRemark.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(entityApiResponse.getData().getProductionPlan().getImgs())) {
                                    // The comma-separated image string becomes one entry per URL,
                                    // for example "a.jpg,b.jpg" gives two images. A string made
                                    // only of commas splits to an empty array and hides the image
                                    // row.
                                    String[] imgs = entityApiResponse.getData().getProductionPlan().getImgs().split(",");
                                    if (imgs.length > 0) {
                                        imageList.clear();
                                        imageList.addAll(Arrays.asList(imgs));
                                        imageAdapter.notifyDataSetChanged();
                                    } else {
                                        llImg.setVisibility(View.GONE);
                                    }
                                } else {
                                    llImg.setVisibility(View.GONE);
                                }
                                // These server-supplied header totals are overwritten a few lines
                                // later by updateTotals, which recounts from the product lists.
                                tvTotalProduct.setText(String.format("品名：%s", entityApiResponse.getData().getProductionPlan().getProductCount()));
                                tvTotalColor.setText(String.format("颜色：%s", entityApiResponse.getData().getProductionPlan().getColorCount()));
                                tvTotalNum.setText(String.format("数量：%s", NumberUtils.formatWithDecimals(1, entityApiResponse.getData().getProductionPlan().getNumber())));
                                // The three lists are filled before updateTotals runs, because
                                // updateTotals reads notMergeList and mergeList.
                                updateProcedures(entityApiResponse.getData().getProcedureJson());
                                updateMaterials(entityApiResponse.getData().getMaterielJson());
                                updateProductLists(entityApiResponse.getData().getProJson());
                                updateTotals(); // 计算合计
                            } else {
                                // Any code other than 200 shows the server's message and leaves
                                // the screen as it was.
                                showToast(entityApiResponse.getMessage());
                            }
                        } else {
                            showToast("获取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left entirely to ProgressSubscriber.
                        super.onError(e);
                    }
                });
    }

    /**
     * 更新工艺流程数据源
     *
     * @param procedureJsonBeans 数据
     */
    private void updateProcedures(List<ProductionPlanDetailEntity.ProcedureJsonBean> procedureJsonBeans) {
        // Clearing and refilling keeps the list instance that procedureAdapter holds, so
        // notifyDataSetChanged sees the new rows.
        procedureList.clear();
        procedureList.addAll(procedureJsonBeans);
        procedureAdapter.notifyDataSetChanged();
    }

    /**
     * 更新物料供应数据源
     *
     * @param materielJsonBeans 数据
     */
    private void updateMaterials(List<ProductionPlanDetailEntity.MaterielJsonBean> materielJsonBeans) {
        // Same in-place refresh as procedures; openAssign indexes this list by the adapter
        // position, so the two must stay in step.
        materialList.clear();
        materialList.addAll(materielJsonBeans);
        materialAdapter.notifyDataSetChanged();
    }

    /**
     * 更新生产列表
     */
    private void updateProductLists(List<ProductionPlanDetailEntity.ProJsonBean> list) {
        // Both lists are cleared first, so a reload does not append duplicates; items whose merge
        // flag is neither 0 nor 1 go into neither list.
        notMergeList.clear();
        mergeList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getMerge() == 0) { // 不合并
                notMergeList.add(list.get(i));
            } else if (list.get(i).getMerge() == 1) { // 合并
                mergeList.add(list.get(i));
            }
        }

        // This summary counts only the unmerged groups.
        List<String> productNameList = new ArrayList<>();
        List<String> productColorNameList = new ArrayList<>();
        // The running total is kept as a String and accumulated through NumberUtils.addPlain, then
        // formatted with one decimal setting at display.
        String total = "0";
        // 不合并数据源
        for (int i = 0; i < notMergeList.size(); i++) {
            for (int j = 0; j < notMergeList.get(i).getProductList().size(); j++) {
                // Product names are deduplicated with a linear contains check, but colors are not,
                // so every product row adds one to the color count. Example: rows (A, red, 2), (A,
                // blue, 3.5), (B, red, 1) give 2 names, 3 colors and a total of 6.5.
                if (!productNameList.contains(notMergeList.get(i).getProductList().get(j).getProductName())) {
                    productNameList.add(notMergeList.get(i).getProductList().get(j).getProductName());
                }
                productColorNameList.add(notMergeList.get(i).getProductList().get(j).getProductColorName());
                total = NumberUtils.addPlain(total, notMergeList.get(i).getProductList().get(j).getNumber());
            }
        }
        // The default locale is given because %d formatting can depend on it.
        tvTotal.setText(String.format(Locale.getDefault(), "(合计：品名：%d 颜色：%d 数量：%s)", productNameList.size(), productColorNameList.size(), NumberUtils.formatWithDecimals(1, total)));

        // Both adapters are notified only after both lists are fully rebuilt.
        notMergeAdapter.notifyDataSetChanged();
        mergeAdapter.notifyDataSetChanged();
    }

    /**
     * 更新合计
     */
    private void updateTotals() {
        // Uses the same counting rules as the unmerged summary but over both lists, so a name
        // present in both lists counts once while each row still adds a color.
        List<String> productNameList = new ArrayList<>();
        List<String> productColorNameList = new ArrayList<>();
        String total = "0";
        // 不合并数据源
        for (int i = 0; i < notMergeList.size(); i++) {
            for (int j = 0; j < notMergeList.get(i).getProductList().size(); j++) {
                if (!productNameList.contains(notMergeList.get(i).getProductList().get(j).getProductName())) {
                    productNameList.add(notMergeList.get(i).getProductList().get(j).getProductName());
                }
                productColorNameList.add(notMergeList.get(i).getProductList().get(j).getProductColorName());
                total = NumberUtils.addPlain(total, notMergeList.get(i).getProductList().get(j).getNumber());
            }
        }
        // 合并数据源
        for (int i = 0; i < mergeList.size(); i++) {
            for (int j = 0; j < mergeList.get(i).getProductList().size(); j++) {
                if (!productNameList.contains(mergeList.get(i).getProductList().get(j).getProductName())) {
                    productNameList.add(mergeList.get(i).getProductList().get(j).getProductName());
                }
                productColorNameList.add(mergeList.get(i).getProductList().get(j).getProductColorName());
                total = NumberUtils.addPlain(total, mergeList.get(i).getProductList().get(j).getNumber());
            }
        }
        // These replace the header totals that loadDetail set from the plan fields.
        tvTotalProduct.setText(String.format("品名：%s", productNameList.size()));
        tvTotalColor.setText(String.format("颜色：%s", productColorNameList.size()));
        tvTotalNum.setText(String.format("数量：%s", NumberUtils.formatWithDecimals(1, total)));
    }

    /**
     * 完成生产计划
     */
    private void completeOrder() {
        HashMap<String, Object> objectHashMap = new HashMap<>();
        // Sends the Intent id, not planId from the response.
        objectHashMap.put("id", id);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, objectHashMap);
        new ProductionApi().completePlan(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        super.onNext(apiResponse);
                        hideProgress();
                        // The server message is shown whatever the code.
                        showToast(apiResponse.getMessage());
                        // Only code 200 sets RESULT_OK for the calling page and then leaves
                        // through exitWithConfirm.
                        if (apiResponse.getCode() == 200) { // 完成成功，设置结果并关闭页面
                            setResult(RESULT_OK);
                            exitWithConfirm();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Shown after the base subscriber has handled the error.
                        showToast("完成生产单失败");
                    }
                });
    }

    /**
     * 查看生产指令单
     *
     * @param procedureId 工序id
     * @param factoryId   加工商id
     */
    private void openInstructionOrder(long procedureId, long factoryId) {
        Intent intent = new Intent(this, ProductionInstructionOrderActivity.class);
        intent.putExtra("procedureId", procedureId);
        intent.putExtra("factoryId", factoryId);
        // Passes 0 if the detail has not loaded yet, since planId is only set in loadDetail.
        intent.putExtra("planId", planId);
        startPage(intent);
    }

    /**
     * 采购/调拨
     *
     * @param type     0 - 采购,1 - 调拨
     * @param position 物料position
     */
    private void openAssign(int type, int position) {
        // Type values other than 0 and 1 do nothing. position must index the current materialList,
        // which is refilled in place on every reload.
        switch (type) {
            case 0: // 采购
                Intent intent = new Intent(this, ProductionPurchaseActivity.class);
                intent.putExtra("planId", planId);
                intent.putExtra("productId", materialList.get(position).getProductId());
                intent.putExtra("productColorId", materialList.get(position).getProductColorId());
                // Started without a result, so returning from a purchase does not refresh this
                // page.
                startPage(intent);
                break;
            case 1: // 调拨
                Intent transferIntent = new Intent(this, MaterialTransferActivity.class);
                transferIntent.putExtra("planId", planId);
                transferIntent.putExtra("productId", materialList.get(position).getProductId());
                transferIntent.putExtra("productColorId", materialList.get(position).getProductColorId());
                // Started for a result under transferRequestCode, so RESULT_OK back from the
                // transfer page makes onActivityResult call loadDetail.
                startPageForResult(transferIntent, transferRequestCode);
                break;
        }
    }
}
