package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CustomerColorEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.callback.SimpleTextWatcher;

import java.util.List;

/**
 * Lets the user enter a customer's own name for each colour.
 */
public class AddCustomerNameAdapter extends BaseQuickAdapter<CustomerColorEntity, BaseViewHolder> {
    public AddCustomerNameAdapter(@Nullable List<CustomerColorEntity> data) {
        super(R.layout.item_add_customer_name, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerColorEntity item) {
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
                // Writes to the item of the current bind; the previous watcher is removed on rebind.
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
