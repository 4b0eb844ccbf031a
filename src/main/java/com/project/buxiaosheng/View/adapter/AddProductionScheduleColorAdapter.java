/*
 * Binds one production-plan color row. The planned quantity and color remark the user types are
 * written back into the row's bean, and an AddProductionScheduleBatchAdapter is nested over that
 * color's batch list (detailJson). Color selection, process-name clicks and link clicks go out
 * through OnButtomClickListener with the color's layout position added first, so the host gets
 * (color, batch, link) indices. A color cannot be deleted if any link in any of its batches has a
 * nonzero production type, or if it is the only row. A new batch copies the last batch's settings
 * and links. mRootView anchors the color popup and is also handed to the batch adapter.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ColorSelectPopup2;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

/**
 * Describe:新建生产计划颜色adapter
 */

public class AddProductionScheduleColorAdapter extends BaseQuickAdapter<TrackPlanEntity.ColorJsonBean, BaseViewHolder>{

    /**
     * Host callback for color, process and link clicks; every forward checks it for null, so with
     * no listener set those clicks do nothing.
     */
    private OnButtomClickListener onButtomClickListener;

    private View mRootView;//pop依附

    public AddProductionScheduleColorAdapter(@LayoutRes int layoutResId, @Nullable List<TrackPlanEntity.ColorJsonBean> data, View root) {
        super(layoutResId, data);
        this.mRootView = root;
    }
    public void setOnButtomClickListener(OnButtomClickListener onButtomClickListener) {
        this.onButtomClickListener = onButtomClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrackPlanEntity.ColorJsonBean item) {

        helper.setText(R.id.tv_name, item.getProductColorName());
        EditText etPlan = (EditText) helper.getView(R.id.et_plan_input_count);
        // The stored value is set before this bind's watcher is attached, so that watcher does not
        // fire for the initial text.
        etPlan.setText(item.getPlanned());
        etPlan.addTextChangedListener(new SimpleTextWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Writes through mData at the holder's layout position at edit time, not through
                // the item captured at bind time.
                mData.get(helper.getLayoutPosition()).setPlanned(s.toString());
            }
        });
        EditText etColorRemark = (EditText) helper.getView(R.id.et_color_remark);
        etColorRemark.setText(item.getColorRemark());
        etColorRemark.addTextChangedListener(new SimpleTextWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(helper.getLayoutPosition()).setColorRemark(s.toString());
            }
        });
        helper.getView(R.id.ll_delete_color).setOnClickListener(v -> {
            // Scans every link of every batch; the break only leaves the inner loop, but canDelete
            // stays false once set. Example: links with types 0, 0, 2 make it false.
            boolean canDelete = true;
            for (TrackPlanEntity.BatchJsonBean batchJsonBean : item.getDetailJson()) {
                for (TrackPlanEntity.LinkJsonBean linkJsonBean : batchJsonBean.getLinkJson()) {
                    if (linkJsonBean.getProductionType() != 0){
                        canDelete = false;
                        break;
                    }
                }
            }
            if (!canDelete){
                ToastUtils.showShortToast(mContext, "已有进行中的环节或工序");
            }else {
                // The last remaining color cannot be removed, so this button never empties the
                // list.
                if (mData.size() == 1){
                    ToastUtils.showShortToast(mContext, "至少保留一项");
                }else {
                    // Removes by current layout position, then refreshes everything so later rows
                    // rebind with their shifted positions.
                    mData.remove(helper.getLayoutPosition());
                    notifyDataSetChanged();
                }
            }
        });

        //颜色选择
        helper.getView(R.id.tv_name).setOnClickListener(v -> {
            // A productId of 0 means no product is chosen yet; the popup needs it to list colors.
            if (item.getProductId() == 0){
                ToastUtils.showShortToast(mContext, "请先选择品名");
                return;
            }
            ColorSelectPopup2 colorPopup = new ColorSelectPopup2(mContext, item.getProductId());
            // Chosen colors are not applied to this row here; they go to the host, which decides
            // what to do with them.
            colorPopup.setOnColorsConfirmListener(funColorListEntities -> {
                    if (onButtomClickListener != null){
                        onButtomClickListener.onColorsSelected(funColorListEntities);
                    }
            });
            colorPopup.showAtLocation(mRootView, Gravity.END, 0, 0);
        });

        // A new batch adapter is built on every bind over item's detailJson list; the add-batch
        // handler below appends to that list and then notifies this adapter.
        AddProductionScheduleBatchAdapter addProductionScheduleBatchAdapter = new AddProductionScheduleBatchAdapter(R.layout.item_add_plan_batch, item.getDetailJson(),mRootView);
        addProductionScheduleBatchAdapter.bindToRecyclerView(helper.getView(R.id.recl_batch));
        addProductionScheduleBatchAdapter.setOnProcessClickListener(new AddProductionScheduleBatchAdapter.OnProcessClickListener() {
            @Override
            public void onProcessNameClick(int position) {
                if (onButtomClickListener != null){
                    // Sent as (color position, batch position).
                    onButtomClickListener.onProcessClick(helper.getLayoutPosition(), position);
                }
            }

            @Override
            public void onLinkItemClick(int pPosition, int position) {
                if (onButtomClickListener != null){
                    // Sent as (color position, batch position, link position).
                    onButtomClickListener.onProcessLinkClick(helper.getLayoutPosition(), pPosition, position);
                }
            }
        });

        //添加批次
        helper.getView(R.id.ll_add_batch).setOnClickListener(v -> {
            // A productColorId of 0 means no color is chosen yet, so no batch can be added.
            if (item.getProductColorId() == 0){
                ToastUtils.showShortToast(mContext, "请先选择颜色");
                return;
            }
            // The first batch starts as an empty bean; later batches copy the last one.
            if (item.getDetailJson().size() == 0) {
                TrackPlanEntity.BatchJsonBean batchJsonBean = new TrackPlanEntity.BatchJsonBean();
                item.getDetailJson().add(batchJsonBean);
            }else {
                TrackPlanEntity.BatchJsonBean batchJsonBean = new TrackPlanEntity.BatchJsonBean();
                // The new batch copies batch number, procedure and track type from the current
                // last batch.
                batchJsonBean.setBatchNumber(item.getDetailJson().get(item.getDetailJson().size() - 1).getBatchNumber());
                batchJsonBean.setProcedureId(item.getDetailJson().get(item.getDetailJson().size() - 1).getProcedureId());
                batchJsonBean.setProcedureName(item.getDetailJson().get(item.getDetailJson().size() - 1).getProcedureName());
                batchJsonBean.setTrackType(item.getDetailJson().get(item.getDetailJson().size() - 1).getTrackType());
                // Each link is copied into a new bean with only linkId, procedureId, linkSort and
                // linkName; production type is not copied. This relies on a new BatchJsonBean
                // giving a non-null link list.
                for (TrackPlanEntity.LinkJsonBean linkJsonBean : item.getDetailJson().get(item.getDetailJson().size() - 1).getLinkJson()) {
                    TrackPlanEntity.LinkJsonBean linkJsonBean1 = new TrackPlanEntity.LinkJsonBean();
                    linkJsonBean1.setLinkId(linkJsonBean.getLinkId());
                    linkJsonBean1.setProcedureId(linkJsonBean.getProcedureId());
                    linkJsonBean1.setLinkSort(linkJsonBean.getLinkSort());
                    linkJsonBean1.setLinkName(linkJsonBean.getLinkName());
                    batchJsonBean.getLinkJson().add(linkJsonBean1);
                }
                item.getDetailJson().add(batchJsonBean);
            }
            // Only the nested batch list is refreshed; the outer color row is not rebound.
            addProductionScheduleBatchAdapter.notifyDataSetChanged();

        });
    }
    /**
     * All positions are layout positions read at click time; onProcessClick receives (color,
     * batch).
     */
    public interface OnButtomClickListener{
        void onProcessClick(int position, int pPosition);
        void onProcessLinkClick(int position, int pPosition, int linkPosition);
        void onColorsSelected(List<FunColorListEntity> funColorListEntities);
    }
}
