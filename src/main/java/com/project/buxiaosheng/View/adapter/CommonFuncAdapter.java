/*
 * Shows function buttons, each with a logo loaded by Glide and a name; the caller chooses the row
 * layout, which must contain iv_icon and tv_func_name.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CommonButtonEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class CommonFuncAdapter extends BaseQuickAdapter<CommonButtonEntity, BaseViewHolder> {

    public CommonFuncAdapter(int layoutResId, @Nullable List<CommonButtonEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonButtonEntity item) {
        ImageView imageView = helper.getView(R.id.iv_icon);
        // Glide loads the logo asynchronously, tied to the adapter's context, so the image can
        // appear after the row is bound.
        Glide.with(mContext).load(item.getLogo()).into(imageView);
        helper.setText(R.id.tv_func_name, item.getName());
    }
}
