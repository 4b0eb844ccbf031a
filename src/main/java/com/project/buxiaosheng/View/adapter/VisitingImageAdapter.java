/*
 * Shows a row of visit photos in which an empty string marks an add slot, drawn with the pic_add1
 * placeholder and no close button, while any other string is loaded by Glide. Removing a photo
 * turns its slot back into an empty string, and tapping an empty slot reports that slot's position
 * to OnAddPhotoListener.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;

import java.util.List;

public class VisitingImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * This listener is optional; while it is null, taps on add slots do nothing.
     */
    private OnAddPhotoListener onAddPhoto;

    public VisitingImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public void setOnAddPhoto(OnAddPhotoListener onAddPhoto) {
        this.onAddPhoto = onAddPhoto;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView close = helper.getView(R.id.iv_close);
        ImageView image = helper.getView(R.id.iv_photo);
        if (TextUtils.isEmpty(item)) {
            close.setVisibility(View.GONE);
            image.setImageResource(R.mipmap.pic_add1);
        } else {
            close.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item).into(image);
        }

        close.setOnClickListener((view) -> {
            // The entry is blanked instead of removed, so the list keeps its size and the slot
            // becomes an add slot again.
            mData.set(helper.getLayoutPosition(), "");
            notifyDataSetChanged();
        });
        image.setOnClickListener((view) -> {
            // Tapping a slot that already holds a photo does nothing.
            if (TextUtils.isEmpty(item)) {
                if (onAddPhoto != null) {
                    onAddPhoto.onPhotoAdd(helper.getLayoutPosition());
                }
            }
        });

    }

    public interface OnAddPhotoListener {
        void onPhotoAdd(int index);
    }
}
