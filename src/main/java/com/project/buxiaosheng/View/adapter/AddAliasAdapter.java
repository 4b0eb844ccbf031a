/*
 * Shows each product colour name next to an editable alias field and writes typed text back into
 * the backing list, so the caller reads aliases from the adapter's data.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductColorListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.callback.SimpleTextWatcher;

import java.util.List;

public class AddAliasAdapter extends BaseQuickAdapter<ProductColorListEntity, BaseViewHolder> {
    public AddAliasAdapter(@Nullable List<ProductColorListEntity> data) {
        super(R.layout.item_add_alias, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductColorListEntity item) {
        EditText edit = helper.getView(R.id.edit_alias);

        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.edit_alias,item.getAlias());

        SimpleTextWatcher simpleTextWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The position is read when the text changes, so the alias goes to whichever item
                // the row shows at that moment.
                mData.get(helper.getLayoutPosition()).setAlias(s.toString());
            }
        };

        // A watcher is added only the first time an EditText is bound, and the tag marks that. A
        // recycled view keeps its first watcher, which fires during the setText above and writes
        // the new item's own alias back into that item.
        if(!(edit.getTag() instanceof SimpleTextWatcher)) {
            edit.addTextChangedListener(simpleTextWatcher);
            edit.setTag(simpleTextWatcher);
        }
    }
}
