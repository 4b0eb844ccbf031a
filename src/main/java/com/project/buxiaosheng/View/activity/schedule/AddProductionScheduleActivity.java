/*
 * Builds a production schedule as a tree of products, where each product holds colours and each
 * colour holds batches, and then either creates the schedule or saves an edited one. With an "id"
 * extra of zero it starts from one empty product holding one colour with one empty batch;
 * otherwise loadTrackPlan fills the tree from the server. Clicking a batch or one of its steps
 * saves four positions and opens TrackPlanActivity with request code 1. onActivityResult writes
 * the returned batch back at those positions. The submit click checks the tree, then
 * submitSchedule flattens it into a colour list and sends it as JSON to one of two endpoints.
 */
package com.project.buxiaosheng.View.activity.schedule;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.View.adapter.AddProductionScheduleAdapter;
import com.project.buxiaosheng.View.pop.VendorSelectPopup;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.production.ProductionApi;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 新增生产进度表
 */
public class AddProductionScheduleActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_factory)
    TextView tvFactory;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_order_no)
    EditText etOrderNo;
    /**
     * This is the product, colour and batch tree that is handed to the adapter when it is built.
     * Every change made here is followed by a notify call on the adapter so the list redraws.
     */
    private List<TrackPlanEntity.ProJsonBean> products = new ArrayList<>();
    private AddProductionScheduleAdapter adapter;

    /**
     * Set only when an existing schedule loads. Submit reads the factory and products from other
     * fields, not from this one.
     */
    private TrackPlanEntity trackPlan;
    /**
     * Zero means no factory has been chosen yet. Both step clicks and submit stop with a toast
     * until it is non-zero.
     */
    private long factoryId;
    /**
     * Read from the "id" extra. A non-zero value switches the title, the initial load and the
     * submit endpoint to edit mode, and it is sent as "id".
     */
    private long scheduleId;

    /**
     * 选择的产品序号
     */
    private int selectedProductPos;
    /**
     * 选择的产品颜色序号
     */
    private int selectedColorPos;
    /**
     * 选择的批号序号
     */
    private int selectedBatchPos;
    /**
     * 选择的流程序号
     */
    private int selectedLinkPos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_production_schedule;
    }

    @Override
    protected void initData() {
        scheduleId = getIntent().getLongExtra("id", 0);
        if (scheduleId != 0) { //如果有id证明是编辑
            tvTitle.setText("编辑生产进度表");
            loadTrackPlan();
        } else {
            tvTitle.setText("新建生产进度表");
            // A new schedule opens with one product holding one colour with one empty batch, so
            // the list has a row to fill in.
            TrackPlanEntity.ProJsonBean product = new TrackPlanEntity.ProJsonBean();
            TrackPlanEntity.ColorJsonBean colorJsonBean = new TrackPlanEntity.ColorJsonBean();
            colorJsonBean.getDetailJson().add(new TrackPlanEntity.BatchJsonBean());
            product.getColorJson().add(colorJsonBean);
            products.add(product);
        }
        // The adapter is built after both branches. In edit mode the list is still empty here and
        // is refreshed when the response from loadTrackPlan adds products.
        adapter = new AddProductionScheduleAdapter(R.layout.item_entity_select, products, rootView);
        adapter.bindToRecyclerView(rvList);
        // Both callbacks pass the product, colour and batch positions in the order partPos,
        // subSubPartPos, subPartPos, as the extras built from them show.
        adapter.setOnAllOnButtomClickListener(new AddProductionScheduleAdapter.OnAllOnButtomClickListener() {
            @Override
            public void onSubItemClick(int partPos, int subSubPartPos, int subPartPos) {
                // A factory must be chosen first, because TrackPlanActivity is given its factoryId
                // and name.
                if (factoryId == 0) {
                    showToast("请先选择厂商");
                    return;
                }
                // The positions are kept in fields because onActivityResult only gets the result
                // intent and must know where to put the returned batch. selectedLinkPos is reset
                // to 0 because this click is on a whole batch, not on one step.
                selectedProductPos = partPos;
                selectedColorPos = subSubPartPos;
                selectedBatchPos = subPartPos;
                selectedLinkPos = 0;
                // The chosen batch object itself is sent as "datas". Request code 1 is the only
                // code onActivityResult acts on.
                startPageForResult(new Intent(activityContext, TrackPlanActivity.class)
                                .putExtra("factoryName", tvFactory.getText().toString())
                                .putExtra("factoryId", factoryId)
                                .putExtra("productName", products.get(partPos).getProductName())
                                .putExtra("productColorName", products.get(partPos).getColorJson().get(subSubPartPos).getProductColorName())
                                .putExtra("datas", (Serializable) products.get(partPos).getColorJson().get(subSubPartPos).getDetailJson().get(subPartPos)),
                        1);
            }

            @Override
            public void onSubSubItemClick(int partPos, int subSubPartPos, int subPartPos, int position) {
                if (factoryId == 0) {
                    showToast("请先选择厂商");
                    return;
                }
                selectedProductPos = partPos;
                selectedColorPos = subSubPartPos;
                selectedBatchPos = subPartPos;
                // position is the index of the clicked step within that batch.
                selectedLinkPos = position;
                // Unlike onSubItemClick, this intent also carries "linkPosition".
                startPageForResult(new Intent(activityContext, TrackPlanActivity.class)
                                .putExtra("factoryName", tvFactory.getText().toString())
                                .putExtra("factoryId", factoryId)
                                .putExtra("productName", products.get(partPos).getProductName())
                                .putExtra("productColorName", products.get(partPos).getColorJson().get(subSubPartPos).getProductColorName())
                                .putExtra("datas", (Serializable) products.get(partPos).getColorJson().get(subSubPartPos).getDetailJson().get(subPartPos))
                                .putExtra("linkPosition", position),
                        1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK, leaves the tree unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            TrackPlanEntity.BatchJsonBean datas = new TrackPlanEntity.BatchJsonBean();
            datas = (TrackPlanEntity.BatchJsonBean) data.getSerializableExtra("trackPlan");
            // The returned batch replaces the batch at the saved positions instead of being merged
            // into it. It is then stamped with the current date as its last update.
            products.get(selectedProductPos)
                    .getColorJson().get(selectedColorPos).getDetailJson().set(selectedBatchPos, datas);
            products.get(selectedProductPos)
                    .getColorJson().get(selectedColorPos).getDetailJson().get(selectedBatchPos)
                    .setLastUpdatedDate(DateUtils.getInstance().getCurrentDate());
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_factory, R.id.tv_cancel, R.id.tv_add_product, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_factory: //选择厂商
                // The popup reports a choice only through the listener, and onFactorySelected
                // ignores a null entity, so the old factory stays.
                VendorSelectPopup vendorPopup = new VendorSelectPopup(activityContext);
                vendorPopup.showAtGravity(rootView, Gravity.END);
                vendorPopup.setOnVendorSelectListener(entity -> onFactorySelected(entity));
                break;
            case R.id.tv_cancel: //取消
                exitWithConfirm();
                break;
            case R.id.tv_add_product: //添加产品
                // Adds a product with the same shape as a new schedule: one colour holding one
                // empty batch.
                TrackPlanEntity.ProJsonBean product = new TrackPlanEntity.ProJsonBean();
                TrackPlanEntity.ColorJsonBean colorJsonBean = new TrackPlanEntity.ColorJsonBean();
                colorJsonBean.getDetailJson().add(new TrackPlanEntity.BatchJsonBean());
                product.getColorJson().add(colorJsonBean);
                products.add(product);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_submit: //提交
                // Checks run in this order: order number, factory, then each product. The first
                // failure stops the submit with a toast.
                if (TextUtils.isEmpty(etOrderNo.getText().toString())) {
                    showToast("请先输入单号");
                    return;
                }
                if (factoryId == 0) {
                    showToast("请先选择厂商");
                    return;
                }
                // For each product, checks that it has at least one colour, that each colour has a
                // non-zero productColorId, and that each batch has a non-empty batch number.
                // Positions in the toasts start at 1, so a blank second batch in the first product
                // reports product 1, batch 2.
                for (int i = 0; i < products.size(); i++) {
                    if (products.get(i).getColorJson().size() == 0) {
                        showToast("请添加第" + (i + 1) + "条产品颜色");
                        return;
                    }
                    for (TrackPlanEntity.ColorJsonBean colorJson : products.get(i).getColorJson()) {
                        if (colorJson.getProductColorId() == 0) {
                            showToast("请完善第" + (i + 1) + "条产品颜色信息");
                            return;
                        }
                        for (int j = 0; j < colorJson.getDetailJson().size(); j++) {
                            if (TextUtils.isEmpty(colorJson.getDetailJson().get(j).getBatchNumber())) {
                                showToast("请完善第" + (i + 1) + "条产品第" + (j + 1) + "条批号信息");
                                return;
                            }
                            // Each batch number is compared with every other batch number in the
                            // same colour only. Batches "A" and "A" under one colour are rejected,
                            // but the same number under two different colours passes.
                            for (int l = 0; l < colorJson.getDetailJson().size(); l++) {
                                if (l != j && colorJson.getDetailJson().get(j).getBatchNumber()
                                        .equals(colorJson.getDetailJson().get(l).getBatchNumber())) {
                                    showToast("存在相同名称的批号，请修改后提交");
                                    return;
                                }
                            }
                        }
                    }
                }
                submitSchedule();
                break;
        }
    }

    /**
     * Stores the vendor's id as factoryId and shows its name in the factory field.
     */
    private void onFactorySelected(FunVendorListEntity item) {
        if (item != null) {
            factoryId = item.getId();
            tvFactory.setText(item.getName());
        }
    }

    private void loadTrackPlan() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", scheduleId);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(activityContext, params);
        // The request runs on the io scheduler, and its response is handled on the main thread.
        new ProductionApi().openScheduleDetail(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<TrackPlanEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<TrackPlanEntity> response) {
                        hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            if (200 == response.getCode()) {
                                // The server returns batches in batchJson, but the adapter and
                                // submit work on detailJson. Each colour's batches are therefore
                                // appended to detailJson before the products are shown.
                                for (TrackPlanEntity.ProJsonBean proJsonBean : response.getData().getProJson()) {
                                    for (TrackPlanEntity.ColorJsonBean colorJson : proJsonBean.getColorJson()) {
                                        colorJson.getDetailJson().addAll(colorJson.getBatchJson());
                                    }
                                }
                                trackPlan = response.getData();
                                etOrderNo.setText(trackPlan.getProductionSchedule().getOrderNo());
                                factoryId = trackPlan.getProductionSchedule().getFactoryId();
                                tvFactory.setText(trackPlan.getProductionSchedule().getFactoryName());
                                // The products are appended to the list the adapter already holds.
                                // In edit mode that list is empty because initData added nothing
                                // to it.
                                products.addAll(response.getData().getProJson());
                                adapter.notifyDataSetChanged();
                            } else {
                                showToast(response.getMessage());
                                exitWithConfirm();
                            }
                        } else {
                            showToast("获取进度跟踪详情出错");
                            exitWithConfirm();
                        }
                    }
                });
    }

    /**
     * Receives events tagged "update_production_schedule" from the event bus. Every step whose
     * linkId equals the item's id, in any product, colour or batch, takes the item's name, so a
     * step renamed elsewhere shows its new name here.
     */
    @Subscriber(tag = "update_production_schedule")
    private void updateProductionSchedule(FilterItem filterItem) {
        for (TrackPlanEntity.ProJsonBean proJsonBean : products) {
            for (TrackPlanEntity.ColorJsonBean colorJson : proJsonBean.getColorJson()) {
                for (TrackPlanEntity.BatchJsonBean batchJsonBean : colorJson.getDetailJson()) {
                    for (TrackPlanEntity.LinkJsonBean linkJsonBean : batchJsonBean.getLinkJson()) {
                        if (linkJsonBean.getLinkId() == filterItem.getId()) {
                            linkJsonBean.setLinkName(filterItem.getName());
                        }
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void submitSchedule() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("factoryId", factoryId);
        // companyId and businessId come from the signed-in user, and scheduleType is always sent
        // as 0.
        params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        params.put("businessId", UserManager.getInstance().getBusinessId(this));
        params.put("scheduleType", 0);
        // The id is added only when editing, which marks the request as an update of that
        // schedule.
        if (scheduleId != 0) {
            params.put("id", scheduleId);
        }
        // The server takes a flat list of colours, so each colour is stamped with its product's
        // id, name and unit before it is added. The products themselves are not sent.
        List<TrackPlanEntity.ColorJsonBean> color = new ArrayList<>();
        for (TrackPlanEntity.ProJsonBean proJsonBean : products) {
            for (TrackPlanEntity.ColorJsonBean colorJsonBean : proJsonBean.getColorJson()) {
                colorJsonBean.setProductId(proJsonBean.getProductId());
                colorJsonBean.setProductName(proJsonBean.getProductName());
                colorJsonBean.setUnitName(proJsonBean.getUnitName());
                for (TrackPlanEntity.BatchJsonBean batchJsonBean : colorJsonBean.getDetailJson()) {
                    // A batch without a step list gets an empty list, so the sort loop and the
                    // size check below can run.
                    if (batchJsonBean.getLinkJson() == null) {
                        batchJsonBean.setLinkJson(new ArrayList<>());
                    }
                    // linkSort is the step's index within its batch; three steps get 0, 1 and 2,
                    // so the order on screen is the order saved.
                    for (int i = 0; i < batchJsonBean.getLinkJson().size(); i++) {
                        batchJsonBean.getLinkJson().get(i).setLinkSort(i);
                    }
                    // A batch with no steps still sends one step, built from the batch's own
                    // procedure and last update date.
                    if (batchJsonBean.getLinkJson().size() == 0) {
                        TrackPlanEntity.LinkJsonBean linkJsonBean = new TrackPlanEntity.LinkJsonBean();
                        linkJsonBean.setProcedureId(batchJsonBean.getProcedureId());
                        linkJsonBean.setLastUpdatedDate(batchJsonBean.getLastUpdatedDate());
                        linkJsonBean.setProcedureId(batchJsonBean.getProcedureId());
                        batchJsonBean.getLinkJson().add(linkJsonBean);
                    }
                }
                color.add(colorJsonBean);
            }
        }
        // These changes are made to the live tree, so after a failed submit the stamped fields and
        // placeholder steps remain. A second submit then finds the step list non-empty and adds no
        // further placeholder.
        params.put("productJson", JsonUtils.toJson(color));
        params.put("orderNo", etOrderNo.getText().toString());

        // The same parameter map is used by both endpoints below.
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        // Edit mode calls startProductionSchedule and create mode calls saveSchedule.
        // Both report success with code 200 and setResult(1).
        if (scheduleId != 0) {
            new ProductionApi().startProductionSchedule(requestParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                        @Override
                        public void onNext(ApiResponse response) {
                            hideProgress();
                            super.onNext(response);
                            if (response != null) {
                                if (response.getCode() == 200) {
                                    showToast(response.getMessage());
                                    // On success the caller receives result code 1, not RESULT_OK.
                                    setResult(1);
                                    exitWithConfirm();
                                } else {
                                    showToast(response.getMessage());
                                }
                            } else {
                                // A null response shows a fixed edit-failure message and keeps the
                                // page open so the user can retry.
                                showToast("编辑失败");
                            }
                        }
                    });
        } else {
            new ProductionApi().saveSchedule(requestParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                        @Override
                        public void onNext(ApiResponse response) {
                            hideProgress();
                            super.onNext(response);
                            if (response != null) {
                                if (response.getCode() == 200) {
                                    showToast(response.getMessage());
                                    setResult(1);
                                    exitWithConfirm();
                                } else {
                                    showToast(response.getMessage());
                                }
                            } else {
                                // A null response shows a fixed add-failure message and keeps the
                                // page open.
                                showToast("新增失败");
                            }
                        }
                    });
        }
    }
}
