/*
 * Lists the detail rows (position and count) of one flaw and writes edits straight back into each
 * FlawDetailJsonBean of the list passed in. Rows slide open to reveal a delete action; index and
 * openLayout track the row last opened, so opening a different row closes the earlier one.
 * Position edits and deletions post "update_flaws" on the default EventBus.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QualityInspectionInfoEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.callback.SimpleTextWatcher;

import java.util.List;

import org.simple.eventbus.EventBus;

public class CodeInspectionInfoAdapter extends BaseQuickAdapter<QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean.FlawDetailJsonBean, BaseViewHolder> {
    /**
     * Layout position of the row last opened or content-clicked, -1 when none; cleared again on
     * delete.
     */
    private int index = -1;

    /**
     * Swipe layout of the row last slid open.
     */
    private SwipeEditeLayout openLayout;

    public CodeInspectionInfoAdapter(@Nullable List<QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean.FlawDetailJsonBean> data) {
        super(R.layout.layout_item_code_inspection_info, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean.FlawDetailJsonBean item) {
        final SwipeEditeLayout swipeEditeLayout = helper.getView(R.id.view_swipe);
        EditText etPosition = helper.getView(R.id.et_position);
        EditText etNum = helper.getView(R.id.et_num);
        etPosition.setText(item.getFlawPosition());
        etNum.setText(item.getFlawNum());
        etNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The count is stored as the raw text, without parsing.
                mData.get(helper.getLayoutPosition()).setFlawNum(s.toString());
            }
        });
        etPosition.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(helper.getLayoutPosition()).setFlawPosition(s.toString());
                // Only position edits post the update event; count edits just update the item.
                EventBus.getDefault().post("", "update_flaws");
            }
        });
        helper.getView(R.id.tv_delete).setOnClickListener(v -> {
            // Index is cleared before removal because later rows' layout positions shift down by
            // one afterwards.
            index = -1;
            remove(helper.getLayoutPosition());
            EventBus.getDefault().post("", "update_flaws");
        });
        swipeEditeLayout.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onOpenStateChanged(boolean isSlide) {
                // When another row was already open, that earlier row's layout is closed; the
                // index then moves to this row.
                if (isSlide) {
                    // Layouts are compared by reference, so sliding the same row open again does
                    // not close it.
                    if (index != -1 && openLayout != null && openLayout != swipeEditeLayout) {
                        openLayout.close();
                    }
                    index = helper.getLayoutPosition();
                    openLayout = swipeEditeLayout;
                }
            }

            @Override
            public void onContentClick() {
                if (index != -1) {
                    // Tapping content while an index is set closes this row's own layout, not the
                    // one held in openLayout.
                    swipeEditeLayout.close();
                }
                index = helper.getLayoutPosition();
            }
        });
    }
}
