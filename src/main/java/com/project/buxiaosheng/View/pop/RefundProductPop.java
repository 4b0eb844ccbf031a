/*
 * A popup for adjusting refund item values in bulk. The item beans are edited in place, not
 * copied, so the caller's list holds every change before confirm. originalItems is used only by
 * the restore button. Each arithmetic button rewrites every item's value through NumberUtils,
 * passing 1 as the last argument, and copies the result into labelNumber. It then calls
 * refreshTotals, which shows the summed piece count and the summed value.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.RefundProductList;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

public class RefundProductPop extends BasePopupWindow {
    private TextView valueText;
    private TextView countText;
    private ImageView addButton;
    private ImageView addOneButton;
    private ImageView subtractOneButton;
    private ImageView resetButton;
    private ImageView discountButton;
    private TextView confirmButton;
    private ImageView multiplyButton;
    private ImageView divideButton;
    private ImageView subtractButton;
    private ImageView customButton;
    private EditText inputEdit;
    /**
     * The caller's beans, edited directly by every button.
     */
    private List<RefundProductList.ItemListBean> items;
    /**
     * The source for restoreOriginal. It is only read, and indexed in step with items.
     */
    private List<RefundProductList.ItemListBean> originalItems;
    private RefundConfirmListener confirmListener;

    public RefundProductPop(Context ctx, List<RefundProductList.ItemListBean> items, List<RefundProductList.ItemListBean> originalItems) {
        super(ctx);
        this.items = items;
        this.originalItems = originalItems;
        // Runs after the base constructor. refreshTotals and the listeners use the views from
        // initViews, so those views must exist by now.
        initListeners();
    }

    @Override
    protected void initViews() {
        this.setAnimationStyle(R.style.take_photo_anim2);//设置popupWindow进出动画

        valueText = (TextView) findView(R.id.tv);
        countText = (TextView) findView(R.id.tv2);
        addButton = (ImageView) findView(R.id.iv_add);
        addOneButton = (ImageView) findView(R.id.iv_add1);
        subtractOneButton = (ImageView) findView(R.id.iv_subtract1);
        resetButton = (ImageView) findView(R.id.iv_reduce);
        discountButton = (ImageView) findView(R.id.iv_raise);
        confirmButton = (TextView) findView(R.id.tv_confirm);
        multiplyButton = (ImageView) findView(R.id.iv_forward1);
        divideButton = (ImageView) findView(R.id.iv_backward1);
        subtractButton = (ImageView) findView(R.id.iv_backward);
        customButton = (ImageView) findView(R.id.iv_forward);
        inputEdit = (EditText) findView(R.id.et_data_input);
    }

    protected void initListeners() {
        refreshTotals();

        addButton.setOnClickListener(view -> restoreOriginal(view));

        addOneButton.setOnClickListener(view -> addOne(view));

        subtractOneButton.setOnClickListener(view -> subtractOne(view));

        resetButton.setOnClickListener(view -> reduceByPercent(view));

        discountButton.setOnClickListener(view -> raiseByPercent(view));

        multiplyButton.setOnClickListener(view -> multiplyCustomValue(view));

        divideButton.setOnClickListener(view -> divideCustomValue(view));

        subtractButton.setOnClickListener(view -> subtractCustomValue(view));

        customButton.setOnClickListener(view -> addCustomValue(view));

        confirmButton.setOnClickListener(view -> onConfirmClick(view));
    }

    /**
     * The count is the integer sum of item totals, and the value is the NumberUtils sum of the
     * values, shown with one decimal. For example, totals 3 and 2 with values 10 and 12.5 show a
     * count of 5 and a value of 22.5.
     */
    private void refreshTotals() {
        int all = 0;
        String total = "0";
        for (int i = 0; i < items.size(); i++) {
            all = all + items.get(i).getTotal();
            total = NumberUtils.addPlain(total, items.get(i).getValue());
        }
        countText.setText(Integer.toString(all));
        valueText.setText(NumberUtils.formatWithDecimals(1, total));
    }

    /**
     * Walks originalItems by index and writes into items at the same index, so items must be at
     * least as long. labelNumber is reset to the original value, not to the original labelNumber.
     * This is the only button that changes item totals.
     */
    private void restoreOriginal(View view) {
        for (int i = 0; i < originalItems.size(); i++) {
            RefundProductList.ItemListBean item = originalItems.get(i);
            items.get(i).setTotal(item.getTotal());
            items.get(i).setValue(item.getValue());
            items.get(i).setLabelNumber(item.getValue());
        }

        refreshTotals();
    }

    /**
     * Adds 1 to every value, so values 10 and 12.5 become 11 and 13.5 and the total shows 24.5.
     * The count is unchanged.
     */
    private void addOne(View view) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setValue(NumberUtils.addScaled(items.get(i).getValue(), "1", 1));
            items.get(i).setLabelNumber(items.get(i).getValue());
        }

        refreshTotals();
    }

    /**
     * Subtracts 1 from every value, the inverse of addOne.
     */
    private void subtractOne(View view) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setValue(NumberUtils.subtractScaled(items.get(i).getValue(), "1", 1));
            items.get(i).setLabelNumber(items.get(i).getValue());
        }

        refreshTotals();
    }

    /**
     * Wired to resetButton, this multiplies each value by 0.99, so 100 becomes 99.
     */
    private void reduceByPercent(View view) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setValue(NumberUtils.multiply(items.get(i).getValue(), "0.99", 1));
            items.get(i).setLabelNumber(items.get(i).getValue());
        }

        refreshTotals();
    }

    /**
     * Wired to discountButton, this divides each value by 0.99, taking 99 back to 100 before
     * rounding.
     */
    private void raiseByPercent(View view) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setValue(NumberUtils.divide(items.get(i).getValue(), "0.99", 1));
            items.get(i).setLabelNumber(items.get(i).getValue());
        }

        refreshTotals();
    }

    /**
     * Wired to multiplyButton, this adds the typed number to each value, so typing 2 turns 10 into
     * 12. An empty field only shows a toast; the text is not checked any further.
     */
    private void multiplyCustomValue(View view) {
        if (!TextUtils.isEmpty(inputEdit.getText().toString())) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setValue(NumberUtils.addScaled(items.get(i).getValue(), inputEdit.getText().toString(), 1));
                items.get(i).setLabelNumber(items.get(i).getValue());
            }

            refreshTotals();
        } else {
            ToastUtils.showShortToast(context, "请输入自定义数值");
        }
    }

    /**
     * Wired to divideButton, this subtracts the typed number from each value, so typing 2 turns 12
     * into 10.
     */
    private void divideCustomValue(View view) {
        if (!TextUtils.isEmpty(inputEdit.getText().toString())) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setValue(NumberUtils.subtractScaled(items.get(i).getValue(), inputEdit.getText().toString(), 1));
                items.get(i).setLabelNumber(items.get(i).getValue());
            }

            refreshTotals();
        } else {
            ToastUtils.showShortToast(context, "请输入自定义数值");
        }
    }

    /**
     * Wired to subtractButton, this multiplies each value by the typed number, so typing 2 turns
     * 10 into 20.
     */
    private void subtractCustomValue(View view) {
        if (!TextUtils.isEmpty(inputEdit.getText().toString())) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setValue(NumberUtils.multiply(items.get(i).getValue(), inputEdit.getText().toString(), 1));
                items.get(i).setLabelNumber(items.get(i).getValue());
            }

            refreshTotals();
        } else {
            ToastUtils.showShortToast(context, "请输入自定义数值");
        }
    }

    /**
     * Wired to customButton, this divides each value by the typed number, so typing 2 turns 20
     * into 10.
     */
    private void addCustomValue(View view) {
        if (!TextUtils.isEmpty(inputEdit.getText().toString())) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setValue(NumberUtils.divide(items.get(i).getValue(), inputEdit.getText().toString(), 1));
                items.get(i).setLabelNumber(items.get(i).getValue());
            }

            refreshTotals();
        } else {
            ToastUtils.showShortToast(context, "请输入自定义数值");
        }
    }

    /**
     * Hands back the same list the caller passed in. Because edits were made in place, closing the
     * popup without confirming still leaves them applied.
     */
    private void onConfirmClick(View view) {
        if (confirmListener != null) {
            confirmListener.onConfirm(items);
        }

        dismiss();
    }

    public void setOnConfirmListener(RefundConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_refund_product;
    }

    public interface RefundConfirmListener {
        void onConfirm(List<RefundProductList.ItemListBean> itemListBeans);
    }
}
