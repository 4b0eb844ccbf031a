/*
 * Builds a two-button confirmation dialog whose texts and colors are set through chained setters
 * after construction. It reports the chosen button by handing that button's current label to an
 * OnTextSelectListener. Because the label is the only result, callers tell positive from negative
 * by comparing text, and two buttons with the same text cannot be told apart. Tapping the message
 * view closes the dialog without a result, and tapping outside does not close it.
 */
package com.project.buxiaosheng.View.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.project.buxiaosheng.R;

/**
 *
 *  二次确认对话框
 */
public class ConfirmDialog2 extends Dialog {

    private Context context;

    private TextView tvTitle;
    private TextView btnPositive;
    private TextView btnNegative;
    private TextView tvMessage;
    private TextView tvFooter;

    private OnTextSelectListener listener;

    public ConfirmDialog2(Context context) {
        super(context, 0);
        this.context = context;
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog2_confirm);
        initViews();
    }

    private void initViews(){
        tvTitle = findViewById(R.id.tvMessage);
        btnPositive = findViewById(R.id.buy);
        btnNegative = findViewById(R.id.set);
        tvMessage = findViewById(R.id.message);
        tvFooter = findViewById(R.id.title);

        tvMessage.setOnClickListener(v -> onCloseClick(v));
        btnPositive.setOnClickListener(v -> onPositiveClick(v));
        btnNegative.setOnClickListener(v -> onNegativeClick(v));
    }

    private void onCloseClick(View v){
        dismiss();
    }

    /**
     * Closes the dialog before calling back. With no listener, the button neither closes the
     * dialog nor reports anything.
     */
    private void onPositiveClick(View v){
        if (listener != null){
            dismiss();
            listener.onSelected(btnPositive.getText().toString());
        }
    }

    private void onNegativeClick(View v){
        if (listener != null){
            dismiss();
            listener.onSelected(btnNegative.getText().toString());
        }
    }

    public ConfirmDialog2 setMessage(String message){
        tvMessage.setText(message);
        return this;
    }

    /**
     * The value goes straight to setTextColor, which expects a resolved ARGB color rather than a
     * resource id; the same holds for the other color setters.
     */
    public ConfirmDialog2 setNegativeColor(int colorId){
        btnNegative.setTextColor(colorId);
        return this;
    }

    public ConfirmDialog2 setNegativeText(String text){
        btnNegative.setText(text);
        return this;
    }

    public ConfirmDialog2 setPositiveColor(int colorId){
        btnPositive.setTextColor(colorId);
        return this;
    }

    public ConfirmDialog2 setPositiveText(String text){
        btnPositive.setText(text);
        return this;
    }

    public ConfirmDialog2 setTitleText(String title){
        tvTitle.setText(title);
        return this;
    }

    public ConfirmDialog2 setTitleColor(int colorId){
        tvTitle.setTextColor(colorId);
        return this;
    }

    /**
     * Returns void, so it has to end a setter chain rather than sit in the middle of one.
     */
    public void setOnSelectListener(OnTextSelectListener listener){
        this.listener = listener;
    }

    public ConfirmDialog2 setFooterText(String message){
        tvFooter.setText(message);
        return this;
    }

    public interface OnTextSelectListener{
        void onSelected(String text);
    }
}
