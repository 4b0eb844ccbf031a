/*
 * Screen that lists the bottom-cloth records of one processing out-bound order, identified by the
 * "orderNo" intent extra. initData sets the title, binds the adapter to a list shared with this
 * activity and calls loadBottomList. When the request succeeds, the list's contents are replaced
 * and the adapter is refreshed. The back button leaves through exitWithConfirm.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.HouseBottomListEntity;
import com.project.buxiaosheng.View.adapter.ProcessBottomClothAdapter;
import com.project.buxiaosheng.purchase.PurchaseApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加工出库详情
 */

public class ProcessOutDetailActivity extends BaseActivity {
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.rv_list)
  RecyclerView rvList;

  /**
   * The adapter is given this same list, so its contents are what the RecyclerView shows.
   */
  private List<HouseBottomListEntity> bottomList = new ArrayList<>();
  private ProcessBottomClothAdapter bottomClothAdapter;

  /**
   * The "" default is replaced in initData by getStringExtra, which returns null when the extra is
   * missing.
   */
  private String orderNo = "";

  @Override
  protected int getLayoutId() {
    return R.layout.activity_process_out_detail;
  }

  @Override
  protected void initData() {
    orderNo = getIntent().getStringExtra("orderNo");
    tvTitle.setText("加工出库详情");

    rvList.setLayoutManager(new LinearLayoutManager(this));
    bottomClothAdapter = new ProcessBottomClothAdapter(R.layout.item_storage_rv, bottomList);
    bottomClothAdapter.bindToRecyclerView(rvList);
    loadBottomList();
  }

  /**
   * 获取底布列表
   */
  private void loadBottomList() {
    HashMap<String, Object> map = new HashMap<>();
    // Sent exactly as received, including null if the intent carried no order number.
    map.put("orderNo", orderNo);
    Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
    new PurchaseApi().listHouseBottoms(params).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProgressSubscriber<ApiResponse<List<HouseBottomListEntity>>>(this) {
          @Override
          public void onNext(ApiResponse<List<HouseBottomListEntity>> response) {
            hideProgress();
            super.onNext(response);
            if (response != null) {
              if (response.getCode() == 200) {
                // The whole list is replaced on success, so each load shows only the latest server
                // result.
                bottomList.clear();
                bottomList.addAll(response.getData());
                bottomClothAdapter.notifyDataSetChanged();
              } else {
                // On a non-200 code the previous rows stay visible and only the server message is
                // shown.
                showToast(response.getMessage());
              }
            } else {
              showToast("获取底布列表失败");
            }
          }
        });
  }

  /**
   * Only the back view is wired here, so this handler needs no view argument.
   */
  @OnClick(R.id.iv_back)
  public void onViewClicked() {
    exitWithConfirm();
  }
}
