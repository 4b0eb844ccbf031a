/*
 * Shows the factories of one plan step as swipeable rows, each with a factory name, a wastage-rate
 * field and a delete action revealed by swiping. All edits write into the list passed in, which is
 * the step's own factory list. The index field tracks the single open swipe row, so opening or
 * touching another row closes the previous one. Each wastage edit posts an EventBus event tagged
 * update_production_wastagerate so a subscriber can react to the new rate.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.Gravity;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.PricingPlanningEntity;
import com.project.buxiaosheng.View.pop.VendorSelectPopup;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;

public class AddPlanningFactoryAdapter extends BaseQuickAdapter<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX, BaseViewHolder> {

    // position of the item whose swipe menu is currently open, -1 if none
    private int index = -1;

    public AddPlanningFactoryAdapter( @Nullable List<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX> data) {
        super(R.layout.item_add_planning_factory, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX item) {
        // The factory label is 1-based, so layout position 0 is shown as number 1.
        helper.setText(R.id.tv_company, String.format(Locale.getDefault(), "厂商%d", (helper.getLayoutPosition() + 1)));
        EditText editText = (EditText) helper.getView(R.id.et_loss);
        helper.setText(R.id.tv_planning_prdictFactoryName,item.getFactoryName());
        // On a recycled row, the watcher from an earlier bind is already attached. This setText
        // therefore fires it, which writes the value back into mData and posts the update event.
        editText.setText(item.getWastageRate());
        // the watcher is attached only once per EditText and remembered in its tag
        if (!(editText.getTag() instanceof SimpleTextWatcher)) {
            SimpleTextWatcher textWatcher = new SimpleTextWatcher(2) {
                @Override
                public void afterTextChanged(Editable editable) {
                    super.afterTextChanged(editable);
                    // The watcher outlives the bind that created it, so it writes through the
                    // holder's current layout position rather than the item captured at creation.
                    mData.get(helper.getLayoutPosition()).setWastageRate(editable.toString());
                    // Only the tag carries meaning; the posted payload is an empty string.
                    EventBus.getDefault().post("","update_production_wastagerate");
                }
            };
            editText.addTextChangedListener(textWatcher);
            editText.setTag(textWatcher);
        }

        helper.getView(R.id.iv_addproductFactory).setOnClickListener(v -> {
            VendorSelectPopup popup = new VendorSelectPopup(mContext);
            // Both the vendor id and name are stored; the name is also shown immediately without
            // rebinding.
            popup.setOnVendorSelectListener(vendorListEntity -> {                    helper.setText(R.id.tv_planning_prdictFactoryName, vendorListEntity.getName());
                    mData.get(helper.getLayoutPosition()).setFactoryId(vendorListEntity.getId());
                    mData.get(helper.getLayoutPosition()).setFactoryName(vendorListEntity.getName());
                });
            popup.showAtGravity(helper.itemView, Gravity.END);
        });
        helper.getView(R.id.iv_delFactory).setOnClickListener(v -> {
            // The last factory is never removed. Closing the swipe row hides the delete action
            // again.
            if (mData.size() <= 1) {
                ToastUtils.showShortToast(mContext, "至少保留一个厂商");
                ((SwipeEditeLayout) helper.itemView).close();
            } else {
                mData.remove(helper.getLayoutPosition());
                notifyDataSetChanged();
            }
            // The index is cleared in both branches because a removal shifts positions and a close
            // leaves no row open.
            index = -1;
        });

        ((SwipeEditeLayout)helper.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onOpenStateChanged(boolean isOpen) {
                if (isOpen) {
                    if (index != -1) {
                        // The previously opened row is looked up by index among the RecyclerView's
                        // current children and closed, if that child exists, before the new
                        // position is recorded.
                        SwipeEditeLayout listSwipeItem = (SwipeEditeLayout) AddPlanningFactoryAdapter.this.getRecyclerView().getChildAt(index);
                        if (listSwipeItem != null)
                            listSwipeItem.close();
                    }
                    index = helper.getLayoutPosition();
                }
            }

            @Override
            public void onContentClick() {
                // Tapping a row's content closes any open row and then records this row's position
                // as the current one.
                if (index != -1) {
                    SwipeEditeLayout listSwipeItem = (SwipeEditeLayout) AddPlanningFactoryAdapter.this.getRecyclerView().getChildAt(index);
                    if (listSwipeItem != null)
                        listSwipeItem.close();
                }
                index = helper.getLayoutPosition();
            }
        });
    }
}
