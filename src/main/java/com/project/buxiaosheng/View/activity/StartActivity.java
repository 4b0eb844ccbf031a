/*
 * Runs the launch screen that decides where the user goes next. On the first launch it shows the
 * user agreement dialog. Once the user accepts, or on later launches, it starts push and posts
 * message 1 after one second to StartHandler, which runs the update check. The update check arms a
 * five-second fallback (message 2). It then either shows an update dialog or chooses between the
 * guide screen and a login check. The login check sets targetPage and posts message 0, which opens
 * that screen; targetPage and isGuide are shared by the handler and the network callbacks, which
 * are observed on the main thread.
 */
package com.project.buxiaosheng.View.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Browser;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.afollestad.materialdialogs.MaterialDialog;
import com.project.buxiaosheng.App;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.UpdateEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.Receiver.UpdateReceiver;
import com.project.buxiaosheng.View.pop.UserAgreementDialog;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.update.UpdateApi;
import com.project.buxiaosheng.config.ColorPalette;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.activitymanager.ActivityStack;
import com.project.buxiaosheng.network.FileDownloader;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.ApkFileManager;
import com.project.buxiaosheng.util.PermissionRequest;
import com.project.buxiaosheng.util.PhotoUtils;
import com.project.buxiaosheng.util.SharedPrefHelper;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class StartActivity extends BaseActivity {
    private StartHandler handler;
    private MaterialDialog updateDialog;
    private MaterialDialog.Builder updateDialogBuilder;
    /**
     * Whether the update dialog can be closed by back or outside touch: forces 0 leaves it true,
     * forces 1 and 2 set it false.
     */
    private boolean canSkipUpdate = true;
    /**
     * Set only when a forces-2 update is accepted, then registered for connectivity-change
     * broadcasts.
     */
    private UpdateReceiver updateReceiver;

    //0=首页  1 登录  2 修改密码 3 引导页
    private int targetPage = 1;
    /**
     * Read from the "GUIDE" preferences; false sends the user to the guide screen (page 3) instead
     * of checking the login state.
     */
    private boolean isGuide = false;

    @Override
    protected void initData() {
        // Only non-debuggable builds clear ColorPalette.environment; debuggable builds keep
        // whatever value it already holds.
        if (!PhotoUtils.isDebuggable(this)) {
            ColorPalette.environment = false;
        }

        // The builder is set up later in checkUpdate. The handler must exist before
        // showStartDialog, because both of its paths post to it.
        updateDialogBuilder = new MaterialDialog.Builder(this);
        handler = new StartHandler();
        isGuide = SharedPrefHelper.getInstance(this, "GUIDE").getBoolean("isGuide", false);
        showStartDialog();

    }

    /**
     * Shows a determinate 0–100 progress dialog that can't be cancelled, so the user stays here
     * while the file downloads into dow_bxs on external storage. Progress callbacks move the bar.
     * Success starts the install from the returned path; an error closes the dialog and shows the
     * message.
     */
    private void downloadApk(String url) {
        MaterialDialog progressDialog = new MaterialDialog.Builder(this)
                .title("正在下载")
                .titleColor(ContextCompat.getColor(this, R.color.app_bg_color))
                .progress(false, 100, false)
                .build();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        FileDownloader.getInstance().download(url, Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs",
                new FileDownloader.DownloadListener() {
                    @Override
                    public void onSuccess(String filePath) {
                        progressDialog.dismiss();
                        showToast("下载完成");
                        PhotoUtils.installApk(activityContext, filePath);
                    }

                    @Override
                    public void onError(String error) {
                        progressDialog.dismiss();
                        ToastUtils.showShortToast(activityContext, "下载失败，请稍后重试！\n 错误信息：" + error);
                    }

                    @Override
                    public void onProgress(int progress) {
                        progressDialog.setProgress(progress);
                    }
                });
    }

    /**
     * Returns false only when buxiaosheng.apk already exists, parses, has the requested
     * versionName and passes isSignedLikeSelf; in that case it starts the install at once. In
     * every other case an existing file is deleted and true is returned. Example: a stored 2.1.0
     * file and a server version of 2.2.0 delete the file, and the caller downloads.
     */
    private boolean needsApkDownload(String versionName) {
        if (ApkFileManager.getInstance().fileExists(Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs", "buxiaosheng.apk")) {
            //文件存在且版本一致时直接安装
            if (ApkFileManager.getInstance().getApkPackageInfo(this, Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs/buxiaosheng.apk") != null) {
                if (ApkFileManager.getInstance().getApkPackageInfo(this, Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs/buxiaosheng.apk").versionName.equals(versionName)
                        && isSignedLikeSelf(Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs/buxiaosheng.apk")) {
                    PhotoUtils.installApk(activityContext, Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs/buxiaosheng.apk");
                    return false;
                }

            }
            // Also reached when the stored file can't be parsed or fails the version or signature
            // check, so a stale file never blocks a new download.
            ApkFileManager.getInstance().deleteFile(Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs/buxiaosheng.apk");
        }
        return true;
    }

    /**
     * The archive must declare this app's package name and a non-empty signature array equal to
     * the installed one. Arrays.equals matches element by element, so both count and order must
     * agree. Unparseable archives and lookup failures give false.
     */
    private boolean isSignedLikeSelf(String apkPath) {
        try {
            PackageInfo apk = getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo self = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return apk != null && getPackageName().equals(apk.packageName) && apk.signatures != null
                    && apk.signatures.length > 0 && Arrays.equals(apk.signatures, self.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void uploadDeviceInfo() {
        // With no cached user there is no amountType to send, so nothing is reported.
        if (UserManager.getInstance().getUserInfo(this) == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The device name is built as "android_", then manufacturer, model and app version, joined
        // by underscores.
        params.put("deviceName", "android_" + Build.MANUFACTURER + "_" +
                ToastUtils.getDeviceModel() + "_" + PhotoUtils.getAppVersion(this));
        params.put("amountType", UserManager.getInstance().getUserInfo(this).getData().getAmountType());
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        new SystemRepository().logLogin(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ApiResponse>(this) {
            // Overridden empty, so the superclass's onSubscribe does not run for this request.
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable s) {
            }

            @Override
            public void onNext(ApiResponse result) {
                super.onNext(result);
            }
        });
    }

    /**
     * The "isStartDialog" flag in "app_sharePreference" records that the agreement was accepted.
     * Only acceptance stores it, so a user who declines sees the dialog again on the next launch.
     */
    private void showStartDialog() {
        SharedPrefHelper userReference = SharedPrefHelper.getInstance(this, "app_sharePreference");
        boolean isStartDialog = userReference.getBoolean("isStartDialog", false);
        if (!isStartDialog) {
            UserAgreementDialog agreementDialog = new UserAgreementDialog(this);
            agreementDialog.setOnClickListener(new UserAgreementDialog.OnAgreementClickListener() {
                @Override
                public void onAgree() {
                    SharedPrefHelper userReference = SharedPrefHelper.getInstance(activityContext, "app_sharePreference");
                    userReference.put("isStartDialog", true);
                    App.initPush();
                    // The same one-second delay as the returning-user path, after which message 1
                    // starts the update check.
                    handler.sendEmptyMessageDelayed(1, 1000);
                }

                @Override
                public void onDisagree() {
                    // Declining posts no message, so no routing or update check happens.
                    exitWithConfirm();
                }
            });
            agreementDialog.show();
        } else {
            App.initPush();
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * With no cached user, a zero user id or an empty token, it goes straight to login. Otherwise
     * the server checks the token. Code 9000 clears the stored user, finishes every activity and
     * opens login directly instead of through the handler. Any other code picks home when
     * pwdResetStaus is 1, and the password-change page otherwise.
     */
    private void checkLoginState() {
        ApiResponse<UserEntity> userEntityResponse = UserManager.getInstance().getUserInfo(this);
        if (userEntityResponse == null || UserManager.getInstance().getUserId(this) == 0 || TextUtils.isEmpty(UserManager.getInstance().getToken(this))) {
            targetPage = 1;
            handler.sendEmptyMessage(0);
        } else {

            Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, null);
            new SystemRepository().checkToken(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ApiResponse>(this) {
                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable s) {
                }

                @Override
                public void onNext(ApiResponse result) {
                    if (result.getCode() == 9000) {
                        StartActivity.this.showToast(result.getMessage());
                        UserManager.getInstance().clearUserInfo(activityContext);
                        ActivityStack.getInstance().finishAll();
                        activityContext.startActivity(new Intent(activityContext, LoginActivity.class));
                    } else {
                        if (userEntityResponse != null) {
                            if (userEntityResponse.getData().getPwdResetStaus() == 1) {
                                targetPage = 0;
                            } else {
                                targetPage = 2;
                            }
                        } else {
                            targetPage = 1;
                        }
                        handler.sendEmptyMessage(0);
                    }

                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    // targetPage keeps its current value, which is 1 unless an earlier step
                    // changed it, so a failed token check normally routes to login.
                    handler.sendEmptyMessage(0);
                }
            });

        }
    }

    /**
     * Posts the fallback first and then requests the update info. Whichever happens first wins: a
     * reply after five seconds finds message 2 already consumed and is ignored, while an earlier
     * reply removes the fallback before it acts.
     */
    private void checkUpdate() {
        //5秒后按目标页跳转
        handler.sendEmptyMessageDelayed(2, 5000);
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 1);
        Map<String, Object> formBody = RequestParamsBuilder.getInstance().buildParams(this, params);
        new UpdateApi().checkUpdate(formBody).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ApiResponse<UpdateEntity>>(this) {
            @Override
            public void onNext(ApiResponse<UpdateEntity> updateEntityResponse) {
                super.onNext(updateEntityResponse);
                StartActivity.this.hideProgress();
                // The fallback already ran and began routing, so this late reply must not route a
                // second time.
                if (!handler.hasMessages(2)) {
                    return;
                }
                // A missing reply, missing data or a code other than 200 counts as no update and
                // falls through to the usual guide-or-login decision.
                if (updateEntityResponse == null) {
                    handler.removeCallbacksAndMessages(null);
                    if (!isGuide) {
                        targetPage = 3;
                        handler.sendEmptyMessage(0);
                    } else {
                        checkLoginState();
                    }
                    return;
                }
                if (updateEntityResponse.getData() == null || updateEntityResponse.getCode() != 200) {
                    handler.removeCallbacksAndMessages(null);
                    if (!isGuide) {
                        targetPage = 3;
                        handler.sendEmptyMessage(0);
                    } else {
                        checkLoginState();
                    }
                } else {
                    // An empty url means there is nothing to install, so any stored apk is deleted
                    // to keep a later update from installing it.
                    if (TextUtils.isEmpty(updateEntityResponse.getData().getUrl())) {
                        handler.removeCallbacksAndMessages(null);
                        ApkFileManager.getInstance().deleteFile(Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs/buxiaosheng.apk");
                        if (!isGuide) {
                            targetPage = 3;
                            handler.sendEmptyMessage(0);
                        } else {
                            checkLoginState();
                        }
                        return;
                    }
                    // Cancels the fallback so the user's choice in the dialog isn't overridden
                    // after five seconds.
                    handler.removeCallbacksAndMessages(null);
                    updateDialogBuilder.title(updateEntityResponse.getData().getAppVersion() + " 新版本更新内容：");
                    // forces 0 is optional and gets a cancel button that continues routing; 1 and
                    // 2 get no cancel button and can't be dismissed. Content containing "http" is
                    // treated as a link opened in the browser, with autoDismiss off so the dialog
                    // stays up. Other content is shown as text, and "update" downloads the apk
                    // unless a matching one is already stored.
                    switch (updateEntityResponse.getData().getForces()) {
                        case 0: {
                            canSkipUpdate = true;
                            if (updateEntityResponse.getData().getContent().contains("http")) {
                                updateDialogBuilder.content("当前版本下载完成后请下拉状态栏点击安装");
                                updateDialogBuilder.autoDismiss(false);
                                updateDialogBuilder.onPositive((dialog, which) -> {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateEntityResponse.getData().getContent()));
                                    intent.putExtra(Browser.EXTRA_APPLICATION_ID, activityContext.getPackageName());
                                    startActivity(intent);
                                });
                            } else {
                                updateDialogBuilder.content(updateEntityResponse.getData().getContent());
                                updateDialogBuilder.onPositive((dialog, which) -> {
                                    if (needsApkDownload(updateEntityResponse.getData().getAppVersion())) {
                                        downloadApk(updateEntityResponse.getData().getUrl());
                                    }
                                });
                            }
                            updateDialogBuilder.positiveText("更新");
                            updateDialogBuilder.positiveColor(ContextCompat.getColor(activityContext, R.color.app_bg_color));
                            updateDialogBuilder.negativeText("取消");
                            // Skipping the optional update leads to the same guide-or-login
                            // decision as having no update.
                            updateDialogBuilder.onNegative((dialog, which) -> {
                                if (!isGuide) {
                                    targetPage = 3;
                                    handler.sendEmptyMessage(0);
                                } else {
                                    checkLoginState();
                                }
                            });
                            updateDialog = updateDialogBuilder.build();
                            break;
                        }
                        case 1: {
                            canSkipUpdate = false;
                            if (updateEntityResponse.getData().getContent().contains("http")) {
                                updateDialogBuilder.content("当前版本下载完成后请下拉状态栏点击安装");
                                updateDialogBuilder.autoDismiss(false);
                                updateDialogBuilder.onPositive((dialog, which) -> {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateEntityResponse.getData().getContent()));
                                    intent.putExtra(Browser.EXTRA_APPLICATION_ID, activityContext.getPackageName());
                                    startActivity(intent);
                                });
                            } else {
                                updateDialogBuilder.content(updateEntityResponse.getData().getContent());
                                updateDialogBuilder.onPositive((dialog, which) -> {
                                    if (needsApkDownload(updateEntityResponse.getData().getAppVersion())) {
                                        downloadApk(updateEntityResponse.getData().getUrl());
                                    }
                                });
                            }
                            updateDialogBuilder.positiveText("更新");
                            updateDialogBuilder.positiveColor(ContextCompat.getColor(activityContext, R.color.app_bg_color));
                            break;
                        }
                        // For plain-text content, "update" registers UpdateReceiver with the url
                        // and version for connectivity changes. When not on WiFi it also shows a
                        // toast asking the user to connect.
                        case 2: {
                            canSkipUpdate = false;
                            if (updateEntityResponse.getData().getContent().contains("http")) {
                                updateDialogBuilder.content("当前版本下载完成后请下拉状态栏点击安装");
                                updateDialogBuilder.autoDismiss(false);
                                updateDialogBuilder.onPositive((dialog, which) -> {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateEntityResponse.getData().getContent()));
                                    intent.putExtra(Browser.EXTRA_APPLICATION_ID, activityContext.getPackageName());
                                    startActivity(intent);
                                });
                            } else {
                                updateDialogBuilder.content(updateEntityResponse.getData().getContent());
                                updateDialogBuilder.onPositive((dialog, which) -> {
                                    if (!PhotoUtils.isWifiConnected(activityContext)) {
                                        StartActivity.this.showToast("当前不是WIFI环境，连接WIFI即可下载");
                                    }
                                    updateReceiver = new UpdateReceiver(activityContext, updateEntityResponse.getData().getUrl(), updateEntityResponse.getData().getAppVersion());
                                    IntentFilter filter = new IntentFilter();
                                    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                                    registerReceiver(updateReceiver, filter);
                                });
                            }
                            updateDialogBuilder.positiveText("更新");
                            updateDialogBuilder.positiveColor(ContextCompat.getColor(activityContext, R.color.app_bg_color));
                        }
                        break;
                    }
                    // Applies the value chosen by the switch; a forces value outside 0–2 leaves
                    // the previous value, which is true on the first check.
                    updateDialogBuilder.canceledOnTouchOutside(canSkipUpdate);
                    updateDialogBuilder.cancelable(canSkipUpdate);
                    updateDialog = updateDialogBuilder.build();
                    // The reply can arrive after the user has left this screen, and showing a
                    // dialog on a finishing activity would fail.
                    if (!isDestroyed() && !isFinishing()) {
                        updateDialog.show();
                    }
                    // Storage access is requested while the dialog is up, because both the
                    // download and the stored-apk check use paths on external storage.
                    PermissionRequest.with(StartActivity.this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .permission(Manifest.permission.READ_EXTERNAL_STORAGE).request();
                }
            }

        });

    }

    @Override
    protected int getLayoutId() {
        disableSliding();
        return R.layout.activity_start;
    }

    /**
     * Message 0 opens the screen for targetPage and then calls exitWithConfirm, message 1 starts
     * the update check, and message 2 is the five-second fallback. A targetPage outside 0–3 opens
     * nothing.
     */
    private class StartHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    hideProgress();
                    switch (targetPage) {
                        case 0:
                            // The device report is sent only on the home route.
                            uploadDeviceInfo();
                            startPage(new Intent(activityContext, HomaActivity.class));
                            exitWithConfirm();
                            return;
                        case 1:
                            startPage(new Intent(activityContext, LoginActivity.class));
                            exitWithConfirm();
                            return;
                        case 2:
                            startPage(new Intent(activityContext, ModifyPwdActivity.class));
                            exitWithConfirm();
                            return;
                        case 3:
                            startPage(new Intent(activityContext, GuideActivity.class));
                            exitWithConfirm();
                    }
                    break;
                }
                case 1: {
                    checkUpdate();
                    break;
                }
                case 2: {
                    // Same guide-or-login choice as when there is no update.
                    if (!isGuide) {
                        targetPage = 3;
                        sendEmptyMessage(0);
                    } else {
                        checkLoginState();
                    }
                    break;
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed messages 1 and 2 so they can't start checks or screens after
        // this activity is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
