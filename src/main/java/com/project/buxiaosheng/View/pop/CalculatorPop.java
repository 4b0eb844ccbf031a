/*
 * Shows a popup that totals the numbers of a list of entries parsed from JSON and lets the user
 * shift every entry at once before sending the edited list back. The constructor parses a working
 * list and a list of starting values, then bindViews sums the working numbers and wires the
 * buttons. Each button handler changes every entry's number in place and rebuilds the total from
 * zero. Confirm serializes the working list to JSON for the listener.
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
import com.project.buxiaosheng.Entity.AddCodeBean;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class CalculatorPop extends BasePopupWindow {
    private TextView tvNumber;
    private ImageView ivAdd;
    private ImageView ivIncrease;
    private ImageView ivDecrease;
    private ImageView ivMultiply;
    private ImageView ivDivide;
    private TextView tvConfirm;
    private ImageView ivPlus;
    private ImageView ivMinus;
    private EditText etInput;
    /**
     * Running sum of the entries' numbers as a decimal string; every handler resets it to "0"
     * before re-adding, so sums from earlier clicks never pile up.
     */
    private String total = "0";

    private List<AddCodeBean> items;
    /**
     * Starting values matched to the working list by index; read only by syncNumbers to undo
     * changes.
     */
    private List<AddCodeBean> originItems;
    private OnResultListener listener;

    public CalculatorPop(Context context, String data, String origin) {
        super(context);
        items = JsonUtils.parseList(data, AddCodeBean.class);
        originItems = JsonUtils.parseList(origin, AddCodeBean.class);
        bindViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_calculate;
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.common_style);
        tvNumber = findView(R.id.tvNumber);
        ivAdd = findView(R.id.ivAdd);
        ivIncrease = findView(R.id.ivIncrease);
        ivDecrease = findView(R.id.ivDecrease);
        ivMultiply = findView(R.id.ivMultiply);
        ivDivide = findView(R.id.ivDivide);
        tvConfirm = findView(R.id.tvSure);
        ivPlus = findView(R.id.ivPlus);
        ivMinus = findView(R.id.ivMinus);
        etInput = findView(R.id.etInput);
        tvCount = findView(R.id.tvCount);
    }

    private TextView tvCount;

    /**
     * Runs from the constructor after super(context), so it needs the views already found by
     * initViews. Example: numbers "2" and "3.5" show a total of 5.5 and a count of 2.
     */
    protected void bindViews() {
        for (int i = 0; i < items.size(); i++) {
            total = NumberUtils.addPlain(total, items.get(i).getNumber());
        }
        tvCount.setText(String.valueOf(items.size()));
        tvNumber.setText(total);
        ivAdd.setOnClickListener(this::onSum);
        ivIncrease.setOnClickListener(this::onIncrease);
        ivDecrease.setOnClickListener(this::onDecrease);
        ivMultiply.setOnClickListener(this::onMultiply);
        ivDivide.setOnClickListener(this::onDivide);
        tvConfirm.setOnClickListener(this::onConfirm);
        ivPlus.setOnClickListener(this::onApplyAdd);
        ivMinus.setOnClickListener(this::onApplySubtract);
    }

    /**
     * Discards all adjustments by restoring the starting values first, so the re-added total
     * matches the untouched list again.
     */
    private void onSum(View view) {
        syncNumbers();
        total = "0";
        for (int i = 0; i < items.size(); i++) {
            total = NumberUtils.addPlain(total, items.get(i).getNumber());
        }
        tvNumber.setText(total);
    }

    // Restores number and total of each item from the original list
    private void syncNumbers() {
        // Loops over the starting list's length, so the working list needs at least as many
        // entries; any extra working entries keep their current values.
        for (int i = 0; i < originItems.size(); i++) {
            items.get(i).setNumber(originItems.get(i).getNumber());
            items.get(i).setTotal(originItems.get(i).getTotal());
        }
    }

    /**
     * Each entry gains 1, so the total rises by the entry count: "2" and "3.5" become "3" and
     * "4.5", total 7.5.
     */
    private void onIncrease(View view) {
        total = "0";
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setNumber(NumberUtils.addPlain(items.get(i).getNumber(), "1"));
            total = NumberUtils.addPlain(total, items.get(i).getNumber());
        }
        tvNumber.setText(total);
    }

    private void onDecrease(View view) {
        total = "0";
        for (int i = 0; i < items.size(); i++) {
            // Subtracts 1 from each entry with no lower bound, so "0.5" becomes "-0.5".
            items.get(i).setNumber(NumberUtils.subtractPlain(items.get(i).getNumber(), "1"));
            total = NumberUtils.addPlain(total, items.get(i).getNumber());
        }
        tvNumber.setText(total);
    }

    private void onMultiply(View view) {
        total = "0";
        for (int i = 0; i < items.size(); i++) {
            // Scales each entry to 99 percent of its value, e.g. "100" becomes "99"; repeated
            // clicks compound.
            items.get(i).setNumber(NumberUtils.multiplyPlain(items.get(i).getNumber(), "0.99"));
            total = NumberUtils.addPlain(total, items.get(i).getNumber());
        }
        tvNumber.setText(total);
    }

    private void onDivide(View view) {
        total = "0";
        for (int i = 0; i < items.size(); i++) {
            // The inverse of the multiply step, e.g. "99" becomes "100".
            items.get(i).setNumber(NumberUtils.dividePlain(items.get(i).getNumber(), "0.99"));
            total = NumberUtils.addPlain(total, items.get(i).getNumber());
        }
        tvNumber.setText(total);
    }

    /**
     * The listener receives the edited list, not the total; the popup closes whether or not a
     * listener is set.
     */
    private void onConfirm(View view) {
        if (listener != null) {
            listener.onResult(JsonUtils.toJson(items));
        }
        dismiss();
    }

    private void onApplyAdd(View view) {
        // The typed text goes straight to addPlain for every entry, e.g. input "2" turns "3" and
        // "4.5" into "5" and "6.5". Empty input changes nothing and shows a short prompt.
        if (!TextUtils.isEmpty(etInput.getText().toString())) {
            total = "0";
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setNumber(NumberUtils.addPlain(items.get(i).getNumber(),
                        etInput.getText().toString()));
                total = NumberUtils.addPlain(total, items.get(i).getNumber());
            }
            tvNumber.setText(total);
        } else {
            Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirrors onApplyAdd but subtracts the typed amount from every entry.
     */
    private void onApplySubtract(View view) {
        if (!TextUtils.isEmpty(etInput.getText().toString())) {
            total = "0";
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setNumber(NumberUtils.subtractPlain(items.get(i).getNumber(),
                        etInput.getText().toString()));
                total = NumberUtils.addPlain(total, items.get(i).getNumber());
            }
            tvNumber.setText(total);
        } else {
            Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
        }
    }

    public void setOnResultListener(OnResultListener listener) {
        this.listener = listener;
    }

    public interface OnResultListener {
        void onResult(String result);
    }
}
