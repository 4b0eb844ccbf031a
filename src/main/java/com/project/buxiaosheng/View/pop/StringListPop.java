/*
 * Builds a popup list of tappable text rows from strings given as varargs or as a List. Each
 * constructor stores the strings and then adds one row per string. Tapping a row sends its text to
 * the listener and closes the popup.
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

import java.util.List;

public class StringListPop extends BasePopupWindow {

    private String[] items = {};
    private LinearLayout container;

    private LinearLayout.LayoutParams itemParams;

    public StringListPop(Context context, String... items) {
        super(context);
        this.items = items;
        addItems();
    }

    public StringListPop(Context context, List<String> result) {
        super(context);
        String[] strings = new String[0];
        // Copies the list into an array in list order, so later changes to the list do not change
        // the rows.
        this.items = result.toArray(strings);
        addItems();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_list_string;
    }

    @Override
    protected void initViews() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        container = findView(R.id.container);
        // Every row shares this one params object: 15 dp margins on the left, top and right, no
        // bottom margin, and a fixed 30 dp height.
        itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemParams.setMargins(DensityUtils.dp2px(context, 15.0F), DensityUtils.dp2px(context, 15.0F),
                DensityUtils.dp2px(context, 15.0F), 0);
        itemParams.height = DensityUtils.dp2px(context, 30.0F);
    }

    /**
     * Needs container and itemParams from initViews. Each row is centred, with 5 dp side padding,
     * and rows are added in array order; an empty array adds none.
     */
    protected void addItems() {
        for (String item : items) {
            TextView textView = new TextView(context);
            textView.setBackgroundResource(R.drawable.layer_300_3);
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_333));
            textView.setText(item);
            textView.setLayoutParams(itemParams);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(DensityUtils.dp2px(context, 5.0F), 0,
                    DensityUtils.dp2px(context, 5.0F), 0);
            container.addView(textView);
            textView.setOnClickListener(v -> onItemClick(textView, v));
        }
    }

    /**
     * Sends the row's shown text, not its index, so duplicate strings cannot be told apart.
     */
    private void onItemClick(TextView textView, View v) {
        if (listener != null) {
            listener.onSelect(textView.getText().toString());
            dismiss();
        }
    }

    private OnStringSelectListener listener;

    public void setOnClickListener(OnStringSelectListener listener) {
        this.listener = listener;
    }

    public interface OnStringSelectListener {
        void onSelect(String text);
    }
}
