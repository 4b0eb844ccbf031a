/*
 * Binds each editable receipt row for weaving production, and writes the row's edits back into
 * mData at the holder's current layout position, so the list the host holds is the edited state.
 * Each row shows product, color, unit, batch, feed mode and amount, with summaries of received
 * values and deducted materials. Clicks on the charge, amount and deduction texts are passed on as
 * row positions through three optional listener interfaces. The product and color pickers and the
 * feed-mode dialog update the row directly. Changes to the amount text post an EventBus event so a
 * subscriber can recompute totals.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.View.pop.SelectProductPopup;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 描述:织造新增、编辑收货显示布适配器
 */

public class ProductionReceiptAdapter extends BaseQuickAdapter<AppointCollectEntity.ProductionAppointDetailsBean, BaseViewHolder> {
    /**
     * The three listeners stay null until their setters are called; each click handler checks for
     * null, and a click with no listener set does nothing beyond any toast.
     */
    private ChargeInformationClickListener onChargeInformationClickListener;
    private CostClickListener onCostClickListener;
    private DeductionInfoClickListener onDeductionInfoClickListener;

    public void setOnChargeInformationClickListener(ChargeInformationClickListener onChargeInformationClickListener) {
        this.onChargeInformationClickListener = onChargeInformationClickListener;
    }

    public void setOnCostClickListener(CostClickListener onCostClickListener) {
        this.onCostClickListener = onCostClickListener;
    }

    public void setOnDeductionInfoClickListener(DeductionInfoClickListener onDeductionInfoClickListener) {
        this.onDeductionInfoClickListener = onDeductionInfoClickListener;
    }

    public ProductionReceiptAdapter(int layoutResId, @Nullable List<AppointCollectEntity.ProductionAppointDetailsBean> data) {
        super(layoutResId, data);
    }

