/*
 * Dialog that adjusts the label number of every refund item at once and shows their sum as the
 * settlement quantity. Each arithmetic button updates labelNumber on the caller's items in place,
 * then re-sums all of them and displays the total through formatWithDecimals(1, ...). Nothing is
 * copied, so changes stay on the items even if the dialog is cancelled. Reset restores each
 * labelNumber from the item's value and notifies resetListener. Modify hands the current formatted
 * sum to modifyListener, and change only notifies changeListener; each of the two closes the
 * dialog only when its listener is set.
 */
package com.project.buxiaosheng.View.pop;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.buxiaosheng.Entity.RefundProductList;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

public class SettlementDialog extends Dialog {
    private TextView tvQuantity, btnChange, btnModify, btnCancel;
    private EditText etInput;
    private ImageView btnIncrease, btnDecrease, btnScaleDown, btnScaleUp;
    private ImageView btnAddInput, btnSubtractInput, btnMultiplyInput, btnDivideInput;
    private ImageView btnReset;
    private TextView tvSettlementUnit;
    /**
     * Not copied: the label numbers edited here live on the caller's own objects.
     */
    private List<RefundProductList.ItemListBean> items;
    private OnChangeClickListener changeListener;
    private OnModifyClickListener modifyListener;
    private OnResetClickListener resetListener;
    private String unitName;
    private Context context;
    private String remark;

