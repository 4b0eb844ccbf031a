/*
 * Shows a small menu popup with three entries. Two of them close the popup and open a form screen,
 * one for vendors and one for products. The third closes it and passes the import action to
 * whoever registered an ImportListener.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.activity.setting.AddVendorActivity;

public class AddEntryPopup extends BasePopupWindow {
    public AddEntryPopup(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mSupplier = (TextView) findView(R.id.add_supply);
        mGoods = (TextView) findView(R.id.add_godds);
        mExcel = (TextView) findView(R.id.add_excel);
        // dismiss() runs before startActivity, so the popup is already gone when the new screen
        // opens.
        mSupplier.setOnClickListener(v -> {
            dismiss();
            context.startActivity(new Intent(context,AddVendorActivity.class));
        });
        mGoods.setOnClickListener(v -> {
            dismiss();
            context.startActivity(new Intent(context, AddProductActivity.class));
        });
        // With no listener set, this entry only closes the popup.
        mExcel.setOnClickListener(v -> {
            dismiss();
            if (mSelectListener != null) {
                mSelectListener.onImport();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_add_entry;
    }

    private TextView mSupplier,mGoods,mExcel;

    public interface ImportListener {
        void onImport();
    }

    /**
     * Stays null until setOnImportClickListener runs; a later call replaces it.
     */
    private ImportListener mSelectListener;

    public void setOnImportClickListener(ImportListener listener) {
        this.mSelectListener = listener;
    }
}
