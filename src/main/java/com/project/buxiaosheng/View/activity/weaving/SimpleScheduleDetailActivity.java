/*
 * Shows one pricing plan read-only. initData reads the plan id and a temporary flag from the
 * launching intent. loadPlanDetail then fetches the detail on an IO thread from one of two
 * endpoints, chosen by that flag, and showPlanDetail fills the header fields and two lists on the
 * main thread. The loaded entity is kept so the right-hand button can hand it to the matching edit
 * screen, and tapping a procedure row opens that procedure's own page. An event-bus post tagged
 * update_schedule_detail reloads the plan, using the flag carried by the event.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.View.adapter.ScheduleMaterialsAdapter;
import com.project.buxiaosheng.View.adapter.SimpleScheduleProcessAdapter;
import com.project.buxiaosheng.api2.pricingplan.PricingPlanApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class SimpleScheduleDetailActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvNo)
    TextView tvNo;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvProductColor)
    TextView tvProductColor;
    @BindView(R.id.tvProductUnit)
    TextView tvProductUnit;
    @BindView(R.id.tvPlanNum)
    TextView tvPlanNum;
    @BindView(R.id.tvTagNum)
    TextView tvTagNum;
    @BindView(R.id.tvActualNum)
    TextView tvActualNum;
    @BindView(R.id.tvCost)
    TextView tvCost;
    @BindView(R.id.tvActualPrice)
    TextView tvActualPrice;
    @BindView(R.id.tvTagPrice)
    TextView tvTagPrice;
    @BindView(R.id.tvArrition)
    TextView tvArrition;
    @BindView(R.id.tvOutput)
    TextView tvOutput;
    @BindView(R.id.rvProcedure)
    RecyclerView rvProcedure;
    @BindView(R.id.rvMaterials)
    RecyclerView rvMaterials;
    @BindView(R.id.llMaterials)
    LinearLayout llMaterials;

    /**
     * Created only when the matching list in a response is non-empty; both stay null until a
     * detail load succeeds.
     */
    private SimpleScheduleProcessAdapter processAdapter;
    private ScheduleMaterialsAdapter materialsAdapter;

    /**
     * Zero means "no plan": with it, loadPlanDetail returns without sending any request.
     */
    private long planId = 0;
    /**
     * Chooses the endpoint on each load: true uses the summary request, false the normal detail
     * request.
     */
    private boolean isTemporary = false;
    /**
     * Null until the first successful load; btnRight does nothing while it is null.
     */
    private PlanDetailEntity planDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_detail;
    }

    @Override
    protected void initData() {
        // A missing extra yields false and 0, so an intent without "id" shows only the title and
        // loads nothing.
        isTemporary = getIntent().getBooleanExtra("isTemporary", false);
        planId = getIntent().getLongExtra("id", 0);
        tvTitle.setText("核价规划表详情");
        loadPlanDetail(isTemporary);
    }

    /**
     * 显示规划表详情
     *
     * @param data 规划表详情
     */
    private void showPlanDetail(PlanDetailEntity data) {
        // Stored before the fields are filled, so btnRight passes on exactly the entity being
        // shown.
        planDetail = data;
        tvNo.setText(data.getPricingPlan().getPlanNo());
        tvProductName.setText(data.getPricingPlan().getProductName());
        tvProductColor.setText(data.getPricingPlan().getColorName());
        tvProductUnit.setText(data.getPricingPlan().getUnit());
        tvPlanNum.setText(data.getPricingPlan().getPlannedOutput());
        tvTagNum.setText(data.getPricingPlan().getLabelNumber());
        tvActualNum.setText(data.getPricingPlan().getActualPlan());
        tvActualPrice.setText(data.getPricingPlan().getActualPrice());
        tvCost.setText(data.getPricingPlan().getEstimatedCost());
        tvTagPrice.setText(data.getPricingPlan().getLabelPrice());
        // Each rate is shown as its value followed by a percent sign, e.g. a wastage rate of 5
        // becomes "5%".
        tvArrition.setText(data.getPricingPlan().getWastageRate() + "%");
        tvOutput.setText(data.getPricingPlan().getOutputRate() + "%");

        // Nested scrolling is turned off on both lists so neither takes nested scroll gestures for
        // itself.
        rvMaterials.setNestedScrollingEnabled(false);
        rvProcedure.setNestedScrollingEnabled(false);
        // If there are no procedures, no adapter is created, so no row exists that could open a
        // procedure detail.
        if (data.getProcedureJson() != null && data.getProcedureJson().size() > 0) {
            processAdapter = new SimpleScheduleProcessAdapter(R.layout.item_simple_schedule_process, data.getProcedureJson());
            processAdapter.bindToRecyclerView(rvProcedure);
            // The row callback supplies the position, which openProcedureDetail uses to index the
            // same procedure list that backs this adapter.
            processAdapter.setOnProcedureDetailClick(position -> openProcedureDetail(data, position));
        }
        // The whole materials section is hidden when the list is null or empty. Otherwise its
        // adapter also receives the plan's unit.
        if (data.getPricingMaterielList() != null && data.getPricingMaterielList().size() != 0) {
            llMaterials.setVisibility(View.VISIBLE);
            materialsAdapter = new ScheduleMaterialsAdapter(R.layout.item_schedule_materials, data.getPricingMaterielList(), data.getPricingPlan().getUnit());
            materialsAdapter.bindToRecyclerView(rvMaterials);
        } else {
            llMaterials.setVisibility(View.GONE);
        }
    }

    /**
     * 加载规划表详情
     *
     * @param editOrSave 是否为临时规划表
     */
    private void loadPlanDetail(boolean editOrSave) {
        // Skips the request for the default id from initData; no toast is shown either.
        if (planId == 0) return;
        Map<String, Object> map = new HashMap<>();
        map.put("id", planId);
        // The id map goes through RequestParamsBuilder, whose result is what the API call sends.
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        // Both branches handle the response the same way; only the request differs.
        if (editOrSave) {
            new PricingPlanApi().getPlanDetailSummary(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ApiResponse<PlanDetailEntity>>(this) {
                @Override
                public void onNext(ApiResponse<PlanDetailEntity> listApiResponse) {
                    super.onNext(listApiResponse);
                    // hideProgress closes the loading indicator for every delivered response,
                    // whether it succeeded or not.
                    hideProgress();
                    if (listApiResponse != null) {
                        // Only code 200 counts as success. Any other code shows the server's
                        // message as a toast and leaves the fields showing what they had before.
                        if (listApiResponse.getCode() == 200) {
                            showPlanDetail(listApiResponse.getData());
                        } else {
                            showToast(listApiResponse.getMessage());
                        }
                    } else {
                        // A null response gets a generic "failed to get details" toast.
                        showToast("获取详情错误");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // On a request failure the same generic toast appears, and the page keeps its
                    // earlier content.
                    super.onError(e);
                    showToast("获取详情错误");
                }
            });
        } else {
            new PricingPlanApi().getPlanDetail(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ApiResponse<PlanDetailEntity>>(this) {
                @Override
                public void onNext(ApiResponse<PlanDetailEntity> listApiResponse) {
                    super.onNext(listApiResponse);
                    hideProgress();
                    if (listApiResponse != null) {
                        if (listApiResponse.getCode() == 200) {
                            showPlanDetail(listApiResponse.getData());
                        } else {
                            showToast(listApiResponse.getMessage());
                        }
                    } else {
                        showToast("获取详情错误");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    showToast("获取详情错误");
                }
            });
        }
    }

    /**
     * 打开工序详情
     */
    private void openProcedureDetail(PlanDetailEntity data, int position) {
        Intent intent = new Intent(this, ProcedureFactoryDetailActivity.class);
        // The chosen procedure is cast to Serializable so it can travel as an extra. Its position
        // is sent as well, so the detail page knows which entry it received.
        intent.putExtra("entity", (Serializable) data.getProcedureJson().get(position));
        intent.putExtra("position", position);
        startPage(intent);
    }

    @OnClick({R.id.btnLeft, R.id.btnRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                // The back button goes through exitWithConfirm instead of closing the page
                // directly.
                exitWithConfirm();
                break;
            case R.id.btnRight:
                // 根据规划表类型进入对应的编辑页面
                if (planDetail != null) {
                    Intent intent;
                    // Type 0 opens the simple plan editor and any other value opens the
                    // professional one. Both receive the current entity under "data".
                    if (planDetail.getPricingPlan().getType() == 0) {
                        intent = new Intent(this, SimpleScheduleActivity.class);
                    } else {
                        intent = new Intent(this, ProfessionalScheduleActivity.class);
                    }
                    intent.putExtra("data", planDetail);
                    startPage(intent);
                }
                break;
        }
    }

    @Subscriber(tag = "update_schedule_detail")
    private void onUpdate(boolean isTemporary) {
        // The field is updated first so that any later load uses the flag from this event.
        this.isTemporary = isTemporary;
        loadPlanDetail(isTemporary);
    }
}
