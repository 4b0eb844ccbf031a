/*
 * Shows a popup that lets the user adjust, all at once, the label number of every item in a nested
 * product, batch and item list, and see the running sum. The constructor stores a working list and
 * a reference list, then calculateTotals fills the title, the label-number sum and the piece count
 * and wires each button. Every adjust button rewrites each item's label number in place, resets
 * totalValue and re-sums it, so the shown sum matches the list. Confirm copies values from the
 * reference list back into the working list before notifying its listener. Submit hands the
 * working list to its listener, and both then dismiss the popup.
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
import com.project.buxiaosheng.Entity.OrderTrackingOutProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * 出货
 */
public class OutProductPopup extends BasePopupWindow {
    private String title;
    /**
     * Running sum of all label numbers, kept as a decimal string for the NumberUtils string
     * arithmetic; each adjust handler resets it to "0" before re-summing.
     */
    private String totalValue = "0";

    /**
     * Working list whose items are changed in place, so any holder of the same list object sees
     * every adjustment.
     */
    private List<OrderTrackingOutProductEntity.OutProductResultListBean> products;
    /**
     * Reference list read by confirm; it walks this list with indexes into products, so products
     * needs at least the same product, batch and item layout.
     */
    private List<OrderTrackingOutProductEntity.OutProductResultListBean> originalProducts;

    private TextView titleText;

    private TextView sumsText;
    private TextView countText;
    private ImageView confirmImg;
    private ImageView addOneImg;
    private ImageView subOneImg;
    private ImageView discountImg;
    private ImageView rateImg;
    private TextView submitText;
    private ImageView inputAddImg;
    private ImageView inputSubImg;
    private EditText inputEdit;
    /**
     * Both listeners are optional; each handler checks for null before calling.
     */
    private OnSubmitListener submitListener;
    private OnConfirmListener confirmListener;


    public OutProductPopup(Context context, String title, List<OrderTrackingOutProductEntity.OutProductResultListBean> products, List<OrderTrackingOutProductEntity.OutProductResultListBean> originalProducts) {
        super(context);
        this.title = title;
        this.products = products;
        this.originalProducts = originalProducts;
        // Fills the views and installs click handlers, so the view fields must already be bound
        // when the constructor reaches this call.
        calculateTotals();
    }

