/*
 * Gives each row a collapsible detail section. Tapping the header toggles view_file between
 * visible and gone and swaps the icon between the packup and expand images.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;

import java.util.List;

public class WeavStockAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public WeavStockAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        View head = helper.getView(R.id.ll_detail_expand);
        View view_file = helper.getView(R.id.view_file);
        ImageView imageView = helper.getView(R.id.iv_image);
        head.setOnClickListener(v -> {
            // Anything not VISIBLE, INVISIBLE included, counts as collapsed, so the first tap on a
            // hidden section expands it. The open state lives only in the view, so a recycled row
            // keeps the state its view last had.
            if (view_file.getVisibility() != View.VISIBLE) {
                imageView.setImageResource(R.mipmap.common_box_packup);
                view_file.setVisibility(View.VISIBLE);
            } else {
                imageView.setImageResource(R.mipmap.common_box_expand);
                view_file.setVisibility(View.GONE);
            }
        });
    }
}
