/*
 * A bottom-anchored single-choice list of OptionItem rows. Tapping a row passes it to the listener
 * and closes the dialog. The setters only store values in fields, and buildAndShow reads them all
 * at once to build the title, the cancel button and the list, then shows the dialog. Settings
 * changed after buildAndShow therefore do not affect the dialog already on screen, and each
 * buildAndShow call inflates a fresh view.
 */
package com.project.buxiaosheng.View.pop;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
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

/**
 * 通用選項列表對話框
 * 用于显示單選選項
 */
public class OptionListDialog extends Dialog {

    private Context context;
    private TextView cancelButton;
    private List<OptionItem> options;
    private OnOptionSelectedListener listener;
    /**
     * Controls only the cancel button. Touching outside is always switched off in buildAndShow.
     */
    private boolean cancelable = true;
    private String cancelText = "取消";
    /**
     * Shown above the options when set; without it the dialog has no title line.
     */
    private String titleText;
    /**
     * When false, buildAndShow removes the cancel button from the layout with GONE.
     */
    private boolean cancelVisible = true;

    /**
     * 構造函數，初始化弹窗參數
     */
    public OptionListDialog(Context context, List<OptionItem> options) {
        super(context, R.style.BottomDialog);

        this.context = context;
        this.options = options;
    }

    /**
     * 取消按钮點击事件
     */
    private void onCancelClick(View view){
        // After setDismissOnCancel(false), the cancel button does nothing. A row tap with a
        // listener set is then this class's own way to close the dialog.
        if (cancelable){
            this.dismiss();
        }
    }

    /**
     * 選項點击事件
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position){
        // Without a listener, a row tap neither reports anything nor closes the dialog.
        if (listener != null){
            listener.onOptionSelected(options.get(position));
            this.dismiss();
        }
    }

    /**
     * 設置是否可以通过取消按鈕關閉對話框
     */
    public void setDismissOnCancel(boolean cancelable){
        this.cancelable = cancelable;
    }

    /**
     * 設置取消按钮的文本
     */
    public void setCancelText(String cancelText){
        this.cancelText = cancelText;
    }

    /**
     * 設置標題
     */
    public void setTitleText(String titleText){
        this.titleText = titleText;
    }

    /**
     * This dialog holds no search box, so there is none to show.
     */
    public void setShowSearch(boolean showSearch){
    }

    /**
     * 設置是否顯示取消按钮
     */
    public void setCancelVisible(boolean cancelVisible){
        this.cancelVisible = cancelVisible;
    }

    /**
     * 設置選項選擇監聽器
     */
    public void setOnOptionSelectedListener(OnOptionSelectedListener listener){
        this.listener = listener;
    }

    /**
     * 創建並顯示對話框
     */
    public OptionListDialog buildAndShow() {

        // Inflated without a parent, so its layout params exist only after setContentView below.
        View transportView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_menu, null, false);
        cancelButton = (TextView) transportView.findViewById(R.id.btn_cancel);
        BaseQuickAdapter adapter = new OptionAdapter(R.layout.item_option_menu,options);
        cancelButton.setText(cancelText);
        cancelButton.setOnClickListener(v -> onCancelClick(v));
        cancelButton.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        TextView titleView = (TextView) transportView.findViewById(R.id.tv_title);
        titleView.setText(titleText);
        // A null title hides the title view. Any non-null string, even an empty one, keeps the
        // view visible.
        titleView.setVisibility(titleText == null ? View.GONE : View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView) transportView.findViewById(R.id.rv_menu);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new ListDecoration(context, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        // position indexes options directly because the adapter was built on this same list.
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1,view,position));
        this.setContentView(transportView);
        ViewGroup.LayoutParams layoutParams = transportView.getLayoutParams();
        // Stretches the content to the full display width in pixels, for example 1080 on a 1080 px
        // wide screen.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        transportView.setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        // Outside touches never close this dialog, whatever the cancel settings are.
        setCanceledOnTouchOutside(false);
        this.show();
        return this;
    }

    /**
     * 選項適配器
     */
    private class OptionAdapter extends BaseQuickAdapter<OptionItem, BaseViewHolder>{

        public OptionAdapter(int layoutResId, @Nullable List<OptionItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OptionItem item) {
            LinearLayout linearLayout = helper.getView(R.id.ll_root);
            TextView tv_item = helper.getView(R.id.tv_item);
            ImageView imageView = helper.getView(R.id.iv_item);
            tv_item.setText(item.getText());
            // An icon of -1 means none, so the text is centred and the image is hidden. Unlike the
            // multi-select dialog's adapter, rows here get no selected styling.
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
        }
    }

    /**
     * 選項選擇監聽接口
     */
    public interface OnOptionSelectedListener {
        void onOptionSelected(OptionItem option);
    }
}
