/*
 * Builds a drop-down popup of tappable text rows, one per string, anchored to a given view. The
 * constructor adds the rows after initViews has prepared the container and layout params.
 * showAtAnchor places it under the anchor. Tapping a row sends its text to the listener and closes
 * the popup.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DensityUtils;
import com.project.buxiaosheng.util.ToastUtils;

public class TextListPop extends BasePopupWindow {

    private String[] items = {};
    private LinearLayout container;
    private LinearLayout.LayoutParams itemParams;
    private LinearLayout.LayoutParams dividerParams;

    private View anchorView;

    public TextListPop(Context context, View anchor, String... items) {
        super(context);
        this.items = items;
        this.anchorView = anchor;
        addItems();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_list_text;
    }

    @Override
    protected void initViews() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        container = findView(R.id.container);
        itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dividerParams.height = DensityUtils.dp2px(context, 0.5F);
    }

    /**
     * Each row is vertically centred, with 12 dp side padding and 15 dp top and bottom padding. A
     * divider follows every row, including the last, so three strings add six views.
     */
    protected void addItems() {
        for (String item : items) {
            TextView textView = new TextView(context);
            textView.setText(item);
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_667));
            textView.setLayoutParams(itemParams);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(DensityUtils.dp2px(context, 12.0F), DensityUtils.dp2px(context, 15.0F),
                    DensityUtils.dp2px(context, 12.0F), DensityUtils.dp2px(context, 15.0F));
            View divider = new View(context);
            divider.setBackgroundColor(ContextCompat.getColor(context, R.color.divider));
            divider.setLayoutParams(dividerParams);
            container.addView(textView);
            container.addView(divider);
            textView.setOnClickListener(v -> onItemClick(textView, v));
        }
    }

    /**
     * Without a listener the tap is ignored and the popup stays open.
     */
    private void onItemClick(TextView textView, View v) {
        if (listener != null) {
            listener.onSelect(textView.getText().toString());
            dismiss();
        }
    }

    private TextListPop.OnTextSelectListener listener;

    public void setOnSelectListener(TextListPop.OnTextSelectListener listener) {
        this.listener = listener;
    }

    // Shows the pop below the anchor, right-aligned to it
    public void showAtAnchor() {
        int y = ToastUtils.getDropDownOffsetY(anchorView, rootView);
        // Negative offset that moves the popup left by the width difference, e.g. a 300 px popup
        // under a 100 px anchor gets x = -200.
        int x = -Math.abs(rootView.getMeasuredWidth() - anchorView.getWidth());
        showAsDropDown(anchorView, x, y);
    }

    public interface OnTextSelectListener {
        void onSelect(String text);
    }
}
