/*
 * Startup consent dialog that fills its message view with styled text explaining network, camera
 * and storage use. The text includes a clickable agreement title that opens UserAgreementActivity.
 * The dialog reports the user's choice through OnAgreementClickListener. Both buttons close the
 * dialog after notifying any listener, and taps outside do not close it.
 */
package com.project.buxiaosheng.View.pop;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.UserAgreementActivity;
import com.project.buxiaosheng.util.ToastUtils;

/**
 *
 * 用户协议弹窗
 */
public class UserAgreementDialog extends Dialog {

    private OnAgreementClickListener listener;

    public UserAgreementDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_user_agreement);

        TextView agreementTvMessage = findViewById(R.id.tvMessage);
        TextView agreementTvCancel = findViewById(R.id.tvCancel);
        TextView agreementTvDetermine = findViewById(R.id.tvDetermine);

        //和用户协议交互
        agreementTvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        //设置超链接文本样式
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Starts the agreement screen from the dialog's context. The movement method set
                // on the message view is what lets taps reach this span.
                context.startActivity(new Intent(context, UserAgreementActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link text red and underlined instead of using the default link style.
                ds.setColor(ContextCompat.getColor(context, R.color.colorRed));
                ds.setUnderlineText(true);
            }
        };

        // The builder writes the composed segments into the message view, and the click span is
        // set right after the agreement title is appended.
        ToastUtils.getBuilder(context, "")
                .append("欢迎您使用云纺宝App！\n\n")
                .append("为了提供优质的使用体验，云纺宝APP需要联网。云纺宝将在部分功能中使用拍照权限来识别单据进度。")
                .append("云纺宝将使用存储权限用于保存下载的更新包和单据预览页的保存。您有权拒绝或取消授权。\n\n")
                .append("在使用App之前，请您阅读并充分理解")
                .append("《用户规则和隐私协议》")
                .setClickSpan(clickableSpan)
                .append("。如您同意以上内容，请点击\"同意\"并开始使用我们的产品和服务。\n\n")
                .append("我们将严格遵守相关法律法规和隐私政策以保护您的个人信息，感谢您对云纺宝的信任。")
                .into(agreementTvMessage);

        agreementTvDetermine.setOnClickListener(v -> onConfirmClick(v));
        agreementTvCancel.setOnClickListener(v -> onCancelClick(v));

        setCanceledOnTouchOutside(false);
    }

    /**
     * The listener runs before dismissal; if none is set, the button still closes the dialog.
     */
    private void onConfirmClick(View v) {
        if (listener != null) {
            listener.onAgree();
        }
        dismiss();
    }

    private void onCancelClick(View v) {
        if (listener != null) {
            listener.onDisagree();
        }
        dismiss();
    }


    public void setOnClickListener(OnAgreementClickListener listener) {
        this.listener = listener;
    }

    public interface OnAgreementClickListener {
        void onAgree();// 同意

        void onDisagree();// 不同意
    }
}
