/*
 * Shows one saved visit record. The record id comes from the launching intent's "id" extra and is
 * sent in a single detail request. The response fills the text views and maps the type codes 0 to
 * 3 to the same labels the entry screen offers. The image is loaded when the record has one;
 * otherwise the photo row is hidden. Tapping the photo opens a viewer with the stored image URL.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.bumptech.glide.Glide;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.RecordDetailEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.api2.record.RecordApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.HashMap;
import java.util.Map;

public class VisitingDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_coustomer)
    TextView tvCoustomer;
    @BindView(R.id.tv_issue)
    TextView tvIssue;
    @BindView(R.id.tv_visit_type)
    TextView tvVisitType;
    @BindView(R.id.tv_visit_result)
    TextView tvVisitResult;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.ll_photo)
    View llPhoto;
    /**
     * -1 is used when the extra is absent, and the request is still sent with that value.
     */
    private int visitId=-1;
    /**
     * Stays empty until a response with an image arrives, so a tap before that passes an empty URL
     * to the viewer.
     */
    private String imageUrl="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visiting_detail;
    }

    @Override
    protected void initData() {
        visitId=getIntent().getIntExtra("id",-1);
        tvTitle.setText("拜访详情");
        loadDetail();
    }

    private void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("id",visitId);
        Map<String, Object> paramsResult = RequestParamsBuilder.getInstance().buildParams(this, params);
        new RecordApi().getRecordDetail(paramsResult).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ApiResponse<RecordDetailEntity>>(this) {
            @Override
            public void onNext(ApiResponse<RecordDetailEntity> result) {
                // hideProgress runs before the base subscriber's handling, so the indicator closes
                // whatever the response holds.
                hideProgress();
                super.onNext(result);
                if (result!=null){
                    if (result.getCode()==200){
                        tvCoustomer.setText(result.getData().getName());
                        // A code outside 0 to 3 leaves the type text as the layout set it.
                        switch (result.getData().getType()){
                            case 0:
                                tvVisitType.setText("当面拜访");
                                break;
                                case 1:
                                tvVisitType.setText("电话拜访");
                                break;
                                case 2:
                                tvVisitType.setText("聊天软件拜访");
                                break;
                                case 3:
                                tvVisitType.setText("其他");
                                break;
                        }
                        tvIssue.setText(result.getData().getMatters());
                        tvVisitResult.setText(result.getData().getResult());
                        tvRemark.setText(result.getData().getRemark());
                        imageUrl=result.getData().getImg();
                        // With an empty image the whole photo row is hidden, so the photo tap can
                        // only be reached when a URL is present.
                        if (!TextUtils.isEmpty(imageUrl)){
                            Glide.with(VisitingDetailActivity.this).load(result.getData().getImg()).into(ivPhoto);
                        }else {
                            llPhoto.setVisibility(View.GONE);
                        }
                    }else {
                        showToast(result.getMessage());
                    }
                }else {
                    showToast("获取数据失败");
                }
            }
        });
    }

    @OnClick({R.id.iv_back,  R.id.iv_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Closes directly, because this screen has no editable state to confirm.
                finish();
                break;
            case R.id.iv_photo:
                Intent intent =new Intent(this, PhotoActivity.class);
                // The viewer receives the URL stored from the response, not the image shown on
                // this screen.
                intent.putExtra("url",imageUrl);
                startPage(intent);
                break;
        }
    }
}
