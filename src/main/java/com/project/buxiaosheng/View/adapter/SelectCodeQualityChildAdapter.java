/*
 * Binds stock pieces as code cells that show a value and an optional pin number, and draws each
 * piece's select flag as the selected state of both text views. A row whose contain flag is set
 * gets its select flag from whether its stock id appears in ids. That flag is then cleared, so the
 * id match applies only once per row. Taps and long presses only pass the row position to the
 * registered listeners, and the adapter never changes selection on a click.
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

import java.util.List;

/**
 * @Title com.project.buxiaosheng.View.adapter.SelectCodeQualityChildAdapter
 * @Description 选择坯布共用adapter
 */
public class SelectCodeQualityChildAdapter extends BaseQuickAdapter<QueryProStockEntity.ProListBean, BaseViewHolder> {

    /**
     * Comma- or otherwise joined stock ids used to preselect rows; matched as whole ids, so one id
     * does not match inside a longer one.
     */
    private String ids;

    /**
     * ids must not be null if any row arrives with contain set, because containsId splits it.
     */
    public SelectCodeQualityChildAdapter(@Nullable List<QueryProStockEntity.ProListBean> data, String ids) {
        super(R.layout.item_select_code_quality_child_adapter, data);
        this.ids = ids;
    }

    private OnCodeClickListener onCodeClickListener;
    private OnCodeLongClickListener onCodeLongClickListener;

    public interface OnCodeClickListener {
        void onClick(int position);
    }

    public void setOnCodeClickListener(OnCodeClickListener onCodeClickListener) {
        this.onCodeClickListener = onCodeClickListener;
    }

    public interface OnCodeLongClickListener {
        void onClick(int position);
    }

    public void setOnCodeLongClickListener(OnCodeLongClickListener onCodeLongClickListener) {
        this.onCodeLongClickListener = onCodeLongClickListener;
    }


    @Override
    protected void convert(BaseViewHolder helper, QueryProStockEntity.ProListBean item) {
        // Because contain is cleared right after, later rebinds of the same row keep whatever
        // select state was set after the first bind.
        if (mData.get(helper.getLayoutPosition()).isContain()) {
            mData.get(helper.getLayoutPosition()).setSelect(containsId(String.valueOf(item.getStockId())));
        }
        mData.get(helper.getLayoutPosition()).setContain(false);
        TextView mCode = helper.getView(R.id.tv_code);
        TextView mPin = helper.getView(R.id.tv_pin_number);
        View mRootView = helper.getView(R.id.layout_code);

        mCode.setText(item.getValue());
        mPin.setText(item.getPinNumber());
        mCode.setSelected(item.isSelect());
        mPin.setSelected(item.isSelect());
        // The position is read when the tap happens, not when the row is bound, so the listener
        // gets the row's current index even after the list has shifted.
        mRootView.setOnClickListener(view -> {
            if (onCodeClickListener != null) {
                onCodeClickListener.onClick(helper.getLayoutPosition());
            }
        });
        mRootView.setOnLongClickListener(view -> {
            if (onCodeLongClickListener != null) {
                onCodeLongClickListener.onClick(helper.getLayoutPosition());
            }
            // Returning true consumes the long press, so the ordinary click listener does not also
            // fire.
            return true;
        });
        if (TextUtils.isEmpty(item.getPinNumber())) {
            mPin.setVisibility(View.GONE);
        } else {
            mPin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Matches whole ids only. For example, ids "12,345" splits into "12" and "345", so id "34"
     * finds no match while "345" does. An empty ids string gives one empty part, which matches no
     * id.
     */
    private boolean containsId(String id) {
        for (String part : ids.split("[^0-9A-Za-z]+")) {
            if (part.equals(id)) {
                return true;
            }
        }
        return false;
    }


}
