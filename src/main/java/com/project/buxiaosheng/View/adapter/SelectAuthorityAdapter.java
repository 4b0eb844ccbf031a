/*
 * Lists members with a name, a logo and a marker image that shows only for items whose select flag
 * is true. There is no click handling in this adapter.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.MemberRootEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class SelectAuthorityAdapter extends BaseQuickAdapter<MemberRootEntity.ItemListBean, BaseViewHolder> {

    /**
     * The caller chooses the layout, and it must contain views with ids iv_icon,
     * tv_department_name and iv_button, or the lookups in convert return null and the calls on
     * them throw.
     */
    public SelectAuthorityAdapter(int layoutResId, @Nullable List<MemberRootEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberRootEntity.ItemListBean item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        TextView tv_department_name = helper.getView(R.id.tv_department_name);
        ImageView iv_button = helper.getView(R.id.iv_button);

        if(item.isSelect()){
            iv_button.setVisibility(View.VISIBLE);
        }else{
            iv_button.setVisibility(View.GONE);
        }

        tv_department_name.setText(item.getName());
        // A null or empty logo skips the Glide load, so no image request is made for that row.
        if (!TextUtils.isEmpty(item.getLogo())) {
            Glide.with(mContext).load(item.getLogo()).into(iv_icon);
        }
    }
}
