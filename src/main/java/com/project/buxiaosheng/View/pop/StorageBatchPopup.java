/*
 * Applies batch arithmetic to the value of each storage item and shows the summed value and summed
 * count. It edits the caller's item beans directly, so every button press changes the caller's
 * data at once. Create only notifies a ConfirmListener and closes. The reload button copies total
 * and value back from originalItems by position, and every button ends with setTotal so both
 * displays follow the data.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.DirectStorageProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * 入库批量处理弹窗
 */
public class StorageBatchPopup extends BasePopupWindow {



    /**
     * The caller's items, edited in place; the popup keeps no copy of its own.
     */
    private List<DirectStorageProductEntity.ItemListBean> items;
    /**
     * Source for the reload button, matched to items by position; items must have at least as many
     * entries, since the restore loop indexes items by this list's positions.
     */
    private List<DirectStorageProductEntity.ItemListBean> originalItems;

    public StorageBatchPopup(Context context,  List<DirectStorageProductEntity.ItemListBean> items, List<DirectStorageProductEntity.ItemListBean>  originalItem) {
        super(context);
        this.items=items;
        this.originalItems=originalItem;
        // setupListeners reads the view fields set in initViews, so they must already be assigned
        // when the constructor reaches this call.
        setupListeners();
    }


    @Override
    protected void initViews() {
        setAnimationStyle(R.style.select_cate_style);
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

    protected void setupListeners() {
        setTotal();

        mReload.setOnClickListener(v -> {
            // Entries of items past originalItems.size() keep their current values. Unlike the
            // arithmetic buttons, this also restores each item's count.
            for (int i = 0; i < originalItems.size(); i++) {
                items.get(i).setTotal(originalItems.get(i).getTotal());
                items.get(i).setValue(originalItems.get(i).getValue());
            }
            setTotal();
        });

        // Values are used as stored, with no one-decimal formatting first; example: 2.35 plus 1
        // gives 3.35.
        mAddOne.setOnClickListener(v -> {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setValue(
                        NumberUtils.addPlain(items.get(i).getValue(), "1"));
            }
            setTotal();
        });

        mMultiplyOne.setOnClickListener(v -> {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setValue(NumberUtils.multiplyPlain(items.get(i).getValue(), "1"));
            }
            setTotal();
        });

        // Example: 99 divided by 0.99 becomes 100.
        mDivideNine.setOnClickListener(v -> {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setValue(NumberUtils.dividePlain(items.get(i).getValue(), "0.99"));
            }
            setTotal();
        });

        // Example: 10 minus 0.99 becomes 9.01.
        mSubtractNine.setOnClickListener(v -> {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setValue(NumberUtils.subtractPlain(items.get(i).getValue(), "0.99"));
            }
            setTotal();
        });

        // onConfirm carries no data because the edits are already in the caller's items; the popup
        // closes whether or not a listener is set.
        mCreate.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        });

        mMultiply.setOnClickListener(v -> {
            // Only an empty field is rejected with a toast. Otherwise each value is multiplied by
            // the typed number; example: 2 turns 10 and 20 into 20 and 40.
            if (!TextUtils.isEmpty(mEditText.getText().toString())) {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setValue(
                            NumberUtils.multiplyPlain(items.get(i).getValue(), mEditText.getText().toString()));
                }
                setTotal();
            } else {
                Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
            }


        });

        mAdd.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mEditText.getText().toString())) {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setValue(
                            NumberUtils.addPlain(items.get(i).getValue(), mEditText.getText().toString()));
                }
                setTotal();
            } else {
                Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
            }

        });

        mSubtract.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mEditText.getText().toString())) {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setValue(
                            NumberUtils.subtractPlain(items.get(i).getValue(), mEditText.getText().toString()));
                }
                setTotal();
            } else {
                Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
            }

        });

        mDivide.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mEditText.getText().toString())) {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setValue(
                            NumberUtils.dividePlain(items.get(i).getValue(), mEditText.getText().toString()));
                }
                setTotal();
            } else {
                Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Recounts from scratch on every call: count is the integer sum of getTotal and total the
     * decimal sum of getValue, shown with one decimal. Example: values 10 and 9.01 with counts 3
     * and 2 give 19.01 and 5 before formatting.
     */
    private void setTotal() {
        int count = 0;
        String total = "0";
        for (int i = 0; i < items.size(); i++) {
            count += items.get(i).getTotal();
            total = NumberUtils.addPlain(total, items.get(i).getValue());
        }
        mCount.setText(String.valueOf(count));
        mTotal.setText((NumberUtils.formatWithDecimals(1,total)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_quantity_adjust;
    }


    /**
     * No initializers here, since Java would run them after super(context) returns and overwrite
     * anything assigned during the superclass constructor.
     */
    private TextView mTotal,mCount;
    private EditText mEditText;
    private ImageView mReload,mAddOne,mMultiplyOne,mDivideNine,mSubtractNine,mAdd,mMultiply,mDivide,mSubtract;
    private TextView mCreate;

    public interface ConfirmListener {
        void onConfirm();
    }

    private ConfirmListener confirmListener;

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
