/*
 * Bottom popup for adjusting a batch of delivery quantities at once. It parses two parallel JSON
 * lists, working values and delivery snapshots, drops entries flagged by isIndex from both, and
 * shows the entry count and summed total. The buttons then change every working value together, by
 * one, by one percent or by a typed amount, and recompute the total from scratch each time. Reset
 * copies the snapshot data back, and confirm serializes the working values to JSON for
 * OnQuantityConfirmListener. All arithmetic runs on decimal strings through NumberUtils.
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
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 *
 * 批量调整交期数量
 */
public class ProductionAppointPopup extends BasePopupWindow {

    private TextView countText, totalText;
    private ImageView resetButton, increaseButton, decreaseButton, multiplyButton, divideButton, addAllButton, subtractAllButton;
    private TextView confirmButton;
    private EditText quantityInput;

    private List<AppointCollectEntity.ProductionAppointDetailsBean.ValueBean> values;
    private List<AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean> deliveries;

    /**
     * Running sum of all working values as a decimal string. Each action resets it to "0" and adds
     * every entry again.
     */
    private String total = "0";
    private OnQuantityConfirmListener listener;

    public ProductionAppointPopup(Context context, String valueJson, String deliveryJson) {
        super(context);
        values = JsonUtils.parseList(valueJson, AppointCollectEntity.ProductionAppointDetailsBean.ValueBean.class);
        deliveries = JsonUtils.parseList(deliveryJson, AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean.class);

        // Click listeners are attached inside refreshList, so the buttons respond only after this
        // first refresh.
        refreshList();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.bottomPopAnimation);

        totalText = findView(R.id.total);
        resetButton = findView(R.id.reset);
        increaseButton = findView(R.id.plus);
        decreaseButton = findView(R.id.less);
        multiplyButton = findView(R.id.tvMutiple);
        divideButton = findView(R.id.tvDivide);
        confirmButton = findView(R.id.tvConfirm);
        addAllButton = findView(R.id.ivAdd);
        subtractAllButton = findView(R.id.ivSubtract);
        quantityInput = findView(R.id.etQuantity);
        countText = findView(R.id.tvCount);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_production_quantity_change;
    }


    protected void refreshList() {

        // Removing at i shifts later entries down, so the loop restarts at index 0 and the total
        // is cleared so kept entries are not counted twice. For values [2, 3 flagged, 4]: the
        // total becomes 2, then 3 is removed and the scan restarts, summing 2 and 4 to 6 with a
        // count of 2. The same position is removed from deliveries so both lists stay paired by
        // index.
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i).isIndex()) {//删除交期调整列表数据
                values.remove(i);
                deliveries.remove(i);
                i = -1;
                total = "0";
            } else {
                total = NumberUtils.addPlain(total, values.get(i).getValue());
            }
        }

        countText.setText(String.valueOf(values.size()));
        totalText.setText(total);

        resetButton.setOnClickListener(v -> onResetClick(v));
        increaseButton.setOnClickListener(v -> onIncreaseClick(v));
        decreaseButton.setOnClickListener(v -> onDecreaseClick(v));
        multiplyButton.setOnClickListener(v -> onMultiplyClick(v));
        divideButton.setOnClickListener(v -> onDivideClick(v));
        confirmButton.setOnClickListener(v -> onConfirmClick(v));
        addAllButton.setOnClickListener(v -> onAddAllClick(v));
        subtractAllButton.setOnClickListener(v -> onSubtractAllClick(v));
    }

    private void onResetClick(View v) {
        // Restores the index flag, value and total of each working entry from the delivery at the
        // same position, then sums the restored values.
        syncDeliveryData();
        total = "0";

        for (int i = 0; i < values.size(); i++) {
            total = NumberUtils.addPlain(total, values.get(i).getValue());
        }

        totalText.setText(total);
    }

    private void onIncreaseClick(View v) {
        total = "0";
        for (int i = 0; i < values.size(); i++) {
            values.get(i).setValue(NumberUtils.addPlain(values.get(i).getValue(), "1"));
            total = NumberUtils.addPlain(total, values.get(i).getValue());
        }

        totalText.setText(total);
    }

    private void onDecreaseClick(View v) {
        total = "0";
        for (int i = 0; i < values.size(); i++) {
            values.get(i).setValue(NumberUtils.subtractPlain(values.get(i).getValue(), "1"));
            total = NumberUtils.addPlain(total, values.get(i).getValue());
        }

        totalText.setText(total);
    }

    /**
     * Lowers every value by one percent; for example, 100 becomes 99.
     */
    private void onMultiplyClick(View v) {
        total = "0";
        for (int i = 0; i < values.size(); i++) {
            values.get(i).setValue(NumberUtils.multiplyPlain(values.get(i).getValue(), "0.99"));
            total = NumberUtils.addPlain(total, values.get(i).getValue());
        }

        totalText.setText(total);
    }

    /**
     * Divides by 0.99, which raises each value by about one percent; for example, 99 returns to
     * 100.
     */
    private void onDivideClick(View v) {
        total = "0";
        for (int i = 0; i < values.size(); i++) {
            values.get(i).setValue(NumberUtils.dividePlain(values.get(i).getValue(), "0.99"));
            total = NumberUtils.addPlain(total, values.get(i).getValue());
        }

        totalText.setText(total);
    }

    private void onConfirmClick(View v) {
        if (listener != null) {
            // The popup closes whether or not a listener is set, so without one the edits are
            // thrown away.
            listener.onConfirm(JsonUtils.toJson(values));
        }
        dismiss();
    }

    private void onAddAllClick(View v) {
        // An empty field shows a toast and changes nothing. The entered text goes to NumberUtils
        // as it is, so each value grows by that amount; for example, 5 and 7 with 2 entered become
        // 7 and 9, for a total of 16.
        if (!TextUtils.isEmpty(quantityInput.getText().toString())) {
            total = "0";

            for (int i = 0; i < values.size(); i++) {
                values.get(i).setValue(NumberUtils.addPlain(values.get(i).getValue(), quantityInput.getText().toString()));
                total = NumberUtils.addPlain(total, values.get(i).getValue());
            }

            totalText.setText(total);
        } else {
            Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
        }
    }

    private void onSubtractAllClick(View v) {
        // Mirrors the add-all action, subtracting the typed amount from every value.
        if (!TextUtils.isEmpty(quantityInput.getText().toString())) {
            total = "0";

            for (int i = 0; i < values.size(); i++) {
                values.get(i).setValue(NumberUtils.subtractPlain(values.get(i).getValue(), quantityInput.getText().toString()));
                total = NumberUtils.addPlain(total, values.get(i).getValue());
            }

            totalText.setText(total);
        } else {
            Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 恢复默认
     * 同步交期调整列表数据
     */
    private void syncDeliveryData() {
        // Loops over deliveries and writes into values at the same index, which relies on the two
        // lists having been trimmed together in refreshList.
        for (int i = 0; i < deliveries.size(); i++) {
            values.get(i).setIndex(deliveries.get(i).isIndex());
            values.get(i).setValue(deliveries.get(i).getValue());
            values.get(i).setTotal(deliveries.get(i).getTotal());
        }
    }

    public void setOnConfirmListener(OnQuantityConfirmListener confirmListener) {
        this.listener = confirmListener;
    }

    public interface OnQuantityConfirmListener {
        void onConfirm(String json);
    }

}
