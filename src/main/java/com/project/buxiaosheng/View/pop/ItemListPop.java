/*
 * Lets the user batch-edit the quantities of a list of items in a popup and report the new total.
 * The constructor clones each caller item through a JSON round trip into a working list. initData
 * then sums the rounded quantities, shows the items in a three-column grid and wires the buttons.
 * Each batch button rewrites every working item's show and label numbers, rebuilds the total from
 * zero and refreshes the grid and total label. Confirm copies the working items back into the
 * caller's list unless a restore was the last action, then passes the total to the confirm
 * listener and closes the popup.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.DirectModifyNumChildAdapter;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemListPop extends BasePopupWindow {
    private RecyclerView recyclerView;
    private TextView totalView;
    private ImageView reduceButton;
    private ImageView discountButton;
    private ImageView decreaseButton;
    private ImageView increaseButton;
    private ImageView restoreButton;
    private ImageView inputIncreaseButton;
    private ImageView inputDecreaseButton;
    private ImageView inputMultiplyButton;
    private ImageView inputDivideButton;
    private EditText numberInput;
    private TextView confirmButton;
    /**
     * The caller's list, held by reference; its contents are replaced on confirm, so the caller
     * sees the edited items without any return value.
     */
    private List<DirectBillingOrderEntity.ProductListBean.ItemListBean> sourceItems;
    /**
     * Working copies that every batch edit and the grid adapter operate on.
     */
    private List<DirectBillingOrderEntity.ProductListBean.ItemListBean> items = new ArrayList<>();

    private DirectModifyNumChildAdapter adapter;

    /**
     * Running sum kept as a decimal string and built with NumberUtils string arithmetic. It is
     * only valid right after an edit, restore or initData, because each of these rebuilds it.
     */
    private String total = "0";

    private OnRestoreListener restoreListener;

    private OnConfirmListener confirmListener;

    /**
     * Only restoreOriginal sets this to true. Every batch edit clears it, so confirm can tell
     * whether the last action was a restore.
     */
    private boolean isRestore = false;

    /**
     * The source list must be non-null, because its size is read before anything else.
     */
    public ItemListPop(Context context, List<DirectBillingOrderEntity.ProductListBean.ItemListBean> items) {
        super(context);
        isRestore = false;
        this.sourceItems = items;

        // work on deep copies so the source list only changes on confirm
        for (int i = 0; i < sourceItems.size(); i++) {
            DirectBillingOrderEntity.ProductListBean.ItemListBean copy = JsonUtils.parseObject(
                    JsonUtils.toJson(sourceItems.get(i)), DirectBillingOrderEntity.ProductListBean.ItemListBean.class);

            this.items.add(copy);
        }

        // initData reads totalView and the buttons, so the views must already be found by
        // initViews before this call.
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_modify_num_child_view;
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.downAnimation);

        recyclerView = findView(R.id.child_number_recycler);
        totalView = findView(R.id.child_number_total);

        reduceButton = findView(R.id.dmnc_batch_reduce);
        discountButton = findView(R.id.dmnc_batch_discount);
        decreaseButton = findView(R.id.dmnc_batch_decrease);
        increaseButton = findView(R.id.dmnc_batch_increase);
        restoreButton = findView(R.id.dmnc_batch_restore);

        confirmButton = findView(R.id.dmnc_submit);

        inputDivideButton = findView(R.id.dmnc_input_divide);
        inputMultiplyButton = findView(R.id.dmnc_input_multiply);
        inputDecreaseButton = findView(R.id.dmnc_input_decrease);
        inputIncreaseButton = findView(R.id.dmnc_input_increase);

        numberInput = findView(R.id.dmnc_batch_input);

        numberInput.addTextChangedListener(new SimpleTextWatcher() {

        });

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * total is not reset here and starts from its field value of "0". Calling this more than once
     * would keep adding to the earlier sum and attach another adapter.
     */
    protected void initData() {
        for (int i = 0; i < items.size(); i++) {
            // Each quantity is rounded to one decimal before it is added, so the total is a sum of
            // rounded values. For example, items of 10 and 5 give "0" + 10 + 5 = 15.
            total = NumberUtils.addPlain(total, NumberUtils.formatWithDecimals(1, items.get(i).getShowNumber()));
        }

        totalView.setText(NumberUtils.formatWithDecimals(1, total));

        adapter = new DirectModifyNumChildAdapter(R.layout.item_modify_num_child_view, items);

        // This replaces the linear layout manager set in initViews, so the items appear in a grid
        // of three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        adapter.bindToRecyclerView(recyclerView);

        restoreButton.setOnClickListener(view -> restoreOriginal(view));
        increaseButton.setOnClickListener(view -> addOne(view));
        decreaseButton.setOnClickListener(view -> subtractOne(view));
        discountButton.setOnClickListener(view -> applyDiscount(view));
        reduceButton.setOnClickListener(view -> applyReduce(view));
        confirmButton.setOnClickListener(view -> confirm(view));
        inputIncreaseButton.setOnClickListener(view -> addInput(view));
        inputDecreaseButton.setOnClickListener(view -> subtractInput(view));
        inputMultiplyButton.setOnClickListener( view -> multiplyByInput(view));
        inputDivideButton.setOnClickListener(view -> divideByInput(view));
    }

    /**
     * Multiplies every quantity by the typed value. For example, 10 with an input of 2 becomes 20,
     * and the label number follows it. Empty input only shows a toast and leaves the items and
     * total unchanged.
     */
    private void multiplyByInput(View view) {
        if (!TextUtils.isEmpty(numberInput.getText().toString())) {
            isRestore = false;
            total = "0";
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setShowNumber(NumberUtils.multiplyPlain(items.get(i).getShowNumber(), numberInput.getText().toString()));
                items.get(i).setLabelNumber(items.get(i).getShowNumber());
                total = NumberUtils.addPlain(total, NumberUtils.formatWithDecimals(1, items.get(i).getShowNumber()));
            }
            adapter.notifyDataSetChanged();
            totalView.setText(NumberUtils.formatWithDecimals(1, total));
        } else {
            Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as multiplyByInput, but each quantity is divided by the typed value through
     * NumberUtils.dividePlain.
     */
    private void divideByInput(View view) {
        if (!TextUtils.isEmpty(numberInput.getText().toString())) {
            isRestore = false;
            total = "0";
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setShowNumber(NumberUtils.dividePlain(items.get(i).getShowNumber(), numberInput.getText().toString()));
                items.get(i).setLabelNumber(items.get(i).getShowNumber());
                total = NumberUtils.addPlain(total, NumberUtils.formatWithDecimals(1, items.get(i).getShowNumber()));
            }
            adapter.notifyDataSetChanged();
            totalView.setText(NumberUtils.formatWithDecimals(1, total));
        } else {
            Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
        }
    }

    //重置
    private void restoreOriginal(View view) {
        if (restoreListener != null) {
            // Stays true until the next batch edit, so a confirm right after a restore leaves
            // sourceItems as they were.
            isRestore = true;
            restoreListener.onRestore();
            adapter.notifyDataSetChanged();

            total = "0";
            for (int i = 0; i < items.size(); i++) {

                // The restored total is summed from each item's after value, not its show number,
                // and each term is rounded to one decimal.
                total = NumberUtils.addPlain(total, NumberUtils.formatWithDecimals(1, items.get(i).getAfterValue()));
            }
            totalView.setText(NumberUtils.formatWithDecimals(1, total));
        }
    }

    //数量+1
    private void addOne(View view) {
        isRestore = false;
        total = "0";
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setShowNumber(NumberUtils.addPlain(items.get(i).getShowNumber(), "1"));
            items.get(i).setLabelNumber(items.get(i).getShowNumber());
            total = NumberUtils.addPlain(total, NumberUtils.formatWithDecimals(1, items.get(i).getShowNumber()));
        }
        adapter.notifyDataSetChanged();
        totalView.setText(NumberUtils.formatWithDecimals(1, total));
    }

    //数量-1
    private void subtractOne(View view) {
        isRestore = false;
        total = "0";
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setShowNumber(NumberUtils.subtractPlain(items.get(i).getShowNumber(), "1"));
            items.get(i).setLabelNumber(items.get(i).getShowNumber());
            total = NumberUtils.addPlain(total, NumberUtils.formatWithDecimals(1, items.get(i).getShowNumber()));
        }
        adapter.notifyDataSetChanged();
        totalView.setText(NumberUtils.formatWithDecimals(1, total));
    }

    //数量乘以0.99
    private void applyDiscount(View view) {
        isRestore = false;
        total = "0";
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setShowNumber(NumberUtils.multiplyPlain(items.get(i).getShowNumber(), "0.99"));
            items.get(i).setLabelNumber(items.get(i).getShowNumber());
            total = NumberUtils.addPlain(total, NumberUtils.formatWithDecimals(1, items.get(i).getShowNumber()));
        }
        adapter.notifyDataSetChanged();
        totalView.setText( NumberUtils.formatWithDecimals(1, total));
    }

    //数量除以0.99
    private void applyReduce(View view) {
        isRestore = false;
        total = "0";
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setShowNumber(NumberUtils.dividePlain(items.get(i).getShowNumber(), "0.99"));
            items.get(i).setLabelNumber(items.get(i).getShowNumber());
            total = NumberUtils.addPlain(total, NumberUtils.formatWithDecimals(1, items.get(i).getShowNumber()));
        }
        adapter.notifyDataSetChanged();
        totalView.setText(NumberUtils.formatWithDecimals(1, total));
    }

    //确定
    private void confirm(View view) {
        if (confirmListener != null) {
            if (!isRestore) {
                // The source list then holds the working copies themselves, so later edits to
                // those objects are shared with the caller.
                sourceItems.clear();
                sourceItems.addAll(items);
            }
            // The string total is converted to a double only here, at the point it is handed out.
            confirmListener.onConfirm(NumberUtils.toDouble(total));
        }
        dismiss();
    }

    //addNum
    private void addInput(View view) {
        if (!TextUtils.isEmpty(numberInput.getText().toString())) {
            isRestore = false;
            total = "0";
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setShowNumber(NumberUtils.addPlain(items.get(i).getShowNumber(), numberInput.getText().toString()));
                items.get(i).setLabelNumber(items.get(i).getShowNumber());
                total = NumberUtils.addPlain(total, NumberUtils.formatWithDecimals(1, items.get(i).getShowNumber()));
            }
            adapter.notifyDataSetChanged();
            totalView.setText(NumberUtils.formatWithDecimals(1, total));
        } else {
            Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
        }
    }

    //SubtractNum
    private void subtractInput(View view) {
        if (!TextUtils.isEmpty(numberInput.getText().toString())) {
            isRestore = false;
            total = "0";
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setShowNumber(NumberUtils.subtractPlain(items.get(i).getShowNumber(), numberInput.getText().toString()));
                items.get(i).setLabelNumber(items.get(i).getShowNumber());
                total = NumberUtils.addPlain(total, NumberUtils.formatWithDecimals(1, items.get(i).getShowNumber()));
            }
            adapter.notifyDataSetChanged();
            totalView.setText(NumberUtils.formatWithDecimals(1, total));
        } else {
            Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
        }
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setOnRestoreListener(OnRestoreListener restoreListener) {
        this.restoreListener = restoreListener;
    }

    public interface OnRestoreListener {
        void onRestore();
    }

    public interface OnConfirmListener {
        void onConfirm(double total);
    }

}
