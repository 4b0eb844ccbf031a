/*
 * Shows member permission entries with a name, an optional logo and a delete icon, and reports
 * delete taps through OnDeleteListener. Whether the delete icon shows is finally decided by
 * comparing the signed-in user with the id given to the constructor and by that user's role type,
 * both read from UserManager on each bind.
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
import com.project.buxiaosheng.manager.UserManager;

import java.util.List;

public class AuthorityAdapter extends BaseQuickAdapter<MemberRootEntity.ItemListBean,BaseViewHolder> {

    /**
     * Compared in convert with UserManager's user id to decide whether the delete icon is hidden.
     */
    private long id=0;

    private OnDeleteListener onDelete;

    public interface OnDeleteListener {
        void onDelete(int parentId,int id);
    }

    public AuthorityAdapter(int layoutResId, @Nullable List<MemberRootEntity.ItemListBean> data,long id) {
        super(layoutResId, data);
        this.id = id;
        notifyDataSetChanged();
    }

    public void setOnDelete(OnDeleteListener onDelete) {
        this.onDelete = onDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberRootEntity.ItemListBean item) {
        ImageView delete = helper.getView(R.id.iv_delete);
        TextView name = helper.getView(R.id.tv_title);
        ImageView logo = helper.getView(R.id.iv_icon);

        if (!item.isShowDelete()) {
            delete.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.VISIBLE);
        }

        // Loading is skipped for a null or empty logo, and the image view is then left as it was.
        if (!TextUtils.isEmpty(item.getLogo())) {
            Glide.with(mContext).load(item.getLogo()).into(logo);
        }

        name.setText(item.getName());

        // Runs after the isShowDelete branch and sets the final visibility: hidden when the
        // signed-in user's id equals id, otherwise shown only when the role type is 1.
        if (UserManager.getInstance().getUserId(mContext) == id) {
            delete.setVisibility(View.GONE);
        } else {
            if (UserManager.getInstance().getRoleType(mContext) == 1) {
                delete.setVisibility(View.VISIBLE);
            } else {
                delete.setVisibility(View.GONE);
            }
        }

        delete.setOnClickListener(v -> {
            if (onDelete != null) {
                // Passes the entry's parent id and its own id; nothing happens when no listener is
                // set.
                onDelete.onDelete(item.getParentId(), item.getId());
            }
        });


    }

}
