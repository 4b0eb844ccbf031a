/*
 * Renders a completed outbound order row with drawer, customer, product, quantity, time, order
 * number, price and print counts, plus the actions the row offers. Visibility comes in two layers:
 * permissions read from the hosting CompeleteOutOrderActivity, then the order's approval status,
 * which overrides them for orders without a third-party number. Taps on the backout and alter
 * labels go to one listener with a numeric flag telling them apart.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CompeleteOutOrderEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.CompeleteOutOrderActivity;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;
import java.util.Locale;

public class CompeleteOutOrderAdapter extends BaseQuickAdapter<CompeleteOutOrderEntity, BaseViewHolder> {

  public CompeleteOutOrderAdapter(int layoutResId,
                                  @Nullable List<CompeleteOutOrderEntity> data) {
    super(layoutResId, data);
  }

  private OnOperatorClickListener onOperatorClickListener;

  public void setOnOperatorClickListener(OnOperatorClickListener onOperatorClickListener) {
    this.onOperatorClickListener = onOperatorClickListener;
  }

  @Override
  protected void convert(BaseViewHolder helper, CompeleteOutOrderEntity item) {
    RelativeLayout rlContent = helper.getView(android.support.design.R.id.content);
    TextView tvDrawerName = helper.getView(R.id.tv_drawer_name);
    TextView tvBackout = helper.getView(R.id.tv_backout);
    TextView tvCustomName = helper.getView(R.id.tv_custom_name);
    TextView tvProductName = helper.getView(R.id.tv_product_name);
    TextView tvTotal = helper.getView(R.id.tv_total);
    TextView tvPrice = helper.getView(R.id.tv_price);
    TextView tvTime = helper.getView(R.id.tv_time);
    ImageView ivPickStatus = helper.getView(R.id.iv_pick_status);
    TextView tvModify = helper.getView(R.id.tv_modify);
    TextView tvAlter = helper.getView(R.id.tv_alter);
    //客户是否可查看
    tvCustomName.setVisibility(((CompeleteOutOrderActivity) mContext).getCanCustomer() ? View.VISIBLE : View.GONE);
    if (!TextUtils.isEmpty(item.getDrawerName())) {
      String drawerName = item.getDrawerName();
      // Only the first three characters fit the badge, e.g. "abcdef" shows "abc"; an empty or null
      // name leaves the view's text as it was.
      if (drawerName.length() > 3) {
        tvDrawerName.setText(drawerName.substring(0, 3));
      } else {
        tvDrawerName.setText(drawerName);
      }
    }
    // setGone shows tv_free only when the order carries a third-party order number and hides it
    // otherwise.
    helper.setGone(R.id.tv_free, !TextUtils.isEmpty(item.getThirdPartyOrderNo()));
    tvCustomName.setText(item.getCustomerName());
    tvProductName.setText(item.getProductName());
    tvTotal.setText(String.format("总数量:%s", NumberUtils.formatTwoDecimals(item.getNumber())));
    tvTime.setText(DateUtils.getInstance().formatDate(item.getCreateTime()));
    // This permission-based visibility is only a default; the status switch below may hide the
    // label again.
    tvBackout.setVisibility(((CompeleteOutOrderActivity) mContext).getCanBackout() ? View.VISIBLE : View.GONE);
    // Alter starts hidden so that only status 5 with the alter permission can reveal it.
    helper.getView(R.id.tv_alter).setVisibility(View.GONE);
    helper.setText(R.id.tv_order, item.getOrderNo());

    // Orders without a third-party number follow the approval status: 1 and 2 show an approval
    // icon and hide the actions, 3 hides the action area and offers modification, 4 shows the
    // finished icon, and 5 shows backout and alter according to permissions.
    if (TextUtils.isEmpty(item.getThirdPartyOrderNo())) {
      switch (item.getApprovalStatus()) {
        case 1:
          rlContent.setVisibility(View.VISIBLE);
          tvBackout.setVisibility(View.GONE);
          tvAlter.setVisibility(View.GONE);
          tvModify.setVisibility(View.GONE);
          ivPickStatus.setVisibility(View.VISIBLE);
          ivPickStatus.setImageResource(R.mipmap.ic_in_approval);
          break;
        case 2:
          rlContent.setVisibility(View.VISIBLE);
          tvModify.setVisibility(View.GONE);
          ivPickStatus.setVisibility(View.VISIBLE);
          tvBackout.setVisibility(View.GONE);
          tvAlter.setVisibility(View.GONE);
          ivPickStatus.setImageResource(R.mipmap.ic_hall_approved);
          break;
        case 3:
          tvModify.setVisibility(View.VISIBLE);
          tvModify.setText("点击进入修改");
          rlContent.setVisibility(View.GONE);
          break;
        case 4:
          ivPickStatus.setVisibility(View.VISIBLE);
          ivPickStatus.setImageResource(R.mipmap.ic_finish);
          rlContent.setVisibility(View.VISIBLE);
          tvBackout.setVisibility(View.GONE);
          tvAlter.setVisibility(View.GONE);
          tvModify.setVisibility(View.GONE);
          break;
        case 5:
          rlContent.setVisibility(View.VISIBLE);
          ivPickStatus.setVisibility(View.GONE);
          tvModify.setVisibility(View.GONE);
          tvBackout.setVisibility(((CompeleteOutOrderActivity) mContext).getCanBackout() ? View.VISIBLE : View.GONE);
          tvAlter.setVisibility(((CompeleteOutOrderActivity) mContext).getCanAlter() ? View.VISIBLE : View.GONE);
          break;
        default:
          // Any other status hides the action area, the status icon and the modify label.
          rlContent.setVisibility(View.GONE);
          ivPickStatus.setVisibility(View.GONE);
          tvModify.setVisibility(View.GONE);
          break;
      }
    } else {
      // Third-party orders offer no modify, backout or alter action, whatever their status or
      // permissions.
      tvModify.setVisibility(View.GONE);
      rlContent.setVisibility(View.GONE);
      tvBackout.setVisibility(View.GONE);
      tvAlter.setVisibility(View.GONE);
    }

    // Listeners are reattached on every bind so they capture the current item's id; 0 means
    // backout and 1 means alter.
    tvBackout.setOnClickListener(v -> {
      if (onOperatorClickListener != null) {
        onOperatorClickListener.onOperatorClick(item.getId(), 0);
      }
    });
    tvAlter.setOnClickListener(v -> {
      if (onOperatorClickListener != null) {
        onOperatorClickListener.onOperatorClick(item.getId(), 1);
      }
    });
    // The price text is always filled, but the next statement hides it without the price
    // permission.
    tvPrice.setText(String.format("￥%s", NumberUtils.formatTwoDecimals(item.getPrice())));
    //价格是否可查看
    tvPrice.setVisibility(((CompeleteOutOrderActivity) mContext).getCanPrice() ? View.VISIBLE : View.GONE);
    // A zero count shows 未打印 and any other count shows the number, e.g. counts 2 and 0 give
    // "销售打印：2    仓库打印：未打印".
    helper.setText(R.id.tv_print, String.format(Locale.getDefault(), "销售打印：%s    仓库打印：%s",
        item.getPrintSaleCount() == 0 ? "未打印" : item.getPrintSaleCount(),
        item.getPrintHouseCount() == 0 ? "未打印" : item.getPrintHouseCount()));
  }

  public interface OnOperatorClickListener {

    /**
     * isModify is 0 for a backout tap and 1 for an alter tap, as passed by the listeners above.
     */
    void onOperatorClick(long orderId, int isModify);
  }

}
