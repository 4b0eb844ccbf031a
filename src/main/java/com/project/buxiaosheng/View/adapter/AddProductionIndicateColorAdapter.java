/*
 * Binds each color row of one product, showing the color name, the planned quantity, a remark and
 * a delete button. Text edits write into the backing list at the holder's current layout position.
 * Tapping the color opens ColorSelectPopup2 for the row's product. The confirmed selection is not
 * applied here but forwarded through OnColorsSelectedListener, so the owning adapter merges it and
 * refreshes this one.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.View.pop.ColorSelectPopup2;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

public class AddProductionIndicateColorAdapter extends BaseQuickAdapter<TrackPlanEntity.ColorJsonBean, BaseViewHolder> {

    private View mRootView;
    /**
     * This listener stays null until set, and while it is null, confirmed color selections are
     * discarded.
     */
    private OnColorsSelectedListener onButtomClickListener;

    public AddProductionIndicateColorAdapter(int type, @Nullable List<TrackPlanEntity.ColorJsonBean> data, View view) {
        super(type, data);
        mRootView = view;
    }

    public void setOnButtomClickListener(OnColorsSelectedListener listener) {
        onButtomClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrackPlanEntity.ColorJsonBean item) {
        // The shared row layout includes an expand arrow and a nested list that are hidden on this
        // screen.
        helper.getView(R.id.iv_down).setVisibility(View.GONE);
        helper.getView(R.id.recycleView_).setVisibility(View.GONE);
        helper.setText(R.id.tv_product_color, item.getProductColorName());
        EditText tv_pl = (EditText) helper.getView(R.id.tv_pl);
        // The text is set before this bind's watcher is added. Watchers added on earlier binds of
        // the same view are still attached and receive this change.
        tv_pl.setText(item.getPlanned());
        tv_pl.addTextChangedListener(new SimpleTextWatcher(1) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // The watcher writes through the layout position at edit time, not the item
                // captured when it was created.
                mData.get(helper.getLayoutPosition()).setPlanned(editable.toString());
            }
        });
        EditText et_remark = (EditText) helper.getView(R.id.et_remark);
        et_remark.setText(item.getColorRemark());
        et_remark.addTextChangedListener(new SimpleTextWatcher(1) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                mData.get(helper.getLayoutPosition()).setColorRemark(editable.toString());

            }
        });
        helper.getView(R.id.iv_delete_color).setOnClickListener(v -> {
            // With one row left, the delete button only shows a toast.
            if (mData.size() == 1) {
                ToastUtils.showShortToast(mContext, "至少保留一项");
            } else {
                mData.remove(helper.getLayoutPosition());
                notifyDataSetChanged();
            }
        });
        helper.getView(R.id.tv_product_color).setOnClickListener(v -> {
            // Colors are looked up per product, so a row whose product id is 0 cannot open the
            // popup.
            if (item.getProductId() == 0) {
                ToastUtils.showShortToast(mContext, "请先选择品名");
                return;
            }
            ColorSelectPopup2 colorSearchPopup = new ColorSelectPopup2(mContext, item.getProductId());
            colorSearchPopup.setOnColorsConfirmListener(colorListEntities -> {
                if (onButtomClickListener != null) {
                    onButtomClickListener.onColorsSelected(colorListEntities);
                }
            });
            colorSearchPopup.showAtLocation(mRootView, Gravity.END, 0, 0);
        });
    }

    /**
     * The listener receives the whole list confirmed in one popup session, and the receiver
     * decides how to merge it.
     */
    public interface OnColorsSelectedListener {
        void onColorsSelected(List<FunColorListEntity> colorListEntities);
    }
}
