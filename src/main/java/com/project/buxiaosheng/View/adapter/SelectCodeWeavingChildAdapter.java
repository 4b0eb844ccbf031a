/*
 * Binds one batch's pieces as code cells with a value and an optional pin number. A tap toggles
 * the piece's select flag in the data and redraws both views. It then posts "update_select_num"
 * and "handler_check" on EventBus. Pieces whose lockValue is not below their value ignore taps.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QueryProStockEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * @Title com.project.buxiaosheng.View.adapter.SelectCodeWeavingChildAdapter
 * @Description 选择坯布坯布单独adapter
 */
public class SelectCodeWeavingChildAdapter extends BaseQuickAdapter<QueryProStockEntity.ProListBean, BaseViewHolder> {

    public SelectCodeWeavingChildAdapter(int layoutResId, @Nullable List<QueryProStockEntity.ProListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryProStockEntity.ProListBean item) {
        TextView mCode = helper.getView(R.id.tv_code);
        TextView mPin = helper.getView(R.id.tv_pin_number);
        View mRootView = helper.getView(R.id.layout_code);

        mCode.setText(item.getValue());
        mPin.setText(item.getPinNumber());

        mCode.setSelected(item.isSelect());
        mPin.setSelected(item.isSelect());
        mRootView.setOnClickListener(view -> {
            // Both strings are compared as doubles. With lockValue "2" and value "5" the tap
            // toggles selection; with lockValue "5" and value "5" nothing happens.
            if (NumberUtils.toDouble(item.getLockValue()) < NumberUtils.toDouble(item.getValue())) {
                getData().get(helper.getLayoutPosition()).setSelect(!getData().get(helper.getLayoutPosition()).isSelect());
                mCode.setSelected(mData.get(helper.getLayoutPosition()).isSelect());
                mPin.setSelected(mData.get(helper.getLayoutPosition()).isSelect());

                EventBus.getDefault().post("", "update_select_num");
                EventBus.getDefault().post("", "handler_check");

            }
        });
        // An empty or null pin number hides the pin view, so only the code is shown.
        if (TextUtils.isEmpty(item.getPinNumber())) mPin.setVisibility(View.GONE);
        else mPin.setVisibility(View.VISIBLE);
    }

}
