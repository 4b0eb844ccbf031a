/*
 * Binds each product row of a production schedule: a product name, a delete button, an add-color
 * button and a nested color list run by AddProductionScheduleColorAdapter. Every edit changes the
 * row's TrackPlanEntity.ProJsonBean and its color list directly, so the bound data is the model
 * the screen builds. Picking a product through SelectProductPopup resets the row's colors to one
 * blank color with one empty batch. Colors chosen in the child adapter are merged into that list
 * by color id. Process clicks from the child adapter are passed upward, with this row's position
 * added, to the listener set through setOnAllOnButtomClickListener.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.SelectProductPopup;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.Iterator;
import java.util.List;

public class AddProductionScheduleAdapter extends BaseQuickAdapter<TrackPlanEntity.ProJsonBean, BaseViewHolder> {

    /**
     * Anchor view for the product popup; it is also handed to each nested color adapter.
     */
    private View mRootView;

    public AddProductionScheduleAdapter(int layoutResId, @Nullable List<TrackPlanEntity.ProJsonBean> data, View rootView) {
        super(layoutResId, data);
        mRootView = rootView;
    }

    /**
     * Receives clicks that start in nested adapters, each tagged with the index of the product row
     * they came from.
     */
    public interface OnAllOnButtomClickListener {
        void onSubItemClick(int parentPosition, int position, int type);

        void onSubSubItemClick(int parentPosition, int position, int subPosition, int type);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrackPlanEntity.ProJsonBean item) {

        helper.setText(R.id.tv_Name, item.getProductName());
        // A new child adapter is created on each bind and wraps this row's own color list.
        AddProductionScheduleColorAdapter addProductionScheduleColorAdapter = new AddProductionScheduleColorAdapter(R.layout.item_add_production_schedule_color, item.getColorJson(), mRootView);
        addProductionScheduleColorAdapter.bindToRecyclerView(helper.getView(R.id.recycle_color));
        addProductionScheduleColorAdapter.setOnButtomClickListener(new AddProductionScheduleColorAdapter.OnButtomClickListener() {

            @Override
            public void onColorsSelected(List<FunColorListEntity> colors) {
                // Merges the chosen colors by color id. A match keeps its row and gets the new
                // name; a miss appends a new color row with one empty batch. If several rows share
                // an id, the last one found is updated. Example: rows with ids [5, 0] and a
                // selection of [5, 7] update 5 and append 7, then the cleanup below drops 0,
                // giving [5, 7].
                int index;
                for (FunColorListEntity colorListEntity : colors) {
                    index = -1;
                    for (int i = 0; i < item.getColorJson().size(); i++) {
                        if (item.getColorJson().get(i).getProductColorId() == colorListEntity.getId()) {
                            index = i;
                        }
                    }
                    if (-1 == index) {
                        TrackPlanEntity.ColorJsonBean colorJsonBean = new TrackPlanEntity.ColorJsonBean();
                        colorJsonBean.setProductId(item.getProductId());
                        colorJsonBean.setProductName(item.getProductName());
                        colorJsonBean.setProductColorId(colorListEntity.getId());
                        colorJsonBean.setProductColorName(colorListEntity.getName());
                        colorJsonBean.setUnitName(item.getUnitName());
                        colorJsonBean.getDetailJson().add(new TrackPlanEntity.BatchJsonBean());
                        item.getColorJson().add(colorJsonBean);
                    } else {
                        item.getColorJson().get(index).setProductColorId(colorListEntity.getId());
                        item.getColorJson().get(index).setProductColorName(colorListEntity.getName());
                    }
                }
                // Drops every color row whose id is 0; an explicit iterator is used because
                // removing inside a for-each loop would throw ConcurrentModificationException.
                Iterator<TrackPlanEntity.ColorJsonBean> iterator = item.getColorJson().iterator();
                while (iterator.hasNext()) {
                    TrackPlanEntity.ColorJsonBean color = iterator.next();
                    if (color.getProductColorId() == 0) {
                        iterator.remove();
                    }
                }
                addProductionScheduleColorAdapter.notifyDataSetChanged();
            }

            @Override
            public void onProcessClick(int position, int type) {
                if (onAllOnButtomClickListener != null) {
                    // Reads the layout position at click time rather than a captured index, so the
                    // row index stays correct after rows above it are removed.
                    onAllOnButtomClickListener.onSubItemClick(helper.getLayoutPosition(), position, type);
                }
            }

            @Override
            public void onProcessLinkClick(int position, int parentPosition, int type) {
                if (onAllOnButtomClickListener != null) {
                    // The child's position fills the outer position slot and the child's
                    // parentPosition fills the subPosition slot.
                    onAllOnButtomClickListener.onSubSubItemClick(helper.getLayoutPosition(), position, parentPosition, type);
                }
            }
        });

        // 删除
        helper.getView(R.id.iv_del).setOnClickListener(v -> {

            // A product row cannot be deleted once any link under any of its colors and batches
            // has a nonzero production type.
            boolean isBegin = false;
            for (TrackPlanEntity.ColorJsonBean colorJsonBean : item.getColorJson()) {
                for (TrackPlanEntity.BatchJsonBean batchJsonBean : colorJsonBean.getDetailJson()) {
                    for (TrackPlanEntity.LinkJsonBean linkJsonBean : batchJsonBean.getLinkJson()) {
                        if (linkJsonBean.getProductionType() != 0) {
                            isBegin = true;
                            break;
                        }
                    }
                }
            }

            if (isBegin) {
                ToastUtils.showShortToast(mContext, "已有进行中的环节或工序");
                return;
            }
            // The list must keep at least one product row.
            if (mData.size() == 1) {
                ToastUtils.showShortToast(mContext, "至少保留一项");
                return;
            }
            mData.remove(helper.getLayoutPosition());
            // A full refresh rebinds every remaining row at its new position.
            notifyDataSetChanged();
        });

        // 新增颜色
        helper.getView(R.id.iv_add_color).setOnClickListener(v -> {
            // Colors belong to a product, so a product id of 0 means none has been picked yet.
            if (item.getProductId() == 0) {
                ToastUtils.showShortToast(mContext, "请先选择品名");
                return;
            }
            // The new color row gets only the product fields, with no color id and no batch, and
            // stays a blank entry until colors are chosen.
            TrackPlanEntity.ColorJsonBean color = new TrackPlanEntity.ColorJsonBean();
            color.setProductId(item.getProductId());
            color.setProductName(item.getProductName());
            item.getColorJson().add(color);
            addProductionScheduleColorAdapter.notifyDataSetChanged();
        });

        // 选择品名
        helper.getView(R.id.tv_Name).setOnClickListener(v -> {
            SelectProductPopup selectProductPopup = new SelectProductPopup(mContext);
            selectProductPopup.setOnProductSelectListener(productEntity -> {
                mData.get(helper.getLayoutPosition()).setProductId(productEntity.getId());
                mData.get(helper.getLayoutPosition()).setProductName(productEntity.getName());
                mData.get(helper.getLayoutPosition()).setUnitName(productEntity.getUnitName());

                // A new product makes its old colors meaningless, so the list is cleared and
                // replaced by one blank color that carries the new product's id, name and unit and
                // holds one empty batch.
                mData.get(helper.getLayoutPosition()).getColorJson().clear();
                TrackPlanEntity.ColorJsonBean colorJsonBean = new TrackPlanEntity.ColorJsonBean();
                colorJsonBean.setUnitName(productEntity.getUnitName());
                colorJsonBean.setProductName(productEntity.getName());
                colorJsonBean.setProductId(productEntity.getId());
                colorJsonBean.getDetailJson().add(new TrackPlanEntity.BatchJsonBean());
                mData.get(helper.getLayoutPosition()).getColorJson().add(colorJsonBean);
                // Rebinding this row rebuilds its child color adapter around the reset list.
                notifyItemChanged(helper.getLayoutPosition());
            });
            selectProductPopup.showAtGravity(mRootView, Gravity.END);
        });
    }

    /**
     * Optional; every forward checks it for null, so with no listener, clicks from nested adapters
     * are dropped.
     */
    private OnAllOnButtomClickListener onAllOnButtomClickListener;

    public void setOnAllOnButtomClickListener(OnAllOnButtomClickListener onAllOnButtomClickListener) {
        this.onAllOnButtomClickListener = onAllOnButtomClickListener;
    }
}
