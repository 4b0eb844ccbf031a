/*
 * Shows the progress details of one production appointment. initData reads appointId, prepares the
 * progress-log list and calls loadProgressDetail, which fetches the appointment and fills the
 * status, priority badge, order fields, plan dates and log rows. The fetched saleButtonId decides
 * whether the overflow menu offers editing. Choosing edit starts EditProductionProgressActivity
 * with request code 100. On RESULT_OK the screen reloads and, if a list position came back, posts
 * the returned entity on EventBus under "update_production_instruction_item".
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ProductionProgressDetailEntity;
import com.project.buxiaosheng.View.adapter.ProductionProgressDetailAdapter;
import com.project.buxiaosheng.View.pop.StringListPop;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.Widget.RoundRectDrawable;
import com.project.buxiaosheng.production.ProductionApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class ProductionProgressDetailActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvPriority)
    TextView tvPriority;
    @BindView(R.id.tvOrderType)
    TextView tvOrderType;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvProcedure)
    TextView tvProcedure;
    @BindView(R.id.tvFactory)
    TextView tvFactory;
    @BindView(R.id.tvCreateDate)
    TextView tvCreateDate;
    @BindView(R.id.tvCreator)
    TextView tvCreator;
    @BindView(R.id.tvDesignator)
    TextView tvDesignator;
    @BindView(R.id.tvPlanStart)
    TextView tvPlanStart;
    @BindView(R.id.tvPlanEnd)
    TextView tvPlanEnd;
    @BindView(R.id.tvUpdateDate)
    TextView tvUpdateDate;
    @BindView(R.id.rvProgress)
    RecyclerView rvProgress;

    /**
     * Adapter over saleLogs. It shows include_empty_view while the list is empty.
     */
    private ProductionProgressDetailAdapter progressAdapter;

    /**
     * 0 means no id was passed, and loadProgressDetail then returns without a request.
     */
    private int appointId = 0;

    /**
     * The adapter shares this exact list, so each load clears and refills it in place; a reload
     * replaces the rows rather than appending.
     */
    private final List<ProductionProgressDetailEntity.SaleLogListBean> saleLogs = new ArrayList<>();
    /**
     * Copied from the latest response. The menu leaves out the edit entry only when this is -1. It
     * is 0 before the first successful load, so the edit entry appears until data says otherwise.
     */
    private int saleButtonId = 0;
    /**
     * 0 is shown as 未完成 and any other value as 已完成. tvStatus is selected only for exactly 1.
     */
    private int status = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_progress_detail;
    }


    @Override
    protected void initData() {
        tvTitle.setText("生产进度详情");
        ivSearch.setImageResource(R.drawable.ic_vertical_more);
        appointId = getIntent().getIntExtra("appointId", 0);
        rvProgress.setNestedScrollingEnabled(false);
        rvProgress.addItemDecoration(new CustomerItemDecoration(this, 10f));
        progressAdapter = new ProductionProgressDetailAdapter(saleLogs);
        progressAdapter.bindToRecyclerView(rvProgress);
        progressAdapter.setEmptyView(R.layout.include_empty_view);
        loadProgressDetail();
    }

    private void loadProgressDetail() {
        // Without an appointment id nothing is fetched, and the empty view stays visible.
        if (appointId == 0) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("appointId", this.appointId);
        Map<String, Object> param = RequestParamsBuilder.getInstance().buildParams(this, dataMap);
        // Kept in compositeDisposable so this request can be disposed together with the other
        // subscriptions held there. Errors go to ErrorConsumer rather than onSuccess.
        compositeDisposable.add(
                new ProductionApi().getAppointSaleDetail(param)
                        .doOnSubscribe(this::showLoadingOnSubscribe)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseObserver<ApiResponse<ProductionProgressDetailEntity>>(this) {
                            @Override
                            public void onSuccess(ApiResponse<ProductionProgressDetailEntity> entity) {
                                status = entity.getData().getProductionAppoint().getStatus();
                                tvStatus.setText(status == 0 ? "未完成" : "已完成");
                                tvStatus.setSelected(status == 1);
                                // Priority 1 shows an orange 加急 badge and 2 a red 特别紧急 badge, each
                                // with a drawable in the text's color. Any other value hides the
                                // badge.
                                switch (entity.getData().getProductionAppoint().getPriority()) {
                                    case 1:
                                        tvPriority.setVisibility(View.VISIBLE);
                                        tvPriority.setTextColor(Color.parseColor("#FFA133"));
                                        tvPriority.setText("加急");
                                        RoundRectDrawable drawable = new RoundRectDrawable(
                                                Color.parseColor("#FFA133"),
                                                2f,
                                                20
                                        );
                                        tvPriority.setBackground(drawable);
                                        break;
                                    case 2:
                                        tvPriority.setVisibility(View.VISIBLE);
                                        tvPriority.setTextColor(Color.parseColor("#FE3B30"));
                                        tvPriority.setText("特别紧急");
                                        RoundRectDrawable drawable2 = new RoundRectDrawable(
                                                Color.parseColor("#FE3B30"),
                                                2f,
                                                20
                                        );
                                        tvPriority.setBackground(drawable2);
                                        break;
                                    default:
                                        tvPriority.setVisibility(View.GONE);
                                        break;
                                }
                                // planType 0 shows 订单生产; any other value shows 备货生产.
                                tvOrderType.setText(entity.getData().getProductionAppoint().getPlanType() == 0 ? "订单生产" : "备货生产");
                                tvOrderNo.setText(entity.getData().getProductionAppoint().getAppointNo());
                                tvProcedure.setText(entity.getData().getProductionAppoint().getProcedureName());
                                tvFactory.setText(entity.getData().getProductionAppoint().getFactoryName());
                                tvCreateDate.setText(entity.getData().getProductionAppoint().getCreatedDate());
                                tvCreator.setText(entity.getData().getProductionAppoint().getInitiatorName());
                                tvDesignator.setText(entity.getData().getProductionAppoint().getPurchaserName());
                                tvPlanStart.setText(entity.getData().getSpeed().getPlanStartTime());
                                tvPlanEnd.setText(entity.getData().getSpeed().getPlanEndTime());
                                tvUpdateDate.setText(String.format("更新时间：%s", entity.getData().getSpeed().getCreatedDate()));

                                // Clearing first means a reload after an edit shows only the fresh
                                // log rows.
                                if (saleLogs.size() > 0) {
                                    saleLogs.clear();
                                }
                                saleLogs.addAll(entity.getData().getSaleLogList());
                                // Updated on every load, so a menu opened after an edit reflects
                                // the latest permission.
                                saleButtonId = entity.getData().getProductionAppoint().getSaleButtonId();
                                progressAdapter.notifyDataSetChanged();
                                // Ends the waiting indicator that showLoadingOnSubscribe started
                                // when the request was subscribed.
                                hideProgress();
                            }
                        }, new ErrorConsumer(this))
        );
    }

    /**
     * Passed to doOnSubscribe, so it runs before the network call starts. The throws clause
     * matches the RxJava Consumer signature, which lets it be used as a method reference.
     */
    private void showLoadingOnSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }


    /**
     * Dispatches on the menu label text. Labels must match the strings built in onViewClicked
     * exactly, or the tap does nothing.
     */
    private void handleMenuAction(String action) {
        switch (action) {
            case "指示单详情":
                // Forwards the position from this activity's own Intent, or -1 if it was never
                // set.
                startPage(new Intent(activityContext, ProductionInstructionDetailActivity.class).putExtra("id", appointId).putExtra("position", getIntent().getIntExtra("position", -1)));
                break;
            case "编辑进度":
                // Request code 100 is the value onActivityResult checks before reloading.
                startPageForResult(new Intent(activityContext, EditProductionProgressActivity.class)
                        .putExtra("appointId", appointId)
                        .putExtra("initiatorId", getIntent().getIntExtra("initiatorId", 0))
                        .putExtra("position", getIntent().getIntExtra("position", -1)), 100);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful edit reloads; a cancelled edit leaves the screen as it is.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            loadProgressDetail();
            // On RESULT_OK the result Intent is read directly, so the edit screen must return one.
            // A position of -1 means there is no list row to update.
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                //往指示单列表发送更新事件
                Message message = new Message();
                // The row position travels in what and the updated entity in obj, posted under the
                // tag string.
                message.what = position;
                message.obj = data.getSerializableExtra("entity");
                EventBus.getDefault().post(message, "update_production_instruction_item");
            }
        }
    }

    @OnClick({R.id.tvBack, R.id.ivSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                exitWithConfirm();
                break;
            case R.id.ivSearch:
                List<String> menus = new ArrayList<>();
                // The edit entry comes first when allowed. With saleButtonId -1 the menu holds
                // only 指示单详情; otherwise it holds 编辑进度, then 指示单详情.
                if (saleButtonId != -1) {
                    menus.add("编辑进度");
                }
                menus.add("指示单详情");
                StringListPop pop = new StringListPop(this, menus);
                pop.setOnClickListener(this::handleMenuAction);
                pop.showBelow(ivSearch);
                break;
            default:
                break;
        }
    }


}
