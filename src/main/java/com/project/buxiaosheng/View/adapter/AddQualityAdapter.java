/*
 * Binds one color row of a quality inspection. It shows the color name, allows deletion, and nests
 * a QualityInspectionBatchAdapter over that color's batchJson list. Batch-select, code-click and
 * code-long-click events get the color's layout position added first and go out through the
 * matching listeners. Picking a color number opens a ProductSelectPopup, which reads the product
 * and house ids from the hosting AddQualityInspectionActivity. Adding a batch is left to the host.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QualityInspectionInfoEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.qualityinspection.AddQualityInspectionActivity;
import com.project.buxiaosheng.View.pop.ProductSelectPopup;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddQualityAdapter extends BaseQuickAdapter<QualityInspectionInfoEntity, BaseViewHolder>{
    /**
     * Anchor view for the product popup.
     */
    private View mRootView;

    public AddQualityAdapter(@Nullable List<QualityInspectionInfoEntity> data, View rootView) {
        super(R.layout.item_add_quality, data);
        this.mRootView = rootView;
    }

    private OnBatchClickListener onBatchClickListener;
    public void setOnBatchClickListener(OnBatchClickListener onBatchClickListener) {
        this.onBatchClickListener = onBatchClickListener;
    }

    private OnCodeClickListener onCodeClickListener;
    public void setOnCodeClickListener(OnCodeClickListener onCodeClickListener) {
        this.onCodeClickListener = onCodeClickListener;
    }
    private OnCodeLongClickListener onCodeLongClickListener;
    public void setOnCodeLongClickListener(OnCodeLongClickListener onCodeLongClickListener) {
        this.onCodeLongClickListener = onCodeLongClickListener;
    }

    /**
     * position is the color row's layout position at click time.
     */
    public interface OnBatchClickListener{
        void onBatchClick(int position);
    }
    public interface OnCodeClickListener{
        /**
         * Indices are (color row, batch within it, code within that batch).
         */
        void onCodeClick(int position, int batchPosition, int codePosition);
    }
    private OnSelectBatchClickListener onSelectBatchClickListener;

    public interface OnCodeLongClickListener{
        void onCodeLongClick(int position, int batchPosition, int codePosition);
    }
    public void setOnSelectBatchClickListener(OnSelectBatchClickListener onSelectBatchClickListener) {
        this.onSelectBatchClickListener = onSelectBatchClickListener;
    }

    public interface OnSelectBatchClickListener{
        void onSelectBatchClick(int position, int batchPosition);
    }
    @Override
    protected void convert(BaseViewHolder helper, QualityInspectionInfoEntity item) {

        RecyclerView recyclerView = helper.getView(R.id.rv_batch);

        helper.setText(R.id.tv_color, item.getProductColorName());

        helper.getView(R.id.ll_delete_color).setOnClickListener(v -> {
            // The last color cannot be removed, so the list never empties through this button.
            if (mData.size() == 1){
                ToastUtils.showShortToast(mContext, "至少保留一个颜色");
                return;
            }
            mData.remove(helper.getLayoutPosition());
            notifyDataSetChanged();
        });

        //默认添加一个批次
        if (item.getBatchJson() == null){
            // The default batch is stored on the entity itself, so it survives rebinds and later
            // binds find a non-null list and add no more.
            item.setBatchJson(new ArrayList<>());
            QualityInspectionInfoEntity.BatchJsonBean batchJsonBean = new QualityInspectionInfoEntity.BatchJsonBean();
            item.getBatchJson().add(batchJsonBean);
        }
        // A new batch adapter is created on each bind for this color's batch list.
        QualityInspectionBatchAdapter qualityInspectionBatchAdapter = new QualityInspectionBatchAdapter(item.getBatchJson());
        qualityInspectionBatchAdapter.bindToRecyclerView(recyclerView);
        qualityInspectionBatchAdapter.setOnSelectBatchClickListener(position -> {
            if (onSelectBatchClickListener != null){
                onSelectBatchClickListener.onSelectBatchClick(helper.getLayoutPosition(), position);
            }
        });
        qualityInspectionBatchAdapter.setOnCodeClickListener((batchPosition, codePosition) -> {
            if (onCodeClickListener != null){
                onCodeClickListener.onCodeClick(helper.getLayoutPosition(), batchPosition, codePosition);
            }
        });
        qualityInspectionBatchAdapter.setOnCodeLongClickListener((batchPosition, codePosition) -> {
            if (onCodeLongClickListener != null){
                onCodeLongClickListener.onCodeLongClick(helper.getLayoutPosition(), batchPosition, codePosition);
            }
        });
        //添加色号
        helper.getView(R.id.ll_add_color_no).setOnClickListener(v -> {
            // mContext must be an AddQualityInspectionActivity or this cast throws; a productId of
            // 0 means no product is chosen yet.
            if (((AddQualityInspectionActivity)mContext).getProductId() == 0){
                ToastUtils.showShortToast(mContext, "请先选择品名");
                return;
            }
            ProductSelectPopup productSelectPopup = new ProductSelectPopup(mContext, ((AddQualityInspectionActivity)mContext).getProductId(), ((AddQualityInspectionActivity)mContext).getHouseId());
            productSelectPopup.setOnProductSelectedListener(product -> {
                // The choice is written into the row at its current position, and the TextView is
                // updated directly with no notify call.
                mData.get(helper.getLayoutPosition()).setProductColorId(product.getId());
                mData.get(helper.getLayoutPosition()).setProductColorName(product.getName());
                helper.setText(R.id.tv_color, product.getName());
            });
            productSelectPopup.showAtLocation(mRootView, Gravity.END, 0, 0);
        });

        //添加批号
        helper.getView(R.id.ll_add_batch).setOnClickListener(v -> {
            // Batch creation happens in the host; only this color's layout position is passed.
            if (onBatchClickListener != null){
                onBatchClickListener.onBatchClick(helper.getLayoutPosition());
            }

        });
    }
}