    /**
     * 汇总收货信息的总条数和总数量，写回对应行
     *
     * @param valuesMap 单个产品数据
     */
    private void handlerInfo(List<AppointCollectEntity.ProductionAppointDetailsBean.ValueBean> valuesMap, int pos) {
        // Sums run on decimal strings through NumberUtils starting from "0", so an empty list
        // yields 0 rows and quantity "0". Example: values "12.5" and "7.5" give 2 rows and "20";
        // a 总码 entry (storage type 0) counts the rolls it carries as its total.
        String totalNumber = "0";
        int totalStrip = 0;
        for (int i = 0; valuesMap != null && i < valuesMap.size(); i++) {
            // The row's storage type applies to all of its entries alike: with type 0 each entry
            // adds its own total, otherwise each entry adds 1. For example, entry totals 4, 2 and
            // 5 give 11 under type 0 and 3 under any other type.
            totalStrip = totalStrip + (mData.get(pos).getStorageType() == 0 ? valuesMap.get(i).getTotal() : 1);
            String countValue = valuesMap.get(i).getValue();
            totalNumber = NumberUtils.addPlain(totalNumber, countValue);
        }
        // The results are stored on the row itself, and convert reads them back for the charge
        // summary, so this must run before that text is built.
        mData.get(pos).setInNumber(totalNumber);
        mData.get(pos).setInTotal(totalStrip);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppointCollectEntity.ProductionAppointDetailsBean item) {
        holder.setText(R.id.tv_name, item.getProductName());
        holder.setText(R.id.tv_bs_form_color, item.getProductColorName());
        holder.setText(R.id.tv_unit_name, item.getUnitName());

        // This recomputes the summary on every bind, so a row whose valueJson was edited shows new
        // totals once it is rebound.
        handlerInfo(item.getValueJson(), holder.getLayoutPosition());
        // On a recycled view the price watcher added earlier is already attached, so this setText
        // posts the recalculation event. On a freshly inflated view the watcher is not yet
        // attached and nothing is posted.
        holder.setText(R.id.tv_price, item.getProAmount());

        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_exection_mode = holder.getView(R.id.tv_exection_mode);
        EditText et_production_batch = holder.getView(R.id.et_production_batch);
        // On a recycled view the stored batch watcher fires here and writes this same value back
        // into the row at the current position.
        et_production_batch.setText(item.getBatchNumber());
        tv_exection_mode.setText(item.getFeedTypeStr());
        // The watcher is added once per view and kept in its tag, so a recycled view carries one;
        // it writes through the holder's current position.
        if (!(et_production_batch.getTag() instanceof SimpleTextWatcher)) {
            SimpleTextWatcher batchWatcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    // The position is read when the text changes, not captured at bind time, so
                    // the single watcher follows whichever row the view currently shows.
                    mData.get(holder.getLayoutPosition()).setBatchNumber(s.toString());
                }
            };
            et_production_batch.addTextChangedListener(batchWatcher);
            et_production_batch.setTag(batchWatcher);
        }
        // Feed type 0 shows the roll count; any other feed type shows "-" for rolls and only the
        // quantity.
        if (item.getFeedType() == 0) {
            holder.setText(R.id.tv_charge, "(总条数：" + item.getInTotal() + "，总数量：" + item.getInNumber() + ")");
        } else {
            holder.setText(R.id.tv_charge, "(总条数：- " + "，总数量：" + item.getInNumber() + ")");
        }
        // 收费信息
        holder.getView(R.id.tv_charge).setOnClickListener(v -> {
            if (onChargeInformationClickListener != null) {
                onChargeInformationClickListener.onClick(holder.getLayoutPosition());
            }
        });
        // 收货信息
        holder.getView(R.id.tv_price).setOnClickListener(v -> {
            if (onCostClickListener != null) {
                // The row is passed on only when it has received values; an empty or null list
                // gives a toast instead. This check uses the item captured at bind, while the
                // deduction check reads mData.
                if ((item.getValueJson() != null) && (item.getValueJson().size() != 0)) {
                    onCostClickListener.onClick(holder.getLayoutPosition());
                } else {
                    ToastUtils.showShortToast(mContext, "请先完善收费信息");
                }
            }
        });
        if (!(tv_price.getTag() instanceof SimpleTextWatcher)) {
            SimpleTextWatcher priceWatcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    // The payload is an empty string; subscribers match on the tag, not the
                    // content.
                    EventBus.getDefault().post("", "cacl_production_receipt_amout");
                }
            };
            tv_price.addTextChangedListener(priceWatcher);
            tv_price.setTag(priceWatcher);
        }
        // 扣料信息
        tv_exection_mode.setOnClickListener(v1 -> {
            // The option labels map to feed type values 0 and 1, which are stored on the row when
            // chosen.
            List<OptionItem> optionItems = new ArrayList<>();
            optionItems.add(new OptionItem("现在投料", 0));
            optionItems.add(new OptionItem("产后倒冲", 1));
            OptionListDialog optionListDialog = new OptionListDialog(mContext, optionItems);
            optionListDialog.setOnOptionSelectedListener(item1 -> {
                tv_exection_mode.setText(item1.getText());
                // Only the label and the stored feed type change here; the roll and quantity
                // summaries that depend on feed type update on the next bind.
                mData.get(holder.getLayoutPosition()).setFeedType(item1.getValue());
                mData.get(holder.getLayoutPosition()).setFeedTypeStr(item1.getText());
            });
            optionListDialog.buildAndShow();
        });
        holder.getView(R.id.tv_deouction_information).setOnClickListener(v -> {
            // 收货信息、本项费用和扣料方式都填写后，才进入扣料信息编辑
            if ((mData.get(holder.getLayoutPosition()).getValueJson() == null) || (mData.get(holder.getLayoutPosition()).getValueJson().size() == 0)) {
                ToastUtils.showShortToast(mContext, "请先完善收货信息");
                return;
            }
            if (TextUtils.isEmpty(mData.get(holder.getLayoutPosition()).getSettleUnit())) {
                ToastUtils.showShortToast(mContext, "请先完善本项费用");
                return;
            }
            if (TextUtils.isEmpty(tv_exection_mode.getText().toString())) {
                ToastUtils.showShortToast(mContext, "请先选择扣料方式");
                return;
            }
            if (onDeductionInfoClickListener != null) {
                onDeductionInfoClickListener.onClick(holder.getLayoutPosition());
            }
        });

        // 设置材料信息
        if ((item.getMaterielJson() != null) && (item.getMaterielJson().size() != 0)) {
            // Quantities are summed as decimal strings and roll counts with Integer.parseInt. For
            // example, outNumber "10.5" and "4.25" with totals "3" and "2" give 5 rolls and
            // "14.75", which is then passed through formatWithDecimals with 2.
            String mTotalNumber = "0";
            int mTotalStrip = 0;
            for (int i = 0; i < item.getMaterielJson().size(); i++) {
                mTotalNumber = NumberUtils.addPlain(mTotalNumber, item.getMaterielJson().get(i).getOutNumber());
                mTotalStrip = mTotalStrip + Integer.parseInt(item.getMaterielJson().get(i).getTotal());
            }
            if (item.getFeedType() == 0) {
                holder.setText(R.id.tv_deouction_information, "(总条数：" + mTotalStrip + "，总数量：" + NumberUtils.formatWithDecimals(2, mTotalNumber) + ")");
            } else {
                holder.setText(R.id.tv_deouction_information, "(总条数：-" + "，总数量：" + NumberUtils.formatWithDecimals(2, mTotalNumber) + ")");
            }
        } else {
            // An empty or null material list clears the text, so a recycled view does not keep
            // another row's summary.
            holder.setText(R.id.tv_deouction_information, "");
        }
        // 删除行
        holder.getView(R.id.img_delete_row).setOnClickListener(v -> {
            // At least one row always remains. A delete removes by current position and then
            // rebinds every row so that positions line up again.
            if (mData.size() == 1) {
                ToastUtils.showShortToast(mContext, "最少保留一条信息");
                return;
            }
            mData.remove(holder.getLayoutPosition());
            notifyDataSetChanged();
        });
        // 选择品名
        holder.getView(R.id.tv_name).setOnClickListener(v -> {
            SelectProductPopup selectProductPopup = new SelectProductPopup(mContext);
            selectProductPopup.setOnProductSelectListener(entity -> {
                holder.setText(R.id.tv_name, entity.getName());
                holder.setText(R.id.tv_unit_name, entity.getUnitName());
                // Choosing a product updates its id, name and unit but leaves the color fields as
                // they were.
                mData.get(holder.getLayoutPosition()).setProductId(entity.getId());
                mData.get(holder.getLayoutPosition()).setUnitName(entity.getUnitName());
                mData.get(holder.getLayoutPosition()).setProductName(entity.getName());
            });
            selectProductPopup.showAtGravity(holder.getView(R.id.tv_name), GravityCompat.END);
        });
        // 选择颜色
        holder.getView(R.id.tv_bs_form_color).setOnClickListener(v -> {
            // The color popup is built with the row's productId read at click time, so it gets the
            // product most recently chosen for this row.
            ColorSearchPopup colorSearchPopup = new ColorSearchPopup(mContext, mData.get(holder.getLayoutPosition()).getProductId());
            colorSearchPopup.setSelectListener(entity -> {
                holder.setText(R.id.tv_bs_form_color, entity.getName());
                mData.get(holder.getLayoutPosition()).setProductColorName(entity.getName());
                mData.get(holder.getLayoutPosition()).setProductColorId(entity.getId());
            });
            colorSearchPopup.showAtLocation(holder.<View>getView(R.id.tv_bs_form_color), GravityCompat.END, 0, 0);
        });
    }

    /**
     * Each of the three listener interfaces receives the layout position of the clicked row, which
     * the host uses to index the same data list.
     */
    public interface ChargeInformationClickListener {
        /**
         * 收费信息
         */
        void onClick(int pos);
    }

    /**
     * 收货信息
     */
    public interface CostClickListener {
        void onClick(int pos);
    }

    /**
     * 扣料信息
     */
    public interface DeductionInfoClickListener {
        void onClick(int pos);
    }
}
