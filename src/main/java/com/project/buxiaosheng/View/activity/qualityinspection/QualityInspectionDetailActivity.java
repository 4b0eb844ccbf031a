/*
 * Shows one quality-inspection record. initData reads the record id from the launching intent,
 * builds two lists with their adapters, and then calls loadDetail. loadDetail fetches the record
 * on an IO thread and fills the views on the main thread. The adapters are built over imgList and
 * colorList, so loadDetail appends to those same lists and notifies the adapters rather than
 * replacing the lists. The requirement, results and image sections are hidden when their text is
 * empty, and the back button leaves through exitWithConfirm.
 */
package com.project.buxiaosheng.View.activity.qualityinspection;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.project.buxiaosheng.Entity.QualityInspectionDetailEntity;
import com.project.buxiaosheng.View.adapter.QualityInspectionDetailAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.quality.QualityApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class QualityInspectionDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_productDetail)
    TextView tvProductDetail;
    @BindView(R.id.tv_qualityTime)
    TextView tvQualityTime;
    @BindView(R.id.tv_qualityHouse)
    TextView tvQualityHouse;
    @BindView(R.id.tv_productName)
    TextView tvProductName;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;
    @BindView(R.id.tv_requirement)
    TextView tvRequirement;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.ll_remark)
    View llRemark;
    @BindView(R.id.ll_requirements)
    View llRequirements;;

    private ShowImageAdapter imgAdapter;
    private QualityInspectionDetailAdapter detailAdapter;

    /**
     * Zero means no usable id was passed, and loadDetail refuses to send a request in that case.
     */
    private long inspectionId=0;

    /**
     * This is the list given to imgAdapter in initData, and it must stay the same instance because
     * loadDetail only appends to it before calling notifyDataSetChanged.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * This is the list given to detailAdapter in initData, and it is filled the same way as
     * imgList.
     */
    private List<QualityInspectionDetailEntity.ColorJsonBean> colorList = new ArrayList<>();

    @OnClick({R.id.iv_back, R.id.tv_productDetail})
    public void onViewClicked(View view) {
        // Both the back and product-detail views are routed here, but only iv_back has a case, so
        // any other id leaves the switch without action.
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
        }
    }

    private void loadDetail() {
        // With the default id of 0 the user gets a toast and no request is made.
        if (inspectionId == 0) {
            showToast("id有误");
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("id",inspectionId);
        // The single id entry goes through RequestParamsBuilder, and the map it returns is the one
        // actually sent.
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, param);
        compositeDisposable.add(new QualityApi()
                .getInspectionDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingOnSubscribe)
                .doOnComplete(() -> hideProgress())
                .subscribe(new ResponseObserver<ApiResponse<QualityInspectionDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<QualityInspectionDetailEntity> response) {
                        // Only code 200 fills the page; any other code shows the server message
                        // and leaves the views as laid out.
                        if (response.getCode() == 200) {
                            // Creation and last-update timestamps are shown together as one range
                            // through formatDateRange.
                            tvQualityTime.setText(formatDateRange(response.getData().getQualityTesting().getCreatedDate(),response.getData().getQualityTesting().getLastUpdatedDate()));
                            tvQualityHouse.setText(response.getData().getQualityTesting().getHouseName());
                            tvProductName.setText(response.getData().getQualityTesting().getProductName());
                            // An empty requirement hides its whole section instead of showing a
                            // blank line.
                            if (!TextUtils.isEmpty(response.getData().getQualityTesting().getRequirement())){
                                tvRequirement.setText(response.getData().getQualityTesting().getRequirement());
                            }else {
                                llRequirements.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(response.getData().getQualityTesting().getResults())) {
                                tvRemark.setText(response.getData().getQualityTesting().getResults());
                            } else {
                                llRemark.setVisibility(View.GONE);
                            }
                            // The image names arrive as one comma-separated string, so two names
                            // joined by a comma become two list entries, and the image list is
                            // shown only when the string is non-empty.
                            if (!TextUtils.isEmpty(response.getData().getQualityTesting().getImgs())) {
                                imgList.addAll(Arrays.asList(response.getData().getQualityTesting().getImgs().split(",")));
                                imgAdapter.notifyDataSetChanged();
                                rvImgs.setVisibility(View.VISIBLE);
                            } else {
                                rvImgs.setVisibility(View.GONE);
                            }
                            // Colour rows are appended only when the list is present and
                            // non-empty; otherwise rvDetail stays empty.
                            if (response.getData().getColorJson()!=null&&response.getData().getColorJson().size()>0){
                                colorList.addAll(response.getData().getColorJson());
                                detailAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Parses both timestamps with DateUtils, reformats each with the pattern yyyy.MM.dd, and joins
     * them with a spaced hyphen so the text reads start - end.
     */
    private String formatDateRange(String startTime, String endTime) {
        Date startDate = DateUtils.getInstance().parseDate(startTime);
        Date endDate = DateUtils.getInstance().parseDate(endTime);
        String start = DateUtils.getInstance().formatDate("yyyy.MM.dd", startDate);
        String end = DateUtils.getInstance().formatDate("yyyy.MM.dd", endDate);
        return String.format(Locale.getDefault(), "%s - %s", start, end);
    }

    /**
     * This is the doOnSubscribe target; it ignores the disposable and only shows the waiting
     * indicator.
     */
    private void showLoadingOnSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quality_inspection_detail;
    }

    @Override
    protected void initData() {
        // A missing extra yields 0, which loadDetail treats as invalid.
        inspectionId = getIntent().getLongExtra("id", 0L);

        tvTitle.setText("质检单详情");

        // Both lists have nested scrolling turned off, so they do not scroll separately inside the
        // enclosing layout.
        rvDetail.setNestedScrollingEnabled(false);
        rvImgs.setNestedScrollingEnabled(false);

        // The adapters must be bound before loadDetail runs, since its callback notifies them.
        imgAdapter = new ShowImageAdapter(imgList);
        imgAdapter.bindToRecyclerView(rvImgs);

        detailAdapter  = new QualityInspectionDetailAdapter(colorList);
        detailAdapter.bindToRecyclerView(rvDetail);

        loadDetail();
    }
}
