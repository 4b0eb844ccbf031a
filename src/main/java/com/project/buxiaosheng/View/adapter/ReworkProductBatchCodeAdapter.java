/*
 * Renders the codes of one batch, each with its value and pin number, as selections that can be
 * toggled. Tapping a row flips the select flag on the data item, marks both text views selected to
 * match, and posts an empty EventBus event tagged update_select_num so subscribers to that tag
 * learn the selection changed.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QueryReworkProductEntity;
import com.project.buxiaosheng.R;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ReworkProductBatchCodeAdapter extends BaseQuickAdapter<QueryReworkProductEntity.ProJsonBean.BatchNumberJsonBean.ValueJsonBean, BaseViewHolder> {

    public ReworkProductBatchCodeAdapter(int layoutResId, @Nullable List<QueryReworkProductEntity.ProJsonBean.BatchNumberJsonBean.ValueJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryReworkProductEntity.ProJsonBean.BatchNumberJsonBean.ValueJsonBean item) {
        TextView codeView = helper.getView(R.id.code);
        TextView pinView = helper.getView(R.id.pin);
        View selectView = helper.getView(R.id.select);
        codeView.setText(item.getValue());
        pinView.setText(item.getPinNumber());
        codeView.setSelected(item.isSelect());
        pinView.setSelected(item.isSelect());
        selectView.setOnClickListener(v -> {
            // The item is read from mData at the holder's current layout position on each click
            // rather than from the captured item, so the toggle hits whatever code the row holds
            // when tapped.
            mData.get(helper.getLayoutPosition()).setSelect(!mData.get(helper.getLayoutPosition()).isSelect());
            codeView.setSelected(mData.get(helper.getLayoutPosition()).isSelect());
            pinView.setSelected(mData.get(helper.getLayoutPosition()).isSelect());
            EventBus.getDefault().post("", "update_select_num");
        });
        // Rows without a pin number hide the pin view entirely.
        if (TextUtils.isEmpty(item.getPinNumber())) {
            pinView.setVisibility(View.GONE);
        } else {
            pinView.setVisibility(View.VISIBLE);
        }
    }
}
