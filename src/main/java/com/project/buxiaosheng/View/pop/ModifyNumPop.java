/*
 * A popup for adjusting the label numbers of outbound batches in bulk. The constructor deep-copies
 * the batches, so every button works on copies. The buttons add or subtract one, add or subtract a
 * typed value, or multiply or divide by 0.99. Each then re-sums all label numbers into totalNum
 * and redraws the list. Confirm hands totalNum to a listener and, unless the apply path ran, swaps
 * the copies into the caller's list. The apply button instead notifies a change listener and shows
 * the sum of the batch number fields.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.OrderTrackingOutProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ModifyNumAdapter;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ModifyNumPop extends BasePopupWindow {
    private RecyclerView recyclerView;
    private TextView totalText;
    private ImageView applyButton;
    private ImageView addOneButton;
    private ImageView subtractOneButton;
    private ImageView discountButton;
    private ImageView markupButton;
    private TextView confirmButton;
    private ImageView addInputButton;
    private ModifyNumAdapter adapter;
    /**
     * Working copies that the buttons edit and the adapter shows; filled once in the constructor.
     */
    private List<OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean> batchItems = new ArrayList<>();
    private ImageView subtractInputButton;
    private EditText inputEdit;
    /**
     * The caller's list, left untouched until confirm replaces its contents.
     */
    private List<OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean> sourceItems;
    private NumConfirmListener confirmListener;
    private NumChangeListener changeListener;
    /**
     * Running sum of label numbers as a decimal string. Each button resets it to "0" before
     * re-summing; without that reset, earlier totals would be counted again.
     */
    private String totalNum = "0";
    /**
     * Set by the apply button; once it is true, confirm no longer copies batchItems back into
     * sourceItems.
     */
    private boolean changed = false;

    public ModifyNumPop(Context ctx, List<OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean> items) {
        super(ctx);
        this.sourceItems = items;

        changed = false;
        // Builds new beans field by field, so edits to batchItems do not reach the caller's beans
        // before confirm. Each batch carries over only its batch number, number, total and unit
        // name, and each item only its total, stock id and label number.
        for (int i = 0; i < items.size(); i++) {
            OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean data = new OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean();
            List<OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean.ItemListBean> itemListBeans = new ArrayList<>();
            data.setBatchNumber(items.get(i).getBatchNumber());
            data.setNumber(items.get(i).getNumber());
            data.setTotal(items.get(i).getTotal());
            data.setUnitName(items.get(i).getUnitName());

            for (int j = 0; j < items.get(i).getItemList().size(); j++) {
                OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean.ItemListBean itemListBean = new OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean.ItemListBean();
                itemListBean.setTotal(items.get(i).getItemList().get(j).getTotal());
                itemListBean.setStockId(items.get(i).getItemList().get(j).getStockId());
                itemListBean.setLabelNumber(items.get(i).getItemList().get(j).getLabelNumber());
                itemListBeans.add(itemListBean);
            }
            data.setItemList(itemListBeans);

            batchItems.add(data);
        }

        // initData reads the views found by initViews and the now-filled batchItems, so it has to
        // run last.
        initData();
    }

    @Override
    protected void initViews() {
        this.setAnimationStyle(R.style.take_photo_anim2);//设置popupWindow进出动画
        recyclerView = (RecyclerView) findView(R.id.recycleview);
        totalText = (TextView) findView(R.id.tv_total);

        applyButton = (ImageView) findView(R.id.iv_add);
        addOneButton = (ImageView) findView(R.id.iv_add1);
        subtractOneButton = (ImageView) findView(R.id.iv_subtract1);
        discountButton = (ImageView) findView(R.id.iv_reduce);
        markupButton = (ImageView) findView(R.id.iv_raise);
        confirmButton = (TextView) findView(R.id.tv_confirm);
        addInputButton = (ImageView) findView(R.id.iv_forward1);
        subtractInputButton = (ImageView) findView(R.id.iv_backward1);
        inputEdit = (EditText) findView(R.id.et_data_input);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Sums every label number onto the starting "0", so labels 10 and 12.5 show 22.5. This first
     * figure is written unformatted, while later updates go through formatWithDecimals(1, …).
     */
    protected void initData() {
        for (int i = 0; i < batchItems.size(); i++) {
            for (int j = 0; j < batchItems.get(i).getItemList().size(); j++) {
                totalNum = NumberUtils.addPlain(totalNum, batchItems.get(i).getItemList().get(j).getLabelNumber());
            }
        }

        totalText.setText(totalNum);

        adapter = new ModifyNumAdapter(R.layout.item_modify_num, batchItems);
        adapter.bindToRecyclerView(recyclerView);

        applyButton.setOnClickListener(view -> onApplyClick(view));
        addOneButton.setOnClickListener(view -> onAddOneClick(view));

        subtractOneButton.setOnClickListener(view -> onSubtractOneClick(view));
        discountButton.setOnClickListener(view -> onDiscountClick(view));

        markupButton.setOnClickListener(view -> onMarkupClick(view));

        confirmButton.setOnClickListener(view -> onConfirmClick(view));

        addInputButton.setOnClickListener(view -> onAddInputClick(view));
        subtractInputButton.setOnClickListener(view -> onSubtractInputClick(view));
    }

    /**
     * This only acts when a change listener is set. It then marks the pop as changed, refreshes
     * the rows and shows the sum of each batch's number field instead of its label numbers. The
     * pop closes in either case.
     */
    private void onApplyClick(View view) {
        if (changeListener != null) {
            changed = true;
            changeListener.onChanged();
            adapter.notifyDataSetChanged();
            totalNum = "0";
            for (int i = 0; i < batchItems.size(); i++) {
                totalNum = NumberUtils.addPlain(totalNum, batchItems.get(i).getNumber());
            }
            totalText.setText(NumberUtils.formatWithDecimals(1, totalNum));
        }
        dismiss();
    }

    /**
     * Adds 1 to every label in every batch. For example, labels 10 and 12.5 become 11 and 13.5,
     * and the total shows 24.5.
     */
    private void onAddOneClick(View view) {
        totalNum = "0";
        for (int i = 0; i < batchItems.size(); i++) {
            for (int j = 0; j < batchItems.get(i).getItemList().size(); j++) {
                // The label is updated before it is added to the total, so the total reflects the
                // new values.
                batchItems.get(i).getItemList().get(j).setLabelNumber(NumberUtils.addPlain(batchItems.get(i).getItemList().get(j).getLabelNumber(), "1"));
                totalNum = NumberUtils.addPlain(totalNum, batchItems.get(i).getItemList().get(j).getLabelNumber());
            }
        }
        // The rows show the mutated beans only after the adapter is told its data changed.
        adapter.notifyDataSetChanged();
        totalText.setText(NumberUtils.formatWithDecimals(1, totalNum));
    }

    /**
     * The same walk as onAddOneClick with 1 subtracted from each label, so 11 and 13.5 go back to
     * 10 and 12.5.
     */
    private void onSubtractOneClick(View view) {
        totalNum = "0";
        for (int i = 0; i < batchItems.size(); i++) {
            for (int j = 0; j < batchItems.get(i).getItemList().size(); j++) {
                batchItems.get(i).getItemList().get(j).setLabelNumber(NumberUtils.subtractPlain(batchItems.get(i).getItemList().get(j).getLabelNumber(), "1"));
                totalNum = NumberUtils.addPlain(totalNum, batchItems.get(i).getItemList().get(j).getLabelNumber());
            }
        }
        adapter.notifyDataSetChanged();
        totalText.setText(NumberUtils.formatWithDecimals(1, totalNum));
    }

    /**
     * Multiplies each label by 0.99, so 100 becomes 99. onMarkupClick divides by 0.99, which turns
     * 99 back into 100 before any rounding NumberUtils applies.
     */
    private void onDiscountClick(View view) {
        totalNum = "0";
        for (int i = 0; i < batchItems.size(); i++) {
            for (int j = 0; j < batchItems.get(i).getItemList().size(); j++) {
                batchItems.get(i).getItemList().get(j).setLabelNumber(NumberUtils.multiplyPlain(batchItems.get(i).getItemList().get(j).getLabelNumber(), "0.99"));
                totalNum = NumberUtils.addPlain(totalNum, batchItems.get(i).getItemList().get(j).getLabelNumber());
            }
        }
        adapter.notifyDataSetChanged();
        totalText.setText(NumberUtils.formatWithDecimals(1, totalNum));
    }

    /**
     * The inverse of the discount step: each label is divided by 0.99, so 99 becomes 100.
     */
    private void onMarkupClick(View view) {
        totalNum = "0";
        for (int i = 0; i < batchItems.size(); i++) {
            for (int j = 0; j < batchItems.get(i).getItemList().size(); j++) {
                batchItems.get(i).getItemList().get(j).setLabelNumber(NumberUtils.dividePlain(batchItems.get(i).getItemList().get(j).getLabelNumber(), "0.99"));
                totalNum = NumberUtils.addPlain(totalNum, batchItems.get(i).getItemList().get(j).getLabelNumber());
            }
        }
        adapter.notifyDataSetChanged();
        totalText.setText(NumberUtils.formatWithDecimals(1, totalNum));
    }

    /**
     * Without a confirm listener nothing is copied back. When the apply path has not run, the
     * caller's list is emptied and refilled with the working copies, so the caller then holds the
     * edited beans. The listener receives the raw totalNum, not the one-decimal text shown on
     * screen.
     */
    private void onConfirmClick(View view) {
        if (confirmListener != null) {
            if (!changed) {
                sourceItems.clear();
                sourceItems.addAll(batchItems);
            }
            confirmListener.onConfirm(totalNum);
        }

        dismiss();
    }

    /**
     * Checks only that the field is not empty, then passes the text unchanged to
     * NumberUtils.addPlain for each label. For example, typing 2 turns labels 10 and 12.5 into 12
     * and 14.5, and the total into 26.5.
     */
    private void onAddInputClick(View view) {
        if (!TextUtils.isEmpty(inputEdit.getText().toString())) {
            totalNum = "0";
            for (int i = 0; i < batchItems.size(); i++) {
                for (int j = 0; j < batchItems.get(i).getItemList().size(); j++) {
                    batchItems.get(i).getItemList().get(j).setLabelNumber(NumberUtils.addPlain(batchItems.get(i).getItemList().get(j).getLabelNumber(), inputEdit.getText().toString()));
                    totalNum = NumberUtils.addPlain(totalNum, batchItems.get(i).getItemList().get(j).getLabelNumber());
                }
            }
            adapter.notifyDataSetChanged();
            totalText.setText(NumberUtils.formatWithDecimals(1, totalNum));
        } else {
            Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirrors onAddInputClick but subtracts the typed value from each label. An empty field shows
     * a toast and changes nothing.
     */
    private void onSubtractInputClick(View view) {
        if (!TextUtils.isEmpty(inputEdit.getText().toString())) {
            totalNum = "0";
            for (int i = 0; i < batchItems.size(); i++) {
                for (int j = 0; j < batchItems.get(i).getItemList().size(); j++) {
                    batchItems.get(i).getItemList().get(j).setLabelNumber(NumberUtils.subtractPlain(batchItems.get(i).getItemList().get(j).getLabelNumber(), inputEdit.getText().toString()));
                    totalNum = NumberUtils.addPlain(totalNum, batchItems.get(i).getItemList().get(j).getLabelNumber());
                }
            }
            adapter.notifyDataSetChanged();
            totalText.setText(NumberUtils.formatWithDecimals(1, totalNum));
        } else {
            Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A single slot: a second call replaces the first listener.
     */
    public void setOnConfirmListener(NumConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * The apply button does nothing but close the pop until this is set.
     */
    public void setOnChangeListener(NumChangeListener listener) {
        this.changeListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_modify_num;
    }

    public interface NumConfirmListener {
        void onConfirm(String total);
    }

    public interface NumChangeListener {
        void onChanged();
    }
}
