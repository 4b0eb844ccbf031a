/*
 * Form for adding a bank entry or editing one, chosen by the "id" intent extra. An id of 0 means
 * add; any other value loads that entry from BankApi and switches the title to edit mode.
 * Permission codes from the "buttons" extra show the save button in edit mode and the initial
 * amount row. Save checks the name and amount, builds a parameter map, and calls updateBank or
 * addBank depending on the title text; a response code of 200 sets RESULT_OK and leaves. Each
 * request is added to compositeDisposable, with a waiting dialog shown on subscribe and hidden on
 * completion.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.BankEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.api.bank.BankApi;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddBankActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.etBankNum)
    EditText etBankNum;
    @BindView(R.id.etBankName)
    EditText etBankName;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.llInitAmount)
    LinearLayout llInitAmount;
    /**
     * Position in this list matches the option value (0, then 1), which loadBankDetail relies on
     * when it indexes the list by status.
     */
    private List<OptionItem> statusList = new ArrayList<>();
    /**
     * The status sent on save; it starts at 0, matching the preselected first option.
     */
    private int status = 0;
    /**
     * After initData this is 0 in add mode; any other value is the id of the entry being edited.
     */
    private int bankId = -1;

    private List<RoleEntity> roleList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank;
    }

    @Override
    protected void initData() {
        // A missing extra yields 0, so the screen opens in add mode.
        bankId = getIntent().getIntExtra("id", 0);
        statusList.add(new OptionItem("可用", 0, true));
        statusList.add(new OptionItem("不可用", 1));

        if (bankId != 0) {
            tvTitle.setText("修改银行");
            // In edit mode the save button stays hidden unless the edit permission below shows it
            // again.
            tvSave.setVisibility(View.GONE);
            loadBankDetail();
        } else {
            tvTitle.setText("添加银行");
        }

        roleList.addAll(JsonUtils.parseList(getIntent().getStringExtra("buttons"),RoleEntity.class));

        // Example: codes ["edit"] with id 5 show tvSave, while ["edit"] with id 0 leave it as the
        // layout set it. "initialAmount" shows the amount row in both modes.
        for (int i=0;i<roleList.size();i++){
            switch (roleList.get(i).getRoleCode()) {
                case "edit":
                    if (bankId != 0) {
                        tvSave.setVisibility(View.VISIBLE);
                    }
                    break;
                case "initialAmount":
                    llInitAmount.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private void loadBankDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", bankId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(AddBankActivity.this, map);
        BankApi api = new BankApi();
        // The request runs on the io scheduler and results come back on the main thread so the
        // views can be updated. Adding it to compositeDisposable lets it be disposed along with
        // the activity's other requests.
        compositeDisposable.add(api.getBank(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(this::onLoadSubscribe).doOnComplete(this::hideProgress).subscribe(new ResponseObserver<ApiResponse<BankEntity>>(AddBankActivity.this) {
            @Override
            public void onSuccess(ApiResponse<BankEntity> entity) {
                if (entity.getCode() == 200) {
                    etBankNum.setText(entity.getData().getCardNumber());
                    etBankName.setText(entity.getData().getName());
                    // An entry with this exact bank name gets a locked name field.
                    if (entity.getData().getName().equals("民生银行(电子码单)")){
                        etBankName.setEnabled(false);
                    }

                    // An initial value already on record is shown read-only. Save sends
                    // initialValue only while etMoney is enabled, so a locked value is never sent
                    // again.
                    if (!TextUtils.isEmpty(entity.getData().getInitialValue())){
                        etMoney.setText(entity.getData().getInitialValue());
                        etMoney.setEnabled(false);
                    }else{
                        etMoney.setEnabled(true);
                    }
                    status = entity.getData().getStatus();
                    // Example: status 1 shows the second option's text and marks only index 1 as
                    // selected, so the dialog opens on the current value.
                    tvStatus.setText(statusList.get(status).getText());
                    for (int i = 0; i < statusList.size(); i++) {
                        statusList.get(i).setSelect(status == i);
                    }
                } else {
                    showToast(entity.getMessage());
                }
            }
        }, new ErrorConsumer(AddBankActivity.this)));
    }

    /**
     * Each of the three subscribe hooks shows the waiting dialog, and doOnComplete on each request
     * hides it.
     */
    private void onLoadSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onUpdateSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onAddSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    @OnClick({R.id.ivBack, R.id.tvSave, R.id.lly_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.lly_status:
                OptionListDialog dailog = new OptionListDialog(activityContext, statusList);
                dailog.buildAndShow();
                // The option the user picks is passed to onStatusSelected.
                dailog.setOnOptionSelectedListener(this::onStatusSelected);
                break;
            case R.id.tvSave:
                //保存
                if (isTextEmpty(etBankName)) {
                    showToast("请输入银行名称");
                    return;
                }
                // The amount is required too; the prompt asks for 0 when there is none.
                if (isTextEmpty(etMoney)){
                    showToast("请输入初始金额,如果没有则填0");
                    return;
                }

                HashMap<String, Object> map = new HashMap<>();
                map.put("name", etBankName.getText().toString());
                // cardNumber is sent only when filled in, while name, status and companyId are
                // always sent.
                if (!isTextEmpty(etBankNum)) {
                    map.put("cardNumber", etBankNum.getText().toString());
                }
                map.put("status", status);
                map.put("companyId", UserManager.getInstance().getUserInfo(activityContext).getData().getCompanyId());
                // In edit mode the id identifies the entry being updated.
                if (bankId != 0) {
                    map.put("id", bankId);
                }
                if (etMoney.isEnabled()){
                    map.put("initialValue", etMoney.getText().toString());
                }

                Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(AddBankActivity.this, map);
                // The mode is chosen by the title text set in initData, so the title strings and
                // this check must stay in step.
                if (tvTitle.getText().toString().equals("修改银行")) {
                    BankApi api = new BankApi();
                    compositeDisposable.add(api.updateBank(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(this::onUpdateSubscribe).doOnComplete(this::hideProgress).subscribe(new ResponseObserver<ApiResponse>(AddBankActivity.this) {
                        @Override
                        public void onSuccess(ApiResponse entity) {
                            // The server message is shown whatever the outcome; only code 200
                            // returns RESULT_OK and closes the screen.
                            showToast(entity.getMessage());
                            if (entity.getCode() == 200) {
                                setResult(Activity.RESULT_OK);
                                exitWithConfirm();
                            }
                        }
                    }, new ErrorConsumer(AddBankActivity.this)));
                } else {
                    BankApi api = new BankApi();
                    compositeDisposable.add(api.addBank(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(this::onAddSubscribe).doOnComplete(this::hideProgress).subscribe(new ResponseObserver<ApiResponse>(AddBankActivity.this) {
                        @Override
                        public void onSuccess(ApiResponse entity) {
                            showToast(entity.getMessage());
                            if (entity.getCode() == 200) {
                                setResult(Activity.RESULT_OK);
                                exitWithConfirm();
                            }
                        }
                    }, new ErrorConsumer(AddBankActivity.this)));
                }
                break;
        }
    }

    /**
     * A null option leaves both status and the shown text unchanged.
     */
    private void onStatusSelected(OptionItem optionItem) {
        if (optionItem != null) {
            status = optionItem.getValue();
            tvStatus.setText(optionItem.getText());
        }
    }
}
