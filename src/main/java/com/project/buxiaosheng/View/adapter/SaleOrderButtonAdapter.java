/*
 * Renders progress buttons as rounded chips with two different looks. A real button, with a
 * nonzero id, uses its own color as a faint fill and as its text color, and gains a border when
 * selected. It also opens an edit or delete popup on long press when the host allows it. The chip
 * with id 0 is drawn as a dashed blue "add" chip with no long-press action. Edit and delete
 * choices are passed to a ButtonActionListener set by the caller.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SaleOrderButtonListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.salesprogress.EditSalesProgressActivity;
import com.project.buxiaosheng.View.pop.OptionPopup;
import com.project.buxiaosheng.Widget.RoundRectDrawable;
import com.project.buxiaosheng.util.DensityUtils;

import java.util.List;

public class SaleOrderButtonAdapter extends BaseQuickAdapter<SaleOrderButtonListEntity, BaseViewHolder> {

    /**
     * onEdit receives the chip's id, name and color so the caller can prefill an editor, and
     * onDelete receives only the id.
     */
    public interface ButtonActionListener {
        void onEdit(int id, String name, String color);

        void onDelete(int id);
    }


    public SaleOrderButtonAdapter(@Nullable List<SaleOrderButtonListEntity> data) {
        super(R.layout.item_flow_button, data);
    }

    private ButtonActionListener onClickListener;

    public void setOnClickListener(ButtonActionListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleOrderButtonListEntity item) {
        TextView tv = helper.getView(R.id.tv_button);
        tv.setText(item.getName());
        // An id of 0 marks the add chip, and every other id is treated as a real button.
        if (item.getId() != 0) {
            GradientDrawable drawable = new RoundRectDrawable(Color.parseColor(item.getColor()), 36.0F);
            GradientDrawable drawableS = new RoundRectDrawable(Color.parseColor(item.getColor()), 36.0F);

            // The fill prefixes the alpha "0D" to the color's hex digits. For example, "#FF0000"
            // becomes "#0DFF0000", a red at alpha 13 of 255. This works only when getColor is a
            // six-digit "#RRGGBB" value.
            drawable.setColor(Color.parseColor(String.format("#%s%s", "0D", item.getColor().replace("#", ""))));
            drawableS.setColor(Color.parseColor(String.format("#%s%s", "0D", item.getColor().replace("#", ""))));
            // Only the selected-state drawable gets a one-pixel border in the full color. The
            // state list checks state_selected first, and the empty state array matches every
            // other state.
            drawableS.setStroke(1, Color.parseColor(item.getColor()));
            StateListDrawable stateDrawable = new StateListDrawable();
            stateDrawable.addState(new int[]{android.R.attr.state_selected}, drawableS);
            stateDrawable.addState(new int[]{}, drawable);
            tv.setBackground(stateDrawable);
            tv.setTextColor(Color.parseColor(item.getColor()));
            // The selection flag from the item decides which of the two backgrounds shows.
            tv.setSelected(item.isSelect());
            // Compound drawables are cleared so a recycled view that last showed the add chip does
            // not keep its icon.
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tv.setOnLongClickListener(v -> {
                // Inside EditSalesProgressActivity, the long press returns false when
                // isCanAddProgress() is false. The press is then not consumed and no popup opens.
                // Any other host always gets the popup.
                if (mContext instanceof EditSalesProgressActivity) {
                    if (!((EditSalesProgressActivity) mContext).isCanAddProgress()) {
                        return false;
                    }
                }
                OptionPopup popup = new OptionPopup(mContext, "编辑", "删除");
                popup.showAbove(tv);
                popup.setItemSelectListener(value -> {
                    // The popup choice is matched by its label text, so these strings must equal
                    // the ones passed to OptionPopup.
                    switch (value) {
                        case "删除":
                            if (onClickListener != null) {
                                onClickListener.onDelete(item.getId());
                            }

                            break;
                        case "编辑":
                            if (onClickListener != null) {
                                onClickListener.onEdit(item.getId(), item.getName(), item.getColor());
                            }
                            break;
                    }
                });
                // Returning true marks the long press as handled.
                return true;
            });
        } else {
            // The "add" chip gets a dashed blue border whose dash length is 4dp and gap is 2px,
            // plus a leading add icon. Its long-press listener is cleared, so a recycled view
            // does not keep a previous one.
            GradientDrawable drawable = new RoundRectDrawable(ContextCompat.getColor(mContext, R.color.line), 36.0F);
            drawable.setStroke(1, ContextCompat.getColor(mContext, R.color.blue), DensityUtils.dp2px(mContext, 4.0F), 2);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
            tv.setBackground(drawable);
            tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.ic_add_blue_gradient), null, null, null);
            tv.setOnLongClickListener(null);
            tv.setLongClickable(false);
        }

    }
}
