/*
 * Binds each color line of a production instruction: its name, demand with unit, a feed timing
 * label and a requirement note, plus two nested lists. The feed type chooses which material
 * adapter fills the material list. A comma-separated craft image string fills an accessory image
 * list. Each bind creates new nested adapters, so the child lists always reflect the current item.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductionInstructionColorDetailAdapter extends BaseQuickAdapter<ProductionDetailEntity.DetailArrayBean.ColorArrayBean, BaseViewHolder> {
    public ProductionInstructionColorDetailAdapter(@Nullable List<ProductionDetailEntity.DetailArrayBean.ColorArrayBean> data) {
        super(R.layout.adapter_production_detail_color, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionDetailEntity.DetailArrayBean.ColorArrayBean item) {
        helper.setText(R.id.tv_product_color,item.getProductColorName())
                .setText(R.id.tv_demand,String.format("%s(%s)",NumberUtils.formatWithDecimals(1,item.getDemand()),item.getUnitName()))
                .setText(R.id.tv_input_time,item.getFeedType() == 0 ? "现在投料" : "产后投料");
        LinearLayout addAccessory = helper.getView(R.id.ll_add_accessory);
        RecyclerView accessoryRecycler = helper.getView(R.id.recycler_add_accessory);
        RecyclerView materialRecycler = helper.getView(R.id.recycler_material);
        helper.setText(R.id.tv_click_color_tip, item.getRequirement());
        // Feed type 0 uses the "now" material adapter and any other value uses the "after"
        // adapter, matching the same test that chose the label above.
        if (item.getFeedType() == 0){
            ProductionInstructionMaterialNowDetailAdapter materialAdapter = new ProductionInstructionMaterialNowDetailAdapter(item.getMaterialArray());
            materialAdapter.bindToRecyclerView(materialRecycler);
        }else{
            ProductionInstructionMaterialAfterDetailAdapter materialAdapter = new ProductionInstructionMaterialAfterDetailAdapter(item.getMaterialArray());
            materialAdapter.bindToRecyclerView(materialRecycler);
        }
        // A null or empty craft image string hides the whole accessory block.
        if (TextUtils.isEmpty(item.getCraftImg())){
            addAccessory.setVisibility(View.GONE);
        }else{
            addAccessory.setVisibility(View.VISIBLE);
            List<String> imgList = new ArrayList<>();
            // Splitting "a.jpg,b.jpg" yields two entries. Copying them into an ArrayList gives a
            // list that can grow, since Arrays.asList is fixed-size.
            imgList.addAll(Arrays.asList(item.getCraftImg().split(",")));
            ShowImageAdapter accessoryAdapter = new ShowImageAdapter(imgList);
            // Unlike the material list, this list uses setAdapter, so ShowImageAdapter is not
            // attached through bindToRecyclerView.
            accessoryRecycler.setAdapter(accessoryAdapter);
        }
    }
}
