/*
 * Loads each image URL into a thumbnail with Glide. Tapping a thumbnail opens PhotoActivity with
 * the whole list and the tapped position.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;

import java.util.ArrayList;
import java.util.List;

public class ShowImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ShowImageAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_item_show_image, data);
    }

    /**
     * A custom layout must still contain an ImageView with the id image.
     */
    public ShowImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        ImageView image = holder.getView(R.id.image);
        Glide.with(mContext).load(s).into(image);

        //浏览大图
        image.setOnClickListener(view1 -> {
            Intent intent = new Intent(mContext, PhotoActivity.class);
            // mData is copied into an ArrayList because putStringArrayListExtra accepts only that
            // type. The "position" extra is the tapped row's layout position, an index into urls.
            ArrayList<String> urls = new ArrayList<>();
            urls.addAll(mData);
            intent.putStringArrayListExtra("urls", urls);
            intent.putExtra("position", holder.getLayoutPosition());
            mContext.startActivity(intent);
        });
    }
}
