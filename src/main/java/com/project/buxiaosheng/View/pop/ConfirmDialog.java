/*
 * Builds a confirm dialog from a fixed layout whose title, message, hint and two buttons are set
 * through chained setters that each return the dialog. The hint starts hidden, and the message and
 * hint views are shown only for non-empty text. Button clicks go through the single onClick, which
 * calls the matching listener, if one is set, and then dismisses.
 */
package com.project.buxiaosheng.View.pop;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.ToastUtils;

/**
 * 自定义弹窗
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView titleView, messageView, confirmView, cancelView, hintView;
    private ConfirmListener confirmListener; // 确定按钮事件
    private CancelListener cancelListener; // 取消按钮事件

    public ConfirmDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        // An outside tap does not close the dialog, so it is closed from its buttons or by a
        // caller's dismiss.
        this.setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_layout);

        // Must run after setContentView, since findViewById searches the content just set.
        initViews();
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        messageView = findViewById(R.id.tv_message);
        hintView = findViewById(R.id.hint_view);
        hintView.setVisibility(View.GONE);
    }

    /**
     * 隐藏取消按钮
     */
    public void hideCancelButton() {
        // Only hides the view; a cancel listener set earlier stays stored.
        cancelView.setVisibility(View.GONE);
    }

    /**
     * 取消按钮文字
     */
    public ConfirmDialog setCancelText(String cancelText) {
        cancelView.setText(cancelText);
        return this;
    }

    /**
     * 取消按钮事件
     */
    public ConfirmDialog setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        // The click handler is attached only here, so a cancel button whose listener was never set
        // has no click handler from this class and does not close the dialog.
        cancelView.setOnClickListener(this);
        return this;
    }

    /**
     * 取消按钮颜色
     */
    public ConfirmDialog setCancelTextColor(@ColorInt int color) {
        cancelView.setTextColor(color);
        return this;
    }

    /**
     * 确定按钮文字
     */
    public ConfirmDialog setConfirmText(String confirmText) {
        confirmView.setText(confirmText);
        return this;
    }

    /**
     * 确定按钮事件
     */
    public ConfirmDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        // As with cancel, without this call the confirm button gets no click handler from this
        // class.
        confirmView.setOnClickListener(this);
        return this;
    }

    /**
     * 确定按钮颜色
     */
    public ConfirmDialog setConfirmTextColor(@ColorInt int color) {
        confirmView.setTextColor(color);
        return this;
    }

    /**
     * 标题样式
     */
    public ConfirmDialog setTitleStyle(ToastUtils.ViewStyler viewStyler) {
        // Hands titleView to the styler, which decides what to change on it.
        viewStyler.into(titleView);
        return this;
    }

    /**
     * 标题文字
     */
    public ConfirmDialog setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * 标题文字颜色
     */
    public ConfirmDialog setTitleTextColor(@ColorInt int color) {
        titleView.setTextColor(color);
        return this;
    }

    /**
     * 提示
     */
    public ConfirmDialog setMessageText(String message) {
        messageView.setText(message);
        // Empty or null text sets the view to GONE, so it takes no space in the layout.
        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 提示文本颜色
     */
    public ConfirmDialog setMessageTextColor(@ColorInt int color) {
        messageView.setTextColor(color);
        return this;
    }

    /**
     * 附加提示，文字为空时隐藏
     */
    public ConfirmDialog setHintText(String message) {
        hintView.setText(message);
        if (!TextUtils.isEmpty(message)) {
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
        }
        return this;
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id; the listener runs before dismiss, so it runs while the dialog is
        // still showing.
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                this.dismiss();
                break;
            case R.id.tv_confirm:
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                this.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 确定按钮监听
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }
}
