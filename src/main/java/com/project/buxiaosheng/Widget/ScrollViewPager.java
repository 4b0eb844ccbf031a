/*
 * A ViewPager under its own name that adds only the two constructors; the second one is used when
 * a layout inflates it with XML attributes.
 */
package com.project.buxiaosheng.Widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager that layouts declare by this name; pages turn by swiping or by setCurrentItem.
 */
public class ScrollViewPager extends ViewPager {

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
