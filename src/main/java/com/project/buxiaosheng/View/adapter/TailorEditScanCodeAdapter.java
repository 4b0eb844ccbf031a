/*
 * Lists stock entries of a distribution batch, each with stock amount, pin number, unit, warehouse
 * and an editable outgoing amount. Edits write back to the entry and notify the registered
 * listener with the row position. The EditText's tag holds the current watcher, so each bind can
 * detach the previous one.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class TailorEditScanCodeAdapter extends BaseQuickAdapter<DistributionDetailEntity.BatchJsonBean.NumberJsonBean, BaseViewHolder> {


    public TailorEditScanCodeAdapter(int layoutResId, @Nullable List<DistributionDetailEntity.BatchJsonBean.NumberJsonBean> data) {
        super(layoutResId, data);
    }

    /**
     * Receives the row position after each change to that row's outgoing amount. When it is unset,
     * edits still update the entry.
     */
    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DistributionDetailEntity.BatchJsonBean.NumberJsonBean item) {

        TextView number = helper.getView(R.id.tv_value);
        TextView unit = helper.getView(R.id.tv_unit);
        TextView house = helper.getView(R.id.tv_house);
        EditText out = helper.getView(R.id.et_out);

        // The stock amount is formatted to one decimal and then to two, and the pin number follows
        // it in parentheses.
        number.setText(String.format("%s(%s)", NumberUtils.formatTwoDecimals(NumberUtils.formatWithDecimals(1,item.getStockNum())), item.getPinNumber()));
        unit.setText(item.getUnitName());
        house.setText(item.getHouseName());
        // The tag check also covers a freshly inflated field, which has no watcher to remove.
        if (out.getTag() instanceof SimpleTextWatcher) {
            out.removeTextChangedListener((SimpleTextWatcher) out.getTag());
        }
        out.setText(NumberUtils.formatTwoDecimals(NumberUtils.formatWithDecimals(1,item.getStockOutNum())));

        // The watcher from the previous bind is removed from the recycled field and a new one
        // is added. Calling setText before adding it keeps the bind itself from firing it.
        SimpleTextWatcher watcher = new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {

                //数量输入
                if(!TextUtils.isEmpty(s.toString().trim())) {

                    item.setStockOutNum(s.toString().trim());

                }

                if (onButtonClickListener != null) {

                    onButtonClickListener.onButtonClick(helper.getLayoutPosition());
                    
                }

            }
        };
        out.addTextChangedListener(watcher);
        // The tag is the only reference to the watcher, and the next bind of this view uses it to
        // remove it.
        out.setTag(watcher);

    }

    /**
     * Called with the edited row's layout position after each text change.
     */
    public interface OnButtonClickListener {

        void onButtonClick(int position);


    }

}
