/*
 * Binds each step of a pricing plan to one row and lets the user edit the step's procedure, output
 * product and color through popups. Each popup writes its choice back into the backing list entry
 * at the row's current layout position. A color can only be picked after a product, and picking a
 * new product clears the color. A menu deletes the step after confirmation but always keeps at
 * least one. Every bind makes sure the step has a non-empty factory list and binds a new
 * AddPlanningFactoryAdapter over that same list, so factory edits land directly in the step.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.IconListEntity;
import com.project.buxiaosheng.Entity.PricingPlanningEntity;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.IconListPopup;
import com.project.buxiaosheng.View.pop.ProcedureFilterPopup;
import com.project.buxiaosheng.View.pop.SelectProductPopup;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AddPlanningAdapter extends BaseQuickAdapter<PricingPlanningEntity.MaterielJsonBean, BaseViewHolder> {
    public AddPlanningAdapter( @Nullable List<PricingPlanningEntity.MaterielJsonBean> data) {
        super(R.layout.item_add_planning, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingPlanningEntity.MaterielJsonBean item) {
        RecyclerView recyclerView = (RecyclerView)helper.getView(R.id.recycleView);
        // The step label is 1-based: the row at layout position 0 shows number 1, position 2 shows
        // number 3.
        helper.setText(R.id.tv_workOrder, String.format(Locale.getDefault(), "工序%d", (helper.getLayoutPosition() + 1)));
        helper.setText(R.id.tv_add_planning_productName,item.getProductName());
        // The sort value is overwritten with the 0-based layout position on every bind. After a
        // removal, notifyDataSetChanged rebinds all rows, so the stored order always follows the
        // rows as currently shown.
        item.setProcedureSort(helper.getLayoutPosition());
        helper.setText(R.id.tv_color,item.getProductColorName());
        helper.setText(R.id.cb_add_planning_processName,item.getProcedureName());
        helper.getView(R.id.iv_addProcedureName).setOnClickListener(v -> {
            ProcedureFilterPopup popup = new ProcedureFilterPopup(mContext);
            popup.setOnSelectListener(item1 -> {
                    helper.setText(R.id.cb_add_planning_processName, item1.getName());
                    // Writes go through mData at the holder's layout position when the popup
                    // returns, not through the captured item. The change therefore lands on
                    // whatever entry the recycled holder shows at that moment.
                    mData.get(helper.getLayoutPosition()).setProcedureName(item1.getName());
                mData.get(helper.getLayoutPosition()).setProcedureId(item1.getId());
            });
            popup.showAtGravity(helper.itemView, Gravity.END);
        });
        helper.getView(R.id.iv_addProductName).setOnClickListener(v -> {
            SelectProductPopup popup = new SelectProductPopup(mContext);
            popup.setOnProductSelectListener(productListEntity -> {
                // The text shows "name (unit)" while only the bare name is stored. After a rebind,
                // the row shows just the stored product name.
                helper.setText(R.id.tv_add_planning_productName, String.format("%s (%s)", productListEntity.getName(), productListEntity.getUnitName()));
                // The previous color belonged to the old product, so the display, the color id and
                // the color name are all reset.
                helper.setText(R.id.tv_color, "");
                mData.get(helper.getLayoutPosition()).setProductColorId(0);
                mData.get(helper.getLayoutPosition()).setProductColorName("");
                    mData.get(helper.getLayoutPosition()).setProductName(productListEntity.getName());
                mData.get(helper.getLayoutPosition()).setProductId(productListEntity.getId());
                    mData.get(helper.getLayoutPosition()).setUnitName(productListEntity.getUnitName());

                });
            popup.showAtGravity(helper.itemView,Gravity.END);
        });
        helper.getView(R.id.iv_addProduction_menu).setOnClickListener(v -> {
            List<IconListEntity> entities = new ArrayList<>();
            entities.add(new IconListEntity(R.drawable.delete_task,"删除工序"));
            IconListPopup iconListPopup = new IconListPopup(mContext, entities);
            iconListPopup.showBelowEnd(helper.getView(R.id.iv_addProduction_menu));
            iconListPopup.setOnItemCLickListener(type -> {
                switch (type){
                    case "删除工序":
                        ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                        confirmDialog.setTitleText("是否删除当前工序");
                        confirmDialog.setConfirmListener(()->{
                        // A single remaining step is never removed; the user only gets a toast.
                        if (mData.size() <= 1) {
                            ToastUtils.showShortToast(mContext, "至少保留一个工序");
                        } else {
                            mData.remove(helper.getLayoutPosition());
                            // A full refresh is used instead of a single-item removal so that
                            // every row's label and sort value are renumbered.
                            notifyDataSetChanged();
                        }
                            iconListPopup.dismiss();
                    });
                        confirmDialog.setCancelListener(confirmDialog::dismiss);
                        confirmDialog.show();
                        break;
                    case "添加厂商":
                        mData.get(helper.getLayoutPosition()).getFactoryJson().add(new PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX());
                        notifyDataSetChanged();
                        iconListPopup.dismiss();
                        break;
                }
            });
        });
        helper.getView(R.id.iv_addProductColor).setOnClickListener(v -> {
            // A product id of 0 means no product has been picked yet. The color search is scoped
            // to the chosen product's id, so it needs a real one.
            if (mData.get(helper.getLayoutPosition()).getProductId() == 0) {
                ToastUtils.showShortToast(mContext, "请选择产出品名");
                return;
            }
            ColorSearchPopup searchPopup = new ColorSearchPopup(mContext, mData.get(helper.getLayoutPosition()).getProductId());
            searchPopup.setSelectListener(colorListEntity -> {
                helper.setText(R.id.tv_color,colorListEntity.getName());
                    mData.get(helper.getLayoutPosition()).setProductColorName(colorListEntity.getName());
                mData.get(helper.getLayoutPosition()).setProductColorId(colorListEntity.getId());
                });
            searchPopup.showAtLocation(helper.itemView, Gravity.END,0,0);
        });
        // Normalises the step's data during binding: a null factory list becomes an empty list and
        // then receives one blank factory. The blank factory becomes part of the data itself, not
        // just the display.
        if (item.getFactoryJson() == null){
            item.setFactoryJson(new ArrayList<>());

        }
        if ( item.getFactoryJson().size()==0){
            item.getFactoryJson().add(new PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX());
        }
        // A new nested adapter is created on each bind but wraps the step's own list. Additions,
        // removals and edits made in factory rows therefore change this step directly.
        AddPlanningFactoryAdapter colorAdapter = new AddPlanningFactoryAdapter(item.getFactoryJson());
        colorAdapter.bindToRecyclerView(recyclerView);
    }
}
