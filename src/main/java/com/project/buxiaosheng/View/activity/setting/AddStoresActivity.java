/*
 * Shows a form for adding a branch store. The title switches to edit when a serializable "model"
 * extra is present. Tapping the type or status row opens an option dialog built from typeList or
 * statusList. Tapping save only shows a toast, and back closes the screen at once.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.api2.OptionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增门店页面
 *
 */
public class AddStoresActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_store_name)
    EditText etStoreName;
    @BindView(R.id.et_store_type)
    TextView etStoreType;
    @BindView(R.id.ll_select_type)
    LinearLayout llSelectType;
    @BindView(R.id.et_store_status)
    TextView etStoreStatus;
    @BindView(R.id.ll_select_status)
    LinearLayout llSelectStatus;
    /**
     * Each dialog field is replaced by a new dialog on every tap of its row.
     */
    private OptionListDialog typePopup;
    private List<OptionItem> typeList = new ArrayList<>();
    private OptionListDialog statusPopup;
    private List<OptionItem> statusList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_stores;
    }

    @Override
    protected void initData() {
        // Add mode is the default title; only a non-null "model" extra changes it.
        tvTitle.setText("添加分店");
        if (getIntent() != null) {
            if (getIntent().getSerializableExtra("model") != null) {
                tvTitle.setText("修改分店");
            }
        }

    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.ll_select_type, R.id.ll_select_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back closes the page directly, without a confirmation step.
                finish();
                break;
            case R.id.tv_save:
                showToast("保存");
                break;
            case R.id.ll_select_type: // [点击] 选择门店类型
                // A new dialog is built from typeList each time, and its selection listener is
                // attached after the dialog is shown.
                typePopup = new OptionListDialog(this, typeList);
                typePopup.buildAndShow();
                typePopup.setOnOptionSelectedListener(option -> {

                });
                break;
            case R.id.ll_select_status: // [点击] 状态
                // Status works the same way as type, but over statusList.
                statusPopup = new OptionListDialog(this, statusList);
                statusPopup.buildAndShow();
                statusPopup.setOnOptionSelectedListener(option -> {

                });
                break;
            default:
                break;
        }
    }
}
