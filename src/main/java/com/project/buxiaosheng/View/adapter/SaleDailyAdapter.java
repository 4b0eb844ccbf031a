/*
 * Renders one day's sales per row: the day of month, receivable, net receipts, arrears,
 * expenditure, totals, and a collapsible summary with a two-column grid of per-account receipts.
 * Each row reads its data from mData at the holder's layout position, not from the bound item. The
 * expand flag stored on that entry decides whether the summary and the up arrow are shown. Tapping
 * the arrow area flips the flag, updates the views, rebinds the row and scrolls it into view.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SaleDailyEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class SaleDailyAdapter extends BaseQuickAdapter<SaleDailyEntity.DailyListBean, BaseViewHolder> {
    public SaleDailyAdapter(int layoutResId, @Nullable List<SaleDailyEntity.DailyListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SaleDailyEntity.DailyListBean item) {
        TextView day=holder.getView(R.id.tv_day);
        TextView receivable=holder.getView(R.id.tv_receivable);
        TextView net_receipts=holder.getView(R.id.tv_net_receipts);
        TextView arrears=holder.getView(R.id.tv_arrears);
        TextView expenditure=holder.getView(R.id.tv_expenditure);
        TextView total=holder.getView(R.id.tv_total);
        TextView label_number=holder.getView(R.id.tv_label_number);
        ImageView arrows_icon=holder.getView(R.id.arrows_icon);
        RecyclerView rv_count=holder.getView(R.id.rv_count);

        LinearLayout ll_summary=holder.getView(R.id.ll_summary);

        // The expand state lives on the data entry rather than the view, so recycled rows show
        // each day's own state. True shows the summary with an up arrow; false hides it with a
        // down arrow.
        if (mData.get(holder.getLayoutPosition()).isExpend()) {
            arrows_icon.setImageResource(R.drawable.icon_arrow_up);
            ll_summary.setVisibility(View.VISIBLE);
        }else {
            arrows_icon.setImageResource(R.drawable.icon_arrow_down);
            ll_summary.setVisibility(View.GONE);
        }
        // The day of month taken from the creation time is followed by a fixed suffix character.
        day.setText(String.valueOf(DateUtils.getInstance().getDay(mData.get(holder.getLayoutPosition()).getCreateTime())+"号"));
        // Money figures go through formatTwoDecimals, while the total is shown as the plain string
        // of its value.
        receivable.setText(NumberUtils.formatTwoDecimals(mData.get(holder.getLayoutPosition()).getReceivablePrice()));
        net_receipts.setText(NumberUtils.formatTwoDecimals(mData.get(holder.getLayoutPosition()).getNetreceiptsPrice()));
        arrears.setText(NumberUtils.formatTwoDecimals(mData.get(holder.getLayoutPosition()).getArrearsPrice()));
        total.setText(String.valueOf(mData.get(holder.getLayoutPosition()).getTotal()));
        label_number.setText(NumberUtils.formatTwoDecimals(mData.get(holder.getLayoutPosition()).getLabelNumber()));

        // A day without an expenditure record shows 0 instead of an amount.
        if(mData.get(holder.getLayoutPosition()).getExpenditure()==null){
            expenditure.setText("0");
        } else {
            expenditure.setText(mData.get(holder.getLayoutPosition()).getExpenditure().getTotalExpendAmount());
        }

        // The click handler looks up the entry at click time by layout position, so it toggles the
        // day the row shows now.
        holder.getView(R.id.ll_arrow).setOnClickListener(v -> {
            if (mData.get(holder.getLayoutPosition()).isExpend()) {
                mData.get(holder.getLayoutPosition()).setExpend(false);
                arrows_icon.setImageResource(R.drawable.icon_arrow_down);
                ll_summary.setVisibility(View.GONE);
            }else {
                mData.get(holder.getLayoutPosition()).setExpend(true);
                arrows_icon.setImageResource(R.drawable.icon_arrow_up);
                ll_summary.setVisibility(View.VISIBLE);
            }
            // notifyItemChanged rebinds the row from the updated flag, and the smooth scroll
            // brings the changed row into view.
            notifyItemChanged(holder.getLayoutPosition());
            getRecyclerView().smoothScrollToPosition(holder.getLayoutPosition());
        });


        // A new two-column grid manager is set on every bind, so the account receipts lay out in
        // pairs.
        rv_count.setLayoutManager(new GridLayoutManager(mContext,2));
        // A missing or empty count list hides the grid. Otherwise a new receipt adapter is bound
        // to that day's list.
        if (mData.get(holder.getLayoutPosition()).getCountList()!=null &&
                mData.get(holder.getLayoutPosition()).getCountList().size()>0) {
            rv_count.setVisibility(View.VISIBLE);
            SaleDailyReceiptAdapter receiptAdapter = new SaleDailyReceiptAdapter(R.layout.item_sale_daily_count, mData.get(holder.getLayoutPosition()).getCountList());
            receiptAdapter.bindToRecyclerView(rv_count);
        } else {
            rv_count.setVisibility(View.GONE);
        }
    }
}
