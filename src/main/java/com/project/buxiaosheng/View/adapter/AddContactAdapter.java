/*
 * Edits a list of contacts, each row holding a name field and a phone field inside a swipeable
 * layout with a delete action. Text changes are written back into the backing list at the row's
 * current position, and labels are numbered from that position. index tracks the last opened or
 * tapped row so that row can be closed when another row opens or is tapped.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ContactEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;

import java.util.List;

public class AddContactAdapter extends BaseQuickAdapter<ContactEntity, BaseViewHolder> {
    /**
     * Layout position of the last row that opened or was tapped; -1 before any has and after a
     * delete.
     */
    private int index = -1;

    public AddContactAdapter(int layoutResId, @Nullable List<ContactEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactEntity item) {
        // Both labels are numbered from 1 by position, so the third row shows 联系人电话3 and 联系人名称3.
        helper.setText(R.id.tv_add_contact, "联系人电话" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.tv_contact_name, "联系人名称" + (helper.getLayoutPosition() + 1));

        EditText nameEdit = helper.getView(R.id.edit_contact_name);
        EditText phoneEdit = helper.getView(R.id.edit_contact_phone);
        nameEdit.setText(item.getContactName());
        phoneEdit.setText(item.getContactPhone());

        SwipeEditeLayout mLayout = helper.getView(R.id.swipe_layout);

        // Removes the item at the row's current layout position, closes this row's own swipe
        // layout, then redraws all rows so the labels renumber.
        helper.getView(R.id.tv_delete).setOnClickListener(v -> {
            index = -1;
            mData.remove(helper.getLayoutPosition());
            mLayout.close();
            notifyDataSetChanged();
        });

        // A new watcher is attached on each bind. Each one writes the text to the item at the
        // row's layout position when the change happens.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mData.get(helper.getLayoutPosition()).setContactName(s.toString());
            }
        });

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone is stored as typed, with no trimming or format check.
                mData.get(helper.getLayoutPosition()).setContactPhone(s.toString());
            }
        });

        // onOpenStateChanged records index only when a row opens, while onContentClick always
        // records the tapped row.
        mLayout.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onOpenStateChanged(boolean open) {
                if (open) {
                    if (index != -1) {
                        SwipeEditeLayout mLayout = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                        if (mLayout != null) {
                            mLayout.close();
                        }
                    }
                    index = helper.getLayoutPosition();
                }
            }

            @Override
            public void onContentClick() {
                if (index != -1) {
                    SwipeEditeLayout mLayout = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                    if (mLayout != null) {
                        mLayout.close();
                    }
                }
                // Unlike AddColorAdapter, a content tap here also records this row, so a later
                // slide or tap closes it.
                index = helper.getLayoutPosition();
            }
        });
    }
}
