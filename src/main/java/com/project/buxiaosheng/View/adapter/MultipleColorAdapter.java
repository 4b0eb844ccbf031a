/*
 * Lists colors with a name and a checkbox, both driven by each entity's select flag. Only entities
 * whose optional value is 1 get a tappable name, which flips the flag, ticks the box to match and
 * rebinds the row. Other entities show a disabled name. For every entity, the checkbox writes its
 * state back to the flag at the current layout position.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.MultipleColorEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class MultipleColorAdapter extends BaseQuickAdapter<MultipleColorEntity, BaseViewHolder> {
    public MultipleColorAdapter(int layoutResId, @Nullable List<MultipleColorEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleColorEntity item) {
        TextView textView = helper.getView(R.id.tv_color_manageItem);
        CheckBox checkBox = helper.getView(R.id.checkBox_checkBox);
        textView.setText(item.getName());
        checkBox.setChecked(item.isSelect());
        // Any other optional value, such as 0, takes the else branch and disables the name.
        if (item.getOptional() == 1) {

            textView.setEnabled(true);
            textView.setSelected(item.isSelect());
            textView.setOnClickListener(view -> {
                mData.get(helper.getLayoutPosition()).setSelect(!mData.get(helper.getLayoutPosition()).isSelect());
                // Ticking the box here also runs the checkbox listener, which writes the same
                // value to the flag again.
                checkBox.setChecked(mData.get(helper.getLayoutPosition()).isSelect());
                notifyItemChanged(helper.getLayoutPosition());
            });
        }else {
            // Recycled views are re-enabled above for optional items, so a disabled name does not
            // carry over.
            textView.setEnabled(false);
        }
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mData.get(helper.getLayoutPosition()).setSelect(isChecked);
        });
    }
}
