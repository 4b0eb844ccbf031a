/*
 * Binds each staff KPI target: an editable monthly target, a derived daily average, and a nested
 * member list handled by KPIItemAdapter. Text edits reach the entity only while the field has
 * focus. A watcher is attached when focus is gained, removed when it is lost, and kept in the
 * EditText's tag so that a recycled view drops the previous row's watcher before its text is
 * replaced. Every accepted edit, member removal and target deletion posts true under
 * "update_kpi_edit_status" on EventBus. Member-add taps go to the listener, and target deletion
 * goes through a ConfirmDialog.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.KPIEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class KPIAdapter extends BaseQuickAdapter<KPIEntity, BaseViewHolder> {

    /**
     * Receives the row position when the add entry in a row's member list is tapped.
     */
    private OnAddMemberClickListener onAddMemberClickListener;

    public KPIAdapter(@Nullable List<KPIEntity> data) {
        super(R.layout.item_kpi, data);
    }

    public void setOnAddMemberClickListener(OnAddMemberClickListener onAddMemberClickListener) {
        this.onAddMemberClickListener = onAddMemberClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, KPIEntity item) {
        EditText et = helper.getView(R.id.et);
        TextView tvDaySale = helper.getView(R.id.tv_daySale);
        RecyclerView recyclerView = helper.getView(R.id.rv_member);
        recyclerView.setNestedScrollingEnabled(false);
        // Removes the watcher left by this view's previous binding. Without this, the setText
        // below would fire it and write this row's target into the previously bound item.
        if (et.getTag() instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) et.getTag());
        }
        et.setText(item.getStaffTarget());
        // The daily average line shows only when a target exists.
        if (TextUtils.isEmpty(item.getStaffTarget())) {
            tvDaySale.setVisibility(View.GONE);
        } else {
            tvDaySale.setVisibility(View.VISIBLE);
            calculateDailySales(item, tvDaySale);
        }

        //获取焦点时添加监听，失去焦点时取消监听
        SimpleTextWatcher textWatcher = new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (TextUtils.isEmpty(s.toString())) {
                    tvDaySale.setVisibility(View.GONE);
                } else {
                    tvDaySale.setVisibility(View.VISIBLE);
                    item.setStaffTarget(s.toString());
                    calculateDailySales(item, tvDaySale);
                }
                // Posted after every text change that reaches this watcher, including one that
                // empties the field.
                EventBus.getDefault().post(true, "update_kpi_edit_status");
            }
        };
        et.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                et.addTextChangedListener(textWatcher);
            } else {
                et.removeTextChangedListener(textWatcher);
            }
        });
        et.setTag(textWatcher);
        // If the view is rebound while it already has focus, no focus change will fire to attach
        // the watcher, so it is added here directly.
        if (et.hasFocus()) {
            et.addTextChangedListener(textWatcher);
        }
        // On the first bind with no member list, a list is created holding a single new entry. The
        // click handler below treats an entry whose id is -1 as the add button.
        if (item.getMembers() == null) {
            item.setMembers(new ArrayList<>());
            //先添加加号按钮
            item.getMembers().add(new KPIEntity.KPIItemEntity());
        }
        BaseQuickAdapter<KPIEntity.KPIItemEntity, BaseViewHolder> adapter = new KPIItemAdapter(item.getMembers());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Only the entry with id -1 triggers onAddMember, with this row's position; taps on
            // real members do nothing here.
            if (item.getMembers().get(position).getId() == -1) {
                if (onAddMemberClickListener != null) {
                    onAddMemberClickListener.onAddMember(helper.getLayoutPosition());
                }
            }
        });

        helper.getView(R.id.constraintLayout).setOnClickListener(v -> {
            ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
            confirmDialog.setTitleText("是否删除该绩效目标？");
            confirmDialog.setConfirmListener(() -> {
                EventBus.getDefault().post(true, "update_kpi_edit_status");
                // The item is removed by reference, and the removal is then reported at this row's
                // layout position.
                mData.remove(item);
                notifyItemRemoved(helper.getLayoutPosition());
            });
            confirmDialog.setCancelListener(confirmDialog::dismiss);
            confirmDialog.show();
        });
    }

    private void calculateDailySales(KPIEntity item, TextView tv) {
        // staffMonth must split on "-" into exactly two parts, year and month; otherwise the text
        // is left unchanged. Both parts go through Integer.parseInt, so non-numeric parts throw
        // NumberFormatException.
        String[] split = item.getStaffMonth().split("-");
        if (split.length == 2) {
            // The month is decremented because getDaysOfMonth is called with a zero-based month.
            // For example a target of 3100 in a 31-day month is divided with 1 as the scale
            // argument and gives an average of 100.
            int dayCount = DateUtils.getInstance().getDaysOfMonth(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1);
            tv.setText(String.format("日均销售额 %s元", NumberUtils.divide(item.getStaffTarget(), String.valueOf(dayCount), 1)));
        }
    }

    public interface OnAddMemberClickListener {
        void onAddMember(int position);
    }


}
