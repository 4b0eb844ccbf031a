/*
 * Binds approval request rows for a sales-order approval list, with one of two layouts chosen by
 * the status given at construction. For status 0, each row gets click handlers and button labels
 * that depend on the order type, whether the order is electronic, the deposit and the pay status.
 * For any other status, the row shows only a result icon and a deposit label. Button clicks are
 * forwarded to an optional OrderButtonListener. Each callback receives the order id plus either
 * the item id, the order status or the sub type, depending on which button was pressed.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ApprovalNeedListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

public class SalesOrderAdapter extends BaseQuickAdapter<ApprovalNeedListEntity, BaseViewHolder> {

	/**
	 * Fixed for the adapter's lifetime; only the value 0 takes the interactive branch in convert.
	 */
	private int status;

	/**
	 * May stay null; every click handler checks for null first, so taps do nothing until
	 * setOnBtnClick is called.
	 */
	private OrderButtonListener onBtnClick;

	public SalesOrderAdapter(int layoutResId, @Nullable List<ApprovalNeedListEntity> data, int status) {
		super(layoutResId, data);
		this.status = status;
	}

	public void setOnBtnClick(OrderButtonListener onBtnClick) {
		this.onBtnClick = onBtnClick;
	}

	@Override
	protected void convert(final BaseViewHolder helper, final ApprovalNeedListEntity item) {
		TextView tvName = helper.getView(R.id.tv_name);
		TextView tvTitle = helper.getView(R.id.tv_title);
		TextView tvProductName = helper.getView(R.id.tv_product_name);
		TextView tvNumber = helper.getView(R.id.tv_need_number);
		TextView tvDeposit = helper.getView(R.id.tv_price);
		TextView tvCreateTime = helper.getView(R.id.tv_create_time);
		TextView btn_cancel_revoke = helper.getView(R.id.btn_cancel_revoke);
		TextView btn_refund_deposit = helper.getView(R.id.btn_refund_deposit);
		TextView btn_reject = helper.getView(R.id.btn_reject);
		TextView btn_agree = helper.getView(R.id.btn_agree);
		TextView tv_cancel_agree = helper.getView(R.id.tv_cancel_agree);
		TextView tv_type = helper.getView(R.id.tv_type);
		ImageView iv_status = helper.getView(R.id.iv_status);
		LinearLayout ll_btn = helper.getView(R.id.ll_btn);
		LinearLayout ll_handle_status = helper.getView(R.id.ll_handle_status);

		// Only the last row in the data list gets this margin call.
		if (helper.getLayoutPosition() == (mData.size() - 1))
			ToastUtils.setMargin(mContext, helper.itemView, 10, 2);

		// The initiator name must be non-null, because length() is called on it.
		String applyman = item.getInitiatorName();
		// Only the short name badge is cut to the first three characters, so "ABCDE" shows "ABC"
		// there, while the title below uses the full name.
		if (applyman.length() > 3) {
			tvName.setText(applyman.substring(0, 3));
		} else {
			tvName.setText(applyman);
		}
		tvTitle.setText(String.format("%s的审批", applyman));
		tvProductName.setText(String.format("品名：%s", item.getProductName()));
		tvNumber.setText(String.format("需求量：%s", NumberUtils.formatTwoDecimals(item.getNumber())));
		tvCreateTime.setText(DateUtils.getInstance().formatTime(item.getCreateTime()));
		tvDeposit.setText(String.format("￥%s", NumberUtils.formatTwoDecimals(item.getDeposit())));

		// The listeners set here are the defaults for every order type; case 1 below replaces the
		// reject and agree handlers, and case 2 sets them again to the same targets.
		if (status == 0){

			btn_cancel_revoke.setOnClickListener(v -> {
				if (onBtnClick != null){
					onBtnClick.onRejectRevoke(item.getOrderId(), item.getId());
				}
			});
			tv_cancel_agree.setOnClickListener(v -> {
				if (onBtnClick != null){
					onBtnClick.onAgreeRevoke(item.getOrderId(), item.getId());
				}
			});
			btn_refund_deposit.setOnClickListener(v -> {
				if (onBtnClick != null){
					onBtnClick.onRefundDeposit(item.getOrderId(), item.getId());
				}
			});
			btn_reject.setOnClickListener(v -> {
				if (onBtnClick != null){
					onBtnClick.onRejectOrder(item.getOrderId(), item.getSubType());
				}
			});
			btn_agree.setOnClickListener(v -> {
				if (onBtnClick != null){
					onBtnClick.onAgreeOrder(item.getOrderId(), item.getSubType(), helper.getLayoutPosition());
				}
			});

			// Order types other than 0, 1 and 2 keep these default listeners and leave labels and
			// visibilities as the layout or a recycled row left them.
			switch (item.getOrderType()){
				case 0:      //订单撤销审批
					ll_btn.setVisibility(View.VISIBLE);
					ll_handle_status.setVisibility(View.GONE);
					tv_type.setText("订单开单发起的撤销审批");
					tv_cancel_agree.setVisibility(View.VISIBLE);
					// A positive deposit shows two choices, with the refund button labelled "agree
					// to revoke" and the other button labelled "don't refund deposit". A zero or
					// negative deposit shows only the plain agree button.
					if (NumberUtils.toDouble(item.getDeposit()) > 0){
						btn_refund_deposit.setVisibility(View.VISIBLE);
						btn_refund_deposit.setText("同意撤销");
						tv_cancel_agree.setText("不退定金");
					}else {
						btn_refund_deposit.setVisibility(View.GONE);
						tv_cancel_agree.setText("同意撤销");
					}
					btn_cancel_revoke.setText("拒绝撤销");
					break;
				case 1:      //预先开单审批
					if (item.getElectronicOrder() == 0){
						tv_type.setText("预先开单发起的撤销审批");
					}else {
						tv_type.setText("预先电子码单发起的审批");
					}

					// An order status of -3 turns the row into a modification approval: the revoke
					// buttons are hidden, the handle area is shown, and the labels are overwritten
					// to the modification wording.
					if (item.getOrderStatus() == -3){
						ll_btn.setVisibility(View.GONE);
						ll_handle_status.setVisibility(View.VISIBLE);

						if (item.getElectronicOrder() == 0){
							tv_type.setText("预先开单发起的修改审批");
						}else {
							tv_type.setText("预先电子码单发起的修改审批");
						}
						btn_agree.setText("同意修改");
						btn_reject.setText("拒绝修改");
					}else {
						ll_btn.setVisibility(View.VISIBLE);
						ll_handle_status.setVisibility(View.GONE);

						if (item.getElectronicOrder() == 0){
							btn_cancel_revoke.setText("拒绝撤销");
							// Unlike case 0, this checks for any non-zero deposit, so a negative
							// deposit also shows the refund button.
							if (NumberUtils.toDouble(item.getDeposit()) != 0){
								tv_cancel_agree.setVisibility(View.VISIBLE);
								btn_refund_deposit.setVisibility(View.VISIBLE);
								tv_cancel_agree.setText("不退定金");
							}else {
								tv_cancel_agree.setVisibility(View.VISIBLE);
								btn_refund_deposit.setVisibility(View.GONE);
								tv_cancel_agree.setText("同意撤销");
							}
						}else {
							btn_cancel_revoke.setText("拒绝撤销");
							//可以退款
							if (item.getPayStatus() == 1){
								btn_refund_deposit.setVisibility(View.VISIBLE);
								tv_cancel_agree.setVisibility(View.GONE);

							}else {
								tv_cancel_agree.setVisibility(View.VISIBLE);
								btn_refund_deposit.setVisibility(View.GONE);
								tv_cancel_agree.setText("不退定金");
							}
						}
					}

					// These replace the defaults set above, so for pre-orders reject and agree
					// report the order status instead of the sub type.
					btn_reject.setOnClickListener(v -> {
						if (onBtnClick != null){
							onBtnClick.onRejectPreOrder(item.getOrderId(), item.getOrderStatus());
						}
					});
					btn_agree.setOnClickListener(v -> {
						if (onBtnClick != null){
							onBtnClick.onAgreePreOrder(item.getOrderId(), item.getOrderStatus());
						}
					});

					break;
				case 2:      //直接开单或电子码单审批
					ll_btn.setVisibility(View.GONE);
					ll_handle_status.setVisibility(View.VISIBLE);
					// Non-electronic orders (0) and value 2 share the "direct order" wording; any
					// other value leaves tv_type unchanged.
					switch (item.getElectronicOrder()){
						case 0:
						case 2:
							if (item.getSubType() == 0){
								tv_type.setText("直接开单发起的撤销审批");
							}else {
								tv_type.setText("直接开单发起的修改审批");
							}
							break;
						case 1:
							if (item.getSubType() == 0){
								tv_type.setText("电子码单发起的撤销审批");
							}else {
								tv_type.setText("电子码单发起的修改审批");
							}
							break;
					}

					// Sub type 0 is the revoke request. For an electronic order with pay status 1
					// the agree button reads "refund"; any non-zero sub type uses the modify
					// wording.
					if (item.getSubType() == 0){
						if (item.getElectronicOrder() == 1){
							if (item.getPayStatus() == 1){
								btn_agree.setText("退款");
							}else {
								btn_agree.setText("同意");
							}
							btn_reject.setText("拒绝");
						}else {
							btn_agree.setText("同意撤销");
							btn_reject.setText("拒绝撤销");
						}
					}else {
						btn_agree.setText("同意修改");
						btn_reject.setText("拒绝修改");
					}

					btn_reject.setOnClickListener(v -> {
						if (onBtnClick != null){
							onBtnClick.onRejectOrder(item.getOrderId(), item.getSubType());
						}
					});
					btn_agree.setOnClickListener(v -> {
						if (onBtnClick != null){
							onBtnClick.onAgreeOrder(item.getOrderId(), item.getSubType(), helper.getLayoutPosition());
						}
					});
					break;
			}

		}else {
			// Handle status 1 shows the success icon and 2 shows the reject icon; any other value
			// leaves the icon as it was.
			if (item.getHandleStatus() == 1){
				iv_status.setImageResource(R.drawable.scan_success);
			}else if (item.getHandleStatus() == 2){
				iv_status.setImageResource(R.drawable.scan_reject);
			}

			// Deposit status 0 hides the label, 1 shows "deposit not refunded" and 2 shows
			// "deposit refunded"; other values leave the label untouched.
			switch (item.getDepositStatus()){
				case 0:
					tv_type.setVisibility(View.GONE);
					break;
				case 1:
					tv_type.setVisibility(View.VISIBLE);
					tv_type.setText("未退定金");
					break;
				case 2:
					tv_type.setVisibility(View.VISIBLE);
					tv_type.setText("已退定金");
					break;
			}
		}
	}

	/**
	 * The revoke and refund callbacks receive the item id as the second argument; the pre-order
	 * callbacks receive the order status, the order callbacks receive the sub type, and the
	 * agree-order callback also receives the row's current adapter position.
	 */
	public interface OrderButtonListener {
		void onRejectRevoke(long orderId, long subId);

		void onAgreeRevoke(long orderId, long subId);

		void onRefundDeposit(long orderId, long subId);

		void onRejectPreOrder(long orderId, int status);

		void onAgreePreOrder(long orderId, int status);

		void onRejectOrder(long orderId, int subType);

		void onAgreeOrder(long orderId, int subType, int position);
	}
}
