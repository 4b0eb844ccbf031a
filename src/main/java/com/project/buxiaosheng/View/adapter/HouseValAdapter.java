/*
 * Renders single stock pieces as grid cells. Background, text color, enabled flag and text are
 * chosen from four things: whether the piece's stock id is in ids, whether the piece is reduced,
 * whether its value is zero, and whether it carries a positive lock value. Binding writes the
 * enabled flag back into each item, and a tap reaches the OnValueClickListener only when that flag
 * is true, so the flag set here gates the click. A long press opens a MessageDialog with the sum
 * of value and lock value. The two-argument constructor leaves ids null, so nothing matches, and
 * type 0.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HouseValEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.MessageDialog;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class HouseValAdapter extends BaseQuickAdapter<HouseValEntity.ItemListBean, BaseViewHolder> {

    /**
     * Must be set before an enabled cell is tapped, because the click handler calls it without
     * checking for null.
     */
    private OnValueClickListener onValueClick;
    /**
     * Stock ids separated by any non-digit characters; a null or empty string means no piece
     * matches.
     */
    private String ids;
    /**
     * -1 or 0 show the piece's numbers, and any other value shows the virtual-piece label for
     * every cell.
     */
    private int type;

    public void setOnValueClick(OnValueClickListener onValueClick) {
        this.onValueClick = onValueClick;
    }

    public HouseValAdapter(int layoutResId, @Nullable List<HouseValEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    public HouseValAdapter(int layoutResId, @Nullable List<HouseValEntity.ItemListBean> data, String ids, int type) {
        super(layoutResId, data);
        this.ids = ids;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseValEntity.ItemListBean item) {
        TextView tvType = helper.getView(R.id.tvValue);

        // The isReduce 0 branch and the other branch differ only in colors. Regular pieces use a
        // blue frame with gray text when isReduce is 0, and an orange frame with orange text
        // otherwise.
        if (item.getIsReduce() == 0) {
            // A whole-id match against the ids list; such pieces are disabled whatever their
            // value.
            if (containsId(String.valueOf(item.getStockId()))) {
                item.setEnable(false);
                tvType.setBackgroundResource(R.drawable.bg_gray6_stroke_round2);

                if (item.isSelect()) {
                    tvType.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    tvType.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray1));
                }
            } else {
                item.setEnable(true);
                // A nonzero value marks a regular, enabled piece. A value that converts to 0 falls
                // to the virtual branch, which disables the piece even though it was just enabled
                // above.
                if (NumberUtils.toDouble(item.getValue()) != 0) {
                    //此状态为可点击状态，也就是常规码，此状态下，需要判断是否被锁，改变锁时的UI
                    tvType.setBackgroundResource(R.drawable.bg_blue1_stroke_round2);

                    if (item.isSelect()) {
                        tvType.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    } else {
                        tvType.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray1));
                    }

                    // A positive lock value replaces the blue frame with green and turns
                    // unselected text green, but the piece stays enabled.
                    if (NumberUtils.toDouble(item.getLockValue()) > 0) {
                        tvType.setBackgroundResource(R.drawable.bg_green2_stroke_round2);

                        if (item.isSelect()) {
                            tvType.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        } else {
                            tvType.setTextColor(Color.parseColor("#44d7b6"));
                        }
                    }
                } else {
                    //此状态为虚拟码状态
                    item.setEnable(false);
                    tvType.setBackgroundResource(R.drawable.bg_gray6_stroke_round2);

                    if (item.isSelect()) {
                        tvType.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    } else {
                        tvType.setTextColor(Color.parseColor("#d9d9d9"));
                    }
                }
            }
        } else {
            // Pieces listed in ids are disabled here too, with light gray text when unselected.
            if (containsId(String.valueOf(item.getStockId()))) {
                item.setEnable(false);
                tvType.setBackgroundResource(R.drawable.bg_gray6_stroke_round2);

                if (item.isSelect()) {
                    tvType.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    tvType.setTextColor(Color.parseColor("#d9d9d9"));
                }
            } else {
                item.setEnable(true);
                if (NumberUtils.toDouble(item.getValue()) != 0) {
                    //此状态为可点击状态，也就是常规码，此状态下，需要判断是否被锁，改变锁时的UI
                    tvType.setBackgroundResource(R.drawable.bg_orange1_stroke_round2);

                    if (item.isSelect()) {
                        tvType.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    } else {
                        tvType.setTextColor(Color.parseColor("#f7b55e"));
                    }

                    // As in the other branch, a positive lock value overrides the orange styling
                    // with green.
                    if (NumberUtils.toDouble(item.getLockValue()) > 0) {
                        tvType.setBackgroundResource(R.drawable.bg_green2_stroke_round2);

                        if (item.isSelect()) {
                            tvType.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        } else {
                            tvType.setTextColor(Color.parseColor("#44d7b6"));
                        }
                    }
                } else {
                    //此状态为虚拟码状态
                    item.setEnable(false);
                    tvType.setBackgroundResource(R.drawable.bg_gray6_stroke_round2);

                    if (item.isSelect()) {
                        tvType.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    } else {
                        tvType.setTextColor(Color.parseColor("#d9d9d9"));
                    }
                }
            }
        }

        // Flaw status 1 shows the flaw icon and any other value hides it. Both cases are set, so a
        // recycled cell never keeps the previous item's icon.
        if (item.getFlawStatus() == 1) {
            helper.getView(R.id.ivFlaws).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ivFlaws).setVisibility(View.GONE);
        }

        // The view's selected state mirrors the item's selection, so selector drawables follow it.
        tvType.setSelected(item.isSelect());

        if (type == -1 || type == 0) {
            // When the value is zero the lock value is shown instead, so value "0" with lock value
            // "3.2" displays "3.2".
            tvType.setText(NumberUtils.toDouble(item.getValue()) == 0 ? item.getLockValue() : item.getValue());
        } else {
            tvType.setText("虚拟细码");
        }

        // isEnable is read at tap time, after the bind above has set it.
        tvType.setOnClickListener(v -> {
            //仅可用状态的细码才允许点击
            if (item.isEnable()) {
                onValueClick.onClick(helper.getLayoutPosition());
            }
        });

        tvType.setOnLongClickListener(v -> {
            // The dialog gets the sum of value and lock value from addPlain, followed by the lock
            // value and the value separately.
            new MessageDialog(mContext, NumberUtils.addPlain(item.getValue(), item.getLockValue()), item.getLockValue(), item.getValue()).show();
            return true;
        });
    }

    /**
     * Splits ids on runs of non-digits and compares each part exactly with id, so ids "12,345"
     * matches id "345" but not "34". A leading separator yields an empty first part, which matches
     * no non-empty id.
     */
    private boolean containsId(String id) {
        if (TextUtils.isEmpty(ids)) {
            return false;
        }
        for (String part : ids.split("\\D+")) {
            if (part.equals(id)) {
                return true;
            }
        }
        return false;
    }

    public interface OnValueClickListener {
        void onClick(int position);
    }
}
