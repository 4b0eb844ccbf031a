/*
 * Binds one pending purchase or processing task per row and turns the row's buttons into
 * navigation. The purchase type picks the labels for the receipt and inquiry buttons. The receipt
 * click then reads that label back to choose a screen, while the inquiry click checks the type
 * directly. Screens are started through the host fragment with request codes, so results return to
 * the fragment and not to the adapter. The confirm button only reports the row position to the
 * listener given to setOnConfirmClick.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HandleListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.ProcessInquiryActivity;
import com.project.buxiaosheng.View.activity.warehouse.ProcessingReceiptActivity;
import com.project.buxiaosheng.View.activity.warehouse.PurchaseInquiryActivity;
import com.project.buxiaosheng.View.activity.warehouse.PurchaseReceiptActivity;
import com.project.buxiaosheng.View.fragment.ProcurementProcessFragment;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

public class ProcurementProcessAdapter extends BaseQuickAdapter<HandleListEntity, BaseViewHolder> {

    /**
     * Host fragment that launches every screen, so its onActivityResult receives request codes 1,
     * 2 and 3.
     */
    private ProcurementProcessFragment mFragment;

    /**
     * May be null; confirm taps do nothing until a listener is set.
     */
    private ConfirmClickListener onConfirmClick;

    public ProcurementProcessAdapter(int layoutResId, @Nullable List<HandleListEntity> data, ProcurementProcessFragment mFragment) {
        super(layoutResId, data);
        this.mFragment = mFragment;
    }

    public interface ConfirmClickListener{
        void onConfirm(int position);
    }

    public void setOnConfirmClick(ConfirmClickListener onConfirmClick) {
        this.onConfirmClick = onConfirmClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, HandleListEntity item) {
        TextView tv_receipt = helper.getView(R.id.tv_receipt);
        TextView tv_inquiry = helper.getView(R.id.tv_inquiry);
        TextView tv_confirm = helper.getView(R.id.tv_confirm);
        String personName = item.getInitiatorName();
        // Names longer than three characters are cut to their first three, so a five-character
        // name shows only its first three characters.
        if (personName.length() > 3) {
            helper.setText(R.id.tv_name, personName.substring(0,3));
        }else{
            helper.setText(R.id.tv_name, personName);
        }
        helper.setText(R.id.tv_factory_name, item.getFactoryName());
        helper.setText(R.id.tv_product_name, item.getProductName());
        helper.setText(R.id.tv_demand_number, String.valueOf("需求量：" + NumberUtils.formatTwoDecimals(item.getNumber())));
        helper.setText(R.id.tv_initiate_time, DateUtils.getInstance().formatDate(item.getCreateTime()));
        // Only types 0 and 1 set labels; any other value leaves the text the views already hold.
        switch (item.getPurchaseType()){
            case 0:
                tv_receipt.setText("采购收货");
                tv_inquiry.setText("采购询问");
                break;
            case 1:
                tv_receipt.setText("加工收货");
                tv_inquiry.setText("加工询问");
                break;
        }
        tv_receipt.setOnClickListener(v -> {
            // The label text is the only link between the type switch above and this one, so the
            // strings in both switches must match exactly; text matching neither case does
            // nothing.
            String label = tv_receipt.getText().toString();
            switch (label){
                case "采购收货":
                    Intent intent = new Intent(mContext, PurchaseReceiptActivity.class);
                    intent.putExtra("id", item.getId());
                    // Request code 1 marks a purchase receipt and 2 a processing receipt when the
                    // result reaches the fragment.
                    mFragment.startActivityForResult(intent,1);
                    break;
                case "加工收货":
                    Intent intent1 = new Intent(mContext, ProcessingReceiptActivity.class);
                    intent1.putExtra("id", item.getId());
                    mFragment.startActivityForResult(intent1,2);
                    break;
            }
        });
        tv_inquiry.setOnClickListener(v -> {
            // Any type other than 0 goes to the processing inquiry screen; both branches share
            // request code 3.
            if (item.getPurchaseType() == 0){
                Intent intent = new Intent(mContext, PurchaseInquiryActivity.class);
                intent.putExtra("id", item.getId());
                mFragment.startActivityForResult(intent, 3);
            }else{
                Intent intent = new Intent(mContext, ProcessInquiryActivity.class);
                intent.putExtra("id", item.getId());
                mFragment.startActivityForResult(intent, 3);
            }
        });
        tv_confirm.setOnClickListener(v -> {
            if (null != onConfirmClick){
                // The position is read at tap time, so it stays current if rows have moved since
                // binding.
                onConfirmClick.onConfirm(helper.getLayoutPosition());
            }
        });
        // Only the last row in mData has ToastUtils.setMargin applied to its item view.
        if (helper.getLayoutPosition() == mData.size() - 1){
            ToastUtils.setMargin(mContext,helper.itemView,10, 2);
        }
    }
}
