/*
 * Shows a fixed layout and closes when its exit view is tapped or when the user touches outside
 * it. It reports nothing back to the caller.
 */
package com.project.buxiaosheng.View.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.project.buxiaosheng.R;

/**
 * 通用對話框
 * 点击关闭按钮后关闭
 */
public class CancelDialog extends Dialog {

    public CancelDialog(Context context) {
        super(context, R.style.CommonDialog);

        setContentView(R.layout.dialog_cancel);
        findViewById(R.id.tv_exit).setOnClickListener(v -> onCancelClick(v));
        setCanceledOnTouchOutside(true);
    }
    /**
     * 取消按钮點击事件
     */
    private void onCancelClick(View view){
        dismiss();
    }

}
