/*
 * Popup with a three-column grid of status items; its confirm button reports the name of the
 * selected item to a listener. Selection state lives in each FilterItem. The adapter shows that
 * state by marking the row's text view as selected, and getSelectedName scans statusList for the
 * first selected entry.
 */
package com.project.buxiaosheng.View.pop;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.api2.FilterItem;

import java.util.List;

public class StatusFilterPop extends BasePopupWindow {
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.rv_select)
    RecyclerView rvSelect;

    private StatusAdapter adapter;
    private List<FilterItem> statusList;
    private OnStatusSelectListener listener;

    protected StatusFilterPop() {
        super(null);
    }

    @Override
    protected void initViews() {
        rvSelect.setLayoutManager(new GridLayoutManager(context, 3));
    }
    public interface OnStatusSelectListener{
        void onSelect(String name);
    }
    @OnClick(R.id.tv_comfirm)
    public void onViewClicked() {
        if (listener != null){
            // Nothing happens while no listener is set, and confirm does not close the popup.
            listener.onSelect(adapter.getSelectedName());
        }
    }
    private class StatusAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder>{
        StatusFilterPop pop;
        protected StatusAdapter() {
            super(0);
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterItem item) {
            TextView view = helper.getView(R.id.tv_status);
            view.setSelected(item.isSelect());
            view.setText(item.getName());
        }

        /**
         * Returns the name of the first selected item, so if several are selected only the
         * earliest in statusList counts. If none is selected, it returns an empty string.
         */
        public String getSelectedName() {
            for (FilterItem item : pop.statusList){
                if(item.isSelect()){
                    return item.getName();
                }
            }
            return "";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_status_filter;
    }
}
