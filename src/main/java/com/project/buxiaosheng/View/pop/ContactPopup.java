/*
 * A full-screen popup that either opens the dialer with a fixed number or copies a second fixed
 * number to the clipboard and launches another app by explicit component. The base constructor is
 * called with false, and bindListeners then wires the views that initViews looked up. Every
 * action, including cancel, closes the popup afterwards.
 */
package com.project.buxiaosheng.View.pop;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.util.ToastUtils;

/**
 * 联系方式弹窗
 * 提供拨打電話和複製号码后打开微信的功能
 */
public class ContactPopup extends BasePopupWindow {

    private TextView dialButton, wechatButton, cancelButton;

    public ContactPopup(Context context) {
        super(context,false);
        bindListeners();
    }

    /**
     * 拨打電話按钮點击事件
     */
    private void onDialClick(View view){
        // ACTION_DIAL only opens the dialer with the number filled in. The user still places the
        // call, so no call permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:12300000000"));
        context.startActivity(intent);
        this.dismiss();
    }

    /**
     * 複製微信按钮點击事件
     */
    private void onCopyWechatClick(View view){
        ClipboardManager systemService = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first argument is the clip's label, and the second is the text that actually lands
        // on the clipboard.
        ClipData mClipData = ClipData.newPlainText("示例公司电话", "12300000001");
        // If the clipboard service is unavailable, nothing is copied and no app is launched, but
        // the popup still closes below.
        if (systemService != null){
            systemService.setPrimaryClip(mClipData);
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cn = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // FLAG_ACTIVITY_NEW_TASK lets the launch work even when the stored context is not
                // an Activity, and it starts the target in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cn);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showShortToast(context,"检查到您手机没有安装微信");
            }
        }
        this.dismiss();
    }

    /**
     * 取消按钮點击事件
     */
    private void onCancelClick(View view){
        this.dismiss();
    }

    @Override
    protected void initViews() {
        // MATCH_PARENT in both directions makes the popup cover the whole screen.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.CustomUpDownPopWindowStyle);
        dialButton = (TextView) findView(R.id.tv_dial);
        wechatButton = (TextView) findView(R.id.tv_wechart);
        cancelButton = (TextView) findView(R.id.btn_cancel);
    }

    protected void bindListeners(){
        dialButton.setOnClickListener(v -> onDialClick(v));
        wechatButton.setOnClickListener(v -> onCopyWechatClick(v));
        cancelButton.setOnClickListener(v -> onCancelClick(v));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_call_or_copy_wechat;
    }
}
