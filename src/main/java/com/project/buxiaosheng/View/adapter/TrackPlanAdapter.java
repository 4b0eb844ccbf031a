/*
 * Lists the materials of a tracking plan as editable rows. A user can delete a row, choose the
 * material in a ProductionPlanPopup, type a number, choose an arrival status from three options,
 * and open batch info once a colour is chosen. Edits go straight into the bound entities or mData.
 * Material selection and batch taps reach the host through OnInfoBtnClickListener. mRootView
 * anchors the popup at the bottom of the screen.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.View.pop.ProductionPlanPopup;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TrackPlanAdapter extends BaseQuickAdapter<TrackPlanEntity.MaterielJson, BaseViewHolder> {

    /**
     * Passed to ProductionPlanPopup and used as its anchor. The adapter never inflates or changes
     * it.
     */
    private View mRootView;

    public TrackPlanAdapter(int layoutResId, @Nullable List<TrackPlanEntity.MaterielJson> data, View mRootView) {
        super(layoutResId, data);
        this.mRootView = mRootView;
    }

    /**
     * onInfoClick fires on batch taps once the row has a product colour. onProductSelected fires
     * after the popup copies a chosen material into the row.
     */
    public interface OnInfoBtnClickListener {
        void onInfoClick(int position);
        void onProductSelected(int position);
    }


    private OnInfoBtnClickListener onInfoBtnClickListener;

    public void setOnInfoBtnClickListener(OnInfoBtnClickListener onInfoBtnClickListener) {
        this.onInfoBtnClickListener = onInfoBtnClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrackPlanEntity.MaterielJson item) {

        TextView material = helper.getView(R.id.tv_product_name);
        TextView colour = helper.getView(R.id.tv_product_color);
        EditText num = helper.getView(R.id.et_num);
        TextView arrivalStatus = helper.getView(R.id.tv_status);
        TextView batchNum = helper.getView(R.id.tv_batch_info);
        View delete = helper.getView(R.id.iv_del);
        material.setText(item.getProductName());
        colour.setText(item.getProductColorName());
        num.setText(item.getNumber());

        // Material type 0 and 1 have their own labels, and any other value shows the third label.
        // This matches the values 0, 1 and 2 offered by the status dialog.
        switch (item.getMaterielType()) {
            case 0:
                arrivalStatus.setText("未到工厂");
                break;
            case 1:
                arrivalStatus.setText("部分到厂");
                break;
            default:
                arrivalStatus.setText("全部到厂");
                break;
        }
        // Missing batch number and value show as "0". For example, an empty batch, total 3 and
        // value "12.5" give "批号0  条数3  数量12.5".
        batchNum.setText("批号" + (TextUtils.isEmpty(item.getBatchNum()) ? "0" : item.getBatchNum()) + "  条数" + item.getTotal()
                + "  数量" + (!TextUtils.isEmpty(item.getValue()) ? item.getValue() : "0"));

        // The layout position is read at tap time. The full refresh then rebinds every row, so the
        // positions the other rows' handlers use are current again.
        delete.setOnClickListener(v -> {
            // 删除当前位置的数据项
            mData.remove(helper.getLayoutPosition());

            // 刷新整个列表，确保UI一致性
            notifyDataSetChanged();
        });

        material.setOnClickListener(v -> {
            // Only the first entry of the confirmed bean's proJson is copied into the row,
            // including its number.
            ProductionPlanPopup productionPlanPopup = new ProductionPlanPopup(mContext, mRootView, false);
            // 添加选择物料回调
            productionPlanPopup.setOnComfirmListener(bean -> {
                // 更新选中的物料信息
                item.setProductName(bean.getProJson().get(0).getProductName());
                item.setProductColorId(bean.getProJson().get(0).getProductColorId());
                item.setProductColorName(bean.getProJson().get(0).getProductColorName());
                item.setProductId(bean.getProJson().get(0).getProductId());
                item.setUnitName(bean.getProJson().get(0).getUnit());
                // Overwrites any number typed in the row before the material was chosen.
                item.setNumber(bean.getProJson().get(0).getNumber());

                // 触发回调通知物料选择事件
                if (onInfoBtnClickListener != null) {
                    onInfoBtnClickListener.onProductSelected(helper.getLayoutPosition());
                }

                // 通知Adapter刷新UI
                notifyItemChanged(helper.getLayoutPosition());
            });
            productionPlanPopup.showAtGravity(mRootView, Gravity.BOTTOM);
        });

        // The typed text is written to mData at the current layout position, not to the captured
        // item.
        num.addTextChangedListener(new SimpleTextWatcher(2){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(helper.getLayoutPosition()).setNumber(s.toString());
            }
        });

        // The choice writes the label and the material type directly to the view and the item,
        // without refreshing the row.
        arrivalStatus.setOnClickListener(v -> {
            List<OptionItem> optionItems = new ArrayList<>();
            optionItems.add(new OptionItem("未到工厂", 0));
            optionItems.add(new OptionItem("部分到厂", 1));
            optionItems.add(new OptionItem("全部到厂", 2));
            OptionListDialog optionListDialog = new OptionListDialog(mContext, optionItems);
            optionListDialog.setOnOptionSelectedListener(item1 -> {
                arrivalStatus.setText(item1.getText());
                item.setMaterielType(item1.getValue());
            });
            optionListDialog.buildAndShow();
        });

        batchNum.setOnClickListener(v -> {
            // A product colour id of 0 means no material has been chosen yet, so the user gets a
            // toast and the host is not called.
            if (item.getProductColorId() == 0) {
                ToastUtils.showShortToast(mContext, "请先选择投产物料信息");
            } else {
                if (onInfoBtnClickListener != null) {
                    onInfoBtnClickListener.onInfoClick(helper.getLayoutPosition());
                }
            }
        });
    }
}
