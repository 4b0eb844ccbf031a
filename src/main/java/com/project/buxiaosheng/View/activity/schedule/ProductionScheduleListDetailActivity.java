/*
 * Shows one production indication order in detail: the id comes from the intent, a single detail
 * request fills the header text views, and the comma-separated image string and track items fill
 * two lists. The remark block is shown or hidden depending on whether a remark or images came
 * back. The back icon leaves through exitWithConfirm.
 */
package com.project.buxiaosheng.View.activity.schedule;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ProductionScheduleListDetailAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.production.ProductionApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ProgressSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductionScheduleListDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;//创建时间
    @BindView(R.id.tv_create_name)
    TextView tvCreateName;//制单人
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;//订单编号
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;//生产工厂
    @BindView(R.id.tv_to_people)
    TextView tvToPeople;//派发人员
    @BindView(R.id.tv_matter)
    TextView tvMatter;//派发事项
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.ll_remark)
    View llRemark;


    /**
     * 0 means no id was passed, and loadDetail then requests nothing.
     */
    private long scheduleId = 0;
    private ShowImageAdapter imageAdapter;
    /**
     * Both lists back their adapters and are filled from the single detail response.
     */
    private List<String> imageUrls = new ArrayList<>();
    private List<TrackPlanEntity.ProJsonBean> trackItems = new ArrayList<>();
    private ProductionScheduleListDetailAdapter scheduleAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_schedule_list_detail;
    }

    @Override
    protected void initData() {
        tvTitle.setText("生产指示单详情");

        // Falls back to 0 when the extra is absent.
        scheduleId = getIntent().getLongExtra("id",0);

        rvImgs.setNestedScrollingEnabled(false);
        imageAdapter = new ShowImageAdapter(imageUrls);
        imageAdapter.bindToRecyclerView(rvImgs);

        rvList.setNestedScrollingEnabled(false);
        scheduleAdapter = new ProductionScheduleListDetailAdapter(trackItems);
        scheduleAdapter.bindToRecyclerView(rvList);

        loadDetail();
    }

    private void loadDetail(){

        // With no id the screen keeps only its title and empty lists.
        if(scheduleId == 0){
            return;
        }

        HashMap<String,Object> map = new HashMap<>();
        map.put("id",scheduleId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this,map);
        new ProductionApi().openScheduleDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<TrackPlanEntity>>(this){
                    @Override
                    public void onNext(ApiResponse<TrackPlanEntity> s) {
                        super.onNext(s);
                        ProductionScheduleListDetailActivity.this.hideProgress();
                        if(s.getCode() == 200){

                            tvTime.setText(String.format("创建时间：%s",s.getData().getProductionSchedule().getCreatedDate()));
                            tvCreateName.setText(String.format("制单人：%s",s.getData().getProductionSchedule().getRealName()));
                            tvOrderName.setText(s.getData().getProductionSchedule().getOrderNo());
                            tvFactoryName.setText(s.getData().getProductionSchedule().getFactoryName());
                            tvToPeople.setText(s.getData().getProductionSchedule().getAssignName());
                            tvMatter.setText(s.getData().getProductionSchedule().getRequirements());
                            tvRemark.setText(s.getData().getProductionSchedule().getRemark());
                            // Imgs is a comma-separated string: "a.jpg,b.jpg" becomes two grid
                            // entries, and an empty value hides the grid.
                            if(TextUtils.isEmpty(s.getData().getProductionSchedule().getImgs())){
                                rvImgs.setVisibility(View.GONE);
                            }else {
                                imageUrls.addAll(Arrays.asList(s.getData().getProductionSchedule().getImgs().split(",")));
                                imageAdapter.notifyDataSetChanged();
                            }

                            // The remark block is hidden only when both the remark and the images
                            // are empty, so images alone keep it visible.
                            if(TextUtils.isEmpty(s.getData().getProductionSchedule().getRemark())
                            && TextUtils.isEmpty(s.getData().getProductionSchedule().getImgs())){
                                llRemark.setVisibility(View.GONE);
                            }else {
                                llRemark.setVisibility(View.VISIBLE);
                            }

                            // Each proJson entry becomes one row of the track list.
                            trackItems.addAll(s.getData().getProJson());
                            scheduleAdapter.notifyDataSetChanged();
                        }else {
                            showToast(s.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取详情失败");
                    }
                });

    }

    /**
     * The back icon does not finish directly; it goes through exitWithConfirm.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }


}
