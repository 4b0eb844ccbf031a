/*
 * Lists the products of one billing card, each with its summed count and an editable price. Price
 * edits are written into the bound product and reported with this adapter's type. Taps on the
 * count report the product's position, which the card adapter uses to open a quantity popup.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.OrderTrackingOutProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class BillingChilderAdapter extends BaseQuickAdapter<OrderTrackingOutProductEntity.OutProductResultListBean, BaseViewHolder> {
    /**
     * Only handed back through OnTextChangeListener; binding does not use it.
     */
    private int type;
    private OnCountClickListener onCountClick;
    private OnTextChangeListener onTextChange;

    public BillingChilderAdapter(int layoutResId, @Nullable List<OrderTrackingOutProductEntity.OutProductResultListBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    public void setOnCountClick(OnCountClickListener onCountClick) {
        this.onCountClick = onCountClick;
    }

    public void setOnTextChange(OnTextChangeListener onTextChange) {
        this.onTextChange = onTextChange;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderTrackingOutProductEntity.OutProductResultListBean item) {
        helper.setText(R.id.productName, item.getProductName())
                .setText(R.id.productColor, item.getProductColorName())
                .setText(R.id.totalNumber, String.valueOf(item.getTotal()));
        TextView tvCount = helper.getView(R.id.count);
        // The count shown is the sum of label counts over every item of every batch, for example
        // items of 1.5 and 2 give 3.5, passed through formatWithDecimals with 1.
        String settleNumber = "0";
        for (int i = 0; i < item.getBatchNumberList().size(); i++) {
            for (int j = 0; j < item.getBatchNumberList().get(i).getItemList().size(); j++) {
                settleNumber = NumberUtils.addPlain(settleNumber, item.getBatchNumberList().get(i).getItemList().get(j).getLabelNumber());
            }
        }
        tvCount.setText(NumberUtils.formatWithDecimals(1, settleNumber));
        helper.setText(R.id.unit, item.getUnitName());
        EditText editText = helper.getView(R.id.price);
        editText.setText(item.getPrice());
        editText.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Watchers added on earlier binds stay on a recycled field. Acting only while the
                // field has focus keeps the setText during binding from writing into the data or
                // firing the listener.
                if (editText.isFocused()) {
                    if (s.toString().length() > 0)
                        mData.get(helper.getLayoutPosition()).setPrice(s.toString());
                    else
                        mData.get(helper.getLayoutPosition()).setPrice("");
                    if (onTextChange != null)
                        onTextChange.onTextChanged(type);
                }
            }
        });
        tvCount.setOnClickListener(v -> {
            if (onCountClick != null)
                onCountClick.onClick(helper.getLayoutPosition());
        });
    }

    public interface OnTextChangeListener {
        /**
         * 文字改变
         */
        void onTextChanged(int type);
    }

    public interface OnCountClickListener {
        void onClick(int position);
    }
}
