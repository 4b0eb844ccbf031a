/*
 * Binds one row per procedure in a production plan's material pricing. Each row shows the
 * procedure title, demand, planned output, unit, price and cost. It also holds a nested child list
 * of material infos, taken only from the first details entry. A detail link opens
 * ProcedureMaterialsDetailActivity with the item serialized to JSON, and a tag icon is coloured
 * from a palette by position.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.ProcedureMaterialsDetailActivity;
import com.project.buxiaosheng.config.ColorPalette;
import com.project.buxiaosheng.util.DensityUtils;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ScheduleMaterialsAdapter extends BaseQuickAdapter<PlanDetailEntity.PricingMaterielListBean, BaseViewHolder> {
	/**
	 * Passed through unchanged to the detail activity as the "unitName" extra; it is not shown in
	 * the row.
	 */
	String unitName;

	public ScheduleMaterialsAdapter(int layoutResId, @Nullable List<PlanDetailEntity.PricingMaterielListBean> data, String unitName) {
		super(layoutResId, data);
		this.unitName=unitName;
	}

	@Override
	protected void convert(final BaseViewHolder helper, final PlanDetailEntity.PricingMaterielListBean item) {
		// The title joins the procedure's sort number and name, for example "工序2 Dyeing" for sort
		// 2.
		helper.setText(R.id.tv_title, "工序" + item.getProcedureSort() + " " + item.getProcedureName());
		helper.setText(R.id.tv_demand, "物料需求 " + item.getDemand());
		helper.setText(R.id.tv_planned_number, "已规划 " + item.getPlanned());

		helper.setText(R.id.tv_parent_product_name, item.getProductName());      //产品名称
		helper.setText(R.id.tv_parent_product_color, item.getProductColorName());    //产品颜色
		helper.setText(R.id.tv_output, item.getPlannedOutput());   //规划产量
		helper.setText(R.id.tv_unit, item.getUnit());   //单位
		helper.setText(R.id.tv_single_price, item.getPrice()); //单价
		helper.setText(R.id.tv_total_price, item.getCost()); //成本合计

		RecyclerView recyclerView = helper.getView(R.id.recycler_view_child);
		// Only the first details entry is shown; an empty details list shows no child rows.
		ScheduleMaterialsChildAdapter mAdapter = new ScheduleMaterialsChildAdapter(R.layout.item_plan_child,
				item.getPricingMaterielDetails().isEmpty() ? new ArrayList<>()
						: item.getPricingMaterielDetails().get(0).getPricingMaterielInfos());
		mAdapter.bindToRecyclerView(recyclerView);

		// The detail activity gets the row serialized with JsonUtils, the current layout position
		// and the unit name. It receives a JSON copy rather than the entity object.
		helper.getView(R.id.tv_detail).setOnClickListener(v -> {        //查看详情
			Intent intent = new Intent(mContext, ProcedureMaterialsDetailActivity.class);
			intent.putExtra("entity", JsonUtils.toJson(item));
			intent.putExtra("position", helper.getLayoutPosition());
			intent.putExtra("unitName",unitName);
			mContext.startActivity(intent);
		});

		ImageView tvTag = helper.getView(R.id.iv_type);
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setCornerRadius(DensityUtils.dp2px(mContext, 10.0F));
		// Colours cycle through the first ten palette entries by position, so row 13 uses
		// colors[3]; ColorPalette.colors must therefore hold at least ten entries.
		gradientDrawable.setColor(Color.parseColor(ColorPalette.colors[helper.getLayoutPosition() % 10]));
		tvTag.setBackground(gradientDrawable);
	}
}
