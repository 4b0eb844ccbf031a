/*
 * Shows the detail screen for one production plan. initData reads the plan id from the launching
 * Intent and, only when it is nonzero, loadPlanningDetail fetches the plan on an I/O thread and
 * fills the views on the main thread. A successful response fills the header text views, the
 * material list adapter, the comma-split colour names and the optional craft image. colorNames is
 * shared between the load callback and the click handler, so the colour popup lists nothing until
 * a successful load has run.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.bumptech.glide.Glide;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.PlanningDetailEntity;
import com.project.buxiaosheng.Entity.PricingPlanningEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.PlanningDetailAdapter;
import com.project.buxiaosheng.View.pop.TextListPopup;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api2.production.ProductionApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanningDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_plan_name)
    TextView tvPlanName;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_plan_num)
    TextView tvPlanNum;
    @BindView(R.id.tv_demand_num)
    TextView tvDemandNum;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_img)
    LinearLayout llImg;
    @BindView(R.id.iv_image)
    ImageView ivImage;

    /**
     * Zero means no plan id was passed, and initData then skips the request.
     */
    private int planId = 0;
    /**
     * Rows for the material list, taken from the response's product JSON and handed to the
     * adapter.
     */
    private List<PricingPlanningEntity.MaterielJsonBean> materielBeans = new ArrayList<>();

    /**
     * Entries for the colour popup; this stays empty until a response with code 200 is parsed.
     */
    private List<String> colorNames = new ArrayList<>();

    /**
     * Sends the id through RequestParamsBuilder, subscribes on the I/O scheduler and delivers on
     * the main thread, so the callbacks below can touch views directly.
     */
    private void loadPlanningDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", planId);
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        ProductionApi productionApi = new ProductionApi();
        productionApi.getPricingPlanImportDetail(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ApiResponse<PlanningDetailEntity>>(this) {
            @Override
            public void onNext(ApiResponse<PlanningDetailEntity> response) {
                super.onNext(response);
                hideProgress();
                // Only code 200 fills the screen; any other code shows the server message and
                // leaves the views as they were.
                if (response.getCode() == 200) {
                    tvPlanName.setText(response.getData().getPricingPlan().getPlanName());
                    // Product and quantities carry the plan's unit name; for example, demand 500
                    // with unit m shows as "500 m".
                    tvProductName.setText(String.format("%s (%s)", response.getData().getPricingPlan().getProductName(), response.getData().getPricingPlan().getUnitName()));
                    tvDemandNum.setText(String.format("%s %s", response.getData().getPricingPlan().getDemand(), response.getData().getPricingPlan().getUnitName()));
                    tvColor.setText(response.getData().getPricingPlan().getProductColorName());
                    tvPlanNum.setText(String.format("%s %s", response.getData().getPricingPlan().getPlannedOutput(), response.getData().getPricingPlan().getUnitName()));

                    // Appends to the existing list rather than replacing it.
                    materielBeans.addAll(response.getData().getProductJson());
                    // A new adapter is built and bound on each successful response, and it gets
                    // the unit name for its rows.
                    PlanningDetailAdapter mAdapter = new PlanningDetailAdapter(materielBeans, response.getData().getPricingPlan().getUnitName());
                    mAdapter.bindToRecyclerView(rvList);
                    mAdapter.notifyDataSetChanged();

                    // The colour field is one comma-joined string, so "Red,Blue" becomes two popup
                    // entries and a string without commas gives one.
                    colorNames.addAll(Arrays.asList(response.getData().getPricingPlan().getProductColorName().split(",")));

                    // A null or empty image URL hides the whole image block. Otherwise Glide loads
                    // the image, and a tap opens PhotoActivity with that URL at position 0.
                    if (TextUtils.isEmpty(response.getData().getPricingPlan().getCraftImg())) {
                        llImg.setVisibility(View.GONE);
                    } else {
                        llImg.setVisibility(View.VISIBLE);
                        Glide.with(activityContext).load(response.getData().getPricingPlan().getCraftImg()).into(ivImage);
                        ivImage.setOnClickListener(v -> {
                            startPage(new Intent(activityContext, PhotoActivity.class)
                                    .putExtra("url", response.getData().getPricingPlan().getCraftImg())
                                    .putExtra("position", 0));
                        });
                    }

                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Failures reported by the stream show a fixed message, and no view is changed.
                showToast("获取数据失败");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_planning_detail;
    }

    @Override
    protected void initData() {
        // A missing extra reads as 0, which the check below treats as nothing to load.
        planId = getIntent().getIntExtra("id", 0);

        tvTitle.setText("生产规划表详情");

        // Stops the list from taking part in nested scrolling with its parent.
        rvList.setNestedScrollingEnabled(false);

        if (planId != 0) {
            loadPlanningDetail();
        }
    }

    @OnClick({R.id.back_btn, R.id.tv_color})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                exitWithConfirm();
                break;
            case R.id.tv_color:
                // Lists the linked colours in a popup placed at the end side of the root view
                new TextListPopup(this, "已关联颜色", colorNames).showAtGravity(rootView, Gravity.END);
                break;
        }
    }
}
