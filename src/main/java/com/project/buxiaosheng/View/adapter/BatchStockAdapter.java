/*
 * Backs an expandable list of stock batches. Each group row is a batch with its number, totals and
 * a select checkbox. Each child row is one shelf of that batch, and the shelf's stock entries are
 * laid out in a nested five-column grid by SelectCodeChildValAdapter. Both checkboxes report a
 * user tap by posting an Intent on the EventBus tag "update_set_stock_all", with type 1 for a
 * batch and type 2 for a shelf, plus the positions and the new checked state. The adapter never
 * writes isSelect itself, so every bind resets the checkboxes from the beans, and a tap only lasts
 * if the receiver updates them.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.StockProductValEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class BatchStockAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Held by reference from the constructor. Group positions index this list, and child positions
     * index each batch's getShelvesJson() list, so both must match what the list view was last
     * told.
     */
    private List<StockProductValEntity.BatchJsonBean> batches;
    /**
     * Both layouts must contain the view ids looked up in getGroupView and getChildView, or the
     * holder fields stay null.
     */
    private int groupLayoutRes, childLayoutRes;
    private LayoutInflater inflater;

    public BatchStockAdapter(Context context, List<StockProductValEntity.BatchJsonBean> groups, int groupLayoutRes, int childLayoutRes) {
        this.context = context;
        this.batches = groups;
        this.groupLayoutRes = groupLayoutRes;
        this.childLayoutRes = childLayoutRes;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return batches.get(groupPosition).getShelvesJson().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id is only its position inside its group, so shelves in different batches share
        // ids 0, 1, 2 and so on.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        StockChildHolder holder;

        // A new row is inflated and its views are cached in a holder stored as the view's tag,
        // while a recycled row takes its holder back from the tag. Inflating with a null parent
        // means the root's layout_ attributes are not applied.
        if (convertView == null) {
            holder = new StockChildHolder();
            convertView = inflater.inflate(childLayoutRes, null, false);
            holder.shelfLayout = convertView.findViewById(R.id.ll_shelf);
            holder.checkBox = convertView.findViewById(R.id.cb_single);
            holder.shelfNumberView = convertView.findViewById(R.id.tv_shelf_number);
            holder.stockRecycler = convertView.findViewById(R.id.stock_recycler);
            convertView.setTag(holder);
        } else {
            holder = (StockChildHolder) convertView.getTag();
        }

        // TextUtils.isEmpty is true for null as well as for "", so a shelf with no shelf number
        // hides the ll_shelf block and only its stock grid shows.
        if (TextUtils.isEmpty(batches.get(groupPosition).getShelvesJson().get(childPosition).getShelvesNumber())) {
            holder.shelfLayout.setVisibility(View.GONE);
        } else holder.shelfLayout.setVisibility(View.VISIBLE);
        holder.checkBox.setChecked(batches.get(groupPosition).getShelvesJson().get(childPosition).isSelect());
        holder.shelfNumberView.setText(batches.get(groupPosition).getShelvesJson().get(childPosition).getShelvesNumber());
        // A fresh grid adapter is built on every bind, even for a recycled row, and is given the
        // shelf's stock list together with its group and child positions.
        BaseQuickAdapter<StockProductValEntity.BatchJsonBean.ShelvesJsonBean.StockListBean, BaseViewHolder> adapter = new SelectCodeChildValAdapter(R.layout.item_select_code_child_val, batches.get(groupPosition).getShelvesJson().get(childPosition).getStockList(), groupPosition, childPosition);
        // Five columns per grid row, so a shelf with 12 stock entries fills three grid rows of 5,
        // 5 and 2.
        holder.stockRecycler.setLayoutManager(new GridLayoutManager(context, 5));
        adapter.bindToRecyclerView(holder.stockRecycler);

        // setChecked above runs before this new listener is set, so it fires the listener left
        // from the row's previous bind, with that bind's positions. The isPressed check drops such
        // programmatic changes, so only a real tap posts an event.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()){
                Intent intent = new Intent();
                intent.putExtra("groupPosition", groupPosition);
                intent.putExtra("childPosition", childPosition);
                intent.putExtra("isChecked", isChecked);
                intent.putExtra("type", 2);
                // Type 2 tells the receiver that one shelf changed, identified by groupPosition
                // and childPosition.
                EventBus.getDefault().post(intent, "update_set_stock_all");
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return batches.get(groupPosition).getShelvesJson().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return batches.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return batches.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        StockGroupHolder holder;
        if (convertView == null) {
            holder = new StockGroupHolder();
            convertView = inflater.inflate(groupLayoutRes, null, false);
            holder.groupCheckBox = convertView.findViewById(R.id.cb_group);
            holder.batchNumberView = convertView.findViewById(R.id.tv_batch_number);
            holder.arrowView = convertView.findViewById(R.id.iv_batch_arrow);
            holder.totalView = convertView.findViewById(R.id.tv_product_total);
            holder.numberView = convertView.findViewById(R.id.tv_product_stock_number);
            holder.selRowView = convertView.findViewById(R.id.tv_product_sel_row);
            convertView.setTag(holder);
        } else {
            holder = (StockGroupHolder) convertView.getTag();
        }
        // Group state is redrawn from the bean on every bind, so the checkbox shows isSelect even
        // if the user's last tap has not been applied to the data yet.
        holder.groupCheckBox.setChecked(batches.get(groupPosition).isSelect());
        holder.batchNumberView.setText(batches.get(groupPosition).getBatchNumber());
        // Appending "" turns total and selRow into a String, so setText treats them as text and
        // not as a string resource id.
        holder.totalView.setText(batches.get(groupPosition).getTotal() + "");
        holder.numberView.setText(NumberUtils.formatWithDecimals(1, batches.get(groupPosition).getNumber()));
        holder.selRowView.setText(batches.get(groupPosition).getSelRow() + "");

        // isExpanded comes from the list view, so the arrow always matches the real expansion
        // state and never the data.
        if (isExpanded) {
            holder.arrowView.setImageResource(R.mipmap.icon_packup);
        } else {
            holder.arrowView.setImageResource(R.mipmap.icon_expand);
        }

        // This uses the same isPressed guard as the child checkbox. Type 1 carries only
        // groupPosition, meaning the whole batch at that position was toggled.
        holder.groupCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()){
                Intent intent = new Intent();
                intent.putExtra("groupPosition", groupPosition);
                intent.putExtra("type", 1);
                intent.putExtra("isChecked", isChecked);
                EventBus.getDefault().post(intent, "update_set_stock_all");
            }
        });
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The group holder caches the group row's views so that recycled rows skip findViewById.
     */
    private class StockGroupHolder {
        private CheckBox groupCheckBox;
        private TextView batchNumberView, totalView, numberView, selRowView;
        private ImageView arrowView;
    }

    private class StockChildHolder {
        private LinearLayout shelfLayout;
        private CheckBox checkBox;
        private TextView shelfNumberView;
        private RecyclerView stockRecycler;
    }
}
