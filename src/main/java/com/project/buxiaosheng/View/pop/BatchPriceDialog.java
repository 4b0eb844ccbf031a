/*
 * Shows a dialog with one price field and confirm and cancel buttons. On confirm, a non-empty
 * entry goes as raw text to the registered OnPriceConfirmListener and the dialog closes; an empty
 * entry shows a toast instead. The listener must be set with setOnPriceListener before the confirm
 * button does anything.
 */
package com.project.buxiaosheng.View.pop;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.ToastUtils;

/**
 *
 * 批量设置单价
 */
public class BatchPriceDialog extends Dialog {

    private Context context;

    private TextView btnConfirm;
    private TextView btnCancel;
    private EditText etPrice;

    private OnPriceConfirmListener listener;

    public BatchPriceDialog(Context context) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(true);
        // The layout must be set before initViews, because its findViewById lookups read from this
        // content.
        setContentView(R.layout.dialog_batch_price);
        initViews();
    }

    private void initViews() {
        btnConfirm = findViewById(R.id.tvSure);
        btnCancel = findViewById(R.id.tvClose);
        etPrice = findViewById(R.id.etPrice);

        etPrice.addTextChangedListener(new SimpleTextWatcher(2) {
        });
        btnCancel.setOnClickListener(v -> onCancelClick(v));
        btnConfirm.setOnClickListener(v -> onConfirmClick(v));
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Does nothing at all when no listener is set. The text is passed unparsed, so the receiver
     * must convert and check the number itself.
     */
    private void onConfirmClick(View v) {
        if (listener != null) {
            if (!TextUtils.isEmpty(etPrice.getText().toString())) {
                listener.onPriceConfirmed(etPrice.getText().toString());
                dismiss();
            } else {
                ToastUtils.showShortToast(context, "请输入批量修改的单价");
            }
        }
    }


    public void setOnPriceListener(OnPriceConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnPriceConfirmListener {
        void onPriceConfirmed(String price);
    }

}
