/*
 * Edits a production plan's product list, where each product row holds a nested color list bound
 * to AddProductionIndicateColorAdapter. Colors confirmed in the nested adapter's popup come back
 * here and are merged into the product's color list, and rows still lacking a color are then
 * dropped. Deleting a product is blocked while any link under its colors has a non-zero production
 * type, and the last product is kept. Picking a different product resets its colors to one blank
 * row with one empty batch. The root view given by the caller anchors the popups and is passed
 * down to the color adapter.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.View.pop.SelectProductPopup;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.Iterator;
import java.util.List;

public class AddProductionIndicateAdapter extends BaseQuickAdapter<TrackPlanEntity.ProJsonBean, BaseViewHolder> {

    private View mRootView;

    public AddProductionIndicateAdapter(int type, @Nullable List<TrackPlanEntity.ProJsonBean> data, View root) {
        super(type, data);
        mRootView = root;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrackPlanEntity.ProJsonBean item) {
        helper.setText(R.id.tv_search_product, item.getProductName());
        // A new color adapter is created per bind but shares this product's color list, so the
        // merges below change the product's data directly.
        AddProductionIndicateColorAdapter colorAdapter = new AddProductionIndicateColorAdapter(R.layout.item_production_planning_color, item.getColorJson(), mRootView);
        colorAdapter.bindToRecyclerView((RecyclerView) helper.getView(R.id.rv_color));
        colorAdapter.setOnButtomClickListener(colorListEntities -> {
            for (FunColorListEntity colorListEntity: colorListEntities){
                // This is a linear search by color id that does not stop early, so the last match
                // wins. For example, with stored ids [5, 0, 5] and a selected id of 5, the index
                // ends up as 2.
                int index = -1;
                for (int i = 0; i < item.getColorJson().size();i++) {
                    if (item.getColorJson().get(i).getProductColorId() == colorListEntity.getId()){
                        index = i;
                    }
                }
                if (-1 == index){
                    // A color not yet present becomes a new row that copies its product id, name
                    // and unit from the parent product.
                    TrackPlanEntity.ColorJsonBean colorJsonBean = new TrackPlanEntity.ColorJsonBean();
                    colorJsonBean.setProductId(item.getProductId());
                    colorJsonBean.setProductName(item.getProductName());
                    colorJsonBean.setProductColorId(colorListEntity.getId());
                    colorJsonBean.setProductColorName(colorListEntity.getName());
                    colorJsonBean.setUnitName(item.getUnitName());
                    item.getColorJson().add(colorJsonBean);
                }else {
                    // For an existing color only the name changes in effect, since the id set here
                    // equals the one that matched.
                    item.getColorJson().get(index).setProductColorId(colorListEntity.getId());
                    item.getColorJson().get(index).setProductColorName(colorListEntity.getName());
                }
            }

            // drop rows that still have no color selected
            for (Iterator<TrackPlanEntity.ColorJsonBean> it = item.getColorJson().iterator(); it.hasNext(); ) {
                TrackPlanEntity.ColorJsonBean colorJsonBean = it.next();
                if (colorJsonBean.getProductColorId() == 0L) {
                    it.remove();
                }
            }

            colorAdapter.notifyDataSetChanged();
        });
        helper.getView(R.id.iv_delete).setOnClickListener(v -> {
            // a link already in production blocks deleting the item
            boolean linkInProduction = false;
            for (TrackPlanEntity.ColorJsonBean colorJsonBean: item.getColorJson()) {
                for (TrackPlanEntity.BatchJsonBean batchJsonBean: colorJsonBean.getDetailJson()){
                    for(TrackPlanEntity.LinkJsonBean linkJsonBean: batchJsonBean.getLinkJson()){
                        // A production type of 0 counts as not started, and any other value marks
                        // the link as in production.
                        if (linkJsonBean.getProductionType() != 0) {
                            linkInProduction = true;
                            // The break leaves only the link loop, but the flag stays true, so the
                            // outer loops still end in the blocked branch.
                            break;
                        }
                    }
                }
            }
            if (linkInProduction){
                ToastUtils.showShortToast(mContext, "已有进行中的环节或工序");
            }else {
                // Exactly one product left means the removal is refused with a toast.
                if (mData.size() == 1) {
                    ToastUtils.showShortToast(mContext, "至少保留一项");
                } else {
                    mData.remove(helper.getLayoutPosition());
                    notifyDataSetChanged();
                }
            }
        });
        helper.getView(R.id.iv_addColor).setOnClickListener(v -> {
            // A product id of 0 means no product has been chosen, so no color could be looked up
            // for the new row.
            if (item.getProductId() == 0) {
                ToastUtils.showShortToast(mContext, "请先选择品名");
                return;
            }
            // The new row carries only the product; its color is picked later from the row's color
            // field.
            TrackPlanEntity.ColorJsonBean colorJsonBean = new TrackPlanEntity.ColorJsonBean();
            colorJsonBean.setProductId(item.getProductId());
            colorJsonBean.setProductName(item.getProductName());
            item.getColorJson().add(colorJsonBean);
            colorAdapter.notifyDataSetChanged();
        });

        helper.getView(R.id.tv_search_product).setOnClickListener(v -> {
            SelectProductPopup popup = new SelectProductPopup(mContext);
            popup.setOnProductSelectListener(productListEntity -> {
                mData.get(helper.getLayoutPosition()).setProductId(productListEntity.getId());
                mData.get(helper.getLayoutPosition()).setProductName(productListEntity.getName());
                mData.get(helper.getLayoutPosition()).setUnitName(productListEntity.getUnitName());
                // The old colors belonged to the previous product, so they are cleared and
                // replaced by one row holding a single empty batch.
                mData.get(helper.getLayoutPosition()).getColorJson().clear();
                TrackPlanEntity.ColorJsonBean colorListEntity = new TrackPlanEntity.ColorJsonBean();
                colorListEntity.setUnitName(productListEntity.getUnitName());
                colorListEntity.setProductName(productListEntity.getName());
                colorListEntity.setProductId(productListEntity.getId());
                colorListEntity.getDetailJson().add(new TrackPlanEntity.BatchJsonBean());
                mData.get(helper.getLayoutPosition()).getColorJson().add(colorListEntity);
                // Rebinding only this row also creates a fresh color adapter over the reset list.
                notifyItemChanged(helper.getLayoutPosition());
            });
            // The popup is anchored to the root view rather than the row.
            popup.showAtGravity(mRootView, Gravity.END);
        });
    }
}
