// Stand-in for FlycoTabLayout (com.flyco.tablayout): a segmented control of title tabs, the current one filled.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import java.util.Arrays;

public class SegmentTabLayout extends TabStrip {

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(String[] titles) {
        setTitles(Arrays.asList(titles));
    }

    /** Fills the current segment instead of underlining it. */
    @Override
    void updateTabs() {
        // The underline from TabStrip still shows under the filled segment; SegmentTabLayout marks
        // it only by the fill.
        super.updateTabs();
        for (int i = 0; i < getTabCount(); i++) {
            boolean selected = i == getCurrentTab();
            getTab(i).setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
            getTab(i).setTextColor(selected ? Color.WHITE : SELECTED_COLOR);
        }
    }
}
