/*
 * Shows one finished back-flush record, identified by the long "id" extra, as a product list, a
 * material list and a warehouse name. initData wires both adapters to their lists before
 * loadDetail runs, so a single response can fill both lists and refresh them. loadDetail runs once
 * per initData and appends to the lists without clearing them. Transport errors are left to
 * ProgressSubscriber, with no extra message here.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ReverseDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ReverseDetailMaterialAdapter;
import com.project.buxiaosheng.View.adapter.ReverseDetailProductAdapter;
import com.project.buxiaosheng.reverse.ReverseApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ProgressSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReverseDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.rv_materials)
    RecyclerView rvMaterials;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    private ReverseDetailMaterialAdapter materialAdapter;
    private ReverseDetailProductAdapter productAdapter;
    /**
     * Backing lists handed to the two adapters, filled in place by loadDetail.
     */
    private List<ReverseDetailEntity.JsonArrayBean> jsonArrayList = new ArrayList<>();
    private List<ReverseDetailEntity.MaterielListBean> materialList = new ArrayList<>();
    /**
     * Zero is the getLongExtra default and means no record id was passed.
     */
    private long reverseId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reverse_detail;
    }

    @Override
    protected void initData() {
        tvTitle.setText("倒冲详情");
        reverseId = getIntent().getLongExtra("id", 0);
        // Nested scrolling is turned off on both lists, so they do not dispatch nested scrolls to
        // a scrolling parent.
        rvProduct.setNestedScrollingEnabled(false);
        rvMaterials.setNestedScrollingEnabled(false);
        productAdapter = new ReverseDetailProductAdapter(R.layout.item_reverse_detail_product, jsonArrayList);
        productAdapter.bindToRecyclerView(rvProduct);
        materialAdapter = new ReverseDetailMaterialAdapter(R.layout.item_reverse_detail_material, materialList);
        materialAdapter.bindToRecyclerView(rvMaterials);
        loadDetail();
    }

    private void loadDetail() {
        // With no id, nothing is requested and both lists stay empty.
        if (reverseId == 0) {
            return;
        }
        HashMap<String, Object> detail = new HashMap<>();
        detail.put("mrId", reverseId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, detail);
        new ReverseApi().getReverseDetail(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<ReverseDetailEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<ReverseDetailEntity> reverseDetailEntityApiResponse) {
                        super.onNext(reverseDetailEntityApiResponse);
                        hideProgress();
                        if (reverseDetailEntityApiResponse.getCode() == 200) {
                            // Products and materials each get their own notifyDataSetChanged after
                            // addAll, because they feed separate adapters.
                            jsonArrayList.addAll(reverseDetailEntityApiResponse.getData().getJsonArray());
                            productAdapter.notifyDataSetChanged();
                            materialList.addAll(reverseDetailEntityApiResponse.getData().getMaterielList());
                            materialAdapter.notifyDataSetChanged();
                            tvHouse.setText(reverseDetailEntityApiResponse.getData().getHouseName());
                        } else {
                            // Non-200 responses show the server message and leave both lists and
                            // the warehouse text unchanged.
                            showToast(reverseDetailEntityApiResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Back only asks to exit, since nothing is edited on this screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }
}
