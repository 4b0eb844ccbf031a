/*
 * Lets the user edit an outbound quantity for one list entry. The starting figure arrives as the
 * "stock" extra and is shown both as the fixed stock and as the editable amount. Any edit above
 * that figure is reset. Confirming with a non-empty amount returns it under "stock", together with
 * the caller's "position" extra, as an OK result, so the calling screen can update the matching
 * row.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.NumberUtils;

public class ModifyXimaActivity extends BaseActivity {


    @BindView(R.id.et_out_num)
    EditText etOutNum;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_stock)
    TextView tvStock;

    /**
     * Stock figure received from the intent. The text watcher compares edits against it as the
     * upper bound and puts it back when an edit goes over.
     */
    private String originalStock;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_xima;
    }

    @Override
    protected void initData() {
        tvTitle.setText("修改细码");
        String figure = getIntent().getStringExtra("stock");
        originalStock =figure;
        tvStock.setText(figure);
        etOutNum.setText(figure);

        // Setting the text inside afterTextChanged fires this watcher again. The restored text
        // equals originalStock, so it is not greater and the second pass stops there. Example:
        // with stock 20, typing 25 shows the toast and puts back 20.
        etOutNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // 出库数超过库存时恢复为库存数
                if (NumberUtils.toDouble(s.toString()) > NumberUtils.toDouble(originalStock)) {
                    showToast("出库数不能大于库存数");
                    etOutNum.setText(originalStock);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_confirm:
                if (!TextUtils.isEmpty(etOutNum.getText().toString())) {
                    // 回传
                    Intent resIntent = new Intent();
                    resIntent.putExtra("stock", etOutNum.getText().toString());
                    // 返回当前item的position
                    resIntent.putExtra("position", getIntent().getIntExtra("position", 0));
                    setResult(RESULT_OK, resIntent);
                    exitWithConfirm();
                } else {
                    showToast("请输入出库数");
                }
                break;
        }
    }
}
