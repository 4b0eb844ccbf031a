/*
 * Binds shelf partitions as tappable rows. A selected row gets the main colour, white text and a
 * state icon; an unselected one gets white5 with grey text. A tap sets that entity's select flag
 * and passes its id to the listener. The adapter neither clears other rows' flags nor rebinds, so
 * the colours change only when the data is updated and rebound.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ShelvesListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class PartitionSelectAdapter extends BaseQuickAdapter<ShelvesListEntity, BaseViewHolder> {


    /**
     * Null until set; taps still set the select flag without it.
     */
    private OnButtonClickListener onButtonClickListener;

    public PartitionSelectAdapter(@Nullable List<ShelvesListEntity> data) {
        super(R.layout.item_partition_select, data);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShelvesListEntity entity) {

        helper.setText(R.id.tv_name,entity.getName());

        if (entity.isSelect()){

            helper.getView(R.id.iv_state).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_background).setBackgroundColor(ContextCompat.getColor(mContext,R.color.main_color));

            helper.setTextColor(R.id.tv_name,ContextCompat.getColor(mContext,R.color.white));

        }else {

            helper.getView(R.id.iv_state).setVisibility(View.GONE);
            helper.getView(R.id.ll_background).setBackgroundColor(ContextCompat.getColor(mContext,R.color.white5));

            helper.setTextColor(R.id.tv_name,ContextCompat.getColor(mContext,R.color.color_666666));


        }

        // The listener is set again on every bind and acts on the entity this row currently shows.
        helper.getView(R.id.ll_background).setOnClickListener(v->{

            entity.setSelect(true);
            if (onButtonClickListener != null){

                onButtonClickListener.onButtonClick(entity.getId());

            }

        });

    }

    public interface OnButtonClickListener {
        void onButtonClick(int id);
    }
}
