/*
 * Binds formula rows whose name and number views take each press for themselves, so those touches
 * are not passed up to the row. Nothing is filled from the string item.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;

import java.util.List;

public class WeavDyeFormulaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public WeavDyeFormulaAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView name = helper.getView(R.id.tv_operator_person);
        TextView number = helper.getView(R.id.tv_formula_number);
        //只消费按下事件
        name.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_DOWN);
        // Returning true only for ACTION_DOWN makes the view claim the gesture. The later MOVE and
        // UP events return false and go on to the view's own onTouchEvent.
        number.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_DOWN);
    }
}
