/*
 * Popup whose size comes from the subclass hooks instead of filling the width. The constructor
 * calls getLayoutId, getPopupWidth, getPopupHeight and initViews before any subclass constructor
 * body runs, so those hooks must not rely on fields the subclass sets itself.
 */
package com.project.buxiaosheng.Base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup laid over the screen at the size the subclass gives through getPopupWidth and
 * getPopupHeight; it inflates getLayoutId, runs initViews from the constructor and closes on an
 * outside tap.
 */
public abstract class BaseOverlayPopup extends PopupWindow {
    protected Context context;

    public BaseOverlayPopup(Context context) {
        super(context);
        this.context = context;
        setContentView(LayoutInflater.from(context).inflate(getLayoutId(), null));
        setWidth(getPopupWidth());
        setHeight(getPopupHeight());
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract int getPopupWidth();

    protected abstract int getPopupHeight();

    /**
     * Usable from initViews, since the content is set before initViews is called.
     */
    protected View findView(int id) {
        return getContentView().findViewById(id);
    }
}
