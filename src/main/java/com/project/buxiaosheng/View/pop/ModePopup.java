/*
 * Lets the user pick between two modes, SIMPLE and PROFESSION, each bound to its own button, and
 * reports the choice through ModeSelectListener. The popup does not dismiss itself after a choice,
 * so closing is left to the listener or the caller.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.R;

public class ModePopup extends BasePopupWindow {

    private TextView simpleButton, professionButton;
    private ModeSelectListener listener;

    public ModePopup(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        // Only the width is set here, to wrap the content; the height is not touched in this
        // class.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        simpleButton = (TextView) findView(R.id.tv_pop_mode_simple);
        professionButton = (TextView) findView(R.id.tv_pop_mode_profession);
        simpleButton.setOnClickListener(view -> onSimpleClick(view));
        professionButton.setOnClickListener(view -> onProfessionClick(view));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_mode;
    }

    public enum Mode {
        SIMPLE, PROFESSION
    }

    public void setOnModeSelectListener(ModeSelectListener listener) {
        this.listener = listener;
    }

    private void onSimpleClick(View view) {
        // Taps made before a listener is set are dropped rather than queued.
        if (listener != null) {
            listener.onModeSelected(Mode.SIMPLE);
        }
    }

    private void onProfessionClick(View view) {
        // As with the simple button, a tap with no listener does nothing.
        if (listener != null) {
            listener.onModeSelected(Mode.PROFESSION);
        }
    }

    public interface ModeSelectListener {
        void onModeSelected(Mode mode);
    }
}
