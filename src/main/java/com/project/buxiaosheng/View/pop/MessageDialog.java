/*
 * Dialog that shows a title, body text and button label given to its constructor, and closes when
 * its button view is tapped or the user touches outside it.
 */
package com.project.buxiaosheng.View.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.project.buxiaosheng.R;

public class MessageDialog extends Dialog {
    private TextView titleText;
    private TextView contentText;
    private TextView confirmText;
    private String title;
    private String content;
    private String confirmLabel;

    public MessageDialog(Context context, String title, String content, String confirmLabel) {
        super(context);
        setCanceledOnTouchOutside(true);
        // The layout must be set before bindViews, since findViewById searches the content view.
        // bindViews must then run before bindData, which uses the fields it assigns.
        setContentView(R.layout.dialog_message);
        this.title = title;
        this.content = content;
        this.confirmLabel = confirmLabel;
        bindViews();
        bindData();
    }

    protected void bindData() {
        titleText.setText(title);
        contentText.setText(content);
        confirmText.setText(confirmLabel);
    }

    protected void bindViews() {
        titleText = (TextView) findViewById(R.id.textView_message_title);
        contentText = (TextView) findViewById(R.id.textView_message_content);
        confirmText = (TextView) findViewById(R.id.tv_done);
        // Tapping this view only dismisses the dialog; nothing is reported back to the caller.
        findViewById(R.id.textView18).setOnClickListener(v -> onConfirmClick(v));
    }

    private void onConfirmClick(View v) {
        dismiss();
    }
}
