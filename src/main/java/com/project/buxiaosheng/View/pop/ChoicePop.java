/*
 * Offers a two-option popup whose labels come from the first two strings of a list and reports the
 * tapped option's index, 0 or 1, to a listener. The constructor fills the labels after
 * super(context), relying on initViews having found both text views.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.R;

import java.util.List;

public class ChoicePop extends BasePopupWindow {

    private List<String> items;
    private TextView tvFirst;
    private TextView tvSecond;
    private ChoicePop.OnChoiceListener listener;

    public ChoicePop(Context context, List<String> items) {
        super(context);
        this.items = items;
        fillTexts();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_choice;
    }

    @Override
    protected void initViews() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        tvFirst = findView(R.id.tvFirst);
        tvSecond = findView(R.id.tvSecond);
        tvFirst.setOnClickListener(this::onFirstClick);
        tvSecond.setOnClickListener(this::onSecondClick);
    }

    /**
     * Reads indexes 0 and 1, so the list must hold at least two strings; any further strings are
     * ignored.
     */
    protected void fillTexts() {
        tvFirst.setText(items.get(0));
        tvSecond.setText(items.get(1));
    }

    /**
     * Without a listener the tap does nothing and the popup stays open.
     */
    private void onFirstClick(View v) {
        if (listener != null) {
            listener.onChoice(0);
            dismiss();
        }
    }

    private void onSecondClick(View v) {
        if (listener != null) {
            listener.onChoice(1);
            dismiss();
        }
    }

    public void setOnBtnClickListener(ChoicePop.OnChoiceListener listener) {
        this.listener = listener;
    }

    public interface OnChoiceListener {
        void onChoice(int pos);
    }
}
