/*
 * Binds each production line to one row: product and color, demand, completed and uncompleted
 * counts, an editable requirement, the unit, and the feed type. Each row also gets a nested
 * InstructionProductionMaterialAdapter for that line's materials. Edits to the requirement and
 * feed type are written straight back into mData, looked up by the row's layout position at the
 * moment of the edit. Changing the feed type clears every material's house list and rebinds the
 * whole list, so the nested adapters are rebuilt with the new type. Taps are reported outward
 * through the two listeners: adding a material gives the row index, and a material's house-config
 * tap gives the row index and the material index.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointInitEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.SingleSelectDialog;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class InstructionProductionAdapter extends BaseQuickAdapter<AppointInitEntity.ProJsonBean, BaseViewHolder> {
    /**
     * Called when a nested material's house-config view is tapped. While it is null those taps do
     * nothing.
     */
    private OnAddProductListener onAddProductListener;

    private OnAddMaterialListener onAddMaterialListener;

    public InstructionProductionAdapter(int layoutResId, @Nullable List<AppointInitEntity.ProJsonBean> data) {
        super(layoutResId, data);
    }

    public void setOnAddMaterialListener(OnAddMaterialListener onAddMaterialListener) {
        this.onAddMaterialListener = onAddMaterialListener;
    }


    public void setOnAddProductListener(OnAddProductListener onAddProductListener) {
        this.onAddProductListener = onAddProductListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointInitEntity.ProJsonBean item) {
        // Product and color are joined by a slash, e.g. name "A" and color "B" show as "A/B".
        helper.setText(R.id.textName, String.format("%s/%s", item.getProductName(), item.getProductColorName()));
        helper.setText(R.id.tv_order, NumberUtils.formatWithDecimals(1, item.getDemand()));
        helper.setText(R.id.tv_doneCount, NumberUtils.formatWithDecimals(1, item.getCompleted()));
        helper.setText(R.id.tv_unfinishedCount, NumberUtils.formatWithDecimals(1, item.getUnCompleted()));
        EditText editText = helper.getView(R.id.editText);
        editText.setText(item.getRequirement());
        editText.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The bean is looked up by its current layout position instead of using the
                // captured item, so the text is stored on whatever bean this row shows when the
                // edit happens.
                mData.get(helper.getLayoutPosition()).setRequirement(s.toString());
            }
        });
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        // The feed type and unit are fixed when the nested adapter is built, and it checks the
        // type only when binding. A feed-type change therefore needs the full rebind further down
        // before the materials switch mode.
        InstructionProductionMaterialAdapter instructionProductionMaterialAdapter = new InstructionProductionMaterialAdapter(R.layout.item_document_material,
                item.getMaterielJson(), item.getFeedType(),item.getUnit());
        instructionProductionMaterialAdapter.bindToRecyclerView(recyclerView);
        instructionProductionMaterialAdapter.setAddInstructionProductLisenter(position -> {
            if (onAddProductListener != null) {
                // Forwards both the row position and the material position, matching the two
                // parameters documented on OnAddProductListener.
                onAddProductListener.onAddProduct(helper.getLayoutPosition(), position);
            }
        });
        // Feed type 1 and 0 map to their two labels; any other value shows empty text.
        helper.setText(R.id.tv_feedType, item.getFeedType() == 1 ? "产后倒冲" : item.getFeedType() == 0 ? "现在投料" : "");
        helper.getView(R.id.tv_feedType).setOnClickListener(v -> {
            List<OptionItem> dataList = new ArrayList<>();
            // The option values 0 and 1 are the same feed-type codes decoded above, so the chosen
            // value can be stored unchanged.
            dataList.add(new OptionItem("现在投料", 0));
            dataList.add(new OptionItem("产后倒冲", 1));
            SingleSelectDialog selectDialog = new SingleSelectDialog(mContext, dataList);
            selectDialog.showAtBottom();
            selectDialog.setItemSelectListener(itemEntity -> {
                helper.setText(R.id.tv_feedType, itemEntity.getText());
                mData.get(helper.getLayoutPosition()).setFeedType(itemEntity.getValue());
                // Empties every material's house list for this row. With type 0 the nested adapter
                // sums these lists, so after a switch the issued totals restart from zero.
                for (int i = 0; i < mData.get(helper.getLayoutPosition()).getMaterielJson().size(); i++) {
                    mData.get(helper.getLayoutPosition()).getMaterielJson().get(i).getHouseJson().clear();
                }
                // Rebinds every row so this row gets a new material adapter built with the new
                // feed type.
                notifyDataSetChanged();
            });
        });
        helper.getView(R.id.ivAdd).setOnClickListener(v -> {
            if (onAddMaterialListener != null) {
                // Only the row position is reported; the listener decides how the new material is
                // added.
                onAddMaterialListener.onAddMaterial(helper.getLayoutPosition());
            }
        });
        helper.setText(R.id.textUnit,item.getUnit());
    }

    public interface OnAddProductListener {
        /**
         * @param position order位置
         * @param position1 order中位置
         */
        void onAddProduct(int position, int position1);
    }


    public interface OnAddMaterialListener {
        void onAddMaterial(int position);
    }
}
