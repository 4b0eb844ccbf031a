/*
 * Shows one rework order read-only. initData reads the order id from the intent and binds a
 * product-row adapter and an image adapter to lists owned here, then loadDetail fetches the order
 * once. On a 200 response the header texts are filled and the image or remark section is hidden
 * when its value is empty. The comma-separated image string and the product rows are appended to
 * the shared lists, and their adapters are notified. Any other code shows the server message, and
 * a failed request shows a generic toast.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ReworkDetailEntity;
import com.project.buxiaosheng.View.adapter.ReworkDetailAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.rework.ReworkApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 返修单详情
 */
public class ReworkDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)         TextView tvTitle;
    @BindView(R.id.tv_create_time)   TextView tvCreateTime;
    @BindView(R.id.tv_factory)       TextView tvFactory;
    @BindView(R.id.tv_plan_no)       TextView tvPlanNo;
    @BindView(R.id.ll_remark)        View     llRemark;
    @BindView(R.id.tv_remark)        TextView tvRemark;
    @BindView(R.id.rv_list)          RecyclerView rvList;
    @BindView(R.id.tv_order_no)      TextView tvOrderNo;
    @BindView(R.id.ll_img)           View     llImg;
    @BindView(R.id.rv_imgs)          RecyclerView rvImgs;

    /**
     * 0 means no id was passed, and loadDetail then sends no request.
     */
    private long reworkId = 0;
    private ReworkDetailAdapter reworkAdapter;
    private ShowImageAdapter imgAdapter;
    /**
     * These lists are the adapters' own data, so rows are added to them in place and the adapter
     * is then notified.
     */
    private List<ReworkDetailEntity.ProJsonBean> proJsonList = new ArrayList<>();
    private List<String> imgList = new ArrayList<>();

    @Override
    protected void initData() {
        tvTitle.setText("返修单详情");
        reworkId = getIntent().getLongExtra("id", 0);

        // Nested scrolling is turned off on the product list.
        rvList.setNestedScrollingEnabled(false);
        reworkAdapter = new ReworkDetailAdapter(R.layout.item_rework_detail, proJsonList);
        reworkAdapter.bindToRecyclerView(rvList);

        imgAdapter = new ShowImageAdapter(imgList);
        imgAdapter.bindToRecyclerView(rvImgs);

        loadDetail();
    }

    private void loadDetail() {
        // Without an id the screen keeps its empty layout.
        if (reworkId == 0) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", reworkId);

        new ReworkApi().getReworkDetail(RequestParamsBuilder.getInstance().buildParams(this, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<ReworkDetailEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<ReworkDetailEntity> reworkDetail) {
                        super.onNext(reworkDetail);
                        hideProgress();
                        // Only code 200 fills the screen; other codes show the server's message.
                        if (reworkDetail.getCode() == 200) {
                            tvCreateTime.setText(reworkDetail.getData().getProductionRework().getCreatedDate());
                            tvFactory.setText(reworkDetail.getData().getProductionRework().getFactoryName());
                            tvPlanNo.setText(reworkDetail.getData().getProductionRework().getPlanNo());
                            tvOrderNo.setText(reworkDetail.getData().getProductionRework().getOrderNo());
                            //关联图片
                            if (!TextUtils.isEmpty(reworkDetail.getData().getProductionRework().getImgs())) {
                                // Splits on commas, so "a,b" gives two image entries. They are
                                // appended, which works because loadDetail runs once on an empty
                                // list.
                                imgList.addAll(Arrays.asList(reworkDetail.getData().getProductionRework().getImgs().split(",")));
                                imgAdapter.notifyDataSetChanged();
                            } else {
                                // Hides the image section when the order has no images.
                                llImg.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(reworkDetail.getData().getProductionRework().getRemark())) {
                                tvRemark.setText(reworkDetail.getData().getProductionRework().getRemark());
                            } else {
                                // Hides the remark row when there is no remark, instead of showing
                                // an empty line.
                                llRemark.setVisibility(View.GONE);
                            }

                            // Product rows are appended to the adapter's list and then shown by
                            // notifying the adapter.
                            proJsonList.addAll(reworkDetail.getData().getProJson());
                            reworkAdapter.notifyDataSetChanged();
                        } else {
                            showToast(reworkDetail.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast("获取数据失败");
                    }
                });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        exitWithConfirm();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rework_detail;
    }
}
