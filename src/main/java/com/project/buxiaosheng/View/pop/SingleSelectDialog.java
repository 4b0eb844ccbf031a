/*
 * Shows a bottom dialog with a list of OptionItem rows and reports the chosen item. Tapping a row
 * reports that row at once and closes the dialog. The view with id tv_ok instead reports every row
 * whose select flag is set, and it is wired only once setItemSelectListener runs. The btn_confirm
 * view calls the CancelListener and closes the dialog. The view is built in the constructor but
 * attached and sized only in showAtBottom.
 */
package com.project.buxiaosheng.View.pop;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.ListDecoration;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.util.DensityUtils;

import java.util.List;

public class SingleSelectDialog extends Dialog implements View.OnClickListener {


    private View contentView;
    /**
     * Holds the view with id tv_ok, which acts as the button that reports the flagged rows.
     */
    private TextView titleView;
    /**
     * Holds the view with id btn_confirm, whose click cancels; setConfirmText changes its label.
     */
    private TextView confirmButton;

    private Context context;
    private CancelListener cancelListener;
    private List<OptionItem> items;
    private DialogItemAdapter adapter;
    private ItemSelectListener itemSelectListener;

    public SingleSelectDialog(Context context, List<OptionItem> items) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.items = items;
        initView();
    }

    /**
     * The layout is inflated without a parent, so contentView has no layout params until
     * showAtBottom sets it as the dialog content.
     */
    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_single_select, null, false);
        titleView = contentView.findViewById(R.id.tv_ok);
        confirmButton = contentView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);

        adapter = new DialogItemAdapter(R.layout.item_dialog_single_select,items);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_items);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new ListDecoration(context, 1));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Does nothing when no listener is set. Otherwise it reports the tapped item and closes,
     * without changing any select flag.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (itemSelectListener != null) {
            itemSelectListener.onSelected(items.get(position));
            dismiss();
        }
    }

    /**
     * Returns this so the call can be chained before showAtBottom.
     */
    public SingleSelectDialog setConfirmText(String text) {
        if (confirmButton != null) {
            confirmButton.setText(text);
        }
        return this;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * tv_ok gets its click handler here rather than in initView, so it stays inert until a select
     * listener is registered.
     */
    public void setItemSelectListener(ItemSelectListener itemSelectListener) {
        if (titleView != null) {
            titleView.setOnClickListener(this);
        }
        this.itemSelectListener = itemSelectListener;
    }

    public void showAtBottom() {
        setContentView(contentView);
        // Read after setContentView because the inflated view has no layout params until it is
        // attached. The width is then set to the full screen width in pixels.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
                break;
            // Reports each flagged item in list order, which can mean several calls or none, and
            // then closes. Example: with rows 0 and 2 flagged, the listener gets item 0 and then
            // item 2.
            case R.id.tv_ok:
                if (itemSelectListener != null) {

                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).isSelect()){
                            itemSelectListener.onSelected(items.get(i));
                        }
                    }
                    dismiss();
                }
                break;
        }
    }


    public interface CancelListener {
        void onCancel();
    }

    public interface ItemSelectListener {
        void onSelected(OptionItem optionItem);
    }

    private class DialogItemAdapter extends BaseQuickAdapter<OptionItem, BaseViewHolder> {

        public DialogItemAdapter(int layoutResId, @Nullable List<OptionItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OptionItem item) {
            LinearLayout llContent = helper.getView(R.id.ll_option_content);
            TextView textView = helper.getView(R.id.tv_item_content);
            ImageView iconView = helper.getView(R.id.img_icon);
            textView.setText(item.getText());
            // An icon of -1 means no icon, so the row is centered and the icon hidden. Otherwise
            // the row is vertically centered with 30dp left padding and the icon shown.
            if (item.getIcon() != -1) {
                llContent.setGravity(Gravity.CENTER_VERTICAL);
                llContent.setPadding(DensityUtils.dp2px(mContext,30.0F),0,0,0);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(item.getIcon());

            } else {
                llContent.setGravity(Gravity.CENTER);
                llContent.setPadding(0,0,0,0);
                iconView.setVisibility(View.GONE);
            }
            // Both branches set every property because row views are recycled and would otherwise
            // keep the look of an earlier item.
            if (item.isSelect()) {
                llContent.setSelected(true);
                textView.setSelected(true);
                textView.getPaint().setFakeBoldText(true);
                textView.setTextColor(ContextCompat.getColor(mContext,R.color.color_default));
            } else {
                llContent.setSelected(false);
                textView.setSelected(false);
                textView.getPaint().setFakeBoldText(false);
                textView.setTextColor(ContextCompat.getColor(mContext,R.color.color_black));
            }
        }
    }
}
