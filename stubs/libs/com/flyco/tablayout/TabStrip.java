// Stand-in for FlycoTabLayout (com.flyco.tablayout): the row of equal-width title tabs shared by its three tab layouts.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

abstract class TabStrip extends LinearLayout {

    static final int SELECTED_COLOR = Color.parseColor("#3D9BFA");
    static final int UNSELECTED_COLOR = Color.parseColor("#666666");

    private final List<TextView> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentTab;
    private OnTabSelectListener listener;

    TabStrip(Context context, AttributeSet attrs) {
        // Layout attributes are ignored, so colours, the 14 sp text size and the 2 dp underline
        // are fixed here, unlike FlycoTabLayout, which reads its tl_ attributes for them.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    /** Replaces the tabs with one per title; the current tab stays if it still exists. */
    void setTitles(List<String> titles) {
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setMaxLines(1);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            final int index = i;
            tab.setOnClickListener(v -> onTabClick(index));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabs.add(tab);
        }
        if (currentTab >= tabs.size()) {
            currentTab = 0;
        }
        updateTabs();
    }

    void onTabClick(int index) {
        if (index != currentTab) {
            setCurrentTab(index);
            if (listener != null) {
                listener.onTabSelect(index);
            }
        } else if (listener != null) {
            listener.onTabReselect(index);
        }
    }

    public void setCurrentTab(int index) {
        currentTab = index;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    TextView getTab(int index) {
        return tabs.get(index);
    }

    int getTabCount() {
        return tabs.size();
    }

    /** Shows the current tab as selected and the others as not. */
    void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == currentTab ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
        invalidate();
    }

    /** Draws a line under the current tab. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentTab < tabs.size()) {
            TextView tab = tabs.get(currentTab);
            float height = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
