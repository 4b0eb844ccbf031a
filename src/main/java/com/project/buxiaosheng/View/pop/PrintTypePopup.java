/*
 * Bottom sheet offering two print choices, each shown only while the matching permission check
 * passes, the first for camera and the second for storage. Tapping a choice reports 0 or 1 to the
 * listener without closing the sheet, and only the cancel view dismisses it.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.util.PermissionUtil;

public class PrintTypePopup extends BasePopupWindow {

    private OnTypeSelectListener listener;
    private View firstOption;
    private View secondOption;
    private TextView cancelView;

    public PrintTypePopup(Context context) {
        super(context);
    }


    @Override
    protected void initViews() {
        setAnimationStyle(R.style.bottom_popup_anim);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        firstOption = findView(R.id.tv_first_option);
        secondOption = findView(R.id.tv_second_option);
        cancelView = (TextView) findView(R.id.tv_cancel);
        // When the camera permission check fails the first option is hidden with GONE, so it takes
        // no space and cannot be tapped.
        if (PermissionUtil.checkCameraPermission(context)) {
            firstOption.setVisibility(View.VISIBLE);
        } else {
            firstOption.setVisibility(View.GONE);
        }

        // The second option is likewise shown only while the storage permission check passes.
        if (PermissionUtil.checkStoragePermission(context)) {
            secondOption.setVisibility(View.VISIBLE);
        } else {
            secondOption.setVisibility(View.GONE);
        }
        // Clicks are wired after the views are found, so bindClicks needs initViews to have run
        // first.
        bindClicks();
    }
    protected void bindClicks() {
        firstOption.setOnClickListener(v -> onFirstOptionClick(v));
        secondOption.setOnClickListener(v -> onSecondOptionClick(v));
        cancelView.setOnClickListener(v -> onCancelClick(v));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.popup_print_type;
    }

    /**
     * Reports 0 to the listener and leaves the sheet open; the caller decides whether to dismiss
     * it.
     */
    private void onFirstOptionClick(View v) {
        if (listener != null) {
            listener.onTypeSelected(0);
        }
    }
    /**
     * Reports 1 to the listener and leaves the sheet open as well.
     */
    private void onSecondOptionClick(View v) {
        if (listener != null) {
            listener.onTypeSelected(1);
        }
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    public void setOnTypeSelectListener(OnTypeSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTypeSelectListener {
        void onTypeSelected(int type);
    }
}
