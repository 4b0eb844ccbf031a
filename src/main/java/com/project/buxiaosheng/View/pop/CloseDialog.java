/*
 * Shows a dialog in a fixed style whose only control is a close icon that dismisses it; a touch
 * outside also closes it.
 */
package com.project.buxiaosheng.View.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.project.buxiaosheng.R;

public class CloseDialog extends Dialog {
    public CloseDialog(Context context) {
        super(context, R.style.edit_dialog_bg);
        setContentView(R.layout.dialog_close);
        findViewById(R.id.ivClose).setOnClickListener(v -> onCloseClick(v));
        setCanceledOnTouchOutside(true);
    }

    private void onCloseClick(View v) {
        dismiss();
    }
}
