/*
 * Shows a 138dp-wide menu popup listing the given strings and reports the tapped string to a
 * listener. The constructor copies the list into items, keeps the anchor view and calls setupList,
 * which records the anchor's on-screen bounds in anchorRect, adds dividers and binds the adapter
 * to recyclerView.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.OperationPopAdapter;
import com.project.buxiaosheng.Widget.CustomItemDecoration;
import com.project.buxiaosheng.util.DensityUtils;

import java.util.Arrays;
import java.util.List;

public class OperationPopup extends BasePopupWindow {

    private RecyclerView recyclerView;


    private OperationPopAdapter adapter;

    private String[] items = new String[]{};

    private ItemSelectListener itemSelectListener;

    private Rect anchorRect = new Rect();

    private View anchorView;

    public OperationPopup(Context context, View anchor, List<String> items) {
        super(context);
        // toArray with the empty array yields a String array holding the list's items, so later
        // edits to the caller's list do not reach items.
        this.items = items.toArray(this.items);
        this.anchorView = anchor;
        setupList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_operation;
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
    }

    // 初始化列表的时候设置参数
    protected void setupList() {
        // Fills anchorRect with the anchor's visible area in screen coordinates.
        anchorView.getGlobalVisibleRect(anchorRect);
        // 宽度固定为 138dp
        setWidth(DensityUtils.dp2px(context, 138.0f));

        // 下面是列表相关的代码
        recyclerView.addItemDecoration(new CustomItemDecoration(context, ContextCompat.getColor(context, R.color.dividing_line_gray), 0.5f));
        // The adapter gets a fixed-size list view over items, so the position it reports indexes
        // items directly.
        adapter = new OperationPopAdapter(R.layout.item_operation_menu, Arrays.asList(items));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemSelected(adapter, view, position);
        });
    }

    private void onItemSelected(BaseQuickAdapter adapter, View view, int position) {
        // The popup closes only when a listener is set; without one a tap does nothing.
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelected(items[position]);
            dismiss();
        }
    }

    /**
     * Sets the listener that receives the tapped item's text.
     */
    public void setOnClickListener(ItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    public interface ItemSelectListener {
        void onItemSelected(String value);
    }

}
