/*
 * A modal dialog that collects a password. A non-empty entry goes to the listener; an empty one
 * produces a toast instead. The views are looked up in the constructor right after setContentView,
 * because findViewById needs the layout in place. Confirming never closes the dialog itself and
 * touching outside is disabled, so the listener decides when to dismiss; in this class only the
 * close icon dismisses it.
 */
package com.project.buxiaosheng.View.pop;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.ToastUtils;

/**
 * 密码输入对话框
 * 用于输入密码
 */
public class PasswordInputDialog extends Dialog {

    private Context context;
    private View confirmView, cancelView;
    private EditText passwordEdit;
    private OnPasswordConfirmListener listener;

    public PasswordInputDialog(Context context) {
        super(context, R.style.CommonDialog);
        this.context = context;
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_input_pwd);
        bindViews();
    }

    /**
     * 绑定視圖
     */
    private void bindViews(){
        cancelView = findViewById(R.id.iv_close);
        confirmView = findViewById(R.id.tv_manage);
        passwordEdit = (EditText) findViewById(R.id.et_pwd);
        cancelView.setOnClickListener(v -> onCancelClick(v));
        confirmView.setOnClickListener(v -> onConfirmClick(v));
    }

    /**
     * 取消點击事件
     */
    private void onCancelClick(View view){
        this.dismiss();
    }

    /**
     * 確认點击事件
     */
    private void onConfirmClick(View view){
        // The text is checked as typed, without trimming, so input made only of spaces passes the
        // check.
        if (!TextUtils.isEmpty(passwordEdit.getText().toString())){
            if (listener != null){
                // With no listener set, a non-empty entry does nothing: no callback and no toast.
                listener.onPasswordConfirmed(passwordEdit.getText().toString());
            }
        }else {
            ToastUtils.showShortToast(context,"请输入密码");
        }
    }

    /**
     * 設置密码確认監聽器
     */
    public void setOnComfirmClickListener(OnPasswordConfirmListener listener){
        this.listener = listener;
    }

    /**
     * 密码确认監聽接口
     */
    public interface OnPasswordConfirmListener{
        void onPasswordConfirmed(String password);
    }
}
