/*
 * Renders the editable list of production steps, each with a palette color, a step label, optional
 * factory details, pricing fields and a pricing-mode label. Rows can be deleted in place except
 * the first, and each deletion posts the "cacl_profession_num" EventBus event so listeners can
 * recount. Type and add-factory taps are passed out with the row's layout position through
 * callbacks set by the screen. The adapter writes to mData itself, both when deleting and when
 * assigning a missing sort number.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SimpleFactoryInfoEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.config.ColorPalette;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;
import java.util.Random;

import org.simple.eventbus.EventBus;

public class SimpleScheduleAdapter extends BaseQuickAdapter<SimpleFactoryInfoEntity, BaseViewHolder> {

    private AddFactoryClickListener onAddFactoryClickListener;
    private TypeClickListener onTypeClickListener;
    private Random random = new Random();

    public SimpleScheduleAdapter(int layoutResId, @Nullable List<SimpleFactoryInfoEntity> data) {
        super(layoutResId, data);
    }

    /**
     * Receives the row position, the item's color and the type text shown in that row at tap time.
     */
    public interface AddFactoryClickListener {
        void onAddFactory(int position, int color, String type);
    }

    public void setOnAddFactoryClickListener(AddFactoryClickListener onAddFactoryClickListener) {
        this.onAddFactoryClickListener = onAddFactoryClickListener;
    }

    public interface TypeClickListener {
        void onType(int position);
    }

    public void setOnTypeClickListener(TypeClickListener onTypeClickListener) {
        this.onTypeClickListener = onTypeClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleFactoryInfoEntity item) {
        ImageView ivColor = helper.getView(R.id.view_color);
        TextView tvType = helper.getView(R.id.tv_type);

        //删除工序
        helper.getView(R.id.iv_delete).setOnClickListener(v -> {
            // Position 0 cannot be deleted, so the list always keeps at least one step; the whole
            // list is redrawn afterwards because positions and palette colors shift.
            if (helper.getLayoutPosition() != 0) {
                mData.remove(helper.getLayoutPosition());
                notifyDataSetChanged();
                EventBus.getDefault().post("", "cacl_profession_num");
            } else {
                ToastUtils.showShortToast(mContext, "最少需保留一道工序");
            }
        });
        // Colors cycle through the first ten palette entries by position, for example position 12
        // uses index 2, so they move when rows are deleted.
        ivColor.setBackgroundColor(Color.parseColor(ColorPalette.colors[helper.getLayoutPosition() % 10]));
        // A sort of -1 is replaced with position + 1 and stored back into mData, so the row at
        // position 2 is labelled "工序3" and keeps that number from then on.
        if (item.getSort() == -1) {
            mData.get(helper.getLayoutPosition()).setSort(helper.getLayoutPosition() + 1);
        }
        helper.setText(R.id.tv_order, "工序" + item.getSort());

        tvType.setOnClickListener(v->{
            if(onTypeClickListener != null){
                onTypeClickListener.onType(helper.getLayoutPosition());
            }
        });

        // The type is read from tvType when tapped, not from the item, so it passes the text
        // currently displayed.
        helper.getView(R.id.rl_add_factory).setOnClickListener(v -> {
            if (onAddFactoryClickListener != null) {
                onAddFactoryClickListener.onAddFactory(helper.getLayoutPosition(), item.getColor(), tvType.getText().toString());
            }
        });

        // The factory info block is shown only when a factory name is present.
        if (!TextUtils.isEmpty(item.getFactoryName())) {
            helper.getView(R.id.rl_factory_info).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rl_factory_info).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_factory, item.getFactoryName());

        // The loss rate gets a "%" suffix; an empty value leaves the field's existing text
        // unchanged.
        if (!TextUtils.isEmpty(item.getArrition())) {
            helper.setText(R.id.et_lossage_unit, item.getArrition() + "%");
        }

        helper.setText(R.id.tv_danwei, item.getSalesUnit());
        helper.setText(R.id.et_unit_price, item.getUnitPrice());
        helper.setText(R.id.et_other_price, item.getOtherPrice());

        helper.setText(R.id.tv_type, item.getType());


        // Only salesType 0 and 1 set tv_money; any other value leaves its text as it was.
        if (item.getSalesType() == 0) {
            helper.setText(R.id.tv_money, "产前计价");
        } else if (item.getSalesType() == 1) {
            helper.setText(R.id.tv_money, "产后计价");
        }
    }
}
