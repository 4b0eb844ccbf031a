/*
 * Shows the accounts saved on this device and switches to one by logging in again with its stored
 * name and password. Tapping an unselected entry calls switchAccount, which sends the login
 * request. On success with a token and a non-zero user id, it stores the credentials and user
 * info, records the account, reports device details, closes every open activity and opens the next
 * page. Deleting an entry removes it both from UserManager's storage and from the adapter's list.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.HomaActivity;
import com.project.buxiaosheng.View.activity.ModifyPwdActivity;
import com.project.buxiaosheng.View.adapter.AccountAdapter;
import com.project.buxiaosheng.activitymanager.ActivityStack;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.api.user.UserApiImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.Md5Util;
import com.project.buxiaosheng.util.PhotoUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class SwitchAccountActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_account)
    RecyclerView rvAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_account;
    }

    @Override
    protected void initData() {
        tvTitle.setText("切换账号");
        rvAccount.setNestedScrollingEnabled(false);
        // The adapter is a local variable; the click and delete lambdas capture it and pass it on,
        // so no field holds it.
        AccountAdapter adapter = new AccountAdapter(UserManager.getInstance().getAccounts(this));
        adapter.bindToRecyclerView(rvAccount);
        adapter.setOnItemClickListener(position -> onAccountItemClick(adapter, position));
        adapter.setOnDeleteAccountListener(position -> onAccountDelete(adapter, position));
    }

    private void onAccountItemClick(AccountAdapter adapter, int position) {
        // Tapping the account that is already selected does nothing, so no login is sent for the
        // current user.
        if (!adapter.getData().get(position).isSelect()) {
            switchAccount(adapter.getData().get(position).getLoginName(), adapter.getData().get(position).getPwd());
        }
    }

    /**
     * The login name is read and removed from storage before the item leaves the adapter, so
     * position still points at the same entry when the name is read.
     */
    private void onAccountDelete(AccountAdapter adapter, int position) {
        UserManager.getInstance().removeAccount(this, adapter.getData().get(position).getLoginName());
        adapter.getData().remove(position);
        adapter.notifyDataSetChanged();
    }

    private void showProgressOnSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void switchAccount(String userName, String pwd) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("loginName", userName);
        // Only the MD5 hex digest, in upper case, is sent. The plain password is kept locally and
        // saved again after a successful switch.
        params.put("password", Md5Util.md5(pwd).toUpperCase());
        params.put("registrationId", UserManager.getInstance().getRegistrationId(this));
        Map<String, Object> mPrams = RequestParamsBuilder.getInstance().buildParams(this, params);

        compositeDisposable.add(new UserApiImpl().login(mPrams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgressOnSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<UserEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<UserEntity> apiResponse) {
                        if (apiResponse.getCode() == 200) {
                            // A 200 code alone does not count as success. An empty token or a user
                            // id of 0 also shows "登录失败" and leaves the stored session unchanged.
                            if (TextUtils.isEmpty(apiResponse.getData().getToken())) {
                                showToast("登录失败");
                                return;
                            }
                            if (apiResponse.getData().getUserId() == 0) {
                                showToast("登录失败");
                                return;
                            }

                            // Credentials are saved only after both checks pass, so a failed
                            // switch keeps the previous account's data.
                            UserManager.getInstance().saveLoginName(activityContext, userName);
                            UserManager.getInstance().savePassword(activityContext, pwd);

                            UserManager.getInstance().saveUserInfo(activityContext, apiResponse);

                            UserManager.getInstance().saveAccount(activityContext);

                            // Reads the user info just saved, so it must run after saveUserInfo;
                            // it also runs before finishAll closes the activities.
                            reportDeviceInfo();

                            // Closes every activity in the stack, including this one, so the next
                            // page starts with no earlier screens under the new account.
                            ActivityStack.getInstance().finishAll();

                            // Users who still have to reset their password are sent to the change-password page
                            if (apiResponse.getData().getPwdResetStaus() == 1) {
                                startPage(new Intent(activityContext, HomaActivity.class));
                            } else {
                                startPage(new Intent(activityContext, ModifyPwdActivity.class));
                            }

                        } else {
                            showToast(apiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this))
        );
    }

    /**
     * Sends a login record whose device name joins "android", the manufacturer, the model from
     * ToastUtils and the app version with underscores. It returns early when no user info is
     * stored.
     */
    private void reportDeviceInfo() {
        if (UserManager.getInstance().getUserInfo(this) == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("deviceName", "android_" + Build.MANUFACTURER + "_" + ToastUtils.getDeviceModel() + "_" + PhotoUtils.getAppVersion(this));
        params.put("userId", UserManager.getInstance().getUserId(this));
        params.put("amountType", UserManager.getInstance().getUserInfo(this).getData().getAmountType());
        // The phone number is added only when amountType is 0.
        if ((int) params.get("amountType") == 0) {
            params.put("phone", UserManager.getInstance().getPhone(this));
        }
        // The result is handled only by the base subscriber's onNext; the empty onSubscribe
        // override discards the Disposable.
        new SystemRepository()
                .logLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                    }
                });


    }

    /**
     * Back goes through exitWithConfirm instead of finishing directly.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }
}
