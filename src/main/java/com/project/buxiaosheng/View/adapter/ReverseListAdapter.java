/*
 * Binds each order row with its order number, factory, date, a state badge, a checkbox and up to
 * three child material lines, plus a toggle to show all of them. Checking is limited to rows of
 * one factory: the checkbox listener asks canCheck, which scans the adapter's own data for a
 * checked row. Status 1 rows can't be checked and offer a link to a detail screen, while other
 * rows open a receipt detail screen from their bottom line.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReverseListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ReverseDetailActivity;
import com.project.buxiaosheng.Widget.RoundRectDrawable;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ReverseListAdapter extends BaseQuickAdapter<ReverseListEntity, BaseViewHolder> {
    public ReverseListAdapter(int layoutResId, @Nullable List<ReverseListEntity> data) {
        super(layoutResId, data);
    }

    /**
     * Takes the factory of the first checked row and allows the check only if no row is checked or
     * that factory equals factoryName; otherwise it shows a toast and returns false. Example: with
     * a factory X row checked, a factory Y row is refused and another X row is allowed. A checked
     * row with an empty factory name counts as no selection.
     */
    private boolean canCheck(String factoryName) {
        //判断能不能勾选
        String name = "";
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isCheck()) {
                name = mData.get(i).getFactoryName();
                break;
            }
        }

        if (TextUtils.isEmpty(name)) {
            //没有选择 返回true
            return true;
        } else {
            if (name.equals(factoryName)) {
                return true;
            } else {
                ToastUtils.showShortToast(mContext, "不能勾选不同厂商");
                return false;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ReverseListEntity item) {
        CheckBox checkbox = helper.getView(R.id.checkbox);
        TextView revokedText = helper.getView(R.id.tv_revoked);
        TextView tvState = helper.getView(R.id.tv_state);
        LinearLayout expandLayout = helper.getView(R.id.expand_layout);
        ImageView expandIcon = helper.getView(R.id.iv_expand);
        ImageView ivArrow = helper.getView(R.id.iv_arrow);
        View buttomLine = helper.getView(R.id.buttom_line);
        RecyclerView recycleChieldList = helper.getView(R.id.recycle_child_list);

        helper.setText(R.id.tv_order_no, item.getOrderNo());
        helper.setText(R.id.tv_factory, item.getFactoryName());
        helper.setText(R.id.tv_date, item.getCreatedDate());

        //recyclechildlist 用到的集合
        List<ReverseListEntity.ProcedureCollectMaterielListBean> productList = new ArrayList<>();

        // Only rows whose status isn't 1 react; they pass the row's ppcId as "id" together with
        // paId.
        buttomLine.setOnClickListener(view -> {
            if (item.getStatus() != 1) {
                Intent intent = new Intent(mContext, ProductionReceiptDetailActivity.class);
                intent.putExtra("id", item.getPpcId());
                intent.putExtra("paId", item.getPaId());
                mContext.startActivity(intent);
            }
        });

        //根据状态设置
        if (item.getStatus() == 1) {
            revokedText.setVisibility(View.VISIBLE);
            checkbox.setVisibility(View.INVISIBLE);
            ivArrow.setVisibility(View.GONE);
            checkbox.setEnabled(false);
            tvState.setBackground(new RoundRectDrawable(Color.WHITE, ContextCompat.getColor(mContext, R.color.color_a7a7a7), 45));
            tvState.setText("已倒冲");
        } else {
            revokedText.setVisibility(View.GONE);
            checkbox.setVisibility(View.VISIBLE);
            ivArrow.setVisibility(View.VISIBLE);
            checkbox.setEnabled(true);
            tvState.setBackground(new RoundRectDrawable(Color.WHITE, ContextCompat.getColor(mContext, R.color.color_646464), 45));
            tvState.setText("未倒冲");
        }

        // Restores the box from the model flag, because a recycled view still holds the previous
        // row's checked state.
        checkbox.setChecked(mData.get(helper.getLayoutPosition()).isCheck());
        checkbox.setOnCheckedChangeListener((compoundButton, b) -> {
            // Only a new check goes through canCheck; unchecking, or any change to an already
            // checked row, is stored directly.
            if (!mData.get(helper.getLayoutPosition()).isCheck()) {
                //未勾选
                if (b) {
                    //勾选
                    mData.get(helper.getLayoutPosition()).setCheck(canCheck(mData.get(helper.getLayoutPosition()).getFactoryName()));
                } else {
                    //取消勾选
                    mData.get(helper.getLayoutPosition()).setCheck(false);
                }
            } else {
                //已经勾选
                mData.get(helper.getLayoutPosition()).setCheck(b);
            }
            // Writes the model value back to the box so that a refused check snaps back to
            // unchecked.
            checkbox.setChecked(mData.get(helper.getLayoutPosition()).isCheck());
        });

        // Example: a row with five materials shows the first three and the expand control; with
        // three or fewer, the control is hidden and all of them show.
        if (item.getProcedureCollectMaterielList().size() <= 3) {
            expandLayout.setVisibility(View.GONE);
            productList.addAll(item.getProcedureCollectMaterielList());
        } else {
            expandLayout.setVisibility(View.VISIBLE);
            productList.addAll(item.getProcedureCollectMaterielList().subList(0, 3));
        }
        ReverseChildListAdapter adapter = new ReverseChildListAdapter(R.layout.item_reverse_child_list,
                productList);
        adapter.bindToRecyclerView(recycleChieldList);

        // Switches between the first three materials and all of them, swaps the arrow icon and
        // flips the row's expanded flag. The control is visible only with more than three
        // materials, so subList(0, 3) always has enough elements.
        expandLayout.setOnClickListener(view -> {
            productList.clear();
            //更改view
            if (item.isExpend()) {
                expandIcon.setImageResource(R.mipmap.ic_arrow_down);
                productList.addAll(item.getProcedureCollectMaterielList().subList(0, 3));
            } else {
                expandIcon.setImageResource(R.mipmap.ic_arrow);
                productList.addAll(item.getProcedureCollectMaterielList());
            }
            item.setExpend(!item.isExpend());
            adapter.notifyDataSetChanged();
        });

        revokedText.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, ReverseDetailActivity.class);
            intent.putExtra("id", mData.get(helper.getLayoutPosition()).getId());
            mContext.startActivity(intent);
        });
    }
}
