/*
 * Shows role entries as a grid or list of buttons, each with a logo image loaded by Glide and the
 * role's name below it.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class CommonBtnAdapter extends BaseQuickAdapter<RoleEntity, BaseViewHolder> {
    public CommonBtnAdapter(@Nullable List<RoleEntity> data) {
        super(R.layout.layout_item_common_btn, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoleEntity item) {
        ImageView imgLogo = helper.getView(R.id.img_logo);
        // Glide.with(mContext) ties the load to the adapter's context and fills the image view
        // asynchronously from getLogo.
        Glide.with(mContext).load(item.getLogo()).into(imgLogo);
        helper.setText(R.id.tv_name, item.getName());
    }
}
