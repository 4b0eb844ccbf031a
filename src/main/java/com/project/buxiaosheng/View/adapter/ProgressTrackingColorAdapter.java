/*
 * Shows one product's colors as read-only rows, each holding a nested batch list, and lets the
 * user append batches. For each color, convert fills the disabled planned and remark fields and
 * builds an AddProductionScheduleBatchAdapter on the color's detail list. It relays that adapter's
 * process clicks to OnBatchClickListener with the color's position put first. It also wires the
 * add-batch button to grow that detail list. The root view from the constructor is only passed on
 * to each batch adapter.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProgressTrackingColorAdapter extends BaseQuickAdapter<TrackPlanEntity.ColorJsonBean, BaseViewHolder> {
    private OnBatchClickListener onButtomClickListener;

    public ProgressTrackingColorAdapter(int layoutResId, @Nullable List<TrackPlanEntity.ColorJsonBean> data, View rootView) {
        super(layoutResId, data);
        this.mRootView = rootView;
    }

    private View mRootView;

    public void setOnButtomClickListener(OnBatchClickListener onButtomClickListener) {
        this.onButtomClickListener = onButtomClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, TrackPlanEntity.ColorJsonBean item) {
        holder.setText(R.id.tv_color_name, item.getProductColorName());
        EditText et_yard_stick = holder.getView(R.id.et_yard_stick);
        EditText et_inventory = holder.getView(R.id.et_inventory);
        et_yard_stick.setText(item.getPlanned());
        // Editing is switched off for both fields, so the planned and remark values are
        // display-only here.
        et_yard_stick.setEnabled(false);
        et_inventory.setText(item.getColorRemark());
        et_inventory.setEnabled(false);
        holder.getView(R.id.iv_inventory).setVisibility(View.INVISIBLE);
        AddProductionScheduleBatchAdapter addProductionScheduleBatchAdapter = new AddProductionScheduleBatchAdapter(R.layout.item_produce_batch, item.getDetailJson(), mRootView);
        addProductionScheduleBatchAdapter.bindToRecyclerView(holder.getView(R.id.rv_batch));
        // Process-name clicks arrive as (position) and link clicks as (processNamePosition,
        // position); each is forwarded with this color row's current layout position placed first.
        addProductionScheduleBatchAdapter.setOnProcessClickListener(new AddProductionScheduleBatchAdapter.OnProcessClickListener() {
            @Override
            public void onProcessNameClick(int position) {
                if (onButtomClickListener != null) {
                    onButtomClickListener.onBatchClick(holder.getLayoutPosition(), position);
                }
            }

            @Override
            public void onLinkItemClick(int processNamePosition, int position) {
                if (onButtomClickListener != null) {
                    onButtomClickListener.onBatchItemClick(holder.getLayoutPosition(), processNamePosition, position);
                }
            }
        });
        holder.getView(R.id.tv_add_batch).setOnClickListener(view -> {
            // With no batch yet, a blank batch is added; otherwise the last batch serves as a
            // template for the new one.
            if (item.getDetailJson().size() == 0) {
                item.getDetailJson().add(new TrackPlanEntity.BatchJsonBean());
            } else {
                // The new batch copies the last batch's number, procedure id and name, and track
                // type. For example, appending after a batch of procedure P with three links
                // yields another batch of procedure P with three links.
                final TrackPlanEntity.BatchJsonBean batchJsonBean = new TrackPlanEntity.BatchJsonBean();
                batchJsonBean.setBatchNumber(item.getDetailJson().get(item.getDetailJson().size() - 1).getBatchNumber());
                batchJsonBean.setProcedureId(item.getDetailJson().get(item.getDetailJson().size() - 1).getProcedureId());
                batchJsonBean.setProcedureName(item.getDetailJson().get(item.getDetailJson().size() - 1).getProcedureName());
                batchJsonBean.setTrackType(item.getDetailJson().get(item.getDetailJson().size() - 1).getTrackType());
                // Each link is rebuilt as a new object with the same id, procedure id, sort order
                // and name, so later changes to the new batch's links do not reach the template
                // batch's links.
                for (TrackPlanEntity.LinkJsonBean linkJsonBean : item.getDetailJson().get(item.getDetailJson().size() - 1).getLinkJson()) {
                    final TrackPlanEntity.LinkJsonBean linkJson = new TrackPlanEntity.LinkJsonBean();
                    linkJson.setLinkId(linkJsonBean.getLinkId());
                    linkJson.setProcedureId(linkJsonBean.getProcedureId());
                    linkJson.setLinkSort(linkJsonBean.getLinkSort());
                    linkJson.setLinkName(linkJsonBean.getLinkName());
                    batchJsonBean.getLinkJson().add(linkJson);
                }
                item.getDetailJson().add(batchJsonBean);
            }
            // The batch list is redrawn after the append so the new batch appears in this color
            // row.
            addProductionScheduleBatchAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Callback for clicks inside a color's batch list; the first argument is always the color
     * row's position.
     */
    public interface OnBatchClickListener {
        void onBatchClick(int position, int processNamePosition);

        void onBatchItemClick(int position, int processNamePosition, int linkPosition);
    }
}