    public void setSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.PopupRightSlide);

        titleText = (TextView) findView(R.id.title_text);

        sumsText = (TextView) findView(R.id.sums_text);

        countText = (TextView) findView(R.id.count_text);

        confirmImg = (ImageView) findView(R.id.confirm_img);

        addOneImg = (ImageView) findView(R.id.add_one_img);

        subOneImg = (ImageView) findView(R.id.sub_one_img);

        discountImg = (ImageView) findView(R.id.discount_img);

        rateImg = (ImageView) findView(R.id.rate_img);

        submitText = (TextView) findView(R.id.submit_text);

        inputAddImg = (ImageView) findView(R.id.input_add_img);

        inputSubImg = (ImageView) findView(R.id.input_sub_img);

        inputEdit = (EditText) findView(R.id.input_edit);

    }

    /**
     * Walks every item of every batch of every product, adding its label number to totalValue and
     * its integer total to a local count; items with labels 10 and 20.5 and totals 2 and 3 give a
     * sum of 30.5 and a count of 5. Only the sum is kept in a field, so later handlers refresh
     * sumsText but never countText.
     */
    protected void calculateTotals() {
        int count = 0;
        for (int i = 0; i < products.size(); i++) {
            for (int j = 0; j < products.get(i).getBatchNumberList().size(); j++) {

                for (int k = 0; k < products.get(i).getBatchNumberList().get(j).getItemList().size(); k++) {

                    totalValue = NumberUtils.addPlain(totalValue, products.get(i).getBatchNumberList().get(j).getItemList().get(k).getLabelNumber());
                    count = count + products.get(i).getBatchNumberList().get(j).getItemList().get(k).getTotal();

                }

            }
        }
        titleText.setText(title);
        sumsText.setText(NumberUtils.formatWithDecimals(1, totalValue));
        countText.setText(String.valueOf(count));

        // Click handlers are set here rather than in initViews, so they exist only once the totals
        // have been shown.
        confirmImg.setOnClickListener(this::confirm);
        submitText.setOnClickListener(this::submit);
        addOneImg.setOnClickListener(this::addOne);
        subOneImg.setOnClickListener(this::subOne);
        discountImg.setOnClickListener(this::discountImg);
        rateImg.setOnClickListener(this::rateImg);
        inputSubImg.setOnClickListener(this::inputSub);
        inputAddImg.setOnClickListener(this::inputAdd);
    }

    // Resets each label number to the original item's value
    private void confirm(View view) {
        // Restarts from zero because the sum is rebuilt from the reference values in the loop
        // below.
        totalValue = "0";
        for (int i = 0; i < originalProducts.size(); i++) {
            for (int j = 0; j < originalProducts.get(i).getBatchNumberList().size(); j++) {

                for (int k = 0; k < originalProducts.get(i).getBatchNumberList().get(j).getItemList().size(); k++) {

                    // The indexes i, j and k come from the reference list, so each level of
                    // products must have at least as many entries.
                    products.get(i).getBatchNumberList().get(j).getItemList().get(k).setLabelNumber(originalProducts.get(i).getBatchNumberList().get(j).getItemList().get(k).getValue());

                    totalValue = NumberUtils.addPlain(totalValue, originalProducts.get(i).getBatchNumberList().get(j).getItemList().get(k).getValue());

                }

            }
        }
        sumsText.setText(NumberUtils.formatWithDecimals(1, totalValue));
        // The listener runs after the working list already holds the restored values.
        if (null != confirmListener) {
            confirmListener.onConfirm();
        }
        dismiss();
    }

    private void submit(View view) {
        if (null != submitListener) {
            // Passes the same working list object, carrying every adjustment made so far.
            submitListener.onSubmit(products);
        }
        dismiss();
    }

    /**
     * Adds 1 to each item's label number, not to the total; three items at 10, 20 and 30 become
     * 11, 21 and 31, and the sum goes from 60 to 63.
     */
    private void addOne(View view) {
        // The reset is needed because totalValue is rebuilt from the updated labels in the same
        // loop; without it the old sum would be counted again.
        totalValue = "0";
        for (int i = 0; i < products.size(); i++) {
            for (int j = 0; j < products.get(i).getBatchNumberList().size(); j++) {

                for (int k = 0; k < products.get(i).getBatchNumberList().get(j).getItemList().size(); k++) {

                    products.get(i).getBatchNumberList().get(j).getItemList().get(k).setLabelNumber(NumberUtils.addPlain(products.get(i).getBatchNumberList().get(j).getItemList().get(k).getLabelNumber(), "1"));

                    totalValue = NumberUtils.addPlain(totalValue, products.get(i).getBatchNumberList().get(j).getItemList().get(k).getLabelNumber());

                }

            }
        }
        sumsText.setText(NumberUtils.formatWithDecimals(1, totalValue));
    }

    /**
     * Each label loses 1, so two items at 5 and 8 become 4 and 7 and the sum drops from 13 to 11.
     */
    private void subOne(View view) {
        totalValue = "0";
        for (int i = 0; i < products.size(); i++) {
            for (int j = 0; j < products.get(i).getBatchNumberList().size(); j++) {

                for (int k = 0; k < products.get(i).getBatchNumberList().get(j).getItemList().size(); k++) {

                    products.get(i).getBatchNumberList().get(j).getItemList().get(k).setLabelNumber(NumberUtils.subtractPlain(products.get(i).getBatchNumberList().get(j).getItemList().get(k).getLabelNumber(), "1"));

                    totalValue = NumberUtils.addPlain(totalValue, products.get(i).getBatchNumberList().get(j).getItemList().get(k).getLabelNumber());

                }

            }
        }
        sumsText.setText(NumberUtils.formatWithDecimals(1, totalValue));
    }

    /**
     * Multiplies each label by 0.99, so a label of 200 becomes 198; the division in rateImg turns
     * 198 back into 200, so the two buttons undo each other when rounding allows.
     */
    private void discountImg(View view) {
        totalValue = "0";
        for (int i = 0; i < products.size(); i++) {
            for (int j = 0; j < products.get(i).getBatchNumberList().size(); j++) {

                for (int k = 0; k < products.get(i).getBatchNumberList().get(j).getItemList().size(); k++) {

                    products.get(i).getBatchNumberList().get(j).getItemList().get(k).setLabelNumber(NumberUtils.multiplyPlain(products.get(i).getBatchNumberList().get(j).getItemList().get(k).getLabelNumber(), "0.99"));

                    totalValue = NumberUtils.addPlain(totalValue, products.get(i).getBatchNumberList().get(j).getItemList().get(k).getLabelNumber());

                }

            }
        }
        sumsText.setText(NumberUtils.formatWithDecimals(1, totalValue));
    }

    /**
     * Divides each label by 0.99, the inverse of discountImg; how many decimals the quotient keeps
     * is decided inside NumberUtils.dividePlain.
     */
    private void rateImg(View view) {
        totalValue = "0";
        for (int i = 0; i < products.size(); i++) {
            for (int j = 0; j < products.get(i).getBatchNumberList().size(); j++) {

                for (int k = 0; k < products.get(i).getBatchNumberList().get(j).getItemList().size(); k++) {

                    products.get(i).getBatchNumberList().get(j).getItemList().get(k).setLabelNumber(NumberUtils.dividePlain(products.get(i).getBatchNumberList().get(j).getItemList().get(k).getLabelNumber(), "0.99"));

                    totalValue = NumberUtils.addPlain(totalValue, products.get(i).getBatchNumberList().get(j).getItemList().get(k).getLabelNumber());

                }

            }
        }
        sumsText.setText(NumberUtils.formatWithDecimals(1, totalValue));
    }

    private void inputSub(View view) {
        // An empty field shows a toast instead of changing anything; non-empty text goes straight
        // to NumberUtils, so its parsing decides what happens with non-numeric input.
        if (!TextUtils.isEmpty(inputEdit.getText().toString())) {

            totalValue = "0";
            for (int i = 0; i < products.size(); i++) {
                for (int j = 0; j < products.get(i).getBatchNumberList().size(); j++) {

                    for (int k = 0; k < products.get(i).getBatchNumberList().get(j).getItemList().size(); k++) {

                        // The same entered amount is taken from each item separately, so with four
                        // items and an input of 2.5 the sum falls by 10.
                        products.get(i).getBatchNumberList().get(j).getItemList().get(k).setLabelNumber(NumberUtils.subtractPlain(products.get(i).getBatchNumberList().get(j).getItemList().get(k).getLabelNumber(), inputEdit.getText().toString()));

                        totalValue = NumberUtils.addPlain(totalValue, products.get(i).getBatchNumberList().get(j).getItemList().get(k).getLabelNumber());

                    }

                }
            }
            sumsText.setText(NumberUtils.formatWithDecimals(1, totalValue));
        } else {
            Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();

        }
    }

    private void inputAdd(View view) {
        // Uses the same empty-field guard as inputSub.
        if (!TextUtils.isEmpty(inputEdit.getText().toString())) {

            totalValue = "0";
            for (int i = 0; i < products.size(); i++) {
                for (int j = 0; j < products.get(i).getBatchNumberList().size(); j++) {

                    for (int k = 0; k < products.get(i).getBatchNumberList().get(j).getItemList().size(); k++) {

                        // Adds the entered amount to each item, so the sum rises by that amount
                        // times the item count.
                        products.get(i).getBatchNumberList().get(j).getItemList().get(k).setLabelNumber(NumberUtils.addPlain(products.get(i).getBatchNumberList().get(j).getItemList().get(k).getLabelNumber(), inputEdit.getText().toString()));

                        totalValue = NumberUtils.addPlain(totalValue, products.get(i).getBatchNumberList().get(j).getItemList().get(k).getLabelNumber());

                    }

                }
            }
            sumsText.setText(NumberUtils.formatWithDecimals(1, totalValue));
        } else {
            Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_out_product;
    }

    /**
     * Called by confirm after the labels are restored and before the popup closes.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Receives the working list, whose items already carry every adjustment, just before
     * dismissal.
     */
    public interface OnSubmitListener {
        void onSubmit(List<OrderTrackingOutProductEntity.OutProductResultListBean> products);
    }
}
