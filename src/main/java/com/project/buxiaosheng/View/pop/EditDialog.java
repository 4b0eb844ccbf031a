/*
 * Abstract dialog with a title, a text input and two buttons for subclasses to fill in. The
 * constructor sets the layout, binds the views and routes the two buttons to onLeftClick and
 * onRightClick, then passes the views to setupViews.
 */
package com.project.buxiaosheng.View.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.project.buxiaosheng.R;

public abstract class EditDialog extends Dialog {


    private TextView titleText, cancel, confirm;
    private EditText editText;

    /**
     * setupViews runs inside this constructor, before any subclass field initializers, so an
     * override cannot rely on its own fields yet. Touches outside the dialog do not close it.
     */
    public EditDialog(Context context) {
        super(context);

        setCanceledOnTouchOutside(false);
        setContentView(R.layout.review_dialog);
        initViews();
        setupViews(titleText, editText, cancel, confirm);
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.title);
        cancel = (TextView) findViewById(R.id.review_but_confirm);
        confirm = (TextView) findViewById(R.id.review_but_cancel);
        editText = (EditText) findViewById(R.id.ev_input);

        cancel.setOnClickListener(v -> handleLeftClick(v));
        confirm.setOnClickListener(v -> handleRightClick(v));

    }

    private void handleLeftClick(View v) {
        onLeftClick();
    }

    private void handleRightClick(View v) {
        onRightClick();
    }


    protected abstract void setupViews(TextView tvTitle, EditText etInput, TextView btnLeft, TextView btnRight);


    protected abstract void onRightClick();

    protected abstract void onLeftClick();

}
