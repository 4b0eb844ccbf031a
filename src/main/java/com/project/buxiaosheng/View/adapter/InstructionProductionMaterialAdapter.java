/*
 * Renders each material of one production line and derives its issued quantity, strip count and
 * unallocated amount from its per-warehouse house list. The type passed in selects the mode. With
 * type 0 the house list is summed and a tappable house summary is shown. With any other value the
 * house section is hidden and the whole planned amount counts as issued. convert writes outNumber
 * and total back onto the bean, so those fields hold the values from the most recent bind.
 * Removing a material is refused when it would leave the list empty.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointInitEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class InstructionProductionMaterialAdapter extends BaseQuickAdapter<AppointInitEntity.ProJsonBean.MaterielJsonBean, BaseViewHolder> {
    /**
     * Set once by the constructor. 0 is warehouse-allocation mode; every other value is estimate
     * mode.
     */
    private int type = 0;
    private String unit;
    public InstructionProductionMaterialAdapter(int layoutResId, @Nullable List<AppointInitEntity.ProJsonBean.MaterielJsonBean> data,int type,String unit) {
        super(layoutResId, data);
        this.type = type;
        this.unit = unit;
    }

    private OnAddInstructionProductListener addInstructionProductLisenter;

    public interface OnAddInstructionProductListener {
        void onAddInstructionProduct(int position);
    }

    /**
     * 获取各仓总计计划投料(系数)
     */
    private String getPlanned(List<AppointInitEntity.ProJsonBean.MaterielJsonBean.HouseJsonBean> houseJsonBeans){
        // Adds each house number to a running string total with NumberUtils.addPlain, starting
        // from "0". For example "12.5" and "7.5" sum to 20, which is then formatted with 1 as the
        // decimals argument. An empty list yields the formatted "0".
        String planned = "0";
        for (int j = 0; j < houseJsonBeans.size(); j++) {
            planned = NumberUtils.addPlain(planned,houseJsonBeans.get(j).getNumber());
        }
        return NumberUtils.formatWithDecimals(1,planned);
    }

    /**
     * 获取各仓总计计划投料(条数)
     */
    private String getPlannedTotal(List<AppointInitEntity.ProJsonBean.MaterielJsonBean.HouseJsonBean> houseJsonBeans){
        // Each house total is parsed with Integer.parseInt, so a non-integer or null total throws
        // NumberFormatException. For example totals "3" and "5" give "8", and an empty list gives
        // "0".
        int planned = 0;
        for (int j = 0; j < houseJsonBeans.size(); j++) {
            planned = planned + Integer.parseInt(houseJsonBeans.get(j).getTotal());
        }
        return String.valueOf(planned);
    }


    /**
     * 获取各仓总条数和总数量
     */
    private String getTotal(List<AppointInitEntity.ProJsonBean.MaterielJsonBean.HouseJsonBean> houseJsonBeans){
        // Builds both sums in one pass and wraps them in the summary text. For example totals 3
        // and 5 with numbers 12.5 and 7.5 give count 8 and a quantity of 20 formatted with 2 as
        // the decimals argument.
        int total = 0;
        String actual = "0";
        for (int j = 0; j < houseJsonBeans.size(); j++) {
            total = total + Integer.parseInt(houseJsonBeans.get(j).getTotal());
            actual = NumberUtils.addPlain(actual,houseJsonBeans.get(j).getNumber());
        }
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        sb.append("总条数：").append(total).append("，");
        sb.append("总数量：").append(NumberUtils.formatWithDecimals(2,actual));
        sb.append(")");
        return sb.toString();
    }

    /**
     * 未分配投料
     */
    private String getUnPlanned(String totalNumber,String planned){
        // The unallocated amount is the line's total minus the planned sum, computed by
        // NumberUtils.subtractPlain on the string values.
        return NumberUtils.subtractPlain(totalNumber,planned);
    }

    public void setAddInstructionProductLisenter(OnAddInstructionProductListener addInstructionProductLisenter) {
        this.addInstructionProductLisenter = addInstructionProductLisenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointInitEntity.ProJsonBean.MaterielJsonBean item) {
        TextView tv_unPlanned = helper.getView(R.id.tv_unPlanned);
        TextView tv_planned = helper.getView(R.id.tv_planned);
        // Materials are numbered from 1 by layout position, so deleting one and rebinding
        // renumbers the rest.
        helper.setText(R.id.tv_title, "投产物料"+(helper.getLayoutPosition()+1));
        helper.setText(R.id.textName,item.getProductName()+"/"+item.getProductColorName()+"/"+item.getUnit());
        helper.setText(R.id.tv_order, NumberUtils.formatWithDecimals(2,item.getPlannedBefore()));

        // Guarantees a list before the summing helpers run, and before the parent adapter clears
        // it on a feed-type change.
        if (item.getHouseJson() == null){
            item.setHouseJson(new ArrayList<>());
        }
        if (type == 0){
            helper.getView(R.id.houseViewLayout).setVisibility(View.VISIBLE);
            helper.setText(R.id.textTitle,"投料数量");
            helper.setText(R.id.textHouseConfig, getTotal(item.getHouseJson()));
            helper.getView(R.id.ivHouse).setVisibility(View.VISIBLE);
            helper.getView(R.id.textHouseConfig).setOnClickListener(v -> {
                if (addInstructionProductLisenter != null) {
                    // Reports this material's position; the parent adapter adds its own row index
                    // before passing it on.
                    addInstructionProductLisenter.onAddInstructionProduct(helper.getLayoutPosition());
                }
            });

            // outNumber and total are recomputed from the house list on every bind, so changes to
            // the houses appear only after the adapter rebinds.
            item.setOutNumber(getPlanned(item.getHouseJson()));
            item.setTotal(getPlannedTotal(item.getHouseJson()));
            // Example: plannedBefore 50 with houses summing to 20 shows 30 unallocated.
            tv_unPlanned.setText(getUnPlanned(item.getPlannedBefore(),item.getOutNumber()));
        } else {
            helper.getView(R.id.houseViewLayout).setVisibility(View.GONE);
            helper.setText(R.id.textTitle,"预估投料");
            // In estimate mode the strip count shows as "-" and the quantity is the plannedBefore
            // value formatted with 2 as the decimals argument.
            helper.setText(R.id.textHouseConfig,"(总条数：-，总数量："+NumberUtils.formatWithDecimals(2,item.getPlannedBefore())+")");
            helper.getView(R.id.ivHouse).setVisibility(View.GONE);
            // Estimate mode leaves nothing unallocated: total becomes "0" and outNumber equals
            // plannedBefore.
            tv_unPlanned.setText("0");
            item.setTotal("0");
            item.setOutNumber(item.getPlannedBefore());
        }
        // Both branches set outNumber before this line, so the planned text always reflects the
        // mode just applied.
        tv_planned.setText(NumberUtils.formatWithDecimals(2,item.getOutNumber()));


        helper.getView(R.id.ivClose).setOnClickListener(v -> {
            // The last remaining material cannot be removed; a toast asks the user to keep at
            // least one.
            if (mData.size() > 1) {
                mData.remove(helper.getLayoutPosition());
                // A full rebind, not just a removal notice, so the numbered titles of the
                // following materials update too.
                notifyDataSetChanged();
            }else{
                ToastUtils.showShortToast(mContext,"至少保留一条物料");
            }
        });
        helper.setText(R.id.textUnit,item.getUnit());

    }
}
