/*
 * Shows the dismiss-click layout in the common dialog style, and closes when its root view rl_main
 * is tapped or when the user touches outside the dialog.
 */
package com.project.buxiaosheng.View.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.project.buxiaosheng.R;

public class ClickDismissDialog extends Dialog {
    public ClickDismissDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_dismiss_click);
        findViewById(R.id.rl_main).setOnClickListener(this::onDismissClick);
        setCanceledOnTouchOutside(true);
    }

    private void onDismissClick(View v){
        dismiss();
    }
}
