/*
 * Lists saved planning templates and works in two modes chosen at construction. In import mode,
 * each row shows an import icon that reports the template id and hides the modify link. Otherwise
 * the import icon is hidden, and the modify link follows the hosting activity's editable state.
 * Both callbacks pass the entity id.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PricingPlanListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.setting.ProductionPlanningActivity;

import java.util.List;

public class ProductionPlanningAdapter extends BaseQuickAdapter<PricingPlanListEntity, BaseViewHolder> {

    /**
     * Fixed for the adapter's life; it decides which controls each row shows.
     */
    private boolean isImport;
    private ImportClickListener onImportClickListener;
    private ModifyClickListener onModifyClickListener;

    public ProductionPlanningAdapter(@Nullable List<PricingPlanListEntity> data, boolean isImport) {
        // The row layout is fixed here instead of being passed in by the caller.
        super(R.layout.dialog_setting_pattern_item, data);
        this.isImport = isImport;
    }

    public void setOnImportClickListener(ImportClickListener onImportClickListener) {
        this.onImportClickListener = onImportClickListener;
    }

    public void setOnModifyClickListener(ModifyClickListener onModifyClickListener) {
        this.onModifyClickListener = onModifyClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingPlanListEntity item) {
        ImageView iv_import = helper.getView(R.id.iv_import);
        helper.setText(R.id.txt_product, item.getPlanName())
                .setText(R.id.plan_color_nums, String.format("共%s色", item.getProductColorTotal()))
                .setText(R.id.txt_product_name, item.getProductName())
                .setText(R.id.plan_name, item.getProductColorName())
                .setText(R.id.tv_time, item.getCreatedDate());
        if (isImport) {
            iv_import.setVisibility(View.VISIBLE);
            iv_import.setOnClickListener(v -> {
                if (onImportClickListener != null) {
                    // The value passed is the template's id, not the row position.
                    onImportClickListener.onImportClick(item.getId());
                }
            });
            helper.getView(R.id.txt_modify).setVisibility(View.GONE);
        } else {
            iv_import.setVisibility(View.GONE);
            // The context must be a ProductionPlanningActivity or this cast fails. setGone shows
            // the modify link when isEditable() is true and hides it when false.
            helper.setGone(R.id.txt_modify, ((ProductionPlanningActivity) mContext).isEditable());
        }

        // Attached in both modes, but in import mode the link is hidden, so it can only be tapped
        // in edit mode.
        helper.getView(R.id.txt_modify).setOnClickListener(v -> {
            if (onModifyClickListener != null) {
                onModifyClickListener.onModifyClick(item.getId());
            }
        });
    }

    public interface ImportClickListener {
        void onImportClick(int position);
    }

    public interface ModifyClickListener {
        void onModifyClick(int position);
    }
}
