/*
 * Shows one production instruction fetched by the id in the launching intent, and lets the user
 * open its production plan or change its priority. initData binds the two adapters to the shared
 * lists before loadDetail runs, because the response handler refills imageList and detailList in
 * place and only notifies the adapters. The same response stores planId and status, which the
 * overflow menu built in onViewClicked reads later. A priority change sends the update, reloads
 * the detail, and, when the opener passed a list position, posts the first returned item on the
 * event bus so that row can refresh.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AppointListEntity;
import com.project.buxiaosheng.Entity.ProductionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ProductionInstructionDetailAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.View.pop.StringListPop;
import com.project.buxiaosheng.Widget.RoundRectDrawable;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api2.production.ProductionApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class ProductionInstructionDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_creator)
    TextView tvCreator;
    @BindView(R.id.tv_assign)
    TextView tvAssign;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_procedure_name)
    TextView tvProcedureName;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.tv_priority)
    TextView tvPriority;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_img)
    LinearLayout llImg;

    /**
     * Id of the shown instruction, taken from the int "id" extra; 0 means none was given, and
     * loadDetail then sends no request.
     */
    private long appointId = 0;
    /**
     * Backing list handed to showImageAdapter; it is cleared and refilled, never replaced, so the
     * adapter keeps seeing the same list.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Backing list handed to detailAdapter, refilled in place for the same reason as imageList.
     */
    private List<ProductionDetailEntity.DetailArrayBean> detailList = new ArrayList<>();
    private ShowImageAdapter showImageAdapter;
    private ProductionInstructionDetailAdapter detailAdapter;
    /**
     * Filled from the detail response; until a load succeeds it stays 0, so "view plan" would
     * start ProductionDetailActivity with id 0.
     */
    private long planId = 0;
    private int status = 0;//当前的完成状态（0为未完成，非0为已完成）

    //加载详情
    private void loadDetail() {
        if (appointId == 0) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", appointId);
        // The raw parameters go through RequestParamsBuilder, and only its result is sent.
        Map<String, Object> signParams = RequestParamsBuilder.getInstance().buildParams(this, params);

        ProductionApi api = new ProductionApi();
        api.getAppointDetail(signParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<ProductionDetailEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<ProductionDetailEntity> response) {
                        super.onNext(response);
                        hideProgress();
                        // Only code 200 updates the screen; any other code shows the server
                        // message and leaves the previous values in place.
                        if (response.getCode() == 200) {
                            planId = response.getData().getProductionAppoint().getPlanId();
                            tvTime.setText(response.getData().getProductionAppoint().getCreatedDate());
                            tvCreator.setText(response.getData().getProductionAppoint().getInitiatorName());
                            tvAssign.setText(response.getData().getProductionAppoint().getPurchaserName());
                            tvProcedureName.setText(response.getData().getProductionAppoint().getProcedureName());
                            tvFactoryName.setText(response.getData().getProductionAppoint().getFactoryName());
                            tvOrderNo.setText(response.getData().getProductionAppoint().getAppointNo());
                            status = response.getData().getProductionAppoint().getStatus();
                            // Any nonzero status reads as finished here, while the selected state
                            // below is set only when status is exactly 1.
                            tvStatus.setText(status == 0 ? "未完成" : "已完成");
                            tvStatus.setSelected(response.getData().getProductionAppoint().getStatus() == 1);
                            // planType 0 shows order production; any other value shows stock
                            // production.
                            tvOrderType.setText(response.getData().getProductionAppoint().getPlanType() == 0 ? "订单生产" : "备货生产");
                            // Priority 1 shows "urgent" and 2 shows "extremely urgent", each with
                            // a text colour and a rounded outline of the same colour; any other
                            // value, such as 0 for normal, hides the label.
                            switch (response.getData().getProductionAppoint().getPriority()) {
                                case 1:
                                    tvPriority.setVisibility(View.VISIBLE);
                                    tvPriority.setTextColor(Color.parseColor("#FFA133"));
                                    tvPriority.setText("加急");
                                    RoundRectDrawable drawable = new RoundRectDrawable(Color.parseColor("#FFA133"), 2.0F, 20);
                                    tvPriority.setBackground(drawable);
                                    break;
                                case 2:
                                    tvPriority.setVisibility(View.VISIBLE);
                                    tvPriority.setTextColor(Color.parseColor("#FE3B30"));
                                    tvPriority.setText("特别紧急");
                                    RoundRectDrawable roundRectDrawable = new RoundRectDrawable(Color.parseColor("#FE3B30"), 2.0F,
                                            20);
                                    tvPriority.setBackground(roundRectDrawable);
                                    break;
                                default:
                                    tvPriority.setVisibility(View.GONE);
                                    break;
                            }
                            if (TextUtils.isEmpty(response.getData().getProductionAppoint().getRemark())) {
                                tvRemark.setText("无");
                            } else {
                                tvRemark.setText(response.getData().getProductionAppoint().getRemark());
                            }
                            // Images arrive as one comma-separated string, so "a.jpg,b.jpg"
                            // becomes two entries; a null or empty string hides the whole image
                            // section.
                            if (TextUtils.isEmpty(response.getData().getProductionAppoint().getImgs())) {
                                llImg.setVisibility(View.GONE);
                            } else {
                                llImg.setVisibility(View.VISIBLE);
                                imageList.clear();
                                imageList.addAll(Arrays.asList(response.getData().getProductionAppoint().getImgs().split(",")));
                                showImageAdapter.notifyDataSetChanged();
                            }
                            // Clearing first keeps a reload, such as the one after a priority
                            // change, from appending duplicate rows.
                            if (detailList.size() > 0) {
                                detailList.clear();
                            }
                            detailList.addAll(response.getData().getDetailArray());
                            detailAdapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取数据失败");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_instruction_detail;
    }

    @Override
    protected void initData() {
        tvTitle.setText("生产指示单详情");
        ivSearch.setImageResource(R.drawable.ic_more_black);
        // The id is read as an int and widened to the long field.
        appointId = getIntent().getIntExtra("id", 0);
        // Adapters are bound before loadDetail so that its notifyDataSetChanged calls reach lists
        // already attached to the RecyclerViews.
        showImageAdapter = new ShowImageAdapter(imageList);
        showImageAdapter.bindToRecyclerView(rvImgs);
        detailAdapter = new ProductionInstructionDetailAdapter(detailList);
        detailAdapter.bindToRecyclerView(rvList);
        loadDetail();
    }

    @OnClick({R.id.back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                // "Edit priority" is offered only while status is 0, so a finished instruction can
                // only open its plan.
                List<String> actionList = new ArrayList<>(2);
                actionList.add("查看生产计划单");
                if (status == 0) {
                    actionList.add("编辑优先度");
                }
                StringListPop stringListPop = new StringListPop(this, actionList);
                stringListPop.setOnClickListener(this::onActionSelected);
                stringListPop.showBelow(ivSearch);
                break;
        }
    }

    /**
     * Dispatches on the label text, so these labels must match the ones added in onViewClicked
     * exactly.
     */
    private void onActionSelected(String actionName) {
        switch (actionName) {
            case "查看生产计划单":
                startPage(new Intent(this, ProductionDetailActivity.class).putExtra("id", planId));
                break;
            case "编辑优先度":
                // Values 2, 1 and 0 match the priority cases that loadDetail displays.
                List<OptionItem> optionList = new ArrayList<>();
                optionList.add(new OptionItem("特别紧急", 2));
                optionList.add(new OptionItem("加急", 1));
                optionList.add(new OptionItem("正常", 0));
                OptionListDialog optionListDialog = new OptionListDialog(activityContext, optionList);
                optionListDialog.setOnOptionSelectedListener(this::onPrioritySelected);
                optionListDialog.buildAndShow();
                break;
        }
    }

    private void onPrioritySelected(OptionItem item) {
        // The list position comes from the launching intent; -1 means none was given, and
        // updatePriority then posts no event.
        updatePriority((int) appointId, item.getValue(), getIntent().getIntExtra("position", -1));
    }


    //修改优先度
    private void updatePriority(int appointId, int priority, int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appointId", appointId);
        params.put("priority", priority);
        Map<String, Object> signParams = RequestParamsBuilder.getInstance().buildParams(activityContext, params);

        // A different ProductionApi class from the one used in loadDetail, named in full to avoid
        // the clash with the imported one.
        com.project.buxiaosheng.production.ProductionApi api = new com.project.buxiaosheng.production.ProductionApi();
        // The subscription is added to compositeDisposable rather than dropped.
        compositeDisposable.add(api.updateProductionPriority(signParams)
                .doOnSubscribe(this::onRequestStart)
                .doOnComplete(this::hideProgress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<AppointListEntity>>>(activityContext) {
                    @Override
                    public void onSuccess(ApiResponse<List<AppointListEntity>> response) {
                        // Reloads from the server to show the new priority instead of patching the
                        // views locally.
                        loadDetail();
                        if (position != -1) {
                            // The Message carries the row position in what and the first returned
                            // entity in obj; only subscribers to the
                            // "update_production_instruction_item" tag receive it.
                            Message message = new Message();
                            message.what = position;
                            message.obj = response.getData().get(0);
                            EventBus.getDefault().post(message, "update_production_instruction_item");
                        }
                    }
                }, new ErrorConsumer(activityContext)));
    }

    /**
     * Its signature matches the Consumer<Disposable> that doOnSubscribe expects; the disposable
     * itself is not used.
     */
    private void onRequestStart(Disposable disposable) throws Exception {
        showWaiting();
    }
}