    public SettlementDialog(Context context, List<RefundProductList.ItemListBean> items, String unitName,String remark) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(true);
        // The content view is set before initViews, because findViewById only finds views once the
        // layout is attached.
        setContentView(R.layout.dialog_settlement);
        this.items = items;
        this.unitName = unitName;
        this.remark=remark;
        initViews();
    }

    private void initViews() {
        tvQuantity = findViewById(R.id.tv_quantity);
        btnChange = findViewById(R.id.btn_change);
        btnModify = findViewById(R.id.btn_modify);
        btnCancel = findViewById(R.id.btn_cancel);
        etInput = findViewById(R.id.et_input);

        btnIncrease = findViewById(R.id.btn_increase);
        btnDecrease = findViewById(R.id.btn_decrease);
        btnScaleDown = findViewById(R.id.btn_scale_down);
        btnScaleUp = findViewById(R.id.btn_scale_up);

        btnAddInput = findViewById(R.id.btn_add_input);
        btnSubtractInput = findViewById(R.id.btn_subtract_input);
        btnMultiplyInput = findViewById(R.id.btn_multiply_input);
        btnDivideInput = findViewById(R.id.btn_divide_input);

        btnReset = findViewById(R.id.btn_reset);

        tvSettlementUnit = findViewById(R.id.tv_settlement_unit);
        // An empty unit name hides the label, but the text is still set either way.
        if (TextUtils.isEmpty(unitName)) {
            tvSettlementUnit.setVisibility(View.GONE);
        }
        tvSettlementUnit.setText(String.format("结算单位：%s", unitName));


        btnReset.setOnClickListener(v -> onResetClick(v));
        btnIncrease.setOnClickListener(v -> onIncreaseClick(v));
        btnDecrease.setOnClickListener(v -> onDecreaseClick(v));
        btnScaleDown.setOnClickListener(v -> onScaleDownClick(v));
        btnScaleUp.setOnClickListener(v -> onScaleUpClick(v));
        btnAddInput.setOnClickListener(v -> onAddInputClick(v));
        btnSubtractInput.setOnClickListener(v -> onSubtractInputClick(v));
        btnMultiplyInput.setOnClickListener(v -> onMultiplyInputClick(v));
        btnDivideInput.setOnClickListener(v -> onDivideInputClick(v));
        btnCancel.setOnClickListener(v -> onCancelClick(v));
        btnChange.setOnClickListener(v -> onChangeClick(v));
        btnModify.setOnClickListener(v -> onModifyClick(v));
    }

    // Restores every label number from the item's original value
    private void onResetClick(View v) {
        String totalValue = "0";
        for (int i = 0; i < items.size(); i++) {
            // getValue is the fixed starting point, and labelNumber is the working value that
            // every other button changes.
            items.get(i).setLabelNumber(items.get(i).getValue());
            totalValue= NumberUtils.addPlain(totalValue,items.get(i).getLabelNumber());
        }
        // The sum is formatted only once, at the end; e.g. 12.25 and 7.5 add to 19.75 before
        // formatWithDecimals(1, ...) is applied.
        tvQuantity.setText(String.format("结算数量：%s",NumberUtils.formatWithDecimals(1,totalValue)));
        // The listener is told after the items and the label are restored, so it sees the reset
        // values.
        if (resetListener != null) {
            resetListener.onResetClick();
        }
    }

    private void onIncreaseClick(View v) {
        String totalValue = "0";
        for (int i = 0; i < items.size(); i++) {
            // Each item gains 1, so with three items the shown quantity rises by 3.
            items.get(i).setLabelNumber(NumberUtils.addPlain(items.get(i).getLabelNumber(), "1"));
            totalValue= NumberUtils.addPlain(totalValue,items.get(i).getLabelNumber());
        }
        tvQuantity.setText(String.format("结算数量：%s",NumberUtils.formatWithDecimals(1,totalValue)));
    }

    private void onChangeClick(View v) {
        // Only notifies the listener and closes; if no listener is set, the button does nothing.
        if (changeListener != null) {
            changeListener.onChangeClick();
            dismiss();
        }
    }

    private void onModifyClick(View v) {
        if (modifyListener != null) {
            // Re-sums labelNumber rather than reading the label text, so a value shown through
            // setQuantityText is not what the listener receives.
            String totalValue = "0";
            for (int i = 0; i < items.size(); i++) {
                totalValue= NumberUtils.addPlain(totalValue,items.get(i).getLabelNumber());
            }
            modifyListener.onModifyClick(NumberUtils.formatWithDecimals(1,totalValue));
            dismiss();
        }
    }

    private void onDecreaseClick(View v) {
        String totalValue = "0";
        for (int i = 0; i < items.size(); i++) {
            // Each item loses 1, so with n items the sum drops by n.
            items.get(i).setLabelNumber(NumberUtils.subtractPlain(items.get(i).getLabelNumber(), "1"));
            totalValue= NumberUtils.addPlain(totalValue,items.get(i).getLabelNumber());
        }
        tvQuantity.setText(String.format("结算数量：%s",NumberUtils.formatWithDecimals(1,totalValue)));
    }

    // Multiplies each label number by 0.99
    private void onScaleDownClick(View v) {
        String totalValue = "0";
        for (int i = 0; i < items.size(); i++) {
            // E.g. 100 becomes 99. Unlike the typed-input buttons, this uses multiply with a third
            // argument of 1 instead of multiplyPlain.
            items.get(i).setLabelNumber(NumberUtils.multiply(items.get(i).getLabelNumber(), "0.99",1));
            totalValue= NumberUtils.addPlain(totalValue,items.get(i).getLabelNumber());
        }
        tvQuantity.setText(String.format("结算数量：%s",NumberUtils.formatWithDecimals(1,totalValue)));
    }

    // Divides each label number by 0.99
    private void onScaleUpClick(View v) {

        String totalValue = "0";
        for (int i = 0; i < items.size(); i++) {
            // E.g. 99 becomes 100. divide gets the same third argument of 1 that multiply gets in
            // onScaleDownClick.
            items.get(i).setLabelNumber(NumberUtils.divide(items.get(i).getLabelNumber(),"0.99",1));
            totalValue= NumberUtils.addPlain(totalValue,items.get(i).getLabelNumber());
        }
        tvQuantity.setText(String.format("结算数量：%s",NumberUtils.formatWithDecimals(1,totalValue)));

    }

    private void onAddInputClick(View v) {
        // An empty field shows a toast and leaves every label number unchanged.
        if (TextUtils.isEmpty(etInput.getText().toString())) {
            ToastUtils.showShortToast(context, "请输入数值");
            return;
        }
        String totalValue = "0";
        for (int i = 0; i < items.size(); i++) {
            // Every item gets the same typed amount, so with n items the sum rises by n times that
            // amount.
            items.get(i).setLabelNumber(NumberUtils.addPlain(items.get(i).getLabelNumber(), etInput.getText().toString()));
            totalValue= NumberUtils.addPlain(totalValue,items.get(i).getLabelNumber());
        }
        tvQuantity.setText(String.format("结算数量：%s",NumberUtils.formatWithDecimals(1,totalValue)));

    }

    private void onSubtractInputClick(View v) {
        if (TextUtils.isEmpty(etInput.getText().toString())) {
            ToastUtils.showShortToast(context, "请输入数值");
            return;
        }
        String totalValue = "0";
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setLabelNumber(NumberUtils.subtractPlain(items.get(i).getLabelNumber(), etInput.getText().toString()));
            totalValue= NumberUtils.addPlain(totalValue,items.get(i).getLabelNumber());
        }
        tvQuantity.setText(String.format("结算数量：%s",NumberUtils.formatWithDecimals(1,totalValue)));
    }

    private void onMultiplyInputClick(View v) {
        if (TextUtils.isEmpty(etInput.getText().toString())) {
            ToastUtils.showShortToast(context, "请输入数值");
            return;
        }
        String totalValue = "0";
        for (int i = 0; i < items.size(); i++) {
            // Multiplying every item by the same factor scales the sum by that factor, e.g. items
            // 2 and 3 with input 2 give a sum of 10.
            items.get(i).setLabelNumber(NumberUtils.multiplyPlain(items.get(i).getLabelNumber(), etInput.getText().toString()));
            totalValue= NumberUtils.addPlain(totalValue,items.get(i).getLabelNumber());
        }
        tvQuantity.setText(String.format("结算数量：%s",NumberUtils.formatWithDecimals(1,totalValue)));

    }

    private void onDivideInputClick(View v) {
        if (TextUtils.isEmpty(etInput.getText().toString())) {
            ToastUtils.showShortToast(context, "请输入数值");
            return;
        }
        String totalValue = "0";
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setLabelNumber(NumberUtils.dividePlain(items.get(i).getLabelNumber(), etInput.getText().toString()));
            totalValue= NumberUtils.addPlain(totalValue,items.get(i).getLabelNumber());
        }
        tvQuantity.setText(String.format("结算数量：%s",NumberUtils.formatWithDecimals(1,totalValue)));

    }

    private void onCancelClick(View v) {
        // Closes without undoing anything, because the items were changed in place.
        dismiss();
    }

    public void setOnChangeClickListener(OnChangeClickListener listener) {
        this.changeListener = listener;
    }

    public void setOnModifyClickListener(OnModifyClickListener listener) {
        this.modifyListener = listener;
    }
    public void setOnResetClickListener(OnResetClickListener listener) {
        this.resetListener = listener;
    }

    /**
     * Overwrites the label text without touching any item, and the next button press replaces it
     * with the summed label numbers. Returns this so the call can be chained after construction.
     */
    public SettlementDialog setQuantityText(String quantity) {
        tvQuantity.setText(String.format("结算数量：%s",quantity));
        return this;
    }

    public interface OnChangeClickListener {
        void onChangeClick();
    }

    public interface OnModifyClickListener {
        /**
         * Receives the summed label numbers already formatted by formatWithDecimals(1, ...).
         */
        void onModifyClick(String value);
    }
    public interface OnResetClickListener {
        void onResetClick();
    }



}
