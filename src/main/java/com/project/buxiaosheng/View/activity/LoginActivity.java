/*
 * Signs the user in, either with a login name and password or with a phone number for a trial
 * account, and moves on once the server accepts. login and loginByPhone each check their input,
 * build a parameter map, pass it through RequestParamsBuilder and call the user API on the io
 * scheduler, handling the reply on the main thread. A reply counts as success only if it carries
 * code 200, a non-empty token and a non-zero user id. The session is then stored through
 * UserManager, uploadDeviceInfo reports the device, and the next page is started. Password login
 * is gated by isSecrecyCheck, which the agreement checkbox toggles and SharedPrefHelper keeps
 * across launches.
 */
package com.project.buxiaosheng.View.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.api.user.UserApiImpl;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.Md5Util;
import com.project.buxiaosheng.util.PhotoUtils;
import com.project.buxiaosheng.util.SharedPrefHelper;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.tv_user)
    EditText tvUser;
    @BindView(R.id.tv_pwd)
    EditText tvPwd;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.cb_rule)
    CheckBox cbRule;
    @BindView(R.id.ll_go_register)
    View llGoRegister;

    /**
     * Built in showTrialDialog; its confirm button hands the typed phone to loginByPhone.
     */
    private AlertDialog trialDialog;
    /**
     * Whether the user has agreed to the rules and privacy text; the login button and the keyboard
     * Done action both read it, and initData restores it from preferences.
     */
    private boolean isSecrecyCheck = false;
    /**
     * Preference key under which isSecrecyCheck is stored in the "app_sharePreference" file;
     * togglePolicy writes it and initData reads it with the same key.
     */
    private final String secrecyCheck = "secrecyCheck";

    private void showTrialDialog() {
        View contentView = LayoutInflater.from(this).inflate(2131427676, null, false);
        trialDialog = new AlertDialog.Builder(this).setView(contentView).create();
        TextView tvTip = contentView.findViewById(2131232446);
        EditText etPhone = contentView.findViewById(2131230956);
        // The lambda reads etPhone's text when the button is tapped, not when the dialog is built,
        // so it sends whatever has been typed by then.
        contentView.findViewById(2131231917).setOnClickListener(v -> onTrialConfirm(etPhone, v));
        contentView.findViewById(2131231891).setOnClickListener(v -> dismissTrialDialog(v));
        String str = "请输入您的手机号码登录体验账号";
        tvTip.setText(str);
    }

    /**
     * Only forwards the text; all phone validation lives in loginByPhone.
     */
    private void onTrialConfirm(EditText etPhone, View v) {
        loginByPhone(etPhone.getText().toString());
    }

    private void dismissTrialDialog(View v) {
        if (trialDialog != null && trialDialog.isShowing()) {
            trialDialog.dismiss();
        }
    }

    /**
     * login checks this flag, not the box's checked state. Each tap flips the flag, shows it
     * through the selected state and saves it at once, so initData can restore it on the next
     * launch.
     */
    private void togglePolicy(View v) {
        isSecrecyCheck = !isSecrecyCheck;
        cbRule.setSelected(isSecrecyCheck);
        SharedPrefHelper.getInstance(this, "app_sharePreference")
                .put(secrecyCheck, isSecrecyCheck);
    }

    /**
     * Attached to the password field so that the Done key works like the login button, including
     * the agreement check. For Done it returns true to consume the event; other actions return
     * false and keep their default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (isSecrecyCheck) {
                login();
            } else {
                showToast("请先同意隐私政策");
            }
            return true;
        }
        return false;
    }

    /**
     * Runs when the login request is subscribed, so the waiting indicator is up before the network
     * call starts.
     */
    private void showLoginLoading(Disposable d) throws Exception { showWaiting(); }

    /**
     * Code 200 alone is not enough: the data must also carry a token and a non-zero user id,
     * otherwise a failure toast is shown and nothing is stored. On success the name and password
     * saved are read from the input fields, not from the reply.
     */
    private void handleLoginResponse(ApiResponse response) throws Exception {
        if (response.getCode() == 200) {
             if (TextUtils.isEmpty(((UserEntity)response.getData()).getToken())) {
                 showToast("登录失败");
                 return;
             } else if (((UserEntity)response.getData()).getUserId() == 0) {
                 showToast("登录失败");
                 return;
             }
             UserManager.getInstance().saveLoginName(activityContext, tvUser.getText().toString());
             UserManager.getInstance().savePassword(activityContext, tvPwd.getText().toString());
             UserManager.getInstance().saveUserInfo(activityContext, response);
             UserManager.getInstance().markLoggedIn(activityContext);

             // Runs after saveUserInfo because uploadDeviceInfo reads the stored user info and
             // returns early when there is none.
             uploadDeviceInfo();
             // pwdResetStaus 1 goes straight to the home page; any other value, such as 0, sends
             // the user to ModifyPwdActivity first.
             if (((UserEntity) response.getData()).getPwdResetStaus() == 1) {
                 startPage(new Intent(activityContext, HomaActivity.class));
             } else {
                 startPage(new Intent(activityContext, ModifyPwdActivity.class));
             }
             exitWithConfirm();
         } else {
             showToast(response.getMessage());
         }
    }

    /**
     * Handles any error from the login stream; hideProgress is called here because doOnComplete
     * does not run when the stream fails.
     */
    private void handleLoginError(Throwable throwable) throws Exception {
        showToast("登录失败");
        hideProgress();
    }

    /**
     * The empty checks run in order, so with both fields blank only the user-name prompt appears.
     * The password is sent as the upper-cased result of Md5Util.md5, not as typed.
     */
    private void login() {
        if (isTextEmpty(tvUser)) {
            showToast("请输入用户名");
        } else if (isTextEmpty(tvPwd)) {
            showToast("请输入密码");
        } else {
            HashMap<String,Object> params = new HashMap<>();
            params.put("loginName", tvUser.getText().toString());
            params.put("password", Md5Util.md5(tvPwd.getText().toString()).toUpperCase());
            params.put("registrationId", UserManager.getInstance().getRegistrationId(this));

            Map<String,Object> body = RequestParamsBuilder.getInstance().buildParams(this, params);
            UserApiImpl userApi = new UserApiImpl();
            // The request runs on the io scheduler and its callbacks on the main thread. The
            // waiting indicator is shown on subscribe and hidden on completion or, through
            // handleLoginError, on error.
            Disposable disposable = userApi.login(body)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable1 -> showLoginLoading(disposable1))
                    .doOnComplete(this::hideProgress)
                    .subscribe(response -> handleLoginResponse(response),
                            throwable -> handleLoginError(throwable));
            // Held in the inherited compositeDisposable together with this screen's other
            // subscriptions.
            compositeDisposable.add(disposable);
        }
    }

    /**
     * Only lengths below 11 are rejected: "12345" gets the 11-digit prompt, while a 12-character
     * string passes unchanged. The characters themselves are never checked.
     */
    private void loginByPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        } else {
            if (phone.length() < 11) {
                showToast("请输入11位数手机号");
                return;
            }
        }

        HashMap<String,Object> params = new HashMap<>();
        params.put("registrationId", UserManager.getInstance().getRegistrationId(this));
        params.put("phone", phone);
        // deviceName has the form android_<manufacturer>_<model>_<app version>. uploadDeviceInfo
        // builds the same string, so the two must change together.
        String deviceName = "android_" + Build.MANUFACTURER + "_" + ToastUtils.getDeviceModel() +
                "_" + PhotoUtils.getAppVersion(this);
        params.put("deviceName", deviceName);
        Map<String,Object> body = RequestParamsBuilder.getInstance().buildParams(this, params);
        new UserApiImpl().loginExternalUser(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<UserEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<UserEntity> userEntityApiResponse) {
                        super.onNext(userEntityApiResponse);
                        LoginActivity.this.hideProgress();
                        // Applies the same token and user-id checks as handleLoginResponse, and a
                        // null reply gets its own failure toast. On success it stores the user
                        // info and the phone but no login name or password, and it always opens
                        // the home page, with no password-reset branch.
                        if (userEntityApiResponse != null) {
                            if (userEntityApiResponse.getCode() == 200) {
                                if (TextUtils.isEmpty(userEntityApiResponse.getData().getToken())) {
                                    LoginActivity.this.showToast("登录失败");
                                    return;
                                } else if (userEntityApiResponse.getData().getUserId() == 0) {
                                    LoginActivity.this.showToast("登录失败");
                                    return;
                                }
                                UserManager.getInstance().saveUserInfo(LoginActivity.this.activityContext, userEntityApiResponse);
                                UserManager.getInstance().savePhone(LoginActivity.this.activityContext, phone);
                                LoginActivity.this.uploadDeviceInfo();
                                LoginActivity.this.startPage(new Intent(LoginActivity.this.activityContext, HomaActivity.class));
                                LoginActivity.this.exitWithConfirm();
                            } else {
                                LoginActivity.this.showToast(userEntityApiResponse.getMessage());
                            }
                        } else {
                            LoginActivity.this.showToast("登入失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError is called first so the base subscriber's error handling
                        // still runs before the generic error toast.
                        super.onError(e);
                        LoginActivity.this.showToast("出现错误，请联系客服");
                    }
                });
    }

    /**
     * Sends nothing when no user info is stored, so it only has an effect after saveUserInfo.
     * userId and amountType come from the stored info. An amountType of 0 also adds the stored
     * phone, which loginByPhone saves; other values send no phone.
     */
    private void uploadDeviceInfo() {
        if (UserManager.getInstance().getUserInfo(this) == null) {
            return;
        }

        HashMap<String,Object> params = new HashMap<>();
        params.put("deviceName", "android_" + Build.MANUFACTURER + "_" + ToastUtils.getDeviceModel() +
                "_" + PhotoUtils.getAppVersion(this));
        params.put("userId", UserManager.getInstance().getUserId(this));
        params.put("amountType", UserManager.getInstance().getUserInfo(this).getData().getAmountType());
        if ((int) params.get("amountType") == 0) {
            params.put("phone", UserManager.getInstance().getPhone(this));
        }
        new SystemRepository().logLogin(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                    // The empty override means ProgressSubscriber's own onSubscribe never runs for
                    // this call, and the Disposable is not kept.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        super.onNext(apiResponse);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // disableSliding is called as a side effect each time the layout id is requested.
        disableSliding();
        return R.layout.activity_login;
    }

    private void initViews() {

    }

    @Override
    protected void initData() {
        // The label is "V" followed by whatever PhotoUtils.getAppVersion returns.
        tvVersion.setText(String.format("V%s", PhotoUtils.getAppVersion(activityContext)));
        // LinkMovementMethod is what lets the ClickableSpans in the checkbox text respond to taps.
        cbRule.setMovementMethod(LinkMovementMethod.getInstance());
        // Restores the saved agreement flag, defaulting to false when nothing has been saved, and
        // shows it through the selected state just as togglePolicy does.
        isSecrecyCheck = SharedPrefHelper.getInstance(this, "app_sharePreference")
                .getBoolean(secrecyCheck, false);
        cbRule.setSelected(isSecrecyCheck);
        showTrialDialog();

        initViews();
        ClickableSpan ruleCs = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The rules span sends type 1 and the privacy span below sends 0; this extra is
                // the only difference between the two UserAgreementActivity launches.
                int type = 1;
                startPage(new Intent(activityContext, UserAgreementActivity.class).putExtra("type", type));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the span as underlined text in link blue.
                ds.setColor(ContextCompat.getColor(activityContext, R.color.text_link_blue));
                ds.setUnderlineText(true);
            }
        };
        ClickableSpan privacyCs = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                int type = 0;
                startPage(new Intent(activityContext, UserAgreementActivity.class).putExtra("type", type));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(activityContext, R.color.text_link_blue));
                ds.setUnderlineText(true);
            }
        };

        cbRule.setOnClickListener(v -> togglePolicy(v));
        cbRule.setText(ToastUtils.getBuilder(this, "")
                .append("您已阅读并同意")
                .setForegroundColor(Color.WHITE)
                .append("用户规则")
                .setClickSpan(ruleCs)
                .append("和")
                .setForegroundColor(Color.WHITE)
                .append("隐私协议")
                .setClickSpan(privacyCs)
                .build());
        // Enables the login button only when the user name is non-empty and the password has at
        // least 6 characters. For example, "abc" with "12345" stays disabled, while "abc" with
        // "123456" enables it. The password watcher below repeats this test, so the two must
        // change together.
        tvUser.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(tvPwd.getText().toString()) &&
                        tvPwd.getText().toString().length() >= 6) {
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setEnabled(false);
                }
            }
        });

        tvPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(tvUser.getText().toString()) && !TextUtils.isEmpty(s.toString()) &&
                        s.toString().length() >= 6) {
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setEnabled(false);
                }
            }
        });
        tvPwd.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

        // Pre-fills the last saved login name; saveLoginName is called only after a successful
        // password login.
        if (!TextUtils.isEmpty(UserManager.getInstance().getLoginName(this))) {
            tvUser.setText(UserManager.getInstance().getLoginName(this));
        }
    }

    /**
     * Taps reach this method through LoginActivity_ViewBinding's listeners. The login button
     * checks the agreement flag again before calling login.
     */
    @OnClick({R.id.tv_login, R.id.ll_go_register})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                if (isSecrecyCheck) {
                    login();
                } else {
                    showToast("请先同意隐私政策");
                }
                break;
            case R.id.ll_go_register:
                startPage(new Intent(activityContext, RegisterAccountActivity.class));
                break;
        }
    }
}
