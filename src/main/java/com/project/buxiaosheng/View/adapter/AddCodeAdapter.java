/*
 * Edits a list of fine-code entries, each with a value and a pin number, writing text back into
 * the backing list. Each value change posts an update_total event so another component can
 * recompute totals. getList collects the entries with a positive value and shows a warning toast
 * only when the list has exactly one entry.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AddCodeEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;

public class AddCodeAdapter extends BaseQuickAdapter<AddCodeEntity, BaseViewHolder> {

    public AddCodeAdapter(int layoutResId, @Nullable List<AddCodeEntity> data) {
        super(layoutResId, data);
    }

    /**
     * Builds a new list of the entries whose value parses above zero. Empty or non-positive values
     * are dropped silently unless the list holds one entry, in which case a toast gives the reason
     * and the result is empty. For example, values "2", "", "0" give a list with only the first
     * entry and no toast.
     */
    public ArrayList<AddCodeEntity> getList() {
        ArrayList<AddCodeEntity> list = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if(!TextUtils.isEmpty(mData.get(i).getValue())){
                if(NumberUtils.toDouble(mData.get(i).getValue()) > 0){
                    list.add(mData.get(i));
                }else {
                    if(mData.size() == 1) {
                        ToastUtils.showShortToast(mContext, "细码值不能为0");
                    }
                }
            }else {
                if(mData.size() == 1) {
                    ToastUtils.showShortToast(mContext, "细码值不能为空");
                }
            }
        }
        return list;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddCodeEntity item) {
        // Holders are kept out of the recycled pool, so a view and the watchers added below are
        // not handed to another position through recycling.
        helper.setIsRecyclable(false);

        TextView tvIndustry = helper.getView(R.id.tv_industry);
        EditText editCode = helper.getView(R.id.edit_code);
        EditText editPinCode = helper.getView(R.id.edit_pinNumber);

        // Positions 0 and 5 get a margin of 10 and all others 1, set through ToastUtils.setMargin.
        if (helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == 5) {
            ToastUtils.setMargin(mContext, helper.itemView, 10, 0);
        } else {
            ToastUtils.setMargin(mContext, helper.itemView, 1, 0);
        }

        // The label is numbered from 1, so position 0 shows 细码1.
        tvIndustry.setText(String.format(Locale.getDefault(), "细码%d", helper.getLayoutPosition() + 1));

        // An empty value is shown as it is; any other value is displayed through
        // formatWithDecimals with 1, while the stored string stays unchanged.
        if(TextUtils.isEmpty(mData.get(helper.getLayoutPosition()).getValue())){
            editCode.setText(mData.get(helper.getLayoutPosition()).getValue());
        }else {
            editCode.setText(NumberUtils.formatWithDecimals(1, mData.get(helper.getLayoutPosition()).getValue()));
        }

        // Each change stores the raw typed text, not the formatted form, then posts an empty
        // string under the update_total tag on the default EventBus.
        editCode.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(helper.getLayoutPosition()).setValue(s.toString());
                EventBus.getDefault().post("", "update_total");
            }
        });

        editPinCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(helper.getLayoutPosition()).setPinNumber(s.toString());
            }
        });
    }
}
