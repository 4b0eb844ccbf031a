/*
 * Every show path ends in showAtLocation or the four-argument showAsDropDown; in PopupWindow the
 * shorter showAsDropDown forms used by showBelow and showAbove delegate to the four-argument one.
 * Both overrides dim the host activity's window. The built-in dismiss listener undoes the dim,
 * clears pending requests and then calls the listener a caller set, so that cleanup cannot be
 * replaced. findActivity walks the context wrappers to find the window to dim.
 */
package com.project.buxiaosheng.Base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the popups: inflates getLayoutId as the content, full width and content height,
 * focusable and closed by an outside tap, then runs initViews from the constructor. With the
 * shadow on (the default) the screen behind is dimmed while the popup shows; dismissing always
 * restores it.
 */
public abstract class BasePopupWindow extends PopupWindow {
    /**
     * Window alpha while the popup shows: 0.7 leaves the screen behind it at 70% opacity.
     */
    private static final float SHADOW_ALPHA = 0.7f;

    protected Context context;
    /**
     * The inflated content, measured once so its size is known before the popup shows.
     */
    protected View contentView;
    protected View rootView;
    /**
     * Requests of this popup, disposed when it is dismissed.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final boolean showShadow;
    /**
     * The caller's listener; PopupWindow's own slot holds the cleanup lambda.
     */
    private OnDismissListener dismissListener;

    public BasePopupWindow(Context context) {
        this(context, true);
    }

    public BasePopupWindow(Context context, boolean showShadow) {
        super(context);
        this.context = context;
        this.showShadow = showShadow;
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        // UNSPECIFIED specs let the content take its natural size, which showAbove needs before
        // anything is laid out.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rootView = contentView;
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // super is called because this class's own setOnDismissListener only stores the caller's
        // listener.
        super.setOnDismissListener(() -> {
            setWindowAlpha(1f);
            // clear rather than dispose, so the popup can be shown again and start new requests.
            compositeDisposable.clear();
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
        // Runs after the content and window settings exist but before the subclass constructor
        // body, so fields the subclass sets itself are not yet set.
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // The cast is unchecked: a wrong target type fails with ClassCastException at the caller.
        return (T) contentView.findViewById(id);
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        // Stored rather than handed to PopupWindow, so the cleanup stays installed; a second call
        // replaces the earlier listener.
        dismissListener = listener;
    }

    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the popup in the window of anchor, placed by gravity (for example Gravity.END slides
     * in at the right edge, Gravity.BOTTOM at the bottom).
     */
    public void showAtGravity(View anchor, int gravity) {
        // Both offsets are zero, so the popup sits flush against the chosen edge.
        showAtLocation(anchor, gravity, 0, 0);
    }

    public void showBelow(View anchor) {
        showAsDropDown(anchor);
    }

    /**
     * Below anchor, right edges aligned.
     */
    public void showBelowEnd(View anchor) {
        showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    public void showAbove(View anchor) {
        // A drop-down starts below the anchor. Example: with an anchor 120px high and content
        // measured at 400px, yoff is -520, which puts the popup's bottom at the anchor's top. The
        // height was measured at construction, so content that grows later is not counted.
        showAsDropDown(anchor, 0, -(anchor.getHeight() + contentView.getMeasuredHeight()));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        dimBehind();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        dimBehind();
    }

    private void dimBehind() {
        if (showShadow) {
            setWindowAlpha(SHADOW_ALPHA);
        }
    }

    private void setWindowAlpha(float alpha) {
        Activity activity = findActivity(context);
        // With no activity in the chain, as with an application context, nothing is dimmed and
        // dismissal has nothing to restore.
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    private static Activity findActivity(Context context) {
        // Activity is itself a ContextWrapper, so it is tested before unwrapping one level through
        // getBaseContext.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
