/*
 * A popup with cancel, void and complete buttons. Each button notifies the matching method of an
 * optional listener and then always dismisses the popup. The constructor calls bindListeners right
 * after super(context), and bindListeners uses the button fields that initViews fills, so those
 * lookups must already have run. A status flag given at construction decides whether the complete
 * button is shown.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BasePopupWindow;

/**
 * 确认操作弹窗
 * 提供取消、作废和完成操作按钮
 */
public class ConfirmActionPopup extends BasePopupWindow {

    private TextView cancelButton, voidButton, completeButton;
    private boolean completed;
    private ConfirmActionListener listener;

    public ConfirmActionPopup(Context context, boolean status) {
        super(context);
        // true means the item is already completed. bindListeners then hides the complete button,
        // leaving only cancel and void.
        this.completed = status;
        bindListeners();
    }

    /**
     * 取消按钮點击事件
     */
    private void onCancelClick(View view){
        if (listener != null){
            listener.onCancel();
        }
        // Dismissal happens whether or not a listener is set, so any of the three buttons always
        // closes the popup.
        this.dismiss();
    }

    /**
     * 作廢按钮點击事件
     */
    private void onVoidClick(View view){
        if (listener != null){
            listener.onVoid();
        }
        this.dismiss();
    }

    /**
     * 完成按钮點击事件
     */
    private void onCompleteClick(View view){
        if (listener != null){
            listener.onComplete();
        }
        this.dismiss();
    }

    @Override
    protected void initViews() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelButton = (TextView) findView(R.id.tv_cancel);
        voidButton = (TextView) findView(R.id.btn_void);
        completeButton = (TextView) findView(R.id.btn_ok);
    }

    protected void bindListeners(){
        completeButton.setVisibility(completed ? View.GONE : View.VISIBLE);
        // The labels are set in code, replacing any text the layout gives these two views.
        voidButton.setText("作废");
        completeButton.setText("完成");
        cancelButton.setOnClickListener(v -> onCancelClick(v));
        voidButton.setOnClickListener(v -> onVoidClick(v));
        completeButton.setOnClickListener(v -> onCompleteClick(v));
    }

    public void setActionListener(ConfirmActionListener listener){
        this.listener = listener;
    }

    /**
     * 确认操作監聽接口
     */
    public interface ConfirmActionListener{
        void onComplete();
        void onVoid();
        void onCancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_confirm_action;
    }
}
