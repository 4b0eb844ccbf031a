/*
 * Shows a strip of text options separated by 1 dp dividers and reports the text of the tapped
 * option. initViews prepares the container and the layout parameters, and addItems, run from the
 * constructor after it, builds one TextView per item with dividers between them.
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

public class OptionPopup extends BasePopupWindow {

    private String[] items;

    private OnItemSelectListener itemSelectListener;

    private LinearLayout container;

    /**
     * One instance of each is reused by every item view and every divider view.
     */
    private LinearLayout.LayoutParams itemParams, dividerParams;

    public OptionPopup(Context context, String... items) {
        super(context, false);
        this.items = items;
        addItems();
    }

    /**
     * Passes the label text, not an index, so two equal labels cannot be told apart. The popup
     * dismisses only when a listener is set.
     */
    private void onItemClick(TextView itemView, View view) {
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelected(itemView.getText().toString());
            dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_common_option;
    }

    @Override
    protected void initViews() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        container = (LinearLayout) findView(R.id.ll_container);
        // Each option is a fixed cell 48 dp wide and 36 dp high.
        itemParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 48),
                DensityUtils.dp2px(context, 36));

        dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Each divider is 1 dp wide and fills the parent's height minus an 8 dp margin at the top
        // and bottom.
        dividerParams.setMargins(0, DensityUtils.dp2px(context, 8),
                0, DensityUtils.dp2px(context, 8));
        dividerParams.width = DensityUtils.dp2px(context, 1);
    }

    /**
     * Needs container and the params from initViews. For n items it adds n text views and n−1
     * dividers; for example, 3 items give item, divider, item, divider, item. An empty array adds
     * nothing.
     */
    protected void addItems() {
        for (int i = 0; i < items.length; i++) {
            TextView itemView = new TextView(context);
            itemView.setText(items[i]);
            itemView.setTextColor(ContextCompat.getColor(context, R.color.black1));
            itemView.setLayoutParams(itemParams);
            itemView.setGravity(Gravity.CENTER);

            // A divider is created on every pass but added only between items, so the last one is
            // never attached.
            View dividerView = new View(context);
            dividerView.setBackgroundColor(ContextCompat.getColor(context, R.color.black1));
            dividerView.setLayoutParams(dividerParams);
            container.addView(itemView);
            if (i != items.length - 1) {
                container.addView(dividerView);
            }

            itemView.setOnClickListener((view) -> onItemClick(itemView, view));
        }
    }

    public void setItemSelectListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(String selectedItem);
    }

}
