/*
 * Subclasses give only a layout id and may override initView and initData, which run after the
 * views are bound and the event bus registration is done. What onCreate acquires, onDestroy
 * releases in roughly reverse order, so a destroyed screen gets no more events or request results.
 * The dialog and toast helpers move to the UI thread, so request callbacks on other threads may
 * call them directly. Touch dispatch watches for a left-edge swipe and sends it through
 * onBackPressed, so the unsaved-input question guards the gesture too.
 */
package com.project.buxiaosheng.Base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.project.buxiaosheng.activitymanager.ActivityStack;

import butterknife.ButterKnife;

import org.simple.eventbus.EventBus;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of every screen: sets the layout from getLayoutId, binds the views, registers the screen
 * in ActivityStack, then runs initView and initData. It owns the waiting dialog, the toasts, the
 * exit confirmation for screens with unsaved input, swipe-from-left-edge to go back, and the
 * disposables that are dropped with the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected BaseActivity activityContext = this;
    /**
     * The layout's root view, used as the anchor for popups.
     */
    protected View rootView;
    /**
     * Requests of this screen, disposed when it is destroyed.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * While true, leaving through exitWithConfirm or back asks first.
     */
    protected boolean hasUnsavedChanges = false;

    private Unbinder unbinder;
    private MaterialDialog waitingDialog;
    private boolean slidingEnabled = true;
    /**
     * -1 means no swipe is being tracked: the last down touch began outside the left edge strip,
     * or the gesture already ended or was cancelled.
     */
    private float swipeStartX = -1;
    /**
     * Y of the down touch; the release compares against it to reject mostly vertical drags.
     */
    private float swipeStartY;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
        setContentView(getLayoutId());
        // android.R.id.content is the frame that holds the inflated layout, so its first child is
        // the layout's own root.
        rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // Binding must follow setContentView, because ButterKnife finds the views in the inflated
        // layout; initView can then use the bound fields.
        unbinder = ButterKnife.bind(this);
        // Registering before initView and initData lets events posted while they run reach this
        // screen.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        // Drops the screen's pending requests so their results no longer reach it; RxJava disposes
        // anything added to a disposed container at once.
        compositeDisposable.dispose();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    public void showToast(String message) {
        // A null or empty message shows nothing.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The application context keeps the toast from holding on to the screen.
        runOnUiThread(() -> Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show());
    }

    public void showWaiting() {
        runOnUiThread(() -> {
            // A finishing screen gets no new dialog over its closing window.
            if (isFinishing()) {
                return;
            }
            // Built once and reused, and not cancelable, so it stays until hideProgress or
            // onDestroy dismisses it. Repeated calls show it once, and a single hideProgress
            // closes it however many calls came before.
            if (waitingDialog == null) {
                waitingDialog = new MaterialDialog.Builder(this)
                        .content("请稍候...")
                        .progress(true, 0)
                        .cancelable(false)
                        .build();
            }
            if (!waitingDialog.isShowing()) {
                waitingDialog.show();
            }
        });
    }

    public void hideProgress() {
        runOnUiThread(() -> {
            if (waitingDialog != null && waitingDialog.isShowing()) {
                waitingDialog.dismiss();
            }
        });
    }

    public void startPage(Intent intent) {
        startActivity(intent);
    }

    public void startPageForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * Closes the screen; with unsaved input it asks first.
     */
    public void exitWithConfirm() {
        if (!hasUnsavedChanges) {
            finish();
            return;
        }
        // Only the positive button finishes; the negative button leaves the screen open with its
        // input.
        new MaterialDialog.Builder(this)
                .content("当前内容尚未保存，确定退出吗？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive((dialog, which) -> finish())
                .show();
    }

    @Override
    public void onBackPressed() {
        exitWithConfirm();
    }

    /**
     * Turns off swipe-from-left-edge to go back for this screen.
     */
    protected void disableSliding() {
        slidingEnabled = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (slidingEnabled) {
            // The edge strip is 20 dp wide: at density 3, the first 60 pixels.
            float edge = 20 * getResources().getDisplayMetrics().density;
            int width = getResources().getDisplayMetrics().widthPixels;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    swipeStartX = ev.getX() <= edge ? ev.getX() : -1;
                    swipeStartY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float dx = ev.getX() - swipeStartX;
                    // Needs a tracked start, rightward travel over a third of the width, and
                    // vertical drift under half that travel. Example: width 1080, down at x 30, up
                    // at x 430 with 150 drift: dx 400 > 360 and 150 < 200, so it goes back; 250
                    // drift would not.
                    boolean swiped = swipeStartX >= 0 && dx > width / 3f
                            && Math.abs(ev.getY() - swipeStartY) < dx / 2;
                    swipeStartX = -1;
                    if (swiped) {
                        // The views under the finger saw the down touch, so they get a cancel
                        // instead of this up, which could otherwise fire a click.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        onBackPressed();
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    swipeStartX = -1;
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Dims the screen behind a popup: 1 is normal, lower is darker.
     */
    public void setBackgroundDim(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        // The change applies only once the attributes are written back to the window.
        getWindow().setAttributes(params);
    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public boolean isTextEmpty(TextView view) {
        // Trimming makes a field holding only spaces count as empty.
        return TextUtils.isEmpty(view.getText().toString().trim());
    }
}
