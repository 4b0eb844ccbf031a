/*
 * Settings screen that lists role-filtered entries in a grouped list and routes each tap by the
 * entry's role code. A code can start the update check, open a web page and upload device info, or
 * act as an Intent action. The update check asks the server for version data and configures the
 * shared dialogBuilder by the forces value. Confirming then opens a browser, installs a stored
 * installer, downloads the APK, or registers a connectivity receiver. Logout needs a confirmation,
 * then calls the server; on success it clears stored user data, finishes every tracked activity
 * and opens the login page.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.afollestad.materialdialogs.MaterialDialog;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.Entity.UpdateEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Receiver.UpdateReceiver;
import com.project.buxiaosheng.View.activity.LoginActivity;
import com.project.buxiaosheng.View.activity.WebActivity;
import com.project.buxiaosheng.View.adapter.SettingAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.update.UpdateApi;
import com.project.buxiaosheng.api.user.UserApiImpl;
import com.project.buxiaosheng.activitymanager.ActivityStack;
import com.project.buxiaosheng.network.FileDownloader;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.ApkFileManager;
import com.project.buxiaosheng.util.PermissionRequest;
import com.project.buxiaosheng.util.PhotoUtils;
import com.project.buxiaosheng.util.RoleManager;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {

    /**
     * Views are assigned from the layout of getLayoutId by SettingActivity_ViewBinding, which
     * writes these fields directly, so they cannot be made private.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Grouped setting entries, filled once in initData; the adapter shows this same list, so
     * onRoleItemClick can index it with the group and child positions the adapter reports.
     */
    private List<RoleEntity> roleList = new ArrayList<>();
    /**
     * Dialog built from dialogBuilder after a successful update check that returned a download
     * URL; the cancel button of the optional-update mode hides it.
     */
    private MaterialDialog updateDialog;
    /**
     * Created once in initData and reused by every update check, each check setting title,
     * content, buttons and callbacks on it before building.
     */
    private MaterialDialog.Builder dialogBuilder;
    /**
     * Set from the forces value, true only for mode 0 and false for 1 and 2, then copied into both
     * the cancelable and canceledOnTouchOutside flags of the builder.
     */
    private boolean cancelable = true;
    /**
     * Connectivity receiver registered in the Wi-Fi-only mode, created with the download URL and
     * the new version name.
     */
    private UpdateReceiver updateReceiver;
    private SettingAdapter settingAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        tvTitle.setText("设置");
        dialogBuilder = new MaterialDialog.Builder(this);
        rvList.setNestedScrollingEnabled(false);
        // The list is filled before the adapter is created and bound, so the first layout already
        // holds every entry.
        roleList.addAll(RoleManager.getInstance().getSettingRoles());
        settingAdapter = new SettingAdapter(roleList);
        settingAdapter.bindToRecyclerView(rvList);
        // The adapter reports a group and a child position; both are forwarded so the entry can be
        // looked up in roleList.
        settingAdapter.setOnItemClickListener((groupPosition, childPosition) -> {
            onRoleItemClick(groupPosition,childPosition);
        });
    }

    @OnClick({R.id.iv_back, R.id.login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back goes through exitWithConfirm from the base activity instead of finishing at
                // once.
                exitWithConfirm();
                break;
            case R.id.login_out:
                // Nothing is sent to the server unless the user confirms; cancel only dismisses
                // the dialog.
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setTitleText("您确认退出吗？");
                confirmDialog.setCancelListener(confirmDialog::dismiss);
                confirmDialog.setConfirmListener(this::logout);
                confirmDialog.show();
                break;
        }
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // The request carries type 1, and the map returned by RequestParamsBuilder replaces the
        // local one, so that returned map is what gets sent.
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        params = RequestParamsBuilder.getInstance().buildParams(this, params);
        // The request runs on the IO scheduler and its result arrives on the main thread, so the
        // dialogs and toasts below run on the UI thread.
        new UpdateApi().checkUpdate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<UpdateEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<UpdateEntity> response) {
                        // The progress indicator is hidden before the response reaches the
                        // superclass; each branch below ends in a toast or a shown dialog.
                        hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // A 200 response with an empty URL means there is no newer build:
                                // only a toast appears, with no dialog and no permission request.
                                if (TextUtils.isEmpty(response.getData().getUrl())) {
                                    showToast("当前是最新版本");
                                } else {
                                    // The title puts the server's version name in front of a fixed
                                    // label.
                                    dialogBuilder.title(response.getData().getAppVersion() + " 新版本更新内容：");
                                    // forces picks the mode: 0 is optional with a cancel button, 1
                                    // is mandatory, 2 is mandatory with a Wi-Fi-only download. Any
                                    // other value configures no buttons or callbacks here, yet the
                                    // dialog is still built and shown.
                                    switch (response.getData().getForces()) {
                                        case 0://可选更新
                                            cancelable = true;
                                            // Content containing http is treated as a link: a
                                            // fixed install hint replaces the body, autoDismiss is
                                            // off so the dialog stays open after the tap, and the
                                            // positive button opens the content with an
                                            // ACTION_VIEW intent.
                                            if (response.getData().getContent().contains("http")) {
                                                dialogBuilder.content("当前版本下载完成后请下拉状态栏点击安装");
                                                dialogBuilder.autoDismiss(false);
                                                dialogBuilder.onPositive((dialog, which) -> {
                                                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(response.getData().getContent()));
                                                    // This extra is the standard
                                                    // Browser.EXTRA_APPLICATION_ID key, carrying this
                                                    // package name so the browser can associate the page
                                                    // with this app.
                                                    intent.putExtra("com.android.browser.application_id", activityContext.getPackageName());
                                                    startActivity(intent);
                                                });
                                            } else {
                                                // Plain content becomes the body; the positive
                                                // button downloads only when shouldDownloadUpdate
                                                // returns true, and when it returns false that
                                                // method has already started installing the stored
                                                // file.
                                                dialogBuilder.content(response.getData().getContent());
                                                dialogBuilder.onPositive((dialog, which) -> {
                                                    if (shouldDownloadUpdate(response.getData().getAppVersion())) {
                                                        downloadApk(response.getData().getUrl());
                                                    }
                                                });
                                            }
                                            dialogBuilder.positiveText("更新");
                                            dialogBuilder.positiveColor(Color.parseColor("#3d9bfa"));
                                            dialogBuilder.negativeText("取消");
                                            // Only the optional mode adds a cancel button, and it
                                            // hides the dialog.
                                            dialogBuilder.onNegative((dialog, which) -> {
                                                updateDialog.hide();
                                            });
                                            updateDialog = dialogBuilder.build();
                                            break;
                                        case 1://强制更新
                                            // Mandatory: once cancelable is applied below, back
                                            // and outside touches cannot close the dialog.
                                            cancelable = false;
                                            if (response.getData().getContent().contains("http")) {
                                                dialogBuilder.content("当前版本下载完成后请下拉状态栏点击安装");
                                                dialogBuilder.autoDismiss(false);
                                                dialogBuilder.onPositive((dialog, which) -> {
                                                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(response.getData().getContent()));
                                                    intent.putExtra("com.android.browser.application_id", activityContext.getPackageName());
                                                    startActivity(intent);
                                                });
                                            } else {
                                                dialogBuilder.content(response.getData().getContent());
                                                dialogBuilder.onPositive((dialog, which) -> {
                                                    if (shouldDownloadUpdate(response.getData().getAppVersion())) {
                                                        downloadApk(response.getData().getUrl());
                                                    }
                                                });
                                            }
                                            dialogBuilder.positiveText("更新");
                                            dialogBuilder.positiveColor(Color.parseColor("#3d9bfa"));
                                            break;
                                        case 2://强制更新，在WIFI环境下下载
                                            // Same dismiss rules as mode 1; only the handling of
                                            // plain content differs.
                                            cancelable = false;
                                            if (response.getData().getContent().contains("http")) {
                                                dialogBuilder.content("当前版本下载完成后请下拉状态栏点击安装");
                                                dialogBuilder.autoDismiss(false);
                                                dialogBuilder.onPositive((dialog, which) -> {
                                                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(response.getData().getContent()));
                                                    intent.putExtra("com.android.browser.application_id", activityContext.getPackageName());
                                                    startActivity(intent);
                                                });
                                            } else {
                                                dialogBuilder.content(response.getData().getContent());
                                                dialogBuilder.onPositive((dialog, which) -> {
                                                    //判断是否为wifi环境
                                                    if (!PhotoUtils.isWifiConnected(activityContext)) {
                                                        showToast("当前不是WIFI环境，连接WIFI即可下载");
                                                    }
                                                    updateReceiver = new UpdateReceiver(activityContext, response.getData().getUrl(), response.getData().getAppVersion());
                                                    IntentFilter filter = new IntentFilter();
                                                    // The receiver listens for connectivity changes, so
                                                    // it is called whenever the network state changes
                                                    // after registration.
                                                    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                                                    //注册监听
                                                    registerReceiver(updateReceiver, filter);
                                                });

                                            }
                                            dialogBuilder.positiveText("更新");
                                            dialogBuilder.positiveColor(Color.parseColor("#3d9bfa"));
                                            break;
                                    }
                                    // Both flags follow the mode chosen above, so the mandatory
                                    // modes cannot be closed by back or an outside touch.
                                    dialogBuilder.cancelable(cancelable);
                                    dialogBuilder.canceledOnTouchOutside(cancelable);
                                    // build() reads everything set on the builder so far, so it
                                    // has to come after the switch.
                                    updateDialog = dialogBuilder.build();
                                    // The dialog is shown first; storage read and write
                                    // permissions are requested next, because the installer is
                                    // stored on external storage.
                                    updateDialog.show();
                                    // 请求存储读写权限
                                    PermissionRequest.with(SettingActivity.this)
                                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                            .request();
                                }
                            } else {
                                // A non-200 code shows the server's message, while a null response
                                // shows a fixed failure text.
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取版本信息失败");
                        }
                    }
                });
    }

    /**
     * 下载最新安装包
     */
    private void downloadApk(String url) {
        // The progress dialog has a determinate bar from 0 to 100 and cannot be cancelled.
        // Downloader progress goes straight into setProgress, so values are expected in that
        // range.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("正在下载")
                .progress(false, 100, false)
                .build();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Downloads go to buxiaosheng/dow_bxs on external storage, the same folder
        // shouldDownloadUpdate inspects.
        FileDownloader.getInstance().download(url, Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs", new FileDownloader.DownloadListener() {
            @Override
            public void onProgress(int progress) {
                dialog.setProgress(progress);
            }

            @Override
            public void onSuccess(String filePath) {
                // On success the dialog closes and the installer at the reported path is launched
                // at once.
                dialog.dismiss();
                showToast("下载完成");
                PhotoUtils.installApk(activityContext, filePath);
            }

            @Override
            public void onError(String errorInfo) {
                // On failure the dialog closes and the downloader's error text is added to the
                // toast; no retry happens.
                dialog.dismiss();
                ToastUtils.showShortToast(activityContext, "下载失败，请稍后重试！\n 错误信息：" + errorInfo);
            }
        });
    }

    /**
     * 退出账号
     */
    private void logout() {
        Map<String, Object> queries = new HashMap<>();
        // The query map starts empty, so only what buildParams returns is sent.
        queries = RequestParamsBuilder.getInstance().buildParams(this, queries);
        new UserApiImpl().logout(queries)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(activityContext) {
                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        hideProgress();
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // User data is cleared before ActivityStack finishes every tracked
                                // activity, and only then does the login page open, so no earlier
                                // screen remains on the tracked stack.
                                UserManager.getInstance().clearUserInfo(activityContext);
                                showToast(response.getMessage());
                                ActivityStack.getInstance().finishAll();
                                startPage(new Intent(activityContext, LoginActivity.class));
                            } else {
                                // A failed code keeps the session and only shows the server's
                                // message.
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("退出账号失败");
                        }
                    }
                });
    }

    /**
     * 判断是否下载最新的安装包
     *
     * @return true 下载 false 不下载
     */
    private boolean shouldDownloadUpdate(String latestVersion) {
        // Looks for buxiaosheng.apk in the download folder. If the file is missing, the result is
        // true. If its versionName equals latestVersion, installation starts here and the result
        // is false. If the version differs, the file is deleted and the result is true. Example:
        // stored A and latest A install and return false; stored A and latest B delete and return
        // true.
        boolean apkExists = ApkFileManager.getInstance().fileExists(Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs", "buxiaosheng.apk");
        if (apkExists) {
            //获取本地文件的版本号
            PackageInfo packageInfo = ApkFileManager.getInstance().getApkPackageInfo(this, Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs/buxiaosheng.apk");
            // A null PackageInfo counts as a mismatch, so the file is deleted and a download
            // follows.
            if (packageInfo != null && packageInfo.versionName.equals(latestVersion)) {
                //本地已是最新版本的安装包，直接安装
                PhotoUtils.installApk(activityContext, Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs/buxiaosheng.apk");
                return false;
            } else {
                ApkFileManager.getInstance().deleteFile(Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs/buxiaosheng.apk");
            }
        }
        return true;
    }

    /**
     * 设置项点击事件
     */
    private void onRoleItemClick(int groupPosition, int childPosition) {
        // Entries with an empty role code do nothing. checkUpdate runs the version check. diction
        // opens WebActivity with a fixed page, using the entry name as title, then uploads device
        // info.
        if (!TextUtils.isEmpty(roleList.get(groupPosition).getChildList().get(childPosition).getRoleCode())) {
            Intent it;
            if (roleList.get(groupPosition).getChildList().get(childPosition).getRoleCode().equals("checkUpdate")){
                checkUpdate();
            }else if(roleList.get(groupPosition).getChildList().get(childPosition).getRoleCode().equals("diction")){
                startPage(new Intent(this, WebActivity.class)
                        .putExtra("url", "https://fashion.diexun.com/Index-index-source-buxiaoshengapp.html")
                        .putExtra("title", roleList.get(groupPosition).getChildList().get(childPosition).getName()));
                uploadDeviceInfo();
            } else {
                // Any other code is used as the Intent action, so it must match an action some
                // activity declares; the entry id is passed as the id extra.
                it = new Intent(roleList.get(groupPosition).getChildList().get(childPosition).getRoleCode());
                it.putExtra("id", roleList.get(groupPosition).getChildList().get(childPosition).getId());
                startPage(it);
            }
        }
    }

    /**
     * 上传手机设备信息 app类型 用户id 手机号
     */
        private void uploadDeviceInfo(){
        HashMap params = new HashMap();
        // deviceName joins android, the manufacturer, the model and the app version with
        // underscores; for manufacturer M, model X and version V it becomes android_M_X_V.
        params.put("deviceName","android_"+ Build.MANUFACTURER+ "_"+ToastUtils.getDeviceModel()+"_"+PhotoUtils.getAppVersion(this));
        params.put("userId",UserManager.getInstance().getUserId(this));
        UserEntity entity = UserManager.getInstance().getUserInfo(this).getData();
        params.put("amountType",entity.getAmountType());
        // The phone number is added only when amountType is 0. The map value is cast to int, so
        // the entity's amountType must be a non-null integer.
        if( (int)params.get("amountType") == 0){//amountType为0时需要记录手机号
            params.put("phone",UserManager.getInstance().getPhone(this));
        }
        // Every upload sends type 0, and the map passes through RequestParamsBuilder like the
        // other requests.
        params.put("type",0);
        // The subscription is added to the base activity's compositeDisposable. The success
        // handler is empty, so only errors produce a reaction, through ErrorConsumer.
        compositeDisposable.add(new SystemRepository().logPlatform(RequestParamsBuilder.getInstance().buildParams(this , params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {

                    }
                }, new ErrorConsumer(this)));
    }
}
