/*
 * Writes a Bitmap to disk as a full-quality PNG named from the current time as formatted by
 * DateUtils. saveImageToGallery writes into a BxsImg folder under the app's external cache, also
 * inserts the bitmap into the MediaStore image collection, asks the media scanner to index the
 * file and reports the outcome with toasts. saveBitmapToFile writes into BxsImg under external
 * storage and returns the path. Both recycle the bitmap in finally, so the caller must not draw or
 * reuse it afterwards, even when saving failed.
 */
package com.project.buxiaosheng.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public class ShareHelper {

    /**
     * 保存Bitmap图片到相册
     * @param context
     * @param bmp
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        if (null == bmp) {
            return;
        }
        File path = new File(context.getExternalCacheDir(),"BxsImg");
        if (!path.exists()) {
            // mkdir creates only this one level and its result is ignored; if it fails, opening
            // the output stream throws and the failure toast is shown.
            path.mkdir();
        }
        // Saves whose time formats to the same text get the same name, and FileOutputStream
        // overwrites the earlier file.
        String fileName = DateUtils.getInstance().formatDate(Calendar.getInstance().getTime()) + ".png";
        // 首先保存图片
        File file = new File(path, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

            // insertImage writes its own copy of the bitmap into the shared image collection,
            // separate from the cached file, so it must run before the bitmap is recycled in
            // finally.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);
            ToastUtils.showLongToast(context, "保存图片成功，可在" + file.getAbsolutePath() + "文件夹中查看");
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(Uri.fromFile(file)));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(context, "保存图片失败");
        } finally {
            bmp.recycle();
        }
    }

    public static String saveBitmapToFile(Context context, Bitmap bmp) {
        if (null == bmp) {
            return null;
        }
        // Unlike saveImageToGallery's cache folder, this folder is outside the app's own
        // directories, so writing here depends on the device's storage permission.
        File path = new File(Environment.getExternalStorageDirectory(),"BxsImg");
        if (!path.exists()) {
            path.mkdir();
        }
        String fileName = DateUtils.getInstance().formatDate(Calendar.getInstance().getTime()) + ".png";
        // 首先保存图片
        File file = new File(path, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(context, "保存图片失败");
            // Failure returns an empty string while a null bitmap returns null, so callers must
            // check for both.
            return "";
        } finally {
            bmp.recycle();
        }
        return file.getAbsolutePath();
    }
}
