/*
 * Lets the user set a new password. Two text watchers keep the confirm button enabled only while
 * both fields hold at least six characters. A click compares the two fields, sends the upper-cased
 * MD5 of the new password through resetPassword on an IO thread, and handles the reply on the main
 * thread. On success it marks the stored user as having reset the password, saves the entered
 * password, marks the session logged in and opens HomaActivity. The back key does nothing, so the
 * only way forward from this screen is a successful request.
 */
package com.project.buxiaosheng.View.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.api.user.UserApi;
import com.project.buxiaosheng.api.user.UserApiImpl;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.util.Md5Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ModifyPwdActivity extends BaseActivity {
    @BindView(R.id.et_set_new_pwd)
    EditText etSetNewPwd;
    @BindView(R.id.et_comfirm_pwd)
    EditText etComfirmPwd;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;

    /**
     * Assigned in initData and used by onViewClicked to send the reset request.
     */
    private UserApi apiService;

    @Override
    protected int getLayoutId() {
        disableSliding();
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initData() {
        apiService = new UserApiImpl();
        etSetNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checks both fields on every edit to the new-password field. For example, new
                // '123456' with confirm '12345' leaves the button disabled until the confirm field
                // also reaches six characters. The isEmpty test is already covered by the length
                // test.
                if (etSetNewPwd.getText().toString().length() >= 6) {
                    if (!TextUtils.isEmpty(etComfirmPwd.getText().toString()) && etComfirmPwd.getText().toString().length() >= 6) {
                        tvComfirm.setEnabled(true);
                    } else {
                        tvComfirm.setEnabled(false);
                    }
                } else {
                    tvComfirm.setEnabled(false);
                }
            }
        });
        etComfirmPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the other watcher, so the button state is right whichever field is
                // edited last.
                if (etComfirmPwd.getText().toString().length() >= 6) {
                    if (!TextUtils.isEmpty(etSetNewPwd.getText().toString()) && etSetNewPwd.getText().toString().length() >= 6) {
                        tvComfirm.setEnabled(true);
                    } else {
                        tvComfirm.setEnabled(false);
                    }
                } else {
                    tvComfirm.setEnabled(false);
                }
            }
        });
    }

    /**
     * Left empty so the back key is ignored on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @OnClick(R.id.tv_comfirm)
    public void onViewClicked() {
        // Only the new field's length is checked here; the confirm field is covered by the
        // equality test below, since matching strings have the same length.
        if (etSetNewPwd.getText().toString().length() < 6) {
            showToast("至少输入6位密码");
            return;
        }
        if (etSetNewPwd.getText().toString().equals(etComfirmPwd.getText().toString())) {
            Map<String, Object> params = new HashMap<>();
            // The request carries the MD5 string from Md5Util in upper case rather than the raw
            // text, and buildParams then wraps it into the body sent to resetPassword.
            params.put("newPassword", Md5Util.md5(etSetNewPwd.getText().toString()).toUpperCase());
            Map<String, Object> body = RequestParamsBuilder.getInstance().buildParams(ModifyPwdActivity.this, params);
            apiService.resetPassword(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<ApiResponse>(activityContext) {
                        @Override
                        public void onNext(ApiResponse apiResponse) {
                            // The progress indicator is dismissed here for every reply, whether or
                            // not the code is 200.
                            hideProgress();
                            // Only code 200 counts as success; any other code just shows the
                            // server's message and leaves stored user data untouched.
                            if (apiResponse.getCode() == 200) {
                                showToast(apiResponse.getMessage());
                                //修改成功
                                UserEntity userEntity = UserManager.getInstance().getUserInfo(activityContext).getData();
                                // Sets the reset flag to 1 on the user entity obtained above. The
                                // user info is then saved back and the entered text, not its hash,
                                // is passed to savePassword, all before the session is marked
                                // logged in and home is opened.
                                userEntity.setPwdResetStaus(1);
                                UserManager.getInstance().saveUserInfo(activityContext, UserManager.getInstance().getUserInfo(activityContext));
                                UserManager.getInstance().savePassword(activityContext, etSetNewPwd.getText().toString());
                                UserManager.getInstance().markLoggedIn(activityContext);
                                startPage(new Intent(activityContext, HomaActivity.class));
                            } else {
                                showToast(apiResponse.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The superclass does its own error handling first; the user then sees
                            // a generic failure message.
                            super.onError(e);
                            e.printStackTrace();
                            showToast("修改失败");
                        }
                    });
        } else {
            showToast("您两次输入的密码不一样");
        }
    }
}
