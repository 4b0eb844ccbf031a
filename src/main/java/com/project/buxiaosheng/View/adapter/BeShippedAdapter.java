/*
 * Lists orders waiting for shipment. Each row shows the drawer's name cut to three characters, the
 * customer, the product, the quantity and the formatted time. Tapping the billing label opens
 * BillingActivity with the order's id and order number, started through the owning fragment.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ShippedListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.BillingActivity;
import com.project.buxiaosheng.View.fragment.BeShippedFragment;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

public class BeShippedAdapter extends BaseQuickAdapter<ShippedListEntity, BaseViewHolder> {

    /**
     * 待发货
     */
    private BeShippedFragment mFragment;


    public BeShippedAdapter(int layoutResId, @Nullable List<ShippedListEntity> data, BeShippedFragment fragment) {
        super(layoutResId, data);
        this.mFragment = fragment;
    }


    @Override
    protected void convert(BaseViewHolder helper, ShippedListEntity item) {
        TextView firstWord=helper.getView(R.id.tv_name);
        TextView objectName=helper.getView(R.id.tv_factory);
        TextView productName=helper.getView(R.id.tv_product_name);
        TextView number=helper.getView(R.id.tv_out_number);
        TextView time=helper.getView(R.id.tv_time);
        TextView billing=helper.getView(R.id.tv_billing);

        // The last row passes 10 as the setMargin argument and every other row passes 0.
        if(helper.getLayoutPosition()==mData.size()-1){
            ToastUtils.setMargin(mContext,helper.itemView,10,2);
        }else {
            ToastUtils.setMargin(mContext,helper.itemView,0,2);
        }

        // Keeps at most the first three characters: a five-character name shows its first three,
        // and a two-character name shows both. When the name is null or empty, the view is not
        // touched.
        if(!TextUtils.isEmpty(item.getDrawerName())){
            String drawerName=item.getDrawerName();
            if(drawerName.length()>3){
                firstWord.setText(drawerName.substring(0,3));
            }else {
                firstWord.setText(drawerName);
            }
        }
        billing.setText("开单出货");
        objectName.setText(item.getCustomerName());
        productName.setText(item.getProductName());
        number.setText(item.getNumber());
        time.setText(DateUtils.getInstance().formatDate(item.getCreateTime()));
        billing.setOnClickListener((view)->{
            Intent intent = new Intent(mContext, BillingActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("orderNo", item.getOrderNo());
            // Started from the fragment rather than from mContext, so the result comes back to the
            // fragment under request code 2.
            mFragment.startActivityForResult(intent, 2);
        });
    }
}
