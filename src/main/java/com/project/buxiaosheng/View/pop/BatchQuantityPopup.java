/*
 * Lets the user apply one arithmetic step at a time to the showNumber of every item of every
 * product, and shows the running total. The constructor rebuilds each caller product through a
 * JSON round trip into productList. Every button edits those rebuilt beans and recomputes
 * totalValue from scratch. The create button refills the caller's list with productList, unless
 * the reload button was used, and reports totalValue as a double. The reload button instead lets
 * the caller refresh afterValue on its own products and rebuilds the total from those.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量数量调整弹窗
 */
public class BatchQuantityPopup extends BasePopupWindow {


    /**
     * Working beans that every button edits; filled in the constructor and moved into
     * sourceProducts only by the create button.
     */
    private List<DirectBillingOrderEntity.ProductListBean> productList = new ArrayList<>();
    private String title;
    /**
     * The caller's own list, kept by reference, so clearing and refilling it on create changes the
     * list the caller holds.
     */
    private List<DirectBillingOrderEntity.ProductListBean> sourceProducts;
    /**
     * Sum of item values as a plain decimal string, rebuilt from "0" by each button; create
     * converts it to a double for the result.
     */
    private String totalValue = "0";
    /**
     * Set by the reload button; once true, create leaves sourceProducts untouched and reports the
     * afterValue-based total.
     */
    private boolean afterValueApplied = false;

