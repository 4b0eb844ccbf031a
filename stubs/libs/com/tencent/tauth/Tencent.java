// Stand-in for the QQ share SDK (com.tencent.tauth): the real SDK hands a share to the QQ app; this build carries
// no SDK to talk to QQ, so every share ends in onError, saying why.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /**
     * The context goes unused here and a new instance is made on every call; the real SDK keeps
     * the context for its work.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (!isQQInstalled(activity)) {
            listener.onError(new UiError(-6, "QQ is not installed", null));
        } else {
            listener.onError(new UiError(-1, "No QQ share SDK in this build (app id " + appId + ")", null));
        }
    }
}
