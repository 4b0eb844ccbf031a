/*
 * Popup that adjusts the value of every line item at once: plus or minus 1, scale by 0.99, or add,
 * subtract, multiply or divide by a typed number. The summed count and amount are shown again
 * after every step. The constructor copies the total and value of each source item into editList,
 * and every button works only on those copies, with refreshTotals redrawing both sums after each
 * change. Confirm writes the copies back to sourceList by index and notifies the listener, while
 * reset restores the copies from originalList. initData must run after initViews has found the
 * buttons, because it wires them and calls refreshTotals.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.NewDocumentaryEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class QuantityAdjustDialog extends BasePopupWindow {
    /**
     * sourceList is written back to on confirm. originalList is only read, by reset, and must not
     * be longer than editList.
     */
    private List<NewDocumentaryEntity.ItemListBean> originalList, sourceList;
    /**
     * Working copies, one per source item and in the same order, so index i in all three lists
     * refers to the same line.
     */
    private List<NewDocumentaryEntity.ItemListBean> editList = new ArrayList<>();
    private TextView tvAmount;
    private TextView tvCount;
    private ImageView btnReset, btnPlusOne, btnMinusOne, btnScaleDown, btnScaleUp;
    private ImageView btnAddInput, btnSubtractInput, btnMultiplyInput, btnDivideInput;
    private EditText etInput;
    private OnCompleteListener completeListener;
    private TextView btnConfirm;

    public QuantityAdjustDialog(Context context, List<NewDocumentaryEntity.ItemListBean> items, List<NewDocumentaryEntity.ItemListBean> original) {
        super(context);
        this.sourceList = items;
        this.originalList = original;
        initData();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.pop_anim);
        tvAmount = findView(R.id.tv_amount);
        tvCount = findView(R.id.tv_count);
        btnReset = findView(R.id.btn_reset);
        btnPlusOne = findView(R.id.btn_increase);
        btnMinusOne = findView(R.id.btn_decrease);
        btnScaleDown = findView(R.id.btn_scale_down);
        btnScaleUp = findView(R.id.btn_scale_up);
        btnConfirm = findView(R.id.btn_complete);


        btnAddInput = findView(R.id.btn_add_input);
        btnSubtractInput = findView(R.id.btn_subtract_input);
        btnMultiplyInput = findView(R.id.btn_multiply_input);
        btnDivideInput = findView(R.id.btn_divide_input);
        etInput = findView(R.id.et_input);
        etInput.addTextChangedListener(new SimpleTextWatcher() {
        });
    }

    // Works on copies so the source list only changes on confirm
    protected void initData() {
        // Only total and value are copied into the new beans. That is enough because no other
        // field of editList is read.
        for (int i = 0; i < sourceList.size(); i++) {
            NewDocumentaryEntity.ItemListBean itemListBean = new NewDocumentaryEntity.ItemListBean();
            itemListBean.setTotal(sourceList.get(i).getTotal());
            itemListBean.setValue(sourceList.get(i).getValue());
            editList.add(itemListBean);
        }
        // Shows the starting sums before any button is pressed.
        refreshTotals();

        btnReset.setOnClickListener(v -> onResetClick(v));
        btnPlusOne.setOnClickListener(v -> onPlusOneClick(v));
        btnMinusOne.setOnClickListener(v -> onMinusOneClick(v));
        btnScaleDown.setOnClickListener(v -> onScaleDownClick(v));
        btnScaleUp.setOnClickListener(v -> onScaleUpClick(v));
        btnConfirm.setOnClickListener(v -> onConfirmClick(v));
        btnSubtractInput.setOnClickListener(v -> onSubtractInputClick(v));
        btnAddInput.setOnClickListener(v -> onAddInputClick(v));
        btnMultiplyInput.setOnClickListener(v -> onMultiplyInputClick(v));
        btnDivideInput.setOnClickListener(v -> onDivideInputClick(v));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_quantity_adjust;
    }

    private void onAddInputClick(View v) {
        // An empty field shows a toast and leaves all values unchanged.
        if (TextUtils.isEmpty(etInput.getText().toString())) {
            Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
            return;
        }
        for (int i = 0; i < editList.size(); i++) {
            // Each value is combined with the same typed text; e.g. values 10 and 20 with input 5
            // become 15 and 25.
            editList.get(i).setValue(NumberUtils.addPlain(editList.get(i).getValue(), etInput.getText().toString()));
        }
        refreshTotals();
    }

    private void onSubtractInputClick(View v) {
        if (TextUtils.isEmpty(etInput.getText().toString())) {
            Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
            return;
        }
        for (int i = 0; i < editList.size(); i++) {
            editList.get(i).setValue(NumberUtils.subtractPlain(editList.get(i).getValue(), etInput.getText().toString()));
        }
        refreshTotals();
    }

    private void onMultiplyInputClick(View v) {
        if (TextUtils.isEmpty(etInput.getText().toString())) {
            Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
            return;
        }
        for (int i = 0; i < editList.size(); i++) {
            editList.get(i).setValue(NumberUtils.multiplyPlain(editList.get(i).getValue(), etInput.getText().toString()));
        }
        refreshTotals();
    }

    private void onDivideInputClick(View v) {
        if (TextUtils.isEmpty(etInput.getText().toString())) {
            Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
            return;
        }
        for (int i = 0; i < editList.size(); i++) {
            editList.get(i).setValue(NumberUtils.dividePlain(editList.get(i).getValue(), etInput.getText().toString()));
        }
        refreshTotals();
    }

    private void onConfirmClick(View v) {
        if (completeListener != null) {
            for (int i = 0; i < editList.size(); i++) {
                // Copies back by index over editList's length, which equals sourceList's because
                // editList was built from it.
                sourceList.get(i).setValue(editList.get(i).getValue());
                sourceList.get(i).setTotal(editList.get(i).getTotal());
            }
            completeListener.onComplete();
        }
        // Closes even without a listener; in that case the edits are dropped and sourceList is
        // left untouched.
        dismiss();
    }

    private void onScaleUpClick(View v) {
        for (int i = 0; i < editList.size(); i++) {
            // Dividing by 0.99 raises each value by about 1 percent, e.g. 99 becomes 100.
            editList.get(i).setValue(NumberUtils.dividePlain(editList.get(i).getValue(), "0.99"));
        }
        refreshTotals();
    }

    private void onScaleDownClick(View v) {
        for (int i = 0; i < editList.size(); i++) {
            // Multiplying by 0.99 lowers each value by 1 percent, e.g. 100 becomes 99.
            editList.get(i).setValue(NumberUtils.multiplyPlain(editList.get(i).getValue(), "0.99"));
        }
        refreshTotals();
    }

    private void onMinusOneClick(View v) {
        for (int i = 0; i < editList.size(); i++) {
            editList.get(i).setValue(NumberUtils.subtractPlain(editList.get(i).getValue(), "1"));
        }
        refreshTotals();
    }

    private void onPlusOneClick(View v) {
        for (int i = 0; i < editList.size(); i++) {
            editList.get(i).setValue(NumberUtils.addPlain(editList.get(i).getValue(), "1"));
        }
        refreshTotals();
    }

    private void onResetClick(View v) {
        // Loops over originalList's length, so editList must be at least that long. Totals are
        // restored too, and this is the only place in the dialog where totals change.
        for (int i = 0; i < originalList.size(); i++) {
            editList.get(i).setTotal(originalList.get(i).getTotal());
            editList.get(i).setValue(originalList.get(i).getValue());
        }
        refreshTotals();
    }

    private void refreshTotals() {
        // totalSum adds the integer totals, while sum adds the values as decimal strings through
        // NumberUtils.
        int totalSum = 0;
        String sum = "0";
        for (int i = 0; i < editList.size(); i++) {
            totalSum += editList.get(i).getTotal();
            // Each value goes through formatWithDecimals(1, ...) before it is added, so the amount
            // is a sum of per-item formatted values rather than a formatted sum.
            sum = NumberUtils.addPlain(sum, NumberUtils.formatWithDecimals(1, editList.get(i).getValue()));
        }
        tvCount.setText(String.valueOf(totalSum));
        tvAmount.setText(sum);
    }

    /**
     * If no listener is set, confirm closes the popup without writing anything back.
     */
    public void setOnCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public interface OnCompleteListener {
        void onComplete();
    }
}
