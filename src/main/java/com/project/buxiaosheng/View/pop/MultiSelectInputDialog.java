/*
 * A bottom-anchored dialog that lists OptionItem rows above a remarks box and hands chosen items
 * plus the typed text to a confirm listener. The constructor inflates and wires the view but does
 * not attach it; showDialog attaches it, stretches it to the screen width, pins it to the bottom
 * and shows it. Tapping a row reports just that row. Pressing confirm instead reports every item
 * whose select flag is set, one callback per item. The confirm button gets its click handler only
 * when setOnConfirmListener is called.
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
import android.widget.EditText;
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

/**
 * 多選輸入對話框
 * 用于显示多個選項供用户選擇，並可输入附加信息
 */
public class MultiSelectInputDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept so that initViews and showDialog use the exact context the caller passed.
     */
    private Context context;
    private View contentView;
    private TextView cancelButton, confirmButton;
    /**
     * This list is shared by reference with the adapter. Its select flags drive both row
     * highlighting and which items the confirm button reports.
     */
    private List<OptionItem> items;
    private MultiSelectAdapter adapter;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;
    private EditText inputEdit;

    /**
     * 構造函數，初始化對話框參數
     */
    public MultiSelectInputDialog(Context context, List<OptionItem> options) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.items = options;
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Inflated with no parent, so the root has no layout params until setContentView attaches
        // it in showDialog.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_multiselect_bottom, null, false);
        confirmButton = (TextView) contentView.findViewById(R.id.tv_manage);
        cancelButton = (TextView) contentView.findViewById(R.id.btn_cancel);
        inputEdit = (EditText) contentView.findViewById(R.id.et_idea);
        // Only cancel is wired here. Confirm waits for setOnConfirmListener.
        cancelButton.setOnClickListener(this);
        adapter = new MultiSelectAdapter(R.layout.item_option_menu, items);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_menu);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new ListDecoration(context, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1,view,position));
    }

    /**
     * 选项點击事件
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position){
        if (confirmListener != null) {
            // The tapped row is reported whatever its select flag is. The remarks are read at tap
            // time and may be an empty string.
            confirmListener.onConfirm(items.get(position), inputEdit.getText().toString());
            this.dismiss();
        }
    }

    /**
     * 設置取消按钮的文本
     */
    public MultiSelectInputDialog setCancelText(String text) {
        // cancelButton is assigned in the constructor, so the check passes for any constructed
        // dialog. Returning this lets calls be chained.
        if (cancelButton != null) {
            cancelButton.setText(text);
        }
        return this;
    }

    /**
     * 設置確认監聽器
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        if (confirmButton != null) {
            // Routing confirm taps to this class sends them into onClick's tv_manage case.
            confirmButton.setOnClickListener(this);
        }
        confirmListener = listener;
    }

    /**
     * 显示對話框
     */
    public void showDialog() {
        // Must come before getLayoutParams. Attaching the view to the window gives it layout
        // params; before that the inflated root has none.
        setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Full display width in pixels, for example 1080 on a 1080 px wide screen.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_manage:
                if (confirmListener != null) {
                    // With three items where the first and third are selected, the listener runs
                    // twice, with the same remarks each time. With none selected, it is not called
                    // at all but the dialog still closes.
                    for(int i = 0; i < items.size(); i++){
                        if (items.get(i).isSelect()){
                            confirmListener.onConfirm(items.get(i), inputEdit.getText().toString());
                        }
                    }
                    // Reached only when a listener exists; otherwise a confirm tap leaves the
                    // dialog open.
                    dismiss();
                }
                break;
            case R.id.btn_cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                // Cancel closes the dialog whether or not a cancel listener is present.
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 多選適配器
     */
    private class MultiSelectAdapter extends BaseQuickAdapter<OptionItem, BaseViewHolder>{

        public MultiSelectAdapter(int layoutResId, @Nullable List<OptionItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OptionItem item) {
            LinearLayout linearLayout = helper.getView(R.id.ll_root);
            TextView tv_item = helper.getView(R.id.tv_item);
            ImageView imageView = helper.getView(R.id.iv_item);
            tv_item.setText(item.getText());
            // -1 means no icon: the row centres its text and hides the image. Any other value is
            // used as a drawable resource id, and the row is aligned from the start with 30 dp of
            // left padding.
            if (item.getIcon() != -1){
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                linearLayout.setPadding(DensityUtils.dp2px(mContext,30),0,0,0);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(item.getIcon());
            }else {
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.setPadding(0,0,0,0);
                imageView.setVisibility(View.GONE);
            }
            // Both branches set every property because rows are reused. Leaving one out would
            // carry a previous row's bold text or colour into this one.
            if (item.isSelect()){
                linearLayout.setSelected(true);
                tv_item.setSelected(true);
                tv_item.getPaint().setFakeBoldText(true);
                tv_item.setTextColor(ContextCompat.getColor(mContext,R.color.theme_color));
            }else {
                linearLayout.setSelected(false);
                tv_item.setSelected(false);
                tv_item.getPaint().setFakeBoldText(false);
                tv_item.setTextColor(ContextCompat.getColor(mContext,R.color.text_black));
            }
        }
    }

    /**
     * 确认監聽接口
     */
    public interface OnConfirmListener {
        void onConfirm(OptionItem item, String remarks);
    }

    /**
     * 取消監聽接口
     */
    public interface OnCancelListener {
        void onCancel();
    }
}