    public BatchQuantityPopup(Context context, String title, List<DirectBillingOrderEntity.ProductListBean> productListBeans) {
        super(context);
        this.title= title;
        this.sourceProducts=productListBeans;
        // Each bean is serialised to JSON and parsed back into a new ProductListBean, so edits in
        // the popup land on these rebuilt beans until create is pressed.
        for (int i = 0; i < productListBeans.size(); i++) {
            productList.add(JsonUtils.parseObject(JsonUtils.toJson(productListBeans.get(i)), DirectBillingOrderEntity.ProductListBean.class));
        }

        // initData uses the view fields assigned in initViews and reads productList, so it must
        // come after the copy loop with the views already found.
        initData();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.select_cate_style);
        mTitle = (TextView) findView(R.id.title_text);
        mTotal = (TextView) findView(R.id.total_value);
        mCount = (TextView) findView(R.id.total_count);
        mReload = (ImageView) findView(R.id.reset_button);
        mAddOne = (ImageView) findView(R.id.add_one_button);
        mMultiplyOne = (ImageView) findView(R.id.multiply_one_button);
        mDivideNine = (ImageView) findView(R.id.divide_nine_button);
        mSubtractNine = (ImageView) findView(R.id.minus_nine_button);
        mCreate = (TextView) findView(R.id.create_button);
        mMultiply = (ImageView) findView(R.id.multiply_button);
        mAdd = (ImageView) findView(R.id.add_button);
        mDivide = (ImageView) findView(R.id.divide_button);
        mSubtract = (ImageView) findView(R.id.subtract_button);
        mEditText = (EditText) findView(R.id.edit_text);

    }

    /**
     * totalValue is not reset here but added onto its initial "0", so this must run once, right
     * after construction. Example: items with showNumber 10 and 20 and totals 3 and 4 show a total
     * of 30 and a count of 7.
     */
    protected void initData() {
        int total = 0;
        for (int i = 0; i < productList.size(); i++) {
            for (int j = 0; j < productList.get(i).getItemList().size(); j++) {
                totalValue = NumberUtils.addPlain(totalValue,NumberUtils.formatWithDecimals(1,productList.get(i).getItemList().get(j).getShowNumber()));
                // The count is the integer sum of getTotal over all items and is set only here; no
                // button updates mCount.
                total += productList.get(i).getItemList().get(j).getTotal();
            }
        }
        mTitle.setText(title);
        mTotal.setText(NumberUtils.formatWithDecimals(1,totalValue));
        mCount.setText(String.valueOf(total));
        //事件监听
        mReload.setOnClickListener(v -> {
            // The flag is set before the null check, so pressing this even with no
            // AfterValueListener stops create from copying productList back into sourceProducts.
            afterValueApplied = true;
            if (mAfterValueListener != null) {
                afterValueApplied = true;
                mAfterValueListener.onAfterValue();
                // The total is rebuilt from afterValue on the caller's products and not from
                // showNumber. The listener runs first, so anything it changes is included.
                totalValue = "0";
                // This loop reads sourceProducts, so edits made to productList by the other
                // buttons do not appear in this total. Example: after-values 5 and 7.5 give 12.5.
                for (int i = 0; i < sourceProducts.size(); i++) {
                    for (int j = 0; j < sourceProducts.get(i).getItemList().size(); j++) {
                        totalValue = NumberUtils.addPlain(totalValue, NumberUtils.formatWithDecimals(1,sourceProducts.get(i).getItemList().get(j).getAfterValue()));
                    }
                }


                mTotal.setText(NumberUtils.formatWithDecimals(1,totalValue));
            }
        });

        // Adds 1 to each item after formatting its value to one decimal, then sets labelNumber to
        // the new showNumber so the two stay equal. Example: 10 and 20 become 11 and 21, total 32.
        mAddOne.setOnClickListener(v -> {

            // totalValue is reset before the loop and re-summed from the updated items, so the
            // shown total matches the current showNumbers instead of adding up across presses.
            totalValue = "0";
            for (int i = 0; i < productList.size(); i++) {
                for (int j = 0; j < productList.get(i).getItemList().size(); j++) {
                    productList.get(i).getItemList().get(j).setShowNumber(NumberUtils.addPlain(NumberUtils.formatWithDecimals(1,productList.get(i).getItemList().get(j).getShowNumber()), "1"));
                    productList.get(i).getItemList().get(j).setLabelNumber(productList.get(i).getItemList().get(j).getShowNumber());
                    totalValue = NumberUtils.addPlain(totalValue, NumberUtils.formatWithDecimals(1,productList.get(i).getItemList().get(j).getShowNumber()));
                }
            }

            mTotal.setText(NumberUtils.formatWithDecimals(1,totalValue));

        });

        // Multiplying by 1 keeps each number as it was after one-decimal formatting; the step
        // still rewrites showNumber in that form and copies it to labelNumber.
        mMultiplyOne.setOnClickListener(v -> {
            totalValue = "0";
            for (int i = 0; i < productList.size(); i++) {
                for (int j = 0; j < productList.get(i).getItemList().size(); j++) {
                    productList.get(i).getItemList().get(j).setShowNumber(NumberUtils.multiplyPlain(NumberUtils.formatWithDecimals(1,productList.get(i).getItemList().get(j).getShowNumber()), "1"));
                    productList.get(i).getItemList().get(j).setLabelNumber(productList.get(i).getItemList().get(j).getShowNumber());
                    totalValue = NumberUtils.addPlain(totalValue, NumberUtils.formatWithDecimals(1,productList.get(i).getItemList().get(j).getShowNumber()));
                }
            }

            mTotal.setText(NumberUtils.formatWithDecimals(1,totalValue));

        });

        // Divides each item by 0.99; example: 99 becomes 100. The quotient is stored as
        // dividePlain returns it and is only formatted to one decimal when read next.
        mDivideNine.setOnClickListener(v -> {
            totalValue = "0";
            for (int i = 0; i < productList.size(); i++) {
                for (int j = 0; j < productList.get(i).getItemList().size(); j++) {
                    productList.get(i).getItemList().get(j).setShowNumber(NumberUtils.dividePlain(NumberUtils.formatWithDecimals(1,productList.get(i).getItemList().get(j).getShowNumber()), "0.99"));
                    productList.get(i).getItemList().get(j).setLabelNumber(productList.get(i).getItemList().get(j).getShowNumber());
                    totalValue = NumberUtils.addPlain(totalValue, NumberUtils.formatWithDecimals(1,productList.get(i).getItemList().get(j).getShowNumber()));
                }
            }

            mTotal.setText(NumberUtils.formatWithDecimals(1,totalValue));

        });

        // Subtracts 0.99 from each item; example: 10 becomes 9.01.
        mSubtractNine.setOnClickListener(v -> {
            totalValue = "0";
            for (int i = 0; i < productList.size(); i++) {
                for (int j = 0; j < productList.get(i).getItemList().size(); j++) {
                    productList.get(i).getItemList().get(j).setShowNumber(NumberUtils.subtractPlain(NumberUtils.formatWithDecimals(1,productList.get(i).getItemList().get(j).getShowNumber()), "0.99"));
                    productList.get(i).getItemList().get(j).setLabelNumber(productList.get(i).getItemList().get(j).getShowNumber());
                    totalValue = NumberUtils.addPlain(totalValue, NumberUtils.formatWithDecimals(1,productList.get(i).getItemList().get(j).getShowNumber()));
                }
            }

            mTotal.setText(NumberUtils.formatWithDecimals(1,totalValue));

        });

        // Only an empty field is rejected with a toast, and then no item or total changes.
        // Otherwise the typed number is the multiplier; example: input 2 turns 10 and 20 into 20
        // and 40, total 60.
        mMultiply.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mEditText.getText().toString())) {
                totalValue = "0";
                for (int i = 0; i < productList.size(); i++) {
                    for (int j = 0; j < productList.get(i).getItemList().size(); j++) {
                        productList.get(i).getItemList().get(j).setShowNumber(NumberUtils.multiplyPlain(NumberUtils.formatWithDecimals(1,productList.get(i).getItemList().get(j).getShowNumber()), mEditText.getText().toString()));
                        productList.get(i).getItemList().get(j).setLabelNumber(productList.get(i).getItemList().get(j).getShowNumber());
                        totalValue = NumberUtils.addPlain(totalValue, NumberUtils.formatWithDecimals(1,productList.get(i).getItemList().get(j).getShowNumber()));
                    }
                }

                mTotal.setText(NumberUtils.formatWithDecimals(1,totalValue));
            } else {
                Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
            }

        });

        // Adds the typed number to every item; example: input 5 turns 10 and 20 into 15 and 25,
        // total 40.
        mAdd.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mEditText.getText().toString())) {
                totalValue = "0";
                for (int i = 0; i < productList.size(); i++) {
                    for (int j = 0; j < productList.get(i).getItemList().size(); j++) {
                        productList.get(i).getItemList().get(j).setShowNumber(NumberUtils.addPlain(NumberUtils.formatWithDecimals(1,productList.get(i).getItemList().get(j).getShowNumber()), mEditText.getText().toString()));
                        productList.get(i).getItemList().get(j).setLabelNumber(productList.get(i).getItemList().get(j).getShowNumber());
                        totalValue = NumberUtils.addPlain(totalValue, NumberUtils.formatWithDecimals(1,productList.get(i).getItemList().get(j).getShowNumber()));
                    }
                }

                mTotal.setText(NumberUtils.formatWithDecimals(1,totalValue));
            } else {
                Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
            }


        });

        // Divides every item by the typed number; example: input 4 turns 10 and 20 into 2.5 and 5,
        // total 7.5.
        mDivide.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mEditText.getText().toString())) {
                totalValue = "0";
                for (int i = 0; i < productList.size(); i++) {
                    for (int j = 0; j < productList.get(i).getItemList().size(); j++) {
                        productList.get(i).getItemList().get(j).setShowNumber(NumberUtils.dividePlain(NumberUtils.formatWithDecimals(1,productList.get(i).getItemList().get(j).getShowNumber()), mEditText.getText().toString()));
                        productList.get(i).getItemList().get(j).setLabelNumber(productList.get(i).getItemList().get(j).getShowNumber());
                        totalValue = NumberUtils.addPlain(totalValue, NumberUtils.formatWithDecimals(1,productList.get(i).getItemList().get(j).getShowNumber()));
                    }
                }

                mTotal.setText(NumberUtils.formatWithDecimals(1,totalValue));
            } else {
                Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
            }

        });

        // Subtracts the typed number from every item; example: input 3 turns 10 and 20 into 7 and
        // 17, total 24.
        mSubtract.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mEditText.getText().toString())) {
                totalValue = "0";
                for (int i = 0; i < productList.size(); i++) {
                    for (int j = 0; j < productList.get(i).getItemList().size(); j++) {
                        productList.get(i).getItemList().get(j).setShowNumber(NumberUtils.subtractPlain(NumberUtils.formatWithDecimals(1,productList.get(i).getItemList().get(j).getShowNumber()), mEditText.getText().toString()));
                        productList.get(i).getItemList().get(j).setLabelNumber(productList.get(i).getItemList().get(j).getShowNumber());
                        totalValue = NumberUtils.addPlain(totalValue, NumberUtils.formatWithDecimals(1,productList.get(i).getItemList().get(j).getShowNumber()));
                    }
                }

                mTotal.setText(NumberUtils.formatWithDecimals(1,totalValue));
            } else {
                Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
            }

        });

        // Without a ResultListener, nothing is copied or reported and the popup just closes.
        mCreate.setOnClickListener(v -> {
            if (mResultListener != null) {

                // When reload was not used, the caller's list is emptied and refilled with the
                // edited beans, so the caller ends up holding productList's objects.
                if(!afterValueApplied){
                    sourceProducts.clear();
                    sourceProducts.addAll(productList);
                }
                // totalValue is whichever total was computed last: the showNumber sum from an
                // arithmetic button or the afterValue sum from reload.
                mResultListener.onResult(NumberUtils.toDouble(totalValue));
            }
            dismiss();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_quantity_adjust;
    }


    /**
     * These fields have no initializer; Java runs field initializers after super(context) returns,
     * so adding one would overwrite anything assigned while the superclass constructor ran.
     */
    private TextView mTitle,mTotal,mCount;
    private EditText mEditText;
    private ImageView mReload,mAddOne,mMultiplyOne,mDivideNine,mSubtractNine,mAdd,mMultiply,mDivide,mSubtract;
    private TextView mCreate;

    public interface ResultListener {
        void onResult(double value);
    }

    /**
     * Called by the reload button so the caller can update afterValue on its products before the
     * total is rebuilt from them.
     */
    public interface AfterValueListener {
        void onAfterValue();
    }

    private ResultListener mResultListener;
    private AfterValueListener mAfterValueListener;

    public void setResultListener(ResultListener resultListener) {
        this.mResultListener = resultListener;
    }

    public void setAfterValueListener(AfterValueListener afterValueListener) {
        this.mAfterValueListener = afterValueListener;
    }
}
