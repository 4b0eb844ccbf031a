/*
 * Shows each selected stock item as a swipeable row with an editable piece count and quantity,
 * clamps input to limits, and writes accepted values back into the list. The piece-count limit is
 * each entity's total at its first bind, kept in a static weak map so it survives the parent
 * rebuilding this adapter. Quantity is limited by the item's stock. After each quantity edit, the
 * sum over all rows is written to the parent's TextView. Both watchers post "update_total". The
 * index field tracks the last opened or tapped row so the swipe menu it left open can be closed.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.OutStorageSelectEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.simple.eventbus.EventBus;

public class ProcessClothAdapter extends BaseQuickAdapter<OutStorageSelectEntity, BaseViewHolder> {

    /**
     * Called with the row's layout position; the parent removes the item and rebuilds this
     * adapter.
     */
    private DeleteListener onDelete;

    /**
     * Layout position of the last opened or tapped row, or -1 for none.
     */
    private int index = -1;
    /**
     * 0 enables piece-count editing; any other value disables it.
     */
    private int type = 0;
    /**
     * The parent card's quantity total label; it is checked for null before writing.
     */
    private TextView tvNum;
    // Shared by every instance, since the parent card builds a new adapter on each bind.
    private static final Map<OutStorageSelectEntity, Integer> maxTotals = new WeakHashMap<>();

    public ProcessClothAdapter(@LayoutRes int layoutResId, @Nullable List<OutStorageSelectEntity> data, int type,
                               TextView textView) {
        super(layoutResId, data);
        this.type = type;
        tvNum = textView;
    }

    public void setOnDelete(DeleteListener onDelete) {
        this.onDelete = onDelete;
    }

    @Override
    protected void convert(BaseViewHolder holder, OutStorageSelectEntity item) {
        // Captured at the entity's first bind as the upper limit for the piece count; later edits
        // to the entity do not raise or lower it.
        if (!maxTotals.containsKey(item)) maxTotals.put(item, item.getTotal());
        // With a first-bind total of 5, a later edit to 3 still leaves the cap at 5.
        int total = maxTotals.get(item);
        SwipeEditeLayout editeLayout = holder.getView(R.id.swipe_layout);
        TextView tvDelete = holder.getView(R.id.tv_delete);
        holder.setText(R.id.tv_rest_num, item.getStock());
        EditText edtTotal = holder.getView(R.id.edt_total);
        EditText edtNum = holder.getView(R.id.edt_num);
        tvDelete.setOnClickListener(view -> {
            if (onDelete != null) {
                // Cleared before deleting because positions after the removed row shift, so the
                // stored index would point at the wrong row.
                index = -1;
                onDelete.onDelete(holder.getLayoutPosition());
            }
        });
        editeLayout.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onOpenStateChanged(boolean opened) {
                if (opened) {
                    if (index != -1) {
                        // The row is looked up by its layout position; off screen it is null.
                        View row = getRecyclerView().getLayoutManager().findViewByPosition(index);
                        SwipeEditeLayout childAt = row == null ? null : row.findViewById(R.id.swipe_layout);
                        if (childAt != null) {
                            childAt.close();
                        }
                    }
                    // The newly opened row becomes the one to close when another opens.
                    index = holder.getLayoutPosition();
                }
            }

            @Override
            public void onContentClick() {
                // 关闭之前展开的条目
                if (index != -1) {
                    View row = getRecyclerView().getLayoutManager().findViewByPosition(index);
                    SwipeEditeLayout childAt = row == null ? null : row.findViewById(R.id.swipe_layout);
                    if (childAt != null) {
                        childAt.close();
                    }
                }
                index = holder.getLayoutPosition();
            }
        });
        // Each watcher is stored in a view tag under its field's id. A recycled row's old watcher
        // writes to the old position, so it must be removed before setText, or setText would fire
        // it.
        Object oldNumWatcher = edtNum.getTag(R.id.edt_num);
        if (oldNumWatcher != null) edtNum.removeTextChangedListener((TextWatcher) oldNumWatcher);
        Object oldTotalWatcher = edtTotal.getTag(R.id.edt_total);
        if (oldTotalWatcher != null) edtTotal.removeTextChangedListener((TextWatcher) oldTotalWatcher);
        // Text is set while no watcher is attached, so filling the fields writes nothing back and
        // posts no event.
        edtNum.setText(item.getNumber());
        edtTotal.setText(String.valueOf(item.getTotal()));
        if (type == 0) edtTotal.setEnabled(true);
        else edtTotal.setEnabled(false);
        SimpleTextWatcher totalWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // With a cap of 5, typing 8 shows a toast and resets the text to 5. That reset
                    // fires this watcher again, and the second pass stores 5.
                    if (Integer.parseInt(s.toString()) > total) {
                        //设置的条数比总条数多
                        ToastUtils.showShortToast(mContext, "出库条数不能大于" + total);
                        edtTotal.setText(String.valueOf(total));
                    } else
                        mData.get(holder.getLayoutPosition()).setTotal(Integer.parseInt(s.toString()));
                } else {
                    // An empty field stores the cap rather than zero.
                    mData.get(holder.getLayoutPosition()).setTotal(total);
                }
                // Posted on every change, including the second pass caused by a reset.
                EventBus.getDefault().post("", "update_total");
            }
        };
        edtTotal.addTextChangedListener(totalWatcher);
        edtTotal.setTag(R.id.edt_total, totalWatcher);
        holder.setText(R.id.tv_house, item.getHouseName());
        // The watchers are added on every bind; the previous bind's watcher is removed first.
        SimpleTextWatcher numWatcher = new SimpleTextWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                // The superclass handling runs before the value is checked.
                super.afterTextChanged(s);
                if (s.length() > 0) {
                    // Compared as doubles. With stock "20", input "25" sets the number to the
                    // stock and refills the field, which fires this watcher again with "20".
                    if (NumberUtils.toDouble(s.toString()) > NumberUtils.toDouble(item.getStock())) {
                        //输入的数量大于库存数
                        ToastUtils.showShortToast(mContext, "出库数量不能大于库存数");
                        mData.get(holder.getLayoutPosition()).setNumber(item.getStock());
                        edtNum.setText(item.getNumber());
                    } else {
                        mData.get(holder.getLayoutPosition()).setNumber(s.toString());
                    }
                } else
                    mData.get(holder.getLayoutPosition()).setNumber("0");
                // Sums every row's number starting from an empty string, not only this row's; rows
                // of 2 and 3.5 give a value of 5.5.
                String num = "";
                int pos = 0;
                while (pos < mData.size()) {
                    num = NumberUtils.addPlain(num, mData.get(pos).getNumber());
                    pos++;
                }
                if (tvNum != null)
                    tvNum.setText(num);
                EventBus.getDefault().post("", "update_total");
            }
        };
        edtNum.addTextChangedListener(numWatcher);
        edtNum.setTag(R.id.edt_num, numWatcher);
    }

    public interface DeleteListener {
        void onDelete(int pos);
    }
}
