package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FactoryColorEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.callback.SimpleTextWatcher;

import java.util.List;

/**
 * Lets the user enter a factory's name for each colour.
 */
public class AddFactoryNameAdapter extends BaseQuickAdapter<FactoryColorEntity, BaseViewHolder> {
    public AddFactoryNameAdapter(@Nullable List<FactoryColorEntity> data) {
        super(R.layout.item_add_factory_name, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FactoryColorEntity item) {
        EditText edit = helper.getView(R.id.edit_name);
        if (edit.getTag() instanceof SimpleTextWatcher) {
            edit.removeTextChangedListener((SimpleTextWatcher) edit.getTag());
            edit.setTag(null);
        }

        helper.setText(R.id.tv_name,item.getOnColorName())
                .setText(R.id.edit_name,item.getColorName());

        SimpleTextWatcher simpleTextWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Writes to the item of this bind; the previous watcher is removed on each rebind.
                item.setColorName(s.toString());
            }
        };

        // The tag holds the watcher of the current bind, so the next bind can remove it first.
        if(!(edit.getTag() instanceof SimpleTextWatcher)) {
            edit.addTextChangedListener(simpleTextWatcher);
            edit.setTag(simpleTextWatcher);
        }
    }
}
