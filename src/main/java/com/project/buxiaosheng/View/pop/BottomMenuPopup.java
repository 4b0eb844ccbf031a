/*
 * A popup fixed at 40% of the screen width that shows three tappable rows. Each row calls the
 * matching method on one listener and then closes the popup. initViews finds the rows and binds
 * their click handlers, and the getPopup size methods set the window's dimensions. Until
 * setOnMenuActionListener supplies a listener, a tap neither reports anything nor closes the
 * popup.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseOverlayPopup;
import com.project.buxiaosheng.util.ToastUtils;

/**
 * 底部菜单弹窗
 * 提供三個选项
 */
public class BottomMenuPopup extends BaseOverlayPopup {

    private LinearLayout firstItem, secondItem, thirdItem;
    private OnMenuActionListener listener;

    public BottomMenuPopup(Context context) {
        super(context);
    }

    /**
     * 第一个选项點击事件
     */
    private void onFirstItemClick(View view){
        if (listener != null){
            listener.onFirstItem();
            this.dismiss();
        }
    }

    /**
     * 第二个选项點击事件
     */
    private void onSecondItemClick(View view){
        if (listener != null){
            listener.onSecondItem();
            this.dismiss();
        }
    }

    /**
     * 第三个选项點击事件
     */
    private void onThirdItemClick(View view){
        if (listener != null){
            listener.onThirdItem();
            this.dismiss();
        }
    }

    @Override
    protected void initViews() {
        // The layout id bound to each field decides which callback a row fires: ll_group fires the
        // first, ll_production_count the second and ll_production_order the third.
        firstItem = (LinearLayout) findView(R.id.ll_group);
        secondItem = (LinearLayout) findView(R.id.ll_production_count);
        thirdItem = (LinearLayout) findView(R.id.ll_production_order);

        firstItem.setOnClickListener(v -> onFirstItemClick(v));
        secondItem.setOnClickListener(v -> onSecondItemClick(v));
        thirdItem.setOnClickListener(v -> onThirdItemClick(v));
    }

    @Override
    protected int getPopupWidth() {
        // Takes 40% of the screen width and truncates it to int. For example, a 1080 px wide
        // screen gives 432 px, and a 1079 px screen gives 431.6, which truncates to 431.
        return (int)(ToastUtils.getScreenWidth(context) * 0.4);
    }

    @Override
    protected int getPopupHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
    public void setOnMenuActionListener(OnMenuActionListener listener){
        this.listener = listener;

    }

    /**
     * 菜单操作監聽接口
     */
    public interface OnMenuActionListener{
        /**
         * The declaration order differs from the row order, so implementers must match rows by
         * method name, not by position.
         */
        void onFirstItem();
        void onThirdItem();
        void onSecondItem();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_count_select_menu;
    }
}
