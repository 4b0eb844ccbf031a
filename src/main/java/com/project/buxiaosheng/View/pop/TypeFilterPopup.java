/*
 * Shows a right-side popup of fixed stock record types and reports the id of the chosen one.
 * initData builds the list and binds CommonFilterAdapter with the row and confirm handlers. A row
 * tap makes that row the only selected one. The confirm button passes the selected row's id to the
 * ConfirmListener and closes the popup. initData uses recyclerView and confirmButton, so initViews
 * must have assigned them before the constructor calls it.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonFilterAdapter;
import com.project.buxiaosheng.api2.FilterItem;

import java.util.ArrayList;
import java.util.List;

public class TypeFilterPopup extends BasePopupWindow {

    private RecyclerView recyclerView;
    private TextView confirmButton;

    private CommonFilterAdapter adapter;

    private ConfirmListener confirmListener;
    /**
     * Replaced by initData with the fixed list.
     */
    private List<FilterItem> items = new ArrayList<>();


    public TypeFilterPopup(Context context) {
        super(context);
        initData();
    }

    /**
     * After any row tap exactly one item is selected, which confirm relies on to report a single
     * id.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < items.size(); i++) {
            if (position == i) {
                items.get(i).setSelect(true);
            } else {
                items.get(i).setSelect(false);
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Reports the id of each selected item and closes the popup, but only when a listener is set;
     * without one, the tap does nothing.
     */
    private void onConfirmClick(View view) {
        if (confirmListener != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelect()) {
                    confirmListener.onConfirm(items.get(i).getId());
                }
            }
            dismiss();
        }
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.RightShowPopupWindow);
        recyclerView = (RecyclerView) findView(R.id.rv);
        confirmButton = (TextView) findView(R.id.tv_ok);
    }

    protected void initData() {
        items = new ArrayList<>();
        // The ids are what confirm reports and they don't follow row order. The first row reports
        // -1, the sixth row reports 18 and the seventh reports 2.
        items.add(new FilterItem(-1, "全部类型"));
        items.add(new FilterItem(0, "销售出库"));
        items.add(new FilterItem(1, "加工出库"));
        items.add(new FilterItem(16, "直接入库-加工出库"));
        items.add(new FilterItem(17, "生产收货-投料出库"));
        items.add(new FilterItem(18, "倒冲出库"));
        items.add(new FilterItem(2, "客户退单入库"));
        items.add(new FilterItem(3, "采购入库"));
        items.add(new FilterItem(12, "直接入库-采购"));
        items.add(new FilterItem(13, "织染生产采购"));
        items.add(new FilterItem(14, "织染物料采购"));
        items.add(new FilterItem(15, "返修收货采购"));
        items.add(new FilterItem(4, "加工入库"));
        items.add(new FilterItem(5, "分匹"));
        items.add(new FilterItem(6, "合匹"));
        items.add(new FilterItem(7, "折损"));
        items.add(new FilterItem(8, "库存互转"));
        items.add(new FilterItem(9, "加空"));
        items.add(new FilterItem(10, "减空"));
        items.add(new FilterItem(11, "厂商退单出库"));
        items.add(new FilterItem(19, "配货加空"));
        items.add(new FilterItem(20, "配货减空"));

        // The adapter wraps this same list, so the select flags set in onItemClick are what it
        // draws.
        adapter = new CommonFilterAdapter(R.layout.item_common_filter, items);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.bindToRecyclerView(recyclerView);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    public void setOnComfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pop_common_filter;
    }

    public interface ConfirmListener {
        void onConfirm(int type);
    }
}
