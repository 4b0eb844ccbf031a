/*
 * Shows a read-only screen of the processes in one production plan. initData reads the plan id,
 * record id, single flag and unit name from the launching Intent. Only when the plan id is
 * non-zero does it bind two lists and fetch the pricing detail once. The response fills the
 * summary text views and copies the process rows into allProcesses and the procedure rows into
 * procedures. The first list shows at most three process rows. The expand arrow toggles it between
 * those three and every row, always rebuilding visibleProcesses from allProcesses.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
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
import com.project.buxiaosheng.Entity.PricingDetailEntity;
import com.project.buxiaosheng.View.adapter.ProductionPlanProcessDetailAdapter;
import com.project.buxiaosheng.View.adapter.ProductionProcessDetailAdapter;
import com.project.buxiaosheng.Widget.RoundRectDrawable;
import com.project.buxiaosheng.api2.production.ProductionApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DensityUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * description: 生产单-查看工序
 */

public class ProductionProcessDetailActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvGroup)
    TextView tvGroup;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.llGroup)
    LinearLayout llGroup;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.ic_expand)
    ImageView icExpand;
    @BindView(R.id.tvPlanNum)
    TextView tvPlanNum;
    @BindView(R.id.tvTagNum)
    TextView tvTagNum;
    @BindView(R.id.tvRealNum)
    TextView tvRealNum;
    @BindView(R.id.tvDemandNum)
    TextView tvDemandNum;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.tvWastage)
    TextView tvWastage;
    @BindView(R.id.tvOutput)
    TextView tvOutput;
    @BindView(R.id.rvProcess)
    RecyclerView rvProcess;

    /**
     * processAdapter renders visibleProcesses into rvList and planProcessAdapter renders
     * procedures into rvProcess. Both are created only when pplId is non-zero; otherwise they stay
     * null.
     */
    private ProductionProcessDetailAdapter processAdapter;
    private ProductionPlanProcessDetailAdapter planProcessAdapter;

    /**
     * 0 means no plan id was passed, and the screen then skips adapter setup and loading entirely.
     */
    private long pplId = 0;
    private long entityId = 0;
    private boolean isSingle = false;
    /**
     * True while rvList shows every process row, false while it shows at most the first three. It
     * starts false to match how onNext first fills the list.
     */
    private boolean expanded = false;
    private String unitName;

    /**
     * The same list instance is handed to processAdapter, so it is changed in place and then
     * followed by notifyDataSetChanged rather than replaced.
     */
    private final List<PricingDetailEntity.ProJsonBean> visibleProcesses = new ArrayList<>();
    /**
     * Full set of process rows from the response. visibleProcesses is always rebuilt from this
     * list, never the other way round.
     */
    private final List<PricingDetailEntity.ProJsonBean> allProcesses = new ArrayList<>();
    private final List<PricingDetailEntity.ProcedureJsonBean> procedures = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_process_detail;
    }


    @Override
    protected void initData() {
        // Missing extras fall back to 0, false or null. A null unitName is passed to the
        // procedures adapter as it is.
        pplId = getIntent().getLongExtra("pplId", 0);
        entityId = getIntent().getLongExtra("id", 0);
        isSingle = getIntent().getBooleanExtra("isSingle", false);
        unitName = getIntent().getStringExtra("unitName");
        tvTitle.setText("规划详情");
        rvList.setNestedScrollingEnabled(false);
        rvProcess.setNestedScrollingEnabled(false);
        ivTag.setImageDrawable(new RoundRectDrawable(
                Color.WHITE,
                ContextCompat.getColor(this, R.color.color_f5),
                DensityUtils.dp2px(this, 5f)
        ));
        // With pplId 0 no adapter exists and no request is made. The expand handler then does
        // nothing because allProcesses stays empty.
        if (pplId != 0) {
            if (isSingle) {
                llGroup.setVisibility(View.GONE);
            } else {
                llGroup.setVisibility(View.VISIBLE);
                // The group label is 1-based: a position extra of 0 shows 商品组1, and 2 shows 商品组3.
                tvGroup.setText(String.format(Locale.getDefault(), "商品组%d", getIntent().getIntExtra("position", 0) + 1));
            }
            processAdapter = new ProductionProcessDetailAdapter(R.layout.item_production_plan_process, visibleProcesses);
            processAdapter.bindToRecyclerView(rvList);
            planProcessAdapter = new ProductionPlanProcessDetailAdapter(R.layout.item_process, procedures, unitName);
            planProcessAdapter.bindToRecyclerView(rvProcess);
            // Called after both adapters are bound, because onNext calls notifyDataSetChanged on
            // each of them.
            loadProcessDetail();
        }

    }

    /**
     * Sends pplId and id to the pricing-detail endpoint, runs the call on the IO scheduler and
     * handles the result on the main thread.
     */
    private void loadProcessDetail() {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("pplId", pplId);
        dataMap.put("id", entityId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, dataMap);
        new ProductionApi().getPricingDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<PricingDetailEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<PricingDetailEntity> entity) {
                        super.onNext(entity);
                        hideProgress();
                        if (entity != null) {
                            // Only code 200 fills the views. Any other code shows the server's
                            // message and leaves both lists untouched.
                            if (entity.getCode() == 200) {
                                tvOutput.setText("总产出率：" + entity.getData().getOutputRate() + "%");
                                tvTagNum.setText(entity.getData().getLabelNumber());
                                tvWastage.setText("总损耗率：" + entity.getData().getWastageRate() + "%");
                                tvPlanNum.setText(NumberUtils.formatWithDecimals(4, entity.getData().getPlannedOutput()));
                                tvRealNum.setText(NumberUtils.formatWithDecimals(4, entity.getData().getActualPlan()));
                                tvDemandNum.setText(NumberUtils.formatWithDecimals(4, entity.getData().getDemand()));
                                tvTotal.setText(String.valueOf("(合计： 品名 " + entity.getData().getProductCount() + " 颜色 " + entity.getData().getColorCount() + " 数量 " + entity.getData().getNumber() + ")"));
                                // Rows are appended rather than replaced; in the shown code this
                                // method runs only from initData.
                                allProcesses.addAll(entity.getData().getProJson());
                                // The collapsed view caps at three rows: with 5 rows the first 3
                                // are shown, with 2 rows both are shown. addAll copies the
                                // elements out of the subList view.
                                if (allProcesses.size() > 3) {
                                    visibleProcesses.addAll(allProcesses.subList(0, 3));
                                } else {
                                    visibleProcesses.addAll(allProcesses);
                                }
                                processAdapter.notifyDataSetChanged();
                                procedures.addAll(entity.getData().getProcedureJson());
                                planProcessAdapter.notifyDataSetChanged();
                            } else {
                                showToast(entity.getMessage());
                            }
                        } else {
                            showToast("获取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取失败");
                    }
                });
    }

    @OnClick({R.id.tvBack, R.id.ic_expand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                exitWithConfirm();
                break;
            // Ignored until process rows have loaded, so processAdapter is never touched while it
            // may still be null.
            case R.id.ic_expand:
                if (allProcesses.size() > 0) {
                    // Collapsing points the arrow down and rebuilds the first-three list with the
                    // same rule used on load.
                    if (expanded) {
                        expanded = false;
                        icExpand.setImageResource(R.drawable.ic_arrow_down);
                        visibleProcesses.clear();
                        if (allProcesses.size() > 3) {
                            visibleProcesses.addAll(allProcesses.subList(0, 3));
                        } else {
                            visibleProcesses.addAll(allProcesses);
                        }
                    } else {
                        // Expanding points the arrow up and shows every loaded row.
                        expanded = true;
                        icExpand.setImageResource(R.drawable.ic_arrow_up);
                        visibleProcesses.clear();
                        visibleProcesses.addAll(allProcesses);
                    }
                    processAdapter.notifyDataSetChanged();
                }

                break;
        }
    }
}
