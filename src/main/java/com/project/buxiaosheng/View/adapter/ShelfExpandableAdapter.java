/*
 * Feeds an expandable list with one group row per product chip and one child row per shelf in that
 * chip's shelves list. Group rows show the batch number, the total, buy and house quantities and a
 * difference value styled by its sign. Child rows show the shelf name and attach a nested list of
 * that shelf's numbers. Both row kinds inflate their layout only when no recycled view is given
 * and keep the looked-up views in a holder stored as the view's tag. The holder is fetched again
 * on reuse, so each bind must reset every styled property.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.buxiaosheng.Entity.DirectStorageProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ShelfExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private int groupLayoutId, childLayoutId;
    private LayoutInflater inflater;
    /**
     * Outer list: each element is one group, and its shelves list supplies that group's children.
     * The reference is kept as given, so later changes the caller makes to the list show up after
     * notifyDataSetChanged.
     */
    private List<DirectStorageProductEntity.ProductChipEntity> productChips;

    public ShelfExpandableAdapter(Context context,
                                  List<DirectStorageProductEntity.ProductChipEntity> chipEntities,
                                  int groupLayoutId,
                                  int childLayoutId) {
        this.context = context;
        this.groupLayoutId = groupLayoutId;
        this.childLayoutId = childLayoutId;
        this.productChips = chipEntities;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Two-level lookup: first the chip at groupPosition, then the shelf at childPosition. An
        // index out of range throws from List.get.
        return productChips.get(groupPosition).getShelvesList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so a child id is unique only within its group.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        ChildViewHolder holder = null;
        // A null convertView means no row is available for reuse. The views are then found once
        // and cached in a new holder; otherwise the cached holder comes back from the tag.
        if (convertView == null){
            holder = new ChildViewHolder();
            // Inflated with no parent and without attaching, so the list places the returned view
            // itself.
            convertView = inflater.inflate(childLayoutId, null, false);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_root);
            holder.shelfNoText = (TextView) convertView.findViewById(R.id.shelfNoText);
            holder.numberList = (RecyclerView) convertView.findViewById(R.id.rv_number_list);
            convertView.setTag(holder);
        }else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Checks whether this is the last shelf in the group. For a group with three shelves,
        // childPosition 2 gets the bottom drawable and positions 0 and 1 get plain white. The
        // white branch is needed because a reused view may have been a last row before.
        if (childPosition == productChips.get(groupPosition).getShelvesList().size() - 1){
            holder.container.setBackgroundResource(R.drawable.bg_shelf_child_group);
        }else {
            holder.container.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        }

        // TextUtils.isEmpty is true for null or empty, so an unnamed shelf shows "-".
        holder.shelfNoText.setText("货架号 " + (TextUtils.isEmpty(productChips.get(groupPosition).getShelvesList().get(childPosition).getShelvesName()) ? "-" : productChips.get(groupPosition).getShelvesList().get(childPosition).getShelvesName()));

        // A new adapter over this shelf's number list is built on every bind and attached to the
        // row's nested RecyclerView, so a reused row shows the current shelf's numbers.
        new ValDetailsChildValAdapter(R.layout.layout_val_name, productChips.get(groupPosition)
                                                                        .getShelvesList()
                                                                        .get(childPosition)
                                                                        .getNumberList())
                .bindToRecyclerView(holder.numberList);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return productChips.get(groupPosition).getShelvesList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return productChips.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return productChips.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View convertView, ViewGroup viewGroup) {
        GroupViewHolder holder = null;
        if (convertView == null){
            holder = new GroupViewHolder();
            convertView = inflater.inflate(groupLayoutId, null, false);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_shelf_group);
            holder.batchNoText = (TextView) convertView.findViewById(R.id.batchNoText);
            holder.totalText = (TextView) convertView.findViewById(R.id.totalText);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.arrowIcon);
            holder.buyNumText = (TextView) convertView.findViewById(R.id.buyNumText);
            holder.houseNumText = (TextView) convertView.findViewById(R.id.houseNumText);
            holder.differNumText = (TextView) convertView.findViewById(R.id.differNumText);
            convertView.setTag(holder);
        }else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // A missing batch number shows "-", and the total goes in full-width parentheses after its
        // label.
        holder.batchNoText.setText("批号 " + (TextUtils.isEmpty(productChips.get(groupPosition).getBatchNumber()) ? "-" : productChips.get(groupPosition).getBatchNumber()));
        holder.totalText.setText("（条数" + productChips.get(groupPosition).getTotal() + "）");
        // Expanded groups get the expanded background and the up arrow, and collapsed groups get
        // the plain background and the down arrow. Both branches set both properties, so a reused
        // row never keeps the other state.
        if (b){
            holder.container.setBackgroundResource(R.drawable.bg_shelf_group_expand);
            holder.arrowIcon.setImageResource(R.mipmap.up_orange_icon);
        }else {
            holder.container.setBackgroundResource(R.drawable.bg_shelve_group);
            holder.arrowIcon.setImageResource(R.mipmap.down_orange);
        }

        // Buy and house quantities are passed through formatWithDecimals(1, …) and then
        // formatTwoDecimals before being shown.
        holder.buyNumText.setText(NumberUtils.formatTwoDecimals(NumberUtils.formatWithDecimals(1, productChips.get(groupPosition).getBuyNum())));
        holder.houseNumText.setText(NumberUtils.formatTwoDecimals(NumberUtils.formatWithDecimals(1, productChips.get(groupPosition).getHouseNum())));
        holder.differNumText.setText(productChips.get(groupPosition).getDifferNum() + "");
        // The difference decides the text colour and the trailing icon. Zero gets black with the
        // flat icon, 5 gets cyan with the up arrow, and -2 gets red with the down arrow. Every
        // branch sets both properties, so a reused row never keeps the last row's style.
        if (productChips.get(groupPosition).getDifferNum() == 0){
            holder.differNumText.setTextColor(ContextCompat.getColor(context, R.color.colorChineseBlack));
            holder.differNumText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.flat), null);
        }else if (productChips.get(groupPosition).getDifferNum() > 0){
            holder.differNumText.setTextColor(ContextCompat.getColor(context, R.color.colorCyan));
            holder.differNumText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.arrow_up), null);
        }else if (productChips.get(groupPosition).getDifferNum() < 0){
            holder.differNumText.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
            holder.differNumText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.arrow_down), null);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Stable ids are claimed while the ids are positions, so an id follows the position and
        // not the item.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the group row's views at inflate time so later binds skip findViewById.
     */
    private class GroupViewHolder{
        private LinearLayout container;
        private TextView batchNoText, totalText;
        private ImageView arrowIcon;
        private TextView buyNumText, houseNumText, differNumText;
    }

    /**
     * Caches the child row's root, shelf label and nested number list.
     */
    private class ChildViewHolder{
        private LinearLayout container;
        private TextView shelfNoText;
        private RecyclerView numberList;
    }
}
