/*
 * Binds the factory entries of one production step. Each row lets the user choose a vendor through
 * a popup and type a wastage rate, and both are written into the backing list at the row's current
 * position. Rows are swipe-to-reveal layouts; the shared index field records the last opened or
 * tapped row so that only one row stays open at a time. Deleting a row keeps at least one factory,
 * resets index and refreshes the whole list. Edits post several named events on the shared
 * EventBus.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.VendorSelectPopup;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ProductionProcessFactoryAdapter extends BaseQuickAdapter<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean, BaseViewHolder> {
    /**
     * Position of the swipe row last opened or tapped, or -1 when none is tracked. It is shared by
     * all rows of this adapter.
     */
    private int index = -1;

    public ProductionProcessFactoryAdapter(int layoutResId, @Nullable List<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean item) {
        // The label is 1-based: position 0 shows "厂商1".
        holder.setText(R.id.tv_factory, "厂商" + (holder.getLayoutPosition() + 1));
        TextView tvFactory = holder.getView(R.id.tv_factory_name);
        EditText etRatio = holder.getView(R.id.et_ratio);
        // An open swipe row is closed first, so the popup is anchored to the row in its resting
        // state.
        holder.getView(R.id.ll_select_factory).setOnClickListener(v -> {
            ((SwipeEditeLayout) holder.itemView).close();
            VendorSelectPopup vendorPopup = new VendorSelectPopup(mContext);
            vendorPopup.setOnVendorSelectListener(entity -> {
                EventBus.getDefault().post("", "clear_import_id");
                tvFactory.setText(entity.getName());
                mData.get(holder.getLayoutPosition()).setFactoryId(entity.getId());
                mData.get(holder.getLayoutPosition()).setFactoryName(entity.getName());
            });
            vendorPopup.showAtGravity(holder.itemView, Gravity.END);
        });
        // On the first bind no watcher is attached yet, so this text is not treated as an edit. On
        // a reused view the watcher from an earlier bind is already attached and fires for this
        // text.
        etRatio.setText(item.getWastageRate());
        // the watcher is kept in the tag so it is attached only once per EditText
        if (!(etRatio.getTag() instanceof SimpleTextWatcher)) {
            SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    ((SwipeEditeLayout) holder.itemView).close();
                    // The check runs against the rate stored on the item that existed when the
                    // watcher was created. Rebinding "5" over a stored "5" posts no
                    // "clear_import_id", but the rate is still written and the two update events
                    // below are posted on every change.
                    if (item.getWastageRate() == null || !item.getWastageRate().equals(s.toString())) {
                        EventBus.getDefault().post("", "clear_import_id");
                    }
                    mData.get(holder.getLayoutPosition()).setWastageRate(s.toString());
                    EventBus.getDefault().post("", "update_production_wastagerate");
                    EventBus.getDefault().post("", "delete_material_detail");
                }
            };
            etRatio.addTextChangedListener(textWatcher);
            etRatio.setTag(textWatcher);
        }

        ((SwipeEditeLayout) holder.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onOpenStateChanged(boolean open) {
                if (open) {
                    // Opening a different row closes the one recorded before, looked up as the
                    // RecyclerView child at that index. The null check covers an index with no
                    // child view currently attached.
                    if (index != -1 && index != holder.getLayoutPosition()) {
                        SwipeEditeLayout child = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                        if (child != null) {
                            child.close();
                        }
                    }
                    index = holder.getLayoutPosition();
                }
            }

            @Override
            public void onContentClick() {
                //开始滑动 关闭之前的view
                if (index != -1) {
                    SwipeEditeLayout child = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                    if (child != null) {
                        child.close();
                    }
                }
                // A tap on the content closes any recorded row, this one included, and then
                // records this row's position.
                index = holder.getLayoutPosition();
            }
        });

        holder.getView(R.id.tv_del).setOnClickListener(v -> {
            // The last factory cannot be removed, so a step always keeps at least one factory
            // entry.
            if (mData.size() == 1) {
                ToastUtils.showShortToast(mContext, "最少需保留一个厂商");
                return;
            }
            EventBus.getDefault().post("", "clear_import_id");
            // Positions shift after a removal, so the recorded open row is cleared rather than
            // left pointing at a different entry.
            index = -1;
            mData.remove(holder.getLayoutPosition());
            notifyDataSetChanged();

        });

        // Refilled on every bind so a recycled row does not keep the vendor name of the entry it
        // showed before.
        tvFactory.setText(item.getFactoryName());
    }
}
