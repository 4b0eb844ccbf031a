/*
 * Edits the batch detail rows of one product on a rework receipt. Each row shows a batch number,
 * code and warehouse totals worked out from the row's lists, a cost and an extra amount. Clicks on
 * batch, receipt info, rework product and cost are reported with the batch row position, and
 * ReworkReceiptAdapter adds the product row position before passing them on. Batch number and
 * extra amount edits are written back to the bound data, and cost and amount changes post an
 * EventBus event tagged update_price.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReworkReceiptEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ReworkReceiptBatchAdapter extends BaseQuickAdapter<ReworkReceiptEntity.DetailListBean, BaseViewHolder> {

    private OnReworkProductClickListener onReworkProductClick;
    private OnBatchClickListener onBatchClickListener;
    private OnReceiptInfoClickListener onReceiptInfoClick;
    private OnCostClickListener onCostClickListener;

    public ReworkReceiptBatchAdapter(int layoutResId, @Nullable List<ReworkReceiptEntity.DetailListBean> data) {
        super(layoutResId, data);
    }

    public void setOnBatchClickListener(OnBatchClickListener onBatchClickListener) {
        this.onBatchClickListener = onBatchClickListener;
    }

    public void setOnCostClickListener(OnCostClickListener onCostClickListener) {
        this.onCostClickListener = onCostClickListener;
    }

    public void setOnReceiptInfoClick(OnReceiptInfoClickListener onReceiptInfoClick) {
        this.onReceiptInfoClick = onReceiptInfoClick;
    }

    public void setOnReworkProductClick(OnReworkProductClickListener onReworkProductClick) {
        this.onReworkProductClick = onReworkProductClick;
    }

    @Override
    protected void convert(BaseViewHolder holder, ReworkReceiptEntity.DetailListBean item) {
        ImageView deleteView = holder.getView(R.id.delete);
        TextView costView = holder.getView(R.id.costView);
        EditText amountView = holder.getView(R.id.amount);
        TextView batchView = holder.getView(R.id.batchNumber);
        batchView.setText(item.getBatchNumber());
        // Typing or setting a batch number stores it on the row at the holder's current position,
        // so the data follows the text view.
        batchView.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(holder.getLayoutPosition()).setBatchNumber(s.toString());
            }
        });
        batchView.setOnClickListener(v -> {
            if (onBatchClickListener != null) {
                onBatchClickListener.onBatchClick(holder.getLayoutPosition());
            }
        });
        // Delete refuses to remove the last batch row, leaving each product at least one, and
        // otherwise rebinds the rows after the removed one so their positions stay current.
        deleteView.setOnClickListener(v -> {
            if (mData.size() == 1) {
                ToastUtils.showShortToast(mContext, "最少保留一个批号");
                return;
            }
            mData.remove(holder.getLayoutPosition());
            notifyItemRemoved(holder.getLayoutPosition());
            notifyItemRangeChanged(holder.getLayoutPosition(), mData.size() - holder.getLayoutPosition());
        });
        View receiptInfoView = holder.getView(R.id.receiptInfo);
        receiptInfoView.setOnClickListener(v -> {
            if (onReceiptInfoClick != null) {
                onReceiptInfoClick.onReceiptInfoClick(holder.getLayoutPosition());
            }
        });
        View reworkProductView = holder.getView(R.id.reworkProduct);
        reworkProductView.setOnClickListener(v -> {
            if (onReworkProductClick != null) {
                onReworkProductClick.onReworkProductClick(holder.getLayoutPosition());
            }
        });
        costView.setOnClickListener(v -> {
            if (onCostClickListener != null) {
                onCostClickListener.onCostClick(holder.getLayoutPosition());
            }
        });
        // Sum up the code values and their counts
        int smallWeight = 0;
        int totalCode = 0;
        String meter = "0";
        // Each code entry adds its value to meter through NumberUtils.addPlain, starting from "0",
        // and its total as an integer to totalCode; totals "3" and "2" give a code count of 5. A
        // total that is not a plain integer string makes Integer.parseInt throw.
        if (item.getValueJson() != null) {
            for (int c = 0; c < item.getValueJson().size(); c++) {
                meter = NumberUtils.addPlain(meter, item.getValueJson().get(c).getValue());
                totalCode += Integer.parseInt(item.getValueJson().get(c).getTotal());
            }
        }
        holder.setText(R.id.codeNumber, String.valueOf(totalCode));
        holder.setText(R.id.codeMeter, meter);

        // Sum up the warehouse numbers and their counts
        String bigWeight = "0";
        // The warehouse list is summed the same way, numbers into bigWeight and totals into
        // smallWeight; with no list, both stay at zero.
        if (item.getHouseJson() != null) {
            for (int c = 0; c < item.getHouseJson().size(); c++) {
                bigWeight = NumberUtils.addPlain(bigWeight, item.getHouseJson().get(c).getNumber());
                smallWeight += Integer.parseInt(item.getHouseJson().get(c).getTotal());
            }
        }
        holder.setText(R.id.smallWeight, String.valueOf(smallWeight));
        holder.setText(R.id.bigWeight, bigWeight);
        // Both watchers post update_price so subscribers to that tag can recompute the price; the
        // amount watcher also stores its text as otherAmount.
        costView.addTextChangedListener(new SimpleTextWatcher(2) {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                EventBus.getDefault().post("", "update_price");
            }
        });
        amountView.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                EventBus.getDefault().post("", "update_price");
                mData.get(holder.getLayoutPosition()).setOtherAmount(s.toString());
            }
        });
        // These texts are set after the watchers are attached, so binding a row fires them:
        // update_price is posted and the bound amount is written back as otherAmount.
        costView.setText(item.getProAmount());
        holder.setText(R.id.amount, item.getOtherAmount());
    }


    /**
     * The int is the batch row position inside this adapter; the other three listeners pass the
     * same value.
     */
    public interface OnBatchClickListener {
        void onBatchClick(int parentPosition);
    }

    public interface OnReworkProductClickListener {
        void onReworkProductClick(int parentPosition);
    }

    public interface OnReceiptInfoClickListener {
        void onReceiptInfoClick(int parentPosition);
    }

    public interface OnCostClickListener {
        void onCostClick(int parentPosition);
    }
}
