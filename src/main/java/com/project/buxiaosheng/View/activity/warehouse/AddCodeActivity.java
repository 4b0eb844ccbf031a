/*
 * Edits a list of fine-code entries and returns them to the caller as JSON. initData reads index
 * and size from the intent and creates size entries for the adapter. When size is 1, that single
 * entry is prefilled with the incoming num and pinNumber, and the title switches to the edit
 * wording. calcuCount recomputes the displayed total at start and whenever an "update_total" event
 * is delivered. Confirm sends back the adapter's list with index, plus position in single-entry
 * mode, under result code 1.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AddCodeEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.AddCodeAdapter;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class AddCodeActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.rv_code)
    RecyclerView rvCode;
    @BindView(R.id.tv_total_number)
    TextView tvTotalNumber;
    private List<AddCodeEntity> codeList = new ArrayList<>();
    private AddCodeAdapter adapter;
    /**
     * Read from the intent, defaulting to -1, and returned unchanged so the caller can match the
     * result to its own row.
     */
    private int index = -1;
    /**
     * Number of rows to create; 1 means edit mode with a prefilled row, and 0 leaves the list
     * empty, so confirm does nothing.
     */
    private int size = 0;
    private String num;
    private String pinNumber;


    /**
     * The event's string argument is not used; the sum is rebuilt from codeList each time, e.g.
     * values "1.5", "" and "2" skip the blank and give "3.5" before formatting.
     */
    @Subscriber(tag = "update_total")
    private void calcuCount(String number) {
        String sum = "0";
        for (int i = 0; i < codeList.size(); i++) {
            if (!TextUtils.isEmpty(codeList.get(i).getValue())) {
                sum = NumberUtils.addPlain(sum, codeList.get(i).getValue());
            }
        }
        tvTotalNumber.setText(NumberUtils.formatWithDecimals(1, sum));
    }

    @Override
    protected void initData() {
        index = getIntent().getIntExtra("index", -1);
        size = getIntent().getIntExtra("size", 0);
        // Only in single-entry mode are num and pinNumber read; otherwise they stay null.
        if (size == 1) {
            tvTitle.setText("修改细码");
            num = getIntent().getStringExtra("num");
            pinNumber = getIntent().getStringExtra("pinNumber");
        } else {
            tvTitle.setText("添加细码");
        }
        rvCode.setLayoutManager(new LinearLayoutManager(this));
        for (int i = 0; i < size; i++) {
            if (size == 1) {
                codeList.add(new AddCodeEntity(num, pinNumber));
            } else {
                codeList.add(new AddCodeEntity());
            }
        }
        adapter = new AddCodeAdapter(R.layout.item_addcode, codeList);
        adapter.bindToRecyclerView(rvCode);
        // Runs once so that a prefilled value shows in the total immediately.
        calcuCount("");
    }

    @OnClick({R.id.iv_back, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();//返回
                break;
            case R.id.tv_comfirm:
                // The entries sent back are taken from the adapter, not from codeList.
                ArrayList<AddCodeEntity> list = adapter.getList();
                if (list.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("lists", JsonUtils.toJson(list));
                    intent.putExtra("index", index);
                    if (size == 1) {
                        // position is added only in edit mode, defaulting to -1 when the caller
                        // did not supply it.
                        intent.putExtra("position", getIntent().getIntExtra("position", -1));
                    }
                    // Result code 1 is used rather than RESULT_OK (-1), so the caller must test
                    // for 1.
                    setResult(1, intent);
                    exitWithConfirm();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_code;
    }
}
