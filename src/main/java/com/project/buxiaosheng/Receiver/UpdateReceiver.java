/*
 * Runs an in-app update when its broadcast arrives: with Wi-Fi connected, it first reuses an APK
 * cached under the buxiaosheng/dow_bxs folder on external storage, and otherwise downloads a fresh
 * one there behind a non-cancelable progress dialog. A cached or downloaded APK is installed only
 * if its package name matches this app and its signatures equal the installed app's; a cached file
 * with the wrong version or signature, or a downloaded file with the wrong signature, is deleted.
 * The context, URL and version given to the constructor stay fixed for every broadcast this
 * instance handles.
 */
package com.project.buxiaosheng.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.project.buxiaosheng.network.FileDownloader;
import com.project.buxiaosheng.util.ApkFileManager;
import com.project.buxiaosheng.util.PhotoUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.Arrays;

public class UpdateReceiver extends BroadcastReceiver {
    /**
     * Built once in the constructor and reused, so its showing state tells onReceive whether a
     * download is already running.
     */
    private MaterialDialog progressDialog;
    private Context context;
    private String downloadUrl;
    private String latestVersion;


    /**
     * The dialog is determinate with a maximum of 100, and the downloader's progress values are
     * shown against that scale.
     */
    public UpdateReceiver(Context context, String downloadUrl, String latestVersion) {
        this.downloadUrl = downloadUrl;
        this.latestVersion = latestVersion;
        this.context = context;
        progressDialog = new MaterialDialog.Builder(context)
                .progress(
                        false,  // indeterminate?
                        100,    // max value for number progress
                        false)  // show min max values?
                .build();
    }

    /**
     * Returns false when the archive cannot be read or carries no signatures. Arrays.equals
     * compares the signature arrays element by element, so a different count or order also fails,
     * and a missing installed package yields false.
     */
    private boolean hasMatchingSignature(String apkPath) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installedInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return context.getPackageName().equals(archiveInfo.packageName)
                    && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns true when a download is still needed and false when the cached file has been handed
     * to the installer. For example, a cached APK with versionName 2.1 when latestVersion is 2.2
     * is deleted and true is returned, so onReceive downloads again.
     */
    private boolean installCachedUpdate(String latestVersion) {
        // No cached file means a download is needed.
        if (ApkFileManager.getInstance().fileExists(Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs", "buxiaosheng.apk")) {
            PackageInfo packageInfo = ApkFileManager.getInstance().getApkPackageInfo(context, Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs/buxiaosheng.apk");
            if (packageInfo != null && packageInfo.versionName.equals(latestVersion)
                    && hasMatchingSignature(Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs/buxiaosheng.apk")) {

                /* 调用安装的方法 */
                PhotoUtils.installApk(context, Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs/buxiaosheng.apk");
                return false;
            } else {
                ApkFileManager.getInstance().deleteFile(Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs/buxiaosheng.apk");
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Off Wi-Fi the broadcast is ignored with neither a download nor a message.
        if (PhotoUtils.isWifiConnected(context)) {
            if (installCachedUpdate(latestVersion)) {
                // The showing check stops a repeated broadcast from starting a parallel download
                // while the dialog is up.
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                    progressDialog.setCancelable(false);//返回键无法关闭弹窗
                    progressDialog.setCanceledOnTouchOutside(false);//弹窗以外位置点击无效
                    FileDownloader.getInstance().download(downloadUrl, Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs", new FileDownloader.DownloadListener() {
                        @Override
                        public void onProgress(int progress) {
                            progressDialog.setProgress(progress);
                        }

                        @Override
                        public void onSuccess(String path) {
                            progressDialog.dismiss();
                            // The fresh file gets the same package and signature check as a cached
                            // one, and is deleted before the failure message when it does not
                            // match.
                            if (hasMatchingSignature(path)) {
                                // The success toast uses onReceive's context parameter while the
                                // failure toasts use the constructor's context field.
                                ToastUtils.showShortToast(context, "下载成功");
                                /* 调用安装的方法 */
                                PhotoUtils.installApk(context, path);
                            } else {
                                ApkFileManager.getInstance().deleteFile(path);
                                ToastUtils.showShortToast(UpdateReceiver.this.context, "下载失败，请稍后重试！");
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            // Dismissing on error lets a later broadcast start a new download,
                            // since the showing check would otherwise block it.
                            progressDialog.dismiss();
                            ToastUtils.showShortToast(UpdateReceiver.this.context, "下载失败，请稍后重试！\n 错误信息：" + msg);
                        }

                    });
                }
            }
        }
    }
}
