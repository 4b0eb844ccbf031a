/*
 * Binds one warehouse row for a reverse-material entry. It shows stock, house name and unit, and
 * it has a return-count field plus a total field that is editable only when type is 0. Each
 * field's TextWatcher is kept in the view tag and removed before setText, so a recycled row's old
 * watcher cannot write into the wrong bean. Swipe rows share index so opening one closes the
 * previous one. Edits to the count call onDataChange so the host can recompute.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReverseInitEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class AddReversMaterialAdapter extends BaseQuickAdapter<ReverseInitEntity.CollectProductListBean.OutHouseBean, BaseViewHolder>{

    private OnDeleteListener onDelete;
    private OnDataChangeListener onDataChange;
    /**
     * Position of the row whose swipe layout was last opened or tapped; -1 means none.
     */
    private int index = -1;
    /**
     * Set from the constructor's isUpdate value; only 0 makes the total field editable.
     */
    private int type = 1;

    public AddReversMaterialAdapter(int layoutResId, @Nullable List<ReverseInitEntity.CollectProductListBean.OutHouseBean> data, int isUpdate) {
        super(layoutResId, data);
        this.type = isUpdate;
    }

    public void setOnDataChange(OnDataChangeListener onDataChange) {
        this.onDataChange = onDataChange;
    }

    public void setOnDelete(OnDeleteListener onDelete) {
        this.onDelete = onDelete;
    }

    public interface OnDeleteListener{
        void onDelete(int position);
    }
    public interface OnDataChangeListener{
        void onDataChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, ReverseInitEntity.CollectProductListBean.OutHouseBean item) {

        SwipeEditeLayout swipeEditeLayout = (SwipeEditeLayout) helper.getView(R.id.swip_item_add_out_house);
        TextView tvDelete = (TextView) helper.getView(R.id.tv_item_add_out_house_delete);
        helper.setText(R.id.tv_item_add_out_house_center_storage, item.getStock());

        EditText etTotal = (EditText) helper.getView(R.id.et_item_add_back_house_count);
        EditText etBackTotal = (EditText) helper.getView(R.id.et_item_add_product_reverse_back_count);

        TextView tvUnit = (TextView) helper.getView(R.id.tv_unit);
        tvUnit.setText(item.getUnitName());

        swipeEditeLayout.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onOpenStateChanged(boolean open) {
                if (open){
                    if (index != -1){
                        // The previous row is looked up as a RecyclerView child at that index; if
                        // no child is there, nothing is closed.
                        SwipeEditeLayout swipeEditeLayout1 = (SwipeEditeLayout)getRecyclerView().getChildAt(index);
                        if (swipeEditeLayout1 != null){
                            swipeEditeLayout1.close();
                        }
                    }
                    index = helper.getLayoutPosition();
                }
            }

            @Override
            public void onContentClick() {
                if (index != -1){
                    SwipeEditeLayout swipeEditeLayout2 = (SwipeEditeLayout)getRecyclerView().getChildAt(index);
                    if (swipeEditeLayout2 != null){
                        swipeEditeLayout2.close();
                    }
                }
                index = helper.getLayoutPosition();
            }
        });

        tvDelete.setOnClickListener(v -> {
            if (onDelete != null){
                // index is reset before delete because removal shifts positions and the stored one
                // would no longer match.
                index = -1;
                onDelete.onDelete(helper.getLayoutPosition());
            }
        });
        // The watcher from this view's previous binding is detached first, so setText below and
        // later typing do not update another row's bean.
        if (etBackTotal.getTag() instanceof TextWatcher) {
            etBackTotal.removeTextChangedListener((TextWatcher) etBackTotal.getTag());
        }
        // The text is set while no watcher is attached, so loading the value does not call
        // setNumber or onDataChange.
        etBackTotal.setText(NumberUtils.formatWithDecimals(1, item.getNumber()));
        TextWatcher backWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(helper.getLayoutPosition()).setNumber(s.toString());
                if(onDataChange != null){
                    onDataChange.onDataChanged();
                }
            }
        };
        etBackTotal.addTextChangedListener(backWatcher);
        // The watcher is kept in the tag so the next bind of this view can remove it.
        etBackTotal.setTag(backWatcher);
        helper.setText(R.id.tv_item_add_out_house_name, item.getHouseName());
        if (etTotal.getTag() instanceof TextWatcher) {
            etTotal.removeTextChangedListener((TextWatcher) etTotal.getTag());
            // The tag is cleared because when type is not 0 no new watcher is stored.
            etTotal.setTag(null);
        }
        // String.valueOf shows the total as text; an int passed to setText would be read as a
        // string resource id.
        etTotal.setText(String.valueOf(item.getTotal()));
        if (type == 0){
            etTotal.setEnabled(true);
            TextWatcher totalWatcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    // Empty input leaves the stored total unchanged; other input is parsed as an
                    // int.
                    if (!TextUtils.isEmpty(s)){
                        mData.get(helper.getLayoutPosition()).setTotal(Integer.parseInt(s.toString()));
                    }
                }
            };
            etTotal.addTextChangedListener(totalWatcher);
            etTotal.setTag(totalWatcher);
        }else {
            // When type is not 0, the total is shown but cannot be edited.
            etTotal.setEnabled(false);
        }


    }
}
