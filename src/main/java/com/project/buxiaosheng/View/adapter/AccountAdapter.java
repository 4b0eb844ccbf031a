/*
 * Binds each saved account to an item_account row and shows the check image only on the account
 * whose login name matches the signed-in login from UserManager. Each row is a swipeable layout.
 * The adapter keeps the layout position of the last row that slid or was tapped in index, and
 * closes that earlier row before recording the new one. Delete taps and content taps are passed
 * out as layout positions to the two listener interfaces, which the caller sets.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AccountEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

public class AccountAdapter extends BaseQuickAdapter<AccountEntity, BaseViewHolder> {
    /**
     * Layout position of the row that last slid or got a content tap; -1 until one has, and while
     * it is -1 nothing is closed.
     */
    private int index = -1;
    private OnDeleteAccountListener onDeleteAccountListener;
    private OnItemClickListener onItemClickListener;

    public AccountAdapter(@Nullable List<AccountEntity> data) {
        super(R.layout.item_account, data);
    }


    public void setOnDeleteAccountListener(OnDeleteAccountListener onDeleteAccountListener) {
        this.onDeleteAccountListener = onDeleteAccountListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountEntity item) {
        helper.setText(R.id.tv_company_name, item.getCompanyName())
                .setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_phone, item.getLoginName());

        ImageView img = helper.getView(R.id.img_select);

        // The selected flag is recomputed from the stored login name on every bind, so any value
        // set on the entity earlier is overwritten here.
        item.setSelect(item.getLoginName().equals(UserManager.getInstance().getLoginName(mContext)));

        if (item.isSelect()) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }

        helper.getView(R.id.tv_delete).setOnClickListener(v -> {
            // Deleting is refused while the list holds a single account, so the listener is never
            // asked to remove the last one.
            if (mData.size() == 1) {
                ToastUtils.showShortToast(mContext, "最少保留一个账号");
            } else {
                if (onDeleteAccountListener != null) {
                    onDeleteAccountListener.onDeleteAccount(helper.getLayoutPosition());
                }
            }
        });

        ((SwipeEditeLayout) helper.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onOpenStateChanged(boolean open) {
                // The recorded row is closed through the RecyclerView child at that index, and a
                // missing child is skipped; this runs whether open is true or false.
                if (index != -1) {
                    if (getRecyclerView().getChildAt(index) != null) {
                        ((SwipeEditeLayout) getRecyclerView().getChildAt(index)).close();
                    }
                }
                // The position is read when the callback fires, not at bind time, so it reflects
                // where the row is now.
                index = helper.getLayoutPosition();
            }

            @Override
            public void onContentClick() {
                if (index != -1) {
                    if (getRecyclerView().getChildAt(index) != null) {
                        ((SwipeEditeLayout) getRecyclerView().getChildAt(index)).close();
                    }
                }
                // Unlike an open-state change, a content tap also reports the row's position to
                // the item listener after closing the recorded row.
                index = helper.getLayoutPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(helper.getLayoutPosition());
                }
            }
        });
    }

    public interface OnDeleteAccountListener {
        void onDeleteAccount(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
