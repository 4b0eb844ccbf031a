/*
 * Screen that loads one purchase's processing details and lets the user answer with an estimated
 * quantity, arrival time and remark. initData sets up the item and image lists and starts
 * loadDetail. When loadDetail succeeds, it fills the text views, refills the shared lists and
 * stores initiatorId. onViewClicked checks the input and opens a confirm dialog whose confirm
 * action calls submit, which then runs submitUpdate. That call only sends once a detail load has
 * set initiatorId. Both requests run on the io scheduler and handle their replies on the main
 * thread.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.HandleDetailEntity;
import com.project.buxiaosheng.View.adapter.ProcessInquiryAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.SingleDateSelectPop;
import com.project.buxiaosheng.purchase.PurchaseApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**       
 * @Description 加工询问
 */ 
public class ProcessInquiryActivity extends BaseActivity {
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_comfirm)
  TextView tvComfirm;
  @BindView(R.id.tv_productName)
  TextView tvProductName;
  @BindView(R.id.rv_list)
  RecyclerView rvList;
  @BindView(R.id.tv_factory)
  TextView tvFactory;
  @BindView(R.id.tv_factory_name)
  TextView tvFactoryName;
  @BindView(R.id.tv_contact)
  TextView tvContact;
  @BindView(R.id.tv_phone)
  TextView tvPhone;
  @BindView(R.id.tv_address)
  TextView tvAddress;
  @BindView(R.id.et_estimatedQuantity)
  EditText etEstimatedQuantity;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.et_remark)
  EditText etRemark;
  @BindView(R.id.ll_main)
  LinearLayout layoutMain;
  @BindView(R.id.tv_attention)
  TextView tvAttention;
  @BindView(R.id.rv_imgs)
  RecyclerView rvImgs;

  private ConfirmDialog confirmPop;

  private SingleDateSelectPop dateSelectPop;

  /**
   * Stays -1 when the starting intent has no "id" extra, and that -1 is then sent as buyId in both
   * requests.
   */
  private long buyId = -1; //采购id

  private ProcessInquiryAdapter itemAdapter;
  /**
   * The same list instance is handed to itemAdapter, so changing it and calling
   * notifyDataSetChanged is how rows refresh.
   */
  private List<HandleDetailEntity.ItemListBean> itemList = new ArrayList<>();
  /**
   * -1 means no successful detail load yet; submitUpdate refuses to send while it holds that
   * value.
   */
  private long initiatorId = -1; //发起人id

  /**
   * Shared with imageAdapter in the same way itemList is shared with itemAdapter.
   */
  private List<String> imageList = new ArrayList<>();
  private ShowImageAdapter imageAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_process_inquiry;
  }

  @Override
  protected void initData() {
    buyId = getIntent().getLongExtra("id", -1);
    tvTitle.setText("加工询问");
    tvFactory.setText("加工商名称");

    confirmPop = new ConfirmDialog(this);

    rvList.setLayoutManager(new LinearLayoutManager(this));
    itemAdapter = new ProcessInquiryAdapter(R.layout.item_draw_order, itemList);
    itemAdapter.bindToRecyclerView(rvList);

    // Images are laid out five per row.
    rvImgs.setLayoutManager(new GridLayoutManager(this, 5));
    imageAdapter = new ShowImageAdapter(imageList);
    imageAdapter.bindToRecyclerView(rvImgs);

    loadDetail();

    etEstimatedQuantity.addTextChangedListener(new SimpleTextWatcher(2) {
    });
  }

  /**
   * 加载详情
   */
  private void loadDetail() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("buyId", buyId);
    Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
    new PurchaseApi().getHandleDetail(params).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProgressSubscriber<ApiResponse<HandleDetailEntity>>(this) {
          @Override
          public void onNext(ApiResponse<HandleDetailEntity> response) {
            hideProgress();
            super.onNext(response);
            // A null response and a non-200 code are handled separately: the first shows a fixed
            // failure toast, the second shows the server message.
            if (response != null) {
              if (response.getCode() == 200) {
                // Stored for submitUpdate, which sends it back as initiatorId.
                initiatorId = response.getData().getInitiatorId();
                tvPhone.setText(response.getData().getMobile());
                tvContact.setText(response.getData().getContactName());
                tvAddress.setText(response.getData().getAddress());
                tvFactoryName.setText(response.getData().getFactoryName());
                tvProductName.setText("品名：" + response.getData().getProductName());

                // Clearing before addAll keeps a repeated load from doubling the product rows.
                if (itemList.size() > 0) {
                  itemList.clear();
                }

                if (!TextUtils.isEmpty(response.getData().getImgs())) {
                  // The image field is a comma-separated list, so "a,b" gives two entries. A value
                  // made only of commas splits into an empty array, so on a first load imageList
                  // stays empty and the else branch hides the grid.
                  String[] imgs = response.getData().getImgs().split(",");
                  imageList.addAll(Arrays.asList(imgs));
                  if (imageList.size() != 0) {
                    imageAdapter.notifyDataSetChanged();
                  } else {
                    rvImgs.setVisibility(View.GONE);
                  }
                } else {
                  rvImgs.setVisibility(View.GONE);
                }
                // An empty remark is shown as "无" rather than as a blank line.
                tvAttention.setText(TextUtils.isEmpty(response.getData().getRemark()) ? "无" : response.getData().getRemark());

                itemList.addAll(response.getData().getItemList());
                itemAdapter.notifyDataSetChanged();
              } else {
                showToast(response.getMessage());
              }
            } else {
              showToast("获取详情失败");
            }
          }
        });

  }

  /**
   * 取消二次弹窗
   */
  private void dismissConfirm() {
    confirmPop.dismiss();
  }

  @OnClick({R.id.iv_back, R.id.tv_comfirm, R.id.tv_time})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        exitWithConfirm();
        break;
      case R.id.tv_comfirm:
        // The quantity and time checks run before the dialog, so submit is only reachable with
        // both filled.
        if (isTextEmpty(etEstimatedQuantity)) {
          showToast("请输入到货数量");
          return;
        }
        if (TextUtils.isEmpty(tvTime.getText().toString())) {
          showToast("请选择时间");
          return;
        }

        // Nothing is sent until the user confirms; cancelling only dismisses the dialog.
        confirmPop.setTitleText("确认填写信息是否正确？")
            .setCancelListener(() -> dismissConfirm())
            .setConfirmListener(() -> submit())
            .show();
        break;
      case R.id.tv_time:
        // A new picker is built on every tap, and its result is written into tvTime through
        // setArrivalTime.
        dateSelectPop = new SingleDateSelectPop(this);
        dateSelectPop.setOnResultListener(date -> setArrivalTime(date));
        dateSelectPop.hideShadow();
        dateSelectPop.showAtGravity(rootView, Gravity.CENTER);
        break;
    }
  }

  /**
   * 提交
   */
  private void submit() {
    submitUpdate();
  }

  /**
   * 设置预计到货时间
   *
   * @param date
   */
  private void setArrivalTime(String date) {
    tvTime.setText(date);
  }

  /**
   * 更新
   */
  private void submitUpdate() {
    HashMap<String, Object> map = new HashMap<>();
    // Every '-' is removed from the chosen time text, so a text such as "A-B-C" is sent as "ABC".
    map.put("arrivalTime", tvTime.getText().toString().replace("-", ""));
    map.put("buyId", buyId);
    // Number and remark are added only when non-empty, so blank fields are left out of the request
    // entirely.
    if (!isTextEmpty(etEstimatedQuantity)) {
      map.put("number", etEstimatedQuantity.getText().toString());
    }
    if (!isTextEmpty(etRemark)) {
      map.put("remark", etRemark.getText().toString());
    }
    // This check runs after the map is filled, but it returns before any request is made.
    if (initiatorId == -1) {
      showToast("发起人id有误");
      return;
    }
    map.put("initiatorId", initiatorId);

    Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
    new PurchaseApi().submitHandle(params).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProgressSubscriber<ApiResponse>(this) {
          @Override
          public void onNext(ApiResponse response) {
            hideProgress();
            super.onNext(response);
            if (response != null) {
              if (response.getCode() == 200) {
                showToast("更新成功");
                // Result code 3 is set before leaving, so the calling screen can tell that an
                // update succeeded.
                setResult(3);
                exitWithConfirm();
              } else {
                showToast(response.getMessage());
              }
            } else {
              showToast("更新数据失败");
            }
          }
        });

  }
}
