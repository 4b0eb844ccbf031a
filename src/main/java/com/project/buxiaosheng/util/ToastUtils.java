/*
 * Collects unrelated UI and request helpers around shared static state. Toasts go through one
 * reused Toast instance, and the loading spinner goes through one MaterialDialog tied to the
 * Context that built it, so showLoading and dismissLoading pair up across all callers. ViewStyler
 * builds styled text in segments: setters record pending styles, and append, build or into fix
 * them onto the text just added. buildUrl gathers user and session values from UserManager, signs
 * them with signParams and appends them as a query string.
 */
package com.project.buxiaosheng.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.support.v4.content.PermissionChecker;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.config.CommonParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToastUtils {

    /**
     * Shared by both show methods. Only the call that creates it sets the duration and centered
     * gravity; later calls just swap the text. So showShortToast followed by showLongToast still
     * shows for the short duration.
     */
    public static Toast toast;

    public static void showShortToast(Context mcontext, String message) {
        // Off the main thread with a BaseActivity, the whole call is reposted to the UI thread and
        // this pass returns, so the shared toast is only touched there.
        if (mcontext instanceof BaseActivity && Looper.myLooper() != Looper.getMainLooper()) {
            ((BaseActivity)mcontext).runOnUiThread(() -> showShortToast(mcontext, message));
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(mcontext, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(message);
        }
        // For a BaseActivity, show is posted with runOnUiThread, which runs at once when already
        // on the UI thread.
        if (mcontext instanceof BaseActivity){
            ((BaseActivity)mcontext).runOnUiThread(() -> toast.show());
        } else {
            toast.show();
        }
    }

    /**
     * Same reuse rule as the short form: LENGTH_LONG only takes effect if this call creates the
     * toast.
     */
    public static void showLongToast(Context mcontext, String message){
        if (toast == null) {
            toast = Toast.makeText(mcontext, message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(message);
        }
        if (mcontext instanceof BaseActivity){
            ((BaseActivity)mcontext).runOnUiThread(() -> toast.show());
        } else {
            toast.show();
        }
    }

    /**
     * Returns the y offset for showing content below anchor. It is 0 when content fits between the
     * anchor's bottom and the screen bottom, otherwise minus content height minus anchor height.
     * Example: screen 1920, anchor top 1600, anchor height 100, content 400; the space is 1920 -
     * 1600 - 100 = 220, less than 400, so the result is -500.
     */
    public static int getDropDownOffsetY(View anchor, View content) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location); // 获取锚点（anchor）在屏幕上的位置
            int anchorHeight = anchor.getHeight();
            int screenHeight = anchor.getContext().getResources().getDisplayMetrics().heightPixels; // 获取屏幕高度
            // UNSPECIFIED specs let content report its natural height even before it has been laid
            // out.
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED); // 测量content尺寸
            int contentHeight = content.getMeasuredHeight(); // 获取content的测量高度
            // 判断是否与底部重合
            boolean isBottomEdgeOverlap = screenHeight - location[1] - anchorHeight < contentHeight;
            // 计算偏移量
            int yOff = 0;
            if (isBottomEdgeOverlap) {
                // 如果底部重合，则向上偏移
                yOff = -contentHeight - anchorHeight;
            }
            return yOff;

    }
    /**
     * Needs a laid-out view, since getLayout() returns null before the first layout. scrollRange
     * is the text height minus the inner height between the compound paddings. Example: text 600,
     * view 400, paddings 20 and 20 give 600 - 360 = 240, and at scrollY 0 the test 0 < 239 returns
     * true. Text shorter than the view gives a negative range, for instance -260, and at scrollY 0
     * both tests fail, so the result is false.
     */
    public static boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY(); // 获取垂直滚动偏移量
        int scrollRange = editText.getLayout().getHeight() -
                (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());

        return scrollRange != 0 && (scrollY > 0 || scrollY < scrollRange - 1);
    }
    /**
     * Lists storage write, storage read and camera, in that order, for each permission whose check
     * equals PERMISSION_DENIED; an empty list means none of the three returned that code.
     * PermissionChecker reports an app-op denial with a different code, which this list does not
     * count.
     */
    public static List<String> getMissingPermissions(Context context) {
        List<String> missingPermissions = new ArrayList<>();
        int hasWritePermission = PermissionChecker.checkCallingOrSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasReadPermission = PermissionChecker.checkCallingOrSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int hasCameraPermission = PermissionChecker.checkCallingOrSelfPermission(context,
                Manifest.permission.CAMERA);
        if (hasWritePermission == PackageManager.PERMISSION_DENIED) {
            missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (hasReadPermission == PackageManager.PERMISSION_DENIED) {
            missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (hasCameraPermission == PackageManager.PERMISSION_DENIED) {
            missingPermissions.add(Manifest.permission.CAMERA);
        }
        return missingPermissions;
    }

    /**
     * Builds a SpannableStringBuilder segment by segment. The current segment's text and style
     * choices wait in the fields below. append, build and into call applyPendingStyles, which
     * appends that text, sets a span over exactly its range for each pending choice and clears the
     * choice, so styles never carry over to the next segment.
     */
    public static class ViewStyler {
        private Context context;
        private CharSequence text;
        /**
         * Sentinel for "no color chosen": foreground, background and quote colors are applied only
         * when they differ from it, so a color equal to 0x12000000 is skipped.
         */
        private int defaultColor = 0x12000000;
        /**
         * Flags for the current segment's spans. They reset to exclusive-exclusive after each
         * segment, so text later inserted at a segment's edges does not inherit its spans.
         */
        private int spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        private int foregroundColor = defaultColor;
        private int backgroundColor = defaultColor;
        private int quoteColor = defaultColor;
        /**
         * Each pending flag marks a style with no sentinel value of its own; the paired fields
         * hold that style's parameters.
         */
        private boolean leadingMarginPending = false;
        private int leadingMarginFirst = 0;
        private int leadingMarginRest = 0;
        private boolean bulletPending = false;
        private int bulletGapWidth = 0;
        private int bulletColor = 0;
        /**
         * -1 means unset for relativeSize and scaleX, so -1 itself cannot be requested.
         */
        private float relativeSize = -1;
        private float scaleX = -1;
        private boolean strikethroughPending = false;
        private boolean underlinePending = false;
        private boolean superscriptPending = false;
        private boolean subscriptPending = false;
        private boolean boldPending = false;
        private boolean italicPending = false;
        private boolean boldItalicPending = false;
        private String typeface = null;
        private Layout.Alignment alignment = null;
        private boolean imageBitmapPending = false;
        private Bitmap imageBitmap = null;
        private boolean imageDrawablePending = false;
        private Drawable imageDrawable = null;
        private boolean imageUriPending = false;
        private Uri imageUri = null;
        private boolean imageResPending = false;
        private int imageResId = 0;
        private ClickableSpan clickSpan = null;
        private String url = null;
        private boolean blurPending = false;
        private float blurRadius = 0;
        private BlurMaskFilter.Blur blurStyle = null;
        /**
         * Holds every finished segment and is the object returned by build.
         */
        private SpannableStringBuilder builder;

        private ViewStyler(Context context, CharSequence text) {
            this.builder = new SpannableStringBuilder();
            this.context = context;
            this.text = text;
        }

        /**
         * Example: with "ab" already built and text "cde", start is 2 and end is 5, so every span
         * covers [2, 5) only.
         */
        private void applyPendingStyles() {
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            if (foregroundColor != defaultColor) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, spanFlags);
                foregroundColor = defaultColor;
            }
            if (backgroundColor != defaultColor) {
                builder.setSpan(new BackgroundColorSpan(backgroundColor), start, end, spanFlags);
                backgroundColor = defaultColor;
            }
            if (leadingMarginPending) {
                builder.setSpan(new LeadingMarginSpan.Standard(leadingMarginFirst, leadingMarginRest), start, end, spanFlags);
                leadingMarginPending = false;
            }
            if (quoteColor != defaultColor) {
                builder.setSpan(new QuoteSpan(quoteColor), start, end, 0);
                quoteColor = defaultColor;
            }
            if (bulletPending) {
                builder.setSpan(new BulletSpan(bulletGapWidth, bulletColor), start, end, 0);
                bulletPending = false;
            }
            if (relativeSize != -1) {
                builder.setSpan(new RelativeSizeSpan(relativeSize), start, end, spanFlags);
                relativeSize = -1;
            }
            if (scaleX != -1) {
                builder.setSpan(new ScaleXSpan(scaleX), start, end, spanFlags);
                scaleX = -1;
            }
            if (strikethroughPending) {
                builder.setSpan(new StrikethroughSpan(), start, end, spanFlags);
                strikethroughPending = false;
            }
            if (underlinePending) {
                builder.setSpan(new UnderlineSpan(), start, end, spanFlags);
                underlinePending = false;
            }
            if (superscriptPending) {
                builder.setSpan(new SuperscriptSpan(), start, end, spanFlags);
                superscriptPending = false;
            }
            if (subscriptPending) {
                builder.setSpan(new SubscriptSpan(), start, end, spanFlags);
                subscriptPending = false;
            }
            if (boldPending) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, spanFlags);
                boldPending = false;
            }
            if (italicPending) {
                builder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, spanFlags);
                italicPending = false;
            }
            if (boldItalicPending) {
                builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, spanFlags);
                boldItalicPending = false;
            }
            if (typeface != null) {
                builder.setSpan(new TypefaceSpan(typeface), start, end, spanFlags);
                typeface = null;
            }
            if (alignment != null) {
                builder.setSpan(new AlignmentSpan.Standard(alignment), start, end, spanFlags);
                alignment = null;
            }
            // At most one image span per segment, in the order bitmap, drawable, URI, resource id.
            // A lower-priority image marked pending in the same segment stays pending and is
            // applied to the next segment instead.
            if (imageBitmapPending || imageDrawablePending || imageUriPending || imageResPending) {
                if (imageBitmapPending) {
                    builder.setSpan(new ImageSpan(context, imageBitmap), start, end, spanFlags);
                    imageBitmap = null;
                    imageBitmapPending = false;
                } else if (imageDrawablePending) {
                    builder.setSpan(new ImageSpan(imageDrawable), start, end, spanFlags);
                    imageDrawable = null;
                    imageDrawablePending = false;
                } else if (imageUriPending) {
                    builder.setSpan(new ImageSpan(context, imageUri), start, end, spanFlags);
                    imageUri = null;
                    imageUriPending = false;
                } else {
                    builder.setSpan(new ImageSpan(context, imageResId), start, end, spanFlags);
                    imageResId = 0;
                    imageResPending = false;
                }
            }
            // Setting the same span object again in a builder moves it rather than adding a second
            // copy, so each clickable segment needs its own ClickableSpan instance.
            if (clickSpan != null) {
                builder.setSpan(clickSpan, start, end, spanFlags);
                clickSpan = null;
            }
            if (url != null) {
                builder.setSpan(new URLSpan(url), start, end, spanFlags);
                url = null;
            }
            if (blurPending) {
                builder.setSpan(new MaskFilterSpan(new BlurMaskFilter(blurRadius, blurStyle)), start, end, spanFlags);
                blurPending = false;
            }
            spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        }

        /**
         * Applies to the text currently pending, which is the last text passed to getBuilder or
         * append.
         */
        public ViewStyler setForegroundColor(@ColorInt int color) {
            this.foregroundColor = color;
            return this;
        }

        /**
         * Closes the current segment before switching text. Example: getBuilder(c,
         * "a").setForegroundColor(red).append("b").build() colors only "a"; a setter called after
         * append styles "b".
         */
        public ViewStyler append(CharSequence sequence) {
            applyPendingStyles();
            this.text = sequence;
            return this;
        }

        /**
         * Each call appends the pending text again, so call build or into once, at the end of the
         * chain.
         */
        public SpannableStringBuilder build() {
            applyPendingStyles();
            return builder;
        }

        /**
         * The pending text is appended even when textView is null.
         */
        public void into(TextView textView) {
            applyPendingStyles();
            if (textView != null) {
                textView.setText(builder);
            }
        }

        public ViewStyler setClickSpan(ClickableSpan span) {
            this.clickSpan = span;
            return this;
        }
    }

    public static ViewStyler getBuilder(Context context, CharSequence text) {
        return new ViewStyler(context, text);
    }

    /**
     * Concatenates every value except nulls and Files in HashMap iteration order, which follows
     * the keys rather than insertion order, then appends signKey, hashes with Md5Util and
     * upper-cases the result. Because buildUrl also stores signKey under "sign", the key enters
     * the string once from the map and once from the final append.
     */
    private static String signParams(Map<String, Object> params) {
        String encryptString = "";
        for (Object value : params.values()) {
            if (value == null || value instanceof File) continue;
            encryptString += value.toString();
        }
        encryptString += CommonParams.signKey; // 加上签名
        return Md5Util.md5(encryptString).toUpperCase();
    }

    /**
     * Expects url without a query string, since "?" is appended directly. The query is written in
     * a fixed field order, but signParams hashes all eight map entries.
     */
    public static String buildUrl(Context mcontext, String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("businessId", UserManager.getInstance().getBusinessId(mcontext));
        params.put("companyId", UserManager.getInstance().getCompanyId(mcontext));
        // Kept as one string so the same milliseconds value goes into both the signature and the
        // query.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("sign", CommonParams.signKey);
        params.put("token", UserManager.getInstance().getToken(mcontext));
        params.put("userId", UserManager.getInstance().getUserId(mcontext));
        params.put("appName", "buxiaosheng_android");
        // appVersion is hashed into the signature but not written to the query.
        params.put("appVersion", PhotoUtils.getAppVersion(mcontext));
        // 构建新的 URL
        StringBuilder stringBuilder = new StringBuilder(url);
        stringBuilder.append("?");
        stringBuilder.append("businessId=").append(params.get("businessId")).append("&");
        stringBuilder.append("companyId=").append(params.get("companyId")).append("&");
        // The sign field in the query carries the hash, not the raw signKey that the map held
        // under the same name.
        stringBuilder.append("sign=").append(signParams(params)).append("&");
        stringBuilder.append("timestamp=").append(params.get("timestamp")).append("&");
        stringBuilder.append("token=").append(params.get("token"));
        stringBuilder.append("&userId=").append(params.get("userId"));
        // appName is written as a literal equal to the map value, followed by appItem=true, which
        // is not part of the signature.
        stringBuilder.append("&appName=").append("buxiaosheng_android&appItem=true");

        return stringBuilder.toString();
    }

    /**
     * Width in physical pixels from the current display metrics.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取当前手机系统版本号
     *
     * @return 系统版本号
     */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    /**
     * Runs only on API 19 and above. The three flags replace the decor view's whole system UI
     * visibility value rather than adding to it, so flags set there earlier are cleared.
     */
    public static void setImmersiveMode(Activity activity){
        // 设置沉浸模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY           // 设置粘性沉浸式全屏模式
                    | View.SYSTEM_UI_FLAG_FULLSCREEN  // 设置全屏模式，隐藏状态栏
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  // 隐藏导航栏
            );
        }
    }

    /**
     * direction 0, 1, 2 and 3 mean top, right, bottom and left; any other value leaves the params
     * unchanged. The view's layout params must be MarginLayoutParams, or the cast throws
     * ClassCastException. The dp value is converted with DensityUtils and written into the
     * existing params object.
     */
    public static void setMargin(Context context, View view, int marginDp, int direction) { // 设置View的margin
        // 获取View的layout params，这里假设是ViewGroup.MarginLayoutParams
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        // 根据指定的方向设置margin
        switch (direction) {
            case 0: // TOP
                params.topMargin = DensityUtils.dpToPx(context, marginDp);
                break;
            case 1: // RIGHT
                params.rightMargin = DensityUtils.dpToPx(context, marginDp);
                break;
            case 2: // BOTTOM
                params.bottomMargin = DensityUtils.dpToPx(context, marginDp);
                break;
            case 3: // LEFT
                params.leftMargin = DensityUtils.dpToPx(context, marginDp);
                break;
        }
    }

    /**
     * One dialog at a time. text is used only when it is first built. Later calls from the same
     * context show the same dialog with its old text.
     */
    private static MaterialDialog loadingDialog;
    /**
     * Compared by reference, so any different Context object, even another instance of the same
     * activity, makes showLoading build a new dialog.
     */
    private static Context loadingContext;
    public static void showLoading(Context mcontext, String text){

        if(loadingDialog == null || loadingContext != mcontext){
            // progress(true, 100) makes the dialog an indeterminate spinner, so the 100 maximum is
            // never displayed.
            loadingDialog = new MaterialDialog.Builder(mcontext)

                    .progress(true, 100)
                    .content(text)
                    .build();
            loadingContext = mcontext;

        }
        loadingDialog.show();

    }


    /**
     * Clearing both fields lets the next showLoading build a fresh dialog with its own text; with
     * no cached dialog the call does nothing.
     */
    public static void dismissLoading(){
        if(loadingDialog != null){
            loadingDialog.dismiss();
            loadingDialog = null;
            loadingContext = null;
        }
    }

}
