/*
 * Shows the cost breakdown for one production record, reading the record id and an isRework flag
 * from the launching Intent. initData starts either the procedure-cost or the rework-cost request
 * through ProductionApi; the request runs on an IO thread and its result is handled on the main
 * thread. A code-200 procedure-cost response fills the header text views and replaces the contents
 * of proArrayList, a list the adapter shares, then refreshes it; the rework path fills four header
 * fields. Any other code shows the server's message, a failed request shows a fixed failure toast,
 * and the back button goes through exitWithConfirm.
 */
package com.project.buxiaosheng.View.activity.weaving;

import com.project.buxiaosheng.R;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.ProductionCostEntity;
import com.project.buxiaosheng.Entity.ProductionReworkCostEntity;
import com.project.buxiaosheng.View.adapter.ProductionDetailCostAdapter;
import com.project.buxiaosheng.api2.production.ProductionApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductionDetailCostActivity extends BaseActivity {
    /**
     * Filled by the generated ProductionDetailCostActivity_ViewBinding by resource id, so these
     * fields must stay non-private and match the layout's ids.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_factory)
    TextView tvFactory;
    @BindView(R.id.tv_process)
    TextView tvProcess;
    @BindView(R.id.tv_factory_no)
    TextView tvFactoryNo;
    @BindView(R.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Created in initData over proArrayList and attached to rvList there.
     */
    private ProductionDetailCostAdapter adapter;
    /**
     * Record id read from the Intent extra "id"; it stays 0 when the extra is absent and is then
     * sent as 0.
     */
    private long productionId = 0;
    /**
     * The same list instance is handed to the adapter, so responses update it in place with clear
     * and addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<ProductionCostEntity.ProArrayBean> proArrayList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_detail_cost;
    }

    @Override
    protected void initData() {
        tvTitle.setText("产品成本");
        productionId = getIntent().getLongExtra("id", 0);
        // A missing extra defaults to false, which selects the procedure-cost request.
        boolean isRework = getIntent().getBooleanExtra("isRework", false);
        if (!isRework) {
            loadProductionCost();
        } else {
            loadReworkCost();
        }

        // The adapter keeps a reference to proArrayList, so later clear/addAll plus
        // notifyDataSetChanged shows new rows without creating another adapter.
        adapter = new ProductionDetailCostAdapter(R.layout.item_production_detail_cost, proArrayList);
        adapter.bindToRecyclerView(rvList);
    }

    /**
     * 获取工序成本价
     */
    private void loadProductionCost() {
        // The request body carries only the record id, passed through RequestParamsBuilder
        // together with this activity.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", productionId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, hashMap);
        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread)
        // delivers onNext and onError on the main thread, where views may be changed.
        new ProductionApi().getProductionCost(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<ProductionCostEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<ProductionCostEntity> s) {
                        super.onNext(s);
                        ProductionDetailCostActivity.this.hideProgress();
                        // Only code 200 counts as success; getData and getProcedureCollect are
                        // dereferenced without null checks, so a 200 response must carry both.
                        if (s.getCode() == 200) {
                            // The response can arrive after the screen has closed; this check
                            // skips every view update on a destroyed activity.
                            if (!ProductionDetailCostActivity.this.isDestroyed()) {
                                tvTime.setText(s.getData().getProcedureCollect().getCreatedDate());
                                tvOrderNo.setText(s.getData().getProcedureCollect().getOrderNo());
                                tvFactory.setText(s.getData().getProcedureCollect().getFactoryName());
                                tvFactoryNo.setText(s.getData().getProcedureCollect().getFactoryNo());
                                tvProcess.setText(s.getData().getProcedureCollect().getProcedureName());
                                tvHouseName.setText(s.getData().getProcedureCollect().getHouseName());

                                // Clearing before addAll replaces the rows rather than appending,
                                // so a reload never duplicates them; an empty getProArray leaves
                                // the list empty.
                                proArrayList.clear();
                                proArrayList.addAll(s.getData().getProArray());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ProductionDetailCostActivity.this.showToast(s.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after ProgressSubscriber's own error handling and shows one fixed
                        // message whatever the failure was.
                        ProductionDetailCostActivity.this.showToast("获取信息失败");
                    }
                });
    }

    /**
     * 获取补做成本价
     */
    private void loadReworkCost() {
        // Same single id parameter as the procedure-cost request, sent to the rework-cost endpoint
        // instead.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", productionId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, hashMap);
        new ProductionApi().getProductionReworkCost(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<ProductionReworkCostEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<ProductionReworkCostEntity> s) {
                        super.onNext(s);
                        ProductionDetailCostActivity.this.hideProgress();
                        if (s.getCode() == 200) {
                            if (!ProductionDetailCostActivity.this.isDestroyed()) {
                                // Fills only time, order number, factory and factory number;
                                // tvProcess and tvHouseName are not set on this path and keep the
                                // layout's text.
                                tvTime.setText(s.getData().getProductionReworkCollect().getCreatedDate());
                                tvOrderNo.setText(s.getData().getProductionReworkCollect().getOrderNo());
                                tvFactory.setText(s.getData().getProductionReworkCollect().getFactoryName());
                                tvFactoryNo.setText(s.getData().getProductionReworkCollect().getFactoryNo());

                                for (int i = 0; i < s.getData().getCollectJson().size(); i++) {
                                    ProductionCostEntity.ProArrayBean proArrayBean = new ProductionCostEntity.ProArrayBean();
                                    ProductionReworkCostEntity.CollectJsonBean collectJsonBean = s.getData().getCollectJson().get(i);
                                    for (int j = 0; j < collectJsonBean.getBatchArray().size(); j++) {
                                        ProductionReworkCostEntity.CollectJsonBean.BatchArrayBean batchArrayBean = collectJsonBean.getBatchArray().get(j);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ProductionDetailCostActivity.this.showToast(s.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ProductionDetailCostActivity.this.showToast("获取信息失败");
                    }
                });
    }

    /**
     * Bound to iv_back by the generated binding; it takes no View argument because only that one
     * view routes here.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }
}
