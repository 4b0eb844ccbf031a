package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QueryCollectValueEntity;
import com.project.buxiaosheng.R;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.EventBus;

/**
 * Adapter for the stock items of one batch; each click toggles an item's selection.
 */
public class SelectStockChildAdapter extends BaseQuickAdapter<QueryCollectValueEntity.BatchNumberJsonBean.ValueJsonBean, BaseViewHolder> {

    private String ids;

    /**
     * Items already preselected from ids. The batch adapter hands the same set to each child
     * adapter it builds, so an item the user deselected stays so after a rebind.
     */
    private Set<QueryCollectValueEntity.BatchNumberJsonBean.ValueJsonBean> preselected;

    public SelectStockChildAdapter(int layoutResId, @Nullable List<QueryCollectValueEntity.BatchNumberJsonBean.ValueJsonBean> data, String ids,
                                   Set<QueryCollectValueEntity.BatchNumberJsonBean.ValueJsonBean> preselected) {
        super(layoutResId, data);
        this.ids = ids;
        this.preselected = preselected;
    }

    @Override
    protected void convert(BaseViewHolder holder, QueryCollectValueEntity.BatchNumberJsonBean.ValueJsonBean bean) {
        // Preselection from the comma-separated ids runs once per item, only while it is unselected. It can
        // mark an item but never clears one. For example, ids "3,7" selects the items whose
        // stockId is 3 or 7.
        if (!TextUtils.isEmpty(ids) && preselected.add(bean) && !mData.get(holder.getLayoutPosition()).isSelect()) {
            // Ids are compared as strings, so a space after a comma keeps that id from matching.
            mData.get(holder.getLayoutPosition()).setSelect(Arrays.asList(ids.split(",")).contains(String.valueOf(bean.getStockId())));
        }

        TextView value_txt = holder.getView(R.id.value_txt);
        TextView pin_txt = holder.getView(R.id.pin_txt);
        View layout = holder.getView(R.id.layout);

        value_txt.setText(bean.getValue());
        pin_txt.setText(bean.getPinNumber());

        value_txt.setSelected(bean.isSelect());
        pin_txt.setSelected(mData.get(holder.getLayoutPosition()).isSelect());

        layout.setOnClickListener(view -> {
            mData.get(holder.getLayoutPosition()).setSelect(!mData.get(holder.getLayoutPosition()).isSelect());
            value_txt.setSelected(mData.get(holder.getLayoutPosition()).isSelect());
            pin_txt.setSelected(mData.get(holder.getLayoutPosition()).isSelect());
            // Tells the parent screen to recount the selection after each toggle.
            EventBus.getDefault().post("", "update_select_num");
        });

        // The pin number view is hidden when there is no pin number, so rows without one show only
        // the value.
        if (TextUtils.isEmpty(bean.getPinNumber())) {
            pin_txt.setVisibility(View.GONE);
        } else {
            pin_txt.setVisibility(View.VISIBLE);
        }
    }
}
