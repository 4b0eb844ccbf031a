/*
 * Answers permission and app-presence questions and shares a local image to QQ or WeChat. The
 * grant checks compare ContextCompat results with PERMISSION_GRANTED. isShareAvailable judges QQ
 * presence by combining three separate tests, while WeChat relies on its SDK check alone. Both
 * share methods decode the image with ImageSaver, write it back out with ShareHelper and hand the
 * resulting path to the platform SDK, reporting missing clients and QQ share outcomes through
 * ToastUtils.
 */
package com.project.buxiaosheng.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.List;

public class PermissionUtil {
    public static boolean checkCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when some activity can handle a VIEW intent for the mqqapi share URI; a null context or
     * package manager returns false instead of throwing.
     */
    public static boolean isQQInstalled(Context context) {
        if (context == null || context.getPackageManager() == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqapi://share"));
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);
        return !resolveInfos.isEmpty();
    }

    /**
     * True if any one of three tests passes: the URI intent query, the installed-package scan or
     * the SDK's own check. Because of the || order, the later tests run only when the earlier ones
     * fail. A new Tencent instance is created on every call.
     */
    public static boolean isShareAvailable(Context mcontext){
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mcontext);
        return isQQInstalled(mcontext) || hasQQPackage(mcontext) || mTencent.isQQInstalled(mcontext);//分享组件
    }

    public static boolean isWeChatInstalled(Context mcontext){
        IWXAPI api = WXAPIFactory.createWXAPI(mcontext, "YOUR_WECHAT_APP_ID");
        return api.isWXAppInstalled();
    }

    /**
     * Scans every installed package for an exact match on the QQ package name; a null list or no
     * match returns false.
     */
    public static boolean hasQQPackage(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null)
        {
            for (int i = 0; i < packages.size(); i++)
            {
                PackageInfo packageInfo = packages.get(i);
                if(packageInfo.packageName.equals("com.tencent.mobileqq"))
                    return true;
            }
        }
        return false;
    }
    //分享图片到QQ上面
    public static void shareImageToQQ(final Activity activity, String imagePath){
        // Presence is rechecked through isShareAvailable, so a client detected by any one of its
        // three tests counts as installed.
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        if (isShareAvailable(activity)){
            Bitmap bitmap = ImageSaver.getInstance().decodeBitmap(imagePath);
            final Bundle params = new Bundle();
            // The SDK receives the path of the re-saved bitmap, not imagePath itself.
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, ShareHelper.saveBitmapToFile(activity, bitmap));
            params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "布小生");
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
            // The listener only reports the outcome as a toast on the calling activity: success,
            // error or cancel.
            mTencent.shareToQQ(activity, params, new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        ToastUtils.showShortToast(activity, "分享成功");
                    }

                    @Override
                    public void onError(UiError uiError) {
                        ToastUtils.showShortToast(activity, "分享失败");
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showShortToast(activity, "已取消分享");
                    }
                });
        } else {
            ToastUtils.showShortToast(activity, "请先安装QQ");
        }
    }

    //分享图片到微信好友上面
    public static void shareImageToWeChat(Context context, String imagePath){
        // Unlike the QQ path, only the SDK's isWXAppInstalled decides whether sharing goes ahead.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (api.isWXAppInstalled()){
            Bitmap bitmap = ImageSaver.getInstance().decodeBitmap(imagePath);
            String path = ShareHelper.saveBitmapToFile(context, bitmap);
            WXImageObject imageObject = new WXImageObject();
            imageObject.setImagePath(path);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction tag is "img" plus the current time in milliseconds, so two requests
            // within the same millisecond share a tag.
            req.transaction = "img" + System.currentTimeMillis();
            req.message = msg;
            // WXSceneSession sends the image to a chat rather than to moments or favorites.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        } else {
            ToastUtils.showShortToast(context, "请先安装微信");
        }

    }
}
