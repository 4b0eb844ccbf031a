// Stand-in for FlycoTabLayout (com.flyco.tablayout): title tabs kept in step with a ViewPager.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.Arrays;

public class SlidingTabLayout extends TabStrip {

    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One tab per title; turning a page selects its tab and tapping a tab turns to its page. */
    public void setViewPager(ViewPager pager, String[] titles) {
        // Nothing is checked here; FlycoTabLayout throws IllegalStateException for a null pager or
        // adapter, empty titles or a count mismatch.
        viewPager = pager;
        setTitles(Arrays.asList(titles));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
        setCurrentTab(pager.getCurrentItem());
    }

    @Override
    public void setCurrentTab(int index) {
        super.setCurrentTab(index);
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
    }
}
