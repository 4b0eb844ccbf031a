/*
 * Lets the user edit a list of production material entries for one product colour and return the
 * list to the caller. The product colour, product and factory ids, and any existing entries,
 * arrive as intent extras. loadBatchNumbers fetches the batch numbers for that colour and factory
 * into a list that the adapter also receives. Add appends an empty entry. Submit returns the
 * entries together with the product colour id under RESULT_OK.
 */
package com.project.buxiaosheng.View.activity.schedule;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.View.adapter.MaterialInfoAdapter;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.production.ProductionApi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投产物料信息页面
 */
public class MaterialInfoActivity extends BaseActivity {

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.rv_list)
  RecyclerView rvList;
  private MaterialInfoAdapter adapter;

  /**
   * Handed to the adapter and returned in full as "houseDatas" on submit.
   */
  private List<TrackPlanEntity.MaterielJson.HouseJsonBean> houseList = new ArrayList<>();
  /**
   * Starts empty and is filled when the batch request returns, which may happen after the adapter
   * has been built.
   */
  private List<String> batchNumbers = new ArrayList<>();
  /**
   * Each id defaults to 0 when its extra is missing, and is sent to the server as it is.
   */
  private long productColorId;
  private long productId;
  private long factoryId;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_material_info;
  }

  @Override
  protected void initData() {
    // compositeDisposable is created here, before loadBatchNumbers subscribes.
    compositeDisposable = new CompositeDisposable();
    productColorId = getIntent().getLongExtra("productColorId", 0);
    productId = getIntent().getLongExtra("productId", 0);
    factoryId = getIntent().getLongExtra("factoryId", 0);
    // When the extra is absent the list stays empty until Add is pressed.
    if (getIntent().getSerializableExtra("batchNumDatas") != null) {
      houseList.addAll((List<TrackPlanEntity.MaterielJson.HouseJsonBean>)
          getIntent().getSerializableExtra("batchNumDatas"));
    }
    // The request starts before the adapter exists. Its result only fills batchNumbers, which is
    // passed to the adapter below.
    loadBatchNumbers();
    tvTitle.setText("投产物料信息");
    adapter = new MaterialInfoAdapter(R.layout.item_material_batch, houseList, rootView, batchNumbers);
    adapter.bindToRecyclerView(rvList);
  }

  /**
   * 查询批号
   */
  private void loadBatchNumbers() {
    HashMap<String, Object> params = new HashMap<>();
    params.put("productColorId", productColorId);
    params.put("productId", productId);
    params.put("factoryId", factoryId);
    Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
    new ProductionApi().queryFactoryHouseBatchByProductColor(requestParams)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProgressSubscriber<ApiResponse<List<String>>>(this) {
          @Override
          public void onNext(ApiResponse<List<String>> response) {
            super.onNext(response);
            hideProgress();
            // A non-200 code shows the server message and leaves batchNumbers empty.
            if (response.getCode() == 200) {
              batchNumbers.addAll(response.getData());
            } else {
              showToast(response.getMessage());
            }
          }

          @Override
          public void onError(Throwable t) {
            super.onError(t);
            showToast("获取批号失败");
          }
        });
  }

  @OnClick({R.id.tv_cancel, R.id.tv_add, R.id.tv_submit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_cancel:
        exitWithConfirm();
        break;
      case R.id.tv_add:
        houseList.add(new TrackPlanEntity.MaterielJson.HouseJsonBean());
        // Only the new last row is announced to the adapter.
        adapter.notifyItemInserted(houseList.size() - 1);
        break;
      case R.id.tv_submit:
        // An empty list cannot be submitted, but the individual entries are not checked.
        if (houseList.size() <= 0) {
          showToast("请添加投产物料信息");
          return;
        }
        // The product colour id is returned together with the entries.
        setResult(RESULT_OK, new Intent()
            .putExtra("houseDatas", (Serializable) houseList)
            .putExtra("productColorId", productColorId));
        exitWithConfirm();
        break;
    }
  }
}
