/*
 * Shows a list of image paths in which an empty string marks the "add picture" cell and any other
 * string is loaded with Glide and given a delete button. Deleting asks for confirmation, removes
 * the entry from the shared data list, puts an empty add cell back at the end if none is left, and
 * redraws the whole list.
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
import com.project.buxiaosheng.View.pop.ConfirmDialog;

import java.util.List;

/**
 * @Description: 图片上传布局
 */
public class ImagesUploadAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImagesUploadAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }


    public ImagesUploadAdapter(@Nullable List<String> data) {
        super(R.layout.item_images_upload_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView photoIv = helper.getView(R.id.data_iv);
        ImageView deleteIv = helper.getView(R.id.delete_icon);
        if (!TextUtils.isEmpty(item)) {
            deleteIv.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item).into(photoIv);
            // The row is looked up by the holder's layout position when the confirm button fires,
            // not at bind time, so the removed entry is the one at the row's current place.
            deleteIv.setOnClickListener(v -> {
                ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                confirmDialog.setTitleText("确认删除图片吗？");
                confirmDialog.setConfirmListener(() -> {
                    mData.remove(helper.getLayoutPosition());
                    // The loop walks from the front while entries are non-empty, and reaching the
                    // last index means no add cell exists, so one is appended. For example,
                    // ["b","c"] reaches i=1 and becomes ["b","c",""], while ["b",""] stops at i=1
                    // and stays as it is.
                    if (mData.size() > 0) {
                        //列表中没有空项时，在末尾补一个添加项
                        for (int i = 0; i < mData.size() && !TextUtils.isEmpty(mData.get(i)); i++) {
                            if (i == mData.size() - 1) {
                                mData.add("");
                            }
                        }
                    } else {
                        // Removing the only image leaves the list empty, so it is refilled with a
                        // single add cell.
                        mData.add("");
                    }
                    notifyDataSetChanged();
                });
                confirmDialog.setCancelListener(confirmDialog::dismiss);
                confirmDialog.show();
            });
        } else {
            // An empty entry shows the add icon and hides the delete button.
            deleteIv.setVisibility(View.GONE);
            photoIv.setImageResource(R.mipmap.add_pic_icon);
        }
    }
}
