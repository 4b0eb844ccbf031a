/*
 * Edits the batches of one inspected colour. Each row shows stock, checked and remaining counts,
 * label and actual amounts with their difference, flaw counts and the batch number, and nests a
 * list of codes drawn by AddQualityCodeAdapter. Taps on the select button, taps on a code and long
 * presses on a code go to three listeners the screen registers. Each receives the batch row's
 * position and, for codes, the code's position inside that batch. The delete icon edits the shared
 * data list directly and refuses to remove the last batch.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QualityInspectionInfoEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

public class QualityInspectionBatchAdapter extends BaseQuickAdapter<QualityInspectionInfoEntity.BatchJsonBean, BaseViewHolder> {

    public QualityInspectionBatchAdapter(@Nullable List<QualityInspectionInfoEntity.BatchJsonBean> data) {
        super(R.layout.item_quality_inspection_info_batch, data);
    }

    /**
     * Listeners stay null until set, and every callback checks for null, so clicks before
     * registration do nothing.
     */
    private OnCodeClickListener onCodeClickListener;

    public void setOnCodeClickListener(OnCodeClickListener onCodeClickListener) {
        this.onCodeClickListener = onCodeClickListener;
    }
    private OnCodeLongClickListener onCodeLongClickListener;

    public void setOnCodeLongClickListener(OnCodeLongClickListener onCodeLongClickListener) {
        this.onCodeLongClickListener = onCodeLongClickListener;
    }

    private OnSelectBatchClickListener onSelectBatchClickListener;

    public void setOnSelectBatchClickListener(OnSelectBatchClickListener onSelectBatchClickListener) {
        this.onSelectBatchClickListener = onSelectBatchClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityInspectionInfoEntity.BatchJsonBean item) {
        RecyclerView childRv = helper.getView(R.id.rv_code);
        // getLayoutPosition is read inside the click rather than captured at bind time, so the
        // position stays correct after rows above are deleted.
        helper.getView(R.id.tv_select).setOnClickListener(view -> {
            if (onSelectBatchClickListener!=null)onSelectBatchClickListener.onSelectBatchClick(helper.getLayoutPosition());
        });
        helper.setText(R.id.tv_house_num, String.valueOf(item.getStockNum()));
        helper.setText(R.id.tv_checked_count, String.valueOf(item.getCheckedNum()));
        TextView tvNeedNum = helper.getView(R.id.tv_remain_num);
        tvNeedNum.setText(String.valueOf(item.getNeedNum()));
        // A remaining count of zero is drawn purple; any other value is drawn red.
        if (item.getNeedNum() == 0) {
            tvNeedNum.setTextColor(ContextCompat.getColor(mContext, R.color.purple));
        } else {
            tvNeedNum.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        }
        helper.setText(R.id.tv_label_amount, item.getLabelValue());
        helper.setText(R.id.tv_true_amount, item.getActualValue());
        // Non-negative differences get an explicit plus sign: "1.5" shows as "+1.5" and "0" as
        // "+0", while "-2" stays "-2".
        helper.setText(R.id.tv_gap, NumberUtils.toDouble(item.getResultValue())>=0?"+"+item.getResultValue():item.getResultValue());
        helper.setText(R.id.tv_flaw_type_count, item.getFlawTypeNum());
        helper.setText(R.id.tv_flaw_position_count, item.getFlawPositionNum());
        helper.setText(R.id.tv_flaw_count, item.getFlawNum());
        helper.setText(R.id.tv_batch_number, item.getBatchNumber());

        AddQualityCodeAdapter codeAdapter = new AddQualityCodeAdapter(item.getValueJson());
        codeAdapter.bindToRecyclerView(childRv);
        codeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onCodeClickListener != null)
                onCodeClickListener.onCodeClick(helper.getLayoutPosition(), position);
        });
        codeAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (onCodeLongClickListener != null)
                onCodeLongClickListener.onCodeLongClick(helper.getLayoutPosition(), position);
            // Returning true consumes the long press, so the ordinary code click does not also
            // fire.
            return true;
        });
        helper.getView(R.id.iv_delete).setOnClickListener(view -> {
            // With a single batch left, a toast refuses the delete. Otherwise the row is removed
            // and the whole list is rebound so every row picks up its new position.
            if (mData.size() == 1) {
                ToastUtils.showShortToast(mContext, "至少保留一个批号");
            } else {
                mData.remove(helper.getLayoutPosition());
                notifyDataSetChanged();
            }
        });
    }

  public   interface OnSelectBatchClickListener {
        void onSelectBatchClick(int position);
    }

  public   interface OnCodeClickListener {
        void onCodeClick(int batchPosition, int codePosition);
    }

  public   interface OnCodeLongClickListener {
        void onCodeLongClick(int batchPosition, int codePosition);
    }
}
