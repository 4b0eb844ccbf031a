/*
 * Shows a dialog with a camera choice and an album choice and reports the choice to a
 * PhotoOptionListener as 1 or 2. The camera choice first checks for missing permissions, and
 * reports 1 only when none are missing. The album choice reports 2 without any check. Neither
 * reported choice closes the dialog here.
 */
package com.project.buxiaosheng.View.pop;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.activitymanager.ActivityStack;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

public class PhotoSourceDialog extends AlertDialog {

    private View cameraOption;
    private View albumOption;
    private PhotoOptionListener listener;

    public PhotoSourceDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_photo_select, null, false);
        setView(view);
        cameraOption = view.findViewById(R.id.rl_photo);
        albumOption = view.findViewById(R.id.rl_select_from_album);
        // When no listener is set, a tap does nothing, not even the permission check.
        cameraOption.setOnClickListener(v -> {
            if(listener != null){
                List<String> permissions = ToastUtils.getMissingPermissions(context);
                if(permissions.size() == 0) {
                    listener.onSelected(1);
                } else {
                    dismiss();
                    ToastUtils.showShortToast(context,"请先给予存储/拍照权限");
                    // Requested on the activity at the top of ActivityStack with request code 100,
                    // so that activity receives the result in its permission callback. The dialog
                    // is already closed, so it must be opened again once permission is granted.
                    ActivityCompat.requestPermissions(
                            ActivityStack.getInstance().getTopActivity(), permissions.toArray(new String[]{}),100);
                }
            }
        });

        albumOption.setOnClickListener(v -> {
            if(listener != null){
                listener.onSelected(2);
            }
        });
    }

    public void setListener(PhotoOptionListener listener) {
        this.listener = listener;
    }

    public interface PhotoOptionListener {
        void onSelected(int type);
    }
}
