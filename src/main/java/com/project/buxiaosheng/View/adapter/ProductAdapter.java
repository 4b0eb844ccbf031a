/*
 * Shows one product per row with its name, unit, alias and group, a thumbnail and an enabled or
 * disabled status badge. Two marker icons are toggled with setGone, which shows a view when passed
 * true and hides it otherwise. The thumbnail is loaded with Glide through a rounded-corner
 * transform and opens PhotoActivity when tapped. Rows without an image get a default icon instead.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.Widget.CornerTransform;
import com.project.buxiaosheng.manager.UserManager;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<ProductListEntity, BaseViewHolder> {


    public ProductAdapter(@Nullable List<ProductListEntity> data) {
        super(R.layout.adapter_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListEntity item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_unit, item.getUnitName());
        helper.setText(R.id.tv_alias, item.getAlias());
        helper.setText(R.id.tv_group_name, item.getGroupName());

        TextView statusText = helper.getView(R.id.statusText);
        ImageView img = helper.getView(R.id.img);
        // The alias marker shows only when the user's role type is 1 and the product has a
        // non-empty alias.
        if (UserManager.getInstance().getRoleType(mContext) == 1 && !TextUtils.isEmpty(item.getAlias())) {
            helper.setGone(R.id.iv_alias, true);
        } else {
            helper.setGone(R.id.iv_alias, false);
        }
        // The group marker shows whenever a group name is present.
        if (!TextUtils.isEmpty(item.getGroupName())) {
            helper.setGone(R.id.iv_number, true);
        } else {
            helper.setGone(R.id.iv_number, false);
        }
        // The image URL is read from mData at the holder's layout position rather than from item.
        if (!TextUtils.isEmpty(mData.get(helper.getLayoutPosition()).getImgs())) {
            Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions().bitmapTransform(new CornerTransform(10, 0, CornerTransform.CornerType.ALL))).load(mData.get(helper.getLayoutPosition()).getImgs()).into(img);

            // The click reads the URL again at tap time and passes it to PhotoActivity under the
            // "url" extra.
            img.setOnClickListener(v -> mContext.startActivity(
                    new Intent(mContext, PhotoActivity.class).putExtra("url",
                            mData.get(helper.getLayoutPosition()).getImgs())));
        } else {
            img.setImageResource(R.drawable.icon_product_default);
        }
        // Status 0 gets the enabled style; every other value gets the disabled style.
        if (item.getStatus() == 0) {
            statusText.setBackgroundResource(R.drawable.listener_enable);
            statusText.setText("启用中");
            statusText.setTextColor(Color.parseColor("#5EC15B"));
        } else {
            statusText.setBackgroundResource(R.drawable.listener_disable);
            statusText.setText("已停用");
            statusText.setTextColor(Color.parseColor("#FA5151"));
        }
    }



}
